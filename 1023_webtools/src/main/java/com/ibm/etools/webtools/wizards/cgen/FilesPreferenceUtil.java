/*
 * Supplies the settings used when generating web files: an output charset for each content type,
 * the line delimiter, fixed doc-type, generator and public ID values, and a mapping from EOL
 * tokens to line breaks. Charset lookups read the per-content-type "outputCodeset" preference and
 * fall back to the workbench encoding, converted to its IANA name. Line delimiters come from the
 * runtime's instance-scope preference.
 */
package com.ibm.etools.webtools.wizards.cgen;

import com.ibm.etools.webtools.generation.GenerationPlugin;
import com.ibm.etools.webtools.generation.nls.ResourceHandler;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.wst.css.core.internal.provisional.contenttype.ContentTypeIdForCSS;
import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;
import org.eclipse.wst.sse.core.internal.encoding.CommonCharsetNames;
import org.eclipse.wst.sse.core.internal.encoding.ContentBasedPreferenceGateway;
import org.eclipse.wst.xml.core.internal.provisional.contenttype.ContentTypeIdForXML;

public class FilesPreferenceUtil
{
  public static boolean getCheckDocType()
  {
    return true;
  }
  
  /**
   * Content type ID used only for the JSP charset lookup in getOutputCodesetForJSP.
   */
  private static final String ContentTypeID_JSP = "org.eclipse.jst.jsp.core.jspsource";
  
  /**
   * A null, blank (e.g. "  ", whose trimmed length is 0) or "WORKBENCH_DEFAULT" preference value
   * all lead to the workbench charset; any other value is returned as stored.
   */
  public static final String getUserPreferredCharsetName(String contentTypeId)
  {
    String preferenceKey = "outputCodeset";

    String prefEncoding = ContentBasedPreferenceGateway.getPreferencesString(contentTypeId, preferenceKey);
    String encoding = prefEncoding;

    // Fall back to the workbench encoding when no specific codeset is configured
    if (prefEncoding == null || prefEncoding.trim().length() == 0 || prefEncoding.equals("WORKBENCH_DEFAULT"))
      encoding = getWorkbenchPreferredCharsetName();

    return encoding;
  }

  public static String getEndOfLineCodeForHTML()
  {
	  return getDefaultLineDelimiter();
  }

  /**
   * Reads the line-separator preference from the runtime node at instance scope and uses the JVM's
   * line.separator when it is unset, so the HTML, JSP, XML and CSS variants all return the same
   * value.
   */
  private static String getDefaultLineDelimiter() {
	  IScopeContext scopeContext = new org.eclipse.core.runtime.preferences.InstanceScope();
	  IEclipsePreferences node = scopeContext.getNode(org.eclipse.core.runtime.Platform.PI_RUNTIME);
	  return node.get(org.eclipse.core.runtime.Platform.PREF_LINE_SEPARATOR,System.getProperty("line.separator"));
  }
  
  public static String getEndOfLineCodeForJSP()
  {
    return getDefaultLineDelimiter();
  }

  public static String getEndOfLineCodeForXML()
  {
    return getDefaultLineDelimiter();
  }

  public static String getEndOfLineCodeForCSS()
  {
    return getDefaultLineDelimiter();
  }

  public static String getGenerator()
  {
    return "IBM Software Development Platform";
  }

  public static String getOutputCodesetForHTML()
  {
    return FilesPreferenceUtil.getUserPreferredCharsetName(ContentTypeIdForHTML.ContentTypeID_HTML);
  }

  public static String getOutputCodesetForJSP()
  {
    return FilesPreferenceUtil.getUserPreferredCharsetName(ContentTypeID_JSP);
  }

  public static String getOutputCodesetForCSS()
  {
    return FilesPreferenceUtil.getUserPreferredCharsetName(ContentTypeIdForCSS.ContentTypeID_CSS);
  }

  public static String getOutputCodesetForXML()
  {
    return FilesPreferenceUtil.getUserPreferredCharsetName(ContentTypeIdForXML.ContentTypeID_SSEXML);
  }
  
  /**
   * When the resources encoding has no IANA mapping, logs the E_IANAName message and returns the
   * raw encoding unchanged.
   */
  public static String getWorkbenchOutputCodeset()
  {
  	String prefEncoding = ResourcesPlugin.getEncoding();
  	String encoding = null;

  	// Convert to IANA name
  	encoding = CommonCharsetNames.getIanaPreferredCharsetName(prefEncoding);
  	if (encoding == null)
  	{
  		GenerationPlugin.getDefault().write(ResourceHandler.E_IANAName);
  		encoding = prefEncoding;
  	}

  	return encoding;
  }
  
  public static String getPublicID()
  {
    return "Default";
  }
  
  /**
   * The token must be non-null because equals is called on it; any token other than the three
   * listed yields "\r\n".
   */
  public static String escapeCRLF(String token) {
	  if (token.equals("EOL_Windows")) {
		  return "\r\n";
	  } else if (token.equals("EOL_Mac")) {
		  return "\r";
	  } else if (token.equals("EOL_Unix")) {
		  return "\n";
	  }
	  return "\r\n";
  }
  
  
  /**
   * Unlike getWorkbenchOutputCodeset, this neither logs nor falls back and returns whatever the
   * IANA lookup yields.
   */
  private static final String getWorkbenchPreferredCharsetName()
  {
    String charset = ResourcesPlugin.getEncoding();

  	charset = CommonCharsetNames.getIanaPreferredCharsetName(charset);
  	
    return charset;
  }
}
