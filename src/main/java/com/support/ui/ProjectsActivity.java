package com.support.ui;

import unnamed.OpenFileActivity;

/**
 * The project list screen as the injector knows it.
 */
public class ProjectsActivity extends OpenFileActivity {
}
