/*
 * Produces the Java source of a sample bean that keeps portlet data in the portlet session. The
 * create and NL pattern fixes the line separator used by all fragments. generate writes the
 * package and class header, then adds a formText property only when FORM_SAMPLE is set and a
 * startPosition property only when PREF_HANDLER is set, and always closes the class. With both
 * flags off, the result is a class with an empty body.
 */
package com.ibm.etools.portlet.wizard.ext.basic.templates;

import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BasicPortletSessionBeanClassTemplate implements IPortletResourceTemplate {

  protected static String nl;

  /**
   * Synchronized because the static nl is shared while the new instance builds NL and its
   * fragments.
   */
  public static synchronized BasicPortletSessionBeanClassTemplate create(String lineSeparator) {
	  nl = lineSeparator;
	  BasicPortletSessionBeanClassTemplate result = new BasicPortletSessionBeanClassTemplate();
	  nl = null;
	  return result;
  } 

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; 
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ";" + NL + NL + "/**" + NL + " *" + NL + " * A sample Java bean that stores portlet instance data in portlet session." + NL + " *" + NL + " */" + NL + "public class ";
  /**
   * Opens the class body and leaves a tab, so each optional member block that follows starts with
   * its own line separator.
   */
  protected final String TEXT_3 = " {" + NL + "\t";
  /**
   * Holds a String field initialized to an empty string, with its setter and getter.
   */
  protected final String TEXT_4 = NL + "\t/**" + NL + "\t * Last text for the text form" + NL + "\t */" + NL + "\tprivate String formText = \"\";" + NL + NL + "\t/**" + NL + "\t * Set last text for the text form." + NL + "\t * " + NL + "\t * @param formText last text for the text form." + NL + "\t */" + NL + "\tpublic void setFormText(String formText) {" + NL + "\t\tthis.formText = formText;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Get last text for the text form." + NL + "\t * " + NL + "\t * @return last text for the text form" + NL + "\t */" + NL + "\tpublic String getFormText() {" + NL + "\t\treturn this.formText;" + NL + "\t}" + NL;
  /**
   * Holds an int field starting at zero, with its getter and setter.
   */
  protected final String TEXT_5 = NL + "\t/**" + NL + "\t * Start position" + NL + "\t */" + NL + "\tprivate int startPosition = 0;" + NL + NL + "\t/**" + NL + "\t * Get start position" + NL + "\t * " + NL + "\t * @return Start position" + NL + "\t */" + NL + "\tpublic int getStartPosition() {" + NL + "\t\treturn startPosition;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Set start position" + NL + "\t * " + NL + "\t * @param startPosition Start position" + NL + "\t */" + NL + "\tpublic void setStartPosition(int startPosition) {" + NL + "\t\tthis.startPosition = startPosition;" + NL + "\t}" + NL;
  protected final String TEXT_6 = NL + "}";
  protected final String TEXT_7 = NL;
  
  public String generate(IDataModel model, boolean isSmartPhone) {
    StringBuffer stringBuffer = new StringBuffer();
    
	String baseName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX");
	String packageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE");
	// The class name is derived from the same class prefix property that the other templates read,
	// so the generated names stay consistent with each other.
	String sessionBeanClass = NamingConventions.getPortletSessionBeanName(baseName);	
	boolean formSample = model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.FORM_SAMPLE");
	boolean prefHandling = model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER");
	
	stringBuffer.append(TEXT_1);
    stringBuffer.append(packageName);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(sessionBeanClass);
    stringBuffer.append(TEXT_3);
    // The two flags are independent, so the bean may get both properties, either one, or neither.
    if(formSample) {
    stringBuffer.append(TEXT_4);
    }
    if(prefHandling) {
    stringBuffer.append(TEXT_5);
    }
    // TEXT_6 closes the class body and TEXT_7 ends the file with a line separator.
    stringBuffer.append(TEXT_6);
    stringBuffer.append(TEXT_7);
    return stringBuffer.toString();
  }
}
