package com.ibm.etools.webservice.consumption.ui.wizard;

import java.util.List;

/**
 * A part of a web service wizard: a page, or a sequence or choice of parts. The wizard's pages
 * are the page fragments its tree yields at the time it is walked.
 */
public abstract class WizardFragment implements Cloneable {

	/** The fragment's tasks; none unless a fragment says otherwise. */
	public WizardTaskFactory getTaskFactory() {
		return new NullWizardTaskFactory();
	}

	/**
	 * Appends, in order, this fragment when it has tasks of its own, and the fragments of the
	 * pages it shows now.
	 */
	protected abstract void collect(List fragments);

	public Object clone() {
		try {
			return super.clone();
		}
		catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
}
