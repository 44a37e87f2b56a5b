package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbedit.RDBEditPlugin;
import com.ibm.etools.rdbedit.editors.utilities.FormSection;
import com.ibm.etools.rdbedit.editors.utilities.SelectableFormLabel;
import com.ibm.etools.rdbedit.internal.editors.utilities.IHyperlinkListener;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBTable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The RDBTable Columns Section.
 */
public class RDBTableColumnsSection extends FormSection implements IHyperlinkListener, SelectionListener {

	// The related Factory    
	private RDBEditWidgetFactory factory;

	// Parent Table page     
	RDBTableGeneralTab fPage;

	// The table    
	private RDBTable table = null;

	// The attuched button    
	private Button moreButton;

	// The Composite to create    
	private Composite columnsParent;

	// Scroll bars increment    
	private final static int HBAR_INCREMENT = 10;
	private final static int HPAGE_INCREMENT = 4 * HBAR_INCREMENT;
	private final static int VBAR_INCREMENT = 10;
	private final static int VPAGE_INCREMENT = 4 * VBAR_INCREMENT;

	// The actual section    
	private ScrolledComposite scrolledContainer;

	/**
	 * Constructor.
	 */
	public RDBTableColumnsSection(RDBTableGeneralTab page) {
		super();
		fPage = page;
		setHeaderText(RDBEditPlugin.getString("RDBEDIT_COLUMNSTITLE_STR_UI_")); //$NON-NLS-1$
		// Retrieve the table
		table = fPage.getTable();
		factory = fPage.getFactory();

	}

	/**
	 * Adds an image label and a hyperlink label for the given column.
	 * 
	 * @param newColumn
	 */
	private void addPKLink(RDBColumn newColumn) {
		// A null column adds no widgets at all, so the image and link labels stay paired in the
		// two-column grid.
		if (newColumn == null)
			return;

		// Add label to show image
		Label imageLabel = factory.createLabel(columnsParent, ""); //$NON-NLS-1$

		String nameS = newColumn.getName();
		imageLabel.setImage(RDBEditPlugin.getRDBEditPlugin().getImage("RDBColumn")); //$NON-NLS-1$

		SelectableFormLabel linkLabel = factory.createSelectableLabel(columnsParent, nameS, SWT.NONE);
		factory.turnIntoHyperlink(linkLabel, this);
		// The column is kept on the label so that linkActivated can find it again when the link is
		// clicked.
		linkLabel.setData(newColumn);
		linkLabel.addSelectionListener(this);
	}

	/**
	 * This method creates the section's client.
	 *  @see FormSection#createClient(Composite, RDBEditWidgetFactory)
	 */
	public Composite createClient(Composite parent, RDBEditWidgetFactory widgetFactory) {
		// The factory passed in replaces the one taken from the page in the constructor.
		factory = widgetFactory;

		//Create composite
		Composite client = factory.createComposite(parent);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		client.setLayout(layout);

		scrolledContainer = factory.createScrolledComposite(client, SWT.V_SCROLL | SWT.H_SCROLL);
		GridLayout containerGridLayout = new GridLayout();
		containerGridLayout.marginHeight = 0;
		containerGridLayout.marginWidth = 0;
		scrolledContainer.setLayout(containerGridLayout);
		GridData containerGridData = new GridData(GridData.FILL_BOTH);
		// This fixed height keeps the section from growing with the number of columns; longer
		// lists scroll inside it instead.
		containerGridData.heightHint = 186;
		scrolledContainer.setLayoutData(containerGridData);
		// The bars may be absent, which is why the initializer checks each one for null.
		initializeScrollBars(scrolledContainer);

		// Create area for columns composite      
		columnsParent = factory.createComposite(scrolledContainer, SWT.NONE);
		GridLayout columnsGridLayout = new GridLayout();
		columnsGridLayout.numColumns = 2;
		columnsGridLayout.marginHeight = 0;
		columnsGridLayout.marginWidth = 0;
		columnsGridLayout.verticalSpacing = 2;
		columnsParent.setLayout(columnsGridLayout);
		GridData columnsDialogData = new GridData(GridData.FILL_BOTH);
		columnsParent.setLayoutData(columnsDialogData);
		// updateSection needs both columnsParent and scrolledContainer, so it can only run after
		// setContent.
		scrolledContainer.setContent(columnsParent);
		//Update section      
		updateSection(true);

		// Create area for the associated button composite      
		Composite buttonComposite = factory.createComposite(client);
		buttonComposite.setLayoutData(new GridData(GridData.FILL_VERTICAL));
		GridLayout buttonCompositeGridLayout = new GridLayout();
		buttonCompositeGridLayout.marginWidth = 0;
		buttonCompositeGridLayout.marginHeight = 0;
		buttonComposite.setLayout(buttonCompositeGridLayout);
		// Create more button    
		moreButton = factory.createButton(buttonComposite, RDBEditPlugin.getString("RDBEDIT_COLUMNSMOREBTN_STR_UI_"), SWT.PUSH); //$NON-NLS-1$
		GridData moreButtonGridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		moreButton.setLayoutData(moreButtonGridData);
		WorkbenchHelp.setHelp(moreButton, "com.ibm.etools.rsc.tabl0012"); //$NON-NLS-1$
		moreButton.addSelectionListener(new SelectionAdapter() {
			// When active select Attuched Columns tab      
			public void widgetSelected(SelectionEvent e) {
				// The more button opens page 1 without choosing a column; the reload flag is not
				// consulted here.
				fPage.getEditor().setActivePage(1);
				fPage.getEditor().pageChange(1);
			}
		});

		return client;
	}

	/**
	 * Creates and initializes scroll bars.
	 */
	private void initializeScrollBars(ScrolledComposite scrolledComposite) {

		ScrollBar hb = scrolledComposite.getHorizontalBar();
		if (hb != null) {
			// The page increment is four times the line increment, so one page step moves 40
			// pixels.
			hb.setIncrement(HBAR_INCREMENT);
			hb.setPageIncrement(HPAGE_INCREMENT);
		}
		ScrollBar vb = scrolledComposite.getVerticalBar();
		if (vb != null) {
			vb.setIncrement(VBAR_INCREMENT);
			vb.setPageIncrement(VPAGE_INCREMENT);
		}
	}

	/**
	 * Disposes the section and releases its references.
	 */
	public void dispose() {
		super.dispose();

		// Release references      
		table = null;
		fPage = null;
		factory = null;
	}

	/**
	 * linkActivated
	 * 
	 * @param linkLabel
	 */
	public void linkActivated(Control linkLabel) {
		//Retrieve data      
		RDBColumn column = (RDBColumn) linkLabel.getData();
		if (column == null)
			return;

		// Page 1 is the columns tab. The reload flag is cleared before pageChange so that,
		// afterwards, it shows whether pageChange reloaded the page; selecting the column is
		// skipped when it did.
		fPage.getEditor().setActivePage(1);
		fPage.getEditor().setReloadFlag(false);
		fPage.getEditor().pageChange(1);
		// Select the column in the columns page only if the page was not reloaded      
		if (fPage.getEditor().getReloadFlag() == false)
			fPage.getEditor().columnsTab.setSelected(column);
	}

	/**
	 * linkEntered
	 * 
	 * @param linkLabel
	 */
	public void linkEntered(Control linkLabel) {
	}

	/**
	 * linkExited
	 * 
	 * @param linkLabel
	 */
	public void linkExited(Control linkLabel) {
	}

	/**
	 * @see com.ibm.etools.rdbedit.editors.utilities.FormSection#updateSection(boolean)
	 */
	public void updateSection(boolean udpateSubpages) {
		// Remove old children      
		Control[] kids = columnsParent.getChildren();
		for (int i = 0; i < kids.length; i++) {
			kids[i].dispose();
		}
		// Process columns: may be none      
		for (int i = 0; i < table.getColumns().size(); i++) {
			// The column list is read again on each pass; an empty table produces no rows and
			// leaves the area blank.
			RDBColumn column = (RDBColumn) table.getColumns().get(i);
			addPKLink(column);
		}
		// The objects to layout can be expanded children of the main scrolled composite and we want       
		// to activate the scrolled composite's scrolling to reveal these columns.      
		columnsParent.layout(true);
		columnsParent.redraw();
		// Set scrolledContainer attributes      
		Point p = columnsParent.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		scrolledContainer.setMinHeight(p.y);
		scrolledContainer.setMinWidth(p.x);
		// Expanding in both directions lets the content fill the viewport when it is smaller. The
		// minimum size set above still forces scrolling when it is larger.
		scrolledContainer.setExpandHorizontal(true);
		scrolledContainer.setExpandVertical(true);
	}

	/**
	 * Set the RDB Table Page.
	 * @param page
	 */
	public void setTabPage(RDBTableGeneralTab page) {
		fPage = page;
		// Set the actual input      
		table = fPage.getTable();
	}

	/**
	 * Refresh the Section.
	 */
	public void refreshSection() {
		// Remove children and then recreate      
		updateSection(true);
	}

	// label widget selected    
	public void widgetDefaultSelected(SelectionEvent e) {
		// Only a default selection follows the link; a plain widgetSelected is ignored.
		linkActivated((Control) e.widget);
	}

	public void widgetSelected(SelectionEvent e) {
	}
}
