/*
 * Enables or disables an editor action that combines several selected data insert mappings into
 * one row, and builds the command that does the combining. selectionChanged stops unless
 * activate() succeeds and the editor's viewer ID is 4. It then reduces a composed selection to its
 * combined selection, passes that to the base class and keeps it in fSelections. If the current
 * command is the combine command, it receives that selection and the action's enabled state
 * follows its canExecute. createActionCommand supplies the command with the label and description
 * from the resource bundle.
 */
package com.ibm.etools.mft.esql.mapping.actions;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.edit.domain.EditingDomain;
import com.ibm.etools.emf.mapping.presentation.ComposedSelection;
import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.mapping.commands.WMQICombineDataInsertMappingsToOneRowCommand;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.Collection;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class WMQICombineDataInsertMappingsToOneRowAction extends WMQIBaseCreateMappingAction
{
	public static final String copyright="Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Read once, when the class loads, from the plugin's resource bundle.
	 */
	private static final String LABEL = 
		((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle().getString(
			"TransformActionBarContributor.MergeWarehouseMapping.label");
	private static final String DESCRIPTION = 
		((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle().getString(
			"TransformActionBarContributor.MergeWarehouseMapping.description");

	@Override
	protected Command createActionCommand(EditingDomain domain, Collection input) {
		// The domain parameter is not used; the command is built on the inherited fMappingDomain.
		return new WMQICombineDataInsertMappingsToOneRowCommand(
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
			// In any other viewer the action is disabled and fSelections is left as it was.
			action.setEnabled(false);
			return;
		}
		
		if (selection instanceof ComposedSelection) 
		{
			// The selections of the composed viewers are reduced to one structured selection, so
			// the base class and the command both see the same flat list.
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

		// If the selection was neither kind, fSelections keeps its earlier value, and that older
		// value is what the command checks here.
		if ( command instanceof WMQICombineDataInsertMappingsToOneRowCommand)
		{
			((WMQICombineDataInsertMappingsToOneRowCommand)command).setSelection((StructuredSelection)fSelections);
			action.setEnabled(command.canExecute());
		}
	}
}
