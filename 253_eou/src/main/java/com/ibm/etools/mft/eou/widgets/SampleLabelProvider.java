package com.ibm.etools.mft.eou.widgets;

import org.eclipse.jface.viewers.LabelProvider;
import org.osgi.framework.Bundle;

/**
 * Labels each sample (a sample plug-in's Bundle) by its Bundle-Name, as the sorter orders them;
 * a bundle without a name shows its symbolic name.
 */
class SampleLabelProvider extends LabelProvider {
	public String getText(Object element) {
		if (!(element instanceof Bundle))
			return super.getText(element);
		Bundle bundle = (Bundle) element;
		Object name = bundle.getHeaders().get("Bundle-Name"); //$NON-NLS-1$
		return name != null ? name.toString() : bundle.getSymbolicName();
	}
}
