package com.ibm.etools.mft.admin.model.command;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.cmp.CMPAOModel;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIException;

import org.eclipse.emf.common.command.Command;

/** 
 * A user task packaged as a command directed to CMP and/or the editor.
 */
public interface IArtifactCommand extends Command
{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " +
		"(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. US Government" +
		" Users Restricted Rights - Use,duplication or disclosure restricted by" +
		" GSA ADP Schedule Contract with Examplesoft Corp.";
	
	boolean isDirectedToCMP();
	boolean isDirectedToEditor();
	
	/** Sets up references to interested objects: CMP Model. */
	CMPAOModel getCMPModel();
	void setCMPModel(CMPAOModel cmpModel);
	
	/** Prepares the command for the editor; returns true if it should proceed. */
	boolean prepareToEditor();
	
	/** Changes for the edited element after execution. */
	void postExecuteToEditor();
	
	/**
	 * Returns a command that makes real changes.
	 * In subclasses this may return null if no changes are needed 
	 * (e.g. no Property values are changing).
	 */
	IArtifactCommand actualCommand();

	/**
	 * Returns true if a deploy of mft-topology is possibly needed after this command.
	 */
	boolean isTopologyDeployNecessary();
	
	/**
	 * Returns true if a deploy of mft-topics is possibly needed after this command.
	 */
	boolean isTopicDeployNecessary();

	/**
	 * Returns true if a deploy of the broker is possibly needed after this command.
	 */
	boolean isBrokerDeployNecessary();
	
	/**
	 * Executes the CMP operation(s) represented by this command.
	 * 
	 * @throws CMPAPIException if one of the CMP operations failed
	 */	
	void throwingExecute() throws CMPAPIException;

	/**
	 * Returns the type of the command.
	 * @see ArtifactCommandType.
	 * 
	 * @return ArtifactCommandType
	 */
	ArtifactCommandType getCommandType();
	
	/**
	 * Whether this command acts on the given element.
	 */
	public boolean isIncludingElement(IMBDAElement element);

	/**
	 * Whether this command acts on an ancestor of the given element.
	 */
	public boolean isIncludingElementAncestor(IMBDAElement element);
}
