package com.ibm.etools.qev.actions;

import com.ibm.etools.qev.model.IEvent;

import java.util.List;

import org.eclipse.jface.text.IDocument;

/**
 * Implementers of this interface will be used by clients to detect
 * actions
 */
public interface IActionDetector {

	/**
	 * Returns detected actions in the given document range.
	 */
	public List findActions(IEvent event, IDocument sourceDoc, int offset, int length);
}
