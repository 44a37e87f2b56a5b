package org.eclipse.jem.internal.beaninfo;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.impl.EAnnotationImpl;
import org.eclipse.jem.java.Method;

/**
 * Stand-in for JEM BeanInfo's (org.eclipse.jem.beaninfo, not served) PropertyDecorator: the JavaBean property
 * facts (name, type, accessor names) attached as an annotation to the structural feature that
 * stands for the property.
 */
public class PropertyDecorator extends EAnnotationImpl {
	public static final String SOURCE = "org.eclipse.jem.beaninfo.PropertyDecorator"; //$NON-NLS-1$

	private final String name;
	private final EClassifier propertyType;
	private final String readMethodName;
	private final String writeMethodName;
	private Method readMethod;
	private Method writeMethod;

	/** A decorator whose name comes from the element it is set on (see BeaninfoFactory). */
	public PropertyDecorator() {
		this(null, null, null, null);
	}

	public PropertyDecorator(String name, EClassifier propertyType, String readMethodName, String writeMethodName) {
		this.name = name;
		this.propertyType = propertyType;
		this.readMethodName = readMethodName;
		this.writeMethodName = writeMethodName;
		setSource(SOURCE);
	}

	/** The property's name, e.g. "firstName" for getFirstName()/setFirstName(..). */
	public String getName() {
		if (name == null && getEModelElement() instanceof ENamedElement)
			return ((ENamedElement) getEModelElement()).getName();
		return name;
	}

	/** The property's type (a JEM JavaHelpers for a reflected Java type). */
	public EClassifier getPropertyType() {
		return propertyType;
	}

	public String getReadMethodName() {
		return readMethod != null ? readMethod.getName() : readMethodName;
	}

	public Method getReadMethod() {
		return readMethod;
	}

	public void setReadMethod(Method readMethod) {
		this.readMethod = readMethod;
	}

	public Method getWriteMethod() {
		return writeMethod;
	}

	public void setWriteMethod(Method writeMethod) {
		this.writeMethod = writeMethod;
	}

	public String getWriteMethodName() {
		return writeMethod != null ? writeMethod.getName() : writeMethodName;
	}

	public boolean isReadable() {
		return getReadMethodName() != null;
	}

	public boolean isWriteable() {
		return getWriteMethodName() != null;
	}

	/** The feature this decorator describes. */
	public EStructuralFeature getEStructuralFeature() {
		return (EStructuralFeature) getEModelElement();
	}
}
