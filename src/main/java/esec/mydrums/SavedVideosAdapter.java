/*
 * Binds saved video records to rows that use the same row layout as AllVideosAdapter. Each row
 * shows the category in the date view, the path in the name view, and a delete icon. items and
 * files are read at the same position, so they must share order and length. The delete flow edits
 * items and then calls refreshListener.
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

public final class SavedVideosAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before a delete is confirmed, because SavedVideoConfirmDeleteListener calls
     * refreshSavedVideos on it.
     */
    SavedVideoRefreshListener refreshListener;
    List<VideoRecord> items;
    Context context;
    List<File> files;

    public SavedVideosAdapter(Context context, List<VideoRecord> records, List<File> videoFiles) {
        items = records;
        this.context = context;
        files = videoFiles;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SavedVideoViewHolder savedVideoViewHolder = (SavedVideoViewHolder) holder;
        savedVideoViewHolder.dateView.setText(items.get(position).category);
        savedVideoViewHolder.nameView.setText(items.get(position).path);
        // The listener keeps this bind-time position; range-change notifications after a delete
        // rebind shifted rows.
        savedVideoViewHolder.deleteButton.setOnClickListener(new SavedVideoDeleteClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SavedVideoViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_row_all_videos, viewGroup, false));
    }
}
