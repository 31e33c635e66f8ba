package hc.mod4.m8;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
