package com.ibm.etools.jve.internal.codegen.jjet.util;

/**
 * JET template that generates the source of the JavaBeanDataSource class.
 */

public class JavaBeanDataSourceTemplate implements
org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate {

	/**
	 * Hands the requested line separator to the instance initializer of NL, since field
	 * initializers cannot take constructor arguments; only create() sets it.
	 */
	protected static String nl;

	/**
	 * Synchronized because the static nl is shared: without the lock, two callers could each build
	 * an instance with the other's separator.
	 */
	public synchronized static JavaBeanDataSourceTemplate create(String lineSeparator) {
		nl = lineSeparator;
		JavaBeanDataSourceTemplate result = new JavaBeanDataSourceTemplate();
		// Reset so that a later plain "new" falls back to the system line separator.
		nl = null;
		return result;
	}

	/**
	 * Captured once at construction from nl as create() left it; null means the platform's
	 * line.separator property.
	 */
	protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$
	protected final String TEXT_1 = " "; //$NON-NLS-1$
	protected final String TEXT_2 = NL + "/**"; //$NON-NLS-1$
	protected final String TEXT_3 = NL + " * "; //$NON-NLS-1$
	protected final String TEXT_4 = "	"; //$NON-NLS-1$
	protected final String TEXT_5 = NL + " *" + NL + " */    " + NL; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	protected final String TEXT_6 = NL + "package "; //$NON-NLS-1$
	protected final String TEXT_7 = ";"; //$NON-NLS-1$
	/**
	 * Generated class body following the optional header and package line; all line breaks use NL.
	 */
	protected final String TEXT_8 = NL
			+ NL
			+ NL
			+ "/**"
			+ NL
			+ " * This DataSource uses a null constructor to instantiate a Java bean.  The"
			+ NL
			+ " * bean's public methods are then available for use as service methods."
			+ NL + " */" + NL + "public class JavaBeanDataSource implements IDataSource {"
			+ NL + NL + "	String className = null;" + NL + NL
			+ "	Object service = null;" + NL + NL + "	public Object getDataSource() {"
			+ NL + "		if (service == null)" + NL + "			try {" + NL
			+ "				service = getType().newInstance();" + NL
			+ "			} catch (Exception e) {" + NL + "			}"
			+ NL + "		return service;" + NL + "	}" + NL + NL
			+ "	public void setDataSource(Object name) {" + NL
			+ "		service = name;" + NL + "	}" + NL + NL + "	/**" + NL
			+ "	 * Get the fully qualified class name of the target Java Bean."
			+ NL + "	 * @return Returns the class name." + NL + "	 */" + NL
			+ "	public String getClassName() {" + NL
			+ "		return className;" + NL + "	}" + NL + NL + "	/**" + NL
			+ "	 * Set the fully qualified class name of the target Java Bean."
			+ NL + "	 * @param className The class name to set." + NL
			+ "	 * @throws IllegalArgumentException if the target class is invalid or can not be found."
			+ NL + "	 */" + NL
			+ "	public void setClassName(String className) throws IllegalArgumentException {"
			+ NL + "		service = null;" + NL + "		this.className = className;"
			+ NL + "		if (getDataSource() == null)" + NL
			+ "			throw new IllegalArgumentException(\"Invalid Class Name\");"
			+ NL + "	}" + NL + NL + "	public Class getType() {" + NL
			+ "		if (service != null)" + NL
			+ "			return service.getClass();" + NL
			+ "		if(className == null) throw new RuntimeException(new ClassNotFoundException());"
			+ NL + "		try {" + NL
			+ "			return getClass().getClassLoader().loadClass(className);"
			+ NL + "		} catch (Exception e) {" + NL
			+ "			throw new RuntimeException(e);" + NL + "		}			"
			+ NL + "	}" + NL + "}"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$ //$NON-NLS-17$ //$NON-NLS-18$ //$NON-NLS-19$ //$NON-NLS-20$ //$NON-NLS-21$ //$NON-NLS-22$ //$NON-NLS-23$ //$NON-NLS-24$ //$NON-NLS-25$ //$NON-NLS-26$ //$NON-NLS-27$ //$NON-NLS-28$ //$NON-NLS-29$ //$NON-NLS-30$ //$NON-NLS-31$ //$NON-NLS-32$ //$NON-NLS-33$ //$NON-NLS-34$ //NON-NLS-35$ //$NON-NLS-36$ //$NON-NLS-37$ //$NON-NLS-38$ //$NON-NLS-39$ //$NON-NLS-40$ //$NON-NLS-41$ //$NON-NLS-42$ //$NON-NLS-43$ //$NON-NLS-44$ //$NON-NLS-45$ //$NON-NLS-46$ //$NON-NLS-47$ //$NON-NLS-48$ //$NON-NLS-49$ //$NON-NLS-50$ //NON-NLS-51$ //$NON-NLS-52$ //$NON-NLS-53$ //$NON-NLS-54$ //$NON-NLS-55$ //$NON-NLS-56$ //$NON-NLS-57$ //$NON-NLS-58$ //$NON-NLS-59$ //$NON-NLS-60$ //$NON-NLS-61$ //$NON-NLS-62$ //$NON-NLS-63$ //$NON-NLS-64$ //$NON-NLS-65$ //$NON-NLS-66$ //$NON-NLS-67$ //$NON-NLS-68$ //$NON-NLS-69$
	/**
	 * Same layout as the data object template: leading space, header comment only when fComments
	 * is non-null, package line only when fPackageName is non-null, then the body.
	 */
	public String generateClassContent(org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo info) {
		final StringBuffer stringBuffer = new StringBuffer();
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
