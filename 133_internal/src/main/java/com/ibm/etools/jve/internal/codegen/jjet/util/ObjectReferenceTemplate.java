/*
 * Builds, as one string, the Java source of a class named ObjectReference, emitted in the
 * platform's class-template form. The static factory fixes the line separator through a temporary
 * static field before the instance's constant fields are initialized. Each instance then holds
 * precomputed text fragments in which that separator is embedded. generateClassContent puts
 * together an optional Javadoc header from the class info's comment lines, an optional package
 * statement and the fixed class body, in that order.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo;
import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate;

public class ObjectReferenceTemplate implements
		IClassTemplate {
	
	/**
	 * Hand-off slot read only while an instance's field initializers run; outside a create call it
	 * is null, so a plain constructor falls back to the system separator.
	 */
	protected static String nl;
	/**
	 * Synchronized because the separator is passed through the shared static field: two concurrent
	 * calls could otherwise each build an instance with the other's separator.
	 */
	public static synchronized ObjectReferenceTemplate create(String lineSeparator)
    {
    	// Must be set before construction, since the NL initializer below reads it while the new
    	// instance is being built.
    	nl = lineSeparator;
		ObjectReferenceTemplate result = new ObjectReferenceTemplate();
		// Reset so that later direct constructions use the system line separator, not this
		// caller's.
		nl = null;
		return result;
    }
	
	/**
	 * Field initializers run in declaration order, so NL is fixed before the fragments below that
	 * concatenate it; moving it after them would leave them holding the text "null" in its place.
	 */
	protected final String NL = nl == null ? (java.lang.System.getProperties()).getProperty("line.separator") : nl; //$NON-NLS-1$
  /**
   * Single leading space written at the very start of every generated file.
   */
  protected final String TEXT_1 = " "; //$NON-NLS-1$
  /**
   * Opens the header comment on a new line; emitted only when comment lines are supplied.
   */
  protected final String TEXT_2 = NL + "/**"; //$NON-NLS-1$
  /**
   * Prefix for each header line; with NL "\n" and a comment "a" the header line reads " * a"
   * followed by the tab from TEXT_4.
   */
  protected final String TEXT_3 = NL + " * "; //$NON-NLS-1$
  protected final String TEXT_4 = "	"; //$NON-NLS-1$
  /**
   * Closes the header with an empty " *" line, then the end marker, trailing spaces and a line
   * break.
   */
  protected final String TEXT_5 = NL + " *" + NL + " */    " + NL; //$NON-NLS-1$ //$NON-NLS-2$
  /**
   * Package statement pieces: TEXT_6 plus the package name plus TEXT_7 gives, for "p", a new line
   * holding "package p;".
   */
  protected final String TEXT_6 = NL + "package "; //$NON-NLS-1$
  protected final String TEXT_7 = ";"; //$NON-NLS-1$
  /**
   * First half of the fixed class body, beginning with two line breaks, the imports and the class
   * Javadoc. The emitted class refers to a source object and an optional property; if the property
   * is non-null it keeps a PropertyHelper and getObject returns that helper's value, otherwise the
   * source object itself, or that object's own getObject when it is an IBoundObject. Escaped
   * quotes and "\\n" appear in the output as literal quotes and backslash-n escapes inside the
   * generated Java strings. The emitted setProperty treats "" as null and fires a change only if
   * the value actually differs.
   */
  protected final String TEXT_8 = NL + NL + "import java.beans.PropertyChangeEvent;" + NL + "import java.beans.PropertyChangeListener;" + NL + "import java.lang.reflect.Method;" + NL + "import java.util.ArrayList;" + NL + "import java.util.List;" + NL + NL + "/**" + NL + " * This class is a wrapper that references an Object: boundObject." + NL + " * The boundObject is noted by [Object, property].  If a property" + NL + " * is given, the boundObject is Object.getProperty(), eithewise it boundObject == Object." + NL + " * A property can be nested.  i.e., the boundObject for [Object, \"foo.bar\"] is Object.getFoo().getBar()<p>" + NL + " * " + NL + " * The ObjectReference class provide property resolution, and event modeling support for bounded properties. " + NL + " */" + NL + "public class ObjectReference implements IBoundObject {" + NL + "" + NL + "    private Object sourceObject; // Object (or IBoundObject)" + NL + "" + NL + "    private String property; // Optionaly sub object property" + NL + "" + NL + "    private String fdebugMsg = null;" + NL + "    " + NL + "    public static boolean debug = System.getProperty(\"jve.debug\") != null;" + NL + "" + NL + "    private PropertyHelper propertyHelper = null; // resolves a sub object" + NL + "" + NL + "    PropertyChangeListener binderListener = new PropertyChangeListener() {" + NL + "        public void propertyChange(PropertyChangeEvent evt) {" + NL + "            firePropertyChanged(evt);" + NL + "        }" + NL + "    };" + NL + "" + NL + "    private List propListeners = new ArrayList();" + NL + "" + NL + "    /**" + NL + "     * Construct an uninitialized ObjectReference" + NL + "     */" + NL + "    public ObjectReference() {" + NL + "        sourceObject = null;" + NL + "        property = null;" + NL + "    }" + NL + "    " + NL + "   /**" + NL + "     * The log(xxx) methods are called in case of a failure.  " + NL + "     * Data Objects and binders do not intend to provide any error " + NL + "     * validation framework. The default logging support will " + NL + "     * use the error stream if the -Djve.debug system property" + NL + "     * is defined." + NL + "     * " + NL + "     * One can override these methods to hook up to a particular error " + NL + "     * validation/framework" + NL + "     *" + NL + "     * @param t Exceptions" + NL + "     */" + NL + "    protected void log(Throwable t) {" + NL + "        if (debug && t != null) {" + NL + "            t.printStackTrace();" + NL + "        }" + NL + "        if (t != null)" + NL + "            fdebugMsg = t.getMessage();" + NL + "        else" + NL + "            fdebugMsg = null;" + NL + "    }" + NL + "    protected void log(String s) {" + NL + "        if (debug && s != null)" + NL + "            System.err.println(s);" + NL + "        fdebugMsg = s;" + NL + "    }" + NL + "" + NL + "    /**" + NL + "     * Construct an ObjectReference initialized with its source object and property." + NL + "     * @param source the source object" + NL + "     * @param property a property on the source object (may be null)" + NL + "     */" + NL + "    public ObjectReference(Object source, String property) {" + NL + "        setSourceObject(source, property);" + NL + "    }" + NL + "" + NL + "    /**" + NL + "     * Return the property of the source object being referenced by this" + NL + "     * ObjectReference" + NL + "     * " + NL + "     * @return Returns the property." + NL + "     */" + NL + "    public String getProperty() {" + NL + "        return property;" + NL + "    }" + NL + "" + NL + "    /**" + NL + "     * Get the final source object being referenced.  If the source object" + NL + "     * is a IBoundObject, this will return the source's object." + NL + "     * resolve a IBoundObject" + NL + "     */" + NL + "    protected Object getPureSourceObject() {" + NL + "        if (sourceObject instanceof IBoundObject)" + NL + "            return ((IBoundObject) sourceObject).getObject();" + NL + "        return sourceObject;" + NL + "    }" + NL + "" + NL + "    /**" + NL + "     * Create and cache a new PropertyHelper to reflect the current source object and" + NL + "     * property.  If the property is null, the PropertyHelper will be null." + NL + "     */" + NL + "    protected void refreshPropertyHelper() {" + NL + "        if (property != null)" + NL + "            propertyHelper = new PropertyHelper(getSourceObject(), property);" + NL + "        else" + NL + "            propertyHelper = null;" + NL + "    }" + NL + "" + NL + "    /**" + NL + "     * Refresh this ObjectReference.  This implementation will update the " + NL + "     * ObjectReference's cached PropertyHelper." + NL + "     */" + NL + "    public void refresh() {" + NL + "        refreshPropertyHelper();" + NL + "    }" + NL + "" + NL + "    /**" + NL + "     * Set the property to be used for this ObjectReference.  If the property" + NL + "     * is null, the ObjectReference will reference the source object directly." + NL + "     * " + NL + "     * @param property is the property to use on {@link #getObject #getObject}" + NL + "     */" + NL + "    public void setProperty(String property) {" + NL + "        if (property != null && property.length() == 0)" + NL + "            property = null;" + NL + "        String old = this.property;" + NL + "        boolean fire = false;" + NL + "        if (property != old) {" + NL + "            if (property != null) {" + NL + "                if (!property.equals(old))" + NL + "                    fire = true;" + NL + "            } else {" + NL + "                fire = true;" + NL + "            }" + NL + "        }" + NL + "        if (fire) {" + NL + "            this.property = property;" + NL + "            refreshPropertyHelper();" + NL + "            firePropertyChanged(PROPERTY_OBJ_CHANGED, old, property);" + NL + "        }" + NL + "    }" + NL + "" + NL + "    /**" + NL + "     * Get the source object that's bound to this ObjectReference" + NL + "     * @return the source object" + NL + "     */" + NL + "    public Object getSourceObject() {" + NL + "        return sourceObject;" + NL + "    }" + NL + "" + NL + "    /**" + NL + "     * Attempt to register for property change notification on an object." + NL + "     * " + NL + "     * @param o the object to register with" + NL + "     * @param add true to add registration, false to remove the registration" + NL + "     */" + NL + "    private void invokePropChangeListener(Object o, boolean add) {" + NL + "        if (o == null)" + NL + "            return;" + NL + "        String method;" + NL + "        if (add)" + NL + "            method = \"addPropertyChangeListener\";" + NL + "        else" + NL + "            method = \"removePropertyChangeListener\";" + NL + "        try {" + NL + "            Method m = o.getClass().getMethod(method, new Class[] { PropertyChangeListener.class });" + NL + "            m.invoke(o, new Object[] { binderListener });" + NL + "        } catch (Exception e) {" + NL + "        }" + NL + "    }";
  /**
   * Second half of the body, appended right after TEXT_8 and ending with the class's closing
   * brace. The emitted setSourceObject removes listeners from the old source, swaps it, rebuilds
   * the helper, registers on the new one, then fires; the two-argument form sets the property
   * before the source so the helper is built against the new pair. actionPerformed sets
   * processedAction for the duration of the call so a nested call arriving through the source
   * returns at once. addPropertyChangeListener skips listeners already in the list. Reflective
   * registration leaves out objects that lack an add or remove listener method taking a
   * PropertyChangeListener.
   */
  protected final String TEXT_9 = NL + "    protected void removePropertyListeners() {" + NL + "        if (sourceObject instanceof IBoundObject)" + NL + "            ((IBoundObject) sourceObject).removePropertyChangeListener(binderListener);" + NL + "        else" + NL + "            invokePropChangeListener(sourceObject, false);" + NL + "" + NL + "        if (propertyHelper != null) {" + NL + "            Object val = propertyHelper.getValue();" + NL + "            invokePropChangeListener(val, false);" + NL + "        }" + NL + "    }" + NL + "" + NL + "    protected void addPropertyListeners() {" + NL + "        if (sourceObject instanceof IBoundObject)" + NL + "            ((IBoundObject) sourceObject).addPropertyChangeListener(binderListener);" + NL + "        else" + NL + "            invokePropChangeListener(sourceObject, true);" + NL + "" + NL + "        if (propertyHelper != null) {" + NL + "            Object val = propertyHelper.getValue();" + NL + "            invokePropChangeListener(val, true);" + NL + "        }" + NL + "    }" + NL + "" + NL + "    /**" + NL + "     * Set the source object this ObjectReference will be bound to." + NL + "     * @param obj the source object" + NL + "     */" + NL + "    public void setSourceObject(Object obj) {" + NL + "        if (obj != sourceObject) {" + NL + "            Object oldValue = sourceObject;" + NL + "            removePropertyListeners();" + NL + "            sourceObject = obj;" + NL + "            refreshPropertyHelper();" + NL + "" + NL + "            addPropertyListeners();" + NL + "            firePropertyChanged(PROPERTY_OBJ_CHANGED, oldValue, obj);" + NL + "        }" + NL + "    }" + NL + "" + NL + "    public void setSourceObject(Object object, String property) {" + NL + "        setProperty(property);" + NL + "        setSourceObject(object);" + NL + "    }" + NL + "" + NL + "    /**" + NL + "     * Get the value of this ObjectReference.  If the ObjectReference has a" + NL + "     * sourceObject and property set, the return value will be the result of" + NL + "     * calling sourceObject.get[Property]().  Otherwise the return value will" + NL + "     * be the sourceObject." + NL + "     * " + NL + "     * @return resolved object reference." + NL + "     */" + NL + "    public Object getObject() {" + NL + "        if (propertyHelper != null)" + NL + "            return propertyHelper.getValue(); // resolve the property        " + NL + "        return getPureSourceObject();" + NL + "    }" + NL + "" + NL + "    /**" + NL + "     * Add a propertyChangeListener that will listen to property changes on the" + NL + "     * object being referenced (the final object, including the value of subproperties)." + NL + "     */" + NL + "    public void addPropertyChangeListener(PropertyChangeListener l) {" + NL + "        if (!propListeners.contains(l))" + NL + "            propListeners.add(l);" + NL + "    }" + NL + "" + NL + "    /**" + NL + "     * Remove an existing property change listener from the listener list." + NL + "     */" + NL + "    public void removePropertyChangeListener(PropertyChangeListener l) {" + NL + "        propListeners.remove(l);" + NL + "    }" + NL + "" + NL + "    private IActionBinder processedAction = null;" + NL + "" + NL + "    /**" + NL + "     * Notify an argument of an action.  " + NL + "     * This action will be delegated to the sourceObject if it is a {@link IBoundObject IBoundObject}." + NL + "     * @see IActionBinder" + NL + "     * @param action the action that has occurred." + NL + "     */" + NL + "    public void actionPerformed(IActionBinder action) {" + NL + "        if (processedAction != null)" + NL + "            return; // avoid cycles" + NL + "" + NL + "        processedAction = action;" + NL + "        try {" + NL + "            if (sourceObject instanceof IBoundObject)" + NL + "                ((IBoundObject) sourceObject).actionPerformed(action);" + NL + "        } finally {" + NL + "            processedAction = null;" + NL + "        }" + NL + "    }" + NL + "" + NL + "    protected void firePropertyChanged(String property, Object oldVal, Object newVal) {" + NL + "        PropertyChangeEvent event = new PropertyChangeEvent(this, property, oldVal, newVal);" + NL + "        firePropertyChanged(event);" + NL + "    }" + NL + "" + NL + "    protected void firePropertyChanged(PropertyChangeEvent event) {" + NL + "        refreshPropertyHelper();" + NL + "        for (int i = 0; i < propListeners.size(); i++) {" + NL + "            ((PropertyChangeListener) propListeners.get(i)).propertyChange(event);" + NL + "        }" + NL + "    }" + NL + "" + NL + "    /**" + NL + "     * Get the type of the ObjectReference.  If the property is set, this will be" + NL + "     * the return type of the sourceObject.get[Property]() method.  Otherwise it" + NL + "     * will be the type of the sourceObject." + NL + "     */" + NL + "    public Class getType() throws IllegalStateException {" + NL + "" + NL + "        if (sourceObject == null)" + NL + "            return null;" + NL + "" + NL + "        if (propertyHelper != null)" + NL + "            return propertyHelper.getType();" + NL + "        else if (sourceObject instanceof IBoundObject)" + NL + "            return ((IBoundObject) sourceObject).getType();" + NL + "        else" + NL + "            return sourceObject.getClass();" + NL + "    }" + NL + "" + NL + "    protected String getErrorMessage() {" + NL + "        return fdebugMsg;" + NL + "    }" + NL + "    " + NL + "    public String toString() {" + NL + "        StringBuffer sb = new StringBuffer();" + NL + "        if (getErrorMessage() != null) {" + NL + "            sb.append(\"***Error**: \");" + NL + "            sb.append(getErrorMessage());" + NL + "            sb.append(\"\\n\");" + NL + "        }" + NL + "        sb.append(\"ObjectReference\\n\\tObject: \");" + NL + "        sb.append(sourceObject);" + NL + "        sb.append(\"\\n\\tProperty: \");" + NL + "        sb.append(property);" + NL + "        sb.append(\"\\n\");" + NL + "        return sb.toString();" + NL + "    }" + NL + "}";

	
	/**
	 * Generate the source of the ObjectReference class: optional header comment,
	 * optional package declaration, then the class body.
	 */  
	public String generateClassContent(ClassInfo info)
	{
 	// The fragments are appended in the fixed order header, package, body; info must be non-null
 	// because its fields are read directly.
 	StringBuffer stringBuffer = new StringBuffer();
	// Emitted unconditionally, even when there is no header or package.
	stringBuffer.append(TEXT_1);
	// A null array omits the header block; an empty array still emits the opening and closing
	// markers with no lines between them.
	if(info.fComments != null)	{
	stringBuffer.append(TEXT_2);
	// One " * " line per entry. A null entry is appended by StringBuffer as the text "null".
	for(int i = 0;i < info.fComments.length; i++)	{
	stringBuffer.append(TEXT_3);
	stringBuffer.append(info.fComments[i]);
	// Each comment line ends with a tab before the next line break.
	stringBuffer.append(TEXT_4);
	}
	stringBuffer.append(TEXT_5);
	}
	// Without a package name no package statement is written, so the generated class sits in the
	// default package.
	if(info.fPackageName != null)	{
	stringBuffer.append(TEXT_6);
	stringBuffer.append(info.fPackageName);
	stringBuffer.append(TEXT_7);
	}
	// TEXT_8 begins with two line breaks, which leaves a blank line between the package statement
	// or header and the imports.
	stringBuffer.append(TEXT_8);
	// TEXT_9 continues directly from the last method in TEXT_8, so the two constants must be
	// appended together and in this order to form one compilable class.
	stringBuffer.append(TEXT_9);
	// Returns the complete source. A new buffer is used on every call, so repeated calls with the
	// same info give identical text.
	return stringBuffer.toString();
	}
}
