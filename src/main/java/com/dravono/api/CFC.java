/*
 * Concrete command whose process() does nothing, so it only carries command and result state.
 */
package com.dravono.api;

import com.ellenix.cf.daemon.cmd.AbstractBaseCommand;

public class CFC  extends AbstractBaseCommand{
    public static final String RCS_ID = "$Id: $";

	private static final long serialVersionUID = -1215364408665127691L;
	
	public CFC() {}

	@Override
	public void process() {}
	
}
