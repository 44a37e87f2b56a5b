/*
 * Builds the Java source of a session bean class that keeps per-session sample data. generate
 * reads the package and class prefix, derives the bean class name through the naming helper and
 * reads two wizard flags. The event-viewer flag adds java.text and java.util imports and an
 * event-log section. The form-sample flag adds a formText property. The header, class opening and
 * closing brace are always emitted, around the optional sections.
 */
package com.ibm.etools.portlet.wizard.ibm.ext.basic.templates;

import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;

public class BasicLegacySessionBeanClassTemplate implements IPortletResourceTemplate
{
  protected static String nl;
  public static synchronized BasicLegacySessionBeanClassTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    BasicLegacySessionBeanClassTemplate result = new BasicLegacySessionBeanClassTemplate();
    nl = null;
    return result;
  }

  /**
   * Captured at construction from the static nl set by create, else the system line separator.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : (nl);
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ";" + NL;
  /**
   * These imports cover SimpleDateFormat, Calendar and ArrayList, which only the event-log section
   * in TEXT_7 uses.
   */
  protected final String TEXT_3 = " " + NL + "import java.text.*;" + NL + "import java.util.*;";
  protected final String TEXT_4 = NL + NL + "/**" + NL + " *" + NL + " * A sample Java bean that stores portlet instance data in portlet session." + NL + " *" + NL + " */" + NL + "public class ";
  protected final String TEXT_5 = " {" + NL + "	";
  /**
   * Generated formText starts as an empty string rather than null, so the view page can call
   * length() on it without a null check.
   */
  protected final String TEXT_6 = NL + "	//**********************************************************" + NL + "	//* Last text for the text form" + NL + "	//**********************************************************" + NL + NL + "    private String formText = \"\";" + NL + NL + "	/**" + NL + "	 * Set last text for the text form." + NL + "	 * " + NL + "	 * @param formText last text for the text form." + NL + "	 */" + NL + "    public void setFormText(String formText) {" + NL + "        this.formText = formText;" + NL + "    }" + NL + NL + "	/**" + NL + "	 * Get last text for the text form." + NL + "	 * " + NL + "	 * @return last text for the text form" + NL + "	 */" + NL + "    public String getFormText() {" + NL + "        return this.formText;" + NL + "    }" + NL;
  /**
   * Generated getEventList trims from the front until size is at most maxEvent: with 12 entries
   * and maxEvent 10 it removes two oldest entries, index 0 twice. addEventText prefixes each entry
   * with a time stamp.
   */
  protected final String TEXT_7 = NL + "	//**********************************************************" + NL + "	//* Event log" + NL + "	//**********************************************************" + NL + NL + "    private ArrayList eventList = new ArrayList();" + NL + "    private int maxEvent = 10;" + NL + NL + "	/**" + NL + "	 * Add event log text" + NL + "	 * " + NL + "	 * @param eventText event log text" + NL + "	 */" + NL + "    public void addEventText(String eventText) {" + NL + "		SimpleDateFormat sdf = new SimpleDateFormat (\"[HH:mm:ss.SSS] \");" + NL + "        this.eventList.add(sdf.format(Calendar.getInstance().getTime())+eventText);" + NL + "    }" + NL + NL + "	/**" + NL + "	 * Get list of event log text" + NL + "	 * " + NL + "	 * @return list of event log text" + NL + "	 */" + NL + "    public ArrayList getEventList() {" + NL + "		while ( eventList.size()>maxEvent )" + NL + "			eventList.remove(0);" + NL + "        return eventList;" + NL + "    }" + NL + "    " + NL + "	/**" + NL + "	 * Set maximum event count." + NL + "	 * " + NL + "	 * @param maxEvent maximum count of event" + NL + "	 */" + NL + "    public void setMaxEvent(int maxEvent) {" + NL + "    	this.maxEvent = maxEvent;" + NL + "    }" + NL + "    " + NL + "	/**" + NL + "	 * Get maximum event count." + NL + "	 * @return maximum count of event" + NL + "	 */" + NL + "    public int getMaxEvent() {" + NL + "    	return this.maxEvent;" + NL + "    }" + NL;
  protected final String TEXT_8 = NL + "}";
  protected final String TEXT_9 = NL;

  public String generate(org.eclipse.wst.common.frameworks.datamodel.IDataModel model, boolean isSmartPhone)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    String packageName = com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PACKAGE");
    String classPrefix = com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.CLASSPFX");
    // Bean class name derived from the prefix by the naming helper; it names the generated class.
    String sessionbean = com.ibm.etools.portlet.wizard.internal.NamingConventions.getPortletSessionBeanName(classPrefix);
   	boolean addEventViewer = model.getBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.elViewer");
  	boolean addActionForm = model.getBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.fSample");
    stringBuffer.append(TEXT_1);
    stringBuffer.append(packageName);
    stringBuffer.append(TEXT_2);
    // Imports must come before the class declaration, so this check precedes TEXT_4 even though
    // the same flag is tested again for the body.
    if( addEventViewer ){
    stringBuffer.append(TEXT_3);
    }
    stringBuffer.append(TEXT_4);
    stringBuffer.append(sessionbean);
    stringBuffer.append(TEXT_5);
    	// Form section before event section; with both flags false the body is only a tab and line
    	// breaks between the braces.
    	if( addActionForm ){
    stringBuffer.append(TEXT_6);
    	}
    	if( addEventViewer ){
    stringBuffer.append(TEXT_7);
    	}
    // Closes the class brace opened by TEXT_4 and TEXT_5 regardless of flags.
    stringBuffer.append(TEXT_8);
    stringBuffer.append(TEXT_9);
    return stringBuffer.toString();
  }
}
