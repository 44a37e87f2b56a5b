/*
 * Adds an HTML5 attribute page for h:outputLabel that edits one passthrough attribute, form, named
 * with the namespace prefix used by the open document. create builds the single string pair and
 * registers it, so later edits arrive through fireValueChange. There, a value equal to the
 * localized none text removes the attribute from the selected node instead of writing it. Any
 * other value, including null, goes to launchCommand for the outputLabel tag.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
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
 * <h:outputLabel> sample
 * <p><label accesskey="y" class="abc"
 *	dir="auto" form="hoge" 
 *	lang="home"
 *	style="text-align:center;color:red;"
 *	tabindex="10"
 *	title="help">
 *		Your domestic purchase?
 *	</label>
 */
public class OutputLabelHTML5Page extends JsfPage {
	private Composite container = null;
	private StringPair formPair;
	
	public OutputLabelHTML5Page() {
		super(""); //$NON-NLS-1$
		tagName = HTML_PREFIX + "outputLabel";
	}

	/**
	 * The none test ignores case, so any capitalization of the localized none text clears the
	 * attribute. If reflection fails, attrName stays null and the change is dropped after the
	 * stack trace is printed.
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
		return "outputLabel";
	}
	
	@Override
	protected void create() {
		//prefix for form
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		String prefix = null;
		// With no active HTML edit domain there is no document to read a prefix from, so p is used
		// and the form pair then edits p:form.
		if (actionTarget == null) {
			prefix = "p"; //realize dialog //$NON-NLS-1$
		} else {
			Document doc = actionTarget.getActiveModel().getDocument();
			prefix = HTML5Util.getPassthroughNamespacePrefix(doc);
		}
		container = createPageContainer(3, false);
		
		formPair = new StringPair(this, new String[]{tagName}, prefix+":form", container, Messages.HTML5Page_form); //$NON-NLS-1$
		addPairComponent(formPair);
		resetPairContainer(formPair, 1, 3);
		
		alignWidth(new HTMLPair[] { formPair });		  
	}

	@Override
	public void dispose() {
		dispose(formPair);		
		super.dispose();
	}
}
