/*
 * Turns pad taps into SoundPool plays. While a take is recorded it also turns them into the two
 * timing logs, with an optional microphone recording alongside. The record button drives a take:
 * startRecording sets the time marks and starts the one-second timer tick, playPad and
 * closeStretch append to the logs as the marks advance, and endTake closes the last stretch before
 * the keep-take question. playSelectedSong rebuilds the song player whenever the song setting
 * changes, and pausing the song closes its open stretch. saveRecording serialises both logs, with
 * the song setting, into one file named after the take.
 */
package esec.mydrums;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.music.studio.drum.kit.drumset.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * The drum screen: eight pads over a looping background song, and takes recorded in the formats
 * that SingleVideoActivity replays. drumLog holds "gap since the previous tap (or the start),pad
 * code;" per tap; backgroundLog holds "start,end;" per stretch of the song, both measured from the
 * end of the previous stretch (or the start).
 */
@SuppressWarnings("deprecation")
public class InstrumentsActivity extends Activity implements View.OnClickListener {

    /** Pads in the order of their codes 1 to 8, the codes BeatRunnable replays. */
    private static final int[] PAD_IDS = {R.id.tabla1_left, R.id.tabla2_left, R.id.tabla3_left,
            R.id.tabla1_right, R.id.tabla2_right, R.id.tabla3_right, R.id.bottom_middle, R.id.top_left};
    /**
     * Sound for each pad, index for index with PAD_IDS, so code n plays PAD_SOUNDS[n - 1]; for
     * example tabla1_right is code 4 and plays the snare.
     */
    private static final int[] PAD_SOUNDS = {R.raw.tambourine, R.raw.crash2, R.raw.ride, R.raw.snare,
            R.raw.tom2, R.raw.crash1, R.raw.floor, R.raw.tom1};
    /**
     * Request code that onActivityResult matches to recognise a song picked from the device.
     */
    private static final int PICK_SONG = 1;
    private static final long VIBRATE_MS = 40;

    /**
     * Package-visible, like the fields below, so code in the same package, the tests included, can
     * reach the dialogs, the logs and the recorder.
     */
    Dialog keepTakeDialog, enterNameDialog;
    /**
     * Cleared when a take starts, after a save and on reset; entries are appended only while
     * recording is true.
     */
    StringBuilder drumLog = new StringBuilder(), backgroundLog = new StringBuilder();
    MediaRecorder mediaRecorder;
    EditText recordNameField;
    /**
     * Keys of the bundled songs, which are also the names of their raw resources, as
     * playSelectedSong looks them up.
     */
    String[] songKeys;

    private SettingsStore settings;
    private SoundPool soundPool;
    /**
     * Sample ids from soundPool.load, kept at the pad's index, so playPad finds code n's sample at
     * n - 1.
     */
    private final int[] soundIds = new int[PAD_IDS.length];
    private final ImageView[] pads = new ImageView[PAD_IDS.length];
    private Animation zoomAnimation;
    private MediaPlayer songPlayer;
    private ImageView recordButton;
    private TextView timerText;
    private final Handler timerHandler = new Handler();

    /**
     * True from a started take until endTake; playPad and closeStretch log nothing while it is
     * false.
     */
    private boolean recording;
    /** Name of the take's files: the record under Video Records, the audio under Audio Records. */
    private String takeName;
    private File audioFile;
    /**
     * Uptime marks: recordStart for the timer, lastBeatTime as the base of the next tap gap,
     * backgroundMark as the base of the next stretch.
     */
    private long recordStart, lastBeatTime, backgroundMark;
    /** When the open stretch of the song began, or -1 while none is open. */
    private long stretchStart = -1;

    /**
     * Shows the elapsed take time and reposts itself every second until endTake or onDestroy
     * removes it.
     */
    private final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            showTime(SystemClock.uptimeMillis() - recordStart);
            timerHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.drum_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Settings and song keys are loaded before playSelectedSong at the end, which reads both.
        settings = AppSingleton.getInstance().getSettingsStore(this);
        songKeys = getResources().getStringArray(R.array.songs);
        zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        // At most five pad sounds ring at once in the music stream.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        for (int i = 0; i < PAD_IDS.length; i++) {
            pads[i] = (ImageView) findViewById(PAD_IDS[i]);
            pads[i].setOnClickListener(this);
            // Loading is asynchronous, so a pad tapped before its sample is ready may stay silent.
            soundIds[i] = soundPool.load(this, PAD_SOUNDS[i], 1);
        }
        recordButton = (ImageView) findViewById(R.id.record);
        recordButton.setOnClickListener(this);
        timerText = (TextView) findViewById(R.id.timer);
        timerText.setOnClickListener(this);
        findViewById(R.id.song).setOnClickListener(this);

        playSelectedSong();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.record:
                // The same button starts a take and ends it; ending closes the open song stretch
                // before asking whether to keep the take.
                if (recording) {
                    endTake();
                    showKeepTakeDialog();
                } else {
                    startRecording();
                }
                break;
            case R.id.song:
                // While the song plays the button pauses it; otherwise it opens the song list, so
                // a paused song is resumed by picking one again.
                if (songPlayer != null && songPlayer.isPlaying()) {
                    pauseSong();
                } else {
                    showSongDialog();
                }
                break;
            case R.id.timer:
                // The timer can be reset only between takes; during one, tapping it does nothing.
                if (!recording) {
                    Dialog timerDialog = confirmDialog(R.string.reset_timer);
                    timerDialog.findViewById(R.id.confirm_ok).setOnClickListener(new DismissResetListener(this, timerDialog));
                    timerDialog.findViewById(R.id.confirm_cancel).setOnClickListener(new DismissListener(this, timerDialog));
                    timerDialog.show();
                }
                break;
            default:
                // Only the pads reach this branch, so their index 0 to 7 becomes code 1 to 8.
                playPad(Arrays.asList(pads).indexOf(view) + 1);
                break;
        }
    }

    /** Plays pad code 1 to 8 and, while recording, logs the gap since the previous tap. */
    private void playPad(int code) {
        // Full volume on both sides, priority 1, no loop, normal rate.
        soundPool.play(soundIds[code - 1], 1, 1, 1, 0, 1);
        if (settings.isAnimation()) {
            pads[code - 1].startAnimation(zoomAnimation);
        }
        if (settings.isVibrate()) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VIBRATE_MS);
        }
        if (recording) {
            long now = SystemClock.uptimeMillis();
            // Example: a take started at uptime 1000, with taps on tabla1_right at 1300 and
            // top_left at 1500, appends "300,4;200,8;".
            drumLog.append(now - lastBeatTime).append(',').append(code).append(';');
            lastBeatTime = now;
        }
    }

    /**
     * Plays the song setting in a loop: a key of songKeys is its bundled track, any other value a
     * content Uri.
     */
    void playSelectedSong() {
        // The old player is paused first so its open stretch is logged, then released before the
        // new one replaces it.
        if (songPlayer != null) {
            pauseSong();
            songPlayer.release();
            songPlayer = null;
        }
        String song = settings.getBackgroundMusicUri();
        // A bundled key is resolved by name to a raw resource; anything else is taken as a content
        // Uri, such as one picked from the device.
        if (Arrays.asList(songKeys).contains(song)) {
            songPlayer = MediaPlayer.create(this, getResources().getIdentifier(song, "raw", getPackageName()));
        } else {
            songPlayer = new MediaPlayer();
            try {
                songPlayer.setDataSource(this, Uri.parse(song));
                songPlayer.prepare();
            } catch (IOException | RuntimeException e) {
                songPlayer.release();
                songPlayer = null;
                Toast.makeText(this, "We didn't found the background song!", Toast.LENGTH_LONG).show();
                return;
            }
        }
        songPlayer.setLooping(true);
        songPlayer.start();
        // A song started during a take opens a new stretch; closeStretch measures it from
        // backgroundMark.
        if (recording) {
            stretchStart = SystemClock.uptimeMillis();
        }
    }

    private void pauseSong() {
        // Only a playing song has an open stretch to close, so pausing twice logs once.
        if (songPlayer != null && songPlayer.isPlaying()) {
            songPlayer.pause();
            closeStretch();
        }
    }

    /** Logs the open stretch of the song, if any, and starts the next gap from its end. */
    private void closeStretch() {
        // Example: a take starts at 0 with the song playing; a pause at 1000 appends "0,1000;" and
        // moves the mark to 1000; a song started at 1500 and stopped at 2200 appends "500,1200;".
        if (recording && stretchStart >= 0) {
            long now = SystemClock.uptimeMillis();
            backgroundLog.append(stretchStart - backgroundMark).append(',').append(now - backgroundMark).append(';');
            backgroundMark = now;
        }
        // Reset even when nothing was logged, so no stretch outlives the take.
        stretchStart = -1;
    }

    private void showSongDialog() {
        final Dialog songDialog = new Dialog(this);
        songDialog.setTitle(R.string.choose_song);
        songDialog.setContentView(R.layout.song_dialog);
        ListView songList = (ListView) songDialog.findViewById(R.id.song_list);
        songList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, songKeys));
        songList.setOnItemClickListener(new InstrumentPickListener(this, songDialog));
        songDialog.findViewById(R.id.device_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the system picker opens; the choice comes back through
                // onActivityResult with PICK_SONG.
                songDialog.cancel();
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), PICK_SONG);
            }
        });
        songDialog.findViewById(R.id.song_cancel).setOnClickListener(new DismissListener(this, songDialog));
        songDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a Uri, leaves the setting and the song as they are.
        if (requestCode == PICK_SONG && resultCode == RESULT_OK && data != null && data.getData() != null) {
            settings.setBackgroundMusicUri(data.getData());
            playSelectedSong();
        }
    }

    private void startRecording() {
        // The logs are emptied before the microphone starts, so a failed start also leaves them
        // empty.
        drumLog.setLength(0);
        backgroundLog.setLength(0);
        // This wall-clock time names both the record and the audio file of the take.
        takeName = "Drums_" + System.currentTimeMillis();
        // If the microphone is wanted and fails, the take never starts and recording stays false.
        if (settings.isRecordAudioAlso() && !startMicrophone()) {
            return;
        }
        recording = true;
        recordStart = SystemClock.uptimeMillis();
        lastBeatTime = recordStart;
        backgroundMark = recordStart;
        // A song already playing opens a stretch at the take's start, so its first entry begins
        // with 0.
        stretchStart = songPlayer != null && songPlayer.isPlaying() ? recordStart : -1;
        resetTimer();
        // The first tick comes a second in and shows 00:01.
        timerHandler.postDelayed(timerTick, 1000);
        recordButton.setImageResource(R.drawable.ic_stop);
    }

    /** Records the microphone to "Drum Records/Audio Records/<take>.3gpp"; false if it can't. */
    private boolean startMicrophone() {
        // If the folder can't be made, createNewFile throws and the catch below reports it.
        File audioDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Drum Records/Audio Records");
        audioDirectory.mkdirs();
        audioFile = new File(audioDirectory, takeName + ".3gpp");
        try {
            audioFile.createNewFile();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // The output format must be set before the encoder and the file, and prepare must come
            // before start, as MediaRecorder requires.
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Releases the half-set recorder and deletes the empty file before the dialog reports
            // the failure.
            stopMicrophone(false);
            Dialog failedDialog = confirmDialog(R.string.microphone_failed);
            failedDialog.findViewById(R.id.confirm_ok).setOnClickListener(new ClearDismissListener(this, failedDialog));
            failedDialog.findViewById(R.id.confirm_cancel).setVisibility(View.GONE);
            failedDialog.show();
            return false;
        }
    }

    /** Ends the take: logs the open stretch of the song and stops the timer. */
    private void endTake() {
        // closeStretch logs only while recording is true, so it must run before the flag is
        // cleared.
        closeStretch();
        recording = false;
        timerHandler.removeCallbacks(timerTick);
    }

    private void showKeepTakeDialog() {
        keepTakeDialog = confirmDialog(R.string.keep_take);
        keepTakeDialog.findViewById(R.id.confirm_ok).setOnClickListener(new ConfirmListener(this));
        keepTakeDialog.findViewById(R.id.confirm_cancel).setOnClickListener(new CancelListener(this));
        keepTakeDialog.show();
    }

    private Dialog confirmDialog(int message) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);
        // Not cancelable: back does not dismiss it, only its buttons do.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.confirm_message)).setText(message);
        return dialog;
    }

    void showEnterNameDialog() {
        showEnterNameDialog(false);
    }

    /**
     * finishAfter goes to both buttons' listeners; back during a take passes true, and the
     * package-visible overload without it passes false.
     */
    private void showEnterNameDialog(boolean finishAfter) {
        enterNameDialog = new Dialog(this);
        enterNameDialog.setTitle("Enter a name");
        enterNameDialog.setContentView(R.layout.edit_dialog);
        enterNameDialog.setCancelable(false);
        recordNameField = (EditText) enterNameDialog.findViewById(R.id.enter_new_name);
        enterNameDialog.findViewById(R.id.edit_ok).setOnClickListener(new SaveClickListener(this, finishAfter));
        enterNameDialog.findViewById(R.id.edit_cancel).setOnClickListener(new ResetAndFinishListener(this, finishAfter));
        enterNameDialog.show();
    }

    /** Puts the record control back to its look before a take. */
    void resetRecordButton() {
        recordButton.setImageResource(R.drawable.ic_record);
    }

    /** Ends the microphone recording, keeping its file or deleting it. */
    void stopMicrophone(boolean keepFile) {
        if (mediaRecorder != null) {
            try {
                // Runs only when a recorder exists; the file is handled either way below.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop throws when nothing was captured
                e.printStackTrace();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (!keepFile && audioFile != null) {
            audioFile.delete();
        }
        // Cleared even when the file is kept, so a later call can't delete a saved file.
        audioFile = null;
    }

    /** Drops the take. */
    void resetInstruments() {
        drumLog.setLength(0);
        backgroundLog.setLength(0);
        stopPadAnimations();
        resetTimer();
    }

    void resetTimer() {
        showTime(0);
    }

    private void showTime(long millis) {
        // Example: 125000 ms is 125 s, shown as 02:05; minutes are not wrapped, so an hour shows
        // 60:00.
        long seconds = millis / 1000;
        // Locale.US keeps ASCII digits whatever the device language.
        timerText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    /** Stops the pads' zoom. */
    void stopPadAnimations() {
        for (ImageView pad : pads) {
            pad.clearAnimation();
        }
    }

    /** Rewinds the song. */
    void rewindSong() {
        if (songPlayer != null) {
            songPlayer.seekTo(0);
        }
    }

    /** Stops a tap's vibration still running. */
    void cancelVibration() {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).cancel();
    }

    /** Silences the pad sounds still ringing. */
    void silencePads() {
        soundPool.autoPause();
    }

    /** Forgets the take's time marks. */
    void clearTimeMarks() {
        // Zero rather than uptime, so the marks hold no time until startRecording sets them again.
        lastBeatTime = 0;
        backgroundMark = 0;
        stretchStart = -1;
    }

    /**
     * Writes the take as one VideoRecord to "Drum Records/Video Records/<take>", then empties the
     * logs.
     */
    void saveRecording(String name) {
        // Same storage root as the audio file, in a sibling folder.
        File recordDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Drum Records/Video Records");
        recordDirectory.mkdirs();
        VideoRecord record = new VideoRecord();
        // The file and title use the take's name, which ties the record to the audio file of the
        // same name; the entered name goes in path.
        record.title = takeName;
        record.path = name;
        record.date = new Date();
        // category holds the save time, formatted in the device's locale.
        record.category = DateFormat.getDateTimeInstance().format(record.date);
        // artist and album carry the tap log and the song stretches, and genre the song setting to
        // replay under them.
        record.artist = drumLog.toString();
        record.album = backgroundLog.toString();
        record.genre = settings.getBackgroundMusicUri();
        record.favourite = false;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(recordDirectory, takeName)))) {
            out.writeObject(record);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Problem while saving the recording", Toast.LENGTH_LONG).show();
        }
        // Emptied even when the write failed, so the take is gone either way.
        drumLog.setLength(0);
        backgroundLog.setLength(0);
    }

    /** Back while recording ends the take and asks for its name; either answer closes the screen. */
    @Override
    public void onBackPressed() {
        // Back during a take ends it and asks for the name directly, skipping the keep-take
        // question.
        if (recording) {
            endTake();
            showEnterNameDialog(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer callback is removed so it can't update the views after destruction.
        timerHandler.removeCallbacks(timerTick);
        soundPool.release();
        if (songPlayer != null) {
            songPlayer.release();
            songPlayer = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
