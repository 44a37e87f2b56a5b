package com.ibm.etools.jsf.jsfdojo.internal.vct;

import com.ibm.etools.jsf.jsfdojo.internal.JsfDojoPlugin;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

/**
 * The custom tag viszualizer is used to generate the design time visual
 * representation of an item in a pop-up MenuBar(see corresponding JSF
 * component file for details).
 */

public class PopUpMenuItemVisualizer extends MenuItemVisualizer {

	/**
	 * Rendering is left entirely to the inherited menu item logic. OK is returned whatever the
	 * parent returns.
	 */
	public VisualizerReturnCode doStart(Context context) {
		super.doStart(context);
		return VisualizerReturnCode.OK;
	}

	/**
	 * Submenu items point right here, where the bar item draws a down arrow.
	 */
	protected String getSubMenuIconPath(){
		return VisualizerUtil.getFullFilePath(JsfDojoPlugin.getDefault().getBundle(), 	"icons/arrowRight.gif"); //$NON-NLS-1$
	}

	/**
	 * Intentionally does nothing, so the inherited submenu pop-up step is suppressed for pop-up
	 * items.
	 */
	protected void popSubMenu(Context context){
		return;
	}

}
