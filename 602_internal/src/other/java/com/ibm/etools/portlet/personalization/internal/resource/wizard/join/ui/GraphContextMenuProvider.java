/*
 * Builds the right-click menu for a GEF graph of resource tables and joins. Each time the menu
 * opens, buildContextMenu first takes the data model from the first selected ISQLEditPart, then
 * adds entries based only on the first selected edit part. A table gets a create-join entry, shown
 * only when the model holds more than one selected table, and a remove-table entry. A join gets
 * define-join-type and remove-join entries. The four actions are created once and reused, so every
 * menu build points them at the current target before adding them.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.ui;

import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.actions.CreateJoinAction;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.actions.DefineJoinTypeAction;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.editparts.ISQLEditPart;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.editparts.JoinEditPart;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.editparts.TableEditPart;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class GraphContextMenuProvider extends ContextMenuProvider {
	RemoveSelectedTableAction removeTable;
	CreateJoinAction createJoin;
	DefineJoinTypeAction defineJoinType;
	RemoveJoinAction removeJoin;	
	IDataModel dataModel;
	
	public GraphContextMenuProvider(EditPartViewer editViewer,IDataModel dataModel) {
		super(editViewer);
		initActions(dataModel);
	}
	public void initActions(IDataModel dataModel)
	{
		this.dataModel = dataModel;
		removeTable = new RemoveSelectedTableAction();
		
		createJoin = new CreateJoinAction(dataModel);
		
		defineJoinType = new DefineJoinTypeAction(dataModel);
		removeJoin = new RemoveJoinAction();	
	}
	protected void addContextActions(IMenuManager menu,List selectedEditParts)
	{
		// Only the first selected part decides the menu; with a null or empty selection, part
		// stays null and neither branch adds anything.
		EditPart part = null;
		if(selectedEditParts != null)
		{
			Iterator iter = selectedEditParts.iterator();
			if(iter.hasNext())
				part = (EditPart)iter.next();
		}
		if(part instanceof TableEditPart)
		{
			IResourceTable table = null;
			table = ((TableEditPart)part).getTable();
			
			IResourceTable tables[] = (IResourceTable[]) dataModel.getProperty("IResourceDataModelProperties.SelectedTables");
			if(tables.length > 1){ // a join needs at least two selected tables
				// The clicked table becomes the join's source; the other end is chosen by the
				// action itself.
				createJoin.setSourceTable(table);
				menu.add(createJoin);
			}
			removeTable.setTable(table);
			menu.add(removeTable);
		}
		else if(part instanceof JoinEditPart)
		{
			JoinEditPart joinPart = ((JoinEditPart)part);
			defineJoinType.setSQLJoin(joinPart.getSQLJoin());
			defineJoinType.setJoinEditPart(joinPart);
			removeJoin.setJoinPart(joinPart);
			menu.add(defineJoinType);
			menu.add(removeJoin);
		}	
	}
	protected IDataModel getCurrentStatement()
	{
		return dataModel;
	}
	/**
	 * Keeps the provider and createJoin on the same model, since the remove-table action reads the
	 * provider's field.
	 */
	protected void setCurrentStatement(IDataModel statement)
	{
		dataModel = statement;
		createJoin.setStatement(statement);
	}
	protected void updateCurrentStatement(EditPartViewer viewer)
	{
		// Stops at the first ISQLEditPart found in selection order; if there is none, the previous
		// model stays in place.
		List editParts = viewer.getSelectedEditParts();
		Iterator iter = editParts.iterator();
		while(iter.hasNext())
		{
			EditPart part = (EditPart)iter.next();
			if(part instanceof ISQLEditPart)
			{
				setCurrentStatement(((ISQLEditPart)part).getStatement());
				return;
			}
		}
	}
	protected void addGlobalActions(IMenuManager menu) {
	}

	public void buildContextMenu(IMenuManager menu) {
		// The model is refreshed before the actions are configured, so the entries added below act
		// on the current statement.
		updateCurrentStatement(getViewer());
		addGlobalActions(menu);
		addContextActions(menu,getViewer().getSelectedEditParts());
	}
	
	/**
	 * Holds the join part set by the most recent menu build, and run removes that join.
	 */
	class RemoveJoinAction extends Action
	{
		JoinEditPart joinPart;
		public RemoveJoinAction()
		{
			super(PersonalizationUI.RemoveJoinAction_label);
		}
		
		public void setJoinPart(JoinEditPart part)
		{
			joinPart = part;
		}
		
		@Override
		public void run() {
			joinPart.removeJoin();
		}

	}
	/**
	 * Holds the table set by the most recent menu build; run deselects it and drops it from the
	 * model's selected-tables array.
	 */
	class RemoveSelectedTableAction extends Action
	{
		IResourceTable table;
		public RemoveSelectedTableAction()
		{
			super(PersonalizationUI.RemoveTableAction_label);
		}
		public void setTable(IResourceTable table)
		{
			this.table = table;
		}
		
		@Override
		public void run() {
			if(table != null && dataModel != null)
			{
				table.setSelected(false);
				IResourceTable tables[] = (IResourceTable[]) dataModel.getProperty("IResourceDataModelProperties.SelectedTables");
				if(tables.length < 1)
					return;// not much to do here ...
				// Example: with selected tables A, B and C and table B, newTables has two slots
				// and ends as A, C. If the table is not in the array, the loop writes a third
				// element into the two-slot array, and the catch below leaves the model unchanged.
				IResourceTable newTables[] = new IResourceTable[tables.length - 1];
				int index = 0;
				try
				{
					for (int i = 0; i < tables.length; i++) {
						if(tables[i] != table){
							newTables[index++] = tables[i];
						}
					}
				}
				catch (ArrayIndexOutOfBoundsException aioobe)
				{
					// the table was not in the selection, leave it unchanged
					newTables = null;
				}
				// Only a pass without overflow writes the shorter array back to the model.
				if(newTables != null){
					dataModel.setProperty("IResourceDataModelProperties.SelectedTables", newTables);
				}
			}
		}
	}
}
