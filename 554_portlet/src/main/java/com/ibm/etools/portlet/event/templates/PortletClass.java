package com.ibm.etools.portlet.event.templates;

import com.ibm.etools.portlet.event.IEventDataModelProperties;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * The source of the custom portlet class that the event wizard generates (written for the build):
 * package, class and superclass come from the model; processEvent is added afterwards by the
 * operation.
 */
public class PortletClass implements IPortletResourceTemplate {

	public String generate(IDataModel model) {
		String nl = System.getProperty("line.separator"); //$NON-NLS-1$
		StringBuffer buf = new StringBuffer();
		buf.append("package ").append(model.getStringProperty(IEventDataModelProperties.PACKAGE_PREFIX)).append(';').append(nl).append(nl); //$NON-NLS-1$
		buf.append("import java.io.IOException;").append(nl); //$NON-NLS-1$
		buf.append("import javax.portlet.*;").append(nl).append(nl); //$NON-NLS-1$
		buf.append("public class ").append(model.getStringProperty(IEventDataModelProperties.CLASS_PREFIX)); //$NON-NLS-1$
		buf.append(" extends ").append(model.getStringProperty(IEventDataModelProperties.SUPER_CLASS_NAME)).append(" {").append(nl); //$NON-NLS-1$ //$NON-NLS-2$
		buf.append('}').append(nl);
		return buf.toString();
	}
}
