package com.telnedor.twcq;

public final class BuildConfig {

  public static final boolean DEBUG = true;

}
