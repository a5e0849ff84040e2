/*
 * Holds the views of one SavedVideosAdapter row and opens SingleVideoActivity when the row is
 * tapped. The record is found by the row's layout position. It is sent as a serializable extra
 * under "instrument", with its title under "file_name", which are the same keys
 * AllVideosViewHolder uses.
 */
package esec.mydrums;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.studio.drum.kit.drumset.R;

public final class SavedVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final SavedVideosAdapter adapter;
    TextView dateView;
    TextView nameView;
    ImageView deleteButton;

    public SavedVideoViewHolder(SavedVideosAdapter savedVideosAdapter, View view) {
        super(view);
        adapter = savedVideosAdapter;
        nameView = (TextView) view.findViewById(R.id.name);
        dateView = (TextView) view.findViewById(R.id.date);
        deleteButton = (ImageView) view.findViewById(R.id.delete_allvideos);
        // The whole row listens for taps; the delete icon gets its own listener in
        // onBindViewHolder.
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The position is read at tap time, so it matches the row's current place in the list.
        int layoutPosition = getLayoutPosition();
        VideoRecord videoRecord = adapter.items.get(layoutPosition);
        Log.e("name", videoRecord.path);
        Log.e("date", videoRecord.category);
        Log.e("content", videoRecord.artist);
        if (videoRecord != null) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(adapter.context, SingleVideoActivity.class);
            bundle.putSerializable("instrument", videoRecord);
            bundle.putString("file_name", videoRecord.title);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }
    }
}
