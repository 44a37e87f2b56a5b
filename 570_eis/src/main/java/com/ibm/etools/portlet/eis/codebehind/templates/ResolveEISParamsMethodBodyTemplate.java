/*
 * Produces a fixed method body that resolves arg0 through resolveExpression and returns the result
 * as text, with null becoming an empty string. When arg0 is wrapped in single quotes, only the
 * inner text is resolved and the quotes are put back, so '#{x}' resolving to 5 yields '5', and
 * resolving to null yields ''.
 */
package com.ibm.etools.portlet.eis.codebehind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class ResolveEISParamsMethodBodyTemplate implements IGenerationTemplate
{

    public static synchronized ResolveEISParamsMethodBodyTemplate create(String lineSeparator)
    {
        nl = lineSeparator;
        ResolveEISParamsMethodBodyTemplate result = new ResolveEISParamsMethodBodyTemplate();
        nl = null;
        return result;
    }

    protected static String nl;

    protected final String NL = nl == null ? FilesPreferenceUtil.getEndOfLineCodeForHTML() : nl;
    /**
     * NL is used inside this expression, so it must be declared above it; both generated branches
     * reassign arg0 rather than a new local.
     */
    protected final String TEXT_1 = ("\t\tString expr = arg0;" + NL + "\t\tif (arg0.startsWith(\"'\") && arg0.endsWith(\"'\")) {" + NL + "\t\t\targ0 = arg0.substring(1, arg0.length() - 1);" + NL + "\t\t\tObject temp = resolveExpression(arg0);" + NL + "\t\t\targ0 = \"'\" + (temp == null ? \"\" : temp.toString()) + \"'\";" + NL + "\t\t} else {" + NL + "\t\t\tObject temp = resolveExpression(arg0);" + NL + "\t\t\targ0 = (temp == null) ? \"\" : temp.toString();" + NL + "\t\t}" + NL + NL + "\t\treturn arg0;");
    protected final String TEXT_2 = NL;

    public String generate(Interface intf)
    {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(TEXT_1);
        stringBuffer.append(TEXT_2);
        return stringBuffer.toString();
    }
}
