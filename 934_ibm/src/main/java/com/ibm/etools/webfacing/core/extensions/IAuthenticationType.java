package com.ibm.etools.webfacing.core.extensions;

import java.util.Properties;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Loaded from the authenticationType extension point; each implementation supplies its own option
 * and controls on the properties page.
 */
public interface IAuthenticationType {

	public final static String copyRight =
		new String(
			"(C) Copyright IBM Corporation 2004 all rights reserved"); //$NON-NLS-1$
	
	/* This method returns the descriptional text to be used for the button
	 * in the Properties
	 * page.
	 */
	public String getOptionDescriptionText();

	/**
	 * Creates this option's widgets inside master and returns the Composite it built.
	 */
	public Composite createControls(Composite master);

	public Button getAuthenticationButton();

	public String getAuthenticationContextParamName();

	public String getAuthenticationContextParamValue();
	
	/* This method returns the context parameters for authentication.
	*/
	public String[] getContextParamNames();

	/* This method returns the context parameter descriptions for authentication.
	   It returns table viewer header
	*/
	public String[] getContextParamDesp();
	
	/**
	 * Sets whether this authentication option is selected.
	 */
	public void setOptionSelected(boolean isSelected);
	
	/**
	 * Reports the state last given to setOptionSelected.
	 */
	public boolean getOptionSelected();
	
	/**
	 * Device property name for verify modification case.
	 * @return
	 */
	public String getPropertyName();	

	/**
	 * Device property name for verify modification case.
	 * @return
	 */
	public String getPropertyNameText();	

	/**
	 * populate the page before it gets displayed. page contents based on the Properties file
	 */
	public void populatePage(Properties webProperties);

	/**
	 * get the data values for storing later
	 * @return Properties
	 */
	public Properties getData();

	/**
	 * get the seperator of values
	 * @return String
	 */
	public String getValuesSeparator();
}
