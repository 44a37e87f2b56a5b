/*
 * Supplies the style outline's caret-rule tree with a JSP-aware content provider. The provider is
 * built once per instance from the edit domain and reused on later calls.
 */
package com.ibm.etools.webedit.editor.css.jsp;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.css.styleoutline.CaretRuleContentProvider;
import com.ibm.etools.webedit.css.styleoutline.RulesContentProviderForViewer;
import com.ibm.etools.webedit.editor.css.CSSCaretRuleContentProviderEx;

public class CSSCaretRuleContentProviderForJSP extends CSSCaretRuleContentProviderEx {

	public CSSCaretRuleContentProviderForJSP(HTMLEditDomain domain) {
		super(domain);
	}
	protected CaretRuleContentProvider getContentProvider() {
		// The provider is created on the first call and kept in the inherited field, so later
		// calls return the same instance.
		if (contentProvider == null) {
			contentProvider = new CaretRuleContentProviderForJSP(domain, new RulesContentProviderForViewer(this));
		}
		return contentProvider;
	}
}
