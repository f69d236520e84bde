/*
 * Two paging directions; their ordinal order follows declaration, NEXT first.
 */
package com.welbera.androidiptv.main;

public enum PageDirection {
  NEXT, PREVIOUS
}
