/*
 * Builds an attribute page for the selectOneListbox tag that edits three passthrough attributes,
 * form, autofocus and required, whose names carry a namespace prefix looked up in the active
 * document when create runs. Edits from these fields arrive in fireValueChange. A value equal to
 * the localized none message, compared without regard to case, removes the attribute from the
 * selected node. Any other value, including null, is sent on through launchCommand for the tag.
 * dispose releases the three pairs before handing over to the base page.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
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

public class SelectOneListboxHTML5Page extends JsfPage {
	private Composite container = null;
	private CheckButtonPair autofocusPair;
	private CheckButtonPair requiredPair;
	private StringPair formPair;
	public SelectOneListboxHTML5Page() {
		super(""); //$NON-NLS-1$
		this.tagName = HTML_PREFIX + "selectOneListbox"; //$NON-NLS-1$
	}
	
	public void fireValueChange(AVData data){
		if(data.getValue() != null){
			if(data.getValue().equalsIgnoreCase(Messages.HTML5Page_none)){
				String attrName = null;
				Field f = null;
				try {
					// The attribute name is read by reflection from a field named attrName,
					// declared in the direct superclass of the data object's runtime class. If
					// that lookup or read throws, the stack trace is printed and attrName stays
					// null, so no attribute is removed.
					f = data.getClass().getSuperclass().getDeclaredField("attrName"); //$NON-NLS-1$
					f.setAccessible(true);
					attrName = (String)f.get(data);
				} catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e) {
					e.printStackTrace();
				}
				if(attrName != null){
					Node targetNode = this.getSelectedNode();
					this.removeAttr(targetNode, attrName);
				}
			}else{
				launchCommand(tagName, data);
			}
		}else{
			launchCommand(tagName, data);
		}
	}
	public String getHelpId(){
		return "selectOneListbox_nohx"; //$NON-NLS-1$
	}
	
	protected void create() {
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		String prefix = null;
		if(actionTarget==null){
			// With no active HTML edit domain the literal prefix "p" is used, giving p:form,
			// p:autofocus and p:required; otherwise the prefix comes from the active model's
			// document.
			prefix = "p";
		}else{
			Document doc = actionTarget.getActiveModel().getDocument();
			prefix =  HTML5Util.getPassthroughNamespacePrefix(doc);
		}
		container = this.createPageContainer(3, false);
		formPair = new StringPair(this, new String[] { tagName }, prefix+":form",
				container, Messages.HTML5Page_form);
		addPairComponent(formPair);
		resetPairContainer(formPair, 1, 3);
		autofocusPair = new CheckButtonPair(this, new String[] { tagName }, prefix+":autofocus", //$NON-NLS-1$
				container, Messages.HTML5Page_autofocus);
		addPairComponent(autofocusPair);
		resetPairContainer(autofocusPair, 1, 3);
		requiredPair = new CheckButtonPair(this, new String[] { tagName }, prefix+":required", //$NON-NLS-1$
				container, Messages.HTML5Page_required);
		addPairComponent(requiredPair);
		resetPairContainer(requiredPair, 1, 3);
		// Each pair is aligned in a group of its own rather than all three together.
		alignWidth(new HTMLPair[] { formPair });
		alignWidth(new HTMLPair[] { autofocusPair });
		alignWidth(new HTMLPair[] { requiredPair });
	}
	@Override
	public void dispose() {
		dispose(formPair);
		dispose(autofocusPair);
		dispose(requiredPair);
		super.dispose();
	}
}
