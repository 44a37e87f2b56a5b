/*
 * Provides the data model for the empty portlet type. When the custom class option is set, it
 * lists one resource entry that generates the portlet's Java source from a template. By default it
 * generates a custom class extending javax.portlet.GenericPortlet.
 */
package com.ibm.etools.portlet.wizard.internal.jsr286.empty;

import com.ibm.etools.portlet.wizard.internal.PortletCreationResourceEntry;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ext.PortletTypeExtensionDataModelProvider;
import com.ibm.etools.portlet.wizard.internal.jsr.empty.templates.EmptyPortletClassTemplate;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class EmptyPortletCreationDataModelProvider
		extends
			PortletTypeExtensionDataModelProvider {

	/**
	 * Constructor for EmptyPortletCreationDataModelProvider.
	 */
	public EmptyPortletCreationDataModelProvider() {
		super();
	}

	/**
	 * @see com.ibm.etools.portlet.wizard.ext.PortletTypeExtensionDataModelProvider#getPortletResourceEntries()
	 */
	protected PortletCreationResourceEntry[] getPortletResourceEntries() {
		// Walks two levels up the nesting chain and takes the first nesting model at each level,
		// because the class name lives on the outer model. This throws if either level has no
		// nesting model.
		IDataModel portletAPIDataModel = (IDataModel) model
				.getNestingModels().toArray()[0];
		IDataModel portletCreationDataModel = (IDataModel) portletAPIDataModel
				.getNestingModels().toArray()[0];

		List ret = new ArrayList();
		if (PortletDataModelUtil
				.getBooleanProperty(
						model,
						"IPortletTypeExtensionDataModelProperties.GENERATECUST")) { //$NON-NLS-1$
			String fullClassName = portletCreationDataModel
					.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME"); //$NON-NLS-1$
			// For example, "com.example.MyPortlet" becomes "com/example/MyPortlet", which gives
			// the target path "com/example/MyPortlet.java".
			String fullClassPath = fullClassName.replace('.', '/');
			PortletCreationResourceEntry one = new PortletCreationResourceEntry(
					true);
			one.setSourceContentTemplate( new EmptyPortletClassTemplate());
			one.setTargetFilePath(fullClassPath + ".java");  //$NON-NLS-1$
			one.setRevealOnFinish(true);
			ret.add(one);
		}

		// With the option off, the result is an empty array, never null.
		return (PortletCreationResourceEntry[]) ret
				.toArray(new PortletCreationResourceEntry[0]);
	}
	protected boolean isGenerateCustomPortletClassByDefault() {
		return true;
	}

	protected String getDefaultPortletSuperClass() {
		return "javax.portlet.GenericPortlet"; //$NON-NLS-1$
	}

}
