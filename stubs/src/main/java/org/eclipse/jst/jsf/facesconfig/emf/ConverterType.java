// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): a <converter> element of a faces-config file.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ConverterType extends EObject {

	/** The element's <converter-id> child, or null when it has none. */
	ConverterIdType getConverterId();

	void setConverterId(ConverterIdType value);

	/** The element's <converter-for-class> child, or null when it has none. */
	ConverterForClassType getConverterForClass();

	void setConverterForClass(ConverterForClassType value);

	void setConverterClass(ConverterClassType value);

	/** The <converter-extension> elements ({@link ConverterExtensionType}). */
	EList getConverterExtension();
}
