/*
 * Produces the Java source text for an IFieldBinder interface as one string, following the
 * class-template contract of the code generator it implements. A caller gets an instance through
 * create, which fixes the line separator used for every text fragment, then calls
 * generateClassContent with a ClassInfo. That method emits a leading space, an optional header
 * comment built from info.fComments, an optional package statement from info.fPackageName, and
 * finally the fixed interface body held in TEXT_8.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

public class IFieldBinderTemplate implements
        org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate {

    /**
     * Hands the requested separator from create to the NL initializer of the instance being built;
     * it holds a value only while create runs and is null otherwise.
     */
    protected static String nl;

    /**
     * Synchronized because nl is shared static state: two concurrent calls would otherwise let one
     * instance pick up the other's separator between the assignment and the constructor.
     */
    public static synchronized IFieldBinderTemplate create(String lineSeparator) {
        nl = lineSeparator;
        IFieldBinderTemplate result = new IFieldBinderTemplate();
        // Cleared so that a later plain new IFieldBinderTemplate() falls back to the system
        // line.separator instead of a stale value.
        nl = null;
        return result;
    }

    /**
     * Evaluated first among the instance fields, since initializers run in declaration order and
     * every TEXT_ field below concatenates NL; a null nl means the platform separator is used.
     */
    protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$
    protected final String TEXT_1 = " "; //$NON-NLS-1$
    protected final String TEXT_2 = NL + "/**"; //$NON-NLS-1$
    protected final String TEXT_3 = NL + " * "; //$NON-NLS-1$
    protected final String TEXT_4 = "	"; //$NON-NLS-1$
    protected final String TEXT_5 = NL + " *" + NL + " */    " + NL; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    protected final String TEXT_6 = NL + "package "; //$NON-NLS-1$
    protected final String TEXT_7 = ";"; //$NON-NLS-1$
    protected final String TEXT_8 = NL + NL
            + "/**"
            + NL
            + " * A FieldBinder contains a String text representation of a bound property of "
            + NL
            + " * an object pointed to by a DataObject. The bound property may be a nested "
            + NL
            + " * property as defined by the DataObject."
            + NL
            + " */"
            + NL
            + "public interface IFieldBinder {" + NL + NL + "	/**" + NL + "	 * Set the data object that provides the data used by this binder." + NL + "	 * @param object the data object referencing the target object" + NL
            + "	 */" + NL + "	public void setDataObject(IDataObject object);" + NL + NL + "	/**" + NL
            + "	 * Get the data object that provides the data to this binder." + NL + "	 * @return the data object" + NL + "	 */" + NL
            + "	public IDataObject getDataObject();" + NL + NL + "	/**" + NL
            + "	 * Set the property of the object that will be used as the target of" + NL + "	 * this binder.  This property should have a string representation" + NL
            + "	 * that will be used in this field." + NL + "	 * @param property the property to set." + NL + "	 */" + NL
            + "	public void setProperty(String property);" + NL + NL + "	/**" + NL
            + "	 * Get the property of the data object that will be used by this binder" + NL + "	 * @return the property" + NL + "	 */" + NL
            + "	public String getProperty();" + NL + NL + "	// These methods will be called to map the text field value" + NL
            + "	// into a targeted property and vice versa." + NL + "	// They may be overridden to add additional validation support" + NL + "	/**" + NL
            + "	 * Convert a string representation of a property value back to the" + NL + "	 * proper object type of the property." + NL + "	 * " + NL
            + "	 * @param text the string of the property value." + NL + "	 * @return the Object that is represented by the string." + NL + "	 */" + NL
            + "	public Object textToObject(String text) throws IllegalArgumentException;" + NL + NL + "	/**" + NL
            + "	 * Convert the given object to a string representation of the value." + NL + "	 * The object should be able to be recreated from this string representation" + NL
            + "	 * using the textToObject method." + NL + "	 * " + NL + "	 * @param o the object to convert" + NL
            + "	 * @return the string representation of this object." + NL + "	 */" + NL + "	public String objectToText(Object o);" + NL + "}"; //$NON-NLS-1$ //$NON-NLS-2$

    public String generateClassContent(org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo info) {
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
        if (info.fPackageName != null) {
            stringBuffer.append(TEXT_6);
            stringBuffer.append(info.fPackageName);
            stringBuffer.append(TEXT_7);
        }

        stringBuffer.append(TEXT_8);
        return stringBuffer.toString();
    }
}
