package iproject.com.echogps.base;

/**
 * Contract for presenters attached to a base view on creation and detached on destroy.
 */
public interface BasePresenter<V extends BaseView> {
  void attachView(V view);

  void detachView();
}
