/*
 * Specializes the portlet project helper for IBM legacy portlet projects, alongside the JSR
 * helper. Its constructors forward to the superclass, and checkPortletType accepts legacy type
 * names. getFactory returns a LegacyPortletProjectFactory built from the create-portlet flag and
 * portlet type. getPortletApp unwraps the PortletApp from the PortletAppDef model.
 */
package com.ibm.etools.portlet.test.util;

import com.ibm.etools.portal.model.wps.PortletApp;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portlet.util.LegacyPortletProjectFactory;
import com.ibm.etools.portlet.util.PortletProjectFactory;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class LegacyProjectHelper extends PortletProjectHelper {

	public LegacyProjectHelper(String projectName, String portletType)
			throws Exception {
		super(projectName, portletType);
	}

	public LegacyProjectHelper(String projectName, String portletType,
			boolean createPortlet) throws Exception {
		super(projectName, portletType, createPortlet);
	}

	public LegacyProjectHelper(IDataModel dataModel) throws Exception {
		super(dataModel);
	}

	public LegacyProjectHelper(PortletProjectFactory factory) throws Exception {
		super(factory);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.test.util.PortletProjectHelper#checkPortletType(java.lang.String)
	 */
	protected boolean checkPortletType(String portletType) {
		// Two prefixes are accepted, so both "legacy..." and "ibmportlet..." pass. Matching is
		// case-sensitive, and a null type throws NullPointerException.
		if (portletType.startsWith("legacy") || portletType.startsWith("ibmportlet")) return true; //$NON-NLS-1$ //$NON-NLS-2$
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.test.util.PortletProjectHelper#getFactory()
	 */
	protected PortletProjectFactory getFactory() {
		return new LegacyPortletProjectFactory(shouldCreatePortlet(), getPortletType());
	}

	/**
	 * Retrieve the portlet applicaton model
	 * 
	 * @return
	 */
	public PortletApp getPortletApp() {
		// The model root here is a PortletAppDef, and the returned PortletApp is the application
		// held inside it. The cast fails with ClassCastException for a JSR model.
		return ((PortletAppDef)getPortletAppModel()).getPortletApp();
	}
}
