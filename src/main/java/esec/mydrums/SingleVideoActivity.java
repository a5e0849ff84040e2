/*
 * Replays a saved VideoRecord, passed in the "instrument" extra, on the drum kit screen. Its
 * artist string holds the beat pattern and its album string the background pattern, each written
 * as "delay,value" pairs joined by ";"; genre names the background music, either as a bundled word
 * key or as a URI string. The play button parses both patterns and starts two independent Handler
 * chains: beat steps run through BeatRunnable and background steps through LogTimesRunnable, and
 * onTrackEvent resets the screen once both have run out. The favourite button rewrites the record
 * to the file named by the "file_name" extra, and onDestroy releases the players and drops pending
 * callbacks.
 */
package esec.mydrums;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.interstitial.InterstitialManager;
import com.music.studio.drum.kit.drumset.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("deprecation")
public class SingleVideoActivity extends Activity implements OnClickListener{

    /**
     * BeatRunnable sets this to the pattern code of the last beat, and onDestroy passes it to
     * soundPool.stop.
     */
    int streamId;
    SoundPool soundPool;
    /**
     * These are the ids that soundPool.load returns in onCreate, and BeatRunnable matches them to
     * pattern codes 1 to 8.
     */
    int tambourineSoundId, crash2SoundId, rideSoundId,snareSoundId, tom2SoundId, crash1SoundId,floorSoundId,tom1SoundId;
    ImageView tabla1Left, tabla2Left,tabla3Left,tabla1Right,tabla2Right,tabla3Right,bottomMiddle,topLeft;
    Animation zoomAnimation;

    MediaPlayer backgroundPlayer;
    /**
     * Read from the settings store in onCreate. When it is false, BeatRunnable plays sounds
     * without the zoom animation.
     */
    boolean animationEnabled;
    private String fileName;
    private final String TAG ="DRUM";
    /**
     * Index of the next unplayed entry in the beat list and in the background list. Neither index
     * is reset between plays.
     */
    int beatIndex = 0,backgroundIndex =0;
    private List<Long> beatTimes =new ArrayList<>();
    /**
     * Parallel lists filled from the album pattern, with one entry in each per pair.
     */
    List<Long> backgroundTimes = new ArrayList<>(), backgroundDurations = new ArrayList<>();
    /**
     * Parallel to beatTimes: entry i is the sound code played beatTimes[i] ms after the previous
     * step.
     */
    List<Integer> beatSounds= new ArrayList<>();
    /**
     * onDestroy nulls both handlers, after which scheduleBeat and scheduleBackground return
     * without posting anything.
     */
    private Handler beatHandler = new Handler();
    Handler backgroundHandler= new Handler();


    private ImageView playButton,favouriteButton,backButton, editButton, shareButton ;
    private TextView playText;

    /**
     * Counts play presses. An interstitial is shown when every third playback finishes.
     */
    private int playCount =0;
    VideoRecord instrument;
    Dialog editDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_instruments);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        tabla1Left= (ImageView)findViewById(R.id.tabla1_left);
        tabla2Left= (ImageView)findViewById(R.id.tabla2_left);
        tabla3Left= (ImageView)findViewById(R.id.tabla3_left);
        tabla1Right= (ImageView)findViewById(R.id.tabla1_right);
        tabla2Right= (ImageView)findViewById(R.id.tabla2_right);
        tabla3Right= (ImageView)findViewById(R.id.tabla3_right);
        bottomMiddle=(ImageView)findViewById(R.id.bottom_middle);
        topLeft =(ImageView)findViewById(R.id.top_left);

        playButton=(ImageView)findViewById(R.id.start_playing_record);
        playText =(TextView)findViewById(R.id.play_text);
        favouriteButton=(ImageView)findViewById(R.id.add_to_favourite);
        backButton =(ImageView)findViewById(R.id.back_press);
        editButton =(ImageView)findViewById(R.id.edit_name);
        shareButton =(ImageView)findViewById(R.id.share_it);


        playButton.setOnClickListener(this);
        favouriteButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // Maps each word to the raw resource at the same index, so wordNames and soundResIds must
        // keep the same length and order. This must run before the genre lookup below.
        for (int i=0;i<wordNames.length;i++) {
            Log.e("DRUM", "position wise songs length" + wordNames.length + "\n ids length" + soundResIds.length);
            wordToResId.put (wordNames[i], soundResIds[i]);
        }


        zoomAnimation =AnimationUtils.loadAnimation(this, R.anim.zoom_in);

        // getExtras() must carry a Serializable VideoRecord under "instrument" and a file name
        // under "file_name".
        instrument= (VideoRecord)getIntent().getExtras().getSerializable("instrument");
        if(instrument.favourite){
            favouriteButton.setImageResource(R.drawable.ic_favorite_white_48dp);
            Log.e("video","bokmarked");
        }
        else
            favouriteButton.setImageResource(R.drawable.ic_favorite_border_white_48dp);

        Log.e("content",instrument.artist);
        Log.e("background content",instrument.album);


        fileName =getIntent().getExtras().getString("file_name");
        Log.e("selected file is",fileName);
        Log.e("DRUM","background music length\t"+instrument.album.length());
        // Background music is set up only when the album pattern is non-empty; otherwise
        // backgroundPlayer stays null.
        if(instrument.album.length()>0 ){
            // A genre such as "three" picks the bundled R.raw.three and loops it. Any other string
            // is parsed as a URI.
            if (wordToResId.containsKey(instrument.genre)) {
                backgroundPlayer = MediaPlayer.create(this, wordToResId.get(instrument.genre));
                backgroundPlayer.setLooping(true);
            }
            else {
                Uri songUri =Uri.parse(instrument.genre);
                Log.e("DRUM","play song is calling");
                backgroundPlayer = new MediaPlayer();
                backgroundPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // These failures only show a toast, and the code carries on to prepare().
                try {
                    backgroundPlayer.setDataSource(getApplicationContext(), songUri);
                }
                catch (IllegalArgumentException e) {
                    Toast.makeText(getApplicationContext(), "You deleted the song or you changed the path of the song!", Toast.LENGTH_LONG).show();
                } catch (SecurityException e) {
                    Toast.makeText(getApplicationContext(), "You deleted the song or you changed the path of the song!", Toast.LENGTH_LONG).show();
                } catch (IllegalStateException e) {
                    Toast.makeText(getApplicationContext(), "You deleted the song or you changed the path of the song!", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // If prepare() throws, the bundled R.raw.three track is used instead. This branch
                // does not set looping; playBackground sets it later.
                try{
                    backgroundPlayer.prepare();
                }catch(IllegalStateException e){
                    backgroundPlayer =  MediaPlayer.create(this, R.raw.three);
                    Toast.makeText(getApplicationContext(), "We didn't found the background song!", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    backgroundPlayer =  MediaPlayer.create(this, R.raw.three);
                    Toast.makeText(getApplicationContext(), "We didn't found the background song!", Toast.LENGTH_LONG).show();
                }
            }

        }

        // Uses the builder API from Lollipop on and the older constructor below that. Both allow
        // five simultaneous streams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            soundPool = new  SoundPool.Builder().
                    setAudioAttributes(attributes)
                    .setMaxStreams(5).build();
        }
        else
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

        // Each sound is loaded once per activity, and BeatRunnable plays it by the returned id.
        tambourineSoundId = soundPool.load(this,R.raw.tambourine,1);
        crash2SoundId = soundPool.load(this,R.raw.crash2,1);
        rideSoundId = soundPool.load(this,R.raw.ride,1);
        snareSoundId = soundPool.load(this,R.raw.snare,1);
        tom2SoundId = soundPool.load(this,R.raw.tom2,1);
        crash1SoundId = soundPool.load(this,R.raw.crash1,1);
        floorSoundId = soundPool.load(this,R.raw.floor,1);
        tom1SoundId = soundPool.load(this,R.raw.tom1,1);

        animationEnabled = AppSingleton.getInstance().getSettingsStore(AppSingleton.getInstance().activity).isAnimation();

    }

    /**
     * Each flag is set when its track's list runs out, and onTrackEvent acts only when both are
     * true.
     */
    private boolean beatReady ,backgroundReady;

    /**
     * Posts one BeatRunnable after the delay at beatIndex. Each BeatRunnable advances the index
     * and calls back here, so the chain ends when the index reaches the list size. An empty beat
     * list ends the track at once.
     */
    void scheduleBeat(Handler handler) {
        if(handler == null)
            return;
        if (beatIndex == beatTimes.size())
            onTrackEvent("beat");
        else {
            long delay = beatTimes.get(beatIndex);
            handler.postDelayed(new BeatRunnable(this, handler), delay);
        }
    }

    /**
     * Follows the same pattern as scheduleBeat for the background list, posting LogTimesRunnable
     * instead. An empty list reports the background track as finished immediately.
     */
    final void scheduleBackground(Handler handler) {
        if(handler == null)
            return;
        if (backgroundIndex == backgroundTimes.size())
            onTrackEvent("background");
        else {
            long delay = backgroundTimes.get(backgroundIndex);
            handler.postDelayed(new LogTimesRunnable(this), delay);
        }
    }

    /**
     * Starts the background player looping and posts PausePlayerRunnable after duration ms on its
     * own new Handler, not on backgroundHandler.
     */
    void playBackground(long duration) {
        Log.e("DRUM", "stop time" + duration);
        backgroundPlayer.start();
        backgroundPlayer.setLooping(true);
        new Handler().postDelayed(new PausePlayerRunnable(this), duration);
    }

    /**
     * Joins the two tracks: whichever finishes first only sets its flag, and the second one
     * triggers the reset. A playCount of 3 or 6 shows an ad; counts of 1, 2, 4 and 5 show none.
     */
    private void onTrackEvent(String track) {
        if (track.equals("background")) {
            backgroundReady = true;
        }
        if (track.equals("beat")) {
            beatReady = true;
        }
        if ((backgroundReady) && (beatReady)) {
            if((playCount%3==0)){
                InterstitialManager.getInstance(this).showAd();
            }
            // Clearing both flags makes the next play wait for both tracks again.
            backgroundReady = false;
            beatReady = false;
            playButton.setVisibility(View.VISIBLE);
            playButton.setImageResource(R.drawable.ic_replay_white_48dp);
            playText.setText(R.string.replay);
            playText.setTextSize(10);
            playText.setVisibility(View.VISIBLE);
            // backgroundPlayer is null when the record had no background pattern.
            if (backgroundPlayer != null) {
                backgroundPlayer.pause();
                backgroundPlayer.seekTo(0);
            }
        }
    }

    /**
     * Serialises the record with ObjectOutputStream into the file named by fileName inside "Drum
     * Records/Video Records" on external storage, replacing any earlier contents. I/O errors are
     * only printed.
     */
    void saveInstrument(VideoRecord record){
        Log.e("update mehtod", "called");

        File rootPath = Environment.getExternalStorageDirectory();

        File recDirectory =new File(rootPath.getAbsolutePath()+"/Drum Records/Video Records");
        if (!recDirectory.exists()){
            recDirectory.mkdirs();
        } else{
            Log.e("directory"," already existed");
        }
        File userFile =new File(recDirectory,fileName);
        if (!userFile.exists()){
            try {
                userFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else{
            Log.e("file","already exists");
        }

        FileOutputStream fileOutputStream=null;
        try {
            fileOutputStream = new FileOutputStream(userFile);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(record);
            objectOutputStream.flush();
            objectOutputStream.close();
        } catch (FileNotFoundException e){
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }




    @Override
    public void onClick(View view) {
        switch(view.getId()){

            case R.id.start_playing_record://this is play button
                // The count goes up before playback, so the first play counts as 1.
                playCount++;
                playButton.setVisibility(View.GONE);
                playText.setVisibility(View.GONE);
                // For an artist string of "500,4;300,7" this gives beatTimes [500, 300] and
                // beatSounds [4, 7]. A malformed pair throws NumberFormatException.
                String recordedPattern[] = instrument.artist.split(";");
                // The length check matters because splitting an empty string yields one empty
                // piece, which would fail to parse.
                if(instrument.artist.length() >0){
                    for(int i =0;i<recordedPattern.length; i++){
                        String timeSound[] =recordedPattern[i].split(",");
                        beatTimes.add(Long.parseLong(timeSound[0]));
                        beatSounds.add(Integer.parseInt(timeSound[1]));
                    }
                }

                // Each background pair holds a delay followed by a duration value.
                String backgroundPattern[] = instrument.album.split(";");
                if(instrument.album.length() >0){
                    for(int i =0;i<backgroundPattern.length; i++){
                        String timeSound[] =backgroundPattern[i].split(",");
                        backgroundTimes.add(Long.parseLong(timeSound[0]));
                        backgroundDurations.add(Long.parseLong(timeSound[1]));
                    }
                }


                // The lists grow on every press and the indexes are not reset, so a replay starts
                // at the entries just appended, which repeat the same pattern.
                scheduleBeat(beatHandler);
                scheduleBackground(backgroundHandler);
                break;

            case R.id.add_to_favourite://favourite button

                // Toggles the flag and the icon, then saveInstrument rewrites the file so the
                // change is kept.
                if(!instrument.favourite){
                    instrument.favourite =true;
                    favouriteButton.setImageResource(R.drawable.ic_favorite_white_48dp);
                    Snackbar.a(favouriteButton, "Added to favourite").a();
                }
                else{
                    instrument.favourite =false;
                    favouriteButton.setImageResource(R.drawable.ic_favorite_border_white_48dp);
                    Snackbar.a(favouriteButton, "Removed from favourite").a();
                }

                saveInstrument(instrument);
                break;

            case R.id.back_press://back press button
                // Runs the default back handling before calling resume on the interstitial
                // manager.
                super.onBackPressed();
                InterstitialManager.getInstance(this).resume();
                break;

            // The dialog's text field starts with instrument.path, and both buttons get listeners
            // that receive this activity.
            case R.id.edit_name:
                editDialog=new Dialog(this);
                editDialog.setContentView(R.layout.edit_dialog);
                editDialog.setTitle("Enter a new name");
                editDialog.getWindow().getAttributes().windowAnimations =R.style.DialogAnimation ;
                nameEditText=(EditText)editDialog.findViewById(R.id.enter_new_name);
                nameEditText.setText(instrument.path);
                okButton=(Button)editDialog.findViewById(R.id.edit_ok);
                cancelButton= (Button)editDialog.findViewById(R.id.edit_cancel);
                okButton.setOnClickListener( new RenameClickListener(this));
                cancelButton.setOnClickListener( new CancelRenameClickListener(this));
                editDialog.show();
                break;

            // Shares a plain-text message with a store link built from this app's package name.
            case R.id.share_it:
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Intersting Instruments Application");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_message)+"\nhttps://play.google.com/store/apps/details?id="+getPackageName());
                startActivity(Intent.createChooser(sharingIntent, "Share With Your Friends"));
                break;

            default:
                break;

        }
    }

    private Button okButton;
    private Button cancelButton;
    EditText nameEditText;

    private  final String wordOne = "one";
    private  final String wordTwo = "two";
    private  final String wordThree = "three";

    private  final String[] wordNames = new String[] { "one","two","three","four","five","six","seven","eight","nine","ten","eleven","twelve","thirteen","fourteen","fifteen","sixteen","seventeen","eighteen","nineteen","twenty","twentyone"};


    private  final int[] soundResIds = new int[] {R.raw.one,R.raw.two,R.raw.three,R.raw.four,R.raw.five,R.raw.six,R.raw.seven,R.raw.eight,R.raw.nine,R.raw.ten,R.raw.eleven,R.raw.twelve,R.raw.thirteen,R.raw.fourteen,R.raw.fifteen,R.raw.sixteen,R.raw.seventeen,R.raw.eighteen,R.raw.nineteen,R.raw.twenty,R.raw.twentyone};
    /**
     * Filled in onCreate from wordNames and soundResIds.
     */
    private  HashMap<String, Integer> wordToResId = new HashMap<>();




    public void onResume() {
        super.onResume();
    }
    /**
     * soundPool is nulled after release, so a BeatRunnable that still runs skips playing. Removing
     * the handler callbacks stops pending steps, and nulling the handlers makes any later schedule
     * call return early.
     */
    protected void onDestroy() {
        super.onDestroy();
        Log.e("DRUM","on destroy calling");
        if (soundPool != null) {
            soundPool.stop(streamId);
            soundPool.release();
            soundPool = null;
        }
        if (beatHandler !=null){
            beatHandler.removeCallbacksAndMessages(null);
            beatHandler =null;
            Log.e("DRUM","handler set to null");
        }
        if (backgroundPlayer != null) {
            backgroundPlayer.release();
            backgroundPlayer = null;
        }
        if (backgroundHandler !=null){
            backgroundHandler.removeCallbacksAndMessages(null);
            backgroundHandler =null;
        }

    }

}
