/*
 * Opens the JDT type dialog over the given project's interfaces, with multiple selection. It then
 * adds each chosen interface not already among the region data's superinterfaces and refreshes the
 * table viewer. Title and message must be set before open, because they are applied to the dialog
 * only there.
 */
package com.ibm.etools.webtools.wizards.basic;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Chooses interfaces of the project for the class to generate and adds them to the region data.
 */
public class SuperInterfaceSelectionDialog {

	private final Shell shell;
	private final IRunnableContext context;
	private final ITypeRegionData regionData;
	private final IJavaProject project;
	private final TableViewer viewer;
	private String title;
	private String message;

	public SuperInterfaceSelectionDialog(Shell shell, IRunnableContext context, ITypeRegionData regionData, IJavaProject project,
			TableViewer viewer) {
		this.shell = shell;
		this.context = context;
		this.regionData = regionData;
		this.project = project;
		this.viewer = viewer;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int open() {
		SelectionDialog dialog;
		try {
			dialog = JavaUI.createTypeDialog(shell, context, SearchEngine.createJavaSearchScope(new IJavaProject[] { project }),
					IJavaElementSearchConstants.CONSIDER_INTERFACES, true);
		} catch (JavaModelException e) {
			// A failure to build the dialog is reported as CANCEL, so callers treat it like the
			// user closing the dialog.
			return Window.CANCEL;
		}
		dialog.setTitle(title);
		dialog.setMessage(message);
		int ret = dialog.open();
		if (ret == Window.OK && dialog.getResult() != null) {
			Object[] types = dialog.getResult();
			// Only IType results are added. One already returned by getSuperInterfaces() is
			// skipped, so an existing entry is not added twice.
			for (int i = 0; i < types.length; i++)
				if (types[i] instanceof IType && !java.util.Arrays.asList(regionData.getSuperInterfaces()).contains(types[i]))
					regionData.addSuperInterface((IType) types[i]);
			if (viewer != null)
				viewer.refresh();
		}
		// Returns the dialog's own code: Window.OK even when every chosen interface was already
		// present and nothing was added.
		return ret;
	}
}
