/*
 * Backs the WebLogic 7.0 tab of the EJB extension editor. It reports the wls70 descriptor's URI,
 * treats the page as applicable only when the project has the 7.0 runtime, and rechecks that state
 * through a 7.0 nature-change listener. It resolves the descriptor to wls70/weblogic-ejb-jar.xml
 * under the project.
 */
package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.etools.common.ui.presentation.FormControlInitializer;
import com.ibm.etools.weblogic.ejb.descriptor.IWeblogicEjbJarConstants;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature70;
import com.ibm.etools.weblogic.ejb.nature.listener.WeblogicEJBNatureChangeListener;
import com.ibm.etools.weblogic.ejb.nature.listener.WeblogicEJBNature70ChangeListener;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Composite;

public class Weblogic70EJBPage extends WeblogicEJBPage implements IWeblogicEjbJarConstants {
    
    public Weblogic70EJBPage(Composite parent, int style, FormControlInitializer c) {
        super(parent, style, c);
    }    
    
    public Weblogic70EJBPage(Composite parent, int style, String title, String description, FormControlInitializer c) {
        super(parent, style, title, description, c);
    }

    /**
     * Returns a fixed URI that carries the wls70 prefix, so this page's descriptor is keyed apart
     * from other versions of weblogic-ejb-jar.xml.
     */
    public String getURI() {
        return "wls70-weblogic-ejb-jar.xml"; //$NON-NLS-1$
    }

    protected boolean isProjectNatureSet(IProject project) {
    	return WeblogicEJBNature70.hasRuntime(project);
    }
    
	protected WeblogicEJBNatureChangeListener createNatureChangeListener(IProject project) {
		// The anonymous listener's update reruns checkIfNatureSet, so adding or removing the 7.0
		// runtime refreshes the page.
		return new WeblogicEJBNature70ChangeListener(project) {
				public void update() {
					checkIfNatureSet();
				}
			};
	}
	
    protected IFile getDescriptor() {
		// Returns null when there is no project; otherwise it returns a file handle built from the
		// empty path, for example wls70/weblogic-ejb-jar.xml relative to the project.
		IFile file = null;
		IContainer folder = getProject();
		
		if (folder != null) {
			String sub = "wls70"; //$NON-NLS-1$
			IPath path = new Path(""); //$NON-NLS-1$
			if (sub != null) path = path.append(sub);
			path = path.append("weblogic-ejb-jar.xml"); //$NON-NLS-1$
			file = folder.getFile(path);		
		}
		
		return file;		
	}

}
