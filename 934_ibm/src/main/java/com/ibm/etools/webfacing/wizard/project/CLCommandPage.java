/*
 * Wizard page whose whole content is a CLCommandComposite built from the given project and project
 * definition. The page only builds it, fills in the project name and makes it the page control,
 * passing itself as the composite's helper.
 */
package com.ibm.etools.webfacing.wizard.project;

import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.CLCommandComposite;
import com.ibm.etools.webfacing.ui.ICompositeHelper;
import com.ibm.etools.webfacing.wizard.common.WebFacingPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;

public class CLCommandPage extends WebFacingPage implements ICompositeHelper {

	public static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2004 all rights reserved"); //$NON-NLS-1$

	public CLCommandComposite mainComp = null;

	private  WebFacingProjectDefinition wfDefinition;

	private IWebFacingProject wfProject = null ;
	
	public CLCommandPage(IWebFacingProject prj, WebFacingProjectDefinition obj) {
		super("CLCommandPage"); //$NON-NLS-1$
	
		setTitle(WFResourceBundle.CL_COMMAND_TITLE);
	
		setDescription(WFResourceBundle.CL_COMMAND_DESP);
	
		wfDefinition = obj;
		
		wfProject = prj;
	}

	/**
	 * Creates SWT controls for this wizard page.
	 */
	public void createControl(Composite parent) {
	
		mainComp = new CLCommandComposite(parent, SWT.NONE , wfProject , wfDefinition,this);

		// The project given to the constructor must be non-null and wrap a workspace project,
		// because its name is read here to prefill the composite.
		mainComp.setProjectName(wfProject.getProject().getName());
		
		setControl(mainComp);
	}
	
	/**
	 * Left empty, so text changes reported through the helper interface have no effect on this
	 * page.
	 */
	public void textChanged(Widget source) {
  	}
}
