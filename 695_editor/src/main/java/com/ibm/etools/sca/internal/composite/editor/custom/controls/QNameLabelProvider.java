package com.ibm.etools.sca.internal.composite.editor.custom.controls;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Shows a qualified name as the user writes it: prefix:name when it has a prefix, else
 * {namespace}name when it has a namespace, else the name.
 */
public class QNameLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof QName) {
			QName qname = (QName) element;
			if (qname.getPrefix() != null && qname.getPrefix().length() > 0) {
				return qname.getPrefix() + ":" + qname.getLocalPart(); //$NON-NLS-1$
			}
			return qname.toString();
		}
		return element == null ? "" : element.toString(); //$NON-NLS-1$
	}
}
