package iproject.com.echogps.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the attached view and the subscriptions, which are cleared when the view detaches.
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        compositeDisposable.clear();
        view = null;
    }

    public V getMvpView() {
        return view;
    }
}
