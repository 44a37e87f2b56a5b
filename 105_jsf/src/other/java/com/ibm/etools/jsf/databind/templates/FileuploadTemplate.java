/*
 * Renders an extended file upload tag bound to a control, followed by two fixed fileProp children
 * named filename and contenttype. The argument must implement SingleControlInterface and
 * JsfInterface. The opening tag carries id, value attribute, a fixed styleClass and extra
 * attributes, with no required attribute. A line break and the child tags follow, then the two
 * fileProp elements and the closing tag. The taglib prefix is written six times in all.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class FileuploadTemplate implements IGenerationTemplate
{
    protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
    protected final String TEXT_1 = "<"; //$NON-NLS-1$
    protected final String TEXT_2 = ":fileupload id=\""; //$NON-NLS-1$
    protected final String TEXT_3 = "\" "; //$NON-NLS-1$
    protected final String TEXT_4 = " styleClass=\"fileupload\" "; //$NON-NLS-1$
    protected final String TEXT_5 = ">"; //$NON-NLS-1$
    protected final String TEXT_6 = NL;
    protected final String TEXT_7 = "<"; //$NON-NLS-1$
    protected final String TEXT_8 = ":fileProp name=\"filename\"></"; //$NON-NLS-1$
    /**
     * TEXT_9 closes the filename property and opens the next tag on a new line; with prefix hx the
     * tail reads hx:fileProp filename, a line break, hx:fileProp contenttype, then the
     * hx:fileupload close.
     */
    protected final String TEXT_9 = ":fileProp>"
                                    + NL + "<"; //$NON-NLS-1$
    protected final String TEXT_10 = ":fileProp name=\"contenttype\"></"; //$NON-NLS-1$
    protected final String TEXT_11 = ":fileProp></"; //$NON-NLS-1$
    protected final String TEXT_12 = ":fileupload>"; //$NON-NLS-1$

  public String generate(Interface argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
     
	    SingleControlInterface singleControlGenerator = (SingleControlInterface)argument;
    
	    // prefix of the extended JSF HTML taglib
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
    stringBuffer.append(taglibPrefix);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(taglibPrefix);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(taglibPrefix);
    stringBuffer.append(TEXT_11);
    // No line break is written between the contenttype property and the closing fileupload tag.
    stringBuffer.append(taglibPrefix);
    stringBuffer.append(TEXT_12);
    return stringBuffer.toString();
  }
}
