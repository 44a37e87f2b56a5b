package com.ibm.etools.webtools.dojo.visualizer;

import com.ibm.etools.webedit.internal.visualizer.Visualizer;
import com.ibm.etools.webtools.ajax.dojo.visualizer.DojoVisualizerConstants;
import com.ibm.etools.webtools.ajax.library.AJAXLibraryPlugin;

import java.net.URL;

/**
 * Design-time visualizer of Dojo widgets. Written with the members the Dojo icon template variables call: the
 * widget icon (the Dojo widget icon of the AJAX library bundle, as its image visualizer resolves it) and its folder.
 */
public class DojoVisualizer extends Visualizer {

	public static String iconPath() {
		URL url = AJAXLibraryPlugin.getDefault().getBundle().getEntry(DojoVisualizerConstants.ICON_PATH);
		return url.toExternalForm();
	}

	public static String iconFolderPath() {
		String path = iconPath();
		return path.substring(0, path.lastIndexOf('/') + 1);
	}
}
