/*
 * Emits an extended-library outputLinkEx whose body is an outputText carrying the link label. The
 * SingleControlGenerator supplies the prefixes for both tag libraries, an id for each tag, the
 * value fragment and the label. Ids come from the two-argument getId, so no tag URI or name is
 * registered first.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.jsf.databind.generator.SingleControlGenerator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class OutputLinkTemplate implements IGenerationTemplate
{

  /**
   * Carries the separator from create into the NL initializer and is cleared afterwards.
   */
  protected static String nl;
  /**
   * Synchronized because the hand-off goes through a shared static field.
   */
  public static synchronized OutputLinkTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    OutputLinkTemplate result = new OutputLinkTemplate();
    nl = null;
    return result;
  }

  protected final String NL = nl == null ? (FilesPreferenceUtil.getEndOfLineCodeForJSP()) : nl;
  protected final String TEXT_1 = "<";
  protected final String TEXT_2 = ":outputLinkEx id=\"";
  protected final String TEXT_3 = "\"";
  protected final String TEXT_4 = " styleClass=\"outputLinkEx\">" + NL + "<";
  protected final String TEXT_5 = ":outputText styleClass=\"outputText\" value=\"";
  protected final String TEXT_6 = "\" id=\"";
  protected final String TEXT_7 = "\"></";
  protected final String TEXT_8 = ":outputText>" + NL + "</";
  protected final String TEXT_9 = ":outputLinkEx>";

  public OutputLinkTemplate()
  {
  }

  public String generate(Interface ctxt)
  {
    StringBuffer stringBuffer = new StringBuffer();
	SingleControlGenerator context = (SingleControlGenerator)ctxt;
    // Two prefixes are needed because the link and the text come from different tag libraries.
    // Each close tag reuses the prefix of its own open tag.
    String outputLinkExPrefix = context.getTaglibPrefix("http://www.ibm.com/jsf/html_extended", "hx");
    String outputTextPrefix = context.getTaglibPrefix("http://java.sun.com/jsf/html", "h");
    String outputLinkExId = context.getId("http://www.ibm.com/jsf/html_extended","outputLinkEx");
    String outputTextId = context.getId("http://java.sun.com/jsf/html","outputText");
    stringBuffer.append(TEXT_1);
    stringBuffer.append(outputLinkExPrefix);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(outputLinkExId);
    stringBuffer.append(TEXT_3);
    // Appended directly after the id's closing quote, so the fragment must be empty or begin with
    // a space.
    stringBuffer.append(context.getValueAttribute());
    stringBuffer.append(TEXT_4);
    // With prefixes hx and h the output reads <hx:outputLinkEx id="..." fragment
    // styleClass="outputLinkEx"> NL <h:outputText styleClass="outputText" value="label"
    // id="..."></h:outputText> NL </hx:outputLinkEx>.
    stringBuffer.append(outputTextPrefix);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(context.getOutputLinkLabel());
    stringBuffer.append(TEXT_6);
    stringBuffer.append(outputTextId);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(outputTextPrefix);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(outputLinkExPrefix);
    stringBuffer.append(TEXT_9);
    return stringBuffer.toString();
  }
}
