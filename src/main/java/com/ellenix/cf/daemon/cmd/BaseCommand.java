package com.ellenix.cf.daemon.cmd;

/**
 * A numbered command and its outcome.
 */
public interface BaseCommand {
	public static final String RCS_ID = "$Id: $";

	public int getCommand();

	/**
	 * Implementations may ignore result, as AbstractBaseCommand does.
	 */
	public void setResult(boolean success, String message, Object result);
}
