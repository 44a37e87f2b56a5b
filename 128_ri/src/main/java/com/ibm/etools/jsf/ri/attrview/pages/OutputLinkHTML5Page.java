/*
 * Adds an HTML5 attribute page for h:outputLink with three passthrough attributes, download,
 * target and media, each named with the document's passthrough prefix. create builds and registers
 * a string pair for download and drop-down pairs for target and media, each list headed by the
 * localized none text. fireValueChange treats choosing that none entry as removing the attribute
 * from the selected node. Other values, and null, go to launchCommand for the outputLink tag.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.html5.contentassist.util.HTML5Util;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.lang.reflect.Field;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * HTML5 support
 * <h:outputLink> sample
 * <p><a accesskey="y" class="abc"  coords="" 
 *   dir="auto" download="hoge" hreflang="en" media="print" name="home"
 *   rel="toggle" shape="poly" tabindex="10" target="home" title="help" type="text/html">
 *     Link text
 *   </a>
 */
public class OutputLinkHTML5Page extends JsfPage {
	private Composite container = null;
	/**
	 * targetPair is bound to the prefixed media attribute and mediaPair to the prefixed target
	 * attribute. When changing either, go by the attribute string, not the field name.
	 */
	private DropDownPair targetPair;
	private DropDownPair mediaPair;
	private StringPair downloadPair;
	
	public OutputLinkHTML5Page() {
		super(""); //$NON-NLS-1$
		tagName = HTML_PREFIX + "outputLink";
	}
	
	/**
	 * Since the none text heads both drop-down lists, selecting it clears target or media rather
	 * than writing that word as a value, and the comparison ignores case. A reflection failure
	 * leaves attrName null, and no change is made.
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
		return "outputLink";
	}

	
	@Override
	protected void create() {
		//prefix for passthrough attributes
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		String prefix = null;
		// Without an active HTML edit domain the prefix falls back to p, giving attribute names
		// such as p:download and p:target.
		if (actionTarget == null) {
			prefix = "p"; //realize dialog //$NON-NLS-1$
		} else {
			Document doc = actionTarget.getActiveModel().getDocument();
			prefix = HTML5Util.getPassthroughNamespacePrefix(doc);
		}
		container = createPageContainer(3, false);
		
		downloadPair = new StringPair(this, new String[]{tagName}, prefix+":download", container, Messages.HTML5Page_download_target_as); //$NON-NLS-1$
		addPairComponent(downloadPair);
		resetPairContainer(downloadPair, 1, 3);
		
		mediaPair = new DropDownPair(this, new String[]{tagName}, prefix+":target", container, Messages.HTML5Page_target, //$NON-NLS-1$
				new String[]{Messages.HTML5Page_none, "_blank", "_self", "_parent", "_top", },false); //$NON-NLS-1$ 
		addPairComponent(mediaPair);
		resetPairContainer(mediaPair, 1, 3);
		
		targetPair = new DropDownPair(this, new String[]{tagName}, prefix+":media", container, Messages.HTML5Page_optimized_for, //$NON-NLS-1$
				new String[]{Messages.HTML5Page_none, "all", "aural", "braille", "handheld", "projection", "print", "screen", "tty", "tv", }, false); //$NON-NLS-1$ 
		addPairComponent(targetPair);
		resetPairContainer(targetPair, 1, 3);
				
		alignWidth(new HTMLPair[] { downloadPair });		  
		alignWidth(new HTMLPair[] { mediaPair });		  
		alignWidth(new HTMLPair[] { targetPair });		  
	}

	/**
	 * All three pairs are disposed before the superclass dispose, and the fields keep their
	 * references.
	 */
	@Override
	public void dispose() {
		dispose(downloadPair);	
		dispose(mediaPair);			
		dispose(targetPair);		
		super.dispose();
	}
}
