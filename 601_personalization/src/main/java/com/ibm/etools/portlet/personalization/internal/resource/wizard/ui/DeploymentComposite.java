/*
 * An empty SWT Composite that only passes its parent and style to Composite.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.ui;

import org.eclipse.swt.widgets.Composite;

public class DeploymentComposite extends Composite {
	public DeploymentComposite(Composite parent, int argStyle) {
		super(parent, argStyle);
	}
}
