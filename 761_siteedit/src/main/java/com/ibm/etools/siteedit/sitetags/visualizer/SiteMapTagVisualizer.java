/*
 * Renders a site map custom tag. setLevel and setImage pass tag values to a SiteMapTagProxy. doEnd
 * builds the style map, takes the page's last path segment and the site.xml location, and puts the
 * proxy's markup as the visual.
 */
package com.ibm.etools.siteedit.sitetags.visualizer;

import com.ibm.etools.siteedit.sitetags.core.SiteMapTagProxy;
import com.ibm.etools.siteedit.sitetags.core.VisualizerUtility;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Element;

public class SiteMapTagVisualizer extends CustomTagVisualizer {

	private SiteMapTagProxy proxy = new SiteMapTagProxy();

	public void setLevel(String level) {
		proxy.setLevel(level);
	}

	public void setImage(String image) {
		proxy.setImage(image);
	}

	public VisualizerReturnCode doEnd(Context context) {
	
		proxy.setStyleMap(VisualizerUtility.getStyleValueMap(context,proxy.getClasses()));
		
		String path = context.getMyPath();			
		// Keeps the last segment with its slash: "/a/b.html" becomes "/b.html".
		path = path.substring(path.lastIndexOf("/"));

		String sitepath = context.getRealPath("site.xml");
		sitepath = VisualizerUtility.stripFileScheme(sitepath);
		String rp = context.getRealPath("");
		// A rendering exception is dropped; OK is still returned and no visual is put.
		try {
			String place = proxy.doEndTag(sitepath,path,rp);
			context.putVisual(place);
		} catch (Exception e) {
		}			
		return VisualizerReturnCode.OK;		
	}
}
