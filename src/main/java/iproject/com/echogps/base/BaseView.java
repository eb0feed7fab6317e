package iproject.com.echogps.base;

/**
 * Marker type for views that presenters attach to; it declares no methods.
 */
public interface BaseView {}
