package com.ellenix.cf.util;

import jspeed.base.log.LogService;

/**
 * Handles exceptions that are not passed on.
 */
public class ExceptionHandler {
	public static final String RCS_ID = "$Id: $";

	/**
	 * Logs the exception at level 1.
	 * 
	 * @param e
	 */
	public static void handleException(Throwable e) {
		// getMessage may be null; the throwable itself is still passed to the logger.
		LogService.getInstance().getLogger().println(1, ExceptionHandler.class, e.getMessage(), e);
	}
}
