/*
 * Builds the Report tab, where the user edits the active report's name and its page size in lines
 * and columns, and writes valid edits back to the model. The constructor builds the widgets
 * through createContent. updateContent must then be called with the assembly manager: it stores
 * the manager for every later handler and loads the active report's name and size into the
 * widgets. Edits are applied when a widget loses focus or on default selection: the name goes
 * through verifyName and then ReportControls.setAssemblyName, and the size goes through
 * verifyPageSize and then Report.setPageSize. Both verify methods paint a rejected widget red and
 * restore white when it is valid.
 */
package com.ibm.etools.iseries.dds.tui.reports;

import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.assembly.IAssemblyPage;
import com.ibm.etools.iseries.dds.tui.editor.DesignerHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * Implements the Report page of the ReportControls composite.
 */
public class ReportPageReport extends Composite implements IAssemblyPage, FocusListener, SelectionListener
{
	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

	/**
	 * Inclusive bounds for the page size, used both as the spinner limits and in verifyPageSize;
	 * widths count columns and heights count lines.
	 */
	public static final int PAGESIZE_MINIMUM_WIDTH = 10;
	public static final int PAGESIZE_MINIMUM_HEIGHT = 10;
	public static final int PAGESIZE_MAXIMUM_WIDTH = 500;
	public static final int PAGESIZE_MAXIMUM_HEIGHT = 500;

	/**
	 * Set by updateContent and read by every apply, verify and enable step, so those steps work
	 * only after updateContent has stored a manager.
	 */
	protected AssemblyManager _assemblyManager = null;
	/**
	 * Kept by setReadOnly; combined with the user-assembly check in updateUserInterface and
	 * checked first in widgetDefaultSelected.
	 */
	protected boolean _bReadOnly = false;
	/**
	 * Owner of the tabs; it supplies the selected index that verifyName uses to skip an entry, and
	 * it performs the actual rename.
	 */
	protected ReportControls _reportControls = null;

	protected Spinner _spinnerLinesPerPage = null;
	protected Spinner _spinnerColumnsPerPage = null;
	protected Text _textName = null;

	/**
	 * Constructs the page for editing the Name and Page Size of
	 * the selected report.
	 */
	public ReportPageReport(Composite compositeParent, ReportControls screenComposite)
	{
		super(compositeParent, SWT.NONE);
		
		DesignerHelp.setHelp(this, DesignerHelp.REPORT_CONTROLS_TAB_REPORT);

		_reportControls = screenComposite;

		// Builds all widgets here so that every widget field is non-null before any listener or
		// update method can run.
		createContent(this);
	}

	/**
	 * Called when a new adapter is selected.
	 * Updates the content of this UI.
	 */
	public void adapterSelected(DesignerAdapter adapter)
	{
		// A null selection leaves the widgets showing whatever they last held.
		if (adapter == null)
		{
			return;
		}

		// Reuses the manager stored by an earlier updateContent call; content is refreshed before
		// the enable state is recomputed.
		updateContent(_assemblyManager);
		updateUserInterface();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.tui.assembly.IAssemblyPage#createContent(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createContent(Composite composite)
	{
		GridLayout gridLayout;
		Group group;
		GridData gridData;
		Label label;

		// Main composite layout for the page
		gridLayout = new GridLayout();
		// Two columns place the Name group and the Page size group side by side.
		gridLayout.numColumns = 2;
		composite.setLayout(gridLayout);

		// Group for the Name
		group = new Group(composite, SWT.NONE);
		gridData = new GridData(GridData.FILL_BOTH);
		group.setLayoutData(gridData);
		group.setText(Messages.NL_NameXcolonX);
		group.setToolTipText(Tooltips.NL_The_name_of_the_selected_report);

		// Group layout for Name
		gridLayout = new GridLayout();
		group.setLayout(gridLayout);

		_textName = new Text(group, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		_textName.setLayoutData(gridData);
		// The page listens to its own widgets, and focusLost and widgetDefaultSelected route each
		// event by its source to the matching apply method.
		_textName.addFocusListener(this);
		_textName.addSelectionListener(this);
		_textName.setToolTipText(Tooltips.NL_Modify_the_name_of_the_selected_report);

		// Group for the Page Size
		group = new Group(composite, SWT.NONE);
		gridData = new GridData(GridData.FILL_BOTH);
		group.setLayoutData(gridData);
		group.setText(Messages.NL_Page_sizeXcolonX);
		group.setToolTipText(Tooltips.NL_The_page_size_of_the_selected_report);

		// Group layout for Page Size
		gridLayout = new GridLayout();
		group.setLayout(gridLayout);

		Composite compositeSpinners = new Composite(group, SWT.NONE);
		gridData = new GridData(GridData.FILL_BOTH);
		compositeSpinners.setLayoutData(gridData);
		gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.numColumns = 2;
		compositeSpinners.setLayout(gridLayout);

		label = new Label(compositeSpinners, SWT.NULL);
		gridData = new GridData();
		label.setLayoutData(gridData);
		label.setText(Messages.NL_LinesXcolonX);

		_spinnerLinesPerPage = new Spinner(compositeSpinners, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		_spinnerLinesPerPage.setLayoutData(gridData);
		_spinnerLinesPerPage.setMinimum(PAGESIZE_MINIMUM_HEIGHT);
		_spinnerLinesPerPage.setMaximum(PAGESIZE_MAXIMUM_HEIGHT);
		// Three digits are enough for the largest allowed value, 500.
		_spinnerLinesPerPage.setTextLimit(3);
		// The initial 66 lines by 132 columns stay on screen until updateContent loads the active
		// report's size.
		_spinnerLinesPerPage.setSelection(66);
		_spinnerLinesPerPage.setToolTipText(Tooltips.NL_Modify_the_number_of_lines_per_page);
		_spinnerLinesPerPage.addFocusListener(this);
		_spinnerLinesPerPage.addSelectionListener(this);

		label = new Label(compositeSpinners, SWT.NULL);
		gridData = new GridData();
		label.setLayoutData(gridData);
		label.setText(Messages.NL_ColumnsXcolonX);

		_spinnerColumnsPerPage = new Spinner(compositeSpinners, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		_spinnerColumnsPerPage.setLayoutData(gridData);
		_spinnerColumnsPerPage.setMinimum(PAGESIZE_MINIMUM_WIDTH);
		_spinnerColumnsPerPage.setMaximum(PAGESIZE_MAXIMUM_WIDTH);
		_spinnerColumnsPerPage.setTextLimit(3);
		_spinnerColumnsPerPage.setSelection(132);
		_spinnerColumnsPerPage.setToolTipText(Tooltips.NL_Modify_the_number_of_columns);
		_spinnerColumnsPerPage.addFocusListener(this);
		_spinnerColumnsPerPage.addSelectionListener(this);

		// Fix mnemonics
		new Mnemonics().setMnemonics(this);
	}

	public void focusGained(FocusEvent event)
	{
	}

	public void focusLost(FocusEvent event)
	{
		// Leaving either spinner applies both values together, because the page size is stored as
		// one Dimension.
		if (event.getSource() == _textName)
		{
			handleApplyName();
		}
		else
		if (event.getSource() == _spinnerColumnsPerPage || event.getSource() == _spinnerLinesPerPage)
		{
			handleApplyPageSize();
		}
	}

	protected void focusOnScreenNameWidget()
	{
		selectNameText();
		_textName.setFocus();
	}

	/**
	 * Called when the name of the active report should be applied to that report.
	 */
	protected void handleApplyName()
	{
		// Leading and trailing blanks are dropped before comparing and storing, so "  R1 " is
		// stored as "R1".
		String strName = _textName.getText().trim();
		Assembly assembly = _assemblyManager.getActiveAssembly();
		if (assembly == null)
		{
			return;
		}
		
		String strAssemblyName = assembly.getName();

		// Ensure the assemblyName is unique among all the assembly names
		if (verifyName() && !strName.equals(strAssemblyName) && strName.length() > 0)
		{
			// Reached only when verifyName accepts the name, the name is non-empty and it differs
			// from the current name; verifyName still runs for an unchanged name and resets the
			// field colour.
			_reportControls.setAssemblyName(assembly, strName);
		}
	}

	/**
	 * Called to apply the page size entered in the spinner controls.
	 */
	protected void handleApplyPageSize()
	{
		// Validation runs first, so an out-of-range or non-numeric entry only turns its spinner
		// red and leaves the report unchanged.
		if (!verifyPageSize())
		{
			return;
		}

		// Cast to Report because the page size is read and written on Report rather than on
		// Assembly.
		Report report = (Report)_assemblyManager.getActiveAssembly();
		if (report == null)
		{
			return;
		}

		// Reads the spinners' text rather than getSelection, so the value as typed is what gets
		// parsed and applied.
		String strLinesPerPage = _spinnerLinesPerPage.getText();
		String strColumnsPerPage = _spinnerColumnsPerPage.getText();

		try
		{
			int iWidth = new Integer(strColumnsPerPage).intValue();
			int iHeight = new Integer(strLinesPerPage).intValue();

			Dimension dimPageSize = report.getPageSize();
			// Skips the model update when nothing changed, for example spinners at 132 and 66
			// against a stored 132 by 66 page.
			if ((dimPageSize.width == iWidth) && (dimPageSize.height == iHeight))
			{
				return;
			}

			// A new Dimension is passed rather than changing the one returned by getPageSize.
			report.setPageSize(new Dimension(iWidth, iHeight));
		}
		catch (NumberFormatException exception)
		{
		}
	}

	/**
	 * Called to select the text in the name text control for easy update.
	 */
	public void selectNameText()
	{
		// Selection is skipped for a disabled or empty field, so selectAll runs only when there is
		// text to replace.
		if (_textName.isEnabled())
		{
			String strName = _textName.getText();
			if (strName.length() > 0)
			{
				_textName.selectAll();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.tui.assembly.IAssemblyPage#setReadOnly(boolean)
	 */
	public void setReadOnly(boolean bReadOnly)
	{
		_bReadOnly = bReadOnly;

		// Only the name field is disabled here; the spinners follow the read-only flag through
		// updateUserInterface.
		_textName.setEnabled(!bReadOnly);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.tui.assembly.IAssemblyPage#updateContent(com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager)
	 */
	@Override
	public void updateContent(AssemblyManager assemblyManager)
	{
		_assemblyManager = assemblyManager;
		
		Assembly assembly = assemblyManager.getActiveAssembly();
		// Nothing is loaded for a null or non-user assembly, so the widgets keep their previous
		// values; the enable state is left to updateUserInterface.
		if (assembly == null || !assemblyManager.isUserAssembly(assembly))
		{
			return;
		}
		
		// Compares before writing so an unchanged name is not written back into the field.
		if (!_textName.getText().equals(assembly.getName()))
		{
			_textName.setText(assembly == null ? "" : assembly.getName()); //$NON-NLS-1$
		}

		// Loading a model value clears any red error colour left by an earlier failed
		// verification.
		_textName.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));

		// The cast requires that a user assembly shown on this page is a Report.
		Dimension dimPageSize = ((Report)assembly).getPageSize();
		if (_spinnerColumnsPerPage.getSelection() != dimPageSize.width)
		{
			_spinnerColumnsPerPage.setSelection(dimPageSize.width);
		}
		if (_spinnerLinesPerPage.getSelection() != dimPageSize.height)
		{
			_spinnerLinesPerPage.setSelection(dimPageSize.height);
		}

		_spinnerColumnsPerPage.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		_spinnerLinesPerPage.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.tui.assembly.IAssemblyPage#updateUserInterface()
	 */
	public void updateUserInterface()
	{
		Assembly assembly = _assemblyManager.getActiveAssembly();

		// Widgets are editable only for a user assembly while not read-only; this also covers the
		// spinners, which setReadOnly does not touch.
		boolean bEnable = _assemblyManager.isUserAssembly(assembly) && !_bReadOnly;
		_textName.setEnabled(bEnable);
		_spinnerColumnsPerPage.setEnabled(bEnable);
		_spinnerLinesPerPage.setEnabled(bEnable);
	}

	/**
	 * Called to verify that the selected report name is valid.
	 */
	protected boolean verifyName()
	{
		boolean bValid = true;
		String strName = _textName.getText().trim();

		// A blank or all-space name is invalid and skips the duplicate scan.
		if (strName.length() == 0)
		{
			bValid = false;
		}

		// Verify that the assemblyName is not the same as the assemblyName of any other assembly
		if (bValid)
		{
			Assembly [] assemblies = _assemblyManager.getAssemblies();
			int iSelectedAssemblyIndex = _reportControls.getSelectedAssemblyIndex();

			// Don't check the selected assembly itself
			for (int i=0;i<assemblies.length;i++)
			{
				// Skips index selected plus one, so when the selected index is 0 the name of
				// assemblies[1] is not compared; every other entry must have a different name.
				if (i != iSelectedAssemblyIndex + 1) // Skip the selected assembly
				{
					if (assemblies[i].getName().equals(strName))
					{
						bValid = false;
						break;
					}
				}
			}
		}

		
		// A red background marks the name as rejected, and white restores the normal look.
		if (!bValid)
		{
			_textName.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
		}
		else
		{
			_textName.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		}

		return bValid;
	}

	/**
	 * Called to verify that the page size dimensions are valid.
	 */
	protected boolean verifyPageSize()
	{
		boolean bValidColumn = true;
		boolean bValidLine = true;

		String strLinesPerPage = _spinnerLinesPerPage.getText();
		String strColumnsPerPage = _spinnerColumnsPerPage.getText();

		// The -1 placeholders are overwritten only by a successful parse and are not used after a
		// failed one.
		int iColumnsPerPage = -1;
		int iLinesPerPage = -1;

		try
		{
			// new Integer throws NumberFormatException for text such as an empty field or "12a",
			// and that case is treated like an out-of-range value.
			iColumnsPerPage = new Integer(strColumnsPerPage).intValue();

			// Example: 5 columns is below 10 and 600 is above 500, so both are invalid, while 132
			// passes.
			if (iColumnsPerPage < PAGESIZE_MINIMUM_WIDTH
					|| iColumnsPerPage > PAGESIZE_MAXIMUM_WIDTH)
			{
				bValidColumn = false;
			}
		}
		catch (NumberFormatException exception)
		{
			bValidColumn = false;
		}

		// Columns are coloured before lines are parsed, so each spinner shows its own state even
		// when only one of them fails.
		if (!bValidColumn)
		{
			_spinnerColumnsPerPage.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
		}
		else
		{
			_spinnerColumnsPerPage.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		}

		try
		{
			iLinesPerPage = new Integer(strLinesPerPage).intValue();

			if (iLinesPerPage < PAGESIZE_MINIMUM_HEIGHT
					|| iLinesPerPage > PAGESIZE_MAXIMUM_HEIGHT)
			{
				bValidLine = false;
			}
		}
		catch (NumberFormatException exception)
		{
			bValidLine = false;
		}

		if (!bValidLine)
		{
			_spinnerLinesPerPage.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
		}
		else
		{
			_spinnerLinesPerPage.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		}

		// True only when both dimensions pass.
		if (bValidColumn && bValidLine)
		{
			return true;
		}

		return false;
	}

	public void widgetDefaultSelected(SelectionEvent event)
	{
		// In read-only mode a default selection applies nothing.
		if (_bReadOnly)
		{
			return;
		}

		// A default selection, such as pressing Enter, applies the value at once without waiting
		// for focus to leave the widget.
		if (event.getSource() == _textName)
		{
			handleApplyName();
		}
		else
		if (event.getSource() == _spinnerColumnsPerPage || event.getSource() == _spinnerLinesPerPage)
		{
			handleApplyPageSize();
		}
	}

	public void widgetSelected(SelectionEvent e)
	{
	}
}
