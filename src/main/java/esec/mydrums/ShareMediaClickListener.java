/*
 * Holds an adapter and a list position. On click it sends the file at that position as a file Uri
 * through an ACTION_SEND chooser started from the adapter's context. The file is looked up when
 * clicked, not when the listener is made.
 */
package esec.mydrums;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Shares the audio file at the captured position through a chooser.
 */
final class ShareMediaClickListener implements View.OnClickListener {
    final AllMediasAdapter adapter;
    final int position;

    ShareMediaClickListener(AllMediasAdapter allMediasAdapter, int position) {
        adapter = allMediasAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(adapter.files.get(position)));
        adapter.context.startActivity(Intent.createChooser(intent, "Share the recording"));
    }
}
