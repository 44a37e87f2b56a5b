/*
 * Generates the text of a JSP input page for a web interaction: an HTML form that posts to the
 * interaction's Struts action and holds one labelled input widget per selected parameter. The
 * single public method generate reads everything from the region data passed to it: page name,
 * title, colours or style sheet, the parameter list and any message-control settings. Each label
 * and button text is registered under a resource key in the region's property handler, and the
 * page refers to it by that key. As a side effect, generate stores a URL template on the region
 * data that maps each generated field name to a numbered placeholder. The two static helpers turn
 * a byte length into a maximum digit count.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.pcmlmodel.PcmlElement;
import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.etools.iseries.webtools.WebInt.WebComponent.LabelWebUI;
import com.ibm.etools.iseries.webtools.WebInt.WebComponent.PushButtonWebUI;
import com.ibm.etools.iseries.webtools.javabean.WTFormVisualPageData;
import com.ibm.etools.iseries.webtools.javabean.WTJBRegionData;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;
import com.ibm.ps.iwcl.tags.core.form.WCheckBoxTag;
import com.ibm.ps.iwcl.tags.core.form.WComboBoxTag;
import com.ibm.ps.iwcl.tags.core.form.WRadioButtonGroupTag;
import com.ibm.ps.iwcl.tags.core.form.WSelectionBoxTag;
import com.ibm.ps.iwcl.tags.core.form.WTextAreaTag;
import com.ibm.ps.iwcl.tags.core.form.WTextEntryTag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Generator for the input-form region template; it keeps no per-call state, since generate builds
 * all its output in a local buffer.
 */
public class WebIntInputForm implements IWebRegionTemplate {
	
	   public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2004, 2007  All Rights Reserved.";
	   
  /**
   * Create a new instance generator
   */
  public WebIntInputForm() {
    super();
  }

  /**
   * Line break written at the start of the page and again after each label cell, before the input
   * widget.
   */
  protected final String TEXT_1 = "\r\n"; //$NON-NLS-1$
  /**
   * Taglib header used when the project has a Struts facet version defined; the bean and html tag
   * libraries are referenced by their public URIs.
   */
  protected final String TEXT_2a =
    "\r\n<%@ taglib prefix=\"iwcl\" uri=\"/WEB-INF/IWCLTagLib.tld\"  %>\r\n<%@ taglib uri=\"http://jakarta.apache.org/struts/tags-bean\" prefix=\"bean\" %>\r\n<%@ taglib uri=\"http://jakarta.apache.org/struts/tags-html\" prefix=\"html\" %>"; //$NON-NLS-1$
  /*
   * taglib declarations using the tld files under /WEB-INF
   */
  protected final String TEXT_2a_struts102 =
    "\r\n<%@ taglib prefix=\"iwcl\" uri=\"/WEB-INF/IWCLTagLib.tld\"  %>\r\n<%@ taglib uri=\"/WEB-INF/struts-bean.tld\" prefix=\"bean\" %>\r\n<%@ taglib uri=\"/WEB-INF/struts-html.tld\" prefix=\"html\" %>"; //$NON-NLS-1$
  /**
   * Closes the TITLE element after the bean:message that looks up the page title.
   */
  protected final String TEXT_3 = "    </TITLE>"; //$NON-NLS-1$
  /**
   * Opens the style sheet LINK; written only when the page uses CSS, and followed by the style
   * sheet path and TEXT_5.
   */
  protected static final String TEXT_4 = "\r\n      <LINK href=\""; //$NON-NLS-1$
    protected final String TEXT_5 = "\" rel=\"stylesheet\" type=\"text/css\">\r\n   </HEAD>";//$NON-NLS-1$
  
  /**
   * Body opening for the CSS case, where colours come from the style sheet and no BGCOLOR
   * attribute is written.
   */
  protected final String TEXT_5a=  
  
 "\r\n   <BODY>";//$NON-NLS-1$



  /**
   * Used in the non-CSS case: closes HEAD, and TEXT_6a and TEXT_7 then wrap the background colour
   * hex string inside the BODY tag.
   */
  protected final String TEXT_6 = "\r\n</HEAD>"; //$NON-NLS-1$
  protected final String TEXT_6a = "\r\n   <BODY BGCOLOR=\"#"; //$NON-NLS-1$
    protected final String TEXT_6b = "\r\n</HEAD>\r\n   <BODY";//$NON-NLS-1$
    protected final String TEXT_6c = "\r\n   <BODY";//$NON-NLS-1$
  protected final String TEXT_7 = "\">"; //$NON-NLS-1$
  /**
   * Opens the centred H1 that holds the page title; when CSS is off, TEXT_9, TEXT_10 and TEXT_12
   * wrap the title in a FONT colour tag.
   */
  protected final String TEXT_8 = "\r\n   <CENTER>\r\n      <H1>"; //$NON-NLS-1$
  protected final String TEXT_9 = "\r\n         <FONT COLOR=\"#"; //$NON-NLS-1$
  protected final String TEXT_10 = "\">"; //$NON-NLS-1$
  protected final String TEXT_11 = "\r\n            "; //$NON-NLS-1$
  protected final String TEXT_12 = "\r\n         </FONT>"; //$NON-NLS-1$
  /**
   * Closes the title, then opens the form; the action attribute is finished by generate with the
   * context root, the interaction prefix and TEXT_15.
   */
  protected final String TEXT_13 =
    "\r\n      </H1>\r\n   </CENTER>\r\n   <FORM name=\"myForm\" method=\"POST\" onsubmit=\"return isSubmitOK();\" action=\""; //$NON-NLS-1$
    protected final String TEXT_14 = "/";//$NON-NLS-1$
    /**
     * Finishes the action URL with the Struts .do suffix and closes the FORM tag.
     */
    protected final String TEXT_15 = ".do\">";  //$NON-NLS-1$ 
  protected final String TEXT_16 = "\r\n      <A href=\"javascript:submitForm('"; //$NON-NLS-1$
    protected final String TEXT_17 = "/";//$NON-NLS-1$
  protected final String TEXT_18 = "Results')\">Submit</A>"; //$NON-NLS-1$
    protected final String TEXT_19 = "\r\n      <A href=\"";  //$NON-NLS-1$ 
    protected final String TEXT_20 = "/";//$NON-NLS-1$
    protected final String TEXT_21 = "Results\">Submit</A>";  //$NON-NLS-1$ 
  /**
   * Opens the table that holds one row per selected parameter; TEXT_78 closes it.
   */
  protected final String TEXT_22 =
    "\r\n      <TABLE border=\"0\">\r\n         <TBODY>"; //$NON-NLS-1$
  protected final String TEXT_23 =
    "\r\n         <TR>\r\n            <TD COLSPAN=\"2\">"; //$NON-NLS-1$
  protected final String TEXT_24 = "\r\n               <FONT COLOR=\"#"; //$NON-NLS-1$
  protected final String TEXT_25 = "\">"; //$NON-NLS-1$
  protected final String TEXT_26 = "\r\n               <B>"; //$NON-NLS-1$
  protected final String TEXT_27 = "</B>"; //$NON-NLS-1$
  protected final String TEXT_28 = "</FONT>"; //$NON-NLS-1$
  protected final String TEXT_29 =
    "\r\n            </TD>\r\n         </TR>"; //$NON-NLS-1$
  protected final String TEXT_30 = " \r\n         <TR>\r\n            <TD>"; //$NON-NLS-1$
  protected final String TEXT_31 = "<FONT COLOR=\"#"; //$NON-NLS-1$
  protected final String TEXT_32 = "\">"; //$NON-NLS-1$
  protected final String TEXT_33 = "\r\n               "; //$NON-NLS-1$
  protected final String TEXT_34 = ": "; //$NON-NLS-1$
  protected final String TEXT_35 = "</FONT>"; //$NON-NLS-1$
  protected final String TEXT_36 = "\r\n            </TD>\r\n            <TD>"; //$NON-NLS-1$
  protected final String TEXT_37 = "\r\n               "; //$NON-NLS-1$
  protected final String TEXT_38 = "\r\n               <SELECT NAME=\""; //$NON-NLS-1$
  protected final String TEXT_39 = "\">\r\n                  <OPTION VALUE=\""; //$NON-NLS-1$
  protected final String TEXT_40 = "\" SELECTED>"; //$NON-NLS-1$
  protected final String TEXT_41 = "</OPTION>\r\n               </SELECT>"; //$NON-NLS-1$
  protected final String TEXT_42 = "\r\n               <TEXTAREA NAME=\""; //$NON-NLS-1$
  protected final String TEXT_43 = "\" COLS=\""; //$NON-NLS-1$
  protected final String TEXT_44 = "\">"; //$NON-NLS-1$
  protected final String TEXT_45 = "\r\n                  "; //$NON-NLS-1$
  protected final String TEXT_46 = " \r\n               </TEXTAREA>  "; //$NON-NLS-1$
  protected final String TEXT_47 = "\r\n               <INPUT NAME=\""; //$NON-NLS-1$
  protected final String TEXT_48 = "\" TYPE=\""; //$NON-NLS-1$
  protected final String TEXT_49 = "\" SIZE=\""; //$NON-NLS-1$
  protected final String TEXT_50 = "\" MAXLENGTH=\""; //$NON-NLS-1$
  protected final String TEXT_51 = "\" VALUE=\""; //$NON-NLS-1$
  protected final String TEXT_52 = "\">"; //$NON-NLS-1$
  protected final String TEXT_53 =
    "\r\n            </TD>\r\n         </TR>"; //$NON-NLS-1$
  /**
   * Starts the row and label cell for one parameter; TEXT_60 ends the label cell and opens the
   * widget cell.
   */
  protected final String TEXT_54 = "\r\n         <TR>\r\n            <TD>"; //$NON-NLS-1$
  protected final String TEXT_55 = "<FONT COLOR=\"#"; //$NON-NLS-1$
  protected final String TEXT_56 = "\">"; //$NON-NLS-1$
  protected final String TEXT_57 = "\r\n               "; //$NON-NLS-1$
  protected final String TEXT_58 = ": "; //$NON-NLS-1$
  protected final String TEXT_59 = "</FONT>"; //$NON-NLS-1$
  protected final String TEXT_60 = "\r\n            </TD>\r\n            <TD>"; //$NON-NLS-1$
  protected final String TEXT_61 = "\r\n               "; //$NON-NLS-1$
  protected final String TEXT_62 = "\r\n               <SELECT NAME=\""; //$NON-NLS-1$
  protected final String TEXT_63 = "\">\r\n                  <OPTION VALUE=\""; //$NON-NLS-1$
  protected final String TEXT_64 = "\" SELECTED>"; //$NON-NLS-1$
  protected final String TEXT_65 = "</OPTION>\r\n               </SELECT>"; //$NON-NLS-1$
  protected final String TEXT_66 = "\r\n               <TEXTAREA NAME=\""; //$NON-NLS-1$
  protected final String TEXT_67 = "\" COLS=\""; //$NON-NLS-1$
  protected final String TEXT_68 = "\">"; //$NON-NLS-1$
  protected final String TEXT_69 = "\r\n                  "; //$NON-NLS-1$
  protected final String TEXT_70 = " \r\n               </TEXTAREA>  "; //$NON-NLS-1$
  protected final String TEXT_71 = "\r\n               <INPUT NAME=\""; //$NON-NLS-1$
  protected final String TEXT_72 = "\" TYPE=\""; //$NON-NLS-1$
  protected final String TEXT_73 = "\" SIZE=\""; //$NON-NLS-1$
  protected final String TEXT_74 = "\" MAXLENGTH=\""; //$NON-NLS-1$
  protected final String TEXT_75 = "\" VALUE=\""; //$NON-NLS-1$
  protected final String TEXT_76 = "\">"; //$NON-NLS-1$
  protected final String TEXT_77 = " \r\n            </TD>\r\n         </TR>"; //$NON-NLS-1$
  protected final String TEXT_78 =
    "\r\n      </TBODY>\r\n      </TABLE>"; //$NON-NLS-1$
  protected final String TEXT_79 = "\r\n      <INPUT NAME=\""; //$NON-NLS-1$
  protected final String TEXT_80 = "\" TYPE=\""; //$NON-NLS-1$
  protected final String TEXT_81 = "\" VALUE=\""; //$NON-NLS-1$
  protected final String TEXT_82 = "\">"; //$NON-NLS-1$
  /**
   * Final line break appended after the closing HTML and before the message display block.
   */
  protected final String TEXT_84 = "\r\n"; //$NON-NLS-1$

  /**
   * Starting maximum length for an "int" field when the PCML length cannot be read;
   * calMaxLenForInt maps 40 to 20.
   */
  protected static final int DEFAULT_MAXLEN = 40;
  protected static final String DEFAULT_MAXLEN_STR = "40";

  /**
   * Decimal places given to double, BigDecimal and non-PCML float fields; it is also added to each
   * type's integer length to get the total data length.
   */
  public static final String DEFAULT_DECIMALS = "10";
  /**
   * Data lengths for Java-typed numeric fields, kept as strings and parsed back to int when summed
   * with DEFAULT_DECIMALS: for example double gets 11 + 10 = 21 and BigDecimal gets 10 + 10 = 20.
   */
  public static final String DEFAULT_INTLEN_BYTE = "4";
  public static final String DEFAULT_INTLEN_SHORT = "6";
  public static final String DEFAULT_INTLEN_LONG = "20";
  public static final String DEFAULT_INTLEN_DOUBLE = "11";	
  public static final String DEFAULT_INTLEN_INT = "11";
  public static final String DEFAULT_INTLEN_FLOAT = "11";
  public static final String DEFAULT_INTLEN_BOOLEAN = "5";
  public static final String DEFAULT_INTLEN_BIGDECIMAL = "10";
	    

  /**
   * Builds the page in a fixed order: head and taglibs, title and body, the form with one table
   * row per selected parameter, submit and reset buttons, optional message display, and closing
   * tags. It casts rdata to WTWebIntRegionData, so any other region data type throws
   * ClassCastException. Resource keys are added to prh as a side effect, and the URL template is
   * stored on the region data before the page text is returned.
   */
  public String generate(IWTRegionData rdata) {
    StringBuffer sb = new StringBuffer();
    String propKey = null;
    String propVal = null; 
    WTJBRegionData regionData = (WTJBRegionData)rdata;
    PropertyResourceHandler prh = ((WTWebIntRegionData)regionData).getPropertyResourceHandler();  
    WTFormVisualPageData data =
      ((WTWebIntRegionData) regionData).getJBInputData();
      WTWebIntRegionData wdata = ((WTWebIntRegionData)rdata);
	sb.append(TEXT_1);
    sb.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">"); //$NON-NLS-1$
	//setting meta charset
	String strEncType = NLHelper.getContentTypeAttributeVal();
	String contentTypeAtt = strEncType.length()!=0 ? "contentType=\""+strEncType+"\"" : "";
	String contentAtt = strEncType.length()!=0 ? "content=\""+strEncType+"\"" : "";

    // pageName prefixes every resource key; when no input page names are available it stays empty,
    // so keys begin with "." as in ".title".
    String pageName = "";  
    
       // Takes the first generated input page name when a new input form is being made, otherwise
       // the interaction's first existing input page; either one is stripped of its leading slash
       // and extension, so "/CustIn.jsp" would give "CustIn".
       if (((WTWebIntRegionData)rdata).isInputFormToBeMade()) {
      ArrayList pageNames =((WTWebIntRegionData)rdata).getGenInputPageNames();
      if (pageNames != null && pageNames.size()>0) {
        String tmpStrippedStr =WebIntUtils.stripLeadingSlashAndExt((String)pageNames.get(0));
        pageName = tmpStrippedStr;
      }      
    }else{
      Vector in =((WTWebIntRegionData)rdata).getWInt().inputPages;
      if(in.size()>0)
        pageName = WebIntUtils.stripLeadingSlashAndExt((String)in.elementAt(0));
    }

    
    sb.append("\r\n<HTML>");
    sb.append("\r\n<HEAD>");
    sb.append(  "\r\n<META http-equiv=\"Content-Type\" " +contentAtt + ">" );

    sb.append("\r\n<%@ page language=\"java\" "+contentTypeAtt+" %>");
    // Picks between the two taglib headers depending on whether the project's Struts facet version
    // check passes with argument 1.
    if ( WebIntUtils.isStrutsFacetVersionDefinedOnProject( ((WTWebIntRegionData)rdata).getProject(), 1) ) {
    sb.append(TEXT_2a);
    } else {
    sb.append(TEXT_2a_struts102);
    }
    
    // The script and theme CSS paths are absolute under the project's context root, so they
    // resolve from any page depth.
    sb.append("\r\n<SCRIPT language=\"javascript\" src=\"/"+((WTWebIntRegionData)rdata).getProjectContextRoot()+"/wdt400br.js\"></SCRIPT>");
    sb.append( "\r\n<SCRIPT language=\"javascript\" src=\"/" + ((WTWebIntRegionData)rdata).getProjectContextRoot()+"/messages.js\"></SCRIPT>"+"\r\n").append("\r\n") ;     
  sb.append("<LINK href=\"/" + ((WTWebIntRegionData)rdata).getProjectContextRoot()+"/theme/iSeriesWebComponents/iSeriesWebComponents.css\" rel=\"stylesheet\" type=\"text/css\">\r\n");
    sb.append("    <TITLE>\r\n");
    sb.append("        <bean:message key=\"");
    // The title text is not written literally into TITLE; it goes to the resource handler under
    // "<pageName>.title", and bean:message looks it up when the page runs.
    propKey = pageName + ".title";
    propVal = data.getPageTitle();
    prh.addKeyValue(propKey,propVal);
  	sb.append(propKey);
  	sb.append("\"/>\r\n");
    sb.append(TEXT_3);

    // With CSS, the style sheet controls the colours; without it, the background colour is written
    // as a hex BGCOLOR, and the second argument to getHexStringFromRGB is the default hex value
    // passed in for it.
    if(data.isUseCSS()){
    	sb.append(TEXT_4);
    	sb.append(data.getStyleSheet());
        sb.append(TEXT_5);
        sb.append("\r\n <iwcl:Foundation>");     
        sb.append(TEXT_5a);       
    }else{
    	sb.append(TEXT_6);
        sb.append("\r\n <iwcl:Foundation>");     
     sb.append(TEXT_6a);
      sb.append(
        WebIntUtils.getHexStringFromRGB(
          data.getBackgroundColor(),
          "ffffff"
        )
      );
      sb.append(TEXT_7);
    }  
    
    // Writes a scriptlet that stores the charset in the session attribute _witEnc when the JSP
    // runs.
    sb.append("\r\n   <% session.setAttribute(\"_witEnc\",\"" + NLHelper.getCharset() + "\"); %>"); 
	
    sb.append(TEXT_8);
    if(!data.isUseCSS()){
      sb.append(TEXT_9);
      sb.append(
        WebIntUtils.getHexStringFromRGB(
          data.getTitleForegroundColor(),
          "000000"
        )
      );
      sb.append(TEXT_10);
    }
    sb.append(TEXT_11); 
    // The H1 heading shows the raw page title text, unlike TITLE, which uses the resource key.
    sb.append(data.getPageTitle());
    LabelWebUI lwac = new LabelWebUI();
    if(!data.isUseCSS()){
	    sb.append(TEXT_12); 
    }
    sb.append(TEXT_13); 
    // The action URL is "/" + context root + "/" + interaction prefix; TEXT_15 then appends ".do"
    // and closes the tag.
    sb.append("/"+PluginUtil.getWebProjectContextRootName(wdata.getProject())+"/"+wdata.getWitPrefix());

    // The URL template starts as "<prefix>.do?" and gets one "name=#n" pair per selected field,
    // with subIndex counting from 1.
    String strUrlTemplate = wdata.getWitPrefix()+".do?";
    int subIndex = 1;
    sb.append(TEXT_15); 

    sb.append(TEXT_22);
    
    WTParmsData wtParms = ((WTWebIntRegionData)rdata).getInputParmsData();
    // Duplicate parameter entries are removed before iteration, so each parameter produces at most
    // one row and one template pair.
    wtParms.removeDuplicate(); //remove duplicate parm data
    Iterator elements = wtParms.getParms();

    while (elements.hasNext()) {
      WTPageFieldData field = (WTPageFieldData) elements.next();
      // Unselected parameters produce no row, no label key and no template entry.
      if (field.isSelected()) {      


        sb.append(TEXT_54);		//<TR>\n  <TD>  
 		// Label key example: pageName "CustIn" and label "Cust Name" give the key
 		// "CustIn.label_Cust_Name" with the value "Cust Name:"; the leading "%" tells the label
 		// tag that its text is a resource key.
 		propVal = "label_" + field.getLabel();
 		propKey = pageName +"."+propVal.replace(' ','_');
 		propVal = field.getLabel()+":";
 		prh.addKeyValue(propKey,propVal);
  		lwac.setName("label_" + field.getComponentName());
		lwac.setText("%"+propKey); 
		sb.append(lwac.genTags());
        sb.append(TEXT_60);  //</TD>\n  <TD>
        sb.append(TEXT_1);

        // The widget id comes from the bean property id if there is one, otherwise from the method
        // parameter id, and in every other case from the component name.
        String id = field.getComponentName();
        if(((WTParm)field).getJBProperty() != null) {
          id = ((WTParm)field).getJBProperty().getId();
        } else if (((WTParm)field).getJBMethodParm() != null) {
          id = ((WTParm)field).getJBMethodParm().getId();
        } else if (((WTParm)field).getWebIntPCMLParam() != null) {
          id = field.getComponentName();
        }

        // Dots become underscores before genValidFieldName runs; the result names the text entry
        // widget and is used as the key in the URL template for every widget type.
        String strFormFieldName = WebIntUtils.genValidFieldName(id.replace('.', '_'));
        // Adds "&" before every pair except the first: fields a and b give "pre.do?a=#1&b=#2".
        if(subIndex>1){
          strUrlTemplate+='&';
        }
        strUrlTemplate += strFormFieldName+"=#"+Integer.toString(subIndex++);        
        
		if (
          field.getInputType().compareTo(WTPageFieldData.TEXT) == 0
            || field.getInputType().compareTo(WTPageFieldData.PASSWORD) == 0
            || field.getInputType().compareTo(WTPageFieldData.HIDDEN) == 0) {
		  WTextEntryTag wac = new WTextEntryTag();
		  wac.setName(strFormFieldName);
		  
          // A positive user size sets both the display size and the data length; otherwise the
          // parameter's default data length for its type is used. The type checks below may
          // replace the data length later.
          int iSize = field.getSize();
          if (iSize >0) {
            String strSize = Integer.toString(iSize);
            wac.setSize(strSize);
            wac.setDataLength(strSize);
          } else {
            String strDefaultSize = Integer.toString(((WTParm)field).getDefaultDataLength());
            wac.setSize(strDefaultSize);
            wac.setDataLength(strDefaultSize);
          } //use default length for this data type if user did not change length
          if (field.getInputType().compareTo(WTPageFieldData.PASSWORD) == 0)
            wac.setType("password");
          else if (field.getInputType().compareTo(WTPageFieldData.HIDDEN) == 0)
            wac.setType("hidden");
          else
            wac.setType("text");          
            
		  // Password fields skip all data-type checks, so they keep the size-based data length and
		  // get no numeric type.
		  if (field.getInputType().compareTo(WTPageFieldData.PASSWORD) != 0) {  
			String strDT = field.getDataType();           
           	// PCML "int": starts from DEFAULT_MAXLEN and tries the PCML length attribute. A
           	// NullPointerException, such as one from a missing PCML parameter, is logged and the
           	// default is kept. The byte length is then converted to a digit count.
           	if (field.getDataType().compareTo("int")==0)
              {
              wac.setDataType("numeric");
              int len = DEFAULT_MAXLEN;
              try{
				PcmlElement pcmlParam = ((WTParm)field).getWebIntPCMLParam().getPCMLParam();
				if(pcmlParam != null)
          			len = Integer.parseInt(pcmlParam.getElementAttribute("length"));
      		  }catch(NullPointerException ex) {
      		   	WebIntPlugin.logExceptionError("IWTL0006", ex);
      		  }

            // For example, a PCML length of 4 becomes 10, and the default 40 becomes 20.
            len = calMaxLenForInt( len );

  		    String strLen = Integer.toString( len );
			wac.setDataLength(strLen);
			
              } 
			else if (field.getDataType().compareTo("zoned")==0 ||
			         field.getDataType().compareTo("packed")==0 ) 
			{
              wac.setDataType("numeric");
              int len = Integer.parseInt(((WTParm)field).getWebIntPCMLParam().getPCMLParam().getElementAttribute("length"));
              int dec = Integer.parseInt(((WTParm)field).getWebIntPCMLParam().getPCMLParam().getElementAttribute("precision"));

			  
              wac.setDecimalPlaces(Integer.toString(dec));

              String strLen = Integer.toString( len );
			  wac.setDataLength(strLen);			                           
            }
            else if (((WTParm)field).getDataType().compareTo("float")==0 )
			{
              int len = DEFAULT_MAXLEN;
              
	  		  wac.setDataType("character");
      		  WebIntPCMLParam wtPCMLParam = ((WTParm)field).getWebIntPCMLParam();

      		  if(wtPCMLParam != null) {
      		  	PcmlElement pcmlParam = wtPCMLParam.getPCMLParam();
      		  	len = 4;
				if(pcmlParam != null) {
          			len = Integer.parseInt(pcmlParam.getElementAttribute("length"));              
				}
			  
                //based on the length,set max length for a string type
                if (len == 4)
                	wac.setDataLength("16");
                else if (len ==8)
            	    wac.setDataLength("24");
      		  } else {
      		  	// A float with no PCML parameter is treated as numeric with 11 + 10 = 21
      		  	// characters and 10 decimal places.
      		  	wac.setDataType("numeric");
      		  	//set the len for the float type
      		  	wac.setDataLength(Integer.toString(Integer.parseInt(DEFAULT_INTLEN_FLOAT) + Integer.parseInt(DEFAULT_DECIMALS) ));
              	wac.setDecimalPlaces(DEFAULT_DECIMALS);
      		  }
             }
            else if (  strDT.compareTo("short")==0 ||
                       strDT.compareTo("long")==0 ||
                       strDT.compareTo("double")==0 ||
                       strDT.compareTo("byte")==0 ||
                       strDT.compareTo("int")==0 ||
                       strDT.compareTo("boolean")==0 ||
                       strDT.compareTo("java.math.BigDecimal")==0 ) 
            { 
              wac.setDataType("numeric");
              //decimal places apply to the BigDecimal and double types
              if ((strDT.compareTo("java.math.BigDecimal")==0)) {
                wac.setDecimalPlaces(DEFAULT_DECIMALS);
                wac.setDataLength(Integer.toString(Integer.parseInt(DEFAULT_INTLEN_BIGDECIMAL) + Integer.parseInt(DEFAULT_DECIMALS)) );
              } else if((strDT.compareTo("double")==0) ) {
                  wac.setDecimalPlaces(DEFAULT_DECIMALS);
                  wac.setDataLength(Integer.toString(Integer.parseInt(DEFAULT_INTLEN_DOUBLE) + Integer.parseInt(DEFAULT_DECIMALS)) );
                } else if (strDT.compareTo("short")==0) {
                  wac.setDataLength(Integer.toString(Integer.parseInt(DEFAULT_INTLEN_SHORT) )); 
                } else if (strDT.compareTo("int")==0) {
                  wac.setDataLength(Integer.toString(Integer.parseInt(DEFAULT_INTLEN_INT) ));
                  }
                  else if (strDT.compareTo("boolean")==0) {
                    wac.setDataType("character");
                    wac.setDataLength(Integer.toString(Integer.parseInt(DEFAULT_INTLEN_BOOLEAN) )); 
                  } else if (strDT.compareTo("long")==0) {
                    wac.setDataLength(Integer.toString(Integer.parseInt(DEFAULT_INTLEN_LONG) ));
                    } else if (strDT.compareTo("byte")==0) {
                      wac.setDataLength(Integer.toString(Integer.parseInt(DEFAULT_INTLEN_BYTE) ));
                    }              
            }
            else if((strDT.compareTo("char")==0) ){
              wac.setDataType("character");
            } else //assume the rest are of string type
              wac.setDataType("character");     
		  }                 
          sb.append(wac.toString());   
        } else if (
          field.getInputType().compareTo(WTPageFieldData.TEXTAREA) == 0) {
          // The text area, checkbox, radio, combo box and list box widgets are named with the raw
          // id rather than the sanitized form field name.
          WTextAreaTag wac = new WTextAreaTag();
          wac.setName(id);
          if (field.getSize() > 0)
            wac.setMaxLength(Integer.toString(field.getSize()));
          sb.append(wac.toString());
        } else if (
          field.getInputType().compareTo(WTPageFieldData.CHECKBOX) == 0) {
          WCheckBoxTag wac = new WCheckBoxTag();
          wac.setName(id);
          // A checked box submits the value "1".
          wac.setValue(new String("1"));
          sb.append(wac.toString());
        } else if (field.getInputType().compareTo(WTPageFieldData.RADIO) == 0) {
          WRadioButtonGroupTag wac = new WRadioButtonGroupTag();
          wac.setName(id);       
	      wac.setDelimiter(";");
		  Vector valueSet = field.getValueSet();
		  StringBuffer sbTemp= new StringBuffer();
	      // Options are stored as triples of caption, value and initial selected flag, separated
	      // by ";": items (Yes,Y) and (No,N) give "Yes;Y;false;No;N;false;". All options start
	      // unselected.
	      for (int j = 0; j < valueSet.size(); j++) {
		      sbTemp.append(((ValueItem)valueSet.elementAt(j)).getCaption());
		 	  sbTemp.append(";");
		      sbTemp.append(((ValueItem)valueSet.elementAt(j)).getValue());
			  sbTemp.append(";");
			  sbTemp.append("false;");
		  }
	      wac.setOptions(sbTemp.toString());
          sb.append(wac.toString());
        } else if (
          field.getInputType().compareTo(WTPageFieldData.COMBOBOX) == 0) {
          Vector valueSet = field.getValueSet();          
          WComboBoxTag wac = new WComboBoxTag();
          wac.setName(id);         
          wac.setDelimiter(";");  
          String content = "";
          // Builds the same "caption;value;false;" triples as the radio group, all unselected.
          for (int j = 0; j < valueSet.size(); j++) {
      	    String key = ((ValueItem)valueSet.elementAt(j)).getCaption();
	        String value = ((ValueItem)valueSet.elementAt(j)).getValue();	    
	        content += key+";"+value+";false;"; 
      	  }
      	  wac.setOptions(content);
          sb.append(wac.toString());
        } else if (
          field.getInputType().compareTo(WTPageFieldData.LISTBOX) == 0) {
          Vector valueSet = field.getValueSet();
          WSelectionBoxTag wac = new WSelectionBoxTag();
          wac.setName(id);
          int iSize = field.getSize();
          if (iSize >0) 
            wac.setSize(Integer.toString(iSize));
          wac.setDelimiter(";");	      
          wac.setSize("5");
          String content = "";
          // Builds the same option triples for the list box.
          for (int j = 0; j < valueSet.size(); j++) {
      	    String key = ((ValueItem)valueSet.elementAt(j)).getCaption();
	        String value = ((ValueItem)valueSet.elementAt(j)).getValue();	    
	        content += key+";"+value+";false;";                
          }
          
          wac.setOptions(content);
          sb.append(wac.toString());
        }
      }
    }
    
    //create the default url template
    if(subIndex==1){
      strUrlTemplate+="_witreq=1";
    } else {
      strUrlTemplate += "&_witreq=1";    
    }
    wdata.setURLTemplate(strUrlTemplate);
    
    sb.append(TEXT_78);    
   sb.append("<P> \r\n");
    // One button object is reused: the submit tag is generated first, and only then are its name,
    // type and text changed for reset. This order matters because each genTags call writes the
    // current settings.
    PushButtonWebUI pWac = new PushButtonWebUI();
	pWac.setName("submit");
    pWac.setType("submit");
 	propVal = WebIntResources.Submit_Button_Name;
 	propKey = pageName +".button.submit";    
	prh.addKeyValue(propKey,propVal);
    pWac.setText("%"+propKey); 
   	sb.append(pWac.genTags());
	pWac.setName("reset");
    pWac.setType("reset");
 	propVal = WebIntResources.Reset_Button_Name;
 	propKey = pageName +".button.reset";    
	prh.addKeyValue(propKey,propVal);
    pWac.setText("%"+propKey); 
   	sb.append(pWac.genTags());
    
    sb.append("\r\n   </FORM>\r\n"); 

    // Message-control items hold "page-field" in T3, split at the first hyphen. A message display
    // is written only for an item whose page is one of the generated input pages and whose field
    // is the special default value. The loop stops at the first match, so the display appears at
    // most once.
    WTParm p = wdata.getMessageCtrlParm();

    if (p != null) {
    String spltDefault = WebIntResources.Special_Value_Default;
    Vector v = p.getMsgCtrlSpec();	
    MessageControlItem item = null;
    String page = "";
    ArrayList inputGenPageNames = wdata.getGenInputPageNames();
    for (int i = 0; i < v.size(); ++i) {
        item = (MessageControlItem)v.elementAt(i);
        int index = item.getT3().indexOf('-');
        //page-field
        page = item.getT3().substring(0,index);
        String field = item.getT3().substring(index+1);
        if (inputGenPageNames.indexOf(page) > -1 && field.compareTo(spltDefault) == 0) {
	  		sb.append(TEXT_84); 
	  		//put in message display
	  		if (WebIntUtils.isStrutsFacetVersionDefinedOnProject( wdata.getProject(), 1 ) ) {
			 	sb.append("   <html:messages id=\"msg\" message=\"true\">\r\n");
			 	sb.append("   <bean:write name=\"msg\"/><br>\r\n");
			 	sb.append("   </html:messages>\r\n");
	        }else{
		       	sb.append("   <html:errors />\r\n");   	
	        }
            break;        
        }
      } 
    }
    sb.append("   </BODY>\r\n   </iwcl:Foundation>\r\n   </HTML>");  
    sb.append(TEXT_84);
    return sb.toString();
  }

	
   /**
    * Converts a binary integer's byte length to the digits needed for its largest value: 2 bytes
    * give 5 (32767), 4 bytes give 10 (2147483647), and any other length gives 20.
    */
   protected static int calMaxLenForInt(int datalen) 
  {
    int maxlen = 0;
    if (datalen == 2) 
    {
      maxlen = 5;
    } 
    else if (datalen == 4) 
    {
      maxlen = 10;
    } 
    else 
    {
      maxlen = 20;
    }
    return maxlen;
  }
    /**
     * For packed decimal, n bytes hold 2n - 1 digits (one half-byte holds the sign), so 5 bytes
     * give 9; for any other format the byte length is the digit count.
     */
    protected static int calMaxLen(int datalen,int decimallen, boolean bPackedDecimal) 
  {
  	int maxlen = 0;

    if (bPackedDecimal) 
    {
      maxlen = datalen * 2 -1 ;
    } 
    else 
    {
      maxlen = datalen ;
    }
    return maxlen;
  }  
   


}
