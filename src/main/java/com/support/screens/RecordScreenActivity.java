package com.support.screens;

import com.support.ui.EditSoundActivity;

/**
 * The sound editor screen as RecordActivity.createIntent starts it.
 */
public class RecordScreenActivity extends EditSoundActivity {
}
