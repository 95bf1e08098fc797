package com.support.ui;

/** The settings activity that SettingsActivity.createIntent starts; injected as a SettingsScreenActivity. */
public class SettingsEntryActivity extends SettingsScreenActivity {
}
