package com.ixderex.magiccase;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
