/*
 * Static entry points that add content areas to a structured model's head or title, passing the
 * design-time head case to TemplateModifier and both dynamic cases to TemplateTilesModifier, and
 * returning the boolean those calls give.
 */
package com.ibm.etools.webpage.template.editor.utils;

import com.ibm.etools.webpage.template.editor.internal.TemplateModifier;
import com.ibm.etools.webpage.template.editor.internal.tiles.TemplateTilesModifier;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

public class TemplateModifierUtil  {
	public static boolean addDesignTimeContentAreaIntoHead(IStructuredModel model){
		return TemplateModifier.addContentAreaIntoHead(model);
	}
	public static boolean addDynamicContentAreaIntoHead(IStructuredModel model){
		return TemplateTilesModifier.addContentAreaIntoHead(model);
	}
	public static boolean addDynamicContentAreaIntoTitle(IStructuredModel model){
		return TemplateTilesModifier.addTitleContentArea(model);
	}
}
