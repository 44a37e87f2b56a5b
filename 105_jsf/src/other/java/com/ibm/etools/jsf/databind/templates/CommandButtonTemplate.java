/*
 * Renders one extended command button tag from an action generator passed as argument, which must
 * implement ActionInterface and JsfInterface or the casts throw. Type and label are written inside
 * quoted attributes, and the action attribute and extra attributes follow as raw text. After a
 * line break come the child tags and then the closing tag. Unlike the input-control templates, no
 * converter or validator tags are written.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class CommandButtonTemplate implements IGenerationTemplate
{
    protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
    protected final String TEXT_1 = "<"; //$NON-NLS-1$
    protected final String TEXT_2 = ":commandExButton id=\""; //$NON-NLS-1$
    /**
     * With type submit and label Delete, TEXT_3 to TEXT_5 give type="submit" value="Delete"
     * followed by a space, so getButtonActionAttribute must return complete attribute text of its
     * own.
     */
    protected final String TEXT_3 = "\" styleClass=\"commandExButton\" type=\""; //$NON-NLS-1$
    protected final String TEXT_4 = "\" value=\""; //$NON-NLS-1$
    protected final String TEXT_5 = "\" "; //$NON-NLS-1$
    protected final String TEXT_6 = " "; //$NON-NLS-1$
    protected final String TEXT_7 = ">"; //$NON-NLS-1$
    protected final String TEXT_8 = NL;
    protected final String TEXT_9 = "</"; //$NON-NLS-1$
    protected final String TEXT_10 = ":commandExButton>"; //$NON-NLS-1$

  public String generate(Interface argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
     

	    ActionInterface commandButtonGenerator = (ActionInterface)argument;
	 
	    // prefix of the extended JSF HTML taglib
	    String taglibPrefix = ((JsfInterface)commandButtonGenerator).getTaglibPrefix("http://www.ibm.com/jsf/html_extended", "hx");//$NON-NLS-1$//$NON-NLS-2$
	    String buttonId = commandButtonGenerator.getButtonId();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(taglibPrefix);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(buttonId);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(commandButtonGenerator.getButtonType());
    stringBuffer.append(TEXT_4);
    stringBuffer.append(commandButtonGenerator.getButtonLabel());
    stringBuffer.append(TEXT_5);
    stringBuffer.append(commandButtonGenerator.getButtonActionAttribute());
    stringBuffer.append(TEXT_6);
    stringBuffer.append(commandButtonGenerator.getTagAttributes());
    stringBuffer.append(TEXT_7);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(commandButtonGenerator.getChildTags());
    stringBuffer.append(TEXT_9);
    stringBuffer.append(taglibPrefix);
    stringBuffer.append(TEXT_10);
    return stringBuffer.toString();
  }
}
