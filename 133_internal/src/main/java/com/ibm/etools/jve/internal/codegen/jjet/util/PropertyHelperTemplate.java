/*
 * Produces, as one string, the Java source of a PropertyHelper class that resolves a source object
 * plus a property path into a value by following JavaBeans read methods hop by hop. A caller gets
 * an instance from create, which fixes the line separator, then calls generateClassContent with a
 * ClassInfo. That method writes an optional header comment and an optional package statement, then
 * appends two fixed blocks holding the class body. All text comes from final string fields that
 * are set once per instance from NL, so a given instance always emits the same separator.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator;

/**
 * Generates the source of a PropertyHelper class that resolves an
 * Object/Property string into the final object.
 */ 
public class PropertyHelperTemplate implements AbstractClassGenerator.IClassTemplate
{
  /**
   * Static handoff slot that is read only by the NL initializer while an instance is being
   * constructed; create sets it for the span of one construction.
   */
  protected static String nl;
  /**
   * Synchronized because nl is static: two concurrent calls could otherwise overwrite each other's
   * separator between the assignment and the constructor reading it. A null lineSeparator gives
   * the same result as plain construction, which uses the system line.separator.
   */
  public static synchronized PropertyHelperTemplate create(String lineSeparator)
  {
    // Read by the NL field initializer of the instance constructed on the next line.
    nl = lineSeparator;
    PropertyHelperTemplate result = new PropertyHelperTemplate();
    // Reset so that instances built later with new, outside create, fall back to the system
    // separator instead of inheriting this one.
    nl = null;
    return result;
  } 

  /**
   * Must stay declared before every TEXT field. Instance initializers run in textual order and
   * each TEXT value uses NL by simple name, so moving NL below them would make those uses illegal
   * forward references.
   */
  protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * A leading space starts every generated source, ahead of the optional header comment.
   */
  protected final String TEXT_1 = " ";
  protected final String TEXT_2 = NL + "/**";
  protected final String TEXT_3 = NL + " * ";
  /**
   * Tab written after each caller-supplied comment line, so comment A becomes " * A" followed by a
   * tab.
   */
  protected final String TEXT_4 = "\t";
  /**
   * Closes the header comment and leaves a blank line before the package statement or the imports.
   */
  protected final String TEXT_5 = NL + " *" + NL + " */    " + NL;
  protected final String TEXT_6 = NL + "package ";
  protected final String TEXT_7 = ";";
  /**
   * Fixed first half of the emitted class: imports, fields, both constructors, initialize, the
   * cached descriptor lookup and the reflective get and set helpers. In the emitted initialize, a
   * property with the two tokens address and zip gives nesting 2, propertiesChain {address, zip}
   * and objectsChain {root, null}. A null or empty property with a non-null root gives
   * objectsChain {root}, nesting 1 and no properties, and a null root leaves nesting at -1. The
   * emitted code names ObjectReference and IBoundObject without importing them, so they must be
   * reachable from the package written before this text.
   */
  protected final String TEXT_8 = NL + NL + NL + "import java.beans.BeanInfo;" + NL + "import java.beans.IntrospectionException;" + NL + "import java.beans.Introspector;" + NL + "import java.beans.PropertyDescriptor;" + NL + "import java.security.InvalidParameterException;" + NL + "import java.util.Collection;" + NL + "import java.util.StringTokenizer;" + NL + "" + NL + "/**" + NL + " * " + NL + " * This helper provide the details of resolving an Object/Property string into the final object. <p>" + NL + " * For example:<br> " + NL + " * Object=Foo, Property=address.zip will be resolved into Foo.getAddress().getZip()<br>" + NL + " * Object=Foo, Property=null will be resolved into Foo<p>" + NL + " * " + NL + " * It serves as an element to be cached and thrown away when the underlying object" + NL + " * changes.<p>" + NL + " * " + NL + " * Note: the object can not be a Collection or an array of Objects." + NL + " * " + NL + " */" + NL + "public class PropertyHelper {" + NL + "" + NL + "\tprotected int nesting = -1; // Number of property hops" + NL + "" + NL + "\tprotected Object objectsChain[] = null; // [0] is the root object (for a potential nested property)" + NL + "" + NL + "\tprotected String propertiesChain[]; // No properties implies fObjects[0] is it." + NL + "" + NL + "\tprotected PropertyDescriptor descriptorsChain[] = null;" + NL + "" + NL + "\tprotected Object soureObject;" + NL + "" + NL + "\tprotected String property;" + NL + "" + NL + "\tprotected Class type = null;" + NL + "" + NL + "\t/**" + NL + "\t * Create a property helper for the given object and property string." + NL + "\t * @param o the target object" + NL + "\t * @param prop the property on the target object.  May be null." + NL + "\t */" + NL + "\tpublic PropertyHelper(Object o, String prop) {" + NL + "\t\tif (o instanceof Collection || o instanceof Object[])" + NL + "\t\t\tthrow new InvalidParameterException(\"Invalid type\");" + NL + "\t\tsoureObject = o;" + NL + "\t\tproperty = prop;" + NL + "\t}" + NL + "" + NL + "\t/**" + NL + "\t * Create a property helper for the given ObjectReference.  The helper will" + NL + "\t * be initialized with the ObjectReference's object and property values." + NL + "\t * " + NL + "\t * @param val  the referenced object to resolve." + NL + "\t */" + NL + "\tpublic PropertyHelper(ObjectReference val) {" + NL + "\t\tsoureObject = val.getSourceObject();" + NL + "\t\tif (soureObject instanceof Collection || soureObject instanceof Object[])" + NL + "\t\t\tthrow new InvalidParameterException(\"Invalid type\");" + NL + "\t\tproperty = val.getProperty();" + NL + "\t}" + NL + "" + NL + "\t/**" + NL + "\t * This object could have been constructed using an ObjectReference" + NL + "\t * that has not been populated yet. This method will lazily parse the " + NL + "\t * ObjectReference." + NL + "\t * " + NL + "\t * @param b the object the ObjectReference is bound to" + NL + "\t * @param p the property to bind to" + NL + "\t */" + NL + "\tprotected void initialize(Object b, String p) {" + NL + "\t\tif (objectsChain == null) {" + NL + "\t\t\tif (b instanceof IBoundObject)" + NL + "\t\t\t\tb = ((IBoundObject) b).getObject();" + NL + "\t\t\t// Tokenize the properties" + NL + "\t\t\tif (p != null && p.length() > 0 && b != null) {" + NL + "\t\t\t\tStringTokenizer st = new StringTokenizer(p, IBoundObject.DELIMITER);" + NL + "\t\t\t\tnesting = st.countTokens();" + NL + "\t\t\t\tpropertiesChain = new String[nesting];" + NL + "\t\t\t\tdescriptorsChain = new PropertyDescriptor[nesting];" + NL + "\t\t\t\tobjectsChain = new Object[nesting];" + NL + "\t\t\t\tint i = 0;" + NL + "\t\t\t\twhile (st.hasMoreElements()) {" + NL + "\t\t\t\t\tpropertiesChain[i] = st.nextToken();" + NL + "\t\t\t\t\tif (i == 0)" + NL + "\t\t\t\t\t\tobjectsChain[i] = b;" + NL + "\t\t\t\t\telse" + NL + "\t\t\t\t\t\tobjectsChain[i] = null;" + NL + "\t\t\t\t\tdescriptorsChain[i++] = null;" + NL + "\t\t\t\t}" + NL + "\t\t\t} else {" + NL + "\t\t\t\tif (b == null)" + NL + "\t\t\t\t\tobjectsChain = new Object[] { null };" + NL + "\t\t\t\telse {" + NL + "\t\t\t\t\tobjectsChain = new Object[] { b };" + NL + "\t\t\t\t\tnesting = 1;" + NL + "\t\t\t\t\tdescriptorsChain = new PropertyDescriptor[nesting];" + NL + "\t\t\t\t}" + NL + "\t\t\t\tpropertiesChain = new String[0];" + NL + "\t\t\t}" + NL + "\t\t}" + NL + "\t}" + NL + "" + NL + "\t/**" + NL + "\t * The a property descriptor for a particular hop" + NL + "\t * " + NL + "\t * @param index the index in the properties chain. i.e. bar in foo.bar.baz would be 1." + NL + "\t * @return the property descriptor for the property at the given index." + NL + "\t */" + NL + "\tprotected PropertyDescriptor getPropertyDescriptor(int index) {" + NL + "\t\tif (index<0 || objectsChain[index] == null || index >= propertiesChain.length)" + NL + "\t\t\treturn null;" + NL + "\t\tif (descriptorsChain[index] != null)" + NL + "\t\t\treturn descriptorsChain[index];" + NL + "\t\ttry {" + NL + "\t\t\tClass clazz = objectsChain[index].getClass();" + NL + "\t\t\t// BeanInfo caches property descriptors already" + NL + "\t\t\tBeanInfo bi = Introspector.getBeanInfo(clazz);" + NL + "\t\t\tPropertyDescriptor[] descriptors = bi.getPropertyDescriptors();" + NL + "\t\t\tfor (int i = 0; i < descriptors.length; i++) {" + NL + "\t\t\t\tif (descriptors[i].getName().equals(propertiesChain[index])) {" + NL + "\t\t\t\t\tdescriptorsChain[index] = descriptors[i];" + NL + "\t\t\t\t\tbreak;" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t} catch (Exception e) {" + NL + "\t\t\te.printStackTrace();" + NL + "\t\t}" + NL + "\t\treturn descriptorsChain[index];" + NL + "\t}" + NL + "" + NL + "\t/**" + NL + "\t * Get the value of a property from a given bean" + NL + "\t * @param bean the bean to target" + NL + "\t * @param pd the descriptor of the target property" + NL + "\t * " + NL + "\t * @return the value retrieved by calling the get method of the property on the bean " + NL + "\t */" + NL + "\tprotected Object getValue(Object bean, PropertyDescriptor pd) {" + NL + "\t\ttry {" + NL + "\t\t\treturn pd.getReadMethod().invoke(bean, new Object[0]);" + NL + "\t\t} catch (Exception e) {" + NL + "\t\t\tthrow new InvalidParameterException(pd.getName());" + NL + "\t\t}" + NL + "\t}" + NL + "" + NL + "\t/**" + NL + "\t * Set the value of a property to a given bean" + NL + "\t * " + NL + "\t * @param bean the bean to target" + NL + "\t * @param pd the descriptor for the target property" + NL + "\t * @param value the value to set" + NL + "\t */" + NL + "\tprotected void setValue(Object bean, PropertyDescriptor pd, Object value) {" + NL + "\t\ttry {" + NL + "\t\t\tpd.getWriteMethod().invoke(bean, new Object[] { value });" + NL + "\t\t} catch (Exception e) {" + NL + "\t\t\tthrow new InvalidParameterException(pd.getName());" + NL + "\t\t}" + NL + "\t}";
  /**
   * Fixed second half: lazy resolution and the public methods. For the two-token example, getValue
   * calls getObject(1), which reads address from the root through the descriptor at index 0 and
   * caches the result in objectsChain[1]; the descriptor at index 1 then reads zip from that
   * object. With a null property and a non-null root, setValue replaces the root itself, because
   * getPropertyDescriptor(0) returns null when propertiesChain is empty. The static getType walks
   * descriptor property types starting from a class, needs no instances, and throws
   * InvalidParameterException on an unknown token; the instance getType caches its answer in type.
   */
  protected final String TEXT_9 = NL + NL + "\t/**" + NL + "\t * Get the object value for the property at the given index." + NL + "\t * @param index the property index in the dotted property" + NL + "\t * @return the value of the given property" + NL + "\t */" + NL + "\tprotected Object getObject(int index) {" + NL + "\t\tif (index == 0)" + NL + "\t\t\treturn objectsChain[0];" + NL + "\t\tif (objectsChain[index] != null)" + NL + "\t\t\treturn objectsChain[index];" + NL + "\t\tObject parent = getObject(index - 1);" + NL + "\t\tif (parent == null)" + NL + "\t\t\treturn null;" + NL + "\t\tPropertyDescriptor pd = getPropertyDescriptor(index - 1);" + NL + "\t\tObject obj;" + NL + "\t\tif (pd != null)" + NL + "\t\t\tobj = getValue(parent, pd);" + NL + "\t\telse" + NL + "\t\t\tobj = null;" + NL + "\t\tobjectsChain[index] = obj;" + NL + "\t\treturn obj;" + NL + "\t}" + NL + "" + NL + "\t/**" + NL + "\t * Get the final value of the property (the last property in the" + NL + "\t * dotted property value)." + NL + "\t * @return the property's value" + NL + "\t */" + NL + "\tpublic Object getValue() {" + NL + "\t\tinitialize(soureObject, property);" + NL + "\t\t// No property implies the object itself" + NL + "\t\tif (propertiesChain == null || propertiesChain.length == 0)" + NL + "\t\t\treturn objectsChain[0];" + NL + "\t\tObject obj = getObject(nesting - 1);" + NL + "\t\treturn getValue(obj, getPropertyDescriptor(nesting - 1));" + NL + "\t}" + NL + "" + NL + "\t/**" + NL + "\t * Check to see if the target property is read only.  It is read" + NL + "\t * only if does not have a write (set) method." + NL + "\t * @return true if the property cannot be written, false otherwise." + NL + "\t */" + NL + "\tpublic boolean isReadOnly() {" + NL + "\t\tgetValue();" + NL + "\t\tPropertyDescriptor pd = getPropertyDescriptor(nesting - 1);" + NL + "\t\treturn (pd == null || pd.getWriteMethod() == null);" + NL + "\t}" + NL + "" + NL + "\t/**" + NL + "\t * Check to see if the target property's type is a Java primitive" + NL + "\t * type." + NL + "\t * " + NL + "\t * @return true if it is a primitive type, false otherwise." + NL + "\t */" + NL + "\tpublic boolean isPrimitive() {" + NL + "\t\tgetValue();" + NL + "\t\tPropertyDescriptor pd = getPropertyDescriptor(nesting - 1);" + NL + "\t\ttry {" + NL + "\t\t\tif (pd != null) {" + NL + "\t\t\t\tClass c = pd.getReadMethod().getReturnType();" + NL + "\t\t\t\treturn c.isPrimitive();" + NL + "\t\t\t}" + NL + "\t\t} catch (RuntimeException e) {" + NL + "\t\t}" + NL + "\t\tthrow new IllegalAccessError();" + NL + "" + NL + "\t}" + NL + "" + NL + "\t/**" + NL + "\t * Set the value of the target property to the given value." + NL + "\t * @param val the value to set" + NL + "\t */" + NL + "\tpublic void setValue(Object val) {" + NL + "\t\tinitialize(soureObject, property);" + NL + "\t\tObject obj = getObject(nesting - 1);" + NL + "\t\tPropertyDescriptor pd = getPropertyDescriptor(nesting - 1);" + NL + "\t\tif (pd == null) {" + NL + "\t\t\tif (property == null) {" + NL + "\t\t\t\tobjectsChain[0] = soureObject = val;" + NL + "\t\t\t}" + NL + "\t\t} else" + NL + "\t\t\tsetValue(obj, pd, val);" + NL + "\t}" + NL + "" + NL + "\tpublic String toString() {" + NL + "\t\treturn \"[\" + property + \"]\";" + NL + "\t}" + NL + "" + NL + "\t/**" + NL + "\t * Get the type of the given dotted property, rooted from the given" + NL + "\t * class." + NL + "\t * " + NL + "\t * @param root the base class to retrieve the property from" + NL + "\t * @param property the target property (may be dotted - foo.bar.baz)" + NL + "\t * @return the type of the target property" + NL + "\t */" + NL + "\tpublic static Class getType(Class root, String property) {" + NL + "\t\tif (property == null || property.length() == 0)" + NL + "\t\t\treturn root;" + NL + "" + NL + "\t\tStringTokenizer st = new StringTokenizer(property, IBoundObject.DELIMITER);" + NL + "\t\tClass result = root;" + NL + "\t\twhile (st.hasMoreTokens()) {" + NL + "\t\t\tString token = st.nextToken();" + NL + "\t\t\tBeanInfo bi;" + NL + "\t\t\ttry {" + NL + "\t\t\t\tbi = Introspector.getBeanInfo(result);" + NL + "\t\t\t} catch (IntrospectionException e) {" + NL + "\t\t\t\te.printStackTrace();" + NL + "\t\t\t\treturn null;" + NL + "\t\t\t}" + NL + "\t\t\tPropertyDescriptor[] descriptors = bi.getPropertyDescriptors();" + NL + "\t\t\tPropertyDescriptor desc = null;" + NL + "\t\t\tfor (int i = 0; i < descriptors.length; i++) {" + NL + "\t\t\t\tif (descriptors[i].getName().equals(token)) {" + NL + "\t\t\t\t\tdesc = descriptors[i];" + NL + "\t\t\t\t\tbreak;" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t\tif (desc == null)" + NL + "\t\t\t\tthrow new InvalidParameterException(\"Invalid property \" + property);" + NL + "\t\t\tresult = desc.getPropertyType();" + NL + "\t\t}" + NL + "\t\treturn result;" + NL + "\t}" + NL + "" + NL + "\t/**" + NL + "\t * Get the type of the property for this PropertyHelper." + NL + "\t * @return the type of the property." + NL + "\t * @throws IllegalStateException if the property value is invalid." + NL + "\t */" + NL + "\tpublic Class getType() throws IllegalStateException {" + NL + "\t\tif (type != null)" + NL + "\t\t\treturn type;" + NL + "" + NL + "\t\tif (soureObject != null) {" + NL + "\t\t\tClass startClass;" + NL + "\t\t\tif (soureObject instanceof IBoundObject)" + NL + "\t\t\t\tstartClass = ((IBoundObject) soureObject).getType();" + NL + "\t\t\telse" + NL + "\t\t\t\tstartClass = soureObject.getClass();" + NL + "\t\t\ttype = getType(startClass, property);" + NL + "\t\t}" + NL + "\t\treturn type;" + NL + "\t}" + NL + "}";

  /**
   * Appends the pieces in a fixed order to one buffer: TEXT_1, then the optional header, then the
   * optional package line, then TEXT_8 and TEXT_9. info.fComments and info.fPackageName may each
   * be null, but info itself is dereferenced directly and must not be null.
   */
  public String generateClassContent(AbstractClassGenerator.ClassInfo info)	
  {
	  StringBuffer stringBuffer =  new StringBuffer();
	  stringBuffer.append(TEXT_1);
	  // The header comment is written only when fComments is non-null; an empty array still emits
	  // the opening marker, a bare star line and the closing marker.
	  if (info.fComments != null) {  stringBuffer.append(TEXT_2);
	  // Example: comments {A, B} yield the lines " * A" and " * B", each ending in a tab, between
	  // the opening and closing markers.
	  for (int i = 0; i < info.fComments.length; i++) { stringBuffer.append(TEXT_3);
	  stringBuffer.append(info.fComments[i]);
	  stringBuffer.append(TEXT_4);
	  } stringBuffer.append(TEXT_5);
	  }	 if (info.fPackageName != null) { stringBuffer.append(TEXT_6);
	  // Without a package name no package statement is written, so the emitted class declares no
	  // package.
	  stringBuffer.append(info.fPackageName);
	  stringBuffer.append(TEXT_7);
	  } stringBuffer.append(TEXT_8);
	  // TEXT_9 must come directly after TEXT_8, because TEXT_8 ends inside the open class body and
	  // TEXT_9 supplies the remaining methods and the closing brace.
	  stringBuffer.append(TEXT_9);
	  return stringBuffer.toString();
  }
}
