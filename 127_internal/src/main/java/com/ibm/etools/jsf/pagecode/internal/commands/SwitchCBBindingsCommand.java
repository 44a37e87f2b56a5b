/*
 * Command that renames a managed bean inside binding expressions on a JSF page. For each attribute
 * of each JSF node whose expression names oldBinding as its bean, the oldBinding text in the value
 * is replaced by newBinding. It reuses the base class's bean lookup and expression parsing, and
 * does nothing when no code behind bean is found.
 */
package com.ibm.etools.jsf.pagecode.internal.commands;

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
 * Command to update the value binding entries for the component entries on the page.
 * If the current binding is 'oldBinding' then the binding is replaced by 'newBinding'
 */
public class SwitchCBBindingsCommand extends UnbindCBEventsCommand {
	private String oldBinding;
	private String newBinding;
	
	public SwitchCBBindingsCommand(IDOMDocument doc, String oldBinding, String newBinding) {
		super(doc);
		this.oldBinding = oldBinding;
		this.newBinding = newBinding;
	}

	/**
	 * Passing the model lets getCodebehindBean add the code behind adapter factories when the
	 * document lacks the adapter.
	 */
	public SwitchCBBindingsCommand(IDOMDocument doc, IStructuredModel model, String oldBinding, String newBinding) {
		super(doc, model);
		this.oldBinding = oldBinding;
		this.newBinding = newBinding;
	}

	@Override
	public void execute() {
		// The bean name only gates the command; the matching below uses oldBinding, not this name.
		String codebehindBean = getCodebehindBean(doc);
		if (codebehindBean == null) {
			return;
		}
		List jsfNodes = JsfComponentUtil.findJsfNodes(doc);
		Iterator nItr = jsfNodes.iterator();
		while (nItr.hasNext()) {
			IDOMElement jsfElement = (IDOMElement)nItr.next();
			NamedNodeMap attributes = jsfElement.getAttributes();
			for (int i=0; i<attributes.getLength(); i++) {
				Node attr = attributes.item(i);
				String value = attr.getNodeValue();
				// Example: "#{pc_Page.doAction}" gives bean "pc_Page"; with oldBinding "pc_Page"
				// and newBinding "pc_New" the value becomes "#{pc_New.doAction}".
				if (isVblExpression(value)) {
					String managedBean = getManagedBean(value);
					// An expression with no '.' after "#{" yields a null bean and is left
					// unchanged.
					if (oldBinding.equals(managedBean)) {
						// The replacement applies to the whole attribute value, not only the bean
						// segment.
						String replacement = StringUtils.replace(attr.getNodeValue(), oldBinding, newBinding);
						attr.setNodeValue(replacement);
					}
				}
			}
		}
	}

}
