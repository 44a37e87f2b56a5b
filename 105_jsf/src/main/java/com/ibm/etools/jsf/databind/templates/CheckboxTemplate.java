/*
 * Renders one boolean checkbox tag for a bound control by concatenating fixed text pieces with
 * values pulled from the generator argument. The argument has to implement both
 * SingleControlInterface and JsfInterface, otherwise the casts throw ClassCastException. The
 * opening tag carries id, the value attribute, a fixed styleClass, the required attribute and any
 * extra attributes. A line break follows, then the converter, validator and child tags, then the
 * closing tag.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class CheckboxTemplate implements IGenerationTemplate
{
    /**
     * Line ending read from the JSP file preferences once, when this template object is created;
     * TEXT_7 reuses it.
     */
    protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
    protected final String TEXT_1 = "<"; //$NON-NLS-1$
    protected final String TEXT_2 = ":selectBooleanCheckbox id=\""; //$NON-NLS-1$
    protected final String TEXT_3 = "\" "; //$NON-NLS-1$
    protected final String TEXT_4 = " styleClass=\"selectBooleanCheckbox\" "; //$NON-NLS-1$
    protected final String TEXT_5 = " "; //$NON-NLS-1$
    protected final String TEXT_6 = ">"; //$NON-NLS-1$
    protected final String TEXT_7 = NL;
    protected final String TEXT_8 = "</"; //$NON-NLS-1$
    protected final String TEXT_9 = ":selectBooleanCheckbox>"; //$NON-NLS-1$

  public String generate(Interface argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
     
	    SingleControlInterface singleControlGenerator = (SingleControlInterface)argument;
	    // Prefix is looked up for the core JSF HTML taglib with h as second argument; the same
	    // prefix opens and closes the tag, so with prefix h and id c1 the output starts with an
	    // h:selectBooleanCheckbox tag whose id is c1.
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
