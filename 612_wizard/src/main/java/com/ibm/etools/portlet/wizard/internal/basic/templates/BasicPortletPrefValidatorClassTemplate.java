/*
 * Builds the Java source text of a sample portlet preferences validator class. The package name
 * and class name are taken from a wizard data model. The TEXT fields are constant fragments built
 * with the instance's line separator NL, and generate splices the two model values between them.
 * Instances are meant to come from create, which passes the separator through a static field only
 * while the constructor runs.
 */
package com.ibm.etools.portlet.wizard.internal.basic.templates;

import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.ibm.ext.BasicPortletNamingConventions;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BasicPortletPrefValidatorClassTemplate implements IPortletResourceTemplate {

  protected static String nl;
  /**
   * Stores lineSeparator in the static nl just long enough for the new instance's NL initializer
   * to read it, then resets it to null so a plain construction later falls back to the system
   * separator; synchronized keeps two concurrent calls from swapping each other's separator.
   */
  public static synchronized BasicPortletPrefValidatorClassTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    BasicPortletPrefValidatorClassTemplate result = new BasicPortletPrefValidatorClassTemplate();
    nl = null;
    return result;
  }

  /**
   * Must stay declared above the TEXT fields: instance initializers run in textual order, and
   * those fragments read NL while they are built.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$
  protected final String TEXT_1 = "package "; //$NON-NLS-1$
  protected final String TEXT_2 = ";" + NL + NL +
    "import java.util.*;" + NL + NL +
    "import javax.portlet.*;" + NL + NL +
    "/**" + NL +
    " *" + NL +
    " * A sample portlet preferences validator" + NL +
    " * " + NL +
    " */" + NL +
    "public class "; //$NON-NLS-1$
  protected final String TEXT_3 = " implements PreferencesValidator {" + NL +
    "" + NL +
    "\t/**" + NL +
    "\t * Validate portlet preferences" + NL +
    "\t * " + NL +
    "\t * @see javax.portlet.PreferencesValidator#validate(javax.portlet.PortletPreferences)" + NL +
    "\t */" + NL +
    "\tpublic void validate(PortletPreferences preferences) throws ValidatorException " + 
    "\t{" + NL +
    "\t\tCollection failedKeys = new ArrayList();" + NL +
    "\t\tfor( Enumeration names=preferences.getNames(); names.hasMoreElements(); ) {" + NL +
    "\t\t\tString name = names.nextElement().toString();" + NL +
    "\t\t\tif( !name.startsWith(\"url.\") ) continue;" + NL +
    "\t\t\tString value = preferences.getValue(name, \"\");" + NL +
    "\t\t\t//validates that the preferences do not start or end with white space" + NL +
    "\t\t\t//validates that the preferences start with http: or https:" + NL +
    "\t\t\tif( !value.equalsIgnoreCase(value.trim()) || !(value.startsWith(\"http:\")||value.startsWith(\"https:\")) ) {" + NL +
    "\t\t\t\tfailedKeys.add(name);" + NL +
    "\t\t\t}" + NL +
    "\t\t}" + NL +
    "\t\tif( !failedKeys.isEmpty() ) {" + NL +
    "\t\t\tthrow new ValidatorException(\"One or more preferences do not comply with the validation criteria\",failedKeys);" + NL +
    "\t\t}" + NL +
    "\t}" + NL +
    "}"; //$NON-NLS-1$
  protected final String TEXT_4 = NL;

  /**
   * Output is TEXT_1, package, TEXT_2, class name, TEXT_3 and a final line separator, in that
   * order.
   */
  public String generate(IDataModel model, boolean includeErrorString)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    String sRootName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX"); //$NON-NLS-1$
    String packageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE"); //$NON-NLS-1$
    // The class name is derived from the model's class prefix by the naming-convention helper
    // rather than read directly from the model.
    String className = BasicPortletNamingConventions.getPreferenceValidatorClassName(sRootName);
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(packageName);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(className);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(TEXT_4);
    return stringBuffer.toString();
  }
}
