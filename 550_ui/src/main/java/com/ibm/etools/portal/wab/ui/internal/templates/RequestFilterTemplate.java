/*
 * Produces Java source for a class extending BaseRequestFilter whose doFilter logs the method,
 * URI, cookies, headers and body size of a proxied request. It then adds an X-Powered-By header, a
 * TestWAB cookie holding the current time in milliseconds and a test=wab query parameter. generate
 * first resolves the server runtime type of the model's target runtime. It then concatenates fixed
 * text pieces with the package and class name, picking one of two forms of the URI logging line by
 * that runtime type.
 */
package com.ibm.etools.portal.wab.ui.internal.templates;

import com.ibm.etools.portal.wab.ui.internal.util.RuntimeUtil;

import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.ServerCore;

public class RequestFilterTemplate
{
  protected static String nl;
  /**
   * Sets the static nl only while the constructor runs, so the NL initializer picks it up. It is
   * then reset, so a plain new instance uses the line.separator system property.
   */
  public static synchronized RequestFilterTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    RequestFilterTemplate result = new RequestFilterTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ";";
  protected final String TEXT_3 = NL + "import java.io.IOException;" + NL + "import java.net.URI;" + NL + "import java.net.URISyntaxException;" + NL + "import java.util.GregorianCalendar;" + NL + "import java.util.Iterator;" + NL + "import java.util.List;" + NL + NL + "import javax.servlet.ServletException;" + NL + "import javax.servlet.http.Cookie;" + NL + NL + "import com.ibm.wps.logging.LogManager;" + NL + "import com.ibm.wps.logging.Logger;" + NL + "import com.ibm.wps.vwat.servlet.filter.api.ProxyRequest;" + NL + "import com.ibm.wps.vwat.servlet.filter.api.impl.BaseRequestFilter;" + NL + NL + "public class ";
  protected final String TEXT_4 = " extends BaseRequestFilter {" + NL + NL + "\tprivate static final Logger LOGGER = LogManager.getLogManager().getLogger(";
  /**
   * Ends inside the generated debug block right after the method is logged. TEXT_6 or TEXT_7
   * supplies the URI logging line, and TEXT_8 closes the block, the method and the class.
   */
  protected final String TEXT_5 = ".class);" + NL + "\tprivate boolean isDebugEnabled = false;" + NL + NL + "\t@Override" + NL + "\tprotected void doFilter(ProxyRequest request) throws IOException, ServletException {" + NL + "\t\tfinal String METHOD_NAME = \"doFilter\";" + NL + "\t\tisDebugEnabled = true;" + NL + "\t\tif (isDebugEnabled) {" + NL + "\t\t\tLOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"Method \" + request.getMethod());" + NL + "\t\t\t";
  protected final String TEXT_6 = NL + "\t\t\ttry {" + NL + "\t\t\t\tLOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"URI \" + request.getRequestURI().toString());" + NL + "\t\t\t} catch (URISyntaxException e) {" + NL + "\t\t\t\te.printStackTrace();" + NL + "\t\t\t}" + NL + "\t\t\t";
  protected final String TEXT_7 = "\t" + NL + "\t\t    LOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"URI \" + request.getRequestURI().toString());" + NL + "\t\t    ";
  protected final String TEXT_8 = " " + NL + "\t\t\tList<Cookie> cookies = request.getCookies();" + NL + "\t\t\tif (cookies != null) {" + NL + "\t\t\t\tIterator<Cookie> iter = cookies.iterator();" + NL + "\t\t\t\twhile (iter.hasNext()) {" + NL + "\t\t\t\t\tCookie httpCookie = iter.next();" + NL + "\t\t\t\t\tLOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"Sending cookie \" + httpCookie.getName());" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t\tString[] headerNames = request.getHeaderNames();" + NL + "\t\t\tif (headerNames != null && headerNames.length != 0) {" + NL + "\t\t\t\tfor (int i = 0; i < headerNames.length; i++) {" + NL + "\t\t\t\t\tLOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"Sending header \" + request.getHeaderValue(headerNames[i]));" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t\tbyte[] data = request.getData();" + NL + "\t\t\tif (data != null) {" + NL + "\t\t\t\tLOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"Size of sent data \" + data.length);" + NL + "\t\t\t}" + NL + "\t\t\tLOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"Adding header X-Powered-By\");" + NL + "\t\t\trequest.addHeader(\"X-Powered-By\", \"WAB\");" + NL + "\t\t\tLOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"Adding cookie X-Powered-By\");" + NL + "\t\t\trequest.addCookie(\"TestWAB\", \"\" + GregorianCalendar.getInstance().getTimeInMillis(), null, null);" + NL + "\t\t\tLOGGER.text(Logger.TRACE_HIGH, METHOD_NAME, \"Adding parameter named test\");" + NL + "\t\t\t" + NL + "\t\t\ttry {" + NL + "\t\t\t    String uri = request.getRequestURI().toString().concat(\"?test=wab\");" + NL + "\t\t\t\trequest.setRequestURI(new URI(uri));" + NL + "\t\t\t}" + NL + "\t\t\tcatch (URISyntaxException e) {" + NL + "\t\t\t\te.printStackTrace();" + NL + "\t\t\t}" + NL + "\t\t}" + NL + "\t}" + NL + NL + "}";
  public String generate(IDataModel model)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
		final String packageName = model.getStringProperty("NewJavaClassDataModel.JAVA_PACKAGE");
		final String className = model.getStringProperty("NewJavaClassDataModel.CLASS_NAME");
		List property = (List) model.getProperty("IWABFilterCreationDataModelProperties.DATA_TABLE");

		// The target runtime is resolved before anything is written: the facet runtime's id
		// property is looked up as a server runtime to get its runtime type id. If
		// getTargetRuntime, findRuntime or getRuntimeType returns null, the following call throws
		// NullPointerException and no source is produced.
		IRuntime runtime = RuntimeUtil.getTargetRuntime(model);
		String id = runtime.getProperty("id");
		org.eclipse.wst.server.core.IRuntime rt = ServerCore.findRuntime(id);
		String runtypeId = rt.getRuntimeType().getId();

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
    
			// Only the exact runtime type id com.ibm.ws.ast.st.runtime.v85.portal selects TEXT_6,
			// which wraps the URI log in a try block catching URISyntaxException. Any other id, or
			// null, gets the unwrapped call in TEXT_7.
			if (runtypeId != null && runtypeId.equals("com.ibm.ws.ast.st.runtime.v85.portal")) {
			
    stringBuffer.append(TEXT_6);
    			
			} else {
					
    stringBuffer.append(TEXT_7);
    			
			}
		
    // The output ends at the generated class's closing brace, with no trailing line break.
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
