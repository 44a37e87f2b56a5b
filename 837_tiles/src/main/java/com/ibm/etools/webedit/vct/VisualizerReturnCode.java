package com.ibm.etools.webedit.vct;

/** What a custom tag visualizer answers: OK (its visual is used), IGNORE (the tag is shown as is) or ERROR. */
public final class VisualizerReturnCode {
	public static final VisualizerReturnCode OK = new VisualizerReturnCode("OK"); //$NON-NLS-1$
	public static final VisualizerReturnCode IGNORE = new VisualizerReturnCode("IGNORE"); //$NON-NLS-1$
	public static final VisualizerReturnCode ERROR = new VisualizerReturnCode("ERROR"); //$NON-NLS-1$

	private final String name;

	private VisualizerReturnCode(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
