/*
 * Supplies the attribute-view folder used by the editor. Its pages are built through the view
 * factory. The style page is offered unless a debug option turns it off or the current edit domain
 * reports WML content.
 */
package com.ibm.etools.webedit.editor.internal.attrview.folders;

import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.WMLEditDomain;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLAttributesViewFactory;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;

import org.eclipse.core.runtime.Platform;

public class HTMLFolder extends com.ibm.etools.webedit.common.attrview.folders.HTMLFolder {
	private static final boolean STYLE_IN_FOLDER;
	static {
		// The option is read once, when the class loads. Only the value "false", in any letter
		// case, disables the style page, so an unset option leaves it enabled.
		String dstr = Platform.getDebugOption("com.ibm.etools.webedit.editor/debug/styleinfolder");
		STYLE_IN_FOLDER = (dstr == null || !dstr.equalsIgnoreCase("false"));
	}

	protected HTMLPage createPage(HTMLPageDescriptor desc) {
		return HTMLAttributesViewFactory.createPage(desc);
	}

	// style
	protected boolean canUseStylePage() {
		if (STYLE_IN_FOLDER) {
			// Domains that are not a WMLEditDomain, and WML domains whose isWML is false, both
			// keep the style page.
			HTMLEditDomain domain = SubModelContextUtil.getHTMLEditDomain(getEditorContext());
			if (domain instanceof WMLEditDomain) {
				boolean isWML = ((WMLEditDomain) domain).isWML();
				if (isWML) {
					return false;
				}
			}
			return true;
		}
		return false;
	}
}
