package com.ibm.etools.java;

import java.util.List;

/**
 * A class or interface of the tools' Java model.
 */
public interface JavaClass extends JavaHelpers {

	/**
	 * Whether the class was found (reflecting a name that names no class gives a class that does
	 * not exist).
	 */
	public boolean isExistingType();

	/**
	 * The class's name with '.' between the names of nested classes, e.g. "a.Outer.Inner".
	 */
	public String getQualifiedName();

	/**
	 * The public methods of the class and of its superclasses (Method), the class's own first.
	 */
	public List getPublicMethodsExtended();
}
