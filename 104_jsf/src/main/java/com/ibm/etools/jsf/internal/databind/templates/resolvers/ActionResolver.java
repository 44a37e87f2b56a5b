/*
 * Resolves the action template variable to the bare action expression, without the action="#{...}"
 * wrapping that ActionAttributeResolver adds. It uses the explicit action on the shared
 * BaseVariableResolver when there is one, else the binding reference of a PageActionNode, else an
 * empty string.
 */
package com.ibm.etools.jsf.internal.databind.templates.resolvers;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageActionNode;

public class ActionResolver extends CommonTemplateVariableResolver{

	private BaseVariableResolver baseResolver = null;

	public ActionResolver(final BaseVariableResolver resolver){
		super("action", Messages.Databind_Variable_ActionDesc); //$NON-NLS-1$
		baseResolver = resolver;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver#resolve()
	 */
	protected String resolve(CommonTemplateContext context){
		
		// An explicit action set on the shared resolver, for example by ButtonResolver, takes
		// precedence over the node's binding.
		if (baseResolver.getAction()!=null) {
			return baseResolver.getAction();
		}
		
		IPageDataNode node = baseResolver.getPageDataNode();
		// Stays empty when the node is null or is not a PageActionNode.
		String action = ""; //$NON-NLS-1$
				
		if ( node != null && node instanceof PageActionNode) {
			IBindingAttribute attr = (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);
			action = attr.getReferenceString(node);
		}

		return action;
	}

}
