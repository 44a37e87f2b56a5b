/*
 * Writes one of three JavaScript helper functions for a Dojo portlet page, chosen by name. create
 * fixes the line separator used by the text constants. generate takes a String array of at least
 * six entries: container id at 0, mobile container id at 1, namespace at 2, portlet context at 4
 * and the requested function name at 5. parseContainer, initialize and createPortletNamespace are
 * the function names that the helper snippet template calls.
 */
package com.ibm.etools.portlet.wizard.scriptportlet.js.codegen.templates;

public class DojoJsFunctionsTemplate
{
  protected static String nl;
  /**
   * Passes the separator to the NL field initializer through the static nl field, then resets it.
   * Synchronized so that concurrent calls keep their own separators; plain new falls back to the
   * system line separator.
   */
  public static synchronized DojoJsFunctionsTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    DojoJsFunctionsTemplate result = new DojoJsFunctionsTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  protected final String TEXT_1 = "function parseContainer(namespace){" + NL + "	if(djConfig.parseOnLoad != true){" + NL + "	   if(dojo.byId(\"";
  protected final String TEXT_2 = "_\"+namespace) != null)" + NL + "		dojo.parser.parse(dojo.byId(\"";
  protected final String TEXT_3 = "_\"+namespace));" + NL + "	   else if(dojo.byId(\"";
  protected final String TEXT_4 = "_\"+namespace) != null)	" + NL + "	    dojox.mobile.parser.parse(dojo.byId(\"";
  protected final String TEXT_5 = "_\"+namespace));" + NL + " }" + NL + "}";
  protected final String TEXT_6 = NL + "function initialize(){" + NL + "    dojo.registerModulePath(\"";
  protected final String TEXT_7 = "\",\"/.";
  protected final String TEXT_8 = "/js/";
  protected final String TEXT_9 = "\");" + NL + "    dojo.require(\"";
  protected final String TEXT_10 = ".Portlet\");" + NL + "}";
  protected final String TEXT_11 = NL + "function createPortletNamespace(namespace){" + NL + "  var portlet_Namespace = new ";
  protected final String TEXT_12 = ".Portlet( {" + NL + "        namespace   : namespace," + NL + "        contextPath : \".";
  protected final String TEXT_13 = "\"" + NL + "      } );" + NL + "     " + NL + "    return portlet_Namespace;   " + NL + "} ";

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    String[] argsArr = (String[]) argument;
    String containerId = argsArr[0]; //htmlIdName
    String mobileContainerId = argsArr[1];
    String namespace = argsArr[2]; //namespace
    String external = argsArr[3];
    String registerPath = null;
    // Dots in the namespace become slashes for the module path, so com.x becomes com/x. The regex
    // escapes the dot, so no other character is replaced. A null namespace leaves registerPath
    // null, which StringBuffer appends as the text null.
    if (namespace != null)
    {
    	 registerPath = namespace.replaceAll("\\.", "/");
    }
    
    String PORTLET_CONTEXT = argsArr[4]; //portletContext
    String requestedFunction = argsArr[5];
    
    // parseContainer: unless djConfig.parseOnLoad is true, it parses the element with id
    // containerId_namespace using the Dojo parser. If that element is absent, it parses
    // mobileContainerId_namespace with the dojox mobile parser.
    if ( requestedFunction != null && requestedFunction.equals("parseContainer")){

    stringBuffer.append(TEXT_1);
    stringBuffer.append(containerId);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(containerId);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(mobileContainerId);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(mobileContainerId);
    stringBuffer.append(TEXT_5);

    }
    else if ( requestedFunction != null && requestedFunction.equals("initialize")){

    stringBuffer.append(TEXT_6);
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(PORTLET_CONTEXT);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(registerPath);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_10);

    }

    else if ( requestedFunction != null && requestedFunction.equals("createPortletNamespace")){

        stringBuffer.append(TEXT_11);
        stringBuffer.append(namespace);
        stringBuffer.append(TEXT_12);
        stringBuffer.append(PORTLET_CONTEXT);
        stringBuffer.append(TEXT_13);

    }

    // A null or unrecognized function name matches no branch and yields an empty string.
    return stringBuffer.toString();
  }
}
