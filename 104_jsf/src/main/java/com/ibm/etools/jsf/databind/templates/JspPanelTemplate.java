/*
 * Wraps the control markup returned by a NoFormattingGenerator in a single jspPanel element from
 * the extended HTML tag library. The output is the open tag, a line break and a tab, the controls,
 * a line break, and the close tag.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.jsf.databind.generator.NoFormattingGenerator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class JspPanelTemplate implements IGenerationTemplate
{

  /**
   * Set only while create builds an instance, so that NL picks up the given separator.
   */
  protected static String nl;
  /**
   * Synchronized because the hand-off uses a shared static field.
   */
  public static synchronized JspPanelTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    JspPanelTemplate result = new JspPanelTemplate();
    nl = null;
    return result;
  }

  protected final String NL = nl == null ? (FilesPreferenceUtil.getEndOfLineCodeForJSP()) : nl;
  protected final String TEXT_1 = "<";
  protected final String TEXT_2 = ":jspPanel id=\"";
  /**
   * The tab indents only the first line of the generated controls. Later lines keep whatever
   * indentation generateControls returns.
   */
  protected final String TEXT_3 = "\">" + NL + "	";
  protected final String TEXT_4 = NL + "</";
  protected final String TEXT_5 = ":jspPanel>";

  public JspPanelTemplate()
  {
  }

  public String generate(Interface ctxt)
  {
    StringBuffer stringBuffer = new StringBuffer();
	NoFormattingGenerator context = (NoFormattingGenerator)ctxt;
    String jspPanelExPrefix = context.getTaglibPrefix("http://www.ibm.com/jsf/html_extended", "hx");
    String jspPanelExId = context.getId("http://www.ibm.com/jsf/html_extended","jspPanel");
    // With prefix hx and id p1 the result is <hx:jspPanel id="p1"> NL TAB controls NL
    // </hx:jspPanel>.
    stringBuffer.append(TEXT_1);
    stringBuffer.append(jspPanelExPrefix);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(jspPanelExId);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(context.generateControls());
    stringBuffer.append(TEXT_4);
    stringBuffer.append(jspPanelExPrefix);
    stringBuffer.append(TEXT_5);
    return stringBuffer.toString();
  }
}
