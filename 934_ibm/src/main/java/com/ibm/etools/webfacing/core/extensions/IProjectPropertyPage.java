package com.ibm.etools.webfacing.core.extensions;

import com.ibm.etools.webfacing.core.tooling.ProjectPropertiesWebDescriptor;
import com.ibm.etools.webfacing.ui.properties.WFPreferenceDialog;
import com.ibm.etools.webfacing.ui.properties.WFPreferencePage;

import org.eclipse.core.resources.IProject;

/**
 * Loaded from propertypage; each implementation adds its page to the WebFacing properties tree.
 */
public interface IProjectPropertyPage {

	public final static String copyRight =
		new String(
			"(C) Copyright IBM Corporation 2002-2004 all rights reserved");		 //$NON-NLS-1$
	
	
	/*
	 * This method returns the descriptional text to be used for the 
	 * PropertyPage and WebFacingPage tree elements. 
	 */
	public String getTreeText();
	
	/*
	 * This method returns true if contents are need to be displayed near
	 * the runtime values. False otherwise.
	 */
	public boolean isRuntimeProperties();

	/*
	 * This method returns true if contents are need to be displayed near
	 * the conversion values.
	 * False otherwise.
	 */
	public boolean isConversionProperties();

	/**
	 * The return value reports whether the update succeeded.
	 */
	public boolean updateProjectProperties();
	
	public boolean updateProjectConfiguration();
	
	/* Returns the page that is associated with this action. If the page has 
	 * already been created and initialized, the callee is expected to not create or 
	 * perform any further initialization of the page but
	 * use the supplied page. 
	 */
	public WFPreferencePage getWFPreferencePage(WFPreferenceDialog dlg);
	
	/**
	 * Builds the page for the given project and properties under the named tree nodes, rather than
	 * reusing a page from a dialog.
	 */
	public WFPreferencePage getWFPreferencePage(
		IProject prj,
		ProjectPropertiesWebDescriptor projProps,
		String grandParentNodeID,
		String parentclassName);

	/*
	 * This method returns the ID of the parent node.
	 */
	public String getNodeID();

	/*
	 * This method returns the class name.
	 */
	public String getClassName();

	/* Called when PreferenceDialog's Ok is pressed 
	   Caller of this method needs to call for all available
	   WFPreferencePages. 
	 */
	public void processOK();
	
	/* Returns true if a finish button is pressed and page is populated. 
	 * This method can be used to determine whether the page would ask for
	 * refreshing the base node.
	 * This method is useful in cases where a user presses on preferredencePages
	 * cancel button.
	 */
	public boolean getFinishPopulated();
	
	/**
	 * Replaces the properties descriptor that the page reads from and writes to.
	 */
	public void setProjectProperties(ProjectPropertiesWebDescriptor propDesc);
}
