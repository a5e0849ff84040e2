package esec.mydrums;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.studio.drum.kit.drumset.R;

public final class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final AllMediasAdapter adapter;
    ImageView deleteButton;
    TextView nameView;
    ImageView shareButton;

    public MediaViewHolder(AllMediasAdapter allMediasAdapter, View view) {
        super(view);
        adapter = allMediasAdapter;
        nameView = (TextView) view.findViewById(R.id.name_media);
        view.setOnClickListener(this);
        shareButton = (ImageView) view.findViewById(R.id.share_media);
        deleteButton = (ImageView) view.findViewById(R.id.delete_all_medias);
    }

    @Override
    public final void onClick(View view) {
        int layoutPosition = getLayoutPosition();
        AudioItem audioItem = adapter.items.get(layoutPosition);
        Log.e("name", audioItem.fileName);
        if (audioItem != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(adapter.files.get(layoutPosition)), "audio/*");
            // A chooser with a null title lets the user pick the player app each time.
            adapter.context.startActivity(Intent.createChooser(intent, null));
        }
    }
}
