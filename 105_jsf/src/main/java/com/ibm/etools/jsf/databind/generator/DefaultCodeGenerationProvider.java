/*
 * Chooses the generator for a code gen node, always with intent 1: an ActionGenerator for action
 * nodes, a DataTableGenerator for list nodes, and otherwise a TableGenerator using the table
 * template.
 */
package com.ibm.etools.jsf.databind.generator;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Generator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageActionNode;

public class DefaultCodeGenerationProvider implements ICodeGenerationProvider {

	public int getGeneratorIntent(ICodeGenNode cgNode) {
		return 1;
	}

	public Generator getGenerator(ICodeGenNode cgNode) {
		/*
		 * Actions get an ActionGenerator, lists a DataTableGenerator and
		 * everything else a TableGenerator
		 */
		Generator codeGenerator;

		if (cgNode.getEnclosedNode() instanceof PageActionNode) {
			codeGenerator = new ActionGenerator();
			// Overwrites the node's control id, so action nodes always render as commandButton
			// whatever was chosen before.
			cgNode.setControlId("commandButton");// always use //$NON-NLS-1$
															// commandButton
		} else {
			if (cgNode.isListNode()) {
				codeGenerator = new DataTableGenerator();
			} else {
				codeGenerator = new TableGenerator();
				((TableGenerator)codeGenerator).setTemplateName("table"); //$NON-NLS-1$				
			}
		}
		return codeGenerator;
	}
}
