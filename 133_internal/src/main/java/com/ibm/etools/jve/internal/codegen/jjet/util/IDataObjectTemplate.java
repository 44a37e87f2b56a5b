/*
 * Produces the source text of an IDataObject interface that extends IBoundObject with getValue,
 * setValue, isReadOnly and isPrimitive methods over delimited property paths. create passes a line
 * separator through the static nl field into the NL instance field, and generateClassContent
 * concatenates an optional doc comment, an optional package declaration and the fixed body in that
 * order.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo;
import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate;

public class IDataObjectTemplate implements IClassTemplate{

protected static String nl;
/**
 * The lock keeps one thread's separator in nl from being read by an instance built during another
 * thread's create call.
 */
public static synchronized IDataObjectTemplate create(String lineSeparator)
{
  nl = lineSeparator;
  IDataObjectTemplate result = new IDataObjectTemplate();
  nl = null;
  return result;
}

  /**
   * Evaluated during construction, before any TEXT_ field that uses it; a null nl means the
   * line.separator system property is used.
   */
  protected final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  protected final String TEXT_1 = " ";
  protected final String TEXT_2 = NL + "/**";
  protected final String TEXT_3 = NL + " * ";
  protected final String TEXT_4 = "	";
  protected final String TEXT_5 = NL + " *" + NL + " */    " + NL;
  protected final String TEXT_6 = NL + "package ";
  protected final String TEXT_7 = ";";
  protected final String TEXT_8 = NL + NL + NL + "/**" + NL + " *  " + NL + " * This interface extends the object reference capability of IBoundObject to allow the" + NL + " * dynamic getting and setting of property values on the referenced object.  The property" + NL + " * names are deliminated by the DELIMITER character, allowing nesting into sub-properties" + NL + " * (e.g. contact.address.zip)." + NL + " */" + NL + "public interface IDataObject extends IBoundObject {" + NL + NL + "	/**" + NL + "	 * Use the getter of an object to get a property" + NL + "	 * @param property the property to get from the target object" + NL + "	 * @return property value" + NL + "	 */" + NL + "	public Object getValue(String property);" + NL + NL + "	/**" + NL + "	 * Use the setter of an object to set a property.  Using this method will" + NL + "	 * fire a single PropertyChange event to registered PropertyChangeListeners." + NL + "	 * @param property property to set on the target object" + NL + "	 * @param value the value to set" + NL + "	 */" + NL + "	public void setValue(String property, Object value);" + NL + NL + "	/**" + NL + "	 * Check if the given property has a setter method." + NL + "	 * @param property the property to check" + NL + "	 * @return true, if the property does not have a setter method, false otherwise" + NL + "	 * @throws IllegalArgumentException if the target property is invalid" + NL + "	 */" + NL + "	public boolean isReadOnly(String property) throws IllegalArgumentException;" + NL + NL + "	/**" + NL + "	 * Get to see if the type of the given property is a Java primitive type." + NL + "	 * @param property the property to check" + NL + "	 * @return true if the property is a primitive type, false otherwise" + NL + "	 * @throws IllegalArgumentException if the target property is invalid" + NL + "	 */" + NL + "	public boolean isPrimitive(String property) throws IllegalArgumentException;" + NL + "}";

  public String generateClassContent(ClassInfo classInfo)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    // Only null disables the header; each comment string then fills one line prefixed by a star
    // and followed by a tab, and the block closes with a bare star line.
    if(classInfo.fComments != null)
    {

    stringBuffer.append(TEXT_2);
    for(int i=0; i<classInfo.fComments.length; i++){
    stringBuffer.append(TEXT_3);
    stringBuffer.append( classInfo.fComments[i] );
    stringBuffer.append(TEXT_4);
    }
    stringBuffer.append(TEXT_5);
    }
    if(classInfo.fPackageName != null)
    {
    stringBuffer.append(TEXT_6);
    stringBuffer.append( classInfo.fPackageName );
    stringBuffer.append(TEXT_7);
    }
    // The body opens with three line breaks and no import section, and names IBoundObject
    // unqualified in its extends clause, so the emitted interface compiles only beside an
    // IBoundObject in the same package.
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
