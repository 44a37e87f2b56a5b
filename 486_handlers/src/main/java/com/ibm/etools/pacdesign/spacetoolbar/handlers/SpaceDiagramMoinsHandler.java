/*
 * Command handler that shrinks the spacing of the diagram in the active editor. It calls
 * SpaceDiagram.dilat with -0.1, a factor of 0.9, only when that editor is a ModelerDiagramEditor;
 * any other editor is left alone.
 */
package com.ibm.etools.pacdesign.spacetoolbar.handlers;

import com.ibm.xtools.modeler.ui.editors.internal.ModelerDiagramEditor;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.handlers.HandlerUtil;

public class SpaceDiagramMoinsHandler extends AbstractHandler {

	public static final String copyright = "Licensed Materials - Property of IBM\n" //$NON-NLS-1$
			+ "5725-H03\n" //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2015.   All rights reserved.\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by" //$NON-NLS-1$
			+ " GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// Throws ExecutionException when the event carries no active workbench window.
		IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindowChecked(event);
		IEditorPart editorPart = window.getActivePage().getActiveEditor();

		if (editorPart instanceof ModelerDiagramEditor) {
			// Each run scales the current positions again, so two runs give 0.81 rather than 0.8.
			SpaceDiagram.dilat(((ModelerDiagramEditor) editorPart), -0.1);

		}
		return null;
	}

}
