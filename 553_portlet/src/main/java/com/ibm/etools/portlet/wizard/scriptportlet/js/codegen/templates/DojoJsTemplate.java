/*
 * Writes one JavaScript text holding the parseContainer, initialize and createPortletNamespace
 * functions together, in that order. These are the same three functions that the per-function
 * template produces one at a time. create fixes the line separator in the text constants. generate
 * takes a String array of at least six entries: container id, mobile container id and namespace at
 * 0 to 2, portlet context at 4, and an external flag at 5.
 */
package com.ibm.etools.portlet.wizard.scriptportlet.js.codegen.templates;

public class DojoJsTemplate
{
  protected static String nl;
  /**
   * The static nl field carries the separator into the NL initializer and is then reset.
   * Synchronized so that concurrent calls cannot mix separators; plain new uses the system line
   * separator.
   */
  public static synchronized DojoJsTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    DojoJsTemplate result = new DojoJsTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  protected final String TEXT_1 = "/**" + NL + " * " + NL + " */";
  protected final String TEXT_2 = NL + "function parseContainer(namespace){" + NL + "	if(djConfig.parseOnLoad != true){" + NL + "	   if(dojo.byId(\"";
  protected final String TEXT_3 = "_\"+namespace) != null)" + NL + "		dojo.parser.parse(dojo.byId(\"";
  protected final String TEXT_4 = "_\"+namespace));" + NL + "	   else if(dojo.byId(\"";
  protected final String TEXT_5 = "_\"+namespace) != null)	" + NL + "	    dojox.mobile.parser.parse(dojo.byId(\"";
  protected final String TEXT_6 = "_\"+namespace));" + NL + " }" + NL + "}" + NL + NL + "function initialize(){" + NL + "    dojo.registerModulePath(\"";
  protected final String TEXT_7 = "\",\"/.";
  protected final String TEXT_8 = "/js/";
  protected final String TEXT_9 = "\");" + NL + "    dojo.require(\"";
  protected final String TEXT_10 = ".Portlet\");" + NL + "} " + NL + NL + "function createPortletNamespace(namespace){" + NL + "  var portlet_Namespace = new ";
  protected final String TEXT_11 = ".Portlet( {" + NL + "        namespace   : namespace," + NL + "        contextPath : \".";
  protected final String TEXT_12 = "\"" + NL + "      } );" + NL + "  return portlet_Namespace;   " + NL + "}";

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    String[] argsArr = (String[]) argument;
    String containerId = argsArr[0];
    String mobileContainerId = argsArr[1];
    String namespace = argsArr[2];
    
    String registerPath = null;
    if (namespace != null)
    {
    	 // Converts the dotted namespace into a path, for example a.b to a/b. A null namespace
    	 // leaves registerPath null, and StringBuffer then writes the text null.
    	 registerPath = namespace.replaceAll("\\.", "/");
    }
    
	String PORTLET_CONTEXT = argsArr[4];
	String external = argsArr[5];
	// Only an external flag of exactly "y" adds a leading empty block comment; the functions
	// follow in either case.
	if (external != null && external.equals("y"))
	{
	
     stringBuffer.append(TEXT_1);
    
	}
    stringBuffer.append(TEXT_2);
    stringBuffer.append(containerId);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(containerId);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(mobileContainerId);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(mobileContainerId);
    stringBuffer.append(TEXT_6);
    // The namespace and its slash form feed registerModulePath. For example, a.b and context ctx
    // give registerModulePath("a.b","/.ctx/js/a/b"), and later new a.b.Portlet with contextPath
    // ".ctx".
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(PORTLET_CONTEXT);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(registerPath);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(PORTLET_CONTEXT);
    stringBuffer.append(TEXT_12);
    return stringBuffer.toString();
  }
}
