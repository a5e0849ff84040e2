/*
 * Lists saved video records from the "Drum Records/Video Records" folder on external storage.
 * loadVideoFiles collects the folder's entries. loadVideoRecords deserializes a VideoRecord from
 * each entry, sorts the records and rebuilds files in the same order. The adapter is given these
 * same two list objects. The lists are refilled in place on j, on onVisible and on refreshVideos,
 * and notifyDataSetChanged then redraws the rows.
 */
package esec.mydrums;

import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.music.studio.drum.kit.drumset.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class AllVideosFragment extends Fragment implements VisibilityListener,
        VideoRefreshListener {
    private RecyclerView
            recyclerView;
    private TextView emptyText;
    private File videoDirectory;
    private File storageDirectory;
    private RecyclerView.LayoutManager layoutManager;
    private Button deleteButton;
    private AllVideosAdapter adapter;
    private List<File> files = new ArrayList<>();
    private List<VideoRecord> records = new ArrayList<>();

    private void loadVideoFiles() {
        storageDirectory = Environment.getExternalStorageDirectory();
        // Also sets videoDirectory, which loadVideoRecords later uses to rebuild file paths, so
        // this method must run first.
        videoDirectory = new File(storageDirectory.getAbsolutePath() + "/Drum Records/Video Records");
        if (videoDirectory.exists()) {
            File[] videoFiles = videoDirectory.listFiles();
            // A folder that cannot be listed gives null; it shows as empty.
            if (videoFiles == null) {
                videoFiles = new File[0];
            }
            if (videoFiles.length == 0) {
                emptyText.setVisibility(View.VISIBLE);
            }
            // Entries are appended without clearing files, so callers must empty it beforehand;
            // subfolders are added as well.
            for (int i = 0; i < videoFiles.length; i++) {
                Log.e("file " + i, "is\t" + videoFiles[i].getName());
                files.add(videoFiles[i]);
            }
            // Skips the final line, which is reached only when the folder does not exist.
            return;
        }
        emptyText.setVisibility(View.VISIBLE);
    }

    // Each file holds a serialized VideoRecord; unreadable files are skipped.
    private List<VideoRecord> loadVideoRecords() {
        // records is appended to here, not cleared, so it must be empty on entry to avoid
        // duplicates.
        for (int i = 0; i < files.size(); i++) {
            try (FileInputStream in = new FileInputStream(files.get(i))) {
                VideoRecord videoRecord = (VideoRecord) new ObjectInputStream(in) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException,
                            ClassNotFoundException {
                        // Only classes directly in VideoRecord's package or directly in java.lang,
                        // and the Date a record holds, may be read; anything else aborts that file.
                        if (!isRecordClass(desc.getName()) && !desc.getName().equals(Date.class.getName())) {
                            throw new InvalidClassException(desc.getName(), "Unexpected class in video record");
                        }
                        return super.resolveClass(desc);
                    }
                }.readObject();
                // Every record that is read back starts unselected.
                videoRecord.selected = false;
                records.add(videoRecord);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // files is refilled in the sorted order (each record's title is its file's name), so a
        // row's position finds its own file.
        Collections.sort(records);
        files.clear();
        for (int i = 0; i < records.size(); i++) {
            // For example, a record titled "take1" maps to the file "take1" inside videoDirectory.
            files.add(new File(videoDirectory, records.get(i).title));
        }
        // Returns the fragment's own records list, not a copy, so the adapter sees every later
        // reload.
        return records;
    }

    /**
     * Accepts a class name only when no further dot follows the package prefix. With VideoRecord
     * in esec.mydrums, "esec.mydrums.VideoRecord" and "java.lang.String" pass, while
     * "esec.mydrums.sub.X" and "java.lang.reflect.Proxy" fail.
     */
    private static boolean isRecordClass(String name) {
        String recordName = VideoRecord.class.getName();
        // The + 1 keeps the trailing dot, so the prefix is "esec.mydrums." and a package such as
        // "esec.mydrumsX" does not match.
        String recordPackage = recordName.substring(0, recordName.lastIndexOf('.') + 1);
        if (name.startsWith(recordPackage)) {
            return name.indexOf('.', recordPackage.length()) < 0;
        }
        if (name.startsWith("java.lang.")) {
            return name.indexOf('.', "java.lang.".length()) < 0;
        }
        return false;
    }

    /**
     * Inflates the fragment layout, looks up its views and attaches a LinearLayoutManager to the
     * list; no adapter is set until j runs.
     */
    @Override
    public final View a(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.allvideos_fragment, viewGroup, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyler_view);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        recyclerView.setHasFixedSize(false);
        deleteButton = (Button) view.findViewById(R.id.delete_items);
        layoutManager = new LinearLayoutManager(a());
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

    /**
     * Reloads both lists and then sets a new adapter over them. It does not empty the lists
     * itself, so it expects them empty on entry, as k leaves them.
     */
    @Override
    public final void j() {
        super.j();
        Log.e("onresume in allvideos f", "called");
        loadVideoFiles();
        adapter = new AllVideosAdapter(a(), loadVideoRecords(), files);
        // Must be set so that the confirm-delete step can call refreshVideos on this fragment.
        adapter.refreshListener = this;
        // After loadVideoRecords, files.size() equals records.size(), so this reflects the number
        // of readable records.
        if (files.size() > 0) {
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void k() {
        super.k();
        Log.e("onpause in allvideos f", "called");
        // Both lists are cleared only when both are non-empty; files holds only the records' files,
        // so it is empty whenever records is.
        if (!(files == null || files.size() <= 0 || records.size() <= 0)) {
            files.clear();
            records.clear();
        }
    }

    @Override
    public final void refreshVideos() {
        if (!(files == null || files.size() <= 0)) {
            if (records.size() > 0) {
                files.clear();
                records.clear();
            }
        }
        loadVideoFiles();
        loadVideoRecords();
        Log.e("AllVideosfragmnt", "delete called");
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onVisible() {
        Log.e("AllVideos", "visible");
        if (!(files == null || files.size() <= 0)) {
            if (records.size() > 0) {
                files.clear();
                records.clear();
            }
        }
        loadVideoFiles();
        loadVideoRecords();
        // The empty message is set from the records just reloaded.
        if (records.size() > 0) {
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
        Log.e("AllVideosfragmnt", "delete called");
        adapter.notifyDataSetChanged();
    }
}
