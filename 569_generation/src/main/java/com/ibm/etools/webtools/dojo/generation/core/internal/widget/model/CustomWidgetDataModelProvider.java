package com.ibm.etools.webtools.dojo.generation.core.internal.widget.model;

import com.ibm.etools.webtools.dojo.generation.core.internal.customclass.model.CustomClassModelUtil;

import java.util.Set;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;

/**
 * The web tools' Dojo widget data model, written for the portlet widget data model
 * (com.ibm.etools.portlet.dojo.widget.generation.core.internal.widget.model.CustomWidgetDataModelProvider)
 * that extends it: it holds the properties that model reads (the project, the selected folder, the
 * module's source folder and the module name) and finds the project from the selected folder when
 * no project was set.
 */
public class CustomWidgetDataModelProvider extends AbstractDataModelProvider {

	private static final String PROJECT = "com.ibm.etools.webtools.dojo.generation.core.customclass.model.PROJECT"; //$NON-NLS-1$
	private static final String FOLDER = "com.ibm.etools.webtools.dojo.generation.core.customclass.model.FOLDER"; //$NON-NLS-1$
	private static final String SOURCE_FOLDER = "com.ibm.etools.webtools.dojo.generation.core.customclass.model.SOURCE_FOLDER"; //$NON-NLS-1$
	private static final String MODULE_NAME = "com.ibm.etools.webtools.dojo.generation.core.customclass.model.MODULE_NAME"; //$NON-NLS-1$

	@Override
	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		propertyNames.add(PROJECT);
		propertyNames.add(FOLDER);
		propertyNames.add(SOURCE_FOLDER);
		propertyNames.add(MODULE_NAME);
		return propertyNames;
	}

	@Override
	public Object getDefaultProperty(String propertyName) {
		// The project of the selected folder ("/project/..."); none while no folder is selected.
		if (PROJECT.equals(propertyName) && isPropertySet(FOLDER)) {
			IPath folder = (IPath) getProperty(FOLDER);
			return folder.segmentCount() > 0 ? CustomClassModelUtil.getProjectFromPath(folder.toString()) : null;
		}
		return super.getDefaultProperty(propertyName);
	}
}
