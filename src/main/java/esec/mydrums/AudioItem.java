/*
 * Holds the name of one audio file for the list that AllAudiosFragment builds.
 */
package esec.mydrums;

public final class AudioItem {
    String fileName;
    public AudioItem() {
    }
}
