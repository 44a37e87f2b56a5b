/*
 * Emits Java source for the getter body of a PeopleSoft SDO mediator field, filled in from an
 * ISDOMediatorGetterBodyInterface. The emitted code creates the mediator lazily. When the field is
 * null, it loads the metadata from an XMI file and looks up a connection factory over JNDI. It
 * then builds the mediator with a user and password read from the connection properties. If the
 * lookup throws NamingException, it instead builds the mediator locally from those properties. Any
 * other Throwable is printed, and the field is returned as it stands, possibly still null.
 */
package com.ibm.etools.portlet.eis.peoplesoft.templates;

import com.ibm.etools.portlet.eis.codebehind.templates.ISDOMediatorGetterBodyInterface;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class PSSDOMediatorGetterBodyTemplate implements IGenerationTemplate {
  protected static String nl;
  /**
   * Passes the separator to the new instance through the shared static nl, which the NL field
   * initializer reads during construction. nl is then cleared, and the method is synchronized so
   * that concurrent calls cannot see each other's separator.
   */
  public static synchronized PSSDOMediatorGetterBodyTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    PSSDOMediatorGetterBodyTemplate result = new PSSDOMediatorGetterBodyTemplate();
    nl = null;
    return result;
  }

  /**
   * Falls back to the HTML end-of-line preference from FilesPreferenceUtil when the instance was
   * built with the plain constructor rather than create.
   */
  protected final String NL = nl == null ? FilesPreferenceUtil.getEndOfLineCodeForHTML() : nl;
  protected final String TEXT_1 = "\t\tif (";
  protected final String TEXT_2 = " == null) {" + NL + "\t\t\ttry {" + NL + "\t\t\t\tPeoplesoftPackage pkg = PeoplesoftPackage.eINSTANCE;" + NL + "\t\t\t\tXMIResource resource = new XMIResourceImpl(URI.createFileURI(getRealPath(";
  protected final String TEXT_3 = ")));" + NL + "\t\t\t\tresource.load(resource.getDefaultLoadOptions());" + NL + "\t\t\t\tPeoplesoftMediatorMetaData metaData = (PeoplesoftMediatorMetaData)resource.getContents().get(0);" + NL + "\t\t\t\t" + NL + "\t\t\t\ttry {" + NL + "\t\t\t\t\tInitialContext context = new InitialContext();" + NL + "\t\t\t\t\tObject factory = context.lookup(\"";
  protected final String TEXT_4 = "\");" + NL + "\t\t\t\t\t";
  protected final String TEXT_5 = " = PeoplesoftMediatorFactory.INSTANCE" + NL + "\t\t\t\t\t\t\t.createMediator(metaData, (PSConnectionFactory) factory," + NL + "\t\t\t\t\t\t\t\t\t";
  protected final String TEXT_6 = ".getProperty(\"";
  protected final String TEXT_7 = "\"), ";
  protected final String TEXT_8 = ".getProperty(\"";
  protected final String TEXT_9 = "\"));" + NL + "\t\t\t\t} catch (NamingException e) {" + NL + "\t\t\t\t\t// jndi lookup failed, try creating the connection locally" + NL + "\t\t\t\t\t";
  protected final String TEXT_10 = " =" + NL + "\t\t\t\t\t\tPeoplesoftMediatorFactory.INSTANCE.createMediator(metaData, ";
  protected final String TEXT_11 = ");" + NL + "\t\t\t\t}" + NL + "\t\t\t} catch (Throwable e) {" + NL + "\t\t\t\te.printStackTrace();" + NL + "\t\t\t}" + NL + "\t\t}" + NL + "\t\treturn ";
  protected final String TEXT_12 = ";";
  protected final String TEXT_13 = NL;

  /**
   * The fixed TEXT pieces and the context values are appended in strict alternation, so reordering
   * either one breaks the emitted code. For example, a field named med starts the output with two
   * tabs and "if (med == null) {". The emitted code uses unqualified names such as InitialContext
   * and XMIResourceImpl, so it compiles only where the surrounding class imports them.
   */
  public String generate(Interface intf)
  {
    StringBuffer stringBuffer = new StringBuffer();
	ISDOMediatorGetterBodyInterface context = (ISDOMediatorGetterBodyInterface) intf;
	String fieldName = context.getMediatorFieldName();
	String jndiName = context.getJndiName();
	String userKey = context.getUserKeyName();
	String passwordKey = context.getPasswordKeyName();
	String connProps = context.getConnectionPropsName();
	
    stringBuffer.append(TEXT_1);
    stringBuffer.append(fieldName );
    stringBuffer.append(TEXT_2);
    stringBuffer.append(context.getMetaDataFilePathFieldName() );
    stringBuffer.append(TEXT_3);
    stringBuffer.append(jndiName );
    stringBuffer.append(TEXT_4);
    stringBuffer.append(fieldName );
    stringBuffer.append(TEXT_5);
    stringBuffer.append(connProps);
    stringBuffer.append(TEXT_6);
    stringBuffer.append( userKey);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(connProps);
    stringBuffer.append(TEXT_8);
    stringBuffer.append( passwordKey);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(fieldName);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(context.getConnectionPropsName() );
    stringBuffer.append(TEXT_11);
    stringBuffer.append(fieldName );
    stringBuffer.append(TEXT_12);
    stringBuffer.append(TEXT_13);
    return stringBuffer.toString();
  }
}
