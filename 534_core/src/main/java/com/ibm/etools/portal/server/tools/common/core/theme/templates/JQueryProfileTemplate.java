/*
 * Builds the JSON for a theme profile whose moduleIDs array holds eleven fixed module IDs followed
 * by the names passed to generate. create chooses the line separator the TEXT constants start
 * with, and generate appends them in order and then inserts the caller's names before the closing
 * bracket.
 */
package com.ibm.etools.portal.server.tools.common.core.theme.templates;

import java.io.UnsupportedEncodingException;

public class JQueryProfileTemplate
{
  protected static String nl;
  protected String content = null;

  // The separator is handed to the field initializers through the static nl field.
  public static synchronized JQueryProfileTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    JQueryProfileTemplate result = new JQueryProfileTemplate();
    // Resetting the static after construction keeps the chosen separator from leaking into later
    // instances built without create.
    nl = null;
    return result;
  }

  /**
   * Must stay above the TEXT fields, whose initializers read NL in declaration order.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "{";
  protected final String TEXT_2 = NL + "\t\"moduleIDs\":[";
  protected final String TEXT_3 = NL + "\t\t\"wp_theme_portal_80\",";
  protected final String TEXT_4 = NL + "\t\t\"wp_portlet_css\",";
  protected final String TEXT_5 = NL + "\t\t\"wp_one_ui\",";
  protected final String TEXT_6 = NL + "\t\t\"wp_one_ui_dijit\",";
  protected final String TEXT_7 = NL + "\t\t\"wp_legacy_layouts\",";
  protected final String TEXT_8 = NL + "\t\t\"wp_client_ext\",";
  protected final String TEXT_9 = NL + "\t\t\"wp_status_bar\",";
  protected final String TEXT_10 = NL + "\t\t\"wp_theme_menus\",";
  protected final String TEXT_11 = NL + "\t\t\"wp_theme_skin_region\",";
  protected final String TEXT_12 = NL + "\t\t\"wp_theme_high_contrast\",";	
  protected final String TEXT_13 = NL + "\t\t\"wp_layout_windowstates\","; 
  protected final String TEXT_14 = NL + "\t\t]";
  protected final String TEXT_15 = NL + "}";
  protected final String TEXT_16 = NL;

  /**
   * Callers must pass a non-null array with at least one name, because the single-name branch
   * reads modules[0].
   */
  public String generate(String[] modules) throws UnsupportedEncodingException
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
    stringBuffer.append(TEXT_10);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(TEXT_12);
    // The last fixed ID keeps its trailing comma so the caller's names continue the same array.
    stringBuffer.append(TEXT_13);
    String moduleNames = "";
    // With two or more names, each goes on its own indented line and all but the last get a comma,
    // so TEXT_14 closes the array cleanly; for {"a","b"} the result is "a", on one line and "b" on
    // the next.
    if (modules.length != 0 && modules.length > 1) {
    	for (int i=0;i<modules.length;i++) {
    		if (i==modules.length-1) {
    			moduleNames += NL + "\t\t\""	+ modules[i] + "\"";  
    		} else {
    			moduleNames += NL + "\t\t\""	+ modules[i] + "\"," ;  			
    		}
    	}
    } else {
    	// Reached with exactly one name, which is written without a comma.
    	moduleNames = NL + "\t\t\""	+ modules[0] + "\"";  
    }
    stringBuffer.append(moduleNames);      
    stringBuffer.append(TEXT_14);
    stringBuffer.append(TEXT_15);
    stringBuffer.append(TEXT_16);
    return stringBuffer.toString();
  }
}
