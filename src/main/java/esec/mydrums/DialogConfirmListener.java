/*
 * Closes the MenuScreen with finish() and then cancels the dialog that holds this button.
 */
package esec.mydrums;

import android.app.Dialog;
import android.view.View;

final class DialogConfirmListener implements View.OnClickListener {
    final MenuScreen screen;
    final Dialog dialog;

    DialogConfirmListener(MenuScreen screen, Dialog dialog)
    {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        screen.finish();
        dialog.cancel();
    }
}
