/*
 * Renders one single-select menu tag for a bound control, pulling every variable part from the
 * generator argument, which must implement SingleControlInterface and JsfInterface or the casts
 * fail. The opening tag holds id, value attribute, a fixed styleClass, the required attribute and
 * extra attributes. After a line break come the converter, validator and child tags, then the
 * closing tag with no trailing line break.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class ComboboxTemplate implements IGenerationTemplate
{
    /**
     * Fixed per instance at construction from the JSP line-ending preference.
     */
    protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
    protected final String TEXT_1 = "<"; //$NON-NLS-1$
    protected final String TEXT_2 = ":selectOneMenu id=\""; //$NON-NLS-1$
    protected final String TEXT_3 = "\" "; //$NON-NLS-1$
    protected final String TEXT_4 = " styleClass=\"selectOneMenu\" "; //$NON-NLS-1$
    protected final String TEXT_5 = " "; //$NON-NLS-1$
    protected final String TEXT_6 = ">"; //$NON-NLS-1$
    protected final String TEXT_7 = NL;
    protected final String TEXT_8 = "</"; //$NON-NLS-1$
    protected final String TEXT_9 = ":selectOneMenu>"; //$NON-NLS-1$

  public String generate(Interface argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
     
	    SingleControlInterface singleControlGenerator = (SingleControlInterface)argument;
	    // Uses the core JSF HTML taglib with h as second argument; the prefix is reused for the
	    // closing tag so both ends match.
	    String taglibPrefix = ((JsfInterface)singleControlGenerator).getTaglibPrefix("http://java.sun.com/jsf/html", "h");//$NON-NLS-1$//$NON-NLS-2$
	    String id = singleControlGenerator.getId();

    stringBuffer.append(TEXT_1);
    stringBuffer.append(taglibPrefix);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(id);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(singleControlGenerator.getValueAttribute());
    stringBuffer.append(TEXT_4);
    stringBuffer.append(singleControlGenerator.getRequiredAttribute());
    stringBuffer.append(TEXT_5);
    stringBuffer.append(singleControlGenerator.getTagAttributes());
    stringBuffer.append(TEXT_6);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(singleControlGenerator.getConverterTag());
    stringBuffer.append(singleControlGenerator.getValidatorTags());
    stringBuffer.append(singleControlGenerator.getChildTags());
    stringBuffer.append(TEXT_8);
    stringBuffer.append(taglibPrefix);
    stringBuffer.append(TEXT_9);
    return stringBuffer.toString();
  }
}
