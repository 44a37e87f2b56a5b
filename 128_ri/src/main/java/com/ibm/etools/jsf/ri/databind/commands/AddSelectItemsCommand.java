package com.ibm.etools.jsf.ri.databind.commands;

import com.ibm.etools.jsf.databind.commands.AbstractDataBindCommand;
import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Adds f:selectItems children to a select component, bound to the chosen data source.
 */
public class AddSelectItemsCommand extends AbstractDataBindCommand {

	protected void doDataBind() {
		// add a selectItems component to the target node with value bound to
		// the datamodel.

		Node target = getTargetNode();
		Node selItemNode = null;
		Document doc = target.getOwnerDocument();
		String corePrefix = TaglibPrefixUtil.getMapperUtil(doc).getPrefixForUri(
				"http://java.sun.com/jsf/core"); //$NON-NLS-1$

		BindingContext context = getBindingContext();
		String beanType = context.getBeanType();
		// A substring test, so array and collection types whose name contains SelectItem also take
		// this single-element path.
		if (beanType.indexOf("javax.faces.model.SelectItem") > -1) { //$NON-NLS-1$
			selItemNode = doc.createElement(corePrefix + ':' + "selectItems"); //$NON-NLS-1$
			String beanName = context.getBeanName();
			// The trailing index reference is removed so the binding refers to the whole
			// collection, not one element.
			beanName = BindingUtil.removeLastIndexReference(beanName);
			((Element) selItemNode).setAttribute("id", JsfComponentUtil.generateUniqueId(doc, "selectItems")); //$NON-NLS-1$ //$NON-NLS-2$
			((Element) selItemNode).setAttribute("value", BindingUtil.makeVbl(beanName)); //$NON-NLS-1$
			target.appendChild(selItemNode);
		} else if (BindSelectItemsCommand.isListOfSelectItem(context)) {
			selItemNode = doc.createElement(corePrefix + ':' + "selectItems"); //$NON-NLS-1$
			String beanName = context.getBeanName();
			beanName = BindingUtil.removeLastIndexReference(beanName);
			((Element) selItemNode).setAttribute("id", JsfComponentUtil.generateUniqueId(doc, "selectItems")); //$NON-NLS-1$ //$NON-NLS-2$
			((Element) selItemNode).setAttribute("value", BindingUtil.makeVbl(beanName)); //$NON-NLS-1$
			target.appendChild(selItemNode);
		} else {
			// generate as many selectItems as there are properties in the
			// selected bean, and bind each selectItems appropriately.
			IPageDataNode initialBeanNode = context.getBeanNode();
			// (the page data model's code-gen nodes carry no child models, so the context's model is
			// already the one of the selection: no reset to a nested list model)
			int count = context.getPropertyNames().length;
			// One selectItems element per property name, each with its own generated id. Zero
			// properties adds nothing.
			for (int i = 0; i < count; i++) {
				selItemNode = doc.createElement(corePrefix + ':' + "selectItems"); //$NON-NLS-1$
				String propName = BindSelectItemsCommand.determineValue(context, i, initialBeanNode);
				((Element) selItemNode).setAttribute("id", JsfComponentUtil.generateUniqueId(doc, "selectItems")); //$NON-NLS-1$ //$NON-NLS-2$
				((Element) selItemNode).setAttribute("value", BindingUtil.makeVbl(propName)); //$NON-NLS-1$
				target.appendChild(selItemNode);
			}
		}
	}
	
	protected String determineValue(BindingContext context,int bindingSourceIndex) {
		return BindSelectItemsCommand.determineValue(context,bindingSourceIndex, null);
	}


	protected boolean isValidTarget(Node n) {
		// valid targets for selectItems: selectOne*'s and selectMany*'s of any
		// form
		if (JsfComponentUtil.checkComponentSuperclass(n, "javax.faces.component.UISelectOne") || JsfComponentUtil.checkComponentSuperclass(n, "javax.faces.component.UISelectMany")) //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		return false;
	}
}
