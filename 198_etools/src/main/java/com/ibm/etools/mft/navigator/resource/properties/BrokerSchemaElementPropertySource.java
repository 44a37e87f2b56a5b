/*
 * Shows a broker schema in the Properties view with the fixed broker schema type and a
 * caller-supplied display name in place of the resource name; all other ids go to the base source.
 */
package com.ibm.etools.mft.navigator.resource.properties;

import com.ibm.etools.mft.navigator.NavigatorMessages;

import org.eclipse.core.resources.IResource;

public class BrokerSchemaElementPropertySource extends BaseElementPropertySource {
	protected String fDisplayName;
		
	public BrokerSchemaElementPropertySource(IResource resource, String displayName) {
		super(resource, NavigatorMessages.getString("Properties.VALUE_TYPE_BROKER_SCHEMA"));
		fDisplayName = displayName;
	}
	
	public Object getPropertyValue(Object id) {
		if (id.equals(PROP_ID_NAME)) {
			return fDisplayName;
		}
		return super.getPropertyValue(id);
	}
	
}
