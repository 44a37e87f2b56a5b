/*
 * Enables or disables the merge-warehouse-mapping action and builds the
 * WMQIMergeWarehouseMappingCommand it runs. selectionChanged stops unless activate() succeeds and
 * the editor's viewer ID is 4. It reduces a composed selection to its combined selection, passes
 * that to the base class and records it in fSelections. If the current command is a merge command,
 * that command gets the selection and the action is enabled exactly when the command's canExecute
 * returns true. createActionCommand supplies the label and description from the resource bundle.
 */
package com.ibm.etools.mft.esql.mapping.actions;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.edit.domain.EditingDomain;
import com.ibm.etools.emf.mapping.presentation.ComposedSelection;
import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.mapping.commands.WMQIMergeWarehouseMappingCommand;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.Collection;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class WMQIMergeWarehouseMappingAction extends WMQIBaseCreateMappingAction
{
	public static final String copyright="Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Looked up once at class load from the plugin's resource bundle.
	 */
	private static final String LABEL = 
        ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle().getString(
        "TransformActionBarContributor.MergeWarehouseMapping.label");
    private static final String DESCRIPTION = 
        ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle().getString(
		"TransformActionBarContributor.MergeWarehouseMapping.description");

	@Override
	protected Command createActionCommand(EditingDomain domain, Collection input) {
		// Built on the inherited fMappingDomain rather than the domain argument.
		return new WMQIMergeWarehouseMappingCommand(
			fMappingDomain, input,
			LABEL, DESCRIPTION);
	}
	
	@Override
	public void selectionChanged(IAction action, ISelection selection)
	{
		if (!activate())
			return;

		// only available in viewer 4
		if (fTransformEditor.getViewerID() != 4) 
		{
			// Outside viewer 4 the action is disabled and the stored selection stays as before.
			action.setEnabled(false);
			return;
		}
		
		if (selection instanceof ComposedSelection) 
		{
			// The combined selection flattens what is selected across the composed viewers into
			// one structured selection.
			ComposedSelection s = (ComposedSelection) selection;
			IStructuredSelection combinedSel = s.getCombinedSelection();
			super.selectionChanged(action, combinedSel);
			fSelections = combinedSel;
		} 
		else if (selection instanceof StructuredSelection) 
		{
			super.selectionChanged(action, selection);
			fSelections = selection;
		} 

		// A selection of any other type leaves fSelections unchanged, so the command is handed the
		// previous selection.
		if ( command instanceof WMQIMergeWarehouseMappingCommand)
		{
			((WMQIMergeWarehouseMappingCommand)command).setSelection((StructuredSelection)fSelections);
			action.setEnabled(command.canExecute());
		}
	}
}
