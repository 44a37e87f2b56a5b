/*
 * Models an ESQL LASTMOVE call whose single operand is a LeftValue reference. translate turns it
 * back into source text, and getPropertyGetters exposes its children through reflection. The
 * getter list is the BOOL getters followed by getReference, cached in a static array that every
 * instance shares.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class LastMove extends BOOL {

protected LeftValue reference; 

/**
 * Built on the first getPropertyGetters call and reused afterwards, so the superclass getters are
 * read only once.
 */
private static Method[] properties = null;
private static Class<?> lastMoveClass;

public LastMove(LeftValue r,
					int beginLine,
					int endLine) {
	super(-1, beginLine, endLine);
	reference = r;
}

public String translate() {
	String ref = "";
	// A null reference still yields "LASTMOVE()" rather than an empty string.
	if (reference != null)
		ref = reference.translate();

	return "LASTMOVE(" + ref + ")"; 
}

public LeftValue getReference() {
	return reference;
}

public Method[] getPropertyGetters() {
	if (properties == null) {
		Method[] superProperties = super.getPropertyGetters();

		try {
			properties = new Method[superProperties.length + 1];
			
			// After the loop i equals the inherited count, so getReference goes in the last slot;
			// with two inherited getters it sits at index 2 of a three-element array.
			int i;
			for (i=0; i<superProperties.length; i++) {
				properties[i] = superProperties[i];
			}
			// these aren't inherited
			properties[i++] = (lastMoveClass == null ? lastMoveClass = classForName("com.ibm.etools.mft.esql.parser.LastMove") : lastMoveClass).getMethod("getReference", new Class[] {});
		} catch (Exception e) {
			EsqlUtil.logError(e);
		}
	}
	
	return properties;
}

  /**
   * Static method used to create class objects of types that may not be referenced at compile
   * time.
   */
  static Class<?> classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch(ClassNotFoundException cnfe) {
      // The checked ClassNotFoundException is rethrown as an unchecked NoClassDefFoundError with
      // the same message; because it is an Error, the catch (Exception) in getPropertyGetters does
      // not catch it and it reaches the caller.
      NoClassDefFoundError ncdfe = new NoClassDefFoundError(cnfe.getMessage());
      throw ncdfe;
    }
  }
}
