package com.support.projects;

import com.support.ui.ProjectsActivity;

/**
 * The project list screen as its intents name it.
 */
public class OpenProjectActivity extends ProjectsActivity {
}
