package com.ibm.etools.pme.snippet.ws.ext;

import com.ibm.etools.ejb.ui.insertions.wizards.EJBReferenceSelectionModel;
import com.ibm.etools.ejb.ui.nls.EJBUIResourceHandler;
import com.ibm.etools.j2ee.reference.snippets.ReferenceSnippetsPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class DynamicQuerySnippetDataModel extends EJBReferenceSelectionModel {

	/**
	 * Property used to set/get the query where clause.
	 */
	public static final String WHERECLAUSE = "DynamicQuerySnippetDataModel.WHERECLAUSE";  //$NON-NLS-1$

	public static final String QUERY_JNDI_NAME = "DynamicQuerySnippetDataModel.QUERY_JNDI_NAME";  //$NON-NLS-1$
	
	private static final String DEFAULT_JNDI_NAME = "java:comp/env/ejb/query";  //$NON-NLS-1$

	@Override
	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		// Registers the two snippet properties so the base model will accept get and set calls for
		// them.
		addValidBaseProperty(WHERECLAUSE);
		addValidBaseProperty(QUERY_JNDI_NAME);
	}

	@Override
	protected Object getDefaultProperty(String propertyName) {
		// Only the JNDI name has a default; the where clause falls back to the base class default.
		if (propertyName.equals(QUERY_JNDI_NAME))
			return DEFAULT_JNDI_NAME;
		else
			return super.getDefaultProperty(propertyName);
	}

	protected String getMissingReferenceMessage() {
		return EJBUIResourceHandler.EJB_REF_REQ;
	}

	protected String getMissingOwnerMessage() {
		return EJBUIResourceHandler.EJBREF_OWNER_REQ;
	}

	protected String getInvalidOwnerMessage() {
		return EJBUIResourceHandler.EJBREF_OWNER_REQ;
	}

	/**
	 * The selected reference is not checked.
	 *
	 * @return OK Always a status object with severity <code>IStatus.OK</code>.
	 */
	public IStatus validateSelectedReference() {
		//note: if you need to depend on another plugin make sure that
		//you reference that plugin in your plugin.xml dependency list!
		return new Status(IStatus.OK, "com.ibm.etools.j2ee.reference.snippets", IStatus.OK, ReferenceSnippetsPlugin.getResourceString("1_UI_"), null); //$NON-NLS-1$
	}

	public boolean requiresContextProperties() {
		return false;
	}
	
	public boolean isValid() {
		// Both fields must be non-empty. This calls length() on the returned strings, so it
		// assumes getStringProperty never returns null.
		if ( (this.getStringProperty(WHERECLAUSE).length() >0) 
				&& (this.getStringProperty(QUERY_JNDI_NAME).length()>0) )  {
			return true;
		} else {
			return false;
		}
	}

}
