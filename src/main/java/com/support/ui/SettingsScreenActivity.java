package com.support.ui;

import unnamed.SettingsActivity;

/** The settings activity as the injector map knows it. */
public class SettingsScreenActivity extends SettingsActivity {
}
