/*
 * The WebLogic 6.1 form of the enterprise bean page: it supplies the 6.1 descriptor name and
 * location, and ties the page to the project's 6.1 runtime nature. The descriptor is resolved as
 * the file wls61/weblogic-ejb-jar.xml relative to the page's project container. A nature change
 * listener calls checkIfNatureSet again whenever the project's 6.1 nature changes, so the page can
 * react without being reopened.
 */
package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.etools.common.ui.presentation.FormControlInitializer;
import com.ibm.etools.weblogic.ejb.descriptor.IWeblogicEjbJarConstants;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature61;
import com.ibm.etools.weblogic.ejb.nature.listener.WeblogicEJBNature61ChangeListener;
import com.ibm.etools.weblogic.ejb.nature.listener.WeblogicEJBNatureChangeListener;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Composite;

/**
 * Enterprise Bean Editor for WebLogic 6.1 EJBs.
 */
public class Weblogic61EJBPage extends WeblogicEJBPage implements IWeblogicEjbJarConstants {
		
	/**
	 * Constructor for Weblogic61EJBPage.
	 */
	public Weblogic61EJBPage(Composite parent, int style, FormControlInitializer control) {
		super(parent, style, control);
	}

	/**
	 * Constructor for Weblogic61EJBPage.
	 */
	public Weblogic61EJBPage(Composite parent, int style, String title, String description, FormControlInitializer control) {
		super(parent, style, title, description, control);
	}
	
	/** 
	 * Returns the URI of the WLS 6.1 descriptor.
	 * 
	 * @return the descriptor URI
	 */
	public String getURI() {
		// This is a flat name used as the URI, unlike the folder-relative path that getDescriptor
		// builds.
		return "wls61-weblogic-ejb-jar.xml";
	}
	
	/**
	 * @see WeblogicEJBPage#isProjectNatureSet(IProject)
	 */
	protected boolean isProjectNatureSet(IProject project) {
		// Whether the page counts the nature as set depends only on the 6.1 runtime check, not on
		// the 7.0 one.
		return WeblogicEJBNature61.hasRuntime(project);
	}
		
	/**
	 * @see WeblogicEJBPage#createNatureChangeListener(IProject)
	 */
	protected WeblogicEJBNatureChangeListener createNatureChangeListener(IProject project) {
		return new WeblogicEJBNature61ChangeListener(project) {
			public void update() {
				// This callback runs the page's own checkIfNatureSet, so the page state is
				// re-evaluated against the project's current 6.1 nature.
				checkIfNatureSet();
			}
		};
	}
	
	/**
	 * @see WeblogicEJBPage#getDescriptor()
	 */
	protected IFile getDescriptor() {
		IFile file = null;
		IContainer project = getProject();
		// Without a project container, this returns null instead of a file handle.
		if (project != null) {
			String descriptorPath = "wls61";
			IPath path = new Path(""); //$NON-NLS-1$
			if (descriptorPath != null)
				path = path.append(descriptorPath);
			// The path grows from "" to "wls61" to "wls61/weblogic-ejb-jar.xml", relative to the
			// project. getFile returns a handle whether or not the file exists.
			file = project.getFile(path.append("weblogic-ejb-jar.xml"));
		}
		return file;
	}

}
