package com.ibm.etools.systems.application.visual.editor.utils;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.RGB;

/**
 * Colours of the diagram's hover and selection feedback, and the editor's images (key: path in
 * the plug-in).
 */
public class GraphicalConstants
{
	public static final RGB shapeHoverOuterStroke = new RGB(255, 200, 80);
	public static final RGB shapeHoverInnerStroke = new RGB(255, 230, 160);
	public static final RGB shapeSelectedOuterStroke = new RGB(49, 106, 197);
	public static final RGB shapeSelectedInnerStroke = new RGB(160, 190, 240);
	public static final RGB wireHoverCenterStroke = new RGB(255, 200, 80);
	public static final RGB wireSelectCenterStroke = new RGB(49, 106, 197);

	private static final String[] IMAGES = { "icon_system_navigator_editor", "icon_up_arrow", "icon_down_arrow", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"icon_containment_expanded", "icon_containment_collapsed", "icon_artifact", "icon_sourcecontainer", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"icon_callableblock" }; //$NON-NLS-1$

	/** The icon id of an artifact's kind: source container, callable block, or any artifact. */
	public static String iconIdOf(com.ibm.etools.systems.app.model.Artifact artifact) {
		if (artifact instanceof com.ibm.etools.systems.app.model.src.SourceContainer)
			return "icon_sourcecontainer"; //$NON-NLS-1$
		if (artifact instanceof com.ibm.etools.systems.app.model.src.CallableBlock)
			return "icon_callableblock"; //$NON-NLS-1$
		return "icon_artifact"; //$NON-NLS-1$
	}

	/** Image key (as "id__SIZE_S") to the image's path in the plug-in. */
	public static Map getImageConstants() {
		Map map = new HashMap();
		for (int i = 0; i < IMAGES.length; i++)
			map.put(IMAGES[i] + "__SIZE_S", "icons/" + IMAGES[i] + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return map;
	}
}
