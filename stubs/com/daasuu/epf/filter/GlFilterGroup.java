/*
 * Stand-in for ExoPlayerFilter (com.daasuu.epf.filter): a filter made of other filters, kept in the
 * order given. It draws nothing; EPlayerView does not apply filters.
 */
package com.daasuu.epf.filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GlFilterGroup extends GlFilter {

  private final List<GlFilter> filters;

  public GlFilterGroup(Collection<GlFilter> filters) {
    this.filters = new ArrayList<>(filters);
  }
}
