/*
 * Produces Java source text for a servlet filter class annotated with @WebFilter for the request,
 * forward, include and error dispatcher types. generate reads the package and class name from the
 * data model and splices them between fixed text pieces. The line breaks in those pieces come from
 * NL, which is fixed when the instance is built.
 */
package com.ibm.etools.portal.wab.ui.internal.templates;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BasicFilterTemplate
{
  protected static String nl;
  /**
   * Passes the separator to the NL field initializer through the static nl, then clears it so a
   * later plain constructor call falls back to the line.separator system property. synchronized
   * keeps two concurrent calls from reading each other's separator.
   */
  public static synchronized BasicFilterTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    BasicFilterTemplate result = new BasicFilterTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ";";
  /**
   * Ends inside the urlPatterns string literal right after the slash, so the class name appended
   * next becomes the URL pattern.
   */
  protected final String TEXT_3 = NL + "import java.io.IOException;" + NL + "import javax.servlet.DispatcherType;" + NL + "import javax.servlet.FilterChain;" + NL + "import javax.servlet.FilterConfig;" + NL + "import javax.servlet.ServletException;" + NL + "import javax.servlet.ServletRequest;" + NL + "import javax.servlet.ServletResponse;" + NL + "import javax.servlet.annotation.WebFilter;" + NL + NL + "@WebFilter(dispatcherTypes = {" + NL + "\t\t\t\tDispatcherType.REQUEST, " + NL + "\t\t\t\tDispatcherType.FORWARD, " + NL + "\t\t\t\tDispatcherType.INCLUDE, " + NL + "\t\t\t\tDispatcherType.ERROR" + NL + "\t\t}" + NL + "\t\t\t\t\t, urlPatterns = { \"/";
  protected final String TEXT_4 = "\" })" + NL + "public class ";
  protected final String TEXT_5 = " implements javax.servlet.Filter {" + NL + " " + NL + "private static final String FILTER = \"";
  protected final String TEXT_6 = "\";" + NL + "\t" + NL + "    /**" + NL + "     * Default constructor. " + NL + "     */" + NL + "    public ";
  protected final String TEXT_7 = "() {" + NL + "        // TODO Auto-generated constructor stub" + NL + "    }" + NL + NL + "\t/**" + NL + "\t * @see Filter#destroy()" + NL + "\t */" + NL + "\tpublic void destroy() {" + NL + "\t\t// TODO Auto-generated method stub" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * @see Filter#doFilter(ServletRequest, ServletResponse, FilterChain)" + NL + "\t */" + NL + "\tpublic void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {" + NL + "\t\t// TODO Auto-generated method stub" + NL + "\t\t// place your code here" + NL + NL + "\t\t// pass the request along the filter chain" + NL + "\t\tchain.doFilter(request, response);" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * @see Filter#init(FilterConfig)" + NL + "\t */" + NL + "\tpublic void init(FilterConfig fConfig) throws ServletException {" + NL + "\t\t// TODO Auto-generated method stub" + NL + "\t}" + NL + "\t" + NL + "}";
  public String generate(IDataModel model)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
			final String packageName = model.getStringProperty("NewJavaClassDataModel.JAVA_PACKAGE");
			final String className = model.getStringProperty("NewJavaClassDataModel.CLASS_NAME");
     // A null or empty package yields no package clause, giving a default-package class; the
     // output then begins with the line break at the head of TEXT_3.
     if (packageName != null && !packageName.equals("")) {
    stringBuffer.append(TEXT_1);
    stringBuffer.append(packageName);
    stringBuffer.append(TEXT_2);
    }
    // The class name is spliced in four times: for class name MyFilter the result holds
    // urlPatterns = { "/MyFilter" }, public class MyFilter, the FILTER constant "MyFilter" and the
    // constructor MyFilter().
    stringBuffer.append(TEXT_3);
    stringBuffer.append(className);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(className);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(className);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(className);
    stringBuffer.append(TEXT_7);
    return stringBuffer.toString();
  }
}
