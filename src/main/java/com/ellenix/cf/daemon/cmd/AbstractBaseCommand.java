package com.ellenix.cf.daemon.cmd;

import java.io.Serializable;

/**
 * Holds a command's number and its outcome; subclasses do the work in process().
 */
public abstract class AbstractBaseCommand implements BaseCommand, Serializable {
	public static final String RCS_ID = "$Id: $";

	private static final long serialVersionUID = 1L;

	private int command;
	private boolean success;
	private String message;
	private String errorMessage;

	public int getCommand() {
		return command;
	}

	public void setCommand(int command) {
		this.command = command;
	}

	/**
	 * A success keeps message as the message, a failure as the error message; no caller reads
	 * result, so it is not kept.
	 */
	public void setResult(boolean success, String message, Object result) {
		// Each outcome sets only its own field, so after a failure getMessage still returns an
		// earlier success's message.
		this.success = success;
		if (success) {
			this.message = message;
		} else {
			this.errorMessage = message;
		}
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public abstract void process();
}
