/*
 * Renders one data-table column whose header is a text label and whose body is a jspPanel holding
 * a single-column grid. generate needs an argument that is at once a DataTableInterface, a
 * JsfInterface and a SingleControlInterface; otherwise a cast throws ClassCastException. It looks
 * up three taglib prefixes and three ids by taglib URI and tag name, then interleaves them with
 * the TEXT_ pieces, most of which close one tag and open the next.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class JspPanelInColumnTemplate implements IGenerationTemplate {
  protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
  protected final String TEXT_1 = "<"; //$NON-NLS-1$
  protected final String TEXT_2 = ":column id=\""; //$NON-NLS-1$
  protected final String TEXT_3 = "\" "; //$NON-NLS-1$
  protected final String TEXT_4 = ">" + NL + "<"; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_5 = ":facet name=\"header\">" + NL + "<"; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_6 = ":outputText styleClass=\"outputText\" value=\""; //$NON-NLS-1$
  protected final String TEXT_7 = "\" id=\""; //$NON-NLS-1$
  protected final String TEXT_8 = "\"></"; //$NON-NLS-1$
  protected final String TEXT_9 = ":outputText>" + NL + "</"; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_10 = ":facet>" + NL + "<"; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_11 = ":jspPanel id=\""; //$NON-NLS-1$
  protected final String TEXT_12 = "\" styleClass=\"jspPanel\">"; //$NON-NLS-1$
  protected final String TEXT_13 = NL;
  protected final String TEXT_14 = NL + "</"; //$NON-NLS-1$
  protected final String TEXT_15 = ":jspPanel>" + NL + "</"; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_16 = ":column>";

  public String generate(Interface controlInterface) {
    StringBuffer stringBuffer = new StringBuffer();
    DataTableInterface dataTableInterface = (DataTableInterface)controlInterface;
    JsfInterface jsfInterface = (JsfInterface)controlInterface;
    
    String hxTagPrefix = 
      jsfInterface.getTaglibPrefix("http://www.ibm.com/jsf/html_extended", "hx");//$NON-NLS-1$ //$NON-NLS-2$
    String hTagPrefix = 
      jsfInterface.getTaglibPrefix("http://java.sun.com/jsf/html", "h");//$NON-NLS-1$ //$NON-NLS-2$
    String fTagPrefix = 
      jsfInterface.getTaglibPrefix("http://java.sun.com/jsf/core", "f");//$NON-NLS-1$ //$NON-NLS-2$
    // Each id comes from getId with the taglib URI and the tag name of the element it is placed
    // on: jspPanel, outputText and column.
    String jspPanelId = 
      jsfInterface.getId("http://www.ibm.com/jsf/html_extended", "jspPanel");//$NON-NLS-1$ //$NON-NLS-2$
    String outputTextId = 
      jsfInterface.getId("http://java.sun.com/jsf/html", "outputText");//$NON-NLS-1$ //$NON-NLS-2$
    String columnId = 
      jsfInterface.getId("http://java.sun.com/jsf/html", "column");//$NON-NLS-1$ //$NON-NLS-2$

    // With prefixes h, f and hx the output reads '<h:column id="C" ', the extra attributes and
    // '>', a line end, '<f:facet name="header">', a line end, '<h:outputText
    // styleClass="outputText" value="LABEL" id="T"></h:outputText>', a line end, '</f:facet>', a
    // line end, '<hx:jspPanel id="P" styleClass="jspPanel">', a line end, the grid, a line end,
    // '</hx:jspPanel>', a line end and '</h:column>'.
    stringBuffer.append(TEXT_1);
    stringBuffer.append(hTagPrefix);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(columnId);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(((SingleControlInterface)controlInterface).getTagAttributes());
    stringBuffer.append(TEXT_4);
    stringBuffer.append(fTagPrefix);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(hTagPrefix);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(dataTableInterface.getColumnLabel());
    stringBuffer.append(TEXT_7);
    stringBuffer.append(outputTextId);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(hTagPrefix);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(fTagPrefix);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(hxTagPrefix);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(jspPanelId);
    stringBuffer.append(TEXT_12);
    stringBuffer.append(TEXT_13);
    // The grid text sits between two line ends, so the panel's opening and closing tags stay on
    // their own lines.
    stringBuffer.append(dataTableInterface.generateSingleColumnGrid());
    stringBuffer.append(TEXT_14);
    stringBuffer.append(hxTagPrefix);
    stringBuffer.append(TEXT_15);
    stringBuffer.append(hTagPrefix);
    stringBuffer.append(TEXT_16);
    return stringBuffer.toString();
  }
}
