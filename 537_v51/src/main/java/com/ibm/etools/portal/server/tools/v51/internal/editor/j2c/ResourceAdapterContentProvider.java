/*
 * Supplies a viewer with the J2C resource adapters of a WebSphere server configuration, limited to
 * the level key chosen when the provider is built.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor.j2c;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.BaseContentProvider;

import java.util.List;

public class ResourceAdapterContentProvider extends BaseContentProvider 
{
	private int levelKey;

	public ResourceAdapterContentProvider(J2CEditorPage page, int levelKey)
	{
		this.levelKey = levelKey;
	}
	public Object[] getElements(Object parent) {
		if (parent != null && parent instanceof WASServerConfiguration)
		{
			WASServerConfiguration config = (WASServerConfiguration) parent;
			
			List adapters = config.getConfigModel().getJ2CResourceAdapters(this.levelKey);
			// A null adapter list and any input that is not a configuration both yield an empty
			// array, so the viewer shows no rows instead of failing.
			if (adapters == null) {
				return new Object[0];
			}
			return adapters.toArray();
		}
		return new Object[0];
	}
	
}
