/*
 * Builds the Java source of a legacy Jetspeed-API portlet that sends a portlet message. generate
 * reads the package, portlet name, class prefix and class name from the data model and places them
 * between the TEXT_n fragments in order. The emitted class stores an action URI in the request and
 * includes a JSP in doView. In actionPerformed, when the event's action string matches ACTION, it
 * sends a DefaultPortletMessage carrying the TEXT request parameter.
 */
package com.ibm.etools.portlet.wizard.ibm.ext.basic.templates;

import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.BasicLegacyNamingConventions;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BasicLegacyMessageSenderClassTemplate implements IPortletResourceTemplate
{
	protected static String nl;
	/**
	 * Sets nl only while the constructor runs, so the fragments use the given separator. It is
	 * synchronized so concurrent calls cannot interleave.
	 */
	public static synchronized BasicLegacyMessageSenderClassTemplate create(String lineSeparator)
	{
		nl = lineSeparator;
		BasicLegacyMessageSenderClassTemplate result = new BasicLegacyMessageSenderClassTemplate();
		nl = null;
		return result;
	}

	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	protected final String TEXT_1 = "package ";
	protected final String TEXT_2 = ";" + NL + NL + "import java.io.IOException;" + NL + NL + "import org.apache.jetspeed.portlet.*;" + NL + "import org.apache.jetspeed.portlet.event.*;" + NL + NL + "/**" + NL + " *" + NL + " * A simple portlet to test portlet messaging." + NL + " *" + NL + " */" + NL + "public class ";
	/**
	 * Starts with the suffix of the class name, so a class prefix of Foo yields class
	 * FooMessageSender.
	 */
	protected final String TEXT_3 = "MessageSender extends PortletAdapter implements ActionListener {" + NL + NL + "    public static final String ACTION     = \"";
	protected final String TEXT_4 = "\";" + NL + "    public static final String ACTION_URI = \"";
	protected final String TEXT_5 = "\";" + NL + "    public static final String TEXT       = \"";
	protected final String TEXT_6 = "\";" + NL + "    public static final String SUBMIT     = \"";
	/**
	 * Ends partway through the include path, which generate completes as /_<portlet
	 * name>/jsp/<view JSP name>.jsp.
	 */
	protected final String TEXT_7 = "\";" + NL + NL + "	/**" + NL + "	 * @see org.apache.jetspeed.portlet.PortletAdapter#doView(PortletRequest, PortletResponse)" + NL + "	 */" + NL + "	public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {" + NL + "	    PortletURI messageActionURI = response.createURI();" + NL + "    	messageActionURI.addAction(ACTION);" + NL + " 		request.setAttribute(ACTION_URI, messageActionURI.toString());" + NL + "        // Invoke the JSP to render        		" + NL + "	    getPortletConfig().getContext().include(\"/_";
	protected final String TEXT_8 = "/jsp/";
	protected final String TEXT_9 = ".jsp\", request, response);" + NL + "	}" + NL + NL + "	/**" + NL + "	 * @see org.apache.jetspeed.portlet.event.ActionListener#actionPerformed(ActionEvent)" + NL + "	 */" + NL + "	public void actionPerformed(ActionEvent event) throws PortletException {" + NL + "		if (ACTION.equals(event.getActionString()))" + NL + "			getPortletConfig().getContext().send(null, new DefaultPortletMessage(event.getRequest().getParameter(TEXT)));" + NL + "	}" + NL + NL + "}";
	protected final String TEXT_10 = NL;

	public String generate(IDataModel model, boolean isSmartPhone)
	{
		StringBuffer stringBuffer = new StringBuffer();
	
final String packageName = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PACKAGE");
String portletname = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
// The portlet name becomes a directory segment of the include path, so it is first passed through
// getValidPortletIdentifier.
portletname = PortletNameUtil.getValidPortletIdentifier(portletname);
final String classPrefix = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.CLASSPFX");
// The four constant values come from classname, while the class name and the view JSP come from
// classPrefix, so the two properties feed different parts of the output.
final String classname = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.CLASSNAME");

stringBuffer.append(TEXT_1);
stringBuffer.append(packageName);
stringBuffer.append(TEXT_2);
stringBuffer.append(classPrefix);
stringBuffer.append(TEXT_3);
// ACTION is both the action added to the URI in doView and the string compared in actionPerformed,
// so this one value links the two.
stringBuffer.append(BasicLegacyNamingConventions.getMessageSenderAction(classname));
stringBuffer.append(TEXT_4);
stringBuffer.append(BasicLegacyNamingConventions.getMessageSenderActionURI(classname));
stringBuffer.append(TEXT_5);
stringBuffer.append(BasicLegacyNamingConventions.getMessageSenderTextParamName(classname));
stringBuffer.append(TEXT_6);
stringBuffer.append(BasicLegacyNamingConventions.getMessageSenderSubmitParamName(classname));
stringBuffer.append(TEXT_7);
stringBuffer.append(portletname);
stringBuffer.append( TEXT_8);
// With portlet name P, the path reads /_P/jsp/, then the name from getMessageSenderViewJSP, then
// the .jsp that opens TEXT_9.
stringBuffer.append(BasicLegacyNamingConventions.getMessageSenderViewJSP(classPrefix));
stringBuffer.append(TEXT_9);
stringBuffer.append(TEXT_10);
return stringBuffer.toString();
	}
}
