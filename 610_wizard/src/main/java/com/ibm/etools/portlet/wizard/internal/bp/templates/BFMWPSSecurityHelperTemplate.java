/*
 * Produces the Java source text of a helper class that attaches a username token to a
 * business-flow web-service port. Callers get an instance from create, which fixes the line
 * separator used in every text constant, then call generate for the finished source as one string.
 */
package com.ibm.etools.portlet.wizard.internal.bp.templates;

public class BFMWPSSecurityHelperTemplate
{
    /**
     * Passes the separator from create to the NL initializer; because it is static, create is
     * synchronized and resets it to null afterwards.
     */
    protected static String nl;
    public static synchronized BFMWPSSecurityHelperTemplate create(String lineSeparator)
    {
        nl = lineSeparator;
        BFMWPSSecurityHelperTemplate result = new BFMWPSSecurityHelperTemplate();
        nl = null;
        return result;
    } 

    /**
     * Must stay above TEXT_1 and TEXT_2, since instance initializers run in textual order and both
     * read NL; create(null) falls back to the line.separator property.
     */
    public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
    /**
     * The generated method casts the port to BindingProvider, adds a username token for user and
     * password to a WS-Security generation context and processes the request context; any other
     * port type makes it throw.
     */
    protected final String TEXT_1 = NL + "package com.ibm.portal.bp.helper;" + NL + "" + NL + "import java.util.Map;" + NL + "" + NL + "import javax.xml.ws.BindingProvider;" + NL + "" + NL + "import com.ibm.websphere.wssecurity.callbackhandler.UNTGenerateCallbackHandler;" + NL + "import com.ibm.websphere.wssecurity.wssapi.WSSFactory;" + NL + "import com.ibm.websphere.wssecurity.wssapi.WSSGenerationContext;" + NL + "import com.ibm.websphere.wssecurity.wssapi.token.SecurityToken;" + NL + "import com.ibm.websphere.wssecurity.wssapi.token.UsernameToken;" + NL + "import com.ibm.xmlns.prod.websphere.business_process.services._7_0.binding.BFMJAXWSPortType;" + NL + "" + NL + "public class BFMWPSSecurityHelper {" + NL + "" + NL + "\tpublic static void enhanceWithUsernameToken(BFMJAXWSPortType portType," + NL + "\t\t\tString user, String password) throws Exception {" + NL + "\t\tif (portType instanceof BindingProvider) {" + NL + "\t\t\tBindingProvider binding = (BindingProvider) portType;" + NL + "\t\t\tMap<?, ?> requestContext = binding.getRequestContext();" + NL + "\t\t\tWSSFactory wssFactory = WSSFactory.getInstance();" + NL + "\t\t\tWSSGenerationContext genContext = wssFactory" + NL + "\t\t\t\t\t.newWSSGenerationContext();" + NL + "\t\t\tUNTGenerateCallbackHandler untCallbackHandler = new UNTGenerateCallbackHandler(" + NL + "\t\t\t\t\tuser, password, true, true);" + NL + "\t\t\tSecurityToken secToken = wssFactory.newSecurityToken(" + NL + "\t\t\t\t\tUsernameToken.class, untCallbackHandler);" + NL + "\t\t\tgenContext.add(secToken);" + NL + "\t\t\tgenContext.process(requestContext);" + NL + "\t\t} else {" + NL + "\t\t\tthrow new Exception(\"Security enhancement failed!\");" + NL + "\t\t}" + NL + "\t}" + NL + "" + NL + "}";
    protected final String TEXT_2 = NL;

    public String generate()
    {
        // The result is TEXT_1 plus one separator, so the output ends with a line break after the
        // closing brace.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(TEXT_1);
        stringBuffer.append(TEXT_2);
        return stringBuffer.toString();
    }
}
