package com.ibm.etools.mft.admin.model.command;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactAdapter;

/**
 * A command acting on an element together with one of its subcomponents.
 */
public interface IArtifactSubcomponentCommand
	extends IArtifactElementCommand
{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " +
		"(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. US Government" +
		" Users Restricted Rights - Use,duplication or disclosure restricted by" +
		" GSA ADP Schedule Contract with Examplesoft Corp.";

	/**
	 * CMP adapter of the subcomponent the command acts on.
	 */
	CMPArtifactAdapter getCMPSubcomponent();
	/**
	 * In-memory counterpart of the subcomponent, paired with the CMP adapter above.
	 */
	IMBDAElement getEditedSubcomponent();
		
	/** Sets up references to interested objects: CMPSubcomponent. */
	void setCMPSubcomponent(CMPArtifactAdapter cmpSubcomponent);
	/** Sets up references to interested objects: EditedSubcomponent */
	void setEditedSubcomponent(IMBDAElement editedSubcomponent);
}
