/*
 * Writes a data-table column in extended-tag form. It is a columnEx element whose header facet
 * holds an outputText showing the column label, followed by a jspPanel that wraps the grid markup
 * from generateSingleColumnGrid. generate casts its argument to DataTableGenerator and asks it for
 * three tag prefixes and three component ids. It then interleaves them with the fixed TEXT pieces
 * in document order. Each close tag reuses the prefix of its open tag, so the nesting stays
 * balanced whatever prefixes the page uses.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.jsf.databind.generator.DataTableGenerator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class JspPanelInColumnExTemplate implements IGenerationTemplate
{

  /**
   * Carries the separator from create into the NL initializer. It is cleared right after
   * construction.
   */
  protected static String nl;
  /**
   * Synchronized so that concurrent callers cannot overwrite each other's separator in the shared
   * static field.
   */
  public static synchronized JspPanelInColumnExTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    JspPanelInColumnExTemplate result = new JspPanelInColumnExTemplate();
    nl = null;
    return result;
  }

  /**
   * Must stay the first field: TEXT_3, TEXT_4, TEXT_8, TEXT_9 and TEXT_12 to TEXT_14 embed it, and
   * initializers run in textual order.
   */
  protected final String NL = nl == null ? (FilesPreferenceUtil.getEndOfLineCodeForJSP()) : nl;
  protected final String TEXT_1 = "<";
  protected final String TEXT_2 = ":columnEx id=\"";
  /**
   * Each piece closes the previous tag and then opens the next one up to "<". The prefix of the
   * next tag is appended at run time.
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
  protected final String TEXT_15 = ":columnEx>";

  public JspPanelInColumnExTemplate()
  {
  }

  public String generate(Interface ctxt)
  {
    StringBuffer stringBuffer = new StringBuffer();
	DataTableGenerator context = (DataTableGenerator)ctxt;
    // Prefixes are resolved once and reused for open and close tags. columnEx and jspPanel use the
    // extended prefix, outputText the HTML one, and facet the core one.
    String jspPanelExPrefix = context.getTaglibPrefix("http://www.ibm.com/jsf/html_extended", "hx");
    String columnPrefix = context.getTaglibPrefix("http://java.sun.com/jsf/html", "h");
    String facetPrefix = context.getTaglibPrefix ("http://java.sun.com/jsf/core", "f");
    String jspPanelExId = context.getId("http://www.ibm.com/jsf/html_extended","jspPanel");
    String outputTextId = context.getId("http://java.sun.com/jsf/html","outputText");
    String columnExId = context.getId("http://www.ibm.com/jsf/html_extended","columnEx");
    // With prefixes hx, h and f the output reads <hx:columnEx id="..."> NL <f:facet name="header">
    // NL <h:outputText styleClass="outputText" value="label" id="..."></h:outputText> NL
    // </f:facet> NL <hx:jspPanel id="..."> and continues from there.
    stringBuffer.append(TEXT_1);
    stringBuffer.append(jspPanelExPrefix);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(columnExId);
    stringBuffer.append(TEXT_3);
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
    // The grid sits between the line break after the panel's open tag and the line break before
    // its close tag, so it stands on its own lines.
    stringBuffer.append(context.generateSingleColumnGrid());
    stringBuffer.append(TEXT_13);
    stringBuffer.append(jspPanelExPrefix);
    stringBuffer.append(TEXT_14);
    stringBuffer.append(jspPanelExPrefix);
    stringBuffer.append(TEXT_15);
    return stringBuffer.toString();
  }
}
