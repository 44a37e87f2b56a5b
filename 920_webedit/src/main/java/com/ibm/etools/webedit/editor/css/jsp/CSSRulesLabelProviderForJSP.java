/*
 * Labels the rows of the style rules outline. An element that has a custom-tag style adapter gets
 * a text built from its tag name and from the adapter's class and id attributes. All other
 * elements and objects fall back to the HTML label logic.
 */
package com.ibm.etools.webedit.editor.css.jsp;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.css.styleoutline.CSSRulesLabelProviderForHtml;
import com.ibm.etools.webedit.editparts.style.jsp.CustomTagStyleAdapter;
import com.ibm.etools.webedit.utils.internal.CustomTagStyleAdapterUtil;

import org.w3c.dom.Element;

public class CSSRulesLabelProviderForJSP extends CSSRulesLabelProviderForHtml {
	private HTMLEditDomain domain;

	public CSSRulesLabelProviderForJSP(HTMLEditDomain domain) {
		super(domain.getStyleContainerProvider());
		this.domain = domain;
	}

	protected String getColumnName(Object element) {
		if (element instanceof Element) {
			Element ele = (Element) element;
			CustomTagStyleAdapter adapter =CustomTagStyleAdapterUtil.getCustomTagStyleAdapter(ele, domain);
			if(adapter!=null) {
				/*
				 * Custom tag element
				 * -> show like this <<< tag_name class="class name" id="id name" >>>
				 */
				String tagName = ele.getTagName();
				String strClass = "";
				String strId = "";
				// Index 2 gives the attribute shown as class. When the adapter names no attribute
				// there, or the value is empty, that part of the label stays empty.
				String attrClass = adapter.getAttributeName(2);
				if(attrClass!=null) {
					strClass = ele.getAttribute(attrClass);
					if(strClass==null) {
						strClass = "";
					} else if(strClass.length()>0) {
						strClass = new StringBuilder(" ").append(attrClass).append("=\"").append(strClass).append("\" ").toString(); //$NON-NLS-2$ //$NON-NLS-3$
					}
				}
				String attrId = adapter.getAttributeName(4);
				if(attrId!=null) {
					strId = ele.getAttribute(attrId);
					if(strId==null) {
						strId = "";
					} else if(strId.length()>0) {
						strId = new StringBuilder(" ").append(attrId).append("=\"").append(strId).append("\" ").toString();
					}
				}
				// Example: tag my:tag with cls="big" and no id attribute gives <<< my:tag
				// cls="big"  >>>. The double spaces come from the padding around each part.
				StringBuilder builder = new StringBuilder("<<< ");
				builder.append(tagName).append(" ");
				builder.append(strClass);
				builder.append(strId);
				builder.append(" >>>");
				return builder.toString();
			}
		}
		return super.getColumnName(element);
	}
}
