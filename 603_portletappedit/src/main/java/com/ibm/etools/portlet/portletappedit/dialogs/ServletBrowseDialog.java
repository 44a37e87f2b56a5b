/*
 * Lets the user pick a servlet of a web application, listing every servlet of webApp in a table
 * with a used or not-used status. Below the table it shows the selected servlet's class name and
 * first URL mapping. A servlet counts as used when it equals an entry of usedServlets. The
 * constructor captures the servlet list and its size. createDialogArea builds the table and
 * details, preselects the given servlet or else the first unused one, and wires row selection to
 * updateProperties and the OK button. The choice is left in selectedServlet, and a row selection
 * enables OK only for unused servlets.
 */
package com.ibm.etools.portlet.portletappedit.dialogs;

import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.portletappedit.nls.PortletAppEditUI;

import java.util.List;

import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;

public class ServletBrowseDialog extends SelectionDialog {

		protected Table   servletTable;
		protected Text    servletClass;
		protected Text	  servletMapping;
					
		protected List servletList = null;
		protected List usedServlets;
		protected Servlet currentServlet;
		/**
		 * Holds one flag per row: true when the servlet at the same index is not in usedServlets
		 * and may be picked.
		 */
		protected boolean  actionList[];
		
		protected	int	nServlets;
	
		// Currently selected Servlet
		public Servlet selectedServlet;
		
	/**
	 * ServletBrowseDialog constructor.
	 * @param shell the parent shell
	 * @param webApp the web application whose servlets are listed
	 * @param usedServlets servlets that are already in use
	 * @param current the servlet to preselect, or null
	 */
	public ServletBrowseDialog(Shell shell, WebApp webApp, List usedServlets, Servlet current) {
		super(shell);
		currentServlet = current;
		this.usedServlets = usedServlets;
		// The list is kept as returned, and the table rows and actionList share its indexes.
		this.servletList = webApp.getServlets();
		nServlets = servletList.size();
	}
	
	/**
	 * @see org.eclipse.ui.dialogs.SelectionDialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
			
		Shell thisShell = parent.getShell();
		if (thisShell == null) {
			thisShell = createShell();
		}

		thisShell.setText(PortletAppEditUI.SERVLET_SELECT_TITLE_UI_);

		Composite composite = new Composite(parent, SWT.NONE);		
		composite.setLayout(new GridLayout());

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.portlet.portletappedit.ibm.portletx2100");
		
		servletTable = new Table(composite, SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);		
		servletTable.setHeaderVisible(true);

        GridData   gd = new GridData(GridData.FILL_BOTH);
        gd.widthHint  = 400;
        // Shows between 3 and 10 rows: 12 servlets give 10 rows with scrolling, and 0 servlets
        // still reserve 3 rows.
        gd.heightHint = Math.min(Math.max(nServlets, 3), 10) * (servletTable.getItemHeight() + 4) + 4;
        servletTable.setLayoutData(gd);

        TableColumn col = new TableColumn(servletTable, SWT.NONE);
        col.setText(PortletAppEditUI.SERVLET_SELECT_NAME_UI_);
        col.setWidth(200);
        
        col = new TableColumn(servletTable, SWT.NONE);
        col.setText(PortletAppEditUI.STATUS_UI_);
        col.setWidth(200);

		String		strServletName, strServletState;
		int			nUsed;
		actionList    = new boolean[nServlets];


		// The details group is built before the rows are added, because updateProperties, called
		// for the preselected row inside the loop, writes into servletClass and servletMapping.
		Group servletInfo = new Group(composite, SWT.NONE);
		servletInfo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		servletInfo.setLayout(new GridLayout());
		servletInfo.setText(PortletAppEditUI.SERVLET_SELECT_INFO_UI_);

		(new Label(servletInfo, SWT.NONE)).setText(PortletAppEditUI.SERVLET_CLASS__UI_);

		servletClass = new Text(servletInfo, SWT.BORDER | SWT.SINGLE | SWT.READ_ONLY);
		servletClass.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		(new Label(servletInfo, SWT.NONE)).setText(PortletAppEditUI.SERVLET_MAPPING__UI_);

		servletMapping = new Text(servletInfo, SWT.BORDER | SWT.SINGLE | SWT.READ_ONLY);
		servletMapping.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		for (int i = 0; i < nServlets; i++) {
			Servlet servlet = (Servlet) servletList.get(i);
		    TableItem item = new TableItem(servletTable, SWT.NONE);
		    
			actionList[i]  = true;
		    
			strServletName = servlet.getServletName();
		    strServletState = PortletAppEditUI.STATUS_NOT_USED_UI_;

		    nUsed = usedServlets.size();
			for (int j = 0; j < nUsed; j++) {
				// Relies on Servlet.equals, so usedServlets must hold objects equal to those in
				// the webApp list for a servlet to show as used.
				if (servlet.equals(usedServlets.get(j))) {
					strServletState = PortletAppEditUI.STATUS_USED_UI_;
					actionList[i]  = false;
					break;
				}
		    }
			
			// With no servlet given, the first unused one becomes current, so the dialog opens on
			// a row that can be accepted.
			if (currentServlet == null && actionList[i])
				currentServlet = servlet;

		    item.setText(new String[] {strServletName, strServletState});
		    item.setImage(PortletApplicationPlugin.getPlugin().getImageFromRegistry("servlet")); //$NON-NLS-1$

			// The preselected row fills selectedServlet and the details fields before the dialog
			// is shown.
			if (servlet.equals(currentServlet)) {
				servletTable.setSelection(i);
				updateProperties(servlet);
			}
		}
		
		servletTable.showSelection();
		
		// Callbacks for table
		servletTable.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				int nIndex = servletTable.getSelectionIndex();
				updateProperties((Servlet) servletList.get(nIndex));
								
				Button okButton = getOkButton();
				if (okButton != null)
					okButton.setEnabled(actionList[nIndex]);
					
			}
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		return composite;
	}

	// Update the Servlet details dialog, based on current selection 
	protected void updateProperties(Servlet servlet) {
		selectedServlet = servlet;
		// Any exception, for example from a web type that is not a ServletType, leaves the class
		// field empty instead of ending the update.
		try {
			ServletType st = (ServletType) servlet.getWebType();
			servletClass.setText(st.getClassName());
		}
		catch (Exception e) {
			servletClass.setText(""); //$NON-NLS-1$
		}
		try {
			// Only the first mapping is shown; a servlet with no mappings makes get(0) throw,
			// which leaves the field empty.
			ServletMapping map = (ServletMapping)servlet.getMappings().get(0);
			servletMapping.setText(map.getUrlPattern());
		}
		catch (Exception e) {
			servletMapping.setText(""); //$NON-NLS-1$
		}
	}
	
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// The dialog area is built before the button bar, so servletTable is already set. When no
		// row was preselected, for example when every servlet is used or none exist, OK starts
		// disabled.
		if (servletTable != null && servletTable.getSelectionCount() == 0) {
			Button okButton = getOkButton();
			if (okButton != null)
				okButton.setEnabled(false);
		}
	}

}
