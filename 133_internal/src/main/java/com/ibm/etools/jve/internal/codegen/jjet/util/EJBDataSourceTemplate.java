/*
 * Produces the Java source text of an EJB-backed data source class, with an optional header
 * comment and package line placed in front of a fixed class body. A caller gets an instance
 * through create, which fixes the line separator that every text constant is built from. The
 * caller then calls generateClassContent with a ClassInfo, and that method appends the constant
 * fragments, the comments and the package name in a fixed order. Instances hold no state that
 * changes after construction, so one instance can generate any number of outputs.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo;
import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate;

public class EJBDataSourceTemplate implements IClassTemplate {

  /**
   * Passes the requested separator to the NL field initializer during construction only; it is
   * null at all other times.
   */
  protected static String nl;

  /**
   * Synchronized because nl is shared static state: setting it, constructing and clearing it must
   * not interleave with another call, or an instance could be built with another caller's
   * separator. A null lineSeparator, like direct use of the constructor, gives the system
   * line.separator.
   */
  public static synchronized EJBDataSourceTemplate create(String lineSeparator) {
    nl = lineSeparator;
    EJBDataSourceTemplate result = new EJBDataSourceTemplate();
    // Cleared so that later direct constructions fall back to the system separator instead of
    // reusing this one.
    nl = null;
    return result;
  }

  /**
   * Declared before every TEXT field because instance fields are initialized in textual order and
   * those fragments are built from NL.
   */
  protected final String NL = nl == null
      ? System.getProperties().getProperty("line.separator")
      : nl; //$NON-NLS-1$
  /**
   * Written before anything else, so every output starts with one space even when ClassInfo has no
   * comments or package.
   */
  protected final String TEXT_1 = " "; //$NON-NLS-1$
  protected final String TEXT_2 = new StringBuffer(new StringBuffer( //$NON-NLS-1$
      NL)).append("/**").toString();
  /**
   * Prefix of each comment line; with NL "\n" and comment "Sample" the line becomes "\n * Sample",
   * followed by the tab from TEXT_4.
   */
  protected final String TEXT_3 = new StringBuffer(new StringBuffer( //$NON-NLS-1$
      NL)).append(" * ").toString();
  protected final String TEXT_4 = "	"; //$NON-NLS-1$
  protected final String TEXT_5 = new StringBuffer(new StringBuffer(new StringBuffer(
      new StringBuffer(NL)).append(" *").append(NL).append(" */    ")).append(//$NON-NLS-1$
      NL)).toString();
  protected final String TEXT_6 = new StringBuffer(new StringBuffer( //$NON-NLS-1$
      NL)).append("package ").toString();
  protected final String TEXT_7 = ";"; //$NON-NLS-1$
  /**
   * Fixed class body, starting with a blank line. The generated getDataSource resolves the remote
   * object only while service is null and not at design time. It loads the home class named by
   * ejbHomeName, looks up the home through the service locator, and invokes a create method found
   * by reflection with no arguments, caching the result through setDataSource. Any exception is
   * printed, and the method returns the current service, which is still null. getType loads the
   * class named by ejbClassName and returns null if it is not found.
   */
  protected final String TEXT_8 = new StringBuffer(NL).append(NL).append(
      "import java.lang.reflect.Method;").append(NL).append("import javax.ejb.EJBHome;").append(
      NL).append(
      "import com.ibm.etools.service.locator.ServiceLocatorManager;").append(NL).append(NL)
      .append("/**").append(NL).append(
          " * This data source provides access to an EJB service via a session bean.").append(
          NL).append(" */").append(NL).append(
          "public class EJBDataSource implements IDataSource {").append(NL).append(
          "	// These are provided by the wizard").append(NL).append(
          "	private String ejbRef = null;").append(NL).append(NL).append(
          "	private String providerUrl = null;").append(NL).append(NL).append(
          "	private String nameserviceType = null;").append(NL).append(NL).append(
          "	private String ejbHomeName = null;").append(NL).append(NL).append(
          "	private String ejbClassName = null;").append(NL).append(NL).append(
          "	// This is what's really needed - the remote object").append(NL).append(
          "	private Object service = null;").append(NL).append(NL).append("	/**").append(
          NL).append("	 * ").append(NL).append("	 */").append(NL).append(
          "	public EJBDataSource() {").append(NL)
      .append("		super();").append(NL).append("	}").append(NL).append(NL).append(
          "	public void setEjbRef(String ref) {").append(NL).append("		ejbRef = ref;").append(
          NL).append("	}").append(NL).append(NL).append(
          "	public void setEjbHomeName(String cls) {").append(NL).append(
          "		ejbHomeName = cls;").append(NL).append("	}").append(NL).append(NL).append(
          "	public void setEjbClassName(String cls) {").append(NL).append(
          "		ejbClassName = cls;").append(NL).append("	}").append(NL).append(NL).append(
          "	public void setProviderUrl(String url) {").append(NL).append(
          "		providerUrl = url;").append(NL).append("	}").append(NL).append(NL).append(
          "	public void setNameserviceType(String typ) {").append(NL).append(
          "		nameserviceType = typ;").append(NL).append("	}").append(NL).append(NL).append(
          "	public String getEjbRef() {").append(NL).append("		return ejbRef;").append(NL)
      .append("	}").append(NL).append(NL).append("	public String getEjbHomeName() {").append(NL)
      .append("		return ejbHomeName;").append(NL).append("	}").append(NL).append(NL).append(
          "	public String getEjbClassName() {").append(NL).append("		return ejbClassName;")
      .append(NL).append("	}").append(NL).append(NL).append(
          "	public String getProviderUrl() {").append(NL).append("		return providerUrl;")
      .append(NL).append("	}").append(NL).append(NL).append(
          "	public String getNameserviceType() {").append(NL).append("		return nameserviceType;")
      .append(NL).append("	}").append(NL).append(NL).append("	/**").append(NL).append(
          "	 * @return").append(NL).append("	 */").append(NL).append(
          "	public Object getDataSource() {").append(NL).append(
          "		if (service == null) {").append(NL).append(
          "			// Return the class for the stub - but NOT at design-time!").append(NL).append(
          "			if (java.beans.Beans.isDesignTime()) {").append(NL).append(
          "				return null;").append(NL).append("			}").append(NL).append(NL)
      .append("			try {").append(NL).append(
          "				Class ejbClass = getClass().getClassLoader().loadClass(ejbHomeName);").append(
          NL).append(
          "				EJBHome ejbHome = ServiceLocatorManager.getRemoteHome(ejbRef, ejbClass, providerUrl, nameserviceType);").append(
          NL).append("				if (ejbHome != null) {").append(NL).append(
          "					// First see if there's a create() method").append(NL).append(
          "					Method m = ejbHome.getClass().getDeclaredMethod(\"create\", new Class[0]);").append(
          NL).append("					// If it doesn't exist, try createXXX() ...").append(NL)
      .append("					if (null == m) {").append(NL).append(
          "						Method[] marray = ejbHome.getClass().getDeclaredMethods();").append(
          NL).append("						for (int Ix = 0; Ix < marray.length; Ix++) {")
      .append(NL).append("							if (marray[Ix].getName().startsWith(\"create\")) {")
      .append(NL).append("								m = marray[Ix];").append(NL).append(
          "								break;").append(NL).append("							}").append(
          NL).append("						}").append(NL).append("					}").append(NL)
      .append(NL).append("					// If we've found a method, use it!").append(NL).append(
          "					if (null != m) {").append(NL).append(
          "						setDataSource(m.invoke(ejbHome, new Object[0]));").append(NL).append(
          "					}").append(NL).append("				}").append(NL).append(
          "			} catch (Exception e) {").append(NL).append("				e.printStackTrace();")
      .append(NL).append("			}").append(NL).append("		}").append(NL).append(
          "		return service;").append(NL).append("	}").append(NL).append(NL).append(
          "	/**").append(NL).append("	 * @param string").append(NL).append("	 */").append(NL)
      .append("	public void setDataSource(Object srv) {").append(NL).append(
          "		service = srv;").append(NL).append("	}").append(NL).append(NL).append(
          "	public Class getType() {").append(NL).append("		Class ejbClass = null;").append(
          NL).append("		try {").append(NL).append(
          "			ejbClass = Class.forName(getEjbClassName());").append(NL).append(
          "		} catch (ClassNotFoundException e) {").append(NL).append(
          "			// TODO Auto-generated catch block").append(NL).append(
          "			e.printStackTrace();").append(NL).append("		}").append(NL).append(
          "		return ejbClass;").append(NL).append("	}").append(NL).append("}").toString();//$NON-NLS-1$
  /**
   * Ends the output with one line separator after the generated class's closing brace.
   */
  protected final String TEXT_9 = NL;

  public String generateClassContent(ClassInfo info) {
	StringBuffer stringBuffer = new StringBuffer();
	stringBuffer.append(TEXT_1);
	if (info.fComments != null) {
	stringBuffer.append(TEXT_2);
	for(int i = 0; i < info.fComments.length; i++) {
	stringBuffer.append(TEXT_3);
	stringBuffer.append(info.fComments[i]);
	stringBuffer.append(TEXT_4);
	}
	stringBuffer.append(TEXT_5);
	}
	// The package line is written only when a name is given; the name is appended as is.
	if (info.fPackageName != null) {
	stringBuffer.append(TEXT_6);
	stringBuffer.append(info.fPackageName);
	stringBuffer.append(TEXT_7);
	}
	stringBuffer.append(TEXT_8);
	stringBuffer.append(TEXT_9);
	return stringBuffer.toString();
  }
}
