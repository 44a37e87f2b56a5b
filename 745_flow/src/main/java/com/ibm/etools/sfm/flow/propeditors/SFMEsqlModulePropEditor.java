/*
 * Supplies the property-sheet actions for editing expression code on sequence-flow nodes. When a
 * node's eClass is a Switch, the action carries a cascade menu with one entry per out terminal
 * that leads to an Expression. Picking an entry comes back to widgetSelected, which opens an
 * EditExpressionAction on that Expression. While nodes and While composite flows get an
 * EditExpressionAction loaded directly with the While's expression code, and all other cases get
 * null.
 */
package com.ibm.etools.sfm.flow.propeditors;

import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.seqflow.Expression;
import com.ibm.etools.eflow.seqflow.Switch;
import com.ibm.etools.eflow.seqflow.While;
import com.ibm.etools.seqflow.nodes.editors.EsqlModulePropertyEditor;
import com.ibm.etools.sfm.flow.actions.EditExpressionAction;
import com.ibm.etools.sfm.msgs.MsgsPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IEditorInput;

/**
 * This Custom Property Editor extends the base Property Editor for ESQL Modules
 * and adds the additional hooks needed to support SFM. Specifially:
 * <ul>
 * 	 <li>Support the Edit Expression Action to get the SFM EsqlFcnction node's expression set</li>
 * </ul>
 */
public class SFMEsqlModulePropEditor extends EsqlModulePropertyEditor
{	
	 public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
	 	"AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. " + //$NON-NLS-1$
	 	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
	 	"GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * The node's eClass decides the action, and Switch is tested before While.
	 */
	public IAction getPropertyAction(FCMBlock node, EAttribute property, IEditorInput input)
	{
		if (node.eClass() instanceof Switch)
		{
			// MenuAction to get the expression from linked flows
			IAction action = new Action()
			{			};
			action.setText(MsgsPlugin.getString("EditExpressionAction.TEXT")); //$NON-NLS-1$
			action.setToolTipText(MsgsPlugin.getString("EditExpressionAction.TOOLTIPTEXT")); //$NON-NLS-1$
			action.setMenuCreator(new SwitchNodeMenu(node, (Switch) node.eClass()));
			// The action is enabled only with more than one out terminal, so a node with exactly
			// one terminal shows it disabled.
			action.setEnabled(node.getOutTerminals().size()>1);
			return action;
		}
		
		if (node.eClass() instanceof While)
		{
			While wh = ((While) node.eClass());
			
			// The editor part is the one active when the action is built, not when it runs.
			EditExpressionAction action = new EditExpressionAction(FCBUtils.getActiveFCBGraphicalEditorPart());
			action.setText(MsgsPlugin.getString("EditExpressionAction.TEXT")); //$NON-NLS-1$
			action.setToolTipText(MsgsPlugin.getString("EditExpressionAction.TOOLTIPTEXT")); //$NON-NLS-1$
			action.setExpressionCodeContainer(wh);
			// The expression code is read from the While once, at the time the action is built.
			action.setExpressionCode(wh.getExpressionCode());
			return action;
		}

		return null;
	}
	
	/**
	 * This handles the composite flow itself being a While; unlike the block variant, it has no
	 * Switch case.
	 */
	public IAction getPropertyAction(FCMComposite flow, EAttribute property, IEditorInput input)
	{
		if (flow instanceof While)
		{
			While wh = ((While) flow);
			
			EditExpressionAction action = new EditExpressionAction(FCBUtils.getActiveFCBGraphicalEditorPart());
			action.setText(MsgsPlugin.getString("EditExpressionAction.TEXT")); //$NON-NLS-1$
			action.setToolTipText(MsgsPlugin.getString("EditExpressionAction.TOOLTIPTEXT")); //$NON-NLS-1$
			action.setExpressionCodeContainer(wh);
			action.setExpressionCode(wh.getExpressionCode());
			return action;
		}
		
		return null;
	} 
	
	/**
	 * Records each item it attaches the outer editor to as a listener, so that dispose can detach
	 * them.
	 */
	protected class SwitchNodeMenu implements IMenuCreator
	{
		protected FCMBlock node;
		protected Switch sw;
		protected List<MenuItem> listeningTo = new ArrayList<MenuItem>();
		
		public SwitchNodeMenu(FCMBlock node, Switch sw)
		{
			super();
			this.node = node;
			this.sw = sw;
		}
		
		public Menu getMenu(Control parent) 
		{
			// Only a menu nested in another menu is built; a Control parent gets no menu.
			return null;
		}

		public Menu getMenu(Menu parent) 
		{
			Menu menu = new Menu(parent);

			// Terminals are visited in list order, and those not ending in an Expression get no
			// item, so the menu may be empty.
			for(int i=0; i<node.getOutTerminals().size(); i++)
			{
				OutTerminal ot = (OutTerminal) node.getOutTerminals().get(i);
				if (ot.getTerminalNode() instanceof Expression)
				{
					Expression exp = (Expression) ot.getTerminalNode();
					MenuItem expItem = new MenuItem(menu, SWT.CASCADE);
					expItem.setText(exp.getDisplayName());
					// Storing the Expression as item data lets widgetSelected recover it from the
					// event source.
					expItem.setData(exp);
					// The listener is the outer editor, not this menu creator.
					expItem.addSelectionListener(SFMEsqlModulePropEditor.this);
					listeningTo.add(expItem);
				}
			}
			
			return menu;
		}
				
		public void dispose()
		{
			for(MenuItem item : listeningTo)
				item.removeSelectionListener(SFMEsqlModulePropEditor.this);
		}
	}
	
	@Override
	public void widgetSelected(SelectionEvent e) 
	{
		// Menu items here come from SwitchNodeMenu; any other source goes to the superclass
		// handler.
		if (e.getSource() instanceof MenuItem)
		{
			MenuItem menuItem = (MenuItem)e.getSource();
			EditExpressionAction action = new EditExpressionAction(FCBUtils.getActiveFCBGraphicalEditorPart());
			
			// The action is already built, but it is never run when the item data is not an
			// Expression.
			if (!(menuItem.getData() instanceof Expression))
				return;
			
			Expression exp = (Expression) menuItem.getData();
			action.setExpressionCodeContainer(exp);
			action.setExpressionCode(exp.getExpressionCode());
			// The action runs at once here, while the While actions are handed back to the caller.
			action.run();
		}
		else
		{
			super.widgetSelected(e);
		}
	}
}
