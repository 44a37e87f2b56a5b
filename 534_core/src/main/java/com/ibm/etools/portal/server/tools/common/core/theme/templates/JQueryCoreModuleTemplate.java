/*
 * Generates a theme module descriptor as JSON text. It registers a jQuery module that depends on
 * wp_portal and adds one JavaScript file to the page head. create sets the line separator used
 * between fragments, and generate joins the fixed fragments around the caller's file path.
 */
package com.ibm.etools.portal.server.tools.common.core.theme.templates;

import com.ibm.etools.portal.server.tools.common.core.theme.handler.IThemeModuleConstants;

import java.io.UnsupportedEncodingException;

public class JQueryCoreModuleTemplate implements IThemeModuleConstants
{
  /**
   * Handed from create to the NL field initializer during construction and reset to null right
   * after, so it affects only the instance being built. create is synchronized so concurrent calls
   * do not pick up each other's separator.
   */
  protected static String nl;
  public static synchronized JQueryCoreModuleTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    JQueryCoreModuleTemplate result = new JQueryCoreModuleTemplate();
    nl = null;
    return result;
  }

  /**
   * Falls back to the system line.separator when the object is built without create.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "{";
  protected final String TEXT_2 = NL + "\t\"modules\":[{";
  protected final String TEXT_3 = NL + "\t\t\"id\":\"" + "jQuery" + "\",";
  protected final String TEXT_4 = NL + "\t\t\"prereqs\":[{\"id\":\"wp_portal\"}],";
  protected final String TEXT_5 = NL + "\t\t\"contributions\":[{";
  protected final String TEXT_6 = NL + "\t\t\t\t\"type\":\"head\",";
  protected final String TEXT_7 = NL + "\t\t\t\t\"sub-contributions\":[{";
  protected final String TEXT_8 = NL + "\t\t\t\t\t\"type\":\"js\",";
  protected final String TEXT_9 = NL + "\t\t\t\t\t\"uris\":[{\"value\":\"";
  protected final String TEXT_10 = "\"}]";
  protected final String TEXT_11 = NL + "\t\t\t\t\t}]";
  protected final String TEXT_12 = NL + "\t\t}]";
  protected final String TEXT_13 = NL + "\t}]";
  protected final String TEXT_14 = NL + "}";
  protected final String TEXT_15 = NL;

  /**
   * The path is inserted as given between the quotes of the uris value, and the text ends with one
   * line separator (TEXT_15).
   */
  public String generate(String JSFilePath) throws UnsupportedEncodingException
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(JSFilePath);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(TEXT_12);
    stringBuffer.append(TEXT_13);
    stringBuffer.append(TEXT_14);
    stringBuffer.append(TEXT_15);
    return stringBuffer.toString();
  }
}
