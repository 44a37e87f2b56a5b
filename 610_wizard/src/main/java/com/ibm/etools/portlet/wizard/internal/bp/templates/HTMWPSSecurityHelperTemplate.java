/*
 * Builds, as a string, the source of a helper that adds a username token to a human-task
 * web-service port, mirroring the business-flow variant but typed on the task port. create sets a
 * shared static separator just long enough for one constructor call to capture it in NL, and
 * generate joins the stored text constants.
 */
package com.ibm.etools.portlet.wizard.internal.bp.templates;

public class HTMWPSSecurityHelperTemplate
{
    /**
     * Read only during construction; create clears it, so an instance made without create uses the
     * platform separator.
     */
    protected static String nl;
    public static synchronized HTMWPSSecurityHelperTemplate create(String lineSeparator)
    {
        nl = lineSeparator;
        HTMWPSSecurityHelperTemplate result = new HTMWPSSecurityHelperTemplate();
        nl = null;
        return result;
    } 

    /**
     * With create("\r\n") every line break in TEXT_1 becomes \r\n; NL is initialized before the
     * text fields that embed it.
     */
    public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
    /**
     * The generated source begins with a separator, then declares the helper package, imports and
     * a single static method that only succeeds when the port is a BindingProvider.
     */
    protected final String TEXT_1 = NL + "package com.ibm.portal.bp.helper;" + NL + "" + NL + "import java.util.Map;" + NL + "" + NL + "import javax.xml.ws.BindingProvider;" + NL + "" + NL + "import com.ibm.websphere.wssecurity.callbackhandler.UNTGenerateCallbackHandler;" + NL + "import com.ibm.websphere.wssecurity.wssapi.WSSFactory;" + NL + "import com.ibm.websphere.wssecurity.wssapi.WSSGenerationContext;" + NL + "import com.ibm.websphere.wssecurity.wssapi.token.SecurityToken;" + NL + "import com.ibm.websphere.wssecurity.wssapi.token.UsernameToken;" + NL + "import com.ibm.xmlns.prod.websphere.human_task.services._7_0.binding.HTMJAXWSPortType;" + NL + "" + NL + "public class HTMWPSSecurityHelper {" + NL + "" + NL + "\tpublic static void enhanceWithUsernameToken(HTMJAXWSPortType portType," + NL + "\t\t\tString user, String password) throws Exception {" + NL + "\t\tif (portType instanceof BindingProvider) {" + NL + "\t\t\tBindingProvider binding = (BindingProvider) portType;" + NL + "\t\t\tMap<?, ?> requestContext = binding.getRequestContext();" + NL + "\t\t\tWSSFactory wssFactory = WSSFactory.getInstance();" + NL + "\t\t\tWSSGenerationContext genContext = wssFactory" + NL + "\t\t\t\t\t.newWSSGenerationContext();" + NL + "\t\t\tUNTGenerateCallbackHandler untCallbackHandler = new UNTGenerateCallbackHandler(" + NL + "\t\t\t\t\tuser, password, true, true);" + NL + "\t\t\tSecurityToken secToken = wssFactory.newSecurityToken(" + NL + "\t\t\t\t\tUsernameToken.class, untCallbackHandler);" + NL + "\t\t\tgenContext.add(secToken);" + NL + "\t\t\tgenContext.process(requestContext);" + NL + "\t\t} else {" + NL + "\t\t\tthrow new Exception(\"Security enhancement failed!\");" + NL + "\t\t}" + NL + "\t}" + NL + "" + NL + "}";
    protected final String TEXT_2 = NL;

    public String generate()
    {
        // A fresh buffer per call, so repeated generate calls return equal, independent strings.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(TEXT_1);
        stringBuffer.append(TEXT_2);
        return stringBuffer.toString();
    }
}
