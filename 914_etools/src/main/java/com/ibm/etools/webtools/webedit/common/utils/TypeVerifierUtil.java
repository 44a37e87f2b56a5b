package com.ibm.etools.webtools.webedit.common.utils;

public class TypeVerifierUtil {
 
	/**
	 * Walks up the class hierarchy to ask if an object is a certain type
	 * 
	 * @param currentObject
	 * @param className
	 * @return boolean
	 */
	public static boolean IsInstanceOf(Object currentObject, String className){
		// Throws NullPointerException when currentObject is null.
		Class currentObjectClass = currentObject.getClass();
		// Compares exact class names, so interfaces are never matched, only the class and its
		// superclasses.
		while(null != currentObjectClass && !currentObjectClass.getName().equals(className))
			currentObjectClass = currentObjectClass.getSuperclass();
		
		if(null != currentObjectClass)
			return true;
		
		return false;
	}
}
