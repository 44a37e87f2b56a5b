/*
 * Adds an HTML5 attribute page for h:outputScript with one checkbox for the async passthrough
 * attribute, named with the prefix the open document uses for passthrough attributes. create
 * builds and registers that pair, and edits then reach fireValueChange. A value matching the
 * localized none text removes the attribute from the selected node. Any other change, null values
 * included, goes to launchCommand for the outputScript tag.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.html5.contentassist.util.HTML5Util;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.lang.reflect.Field;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * HTML5 support
 * <h:outputScript> sample
 * <p><script async class="abc" dir="ltr" id="home"
 * lang="main" 
 * style="text-align:center;color:red" 
 * tabindex="10" target="home" title="help" type="text/html" />
 */
public class OutputScriptHTML5Page extends JsfPage {
	private Composite container = null;
	private CheckButtonPair asyncPair;
	
	public OutputScriptHTML5Page() {
		super(""); //$NON-NLS-1$
		tagName = HTML_PREFIX + "outputScript";
	}

	/**
	 * The attribute name comes from a private attrName field read by reflection. If any of the
	 * four caught exceptions occurs, the trace is printed, attrName stays null, and nothing is
	 * removed or written.
	 */
	public void fireValueChange(AVData data) {
		if(data.getValue() != null) {
			if(data.getValue().equalsIgnoreCase(Messages.HTML5Page_none)) {
				String attrName = null;
				Field f = null;
				try {
					// the attribute name is only reachable through the data's superclass field
					f = data.getClass().getSuperclass().getDeclaredField("attrName");
					f.setAccessible(true);
					attrName = (String) f.get(data);
				} catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e) {
					e.printStackTrace();
				}
				if(attrName != null) {
					Node targetNode = getSelectedNode();
					removeAttr(targetNode, attrName);
				}
			} else {
				launchCommand(tagName, data);
			}
		} else {
			launchCommand(tagName, data);
		}
	}
	
	public String getHelpId() {
		return "outputScript";
	}
	
	@Override
	protected void create() {
		//prefix for passthrough attributes
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		String prefix = null;
		// No active HTML edit domain means no document to inspect, so the pair edits p:async.
		if (actionTarget == null) {
			prefix = "p"; //realize dialog //$NON-NLS-1$
		} else {
			Document doc = actionTarget.getActiveModel().getDocument();
			prefix = HTML5Util.getPassthroughNamespacePrefix(doc);
		}
		
		container = createPageContainer(3, false);
		
		asyncPair = new CheckButtonPair(this, new String[]{tagName}, prefix+":async", container, Messages.HTML5Page_asynchronous);
		addPairComponent(asyncPair);
		resetPairContainer(asyncPair, 1, 3);

		alignWidth(new HTMLPair[] { asyncPair });		  
	}

	@Override
	public void dispose() {
		// Only the async pair is disposed before the superclass.
		dispose(asyncPair);				
		super.dispose();
	}
}
