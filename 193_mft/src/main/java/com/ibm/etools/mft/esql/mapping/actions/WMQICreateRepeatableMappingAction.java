/*
 * Enables the create-repeatable-mapping action and builds a WMQICreateRepeatableMappingCommand
 * that uses the same resource-bundle label as both its label and its description. selectionChanged
 * acts only when activate() succeeds and the inherited mapping root has both inputs and outputs.
 * Otherwise it returns and leaves the action's enabled state unchanged. A composed selection with
 * exactly one combined element disables the action and clears fSelections. A larger composed
 * selection is forwarded to the base class only in viewers 1 and 2. A plain structured selection
 * is forwarded with no viewer check.
 */
package com.ibm.etools.mft.esql.mapping.actions;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.edit.domain.EditingDomain;
import com.ibm.etools.emf.mapping.Mapping;
import com.ibm.etools.emf.mapping.domain.MappingDomain;
import com.ibm.etools.emf.mapping.presentation.ComposedSelection;
import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.mapping.commands.WMQICreateRepeatableMappingCommand;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class WMQICreateRepeatableMappingAction extends WMQIBaseCreateMappingAction {

	public static final String copyright="Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	public static final String LABEL = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle().getString("TransformActionBarContributor.CreateRepeatableMapping.label");
	
	@Override
    protected Command createActionCommand(EditingDomain domain, Collection input)
    {
        // The editing domain is cast to MappingDomain, and LABEL is passed for both the label and
        // the description.
        return new WMQICreateRepeatableMappingCommand((MappingDomain) domain,input, LABEL,LABEL);
    }
    
	@Override
	public void selectionChanged(IAction action, ISelection selection)
	{
        if (!activate())
            return;
		
		//nothing to do when the mapping root has inputs but no outputs
		if (((!((List) ((Mapping)fMappingRoot).getInputs()).isEmpty())) && (((List) ((Mapping)fMappingRoot).getOutputs()).isEmpty()))
		{
			// This return also covers neither case: a root with no inputs fails both this test and
			// the next one, so nothing is changed.
			return;
		}
		//the mapping root must have both inputs and outputs
		if ((!((List) ((Mapping)fMappingRoot).getInputs()).isEmpty()) && (!((List) ((Mapping)fMappingRoot).getOutputs()).isEmpty()))
		{
			//make sure that the selection is a combined selection 
			if (selection instanceof ComposedSelection) 
			{
				ComposedSelection s = (ComposedSelection) selection;
				IStructuredSelection combinedSel = s.getCombinedSelection();
				// A combined selection of one element disables the action and sets fSelections to
				// null.
				if (combinedSel.size() == 1)
				{
					action.setEnabled(false);
					fSelections = null;
					return;
				}

				//only enable in viewer 1 or 2 with both input and output sides complete
				if (((!((List) ((Mapping)fMappingRoot).getInputs()).isEmpty())) &&(!((List) ((Mapping)fMappingRoot).getOutputs()).isEmpty()))
				{
					// In viewers 1 and 2 the base class receives the combined selection; in any
					// other viewer the action is disabled and fSelections is kept.
					int i = fTransformEditor.getViewerID();
					if ((i == 1) || (i == 2)) 
					{
						super.selectionChanged(action, combinedSel);
						fSelections = combinedSel;
					}
					else
					{
						action.setEnabled(false);
					}
				}
				else
				{
					action.setEnabled(false);
				}
			}
			else if  (selection instanceof StructuredSelection) 
			{
				// A plain structured selection is handed on whatever the viewer ID is.
				super.selectionChanged(action, selection);
				fSelections = selection;
			}
		}
	}
}
