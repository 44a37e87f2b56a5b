/*
 * Builds and maintains a form section that lists a table's foreign-key constraints as rows of an
 * icon followed by a hyperlink, inside a scrollable area, plus a button that moves the editor to
 * page index 3. The constructor takes the table and widget factory from the owning tab.
 * createClient builds the scrolled container and its two-column child composite, then calls
 * updateSection to fill it. updateSection disposes every existing row and rebuilds the rows from
 * the table's constraints, so it can run again after setTabPage swaps the table. Activating a link
 * switches to page 3 and may select the matching key there.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbedit.RDBEditPlugin;
import com.ibm.etools.rdbedit.editors.utilities.FormSection;
import com.ibm.etools.rdbedit.editors.utilities.SelectableFormLabel;
import com.ibm.etools.rdbedit.internal.editors.utilities.IHyperlinkListener;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLConstraint;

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

public class RDBTableFKsSection extends FormSection implements IHyperlinkListener, SelectionListener
{
	private RDBEditWidgetFactory factory;
	RDBTableGeneralTab fPage;
	private RDBTable table = null;
	private Button moreButton;
	private Composite fksParent;
	private ScrolledComposite scrolledContainer;

	/**
	 * Step sizes given to the scroll bars by initializeScrollBars: an arrow click moves 10 units
	 * and a page click moves 40.
	 */
	private static final int HBAR_INCREMENT = 10;
	private static final int HPAGE_INCREMENT = 40;
	private static final int VBAR_INCREMENT = 10;
	private static final int VPAGE_INCREMENT = 40;

	public RDBTableFKsSection(RDBTableGeneralTab parent)
	{
		fPage = parent;
		setHeaderText(RDBEditPlugin.getString("RDBEDIT_FKTITLE_STR_UI_"));
		table = fPage.getTable();
		factory = fPage.getFactory();
	}

	/**
	 * Adds one row to the two-column fksParent grid: an icon label in column one and a hyperlink
	 * label in column two. The key object is stored as the link's data so linkActivated can read
	 * it back. A null key adds neither label, which keeps the columns paired.
	 */
	private void addFKsLink(RDBReferenceByKey col)
	{
		if (col == null)
			return;
		// create the label for the image in the first column
		Label imageLabel = factory.createLabel(fksParent, "");
		String labelText = col.getName();
		imageLabel.setImage(RDBEditPlugin.getRDBEditPlugin().getImage("foreignkey_obj"));
		SelectableFormLabel label = factory.createSelectableLabel(fksParent, labelText, 0);
		factory.turnIntoHyperlink(label, this);
		label.setData(col);
		label.addSelectionListener(this);

	}

	public Composite createClient(Composite parent, RDBEditWidgetFactory widgetFactory)
	{
		// Replaces the factory taken from the tab in the constructor. The outer composite has two
		// columns: the scrolled list on the left and the More button on the right.
		this.factory = widgetFactory;
		Composite comp = factory.createComposite(parent);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		comp.setLayout(gl);

		scrolledContainer = factory.createScrolledComposite(comp, SWT.V_SCROLL | SWT.H_SCROLL);
		GridLayout gl2 = new GridLayout();
		gl2.marginHeight = 0;
		gl2.marginWidth = 0;
		scrolledContainer.setLayout(gl2);
		GridData gd2 = new GridData(GridData.FILL_BOTH);
		// The fixed height hint of 186 bounds the list, so a long list of keys scrolls instead of
		// growing the section.
		gd2.heightHint = 186;
		scrolledContainer.setLayoutData(gd2);
		initializeScrollBars(scrolledContainer);

		fksParent = factory.createComposite(scrolledContainer, SWT.NULL);
		GridLayout fksLayout = new GridLayout();
		fksLayout.numColumns = 2;
		fksLayout.marginHeight = 0;
		fksLayout.marginWidth = 0;
		fksLayout.verticalSpacing = 2;
		fksParent.setLayout(fksLayout);
		GridData pksGd = new GridData(GridData.FILL_BOTH);
		fksParent.setLayoutData(pksGd);

		scrolledContainer.setContent(fksParent);
		// updateSection dereferences both fksParent and scrolledContainer, so it can only run
		// after both are created and the content is set.
		updateSection(true);
		// add the "More..." button
		Composite linkcomposite = factory.createComposite(comp);
		linkcomposite.setLayoutData(new GridData(GridData.FILL_VERTICAL));
		GridLayout glc = new GridLayout();
		glc.marginWidth = 0;
		glc.marginHeight = 0;
		linkcomposite.setLayout(glc);
		moreButton = factory.createButton(linkcomposite, RDBEditPlugin.getString("RDBEDIT_FKMOREBTN_STR_UI_"), SWT.PUSH);
		GridData gdl = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		moreButton.setLayoutData(gdl);
		WorkbenchHelp.setHelp(moreButton, "com.ibm.etools.rsc.tabl0013");
		// Moves to page index 3 without selecting anything, unlike linkActivated, which can also
		// select a key.
		moreButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				fPage.getEditor().setActivePage(3);
				fPage.getEditor().pageChange(3);
			}
		});
		return comp;
	}

	/**
	 * Each bar is null-checked because a ScrolledComposite returns null for a bar whose style it
	 * was not created with.
	 */
	private void initializeScrollBars(ScrolledComposite sc)
	{
		ScrollBar bar = sc.getHorizontalBar();
		if (bar != null)
		{
			bar.setIncrement(HBAR_INCREMENT);
			bar.setPageIncrement(HPAGE_INCREMENT);
		}
		bar = sc.getVerticalBar();
		if (bar != null)
		{
			bar.setIncrement(VBAR_INCREMENT);
			bar.setPageIncrement(VPAGE_INCREMENT);
		}
	}

	public void dispose()
	{
		super.dispose();
		factory = null;
		fPage = null;
		table = null;
	}

	/**
	 * The widget's data is the key stored by addFKsLink. The reload flag is cleared before the
	 * page change and read after it. If pageChange left the flag false, the key is selected on the
	 * foreign-key tab; if the flag was set, the selection is skipped.
	 */
	public void linkActivated(Control w)
	{
		RDBReferenceByKey oneColumn = (RDBReferenceByKey) w.getData();
		if (oneColumn == null)
			return;
		fPage.getEditor().setActivePage(3);
		fPage.getEditor().setReloadFlag(false);
		fPage.getEditor().pageChange(3);
		if (!fPage.getEditor().getReloadFlag())
			fPage.getEditor().fkTab.setSelected(oneColumn);

	}

	public void linkEntered(Control w)
	{
	}

	public void linkExited(Control w)
	{
	}

	/**
	 * Rebuilds the whole list: every old row is disposed first, so no row is repeated. Then each
	 * constraint whose type matches "FOREIGNKEY" in any case (for example "ForeignKey") gets a
	 * row.
	 */
	public void updateSection(boolean updateHeader)
	{
		// first clear the old links
		Control[] children = fksParent.getChildren();
		for (int i = 0; i < children.length; i++)
			children[i].dispose();

		for (int i = 0; i < table.getConstraints().size(); i++)
		{
			SQLConstraint constraint = (SQLConstraint) table.getConstraints().get(i);
			if (constraint.getType().equalsIgnoreCase("FOREIGNKEY"))
				addFKsLink(constraint.getReferenceByKey());
		}
		fksParent.layout(true);
		fksParent.redraw();

		// recalculate the minimum size of the scrollable composite
		Point newSize = fksParent.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		scrolledContainer.setMinHeight(newSize.y);
		scrolledContainer.setMinWidth(newSize.x);
		scrolledContainer.setExpandHorizontal(true);
		scrolledContainer.setExpandVertical(true);
	}

	/**
	 * Only repoints the page and table; the rows are not rebuilt until refreshSection runs, as the
	 * tab does right after calling this.
	 */
	public void setTabPage(RDBTableGeneralTab parent)
	{
		fPage = parent;
		table = fPage.getTable();
	}

	public void refreshSection()
	{
		updateSection(true);
	}

	// default selection of a link activates it
	public void widgetDefaultSelected(SelectionEvent e)
	{

		// e.widget is a selectable label registered in addFKsLink, so the same key lookup applies.
		linkActivated((Control) e.widget);
	}

	/**
	 * Ordinary selection is ignored; only default selection activates a link.
	 */
	public void widgetSelected(SelectionEvent e)
	{

	}
}
