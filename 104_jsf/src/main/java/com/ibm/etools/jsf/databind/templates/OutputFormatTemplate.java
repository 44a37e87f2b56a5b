/*
 * Emits one outputFormat element bound to a single control. generate registers the HTML tag URI
 * and the tag name with the SingleControlGenerator and then asks it for the prefix, the id and the
 * value fragment. Its body is only a line break.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.jsf.databind.generator.SingleControlGenerator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class OutputFormatTemplate implements IGenerationTemplate
{

  /**
   * Handed from create to the NL initializer and cleared afterwards.
   */
  protected static String nl;
  /**
   * Synchronized because the separator passes through a shared static field.
   */
  public static synchronized OutputFormatTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    OutputFormatTemplate result = new OutputFormatTemplate();
    nl = null;
    return result;
  }

  protected final String NL = nl == null ? (FilesPreferenceUtil.getEndOfLineCodeForJSP()) : nl;
  protected final String TEXT_1 = "<";
  protected final String TEXT_2 = ":outputFormat id=\"";
  protected final String TEXT_3 = "\"";
  protected final String TEXT_4 = " styleClass=\"outputFormat\">" + NL + "</";
  protected final String TEXT_5 = ":outputFormat>";

  public OutputFormatTemplate()
  {
  }

  public String generate(Interface ctxt)
  {
    StringBuffer stringBuffer = new StringBuffer();
	SingleControlGenerator context = (SingleControlGenerator)ctxt;
    // These are set before the no-argument getId() call below.
    context.setTaglibUri("http://java.sun.com/jsf/html");
    context.setTagName("outputFormat");
    String singleColumnPrefix = context.getTaglibPrefix("http://java.sun.com/jsf/html", "h");
    String singleColumnId = context.getId();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(singleColumnPrefix);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(singleColumnId);
    stringBuffer.append(TEXT_3);
    // No space is added before this fragment, so it must be empty or start with one. With prefix h
    // and id f1 the output reads <h:outputFormat id="f1" followed by this fragment, then
    // styleClass="outputFormat"> NL </h:outputFormat>.
    stringBuffer.append(context.getValueAttribute());
    stringBuffer.append(TEXT_4);
    stringBuffer.append(singleColumnPrefix);
    stringBuffer.append(TEXT_5);
    return stringBuffer.toString();
  }
}
