package org.eclipse.jem.internal.beaninfo.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.jem.internal.beaninfo.PropertyDecorator;

/**
 * Stand-in for JEM BeanInfo's (org.eclipse.jem.beaninfo, not served) core.Utilities: the property decorators of
 * a list of structural features.
 */
public final class Utilities {
	private Utilities() {
	}

	/** The JEM class of the named Java type, reflected into the resource set. */
	public static org.eclipse.jem.java.JavaClass getJavaClass(String javaClassName, org.eclipse.emf.ecore.resource.ResourceSet rset) {
		return (org.eclipse.jem.java.JavaClass) org.eclipse.jem.java.JavaRefFactory.eINSTANCE.reflectType(javaClassName, rset);
	}

	/** The JEM type (class, primitive or array) of the named Java type, reflected into the resource set. */
	public static org.eclipse.jem.java.JavaHelpers getJavaType(String javaTypeName, org.eclipse.emf.ecore.resource.ResourceSet rset) {
		return org.eclipse.jem.java.JavaRefFactory.eINSTANCE.reflectType(javaTypeName, rset);
	}

	/** The PropertyDecorator annotating the element, or null if it is not a bean property. */
	public static PropertyDecorator getPropertyDecorator(EModelElement element) {
		for (Iterator it = element.getEAnnotations().iterator(); it.hasNext();) {
			Object a = it.next();
			if (a instanceof PropertyDecorator)
				return (PropertyDecorator) a;
		}
		return null;
	}

	/** Iterates the PropertyDecorators of the features (features that are not properties are skipped). */
	public static Iterator getPropertiesIterator(List features) {
		List result = new ArrayList();
		for (Iterator it = features.iterator(); it.hasNext();) {
			Object f = it.next();
			PropertyDecorator pd = f instanceof EModelElement ? getPropertyDecorator((EModelElement) f) : null;
			if (pd != null)
				result.add(pd);
		}
		return result.iterator();
	}
}
