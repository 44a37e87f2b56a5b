/*
 * Extends UnbindCBEventsCommand to reuse its code-behind lookup and expression parsing, but edits
 * matching attributes in place instead of removing them. It requires the page to have a
 * code-behind bean, yet matches attributes against the old bean name given at construction.
 */
package com.ibm.etools.webtools.codebehind.internal.commands;

import com.ibm.etools.jsf.util.JsfComponentUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.utils.StringUtils;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Rebinds the value binding expressions of JSF components from one managed bean to another.
 *
 */
public class SwitchCBBindingsCommand extends UnbindCBEventsCommand {
	
	private String oldBinding;
	private String newBinding;
	
	
	public SwitchCBBindingsCommand(IDOMDocument doc, String oldManagedBean, String newManagedBean) {
		super(doc);
		this.oldBinding = oldManagedBean;
		this.newBinding = newManagedBean;
	}
	
	public SwitchCBBindingsCommand(IDOMDocument doc, IStructuredModel model, String oldManagedBean, String newManagedBean) {
		super(doc, model);
		this.oldBinding = oldManagedBean;
		this.newBinding = newManagedBean;
	}
	
	public void execute() {
		// The page's own bean only gates the command: when it is null, nothing is rewritten.
		String codebehindBean = getCodebehindBean(doc);
		if(codebehindBean==null)
			return;
	
		List jsfNodes = JsfComponentUtil.findJsfNodes(doc);
		Iterator nItr = jsfNodes.iterator();
		while (nItr.hasNext()) {
			IDOMElement jsfElement =(IDOMElement) nItr.next();
			NamedNodeMap attributes = jsfElement.getAttributes();
			for (int i=0;	i<attributes.getLength();	i++) {
				Node attr = attributes.item(i);
				String value = attr.getNodeValue();
				if (isVblExpression(value)) {
					String managedBean = getManagedBean(value);
					// Only the leading bean segment must match. With old bean pc_A and new bean
					// pc_B, #{pc_A.save} becomes #{pc_B.save}, but #{other.pc_A} is not touched.
					if (oldBinding.equals(managedBean)) {
						// The substitution is applied to the whole attribute text, not only to the
						// bean segment.
						String replacement = StringUtils.replace(attr.getNodeValue(), oldBinding, newBinding);
						attr.setNodeValue(replacement);
					}
				}
			}
		}
	}
	
}
