/*
 * Style outline page for JSP editors. Its factory hooks hand back the JSP variants of the
 * caret-rule content provider, the rules label provider and the attribute-change command, each
 * built from the editor's HTMLEditDomain. The availability check also accepts any attribute that a
 * custom tag's style adapter maps.
 */
package com.ibm.etools.webedit.editor.css.jsp;

import com.ibm.etools.webedit.commands.ChangeAttributeCommandForJSP;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.css.styleoutline.CSSCaretRuleContentProvider;
import com.ibm.etools.webedit.css.styleoutline.CSSRulesLabelProvider;
import com.ibm.etools.webedit.editor.css.HTMLStyleOutlinePageEx;
import com.ibm.etools.webedit.editparts.style.jsp.CustomTagStyleAdapter;
import com.ibm.etools.webedit.utils.internal.CustomTagStyleAdapterUtil;

import org.eclipse.gef.commands.Command;
import org.eclipse.ui.part.EditorPart;
import org.w3c.dom.Element;

public class HTMLStyleOutlinePageForJSP extends HTMLStyleOutlinePageEx {
	public HTMLStyleOutlinePageForJSP(EditorPart editor) {
		super(editor);
	}

	protected CSSCaretRuleContentProvider createCaretRuleContentProvider() {
		// Unlike the label provider below, this passes the domain on even when the editor returns
		// none.
		HTMLEditDomain domain = (HTMLEditDomain)fEditor.getAdapter(HTMLEditDomain.class);
		return new CSSCaretRuleContentProviderForJSP(domain);
	}

	protected CSSRulesLabelProvider createRulesLabelProvider() {
		HTMLEditDomain domain = (HTMLEditDomain)fEditor.getAdapter(HTMLEditDomain.class);
		if(domain!=null) {
			return new CSSRulesLabelProviderForJSP(domain);
		}
		return super.createRulesLabelProvider();
	}
	
	protected Command getChangeAttributeCommand(String name, String attrName, String attrValue) {
		return new ChangeAttributeCommandForJSP(name, attrName, attrValue);
	}
	
	protected boolean isAttributeAvailable(Element element, String attrName) {
		HTMLEditDomain domain = (HTMLEditDomain)fEditor.getAdapter(HTMLEditDomain.class);
		Element ele = (Element)CustomTagStyleAdapterUtil.getCustomTagNode(element);
		CustomTagStyleAdapter adapter = CustomTagStyleAdapterUtil.getCustomTagStyleAdapter(ele, domain);
		// A nonzero type means the adapter maps this attribute name, so the attribute counts as
		// available without asking the inherited check.
		if (CustomTagStyleAdapterUtil.getCustomTagStyleAdapterType(adapter, attrName)!=0) {
			return true;
		}
		return super.isAttributeAvailable(element, attrName);
	}
}
