/*
 * Maps an object offered to a Struts diagram to the id of the diagram element type that shows it:
 * wildcard action nodes, action mapping nodes, action links, action dialog elements and the global
 * marker each get a fixed id, and anything else gets null.
 */
package com.ibm.etools.model2.diagram.struts.internal.providers.type;

import com.ibm.etools.diagram.model.internal.providers.ITypeGeneratorProvider;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.internal.providers.reverse.StrutsGlobalMarker;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.jspeditor.vct.dialog.ActionDialogElement;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavActionMappingNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavWildcardActionMappingNode;

public class StrutsTypeGeneratorProvider extends StrutsProvider implements
		ITypeGeneratorProvider {

	public StrutsTypeGeneratorProvider() {
		super();
	}

	public String getElementType(Object adaptable) {

		// Tested before the plain action mapping check, so this order decides for an object
		// matching both.
		if (adaptable instanceof StrutsProjNavWildcardActionMappingNode) {
			return "com.ibm.etools.model2.diagram.struts.StrutsWildcardActionNode"; //$NON-NLS-1$
		}

		if (adaptable instanceof StrutsProjNavActionMappingNode) {
			return "com.ibm.etools.model2.diagram.struts.StrutsActionNode"; //$NON-NLS-1$
		}

		else if (adaptable instanceof ILink) {

			// An ILink of any other specialized type skips the rest of the else-if chain and gets
			// null.
			if ("struts.action.link".equals(((ILink) adaptable).getSpecializedType().getId())) //$NON-NLS-1$
				return "com.ibm.etools.model2.diagram.struts.StrutsActionNode"; //$NON-NLS-1$
		}

		else if (adaptable instanceof StrutsGlobalMarker)
			return "com.ibm.etools.model2.diagram.struts.StrutsGlobalNode"; //$NON-NLS-1$
		else if (adaptable instanceof ActionDialogElement)
			return "com.ibm.etools.model2.diagram.struts.StrutsActionNode"; //$NON-NLS-1$
		return null;
	}

}
