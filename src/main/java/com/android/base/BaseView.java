/*
 * Subclasses MainActivity under this package without adding or overriding anything.
 */
package com.android.base;

import unnamed.MainActivity;

public class BaseView extends MainActivity {}
