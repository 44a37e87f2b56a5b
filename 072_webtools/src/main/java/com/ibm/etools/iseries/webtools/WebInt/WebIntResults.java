/*
 * Builds the complete JSP source of one results page as a single string, driven by the wizard's
 * region data. The constructor resolves which generated output page this instance renders, and
 * generate then writes the page head, a POST form with one table row per selected output field,
 * submit and reset buttons and, when configured, a message area. Each user-visible text that
 * becomes a resource key is also registered with the region's PropertyResourceHandler, so calling
 * generate fills that handler as a side effect. Input tag types and data lengths come from each
 * field's input type, data type and, where present, its PCML length and precision attributes.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.pcmlmodel.PcmlElement;
import com.ibm.etools.iseries.webtools.WebInt.WebComponent.LabelWebUI;
import com.ibm.etools.iseries.webtools.WebInt.WebComponent.PushButtonWebUI;
import com.ibm.etools.iseries.webtools.javabean.WTFormVisualPageData;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;
import com.ibm.ps.iwcl.tags.core.form.WCheckBoxTag;
import com.ibm.ps.iwcl.tags.core.form.WComboBoxTag;
import com.ibm.ps.iwcl.tags.core.form.WRadioButtonGroupTag;
import com.ibm.ps.iwcl.tags.core.form.WSelectionBoxTag;
import com.ibm.ps.iwcl.tags.core.form.WTextAreaTag;
import com.ibm.ps.iwcl.tags.core.form.WTextEntryTag;
import com.ibm.ps.iwcl.tags.core.markup.WLabelTag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Renders a results page as an IWebRegionTemplate; each instance is bound to one page index at
 * construction, so a separate instance is needed for each output page.
 */
public class WebIntResults implements IWebRegionTemplate {
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2004, 2007  All Rights Reserved.";
	/**
	 * Fixed JSP and HTML fragments that generate appends verbatim between computed values.
	 */
	protected final String TEXT_1 = "\r\n";
	/**
	 * Tag library declarations with URI-based Struts bean and html libraries, chosen when the
	 * project passes the Struts facet version check; the struts102 variant declares the same
	 * prefixes through TLD files under WEB-INF.
	 */
	protected final String TEXT_1a = "\r\n<%@ taglib prefix=\"iwcl\" uri=\"/WEB-INF/IWCLTagLib.tld\"  %>\r\n<%@ taglib uri=\"http://jakarta.apache.org/struts/tags-bean\" prefix=\"bean\" %>\r\n<%@ taglib uri=\"http://jakarta.apache.org/struts/tags-html\" prefix=\"html\" %>";
	protected final String TEXT_1a_struts102 = "\r\n<%@ taglib prefix=\"iwcl\" uri=\"/WEB-INF/IWCLTagLib.tld\"  %>\r\n<%@ taglib uri=\"/WEB-INF/struts-bean.tld\" prefix=\"bean\" %>\r\n<%@ taglib uri=\"/WEB-INF/struts-html.tld\" prefix=\"html\" %>";

	protected final String TEXT_2 = "\r\n<%@ page errorPage=\"";
	protected final String TEXT_3 = "\"%>\r\n";
	protected final String TEXT_4a = "\r\n<HTML>\r\n"; 
	protected final String TEXT_5 = "    <TITLE>\r\n";
	protected final String TEXT_5a = "    </TITLE>\r\n";
	protected final String TEXT_6 = "\r\n      <LINK href=\"";
	protected final String TEXT_7 = "\" rel=\"stylesheet\" type=\"text/css\">\r\n   </HEAD>";
	protected final String TEXT_7a = "\r\n   <BODY>";
	protected final String TEXT_8 = "\r\n   </HEAD>";
	protected final String TEXT_8a = "\r\n   <BODY BGCOLOR=\"#";
	protected final String TEXT_8b = "\r\n   </HEAD>\r\n   <BODY";
	protected final String TEXT_9 = "\">";
	protected final String TEXT_10 = "\r\n   <SCRIPT>\r\n   function submitForm(dest){\r\n      document.myForm.action = dest\r\n      document.myForm.submit()\r\n   }\r\n   </SCRIPT>\r\n\r\n   <jsp:useBean id=\"";
	protected final String TEXT_11 = "Bean\" scope=\"";
	protected final String TEXT_12 = "\" class=\"";
	protected final String TEXT_13 = "\" type=\"";
	protected final String TEXT_14 = "\r\n   <CENTER>\r\n      <H1>";
	protected final String TEXT_15 = "\r\n         <FONT COLOR=\"#";
	protected final String TEXT_16 = "\">";
	protected final String TEXT_17 = "\r\n            ";
	protected final String TEXT_18 = "\r\n         </FONT>";
	protected final String TEXT_19 = "\r\n      </H1>\r\n   </CENTER>\r\n   <FORM name=\"myForm\" method=\"POST\" onsubmit=\"return isSubmitOK();\">\r\n      <TABLE border=\"0\">";
	protected final String TEXT_20 = " \r\n         <TR>\r\n            <TD>";
	protected final String TEXT_21 = "<FONT COLOR=\"#";
	protected final String TEXT_22 = "\">";
	protected final String TEXT_23 = "\r\n               ";
	protected final String TEXT_24 = ": ";
	protected final String TEXT_25 = "</FONT>";
	protected final String TEXT_26 = "\r\n            </TD>\r\n            <TD>";
	protected final String TEXT_27 = "\r\n               ";
	protected final String TEXT_28 = "\r\n               <SELECT NAME=\"";
	protected final String TEXT_29 = "\">\r\n                  <OPTION VALUE='";
	protected final String TEXT_30 = "' SELECTED>";	
	protected final String TEXT_31 = "</OPTION>\r\n               </SELECT>";
	protected final String TEXT_32 = "\r\n               <TEXTAREA NAME=\"";
	protected final String TEXT_33 = "\" COLS=\"";
	protected final String TEXT_34 = "\">";
	protected final String TEXT_35 = "\r\n               ";
	protected final String TEXT_36 = " \r\n               </TEXTAREA>  ";
	protected final String TEXT_37 = "\r\n               <INPUT NAME=\"";
	protected final String TEXT_38 = "\" TYPE=\"";
	protected final String TEXT_39 = "\" SIZE=\"";
	protected final String TEXT_40 = "\" MAXLENGTH=\"";
	protected final String TEXT_41 = "\" VALUE='";
	protected final String TEXT_42 = "'>";
	protected final String TEXT_43 = " \r\n            </TD>\r\n         </TR>";
	protected final String TEXT_44 = "\r\n      </TABLE >\r\n";
	protected final String TEXT_45 = "\r\n";
	
	/**
	 * Position of this page in the region's generated output page list; 0 selects the main output
	 * parameters, any other value selects getOtherOutputParmsData(index).
	 */
	private int index;

	public WebIntResults(String pageName, IWTRegionData data){	
		// The index is computed once here; generate uses it without rechecking, so later changes
		// to the page list are not seen by this instance.
		index = getPageIdx(pageName, data);
	}
		
	public String generate(IWTRegionData data) {
		StringBuffer sb = new StringBuffer();
		String propKey = null;
		String propVal = null;
		// The region data must be a WTWebIntRegionData; any other implementation fails here with
		// ClassCastException.
		WTWebIntRegionData regionData = (WTWebIntRegionData)data;
		PropertyResourceHandler prh = regionData.getPropertyResourceHandler();
		regionData.getJBInputData();
		
		// The results data supplies the title, colors, CSS flag and stylesheet used for the page.
		WTFormVisualPageData resultsData = regionData.getJBResultsData();
		
		WTWebIntRegionData wdata = (WTWebIntRegionData)data;
		
		sb.append(TEXT_1);
		sb.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">");

		String contentTypeVal = NLHelper.getContentTypeAttributeVal();
		// When NLHelper returns an empty content type, both attributes become empty strings, so
		// the META tag and the page directive are written without content or contentType
		// attributes.
		String contentTypeAtt = (contentTypeVal.length() != 0) ? "contentType=\"" + contentTypeVal + "\"" : "";
		String contentAtt = (contentTypeVal.length() != 0) ? "content=\"" + contentTypeVal + "\"" : "";
		sb.append(TEXT_4a); 
	  	String pageName = "";
	  	String pageNameFull = "";
	  	
	  	// The list must hold an entry at index; getPageIdx returns 0 even for an empty list, so an
	  	// empty list makes get throw IndexOutOfBoundsException here.
	  	ArrayList pageNames = wdata.getGenOutputPageNames();
	  	// The stripped pageName prefixes every resource key, while pageNameFull, the list entry as
	  	// stored, is what message control entries are matched against near the end.
	  	pageName = WebIntUtils.stripLeadingSlashAndExt((String)pageNames.get(index));
	  	pageNameFull = (String)pageNames.get(index);
	  	
		sb.append("<HEAD>\r\n");
        sb.append("\r\n<META http-equiv=\"Content-Type\" " + contentAtt + ">");
		sb.append("\r\n<%@ page language=\"java\" " + contentTypeAtt + " %>");
		// Struts facet defined: use the URI based tag libraries
		if (WebIntUtils.isStrutsFacetVersionDefinedOnProject((wdata.getProject()), 1))
		{
			sb.append(TEXT_1a);
		}
		else
		{
			sb.append(TEXT_1a_struts102);
		}
		
		// Script URLs are built from the project context root, so a root "shop" yields
		// "/shop/wdt400br.js" and "/shop/messages.js".
		sb.append("\r\n<SCRIPT language=\"javascript\" src=\"/" + ((WTWebIntRegionData)data).getProjectContextRoot() + "/wdt400br.js\"></SCRIPT>");
		sb.append("\r\n<SCRIPT language=\"javascript\" src=\"/" + ((WTWebIntRegionData)data).getProjectContextRoot() + "/messages.js\"></SCRIPT>\r\n\r\n");
		
        // The errorPage directive is written only when the region is flagged as having an error
        // page; otherwise the JSP has no errorPage attribute.
        if(regionData.isHaveErrorPage()){
			sb.append(TEXT_2);
			sb.append(regionData.getErrorPage());
			sb.append(TEXT_3);           	
        }

	    sb.append("<LINK href=\"/" + ((WTWebIntRegionData)data).getProjectContextRoot()   + "/theme/iSeriesWebComponents/iSeriesWebComponents.css\" rel=\"stylesheet\" type=\"text/css\">\r\n");

    	sb.append(TEXT_5);


    	// The TITLE uses a bean:message lookup instead of literal text; the key is pageName plus
    	// ".title", and the page title is registered with the property handler under that key so
    	// the lookup can resolve.
    	sb.append("        <bean:message key=\"");
		propKey = pageName + ".title";
		propVal = resultsData.getPageTitle();
		prh.addKeyValue(propKey, propVal);
		
		sb.append(propKey);
		sb.append("\"/>\r\n");
		
		sb.append(TEXT_5a);
		// With CSS, the stylesheet link closes HEAD and BODY gets no color; without CSS, BODY gets
		// a background color computed from the RGB setting with "ffffff" passed as the default. In
		// both branches iwcl:Foundation opens between HEAD and BODY, matching the closing order at
		// the end of the page.
		if (resultsData.isUseCSS()){
			sb.append(TEXT_6);
			sb.append(resultsData.getStyleSheet());
			sb.append(TEXT_7);
			sb.append("\r\n <iwcl:Foundation>");
            sb.append(TEXT_7a);
		}
		else{
            sb.append(TEXT_8);
			sb.append("\r\n <iwcl:Foundation>");
            sb.append(TEXT_8a);
			sb.append(WebIntUtils.getHexStringFromRGB(resultsData.getBackgroundColor(),"ffffff"));
			sb.append(TEXT_9);
		}
		// The charset is stored in the session attribute _witEnc when the generated JSP runs, not
		// when this text is built.
		sb.append("\r\n   <% session.setAttribute(\"_witEnc\",\"").append(NLHelper.getCharset()).append("\"); %>");
		sb.append(TEXT_14);
			// The empty CSS branches leave the title uncolored; the FONT opened here is closed
			// only by the matching non-CSS branch after the title, so both conditions must stay
			// identical.
			if (resultsData.isUseCSS()){
				;
			}
			else{
				sb.append(TEXT_15);
				sb.append(WebIntUtils.getHexStringFromRGB(resultsData.getTitleForegroundColor(),"000000"));
				sb.append(TEXT_16);
				}            
		sb.append(TEXT_17);
		// The H1 shows the literal page title, unlike the TITLE element, which goes through the
		// resource key.
		sb.append(resultsData.getPageTitle());
		if (resultsData.isUseCSS()){
				;
			}
			else{
				sb.append(TEXT_18);
            }
		sb.append(TEXT_19);
            // One table row per selected output field
            Iterator elements = null;
            // Index 0 reads the main output parameters; any other index reads that page's
            // additional output parameter set. Fields that are not selected produce no row.
            if (index == 0)
            	elements = wdata.getOutputParmsData().getParms();
            else
            	elements = wdata.getOtherOutputParmsData(index).getParms();
            
            while(elements.hasNext()){
            	// Each selected field is later cast to WTParm, so selected elements must be WTParm
            	// instances.
            	WTPageFieldData field = (WTPageFieldData)elements.next();
                if (field.isSelected()){
                	sb.append(TEXT_20);
                	// Label key example: pageName "results" and label "Total due" give key
                	// "results.label_Total_due" with value "Total due:"; only spaces are replaced.
                	// The label text is the key prefixed with "%".
                	LabelWebUI lwac = new LabelWebUI();
            		propVal = "label_" + field.getLabel();
					propKey = pageName + "." + propVal.replace(' ', '_');
					propVal = field.getLabel() + ":";
					prh.addKeyValue(propKey, propVal);
                	lwac.setName("label_" + field.getComponentName());
                	lwac.setText("%" + propKey);
                	sb.append(lwac.genTags());
                    sb.append(TEXT_26);
					sb.append("\r\n");
                    // The id starts as the component name and is replaced by the bean property id,
                    // else by the bean method result id; a PCML parameter keeps the component
                    // name.
                    String id = field.getComponentName();
                    if ((((WTParm)field).getJBProperty()) != null) {
                    	id = (((WTParm)field).getJBProperty()).getId();
                    }
					else if ((((WTParm)field).getJBMethodRes()) != null) {
                    	id = (((WTParm)field).getJBMethodRes()).getId();
                    }
					else if (((WTParm)field).getWebIntPCMLParam() != null)
					{
						id = ((WTParm)field).getComponentName();
					}
                    // Dots become underscores before validation, so id "order.total" is passed as
                    // "order_total". Only text-entry and label tags use this cleaned name; text
                    // areas, check boxes, radio groups and lists use id unchanged.
                    String strFormFieldName = WebIntUtils.genValidFieldName(id.replace('.', '_'));

                    // TEXT, PASSWORD and HIDDEN share one text-entry tag, differing only in the
                    // type attribute and in whether a data type is set.
                    if ((field.getInputType().compareTo(WTPageFieldData.TEXT) == 0) ||
                    	(field.getInputType().compareTo(WTPageFieldData.PASSWORD) == 0) ||
                    	(field.getInputType().compareTo(WTPageFieldData.HIDDEN) == 0)){
                    	WTextEntryTag wac = new WTextEntryTag();
						wac.setName(strFormFieldName);
						// A positive field size sets both display size and data length; otherwise
						// the parameter's default data length is used for both. The data-type
						// branches below may then overwrite the data length.
						int iSize = field.getSize();
						if (iSize > 0)
						{
							String strSize = Integer.toString(iSize);
							wac.setSize(strSize);
							wac.setDataLength(strSize);
						}
						else
						{
							String strDefaultSize = Integer.toString(((WTParm)field).getDefaultDataLength());
							wac.setSize(strDefaultSize);
							wac.setDataLength(strDefaultSize);						
						}
						
						if (field.getInputType().compareTo(WTPageFieldData.PASSWORD) == 0){
                    		wac.setType("password");
                    	}
                    	else if (field.getInputType().compareTo(WTPageFieldData.HIDDEN) == 0){
                    		wac.setType("hidden");
                    	}
                    	else{
                    		wac.setType("text");
                    	}
						// Password fields skip data type setup, so they keep the size-based data
						// length and get no data type.
						if (field.getInputType().compareTo(WTPageFieldData.PASSWORD) != 0){					
							String strDT = field.getDataType();
							
							// For int the length starts at 40; if the chain to the PCML element
							// hits a null, the NullPointerException is logged under IWTL0006 and
							// 40 is kept. A non-numeric length attribute throws
							// NumberFormatException, which is not caught. The result goes through
							// WebIntInputForm.calMaxLenForInt to give the data length.
							if ((field.getDataType().compareTo("int")) == 0)
							{
								wac.setDataType("numeric");
								int len = 40;
								try
								{
									PcmlElement pcmlParam =((WTParm)field).getWebIntPCMLParam().getPCMLParam();
									if (pcmlParam != null)
									{
										len = Integer.parseInt( ( (PcmlElement) ( pcmlParam ) ).getElementAttribute( "length" ) );
									}									
								}
								catch (NullPointerException ex)
								{
									WebIntPlugin.logExceptionError("IWTL0006", ex);
								}
								len = WebIntInputForm.calMaxLenForInt(len);
								String strLen = Integer.toString(len);
								wac.setDataLength(strLen);
							}
							else if (((field.getDataType().compareTo("zoned"))== 0) ||((field.getDataType().compareTo("packed"))== 0) ||
											((field.getDataType().compareTo("int"))== 0))
							{
								// Zoned and packed decimals take length and precision from the PCML
								wac.setDataType("numeric");
								// Both length and precision attributes must be present and
								// numeric; a missing PCML parameter or attribute throws here
								// instead of falling back. For length 7 and precision 2 the tag
								// gets data length 7 and 2 decimal places.
								int len = Integer.parseInt(((WTParm)field).getWebIntPCMLParam().getPCMLParam().getElementAttribute("length"));
								int dec = Integer.parseInt(((WTParm)field).getWebIntPCMLParam().getPCMLParam().getElementAttribute("precision"));
								wac.setDecimalPlaces(Integer.toString(dec));
								String strLen = Integer.toString(len);
								wac.setDataLength(strLen);
							}
						    // this is a float with PCML, with the type rewritten as FLOAT
							else if (((WTParm)field).getDataType().compareTo("float")== 0)
							{
 								// With a PCML parameter, length is 4 when the PCML element is
 								// absent, else its length attribute; length 4 gives data length
 								// 16, 8 gives 24, both as character data, and any other length
 								// keeps the size-based data length set above. Without a PCML
 								// parameter the field is numeric with data length 21 (11 + 10) and
 								// 10 decimal places.
 								int len = 40;
 								wac.setDataType("character");
 								WebIntPCMLParam wtPCMLParam = ((WTParm)field).getWebIntPCMLParam();
 								if (wtPCMLParam != null)
 								{
  									PcmlElement pcmlParam = wtPCMLParam.getPCMLParam();
 									len = 4;
  									if (pcmlParam != null)
 									{
 										len = Integer.parseInt(pcmlParam.getElementAttribute( "length" ) );
 									}	
  									if (len == 4)
  									{
 										wac.setDataLength("16");
 									}
  									else if (len == 8)
 									{
 										wac.setDataLength("24");
 									}
 								}
								else
								{
									wac.setDataType("numeric");
									wac.setDataLength(
											Integer.toString(Integer.parseInt("11")+Integer.parseInt("10")));
									wac.setDecimalPlaces("10");
								}

							}
							else if ((strDT.compareTo("short") == 0 ) || 
								    (strDT.compareTo("long") == 0 ) || 
									(strDT.compareTo("double") == 0 ) ||
									(strDT.compareTo("byte") == 0 ) ||
									(strDT.compareTo("int") == 0 ) ||
									(strDT.compareTo("boolean") == 0 ) ||
									(strDT.compareTo("java.math.BigDecimal") == 0 ))
							 {
								// These types get fixed widths that replace the size-based length:
								// BigDecimal 20 with 10 decimals, double 21 with 10 decimals,
								// short 6, long 20, byte 4; boolean switches back to character
								// with length 5.
								wac.setDataType("numeric");
								if (strDT.compareTo("java.math.BigDecimal") == 0 )
								{
									wac.setDecimalPlaces("10");

									wac.setDataLength(
											Integer.toString(Integer.parseInt("10")+Integer.parseInt("10")));
								}
								else if (strDT.compareTo("double") == 0)
								{
									wac.setDecimalPlaces("10");

									wac.setDataLength(
											Integer.toString(Integer.parseInt("11")+Integer.parseInt("10")));
								}
								else if (strDT.compareTo("short") == 0)
								{
									wac.setDataLength(
											Integer.toString(Integer.parseInt("6")));
								}
								else if (strDT.compareTo("int") == 0)
								{
									wac.setDataLength(
											Integer.toString(Integer.parseInt("11")));
								}
								else if (strDT.compareTo("boolean") == 0)
								{
									wac.setDataType("character");
									wac.setDataLength(
											Integer.toString(Integer.parseInt("5")));									
								}
								else if (strDT.compareTo("long") == 0)
								{
									wac.setDataLength(
											Integer.toString(Integer.parseInt("20")));									
								}
								else if (strDT.compareTo("byte") == 0)
								{
									wac.setDataLength(
											Integer.toString(Integer.parseInt("4")));									
								}
							 }
							else if (strDT.compareTo("char") == 0)
							{
								
								// char and any unrecognized type are treated as character data and
								// keep the data length already set from the size.
								wac.setDataType("character");
								
							}
							else
								wac.setDataType("character");
						}
                    	// The tag's toString output is appended directly as the cell's markup.
                    	sb.append(wac.toString());
                    }
                    else if (field.getInputType().compareTo(WTPageFieldData.LABEL) == 0){
                    	// Label fields follow the same data-type rules as text entry but set no
                    	// display size, and have no password case, so char and unrecognized types
                    	// end up with no data length at all.
                    	WLabelTag wac = new WLabelTag();
						wac.setName(strFormFieldName);
						String strDT = field.getDataType();
						
						if ((field.getDataType().compareTo("int")) == 0)
						{
							wac.setDataType("numeric");
							int len = 40;
							try
							{
								PcmlElement pcmlParam =((WTParm)field).getWebIntPCMLParam().getPCMLParam();
								if (pcmlParam != null)
								{
									len = Integer.parseInt( ( (PcmlElement) ( pcmlParam ) ).getElementAttribute( "length" ) );
								}
							}
							catch (NullPointerException ex)
							{
								WebIntPlugin.logExceptionError("IWTL0006", ex);
							}
							
							// As in the text-entry case, a null in the PCML chain is logged and
							// the default length of 40 passes through calMaxLenForInt.
							len = WebIntInputForm.calMaxLenForInt(len);
							String strLen = Integer.toString(len);
							wac.setDataLength(strLen);
						}
						else if (((field.getDataType().compareTo("zoned"))== 0) ||((field.getDataType().compareTo("packed"))== 0) ||
										((field.getDataType().compareTo("int"))== 0))

						{
							// Zoned and packed decimals take length and precision from the PCML
							wac.setDataType("numeric");

							// Same precondition as the text-entry case: a missing PCML parameter,
							// length or precision throws instead of falling back.
							int len = Integer.parseInt(((WTParm)field).getWebIntPCMLParam().getPCMLParam().getElementAttribute("length"));
							int dec = Integer.parseInt(((WTParm)field).getWebIntPCMLParam().getPCMLParam().getElementAttribute("precision"));
							wac.setDecimalPlaces(Integer.toString(dec));
							String strLen = Integer.toString(len);
							wac.setDataLength(strLen);
						}
					    // this is a float with PCML, with the type rewritten as FLOAT
						else if (((WTParm)field).getDataType().compareTo("float")== 0)
						{
							// Float labels stay numeric, and their widths differ from text entry:
							// PCML length 4 gives 14 and length 8 gives 23; other lengths leave no
							// data length set. Without a PCML parameter the width is 21 with 10
							// decimal places.
							int len = 40;
							wac.setDataType("numeric");
							WebIntPCMLParam wtPCMLParam = ((WTParm)field).getWebIntPCMLParam();
							if (wtPCMLParam != null)
							{
 								PcmlElement pcmlParam = wtPCMLParam.getPCMLParam();
								len = 4;
 								if (pcmlParam != null)
								{
									len = Integer.parseInt(pcmlParam.getElementAttribute( "length" ) );
								}	
 								if (len == 4)
 								{
									wac.setDataLength("14");
								}
 								else if (len == 8)
								{
									wac.setDataLength("23");
								}
							}
							else
							{
								wac.setDataType("numeric");
								wac.setDataLength(
										Integer.toString(Integer.parseInt("11")+Integer.parseInt("10")));
								wac.setDecimalPlaces("10");
							}
							
						}						
						else if ((strDT.compareTo("short") == 0 ) || 
							    (strDT.compareTo("long") == 0 ) || 
								(strDT.compareTo("double") == 0 ) ||
								(strDT.compareTo("byte") == 0 ) ||
								(strDT.compareTo("int") == 0 ) ||
								(strDT.compareTo("boolean") == 0 ) ||
								(strDT.compareTo("java.math.BigDecimal") == 0 ))
						 {
							// Widths match the text-entry case: BigDecimal 20 with 10 decimals,
							// double 21 with 10 decimals, short 6, long 20, byte 4, boolean
							// character with length 5.
							wac.setDataType("numeric");

							if (strDT.compareTo("java.math.BigDecimal") == 0 )
							{
								wac.setDecimalPlaces("10");

								wac.setDataLength(
										Integer.toString(Integer.parseInt("10")+Integer.parseInt("10")));
							}
							else if (strDT.compareTo("double") == 0)
							{
								wac.setDecimalPlaces("10");

								wac.setDataLength(
										Integer.toString(Integer.parseInt("11")+Integer.parseInt("10")));
							}
							else if (strDT.compareTo("short") == 0)
							{
								wac.setDataLength(
										Integer.toString(Integer.parseInt("6")));
							}
							else if (strDT.compareTo("int") == 0)
							{
								wac.setDataLength(
										Integer.toString(Integer.parseInt("11")));
							}
							else if (strDT.compareTo("boolean") == 0)
							{
								wac.setDataType("character");
								wac.setDataLength(
										Integer.toString(Integer.parseInt("5")));									
							}
							else if (strDT.compareTo("long") == 0)
							{
								wac.setDataLength(
										Integer.toString(Integer.parseInt("20")));									
							}
							else if (strDT.compareTo("byte") == 0)
							{
								wac.setDataLength(
										Integer.toString(Integer.parseInt("4")));									
							}
						 }
						else
						{
							// Both branches set character, so char and unrecognized types get the
							// same data type and no data length.
							if (strDT.compareTo("char") == 0)
							{
								wac.setDataType("character");
							}
							else							
								wac.setDataType("character");
						}

						sb.append(wac.toString());
                    }                    
                    
                    else if (field.getInputType().compareTo(WTPageFieldData.TEXTAREA) == 0){
                    	// Text areas get a max length only when the size is positive; otherwise no
                    	// limit is set on the tag.
                    	WTextAreaTag wac = new WTextAreaTag();
                    	wac.setName(id);
                    	if (field.getSize() > 0)
                    		wac.setMaxLength(Integer.toString(field.getSize()));
                    	sb.append(wac.toString());
                    }
                    else if (field.getInputType().compareTo(WTPageFieldData.CHECKBOX) == 0){
                    	// Check boxes always submit the value "1" and show empty caption text.
                    	WCheckBoxTag wac = new WCheckBoxTag();
                    	wac.setName(id);
                    	wac.setValue(new String("1"));
                    	wac.setText("");
                    	sb.append(wac.toString());
                    }
                    else if (field.getInputType().compareTo(WTPageFieldData.RADIO) == 0){
                    	WRadioButtonGroupTag wac = new WRadioButtonGroupTag();
                    	wac.setName(id);
						
						// Options form one delimited string of caption;value;selected triples with
						// selected always false; items ("Yes","Y") and ("No","N") give
						// "Yes;Y;false;No;N;false;". An empty value set gives an empty options
						// string.
						wac.setDelimiter(";");
						Vector valueSet = field.getValueSet();
						StringBuffer sbTemp = new StringBuffer();
						for (int j = 0; j < valueSet.size(); j++) 
						{
							sbTemp.append(((ValueItem)valueSet.elementAt(j)).getCaption());
							sbTemp.append(";");
							sbTemp.append(((ValueItem)valueSet.elementAt(j)).getValue());
							sbTemp.append(";");
							sbTemp.append("false;");              
						}
						wac.setOptions(sbTemp.toString());	
						sb.append(wac.toString());
                    }
                    else if (field.getInputType().compareTo(WTPageFieldData.COMBOBOX) == 0){
					// Combo boxes use the same caption;value;false; option format, built by string
					// concatenation.
					Vector valueSet = field.getValueSet();
					WComboBoxTag wac = new WComboBoxTag();
                    wac.setName(id);
					wac.setDelimiter(";");
					String content = "";
					for (int j = 0; j < valueSet.size(); j++) 	{
                        	String key = ((ValueItem)valueSet.elementAt(j)).getCaption();
                        	String value = ((ValueItem)valueSet.elementAt(j)).getValue();
						content = content  + key + ";" + value + ";false;";
                        }
						wac.setOptions(content);
						sb.append(wac.toString());
                    }
                    else if (field.getInputType().compareTo(WTPageFieldData.LISTBOX) == 0){
					Vector valueSet = field.getValueSet();
					WSelectionBoxTag wac = new WSelectionBoxTag();
                    wac.setName(id);
					wac.setDelimiter(";");
					// List boxes show five rows regardless of how many values they hold.
					wac.setSize("5");
					String content = "";
					for (int j = 0; j < valueSet.size(); j++)
					{
                        String key = ((ValueItem)valueSet.elementAt(j)).getCaption();
                        String value = ((ValueItem)valueSet.elementAt(j)).getValue();
						content = content + key + ";" + value + ";false;";
                    }
					wac.setOptions(content);
					sb.append(wac.toString());
                    }
                    // TEXT_43 closes the value cell and the row opened by TEXT_20.
                    sb.append(TEXT_43);
                }
            }
        sb.append(TEXT_44);
		sb.append("<P> \r\n");
		
		
		// One button object is reused: genTags is called after each configuration, so the submit
		// tags must be appended before the reset settings overwrite name, type and text. Each
		// caption is registered under pageName plus ".button.submit" or ".button.reset".
		PushButtonWebUI pWac = new PushButtonWebUI();
		    pWac.setName("submit");
        	pWac.setType("submit");
			propVal = WebIntResources.Submit_Button_Name;
			propKey = pageName + "." + "button.submit";
			prh.addKeyValue(propKey, propVal);
			pWac.setText("%" + propKey);
	    	sb.append(pWac.genTags());
			pWac.setName("reset");
			pWac.setType("reset");
			propVal = WebIntResources.Reset_Button_Name;
			propKey = pageName + "." + "button.reset";
			prh.addKeyValue(propKey, propVal);
			pWac.setText("%" + propKey);
		sb.append(pWac.genTags());
        sb.append("\r\n   </FORM>\r\n");

		String spltDefault = WebIntResources.Special_Value_Default;
		// Only the message control parameter can add a message area; when there is none, the page
		// gets no message tags.
		WTParm p = wdata.getMessageCtrlParm();
		if (p != null)
		{	
			Vector v = p.getMsgCtrlSpec();
			MessageControlItem item = null;
			int i;
			// This local index shadows the field; inside the loop it holds the hyphen position,
			// not the page index.
			int index;
			String page;
			String field;
			ArrayList outputGenPageNames = wdata.getGenOutputPageNames();
			// Entries have the form "page-field"; emit the global message area for this page
			for (i=0; i < v.size(); i++)
			{
				item = (MessageControlItem)v.elementAt(i);
				// Each entry's T3 value must contain a hyphen and is split at the first one, so
				// "a-b-c" gives page "a" and field "b-c". With no hyphen indexOf returns -1 and
				// substring(0, -1) throws StringIndexOutOfBoundsException.
				index = item.getT3().indexOf('-');
				page = item.getT3().substring(0, index);
				field = item.getT3().substring(index+1);
				// An entry matches only when its page is a generated output page equal to this
				// page's full list entry and its field equals the default special value; the break
				// means at most one message block is written.
				if (outputGenPageNames.indexOf(page) > -1)
				{
					if ( (page.compareTo(pageNameFull) == 0) && 
						 (field.compareTo(spltDefault) == 0) )
					{
						sb.append("\r\n");
						// The same Struts facet version check as in the head picks html:messages
						// with bean:write per message, otherwise a single html:errors tag.
						if (WebIntUtils.isStrutsFacetVersionDefinedOnProject((wdata.getProject()), 1))
						{
							sb.append("   <html:messages id=\"msg\" message=\"true\">\r\n");
							sb.append("   <bean:write name=\"msg\"/><br>\r\n");					
							sb.append("   </html:messages>\r\n");
						}
						else
						{
							sb.append("   <html:errors />\r\n");
						}
						break;
					}						
				}			
			}
		}
		// The closing order mirrors the opening: BODY, then iwcl:Foundation, then HTML.
		sb.append("    </BODY>\r\n    </iwcl:Foundation>\r\n    </HTML>");
		sb.append(TEXT_45);
		return sb.toString();
	}
	
	
	// Index of the page among the generated output pages; 0 if not found
		protected int getPageIdx(String pageName, IWTRegionData data){
			// A null or empty page list also yields 0; matching uses equals on the stored entries,
			// so pageName must match an entry exactly as stored.
			int idx = 0;
			WTWebIntRegionData regionData = (WTWebIntRegionData)data;
			ArrayList pageNames = regionData.getGenOutputPageNames();
			if ((pageNames != null) && (pageNames.size() > 0)){
				int pageIdx = pageNames.indexOf(pageName);
				if (pageIdx != -1)
					idx = pageIdx;
			}
			return idx;
		}
}
