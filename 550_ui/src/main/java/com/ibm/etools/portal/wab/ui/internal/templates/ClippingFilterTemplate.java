/*
 * Produces Java source for a class extending BaseResponseFilter whose doFilter logs the user,
 * response code, cookies and headers, adds an X-Response-Powered-By header and hands a
 * match-and-replace map to the response. generate fills in the package and class name, then emits
 * one put call into the generated clipSections method for every name and id pair in the model's
 * data table. Each listed element is thereby rewritten with an inline display: none style. The
 * fixed text pieces use NL, chosen when the instance is built.
 */
package com.ibm.etools.portal.wab.ui.internal.templates;

import java.util.List;
import java.util.Map;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ClippingFilterTemplate
{
  protected static String nl;
  /**
   * The static nl carries the separator into the NL field initializer during construction and is
   * cleared right after; synchronized keeps concurrent calls from mixing separators.
   */
  public static synchronized ClippingFilterTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    ClippingFilterTemplate result = new ClippingFilterTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ";";
  protected final String TEXT_3 = NL + "import java.io.IOException;" + NL + "import java.util.HashMap;" + NL + "import java.util.Iterator;" + NL + "import java.util.List;" + NL + "import java.util.Map;" + NL + NL + "import javax.servlet.ServletException;" + NL + "import javax.servlet.http.Cookie;" + NL + NL + "import com.ibm.wps.logging.LogManager;" + NL + "import com.ibm.wps.logging.Logger;" + NL + "import com.ibm.wps.vwat.servlet.filter.api.ProxyResponse;" + NL + "import com.ibm.wps.vwat.servlet.filter.api.impl.BaseResponseFilter;" + NL + NL + "public class ";
  protected final String TEXT_4 = " extends BaseResponseFilter {" + NL + NL + "\tprivate static final Logger LOGGER = LogManager.getLogManager().getLogger(";
  /**
   * Ends inside the body of the generated clipSections method, after the map is declared. The put
   * lines emitted next land there, before TEXT_11 returns the map and closes the class.
   */
  protected final String TEXT_5 = ".class);" + NL + "\tprivate boolean isDebugEnabled = false;" + NL + NL + "\t@Override" + NL + "\tprotected void doFilter(ProxyResponse response) throws IOException, ServletException {" + NL + "\t\tfinal String METHOD_NAME = \"doFilter\";" + NL + "\t\tisDebugEnabled = true;" + NL + "\t\tif (isDebugEnabled) {" + NL + "\t\t\tLOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"Logged in User is \" + response.getPortalUser().getObjectID().toString());" + NL + "\t\t\tLOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"Response code is \" + response.getResponseCode());" + NL + "\t\t\tList<Cookie> cookies = response.getCookies();" + NL + "\t\t\tif (cookies != null) {" + NL + "\t\t\t\tIterator<Cookie> iter = cookies.iterator();" + NL + "\t\t\t\twhile (iter.hasNext()) {" + NL + "\t\t\t\t\tCookie httpCookie = iter.next();" + NL + "\t\t\t\t\tLOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"Received cookie \" + httpCookie.getName());" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t\tString[] headerNames = response.getHeaderNames();" + NL + "\t\t\tif (headerNames != null && headerNames.length != 0) {" + NL + "\t\t\t\tfor (int i = 0; i < headerNames.length; i++) {" + NL + "\t\t\t\t\tLOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"Received header \" + response.getHeaderValue(headerNames[i]));" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + NL + "\t\t\tLOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"Adding response header - X-Response-Powered-By\");" + NL + "\t\t\tresponse.addHeader(\"X-Response-Powered-By\", \"WAB\");" + NL + NL + "\t\t\tLOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"Modifying received content\");" + NL + "\t\t\tMap<String, String> replacers = clipSections();" + NL + "\t\t\t" + NL + "\t\t\tresponse.setMatchAndReplaceText(replacers);" + NL + "\t\t}" + NL + NL + "\t}" + NL + "\t" + NL + "\tprivate Map<String, String> clipSections(){\t" + NL + "\t\tMap<String, String> replacers = new HashMap<String, String>();" + NL + "\t\t\t    ";
  protected final String TEXT_6 = "    " + NL + "\t    replacers.put(\"";
  protected final String TEXT_7 = " id=\\\"";
  protected final String TEXT_8 = "\\\"\", \"";
  protected final String TEXT_9 = " id=\\\"";
  protected final String TEXT_10 = "\\\" style=\\\"display: none;\\\"\");";
  protected final String TEXT_11 = "    " + NL + "\t    " + NL + "\t    return replacers;" + NL + "\t}" + NL + NL + "}";
  protected final String TEXT_12 = NL;
  public String generate(IDataModel model)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
		final String packageName = model.getStringProperty("NewJavaClassDataModel.JAVA_PACKAGE");
		final String className = model.getStringProperty("NewJavaClassDataModel.CLASS_NAME");
		// Each list entry is a map from element name to element id.
		List<Map<String, String>> list = (List<Map<String, String>>) model.getProperty("IWABFilterCreationDataModelProperties.DATA_TABLE");

     if (packageName != null && !packageName.equals("")) {
    stringBuffer.append(TEXT_1);
    stringBuffer.append(packageName);
    stringBuffer.append(TEXT_2);
    }
    stringBuffer.append(TEXT_3);
    stringBuffer.append(className);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(className);
    stringBuffer.append(TEXT_5);
    
		// A null data table emits no put lines, so the generated clipSections returns an empty
		// map.
		if (list != null) {
			for (Map<String, String> element : list) {
				// Pairs are emitted in list order, then in each map's key order. If the same name
				// and id appear twice, the later put in the generated code replaces the earlier
				// one with identical text.
				for (String elementToBeClipped : element.keySet()) {
					String elementId = element.get(elementToBeClipped);

    // For name div and id main this writes replacers.put("div id=\"main\"", "div id=\"main\"
    // style=\"display: none;\""); so at run time the text div id="main" is replaced by the same
    // text plus the hidden style.
    stringBuffer.append(TEXT_6);
    stringBuffer.append(elementToBeClipped);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(elementId);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(elementToBeClipped);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(elementId);
    stringBuffer.append(TEXT_10);
    
				}
			}
		}
    stringBuffer.append(TEXT_11);
    // TEXT_12 adds a trailing line break after the closing brace of the generated class.
    stringBuffer.append(TEXT_12);
    return stringBuffer.toString();
  }
}
