/*
 * Builds the Java source of a response filter class that extends BaseResponseFilter by joining
 * fixed text fragments with values read from a wizard data model. generate reads the package,
 * class name and clip table from the model. It looks up the project's target server runtime to
 * choose one of two logging fragments, then appends one replacement entry per table row. The whole
 * class comes back as a single string.
 */
package com.ibm.etools.portal.wab.ui.internal.templates;

import com.ibm.etools.portal.wab.ui.internal.util.RuntimeUtil;

import java.util.List;
import java.util.Map;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.ServerCore;

public class ResponseFilterTemplate {
  /**
   * Line separator handed from create to the initializer of NL; it is non-null only while create
   * is constructing an instance.
   */
  protected static String nl;
  /**
   * Synchronized because the separator travels through the shared static nl, so setting it,
   * constructing and clearing it must not interleave with another thread's call.
   */
  public static synchronized ResponseFilterTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    ResponseFilterTemplate result = new ResponseFilterTemplate();
    // Cleared so that instances made later with new fall back to the system line separator instead
    // of reusing this one.
    nl = null;
    return result;
  }

  /**
   * This is the first field initializer, so it runs before every TEXT field below that uses NL,
   * and they all get the separator chosen here.
   */
  public final String NL = (nl == null) ? (System.getProperties().getProperty("line.separator")) : (nl);
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ";";
  protected final String TEXT_3 = NL + "import java.io.IOException;" + NL + "import java.security.PrivilegedActionException;" + NL + "import java.util.HashMap;" + NL + "import java.util.Iterator;" + NL + "import java.util.List;" + NL + "import java.util.Map;" + NL + NL + "import javax.naming.NamingException;" + NL + "import javax.servlet.ServletException;" + NL + "import javax.servlet.http.Cookie;" + NL + NL + "import com.ibm.wps.logging.LogManager;" + NL + "import com.ibm.wps.logging.Logger;" + NL + "import com.ibm.wps.vwat.servlet.filter.api.ProxyResponse;" + NL + "import com.ibm.wps.vwat.servlet.filter.api.impl.BaseResponseFilter;" + NL + NL + "public class ";
  protected final String TEXT_4 = " extends BaseResponseFilter {" + NL + NL + "\tprivate static final Logger LOGGER = LogManager.getLogManager().getLogger(";
  protected final String TEXT_5 = ".class);" + NL + "\tprivate boolean isDebugEnabled = false;" + NL + NL + "\t@Override" + NL + "\tprotected void doFilter(ProxyResponse response) throws IOException, ServletException {" + NL + "\t\tfinal String METHOD_NAME = \"doFilter\";" + NL + "\t\tisDebugEnabled = true;" + NL + "\t\tif (isDebugEnabled) {" + NL + "\t\t  ";
  protected final String TEXT_6 = NL + "\t\t\ttry {" + NL + "\t\t\t\tLOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"Logged in User is \" + response.getPortalUser().getObjectID().toString());" + NL + "\t\t\t} catch (PrivilegedActionException | NamingException e) {" + NL + "\t\t\t\te.printStackTrace();" + NL + "\t\t\t}" + NL + "\t\t  ";
  protected final String TEXT_7 = "\t" + NL + "\t\t    LOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"Logged in User is \" + response.getPortalUser().getObjectID().toString());" + NL + "\t\t  ";
  /**
   * Ends the generated doFilter, which hands the map built by clipSections to
   * setMatchAndReplaceText, and opens clipSections; the per-row put statements are appended right
   * after this fragment.
   */
  protected final String TEXT_8 = "      " + NL + "\t\t\tLOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"Response code is \" + response.getResponseCode());\t" + NL + "\t\t\ttry {" + NL + "\t\t\t\tList<Cookie> cookies = response.getCookies();" + NL + "\t\t\t\tif (cookies != null) {" + NL + "\t\t\t\t\tIterator<Cookie> iter = cookies.iterator();" + NL + "\t\t\t\t\twhile (iter.hasNext()) {" + NL + "\t\t\t\t\t\tCookie httpCookie = iter.next();" + NL + "\t\t\t\t\t\tLOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"Received cookie \" + httpCookie.getName());" + NL + "\t\t\t\t\t}" + NL + "\t\t\t\t}" + NL + "\t\t\t} catch (Exception e) {" + NL + "\t\t\t\te.printStackTrace();" + NL + "\t\t\t}" + NL + "\t\t\tString[] headerNames = response.getHeaderNames();" + NL + "\t\t\tif (headerNames != null && headerNames.length != 0) {" + NL + "\t\t\t\tfor (int i = 0; i < headerNames.length; i++) {" + NL + "\t\t\t\t\tLOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"Received header \" + response.getHeaderValue(headerNames[i]));" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + NL + "\t\t\tLOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"Adding response header - X-Response-Powered-By\");" + NL + "\t\t\tresponse.addHeader(\"X-Response-Powered-By\", \"WAB\");" + NL + NL + "\t\t\tLOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"Modifying received content\");" + NL + "\t\t\tMap<String, String> replacers = clipSections();" + NL + "\t\t\t" + NL + "\t\t\tresponse.setMatchAndReplaceText(replacers);" + NL + "\t\t}" + NL + NL + "\t}" + NL + "\t" + NL + "\tprivate Map<String, String> clipSections(){\t" + NL + "\t\tMap<String, String> replacers = new HashMap<String, String>();" + NL + "\t\t\t    ";
  protected final String TEXT_9 = "    " + NL + "\t    replacers.put(\"";
  protected final String TEXT_10 = " id=\\\"";
  protected final String TEXT_11 = "\\\"\", \"";
  protected final String TEXT_12 = " id=\\\"";
  protected final String TEXT_13 = "\\\" style=\\\"display: none;\\\"\");";
  /**
   * Closes clipSections with its return statement and then closes the generated class.
   */
  protected final String TEXT_14 = "    " + NL + "\t    " + NL + "\t    return replacers;" + NL + "\t}" + NL + NL + "}";
  protected final String TEXT_15 = NL;

  public String generate(IDataModel model)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    // Package and class name come from the new-Java-class properties; DATA_TABLE is read as a list
    // of maps from element name to element id.
    String packageName = model.getStringProperty("NewJavaClassDataModel.JAVA_PACKAGE");
    String className = model.getStringProperty("NewJavaClassDataModel.CLASS_NAME");
    List<Map<String, String>> list = (List<Map<String, String>>)model.getProperty("IWABFilterCreationDataModelProperties.DATA_TABLE");
    // Two runtime views are used: the facet runtime's id property names the matching server
    // runtime, and that runtime's type id decides the logging fragment below.
    IRuntime runtime = RuntimeUtil.getTargetRuntime(model);
    String id = runtime.getProperty("id");
    org.eclipse.wst.server.core.IRuntime rt = ServerCore.findRuntime(id);
    String runtypeId = rt.getRuntimeType().getId();
	
    // A null or empty package yields no package statement, so the generated class lands in the
    // default package.
    if (packageName != null && !packageName.equals("")) {
      stringBuffer.append(TEXT_1);
      stringBuffer.append(packageName);
      stringBuffer.append(TEXT_2);
    }
    stringBuffer.append(TEXT_3);
    // The class name is written twice: once in the class declaration and once as the class literal
    // passed to the logger.
    stringBuffer.append(className);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(className);
    stringBuffer.append(TEXT_5);
    // Only the v85 portal runtime type gets the user lookup wrapped in a try/catch for
    // PrivilegedActionException and NamingException; any other or null id gets the bare call.
    if ((runtypeId != null) && runtypeId.equals("com.ibm.ws.ast.st.runtime.v85.portal"))
      stringBuffer.append(TEXT_6);
    else {
      stringBuffer.append(TEXT_7);
    }

    stringBuffer.append(TEXT_8);
    // Each map entry becomes one put statement. For key div and value banner, the generated map
    // replaces the text div id="banner" with div id="banner" style="display: none;", hiding that
    // element in the filtered response. A null list leaves clipSections returning an empty map.
    if (list != null) {
      for (Map<String, String> map : list) {
        for (String key : map.keySet()) {
          String elementToBeClipped = key;
          String elementId = map.get(key);
          stringBuffer.append(TEXT_9);
          stringBuffer.append(elementToBeClipped);
          stringBuffer.append(TEXT_10);
          stringBuffer.append(elementId);
          stringBuffer.append(TEXT_11);
          stringBuffer.append(elementToBeClipped);
          stringBuffer.append(TEXT_12);
          stringBuffer.append(elementId);
          stringBuffer.append(TEXT_13);
        }
      }
    }
    // TEXT_15 adds a trailing line separator after the generated class's closing brace.
    stringBuffer.append(TEXT_14);
    stringBuffer.append(TEXT_15);
    return stringBuffer.toString();
  }
}
