package com.ibm.etools.sca.internal.composite.editor.custom.providers;

import com.ibm.etools.sca.Include;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.QNameLabelProvider;

/** An include shown by the qualified name of the composite it includes. */
public class IncludeQNameLabelProvider extends QNameLabelProvider {

	public String getText(Object element) {
		if (element instanceof Include) {
			return ((Include) element).getName() == null ? "" : super.getText(((Include) element).getName()); //$NON-NLS-1$
		}
		return super.getText(element);
	}
}
