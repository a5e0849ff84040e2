/*
 * Callback that SavedVideoConfirmDeleteListener calls after a saved video file is deleted.
 */
package esec.mydrums;

public interface SavedVideoRefreshListener {
    void refreshSavedVideos();
}
