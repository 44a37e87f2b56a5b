package com.ibm.etools.model2.diagram.struts.providers.type;

import com.ibm.etools.diagram.model.internal.providers.ITypeGeneratorProvider;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.providers.reverse.StrutsGlobalMarker;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.jspeditor.vct.dialog.ActionDialogElement;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavActionMappingNode;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;

/**
 * Provides the implementation for the TypeGeneratorProvider extension point
 * used to determine how the diagram models are assigned model ids. The model id
 * is assigned based on the type that is determined by the
 * TypeGeneratorProvider.
 * 
 */
public class StrutsTypeGeneratorProvider extends StrutsProvider implements
		ITypeGeneratorProvider {

	/**
	 * Maps a reverse-engineered element to a diagram model id; null means this provider gives no
	 * type for it.
	 */
	public String getElementType(Object adaptable) {

		// if the adaptable is a struts element, based on the
		// type, return the Model ID
		
		if (adaptable instanceof StrutsProjNavActionMappingNode || adaptable instanceof ActionMappingHandle) {
			
			ActionMappingHandle handle;
			if (adaptable instanceof StrutsProjNavActionMappingNode)
				 handle = ((StrutsProjNavActionMappingNode)adaptable).getActionMappingHandle();
			else
				handle =  (ActionMappingHandle) adaptable;
			
			String name = handle.getName();
			
			//If the action mapping doesn't have a "*", return proper model id for struts element
			ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(name);
			// Wildcard mappings such as a name containing "*" fall through and get null, so they
			// get no action node.
			if (!wcUtil.actionHasWildcards())
				return "com.ibm.etools.model2.diagram.struts.StrutsActionNode";
		} else if (adaptable instanceof StrutsGlobalMarker)
			return "com.ibm.etools.model2.diagram.struts.StrutsGlobalNode";
		else if (adaptable instanceof ActionDialogElement)
			return "com.ibm.etools.model2.diagram.struts.StrutsActionNode";

		return null;
	}

}
