/*
 * Labels value elements with their own value text, or with the placeholder "<value>" when the
 * value is null.
 */
package com.ibm.etools.portlet.model.app20.provider.ext;

import com.ibm.etools.portal.model.app20.ValueType;
import com.ibm.etools.portal.model.app20.provider.ValueTypeItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;

public class ExtValueTypeItemProvider extends ValueTypeItemProvider {

	public ExtValueTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	@Override
	public String getText(Object object) {
		// An empty string is not null, so it is returned as is and gives a blank label.
		String label = ((ValueType)object).getValue();
		return label == null ? "<value>" //$NON-NLS-1$
				: label;
	}
	


}
