/*
 * Extension factory that decides whether the WebLogic 6.1 EJB page appears for a project and then
 * builds it. shouldCreatePage checks the project's runtime target, and createPage sets up the
 * initializer before it constructs Weblogic61EjbJarPage.
 */
package com.ibm.etools.weblogic.ejb.editor.wls61;

import com.ibm.etools.emf.workbench.ui.custom.widgets.ExtendedEditorPage;
import com.ibm.etools.emf.workbench.ui.custom.widgets.PageControlInitializer;
import com.ibm.etools.weblogic.ejb.internal.Translate;
import com.ibm.wtp.editor.extensions.PageExtensionFactory;
import com.ibm.wtp.emf.workbench.edit.EditModel;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class Weblogic61EjbJarPageFactory extends PageExtensionFactory {

	/**
	 * The page is created only when the runtime type id of the project's target runtime equals the
	 * 6.1 id; the pageID argument is not used.
	 */
	public boolean shouldCreatePage(EditModel model, String pageID) {
		IProject ownProject = model.getProject();
		IProjectProperties props = ServerCore.getProjectProperties(ownProject);
		IRuntime runtime = props.getRuntimeTarget();		
		return "com.ibm.etools.weblogic.server.runtime.61".equals(runtime.getRuntimeType().getId()); //$NON-NLS-1$
	}
	
	public ExtendedEditorPage createPage(Composite parent, PageControlInitializer initializer, String pageID) {
		String label = Translate.getString("weblogic61");

		// The page is set to not scroll, to skip automatic inner-section creation and to split its
		// area. These flags are set on the initializer before the page constructor receives it.
		initializer.setIsScrollPage(false);
		initializer.setShouldCreateInnerSections(false);
		initializer.setShouldSplitPage(true);

		// The description is passed as null; only the translated label is given.
		ExtendedEditorPage page = new Weblogic61EjbJarPage(parent, SWT.NONE, label, null, initializer);
		return page;
	}

}
