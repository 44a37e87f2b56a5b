/*
 * Generates Java source text for the body of a getter that creates a Siebel mediator on first use.
 * When the field is null, the generated code loads mediator metadata from an XMI file and looks up
 * a connection factory by JNDI name. It then creates the mediator with a user and a password read
 * from a connection-properties object. If the lookup throws NamingException, it creates the
 * mediator from those properties alone, and the generated body finally returns the field.
 * generate() joins the fixed TEXT_ fragments with names taken from the context in a strict order,
 * and every line break comes from NL, which is fixed when the instance is built.
 */
package com.ibm.etools.portlet.eis.siebel.templates;

import com.ibm.etools.portlet.eis.codebehind.templates.ISDOMediatorGetterBodyInterface;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class SDOMediatorGetterBodyTemplate implements IGenerationTemplate {

    /**
     * Static hand-off into the NL initializer: create sets it, constructs the instance and clears
     * it again, and is synchronized so that concurrent callers never pick up each other's
     * separator.
     */
    protected static String nl;

    public static synchronized SDOMediatorGetterBodyTemplate create(String lineSeparator) {
        nl = lineSeparator;
        SDOMediatorGetterBodyTemplate result = new SDOMediatorGetterBodyTemplate();
        nl = null;
        return result;
    }

    /**
     * Evaluated during construction: create with a non-null separator uses that separator, while
     * direct construction or create(null) falls back to the HTML end-of-line preference.
     */
    protected final String NL = (nl == null) ? FilesPreferenceUtil.getEndOfLineCodeForHTML() : nl;

    protected final String TEXT_1 = "\t\tif (";

    protected final String TEXT_2 = " == null) {" + NL + "\t\t\ttry {" + NL + "\t\t\t\tSiebelPackage pkg = SiebelPackage.eINSTANCE;" + NL + "\t\t\t\tXMIResource resource = new XMIResourceImpl(URI.createFileURI(getRealPath(";

    protected final String TEXT_3 = ")));" + NL + "\t\t\t\tresource.load(resource.getDefaultLoadOptions());" + NL + "\t\t\t\tSiebelMediatorMetaData metaData = (SiebelMediatorMetaData)resource.getContents().get(0);" + NL + "\t\t\t\t" + NL + "\t\t\t\ttry {" + NL + "\t\t\t\t\tInitialContext context = new InitialContext();" + NL + "\t\t\t\t\tObject factory = context.lookup(\"";

    protected final String TEXT_4 = "\");" + NL + "\t\t\t\t\t";

    protected final String TEXT_5 = " = SiebelMediatorFactory.INSTANCE" + NL + "\t\t\t\t\t\t\t.createMediator(metaData, (SiebelConnFactory) factory," + NL + "\t\t\t\t\t\t\t\t\t";

    protected final String TEXT_6 = ".getProperty(\"";

    protected final String TEXT_7 = "\"), ";

    protected final String TEXT_8 = ".getProperty(\"";

    protected final String TEXT_9 = "\"));" + NL + "\t\t\t\t} catch (NamingException e) {" + NL + "\t\t\t\t\t// jndi lookup failed, try creating the connection locally" + NL + "\t\t\t\t\t";

    protected final String TEXT_10 = " =" + NL + "\t\t\t\t\t\tSiebelMediatorFactory.INSTANCE.createMediator(metaData, ";

    protected final String TEXT_11 = ");" + NL + "\t\t\t\t}" + NL + "\t\t\t} catch (Throwable e) {" + NL + "\t\t\t\te.printStackTrace();" + NL + "\t\t\t}" + NL + "\t\t}" + NL + "\t\treturn ";

    protected final String TEXT_12 = ";";

    protected final String TEXT_13 = NL;

    /**
     * The cast requires an ISDOMediatorGetterBodyInterface, and any other object throws
     * ClassCastException. Names are appended unchanged, so a null name becomes the text "null" in
     * the output. For example, with fieldName "m" the output starts "\t\tif (m == null) {" and
     * ends "\t\treturn m;" followed by NL.
     */
    public String generate(Interface obj) {
        final StringBuffer stringBuffer = new StringBuffer();
        ISDOMediatorGetterBodyInterface context = (ISDOMediatorGetterBodyInterface) obj;
        String fieldName = context.getMediatorFieldName();
        String jndiName = context.getJndiName();
        String userKey = context.getUserKeyName();
        String passwordKey = context.getPasswordKeyName();
        String connProps = context.getConnectionPropsName();
        stringBuffer.append(TEXT_1);
        stringBuffer.append(fieldName);
        stringBuffer.append(TEXT_2);
        // This name is placed inside getRealPath(...), so the generated code resolves the metadata
        // file path at run time.
        stringBuffer.append(context.getMetaDataFilePathFieldName());
        stringBuffer.append(TEXT_3);
        stringBuffer.append(jndiName);
        stringBuffer.append(TEXT_4);
        // The same field name is written four times: in the null check, in the assignment after
        // the JNDI lookup, in the fallback assignment and in the return.
        stringBuffer.append(fieldName);
        stringBuffer.append(TEXT_5);
        stringBuffer.append(connProps);
        stringBuffer.append(TEXT_6);
        stringBuffer.append(userKey);
        stringBuffer.append(TEXT_7);
        stringBuffer.append(connProps);
        stringBuffer.append(TEXT_8);
        stringBuffer.append(passwordKey);
        stringBuffer.append(TEXT_9);
        stringBuffer.append(fieldName);
        stringBuffer.append(TEXT_10);
        // In the fallback branch the connection-properties object is the only source the mediator
        // is created from, with no factory.
        stringBuffer.append(context.getConnectionPropsName());
        stringBuffer.append(TEXT_11);
        stringBuffer.append(fieldName);
        stringBuffer.append(TEXT_12);
        stringBuffer.append(TEXT_13);
        return stringBuffer.toString();
    }
}
