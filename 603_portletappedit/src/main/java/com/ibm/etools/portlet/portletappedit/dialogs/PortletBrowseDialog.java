/*
 * Lists the portlets of portletList in a table with a status column. A portlet is marked as used
 * when its id matches, ignoring case, the portlet id of a node in concreteList. createDialogArea
 * builds the rows, records in actionList whether each row may be chosen, and selects the current
 * portlet or, when none was given, the first unused one. Selecting a row stores its id in
 * selectedPortlet and enables OK only for unused portlets. createButtonsForButtonBar runs after
 * the dialog area and starts OK disabled when no row is selected.
 */
package com.ibm.etools.portlet.portletappedit.dialogs;

import com.ibm.etools.portlet.portletappedit.PortletTreeCotentProvider;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.portletappedit.nls.PortletAppEditUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortletBrowseDialog extends SelectionDialog {

		protected Table   portletTable;
		protected Text    displayName;
		
		protected NodeList portletList;
		protected NodeList concreteList;
		protected String   currentPortlet;
		public    String   selectedPortlet;
		/**
		 * Holds one flag per row, in portletList order: true when the portlet is unused and may be
		 * picked.
		 */
		protected boolean  actionList[];
		
		protected	int	nPortlets;
	
	public PortletBrowseDialog(Shell shell, NodeList portletList, NodeList concreteList, String current) {
		super(shell);
		currentPortlet = current;
		this.portletList = portletList;
		this.concreteList = concreteList;
		// The count is read here, so portletList must not be null, and the table rows follow its
		// order.
		this.nPortlets = portletList.getLength();
	}
	
	/**
	 * @see org.eclipse.ui.dialogs.SelectionDialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
			
		Shell thisShell = parent.getShell();
		if (thisShell == null) {
			thisShell = createShell();
		}

		thisShell.setText(PortletAppEditUI.PORTLET_SELECT_TITLE_UI_);

		Composite composite = new Composite(parent, SWT.NONE);		
		composite.setLayout(new GridLayout());

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.portlet.portletappedit.ibm.portletx4100");
		
		portletTable = new Table(composite, SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);		
		portletTable.setHeaderVisible(true);

        GridData   gd = new GridData(GridData.FILL_BOTH);
        gd.widthHint  = 400;
        // Sizes the table to show 3 to 10 rows. With an item height of 18 and 1 portlet,
        // min(max(1,3),10)=3 rows give 3*(18+4)+4 = 70; with 25 portlets the height stops at 10
        // rows and the table scrolls.
        gd.heightHint = Math.min(Math.max(nPortlets, 3), 10) * (portletTable.getItemHeight() + 4) + 4;
        portletTable.setLayoutData(gd);

        TableColumn col = new TableColumn(portletTable, SWT.NONE);
        col.setText(PortletAppEditUI.PORTLET_SELECT_NAME_UI_);
        col.setWidth(200);
        
        col = new TableColumn(portletTable, SWT.NONE);
        col.setText(PortletAppEditUI.STATUS_UI_);
        col.setWidth(200);
		
		String		portletID, strPortletState;
		int			nUsed;
		actionList    = new boolean[nPortlets];

		for (int i = 0; i < nPortlets; i++) {
		    TableItem item = new TableItem(portletTable, SWT.NONE);
		    
			actionList[i]  = true;
		    
			portletID = PortletTreeCotentProvider.getAttrValue(portletList.item(i), "id"); //$NON-NLS-1$
		    strPortletState = PortletAppEditUI.STATUS_NOT_USED_UI_;

		    nUsed = concreteList.getLength();
			// Stops at the first match; a used portlet still gets a row, but selecting it cannot
			// enable OK.
			for (int j = 0; j < nUsed; j++) {
				String usedID = PortletTreeCotentProvider.getPortletID(concreteList.item(j));
				if (portletID.equalsIgnoreCase(usedID)) {
					strPortletState = PortletAppEditUI.STATUS_USED_UI_;
					actionList[i]  = false;
					break;
				}
		    }
			
			// With no portlet given, the first unused one becomes current, so the dialog opens on
			// a row that can be accepted.
			if (currentPortlet == null && actionList[i])
				currentPortlet = portletID;

		    item.setText(new String[] {portletID, strPortletState});
		    item.setImage(PortletApplicationPlugin.getPlugin().getImageFromRegistry("portlet")); //$NON-NLS-1$

			// Selecting the row here also sets selectedPortlet, so pressing OK without touching
			// the table returns that id.
			if (portletID.equalsIgnoreCase(currentPortlet)) {
				portletTable.setSelection(i);
				updateProperties(portletList.item(i));
			}
		}
		
		portletTable.showSelection();
		
		// Callbacks for table
		portletTable.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				// nIndex is the row index and therefore also the index into portletList and
				// actionList.
				int nIndex = portletTable.getSelectionIndex();
				updateProperties(portletList.item(nIndex));
								
				Button okButton = getOkButton();
				if (okButton != null)
					okButton.setEnabled(actionList[nIndex]);
					
			}
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		return composite;
	}

	// Update the selected portlet, based on current selection 
	protected void updateProperties(Node portlet) {
		selectedPortlet = PortletTreeCotentProvider.getAttrValue(portlet, "id"); //$NON-NLS-1$
	}
	
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// The dialog area is built before the button bar, so portletTable is already set; with no
		// preselected row, OK starts disabled.
		if (portletTable != null && portletTable.getSelectionCount() == 0) {
			Button okButton = getOkButton();
			if (okButton != null)
				okButton.setEnabled(false);
		}
	}

}
