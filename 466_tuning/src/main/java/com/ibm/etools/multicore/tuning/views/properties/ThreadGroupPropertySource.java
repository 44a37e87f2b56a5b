/*
 * Exposes a thread group's string map to the properties view as two read-only entries, a name and
 * a percentage. The percentage is not shown raw: it is formatted from the "percent" string
 * together with the group's "categoryName" by ViewUtil.renderPropertyPercent.
 */
package com.ibm.etools.multicore.tuning.views.properties;

import com.ibm.etools.multicore.tuning.views.hotspots.view.util.ViewUtil;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.Map;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Property source for a thread group.
 */
public class ThreadGroupPropertySource implements IProfileTreeNodePropertySource {
	/**
	 * Held by reference, so later changes the caller makes to the map show up in later lookups.
	 */
	private final Map<String, String> _properties;

	public ThreadGroupPropertySource(final Map<String, String> properties) {
		_properties = properties;
	}

	@Override
	public IPropertyDescriptor[] getPropertyDescriptors() {
		final IPropertyDescriptor x[] = {
				new PropertyDescriptor("modelName", Messages.NL_PropertiesView_HotspotsEditor_Name), //$NON-NLS-1$
				new PropertyDescriptor("percent", Messages.NL_PropertiesView_HotspotsEditor_Percent), //$NON-NLS-1$
		};
		return x;
	}

	@Override
	public Object getPropertyValue(final Object id) {
		if ("modelName".equals(id)) { //$NON-NLS-1$
			return _properties.get("modelName"); //$NON-NLS-1$
		} else if ("percent".equals(id)) { //$NON-NLS-1$
			// Without a "percent" key this falls through to null, as it does for any unknown id.
			if (_properties.containsKey("percent")) { //$NON-NLS-1$
				final String percentString = _properties.get("percent"); //$NON-NLS-1$
				final String categoryName = _properties.get("categoryName"); //$NON-NLS-1$
				return ViewUtil.renderPropertyPercent(percentString, categoryName);
			}
		}
		return null;
	}

}
