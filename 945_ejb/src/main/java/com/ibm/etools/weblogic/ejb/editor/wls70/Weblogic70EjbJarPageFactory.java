/*
 * Decides whether the WebLogic 7.0 deployment descriptor page belongs in the editor, and builds
 * it. shouldCreatePage looks up the project's runtime target through ServerCore and checks its
 * runtime type id. createPage sets up the initializer for a split page with no scrolling and no
 * inner sections, then builds the page with a translated title and no form info.
 */
package com.ibm.etools.weblogic.ejb.editor.wls70;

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

/**
 * Page factory for the weblogic deployment descriptor.
 */
public class Weblogic70EjbJarPageFactory extends PageExtensionFactory {


	/**
	 * Constructor for Weblogic70EjbJarPageFactory.
	 */
	public Weblogic70EjbJarPageFactory() {
		super();
	}

	/**
	 * Creates the page only when the project targets the Weblogic 7.0 runtime.
	 * @see PageExtensionFactory#shouldCreatePage(EditModel, String)
	 */
	public boolean shouldCreatePage(EditModel editModel, String pageID)
	{
		IProject project = editModel.getProject();
		IProjectProperties props = ServerCore.getProjectProperties(project);
		IRuntime runtime = props.getRuntimeTarget();
		// True only when the runtime type id equals the 7.0 id; any other runtime type gives
		// false.
		return "com.ibm.etools.weblogic.server.runtime.70".equals(runtime.getRuntimeType().getId());
	}

	
	/**
	 * Creates the Weblogic 7.0 page.
	 */
	public ExtendedEditorPage createPage(Composite parent, PageControlInitializer initializer, String pageID) {
		String title = Translate.getString("weblogic70");
		// These settings are applied to the initializer before it is passed to the page
		// constructor.
		initializer.setIsScrollPage(false);
		initializer.setShouldCreateInnerSections(false);
		initializer.setShouldSplitPage(true);
		return new Weblogic70EjbJarPage(parent, 0, title, null, initializer);
	}

}
