package com.ibm.etools.portlet.personalization.internal.contentspot.wizard;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.internal.wizard.PersonalizationDataModelProvider;

import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * Data model of the content spot wizard: the personalization properties (source folder, package,
 * project) plus the spot's class name, display name and return type. Nested in the resource
 * wizard's model when that wizard also creates a spot.
 */
public class ContentSpotDataModelProvider extends PersonalizationDataModelProvider {

	public static final String CLASS_NAME = "IContentSpotDataModelProperties.ClassName"; //$NON-NLS-1$
	public static final String DISPLAY_NAME = "IContentSpotDataModelProperties.DisplayName"; //$NON-NLS-1$
	public static final String RETURN_TYPE = "IContentSpotDataModelProperties.ReturnType"; //$NON-NLS-1$

	private final boolean nested;

	public ContentSpotDataModelProvider() {
		this(false);
	}

	/** nested: the model is held by the resource wizard's model, which supplies the names. */
	public ContentSpotDataModelProvider(boolean nested) {
		this.nested = nested;
	}

	public Set getPropertyNames() {
		Set props = super.getPropertyNames();
		props.add(CLASS_NAME);
		props.add(DISPLAY_NAME);
		props.add(RETURN_TYPE);
		return props;
	}

	public IStatus validate(String propertyName) {
		if (CLASS_NAME.equals(propertyName)) {
			String name = getStringProperty(CLASS_NAME);
			if (name.length() == 0)
				return nested ? Status.OK_STATUS : error("ClassName"); //$NON-NLS-1$
			return JavaConventions.validateJavaTypeName(name);
		}
		return super.validate(propertyName);
	}

	/** Finish runs the content spot creation operation (602's, in this bundle). */
	public IDataModelOperation getDefaultOperation() {
		return new ContentSpotCreationOperation(getDataModel());
	}

	private static IStatus error(String what) {
		return new Status(IStatus.ERROR, PznPlugin.PLUGIN_ID, "IContentSpotDataModelProperties." + what + " is not specified."); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
