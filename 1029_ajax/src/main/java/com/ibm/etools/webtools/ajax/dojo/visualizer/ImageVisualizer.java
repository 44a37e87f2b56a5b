/*
 * Renders a Dojo-typed element in the editor's design view. A "dijit.form.Form" element that has
 * children is shown as those child nodes. Any other element, or a form with no children, is
 * replaced by a 24 by 24 img element whose src is the URL of the icon inside the plug-in bundle.
 * An exception is printed and rendering falls back to the superclass's doStart.
 */
package com.ibm.etools.webtools.ajax.dojo.visualizer;

import com.ibm.etools.webedit.internal.visualizer.Visualizer;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webtools.ajax.library.AJAXLibraryPlugin;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ImageVisualizer extends Visualizer {
	@Override
	public int doStart(Context context) {
		try {
			Document document = context.getDocument();
			Element dojoElem = (Element) context.getSelf();
			Element iconElem = document.createElement(DojoVisualizerConstants.IMAGE);

			// Check to determine if the element is a dijit Form.
			// If so, show its children instead of the icon.
			String dojoType = dojoElem.getAttribute("dojoType"); //$NON-NLS-1$
			// DOM getAttribute gives an empty string when the attribute is absent, so an element
			// typed only through lower-case dojotype fails this test and gets the icon.
			if (dojoType.equals("dijit.form.Form")) { //$NON-NLS-1$
				NodeList children = ((Node) dojoElem).getChildNodes();
				if (children.getLength() > 0) {
					List<Node> nodes = new ArrayList<Node>();
					for (int i = 0; i < children.getLength(); i++) {
						nodes.add(children.item(i));
					}
					context.putVisual(nodes);
					return 1;
				}
			}

			iconElem.setAttribute(DojoVisualizerConstants.ICON_SRC, iconPath());
			iconElem.setAttribute(DojoVisualizerConstants.ICON_HEIGHT, DojoVisualizerConstants.ICON_VALUE);
			iconElem.setAttribute(DojoVisualizerConstants.ICON_WIDTH, DojoVisualizerConstants.ICON_VALUE);

			context.putVisual(iconElem);
			return 1;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.doStart(context);
	}

	private String iconPath(){
		// getEntry returns null when the icon is not in the bundle; the toExternalForm call then
		// throws and doStart takes its catch path.
		URL urlIconPath = AJAXLibraryPlugin.getDefault().getBundle().getEntry(DojoVisualizerConstants.ICON_PATH);
		return urlIconPath.toExternalForm();
	}	
	
}
