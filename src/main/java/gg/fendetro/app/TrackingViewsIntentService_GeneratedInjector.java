/*
 * Declares the single hook through which a TrackingViewsIntentService receives its injected
 * members.
 */
package gg.fendetro.app;

/**
 * Injected in gg.fendetro.app.TrackingViewsIntentService.
 */
public interface TrackingViewsIntentService_GeneratedInjector {
  void injectTrackingViewsIntentService(TrackingViewsIntentService trackingViewsIntentService);
}
