/*
 * Sets the postRepository field of a TrackingViewsIntentService from a Dagger provider. Each
 * injectMembers call fetches one value from the stored provider and passes it to the static
 * injectPostRepository. That method assigns the field without a check and can be called directly
 * when the value is already at hand.
 */
package gg.fendetro.app;

import dagger.MembersInjector;

import gg.fendetro.app.data.PostRepository;

import javax.inject.Provider;

public final class TrackingViewsIntentService_MembersInjector implements MembersInjector<TrackingViewsIntentService> {
  private final Provider<PostRepository> postRepositoryProvider;

  public TrackingViewsIntentService_MembersInjector(
      Provider<PostRepository> postRepositoryProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
  }

  public static MembersInjector<TrackingViewsIntentService> create(
      Provider<PostRepository> postRepositoryProvider) {
    return new TrackingViewsIntentService_MembersInjector(postRepositoryProvider);
  }

  @Override
  public void injectMembers(TrackingViewsIntentService instance) {
    injectPostRepository(instance, postRepositoryProvider.get());
  }

  public static void injectPostRepository(TrackingViewsIntentService instance,
      PostRepository postRepository) {
    instance.postRepository = postRepository;
  }
}
