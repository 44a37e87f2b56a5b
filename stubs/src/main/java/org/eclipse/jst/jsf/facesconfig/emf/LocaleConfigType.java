// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): a <locale-config> child of an <application> element.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface LocaleConfigType extends EObject {

	/** The <supported-locale> elements ({@link SupportedLocaleType}). */
	EList getSupportedLocale();
}
