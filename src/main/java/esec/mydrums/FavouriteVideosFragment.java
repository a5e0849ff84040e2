package esec.mydrums;

import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.dr;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FavouriteVideosFragment extends Fragment implements VisibilityListener, SavedVideoRefreshListener {

	private TextView emptyText;
	private RecyclerView recyclerView;
	private SavedVideosAdapter adapter;
	private dr layoutManager;
	private List<File> videoFiles = new ArrayList<>();
	private List<VideoRecord>records = new ArrayList<>();
	private File storageDir,videoDir;

	@Override
	public final View a(LayoutInflater inflater, ViewGroup parent) {
		View myView =  inflater.inflate(R.layout.favourite_videos_fragment, parent,false);
		recyclerView = (RecyclerView) myView.findViewById(R.id.recyler_view);
		emptyText = (TextView) myView.findViewById(R.id.empty_text);
		recyclerView.setHasFixedSize(false);
		layoutManager = new LinearLayoutManager(a());
		recyclerView.setLayoutManager(layoutManager);
		return myView;
	}

	// Reloads the saved videos and shows the favourite ones
	@Override
	public final void j() {
		super.j();
		Log.e("onresume in favvideos f","called");
		loadVideoFiles();
		// The adapter gets the same list objects that later refreshes clear and refill, so
		// notifyDataSetChanged sees the new contents without a new adapter.
		adapter = new SavedVideosAdapter(a(),readFavouriteRecords(),videoFiles);
		adapter.refreshListener = this;
		// Decided after the reload so the empty text matches the fresh favourites list.
		if(records.size() > 0)
			emptyText.setVisibility(View.GONE);
		else
			emptyText.setVisibility(View.VISIBLE);

		recyclerView.setAdapter(adapter);
	}

	private void loadVideoFiles() {
		storageDir = android.os.Environment.getExternalStorageDirectory();
		videoDir = new File (storageDir.getAbsolutePath()+"/Drum Records/Video Records");
		if(videoDir.exists()){
			// listFiles may return null if the path is not a readable directory; that shows as empty.
			File[] files= videoDir.listFiles();
			if(files == null)
				files = new File[0];
			if(files.length == 0)
				emptyText.setVisibility(View.VISIBLE);
			for (int i = 0; i < files.length; i++)
			{
				Log.e("file "+i,"is\t"+files[i].getName());
				videoFiles.add(files[i]);
			}
		}
	}

	private List<VideoRecord> readFavouriteRecords() {
		// Records are appended to the existing list, so the lists must be cleared first or entries
		// show twice.
		for (int i = 0; i<videoFiles.size();i++){
			try(FileInputStream fis = new FileInputStream(videoFiles.get(i))){
				// Only VideoRecord, Date and String may be deserialized from a file; any other
				// class stops the read with InvalidClassException.
				ObjectInputStream ois = new ObjectInputStream(fis) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						String name = desc.getName();
						if (!name.equals(VideoRecord.class.getName())
								&& !name.equals(Date.class.getName())
								&& !name.equals(String.class.getName())) {
							throw new InvalidClassException(name, "Unexpected class in video record");
						}
						return super.resolveClass(desc);
					}
				};
				// Only records marked favourite are kept; the rest are read and dropped.
				VideoRecord r =  (VideoRecord)ois.readObject();
				if(r.favourite){
					records.add(r);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Sorted by date, oldest first; a record with a null date would make compareTo throw.
		// videoFiles is refilled with the favourites' own files in that order, so a row's
		// position finds its file.
		Collections.sort(records);
		videoFiles.clear();
		for (VideoRecord record : records) {
			videoFiles.add(new File(videoDir, record.title));
		}
		return records;
	}

	// Drops the loaded lists when the fragment is paused
	@Override
	public final void k() {
		super.k();
		Log.e("onpause in favvideos f","called");
		// Clears only when both lists are non-empty; videoFiles holds only the favourites' files,
		// so it is empty whenever records is.
		if(videoFiles != null && videoFiles.size() > 0 && records.size() >0 ){
			videoFiles.clear();
			records.clear();
		}
	}

	@Override
	public final void refreshSavedVideos() {
		// Same reset as on pause, then a reload into the existing lists shared with the adapter.
		if(videoFiles != null && videoFiles.size() > 0 && records.size() >0 ){
			videoFiles.clear();
			records.clear();
		}
		loadVideoFiles();
		readFavouriteRecords();
		Log.e("Favouritefragmnt", "delete called");
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onVisible() {
		Log.e("Favourite", "visible");
		if(videoFiles != null && videoFiles.size() > 0 && records.size() >0 ){
			videoFiles.clear();
			records.clear();
		}
		loadVideoFiles();
		readFavouriteRecords();
		// Visibility is set from the records just reloaded.
		if(records.size() >0 )
			emptyText.setVisibility(View.GONE);
		else
			emptyText.setVisibility(View.VISIBLE);
		Log.e("AllVideosfragmnt", "delete called");
		adapter.notifyDataSetChanged();
	}

}
