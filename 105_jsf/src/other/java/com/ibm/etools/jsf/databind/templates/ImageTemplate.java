/*
 * Renders an extended image tag for a bound control, taking id, value attribute, extra attributes
 * and child tags from the generator argument, which must implement SingleControlInterface and
 * JsfInterface. Between a fixed styleClass and the extra attributes it always writes the same
 * mimeType. A line break separates the opening tag from the children, and another follows the
 * closing tag.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class ImageTemplate implements IGenerationTemplate
{
    protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
    protected final String TEXT_1 = "<"; //$NON-NLS-1$
    protected final String TEXT_2 = ":graphicImageEx id=\""; //$NON-NLS-1$
    protected final String TEXT_3 = "\" "; //$NON-NLS-1$
    /**
     * mimeType is always image/gif, whatever the bound value.
     */
    protected final String TEXT_4 = " styleClass=\"graphicImageEx\" mimeType=\"image/gif\" "; //$NON-NLS-1$
    protected final String TEXT_5 = ">"; //$NON-NLS-1$
    protected final String TEXT_6 = NL;
    protected final String TEXT_7 = "</"; //$NON-NLS-1$
    protected final String TEXT_8 = ":graphicImageEx>"; //$NON-NLS-1$
    protected final String TEXT_9 = NL;

  public String generate(Interface argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
     
	    SingleControlInterface singleControlGenerator = (SingleControlInterface)argument;
	    // Prefix for the extended JSF HTML taglib with hx as second argument, used for both the
	    // opening and closing tags.
	    String taglibPrefix = ((JsfInterface)singleControlGenerator).getTaglibPrefix("http://www.ibm.com/jsf/html_extended", "hx");//$NON-NLS-1$//$NON-NLS-2$
	    String id = singleControlGenerator.getId();
	    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(taglibPrefix);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(id);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(singleControlGenerator.getValueAttribute());
    stringBuffer.append(TEXT_4);
    stringBuffer.append(singleControlGenerator.getTagAttributes());
    stringBuffer.append(TEXT_5);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(singleControlGenerator.getChildTags());
    stringBuffer.append(TEXT_7);
    stringBuffer.append(taglibPrefix);
    stringBuffer.append(TEXT_8);
    // Trailing line break, so markup appended after the image starts on its own line.
    stringBuffer.append(TEXT_9);
    return stringBuffer.toString();
  }
}
