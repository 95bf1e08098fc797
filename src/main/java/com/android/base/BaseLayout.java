/*
 * Subclasses SplashActivity under this package without adding or overriding anything.
 */
package com.android.base;

import unnamed.SplashActivity;

public class BaseLayout extends SplashActivity {}
