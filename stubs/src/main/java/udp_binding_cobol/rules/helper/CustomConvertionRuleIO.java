// Stand-in for the UML-to-COBOL binding transformation's rule helper (udp_binding_cobol.rules.helper),
// a transformation project that is not among the sources: which stereotype stands for the type of a
// typed element, i.e. the applicable stereotype named as the element's type.
package udp_binding_cobol.rules.helper;

import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.TypedElement;

public class CustomConvertionRuleIO {
	/** The qualified name of the stereotype, applicable to the element, named as its type; or null. */
	public static String getAppropriateStereotypeQualifiedName(TypedElement element) {
		if (element.getType() == null || element.getType().getName() == null)
			return null;
		for (Stereotype s : element.getApplicableStereotypes())
			if (element.getType().getName().equals(s.getName()))
				return s.getQualifiedName();
		return null;
	}
}
