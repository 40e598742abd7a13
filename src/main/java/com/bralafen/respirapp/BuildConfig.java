package com.bralafen.respirapp;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
