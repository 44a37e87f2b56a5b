/*
 * Property test that passes only for URI editor inputs whose URI has the oasis_composite_diagram
 * extension, ignoring the property name, arguments and expected value.
 */
package com.ibm.etools.sca.internal.composite.editor.part;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.common.ui.URIEditorInput;

public class AssemblyUriEditorInputTester extends PropertyTester {

	public boolean test(Object receiver, String method, Object[] args,
			Object expectedValue) {
		if (false == receiver instanceof URIEditorInput) {
			return false;
		}
		URIEditorInput editorInput = (URIEditorInput) receiver;
		return "oasis_composite_diagram" //$NON-NLS-1$
				.equals(editorInput.getURI().fileExtension());
	}
}
