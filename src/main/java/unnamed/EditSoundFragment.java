/*
 * Runs the audio trim screen, keeping two time fields, a waveform view and two draggable markers
 * in step with the presenter. Touches, flings, zoom and marker drags change the shared fields
 * scrollOffset, scrollTarget and flingVelocity and then call presenter.requestUpdate. updateWave
 * moves the offset one step toward its target and passes it to the wave view through applyRange.
 * onFrameDrawn requests another update while the target is unreached, playback runs or a fling is
 * active. Loading starts in onViewsBound, which must run first because it creates the handler;
 * loadWaveform later attaches the sound file and resets scroll state.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.privotro.app.view.MarkerView;
import com.privotro.app.view.wave.PlaybackWaveView;

public class EditSoundFragment
        extends ScreenFragment<AudioEditorContract, EditorToolbarComponent>
        implements WaveEditView, MarkerListener, PlaybackController {
    /**
     * Marks marker and wave sizes not yet measured. placeStartMarker and placeEndMarker re-read
     * any value still zero or below.
     */
    private static final int NOT_SET = -1;
    /**
     * Set only through setPlaying. It picks the play icon and decides whether rewind is enabled.
     */
    private boolean playing = false;
    /**
     * Cached marker visibility, so setVisibility is only called when the state actually flips.
     */
    private boolean startMarkerVisible = true;
    private boolean endMarkerVisible = true;
    /**
     * Marker widths, half-width offsets and the wave width are read from the views the first time
     * a placement sees them laid out. A view that is not laid out yet reports 0, so the value
     * stays unset and is read again on the next call.
     */
    private int startMarkerWidth = NOT_SET;
    private int startMarkerOffset = NOT_SET;
    private int endMarkerWidth = NOT_SET;
    private int endMarkerOffset = NOT_SET;
    private int waveWidth = NOT_SET;
    PlaybackWaveView waveView;
    private EditSoundHost host;
    private EditText startEdit;
    private EditText endEdit;
    private TextView durationText;
    private ImageView playButton;
    private ImageView rewindButton;
    private MarkerView startMarker;
    private MarkerView endMarker;
    private ProgressDialog progressDialog;
    /**
     * dragging makes updateWave skip scroll stepping and makes setScrollTarget ignore new targets.
     * draggingMarker is passed to applyRange together with cursorFollows.
     */
    private boolean dragging, draggingMarker, scrolling;
    /**
     * Anchors captured when a touch starts; later moves are measured as a distance from them.
     */
    private float dragStartX;
    private int dragStartMarkerPos, dragEndMarkerPos;
    private int dragStartOffset;
    /**
     * scrollOffset is the offset applied to the wave. scrollTarget is where updateWave eases it
     * when no fling is active.
     */
    private int scrollOffset, scrollTarget;
    /**
     * Signed. onFling sets it, updateWave adds velocity/30 to the offset on each step and moves it
     * 80 toward zero, and a touch-down or zoom clears it.
     */
    private int flingVelocity;
    /**
     * Refreshed in onFrameDrawn. Until the first frame it is 0, so centering math subtracts
     * nothing.
     */
    private int measuredWaveWidth;
    private SimpleTextWatcher startTextWatcher, endTextWatcher;
    private float density;
    private Handler handler;

    /**
     * The path is stored under key_file_path, the same key readArguments reads back.
     */
    public static EditSoundFragment newInstance(String editFilePath) {

        EditSoundFragment fragment = new EditSoundFragment();

        Bundle arguments = new Bundle();
        arguments.putString("key_file_path", editFilePath);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public final AnalyticsEvent getScreenEvent() {
        return ScreenNames.SCREEN_EDIT_SOUND;
    }

    @Override
    public final void readArguments(Bundle bundle) {
        presenter.setFilePath(bundle.getString("key_file_path"));
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);

        startEdit = view.findViewById(R.id.start_edit);
        endEdit = view.findViewById(R.id.end_edit);
        durationText = view.findViewById(R.id.labelseconds);
        playButton = view.findViewById(R.id.zoom_in_button);
        rewindButton = view.findViewById(R.id.zoom_out_button);

        waveView = view.findViewById(R.id.waveform);

        startMarker = view.findViewById(R.id.startmarker);
        endMarker = view.findViewById(R.id.endmarker);

        // The views with ids zoom_in_button and zoom_out_button act as the play and rewind
        // controls.
        clicked(view, R.id.zoom_in_button, this::onPlayClicked);
        clicked(view, R.id.zoom_out_button, this::onRewindClicked);

        // The cast requires the attached context to be an Activity. The density is kept for
        // loadWaveform.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;

        // Converts typed seconds into a wave position. For example, "-2" parses to -2 and is
        // clamped to 0, so the selection starts at position 0 and the presenter is told the range
        // changed.
        startTextWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextEdited(String s) {
                // Do nothing if the field is empty
                if (TextUtils.isEmpty(s)) {
                    return;
                }

                // Parse double
                double startTime;
                try {
                    // Text that does not parse, such as "1.2.3", returns here and leaves the
                    // selection unchanged.
                    startTime = Double.parseDouble(s);
                } catch (NumberFormatException e) {
                    return;
                }

                // Clamp negative start time to zero
                if (startTime < 0) {
                    startTime = 0;
                }

                // Update views
                waveView.setSelectionStart(waveView.secondsToPosition(startTime));

                presenter.onRangeEdited();
            }
        };

        // Follows the same flow as the start watcher but applies no lower clamp before converting
        // seconds to a position.
        endTextWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextEdited(String s) {
                // Do nothing if the field is empty
                if (TextUtils.isEmpty(s)) {
                    return;
                }

                // Parse double
                double endTime;
                try {
                    endTime = Double.parseDouble(s);
                } catch (NumberFormatException e) {
                    return;
                }

                // Update the UI
                waveView.setSelectionEnd(waveView.secondsToPosition(endTime));

                presenter.onRangeEdited();
            }
        };

        // The watchers are attached after the fields are bound. showStartTime and showEndTime
        // detach them while writing text from code.
        startEdit.addTextChangedListener(startTextWatcher);
        endEdit.addTextChangedListener(endTextWatcher);
        waveView.setListener(this);

        startMarker.setListener(this);
        startMarker.setFocusable(true);
        startMarker.setFocusableInTouchMode(true);
        startMarker.setImageAlpha(255);

        endMarker.setListener(this);
        endMarker.setFocusable(true);
        endMarker.setFocusableInTouchMode(true);
        endMarker.setImageAlpha(255);
    }

    @Override
    public final void attachContext(Context context) {
        super.attachContext(context);
        // host is only assigned when the context implements EditSoundHost.
        if (context instanceof EditSoundHost) {
            host = (EditSoundHost) context;
        }
    }

    @Override
    public final void setupToolbar() {
        EditorToolbar toolbar = toolbarHost.getHolder();
        // This loading title stays until loadWaveform replaces it with R.string.edit.
        toolbar.setTitle(R.string.decoding_file);
        toolbar.showLeftAction();
        toolbar.setRightVisible(true);
    }

    @Override
    public final void onLeftAction() {
        host.cancel();
    }

    @Override
    public final void onViewsBound() {
        // The handler is created here. onFileLoaded, onMarkerFocused and onDestroyView use it, so
        // onViewsBound must run before them.
        handler = new Handler();
        scrolling = false;
        // Applies the initial not-playing state: the play icon is shown and rewind is disabled and
        // dimmed.
        updateButtons();

        // If the presenter holds no sound file, it prepares and loads one behind a progress
        // dialog. Otherwise only the waveform is rebuilt, posted so it runs after this method
        // returns.
        if (presenter.getSoundFile() == null) {
            presenter.prepareFile();

            // The dialog is indeterminate, cannot be cancelled and has its number and percent
            // formats cleared. loadWaveform, onLoadFailed or onDestroyView dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(true);
            progressDialog.setTitle(R.string.progress_dialog_loading);
            progressDialog.setCancelable(false);
            progressDialog.setProgressNumberFormat(null);
            progressDialog.setProgressPercentFormat(null);
            progressDialog.show();

            // Called after the dialog is shown. onFileLoaded and onLoadFailed are this view's
            // callbacks for the outcome.
            presenter.loadFile();
        } else {
            handler.post(this::loadWaveform);
        }
    }

    @Override
    public final void setPlaying(boolean isPlaying) {
        // Returning early on an unchanged state avoids replaying the button animation.
        if (playing == isPlaying) {
            return;
        }
        playing = isPlaying;
        updateButtons();
    }

    @Override
    public final void onSaveResult(boolean saved) {
        host.finishWithResult(saved);
    }

    @Override
    public final void scrollToPosition(int position) {
        // The position is converted from milliseconds to pixels. For example, pixel 2000 with
        // measuredWaveWidth 1080 gives the target 1460, which setScrollTarget then clamps.
        int pixelsPosition = waveView.millisToPixels(position);
        setCursorPosition(pixelsPosition);
        // measuredWaveWidth is set in onFrameDrawn, so subtracting
        // half of it centers the position in the view.
        setScrollTarget(pixelsPosition - measuredWaveWidth / 2);
    }

    @Override
    public final int getStartPosition() {
        return waveView.minValue;
    }

    @Override
    public final int getEndPosition() {
        return waveView.maxValue;
    }

    @Override
    public final double getEndTime() {
        // Converts the wave's largest pixel position into a time.
        return waveView.pixelsToTime(waveView.getMaxPosition());
    }

    @Override
    public final int secondsToFrames(double seconds) {
        return waveView.secondsToFrames(seconds);
    }

    @Override
    public final void setCursorPosition(int cursorPosition) {
        waveView.cursorPosition = cursorPosition;
        // A stop from the play button draws nothing else, so the cursor line is redrawn here.
        waveView.invalidate();
    }

    @Override
    public final void updateWave(boolean cursorChanged, boolean cursorFollows) {
        // Scroll stepping pauses while a finger is down, a pinch is scaling or a zoom animates,
        // but the range is still applied below.
        if (!dragging && !waveView.isScaling && !waveView.isAnimating()) {
            // Fling step. For example, velocity 900 moves the offset by 30 and leaves 820; the
            // next step moves it by 27.
            if (flingVelocity != 0) {
                final int FLING_ACCEL = 80;

                scrollOffset += flingVelocity / 30;
                int maxPos = waveView.getMaxPosition();
                // The center of the view may not pass the wave's maximum position, and the offset
                // may not go below 0. Reaching either edge ends the fling.
                if (scrollOffset + measuredWaveWidth / 2 > maxPos) {
                    scrollOffset = maxPos - measuredWaveWidth / 2;
                    flingVelocity = 0;
                }
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                    flingVelocity = 0;
                }
                // The target follows the fling, so no easing back happens once the fling stops.
                scrollTarget = scrollOffset;

                // Decays toward zero without crossing it. For example, -50 becomes min(0, 30) = 0.
                if (flingVelocity > 0) {
                    flingVelocity = Math.max(0, flingVelocity - FLING_ACCEL);
                } else {
                    flingVelocity = Math.min(0, flingVelocity + FLING_ACCEL);
                }
            } else {
                // Eases by a tenth of the remaining distance. For example, a delta of 450 moves
                // 45. A delta of 10 or less, 10 included, moves 1 pixel at a time.
                int delta = scrollTarget - scrollOffset;

                if (delta > 10) {
                    scrollOffset += delta / 10;
                } else if (delta > 0) {
                    scrollOffset += 1;
                } else if (delta < -10) {
                    scrollOffset += delta / 10;
                } else if (delta < 0) {
                    scrollOffset -= 1;
                }
            }
        }

        // applyRange reports whether the offset changed. Together with cursorChanged this decides
        // whether to redraw, and no redraw is issued while the wave animates.
        boolean isOffsetUpdated = waveView.applyRange(waveView.leftBound, waveView.rightBound,
                scrollOffset, draggingMarker || cursorFollows);

        if (cursorChanged || isOffsetUpdated) {
            if (!waveView.isAnimating()) {
                waveView.invalidate();
            }
        }

        // Read back, so scrollOffset matches what the wave view holds after applyRange.
        scrollOffset = waveView.getOffset();
    }

    @Override
    public final void placeStartMarker(int leftPosition, int rightPosition) {
        if (startMarkerWidth <= 0) {
            startMarkerWidth = startMarker.getWidth();
        }
        if (waveWidth <= 0) {
            waveWidth = waveView.getWidth();
        }
        if (startMarkerOffset <= 0 && startMarkerWidth > 0) {
            startMarkerOffset = startMarkerWidth / 2;
        }

        // Leading edge
        int leadingEdgeMargin = rightPosition - leftPosition - startMarkerOffset;
        if (leadingEdgeMargin + startMarkerWidth < 0) {
            if (startMarkerVisible) {
                startMarkerVisible = false;
                startMarker.setVisibility(View.INVISIBLE);
            }
            leadingEdgeMargin = -startMarkerWidth;
        } else if (!startMarkerVisible) {
            startMarkerVisible = true;
            startMarker.setVisibility(View.VISIBLE);
        }
        FrameLayout.LayoutParams startFrame =
                (FrameLayout.LayoutParams) startMarker.getLayoutParams();
        // Layout params are only reassigned when the margin changes, because setLayoutParams
        // requests a new layout pass.
        if (startFrame.leftMargin != leadingEdgeMargin) {
            startFrame.leftMargin = leadingEdgeMargin;
            startMarker.setLayoutParams(startFrame);
        }
    }

    @Override
    public final void placeEndMarker(int leftPosition, int rightPosition) {
        if (endMarkerWidth <= 0) {
            endMarkerWidth = endMarker.getWidth();
        }
        if (waveWidth <= 0) {
            waveWidth = waveView.getWidth();
        }
        if (endMarkerOffset <= 0 && endMarkerWidth > 0) {
            endMarkerOffset = endMarkerWidth / 2;
        }

        // Trailing edge
        int trailingEdgePosition = rightPosition - leftPosition - endMarkerOffset;
        if (trailingEdgePosition >= waveWidth) {
            if (endMarkerVisible) {
                endMarkerVisible = false;
                endMarker.setVisibility(View.INVISIBLE);
            }
            trailingEdgePosition = waveWidth;
        } else if (!endMarkerVisible) {
            endMarkerVisible = true;
            endMarker.setVisibility(View.VISIBLE);
        }
        int trailingEdgeMargin = waveWidth - trailingEdgePosition - endMarkerWidth;
        FrameLayout.LayoutParams endFrame = (FrameLayout.LayoutParams) endMarker.getLayoutParams();
        if (endFrame.rightMargin != trailingEdgeMargin) {
            endFrame.rightMargin = trailingEdgeMargin;
            endMarker.setLayoutParams(endFrame);
        }
    }

    @Override
    public final void onLoadFailed() {
        progressDialog.dismiss();
        host.finishWithError();
    }

    @Override
    public final void onFileLoaded() {
        // Posted through the handler, so loadWaveform runs on that handler's looper after this
        // callback returns.
        handler.post(this::loadWaveform);
    }

    @Override
    public void onDestroyView() {
        waveView = null;
        // Removes every pending post, so a queued loadWaveform or refreshPresenter cannot reach
        // the view after waveView is nulled.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public final void onFrameDrawn() {
        // Each branch asks for another update, which keeps the scroll, playback or fling loop
        // going frame by frame.
        measuredWaveWidth = waveView.getMeasuredWidth();
        if (scrollTarget != scrollOffset && !scrolling) {
            presenter.requestUpdate();
        } else if (presenter.isPlaying()) {
            presenter.requestUpdate();
        } else if (flingVelocity != 0) {
            presenter.requestUpdate();
        }
    }

    // ---------------------------------------------------------------------------------------
    // section: Touch signal handling
    // ---------------------------------------------------------------------------------------

    @Override
    public final void onTouchDown(float x) {
        // A new touch stops any fling and anchors the drag at the current offset.
        dragging = true;
        dragStartX = x;
        dragStartOffset = scrollOffset;
        flingVelocity = 0;
    }

    @Override
    public final void onZoomAnimationEnd() {
        // After a zoom animation the offset, the target and the drag anchor all match the wave's
        // offset, so easing does not jump.
        scrollTarget = scrollOffset = waveView.getOffset();
        scrollTarget = dragStartOffset = scrollOffset;
        flingVelocity = 0;
    }

    @Override
    public final void onScaleBeginOrEnd() {
        // Pinch start or end clears dragging, so the gesture is not treated as a drag.
        dragging = false;
        scrollTarget = scrollOffset = waveView.getOffset();
        scrollTarget = dragStartOffset = scrollOffset;
        flingVelocity = 0;
    }

    @Override
    public final void onTouchMove(float x) {
        if (!waveView.isAnimating() && !waveView.isScaling) {
            // Moving the finger left scrolls forward. For example, anchor x 600, current x 500 and
            // anchor offset 1000 give 1100, clamped to the wave range.
            scrollOffset = clampPosition((int) (dragStartOffset + (dragStartX - x)));
            if (scrollOffset != waveView.getOffset()) {
                presenter.requestUpdate();
            }
        } else {
            // While the wave is busy, restart the drag from the current position
            scrollOffset = waveView.getOffset();
            dragStartOffset = scrollOffset;
            dragStartX = x;
        }
    }

    @Override
    public final void onTouchUp() {
        dragging = false;
        // Setting the target to the current offset stops easing from continuing after release.
        scrollTarget = scrollOffset;
    }

    @Override
    public final void onFling(float velocity) {
        dragging = false;
        scrollTarget = scrollOffset;
        // Negated, so a leftward fling, which has negative velocity, moves the offset forward. For
        // example, -1500 becomes 1500.
        flingVelocity = (int) (-velocity);
        presenter.requestUpdate();
    }

    @Override
    public final void onZoomIn() {
        // Zoom moves in steps of 0.25 between 0.25 and 6.0, and both the animated and the
        // committed zoom must allow the step. For example, 5.75 can still step to 6.0.
        if (waveView.zoom2 <= 5.75F && waveView.committedZoom <= 5.75F) {
            waveView.committedZoom += .25;
            waveView.animateZoom(waveView.committedZoom);
        }
        scrollTarget = scrollOffset = waveView.getOffset();
        presenter.requestUpdate();
    }

    @Override
    public final void onZoomOut() {
        // For example, 0.5 steps down to 0.25, while 0.25 does not change. The offsets are
        // resynced either way.
        if (waveView.zoom2 > 0.25F && waveView.committedZoom > 0.25F) {
            waveView.committedZoom -= .25;
            waveView.animateZoom(waveView.committedZoom);
        }
        scrollTarget = scrollOffset = waveView.getOffset();
        presenter.requestUpdate();
    }

    @Override
    public final void showEndTime(float seconds) {
        // Text in a field the user is editing is not overwritten.
        if (endEdit.hasFocus()) {
            return;
        }

        // The watcher is detached around setText, so text written from code does not come back
        // through onTextEdited into the presenter.
        endEdit.removeTextChangedListener(endTextWatcher);
        endEdit.setText(String.valueOf(seconds));
        endEdit.addTextChangedListener(endTextWatcher);
    }

    @Override
    public final void showStartTime(float seconds) {
        if (startEdit.hasFocus()) {
            return;
        }
        startEdit.removeTextChangedListener(startTextWatcher);
        startEdit.setText(String.valueOf(seconds));
        startEdit.addTextChangedListener(startTextWatcher);
    }

    @Override
    public final void showLength(float seconds) {
        durationText.setText(getString(R.string.pitch, String.valueOf(seconds)));
    }

    @Override
    public final void onMarkerTouched(float x) {
        // Both bounds are captured, so whichever marker moves is offset from its value at
        // touch-down. dragging blocks scroll targets until the marker is released.
        dragging = true;
        draggingMarker = true;
        dragStartX = x;
        dragStartMarkerPos = waveView.leftBound;
        dragEndMarkerPos = waveView.rightBound;
    }

    @Override
    public final void onMarkerMoved(MarkerView marker, float x) {
        boolean wasChanged;
        // Example: leftBound 300 and a 40 pixel move give 340, clamped to the wave range. The
        // presenter is only told when the wave reports a change.
        float delta = x - dragStartX;

        if (marker == startMarker) {
            int newPos = (int) (dragStartMarkerPos + delta);
            newPos = clampPosition(newPos);
            wasChanged = waveView.setSelectionStart(newPos);

        } else {
            int newPos = (int) (dragEndMarkerPos + delta);
            newPos = clampPosition(newPos);
            wasChanged = waveView.setSelectionEnd(newPos);
        }

        if (wasChanged) {
            presenter.updateSelection();
        }
    }

    @Override
    public final void onMarkerReleased(MarkerView marker) {
        // The flags are cleared before scrollAndRefresh, because setScrollTarget ignores new
        // targets while dragging is true.
        dragging = false;
        draggingMarker = false;
        if (marker == startMarker) {
            scrollAndRefresh(waveView.leftBound - measuredWaveWidth / 2);
        } else {
            scrollAndRefresh(waveView.rightBound - measuredWaveWidth / 2);
        }
    }

    @Override
    public final void onMarkerFocused(MarkerView marker) {
        scrolling = false;
        // Centers the view on the focused marker's bound.
        if (marker == startMarker) {
            setScrollTarget(waveView.leftBound - measuredWaveWidth / 2);
        } else {
            setScrollTarget(waveView.rightBound - measuredWaveWidth / 2);
        }
        // Refreshes 100 ms after focus; onDestroyView cancels this if it is still pending.
        handler.postDelayed(this::refreshPresenter, 100);
    }

    private void refreshPresenter() {
        presenter.requestUpdate();
    }

    /**
     * Attaches the file, resets drag and scroll state to the start, dismisses any dialog and sets
     * the edit title. updateSelection is called last, after the wave has its source.
     */
    protected void loadWaveform() {
        waveView.setAudioSource(presenter.getSoundFile());
        waveView.setDensity(density);

        dragging = false;
        draggingMarker = false;
        scrollOffset = 0;
        scrollTarget = 0;
        flingVelocity = 0;

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        toolbarHost.getHolder().setTitle(R.string.edit);
        presenter.updateSelection();
    }

    private void scrollAndRefresh(int offset) {
        setScrollTarget(offset);
        presenter.requestUpdate();
    }

    /**
     * Keeps a position within [0, getMaxPosition()]. For example, -5 becomes 0, and 900 with a
     * maximum of 800 becomes 800.
     */
    private int clampPosition(int pos) {
        if (pos < 0) {
            return 0;
        }
        return Math.min(pos, waveView.getMaxPosition());
    }

    /**
     * Ignored while dragging. The lower bound is applied last, so a wave shorter than half the
     * view ends at 0; for example, max 300 with measuredWaveWidth 1080 gives -240, then 0.
     */
    private void setScrollTarget(int position) {
        if (dragging) {
            return;
        }

        scrollTarget = position;
        if (scrollTarget + measuredWaveWidth / 2 > waveView.getMaxPosition()) {
            scrollTarget = waveView.getMaxPosition() - measuredWaveWidth / 2;
        }
        if (scrollTarget < 0) {
            scrollTarget = 0;
        }
    }

    /**
     * Animates both buttons and swaps the play icon while playing. Rewind is enabled only while
     * playing and dimmed to 0.3 otherwise.
     */
    private void updateButtons() {
        ViewTransitions.animateViews(playButton, rewindButton);

        playButton.setImageResource(playing ? R.drawable.ic_add_stroke : R.drawable.ic_play_32);
        rewindButton.setEnabled(playing);

        rewindButton.setAlpha(playing ? 1f : 0.3f);
    }

    private void onPlayClicked() {
        presenter.togglePlayback();
    }

    private void onRewindClicked() {
        presenter.rewindToStart();
    }

    @Override
    public final String getScreenName() {
        return "EditSoundFragment";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_edit_sound;
    }

    @Override
    public final void onRightAction() {
        // The selection is saved before the close listener is notified.
        presenter.save();
        if (listener != null) {
            listener.onClose();
        }
    }
}
