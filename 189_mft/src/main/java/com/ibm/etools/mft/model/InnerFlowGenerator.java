package com.ibm.etools.mft.model;

import com.ibm.etools.eflow.FCMComposite;

import org.eclipse.core.resources.IFile;

/**
 * Extend FlowGenerator and superimpose inner flow properties to an fcm composite.
 */
public abstract class InnerFlowGenerator extends FlowGenerator {
	public static final String copyright = "Licensed Material - Property of ExampleCo" //$NON-NLS-1$
			+ " " //$NON-NLS-1$
			+ " 5724-I66 (" //$NON-NLS-1$
			+ "C)" + " " + "Copyright ExampleCo 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo.".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Redirect constructor.
	 */
	public InnerFlowGenerator(FCMComposite fcmComposite, String prefix) {
		// The display name serves as the base class's first argument.
		super(fcmComposite.getDisplayName(), prefix);
	}

	public InnerFlowGenerator(FCMComposite fcmComposite) {
		super(fcmComposite.getDisplayName());
	}

	/**
	 * The composite is not used in this form; the qualifier and flow type go straight to the base
	 * class.
	 */
	public InnerFlowGenerator(FCMComposite fcmComposite, String propertyQualifiere, String flowType) {
		super(propertyQualifiere, flowType);
	}

	/**
	 * Inner flows need no workspace file, so this always answers null.
	 */
	protected IFile getResource() {
		return null; // we do not care IFile here
	}

	protected boolean isPrimitive() {
		return false;
	}
}
