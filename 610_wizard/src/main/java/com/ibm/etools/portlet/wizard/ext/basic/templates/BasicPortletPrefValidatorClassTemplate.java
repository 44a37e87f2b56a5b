/*
 * Produces the Java source of a sample portlet preferences validator class from the wizard data
 * model. It uses the same create and NL pattern, so every fragment ends lines with the separator
 * chosen at construction. generate inserts the package and a class name derived from the class
 * prefix between fixed fragments. The emitted validator checks only preferences whose names start
 * with url. and rejects those values with surrounding whitespace or without an http: or https:
 * prefix.
 */
package com.ibm.etools.portlet.wizard.ext.basic.templates;

import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.ibm.ext.BasicPortletNamingConventions;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BasicPortletPrefValidatorClassTemplate implements IPortletResourceTemplate {

  protected static String nl;

  /**
   * Synchronized because the static nl is shared while the new instance builds NL and its
   * fragments.
   */
  public static synchronized BasicPortletPrefValidatorClassTemplate create(String lineSeparator) {
	  nl = lineSeparator;
	  BasicPortletPrefValidatorClassTemplate result = new BasicPortletPrefValidatorClassTemplate();
	  nl = null;
	  return result;
  } 

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; 
  protected final String TEXT_1 = "package ";
  /**
   * Ends right after public class, so the derived class name must be appended next and TEXT_3 then
   * opens the body.
   */
  protected final String TEXT_2 = ";" + NL + NL + "import java.util.*;" + NL + NL + "import javax.portlet.*;" + NL + NL + "/**" + NL + " *" + NL + " * A sample portlet preferences validator" + NL + " * " + NL + " */" + NL + "public class ";
  protected final String TEXT_3 = " implements PreferencesValidator {" + NL + NL + "\t/**" + NL + "\t * Validate portlet preferences" + NL + "\t * " + NL + "\t * @see javax.portlet.PreferencesValidator#validate(javax.portlet.PortletPreferences)" + NL + "\t */" + NL + "\tpublic void validate(PortletPreferences preferences) throws ValidatorException \t{" + NL + "\t\tCollection failedKeys = new ArrayList();" + NL + "\t\tfor( Enumeration names=preferences.getNames(); names.hasMoreElements(); ) {" + NL + "\t\t\tString name = names.nextElement().toString();" + NL + "\t\t\tif( !name.startsWith(\"url.\") ) continue;" + NL + "\t\t\tString value = preferences.getValue(name, \"\");" + NL + "\t\t\t//validates that the preferences do not start or end with white space" + NL + "\t\t\t//validates that the preferences start with http: or https:" + NL + "\t\t\tif( !value.equalsIgnoreCase(value.trim()) || !(value.startsWith(\"http:\")||value.startsWith(\"https:\")) ) {" + NL + "\t\t\t\tfailedKeys.add(name);" + NL + "\t\t\t}" + NL + "\t\t}" + NL + "\t\tif( !failedKeys.isEmpty() ) {" + NL + "\t\t\tthrow new ValidatorException(\"One or more preferences do not comply with the validation criteria\",failedKeys);" + NL + "\t\t}" + NL + "\t}" + NL + "}";
  protected final String TEXT_4 = NL;
  
  /**
   * The isSmartPhone argument is not read here.
   */
  public String generate(IDataModel model, boolean isSmartPhone) {
    StringBuffer stringBuffer = new StringBuffer();
    
	String baseName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX");
	String packageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE");
	String className = BasicPortletNamingConventions.getPreferenceValidatorClassName(baseName);
	
	stringBuffer.append(TEXT_1);
  stringBuffer.append(packageName);
  stringBuffer.append(TEXT_2);
  stringBuffer.append(className);
  stringBuffer.append(TEXT_3);
  // TEXT_4 leaves the generated file ending with a line separator after the closing brace.
  stringBuffer.append(TEXT_4);
  
    return stringBuffer.toString();
  }
}
