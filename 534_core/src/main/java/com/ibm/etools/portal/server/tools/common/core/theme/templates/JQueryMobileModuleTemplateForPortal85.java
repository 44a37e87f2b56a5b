/*
 * Builds a JSON theme-module descriptor for a jQuery Mobile module with a jQuery prerequisite,
 * carrying a capability value and one CSS and one JS URI inside a head contribution. create fixes
 * the line separator that most TEXT constants begin with, and generate appends the constants in
 * order, placing its three arguments between them. The TEXT fields are fixed per instance, so one
 * instance can serve any number of generate calls.
 */
package com.ibm.etools.portal.server.tools.common.core.theme.templates;

import com.ibm.etools.portal.server.tools.common.core.theme.handler.IThemeModuleConstants;

import java.io.UnsupportedEncodingException;

public class JQueryMobileModuleTemplateForPortal85 implements IThemeModuleConstants
{
  protected static String nl;

  // The separator is handed to the field initializers through the static nl field.
  public static synchronized JQueryMobileModuleTemplateForPortal85 create(String lineSeparator)
  {
    nl = lineSeparator;
    JQueryMobileModuleTemplateForPortal85 result = new JQueryMobileModuleTemplateForPortal85();
    // Clearing the static right after construction makes a later plain constructor call fall back
    // to the system separator; synchronized keeps concurrent create calls from picking up each
    // other's separator.
    nl = null;
    return result;
  }

  /**
   * NL is declared ahead of the TEXT fields so it is set before their initializers read it;
   * passing null to create also yields the platform default separator.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "{";
  protected final String TEXT_2 = NL + "\t\"modules\":[{";
  protected final String TEXT_3 = NL + "\t\t\"id\":\"" + "jQueryMobile" + "\",";
  protected final String TEXT_4 = NL + "\t\t\"capabilities\":[{\"id\":\"jQueryMobileCustom\",\"value\":\"";
  protected final String TEXT_5 = "\"}],";
  protected final String TEXT_6 = NL + "\t\t\"prereqs\":[{\"id\":\"jQuery\"}],";
  protected final String TEXT_7 = NL + "\t\t\"contributions\":[{";
  protected final String TEXT_8 = NL + "\t\t\t\t\"type\":\"head\",";
  protected final String TEXT_9 = NL + "\t\t\t\t\"sub-contributions\":[{";
  protected final String TEXT_10 = NL + "\t\t\t\t\t\"type\":\"css\",";
  protected final String TEXT_11 = NL + "\t\t\t\t\t\"uris\":[{\"value\":\"";
  protected final String TEXT_12 = "\"}]";
  protected final String TEXT_13 = NL + "\t\t\t\t\t},";
  protected final String TEXT_14 = NL + "\t\t\t\t{";
  protected final String TEXT_15 = NL + "\t\t\t\t\t\"type\":\"js\",";
  protected final String TEXT_16 = NL + "\t\t\t\t\t\"uris\":[{\"value\":\"";
  protected final String TEXT_17 = "\"}]";
  protected final String TEXT_18 = NL + "\t\t\t\t\t}]";
  protected final String TEXT_19 = NL + "\t\t}]";
  protected final String TEXT_20 = NL + "\t}]";
  protected final String TEXT_21 = NL + "}";
  protected final String TEXT_22 = NL;

  /**
   * Arguments are appended verbatim with no JSON escaping, so they should hold no quotes or
   * backslashes, and a null argument appears as the text null. For version "1.0" the capabilities
   * entry reads {"id":"jQueryMobileCustom","value":"1.0"}.
   */
  public String generate(String CSSPath, String JSPath, String version)
    throws UnsupportedEncodingException
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(version);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(CSSPath);
    stringBuffer.append(TEXT_12);
    // TEXT_13 closes the css sub-contribution and TEXT_14 opens the js one inside the same
    // sub-contributions array, so the two URIs land in sibling objects.
    stringBuffer.append(TEXT_13);
    stringBuffer.append(TEXT_14);
    stringBuffer.append(TEXT_15);
    stringBuffer.append(TEXT_16);
    stringBuffer.append(JSPath);
    stringBuffer.append(TEXT_17);
    stringBuffer.append(TEXT_18);
    stringBuffer.append(TEXT_19);
    stringBuffer.append(TEXT_20);
    stringBuffer.append(TEXT_21);
    stringBuffer.append(TEXT_22);
    return stringBuffer.toString();
  }
}
