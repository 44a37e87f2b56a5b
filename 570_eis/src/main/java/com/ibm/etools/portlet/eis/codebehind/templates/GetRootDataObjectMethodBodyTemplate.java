/*
 * Produces a fixed one-line method body that returns null for a null arg0 and otherwise
 * arg0.getRootObject(), followed by a line separator; the Interface argument is ignored.
 */
package com.ibm.etools.portlet.eis.codebehind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class GetRootDataObjectMethodBodyTemplate implements IGenerationTemplate
{

    public static synchronized GetRootDataObjectMethodBodyTemplate create(String lineSeparator)
    {
        nl = lineSeparator;
        GetRootDataObjectMethodBodyTemplate result = new GetRootDataObjectMethodBodyTemplate();
        nl = null;
        return result;
    }

    protected static String nl;

    /**
     * NL must stay declared before the TEXT fields, since instance initializers run in textual
     * order and TEXT_2 copies NL.
     */
    protected final String NL = nl == null ? FilesPreferenceUtil.getEndOfLineCodeForHTML() : nl;
    protected final String TEXT_1 = "\t\treturn (arg0 == null) ? null : arg0.getRootObject();";
    protected final String TEXT_2 = NL;

    public String generate(Interface intf)
    {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(TEXT_1);
        stringBuffer.append(TEXT_2);
        return stringBuffer.toString();
    }
}
