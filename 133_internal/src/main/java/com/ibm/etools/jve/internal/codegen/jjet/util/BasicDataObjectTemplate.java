/*
 * Produces the Java source text of a BasicDataObject class by joining fixed string fragments
 * around two values taken from a ClassInfo: its comment lines and its package name. A template is
 * made through create, which hands a line separator to the new instance's field initializers
 * through the static nl field. Every TEXT_ fragment is then built from NL, so one template emits
 * one consistent line ending. generateClassContent is the only method that reads the fragments,
 * and the class body it writes is the same on every call.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo;
import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate;

public class BasicDataObjectTemplate implements IClassTemplate {
	/**
	 * Carries the separator from create into the field initializers of the instance being built;
	 * it holds a value only while create runs.
	 */
	protected static String nl;
	/**
	 * Synchronized because nl is shared static state: without the lock, a second caller could
	 * overwrite nl before the first constructor reads it. nl is reset to null afterwards, so an
	 * instance made with plain new falls back to the system separator.
	 */
	public static synchronized BasicDataObjectTemplate create(String lineSeparator)
	{
		nl = lineSeparator;
		BasicDataObjectTemplate result = new BasicDataObjectTemplate();
		nl = null;
		return result;
	}
	
	/**
	 * Declared before the TEXT_ fields because Java runs instance initializers in textual order
	 * and those fields concatenate NL; placed below them, they would read null. A null
	 * lineSeparator passed to create also ends up as the system line.separator property.
	 */
	protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	protected final String TEXT_1 = " ";
	protected final String TEXT_2 = NL + "/**";
	/**
	 * Each comment line is written as NL, then " * ", then the comment text, then the tab held in
	 * TEXT_4.
	 */
	protected final String TEXT_3 = NL + " * ";
	protected final String TEXT_4 = "	";
	/**
	 * Closes the Javadoc block with an empty " *" line and ends on NL, so a following package line
	 * or class body starts on a fresh line.
	 */
	protected final String TEXT_5 = NL + " *" + NL + " */    " + NL;
	protected final String TEXT_6 = NL + "package ";
	protected final String TEXT_7 = ";";
	/**
	 * First half of the generated class: imports, fields, constructors, and the getValue/getHelper
	 * pair. In the generated code, getHelper caches one PropertyHelper per property name in
	 * targetPropertyHelpers, each built against getObject(). setSourceObject clears that cache
	 * before switching objects, so a cached helper is never used against a replaced source.
	 */
	protected final String TEXT_8 = NL + NL + "import java.beans.PropertyChangeEvent;" + NL + "import java.util.HashMap;" + NL + NL + "/**" + NL + " * Default implementation of a data object." + NL + " */" + NL + "public class BasicDataObject extends ObjectReference implements IDataObject {" + NL + NL + "    private HashMap targetPropertyHelpers = new HashMap(); // per [nested] property helper -CONTENT" + NL + NL + "    private ThreadLocal changingProperty = new ThreadLocal();" + NL + NL + "    public BasicDataObject() {" + NL + "        super();" + NL + "    }" + NL + NL + "    public BasicDataObject(Object source, String prop) {" + NL + "        super(source, prop);" + NL + "    }" + NL + NL + "    public void setSourceObject(Object obj) {" + NL + "        targetPropertyHelpers.clear();" + NL + "        super.setSourceObject(obj);" + NL + "    }" + NL + NL + "    /**" + NL + "     * Get the value of the given property from the source object. <br>" + NL + "     * If the source object is another IDataObject, the getValue call will" + NL + "     * be delegated to the source object." + NL + "     * " + NL + "     * @param property the property to retrieve" + NL + "     * @return the value of the property, or null if there's a problem retrieving the value. " + NL + "     */" + NL + "    public Object getValue(String property) {" + NL + "        try {" + NL + "            if (getObject() == null)" + NL + "                return null;" + NL + "            log((String)null);" + NL + "            if (getSourceObject() instanceof IDataObject) {" + NL + "                return ((IDataObject) getSourceObject()).getValue(property);" + NL + "            }" + NL + "            return getHelper(property).getValue();" + NL + "        } catch (RuntimeException e) {" + NL + "            log(e);" + NL + "        }" + NL + "        return null;" + NL + "    }" + NL + NL + "    /**" + NL + "     * Get the property helper for the given property.  The property helper" + NL + "     * is cached.  If a helper for the given property isn't available, one is" + NL + "     * created." + NL + "     * " + NL + "     * @param property the target property" + NL + "     * @return the PropertyHelper for this property" + NL + "     */" + NL + "    protected PropertyHelper getHelper(String property) {" + NL + "        PropertyHelper h = (PropertyHelper) targetPropertyHelpers.get(property);" + NL + "        if (h == null) {" + NL + "            h = new PropertyHelper(getObject(), property);" + NL + "            targetPropertyHelpers.put(property, h);" + NL + "        }" + NL + "        return h;" + NL + "    }";
	/**
	 * Rest of the generated class, through its closing brace. The generated setValue marks the
	 * current thread in changingProperty, so the overriding
	 * firePropertyChanged(PropertyChangeEvent) drops events raised while the value is being
	 * written. It clears the flag before its own firePropertyChanged call, and clears it again in
	 * finally, so an exception cannot leave the flag set. The escaped quotes and doubled
	 * backslashes here become ordinary string literals in the generated toString.
	 */
	protected final String TEXT_9 = NL + "    /**" + NL + "     * Set the value of the given property on the source object to the given value. <br>" + NL + "     * If the source object is another IDataObject, the setValue call will" + NL + "     * be delegated to the source object." + NL + "     * " + NL + "     * @param property the property to set" + NL + "     * @param value the value of the target property" + NL + "     */" + NL + "    public void setValue(String property, Object value) {" + NL + "        try {" + NL + "            if (getObject() == null)" + NL + "                return;" + NL + "            // If the property is bound, do not propogate it twice from the same thread" + NL + "            changingProperty.set(Boolean.TRUE);" + NL + "            Object old = getValue(property);" + NL + "            // If the source is a Data Object, let the DO be" + NL + "            // the one that resolve the property value, and" + NL + "            // ensure it fires a property change event as well" + NL + "            if (getSourceObject() instanceof IDataObject)" + NL + "                ((IDataObject) getSourceObject()).setValue(property, value);" + NL + "            else" + NL + "                getHelper(property).setValue(value);" + NL + "            changingProperty.set(null);" + NL + "            firePropertyChanged(property, old, value);" + NL + "            log((String)null);" + NL + "        } catch (Exception e) {" + NL + "            log(e);" + NL + "        } finally {" + NL + "            changingProperty.set(null);" + NL + "        }" + NL + "    }" + NL + NL + "    public String toString() {" + NL + "        StringBuffer sb = new StringBuffer();" + NL + "        if (getErrorMessage() != null) {" + NL + "            sb.append(\"***Error**: \");" + NL + "            sb.append(getErrorMessage());" + NL + "            sb.append(\"\\n\");" + NL + "        }" + NL + "        sb.append(\"SimpleDataObject\\n\\tObject: \");" + NL + "        sb.append(getSourceObject());" + NL + "        sb.append(\"\\n\\tProperty: \");" + NL + "        sb.append(getProperty());" + NL + "        sb.append(\"\\n\");" + NL + "        return sb.toString();" + NL + "    }" + NL + NL + "    protected void firePropertyChanged(PropertyChangeEvent event) {" + NL + "        targetPropertyHelpers.clear();" + NL + "        // Do not fire bound properties if they are caused by a call to setValue()" + NL + "        if (changingProperty.get() == null)" + NL + "            super.firePropertyChanged(event);" + NL + "    }" + NL + NL + "    public void refresh() {" + NL + "        targetPropertyHelpers.clear();" + NL + "        super.refresh();" + NL + "    }" + NL + NL + "    public boolean isReadOnly(String property) throws IllegalArgumentException {" + NL + "        try {" + NL + "            if (getSourceObject() instanceof IDataObject) {" + NL + "                return ((IDataObject) getSourceObject()).isReadOnly(property);" + NL + "            } else if (property != null)" + NL + "                return getHelper(property).isReadOnly();" + NL + "            else" + NL + "                return false;" + NL + "        } catch (RuntimeException e) {" + NL + "            throw new IllegalArgumentException(\"Invalid property \" + property);" + NL + "        }" + NL + "    }" + NL + NL + "    public boolean isPrimitive(String property) throws IllegalArgumentException {" + NL + "        try {" + NL + "            if (property != null)" + NL + "                return getHelper(property).isPrimitive();" + NL + "            else if (getSourceObject() != null)" + NL + "                return getSourceObject().getClass().isPrimitive();" + NL + "            else" + NL + "                return false;" + NL + "        } catch (RuntimeException e) {" + NL + "            throw new IllegalArgumentException(\"Invalid property \" + property);" + NL + "        }" + NL + "    }" + NL + "}";
  
	/* (non-Javadoc)
	 * @see org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate#generateClassContent(org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo)
	 */
	public String generateClassContent(ClassInfo info) {
		StringBuffer stringBuffer = new StringBuffer();
    
        stringBuffer.append(TEXT_1);
        if (info.fComments != null) {
          stringBuffer.append(TEXT_2);
          for (int i = 0; i < info.fComments.length; i++) {
            stringBuffer.append(TEXT_3);
            stringBuffer.append(info.fComments[i]);
            stringBuffer.append(TEXT_4);
          }
          stringBuffer.append(TEXT_5);
        }
        // With no package name, no package line is written, and the class body follows the comment
        // block directly.
        if (info.fPackageName != null) {
          stringBuffer.append(TEXT_6);
          stringBuffer.append(info.fPackageName);
          stringBuffer.append(TEXT_7);
        }
        // Both fragments are appended unconditionally, so nothing in info changes the class body.
        stringBuffer.append(TEXT_8);
        stringBuffer.append(TEXT_9);
    
		return stringBuffer.toString();
	}
}
