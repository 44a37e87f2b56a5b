// Stand-in: GMF diagram printing DiagramPrinter (the diagram print renderer; outside code, no registry serves GMF).
package org.eclipse.gmf.runtime.diagram.ui.printing.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;

/**
 * Prints a set of diagrams. The stand-in keeps the preferences hint and the diagrams it is given;
 * the page rendering of the real GMF printer is not part of it.
 */
public class DiagramPrinter implements Runnable {

	private final PreferencesHint preferencesHint;

	private final List diagrams = new ArrayList();

	public DiagramPrinter(PreferencesHint preferencesHint) {
		this.preferencesHint = preferencesHint;
	}

	public PreferencesHint getPreferencesHint() {
		return preferencesHint;
	}

	public void setDiagrams(Collection diagrams) {
		this.diagrams.clear();
		if (diagrams != null)
			this.diagrams.addAll(diagrams);
	}

	public List getDiagrams() {
		return new ArrayList(diagrams);
	}

	/** Prints the diagrams set; the stand-in has no renderer, so nothing reaches a printer. */
	public void run() {
	}
}
