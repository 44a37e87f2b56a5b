package com.ibm.etools.jsf.jsfdojo.internal.vct;

import com.ibm.etools.jsf.jsfdojo.internal.JsfDojoConstants;
import com.ibm.etools.jsf.jsfdojo.internal.JsfDojoPlugin;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The custom tag viszualizer is used to generate the design time visual
 * representation of a pop-up MenuBarItem(see corresponding JSF component file
 * for details).
 */

public class PopUpMenuBarItemVisualizer extends CustomTagVisualizer {

	/**
	 * Builds the design-time view as a SPAN holding a label SPAN followed by an icon SPAN. The tag
	 * name is registered as editable before anything else is built.
	 */
	public VisualizerReturnCode doStart(Context context) {

		if (context == null)
			throw new NullPointerException();

		Node self = context.getSelf();
		Document doc = self.getOwnerDocument();

		JsfDojoCommandProvider.addEditableTagName(self.getLocalName());

		Element menuItemNode = doc.createElement("SPAN"); //$NON-NLS-1$
		Element labelItemNode = doc.createElement("SPAN"); //$NON-NLS-1$
		Element iconItemNode = doc.createElement("SPAN"); //$NON-NLS-1$

		String menuItemLabel = VisualizerUtil.getAttribute(self,JsfDojoConstants.JSF_DOJO_ATTR_NAME_LABEL);
		// Label falls back from label to title to id. If all three are missing, the text node is
		// built from a null value.
		if (menuItemLabel == null) {
        	  /**
              * in case the 'label' attribute is 'null',
              * use the 'title' attribute. In case 'title' is also null,
              * then show the 'id'  value
              */
			menuItemLabel = VisualizerUtil.getAttribute(self,JsfDojoConstants.JSF_DOJO_ATTR_NAME_TITLE);
			if(menuItemLabel == null){
				menuItemLabel = VisualizerUtil.getAttribute(self,JsfDojoConstants.JSF_DOJO_ATTR_NAME_ID);
			}
		}
		labelItemNode.appendChild(doc.createTextNode(menuItemLabel));

		// The down-arrow icon path is resolved inside this plugin's bundle, so the image file must
		// ship in that bundle under icons.
		String iconPath = VisualizerUtil.getFullFilePath(JsfDojoPlugin
				.getDefault().getBundle(),
				"icons/arrowDown1.gif"); //$NON-NLS-1$
		Element submenuIcon = doc.createElement("IMG"); //$NON-NLS-1$
		submenuIcon.setAttribute("src", iconPath); //$NON-NLS-1$

		iconItemNode.appendChild(submenuIcon);
		iconItemNode.appendChild(submenuIcon);

		menuItemNode.appendChild(labelItemNode);
		menuItemNode.appendChild(iconItemNode);

		// Only style and dir are copied from the source tag. The styleClass attribute becomes the
		// HTML class below, and only when it is not empty.
		VisualizerUtil.appendAttributes(menuItemNode, new String[] {
				"style", "dir" }, self.getAttributes()); //$NON-NLS-1$ //$NON-NLS-2$

		String style = VisualizerUtil.getAttribute(self,
				"styleClass"); //$NON-NLS-1$
		if (style != null && !style.equals("")) { //$NON-NLS-1$
			menuItemNode.setAttribute("class", style); //$NON-NLS-1$
		}

		context.putVisual(menuItemNode);

		return VisualizerReturnCode.OK;
	}

	/**
	 * Returning false lets the editor treat the rendered item as editable rather than read-only.
	 */
	public boolean isReadOnlyVisual() {
		return false;
	}
}
