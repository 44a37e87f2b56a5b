/*
 * Models an ESQL SAMEFIELD test that compares two LeftValue references. translate lists the two
 * translated references, separated by a comma, inside "SAMEFIELD(...)". getPropertyGetters adds
 * getFirstReference and getSecondReference after the getters inherited from BOOL and caches the
 * result in a static array shared by all instances.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class SameField extends BOOL {

protected LeftValue firstRef;
protected LeftValue secondRef;

private static Method[] properties = null;
private static Class<?> sameFieldClass;

public SameField(LeftValue first,
							LeftValue second,
							int beginLine,
							int endLine) {
	super(-1, beginLine, endLine);
	firstRef = first;
	secondRef = second;
}

public String translate() {
	String functionParms = "";
	if (firstRef != null)
		functionParms = firstRef.translate();
	// The comma is written only when a second reference exists, so references a and b give
	// "SAMEFIELD(a, b)" and a missing first reference gives "SAMEFIELD(, b)".
	if (secondRef != null) {
		String secondReferenceString = secondRef.translate();
		functionParms = functionParms + ", " + secondReferenceString;
	}
	return "SAMEFIELD(" + functionParms + ")";
}

public LeftValue getFirstReference() {
	return firstRef;
}

public LeftValue getSecondReference() {
	return secondRef;
}

public Method[] getPropertyGetters() {
	if (properties == null) {
		Method[] superProperties = super.getPropertyGetters();

		try {
			// Two slots beyond the inherited getters; with three inherited getters the array has
			// five elements.
			properties = new Method[superProperties.length + 2];
			
			int i, j;
			// i and j advance together, so i ends equal to the inherited count n and the two
			// reference getters fill the final slots, at indexes n and n+1.
			for (i=j=0; j<superProperties.length; i++, j++) {
				properties[i] = superProperties[j];
			}
			
			// these aren't inherited
			properties[i++] = (sameFieldClass == null ? sameFieldClass = classForName("com.ibm.etools.mft.esql.parser.SameField") : sameFieldClass).getMethod("getFirstReference", new Class[] {});
			properties[i] = (sameFieldClass == null ? sameFieldClass = classForName("com.ibm.etools.mft.esql.parser.SameField") : sameFieldClass).getMethod("getSecondReference", new Class[] {});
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
      NoClassDefFoundError ncdfe = new NoClassDefFoundError(cnfe.getMessage());
      throw ncdfe;
    }
  }
}
