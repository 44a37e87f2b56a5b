/*
 * Generates a JSON module descriptor for a jQueryMobile module that lists the jQuery module as its
 * prerequisite and contributes a stylesheet and a script to the page head. create chooses the line
 * separator, and generate fills the two uri values with the given CSS and JS paths.
 */
package com.ibm.etools.portal.server.tools.common.core.theme.templates;

import com.ibm.etools.portal.server.tools.common.core.theme.handler.IThemeModuleConstants;

import java.io.UnsupportedEncodingException;

public class JQueryMobileModuleTemplate implements IThemeModuleConstants
{
  /**
   * Set by create only while the constructor runs, so that NL below picks it up. It is reset
   * afterwards, so later direct construction uses the system separator.
   */
  protected static String nl;
  public static synchronized JQueryMobileModuleTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    JQueryMobileModuleTemplate result = new JQueryMobileModuleTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "{";
  protected final String TEXT_2 = NL + "\t\"modules\":[{";
  protected final String TEXT_3 = NL + "\t\t\"id\":\"" + "jQueryMobile" + "\",";
  protected final String TEXT_4 = NL + "\t\t\"prereqs\":[{\"id\":\"jQuery\"}],";
  protected final String TEXT_5 = NL + "\t\t\"contributions\":[{";
  protected final String TEXT_6 = NL + "\t\t\t\t\"type\":\"head\",";
  protected final String TEXT_7 = NL + "\t\t\t\t\"sub-contributions\":[{";
  protected final String TEXT_8 = NL + "\t\t\t\t\t\"type\":\"css\",";
  protected final String TEXT_9 = NL + "\t\t\t\t\t\"uris\":[{\"value\":\"";
  protected final String TEXT_10 = "\"}]";
  /**
   * Closes the css sub-contribution and, together with TEXT_12, opens the js one, so both sit in
   * one sub-contributions array.
   */
  protected final String TEXT_11 = NL + "\t\t\t\t\t},";
  protected final String TEXT_12 = NL + "\t\t\t\t{";
  protected final String TEXT_13 = NL + "\t\t\t\t\t\"type\":\"js\",";
  protected final String TEXT_14 = NL + "\t\t\t\t\t\"uris\":[{\"value\":\"";
  protected final String TEXT_15 = "\"}]";
  protected final String TEXT_16 = NL + "\t\t\t\t\t}]";
  protected final String TEXT_17 = NL + "\t\t}]";
  protected final String TEXT_18 = NL + "\t}]";
  protected final String TEXT_19 = NL + "}";
  protected final String TEXT_20 = NL;

  /**
   * CSSPath fills the first uris value and JSPath the second, so swapping the arguments would list
   * the script under css. The output ends with a line separator.
   */
  public String generate(String CSSPath, String JSPath) throws UnsupportedEncodingException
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
    stringBuffer.append(CSSPath);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(TEXT_12);
    stringBuffer.append(TEXT_13);
    stringBuffer.append(TEXT_14);
    stringBuffer.append(JSPath);
    stringBuffer.append(TEXT_15);
    stringBuffer.append(TEXT_16);
    stringBuffer.append(TEXT_17);
    stringBuffer.append(TEXT_18);
    stringBuffer.append(TEXT_19);
    stringBuffer.append(TEXT_20);
    return stringBuffer.toString();
  }
}
