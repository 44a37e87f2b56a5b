package com.ibm.etools.mft.admin.model.command;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactAdapter;

import java.util.List;

/**
 * A command acting on an element together with a list of its subcomponents.
 */
public interface IArtifactSubcomponentsListCommand
	extends IArtifactElementCommand
{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " +
		"(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. US Government" +
		" Users Restricted Rights - Use,duplication or disclosure restricted by" +
		" GSA ADP Schedule Contract with Examplesoft Corp.";

	/** CMP references to the subcomponent(s) */
	List getCMPSubcomponents();
	/** In-memory references to the subcomponent(s) */
	List getEditedSubcomponents();
	
	/** Adds a subcomponent given by its CMP adapter and its edited element */
	void addSubcomponent(CMPArtifactAdapter cmpSubcomponent, IMBDAElement editedSubcomponent);

}
