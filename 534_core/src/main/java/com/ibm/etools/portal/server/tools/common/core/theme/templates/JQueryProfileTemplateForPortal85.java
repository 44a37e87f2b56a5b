/*
 * Builds the JSON for a theme profile whose moduleIDs array holds fourteen fixed module IDs,
 * starting with a getting-started module, followed by the names given to generate. create fixes
 * the line separator the TEXT constants begin with, and generate appends those constants in order
 * and slots the caller's names in before the closing bracket. Names are written verbatim inside
 * quotes with no JSON escaping.
 */
package com.ibm.etools.portal.server.tools.common.core.theme.templates;

import java.io.UnsupportedEncodingException;

public class JQueryProfileTemplateForPortal85
{
  protected static String nl;
  protected String content = null;

  // The separator is handed to the field initializers through the static nl field.
  public static synchronized JQueryProfileTemplateForPortal85 create(String lineSeparator)
  {
    nl = lineSeparator;
    JQueryProfileTemplateForPortal85 result = new JQueryProfileTemplateForPortal85();
    // The static is cleared so only this construction sees the requested separator; synchronized
    // prevents concurrent create calls from mixing values.
    nl = null;
    return result;
  }

  /**
   * Declared before the TEXT fields because their initializers read NL in order; a null separator
   * means the platform default.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "{";
  protected final String TEXT_2 = NL + "\t\"moduleIDs\":[";
  protected final String TEXT_3 = NL + "\t\t\"getting_started_module\",";
  protected final String TEXT_4 = NL + "\t\t\"wp_theme_portal_85\",";
  protected final String TEXT_5 = NL + "\t\t\"wp_dynamicContentSpots_85\",";
  protected final String TEXT_6 = NL + "\t\t\"wp_toolbar_host_view\",";
  protected final String TEXT_7 = NL + "\t\t\"wp_portlet_css\",";
  protected final String TEXT_8 = NL + "\t\t\"wp_one_ui\",";
  protected final String TEXT_9 = NL + "\t\t\"wp_one_ui_dijit\",";
  protected final String TEXT_10 = NL + "\t\t\"wp_legacy_layouts\",";
  protected final String TEXT_11 = NL + "\t\t\"wp_client_ext\",";
  protected final String TEXT_12 = NL + "\t\t\"wp_status_bar\",";
  protected final String TEXT_13 = NL + "\t\t\"wp_theme_menus\",";
  protected final String TEXT_14 = NL + "\t\t\"wp_theme_skin_region\",";
  protected final String TEXT_15 = NL + "\t\t\"wp_theme_high_contrast\",";
  protected final String TEXT_16 = NL + "\t\t\"wp_layout_windowstates\",";
  protected final String TEXT_17 = NL + "\t\t]";
  protected final String TEXT_18 = NL + "}";
  protected final String TEXT_19 = NL;

  /**
   * The array must be non-null and hold at least one name, since the one-name branch reads
   * modules[0].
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
    stringBuffer.append(TEXT_13);
    stringBuffer.append(TEXT_14);
    stringBuffer.append(TEXT_15);
    // TEXT_16 ends with a comma so the appended names extend the same array rather than starting a
    // new one.
    stringBuffer.append(TEXT_16);
    String moduleNames = "";
    // For two or more names every entry but the last gets a comma; {"x","y","z"} becomes three
    // indented lines, with commas after "x" and "y" only.
    if (modules.length != 0 && modules.length > 1) {
      for (int i = 0; i < modules.length; ++i) {
        if (i == modules.length - 1) {
          // The continue skips the comma-adding append for the final name.
          moduleNames = moduleNames + NL + "\t\t\"" + modules[i] + "\""; continue;
        }
        moduleNames = moduleNames + NL + "\t\t\"" + modules[i] + "\",";
      }
    }
    else
    {
      // Exactly one name: it is written alone without a comma, and TEXT_17 then closes the array.
      moduleNames = NL + "\t\t\"" + modules[0] + "\"";
    }
    stringBuffer.append(moduleNames);
    stringBuffer.append(TEXT_17);
    stringBuffer.append(TEXT_18);
    stringBuffer.append(TEXT_19);
    return stringBuffer.toString();
  }
}
