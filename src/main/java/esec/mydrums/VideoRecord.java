/*
 * Serializable record of a saved video's details, ordered by date so a sort lists the oldest
 * first.
 */
package esec.mydrums;

import java.io.Serializable;
import java.util.Date;

public final class VideoRecord implements Serializable,Comparable {
	String title,path,album;
	Date date;
	String artist;
	String category;
	String genre;
	boolean favourite;
	boolean selected;
	@Override
	public final int compareTo(Object another) {
		VideoRecord r = (VideoRecord) another;
		// A null date on this record throws a NullPointerException.
		return date.compareTo(r.date);
	}
}
