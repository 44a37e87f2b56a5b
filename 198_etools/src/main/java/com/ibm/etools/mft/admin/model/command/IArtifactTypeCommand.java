package com.ibm.etools.mft.admin.model.command;

/**
 * An element command that carries an artifact type.
 */
public interface IArtifactTypeCommand extends IArtifactElementCommand
{

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " +
		"(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. US Government" +
		" Users Restricted Rights - Use,duplication or disclosure restricted by" +
		" GSA ADP Schedule Contract with Examplesoft Corp.";

	/** Gets the artifact type */
	public int getType();
	/** Sets the artifact type */
	public void setType(int type);
}
