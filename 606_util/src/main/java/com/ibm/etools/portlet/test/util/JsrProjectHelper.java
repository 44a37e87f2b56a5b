/*
 * Specializes the portlet project helper for JSR projects. Its constructors pass their arguments
 * straight to the superclass. checkPortletType accepts type names starting with "jsr", and
 * getFactory builds a JsrPortletProjectFactory from the helper's create-portlet flag and portlet
 * type. getPortletApp casts the generic model to PortletAppType.
 */
package com.ibm.etools.portlet.test.util;

import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portlet.util.JsrPortletProjectFactory;
import com.ibm.etools.portlet.util.PortletProjectFactory;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class JsrProjectHelper extends PortletProjectHelper {

	public JsrProjectHelper(String projectName, String portletType) throws Exception {
		super(projectName, portletType);
	}

	public JsrProjectHelper(String projectName, String portletType, boolean createPortlet) throws Exception {
		super(projectName, portletType, createPortlet);
	}

	public JsrProjectHelper(IDataModel dataModel) throws Exception {
		super(dataModel);
	}

	public JsrProjectHelper(PortletProjectFactory factory) throws Exception {
		super(factory);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.test.util.PortletProjectHelper#checkPortletType(java.lang.String)
	 */
	protected boolean checkPortletType(String portletType) {
		// The prefix test is case-sensitive, so "jsr168" passes but "JSR168" does not, and a null
		// type throws NullPointerException.
		return portletType.startsWith("jsr"); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.test.util.PortletProjectHelper#getFactory()
	 */
	protected PortletProjectFactory getFactory() {
		return new JsrPortletProjectFactory(shouldCreatePortlet(), getPortletType());
	}
	
	/**
	 * Retrieve the portlet app model object
	 * 
	 * @return
	 */
	public PortletAppType getPortletApp() {
		// The cast throws ClassCastException if the model is not a JSR PortletAppType.
		return (PortletAppType) getPortletAppModel();
	}
}
