/*
 * Lists the files in the "Drum Records/Audio Records" folder of external storage as AudioItem rows
 * in a RecyclerView, and shows an empty-text view when there are none. a(inflater, container)
 * inflates the layout and must run first, because loadFiles writes to emptyText. j() loads the
 * files and builds a fresh AllMediasAdapter. k() empties both lists. refreshMedias refills the
 * same two list objects and notifies the adapter, and the fragment registers itself as the
 * adapter's refreshListener.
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
import android.widget.TextView;

import com.music.studio.drum.kit.drumset.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AllAudiosFragment extends Fragment implements VisibilityListener,MediaRefreshListener{

    private List<File> files = new ArrayList<>();

    private RecyclerView recyclerView;

    private File storageDir;
    private File audioDir;

    private List<AudioItem> audioItems =new ArrayList<>();
    private AllMediasAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    private TextView emptyText;

    /**
     * Appends every entry of the folder to files without clearing the list first, so callers clear
     * it beforehand, as k() and refreshMedias do.
     */
    private void loadFiles() {
        storageDir= Environment.getExternalStorageDirectory();
        audioDir =new File(storageDir.getAbsolutePath()+"/Drum Records/Audio Records");
        if(audioDir.exists()){
            emptyText.setVisibility(View.GONE);
            File[]list=audioDir.listFiles();
            // A folder that cannot be listed gives null; it shows as empty.
            if(list == null)
                list =new File[0];
            if(list.length ==0)
                emptyText.setVisibility(View.VISIBLE);
            for(int i =0;i<list.length;i++){
                Log.e("file "+i,"is\t"+list[i].getName());
                files.add(list[i]);
            }
        }
        else
            emptyText.setVisibility(View.VISIBLE);
    }
    /**
     * Appends one AudioItem per entry in files, taking only the name, and returns the audioItems
     * field itself rather than a new list.
     */
    private List<AudioItem> buildAudioItems(){
        AudioItem item;
        for(int i =0;i<files.size(); i++){
            item =new AudioItem();
            item.fileName =files.get(i).getName();
            audioItems.add(item);
        }
        return audioItems;
    }

    @Override
    public final View a( LayoutInflater inflater,  ViewGroup container ) {
        View view =inflater.inflate(R.layout.all_audios_fragment, container, false);
        recyclerView =(RecyclerView)view.findViewById(R.id.recyler_view);
        emptyText =(TextView)view.findViewById(R.id.empty_text);
        recyclerView.setHasFixedSize(false);
        layoutManager =new LinearLayoutManager(a());
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }
    @Override
    public final void j() {
        super.j();
        Log.e("onresume in allaudios f","called");
        loadFiles();
        adapter = new AllMediasAdapter(a(),buildAudioItems(),files);
        adapter.refreshListener =this;
        recyclerView.setAdapter(adapter);

        // Sets the empty-text state again from the final file count.
        if(files.size() >0)
            emptyText.setVisibility(View.GONE);
        else
            emptyText.setVisibility(View.VISIBLE);
    }
    @Override
    public final void k(){
        super.k();
        Log.e("onpause in allaudios f","called");
        // Clearing here lets the next j() rebuild both lists from an empty start.
        files.clear();
        audioItems.clear();
    }

    public final void onVisible() {
        Log.e("AllAudio", "visible");
    }
    /**
     * Rebuilds files and audioItems in place before notifyDataSetChanged; these are the same
     * instances that j() passed to the adapter.
     */
    public final void refreshMedias(){
        files.clear();
        audioItems.clear();
        loadFiles();
        buildAudioItems();
        Log.e("AllVideosfragmnt","delete called");
        adapter.notifyDataSetChanged();
    }
}
