/*
 * Generates one Java if-block that compares resourceID with a given id and leaves a placeholder
 * comment where serving code belongs.
 */
package com.ibm.etools.portlet.resource.serving.templates;

public class FacesTrigger
{
  protected static String nl;
  /**
   * nl is set only while the constructor runs, so that the NL initializer picks up the requested
   * separator; synchronized keeps concurrent calls from reading each other's separator.
   */
  public static synchronized FacesTrigger create(String lineSeparator)
  {
    nl = lineSeparator;
    FacesTrigger result = new FacesTrigger();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "\tif(resourceID.equals(\"";
  protected final String TEXT_2 = "\")){" + NL + "\t// Insert code for serving the resource " + NL + "\t}";
  protected final String TEXT_3 = NL;

  /**
   * For example, generate("img") yields a tab, then if(resourceID.equals("img")){, then the
   * placeholder comment line and a closing brace, followed by a final separator.
   */
  public String generate(String resourceId)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(resourceId);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    return stringBuffer.toString();
  }
}
