/*
 * Final wizard page that wraps a FinishCreationComposite. One constructor sets the add-to-project
 * title and keeps the project; the other leaves the project null. The page reports itself complete
 * only while it is shown.
 */
package com.ibm.etools.webfacing.wizard.project;

import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.model.impl.WebFacingProject;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.FinishCreationComposite;
import com.ibm.etools.webfacing.ui.ICompositeHelper;
import com.ibm.etools.webfacing.wizard.common.WebFacingPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;

public class FinishCreationPage extends WebFacingPage implements ICompositeHelper {

	public static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2004 all rights reserved"); //$NON-NLS-1$

	public FinishCreationComposite mainComp = null;

	private WebFacingProject wfProject = null ;
	
	public FinishCreationPage() {
		super("FinishProjectPage"); //$NON-NLS-1$

		setTitle(WFResourceBundle.FINISH_TITLE);

		setDescription(WFResourceBundle.FINISH_DESP);
	}

	public FinishCreationPage(boolean addonly, IWebFacingProject _wfProject) {
		super("FinishProjectPage"); //$NON-NLS-1$

		setTitle(WFResourceBundle.FINISH_TITLE_ADD);

		setDescription(WFResourceBundle.FINISH_DESP_ADD);
		
		// The given project must be a WebFacingProject, because it is cast here.
		wfProject = (WebFacingProject)_wfProject;

	}
	

	/**
	 * Creates SWT controls for this wizard page.
	 *
	 * @param parent the parent composite
	 */
	public void createControl(Composite parent) {

		mainComp = new FinishCreationComposite(parent, SWT.NONE, true, wfProject,
				this);
		setControl(mainComp);
		// Starts incomplete; setVisible below turns completion on once the page is displayed.
		setPageComplete(false);

	}

	public void textChanged(Widget source) {

	}

	public void setVisible(boolean visible) {
		// Completion follows visibility, so a wizard that needs every page complete can finish
		// only while this page is on screen.
		if (visible) {
			setPageComplete(true);
		} else {
			setPageComplete(false);
		}
		super.setVisible(visible);
	}

}
