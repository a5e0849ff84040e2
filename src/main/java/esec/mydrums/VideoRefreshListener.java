/*
 * Callback that AllVideosConfirmDeleteListener calls after a video file is deleted;
 * AllVideosFragment implements it.
 */
package esec.mydrums;

public interface VideoRefreshListener {
    void refreshVideos();
}
