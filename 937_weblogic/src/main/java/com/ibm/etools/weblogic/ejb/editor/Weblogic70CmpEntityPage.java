package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.etools.common.ui.presentation.FormControlInitializer;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicCmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.wls70.Weblogic70CmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature70;
import com.ibm.etools.weblogic.ejb.nature.listener.WeblogicEJBNature70ChangeListener;
import com.ibm.etools.weblogic.ejb.nature.listener.WeblogicEJBNatureChangeListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;

/**
 * CMP property editor page for WebLogic 7.0 EJBs.
 */
public class Weblogic70CmpEntityPage extends WeblogicCmpEntityPage {

	/**
	 * Constructor for Weblogic70CmpEntityPage.
	 * @param parent the parent composite
	 * @param style the style
	 * @param control form control initializer
	 */
	public Weblogic70CmpEntityPage(Composite parent, int style, FormControlInitializer control) {
		super(parent, style, control);
	}

	/**
	 * Constructor for Weblogic70CmpEntityPage.
	 * @param parent the parent composite
	 * @param style the style
	 * @param title the title
	 * @param description the description
	 * @param control form control initializer
	 */
	public Weblogic70CmpEntityPage(Composite parent, int style, String title, String description, FormControlInitializer control) {
		super(parent, style, title, description, control);
	}

	/**
	 * @see WeblogicCmpEntityPage#createDescriptorObject()
	 */
	public WeblogicCmpRdbmsDescriptor createDescriptorObject() {
		// The descriptor is tied to the project of the edited file; getIFile() must not be null
		// here.
		return new Weblogic70CmpRdbmsDescriptor(getIFile().getProject());
	}

	/**
	 * @see WeblogicCmpEntityPage#isProjectNatureSet(IProject)
	 */
	protected boolean isProjectNatureSet(IProject project) {
		// The page counts as usable only while the project has the 7.0 runtime.
		return WeblogicEJBNature70.hasRuntime(project);
	}

	/**
	 * @see WeblogicCmpEntityPage#createNatureChangeListener(IProject)
	 */
	protected WeblogicEJBNatureChangeListener createNatureChangeListener(IProject project) {
		// Re-runs the nature check whenever the 7.0 runtime setting of the project changes.
		return new WeblogicEJBNature70ChangeListener(project) {
			public void update() {
				checkIfNatureSet();
			}
		};
	}

}
