/*
 * Binds a list of audio items to RecyclerView rows. Each row shows the item's file name without
 * the ".3gpp" text and has its own share and delete buttons. The items and files lists are read at
 * the same position, so they must have the same order and length. The delete listeners reach back
 * into this adapter's lists, context and refreshListener.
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

public final class AllMediasAdapter extends RecyclerView.Adapter {
    /**
     * Set by the owner after construction. ConfirmMediaDeleteListener calls refreshMedias on it
     * after a delete, so it must be set before any delete is confirmed.
     */
    MediaRefreshListener refreshListener;
    List<AudioItem> items;
    Context context;
    List<File> files;

    public AllMediasAdapter(Context context, List<AudioItem> audioItems, List<File> mediaFiles) {
        items = audioItems;
        this.context = context;
        files = mediaFiles;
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
        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
        // replace removes every ".3gpp" in the name, not only a trailing one; for example,
        // "beat.3gpp" is shown as "beat".
        mediaViewHolder.nameView.setText(items.get(position).fileName.replace(".3gpp", ""));
        // Each listener keeps the position from bind time; the confirm step later uses it to index
        // both items and files.
        mediaViewHolder.shareButton.setOnClickListener(new ShareMediaClickListener(this, position));
        mediaViewHolder.deleteButton.setOnClickListener(new DeleteMediaClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MediaViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_row_all_medias, viewGroup, false));
    }
}
