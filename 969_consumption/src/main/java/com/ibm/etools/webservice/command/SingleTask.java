package com.ibm.etools.webservice.command;

/**
 * A task that runs on its own, outside any group of tasks.
 */
public abstract class SingleTask extends Task {

	protected SingleTask() {
		super();
	}

	protected SingleTask(String label, String description) {
		super(label, description);
	}
}
