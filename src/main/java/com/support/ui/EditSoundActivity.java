package com.support.ui;

import unnamed.RecordActivity;

/**
 * The sound editor screen as the injector map knows it.
 */
public class EditSoundActivity extends RecordActivity {
}
