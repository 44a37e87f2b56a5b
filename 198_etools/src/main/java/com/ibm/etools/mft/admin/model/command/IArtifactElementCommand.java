package com.ibm.etools.mft.admin.model.command;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactAdapter;

/**
 * A command acting on one element, with both its CMP adapter
 * and its edited counterpart.
 */
public interface IArtifactElementCommand extends IArtifactCommand
{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " +
		"(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. US Government" +
		" Users Restricted Rights - Use,duplication or disclosure restricted by" +
		" GSA ADP Schedule Contract with Examplesoft Corp.";
	
	/**
	 * The in-memory element that the command edits.
	 */
	IMBDAElement getEditedElement();
	/**
	 * The CMP adapter for the same element; both are expected to be set before the command runs.
	 */
	CMPArtifactAdapter getCMPElement();
	
	/** Sets up references to interested objects: CMPElement. */
	void setCMPElement(CMPArtifactAdapter cmpElement);
	/** Sets up references to interested objects: MBDAElement */
	void setEditedElement(IMBDAElement mbdaElement);
}
