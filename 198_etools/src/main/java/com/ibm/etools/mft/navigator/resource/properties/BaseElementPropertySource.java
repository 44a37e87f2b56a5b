/*
 * Supplies the Properties view entries for a workspace resource: four read-only descriptors (type,
 * name, path, last modified), all in the artifact category. Values come from the inherited
 * resource property source first. Only the type and name ids fall back to this class's fields, so
 * subclasses override getPropertyValue to replace the name before delegating here. The descriptor
 * array is static, so every construction refills the same four slots and all instances return that
 * one array.
 */
package com.ibm.etools.mft.navigator.resource.properties;

import com.ibm.etools.mft.navigator.NavigatorMessages;

import org.eclipse.core.resources.IResource;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IResourcePropertyConstants;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.ResourcePropertySource;

public class BaseElementPropertySource extends ResourcePropertySource {
	
	public static final String PROP_ID_TYPE = "messagebroker.type";
	public static final String PROP_ID_NAME = "messagebroker.name";

	public static final String CAT_ARTIFACT = NavigatorMessages.getString("Properties.CAT_Artifact"); 
	
	protected IResource fResource;
	protected String fType;
	
	static protected IPropertyDescriptor[] fPropertyDescriptors = new IPropertyDescriptor[4];
	
	public BaseElementPropertySource(IResource resource, String type) {
		super(resource);
				
		PropertyDescriptor typeDescriptor = new PropertyDescriptor(PROP_ID_TYPE, NavigatorMessages.getString("Properties.KEY_TYPE"));
		// An always-incompatible descriptor is not shown when several elements are selected
		// together.
		typeDescriptor.setAlwaysIncompatible(true);
		typeDescriptor.setCategory(CAT_ARTIFACT);
		fPropertyDescriptors[0] = typeDescriptor;
		
		PropertyDescriptor nameDescriptor = new PropertyDescriptor(PROP_ID_NAME, IResourcePropertyConstants.P_LABEL_RES);
		nameDescriptor.setAlwaysIncompatible(true);
		nameDescriptor.setCategory(CAT_ARTIFACT);
		fPropertyDescriptors[1] = nameDescriptor;
		
		PropertyDescriptor pathDescriptor = new PropertyDescriptor("org.eclipse.ui.path", IResourcePropertyConstants.P_DISPLAYPATH_RES);
		pathDescriptor.setAlwaysIncompatible(true);
		pathDescriptor.setCategory(CAT_ARTIFACT);
		fPropertyDescriptors[2] = pathDescriptor;
		
		PropertyDescriptor lastModifiedDescriptor = new PropertyDescriptor("org.eclipse.ui.lastmodified", IResourcePropertyConstants.P_DISPLAY_LAST_MODIFIED);
		lastModifiedDescriptor.setAlwaysIncompatible(true);
		lastModifiedDescriptor.setCategory(CAT_ARTIFACT);
		fPropertyDescriptors[3] = lastModifiedDescriptor;
		
		fResource = resource;
		fType = type;
	}
	
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return fPropertyDescriptors;
	}
	
	public Object getPropertyValue(Object id) {
		// The inherited source answers the standard resource ids such as path and last modified,
		// so null here means the id is one of this class's own.
		Object value = super.getPropertyValue(id);
		if (value != null) {
			return value;
		}

		if (id.equals(PROP_ID_TYPE)) {
			return fType;
		} 
		if (id.equals(PROP_ID_NAME)) {
			return fResource.getName();
		} 
		return null;
	}

}
