/*
 * Builds a script block that runs on Dojo load and acts only when parseOnLoad is not true. It
 * parses the desktop container if an element with that id exists, and otherwise parses the mobile
 * container with the mobile parser. generate takes a string array of container id, then mobile
 * container id; create fixes the line separator.
 */
package com.ibm.etools.portlet.dojo.ui.internal.templates;

public class DojoParserTemplate
{
  protected static String nl;
  public static synchronized DojoParserTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    DojoParserTemplate result = new DojoParserTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "<script type=\"text/javascript\">" + NL + "dojo.addOnLoad( function(){" + NL + "\tif(djConfig.parseOnLoad != true){" + NL + "\t   if(dojo.byId(\"";
  protected final String TEXT_2 = "\") != null)" + NL + "\t\tdojo.parser.parse(dojo.byId(\"";
  protected final String TEXT_3 = "\"));" + NL + "\t   else if(dojo.byId(\"";
  protected final String TEXT_4 = "\") != null)\t" + NL + "\t    dojox.mobile.parser.parse(dojo.byId(\"";
  protected final String TEXT_5 = "\")); " + NL + "\t}" + NL + "});" + NL + "</script>";
 
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    	// Each id is written twice, once in the byId null check and once in the parse call, and is
    	// placed inside double quotes without escaping.
    	String[] argsArr = ((String[]) argument);
    	String containerId = argsArr[0];
    	String mobileContainerId = argsArr[1];
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(containerId);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(containerId);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(mobileContainerId);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(mobileContainerId);
    stringBuffer.append(TEXT_5);
    return stringBuffer.toString();
  }
}
