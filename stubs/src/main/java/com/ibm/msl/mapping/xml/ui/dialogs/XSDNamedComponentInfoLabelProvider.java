package com.ibm.msl.mapping.xml.ui.dialogs;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.xsd.XSDNamedComponent;

/**
 * Stand-in for the mapping engine's XSD component label provider (com.ibm.msl.mapping, not available):
 * flag 16 labels a component by its name, flag 32 by its target namespace.
 */
public class XSDNamedComponentInfoLabelProvider extends LabelProvider {

	protected int fFlags;

	public XSDNamedComponentInfoLabelProvider(int flags) {
		fFlags = flags;
	}

	@Override
	public String getText(Object element) {
		if (element instanceof XSDNamedComponent) {
			XSDNamedComponent component = (XSDNamedComponent) element;
			String text = fFlags == 32 ? component.getTargetNamespace() : component.getName();
			return text == null ? "" : text; //$NON-NLS-1$
		}
		return super.getText(element);
	}
}
