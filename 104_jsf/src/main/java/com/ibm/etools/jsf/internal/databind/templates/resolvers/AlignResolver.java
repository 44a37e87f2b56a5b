/*
 * Resolves the align template variable by mapping the code-gen model's numeric alignment to an
 * alignment keyword.
 */
package com.ibm.etools.jsf.internal.databind.templates.resolvers;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;

public class AlignResolver extends CommonTemplateVariableResolver {

	private BaseVariableResolver baseResolver = null;

	public AlignResolver(BaseVariableResolver resolver) {
		super("align", Messages.Databind_Variable_AlignDesc); //$NON-NLS-1$
		baseResolver = resolver;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver#resolve()
	 */
	protected String resolve(CommonTemplateContext context) {
	
		// Reads the shared resolver's model, which for a list node inside a repeat is the child
		// model, so the alignment comes from that level's settings.
		ICodeGenModel dataModel = baseResolver.getCodeGenModel();

		int alignment = dataModel.getAlignment();
		// 0 maps to left, 1 to center and 2 to right; any other value, such as -1 or 3, falls back
		// to left.
		switch (alignment) {
			case 0:
				return "left"; //$NON-NLS-1$
			case 1:
				return "center"; //$NON-NLS-1$
			case 2:
				return "right"; //$NON-NLS-1$
			default:
				return "left"; //$NON-NLS-1$
		}
	}

}
