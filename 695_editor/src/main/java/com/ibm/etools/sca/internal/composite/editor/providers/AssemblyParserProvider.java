package com.ibm.etools.sca.internal.composite.editor.providers;

import com.ibm.etools.sca.internal.composite.editor.part.AssemblyVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * The parsers of the composite diagram's labels. The one label with a parser is the component's
 * name label (visual ID 5001): it shows the component's name.
 */
public class AssemblyParserProvider {

	private static final int COMPONENT_NAME_VISUAL_ID = 5001;

	private static IParser componentNameParser;

	/**
	 * The parser of the label that the hint (a label view type) names for an element of that type;
	 * null when the label has none.
	 */
	public static IParser getParser(IElementType type, Object object, String parserHint) {
		if (AssemblyVisualIDRegistry.getType(COMPONENT_NAME_VISUAL_ID).equals(parserHint)) {
			if (componentNameParser == null) {
				componentNameParser = new NameParser();
			}
			return componentNameParser;
		}
		return null;
	}

	/** Prints the element's "name" attribute; an element without a name prints as empty text. */
	private static class NameParser implements IParser {

		public String getPrintString(IAdaptable element, int flags) {
			Object object = element.getAdapter(EObject.class);
			if (!(object instanceof EObject)) {
				return ""; //$NON-NLS-1$
			}
			EObject eObject = (EObject) object;
			EStructuralFeature name = eObject.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
			Object value = name == null ? null : eObject.eGet(name);
			return value == null ? "" : String.valueOf(value); //$NON-NLS-1$
		}
	}
}
