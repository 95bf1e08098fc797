/*
 * Runs the main editing screen: a strip of blocks, a list of the selected block's recorded sounds,
 * and a project that a Recorder mixes into one WAV for playing, sharing and export. Selection is
 * held in static fields that static helpers such as selectSound and moveBlock update, and
 * refreshSelection takes soundAdapter from the selected block before code relies on it. When
 * saveToProjectFile is set, each edit is written straight to the project files. Otherwise it goes
 * to ChangeJournal, whose entries applyChanges or discardChanges replay later with importing set.
 * A take goes countdown, startRecording, then a stopping tap.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.android.main.MainActivity;
import com.privotro.app.view.wave.StaticWaveView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Abstract base for the editor screen. It implements View.OnClickListener only for the tutorial
 * popup's button id, and it is passed as the listener to each TipPopupBuilder in showTutorialStep.
 */
public abstract class BeatBoxActivity extends LocalizedActivity implements View.OnClickListener, TutorialHost {

    /**
     * Index of the selected sound in the current sound list, or -1 when a block rather than a
     * sound is selected, since selectBlock and addBlock both set -1.
     */
    public static int selectedPosition;
    /**
     * Index into blockAdapter.tracks of the block whose sounds are listed. addBlock moves it to
     * the new last block, and moveBlock shifts it so it keeps naming the same block after a drag.
     */
    public static int selectedBlockIndex;
    public static ListView soundList;
    public static HListView blockStrip;
    public static StaticWaveView waveView;
    /**
     * Path of the project's .pbbi file, built by createProject as base/name/name.pbbi. When
     * auto-saving, new and copied blocks are appended to this file.
     */
    static String projectFilePath;
    /**
     * Set by selectSound and cleared by selectBlock; since each of those clears the other's field,
     * at most one of selectedSound and activeBlock is non-null after either call.
     */
    static Segment selectedSound;
    static Recorder recorder;
    public static TipPopup tipPopup;
    public static BeatBoxActivity instance;
    public static BlockListAdapter blockAdapter;
    /**
     * True from the tap that starts a countdown until the countdown is cancelled or the take is
     * stored. While it is set, taps on play, stop, help and settings do nothing beyond counting
     * the action.
     */
    public static boolean isRecording;
    /**
     * The block that name edits, volume changes and renameBlockFiles act on, or null while a sound
     * is selected or a new block has just been added.
     */
    public static RecordingTrack activeBlock;
    /**
     * Set in onCreate when the tutorial is due and cleared when runTutorialStep ends it. While
     * true, ads stay hidden and the first window focus creates a project and starts the tutorial
     * instead of showing the open/new dialog.
     */
    public static Boolean hasProject = Boolean.FALSE;
    public static String languageCode = "";
    /**
     * Mirrors the auto-save preference and is reloaded in onResume. True writes each edit into the
     * .bbbi and .pbbi files at once; false passes it to ChangeJournal's record methods.
     */
    public static boolean saveToProjectFile = false;
    /**
     * Fixed recording length used when staticDuration is set; -1 until onResume reads the
     * preference, which the first start sets to 6000.
     */
    static int staticDurationTime = -1;
    static boolean staticDuration = false;

    RecordingTrack pendingBlock;
    TextView progressText;
    TextView titleText;
    TextView subtitleText;
    TextView nameText;
    EditText nameEdit;
    SeekBar seekBar;
    ImageButton recordButton;
    ImageButton playButton;
    ImageButton stopButton;
    ImageButton settingsButton;
    ImageButton helpButton;
    ImageButton newButton;
    ImageButton mailButton;
    ImageButton shareButton;
    ImageButton copySoundButton;
    ImageButton nextSoundButton;
    ImageButton copyBlockButton;
    /**
     * Non-null only while a record countdown is running, so the record button can tell a
     * cancelling tap from a starting one.
     */
    Timer playTimer;
    AppSettings prefs;
    EventTracker analytics;
    TimerTask blinkTask;
    int blinkCount;
    AdView adView;
    List<BlockListAdapter> blockAdapters;
    public String baseDirectory;
    PurchaseHandler router;
    /**
     * Source of the hasChecked() flag that lifts the four-sound and five-block limits, hides ads
     * and lengthens the recording limit; its checkedFlag stream triggers ad updates from onStart.
     */
    SelectionState networkState;
    AlertDialog.Builder dialogBuilder;
    int layoutId;
    String projectWavPath;
    String projectName;
    /**
     * Set as a side effect by prepareProjectDirs and loadProjectList and read right after by the
     * code that builds a block's paths, so it is only meaningful just after those calls.
     */
    String blockDir;
    String soundsDir;
    /**
     * Sound list adapter of the selected block. It can lag behind selectedBlockIndex until
     * refreshSelection or addBlock reassigns it.
     */
    TrackListAdapter soundAdapter;
    Segment baseSound;
    Segment recordingSound;
    RecordingTrack currentBlock;
    /**
     * countAction checks for 200 before incrementing, so starting at 187 the rate dialog appears
     * on the 14th counted action; the counter then restarts at 0 and the dialog returns every 200
     * actions.
     */
    int actionCount = 187;
    Boolean soundAdded = Boolean.FALSE;
    /**
     * TRUE while the next record tap should start a countdown. The countdown's final tick sets it
     * FALSE so the following tap stores the take, and storing sets it TRUE again.
     */
    Boolean readyToRecord = Boolean.TRUE;
    /**
     * Next tutorial step to show, starting at -1 for the centered intro. showTutorialStep
     * increments it after each popup and runTutorialStep ends the tutorial once it passes 8.
     */
    int tutorialStep = -1;
    private final int requestExport = 1;
    /**
     * Request codes tested by separate if blocks in onActivityResult, so each must differ from the
     * others or one result would run two handlers.
     */
    private final int requestOpenProject = 2;
    private final int requestEditSound = 2005;
    /**
     * Replaced by the mute preference in onResume; while true, playBeep makes no sound during the
     * countdown.
     */
    public boolean muted = true;
    /**
     * Replaced by the preference in onResume; when false, startRecording stops a playing active
     * block before the take begins.
     */
    public boolean playDuringRecord = false;
    /**
     * Read by addSoundFromParts, removeSound and applySoundRename to decide whether an entry
     * belongs to the selected block or to the block that owns its folder.
     */
    Boolean importing = Boolean.FALSE;
    /**
     * Lets onWindowFocusChanged run its project prompt only once; onCreate clears it early when an
     * intent PATH opened a project successfully.
     */
    private Boolean firstLaunch = Boolean.TRUE;
    private List<String> pendingLines = null;
    /**
     * Drop handler for the block strip. It reorders blocks in memory, then either saves settings
     * or appends a Move line holding from and to in the same order that moveBlockFromParts parses.
     */
    private TrackDropListener dropListener = new TrackDropListener() {
        @Override
        public final void moveTrack(int from, int to) {
            // Acts only while the strip shows a BlockListAdapter.
            if (blockStrip.getAdapter() instanceof BlockListAdapter) {
                moveBlock(from, to);
                if (saveToProjectFile) {
                    // With auto-save on, the new order goes to the project file and nothing is
                    // journaled.
                    ChangeJournal.saveSettings(false);
                    return;
                }
                try {
                    ChangeJournal.requireStoragePermission();
                    // One line is appended per drop; dragging block 0 to position 2 writes
                    // "Move:0;2;". An IOException drops the entry silently while the in-memory
                    // order stays changed.
                    ChangeJournal.writeFile(ChangeJournal.getChangeFile(), "Move:" + from + ";" + to + ";\n", true);
                } catch (IOException ex) {
                }
            }
        }
    };
    private List<String> loadedLines = null;
    private boolean linesLoaded = false;
    /**
     * Armed from the sound context menu; while non-null, copySoundButton is enabled and
     * copySelectedSound duplicates this sound into the selected block.
     */
    Segment soundToCopy = null;
    /**
     * Armed from the block context menu; while non-null, copyBlockButton is enabled and
     * copySelectedBlock duplicates this block with its sounds.
     */
    RecordingTrack blockToCopy = null;
    /**
     * Becomes true once a project has been opened or created. After that, a failed open or a new
     * project first empties the lists shown on screen.
     */
    boolean projectSaved = false;
    private TrackRemoveListener removeListener = new TrackRemoveListener() {
    };
    /**
     * Hides the dragged row while a drag is in progress and shows it again afterwards. Stopping a
     * drag resets the adapter's hidden index and marks the recorder dirty, as markProjectDirty
     * does.
     */
    private TrackDragListener dragListener = new TrackDragListener() {
        int backgroundColor;
        int highlightColor = -535810032;

        @Override
        public final void onStartDrag(View view) {
            if (blockStrip.isVerticalScrollBarEnabled()) {
                showToast(instance, "asdasdasd");
            }
            view.setVisibility(View.INVISIBLE);
            backgroundColor = view.getDrawingCacheBackgroundColor();
        }

        @Override
        public final void onStopDrag(View view) {
            view.setVisibility(View.VISIBLE);
            blockAdapter.hideIndex = -1;
            recorder.dirty = true;
        }
    };
    /**
     * Holds the checkedFlag subscription only between onStart and onStop, so ad visibility reacts
     * to that flag only while the screen is started.
     */
    private Disposable subscription = null;
    /**
     * Row opened from the context menu's edit item, or -1 when the editor was opened for the
     * selected sound. onActivityResult falls back to selectedPosition for -1 and resets it after
     * each edit result.
     */
    private int editedSoundIndex = -1;

    public BeatBoxActivity() {

    }

    /**
     * Builds an intent for MainActivity with the project path under PATH, the extra that onCreate
     * reads to open that project directly.
     */
    public static Intent createEditorIntent(String path, Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("PATH", path);
        return intent;
    }

    /**
     * Changes the process default locale and this context's resource configuration, so strings
     * loaded afterwards use the new language. Text already shown keeps the old one, which is why
     * onResume sets the two list titles again.
     */
    private static void setAppLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        System.out.println("trad" + locale.getLanguage());
    }

    public static void markProjectDirty() {
        recorder.dirty = true;
    }

    /**
     * Flags the block at selectedBlockIndex, not the sound; throws IndexOutOfBoundsException when
     * no block exists at that index.
     */
    public static void markSelectedDirty() {
        blockAdapter.tracks.get(selectedBlockIndex).dirty = true;
    }

    /**
     * Chooses a sound row; clearing the block highlight and activeBlock makes the seek bar and
     * name field act on the sound only.
     */
    public static void selectSound(Segment snd, int position) {
        selectedPosition = position;
        selectedSound = snd;
        blockAdapter.clearHighlight();
        blockAdapter.notifyDataSetChanged();
        activeBlock = null;
    }

    /**
     * Counterpart of selectSound: from here on, name edits and volume changes apply to this block.
     */
    public static void selectBlock(RecordingTrack block, int position) {
        selectedPosition = -1;
        selectedBlockIndex = position;
        activeBlock = block;
        selectedSound = null;
    }

    /**
     * A tap while the tutorial popup is shown hides it; a tap while it is hidden only resets its
     * style and returns.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_tipIntro) {
            if (!tipPopup.isShown()) {
                tipPopup.setStyle(R.style.TipPopup_Primary);
                return;
            }
            tipPopup.hide();
        }
    }

    /**
     * Steps up to 8 (and the intro, -1) show a popup. Once tutorialStep passes 8 the tutorial
     * ends: pending settings are saved, the change file removed, hasProject cleared and ad
     * visibility re-evaluated.
     */
    @Override
    public final void runTutorialStep() {
        if (tutorialStep <= 8) {
            try {
                // A failure while building or showing the popup is dropped, leaving tutorialStep
                // unchanged.
                this.showTutorialStep(tutorialStep);
            } catch (Exception e) {
            }
            return;
        }
        saveAndDeleteChangeFile();
        hasProject = false;
        updateAdVisibility();
    }

    private static void showToast(Context ctx, String text) {
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
    }

    private static void showToastRes(Context ctx, int rsc) {
        Toast.makeText(ctx, rsc, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared services come from the application object; each cast requires the application
        // class to be BeatBoxApp and throws ClassCastException otherwise.
        router = ((BeatBoxApp) getApplicationContext()).router;
        networkState = ((BeatBoxApp) getApplicationContext()).networkState;
        prefs = ((BeatBoxApp) getApplicationContext()).prefs;
        analytics = ((BeatBoxApp) getApplicationContext()).analytics;
        // instance is set before the adapters and dialogs below, which take it as their context,
        // and ChangeJournal.activity points the journal at this screen.
        instance = this;
        ChangeJournal.activity = this;
        // The tutorial preference is consumed once: hasProject turns on the tutorial path in
        // onWindowFocusChanged, and the flag is cleared so later launches skip it.
        if (prefs.isShowTutorial()) {
            hasProject = true;
            prefs.setShowTutorial(false);
        }

        // First-start defaults. "empty" as the last project makes showSaveDialog leave out its
        // reopen button, and 6000 becomes the recording length if fixed duration is later enabled.
        if (this.prefs.isFirstStart()) {
            this.prefs.setLastProject("empty");
            this.prefs.setFirstStart(false);
            this.prefs.setAutoPlayDuringRecord(false);
            this.prefs.setAutoSave(false);
            this.prefs.setStaticDuration(false);
            this.prefs.setStaticDurationTime(6000);
            this.prefs.setMuted(false);
        }
        // With no saved language, the device language is kept only for "uk" and "ru"; any other,
        // for example "de", becomes "en", and the choice is saved so later starts skip this.
        if (TextUtils.isEmpty(prefs.getLanguage())) {
            Locale locale = getResources().getConfiguration().locale;
            switch (locale.getLanguage()) {
                case "uk":
                    languageCode = locale.getLanguage();
                    break;
                case "ru":
                    languageCode = locale.getLanguage();
                    break;
                default:
                    languageCode = "en";
            }
            prefs.setLanguage(languageCode);
        } else
            languageCode = prefs.getLanguage();
        // Applied before setContentView, so the layout inflates with strings in the chosen
        // language.
        BeatBoxActivity.setAppLocale(instance, new Locale(languageCode));

        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        // Resolved before the views and adapters, since the block adapter and every project path
        // are built from it.
        baseDirectory = findBaseDirectory();
        this.layoutId = R.layout.activity_simple;
        setContentView(this.layoutId);
        this.nameEdit = (EditText) findViewById(R.id.edt_projectName);
        this.seekBar = (SeekBar) findViewById(R.id.sb_progressSeekBar);
        this.progressText = (TextView) findViewById(R.id.txt_tutTitle);
        this.subtitleText = (TextView) findViewById(R.id.txt_tutSubtitle);
        this.titleText = (TextView) findViewById(R.id.txt_tutLabel);
        this.nameText = (TextView) findViewById(R.id.txt_projectTitle);
        this.recordButton = (ImageButton) findViewById(R.id.btn_tipIntro);
        this.playButton = (ImageButton) findViewById(R.id.btn_tipBody);
        this.stopButton = (ImageButton) findViewById(R.id.btn_tipPrev);
        this.newButton = (ImageButton) findViewById(R.id.btn_tipNext);
        this.helpButton = (ImageButton) findViewById(R.id.btn_tipHelp);
        this.settingsButton = (ImageButton) findViewById(R.id.btn_tipDone);
        this.mailButton = (ImageButton) findViewById(R.id.btn_settings);
        this.shareButton = (ImageButton) findViewById(R.id.btn_saveWav);
        this.copySoundButton = (ImageButton) findViewById(R.id.btn_savePbb);
        this.nextSoundButton = (ImageButton) findViewById(R.id.btn_saveProject);
        this.copyBlockButton = (ImageButton) findViewById(R.id.btn_openProject);
        waveView = (StaticWaveView) findViewById(R.id.pr_segmentPreviewProgress);
        InputMethodManager imm = (InputMethodManager) BeatBoxActivity.this.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.titleText.getWindowToken(), 0);

        adView = (AdView) findViewById(R.id.adView);

        // The ad is requested and made visible here, hidden again at the end of onCreate, and from
        // then on shown or hidden by updateAdVisibility.
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        });
        selectedPosition = -1;

        this.nameEdit.setSoundEffectsEnabled(false);
        this.subtitleText.setSoundEffectsEnabled(false);
        this.recordButton.setSoundEffectsEnabled(false);
        this.playButton.setSoundEffectsEnabled(false);
        this.stopButton.setSoundEffectsEnabled(false);
        this.newButton.setSoundEffectsEnabled(false);
        this.helpButton.setSoundEffectsEnabled(false);
        this.settingsButton.setSoundEffectsEnabled(false);
        this.nameText.setSoundEffectsEnabled(false);
        this.mailButton.setSoundEffectsEnabled(false);
        this.shareButton.setSoundEffectsEnabled(false);
        this.copySoundButton.setSoundEffectsEnabled(false);
        this.copyBlockButton.setSoundEffectsEnabled(false);
        this.nextSoundButton.setSoundEffectsEnabled(false);

        // Both copy buttons start disabled because nothing is armed, and the edit button stays off
        // until a sound is selected.
        updateSoundButton();
        updateBlockButton();
        setNextButtonEnabled(false);

        this.blockAdapters = new ArrayList<>();
        blinkCount = 0;
        this.stopButton.setEnabled(false);

        this.stopButton.setImageResource(R.drawable.ic_stop_off);
        this.stopButton.setBackgroundResource(R.drawable.button_selector);

        soundList = (ListView) findViewById(R.id.lv_soundsList);
        blockStrip = (HListView) findViewById(R.id.lv_blocksList);
        // Both lists get long-press menus; onCreateContextMenu tells them apart by the view's
        // class.
        registerForContextMenu(soundList);
        registerForContextMenu(blockStrip);

        if (blockStrip != null) {
            blockStrip.setDropListener(dropListener);
            blockStrip.setRemoveListener(removeListener);
            blockStrip.setDragListener(dragListener);
        }

        // The adapter receives the current values of these fields, which are null or 0 at this
        // point; later reassignments of the fields do not reach it through these arguments.
        blockAdapter = new BlockListAdapter(currentBlock, activeBlock, pendingBlock, nameEdit,
                selectedBlockIndex, instance, progressText, seekBar, baseDirectory, soundList);
        blockStrip.setAdapter(blockAdapter);

        try {
            // If the constructor throws IOException, recorder stays null.
            recorder = new Recorder(blockAdapter);
        } catch (IOException e) {
        }

        // Record button with three states. A tap while readyToRecord starts the countdown,
        // and a second tap during the countdown cancels it. A tap after recording began stops the
        // take and adds it to the selected block.
        this.recordButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // soundAdapter is refreshed first so the four-sound check below counts the
                // selected block's sounds.
                refreshSelection();
                // Unless networkState.hasChecked() is true, a block holds at most four sounds:
                // with 4 already there, the tap opens the purchase dialog instead.
                if (!networkState.hasChecked() && soundAdapter.items.size() >= 4) {
                    showLimitDialog();
                    return;
                }
                try {
                    if (readyToRecord) {
                        if (blockAdapter.getCount() > 1)
                            blockAdapter.setRecording(true);
                        // A running countdown means this tap cancels: the adapter leaves recording
                        // mode, the controls come back and the timer stops before any file is
                        // made.
                        if (playTimer != null) {
                            blockAdapter.setRecording(false);
                            setControlsEnabled(true);
                            stopCountdown();
                            isRecording = false;
                            blockAdapter.notifyDataSetChanged();
                            return;
                        }
                        // Controls stay disabled through the countdown and the take; the
                        // countdown's fourth tick calls startRecording.
                        isRecording = true;
                        setControlsEnabled(false);
                        startCountdown();
                        return;
                    }
                    if (tipPopup != null && tipPopup.isShown()) {
                        tipPopup.hide();
                    }
                    // Reached on the tap after recording began, when readyToRecord is FALSE. If
                    // the take already ended on its own, recording is false and the take is only
                    // stored.
                    if (recordingSound != null) {
                        if (recordingSound.recording) {
                            if (isRecording) {
                                isRecording = false;
                                blinkCount = 0;
                            }
                            recordingSound.recording = false;
                            recordingSound.stopRecording();
                            setControlsEnabled(true);
                        }
                        blinkCount = 0;
                        // The take joins the selected block's list and is then persisted:
                        // serialized and appended to the block's .bbbi label file when
                        // auto-saving, or passed to ChangeJournal otherwise.
                        soundAdapter.items.add(recordingSound);
                        soundAdapter.notifyDataSetChanged();
                        nameEdit.setEnabled(true);
                        if (blockAdapter.getCount() > 1)
                            blockAdapter.setRecording(false);
                        blockAdapter.notifyDataSetChanged();
                        String entry = "";
                        if (saveToProjectFile)
                            entry = ChangeJournal.serializeTrack(recordingSound);
                        String label = blockAdapter.tracks.get(selectedBlockIndex).label;
                        if (saveToProjectFile)
                            ChangeJournal.writeFile(new File(label), entry, true);
                        else
                            ChangeJournal.recordSound(recordingSound, true);
                        recordingSound = null;
                        soundAdded = Boolean.TRUE;
                        readyToRecord = Boolean.TRUE;
                        countAction();
                        // Scrolls the list by 200 pixels over 1000 ms toward the new row, then
                        // saves the selected block on a background thread.
                        soundList.smoothScrollBy(200, 1000);
                        startBlockTask(null);
                    }
                    if (recordingSound == null)
                        soundAdded.booleanValue();
                    soundAdded = Boolean.FALSE;
                } catch (IOException e) {
                }
            }
        });

        // Adds an empty block to the open project, selects it and clears the name, value and seek
        // bar, since nothing inside the new block is selected yet.
        this.newButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (tipPopup != null && tutorialStep > 1 && tipPopup.isShown()) {
                        tipPopup.hide();
                    }
                    countAction();
                    // Without the hasChecked flag, a project holds at most five blocks.
                    if (!networkState.hasChecked() && blockAdapter.tracks.size() >= 5) {
                        showLimitDialog();
                        return;
                    }
                    progressText.setText("");
                    nameEdit.setText("");
                    nameEdit.setEnabled(false);
                    seekBar.setEnabled(false);
                    if (nameText.getText() != recorder.projectName)
                        nameText.setText(recorder.projectName);
                    // Sounds of the block being left that are still playing are stopped before the
                    // selection moves to the new block.
                    if (blockAdapter.getCount() > 0) {
                        for (Segment sound : blockAdapter.getTrack(selectedBlockIndex).sourceList.items) {
                            if (sound.playing) {
                                try {
                                    sound.stop();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                    String blockName;
                    // "Block1" when free; otherwise generateUniqueName returns the first free
                    // BlockN counting up from Block1, so with Block1 and Block2 present the new
                    // block is Block3.
                    if (fileExists(baseDirectory + "/" + recorder.projectName + "/Block1"))
                        blockName = generateUniqueName("Block", baseDirectory + "/" + recorder.projectName + "/Block1");
                    else
                        blockName = "Block1";
                    // prepareProjectDirs creates the folders and empty files and sets blockDir,
                    // which the two paths below depend on; it returns true whenever it does not
                    // throw.
                    if (prepareProjectDirs(blockName)) {
                        blockAdapter.clearHighlight();
                        String wavPath = blockDir + "/" + blockName + ".wav";
                        String labelPath = blockDir + "/" + blockName + ".bbbi";
                        // New blocks start with 100 in the volume slot that copySelectedBlock
                        // fills from the original block.
                        RecordingTrack block = new RecordingTrack(blockName, wavPath, labelPath, blockDir, 100, false, 0);
                        block.host = instance;
                        addBlock(block);
                        selectedBlockIndex = blockAdapter.getCount() - 1;
                        blockAdapter.pendingReset = Boolean.TRUE;
                        blockAdapter.notifyDataSetChanged();
                        blockStrip.smoothScrollByDistance(400, 2000);
                        setNextButtonEnabled(false);
                        // No sound is selected in the new block, so the waveform is loaded from an
                        // empty path.
                        loadWave("");
                        activeBlock = null;
                        // With auto-save the block entry is appended to the .pbbi file; otherwise
                        // the block is passed to ChangeJournal.
                        if (saveToProjectFile) {
                            ChangeJournal.writeFile(new File(projectFilePath), ChangeJournal.serializeFolder(block), true);
                            return;
                        }
                        ChangeJournal.recordBlock(block, true);
                    }
                } catch (IOException e) {
                }
            }
        });

        // Ignored during recording. A mix-down that fails or yields zero frames shows the
        // empty-project toast instead of playing; on success play is disabled and stop enabled.
        this.playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!isRecording) {
                    try {
                        // A recorder without a project name is set up from the current project
                        // fields at volume 100 and position 0 before mixing.
                        if (recorder.projectName == null || recorder.projectName == "") {
                            recorder.setup(projectName, projectWavPath, projectFilePath, baseDirectory, 100, false, 0);
                        }
                        if (recorder.mixDown() && recorder.frameCount > 0) {
                            recorder.setStopButton(stopButton);
                            recorder.play();
                            playButton.setEnabled(false);
                            playButton.setImageResource(R.drawable.ic_play_off);
                            playButton.setBackgroundResource(R.drawable.button_selector);
                            stopButton.setEnabled(true);
                            stopButton.setImageResource(R.drawable.ic_stop);
                            stopButton.setBackgroundResource(R.drawable.button_selector_active);
                        } else {
                            Toast.makeText(instance, R.string.emptyProject, Toast.LENGTH_SHORT).show();
                        }
                        countAction();
                    } catch (IOException e) {
                    }
                }
            }
        });
        // Both branches restore the idle look; only a playing recorder is stopped, and errors from
        // stop are dropped so the buttons still reset.
        this.stopButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!isRecording) {
                    if (recorder.playing) {
                        try {
                            recorder.stop();
                        } catch (Exception e) {
                        }
                        playButton.setEnabled(true);
                        playButton.setImageResource(R.drawable.ic_play);
                        playButton.setBackgroundResource(R.drawable.button_selector_active);
                        stopButton.setEnabled(false);
                        stopButton.setImageResource(R.drawable.ic_stop_off);
                        stopButton.setBackgroundResource(R.drawable.button_selector);
                    } else {
                        playButton.setEnabled(true);
                        playButton.setImageResource(R.drawable.ic_play);
                        playButton.setBackgroundResource(R.drawable.button_selector_active);
                        stopButton.setEnabled(false);
                        stopButton.setImageResource(R.drawable.ic_stop_off);
                        stopButton.setBackgroundResource(R.drawable.button_selector);
                    }
                }
                countAction();
            }
        });

        // Opens the project menu with its new, open and import/export choices unless a take is in
        // progress.
        this.helpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (tipPopup != null && tipPopup.isShown()) {
                    tipPopup.hide();
                }
                countAction();
                if (!isRecording)
                    showProjectMenuDialog();
            }
        });

        this.settingsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (tipPopup != null && tipPopup.isShown()) {
                    tipPopup.hide();
                }
                countAction();
                if (!isRecording) {
                    Intent intent = SettingsActivity.createIntent(BeatBoxActivity.this);
                    startActivity(intent);
                }
            }
        });

        this.mailButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "support@mail.example", null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "About BeatBox Kit");
                startActivity(Intent.createChooser(emailIntent, instance.getString(R.string.Mail)));
            }
        });

        // Mixes first so the shared WAV is current, then shares it through a FileProvider content
        // URI with a read grant. A missing file returns silently; an empty mix or an IOException
        // shows the empty-project toast.
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (recorder.mixDown() && recorder.frameCount > 0) {
                        if (!new File(recorder.wavPath).exists())
                            return;
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("audio/*");
                        Uri uri = FileProvider.getUriForFile(BeatBoxActivity.this, "com.privotro.bbi.provider",
                                new File(recorder.wavPath));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(intent, instance.getString(R.string.share_txt)));
                        return;
                    }
                    showToastRes(instance, R.string.emptyProject);
                } catch (IOException e) {
                    showToastRes(instance, R.string.emptyProject);
                }
            }
        });

        this.copySoundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copySelectedSound();
            }
        });

        this.copyBlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copySelectedBlock();
            }
        });

        // selectedSound must be non-null here, as the path is read from it directly.
        this.nextSoundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSoundFile(selectedSound.wavPath);
            }
        });

        // Tapping the waveform opens the selected sound in the editor; with only a block selected
        // it asks for a sound instead.
        waveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSound != null) {
                    openSoundFile(selectedSound.wavPath);
                } else if (activeBlock != null) {
                    showToastRes(instance, R.string.selectSoundFirst);
                }
            }
        });

        // Applies a rename when the keyboard's Done action fires, first to the selected sound,
        // then to activeBlock; after selectSound or selectBlock only one of them is set.
        this.nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String txt = nameEdit.getText().toString();
                // Masking with IME_MASK_ACTION keeps only the action bits, so Done is recognized
                // whatever flags come with it.
                if ((actionId & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_DONE) {
                    if (selectedSound != null) {
                        // A blank name restores the old one and ends the edit.
                        if (txt.trim().isEmpty()) {
                            nameEdit.setText(selectedSound.name);
                            return false;
                        }
                        // The contains-plus-equal-length test is exact equality: "Sound1" matches
                        // "Sound1" but not "Sound10". Any existing match, including the unchanged
                        // current name, ends the edit with nothing changed.
                        for (int i = 0; i < soundAdapter.items.size(); i++) {
                            if (soundAdapter.items.get(i).name.contains(txt)
                                    && soundAdapter.items.get(i).name.length() == txt.length()) {
                                return false;
                            }
                        }

                        // A WAV with the new name already in the sound's folder also blocks the
                        // rename.
                        if (fileExists(selectedSound.folderPath + "/" + txt + ".wav")) {
                            Toast.makeText(instance, "Already exists", Toast.LENGTH_LONG).show();
                            nameEdit.setText(selectedSound.name);
                            return false;
                        } else {

                            refreshSelection();
                            String oldName = selectedSound.name;
                            // The name changes in memory first. When auto-saving, the file is
                            // renamed at once and the block's .bbbi is rewritten with append false
                            // from the block at selectedBlockIndex.
                            selectedSound.name = nameEdit.getText().toString();
                            soundAdapter.items.set(selectedPosition, selectedSound);
                            nameEdit.setCursorVisible(false);
                            soundAdapter.notifyDataSetChanged();

                            if (saveToProjectFile) {
                                String srcPath = selectedSound.folderPath;
                                File onDeleteFile = new File(selectedSound.wavPath);
                                String onNewFilePath = srcPath + "/" + selectedSound.name + ".wav";
                                File onNewFile = new File(onNewFilePath);
                                selectedSound.wavPath = onNewFilePath;
                                onDeleteFile.renameTo(onNewFile);

                                File folder = new File(blockAdapter.tracks.get(selectedBlockIndex).label);
                                ChangeJournal.writeFile(folder, ChangeJournal.serializeFolderAt(selectedBlockIndex), false);
                            } else {
                                // Otherwise the file keeps its name on disk and the old name is
                                // passed to ChangeJournal with the sound.
                                try {
                                    ChangeJournal.recordRename(selectedSound, null, oldName);
                                } catch (IOException ex) {
                                }
                            }
                        }
                    }
                    if (activeBlock != null) {
                        if (txt.trim().isEmpty()) {
                            nameEdit.setText(activeBlock.name);
                            return false;
                        }
                        for (int i = 0; i < blockAdapter.tracks.size(); i++) {
                            if (blockAdapter.tracks.get(i).name.contains(txt)
                                    && blockAdapter.tracks.get(i).name.length() == txt.length()) {
                                return false;
                            }
                        }
                        // For blocks, the clash test is a folder named like the new text inside
                        // the project folder.
                        if (fileExists(baseDirectory + "/" + recorder.projectName + "/" + txt)) {
                            Toast.makeText(instance, "Already exists", Toast.LENGTH_LONG).show();
                            nameEdit.setText(activeBlock.name);
                            return false;
                        }
                        String oldName = activeBlock.name;
                        activeBlock.name = nameEdit.getText().toString();
                        blockAdapter.tracks.set(selectedBlockIndex, activeBlock);

                        nameEdit.setCursorVisible(false);
                        blockAdapter.notifyDataSetChanged();

                        if (saveToProjectFile) {
                            // Auto-save moves the WAV, the .bbbi and the folder at once and then
                            // saves settings. Otherwise updateBlockPaths changes only folder paths
                            // in memory and ChangeJournal receives the old name.
                            renameBlockFiles(oldName);
                            ChangeJournal.saveSettings(true);
                        } else {
                            try {
                                updateBlockPaths(activeBlock.name);
                                ChangeJournal.recordRename(null, activeBlock, oldName);
                            } catch (IOException e) {
                            }
                        }
                    }

                    hideKeyboard();
                }
                // Returning true marks the action as handled; the early false returns leave it to
                // the default handling.
                return true;
            }
        });

        // The last value from onProgressChanged is kept and applied once on release, so volume is
        // set one time per drag.
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progress = 0;

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    if (selectedSound != null) {
                        // The block at selectedBlockIndex is flagged dirty before the sound's
                        // volume changes.
                        markSelectedDirty();
                        selectedSound.setVolume(progress);
                    }
                    if (activeBlock != null)
                        activeBlock.setVolume(progress);
                    // Auto-save writes each edit straight to the project files.
                    if (saveToProjectFile)
                        ChangeJournal.saveSettings(true);
                } catch (IOException e) {
                }
                if (tipPopup != null && tipPopup.isShown()) {
                    tipPopup.hide();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
                // The label follows the thumb live while the volume waits for release.
                progressText.setText(String.valueOf(progress));
            }
        });

        // Hidden until updateAdVisibility decides; onWindowFocusChanged also hides it on first
        // focus.
        adView.setVisibility(View.GONE);

        ChangeJournal.activity = this;
        // A path passed in the intent, as createEditorIntent does, is opened right away and a
        // leftover change file brings up the apply/discard dialog. Any failure is dropped and
        // firstLaunch stays true, so the usual project prompt follows.
        String path = getIntent().getStringExtra("PATH");
        if (!TextUtils.isEmpty(path)) {
            try {
                ChangeJournal.restoreSettings(new File(path));
                if (!projectSaved)
                    projectSaved = true;
                if (new File(ChangeJournal.getChangeFilePath()).exists()) {
                    showOpenProjectDialog();
                }
                prefs.setLastProject(path);
                firstLaunch = false;
            } catch (Exception e) {

            }
        }
    }

    /**
     * Acts only on the first focus after creation. Without the tutorial flag it shows the open/new
     * dialog; with it, a numbered "Project" is created, one block is added through newButton, and
     * the first tutorial popup is shown.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.firstLaunch) {
            adView.setVisibility(View.GONE);
            this.firstLaunch = false;
            if (!hasProject) {
                showSaveDialog();
            } else {
                // Gives Project1, or Project2 when a Project1 folder exists, so createProject
                // finds the folder free.
                String projectName = generateProjectName("Project");
                if (createProject(projectName)) {
                    projectSaved = true;
                    ChangeJournal.saveSettings(true);
                    newButton.performClick();
                    showTutorialStep(tutorialStep);
                }
            }
        }
    }

    /**
     * Sets soundAdapter to the selected block's own list. Code that uses soundAdapter after the
     * selection moved must call this first; it throws when selectedBlockIndex has no block, for
     * example with no blocks at all.
     */
    final void refreshSelection() {
        soundAdapter = blockAdapter.tracks.get(selectedBlockIndex).sourceList;

        updateAdVisibility();
    }

    /**
     * Appends the block, gives it a fresh empty sound adapter, selects it and shows its empty
     * list, clearing the previous sound selection and recording reference. Callers fill the block
     * afterwards through soundAdapter or its sourceList.
     */
    private void addBlock(RecordingTrack newBlock) {
        blockAdapter.tracks.add(newBlock);
        newBlock.host = instance;

        baseSound = null;
        selectedSound = null;
        recordingSound = null;
        selectedPosition = -1;
        // The adapter receives the fields just set to null and -1, so it starts with no base,
        // selected or recording sound.
        soundAdapter = new TrackListAdapter(baseSound, selectedSound, recordingSound, nameEdit, selectedPosition, instance, progressText, seekBar, baseDirectory, new int[]{R.layout.snd_units_list_row}, new int[]{R.id.btn_soundRowTxt});
        selectedBlockIndex = blockAdapter.tracks.size() - 1;
        blockAdapter.tracks.get(selectedBlockIndex).sourceList = soundAdapter;
        soundList.setAdapter(soundAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each emission of checkedFlag re-evaluates ad visibility on the main thread; errors go to
        // onError, which does nothing.
        subscription = networkState.checkedFlag.observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> runOnUi((Boolean) value), error -> onError((Throwable) error));
    }

    @Override
    public void onStop() {
        // Disposing here stops the subscription from touching views while the screen is stopped;
        // onStart makes a new one.
        if ((subscription != null) && (subscription.isDisposed() == false)) {
            subscription.dispose();
            subscription = null;
        }
        super.onStop();
    }

    /**
     * Settings may have changed in SettingsActivity, which settingsButton opens, so language, mute,
     * auto-save and play-during-record are read again on every resume.
     */
    @Override
    public void onResume() {
        String newLang = prefs.getLanguage();
        if (!TextUtils.equals(languageCode, newLang)) {
            languageCode = newLang;
            BeatBoxActivity.setAppLocale(instance, new Locale(languageCode));
            // The two list titles are set again because text already shown does not follow a
            // locale change.
            titleText.setText(getString(R.string.soundslist_txt));
            subtitleText.setText(getString(R.string.blockslist_txt));
        }
        // Recording-length settings are refreshed on every resume, before any project is open.
        boolean newStaticDuration = prefs.isStaticDuration();
        if (staticDuration != newStaticDuration) {
            staticDuration = newStaticDuration;
        }
        if (staticDurationTime != prefs.getStaticDurationTime()) {
            try {
                staticDurationTime = prefs.getStaticDurationTime();
            } catch (Exception ex) {
            }
        }
        // Ads are reconsidered only outside the tutorial; while hasProject is set they stay
        // hidden.
        if (!hasProject)
            updateAdVisibility();
        else
            adView.setVisibility(View.GONE);
        muted = prefs.isMuted();
        saveToProjectFile = prefs.isAutoSave();
        playDuringRecord = prefs.isAutoPlayDuringRecord();

        // Setting each adapter again makes the lists rebuild every row.
        if (blockAdapter != null) {
            blockAdapter.notifyDataSetChanged();
            blockStrip.setAdapter(blockAdapter);
        }
        if (soundAdapter != null) {
            soundAdapter.notifyDataSetChanged();
            // soundAdapter is taken back from the list view, so the field matches the adapter the
            // sound list is showing.
            soundAdapter = (TrackListAdapter) soundList.getAdapter();
            soundList.setAdapter(soundAdapter);
        }
        super.onResume();
    }

    /**
     * Sound rows get items 0 (arm for copying) and 1 (open in the editor); block rows get item 10
     * (arm for copying). The row position is stored as the item's order so onContextItemSelected
     * can read it back.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        if (view instanceof ListView) {
            refreshSelection();
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

            int position = info.position;

            menu.setHeaderTitle(soundAdapter.itemAt(position).name);
            menu.add(0, 0, position, R.string.edit_txt);
            menu.add(0, 1, position, R.string.open_txt);
        } else if (view instanceof HListView) {
            it.sephiroth.android.library.widget.AdapterView.AdapterContextMenuInfo info =
                    (it.sephiroth.android.library.widget.AdapterView.AdapterContextMenuInfo) menuInfo;
            int position = info.position;
            menu.setHeaderTitle(blockAdapter.getTrack(position).name);
            menu.add(0, 10, position, R.string.edit_txt);
        }
    }

    /**
     * Ads show only when networkState.hasChecked() is false and hasProject is false; the view is
     * resumed when shown and paused when hidden.
     */
    final void updateAdVisibility() {
        boolean showAds = !(networkState.hasChecked());
        if (hasProject)
            showAds = false;
        adView.setVisibility(showAds ? View.VISIBLE : View.GONE);
        if (showAds)
            adView.resume();
        else
            adView.pause();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int blockIndex;
        switch (item.getItemId()) {
            case 0:
                blockIndex = item.getOrder();
                // Arms this sound for copying, and copySoundButton then runs copySelectedSound.
                soundToCopy = soundAdapter.findItem(blockIndex);
                updateSoundButton();
                break;
            case 1:
                // Remembered so onActivityResult updates the row that was opened rather than the
                // selected one.
                editedSoundIndex = item.getOrder();
                openSoundFile(soundAdapter.itemAt(item.getOrder()).wavPath);
                break;
            case 10:
                blockIndex = item.getOrder();
                // Arms this block for copying through copyBlockButton.
                blockToCopy = blockAdapter.getTrack(blockIndex);
                updateBlockButton();
                break;
            default:
                return super.onContextItemSelected(item);
        }
        return true;
    }

    /**
     * Runtime exceptions from close are rethrown; checked ones are dropped, so callers can close
     * in finally without a nested try.
     */
    private static void closeQuietly(AutoCloseable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
            // ignore exception thrown from close
        }
    }

    /**
     * Three separate checks, one per request code, then super is called for every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {

        if (requestCode == requestExport) {
            if (resultCode == RESULT_OK) {
                ContentResolver resolver = getContentResolver();
                // The mixed project WAV is copied in 1024-byte chunks to the document the user
                // picked.
                Uri uri = (imageReturnedIntent == null) ? null : imageReturnedIntent.getData();
                try {
                    // A persistable grant is taken if allowed; a SecurityException is ignored and
                    // the copy still runs.
                    resolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } catch (SecurityException ignored) {
                }
                FileInputStream fis = null;
                OutputStream out = null;
                try {
                    out = resolver.openOutputStream(uri);
                    fis = new FileInputStream(new File(recorder.wavPath));
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = fis.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    fis.close();
                } catch (Exception ignored) {
                } finally {
                    closeQuietly(out);
                    closeQuietly(fis);
                }
            } else if (blockAdapter.getCount() == 0)
                showNewProjectDialog(true);
        }
        if (requestCode == requestOpenProject) {
            if (resultCode == RESULT_OK) {
                // The picker returns the chosen project file path under key_file_path.
                String filePath = imageReturnedIntent.getStringExtra("key_file_path");

                try {
                    // Same opening steps as the intent path in onCreate. A leftover change file
                    // brings up the apply/discard dialog, and the path becomes the last project.
                    ChangeJournal.restoreSettings(new File(filePath));
                    if (!projectSaved)
                        projectSaved = true;
                    if (new File(ChangeJournal.getChangeFilePath()).exists()) {
                        showOpenProjectDialog();
                    }
                    prefs.setLastProject(filePath);
                } catch (IOException se) {
                    showToastRes(instance, R.string.errorImport);
                    if (projectSaved) {
                        blockAdapter.clear();
                        blockAdapter.notifyDataSetChanged();
                        if (soundAdapter != null) {
                            soundAdapter.items.clear();
                            soundAdapter.notifyDataSetChanged();
                        }
                    }
                    showSaveDialog();
                } catch (Exception e) {
                    showToast(instance, "Error open project");
                    if (projectSaved) {
                        blockAdapter.clear();
                        blockAdapter.notifyDataSetChanged();
                        if (soundAdapter != null) {
                            soundAdapter.items.clear();
                            soundAdapter.notifyDataSetChanged();
                        }
                    }
                    showSaveDialog();
                }
                // Run after both success and failure, since no sound or block is selected
                // afterwards.
                nameEdit.setText("");
                nameEdit.setEnabled(false);
                progressText.setText("");
                progressText.setEnabled(false);
                seekBar.setEnabled(false);
            } else if (blockAdapter.getCount() == 0)
                showNewProjectDialog(true);
        }

        if (requestCode == requestEditSound) {
            if (resultCode == RESULT_OK && imageReturnedIntent != null) {
                // key_result true means the editor changed the file, so its length is measured
                // again, the waveform reloaded and the selected block saved.
                boolean hasChanges = imageReturnedIntent
                        .getBooleanExtra("key_result", false);
                if (hasChanges) {
                    refreshSelection();
                    int targetInt;
                    if (editedSoundIndex == -1)
                        targetInt = selectedPosition;
                    else
                        targetInt = editedSoundIndex;
                    // For example, editing row 3 from the context menu while row 0 is selected
                    // updates row 3.
                    soundAdapter.itemAt(targetInt).duration = soundAdapter.itemAt(targetInt).measureLength();
                    soundAdapter.notifyDataSetChanged();
                    loadWave(soundAdapter
                            .itemAt(targetInt).wavPath);
                    startBlockTask(null);
                } else {
                    boolean isError = imageReturnedIntent
                            .getBooleanExtra("key_is_error", false);
                    if (isError) {
                        showToastRes(this,
                                R.string.sound_edit_error);
                    } else {
                        showToastRes(this,
                                R.string.sound_edit_nochanges);
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                showToastRes(this, R.string.sound_edit_cancelled);
            }
            // Reset on every result for this request, so a later edit started from the edit button
            // uses selectedPosition again.
            editedSoundIndex = -1;
        }
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

    /**
     * Logs a show event and one event for the chosen button; the positive button starts a purchase
     * for the SKU from SkuBuilder.
     */
    public final void showLimitDialog() {
        analytics.track(PremiumEvents.showEvent());
        dialogBuilder = new AlertDialog.Builder(instance);
        dialogBuilder.setTitle(R.string.limit_dialog_title);
        dialogBuilder.setMessage(R.string.limit_dialog_message);
        dialogBuilder.setPositiveButton(R.string.limit_dialog_positive,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        analytics.track(PremiumEvents.positiveEvent());
                        router.launchPurchase(BeatBoxActivity.this, new SkuBuilder()
                                .sku);
                    }
                });
        dialogBuilder.setNegativeButton(R.string.tipNegativeButton, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                analytics.track(PremiumEvents.negativeEvent());
            }
        });

        dialogBuilder.setCancelable(true);
        dialogBuilder.show();
    }

    /**
     * Expects six fields: name, WAV path, .pbbi path, base directory, then two integers passed to
     * Recorder.setup. Does nothing when recorder is null; otherwise both lists are emptied before
     * the fields are applied, so a non-numeric integer throws NumberFormatException after the
     * clear.
     */
    public final void setupProject(String[] strArray) {
        if (recorder != null) {
            blockAdapter.clear();
            blockAdapter.notifyDataSetChanged();
            if (soundAdapter != null) {
                soundAdapter.items.clear();
                soundAdapter.notifyDataSetChanged();
            }

            projectName = strArray[0];
            projectWavPath = strArray[1];
            projectFilePath = strArray[2];
            baseDirectory = strArray[3];
            nameText.setText(projectName);
            int projectDur = Integer.parseInt(strArray[4]);
            int currentPosition = Integer.parseInt(strArray[5]);
            recorder.dirty = true;
            recorder.setup(projectName, projectWavPath, projectFilePath, baseDirectory, projectDur, false,
                    currentPosition);
        }
    }

    /**
     * Each entry is "name;wav;label;folder;int;int" and becomes one block. addBlock leaves the new
     * block selected, so the sound lines read from its label file are added to it by
     * addSoundFromParts when not importing. A non-numeric integer field throws
     * NumberFormatException, and fewer than six fields throws ArrayIndexOutOfBoundsException.
     */
    public final void loadProjectList(List<String> list) {
        // For example "Block1;P/Block1/Block1.wav;P/Block1/Block1.bbbi;P/Block1;100;0" gives block
        // Block1 with 100 and 0 in its last two integer slots.
        for (int i = 0; i < list.size(); i++) {
            String projectString = list.get(i);
            String[] res = projectString.split(";");
            String bName = res[0];
            String path = res[1];
            String outpath = res[2];
            // Overwritten on each entry, so after loading blockDir names the last block's folder.
            blockDir = res[3];
            int loop = Integer.parseInt(res[4]);
            int active = Integer.parseInt(res[5]);

            RecordingTrack newb = new RecordingTrack(bName, path, outpath, blockDir, loop, false, active);
            newb.dirty = true;
            addBlock(newb);

            String fpath = newb.label;
            ChangeJournal.requireStoragePermission();
            List<String> lines = ChangeJournal.readLines(new File(fpath));
            // A null result leaves the block with no sounds.
            if (lines != null) {
                for (int j = 0; j < lines.size(); j++) {
                    String line = lines.get(j);
                    String[] parts = line.split(";");
                    // Called through ChangeJournal.activity, which onCreate sets to this screen.
                    ChangeJournal.activity.addSoundFromParts(parts);
                }
            }
        }
    }

    /**
     * Fields are name, WAV path, folder, volume and duration. Outside an import the sound goes to
     * the block at selectedBlockIndex, which addBlock has just set during loadProjectList.
     */
    public final void addSoundFromParts(String[] parts) {
        String name = parts[0];
        String path = parts[1];
        String label = parts[2];
        int volume = Integer.parseInt(parts[3]);
        int duration = Integer.parseInt(parts[4]);

        Segment newSrc = new Segment(name, path, label, volume, false, duration);
        // Only newSrc gets a measured length; the imported sound below keeps the duration read
        // from the entry.
        newSrc.duration = newSrc.measureLength();

        if (!importing) {
            blockAdapter.getTrack(selectedBlockIndex).sourceList.items.add(newSrc);
            return;
        }
        // During an import the block is found from the parent of the sound folder. Folder
        // ".../P/Block1/Sounds" gives ".../P/Block1". The first block whose folderPath equals
        // that string gets the sound, with its WAV path rebuilt as ".../P/Block1/Sounds/name.wav".
        String b = label.substring(0, label.lastIndexOf("/"));
        String fPath = label + "/" + name + ".wav";

        Segment importedSrc = new Segment(name, fPath, label, volume, false, duration);
        for (int i = 0; i < blockAdapter.tracks.size(); i++) {
            if (blockAdapter.tracks.get(i).folderPath.equals(b)) {
                blockAdapter.getTrack(i).sourceList.items.add(importedSrc);
                return;
            }
        }
    }

    /**
     * Deletes the WAV at parts[1] in both modes. Only while importing does it also delete
     * folder/name.wav and remove the first exactly matching sound from each block whose folder is
     * the parent of parts[2].
     */
    public final void removeSound(String[] strArray) {
        String filePath = strArray[1];
        if (new File(filePath).exists()) new File(filePath).delete();
        String srcName = strArray[0];
        String phase = strArray[2];
        if (importing) {
            // For example, folder "P/Block2/Sounds" and name Sound3 give block folder "P/Block2"
            // and file "P/Block2/Sounds/Sound3.wav".
            String bf = phase.substring(0, phase.lastIndexOf("/"));
            String off = phase + "/" + srcName + ".wav";

            File outBuff = new File(off);
            if (outBuff.exists())
                outBuff.delete();
            for (int i = 0; i < blockAdapter.tracks.size(); i++) {
                if (blockAdapter.tracks.get(i).folderPath.equals(bf)) {
                    for (int j = 0; j < blockAdapter.getTrack(i).sourceList.items.size(); j++) {
                        if (blockAdapter.getTrack(i).sourceList.itemAt(j).name
                                .contains(srcName)
                                && blockAdapter.getTrack(i).sourceList.itemAt(j).name.length() == srcName
                                .length()) {
                            blockAdapter.getTrack(i).sourceList.items.remove(j);
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Same six-field layout as the loadProjectList entries, but no label file is read, so the
     * block starts with no sounds.
     */
    public final void restoreBlock(String[] strArray) {
        String name = strArray[0];
        String path = strArray[1];
        String outpath = strArray[2];
        String phase = strArray[3];
        int loop = Integer.parseInt(strArray[4]);
        int active = Integer.parseInt(strArray[5]);
        RecordingTrack newb = new RecordingTrack(name, path, outpath, phase, loop, false, active);
        newb.dirty = true;
        addBlock(newb);
    }

    /**
     * Removes the first block whose name equals data[0], then deletes the folder in data[3]
     * recursively whether or not a block matched.
     */
    public static void removeBlock(String[] data) {
        String folder = data[3];
        for (int i = 0; i < blockAdapter.tracks.size(); i++) {
            if (blockAdapter.getTrack(i).name.contains(data[0])
                    && blockAdapter.getTrack(i).name.length() == data[0].length()) {
                blockAdapter.tracks.remove(i);
                break;
            }
        }
        ChangeJournal.deleteRecursively(new File(folder));

    }

    /**
     * Saves on a new thread so the UI keeps running; a null argument means the block selected when
     * the thread runs, not when it was started. Exceptions from save are dropped.
     */
    public final void startBlockTask(final RecordingTrack alt) {
        Thread t = new Thread() {
            public void run() {
                try {
                    if (alt == null)
                        blockAdapter.getTrack(selectedBlockIndex).save();
                    else
                        alt.save();
                } catch (Exception e) {
                }
            }
        };
        t.start();
    }

    /**
     * Renames a block, not a sound. It finds the block named parts[0], or parts[1] when isMoving,
     * selects it, gives it the name in parts[1] and moves its files through renameBlockFiles.
     */
    public final void renameBlock(String[] parts, boolean isMoving) {

        String oldName = parts[0];
        String path = parts[1];

        String searchName = oldName;
        // When isMoving, the search uses the new name in parts[1]; renameBlockFiles still gets
        // parts[0] to find the old files. Example: ["Block1", "Drums"] finds Block1, renames it
        // Drums and moves base/P/Block1 to base/P/Drums.
        if (isMoving)
            searchName = path;
        for (int i = 0; i < blockAdapter.tracks.size(); i++) {
            if (blockAdapter.tracks.get(i).name.contains(searchName)
                    && blockAdapter.tracks.get(i).name.length() == searchName.length()) {

                activeBlock = blockAdapter.getTrack(i);
                selectedBlockIndex = i;
                activeBlock.name = path;
                renameBlockFiles(oldName);
                return;
            }
        }
    }

    /**
     * Returns false if the project folder exists. Otherwise it creates the folder, sets the three
     * project fields and sets up the recorder at 100 and 0. "Song" gives base/Song/Song.pbbi and
     * base/Song/Song.wav; prepareProjectDirs creates the .pbbi when the first block is added.
     */
    private boolean createProject(String prjName) {
        if (fileExists(baseDirectory + "/" + prjName))
            return false;
        File folder = new File(baseDirectory + "/" + prjName);
        folder.mkdirs();
        projectFilePath = baseDirectory + "/" + prjName + "/" + prjName + ".pbbi";
        projectWavPath = baseDirectory + "/" + prjName + "/" + prjName + ".wav";
        projectName = prjName;
        new File(projectFilePath);
        recorder.setup(projectName, projectWavPath, projectFilePath, baseDirectory, 100, false, 0);

        return true;
    }

    /**
     * Builds base/project/Block/ with Sounds/ and Block.bbbi inside, plus the project's .pbbi,
     * leaving existing files as they are. It uses recorder.projectName, and sets blockDir and
     * soundsDir for the caller to read next.
     */
    private boolean prepareProjectDirs(String blockName) throws IOException {

        File folderb = new File(baseDirectory + "/" + recorder.projectName + "/" + blockName);
        folderb.mkdirs();
        blockDir = baseDirectory + "/" + recorder.projectName + "/" + blockName;

        File foldersounds = new File(blockDir + "/Sounds");
        foldersounds.mkdirs();
        soundsDir = blockDir + "/Sounds/";

        File projectFile = new File(projectFilePath);
        if (!projectFile.exists())
            projectFile.createNewFile();

        String pPath = blockDir + "/" + blockName + ".bbbi";
        File blockFile = new File(pPath);
        if (!blockFile.exists())
            blockFile.createNewFile();

        return true;
    }

    /**
     * Acts only while importing. Fields are old name, new name, folder at index 3, volume and
     * duration. Every sound in the first block owning the folder whose name equals the search name
     * is replaced by a new sound at folder/new.wav, then folder/old.wav is renamed to match.
     */
    public final void applySoundRename(String[] parts, boolean isMoving) {
        int j = 0;
        String oldName = parts[0];
        String newPath = parts[1];
        String label = parts[3];
        int volume = Integer.parseInt(parts[4]);
        int duration = Integer.parseInt(parts[5]);

        String searchName = oldName;
        if (isMoving)
            searchName = newPath;

        if (importing) {
            String b = label.substring(0, label.lastIndexOf("/"));

            for (int i = 0; i < blockAdapter.tracks.size(); i++) {
                if (blockAdapter.tracks.get(i).folderPath.equals(b)) {

                    // the sound index is shared across blocks and not reset per block
                    for (; j < blockAdapter.tracks.get(i).sourceList.items.size(); j++) {
                        if (blockAdapter.tracks.get(i).sourceList.itemAt(j).name.contains(searchName)
                                && blockAdapter.tracks.get(i).sourceList.itemAt(j).name.length() == searchName.length()) {
                            Segment newSrc = new Segment(newPath, label + "/" + newPath + ".wav", label, volume, false, duration);
                            blockAdapter.tracks.get(i).sourceList.items.set(j, newSrc);
                        }
                    }
                    File from = new File(label + "/" + oldName + ".wav");
                    String to = label + "/" + newPath + ".wav";
                    from.renameTo(new File(to));
                    return;
                }
            }
        }
    }

    /**
     * Parses the two fields of a Move entry as from and to; a non-numeric field throws
     * NumberFormatException.
     */
    public static void moveBlockFromParts(String[] params) {
        moveBlock(Integer.parseInt(params[0]), Integer.parseInt(params[1]));
    }

    /**
     * An IOException leaves the source null, and that null is passed to the view; the progress
     * callback returns true for every ratio.
     */
    public static void loadWave(String path) {

        AudioSource ia = null;
        try {
            ia = AudioSource.load(path, new AudioSourceValidator() {
                @Override
                public boolean reportProgress(double ratio) {
                    return true;
                }
            });
        } catch (IOException e) {
        }

        if (waveView != null) {
            waveView.setAudioSource(ia);
            waveView.invalidate();
        }
    }

    /**
     * Armed means enabled with the active icon; otherwise disabled with the off icon.
     */
    final void updateSoundButton() {
        if (soundToCopy != null) {
            copySoundButton.setEnabled(true);
            copySoundButton.setImageResource(R.drawable.ic_remove);
            return;
        }
        copySoundButton.setEnabled(false);
        copySoundButton.setImageResource(R.drawable.ic_remove_off);
    }

    public final void setNextButtonEnabled(boolean toggle) {

        if (toggle)
            nextSoundButton.setImageResource(R.drawable.ic_next);
        else
            nextSoundButton.setImageResource(R.drawable.ic_next_off);
        nextSoundButton.setEnabled(toggle);

    }

    /**
     * try-with-resources closes both streams even if a read or write throws; an existing dst is
     * truncated and overwritten.
     */
    private static void copyFile(File src, File dst) throws IOException {
        try (InputStream fis = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = fis.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }

    /**
     * The file is loaded first as a check; only a non-null result opens RecordActivity under
     * requestEditSound, and a load IOException is dropped so nothing opens.
     */
    public final void openSoundFile(final String path) {
        AudioSourceValidator avd = new AudioSourceValidator() {
            @Override
            public boolean reportProgress(double ratio) {
                return true;
            }
        };
        try {
            if (AudioSource.load(path, avd) != null) {
                startActivityForResult(RecordActivity.createIntent(path, this), requestEditSound);
            }
        } catch (final IOException e) {
        }
    }

    final void updateBlockButton() {
        if (blockToCopy != null) {
            copyBlockButton.setEnabled(true);
            copyBlockButton.setImageResource(R.drawable.ic_remove);
            return;
        }
        copyBlockButton.setEnabled(false);
        copyBlockButton.setImageResource(R.drawable.ic_remove_off);
    }

    /**
     * Not cancelable, so the user must choose new, open, or reopen the last project when one is
     * recorded. The reopen button's label is the parent folder of the last .pbbi path:
     * "base/Song/Song.pbbi" gives "Song".
     */
    final void showSaveDialog() {
        dialogBuilder = new AlertDialog.Builder(instance);
        dialogBuilder.setTitle(R.string.failureSaveTitle);

        dialogBuilder.setMessage(R.string.failureSaveMessage);
        dialogBuilder.setPositiveButton(R.string.failureSavePositiveButton,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showNewProjectDialog(true);
                    }
                });
        dialogBuilder.setNegativeButton(R.string.failureSaveNegativeButton,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openProjectPicker();
                    }
                });
        // "empty" is the marker written on the first start and after a failed reopen.
        if (!prefs.getLastProject().contains("empty")) {
            try {
                final String s = prefs.getLastProject();
                String[] stringParts = s.split("/");
                int sLen = stringParts.length;
                // A path with fewer than two parts throws here; the catch resets the last project
                // to "empty" and the dialog shows without the reopen button.
                String projectName = stringParts[sLen - 2];
                dialogBuilder.setNeutralButton(projectName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            ChangeJournal.restoreSettings(new File(s));
                            if (!projectSaved)
                                projectSaved = true;
                            if (new File(ChangeJournal.getChangeFilePath()).exists()) {
                                showOpenProjectDialog();
                            }
                            prefs.setLastProject(s);
                        } catch (IOException e) {
                            // A failed reopen forgets the last project, so the next dialog offers
                            // only new and open.
                            prefs.setLastProject("empty");
                            showToastRes(instance, R.string.errorImport);
                            if (projectSaved) {
                                blockAdapter.clear();
                                blockAdapter.notifyDataSetChanged();
                                if (soundAdapter != null) {
                                    soundAdapter.items.clear();
                                    soundAdapter.notifyDataSetChanged();
                                }
                            }
                            showSaveDialog();
                        } catch (Exception e) {
                            prefs.setLastProject("empty");
                            showToast(instance, "Error open project");
                            if (projectSaved) {
                                blockAdapter.clear();
                                blockAdapter.notifyDataSetChanged();
                                if (soundAdapter != null) {
                                    soundAdapter.items.clear();
                                    soundAdapter.notifyDataSetChanged();
                                }
                            }
                            showSaveDialog();
                        }
                    }
                });
            } catch (Exception ex) {
                prefs.setLastProject("empty");
            }
        }
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    /**
     * first decides where Cancel leads: back to the blocking open/new dialog at startup, or to the
     * project menu otherwise. The name field is capped at 15 characters and prefilled with the
     * next free NewProjectN.
     */
    private void showNewProjectDialog(final boolean first) {
        dialogBuilder = new AlertDialog.Builder(instance);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setTitle(R.string.newProjectTitle);

        dialogBuilder.setMessage(R.string.newProjectMessage);
        final EditText input = new EditText(instance);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        input.setText(generateProjectName("NewProject"));
        dialogBuilder.setView(input);
        dialogBuilder.setPositiveButton(R.string.newProjectPositiveButton,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Editable prjName = input.getText();
                        try {
                            // A taken name reopens this dialog with a toast. A new name first
                            // saves the dirty blocks of the shown project, empties the lists, adds
                            // a first block through newButton and saves settings before recording
                            // the new project as the last one.
                            if (createProject(String.valueOf(prjName))) {
                                if (projectSaved) {
                                    for (int i = 0; i < blockAdapter.getCount(); i++)
                                        if (blockAdapter.getTrack(i).dirty)
                                            blockAdapter.getTrack(i).saveFiles();
                                    blockAdapter.clear();
                                    blockAdapter.notifyDataSetChanged();
                                    if (soundAdapter != null) {
                                        soundAdapter.items.clear();
                                        soundAdapter.notifyDataSetChanged();
                                    }
                                }
                                projectSaved = true;
                                newButton.performClick();
                                saveAndDeleteChangeFile();
                                prefs.setLastProject(recorder.projectFile);
                            } else {
                                showNewProjectDialog(first);
                                showToastRes(instance, R.string.projectAlreadyExists);
                            }

                            getWindow().setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        } catch (Exception e) {
                        }
                    }
                });
        dialogBuilder.setNegativeButton(R.string.tipNegativeButton,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (first)
                            showSaveDialog();
                        else
                            showProjectMenuDialog();
                    }
                });
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    /**
     * The change file is deleted only after saveSettings reports the project file written. Any
     * failure is dropped.
     */
    static void saveAndDeleteChangeFile() {
        try {
            if (ChangeJournal.saveSettings(true))
                ChangeJournal.deleteChangeFile();
        } catch (Exception e) {
        }
    }

    private static boolean fileExists(String path) {
        File f0 = new File(path);
        return f0.exists();
    }

    /**
     * Counting starts at 1: with NewProject1 and NewProject2 present under the base directory it
     * returns NewProject3.
     */
    private String generateProjectName(String projectName) {
        String projectPath = baseDirectory + "/" + projectName + "1";
        int count = 1;
        while (fileExists(projectPath)) {
            count++;
            projectPath = baseDirectory + "/" + projectName + count;
        }

        return projectName + count;
    }

    /**
     * Same counting as generateProjectName but inside folderPath with an extension; with
     * Sound1.wav and Sound2.wav present it returns Sound3.
     */
    static String generateSoundName(String prefix, String extension, String folderPath) {
        String soundPath = folderPath + "/" + prefix + "1" + extension;
        int count = 1;
        while (fileExists(soundPath)) {
            count++;
            soundPath = folderPath + "/" + prefix + count + extension;
        }

        return prefix + count;
    }

    /**
     * Counts up from 1 inside the project folder while the given path exists: with Block1 and
     * Block2 present and nuName pointing at Block1 it returns Block3.
     */
    private String generateUniqueName(String basenameBase, String nuName) {
        int count = 0;

        while (fileExists(nuName)) {
            count++;
            nuName = baseDirectory + "/" + recorder.projectName + "/" + basenameBase + count;
        }

        return basenameBase + count;

    }

    /**
     * Maps a step to a target view and two string ids, shows the popup pinned bottom-right, then
     * increments tutorialStep. Steps 1, 4 and 6 skip themselves by incrementing and recursing when
     * their target is missing; step 8 gets the finish button.
     */
    private void showTutorialStep(int num) {
        adView.setVisibility(View.GONE);
        TipTarget target = null;
        int titleResId = 0;
        int messageResId = 0;
        Boolean shouldFinish = false;

        switch (num) {
            // The intro has no target and is shown centered.
            case -1:
                titleResId = R.string.tut_intro_txt;
                messageResId = R.string.tut_intro1_txt;
                break;

            case 0:
                target = new TipTarget(recordButton);
                titleResId = R.string.tut_play;
                messageResId = R.string.tut_play_1;
                break;

            case 1:
                if (isRecording) {
                    target = new TipTarget(recordButton);
                    titleResId = R.string.tut_play_title;
                    messageResId = R.string.tut_play_message;
                    break;
                } else {
                    tutorialStep++;
                    this.showTutorialStep(tutorialStep);
                    return;
                }
            case 2:
                target = new TipTarget(newButton);
                titleResId = R.string.tut_new;
                messageResId = R.string.tut_new_txt1;
                break;

            case 3:
                target = new TipTarget(blockAdapter.singleRow);
                titleResId = R.string.tut_loop;
                messageResId = R.string.tut_loop_txt1;
                break;
            case 4:
                refreshSelection();
                if (soundAdapter.firstRowView != null) {
                    target = new TipTarget(soundAdapter.firstRowView);
                    titleResId = R.string.tut_sound_title;

                    messageResId = R.string.tut_sound_message;
                    break;
                } else {
                    tutorialStep++;
                    this.showTutorialStep(tutorialStep);
                    return;
                }
            case 5:
                soundAdapter.notifyDataSetChanged();
                target = new TipTarget(seekBar);
                titleResId = R.string.tut_sound_prev;
                messageResId = R.string.tut_sound_prev_txt1;
                break;

            case 6:
                if (soundAdapter.firstToggleButton != null) {
                    target = new TipTarget(soundAdapter.firstToggleButton);
                    titleResId = R.string.tut_muted_title;
                    messageResId = R.string.tut_muted_message;
                    break;
                } else {
                    tutorialStep++;
                    this.showTutorialStep(tutorialStep);
                    return;
                }
            case 7:
                target = new TipTarget(helpButton);
                titleResId = R.string.tut_help;
                messageResId = R.string.tut_help_txt1;
                break;

            case 8:
                target = new TipTarget(settingsButton);
                titleResId = R.string.tut_rec_title;
                messageResId = R.string.tut_rec_message;
                shouldFinish = true;
                break;

            // Any step outside -1 to 8 leaves both ids at 0.
            default:
                messageResId = 0;
                break;
        }

        // Each popup that reaches this point first saves the settings and removes the change file.
        saveAndDeleteChangeFile();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // 12 density-independent pixels in pixels; at density 2.0 the margin is 24.
        int margin = (int) (getResources().getDisplayMetrics().density * 12f);
        params.setMargins(margin, margin, margin, margin);

        if (!shouldFinish) {
            if (tutorialStep == -1) {
                tipPopup = new TipPopupBuilder(this)
                        .setTitle(titleResId)
                        .setBody(messageResId)
                        .setButton(R.style.TipPopup_Next)
                        .setListener(this)
                        .centered()
                        .build();
            } else {
                tipPopup = new TipPopupBuilder(this)
                        .setTarget(target)
                        .setTitle(titleResId)
                        .setBody(messageResId)
                        .setButton(R.style.TipPopup_Next)
                        .setListener(this)
                        .build();
            }
        } else {
            tipPopup = new TipPopupBuilder(this)
                    .setTarget(target)
                    .setTitle(titleResId)
                    .setBody(messageResId)
                    .setButton(R.style.TipPopup_Finish)
                    .setListener(this)
                    .build();
        }

        tipPopup.setButtonPosition(params);
        tipPopup.show();
        tutorialStep++;
    }

    /**
     * Expects activeBlock to carry the new name already. It renames the WAV and .bbbi inside the
     * old folder, then the folder itself, then rebuilds every path on the block and its sounds.
     * With wavPath base/P/Block1/Block1.wav and new name Drums, the result is
     * base/P/Drums/Drums.wav.
     */
    final void renameBlockFiles(String oldBlockName) {
        String oldProjectPath = baseDirectory + "/" + recorder.projectName + "/" + oldBlockName;

        File onDeleteFile = new File(activeBlock.wavPath);
        String onNewFilePath = oldProjectPath + "/" + activeBlock.name + ".wav";
        File onNewFile = new File(onNewFilePath);
        activeBlock.wavPath = onNewFilePath;
        onDeleteFile.renameTo(onNewFile);

        File onDeleteFile2 = new File(oldProjectPath + "/" + oldBlockName + ".bbbi");
        String onNewFilePath2 = oldProjectPath + "/" + activeBlock.name + ".bbbi";
        activeBlock.label = onNewFilePath2;
        onDeleteFile2.renameTo(new File(onNewFilePath2));

        File onDeleteFile3 = new File(oldProjectPath);
        String onNewFilePath3 = baseDirectory + "/" + recorder.projectName + "/" + activeBlock.name;
        File onNewFile3 = new File(onNewFilePath3);
        onDeleteFile3.renameTo(onNewFile3);
        activeBlock.folderPath = baseDirectory + "/" + recorder.projectName + "/" + activeBlock.name;
        activeBlock.wavPath = activeBlock.folderPath + "/" + activeBlock.name + ".wav";
        activeBlock.label = activeBlock.folderPath + "/" + activeBlock.name + ".bbbi";
        for (int i = 0; i < activeBlock.sourceList.getCount(); i++) {
            activeBlock.sourceList.itemAt(i).folderPath = baseDirectory + "/" + recorder.projectName + "/" + activeBlock.name + "/" + "Sounds";
            activeBlock.sourceList.itemAt(i).wavPath = activeBlock.sourceList.itemAt(i).folderPath + "/" + activeBlock.sourceList.itemAt(i).name + ".wav";
        }
    }

    /**
     * Prefers an app folder under external storage. If it cannot be made, it tries the same folder
     * inside each directory two levels up and returns the first that exists; if none does, the
     * last path tried is returned.
     */
    private static String findBaseDirectory() {
        String baDir = "";
        if (Environment.getExternalStorageState() == null) {
            File bbkDir = new File(Environment.getDataDirectory() + "/BeatBoxKit");
            if (!bbkDir.exists())
                bbkDir.mkdir();
            return Environment.getDataDirectory() + "/BeatBoxKit";
        } else if (Environment.getExternalStorageState() != null) {
            baDir = Environment.getExternalStorageDirectory().getPath() + "/BeatBoxKit";
            File folder = new File(baDir);
            if (!folder.exists()) {
                folder.mkdir();
                if (!folder.exists()) {
                    File dir = new File(folder.getParent());
                    dir = new File(dir.getParent());
                    File[] siblings = dir.listFiles();
                    for (File f : siblings != null ? siblings : new File[0]) {
                        if (f.isDirectory()) {
                            baDir = f.getPath() + "/BeatBoxKit";
                            if (!new File(baDir).exists())
                                new File(baDir).mkdir();
                            if (new File(baDir).exists())
                                return baDir;
                        }
                    }
                }
            }
        } else
            baDir = Environment.getExternalStorageDirectory().getPath() + "/BeatBoxKit";
        return baDir;
    }

    /**
     * Shown when a change file exists after a project opens. It is not cancelable, so the user
     * must pick applyChanges or discardChanges.
     */
    final void showOpenProjectDialog() {
        dialogBuilder = new AlertDialog.Builder(instance);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setTitle(R.string.newProjectTitle_warn);

        dialogBuilder.setMessage(R.string.newProjectMessage_warn);
        dialogBuilder.setPositiveButton(R.string.newProjectPositiveButton_warn,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        applyChanges(false);
                    }
                });
        dialogBuilder.setNegativeButton(R.string.newProjectNegativeButton_warn,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        discardChanges();
                    }
                });
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    /**
     * Keeps selectedBlockIndex on the same block. Moving 1 to 3 with 2 selected gives 1; moving 3
     * to 0 with 2 selected gives 3; moving the selected block itself follows it to the target.
     */
    private static void moveBlock(int from, int to) {
        blockAdapter.moveTrack(from, to);
        blockStrip.invalidateViews();
        if (from == selectedBlockIndex)
            selectedBlockIndex = to;
        else if (from < selectedBlockIndex && to >= selectedBlockIndex)
            selectedBlockIndex--;
        else if (from > selectedBlockIndex && to <= selectedBlockIndex)
            selectedBlockIndex++;
        blockAdapter.notifyDataSetChanged();
    }

    /**
     * Any emission re-evaluates ad visibility on the UI thread; failures to post are dropped.
     */
    private void runOnUi(Boolean p1) {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    updateAdVisibility();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Disabling turns off New, edit and both copy buttons. Enabling always turns New back on, but
     * the other buttons only when a sound is selected or something is armed for copying.
     */
    private void setControlsEnabled(boolean enabled) {
        if (enabled) {
            newButton.setEnabled(enabled);
            newButton.setImageResource(R.drawable.ic_new);
            if (selectedSound != null) {
                nextSoundButton.setEnabled(enabled);
                nextSoundButton.setImageResource(R.drawable.ic_next);
            }
            if (soundToCopy != null) {
                copySoundButton.setEnabled(enabled);
                copySoundButton.setImageResource(R.drawable.ic_remove);
            }
            if (blockToCopy != null) {
                copyBlockButton.setEnabled(enabled);
                copyBlockButton.setImageResource(R.drawable.ic_remove);
            }
        } else {
            newButton.setEnabled(enabled);
            newButton.setImageResource(R.drawable.ic_new_off);
            nextSoundButton.setEnabled(enabled);
            nextSoundButton.setImageResource(R.drawable.ic_next_off);
            copySoundButton.setEnabled(enabled);
            copySoundButton.setImageResource(R.drawable.ic_remove_off);
            copyBlockButton.setEnabled(enabled);
            copyBlockButton.setImageResource(R.drawable.ic_remove_off);
        }
    }

    /**
     * Requires a running countdown; playTimer is set to null so the next record tap starts a new
     * one.
     */
    private void stopCountdown() {
        recordButton.setImageResource(R.drawable.ic_record);
        playTimer.cancel();
        playTimer = null;
    }

    /**
     * A fixed-duration setting loads blinkCount with that length. Ticks come every 800 ms after a
     * 200 ms delay and each hops to the UI thread. Ticks 1 to 3 beep and show 3, 2, 1; the fourth,
     * at about 2600 ms, cancels the timer and calls startRecording.
     */
    private void startCountdown() {
        if (staticDuration)
            blinkCount = staticDurationTime;
        else
            blinkCount = 0;
        playTimer = new Timer();
        // A one-element array so the anonymous tasks can change the counter.
        final byte[] countdown = {3};
        blinkTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (countdown[0]) {
                            case 0:
                                readyToRecord = Boolean.FALSE;
                                countdown[0] = 3;
                                playTimer.cancel();
                                playTimer = null;
                                startRecording();
                                break;
                            case 1:
                                playBeep();
                                recordButton.setImageResource(R.drawable.ic_countdown_1);
                                countdown[0]--;
                                break;
                            case 2:
                                playBeep();
                                recordButton.setImageResource(R.drawable.ic_countdown_2);
                                countdown[0]--;
                                break;
                            case 3:
                                countdown[0]--;
                                playBeep();
                                recordButton.setImageResource(R.drawable.ic_countdown_3);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        };
        playTimer.schedule(blinkTask, 200L, 800L);
    }

    /**
     * Outside the tutorial each counted action also re-evaluates ad visibility.
     */
    private void countAction() {
        if (!hasProject)
            updateAdVisibility();
        if (actionCount == 200) {
            new AlertDialog.Builder(this).setTitle(R.string.rate_title).setMessage(R.string.rate_message)
                    .setPositiveButton(R.string.rate_positive, null).setNegativeButton(R.string.rate_negative, null)
                    .setNeutralButton(R.string.rate_neutral, null).show();
            actionCount = 0;
        }
        actionCount++;
    }

    /**
     * Cancelable project menu: positive starts a new project, neutral opens the picker and
     * negative opens the import/export dialog.
     */
    private void showProjectMenuDialog() {
        dialogBuilder = new AlertDialog.Builder(instance);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setTitle(R.string.failureSaveTitle);
        dialogBuilder.setMessage(R.string.failureSaveMessage);
        dialogBuilder.setPositiveButton(R.string.failureSavePositiveButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showNewProjectDialog(false);
            }
        });
        dialogBuilder.setNeutralButton(R.string.failureSaveNegativeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openProjectPicker();
            }
        });
        dialogBuilder.setNegativeButton(R.string.failureSaveCancelButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showImportDialog();
            }
        });
        dialogBuilder.show();
    }

    /**
     * Copies the armed sound's WAV into the selected block with "c" added to its name. Sound2
     * becomes Sound2c; if Sound2c.wav exists, generateSoundName gives Sound2c1 when that is free.
     */
    private void copySelectedSound() {
        try {
            if (soundToCopy != null) {
                // A missing source file disarms the copy and shows a toast instead.
                if (new File(soundToCopy.wavPath).exists()) {
                    refreshSelection();
                    // The same four-sound limit as a recorded take applies to copies.
                    if (!networkState.hasChecked() && soundAdapter.items.size() >= 4) {
                        showLimitDialog();
                        return;
                    }
                    String folder = blockAdapter.getTrack(selectedBlockIndex).folderPath + "/Sounds";
                    // As in startRecording, the file goes beside the label: a journaled block rename
                    // moves folderPath ahead of the folder on disk until the journal is applied.
                    String blockLabel = blockAdapter.getTrack(selectedBlockIndex).label;
                    String soundsFolder = blockLabel.substring(0, blockLabel.lastIndexOf("/")) + "/Sounds";
                    String soundName = soundToCopy.name + "c";
                    if (fileExists(soundsFolder + "/" + soundName + ".wav"))
                        soundName = generateSoundName(soundName, ".wav", soundsFolder);
                    String wavPath = soundsFolder + "/" + soundName + ".wav";
                    Segment copy = new Segment(soundName, wavPath, folder, soundToCopy.volume, false, soundToCopy.duration);
                    copyFile(new File(soundToCopy.wavPath), new File(wavPath));
                    soundAdapter.items.add(copy);
                    soundAdapter.notifyDataSetChanged();
                    // The block is saved in the background before the copy is persisted the same
                    // way as a new take.
                    startBlockTask(null);
                    String entry = "";
                    if (saveToProjectFile)
                        entry = ChangeJournal.serializeTrack(copy);
                    String label = blockAdapter.tracks.get(selectedBlockIndex).label;
                    if (saveToProjectFile) {
                        ChangeJournal.writeFile(new File(label), entry, true);
                        return;
                    }
                    ChangeJournal.recordSound(copy, true);
                    return;
                }
                soundToCopy = null;
                updateSoundButton();
                showToastRes(instance, R.string.fileNotFound);
            }
        } catch (IOException e) {
        }
    }

    /**
     * Duplicates the armed block under a "c" name, copying its Sounds folder, .bbbi, WAV and each
     * listed sound, and adds it as the selected block. Drums becomes Drumsc; if Drumsc exists,
     * generateUniqueName gives Drumsc1 when that is free.
     */
    private void copySelectedBlock() {
        try {
            if (blockToCopy != null) {
                if (new File(blockToCopy.folderPath).exists()) {
                    if (!networkState.hasChecked() && blockAdapter.tracks.size() >= 5) {
                        showLimitDialog();
                        return;
                    }
                    refreshSelection();
                    String blockName = blockToCopy.name + "c";
                    if (fileExists(baseDirectory + "/" + recorder.projectName + "/" + blockName))
                        blockName = generateUniqueName(blockName, baseDirectory + "/" + recorder.projectName + "/" + blockName);
                    prepareProjectDirs(blockName);
                    String wavPath = blockDir + "/" + blockName + ".wav";
                    String labelPath = blockDir + "/" + blockName + ".bbbi";
                    RecordingTrack block = new RecordingTrack(blockName, wavPath, labelPath, blockDir, blockToCopy.volume, false, 0);
                    block.dirty = true;
                    List<Segment> sounds = blockToCopy.sourceList.items;
                    // addBlock selects the copy and replaces soundAdapter, so the sounds added
                    // below go to the copy's list.
                    addBlock(block);
                    blockAdapter.notifyDataSetChanged();
                    File soundsFolder = new File(blockToCopy.folderPath + "/Sounds");
                    if (!new File(block.folderPath + "/Sounds").exists())
                        new File(block.folderPath + "/Sounds").mkdirs();
                    if (soundsFolder.isDirectory()) {
                        for (File source : soundsFolder.listFiles()) {
                            File target = new File(block.folderPath + "/Sounds/" + source.getName());
                            if (!target.exists())
                                target.createNewFile();
                            copyFile(source, target);
                        }
                    }
                    // prepareProjectDirs has already made an empty .bbbi for the copy, so the
                    // original's label is copied over it.
                    if (new File(blockToCopy.label).exists()) {
                        if (!new File(block.label).exists())
                            new File(block.label).createNewFile();
                        else
                            copyFile(new File(blockToCopy.label), new File(block.label));
                    }
                    if (new File(blockToCopy.wavPath).exists()) {
                        if (!new File(block.wavPath).exists())
                            new File(block.wavPath).createNewFile();
                        copyFile(new File(blockToCopy.wavPath), new File(block.wavPath));
                    }
                    if (!saveToProjectFile)
                        ChangeJournal.recordBlock(block, true);
                    // Each listed sound is rebuilt under the copy's Sounds folder with volume and
                    // duration carried over; a file already copied with the folder is overwritten
                    // from the original's wavPath.
                    for (Segment original : sounds) {
                        Segment sound = new Segment(original.name, original.wavPath, block.folderPath + "/Sounds", original.volume, false, original.duration);
                        sound.wavPath = sound.folderPath + "/" + sound.name + ".wav";
                        // A rename kept only in the journal leaves the original's file under its
                        // old name, so the copy takes it from the original's wavPath.
                        copyFile(new File(original.wavPath), new File(sound.wavPath));
                        if (!saveToProjectFile)
                            ChangeJournal.recordSound(sound, true);
                        soundAdapter.items.add(sound);
                    }
                    soundAdapter.notifyDataSetChanged();
                    // With auto-save the copy's .bbbi is rewritten from its in-memory list, then
                    // the block entry is appended to the .pbbi.
                    if (saveToProjectFile)
                        ChangeJournal.writeFile(new File(block.label), ChangeJournal.serializeFolderAt(selectedBlockIndex), false);
                    if (saveToProjectFile)
                        ChangeJournal.writeFile(new File(projectFilePath), ChangeJournal.serializeFolder(block), true);
                    return;
                }
                blockToCopy = null;
                updateBlockButton();
                showToastRes(instance, R.string.fileNotFound);
            }
        } catch (IOException e) {
        }
    }

    /**
     * Only folder paths change: the block's from its new name and each sound's from blockName.
     * wavPath and label still point at the old files, which is why startRecording and
     * copySelectedSound place files beside the label.
     */
    private void updateBlockPaths(String blockName) {
        activeBlock.folderPath = baseDirectory + "/" + recorder.projectName + "/" + activeBlock.name;
        for (int i = 0; i < activeBlock.sourceList.getCount(); i++) {
            activeBlock.sourceList.itemAt(i).folderPath = baseDirectory + "/" + recorder.projectName + "/" + blockName + "/Sounds";
        }
    }

    private void hideKeyboard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void openProjectPicker() {
        startActivityForResult(OpenFileActivity.createIntent(true, this), requestOpenProject);
    }

    /**
     * Each beep gets its own MediaPlayer, released when playback completes.
     */
    private void playBeep() {
        if (!muted) {
            MediaPlayer beep = MediaPlayer.create(this, R.raw.beep);
            beep.setOnCompletionListener(MediaPlayer::release);
            beep.start();
        }
    }

    private void startRecording() {
        // -1 means no fixed length; the stop delay then depends on the hasChecked flag.
        int duration = staticDuration ? staticDurationTime : -1;
        String folder = blockAdapter.getTrack(selectedBlockIndex).folderPath + "/Sounds";
        String label = blockAdapter.getTrack(selectedBlockIndex).label;
        // Files go beside the block's label: "P/Block1/Block1.bbbi" gives
        // "P/Block1/Sounds/SoundN.wav", with SoundN the first free name.
        String blockPath = label.substring(0, label.lastIndexOf("/"));
        soundsDir = blockPath + "/Sounds";
        String soundName;
        if (fileExists(blockPath + "/Sounds/Sound1.wav"))
            soundName = generateSoundName("Sound", ".wav", blockPath + "/Sounds");
        else
            soundName = "Sound1";
        String wavPath = blockPath + "/Sounds/" + soundName + ".wav";
        recordingSound = new Segment(soundName, wavPath, folder, 100, false, duration);
        Segment sound = recordingSound;
        sound.button = recordButton;
        if (!sound.recording) {
            // Unless playing during recording is on, a playing active block is stopped before the
            // take.
            if (!playDuringRecord && activeBlock != null && activeBlock.playing)
                activeBlock.stop();
            Segment target = recordingSound;
            boolean premium = networkState.hasChecked();
            // With a fixed length of 6000 the stop delay is 6075; without one it is 30075 when the
            // hasChecked flag is set, else 6075.
            try {
                // recording limit in milliseconds, with a small margin
                if (target.duration != -1)
                    target.audioRecorder.stopDelay = target.duration + 75;
                else if (premium)
                    target.audioRecorder.stopDelay = 30075;
                else
                    target.audioRecorder.stopDelay = 6075;
                target.recording = true;
                if (target.button != null) {
                    // A fixed-length take cannot be stopped by a tap: the button is disabled with
                    // the stop-off icon. Otherwise it shows stop so the next tap ends the take.
                    if (target.duration != -1) {
                        target.button.setImageResource(R.drawable.ic_stop_off);
                        target.button.setEnabled(false);
                    } else {
                        target.button.setImageResource(R.drawable.ic_stop);
                    }
                }
                WavRecorder wav = target.audioRecorder;
                try {
                    // Preparation: only a recorder still INITIALIZING can become READY; any other
                    // state is released and marked ERROR.
                    if (wav.state == RecorderState.INITIALIZING) {
                        if (wav.uncompressed) {
                            if ((wav.audioRecord.getState() == 1) & (wav.filePath != null)) {
                                // WAV header, sizes are filled in when recording stops
                                wav.randomAccessWriter = new RandomAccessFile(wav.filePath, "rw");
                                // Truncates any previous file; the RIFF size at byte 4 and the
                                // data size at byte 40 start as 0.
                                wav.randomAccessWriter.setLength(0L);
                                wav.randomAccessWriter.writeBytes("RIFF");
                                wav.randomAccessWriter.writeInt(0);
                                wav.randomAccessWriter.writeBytes("WAVE");
                                wav.randomAccessWriter.writeBytes("fmt ");
                                // RandomAccessFile writes big-endian, so reverseBytes stores each
                                // field little-endian as WAV requires.
                                wav.randomAccessWriter.writeInt(Integer.reverseBytes(16));
                                wav.randomAccessWriter.writeShort(Short.reverseBytes((short) 1));
                                wav.randomAccessWriter.writeShort(Short.reverseBytes(wav.channels));
                                wav.randomAccessWriter.writeInt(Integer.reverseBytes(wav.sampleRate));
                                // Byte rate is sampleRate × bitsPerSample × channels / 8; 44100
                                // Hz, 16-bit mono gives 88200.
                                wav.randomAccessWriter.writeInt(Integer.reverseBytes(wav.sampleRate * wav.bitsPerSample * wav.channels / 8));
                                // Block align is channels × bitsPerSample / 8; 16-bit mono gives
                                // 2.
                                wav.randomAccessWriter.writeShort(Short.reverseBytes((short) (wav.channels * wav.bitsPerSample / 8)));
                                wav.randomAccessWriter.writeShort(Short.reverseBytes(wav.bitsPerSample));
                                wav.randomAccessWriter.writeBytes("data");
                                wav.randomAccessWriter.writeInt(0);
                                // One frame period of bytes: a framePeriod of 1000 at 16-bit mono
                                // gives 2000.
                                wav.buffer = new byte[wav.framePeriod * wav.bitsPerSample / 8 * wav.channels];
                                wav.state = RecorderState.READY;
                            } else {
                                WavRecorder.class.getName();
                                wav.state = RecorderState.ERROR;
                            }
                        } else {
                            wav.mediaRecorder.prepare();
                            wav.state = RecorderState.READY;
                        }
                    } else {
                        WavRecorder.class.getName();
                        wav.release();
                        wav.state = RecorderState.ERROR;
                    }
                } catch (Exception e) {
                    if (e.getMessage() != null) {
                        WavRecorder.class.getName();
                        e.getMessage();
                    } else {
                        WavRecorder.class.getName();
                    }
                    wav.state = RecorderState.ERROR;
                }
                // Start: only a READY recorder begins capturing; any other state ends as ERROR.
                WavRecorder started = target.audioRecorder;
                if (started.state == RecorderState.READY) {
                    if (started.uncompressed) {
                        started.stopTask = new WavRecorder.StopTask(started);
                        started.payloadSize = 0;
                        started.audioRecord.startRecording();
                        if (started.stopDelay != -1) {
                            // The stop task is posted stopDelay ms ahead, so an uncompressed take
                            // ends on its own at the limit.
                            started.handler.postDelayed(started.stopTask, started.stopDelay);
                        }
                        started.audioRecord.read(started.buffer, 0, started.buffer.length);
                    } else {
                        started.mediaRecorder.start();
                    }
                    started.state = RecorderState.RECORDING;
                } else {
                    WavRecorder.class.getName();
                    started.state = RecorderState.ERROR;
                }
            } catch (Exception e) {
            }
            isRecording = true;
            nameEdit.setEnabled(false);
            // The selected block is flagged dirty for its next save.
            markSelectedDirty();
        }
        if (tipPopup != null && tipPopup.isShown()) {
            tipPopup.hide();
        }
    }

    /**
     * importing is TRUE during replay, so addSoundFromParts, removeSound and applySoundRename
     * route entries to the block matching their folder. It is reset to FALSE afterwards. An empty
     * result gets a first block, every block is saved in the background, and the last block is
     * selected.
     */
    private void applyChanges(boolean fromImport) {
        importing = Boolean.TRUE;
        try {
            ChangeJournal.replayChanges(true, fromImport);
            blockAdapter.notifyDataSetChanged();
            saveAndDeleteChangeFile();
        } catch (Exception e) {
        }
        if (blockAdapter.getCount() == 0)
            newButton.performClick();
        for (RecordingTrack block : blockAdapter.tracks) {
            startBlockTask(block);
        }
        importing = Boolean.FALSE;
        // refreshSelection must follow so soundAdapter points at the selected block's list rather
        // than one from before the replay.
        selectedBlockIndex = blockAdapter.getCount() - 1;
        refreshSelection();
        blockAdapter.notifyDataSetChanged();
        soundAdapter.notifyDataSetChanged();
    }

    /**
     * Mixes first and returns silently on IOException; otherwise asks the system to create a
     * document named after the project WAV, which onActivityResult fills under requestExport.
     */
    private void exportWav() {
        try {
            recorder.mixDown();
        } catch (IOException e) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_TITLE, new File(recorder.wavPath).getName());
        startActivityForResult(intent, requestExport);
    }

    /**
     * Positive saves settings when auto-saving, otherwise replays the journal as an import;
     * negative exports the mixed WAV.
     */
    private void showImportDialog() {
        dialogBuilder = new AlertDialog.Builder(instance);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setTitle(R.string.import_dialog_title);
        dialogBuilder.setMessage(R.string.import_dialog_message);
        dialogBuilder.setPositiveButton(R.string.import_dialog_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (saveToProjectFile) {
                    ChangeJournal.saveSettings(true);
                    return;
                }
                applyChanges(true);
            }
        });
        dialogBuilder.setNegativeButton(R.string.import_dialog_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exportWav();
            }
        });
        dialogBuilder.setCancelable(true);
        dialogBuilder.show();
    }

    /**
     * Like applyChanges but replays with both flags false and neither saves each block nor
     * reselects; importing is still TRUE during the replay, so the handlers route entries by
     * folder.
     */
    private void discardChanges() {
        importing = Boolean.TRUE;
        try {
            ChangeJournal.replayChanges(false, false);
            blockAdapter.notifyDataSetChanged();
            saveAndDeleteChangeFile();
        } catch (Exception e) {
        }
        if (blockAdapter.getCount() == 0)
            newButton.performClick();
        importing = Boolean.FALSE;
    }

    private void onError(Throwable p1) {
    }

}
