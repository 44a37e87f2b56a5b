package com.ibm.etools.webtools.codebehind.internal.util;

/** Base of the plug-in's page document commands; callers run them with execute(). */
public abstract class Command {
	public boolean canExecute() {
		return true;
	}

	public boolean canUndo() {
		return false;
	}

	public abstract void execute();
}
