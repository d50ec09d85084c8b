/*
 * Builds SearchViewModel instances from a SearchModel. get asks the stored provider for a model on
 * each call and passes it to newInstance, which calls the constructor. create wraps a given
 * provider in a new factory.
 */
package gg.fendetro.app.ui.search;

import dagger.internal.Factory;

import gg.fendetro.app.data.SearchModel;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SearchModel> searchModelProvider;

  public SearchViewModel_Factory(Provider<SearchModel> searchModelProvider) {
    this.searchModelProvider = searchModelProvider;
  }

  @Override
  public SearchViewModel get() {
    return newInstance(searchModelProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<SearchModel> searchModelProvider) {
    return new SearchViewModel_Factory(searchModelProvider);
  }

  public static SearchViewModel newInstance(SearchModel searchModel) {
    return new SearchViewModel(searchModel);
  }
}
