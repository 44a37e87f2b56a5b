/*
 * An editor page showing a table's general view: a two-column, equal-width grid holding four
 * collapsible sections (general, primary key, foreign keys, columns). Each section is built with
 * this tab as its page. The tab keeps the editor and the current table, and the sections read them
 * back through getEditor, getTable and getFactory. setTable and refreshPage point each existing
 * section at this tab again and refresh it. Their null checks let both run safely before
 * createPageContent has built the sections.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbschema.RDBTable;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class RDBTableGeneralTab extends RDBEditorPage
{
	RDBTableEditor editor;
	RDBTable table = null;
	Control content;
	private Button moreButton;
	private RDBEditWidgetFactory factory;
	RDBTableGeneralSection generalSection;
	RDBTablePKSection pkSection;
	RDBTableFKsSection fksSection;
	RDBTableColumnsSection columnsSection;

	public RDBTableGeneralTab(RDBEditWidgetFactory factory, RDBTableEditor editor)
	{
		super(factory);
		this.factory = factory;
		this.editor = editor;
		// The table is captured from the editor here; sections built later read it through
		// getTable.
		table = editor.getTable();
	}

	public void createPageContent(Composite parent)
	{
		super.createPageContent(parent);

		GridLayout gridLayout = new GridLayout();
		gridLayout.makeColumnsEqualWidth = true;
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 10;
		gridLayout.horizontalSpacing = 15;
		gridLayout.verticalSpacing = 15;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.HORIZONTAL_ALIGN_BEGINNING));

		// Sections fill the two-column grid left to right in creation order: general and primary
		// key share the first row, foreign keys and columns the second. Each is collapsible and
		// aligned to the top of its cell.
		generalSection = new RDBTableGeneralSection(this);
		generalSection.setCollapsable(true);
		generalSection.createControl(parent, factory).setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
		pkSection = new RDBTablePKSection(this);
		pkSection.setCollapsable(true);
		pkSection.createControl(parent, factory).setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
		fksSection = new RDBTableFKsSection(this);
		fksSection.setCollapsable(true);
		fksSection.createControl(parent, factory).setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
		columnsSection = new RDBTableColumnsSection(this);
		columnsSection.setCollapsable(true);
		columnsSection.createControl(parent, factory).setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
	}

	public RDBTableEditor getEditor()
	{
		return editor;
	}

	public void setEditor(RDBTableEditor editor)
	{
		this.editor = editor;
		// Reads the editor's table field directly rather than through getTable.
		table = this.editor.table;
	}

	public RDBTable getTable()
	{
		return table;
	}

	public void setTable(RDBTable table)
	{
		this.table = table;
		// The general section is only repointed here, not refreshed, so its fields keep the old
		// table's values until refreshPage runs; the other three are refreshed at once.
		if (generalSection != null)
			generalSection.setTabPage(this);
		if (pkSection != null)
		{
			pkSection.setTabPage(this);
			pkSection.refreshSection();
		}
		if (fksSection != null)
		{
			fksSection.setTabPage(this);
			fksSection.refreshSection();
		}
		if (columnsSection != null)
		{
			columnsSection.setTabPage(this);
			columnsSection.refreshSection();
		}
	}

	public RDBEditWidgetFactory getFactory()
	{
		return factory;
	}

	public void refreshPage()
	{
		// The title is updated only when a table is set; the sections are still refreshed either
		// way.
		if (table != null)
			setTitle(table.getQualifiedName());
		if (generalSection != null)
		{
			generalSection.setTabPage(this);
			generalSection.refreshSection();
		}
		if (pkSection != null)
		{
			pkSection.setTabPage(this);
			pkSection.refreshSection();
		}
		if (fksSection != null)
		{
			fksSection.setTabPage(this);
			fksSection.refreshSection();
		}
		if (columnsSection != null)
		{
			columnsSection.setTabPage(this);
			columnsSection.refreshSection();
		}
	}

	/**
	 * Reads the live text of the name field, which may not yet be normalised; this requires
	 * createPageContent to have run.
	 */
	public String getTableName()
	{
		return generalSection.getTableName();
	}

	public void updateDirtyStatus()
	{
		editor.updateDirtyStatus();
	}
	
	/**
	 * Only the general section reacts to read-only mode.
	 */
	void updateReadOnly()
	{
		updateGeneralTabReadOnly();
	}

	private void updateGeneralTabReadOnly()
	{
		generalSection.updateReadOnly();
	}

	void refreshReadOnly()
	{
		generalSection.refreshReadOnly();
	}

	/**
	 * Expects createPageContent to have run: all four sections are disposed without null checks,
	 * unlike in setTable and refreshPage. The references are then cleared.
	 */
	public void dispose()
	{
		super.dispose();
		generalSection.dispose();
		columnsSection.dispose();
		pkSection.dispose();
		fksSection.dispose();
		// release my references to members
		this.editor = null;
		this.table = null;
		this.generalSection = null;
		this.columnsSection = null;
		this.pkSection = null;
		this.fksSection = null;
	}
}
