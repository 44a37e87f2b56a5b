/*
 * Renders a JSF data table whose body is the generator's child tags followed by its generated
 * columns. The argument is cast to DataTableInterface, JsfInterface and SingleControlInterface, so
 * it must implement all three. Value attribute, var and extra attributes come from the generator,
 * with a fixed styleClass. The output ends with a line break after the closing tag.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class DataTableTemplate implements IGenerationTemplate
{
    protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
    protected final String TEXT_1 = "<"; //$NON-NLS-1$
    protected final String TEXT_2 = ":dataTable id=\""; //$NON-NLS-1$
    protected final String TEXT_3 = "\" "; //$NON-NLS-1$
    protected final String TEXT_4 = " var=\""; //$NON-NLS-1$
    protected final String TEXT_5 = "\" styleClass=\"dataTable\" "; //$NON-NLS-1$
    protected final String TEXT_6 = ">"; //$NON-NLS-1$
    protected final String TEXT_7 = NL;
    protected final String TEXT_8 = "</"; //$NON-NLS-1$
    protected final String TEXT_9 = ":dataTable>"; //$NON-NLS-1$
    protected final String TEXT_10 = NL;

  public String generate(Interface argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
     	 	
	 	DataTableInterface tableGenerator = (DataTableInterface)argument;
	    
	    // prefix of the JSF HTML taglib
	    String taglibPrefix = ((JsfInterface)tableGenerator).getTaglibPrefix("http://java.sun.com/jsf/html", "h");//$NON-NLS-1$//$NON-NLS-2$
	    // Unlike the single-control templates, the id is requested through getId with the core
	    // taglib and dataTable, so it is derived from the tag type instead of the control's own
	    // id.
	    String id = ((JsfInterface)tableGenerator).getId("http://java.sun.com/jsf/html", "dataTable");//$NON-NLS-1$//$NON-NLS-2$
	    	    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(taglibPrefix);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(id);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(((SingleControlInterface)tableGenerator).getValueAttribute());
    stringBuffer.append(TEXT_4);
    stringBuffer.append(tableGenerator.getVar());
    stringBuffer.append(TEXT_5);
    stringBuffer.append(((SingleControlInterface)tableGenerator).getTagAttributes());
    stringBuffer.append(TEXT_6);
    stringBuffer.append(TEXT_7);
    // Child tags are written before generateColumns output, so any facets or nested tags they
    // contain precede the columns inside the table.
    stringBuffer.append(((SingleControlInterface)tableGenerator).getChildTags());
    stringBuffer.append(tableGenerator.generateColumns());
    stringBuffer.append(TEXT_8);
    stringBuffer.append(taglibPrefix);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(TEXT_10);
    return stringBuffer.toString();
  }
}
