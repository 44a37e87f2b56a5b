/*
 * Generates a flow that gets no content beyond a version tag, using the file passed to the
 * constructor as its resource. Filling in content only sets the inherited flowNode's version, and
 * only when none exists, taking the value from the plugin preference default_version_tag.
 */
package com.ibm.etools.mft.model;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

import org.eclipse.core.resources.IFile;

public class EmptyFlowGenerator extends FlowGenerator {

public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	IFile relativeURI;

	public EmptyFlowGenerator(String flowName, IFile relativeURI) {
		super(flowName);
		this.relativeURI = relativeURI;
	}
	protected boolean isPrimitive() {
		return false;
	}

	protected IFile getResource() {
		return relativeURI;
	}
	
	protected void createFlowContent() {
		// set default version
		if (flowNode.getVersion() == null)
			setInitialVersion();
	}

	protected void setVersion(String version) {
		// A null or empty preference value leaves the version unset rather than storing an empty
		// constant string.
		if (version != null && version.length() > 0)
			flowNode.setVersion(MOF.createConstantString(version));
	}
	
	protected void setInitialVersion() {
		// use preference
		setVersion(MsgFlowToolingPlugin.getInstance().getPreferenceStore()
				.getString("default_version_tag")); //$NON-NLS-1$
	}
}
