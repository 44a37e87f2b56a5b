/*
 * Generates the same kind of JSON module descriptor as the plain jQuery template, plus a
 * capabilities entry named jQueryCustom whose value is a version supplied by the caller. create
 * and the NL field follow the same pattern: the separator passed to create applies to that one
 * instance only.
 */
package com.ibm.etools.portal.server.tools.common.core.theme.templates;

import com.ibm.etools.portal.server.tools.common.core.theme.handler.IThemeModuleConstants;

import java.io.UnsupportedEncodingException;

public class JQueryCoreModuleTemplateForPortal85 implements IThemeModuleConstants
{
  protected static String nl;
  public static synchronized JQueryCoreModuleTemplateForPortal85 create(String lineSeparator)
  {
    nl = lineSeparator;
    JQueryCoreModuleTemplateForPortal85 result = new JQueryCoreModuleTemplateForPortal85();
    nl = null;
    return result;
  }

  /**
   * Uses line.separator from the system properties unless create supplied a separator.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "{";
  protected final String TEXT_2 = NL + "\t\"modules\":[{";
  protected final String TEXT_3 = NL + "\t\t\"id\":\"" + "jQuery" + "\",";
  /**
   * The version string goes between this fragment and TEXT_5, so the entry reads
   * "capabilities":[{"id":"jQueryCustom","value":"<version>"}],.
   */
  protected final String TEXT_4 = NL + "\t\t\"capabilities\":[{\"id\":\"jQueryCustom\",\"value\":\"";
  protected final String TEXT_5 = "\"}],";
  protected final String TEXT_6 = NL + "\t\t\"prereqs\":[{\"id\":\"wp_portal\"}],";
  protected final String TEXT_7 = NL + "\t\t\"contributions\":[{";
  protected final String TEXT_8 = NL + "\t\t\t\t\"type\":\"head\",";
  protected final String TEXT_9 = NL + "\t\t\t\t\"sub-contributions\":[{";
  protected final String TEXT_10 = NL + "\t\t\t\t\t\"type\":\"js\",";
  protected final String TEXT_11 = NL + "\t\t\t\t\t\"uris\":[{\"value\":\"";
  protected final String TEXT_12 = "\"}]";
  protected final String TEXT_13 = NL + "\t\t\t\t\t}]";
  protected final String TEXT_14 = NL + "\t\t}]";
  protected final String TEXT_15 = NL + "\t}]";
  protected final String TEXT_16 = NL + "}";
  protected final String TEXT_17 = NL;

  /**
   * version is written before the prereqs and JSFilePath goes into the single js sub-contribution.
   * Both are inserted as given, and the result ends with a line separator.
   */
  public String generate(String JSFilePath, String version) throws UnsupportedEncodingException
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
    stringBuffer.append(JSFilePath);
    stringBuffer.append(TEXT_12);
    stringBuffer.append(TEXT_13);
    stringBuffer.append(TEXT_14);
    stringBuffer.append(TEXT_15);
    stringBuffer.append(TEXT_16);
    stringBuffer.append(TEXT_17);
    return stringBuffer.toString();
  }
}
