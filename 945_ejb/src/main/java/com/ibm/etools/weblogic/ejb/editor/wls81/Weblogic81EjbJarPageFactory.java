/*
 * Adds the WebLogic 8.1 page to the EJB editor. shouldCreatePage allows it only for projects whose
 * target runtime is the 8.1 WebLogic type, and createPage configures the page initializer and
 * builds the page.
 */
package com.ibm.etools.weblogic.ejb.editor.wls81;

import com.ibm.etools.emf.workbench.ui.custom.widgets.ExtendedEditorPage;
import com.ibm.etools.emf.workbench.ui.custom.widgets.PageControlInitializer;
import com.ibm.etools.weblogic.ejb.internal.Translate;
import com.ibm.wtp.editor.extensions.PageExtensionFactory;
import com.ibm.wtp.emf.workbench.edit.EditModel;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;

public class Weblogic81EjbJarPageFactory extends PageExtensionFactory {


	/**
	 * @see com.ibm.wtp.editor.extensions.PageExtensionFactory#shouldCreatePage(EditModel, String)
	 */
	public boolean shouldCreatePage(EditModel editModel, String pageID) {
		IProject project = editModel.getProject();
		IProjectProperties props = ServerCore.getProjectProperties(project); 
		IRuntime runtime = props.getRuntimeTarget();
		// Returns false when the project has no target runtime, and true only on an exact match of
		// the runtime type id.
		return runtime != null && "com.ibm.etools.weblogic.server.runtime.81".equals(runtime.getRuntimeType().getId());
	}


	/**
	 * @see com.ibm.wtp.editor.extensions.PageExtensionFactory#createPage(Composite, PageControlInitializer, String)
	 */
	public ExtendedEditorPage createPage(Composite parent, PageControlInitializer pci, String pageID) {
		String title = Translate.getString("weblogic81");
		// Sets the initializer to a non-scrolling, split layout with no inner sections before the
		// page is constructed. The page has a translated title and a null description.
		pci.setIsScrollPage(false);
		pci.setShouldCreateInnerSections(false);
		pci.setShouldSplitPage(true);
		return new Weblogic81EjbJarPage(parent, 0, title, null, pci);
	}
}
