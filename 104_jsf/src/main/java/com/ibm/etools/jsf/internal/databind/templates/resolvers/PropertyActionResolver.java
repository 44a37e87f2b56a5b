/*
 * Supplies the value of the template variable registered as "action". An explicit action held by
 * the shared base resolver takes priority. Otherwise the page data node's reference string is
 * used, but only when that node is a page action node.
 */
package com.ibm.etools.jsf.internal.databind.templates.resolvers;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.internal.templates.framework.TemplateContext;
import com.ibm.etools.jsf.internal.templates.framework.TemplateVariableResolver;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageActionNode;

public class PropertyActionResolver extends TemplateVariableResolver {

	private BaseVariableResolver baseResolver = null;

	public PropertyActionResolver(BaseVariableResolver resolver) {
		super("action", Messages.Databind_Variable_PropertyActionDesc);
		baseResolver = resolver;
	}

	protected String resolve(TemplateContext context) {
		if( baseResolver.getAction() != null )
			return baseResolver.getAction();
		
		IPageDataNode node = baseResolver.getPageDataNode();
		// Returns an empty string, not null, when there is no node or it is not an action node.
		String action = "";
		if( node != null && node instanceof PageActionNode ){
			IBindingAttribute attr = (IBindingAttribute)node.getAdapter(IBindingAttribute.ADAPTER_KEY);
			action = attr.getReferenceString(node);
		}		
		return action;
	}

}
