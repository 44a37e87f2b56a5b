/*
 * A graphical viewer whose lightweight system repaints through a StyleUpdateManager installed in
 * the constructor. It also stores a project set through setProject.
 */
package com.ibm.etools.siteedit.style.editor;

import com.ibm.etools.draw2d.LightweightSystem;
import com.ibm.etools.gef.GraphicalViewer;
import com.ibm.etools.gef.ui.parts.GraphicalViewerImpl;

import org.eclipse.core.resources.IProject;

public class StyleViewer extends GraphicalViewerImpl implements GraphicalViewer {

	private IProject project;
	
	public StyleViewer(){
		super();
		LightweightSystem system = getLightweightSystem();
		// Installed before any content is shown, so every repaint goes through the custom damage
		// merging.
		system.setUpdateManager(new StyleUpdateManager());
	}
    public void setProject(IProject project){
		this.project = project;
	}
}
