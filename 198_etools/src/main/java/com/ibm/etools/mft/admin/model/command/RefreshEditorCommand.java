/*
 * Element command of the refresh type that carries no data of its own and is always ready for the
 * editor.
 */
package com.ibm.etools.mft.admin.model.command;

/**
 * Command that refreshes the editor.
 */
public class RefreshEditorCommand extends ArtifactElementCommand
{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " +
		"(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. US Government" +
		" Users Restricted Rights - Use,duplication or disclosure restricted by" +
		" GSA ADP Schedule Contract with Examplesoft Corp.";

	/**
	 * @param isDirectedFromNavigator
	 */
	public RefreshEditorCommand(boolean isDirectedFromNavigator)
	{
		// The flag fills the constructor slot that ArtifactUpdatePropertiesCommand passes as
		// isDirectedToCMP.
		super(isDirectedFromNavigator, ArtifactCommandType.refresh);
	}

	/**
	 * Method prepareToEditor. Always ready.
	 * 
	 */
	public boolean prepareToEditor()
	{
		// Skips the superclass preparation entirely.
		return true;
	}
}
