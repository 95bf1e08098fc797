package com.android.main;

import com.android.base.BaseView;

/**
 * The editor as the manifest and the intents name it.
 */
public class MainActivity extends BaseView {
}
