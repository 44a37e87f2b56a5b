package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Element;

public class ScreenRenderTagVisualizer extends CustomTagVisualizer {
	
	public VisualizerReturnCode doStart(Context context) {
		
		
		String currentTheme = VisualizerModelUtil.getCurrentTheme(context);
		// Records the current theme in shared status before the screen include is built.
		VisualizerStatus.setCurrentTheme(currentTheme);		
		// Example: status screen "Home" becomes "Home.jsp", resolved under screens/html/.
		String screenFile = VctUtil.getPortalStatusScreen(context) + ".jsp"; //$NON-NLS-1$
		
		String relativePath = ScreenRenderTagVisualizer.getRelativePath(context, screenFile);
		Element element = VctUtil.makeIncludeElement(context, relativePath);
		
		context.putVisual(element);
		return VisualizerReturnCode.OK;
	}
	
	/**
	 * Returns the path of the given screen file under <code>screens/html/</code>
	 * relative to the current theme JSP, or <code>null</code> if the theme JSP
	 * is neither three nor four segments below the content root.
	 * @param   context
	 * @param   screenFile
	 * @return  the relative path, or <code>null</code>
	 */
	 private static String getRelativePath(Context context, String screenFile) {
		String screenPath = "screens/html/" + screenFile; //$NON-NLS-1$
		String path = null;
		String realpath = context.getRealPath(""); //$NON-NLS-1$
		String mypath = context.getMyPath();
		IPath realPath = new Path(realpath);
		IPath myPath = new Path(mypath);
		// Depth counted below the content root as in the portletRender variant, but with one fewer
		// "../": a 4-segment JSP gives "../../../screens/html/Home.jsp". Other depths yield null.
		int count = myPath.matchingFirstSegments(realPath);
		IPath themePath = myPath.removeFirstSegments(count);
		int size = themePath.segmentCount();
		if (size == 4) {
			// theme JSP four segments below the content root
			path = "../../../" + screenPath; //$NON-NLS-1$
		}
		else if (size == 3) {
			// theme JSP three segments below the content root
			path = "../../" + screenPath; //$NON-NLS-1$
		}
		return path;
	}
	public boolean isReadOnlyVisual() {
		return false;
	}
}
