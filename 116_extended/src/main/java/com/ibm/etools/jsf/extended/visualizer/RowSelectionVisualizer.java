/*
 * Previews row selection controls as an HTML string rather than DOM elements, and the tag name,
 * compared ignoring case, decides the markup. "outputSelectmenu" gives a one-row select with a
 * localized select-all option. "outputSelecticons" gives three inputs for select all, select none
 * and select inverse, shown either as text submit buttons or as image inputs. For any other tag
 * name, outerHtml is still null when it is passed to putVisual.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ExtendedPlugin;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

public class RowSelectionVisualizer extends VisualizerBase {

	public VisualizerReturnCode doStart(Context context) throws IOException {
		if (context == null) {
			throw new java.lang.NullPointerException();
		}
				
		JsfTag tag = getTag(context);		
		String outerHtml = null;
		
		if (tag.getTagName().equalsIgnoreCase("outputSelectmenu")) {//$NON-NLS-1$
			outerHtml = "<select size=\"1\"><option>"//$NON-NLS-1$
				+ ResourceHandler.getString("RowSelectionVisualizer.SelectAll") //$NON-NLS-1$
				+ "</option></select>";//$NON-NLS-1$
		} else if (tag.getTagName().equalsIgnoreCase("outputSelecticons")) {//$NON-NLS-1$
			String useButtons = tag.getAttribute("useButtons");//$NON-NLS-1$
			// Only the exact lowercase string "true" picks text buttons; "TRUE", any other value
			// or a missing attribute picks the icon images.
			if ("true".equals(useButtons)) {//$NON-NLS-1$
				StringBuffer sb = new StringBuffer();			

				// The labels come from the resource bundle and are placed between single quotes in
				// the value attribute.
				sb.append("<input type='submit' value='")//$NON-NLS-1$
				.append(ResourceHandler.getString("RowSelectionVisualizer.SelectAll")) //$NON-NLS-1$
				.append("'/>")//$NON-NLS-1$
								
				.append("<input type='submit' value='")//$NON-NLS-1$
				.append(ResourceHandler.getString("RowSelectionVisualizer.SelectNone")) //$NON-NLS-1$
				.append("'/>")//$NON-NLS-1$
				
				.append("<input type='submit' value='")//$NON-NLS-1$
				.append(ResourceHandler.getString("RowSelectionVisualizer.SelectInverse")) //$NON-NLS-1$
				.append("'/>");//$NON-NLS-1$
			
				outerHtml = sb.toString();
			} else {
				StringBuffer sb = new StringBuffer();			

				ExtendedPlugin extendedPlugin = ExtendedPlugin.getDefault();
	            // Each icon is found in the plugin, resolved to a local URL and rebuilt as a file
	            // URL with a UNC-form path. MalformedURLException is an IOException, and here it
	            // is not caught, so it propagates out of doStart.
	            URL selectAllUrl = Platform.asLocalURL(extendedPlugin.find(new Path("icons/datagrid/datagrid_select_all.gif"))); //$NON-NLS-1$
				Path path = new Path(selectAllUrl.toString());
				selectAllUrl = new URL("file",null,"/" + path.makeUNC(true).toString()); //$NON-NLS-1$ //$NON-NLS-2$
	            URL selectNoneUrl = Platform.asLocalURL(extendedPlugin.find(new Path("icons/datagrid/datagrid_select_none.gif"))); //$NON-NLS-1$
	            path = new Path(selectNoneUrl.toString());
				selectNoneUrl = new URL("file",null,"/" + path.makeUNC(true).toString()); //$NON-NLS-1$ //$NON-NLS-2$
				URL selectInverseUrl = Platform.asLocalURL(extendedPlugin.find(new Path("icons/datagrid/datagrid_select_inverse.gif"))); //$NON-NLS-1$
				path = new Path(selectInverseUrl.toString());
				selectInverseUrl = new URL("file",null,"/" + path.makeUNC(true).toString()); //$NON-NLS-1$ //$NON-NLS-2$
			
				// The three image inputs come in the fixed order select all, select none, select
				// inverse, the same order as the button labels above.
				sb.append("<input type='image' src='")//$NON-NLS-1$
				.append(selectAllUrl.toString())
				.append("'/>")//$NON-NLS-1$
								
				.append("<input type='image' src='")//$NON-NLS-1$
				.append(selectNoneUrl.toString())
				.append("'/>")//$NON-NLS-1$
				
				.append("<input type='image' src='")//$NON-NLS-1$
				.append(selectInverseUrl.toString())
				.append("'/>");//$NON-NLS-1$
			
				outerHtml = sb.toString();
			}
		}
		context.putVisual(outerHtml);
		return VisualizerReturnCode.OK;
	}		
}
