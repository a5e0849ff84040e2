/*
 * Callback that ConfirmMediaDeleteListener calls after an audio file is deleted.
 */
package esec.mydrums;

public interface MediaRefreshListener {
    void refreshMedias();
}
