/*
 * Binds video records to RecyclerView rows. Each row shows the record's category in the date view,
 * its path in the name view, and a delete button. videos and files are read at the same position.
 * AllVideosFragment rebuilds files in the sorted order of the records so that the two lists line
 * up. The delete listeners change videos in place and then call refreshListener.
 */
package esec.mydrums;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.music.studio.drum.kit.drumset.R;

import java.io.File;
import java.util.List;

public final class AllVideosAdapter extends RecyclerView.Adapter {
    VideoRefreshListener refreshListener;
    List<VideoRecord> videos;
    Context context;
    List<File> files;

    /**
     * Leaves every field null; videos must be assigned before the adapter is given a RecyclerView,
     * since getItemCount reads it.
     */
    public AllVideosAdapter() {
    }

    public AllVideosAdapter(Context context, List<VideoRecord> records, List<File> videoFiles) {
        videos = records;
        this.context = context;
        files = videoFiles;
    }

    @Override
    public final int getItemCount() {
        return videos.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AllVideosViewHolder allVideosViewHolder = (AllVideosViewHolder) holder;
        allVideosViewHolder.dateView.setText(videos.get(position).category);
        allVideosViewHolder.nameView.setText(videos.get(position).path);
        // The position is fixed when the row is bound; the confirm listener relies on later
        // range-change notifications to rebind shifted rows.
        allVideosViewHolder.deleteButton.setOnClickListener(new AllVideosDeleteClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AllVideosViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_row_all_videos, viewGroup, false));
    }
}
