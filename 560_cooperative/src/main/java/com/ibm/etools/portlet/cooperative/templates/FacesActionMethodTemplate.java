/*
 * Builds the source of an empty public JSF action method returning String; generate("save") gives
 * a tab, "public String save() {", NL and a tab before "}".
 */
package com.ibm.etools.portlet.cooperative.templates;

public class FacesActionMethodTemplate
{
  protected static String nl;
  public static synchronized FacesActionMethodTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    FacesActionMethodTemplate result = new FacesActionMethodTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "	public String ";
  protected final String TEXT_2 = "() {" + NL + "	}";

  public String generate(String name)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    // name is inserted as is, so it must already be a valid Java identifier.
    stringBuffer.append(name);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
