/*
 * Returns the source of an IDataSourceService interface whose methods bind a data source, a
 * service method signature and an ObjectReference service argument. The static create method sets
 * nl, constructs the instance so its NL field captures that separator, and clears nl again.
 * generateClassContent then emits a leading space, the optional doc header, the optional package
 * line and the constant body.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo;
import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate;

public class IDataSourceServiceTemplate implements IClassTemplate{

protected static String nl;
public static synchronized IDataSourceServiceTemplate create(String lineSeparator)
{
  // nl must be set before construction because NL reads it in a field initializer; clearing it
  // afterward stops a later plain constructor call from inheriting this separator.
  nl = lineSeparator;
  IDataSourceServiceTemplate result = new IDataSourceServiceTemplate();
  nl = null;
  return result;
}

  protected final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  protected final String TEXT_1 = " ";
  protected final String TEXT_2 = NL + "/**";
  protected final String TEXT_3 = NL + " * ";
  protected final String TEXT_4 = "	";
  protected final String TEXT_5 = NL + " *" + NL + " */    " + NL;
  protected final String TEXT_6 = NL + "package ";
  protected final String TEXT_7 = ";";
  protected final String TEXT_8 = NL + NL + "/**" + NL + " * A Data Source Service provided the interfaces necessary to perform a service call" + NL + " * on a Data Source." + NL + " */" + NL + "public interface IDataSourceService {" + NL + NL + "	/**" + NL + "	 * Set the Data Source associated with this action." + NL + "	 * " + NL + "	 * @param source  DataSource to use for this service" + NL + "	 */" + NL + "	public void setDataSource(IDataSource source);" + NL + NL + "	/**" + NL + "	 * Get the Data Source associated with this action." + NL + "	 * " + NL + "	 * @return The Data Source used for this service " + NL + "	 */" + NL + "	public IDataSource getDataSource();" + NL + NL + "	/**" + NL + "	 * This is the service method signature that is to be use." + NL + "	 * It has to be complete including parameter types" + NL + "	 * e.g. getUserRecord(Integer id);" + NL + "	 * " + NL + "	 * @param service signature" + NL + "	 */" + NL + "	public void setServiceSignature(String service) throws IllegalArgumentException;" + NL + NL + "	/**" + NL + "	 * Get the service signature for this action." + NL + "	 * " + NL + "	 * @return service signature" + NL + "	 */" + NL + "	public String getServiceSignature();" + NL + NL + "	/**" + NL + "	 * Set the argument for the service call, according to the method signature" + NL + "	 * set with the setService method." + NL + "	 * " + NL + "	 * @param arg the service argument" + NL + "	 */" + NL + "	public void setServiceArgument(ObjectReference arg);" + NL + NL + "	/**" + NL + "	 * Set the arguments for the service call, according to the method signature" + NL + "	 * set with the setService method.  The arguments must be in the proper order" + NL + "	 * specified in the method signature." + NL + "	 * " + NL + "	 * @param args the service arguments" + NL + "	 */" + NL + NL + "	/**" + NL + "	 * Get the argument used as the parameter for the service call. " + NL + "	 * @return argument used for the service" + NL + "	 */" + NL + "	public ObjectReference getServiceArgument();" + NL + NL + "}";

  public String generateClassContent(ClassInfo classInfo)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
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
    // When fPackageName is null no package statement is written and the body follows the header
    // directly.
    if(classInfo.fPackageName != null)
    {
    stringBuffer.append(TEXT_6);
    stringBuffer.append( classInfo.fPackageName );
    stringBuffer.append(TEXT_7);
    }
    // The body names IDataSource and ObjectReference without imports, so those types must resolve
    // in the same package as the emitted interface.
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
