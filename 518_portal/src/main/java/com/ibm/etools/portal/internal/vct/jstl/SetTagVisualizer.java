/*
 * Records the values that set tags assign, so that later PortalScriptResolverUtil lookups in the
 * designer can resolve them; set tags themselves are never visualized.
 */
package com.ibm.etools.portal.internal.vct.jstl;

import com.ibm.etools.portal.internal.vct.AbstractConditionalVisualizer;
import com.ibm.etools.portal.internal.vct.PortalScriptResolverUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class SetTagVisualizer extends AbstractConditionalVisualizer {
	
	public VisualizerReturnCode doStart(Context context) {
		String topNavStartLevel=null;
		Node node = context.getSelf();
		if(node.getNodeType() == Node.ELEMENT_NODE)
		{
			String name = null;
			boolean hasAttr = ((Element)node).hasAttribute("var");
			if (hasAttr) {
				name = ((Element)node).getAttribute("var");
			}
			
			if (name != null && name.length() > 0) {
				
				// An isSSA variable is always stored as true, while navigation level params store
				// the raw value attribute.
				if(name.indexOf("isSSA")!=-1)
					PortalScriptResolverUtil.setValue(context, name, "true");
				else if(name.indexOf("topNavStartLevelParam")!=-1 || name.indexOf("topNavStopLevelParam")!=-1){
					topNavStartLevel=((Element)node).getAttribute("value");
					PortalScriptResolverUtil.setValue(context, name, topNavStartLevel);
				}
					// Runs for every non-empty var, after the branches above. The scan ends at the
					// first non-text child for which setValue returns non-null.
					Node child = node.getFirstChild();
					while(child != null)
					{
						if(!(child instanceof Text))
						{
							String value = PortalScriptResolverUtil.setValue(context,name,child);
							if(value != null)
							   break;
						}
						child = child.getNextSibling();
					}
			}
		}
		return super.doStart(context);
	}
	
	/**
	 * Returning false keeps set tags out of the rendered page.
	 */
	protected boolean needsVisualization(Context context)
	{
		return false;
	}
	public boolean isReadOnlyVisual()
	{
		return false;
	}

}
