/*
 * Shows a modal dialog titled with a given parameter's display name and id. It lists the supplied
 * parameters under their groups in a tree and, for the selected parameter, fills a table with its
 * expression and its actions' condition expressions. open() first builds the widgets, then fills
 * the tree and preselects the first parameter, then runs the event loop until OK or Cancel closes
 * the shell. It returns true only when OK was pressed. Tree selection events refill the table
 * through populateExpressionsTable, which createParameterTree also calls directly for the initial
 * selection.
 */
package com.ibm.etools.mft.pattern.capture.dialogs;

import com.ibm.etools.mft.pattern.capture.Messages;
import com.ibm.etools.mft.pattern.capture.designer.ImageResources;
import com.ibm.etools.mft.pattern.support.ui.designer.ResourceManager;
import com.ibm.etools.mft.pattern.support.ui.designer.SWTResourceManager;
import com.ibm.patterns.capture.ActionType;
import com.ibm.patterns.capture.Actions;
import com.ibm.patterns.capture.GroupType;
import com.ibm.patterns.capture.ParameterType;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class ConfirmExpressionsDialog extends Dialog
{
	
	// Copyright
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Starts false, so closing through the window trim counts as Cancel.
	 */
	private boolean result = false;

	private Shell shlConfirmDeleteParameter;
	
	/**
	 * Within this class it only supplies the name and id shown in the shell title.
	 */
	private ParameterType refactorParameter;
	/**
	 * Each parameter must sit two containment levels below a GroupType, because
	 * createParameterTree casts eContainer().eContainer() to one.
	 */
	private List<ParameterType> parameters;
	
	private Button btnOk;
	private Button btnCancel;
	
	private Table tblExpressions;
	
	private Composite compositeDialog;
	
	private TableColumn tblclmnExpression;
	
	private Tree treeParameters;

	private Label lblBanner;

	private Text txtBannerTitle;
	private Text txtBannerPrompt;
	
	/**
	 * Create the dialog.
	 * @param parent
	 * @param parameters
	 * @param refactorParameter 
	 */
	
	public ConfirmExpressionsDialog(Shell parent, List<ParameterType> parameters,  ParameterType refactorParameter)
	{
		super(parent);
		this.refactorParameter = refactorParameter;
		this.parameters = parameters;
	}
	
	/**
	 * Open the dialog.
	 * @return the result
	 */
	
	public boolean open()
	{
		// createContents must run first because createParameterTree fills the tree and table
		// widgets it creates.
		createContents();
		
		createParameterTree();
		
		shlConfirmDeleteParameter.pack();
		shlConfirmDeleteParameter.open();
		shlConfirmDeleteParameter.setTabList(new Control[]{compositeDialog});
		
		// The parent's display drives the modal loop until a button handler closes the shell.
		Display display = getParent().getDisplay();
		
		while (!shlConfirmDeleteParameter.isDisposed())
		{
			if (!display.readAndDispatch())
			{
				display.sleep();
			}
		}
		
		return result;
		
	}
	
	/**
	 * Create contents of the dialog.
	 */
	
	private void createContents()
	{
		
		shlConfirmDeleteParameter = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shlConfirmDeleteParameter.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/delete.gif"));

		String title = Messages.getString("ConfirmExpressionsDialog.shlConfirmDeleteParameter.text");
		// Example: title "T", display name "Name" and id "p1" give "T - Name (p1)".
		String dialogTitle = title + " - " + refactorParameter.getDisplayName() + " (" +  refactorParameter.getParameterId() + ")";
		
		shlConfirmDeleteParameter.setText(dialogTitle);
		
		// The main dialog composite
		
		compositeDialog = new Composite(shlConfirmDeleteParameter, SWT.NONE);
		compositeDialog.setBounds(0, 0, 492, 525);
		
		// Banner prompt
		
		txtBannerPrompt = new Text(compositeDialog, SWT.WRAP);
		txtBannerPrompt.setText(Messages.getString("ConfirmExpressionsDialog.txtBannerPrompt.text"));
		txtBannerPrompt.setBounds(20, 35, 461, 51);
		
		txtBannerTitle = new Text(compositeDialog, SWT.NONE);
		txtBannerTitle.setFont(SWTResourceManager.getFont("Tahoma", 10, SWT.BOLD));
		txtBannerTitle.setText(Messages.getString("ConfirmExpressionsDialog.txtBannerTitle.text"));
		txtBannerTitle.setBounds(10, 10, 471, 19);
		
		// White band behind the banner title and prompt, covering the top 96 pixels.
		lblBanner = new Label(compositeDialog, SWT.WRAP);
		lblBanner.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		lblBanner.setBounds(0, 0, 492, 96);
		
		btnOk = new Button(compositeDialog, SWT.NONE);
		btnOk.setBounds(339, 486, 68, 27);
		btnOk.setText(Messages.getString("ConfirmExpressionsDialog.btnOk.text"));
		
		btnCancel = new Button(compositeDialog, SWT.NONE);
		btnCancel.setBounds(413, 486, 68, 27);
		btnCancel.setText(Messages.getString("ConfirmExpressionsDialog.btnCancel.text"));
		
		// Single-column table that holds one expression per row for the selected parameter.
		tblExpressions = new Table(compositeDialog, SWT.BORDER);
		tblExpressions.setLinesVisible(true);
		tblExpressions.setHeaderVisible(true);
		tblExpressions.setBounds(10, 331, 471, 149);
		
		tblclmnExpression = new TableColumn(tblExpressions, SWT.NONE);
		tblclmnExpression.setWidth(460);
		tblclmnExpression.setText(Messages.getString("ConfirmExpressionsDialog.tblclmnExpression.text"));
		
		shlConfirmDeleteParameter.setDefaultButton(btnOk);
		
		treeParameters = new Tree(compositeDialog, SWT.BORDER);
		treeParameters.setBounds(10, 112, 471, 213);
		
		compositeDialog.setTabList(new Control[]{treeParameters, tblExpressions, btnOk, btnCancel});
		
		// Event definitions for the buttons, etc
		
		btnOk.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				result = true;
				shlConfirmDeleteParameter.close();
			}
		});
		
		btnCancel.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				result = false;
				shlConfirmDeleteParameter.close();
			}
		});
	
		treeParameters.addListener(SWT.Selection, new Listener()
	    {
			public void handleEvent(Event event)
	      	{
	        	// Selection events whose detail is SWT.CHECK come from checkbox toggles; only real
	        	// selections refresh the table.
	        	if (event.detail != SWT.CHECK) 
	        	{
	        		TreeItem item = (TreeItem)event.item;
		  			
	        		// The table is emptied first, so selecting a group item leaves it empty.
	        		tblExpressions.clearAll();
		  			tblExpressions.removeAll();

		  			// Group items carry GroupType data, so only parameter items fill the table.
		  			if (item.getData() instanceof ParameterType)
		  			{
		  				ParameterType param = (ParameterType)item.getData();
		  				populateExpressionsTable(param);
		  			}
	        	}
			}
	    });
		
	}
	
	// Populate the expressions table from the provided parameter
	
	private void populateExpressionsTable(ParameterType parameter)
	{
		
		// Clears again here because createParameterTree calls this method directly for the initial
		// selection.
		tblExpressions.clearAll();
		tblExpressions.removeAll();

		// Rows appear in order: the parameter's own expression if it is not empty, then each
		// action's condition expression that is not null. The parameter expression must not be
		// null because length() is called on it.
		String expression = parameter.getExpression();
		if (expression.length() > 0)
		{
			TableItem item = new TableItem(tblExpressions, SWT.NONE);
			item.setText(expression);
		}
		
		Actions actions = parameter.getActions();
		if (actions != null)
		{
			// Actions are visited in list order, and an action without a condition expression adds
			// no row.
			for (Iterator<?> iterator = actions.getAction().iterator(); iterator.hasNext(); )
			{
				ActionType actionType = (ActionType)iterator.next();
				
				expression = actionType.getConditionExpression();
				if (expression != null)
				{
					TableItem item = new TableItem(tblExpressions, SWT.NONE);
					item.setText(expression);
				}
			}
		}
		
	}

	// Create and populate the parameter tree
	
	private void createParameterTree()
	{
		
		// Collect the distinct groups of the parameters
		
		Set<GroupType> groups = new HashSet<GroupType>();
		
		// The Set keeps each group once even when several parameters share it; tree order then
		// follows the HashSet's iteration, not the list order.
		Iterator<ParameterType> parametersIterator = parameters.iterator();
		while (parametersIterator.hasNext())
		{
			ParameterType param = (ParameterType)parametersIterator.next();
			// A parameter's group is the container of its container.
			GroupType group = (GroupType)param.eContainer().eContainer();
			
			if (!groups.contains(group))
			{
				groups.add(group);
			}
		}
		
		// Initial item to select

		TreeItem selectItem = null;

		// Each group rescans the whole parameter list, so parameters under a group keep their list
		// order.
		Iterator<GroupType> groupIterator = groups.iterator();
		while (groupIterator.hasNext())
		{
			GroupType group = (GroupType)groupIterator.next();
			String groupDisplayName = group.getDisplayName();
		
			TreeItem treeItemGroup = new TreeItem(treeParameters, SWT.CHECK);
			treeItemGroup.setImage(ImageResources.getGroupImage());
			treeItemGroup.setText(groupDisplayName);
			treeItemGroup.setData(group);
			treeItemGroup.setChecked(true);
		
			// Add the child parameters
		
			parametersIterator = parameters.iterator();
			while (parametersIterator.hasNext())
			{
				ParameterType param = (ParameterType)parametersIterator.next();
				String parameterDisplayName = param.getDisplayName();
		
				GroupType thisGroup = (GroupType)param.eContainer().eContainer();
		
				// Identity comparison works because the group object here is the same instance
				// that was collected into the set.
				if (thisGroup == group) // same group
				{
					// Add the parameter under its group
		
					TreeItem item1 = new TreeItem(treeItemGroup, SWT.CHECK);
					item1.setImage(ImageResources.getParameterImage(param));
					item1.setText(parameterDisplayName);
					item1.setData(param);
					item1.setChecked(true);
		
					// Remembers the first parameter placed under the first group visited, which
					// becomes the initial selection.
					if (selectItem == null)
					{
						selectItem = item1;
					}
				}
			}
		
			// Expanded so every parameter is visible as soon as the dialog opens.
			treeItemGroup.setExpanded(true);
		}
		
		// Select the first item and populate the expressions table
		
		if (selectItem != null)
		{
			treeParameters.setSelection(selectItem);	
		
			// setSelection does not fire the selection listener, so the table is filled here
			// explicitly.
			populateExpressionsTable((ParameterType)selectItem.getData());	
		}
		
	}
	
}
