package com.ibm.etools.sca.internal.java.core.reflection;

import org.eclipse.jdt.core.JavaModelException;

/**
 * Gives fields a shared name, type signature and ReferenceOrProperty holder, so they can be
 * reflected uniformly.
 */
public abstract class ElementWrapper {
	
	private String name;
	/**
	 * Each wrapper owns its own holder, created with a null first argument; callers fill it in
	 * through getElement.
	 */
	private ReflectJavaImplementationCommand.ReferenceOrProperty element = new ReflectJavaImplementationCommand.ReferenceOrProperty(null, true, false);
	
	/**
	 * Sets the name of the field
	 * @param name The name of the field
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * @return The name of the field
	 */
	public String getName() {
		return this.name;
	}
	
	/**
	 * @return The {@link ReflectJavaImplementationCommand.ReferenceOrProperty} wrapping the field
	 */
	public ReflectJavaImplementationCommand.ReferenceOrProperty getElement() {
		return element;
	}
	
	/**
	 * Computes a signature for the type of the field.
	 * @return The signature of the type of the field.
	 * @throws JavaModelException 
	 */
	public abstract String getTypeSignature() throws JavaModelException;


}
