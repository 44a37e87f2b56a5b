/*
 * Builds the Java source text of a data source class that reaches a service object through
 * reflection on a named locator class and method. It uses the same separator handoff as its
 * sibling: create sets the static nl, construction copies it into NL, and nl is then cleared.
 * generateClassContent joins an optional header comment, an optional package statement and one
 * fixed class body.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo;
import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate;

public class WebServiceDataSourceTemplate implements IClassTemplate {

	/**
	 * Static slot read only during construction by NL's initializer; it is null between create
	 * calls.
	 */
	protected static String nl;

	/**
	 * Synchronized so that concurrent callers cannot swap separators between setting nl and
	 * constructing the instance; resetting nl to null keeps direct constructions on the system
	 * default.
	 */
	public static synchronized WebServiceDataSourceTemplate create(
			String lineSeparator) {
		nl = lineSeparator;
		WebServiceDataSourceTemplate result = new WebServiceDataSourceTemplate();
		nl = null;
		return result;
	}

	/**
	 * Initialized before the TEXT_ fields that use it, because it is declared first; a null nl
	 * means the line.separator system property is used.
	 */
	protected final String NL = nl == null ? (System.getProperties().getProperty(
			"line.separator")) : nl; //$NON-NLS-1$

	protected final String TEXT_1 = " "; //$NON-NLS-1$

	/**
	 * Header pieces: TEXT_3 and TEXT_4 wrap each comment line, and TEXT_5 closes the block and
	 * ends the line.
	 */
	protected final String TEXT_2 = NL + "/**"; //$NON-NLS-1$

	protected final String TEXT_3 = NL + " * "; //$NON-NLS-1$

	protected final String TEXT_4 = "\t"; //$NON-NLS-1$

	protected final String TEXT_5 = NL + " *" + NL + " */    " + NL; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	protected final String TEXT_6 = NL + "package "; //$NON-NLS-1$

	protected final String TEXT_7 = ";"; //$NON-NLS-1$

	/**
	 * The emitted setServiceMethod cuts the name at the first "(", so "getService()" is stored as
	 * "getService". getType returns the declared return type of the named no-argument method, or
	 * null when either name is unset or the lookup throws. getDataSource creates the locator
	 * through its no-argument constructor, invokes the method and caches the result in service. At
	 * design time it returns null without caching, so a later runtime call still performs the
	 * lookup.
	 */
	protected final String TEXT_8 = NL
			+ NL
			+ "import java.lang.reflect.Constructor;"
			+ NL
			+ "import java.lang.reflect.Method;"
			+ NL
			+ NL
			+ "/**"
			+ NL
			+ " * Provide access to a Web Service proxy as a data source."
			+ NL
			+ " * This class relies on the structure of Web Service client proxies generated"
			+ NL
			+ " * by the IBM Web services WSDL2Java emitter.<p>"
			+ NL
			+ " * "
			+ NL
			+ " * This data source is configured by specifiying the fully qualified class name"
			+ NL
			+ " * of the Locator class of the client proxy, and the get service method within the"
			+ NL
			+ " * Locator class."
			+ NL
			+ " *"
			+ NL
			+ " */"
			+ NL
			+ "public class WebServiceDataSource implements IDataSource {"
			+ NL
			+ NL
			+ "	private String serviceLocatorName = null;"
			+ NL
			+ NL
			+ "	private String serviceMethod = null;"
			+ NL
			+ NL
			+ "	private Object service;"
			+ NL
			+ NL
			+ "	/**"
			+ NL
			+ "	 * @return Returns the serviceMethod."
			+ NL
			+ "	 */"
			+ NL
			+ "	public String getServiceMethod() {"
			+ NL
			+ "		return serviceMethod;"
			+ NL
			+ "	}"
			+ NL
			+ NL
			+ "	/**"
			+ NL
			+ "	 * @param serviceMethod The serviceMethod to set."
			+ NL
			+ "	 */"
			+ NL
			+ "	public void setServiceMethod(String serviceMethod) {"
			+ NL
			+ "		// chop off the parens from the method name if they're passed in"
			+ NL
			+ "		int index = serviceMethod.indexOf(\"(\");"
			+ NL
			+ "		if (index != -1) {"
			+ NL
			+ "			serviceMethod = serviceMethod.substring(0, index);"
			+ NL + "		}" + NL + "		this.serviceMethod = serviceMethod;"
			+ NL + "	}" + NL + NL + "	/**" + NL
			+ "	 * @return Returns the serviceLocatorName." + NL + "	 */"
			+ NL + "	public String getServiceLocatorName() {" + NL
			+ "		return serviceLocatorName;" + NL + "	}" + NL + NL
			+ "	/**" + NL + "	 * @param locatorName The serviceLocatorName to set."
			+ NL + "	 */" + NL
			+ "	public void setServiceLocatorName(String locatorName) {" + NL
			+ "		serviceLocatorName = locatorName;" + NL + "	}" + NL + NL
			+ "	public Class getType() {" + NL + "		Class wsClass = null;" + NL
			+ NL
			+ "		if (getServiceLocatorName() != null && getServiceMethod() != null) {"
			+ NL + "			try {" + NL
			+ "				Class locatorClass = Class.forName(getServiceLocatorName());"
			+ NL
			+ "				Method method = locatorClass.getDeclaredMethod(getServiceMethod(), new Class[0]);"
			+ NL + "				wsClass = method.getReturnType();" + NL
			+ "			} catch (ClassNotFoundException e) {" + NL
			+ "				e.printStackTrace();" + NL
			+ "			} catch (SecurityException e) {" + NL
			+ "				e.printStackTrace();" + NL
			+ "			} catch (NoSuchMethodException e) {" + NL
			+ "				e.printStackTrace();" + NL + "			}" + NL
			+ "		}" + NL + "		return wsClass;" + NL + "	}" + NL + NL
			+ "	public Object getDataSource() {" + NL
			+ "		if (service == null) {" + NL
			+ "			// Return the class for the stub - but NOT at design-time!"
			+ NL + "			if (java.beans.Beans.isDesignTime()) {" + NL
			+ "				return null;" + NL + "			}" + NL + NL
			+ "			try {" + NL
			+ "				Class locatorClass = getClass().getClassLoader().loadClass(getServiceLocatorName());"
			+ NL
			+ "				Method serviceMeth = locatorClass.getDeclaredMethod(getServiceMethod(), new Class[0]);"
			+ NL + NL + "				// Get the null constructor for the locator."
			+ NL
			+ "				Constructor cons = locatorClass.getDeclaredConstructor(new Class[0]);"
			+ NL + "				if (cons != null && serviceMeth != null) {"
			+ NL
			+ "					Object locator = cons.newInstance(new Object[0]);"
			+ NL
			+ "					setDataSource(serviceMeth.invoke(locator, new Object[0]));"
			+ NL + "				}" + NL + "			} catch (Exception e) {"
			+ NL + "				e.printStackTrace();" + NL + "			}"
			+ NL + "		}" + NL + "		return service;" + NL + "	}" + NL
			+ NL + "	public void setDataSource(Object service) {" + NL
			+ "		this.service = service;" + NL + "	}" + NL + "}"; //$NON-NLS-1$

	/**
	 * Appends the same header and package prefix as its sibling template, followed by the single
	 * class body.
	 */
	public String generateClassContent(ClassInfo info) {
		StringBuffer stringBuffer = new StringBuffer();

		stringBuffer
				.append(TEXT_1);

		// A null fComments skips the header entirely; each non-null entry becomes one " * " line
		// ending in a tab.
		if (info.fComments != null) {

			stringBuffer.append(TEXT_2);

			for (int i = 0; i < info.fComments.length; i++) {
				stringBuffer.append(TEXT_3);
				stringBuffer.append(info.fComments[i]);
				stringBuffer.append(TEXT_4);
			}
			stringBuffer.append(TEXT_5);
		}

		// A null package name omits the package statement.
		if (info.fPackageName != null) {
			stringBuffer.append(TEXT_6);
			stringBuffer.append(info.fPackageName);
			stringBuffer.append(TEXT_7);
		}
		// The body is one block, so the emitted class is complete once this append runs.
		stringBuffer.append(TEXT_8);
		return stringBuffer.toString();
	}

}
