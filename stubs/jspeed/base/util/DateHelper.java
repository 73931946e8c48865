package jspeed.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the jspeed date helper, which no registry serves: only the members this project
 * calls, through SimpleDateFormat.
 */
public class DateHelper {
	public static final String RCS_ID = "$Id: $";

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * @throws ParseException when text does not follow pattern
	 */
	public static Date toTime(String text, String pattern) throws ParseException {
		return new SimpleDateFormat(pattern).parse(text);
	}
}
