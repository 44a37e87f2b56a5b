package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.SampleDataSpecialComment;
import com.ibm.etools.iseries.dds.dom.impl.SpecialCommentImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * The special comment (SN) that holds the sample data of a field.
 */
public class SampleDataSpecialCommentImpl extends SpecialCommentImpl implements SampleDataSpecialComment {

	/** Constructor required by EMF. */
	protected SampleDataSpecialCommentImpl() {
		super();
	}

	/** Parsing constructor. */
	protected SampleDataSpecialCommentImpl(String id, DdsLine line) {
		super(id, line);
	}

	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getSampleDataSpecialComment();
	}
}
