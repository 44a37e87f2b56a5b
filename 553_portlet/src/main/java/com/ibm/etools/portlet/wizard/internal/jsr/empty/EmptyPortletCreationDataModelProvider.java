/*
 * Supplies the resources generated for an empty portlet. When the custom-class flag is set, that
 * is one Java source file rendered by EmptyPortletClassTemplate; otherwise it is none. It also
 * turns custom class generation on by default and names GenericPortlet as the default superclass.
 */
package com.ibm.etools.portlet.wizard.internal.jsr.empty;

import com.ibm.etools.portlet.wizard.internal.PortletCreationResourceEntry;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ext.PortletTypeExtensionDataModelProvider;
import com.ibm.etools.portlet.wizard.internal.jsr.empty.templates.EmptyPortletClassTemplate;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class EmptyPortletCreationDataModelProvider extends
		PortletTypeExtensionDataModelProvider {

	protected PortletCreationResourceEntry[] getPortletResourceEntries() {

		// The class name lives two nesting levels down: the first nesting model of this model,
		// then that model's own first nesting model.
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
			// Turns the qualified name into a relative source path, so a.b.MyPortlet becomes
			// a/b/MyPortlet.java.
			String fullClassPath = fullClassName.replace('.', '/');
			PortletCreationResourceEntry one = new PortletCreationResourceEntry(
					true);
			one.setSourceContentTemplate(new EmptyPortletClassTemplate());
			one.setTargetFilePath(fullClassPath + ".java"); //$NON-NLS-1$
			one.setRevealOnFinish(true);
			ret.add(one);
		}
		// Returns an empty array, not null, when the flag is off.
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
