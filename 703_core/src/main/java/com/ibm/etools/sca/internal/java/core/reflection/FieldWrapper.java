package com.ibm.etools.sca.internal.java.core.reflection;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Wraps a JDT field; its name is taken once at construction.
 */
public class FieldWrapper extends ElementWrapper {

	private IField field;
	
	/**
	 * Creates a new {@link FieldWrapper} object.
	 * @param field
	 */
	public FieldWrapper(IField field) {
		this.field = field;
		// The field must be non-null, since its element name is read here.
		setName(field.getElementName());
	}

	/**
	 * Computes a signature for the type of the field.
	 * @return The signature of the type of the field.
	 * @throws JavaModelException 
	 */
	@Override
	public String getTypeSignature() throws JavaModelException {
		// Returns the JDT type signature as given, which may be unresolved.
		return field.getTypeSignature();
	}

}
