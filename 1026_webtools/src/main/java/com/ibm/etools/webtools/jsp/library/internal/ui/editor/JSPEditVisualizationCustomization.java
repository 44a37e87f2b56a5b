/*
 * Supplies the JSP editing customization with its template context type and a fixed set of sample
 * HTML templates used to visualize tags. getContextType hands back a fresh JSP context type on
 * every call. getVisualizationSampleTemplates builds a new array of six label-and-markup pairs on
 * every call, so changing one returned array does not affect later ones. The ${children}
 * placeholders and the attr.columns and attr.label references match the children and attribute
 * resolvers that the JSP context type registers.
 */
package com.ibm.etools.webtools.jsp.library.internal.ui.editor;

import com.ibm.etools.webtools.library.common.editor.customization.EditVisualizationCustomization;
import com.ibm.etools.webtools.library.common.editor.customization.VisualizationSampleTemplate;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateContextType;
import com.ibm.etools.webtools.pagedesigner.internal.nls.ResourceHandler;

public class JSPEditVisualizationCustomization extends EditVisualizationCustomization {
    protected CommonTemplateContextType getContextType()
    {
        // A new instance per call; no context type is cached or shared between customizations.
        return new JSPVisualizationContextType();
    }
    
    /**
     * @return Returns the visualizationSampleTemplates.
     */
    protected VisualizationSampleTemplate[] getVisualizationSampleTemplates()
    {
        // Labels come from the resource bundle while the markup stays literal. The column sample
        // nests a full-size bordered table, so children placed in it sit in a cell that takes 80%
        // of a 10em-high column.
        return new VisualizationSampleTemplate[] {
            new VisualizationSampleTemplate(
                ResourceHandler.PickTemplateDialog_Template_DataTable,
                "<table style=\"border-width: 1px; border-style: dotted\">\n" //$NON-NLS-1$
                + "<tr>${children}</tr>\n" //$NON-NLS-1$
                + "</table>"), //$NON-NLS-1$
            new VisualizationSampleTemplate(
                ResourceHandler.PickTemplateDialog_Template_Column,
                "<td style=\"height: 10em\">\n" //$NON-NLS-1$
                + "<table border=1 style=\"height: 100%; width: 100%\">\n" //$NON-NLS-1$
                + "<tr><td  style=\"height: 80%\">${children}</td></tr>\n" //$NON-NLS-1$
                + "</table>\n" //$NON-NLS-1$
                + "</td>"), //$NON-NLS-1$
            new VisualizationSampleTemplate(
                ResourceHandler.PickTemplateDialog_Template_PanelGrid,
                "<table>\n" //$NON-NLS-1$
                    + "${children:grid(attr.columns, 2)}\n"//$NON-NLS-1$
                    + "</table>"),//$NON-NLS-1$
            new VisualizationSampleTemplate(
                ResourceHandler.PickTemplateDialog_Template_PanelTabbedPane,
                "<table>\n" //$NON-NLS-1$
                    + "${children:stack(attr.label)}\n"//$NON-NLS-1$
                    + "</table>"),//$NON-NLS-1$
            new VisualizationSampleTemplate(
                ResourceHandler.PickTemplateDialog_Template_PanelTab,
                "<div>${children}</div>"),//$NON-NLS-1$ 
            new VisualizationSampleTemplate(
                ResourceHandler.PickTemplateDialog_Template_InputText,
                "<input type=\"text\"/>") // //$NON-NLS-1$
        }; 
    }
}
