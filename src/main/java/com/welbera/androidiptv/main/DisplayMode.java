/*
 * Two display modes; their ordinal order follows declaration, PREVIEW first.
 */
package com.welbera.androidiptv.main;

public enum DisplayMode {
  PREVIEW, FULLSCREEN
}
