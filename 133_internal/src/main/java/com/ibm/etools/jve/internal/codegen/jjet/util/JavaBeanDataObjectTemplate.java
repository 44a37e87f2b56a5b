/*
 * Builds the Java source text of a generated class as one string. The text is an optional header
 * comment block, then an optional package declaration, then a fixed class body. The fixed body is
 * the same for every call. create fixes the line separator that every text fragment is built with.
 * generateClassContent then joins those fragments in order, reading only the comment lines and the
 * package name from the supplied ClassInfo.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

/**
 * JET template that generates the source of the JavaBeanDataObject class.
 */

public class JavaBeanDataObjectTemplate implements
org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate {

	/**
	 * Static hand-off slot for the line separator. It is non-null only while create is running,
	 * and it is read only by the NL initializer when an instance is constructed.
	 */
	protected static String nl;

	/**
	 * Synchronized because the static nl slot is shared. Without the lock, two concurrent calls
	 * could build instances that pick up each other's separator.
	 */
	public synchronized static JavaBeanDataObjectTemplate create(String lineSeparator) {
		// This must be set before the constructor runs, because NL copies it during field
		// initialization.
		nl = lineSeparator;
		JavaBeanDataObjectTemplate result = new JavaBeanDataObjectTemplate();
		// Clearing the slot makes instances built directly with new fall back to the system line
		// separator rather than a stale value.
		nl = null;
		return result;
	}

	/**
	 * Declared before the TEXT_ fields because their initializers read NL, and instance fields are
	 * initialized in textual order. A null nl selects the platform's line.separator property.
	 */
	protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$
	protected final String TEXT_1 = " "; //$NON-NLS-1$
	protected final String TEXT_2 = NL + "/**"; //$NON-NLS-1$
	protected final String TEXT_3 = NL + " * "; //$NON-NLS-1$
	protected final String TEXT_4 = "	"; //$NON-NLS-1$
	/**
	 * Closes the header comment block after the last comment line and ends it with a line break,
	 * so any package declaration starts on its own line.
	 */
	protected final String TEXT_5 = NL + " *" + NL + " */    " + NL; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	protected final String TEXT_6 = NL + "package "; //$NON-NLS-1$
	protected final String TEXT_7 = ";"; //$NON-NLS-1$
	/**
	 * The class body that is always emitted, whatever the ClassInfo holds. Every line break inside
	 * it uses NL, so the whole output follows one separator. The generated class creates its bean
	 * lazily in getObject. refresh clears the instance before calling getObject, so a fresh bean
	 * is built before the superclass refresh runs.
	 */
	protected final String TEXT_8 = NL
			+ NL
			+ "/**"
			+ NL
			+ " * This DataObject will provide an instance of the given Java Bean as"
			+ NL
			+ " * a data object.  Invoking the refresh() method will discard the existing"
			+ NL + " * instance and create a new one. " + NL + " *" + NL + " */"
			+ NL + "public class JavaBeanDataObject extends BasicDataObject {"
			+ NL + NL + "    /** fully qualified class name of the target bean */"
			+ NL + "    protected String className = null;" + NL + NL
			+ "    /**" + NL + "     * Get the instance of the target Java Bean."
			+ NL
			+ "     * This method will lazily instantiate the Java Bean as needed "
			+ NL + "     * (whenever the target object is null)." + NL + "     * "
			+ NL + "     * @return the target object" + NL + "     */" + NL
			+ "    public Object getObject() {" + NL
			+ "        if (super.getObject() == null) {" + NL
			+ "            setSourceObject(instantiate());" + NL + "        }"
			+ NL + "        return super.getObject();" + NL + "    }" + NL + NL
			+ "    /**" + NL
			+ "     * Replace the existing instance of the Java Bean with a new instance."
			+ NL + "     * " + NL
			+ "     * @return the new instance of the Java Bean" + NL + "     */"
			+ NL + "    public void refresh() {" + NL
			+ "        // Force a reinstantiation" + NL
			+ "        setSourceObject(null);" + NL + "        getObject();" + NL
			+ "        super.refresh();" + NL + "    }" + NL + NL + "    /**"
			+ NL
			+ "     * Instantiate an instance of the target Java Bean (specified by setClassName())"
			+ NL
			+ "     * @return the new instance, or null if the bean cannot be instantiated"
			+ NL + "     */" + NL
			+ "    protected Object instantiate() {" + NL
			+ "        if (getClassName() != null) {" + NL + "            try {"
			+ NL + "                return getType().newInstance();" + NL
			+ "            } catch (Exception e) {" + NL + "                log(e);"
			+ NL + "            }" + NL + "        }" + NL
			+ "        return null;" + NL + "    }" + NL + NL + "    /**" + NL
			+ "     * Get the class type of the target Java Bean (specified by setClassName())"
			+ NL + "     * @return the target class" + NL
			+ "     * @throws IllegalArgumentException if the bean class is not valid"
			+ NL + "     */" + NL
			+ "    public Class getType() throws IllegalArgumentException {"
			+ NL + "        if (getClassName() != null) {" + NL
			+ "            try {" + NL
			+ "                Class c = Class.forName(getClassName());" + NL
			+ "                log((String)null);" + NL + "                return c;"
			+ NL + "            } catch (ClassNotFoundException e) {" + NL
			+ "                log(\"Invalid class name: class not found - \" + getClassName());"
			+ NL
			+ "                throw new IllegalArgumentException(getErrorMessage());"
			+ NL + "            }" + NL + "        }" + NL + "        return null;"
			+ NL + "    }" + NL + NL + "    /**" + NL
			+ "     * Get the fully-qualified class name of the target Java bean" + NL
			+ "     * @return Returns the class name." + NL + "     */" + NL
			+ "    public String getClassName() {" + NL
			+ "        return className;" + NL + "    }" + NL + NL + "    /**"
			+ NL
			+ "     * Set the fully-qualified class name of the target Java bean." + NL
			+ "     * This class must be public, be able to be instantiated in the current project, "
			+ NL + "     * and have a public no-argument constructor." + NL
			+ "     * " + NL + "     * @param className The class name to set."
			+ NL
			+ "     * @throws IllegalArgumentException if the specificed class cannot be found or does not have a public null constructor."
			+ NL + "     */" + NL
			+ "    public void setClassName(String className) {" + NL
			+ "        if (className == null) {" + NL
			+ "            throw new IllegalArgumentException(\"Invalid class name: argument cannot be null\");"
			+ NL + "        }" + NL + "        this.className = className;" + NL
			+ "        Class type = getType();" + NL
			+ "        // we must have a type here" + NL + "        try {" + NL
			+ "            if (type.getConstructor(new Class[0]) != null) {"
			+ NL + "                log((String)null);" + NL + "                return;"
			+ NL + "            }" + NL + "        } catch (Exception e) {" + NL
			+ "            log(\"Invalid class name: No public no-argument constructor in type:\" + className);"
			+ NL
			+ "            throw new IllegalArgumentException(getErrorMessage());"
			+ NL + "        }" + NL + "    }" + NL + NL
			+ "    public String toString() {" + NL
			+ "        if (getErrorMessage() != null)" + NL
			+ "            return getErrorMessage();" + NL
			+ "        return super.toString() + \"\\nClassName: \" + className;"
			+ NL + "    }" + NL + "}"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$ //$NON-NLS-17$ //$NON-NLS-18$ //$NON-NLS-19$ //$NON-NLS-20$ //$NON-NLS-21$ //$NON-NLS-22$ //$NON-NLS-23$ //$NON-NLS-24$ //$NON-NLS-25$ //$NON-NLS-26$ //$NON-NLS-27$ //$NON-NLS-28$ //$NON-NLS-29$ //$NON-NLS-30$ //$NON-NLS-31$ //$NON-NLS-32$ //$NON-NLS-33$ //$NON-NLS-34$ //$NON-NLS-35$ //$NON-NLS-36$ //$NON-NLS-37$ //$NON-NLS-38$ //$NON-NLS-39$ //$NON-NLS-40$ //$NON-NLS-41$ //$NON-NLS-42$ //$NON-NLS-43$ //$NON-NLS-44$ //$NON-NLS-45$ //$NON-NLS-46$ //$NON-NLS-47$ //$NON-NLS-48$ //$NON-NLS-49$ //$NON-NLS-50$ //$NON-NLS-51$ //$NON-NLS-52$ //$NON-NLS-53$ //$NON-NLS-54$ //$NON-NLS-55$ //$NON-NLS-56$ //$NON-NLS-57$ //$NON-NLS-58$ //$NON-NLS-59$ //$NON-NLS-60$ //$NON-NLS-61$ //$NON-NLS-62$ //$NON-NLS-63$ //$NON-NLS-64$ //$NON-NLS-65$ //$NON-NLS-66$ //$NON-NLS-67$ //$NON-NLS-68$ //$NON-NLS-69$ //$NON-NLS-70$ //$NON-NLS-71$ //$NON-NLS-72$ //$NON-NLS-73$ //$NON-NLS-74$ //$NON-NLS-75$ //$NON-NLS-76$ //$NON-NLS-77$ //$NON-NLS-78$ //$NON-NLS-79$ //$NON-NLS-80$ //$NON-NLS-81$ //$NON-NLS-82$ //$NON-NLS-83$ //$NON-NLS-84$ //$NON-NLS-85$ //$NON-NLS-86$ //$NON-NLS-87$ //$NON-NLS-88$
	public String generateClassContent(org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo info) {
		final StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		// A null array drops the whole comment block. An empty array still emits the opening and
		// closing lines with nothing between them. Each element is appended as-is, so a null
		// element becomes the text "null".
		if (info.fComments != null) {
			stringBuffer.append(TEXT_2);
			for (int i = 0; i < info.fComments.length; i++) {
				// Each comment line gets its own line prefix and is followed by TEXT_4, so N
				// entries produce N prefixed lines.
				stringBuffer.append(TEXT_3);
				stringBuffer.append(info.fComments[i]);
				stringBuffer.append(TEXT_4);
			}
			stringBuffer.append(TEXT_5);
		}
		// With a null package name no package statement is written, and the body follows the
		// header directly.
		if (info.fPackageName != null) {
			stringBuffer.append(TEXT_6);
			stringBuffer.append(info.fPackageName);
			stringBuffer.append(TEXT_7);
		}
		// The body is appended last and unconditionally, so the result always contains the
		// complete class even when info carries neither comments nor a package.
		stringBuffer.append(TEXT_8);
		return stringBuffer.toString();
	}
}
