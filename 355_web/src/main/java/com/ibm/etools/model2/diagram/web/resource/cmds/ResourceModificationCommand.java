package com.ibm.etools.model2.diagram.web.resource.cmds;

/**
 * Older-package name of
 * {@link com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand}, the
 * base that the older diagram resource commands extend.
 */
public abstract class ResourceModificationCommand
		extends com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand {

	protected ResourceModificationCommand(String label) {
		super(label);
	}
}
