/*
 * Builds the visual for a get tag from its name attribute. A non-blank value goes to the inherited
 * processGet, which fills the child list, and a blank value shows the hidden-tag icon keyed
 * "tiles/get_pal". Unlike the getAsString visualizer, processGet is called here without the extra
 * boolean. A tag with no name attribute gets no visual put.
 */
package com.ibm.etools.tiles.pd.vct.tags;

import com.ibm.etools.tiles.pd.vct.TilesDefinitionContextVisualizer;
import com.ibm.etools.tiles.pd.vct.TilesVisualizerUtil;
import com.ibm.etools.tiles.util.ITilesConstants;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class TilesGetTagVisualizer extends TilesDefinitionContextVisualizer implements
ITilesConstants{
	public boolean isReadOnlyVisual() {
		return false;
	}
	public VisualizerReturnCode doStart(Context context) {
		Node node = context.getSelf();
		NamedNodeMap attrs = node.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			String attrName = attrs.item(i).getNodeName();
			String attrValue = attrs.item(i).getNodeValue();
			if(attrName.equalsIgnoreCase("name")){ //$NON-NLS-1$
				List childlist = new ArrayList();
				// A whitespace-only value counts as blank.
				if (attrValue != null && attrValue.trim().length() > 0) {
					processGet(context, attrValue, childlist);
				}
				else{
					childlist.add(TilesVisualizerUtil.createHiddenTagIcon(
							context, "tiles/get_pal"));//$NON-NLS-1$
				}
				context.putVisual(childlist);
				break;
			}
		}
		return VisualizerReturnCode.OK;
	}
}
