/*
 * Eagerly built singleton owning one ViewSourceRun, so every getInstance() caller shares the same
 * runner and view-source instance.
 */
package com.ellenix.cf.rt.resources.run;

/**
 * Hands out the runners that prepare resources.
 */
public class ResourceRunner {
	public static final String RCS_ID = "$Id: $";

	private static final ResourceRunner instance = new ResourceRunner();

	private final ViewSourceRun viewSourceRun = new ViewSourceRun();

	public static ResourceRunner getInstance() {
		return instance;
	}

	public ViewSourceRun getViewSourceRun() {
		return viewSourceRun;
	}
}
