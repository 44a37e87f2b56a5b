/*
 * Builds the label for the control in the column the TableGenerator is currently on. It is an
 * outputLabel whose for attribute names that column's control, wrapping an indented outputText
 * that shows the column's label text. The same HTML prefix is used for all four tags.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.jsf.databind.generator.TableGenerator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class OutputLabelTemplate implements IGenerationTemplate
{

  /**
   * Set by create only while the instance is built.
   */
  protected static String nl;
  /**
   * Synchronized so that concurrent calls do not swap separators through the static field.
   */
  public static synchronized OutputLabelTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    OutputLabelTemplate result = new OutputLabelTemplate();
    nl = null;
    return result;
  }

  protected final String NL = nl == null ? (FilesPreferenceUtil.getEndOfLineCodeForJSP()) : nl;
  protected final String TEXT_1 = "<";
  protected final String TEXT_2 = ":outputLabel styleClass=\"outputLabel\" id=\"";
  protected final String TEXT_3 = "\" for=\"";
  /**
   * The tab indents the nested outputText one level below the label.
   */
  protected final String TEXT_4 = "\">" + NL + "	<";
  protected final String TEXT_5 = ":outputText id=\"";
  protected final String TEXT_6 = "\" value=\"";
  protected final String TEXT_7 = "\"></";
  protected final String TEXT_8 = ":outputText>" + NL + "</";
  protected final String TEXT_9 = ":outputLabel>";

  public OutputLabelTemplate()
  {
  }

  public String generate(Interface ctxt)
  {
    StringBuffer stringBuffer = new StringBuffer();
	TableGenerator context = (TableGenerator)ctxt;
    String outputLabelPrefix = context.getTaglibPrefix("http://java.sun.com/jsf/html", "h");
    String outputLabelId = context.getId("http://java.sun.com/jsf/html","outputLabel");
    String outputTextId = context.getId("http://java.sun.com/jsf/html","outputText");
    // Read once and used for both lookups, so for and value always refer to the same column.
    int currentColumn = context.getCurrentColumn();
    String outputLabelFor = context.getCurrentControlsId(currentColumn);
    String outputTextValue = context.getLabelTag(currentColumn);
    // With prefix h, label id L, control id C and label text Name, the output is <h:outputLabel
    // styleClass="outputLabel" id="L" for="C"> NL TAB <h:outputText id="T"
    // value="Name"></h:outputText> NL </h:outputLabel>.
    stringBuffer.append(TEXT_1);
    stringBuffer.append(outputLabelPrefix);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(outputLabelId);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(outputLabelFor);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(outputLabelPrefix);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(outputTextId);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(outputTextValue);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(outputLabelPrefix);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(outputLabelPrefix);
    stringBuffer.append(TEXT_9);
    return stringBuffer.toString();
  }
}
