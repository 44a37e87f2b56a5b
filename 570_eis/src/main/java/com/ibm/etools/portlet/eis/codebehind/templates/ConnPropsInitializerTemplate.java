/*
 * Produces a fixed body fragment that reads a Map from the #{portletPreferences} value binding
 * and, when that yields null, from #{portletSettings}. generate ignores its Interface argument and
 * appends a line separator.
 */
package com.ibm.etools.portlet.eis.codebehind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class ConnPropsInitializerTemplate implements IGenerationTemplate
{

    /**
     * Synchronized because nl is a shared static: it is set, read by the new instance's NL
     * initializer, then reset so plain construction falls back to the preference line ending.
     */
    public static synchronized ConnPropsInitializerTemplate create(String lineSeparator)
    {
        nl = lineSeparator;
        ConnPropsInitializerTemplate result = new ConnPropsInitializerTemplate();
        nl = null;
        return result;
    }

    protected static String nl;

    protected final String NL = nl == null ? FilesPreferenceUtil.getEndOfLineCodeForHTML() : nl;
    protected final String TEXT_1 = ("        Map prefs = (Map)FacesContext.getCurrentInstance().getApplication().createValueBinding(\"#{portletPreferences}\").getValue(getFacesContext());" + NL + "        if (prefs == null)" + NL + "            prefs = (Map)FacesContext.getCurrentInstance().getApplication().createValueBinding(\"#{portletSettings}\").getValue(getFacesContext());");
    protected final String TEXT_2 = NL;

    public String generate(Interface intf)
    {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(TEXT_1);
        stringBuffer.append(TEXT_2);
        return stringBuffer.toString();
    }
}
