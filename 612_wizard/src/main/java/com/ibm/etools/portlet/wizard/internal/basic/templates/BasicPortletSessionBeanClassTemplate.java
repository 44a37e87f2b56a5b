/*
 * Builds the Java source of a sample session bean class whose members depend on two flags in a
 * wizard data model. The form sample flag adds a formText string property, and the preference
 * handler flag adds a startPosition int property. generate reads the package, the class prefix and
 * both flags, then appends the fixed fragments in order, skipping the optional ones. With both
 * flags off, the class body is empty. The line separator reaches each instance through create in
 * the same way as in the validator template.
 */
package com.ibm.etools.portlet.wizard.internal.basic.templates;

import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BasicPortletSessionBeanClassTemplate implements IPortletResourceTemplate {

  protected static String nl;
  /**
   * nl holds the caller's separator only while the constructor runs; a null lineSeparator, or
   * direct construction, yields the system line.separator.
   */
  public static synchronized BasicPortletSessionBeanClassTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    BasicPortletSessionBeanClassTemplate result = new BasicPortletSessionBeanClassTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$
  protected final String TEXT_1 = "package "; //$NON-NLS-1$
  protected final String TEXT_2 = ";" + NL +
    "" + NL +
    "/**" + NL +
    " *" + NL +
    " * A sample Java bean that stores portlet instance data in portlet session." + NL +
    " *" + NL +
    " */" + NL +
    "public class "; //$NON-NLS-1$
  /**
   * Ends with a tab, so the class body opens on an indented line before whichever optional block
   * follows; each optional block starts with its own NL.
   */
  protected final String TEXT_3 = " {" + NL + 
    "\t"; //$NON-NLS-1$
  /**
   * formText starts as an empty string, so code calling getFormText before any set gets "" rather
   * than null.
   */
  protected final String TEXT_4 = NL +
    "\t/**" + NL +
    "\t * Last text for the text form" + NL +
    "\t */" + NL +
    "\tprivate String formText = \"\";" + NL +
    "" + NL +
    "\t/**" + NL +
    "\t * Set last text for the text form." + NL +
    "\t * " + NL +
    "\t * @param formText last text for the text form." + NL +
    "\t */" + NL +
    "\tpublic void setFormText(String formText) {" + NL +
    "\t\tthis.formText = formText;" + NL +
    "\t}" + NL +
    "" + NL +
    "\t/**" + NL +
    "\t * Get last text for the text form." + NL +
    "\t * " + NL +
    "\t * @return last text for the text form" + NL +
    "\t */" + NL +
    "\tpublic String getFormText() {" + NL +
    "\t\treturn this.formText;" + NL +
    "\t}" + NL; //$NON-NLS-1$
  /**
   * The generated view JSP's bookmark paging reads this startPosition property and saves it back
   * between renders.
   */
  protected final String TEXT_5 = NL + "\t/**" + NL +
    "\t * Start position" + NL +
    "\t */" + NL +
    "\tprivate int startPosition = 0;" + NL +
    "" + NL +
    "\t/**" + NL +
    "\t * Get start position" + NL +
    "\t * " + NL +
    "\t * @return Start position" + NL +
    "\t */" + NL +
    "\tpublic int getStartPosition() {" + NL +
    "\t\treturn startPosition;" + NL +
    "\t}" + NL +
    "" + NL +
    "\t/**" + NL +
    "\t * Set start position" + NL +
    "\t * " + NL +
    "\t * @param startPosition Start position" + NL +
    "\t */" + NL +
    "\tpublic void setStartPosition(int startPosition) {" + NL +
    "\t\tthis.startPosition = startPosition;" + NL +
    "\t}" + NL; //$NON-NLS-1$
  protected final String TEXT_6 = NL +
    "}"; //$NON-NLS-1$
  protected final String TEXT_7 = NL;

  public String generate(IDataModel model, boolean includeErrorString)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    String sRootName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX"); //$NON-NLS-1$
    String packageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE"); //$NON-NLS-1$
    // The bean's class name comes from the naming-convention helper applied to the class prefix,
    // not from a model property.
    String className = NamingConventions.getPortletSessionBeanName(sRootName);
	  
    // The two flags are independent; when both are on, the formText block is appended before the
    // startPosition block.
    boolean bAddFormText = model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.FORM_SAMPLE"); //$NON-NLS-1$
    boolean bAddBookmarks = model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER"); //$NON-NLS-1$
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(packageName);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(className);
    stringBuffer.append(TEXT_3);
    if( bAddFormText ) {
      stringBuffer.append(TEXT_4);
    }
    if( bAddBookmarks ) {
      stringBuffer.append(TEXT_5);
    }
    stringBuffer.append(TEXT_6);
    stringBuffer.append(TEXT_7);
    return stringBuffer.toString();
  }
}
