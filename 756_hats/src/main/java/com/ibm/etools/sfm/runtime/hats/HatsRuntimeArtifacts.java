package com.ibm.etools.sfm.runtime.hats;

import com.ibm.etools.sfm.generator.NodeSet;

import org.eclipse.core.resources.IProject;

/**
 * An object which represents the results of a run
 * of the HATS runtime generator.
 */
public class HatsRuntimeArtifacts {

	public static final String copyright =
		"Licensed Materials - Property of Examplesoft " //$NON-NLS-1$
			+ "AIMCSFM00 " //$NON-NLS-1$
			+ "(C) Copyright Examplesoft Ltd. 2005 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	private MacroArtifact macro;
	private IProject project;
	private String flowName;
	private HatsRuntimeGenerator generator;
	private NodeSet nodeSet;

	/**
	 * Type for a macro.
	 */
	class MacroArtifact {
		/** StringBuffer for macro */
		StringBuffer macroStrBuf = new StringBuffer();
	}

	/**
	 * Constructor for the artifacts class  
	 * 
	 * @param project
	 * @param flowName
	 * @param generator
	 * @param nodeSet
	 */
	HatsRuntimeArtifacts(
		IProject project,
		String flowName,
		HatsRuntimeGenerator generator,
		NodeSet nodeSet) {
		this.project = project;
		this.flowName = flowName;
		this.generator = generator;
		this.nodeSet = nodeSet;

		// The macro buffer is created here, so it is never null after construction.
		initialize();
	}

	/**
	 * Internal initialization method
	 */
	private void initialize() {
		macro = new MacroArtifact();
	}

	/**
	 * Serialize the artifacts; currently does nothing
	 */
	public void serialize() {

	}
}
