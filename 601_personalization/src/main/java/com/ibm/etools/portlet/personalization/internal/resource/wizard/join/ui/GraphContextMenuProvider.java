/*
 * Builds the right-click menu for the join graph viewer. Each time the menu opens,
 * buildContextMenu first takes the statement from the first selected ISQLEditPart. It then adds
 * actions chosen by the first selected edit part: a table gets create-join and remove-table
 * entries, and a join gets define-join-type and remove-join entries. The action objects are made
 * once and reused, each handed its target just before it is added, and the two inner actions read
 * the provider's shared dataModel.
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
	
	/**
	 * Shared with the inner actions; replaced by setCurrentStatement whenever the selection holds
	 * an ISQLEditPart.
	 */
	IDataModel dataModel;
	
	public GraphContextMenuProvider(EditPartViewer editViewer, IDataModel dataModel)
	{
		super(editViewer);
		initActions(dataModel);
	}
	
	/**
	 * Creates the four reusable actions; createJoin and defineJoinType receive the model passed
	 * here, so this runs from the constructor before any menu is built.
	 */
	public void initActions(IDataModel dataModel)
	{
		this.dataModel = dataModel;
		removeTable = new RemoveSelectedTableAction();
		createJoin = new CreateJoinAction(dataModel);
		defineJoinType = new DefineJoinTypeAction(dataModel);
		removeJoin = new RemoveJoinAction();
	}
	

	/**
	 * Only the first selected part decides the menu; a null or empty list leaves part null, which
	 * matches neither branch, so no context entries are added.
	 */
	protected void addContextActions(IMenuManager menu, List selectedEditParts)
	{
		EditPart part = null;
		if(selectedEditParts != null)
		{
			Iterator iter = selectedEditParts.iterator();
			if(iter.hasNext())
			{
				part = (EditPart)iter.next();
			}
		}
		
		if((part instanceof TableEditPart))
		{
			IResourceTable table = null;
			table = ((TableEditPart)part).getTable();


			IResourceTable [] tables = (IResourceTable[])dataModel.getProperty("IResourceDataModelProperties.SelectedTables");
			// A join needs a second table, so with one selected table (length 1) the create-join
			// entry is left out while removal is still offered.
			if(tables.length > 1)
			{
				createJoin.setSourceTable(table);
				menu.add(createJoin);
			}
			removeTable.setTable(table);
			menu.add(removeTable);
		}
		else if(part instanceof JoinEditPart)
		{
			JoinEditPart joinPart = (JoinEditPart)part;
			// Both join actions are pointed at the clicked join each time, because the same action
			// instances serve every menu.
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
	protected void setCurrentStatement(IDataModel statement) {
		dataModel = statement;
		createJoin.setStatement(statement);
	}

	/**
	 * Scans the selection in order and stops at the first ISQLEditPart; with no such part the
	 * current statement stays as it was.
	 */
	protected void updateCurrentStatement(EditPartViewer viewer)
	{
		List editParts = viewer.getSelectedEditParts();
		
		Iterator iter = editParts.iterator();
		EditPart part;
		
		while(iter.hasNext())
		{
			part = (EditPart)iter.next();
			if( part instanceof ISQLEditPart)
			{
				setCurrentStatement(((ISQLEditPart)part).getStatement());
				// Not currently handling multi-selection, return after we've gotten the current statement
				return;
			}

		}
	}
	protected void addGlobalActions(IMenuManager menu)
	{
	}
	public void buildContextMenu(IMenuManager menu)
	{
		// The statement is updated first so the actions added afterwards see the model of the
		// current selection.
		updateCurrentStatement(getViewer());
		addGlobalActions(menu);
		addContextActions(menu, getViewer().getSelectedEditParts());
	}

	
	class RemoveSelectedTableAction extends Action
	{
		IResourceTable table;
		public RemoveSelectedTableAction()
		{
			super(PersonalizationUI.RemoveTableAction_label);
		}
		public void setTable(IResourceTable table) { this.table = table; }
		public void run()
		{
			// Does nothing until setTable has been called and a model is present.
			if((table != null) && (dataModel != null))
			{
				table.setSelected(false);
				IResourceTable [] tables = (IResourceTable[])dataModel.getProperty("IResourceDataModelProperties.SelectedTables");
				
				if(tables.length < 1)
					return;
				
				// The new array is one shorter, and tables are matched by reference. Example: [A,
				// B, C] with B removed gives [A, C]. If the table is absent, e.g. removing C from
				// [A, B], the loop writes past the end of the length-1 array, the catch sets
				// newTables to null and the property is left unchanged.
				IResourceTable [] newTables = new IResourceTable[tables.length - 1];	
						
				int index = 0;
				
				// Catch ArrayIndexOutOfBoundsException just in case
				try {
					for(int i = 0; i < tables.length; ++i)
					{
						if(tables[i] != table)
							newTables[index++] = tables[i];
					}

				} catch (ArrayIndexOutOfBoundsException e)
				{
					newTables = null;
				}
				if(newTables != null)
				{
					dataModel.setProperty("IResourceDataModelProperties.SelectedTables", newTables);
				}
			}
		}
	}
	class RemoveJoinAction extends Action
	{
		JoinEditPart joinPart;
		public RemoveJoinAction()
		{
			super(PersonalizationUI.RemoveJoinAction_label);
		}
		public void setJoinPart(JoinEditPart part) { joinPart = part; }
		public void run()
		{
			// Depends on setJoinPart having been called when the menu was built; the edit part
			// performs the removal.
			joinPart.removeJoin();
		}	
	}
}
