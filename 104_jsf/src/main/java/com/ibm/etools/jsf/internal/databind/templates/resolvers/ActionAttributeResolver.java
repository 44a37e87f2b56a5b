/*
 * Resolves the actionAttr template variable to a complete JSF action attribute of the form
 * action="#{...}", or to an empty string. The expression comes from the shared
 * BaseVariableResolver: its explicit action first, otherwise the binding reference of its page
 * data node when that node is a PageActionNode.
 */
package com.ibm.etools.jsf.internal.databind.templates.resolvers;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageActionNode;

public class ActionAttributeResolver extends CommonTemplateVariableResolver{

	private BaseVariableResolver baseResolver = null;

	public ActionAttributeResolver(final BaseVariableResolver resolver){
		super("actionAttr", Messages.Databind_Variable_ActionAttributeDesc); //$NON-NLS-1$
		baseResolver = resolver;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver#resolve()
	 */
	protected String resolve(CommonTemplateContext context){
		String prefix="action=\"#{"; //$NON-NLS-1$
		String postfix="}\""; //$NON-NLS-1$

		String action = baseResolver.getAction();
		
		// An explicit action, such as the one ButtonResolver sets for submit or delete buttons,
		// wins over the node's own binding.
		if (action==null) {

			IPageDataNode pdNode = baseResolver.getPageDataNode();

			if (pdNode != null && pdNode instanceof PageActionNode) {
				IBindingAttribute attr = (IBindingAttribute) pdNode.getAdapter(IBindingAttribute.ADAPTER_KEY);
				action = attr.getReferenceString(pdNode); 
			}
		}
		
		if ( action != null ){
			// For an action bean.save the result is action="#{bean.save}"; with no action from
			// either source the variable resolves to an empty string.
			return prefix.concat(action).concat(postfix);
		}
		

		return ""; //$NON-NLS-1$
	}

}
