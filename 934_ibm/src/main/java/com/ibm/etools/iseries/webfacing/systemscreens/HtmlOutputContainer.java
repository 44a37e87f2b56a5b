/*
 * Wraps one screen's generated HTML and rewrites it for the browser client. The constructor stores
 * the rendering interaction, client and application and reads the CCSID once. saveHTML must then
 * supply the markup before toString or render runs, because decompose starts from the stored
 * _html. decompose strips an inline focus call, points script and image paths under the client's
 * URL encoding, swaps class names through a style mapping shared by all instances, and adds
 * CCSID-specific setup. render appends a script that hooks focus and keyboard handlers onto the
 * table named by the client's unique id.
 */
package com.ibm.etools.iseries.webfacing.systemscreens;

import com.ibm.as400ad.webfacing.common.WebfacingConstants;
import com.ibm.as400ad.webfacing.runtime.controller.WFApplication;
import com.ibm.as400ad.webfacing.runtime.controller.WFClient;
import com.ibm.as400ad.webfacing.runtime.controller.WFSession;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class HtmlOutputContainer implements Serializable, IHtmlBean
{
	public static final String COPYRIGHT = new String ("\u00a9 Copyright IBM Corporation 2004, 2007 all rights reserved");
	
	public final static String HTML_BEAN= "htmlBean";
	/**
	 * Maps source class names to replacement class lists. It is static, so it is built once and
	 * shared by every instance, and it stays null until getStyleMapping first runs.
	 */
	private static Properties styleMapping = null;
	private WFClient _wfclient;
	private WFApplication _wfapp;
	private String _html;
	private ISystemScreenRenderingInteraction _hsri;	
	/**
	 * Copied from _hsri at construction, so later changes in _hsri do not reach decompose.
	 */
	private int _ccsid=0;
	/**
	 * Defaults to 29, which the inline comment ties to sending HTML; only setProtocol changes it.
	 */
	private int _protocol=29; //send down HTML
	private byte _opcode;
	/**
	 * Set by saveHTML and passed as the second flag of initVIF on Hebrew and Arabic pages.
	 */
	private boolean _rltb = false;

	/**
	 * hsri must be non-null because its CCSID is read here; it is also kept for the LAYERGUESS and
	 * AUTOPUSH values that decompose reads later.
	 */
	public HtmlOutputContainer(ISystemScreenRenderingInteraction hsri, WFClient wfclient, WFApplication wfapp)
	{
		_hsri=hsri;
		_wfclient = wfclient;
		_ccsid=_hsri.getCCSID();
		_wfapp = wfapp;
	}
	
	/**
	 * Stores the markup unchanged; every rewrite is deferred to decompose and redone from this
	 * copy on each call.
	 */
	public void saveHTML(String html, boolean isRLTB)
	{
		_html=html;
		_rltb = isRLTB;
	}	
	/**
	 * Runs the full rewrite on every call; no result is cached.
	 */
	public String toString()
	{	
		return decompose();
	}

	/**
	 * For client type 1 the script is added only when the request has an isNewDisplay attribute,
	 * and the focus call is then delayed by delay milliseconds; every other client type always
	 * gets the script with a direct call. With unique id X and delay 200, the first function body
	 * becomes setTimeout('Xsetfocus("X")',200);.
	 */
	public String render(HttpServletRequest request,int delay)
	{
		String rv = toString();
		boolean settimeout = false;
		if ( (_wfapp.getClientType() == 1) && ( request.getAttribute("isNewDisplay") != null )){
			settimeout = true;
		}
		if ( (_wfapp.getClientType() != 1) || (settimeout == true)) {
		rv += "<script>function " + getUniqueId() +"ssetfocus(){";
		if (settimeout)	{ 
			rv += "setTimeout('";
		}
		rv += getUniqueId() + "setfocus(\""+getUniqueId()+"\")";
		if (settimeout){ rv += "'," + delay + ")"; }
		// Each handler is chained onto any existing body.onload or table handler through
		// addStatementToFunction rather than replacing it, and the table is looked up by the
		// unique id when the script runs.
		rv += ";}function "+getUniqueId()+"setfocus(uniqueid){"
		    	+ "hatsForm=null;"
		    	+ "setInitHatsFocus(\"" + getUniqueId() + "\");" +
				"}" +		    		    
				"document.body.onload="+WebfacingConstants.JS_VERSIONED_PREFIX+"addStatementToFunction(document.body.onload,'" + getUniqueId() + "ssetfocus();',true);" +
				"var table="+WebfacingConstants.JS_VERSIONED_PREFIX+"getTable(\""+getUniqueId()+"\");"+
				"table.onkeydown="+WebfacingConstants.JS_VERSIONED_PREFIX+"addStatementToFunction(table.onkeydown,\"keydownhandlerHSR(event, '"+getUniqueId()+"');\",true);"+
	    		"table.onkeypress="+WebfacingConstants.JS_VERSIONED_PREFIX+"addStatementToFunction(table.onkeypress,\"keypresshandler(event);\",true);"+
	    		"table.onkeyup="+WebfacingConstants.JS_VERSIONED_PREFIX+"addStatementToFunction(table.onkeyup,\"keyuphandler(event);\",true);"+
				"table.onhelp="+WebfacingConstants.JS_VERSIONED_PREFIX+"addStatementToFunction(table.onhelp,\"helpfunction();\",true);"+
				"table.oncontextmenu="+WebfacingConstants.JS_VERSIONED_PREFIX+"addStatementToFunction(table.oncontextmenu,\"contextfunction(event);\",true);"+
				"table.onclick="+WebfacingConstants.JS_VERSIONED_PREFIX+"addStatementToFunction(table.onclick,\"clickhandler(event);\",true);"+
	    		"</script>";
		}
		return rv;
	}
	
	public int getPageId()
	{
		return _wfclient.getPageID();
	}

	/**
	 * Each step works on the rewritten result of the step before it, so a later pattern sees the
	 * paths and classes earlier steps produced.
	 */
	private String decompose()
	{
		String rv = _html;
		// Removes the first setInitHatsFocus(' call up to and including the next semicolon, so
		// only the focus call added by render remains. A match at index 0, or no semicolon after
		// it, leaves the markup as is.
		int  beginIndex=rv.indexOf("setInitHatsFocus('");
		int  endIndex=-1;
		if (beginIndex>0)
		{
			endIndex=rv.indexOf(";", beginIndex);
			if (endIndex>0) 
			{
				rv=WebfacingConstants.replaceSubstring(rv,rv.substring(beginIndex,endIndex+1), "", beginIndex);
			}	
		}
		// Script tags that load from common/ are redirected to ClientScript/systemscreens/ under
		// the client's URL encoding.
		rv=WebfacingConstants.replaceSubstring(rv, "language=\"javascript\" src=\"common/", "language=\"javascript\" src=\"" + _wfclient.getUrlEncoding() + "ClientScript/systemscreens/");
		rv=WebfacingConstants.replaceSubstring(rv, "common/images", _wfclient.getUrlEncoding() + "images/IBM/systemscreens");
 
		rv=WebfacingConstants.replaceSubstring(rv,"", "<td class=\"wf_font\"><tt>");
		//fitting empty screen to body
		rv=WebfacingConstants.replaceSubstring(rv,"<tr valign=\"top\" align=\"left\">","<tr valign=\"bottom\" align=\"left\" class=\"trsytle\">");
		
		// Drops the underline from inputs whose handler calls checkInput(this).
		rv=WebfacingConstants.replaceSubstring(rv, "checkInput(this)\" style=\"text-decoration :underline;","checkInput(this)\" style=\"");
		// tabindex="-1" keeps protected links from getting focus
		if (rv.indexOf("HATSPROTLINK")>0)
		{
			// The form with a leading null token is replaced first so that null is dropped too;
			// the second pass then handles the remaining HATSPROTLINK class endings.
			if (rv.indexOf("null HATSPROTLINK")>0)
			{
				rv=WebfacingConstants.replaceSubstring(rv, " null HATSPROTLINK\"", " wf_hsr_protlink\" tabindex=\"-1\"");
			}
			if (rv.indexOf("HATSPROTLINK")>0)
			{
				rv=WebfacingConstants.replaceSubstring(rv, " HATSPROTLINK\"", " wf_hsr_protlink\" tabindex=\"-1\"");
			}
		}
		// KBS.js is added at most once: right after the env.js script tag when that tag appears
		// past index 0, otherwise at the end.
		if (rv.indexOf("ClientScript/systemscreens/KBS.js")<0){
			if (rv.indexOf("ClientScript/systemscreens/env.js\"></script>")>0){
				rv=WebfacingConstants.replaceSubstring(rv, "ClientScript/systemscreens/env.js\"></script>","ClientScript/systemscreens/env.js\"></script>\n<script type=\"text/javascript\" language=\"javascript\" src=\"" 
						+_wfclient.getUrlEncoding() +"ClientScript/systemscreens/KBS.js\"></script>") ; 

				}
			else
			{
				rv+="\n<script type=\"text/javascript\" language=\"javascript\" src=\""+_wfclient.getUrlEncoding()+"ClientScript/systemscreens/KBS.js\"></script>";
			}
		}
		Properties mapping = getStyleMapping();		
		if (mapping!=null)
		{
			String hatsStyle,wfStyle;
			for (Enumeration e = mapping.keys() ; e.hasMoreElements() ;)
			{
				hatsStyle = (String) e.nextElement();
				if (hatsStyle != null)
				{
					wfStyle = (String) mapping.getProperty(hatsStyle);
					// Keys longer than two characters are replaced only where they end a class
					// list (a space, the key, then a quote). For example, ' HBLUE"' becomes '
					// wpsLabelText wf_hsr wf_blue wf_field"'. Other keys are replaced only where
					// they start a class attribute.
					if ((hatsStyle.length()>2)&&(hatsStyle.startsWith("")))
					{
						rv=WebfacingConstants.replaceSubstring(rv, " "+hatsStyle+"\"", " "+wfStyle+"\"");	
					}
					else
					{
						rv=WebfacingConstants.replaceSubstring(rv, "class=\""+hatsStyle, "class=\""+wfStyle);
					}
				}
			}
		}
		// CCSIDs not listed in the switch get no extra markup.
		switch (_ccsid)
		{
			case 420: //arabic
				//Left-to-right orientation.
				rv="<INPUT TYPE=\"HIDDEN\" ID=\"ARABICORIENTATION\" NAME=\"ARABICORIENTATION\" VALUE=\"ltr\"/>\n"+rv;
				//fall through to the Hebrew VIF setup
			case 424:
			// Prepends hidden LAYERGUESS, AUTOPUSH and reverse inputs and the visualfield.js
			// script. It appends an initVIF call with the unique id, the CCSID and the _rltb flag,
			// plus a hidden hint box that lists the field-reverse and push key shortcuts.
			case 803: //Hebrew
				rv="<INPUT TYPE=\"HIDDEN\" ID=\"LAYERGUESS\" NAME=\"LAYERGUESS\" VALUE=\""+_hsri.getLAYERGUESS()+""+"<script type=\"text/javascript\" language=\"javascript\" src=\""+_wfclient.getUrlEncoding()+"ClientScript/systemscreens/visualfield.js\"></script>\n"+
				"<INPUT TYPE=\"HIDDEN\" ID=\"AUTOPUSH\" NAME=\"AUTOPUSH\"  VALUE=\""+_hsri.getAUTOPUSH()+""+"<INPUT NAME=\"reverse\" ID=\"reverse\" TYPE='hidden' >\n"+rv;
				rv+="\n<script type=\"text/javascript\" language=\"javascript\" >initVIF(\""+_wfclient.getUniqueId()+""+_ccsid+","+(_rltb?"true":"false")+",true);</script>";
				rv+="\n<DIV dir=\"ltr\" id=\"hint\" style=\"FONT-SIZE: x-small; Z-INDEX: 1; LEFT: 1px; VISIBILITY: hidden; WIDTH: 219px; BORDER-TOP-STYLE: groove; FONT-FAMILY: serif; BORDER-RIGHT-STYLE: groove; BORDER-LEFT-STYLE: groove; POSITION: absolute; TOP: 1px; HEIGHT:107px;BACKGROUND-COLOR: #ffff80; BORDER-BOTTOM-STYLE:groove\">Field&nbsp;reverse&nbsp;-&nbsp;&quot;Alt+Numpad&nbsp;Numlock&quot;<BR>&nbsp;Auto&nbsp;field&nbsp;reverse&nbsp;-&nbsp;&quot;Alt+Numpad&nbsp;5&quot;<BR>&nbsp;Auto&nbsp;push&nbsp;-&nbsp;&quot;Alt+Numpad&nbsp;/&quot;<BR>&nbsp;Push&nbsp;on&nbsp;-&nbsp;&quot;Shift+Numpad&nbsp;Numlock&quot;<BR>&nbsp;Push&nbsp;off&nbsp;-&nbsp;&quot;Shift+Numpad&nbsp;/&quot;<BR> Screen reverse&nbsp;-&nbsp;&quot;Alt+Enter&quot;</DIV>";
				break;
			case 897: 
			case 930:
			case 933:
			case 935:
			case 937:
			case 939:
			case 942: 
			case 943:
			case 948: 
			case 949:
			case 950:
			case 952: 
			case 953:
			case 954: 
			case 964: 
			case 970 :
			case 1363:
			case 1381:
			case 1383: 
			case 1386: 
			case 1388:
			case 5026:
			case 5035:
				//Japanese, Traditional Chinese, Korean DBCS specific items
				//See if the DBCS JS extensions exist
				if (rv.indexOf("")<0)
				{
					//Tack on DBCS JS extensions.
					rv="\n<script type=\"text/javascript\" language=\"javascript\" src=\""
					+_wfclient.getUrlEncoding()+"ClientScript/systemscreens/dbcs.js\"></script>\n"
					+rv;
				}
				rv+="";
				break;
		}
		
		// Every result, whichever branch ran, ends with an HTML comment naming the CCSID.
		rv+="\n<!-- ccsid = "+_ccsid+" -->\n";
		
		return rv;
	}
	
	public char getUTF8CheckChar()
	{
		return WebfacingConstants.UTF8_CHECK_CHAR;
	}	
	
	/**
	 * Used by render as the prefix of the script function names and as the id of the table to look
	 * up.
	 */
	public String getUniqueId()
	{
		return _wfclient.getUniqueId();
	}
	
	/**
	 * Delegates to the static WFSession.clearSessionData; this object's fields are not touched.
	 */
	public void postScreenBuild()
	{
		WFSession.clearSessionData();
	}
	
	/**
	 * Builds the mapping on first use and returns the shared copy afterwards. Defaults are put
	 * first, then conf/systemscreens.stylemapping is loaded over them when the class loader finds
	 * it, so file entries override defaults that have the same key.
	 */
	private Properties getStyleMapping()
	{	
		Properties rv = styleMapping;	
		
		if (rv==null)
		{
			rv=new Properties();
			
			// colors
			rv.put("HBLANK", "wpsLabelText wf_hsr wf_default wf_field");
			rv.put("HBLUE", "wpsLabelText wf_hsr wf_blue wf_field");	
			rv.put("HGREEN", "wpsLabelText wf_hsr wf_green wf_field");
			rv.put("", "wpsLabelText wf_hsr wf_turquoise wf_field");
			rv.put("HRED", "");
			rv.put("HMAGENTA", "wpsLabelText wf_hsr wf_pink wf_field");
			rv.put("HBROWN", "wpsLabelText wf_hsr wf_yellow wf_field");
			rv.put("HWHITE", "wpsLabelText wf_hsr wf_white wf_field");
			rv.put("HGRAY", "wpsLabelText wf_hsr wf_white wf_field");
			rv.put("HYELLOW", "wpsLabelText wf_hsr wf_yellow wf_field");
			
			rv.put("HLBLUE", "");
			rv.put("HLGREEN", "");
			rv.put("", "");
			rv.put("HLRED", "");
			rv.put("HLMAGENTA", "");
			rv.put("HLYELLOW", "");
			rv.put("", "");

			rv.put("RHBLANK", "wf_ri_default");
			rv.put("", "");
			rv.put("", "");
			rv.put("", "wf_ri_turquoise");
			rv.put("RHRED", "");
			rv.put("RHMAGENTA", "");
			rv.put("", "wf_ri_yellow");
			rv.put("", "");
			rv.put("", "");

		
			// CSS Table Styles
			rv.put("HATSTABLE", "wpsLabelText wf_hsr wf_default wf_field trstyle");
			rv.put("HATSTABLEHEADER", "wpsLabelText wf_hsr wf_tableheader wf_hi wf_white wf_field trstyle");
			rv.put("HATSTABLEODDROW", "wpsLabelText wf_hsr subfileRecord1 wf_default wf_field trstyle");
			rv.put("HATSTABLEEVENROW", "wpsLabelText wf_hsr subfileRecord2 wf_default wf_field trstyle");

			// CSS Styles
			rv.put("HATSDROPDOWN", "wpsLabelText wf_hsr wf_default wf_field wf_dropdown");
			rv.put("HATSOPTION", "wpsLabelText wf_hsr wf_default wf_field wf_option");
			rv.put("HATSLINK", "wpsLabelText wf_hsr wf_link wf_default wf_field");
			
			rv.put("HATSBUTTON", "wpsLabelText wf_hsr wf_default wf_field");
			rv.put("HATSCAPTION", "wpsLabelText wf_hsr wf_default wf_field");
			rv.put("HATSBUTTONTABLECELL", "wpsLabelText wf_hsr wf_default wf_field");
			rv.put("HATSTABLEROW", "wpsLabelText wf_hsr wf_default wf_field trstyle");
			rv.put("HATSINPUT", "wpsLabelText wf_hsr wf_default wf_field");
			rv.put("HATSCHECKBOX", "wpsLabelText wf_hsr wf_default wf_field");
			rv.put("HATSPROTLINK", "wpsLabelText wf_hsr wf_default wf_field");
			rv.put("HATSFIELDTABLE", "wpsLabelText wf_hsr wf_default wf_field");
			
			rv.put("HATSMENUBAR", "wpsLabelText wf_hsr wf_default wf_field");
			rv.put("HATSOPPUPITEMLINK", "wpsLabelText wf_hsr wf_default wf_field");
			rv.put("HATSPOPUPTD", "wpsLabelText wf_hsr wf_default wf_field trstyle");
			rv.put("HATSPOPUPTH", "wpsLabelText wf_hsr wf_default wf_field trstyle  wdwTitleBar");
			rv.put("HATSPOPUPTR", "wpsLabelText wf_hsr wf_default wf_field trstyle");
			rv.put("HATSPOPUPTABLE", "wpsLabelText wf_hsr wf_default wf_field");
			rv.put("HATSPOPUP", "wpsLabelText wf_hsr wf_default wf_field");
			
			
			rv.put("HATSTEXT", "wpsLabelText wf_hsr wf_default wf_field");
			rv.put("HATSRADIOBUTTON", "wpsLabelText wf_hsr wf_default wf_field");
			rv.put("HATSCAPTION", "wpsLabelText wf_hsr wf_default wf_field");
			
		//Load a configuration file for style mapping.  New colors or style changes can be mapped here.
		try {
			//Get a classloader object
			ClassLoader myClassLoader = this.getClass().getClassLoader();
			// getClassLoader returns null for classes loaded by the bootstrap loader, so the
			// system loader is used instead.
			if (myClassLoader == null)
			{
				myClassLoader =  ClassLoader.getSystemClassLoader();
			}

			//Load the resource (file) as a InputStream object
			InputStream instream = myClassLoader.getResourceAsStream("conf/systemscreens.stylemapping");
	
			if (instream != null)
			{
					// Adds keys from the file and overwrites any matching defaults.
					rv.load(instream);
			}
			}
			catch( Throwable ex ) 
			{
				//an unreadable mapping file leaves the defaults in place
			}
			finally
			{
				// Assigned in finally, so the map is cached even when reading the file throws, and
				// the file is never retried.
				styleMapping = rv;
			}
		}
		return rv;
	}	
	
	/**
	 * @return the _protocol
	 */
	public int getProtocol() {
		return _protocol;
	}
	/**
	 * @param protocol the _protocol to set
	 */
	public void setProtocol(int protocol) {
		this._protocol = protocol;
	}

	/**
	 * @return the _opcode
	 */
	public byte getOpcode() {
		return _opcode;
	}
	/**
	 * @param opcode the _opcode to set
	 */
	public void setOpcode(byte opcode) {
		this._opcode = opcode;
	}
	
	  /**
	   * Reads the client's current rendering interaction, fetched on every call rather than the
	   * _hsri given to the constructor; the cast requires it to implement
	   * ISystemScreenRenderingInteraction.
	   */
	  public boolean isInputInhibited()
	  {
		  ISystemScreenRenderingInteraction sri=(ISystemScreenRenderingInteraction)_wfclient.getScreenRenderingInteraction();

		  return sri.isInputInhibited();
	  }
	  
	  	public boolean isRLTB()
	  	{
	  		return _rltb;
	  	}
}
