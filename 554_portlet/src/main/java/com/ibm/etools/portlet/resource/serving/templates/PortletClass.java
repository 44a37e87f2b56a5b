/*
 * Builds the Java source text of a portlet subclass from three string properties of an IDataModel:
 * package name, class name and superclass name. The result is made by joining fixed text pieces
 * and the model values in a set order. The line separator used in the text is fixed per instance
 * when it is built. The static factory briefly sets a shared static value that the instance field
 * initializer reads, so instances made through it use the separator given by the caller.
 */
package com.ibm.etools.portlet.resource.serving.templates;

import com.ibm.etools.portlet.resource.serving.trigger.IResourceServingDataModelProperties;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class PortletClass implements IPortletResourceTemplate
{
	
	

  /**
   * Non-null only inside create, between its two assignments; the NL initializer reads it while a
   * new instance is being constructed.
   */
  protected static String nl;
  /**
   * Synchronized because nl is shared static state: without the lock, two threads could each set
   * nl and build an instance with the other thread's separator.
   */
  public static synchronized PortletClass create(String lineSeparator)
  {
    nl = lineSeparator;
    PortletClass result = new PortletClass();
    // Reset so that instances made later with the plain constructor fall back to the system line
    // separator instead of a stale value.
    nl = null;
    return result;
  }

  /**
   * Evaluated once per instance, before the TEXT fields that use it; for example create("\r\n")
   * gives CRLF line endings, while new PortletClass() uses the line.separator system property.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  /**
   * Closes the package statement, adds imports of java.io.IOException and javax.portlet.*, then
   * starts the class declaration that the class name follows.
   */
  protected final String TEXT_2 = ";" + NL + "" + NL + "import java.io.IOException;" + NL + "import javax.portlet.*;" + NL + "" + NL + "" + NL + "public class ";
  protected final String TEXT_3 = " extends ";
  /**
   * Generated class body: every method it declares only delegates to the method of the same name
   * on super.
   */
  protected final String TEXT_4 = " {" + NL + "" + NL + "	public void destroy() {" + NL + "		super.destroy();" + NL + "	}" + NL + "	" + NL + "	public void doConfigure(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "		super.doConfigure(request, response);" + NL + "	}" + NL + "	" + NL + "	public void doEdit(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "		super.doEdit(request, response);" + NL + "	}" + NL + "	" + NL + "	public void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "		super.doHelp(request, response);" + NL + "	}" + NL + "	" + NL + "	public void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "		super.doView(request, response);" + NL + "	}" + NL + "	" + NL + "	public void init() throws PortletException {" + NL + "		super.init();" + NL + "	}" + NL + "	" + NL + "	public void processAction(ActionRequest request, ActionResponse response) throws PortletException {" + NL + "		super.processAction(request, response);" + NL + "	}" + NL + "	" + NL + "	" + NL + "	" + NL + "}";
  protected final String TEXT_5 = NL;

  /**
   * Appends the pieces in order; with package "a.b", class "MyPortlet" and superclass
   * "GenericPortlet" the text begins "package a.b;" and declares "public class MyPortlet extends
   * GenericPortlet {". A null value would be written as the text null by StringBuffer.append.
   */
  public String generate(IDataModel model)
  {
    StringBuffer stringBuffer = new StringBuffer();
    String packageName = PortletDataModelUtil.getStringProperty(model, IResourceServingDataModelProperties.PACKAGE_PREFIX);
	String className = PortletDataModelUtil.getStringProperty(model, IResourceServingDataModelProperties.CLASS_PREFIX);
    String superClassName = PortletDataModelUtil.getStringProperty(model, IResourceServingDataModelProperties.SUPER_CLASS_NAME);
    stringBuffer.append(TEXT_1);
    stringBuffer.append(packageName);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(className);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(superClassName);
    stringBuffer.append(TEXT_4);
    // Adds a final line separator after the closing brace of the generated class.
    stringBuffer.append(TEXT_5);
    return stringBuffer.toString();
  }
}
