/*
 * Resolves the for template variable to a unique component id built from the bound node's name and
 * stores it as the model's precomputed id, so the next IdResolver.getId call on that model returns
 * the same id instead of generating a new one.
 */
package com.ibm.etools.jsf.internal.databind.templates.resolvers;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

public class ForResolver extends CommonTemplateVariableResolver{

	private BaseVariableResolver baseResolver = null;

	public ForResolver(final BaseVariableResolver resolver){
		super("for", Messages.Databind_Variable_ForDesc); //$NON-NLS-1$
		baseResolver = resolver;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver#resolve()
	 */
	protected String resolve(CommonTemplateContext context){
		String id = new String(""); //$NON-NLS-1$
		String pdnName = ((IBindingAttribute) baseResolver.getPageDataNode().getAdapter(IBindingAttribute.ADAPTER_KEY)).getName(baseResolver.getPageDataNode());
		
		// Empty prefix and suffix mean uniqueness is checked against the bare id; getId also
		// records it in the model's id list unless the context is iterative.
		id = IdResolver.getId(pdnName, context, "", "", baseResolver); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Consumed and cleared by the next getId call, which keeps the for value and the following
		// id equal.
		baseResolver.getCodeGenModel().addCustomProperty("precomputed_id", id); //$NON-NLS-1$
		return id;
	}

}
