/*
 * Emits the Java source for a lazily initializing getter body that creates an SAP mediator. The
 * generated code returns the mediator field at once if it is already set. Otherwise it loads the
 * mediator metadata from an XMI file, reads the user name and password from a
 * connection-properties map, and looks up a connection factory by JNDI. When that lookup throws
 * NamingException, it builds a managed connection factory from the host, system number, client and
 * language properties instead. Any Throwable is printed, and the field is returned either way.
 */
package com.ibm.etools.portlet.eis.sap.templates;

import com.ibm.etools.portlet.eis.codebehind.templates.ISDOMediatorGetterBodyInterface;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class SDOMediatorGetterBodyTemplate implements IGenerationTemplate {

	/**
	 * Handoff slot read only by the NL field initializer while create is constructing an instance;
	 * it is cleared again immediately afterwards.
	 */
	protected static String nl;
	/**
	 * Synchronized because the static nl is shared: the set, construct and clear steps must not
	 * interleave with another call, or one instance could pick up the other's separator.
	 */
	public static synchronized SDOMediatorGetterBodyTemplate create(String lineSeparator) {
		nl = lineSeparator;
		SDOMediatorGetterBodyTemplate result = new SDOMediatorGetterBodyTemplate();
		nl = null;
		return result;
	} 

	/**
	 * When the instance is built with new rather than create, nl is null and the HTML end-of-line
	 * preference is used instead.
	 */
	protected final String NL = nl == null ? FilesPreferenceUtil.getEndOfLineCodeForHTML() : nl;
	protected final String TEXT_1 = "\t\tif (";
	/**
	 * The fragments embed NL at construction time, which works only because field initializers run
	 * in textual order and NL is declared above them.
	 */
	protected final String TEXT_2 = new StringBuffer(" == null) {" ).append(NL).append("\t\t\ttry {").append(NL).append("\t\t\t\tSapPackage pkg = SapPackage.eINSTANCE;").append(NL).append("\t\t\t\tXMIResource resource = new XMIResourceImpl(URI.createFileURI(getRealPath(").toString();
	protected final String TEXT_3 = new StringBuffer(")));").append(NL).append("\t\t\t\tresource.load(resource.getDefaultLoadOptions());").append(NL).append("\t\t\t\tSAPMediatorMetaData metaData = (SAPMediatorMetaData)resource.getContents().get(0);").append(NL).append("\t\t\t\t").append(NL).append("\t\t\t    String username = ").toString();
	protected final String TEXT_4 = ".get(\"";
	protected final String TEXT_5 = new StringBuffer("\").toString();").append(NL).append("\t\t\t    String password = ").toString();
	protected final String TEXT_6 = ".get(\"";
	protected final String TEXT_7 = new StringBuffer("\").toString();").append(NL).append("\t\t\t").append(NL).append("\t\t\t\ttry {").append(NL).append("\t\t\t\t\tInitialContext context = new InitialContext();").append(NL).append("\t\t\t\t\tObject factory = context.lookup(\"").toString();
	protected final String TEXT_8 = new StringBuffer("\");").append(NL).append("\t\t\t\t\t").toString();
	protected final String TEXT_9 = new StringBuffer(" = SAPMediatorFactory.INSTANCE").append(NL).append("\t\t\t\t\t\t\t.createMediator(metaData, (SAPConnFactory) factory, username, password);").append(NL).append("\t\t\t\t} catch (NamingException e) {").append(NL).append("\t\t\t        SAPManagedConnFactory mcf = new SAPManagedConnFactory();").append(NL).append("\t\t\t        mcf.setHostName(").toString();
	protected final String TEXT_10 = new StringBuffer(".get(SAPConnectionUtil.PROP_HOST_NAME).toString());").append(NL).append("\t\t\t        mcf.setSystemNumber(").toString();
	protected final String TEXT_11 = new StringBuffer(".get(SAPConnectionUtil.PROP_SYSTEM_NUMBER).toString());").append(NL).append("\t\t\t        mcf.setClientNumber(").toString();
	protected final String TEXT_12 = new StringBuffer(".get(SAPConnectionUtil.PROP_CLIENT_NUMBER).toString());").append(NL).append("\t    \t\t    mcf.setLanguage(").toString();
	protected final String TEXT_13 = new StringBuffer(".get(SAPConnectionUtil.PROP_LANG).toString());").append(NL).append("\t    \t\t    ").append(NL).append("\t        ").append(NL).append("\t        \t\tSAPConnFactory scf = (SAPConnFactory) mcf.createConnectionFactory();").append(NL).append("\t").append(NL).append("\t\t\t\t\t").toString();
	protected final String TEXT_14 = new StringBuffer(" =").append(NL).append("\t\t\t\t\t\tSAPMediatorFactory.INSTANCE.createMediator(metaData, scf, username, password);").append(NL).append("\t\t\t\t}").append(NL).append("\t\t\t} catch (Throwable e) {").append(NL).append("\t\t\t\te.printStackTrace();").append(NL).append("\t\t\t}").append(NL).append("\t\t}").append(NL).append("\t\treturn ").toString();
	protected final String TEXT_15 = ";";
	protected final String TEXT_16 = NL;

	/**
	 * Interleaves the context values with the fixed fragments. For example, connPropsField "props"
	 * and userKey "user" yield the line String username = props.get("user").toString();. fieldName
	 * appears in the null check, in both createMediator assignments and in the return statement.
	 */
	public String generate(Interface intf)
	{
		StringBuffer stringBuffer = new StringBuffer();

		// The caller must pass an ISDOMediatorGetterBodyInterface; any other Interface throws
		// ClassCastException.
		ISDOMediatorGetterBodyInterface context = (ISDOMediatorGetterBodyInterface)intf;
		String fieldName = context.getMediatorFieldName();
		String connPropsField = context.getConnectionPropsName();
		String jndiName = context.getJndiName();
		String userKey = context.getUserKeyName();
		String passwordKey = context.getPasswordKeyName();
	
    stringBuffer.append(TEXT_1);
    stringBuffer.append(fieldName);
    stringBuffer.append(TEXT_2);
    // This is the name of a field, not a path: the generated code passes that field's value to
    // getRealPath.
    stringBuffer.append(context.getMetaDataFilePathFieldName());
    stringBuffer.append(TEXT_3);
    stringBuffer.append(connPropsField);
    stringBuffer.append(TEXT_4);
    // userKey, passwordKey and jndiName are inserted inside Java string literals without escaping,
    // so they must not contain quotes or backslashes.
    stringBuffer.append(userKey);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(connPropsField);
    stringBuffer.append(".get(\"");
    stringBuffer.append(passwordKey);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(jndiName);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(fieldName);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(connPropsField);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(connPropsField);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(connPropsField);
    stringBuffer.append(TEXT_12);
    stringBuffer.append(connPropsField);
    stringBuffer.append(TEXT_13);
    stringBuffer.append(fieldName);
    stringBuffer.append(TEXT_14);
    stringBuffer.append(fieldName);
    stringBuffer.append(TEXT_15);
    // The trailing line break ends the body, so text appended after it starts on a new line.
    stringBuffer.append(TEXT_16);
    return stringBuffer.toString();
  }
}
