package com.alvivel.telugufolk;

public final class Manifest {
  /**
   * Permission name strings scoped to this app's package.
   */
  public static final class permission {
    /**
     * Permission to receive remote notifications from the Google Play Services
     */
    public static final String C2D_MESSAGE = "com.alvivel.telugufolk.ui.permission.C2D_MESSAGE";
  }
}
