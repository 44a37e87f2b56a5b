/*
 * Builds the source text of a Java interface named IBoundObject, which declares a property
 * delimiter, a whole-object-changed property name, source object and property accessors, refresh,
 * type lookup and property change listener registration. The static create factory hands a chosen
 * line separator to the new instance through the shared static nl field, and the instance copies
 * it into NL while its fields are initialised. generateClassContent then joins an optional header
 * comment, an optional package line and the fixed interface body into one string, in that order.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo;
import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate;

public class IBoundObjectTemplate implements IClassTemplate{

/**
 * Holds the separator only while create runs; the NL initializer of the instance being built reads
 * it, and create resets it to null before returning.
 */
protected static String nl;
/**
 * Synchronized because nl is static: without the lock, two threads passing different separators
 * could each build an instance that picks up the other's value.
 */
public static synchronized IBoundObjectTemplate create(String lineSeparator)
{
  nl = lineSeparator;
  IBoundObjectTemplate result = new IBoundObjectTemplate();
  // Resetting nl means an instance made with new outside create falls back to the system line
  // separator instead of reusing the last value passed here.
  nl = null;
  return result;
}

  /**
   * Instance field initializers run in declaration order, so NL must stay above every TEXT_ field
   * that concatenates it. A null lineSeparator passed to create also ends up here and selects the
   * line.separator system property.
   */
  protected final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  protected final String TEXT_1 = " ";
  protected final String TEXT_2 = NL + "/**";
  protected final String TEXT_3 = NL + " * ";
  protected final String TEXT_4 = "	";
  protected final String TEXT_5 = NL + " *" + NL + " */    " + NL;
  protected final String TEXT_6 = NL + "package ";
  protected final String TEXT_7 = ";";
  protected final String TEXT_8 = NL + NL + "import java.beans.PropertyChangeListener;" + NL + NL + "/**" + NL + " * This interface represents a reference to an Object." + NL + " */" + NL + "public interface IBoundObject {" + NL + NL + "	/** Property delimiter (for example: contact.address.zip) */" + NL + "	public final static String DELIMITER = \".\";" + NL + NL + "	/** Property change property when the entire Object has changed */" + NL + "	public final static String PROPERTY_OBJ_CHANGED = \"*\";" + NL + "	" + NL + "	/**" + NL + "	 * Set the property of the source object that will be the bound object." + NL + "	 * This value may be null." + NL + "	 * " + NL + "	 * @param property the property of the source object" + NL + "	 */" + NL + "	public void setProperty(String property);" + NL + "	" + NL + "	/**" + NL + "	 * Get the property of the source object that will be used as the bound object." + NL + "	 * " + NL + "	 * @return the property" + NL + "	 */" + NL + "	public String getProperty();" + NL + "	" + NL + "	/**" + NL + "	 * Set the source object that will be used as a reference for the bound object." + NL + "	 * " + NL + "	 * @param object the source object" + NL + "	 */" + NL + "	public void setSourceObject(Object object);" + NL + "	" + NL + "	/**" + NL + "	 * Set the source object and target property simultaneously.  Using this method" + NL + "	 * will prevent multiple event firings of changing both the sourceObject and property" + NL + "	 * separately." + NL + "	 * " + NL + "	 * @param object the source object" + NL + "	 * @param property the target property" + NL + "	 */" + NL + "	public void setSourceObject(Object object, String property);" + NL + "	" + NL + "	/**" + NL + "	 * Get the source object that is used to reference the bound object." + NL + "	 * " + NL + "	 * @return the source object" + NL + "	 */" + NL + "	public Object getSourceObject();" + NL + NL + "	/**" + NL + "	 * Get the bound object.  Depending on the implementation this" + NL + "	 * may be the same as the sourceObject." + NL + "	 * " + NL + "	 * @return referenced object " + NL + "	 */" + NL + "	public Object getObject();" + NL + NL + "	/**" + NL + "	 * Notify the bound object that an action was performed where" + NL + "	 * the reference object was used to perform an action. Typically a binder" + NL + "	 * can choose the manner of reaction, if any." + NL + "	 * " + NL + "	 * @param action the action that used the referenced object" + NL + "	 */" + NL + "	public void actionPerformed(IActionBinder action);" + NL + NL + "	/**" + NL + "	 * Refresh the referenced object." + NL + "	 * A call to this method denotes to the reference object that any cached" + NL + "	 * information should be discarted, or that the referenced object has changed.  " + NL + "	 * If the referenced object is dynamic (such as the result of a method invocation) " + NL + "	 * the object will be refreshed." + NL + "	 * " + NL + "	 */" + NL + "	public void refresh();" + NL + NL + "	/**" + NL + "	 * Get the class type of the referenced object." + NL + "	 * This is necessary to enable design time visual support through introspection." + NL + "	 * " + NL + "	 * @return the Class type of the configured object. If it is an array or a List," + NL + "	 *         it will return the type of the elements that comprises the array or " + NL + "	 *         List rather than the type array or List type." + NL + "	 * @throws IllegalStateException if the target object can not be determined due to a " + NL + "	 * 		   miss-configuration.  The exception includes a message denoting the reason." + NL + "	 */" + NL + "	public Class getType() throws IllegalStateException;" + NL + NL + "	/**" + NL + "	 * Adds a PropertyChangeListener to the listener list.  The listner will be notified " + NL + "	 * of any changes to bound properties on the referenced object.  The listener will also" + NL + "	 * be fired when the entire object is changed, with {@link IBoundObject#PROPERTY_OBJ_CHANGED PROPERTY_OBJ_CHANGED} as the " + NL + "	 * property type." + NL + "	 * " + NL + "	 * @param l the listener to add." + NL + "	 */" + NL + "	public void addPropertyChangeListener(PropertyChangeListener l);" + NL + NL + "	/**" + NL + "	 * Remove an existing PropertyChangeListener from the listener list." + NL + "	 * " + NL + "	 * @param l the listener to remove." + NL + "	 */" + NL + "	public void removePropertyChangeListener(PropertyChangeListener l);" + NL + "}";

  public String generateClassContent(ClassInfo classInfo)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    // A null comment array skips the whole doc block, while an empty array still emits the opening
    // and closing with no comment lines between them.
    if(classInfo.fComments != null)
    {

    stringBuffer.append(TEXT_2);
    for(int i=0; i<classInfo.fComments.length; i++){
    stringBuffer.append(TEXT_3);
    // Each entry goes on its own line after the star prefix and is followed by a tab; a null entry
    // is appended by StringBuffer as the text null.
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
    // The fixed body is appended whether or not a package line was written, so with a null package
    // name the emitted interface has no package declaration. The body refers to IActionBinder
    // without an import, so the emitted code compiles only where that type is in the same package.
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
