/*
 * Lets the user pick a servlet of a project from a single-selection table and turns the choice
 * into a link path. Rows come from ServletsForLink.getServlets, and each row keeps its
 * ServletDescriptor as item data. The OK button starts disabled and is enabled by the first
 * selection event. OK, or a left double-click inside a selected row, stores the descriptor, which
 * getServletMapping combines with the project's server context root.
 */
package com.ibm.etools.linksfixup.ui;

import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.linksfixup.nls.ResourceHandler;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Dialog for selecting a servlet of the project as a link target.
 */
public class LinkServletDialog extends Dialog implements SelectionListener {
	
	static final String TITLE = ResourceHandler.Select_servlet_2;
	
	static final String LABEL = ResourceHandler.Servlet_3;
	
	/**
	 * Column titles, in the same order as the cells filled for each row.
	 */
	static final String[] COLUMNS = {
		ResourceHandler.Servlet_name_4,
		ResourceHandler.Display_name_5, 
		ResourceHandler.URL_name_6
	};
	
	/**
	 * Stays null until okPressed finds a selected row; getServletMapping returns null in that
	 * case.
	 */
	private ServletDescriptor selectedDescriptor = null;
	private Table table;
	private Button buttonOK = null;
	private IProject project;
/**
 * Create an instance of this class
 */
public LinkServletDialog(Shell parentShell, IProject project) {
	super(parentShell);
	// Adds SWT.RESIZE to the default style so the user can enlarge the table.
	setShellStyle(getShellStyle() | SWT.RESIZE);
	this.project = project;
}
/* (non-Javadoc)
 * Method declared on Window.
 */
protected void configureShell(Shell newShell) {
	super.configureShell(newShell);
	newShell.setText(TITLE);
}
/* (non-Javadoc)
 * Method declared on Dialog.
 */
protected Control createDialogArea(Composite parent) {
	
	// create composite
	Composite composite = new Composite(parent, SWT.NONE);
	// Ties the dialog area to a help context for context help.
	org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.editor.misc0160"); //$NON-NLS-1$
	GridLayout layout = new GridLayout();
	layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
	layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
	layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
	layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
	layout.numColumns = 1;
	layout.makeColumnsEqualWidth = true;
	composite.setLayout(layout);
	GridData data = new GridData(GridData.FILL_BOTH);
	composite.setLayoutData(data);
	composite.setFont(parent.getFont());
	
	// create other composites
	createLabelsGroup(composite);
	return composite;
}

/**
 * The label goes into a two-column composite, but the table is created on parent, so it sits below
 * the label in the dialog area's single column and fills the space left.
 */
private Composite createLabelsGroup(Composite parent) {
	Composite composite = new Composite(parent, SWT.NONE);
	GridLayout layout = new GridLayout();
	layout.numColumns = 2;
	composite.setLayout(layout);

	// "Servlet" label
	Label label = new Label(composite, SWT.NONE);
	label.setText(LABEL);

	table = new Table( parent, SWT.BORDER | SWT.V_SCROLL | SWT.SINGLE | SWT.FULL_SELECTION );

	GridData gridData = new GridData();
	gridData.grabExcessHorizontalSpace = true;
	gridData.grabExcessVerticalSpace = true;
	gridData.horizontalAlignment = GridData.FILL;
	gridData.verticalAlignment = GridData.FILL;
	// 8 * 12 gives a height hint of 96 vertical dialog units, converted to pixels for the current
	// font.
	gridData.heightHint = convertVerticalDLUsToPixels(8 * 12);
	table.setLayoutData(gridData);
	table.setHeaderVisible(true);

	table.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent event) {
				handleMouseDoubleClick(event);
			}
		});

	// Selection events only enable OK, through widgetSelected; the descriptor is read in
	// okPressed.
	table.addSelectionListener(this);

	for (int i = 0; i < getColumns().length; i++) {
		TableColumn col = new TableColumn(table, SWT.NONE);
		col.setText(getColumns()[i]);
		col.setWidth(convertHorizontalDLUsToPixels(120));
	}

	// A null result leaves the table with headers only, so no selection can occur and OK stays
	// disabled.
	ServletDescriptor[] servlets = ServletsForLink.getServlets(project);
	if ( servlets != null )
	{
		for (int i = 0; i < servlets.length; i++ )
		{
			String[] item = new String[3];
			item[0] = servlets[i].getName();
			item[1] = servlets[i].getDisplayName();
			item[2] = servlets[i].getURL();

		    TableItem tableItem = new TableItem( table, SWT.NONE );
			tableItem.setText( item );
			tableItem.setData( servlets[i] );
		}
	}
	
	return composite;
}

/**
 * Returns an array of column titles for the table.
 */
protected String[] getColumns() {
	return COLUMNS;
}

public String getServletMapping() {
	if ( selectedDescriptor == null ) {
		return null;
	}
	String contextRoot = LinkRefactorUtil.getServerContextRoot(project);
	if ( selectedDescriptor.isServlet() ) {
		String urlPattern = selectedDescriptor.getURLPattern();
		// prepend the context-root
		if (contextRoot != null) {
			String fullPath = "/"+contextRoot;
			if (!urlPattern.startsWith("/"))
				fullPath += "/";
			fullPath += urlPattern;
			urlPattern = fullPath;
		}
		return urlPattern;
	} else {
		String className = selectedDescriptor.getFullyQualifiedName();
		// prepend the context-root
		if (contextRoot != null)
			className = "/"+contextRoot+"/servlet/"+className;
		return className;		
	}
}

/* (non-Javadoc)
 * Method declared on Dialog.
 */
protected void okPressed() {

	// getSelectionIndex returns -1 when no row is selected, which clears any earlier choice.
	int index = table.getSelectionIndex();
	if (index != -1) {
		TableItem ti;
		ti = table.getItem(index);
		selectedDescriptor = (ServletDescriptor) ti.getData();	
	}
	else
		selectedDescriptor = null;

	super.okPressed();
}

/* (non-Javadoc)
 * Method declared in Dialog.
 */
protected void createButtonsForButtonBar(Composite parent) {
	buttonOK = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	// OK is disabled until a row is selected, so the dialog cannot be confirmed empty by button.
	buttonOK.setEnabled(false);
	
	
}

void handleMouseDoubleClick(MouseEvent e) {
	TableItem[] items = table.getSelection();
	// Only a left-button double-click with exactly one selected row counts, and only when the
	// point falls inside one of that row's cell bounds.
	if (e.button != 1 || items.length != 1)
		return;

	TableItem item = items[0];
	int columns = table.getColumnCount();
	for (int i = 0; i < columns; i++) {
		Rectangle bounds = item.getBounds(i);
		if (bounds.contains(e.x, e.y)) {
			okPressed();
			return;
		}
	}
}

/**
 * Default selection, such as Enter on a row, is handled like a plain selection and only enables
 * OK.
 */
public void widgetDefaultSelected(SelectionEvent e) {
	widgetSelected(e);	
}

/* (non-Javadoc)
 * Method declared on SelectionListener.
 */

public void widgetSelected(SelectionEvent e) {
	buttonOK.setEnabled(true);
}

}
