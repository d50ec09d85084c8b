/*
 * Inject method that ServiceC implements for FirebaseNotificationsService field injection.
 */
package gg.fendetro.app;

public interface FirebaseNotificationsService_GeneratedInjector {
  void injectFirebaseNotificationsService(FirebaseNotificationsService firebaseNotificationsService);
}
