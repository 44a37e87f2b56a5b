package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.dds.dom.synch.SourceIndex;

import org.eclipse.emf.ecore.EObject;

/**
 * A model element that can report where its text sits in the DDS source.
 */
public interface ISourceLocatable extends EObject {
	public final static String copyright = " © Copyright Sample Software Ltd 2004, 2006. All rights reserved."; //$NON-NLS-1$

	public SourceLocation getSourceLocation();

	public void initializeSourceReferences();

	/**
	 * @return SourceIndex of first or last line of the model object
	 */
	public SourceIndex getInsertionPoint();
}// ISourceLocatable
