/*
 * A tree viewer that stores a project set through setProject and returns the control built by the
 * base viewer unchanged.
 */
package com.ibm.etools.siteedit.style.editor;

import com.ibm.etools.gef.ui.parts.TreeViewer;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class StyleOutlineViewer extends TreeViewer {


	private IProject project;
	public void setProject(IProject project) {
		this.project = project;
	}
		
	public Control createControl(Composite parent) {
		super.createControl(parent);
		Control c = getControl();
		return c;

	}
}
