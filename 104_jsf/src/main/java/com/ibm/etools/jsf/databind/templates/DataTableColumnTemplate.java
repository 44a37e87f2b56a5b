/*
 * Builds the JSP text for one dataTable column. The output is a column tag carrying the HTML
 * taglib prefix and the model's tag attributes. Inside it comes a header facet with the core
 * prefix, wrapping an outputText that shows the column label. The model's column child tags are
 * appended last. No closing column tag is written. With prefixes h and f, the output starts
 * <h:column id="…" …> followed by <f:facet name="header"> on the next line.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class DataTableColumnTemplate implements IGenerationTemplate {
    /**
     * Instance field initializers run in declaration order, so NL must stay above the TEXT
     * constants that embed it. Otherwise they would concatenate "null".
     */
    protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
    protected final String TEXT_1 = "<";
    protected final String TEXT_2 = ":column id=\"";
    protected final String TEXT_3 = "\" ";
    protected final String TEXT_4 = ">" + NL + "<";
    protected final String TEXT_5 = ":facet name=\"header\">" + NL + "<";
    protected final String TEXT_6 = ":outputText styleClass=\"outputText\" value=\"";
    protected final String TEXT_7 = "\" id=\"";
    protected final String TEXT_8 = "\"></";
    protected final String TEXT_9 = ":outputText>" + NL + "</";
    protected final String TEXT_10 = ":facet>";
    protected final String TEXT_11 = NL;
    
    public String generate(Interface model) {
         StringBuffer stringBuffer = new StringBuffer();
    	 
    	
    	// Passing any other model type throws ClassCastException.
    	DataTableInterface dataTable = (DataTableInterface) model;
    	
  	// Each taglib URI selects a library, and "h" or "f" is passed as the default prefix.
  	String HCPrefix = dataTable.getTaglibPrefix("http://java.sun.com/jsf/html", "h");
      String FCPrefix = dataTable.getTaglibPrefix("http://java.sun.com/jsf/core", "f");
  	
  	// Ids are requested per tag name, so the column and its header outputText get separate ids.
  	String column_Id = dataTable.getId("http://java.sun.com/jsf/html", "column");
  	String outputText_Id = dataTable.getId("http://java.sun.com/jsf/html", "outputText");
    		
        stringBuffer.append(TEXT_1);
        stringBuffer.append(HCPrefix);
        stringBuffer.append(TEXT_2);
        stringBuffer.append(column_Id);
        stringBuffer.append(TEXT_3);
        stringBuffer.append(((SingleControlInterface)dataTable).getTagAttributes());
        stringBuffer.append(TEXT_4);
        stringBuffer.append(FCPrefix);
        stringBuffer.append(TEXT_5);
        stringBuffer.append(HCPrefix);
        stringBuffer.append(TEXT_6);
        stringBuffer.append(dataTable.getColumnLabel());
        stringBuffer.append(TEXT_7);
        stringBuffer.append(outputText_Id);
        stringBuffer.append(TEXT_8);
        stringBuffer.append(HCPrefix);
        stringBuffer.append(TEXT_9);
        stringBuffer.append(FCPrefix);
        stringBuffer.append(TEXT_10);
        stringBuffer.append(TEXT_11);
        stringBuffer.append(dataTable.getColumnChildTags());
        
        return stringBuffer.toString();
    }
}
