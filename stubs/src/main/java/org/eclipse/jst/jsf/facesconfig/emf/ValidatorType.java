// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): a <validator> element of a faces-config file.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ValidatorType extends EObject {

	/** The element's <validator-id> child, or null when it has none. */
	ValidatorIdType getValidatorId();

	void setValidatorId(ValidatorIdType value);

	void setValidatorClass(ValidatorClassType value);

	/** The <validator-extension> elements ({@link ValidatorExtensionType}). */
	EList getValidatorExtension();
}
