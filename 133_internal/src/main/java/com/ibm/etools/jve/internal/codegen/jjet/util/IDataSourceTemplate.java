/*
 * Emits the source of an IDataSource interface with getType, getDataSource and setDataSource,
 * whose doc comments describe a factory for a service facade. The separator travels through the
 * static nl field into NL at construction, and generateClassContent outputs a leading space, an
 * optional comment header, an optional package clause and the fixed text.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo;
import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate;

public class IDataSourceTemplate implements IClassTemplate{

protected static String nl;
public static synchronized IDataSourceTemplate create(String lineSeparator)
{
  nl = lineSeparator;
  IDataSourceTemplate result = new IDataSourceTemplate();
  nl = null;
  return result;
}

  /**
   * Every later TEXT_ field embeds this value, so the chosen separator governs all line breaks in
   * the output, including those inside the header and the body.
   */
  protected final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  protected final String TEXT_1 = " ";
  protected final String TEXT_2 = NL + "/**";
  protected final String TEXT_3 = NL + " * ";
  protected final String TEXT_4 = "	";
  protected final String TEXT_5 = NL + " *" + NL + " */    " + NL;
  protected final String TEXT_6 = NL + "package ";
  protected final String TEXT_7 = ";";
  protected final String TEXT_8 = NL + NL + "/**" + NL + " * A data source is a factory for a facade of some type of data service." + NL + " * It is the responsibility of the DataSource implementor to initialize the facade" + NL + " * properly. Examples of facades include be a EJB session bean, a web service proxy," + NL + " * and a JavaBean factory." + NL + " */" + NL + "public interface IDataSource {" + NL + NL + "	/**" + NL + "	 * In design time, this method will be used to reflect" + NL + "	 * on the services that are available from the implemented data source" + NL + "	 * @return the class of the facade" + NL + "	 */" + NL + "	public Class getType();" + NL + NL + "	/**" + NL + "	 * Get an an instance for a data source facade that is initialized" + NL + "	 * properly and whose services are available. <br>" + NL + "	 * Note: this method may return null at design time using<br> " + NL + "	 * <code>if (java.beans.Beans.isDesignTime()) { return null; }</code><br>" + NL + "	 * to prevent querying live data while designing the interface." + NL + "	 * " + NL + "	 * @return an instance of the facde" + NL + "	 */" + NL + "	public Object getDataSource();" + NL + NL + "	/**" + NL + "	 * Set an instance of a facade to become the data source" + NL + "	 * @param facade the data source" + NL + "	 */" + NL + "	public void setDataSource(Object facade);" + NL + "}";

  public String generateClassContent(ClassInfo classInfo)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    // A non-null fComments adds the header block even when it has zero elements; the loop writes
    // one starred line per element.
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
    if(classInfo.fPackageName != null)
    {
    stringBuffer.append(TEXT_6);
    stringBuffer.append( classInfo.fPackageName );
    stringBuffer.append(TEXT_7);
    }
    // Appended last and unconditionally; its only type references besides the declared interface
    // are Class and Object from java.lang, so the emitted interface needs no imports.
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
