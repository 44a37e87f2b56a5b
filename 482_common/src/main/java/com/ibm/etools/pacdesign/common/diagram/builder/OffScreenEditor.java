/*
 * Keeps one off-screen diagram edit part, created on its own SWT Shell, for one diagram at a time.
 * getInstance reuses the cached instance when it was built for the same diagram view. Otherwise it
 * disposes the old shell and creates a new instance. Both static methods are synchronized, so all
 * callers share that single instance.
 */
package com.ibm.etools.pacdesign.common.diagram.builder;

import org.eclipse.gmf.runtime.diagram.ui.OffscreenEditPartFactory;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.swt.widgets.Shell;

/**
 * This class create a shell and an EditPart. The EditPart is used as the root
 * EditPart for EditParts creation
 * 
 * 
 */
public class OffScreenEditor {

	public static final String copyright = "Licensed Materials - Property of Example\n" + "5725-H03\n" + "(C) Copyright Example Corp. 2015.   All rights reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static OffScreenEditor instance = null;
	private Shell shell;
	private DiagramEditPart diagramEP;

	private OffScreenEditor(final Diagram diagram) {
		this.shell = new Shell();
		diagramEP = OffscreenEditPartFactory.getInstance().createDiagramEditPart(diagram, shell, null);
	}

	public static final synchronized OffScreenEditor getInstance(final Diagram diagram) {
		if (instance != null) {
			// Compares the diagram view held by the edit part with equals. A different diagram
			// replaces the instance instead of adding a second one.
			if (!instance.getDiagramEP().getDiagramView().equals(diagram)) {
				killInstance();
			}
		}
		if (instance == null) {
			instance = new OffScreenEditor(diagram);
		}
		return instance;
	}

	public static final synchronized void killInstance() {
		if (instance != null) {
			// Disposing the shell frees its SWT resources. The instance is cleared so that the
			// next getInstance call builds a new one.
			instance.getShell().dispose();
			instance = null;
		}
	}

	/**
	 * @return the shell
	 */
	public Shell getShell() {
		return shell;
	}

	/**
	 * @return the diagramEP
	 */
	public DiagramEditPart getDiagramEP() {
		return diagramEP;
	}

}
