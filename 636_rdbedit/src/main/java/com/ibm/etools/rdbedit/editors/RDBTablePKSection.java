/*
 * Shows a table's primary key in an editor form section as one row of a key image plus a
 * hyperlink, inside a scrollable area, with a push button beside it. The constructor takes the
 * table and widget factory from the owning general tab, and createClient then builds the widgets
 * and fills them through updateSection. Both the button and activating the link switch the editor
 * to page index 2. updateSection depends on pksParent and scrolledContainer, so it can only run
 * after createClient has built them.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbedit.RDBEditPlugin;
import com.ibm.etools.rdbedit.editors.utilities.FormSection;
import com.ibm.etools.rdbedit.editors.utilities.SelectableFormLabel;
import com.ibm.etools.rdbedit.internal.editors.utilities.IHyperlinkListener;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLReference;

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

public class RDBTablePKSection extends FormSection implements IHyperlinkListener, SelectionListener {
	private RDBEditWidgetFactory factory;
	RDBTableGeneralTab fPage;
	/**
	 * Read from the page in the constructor and in setTabPage, and queried for its primary key on
	 * every updateSection.
	 */
	private RDBTable table = null;
	private Button moreButton;
	/**
	 * Content of scrolledContainer, laid out in two columns; all of its children are disposed and
	 * rebuilt on each update.
	 */
	private Composite pksParent;
	
	private ScrolledComposite scrolledContainer;
	// the increments for the vertical scrollbar
	private final static int VBAR_INCREMENT = 10;
	private final static int VPAGE_INCREMENT = 40;
	// the increments for the horizontal scrollbar
	private final static int HBAR_INCREMENT = 10;
	private final static int HPAGE_INCREMENT = 40;

	public RDBTablePKSection(RDBTableGeneralTab page) {
		super();
		this.fPage = page; 
		setHeaderText(RDBEditPlugin.getString("RDBEDIT_PKTITLE_STR_UI_")); //$NON-NLS-1$
		table = fPage.getTable();
		factory = fPage.getFactory();
	}

	/**
	 * Adds one row to pksParent: an image label followed by a hyperlink named after the key; a
	 * null reference adds nothing.
	 */
	private void addPKLink(SQLReference sqlReference) {

		if (sqlReference == null)
			return;

		// This label carries only the image, so with pksParent's two columns the image and the
		// link share a single row.
		Label pkImage = factory.createLabel(pksParent,""); //$NON-NLS-1$
		String pkName = sqlReference.getName();
		pkImage.setImage(RDBEditPlugin.getRDBEditPlugin().getImage("primarykey_obj")); //$NON-NLS-1$
		SelectableFormLabel pkLink = factory.createSelectableLabel(pksParent, pkName, SWT.NONE);
		factory.turnIntoHyperlink(pkLink, this);
		// The reference is stored on the widget so that linkActivated can read it back; a link
		// without data does not navigate.
		pkLink.setData(sqlReference);
		pkLink.addSelectionListener(this);
	}

	public Composite createClient(Composite parent, RDBEditWidgetFactory toolkit) {

		// Replaces the factory taken from the page in the constructor, so every widget below comes
		// from the caller's toolkit.
		factory = toolkit;
		
		Composite composite = factory.createComposite(parent);
		GridLayout glayout = new GridLayout();
		glayout.numColumns = 2;
		composite.setLayout(glayout);

		// create a scrollable composite in the left side
		scrolledContainer = factory.createScrolledComposite(composite, SWT.H_SCROLL | SWT.V_SCROLL); 
		glayout = new GridLayout();
		glayout.marginHeight = 0;
		glayout.marginWidth = 0;
		scrolledContainer.setLayout(glayout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		// A fixed preferred height keeps the section from growing with its content; anything
		// taller scrolls instead.
		gd.heightHint = 137;
		scrolledContainer.setLayoutData(gd);
		initializeScrollBars(scrolledContainer);
		
		pksParent = factory.createComposite(scrolledContainer,SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 2;
		pksParent.setLayout(layout);
		gd = new GridData(GridData.FILL_BOTH);
		pksParent.setLayoutData(gd);
		scrolledContainer.setContent(pksParent);
		// pksParent and scrolledContainer must exist before this call, because updateSection
		// dereferences both.
		updateSection(true);

		Composite rightComposite = factory.createComposite(composite);
		rightComposite.setLayoutData(new GridData(GridData.FILL_VERTICAL));
		GridLayout gl = new GridLayout();
		gl.marginWidth = 0;
		gl.marginHeight = 0;
		rightComposite.setLayout(gl);
		moreButton = factory.createButton(rightComposite, RDBEditPlugin.getString("RDBEDIT_PKMOREBTN_STR_UI_"), SWT.PUSH); //$NON-NLS-1$
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		moreButton.setLayoutData(gridData);
		WorkbenchHelp.setHelp(moreButton, "com.ibm.etools.rsc.tabl0014"); //$NON-NLS-1$
		
		// switch to the keys page
		moreButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				// Uses the same page index as linkActivated, so the button and the link lead to
				// the same page.
				fPage.getEditor().setActivePage(2);
				fPage.getEditor().pageChange(2);
			}
		});

		return composite;

	}

	/**
	 * Sets the increments of the scroll bars of the given composite.
	 * 
	 * @param scrollComp
	 *            the scrolled composite whose scroll bars are initialized
	 */
	private void initializeScrollBars(ScrolledComposite scrollComp) {

		ScrollBar bar = scrollComp.getHorizontalBar();
		if (bar != null) {
			bar.setIncrement(HBAR_INCREMENT);
			bar.setPageIncrement(HPAGE_INCREMENT);
		}
		bar = scrollComp.getVerticalBar();
		if (bar != null) {
			bar.setIncrement(VBAR_INCREMENT);
			bar.setPageIncrement(VPAGE_INCREMENT);
		}
	}

	public void dispose() {
		super.dispose();
		factory = null;
		fPage = null;
		table = null;
	}

	/**
	 * @see com.ibm.etools.rdbedit.internal.editors.utilities.IHyperlinkListener#linkActivated(Control)
	 */
	public void linkActivated(Control linkLabel) {

		// only navigate when you click on link and its associated data is not
		// null
		SQLReference sqlReference = (SQLReference) linkLabel.getData();
		// Links created by addPKLink always carry their reference, so a null here means a widget
		// without data, which is ignored.
		if (sqlReference == null)
			return;

		fPage.getEditor().setActivePage(2);
		fPage.getEditor().pageChange(2);

	}

	/**
	 * @see com.ibm.etools.rdbedit.internal.editors.utilities.IHyperlinkListener#linkEntered(Control)
	 */
	public void linkEntered(Control linkLabel) {
	}

	/**
	 * @see com.ibm.etools.rdbedit.internal.editors.utilities.IHyperlinkListener#linkExited(Control)
	 */
	public void linkExited(Control linkLabel) {
	}

	public void updateSection(boolean repack) {
		// Disposing the old rows first keeps repeated refreshes from stacking duplicate key links.
		Control[] childern = pksParent.getChildren(); 
		for (int i = 0; i < childern.length; i++)
			childern[i].dispose();
		SQLReference primaryKey = table.getPrimaryKey();
		// A table without a primary key leaves the area empty, and the minimum size below then
		// comes from the empty composite.
		if (primaryKey != null) {
			addPKLink(table.getPrimaryKey());
		}
		pksParent.layout(true);
		pksParent.redraw();
		// With both expand flags set, the content fills the viewport, and scroll bars appear only
		// when the viewport is smaller than this minimum; for example, content measuring 180 by 20
		// in a viewport 150 wide gets a horizontal bar.
		Point point = pksParent.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		scrolledContainer.setMinHeight(point.y);
		scrolledContainer.setMinWidth(point.x);
		scrolledContainer.setExpandHorizontal(true);
		scrolledContainer.setExpandVertical(true);
	}

	/**
	 * Only re-points the section; nothing is redrawn until refreshSection or updateSection runs.
	 */
	public void setTabPage(RDBTableGeneralTab page)
	{
		fPage = page;
		table = fPage.getTable();
	}
	
	public void refreshSection() {
		updateSection(true);
	}
	
	public void widgetDefaultSelected(SelectionEvent e) {
		// Default selection on a key link goes through the same path as hyperlink activation;
		// e.widget is the label registered in addPKLink.
		linkActivated((Control) e.widget);
	}
	
	public void widgetSelected(SelectionEvent e) {
	}

}
