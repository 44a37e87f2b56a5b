/*
 * Represents an ESQL LENGTH call over one source expression. translate renders it back to text,
 * and getSourceString is its only reflective property getter. The getter array and the Class
 * object used for the lookup are both cached in static fields on first use.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Length extends Expression {

protected Expression sourceString; 
private static Method[] properties = null;
private static Class<?> lengthClass;

public Length(Expression s,
			int beginLine,
			int endLine) {
	super(beginLine, endLine);
	sourceString = s;
}

public Method[] getPropertyGetters() {
	if (properties == null) {
		try {
			properties = new Method[1];
			// lengthClass is filled by the first lookup, so Class.forName runs only while the
			// field is still null.
			properties[0] = (lengthClass == null ? lengthClass = classForName("com.ibm.etools.mft.esql.parser.Length") : lengthClass).getMethod("getSourceString", new Class[] {});
		} catch (Exception e) {
			EsqlUtil.logError(e);
		}
	}
	return properties;
}

public Expression getSourceString() {
	return sourceString;
}

public String translate() {
	String result = "";
	
	// When there is no source the result stays empty instead of becoming "LENGTH()".
	if (sourceString != null)
		result = "LENGTH(" + sourceString.translate() + ")";
	
	return result;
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
