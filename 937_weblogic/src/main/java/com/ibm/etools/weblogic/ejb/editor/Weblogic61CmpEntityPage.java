package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.etools.common.ui.presentation.FormControlInitializer;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicCmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.wls61.Weblogic61CmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature61;
import com.ibm.etools.weblogic.ejb.nature.listener.WeblogicEJBNature61ChangeListener;
import com.ibm.etools.weblogic.ejb.nature.listener.WeblogicEJBNatureChangeListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;

/**
 * CMP property editor page for WebLogic 6.1 EJBs.
 */
public class Weblogic61CmpEntityPage extends WeblogicCmpEntityPage {

	/**
	 * Constructor for Weblogic61CmpEntityPage.
	 * @param parent the parent composite
	 * @param style the style
	 * @param control form control initializer
	 */
	public Weblogic61CmpEntityPage(Composite parent, int style, FormControlInitializer control) {
		super(parent, style, control);
	}

	/**
	 * Constructor for Weblogic61CmpEntityPage.
	 * @param parent the parent composite
	 * @param style the style
	 * @param title the title
	 * @param description the description
	 * @param control form control initializer
	 */
	public Weblogic61CmpEntityPage(Composite parent, int style, String title, String description, FormControlInitializer control) {
		super(parent, style, title, description, control);
	}

	/**
	 * @see WeblogicCmpEntityPage#createDescriptorObject()
	 */
	public WeblogicCmpRdbmsDescriptor createDescriptorObject() {
		// Assumes the editor already has a file; getIFile() returning null would throw here.
		return new Weblogic61CmpRdbmsDescriptor(getIFile().getProject());
	}

	/**
	 * @see WeblogicCmpEntityPage#isProjectNatureSet(IProject)
	 */
	protected boolean isProjectNatureSet(IProject project) {
		// The page counts as usable only while the project has the 6.1 runtime.
		return WeblogicEJBNature61.hasRuntime(project);
	}

	/**
	 * @see WeblogicCmpEntityPage#createNatureChangeListener(IProject)
	 */
	protected WeblogicEJBNatureChangeListener createNatureChangeListener(IProject project) {
		// The listener checks the nature again on each update, so the page follows the runtime
		// being added or removed.
		return new WeblogicEJBNature61ChangeListener(project) {
			public void update() {
				checkIfNatureSet();
			}
		};
	}

}
