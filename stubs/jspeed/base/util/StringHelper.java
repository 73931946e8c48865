package jspeed.base.util;

/**
 * Stand-in for the jspeed string helper, which no registry serves: only the member this project
 * calls.
 */
public class StringHelper {
	public static final String RCS_ID = "$Id: $";

	/**
	 * True for null or blank text.
	 */
	public static boolean isNull(String text) {
		return text == null || text.trim().length() == 0;
	}
}
