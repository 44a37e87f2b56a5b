package com.ibm.etools.linksmanagement.collection;

import org.eclipse.core.resources.IFile;

import com.ibm.etools.linksmanagement.management.LinkRelation;

/** The files whose links reach a given file. */
public interface ILinkRelationData {

	/** One entry per file linking to the given file, with how often it does. */
	LinkRelation[] getInLinks(IFile file);
}
