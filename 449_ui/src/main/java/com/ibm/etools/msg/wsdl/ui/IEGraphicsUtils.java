/*
 * Gives callers one static call for the plug-in's shared graphics provider.
 */
package com.ibm.etools.msg.wsdl.ui;

import com.ibm.wbit.visual.editor.graphics.GraphicsProvider;

public final class IEGraphicsUtils {
	public static GraphicsProvider getGraphicsProvider() {
		return WSDLUiPlugin.getDefault().getIEGraphicsProvider();
	}
}
