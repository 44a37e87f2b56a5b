/*
 * Produces design-time HTML for the row selection tags as one literal markup string rather than
 * DOM elements. The tag name, compared without regard to case, picks the shape. outputSelectmenu
 * becomes a one-line select with a localized select-all option. outputSelecticons becomes three
 * controls for select all, none and inverse, either submit buttons with localized labels or image
 * inputs with datagrid icons. The string is passed to putVisual in one piece.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ExtendedPlugin;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

/**
 * Visualizer for the row selection tags (outputSelectmenu, outputSelecticons)
 */

public class RowSelectionVisualizer extends VisualizerBase {


    public VisualizerReturnCode doStart(Context context) throws IOException {

        if (context == null) 
            throw new NullPointerException();

        
        JsfTag tag = getTag(context);
        
        // Stays null for any tag name other than the two handled ones, and putVisual then receives
        // that null.
        String visualHtml = null;
        if(tag.getTagName().equalsIgnoreCase("outputSelectmenu")){ //$NON-NLS-1$
            visualHtml = new StringBuffer("<select size=\"1\"><option>") //$NON-NLS-1$
            .append(Messages.RowSelectionVisualizer_SelectAll)
            .append("</option></select>") //$NON-NLS-1$
            .toString();
        }else if(tag.getTagName().equalsIgnoreCase("outputSelecticons")){ //$NON-NLS-1$
            // Putting the literal first avoids a null check. Only the exact lowercase value true
            // selects the text buttons, so a missing attribute or TRUE yields the icon variant.
            if("true".equals(tag.getAttribute("useButtons"))){ //$NON-NLS-1$ //$NON-NLS-2$
                visualHtml = new StringBuffer("<input type='submit' value='") //$NON-NLS-1$
                .append(Messages.RowSelectionVisualizer_SelectAll)
                .append("'/><input type='submit' value='") //$NON-NLS-1$
                .append(Messages.RowSelectionVisualizer_SelectNone)
                .append("'/><input type='submit' value='") //$NON-NLS-1$
                .append(Messages.RowSelectionVisualizer_SelectInverse)
                .append("'/>") //$NON-NLS-1$
                .toString();
            }else{
                // Each image input takes its src from a full file path resolved against the plugin
                // bundle, in the fixed order all, none, inverse, the same order as the button
                // variant.
                StringBuffer visual = new StringBuffer();
                visual.append("<input type='image' src='");   //$NON-NLS-1$
                String selectAllPath = VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(),
                                                                      "icons/datagrid/datagrid_select_all.gif"); //$NON-NLS-1$
                String selectNonePath = VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(),
                                                                      "icons/datagrid/datagrid_select_none.gif"); //$NON-NLS-1$
                String selectInversePath = VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(),
                                                                          "icons/datagrid/datagrid_select_inverse.gif"); //$NON-NLS-1$
                
                visual.append(selectAllPath);
                visual.append("'/><input type='image' src='"); //$NON-NLS-1$
                visual.append(selectNonePath);
                visual.append("'/><input type='image' src='"); //$NON-NLS-1$
                visual.append(selectInversePath);
                visual.append("'/>"); //$NON-NLS-1$
                visualHtml = visual.toString();
            }
        }
        
        context.putVisual(visualHtml);	

        return VisualizerReturnCode.OK;
	}
}
