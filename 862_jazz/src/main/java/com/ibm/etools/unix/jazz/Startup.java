package com.ibm.etools.unix.jazz;

import com.ibm.etools.unix.jazz.ui.ConvertToRemoteProjectListener;

import org.eclipse.ui.IStartup;

/**
 * This startup class creates the {@link ConvertToRemoteProjectListener} that
 * detects when Jazz bridged projects are created.
 * 
 */
public class Startup implements IStartup {

	private ConvertToRemoteProjectListener projectListener = null;

	/**
	 * The default constructor. It is necessary to have an empty, public
	 * constructor.
	 */
	public Startup() {
	}

	/**
	 * Runs once the workbench has started; the listener constructor registers itself with the
	 * workspace, so keeping the reference here only serves getProjectListener.
	 */
	public void earlyStartup() {
		projectListener = new ConvertToRemoteProjectListener();
	}

	public ConvertToRemoteProjectListener getProjectListener() {
		return projectListener;
	}

}
