/*
 * Loads an audio file into an AudioSource off the main thread, plays the selected range with a
 * MediaPlayer and writes the trimmed selection back over the original file. setFilePath and then
 * prepareFile must run before loadFile or togglePlayback, since both read audioFile, and save
 * needs the source that the load's success callback stores. The synchronized methods share the
 * playing flag and the player field: startPlayer sets them, stopPlayback clears them, and
 * applyState, reached through requestUpdate, stops playback once the player's position reaches
 * endPosition. The view supplies the range in milliseconds and is told of playback and load
 * results.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public final class AudioEditorPresenter extends FragmentPresenter<WaveEditView> implements AudioEditorContract {

    private AudioSource source;
    private File audioFile;
    private String path;
    private MediaPlayer player;
    /**
     * True only from startPlayer until stopPlayback; applyState checks this field, not its own
     * parameter, to decide whether to read the player.
     */
    private boolean playing = false;
    private int startPosition;
    /**
     * Range bounds in milliseconds, read from the view when playback starts or rewinds; applyState
     * ends playback at endPosition.
     */
    private int endPosition;

    AudioEditorPresenter(WaveEditView view) {
        super(view);
    }

    @Override public final void setFilePath(String path) {
        this.path = path;
    }

    @Override public final boolean isPlaying() {
        return playing;
    }

    @Override public final void prepareFile() {
        // Must follow setFilePath: with a null path the File constructor throws
        // NullPointerException.
        audioFile = new File(path);
    }

    @Override public final AudioSource getSoundFile() {
        return source;
    }

    @Override public final synchronized void save() {
        // Playback is stopped first so the player is released before trimToFile deletes and
        // replaces the file it reads.
        if (playing) stopPlayback();

        boolean result = trimToFile();

        AnalyticsEvent event = new AnalyticsEvent("Edit Save");
        event.putData("result", String.valueOf(result));
        trackEvent(event);
        view.onSaveResult(result);
    }

    /**
     * The chain amounts to
     * fromCallable(openFile).subscribeOn(io).observeOn(mainThread).subscribe(onSourceLoaded,
     * onOpenError), and the observer goes to addDisposable so the base class can dispose it.
     */
    @Override public final void loadFile() {
        // Assemble the load chain step by step, subscribe, and hand the observer to the base class
        Callable<AudioSource> callable = this::openFile;
        ObjectHelper.requireNonNull(callable, "callable is null");
        Single<AudioSource> loading = RxJavaPlugins.onAssembly(new SingleFromCallable<>(callable));
        TimeUnit unit = TimeUnit.SECONDS;
        // Only null-checked; nothing is scheduled on it.
        Scheduler timedScheduler = Schedulers.io();
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(timedScheduler, "scheduler is null");
        // The timed operator's amount was lost, so the load runs untimed.
        Single timed = loading;
        Scheduler workScheduler = Schedulers.io();
        ObjectHelper.requireNonNull(workScheduler, "scheduler is null");
        // openFile, and so the file read, runs on an io thread.
        Single scheduled = RxJavaPlugins.onAssembly(new SingleSubscribeOn(timed, workScheduler));
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
        // Results arrive on the main thread, where onSourceLoaded and onOpenError update the view.
        Single observed = RxJavaPlugins.onAssembly(new SingleObserveOn(scheduled, mainScheduler));
        Consumer<AudioSource> onSuccess = this::onSourceLoaded;
        Consumer<Throwable> onError = this::onOpenError;
        ObjectHelper.requireNonNull(onSuccess, "onSuccess is null");
        ObjectHelper.requireNonNull(onError, "onError is null");
        ConsumerSingleObserver<AudioSource> observer = new ConsumerSingleObserver<>(onSuccess, onError);
        observed.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Progress callback for the reload after trimming; returns true for every value and records
     * nothing.
     */
    private static boolean ignoreReloadProgress(double progress) {
        return true;
    }

    /**
     * Progress callback for the initial open, likewise returning true for every value.
     */
    private static boolean ignoreOpenProgress(double progress) {
        return true;
    }

    private AudioSource openFile() throws IOException {
        // An IOException thrown here reaches onOpenError through the Single.
        return AudioSource.load(audioFile.getAbsolutePath(), AudioEditorPresenter::ignoreOpenProgress);
    }

    @Override public final void rewindToStart() {
        // The player is non-null only while playing; rereading the range lets applyState stop at a
        // moved end bound.
        if (!playing) return;

        startPosition = view.getStartPosition();
        endPosition = view.getEndPosition();
        player.seekTo(startPosition);
    }

    @Override public final synchronized void togglePlayback() {
        if (playing) {
            stopPlayback();
            return;
        }

        // stopPlayback releases and nulls the player, so each start after a stop prepares a new
        // one.
        if (player == null) {
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(audioFile.getAbsolutePath());
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.prepare();

                // The field is set only after prepare succeeds; on IOException the local player is
                // released and the field stays null, so the check below returns without starting.
                this.player = player;
            } catch (IOException e) {
                player.release();
            }
        }

        if (player == null) return;

        startPlayer();
    }

    @Override public final synchronized void requestUpdate() {
        applyState(playing, false);
    }

    /**
     * Passes true to the view whatever the playing state; the flag only reaches the view.
     */
    @Override public final synchronized void updateSelection() {
        applyState(true, false);
    }

    @Override public final synchronized void onRangeEdited() {
        // Like requestUpdate, but with reset true for the view.
        applyState(playing, true);
    }

    /**
     * The parameters only go to the view. The position check depends on the field, so a position
     * at or past endPosition stops playback even when requestUpdate or onRangeEdited is the caller.
     */
    private synchronized void applyState(boolean playing, boolean reset) {
        if (this.playing) {
            int position = player.getCurrentPosition();

            // Example: endPosition 5000 and position 5012 stop playback and clear the cursor;
            // position 3000 scrolls the view to 3000.
            if (position >= endPosition) {
                stopPlayback();
            } else {
                view.scrollToPosition(position);
            }
        }

        view.updateWave(playing, reset);
    }

    @Override public final void unbind() {
        // Releases the player before the base class unbinds.
        releasePlayer();
        source = null;
        super.unbind();
    }

    private void onSourceLoaded(AudioSource source) {
        this.source = source;

        view.onFileLoaded();
    }

    private void onOpenError(Throwable e) {
        String message = e.getMessage();
        AnalyticsEvent event = new AnalyticsEvent("Edit Open Error");
        // isEmpty covers both null and empty messages, in which case the event is sent without an
        // error entry.
        if (!TextUtils.isEmpty(message)) event.putData("error", message);
        trackEvent(event);

        view.onLoadFailed();
    }

    /**
     * Writes the selection to path plus .temp, reloads that file, deletes the original and renames
     * the temp file onto it; returns false for a null path, a full or empty selection, or any
     * exception. Example: a 1500 to 4000 ms selection gives 1.5 s and 4.0 s, which the view
     * converts to frames, and endFrame - startFrame frames are kept from startFrame.
     */
    private boolean trimToFile() {
        if (path == null) return false;

        File from = new File(path);
        // Shadows the field; from here path names the temp file.
        String path = this.path + ".temp";
        File to;

        double startTime = (double) view.getStartPosition() / 1000;
        double endTime = (double) view.getEndPosition() / 1000;

        double duration;
        duration = view.getEndTime();

        // If the selection runs from 0 to the full duration, the file is left as it is. The end
        // bound is snapped down to 10 ms, so it may fall short of the duration by that much.
        if (startTime == 0.0 && Math.abs(endTime - duration) < 0.011) return false;
        if (startTime == endTime) return false;

        int startFrame = view.secondsToFrames(startTime);
        int endFrame = view.secondsToFrames(endTime);

        to = new File(path);

        try {
            source.trimTo(to, startFrame, endFrame - startFrame);

            // The result is discarded: the reload acts as a check, and a failure lands in the
            // catch before the original is deleted.
            AudioSource.load(path, AudioEditorPresenter::ignoreReloadProgress);

            if (from.exists()) {
                from.delete();
            }

            if (!to.renameTo(from)) return false;

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    private void notifyState() {
        view.setPlaying(playing);
    }

    private synchronized void stopPlayback() {
        // Leaves player null, which togglePlayback reads as needing a new player; the cursor value
        // -1 goes to the view.
        releasePlayer();

        view.setCursorPosition(-1);

        playing = false;

        notifyState();
    }

    private synchronized void releasePlayer() {
        // Exceptions from stop or release are swallowed and a null player is skipped, so
        // stopPlayback and unbind can call this whether or not a player exists.
        try {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
                player = null;
            }
        } catch (Exception e) {
            /* no-op */
        }
    }

    private synchronized void startPlayer() {
        try {
            startPosition = view.getStartPosition();
            endPosition = view.getEndPosition();

            // Stops playback when the file ends before endPosition is reached.
            player.setOnCompletionListener(this::onCompletion);

            // This is set before requestUpdate() because applyState checks the position only while playing
            // is true.
            playing = true;

            player.seekTo(startPosition);
            player.start();

            requestUpdate();

            notifyState();
            notifyState();

        } catch (Exception e) {
            // Any failure, including in seek or start, stops playback and releases the player.
            stopPlayback();
        }
    }

    private void onCompletion(MediaPlayer mp) {
        stopPlayback();
    }
}
