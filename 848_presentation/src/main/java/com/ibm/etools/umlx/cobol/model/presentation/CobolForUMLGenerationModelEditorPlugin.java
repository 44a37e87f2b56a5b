package com.ibm.etools.umlx.cobol.model.presentation;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

public final class CobolForUMLGenerationModelEditorPlugin extends EMFPlugin {
	/**
	 * Keep track of the singleton.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final CobolForUMLGenerationModelEditorPlugin INSTANCE = new CobolForUMLGenerationModelEditorPlugin();

	/**
	 * Keep track of the singleton.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static Implementation plugin;

	/**
	 * Create the instance.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CobolForUMLGenerationModelEditorPlugin() {
		super(new ResourceLocator [] {});
	}

	/**
	 * Returns the master resource locator that will be used to find instance-specific plugin resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the singleton instance.
	 * @generated
	 */
	public static Implementation getPlugin() {
		return plugin;
	}

	public static final String copyright = "Licensed Materials - Property of Acme\r\n" + //$NON-NLS-1$ 
	"\"Restricted Materials of Acme\"\r\n" + //$NON-NLS-1$ 
	"\r\n" + //$NON-NLS-1$ 
	"5724-T07 Acme Rational Developer for System z\r\n" + //$NON-NLS-1$ 
	"(C) Copyright Acme Corp. 2008.   All rights reserved.\r\n" + //$NON-NLS-1$ 
	"\r\n" + //$NON-NLS-1$ 
	"U.S. Government Users Restricted Rights - Use, duplication \r\n" + //$NON-NLS-1$ 
	"or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$ 

	/**
	 * The actual implementation of the Eclipse <b>Plugin</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static class Implementation extends EclipseUIPlugin {
		/**
		 * Creates an instance.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		public Implementation() {
			super();

			// Remember the static instance.
			//
			plugin = this;
		}
	}

}
