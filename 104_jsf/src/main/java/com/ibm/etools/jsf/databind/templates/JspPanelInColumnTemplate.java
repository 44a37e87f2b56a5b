/*
 * Writes a data-table column whose header facet shows the column label in an outputText, and whose
 * body is a jspPanel wrapping the markup from generateSingleColumnGrid. generate casts its
 * argument to DataTableGenerator and fetches three tag prefixes and three component ids from it.
 * It then interleaves them with the fixed TEXT pieces strictly in document order. Each close tag
 * is written with the same prefix variable as its open tag, which keeps the nesting balanced.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.jsf.databind.generator.DataTableGenerator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class JspPanelInColumnTemplate implements IGenerationTemplate
{

  /**
   * Passes the separator from create to the NL initializer. It is reset to null once the instance
   * exists.
   */
  protected static String nl;
  /**
   * Synchronized because the separator is handed over through a shared static field.
   */
  public static synchronized JspPanelInColumnTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    JspPanelInColumnTemplate result = new JspPanelInColumnTemplate();
    nl = null;
    return result;
  }

  /**
   * Declared before every TEXT field that embeds it, because field initializers run top to bottom.
   */
  protected final String NL = nl == null ? (FilesPreferenceUtil.getEndOfLineCodeForJSP()) : nl;
  protected final String TEXT_1 = "<";
  protected final String TEXT_2 = ":column id=\"";
  /**
   * Pieces end at "<" so that the prefix of the following tag can be appended between them.
   */
  protected final String TEXT_3 = "\">" + NL + "<";
  protected final String TEXT_4 = ":facet name=\"header\">" + NL + "<";
  protected final String TEXT_5 = ":outputText styleClass=\"outputText\" value=\"";
  protected final String TEXT_6 = "\" id=\"";
  protected final String TEXT_7 = "\"></";
  protected final String TEXT_8 = ":outputText>" + NL + "</";
  protected final String TEXT_9 = ":facet>" + NL + "<";
  protected final String TEXT_10 = ":jspPanel id=\"";
  protected final String TEXT_11 = "\">";
  protected final String TEXT_12 = NL;
  protected final String TEXT_13 = NL + "</";
  protected final String TEXT_14 = ":jspPanel>" + NL + "</";
  protected final String TEXT_15 = ":column>";

  public JspPanelInColumnTemplate()
  {
  }

  public String generate(Interface ctxt)
  {
    StringBuffer stringBuffer = new StringBuffer();
	DataTableGenerator context = (DataTableGenerator)ctxt;
    String jspPanelExPrefix = context.getTaglibPrefix("http://www.ibm.com/jsf/html_extended", "hx");
    String columnPrefix = context.getTaglibPrefix("http://java.sun.com/jsf/html", "h");
    // Core-library prefix used only for the header facet's open and close tags.
    String facetPrefix = context.getTaglibPrefix ("http://java.sun.com/jsf/core", "f");
    String jspPanelExId = context.getId("http://www.ibm.com/jsf/html_extended","jspPanel");
    String outputTextId = context.getId("http://java.sun.com/jsf/html","outputText");
    String columnExId = context.getId("http://www.ibm.com/jsf/html_extended","columnEx");
    stringBuffer.append(TEXT_1);
    stringBuffer.append(jspPanelExPrefix);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(columnExId);
    stringBuffer.append(TEXT_3);
    // With core prefix f and HTML prefix h the header reads <f:facet name="header"> NL
    // <h:outputText styleClass="outputText" value="label" id="..."></h:outputText> NL </f:facet>.
    stringBuffer.append(facetPrefix);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(columnPrefix);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(context.getColumnLabel());
    stringBuffer.append(TEXT_6);
    stringBuffer.append(outputTextId);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(columnPrefix);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(facetPrefix);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(jspPanelExPrefix);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(jspPanelExId);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(TEXT_12);
    // Grid markup is framed by TEXT_12 and TEXT_13, so it starts and ends on its own line inside
    // the panel.
    stringBuffer.append(context.generateSingleColumnGrid());
    stringBuffer.append(TEXT_13);
    stringBuffer.append(jspPanelExPrefix);
    stringBuffer.append(TEXT_14);
    stringBuffer.append(jspPanelExPrefix);
    stringBuffer.append(TEXT_15);
    return stringBuffer.toString();
  }
}
