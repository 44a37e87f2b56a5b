/*
 * Builds a test panel with two lists side by side: one opens a help topic in the workbench help
 * system, and the other passes a chosen element type to a ReportManager through doTest. The help
 * list shows the titles array, while a selection looks up the ID array at the same index, so the
 * two arrays run in parallel. updateContent must supply the ReportManager before type selections
 * have any effect; help selections need no manager.
 */
package com.ibm.etools.iseries.dds.tui.reports;

import com.ibm.etools.iseries.dds.tui.editor.DesignerHelp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.PlatformUI;

public class ReportPageTest extends Composite implements SelectionListener
{
	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

	/**
	 * Help context IDs, each appended to DesignerHelp.HELP_PREFIX when opened; entry i belongs to
	 * the title at index i of _straHelpTitiles, so both arrays must keep the same order and
	 * length.
	 */
	protected static final String [] _straHelpIDs = new String [] {
		"DesignArea", //$NON-NLS-1$
		"DesignToolbar", //$NON-NLS-1$
		"DisplaySizeControls", //$NON-NLS-1$
		"DialogIndicators", //$NON-NLS-1$
		"MagnificationAndGrid", //$NON-NLS-1$
		"Preferences", //$NON-NLS-1$
		"PreviewArea", //$NON-NLS-1$
		"PreviewControls", //$NON-NLS-1$
		"PreviewControlsTabCursor", //$NON-NLS-1$
		"PreviewControlsTabIndicators", //$NON-NLS-1$
		"PreviewControlsTabRecords", //$NON-NLS-1$
		"PreviewControlsTabValues", //$NON-NLS-1$
		"PreviewToolbar", //$NON-NLS-1$
		"PropertyPageAttributes", //$NON-NLS-1$
		"PropertyPageBasicsFieldConstantBase", //$NON-NLS-1$
		"PropertyPageBasicsFieldConstantDate", //$NON-NLS-1$
		"PropertyPageBasicsFieldConstantMessage", //$NON-NLS-1$
		"PropertyPageBasicsFieldConstantText", //$NON-NLS-1$
		"PropertyPageBasicsFieldDateAndTime", //$NON-NLS-1$
		"PropertyPageBasicsFieldNamed", //$NON-NLS-1$
		"PropertyPageBasicsFieldReference", //$NON-NLS-1$
		"PropertyPageBasicsFieldTimestamp", //$NON-NLS-1$
		"PropertyPageBasicsFile", //$NON-NLS-1$
		"PropertyPageBasicsRecord", //$NON-NLS-1$
		"PropertyPageColor", //$NON-NLS-1$
		"PropertyPageDisplaySize", //$NON-NLS-1$
		"PropertyPageEditing", //$NON-NLS-1$
		"PropertyPageFunctionKeys", //$NON-NLS-1$
		"PropertyPageHelpSpecArea", //$NON-NLS-1$
		"PropertyPageHelpSpecText", //$NON-NLS-1$
		"PropertyPageIndicators", //$NON-NLS-1$
		"PropertyPageKeywords", //$NON-NLS-1$
		"PropertyPageMapValues", //$NON-NLS-1$
		"PropertyPageReference", //$NON-NLS-1$
		"PropertyPageSubfileControl", //$NON-NLS-1$
		"PropertyPageSubfileControlKeywords", //$NON-NLS-1$
		"PropertyPageTemplates", //$NON-NLS-1$
		"PropertyPageWindow", //$NON-NLS-1$
		"PropertyPageWindowBorder", //$NON-NLS-1$
		"PropertyPageWindowTitle", //$NON-NLS-1$
		"ScreenControls", //$NON-NLS-1$
		"ScreenControlsTabRecords", //$NON-NLS-1$
		"ScreenControlsTabScreen", //$NON-NLS-1$
		"ScreenDesigner", //$NON-NLS-1$
	};

	/**
	 * Display titles added to the help list in order, so a list row index is also an index into
	 * _straHelpIDs.
	 */
	protected static final String [] _straHelpTitiles = new String [] {
		"Design Area", //$NON-NLS-1$
		"Design Toolbar", //$NON-NLS-1$
		"Display Size Controls", //$NON-NLS-1$
		"Configure Indicators Dialog", //$NON-NLS-1$
		"Magnification and Grid", //$NON-NLS-1$
		"Screen Designer Preferences", //$NON-NLS-1$
		"Preview Area", //$NON-NLS-1$
		"Preview Page Screen Controls", //$NON-NLS-1$
		"Cursor Location", //$NON-NLS-1$
		"Indicator Sets", //$NON-NLS-1$
		"Record Order", //$NON-NLS-1$
		"Values", //$NON-NLS-1$
		"Preview Toolbar", //$NON-NLS-1$
		"Attributes Property Page", //$NON-NLS-1$
		"Constant Basics Property Page", //$NON-NLS-1$
		"Date Constant Basics Property Page", //$NON-NLS-1$
		"Message Constant Basics Property Page", //$NON-NLS-1$
		"Text Constant Basics Property Page", //$NON-NLS-1$
		"Date and Time Field Basics Property Page", //$NON-NLS-1$
		"Named Field Basics Property Page", //$NON-NLS-1$
		"Reference Field Basics Property Page", //$NON-NLS-1$
		"Timestamp Field Basics Property Page", //$NON-NLS-1$
		"File Basics Property Page", //$NON-NLS-1$
		"Record Basics Property Page", //$NON-NLS-1$
		"Color Property Page", //$NON-NLS-1$
		"Display Size Property Page", //$NON-NLS-1$
		"Editing Property Page", //$NON-NLS-1$
		"Function Keys Property Page", //$NON-NLS-1$
		"Help Spec Area Property Page", //$NON-NLS-1$
		"Help Spec Text Property Page", //$NON-NLS-1$
		"Indicators Property Page", //$NON-NLS-1$
		"Keywords Property Page", //$NON-NLS-1$
		"Map Values Property Page", //$NON-NLS-1$
		"Reference Property Page", //$NON-NLS-1$
		"Subfile Control Property Page", //$NON-NLS-1$
		"Subfile Control Keywords Property Page", //$NON-NLS-1$
		"Templates Property Page", //$NON-NLS-1$
		"Window Property Page", //$NON-NLS-1$
		"Window Border Property Page", //$NON-NLS-1$
		"Window Title Property Page", //$NON-NLS-1$
		"Screen Controls", //$NON-NLS-1$
		"Records", //$NON-NLS-1$
		"Screen", //$NON-NLS-1$
		"Screen Designer", //$NON-NLS-1$
	};

	/**
	 * Type names shown in the property list and passed unchanged as the doTest argument.
	 */
	protected static final String [] _straTypes = new String [] {
		"All", //$NON-NLS-1$
		"File", //$NON-NLS-1$
		"Standard Record", //$NON-NLS-1$
		"Subfile Record", //$NON-NLS-1$
		"Constant Field", //$NON-NLS-1$
		"Named Field", //$NON-NLS-1$
		"Help Specification", //$NON-NLS-1$
		"Keywords", //$NON-NLS-1$
	};

	/**
	 * Stored copy of the parent passed to the constructor, which the superclass also receives.
	 */
	protected Composite compositeParent = null;
	protected List _listboxHelpAll = null;
	protected List _listboxTypes = null;
	/**
	 * Null until updateContent is called; while it is null, type selections are ignored.
	 */
	protected ReportManager _reportManager = null;

	/**
	 * Constructs a ReportPageTest.
	 * @param compositeParent the parent composite with this control
	 * @param iStyle the style such as SWT.NONE
	 */
	public ReportPageTest(Composite compositeParent, int iStyle)
	{
		super(compositeParent, iStyle);

		this.compositeParent = compositeParent;

		// Two equal-width columns hold the Help group on the left and the Property pages group on
		// the right.
		GridLayout layout = new GridLayout(2, true);
		setLayout(layout);

		Group helpGroup = new Group(this, SWT.SHADOW_IN);
		helpGroup.setLayout(new GridLayout());
		helpGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
		helpGroup.setText("Help"); //$NON-NLS-1$

		Label label = new Label(helpGroup, SWT.NULL);
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
		label.setText("Select an item to display its help"); //$NON-NLS-1$

		_listboxHelpAll = new List(helpGroup, SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL);
		_listboxHelpAll.setLayoutData(new GridData(GridData.FILL_BOTH));

		Group propGroup = new Group(this, SWT.SHADOW_IN);
		propGroup.setLayout(new GridLayout());
		propGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
		propGroup.setText("Property pages"); //$NON-NLS-1$

		label = new Label(propGroup, SWT.NULL);
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
		label.setText("Choose a type to display its properties pages"); //$NON-NLS-1$

		_listboxTypes = new List(propGroup, SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL);
		_listboxTypes.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Items are added in array order so that list indices match the array indices used in
		// widgetSelected.
		for (int i = 0; i < _straHelpTitiles.length; i++)
		{
			_listboxHelpAll.add(_straHelpTitiles[i]);
		}
		for (int i = 0; i < _straTypes.length; i++)
		{
			_listboxTypes.add(_straTypes[i]);
		}

		// Both lists report to widgetSelected, which tells them apart by e.widget.
		_listboxHelpAll.addSelectionListener(this);
		_listboxTypes.addSelectionListener(this);
	}

	public void updateContent(ReportManager reportManager)
	{
		// Replaces any earlier manager; passing null makes type selections ignored again.
		_reportManager = reportManager;
	}

	public void widgetDefaultSelected(SelectionEvent e)
	{
		// A double-click or Enter is handled the same way as a single selection.
		widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e)
	{
		if (e.widget == _listboxHelpAll)
		{
			// The selected row index picks the ID at the same position; for row 0, "Design Area",
			// the ID is "DesignArea".
			int selectedIndex = _listboxHelpAll.getSelectionIndex();
			String selectedItem = _straHelpIDs[selectedIndex];

			// Opens the topic whose context ID is HELP_PREFIX followed by the selected ID.
			PlatformUI.getWorkbench().getHelpSystem().displayHelp(DesignerHelp.HELP_PREFIX + selectedItem);
			PlatformUI.getWorkbench().getHelpSystem().isContextHelpDisplayed();
		}
		else
		if (e.widget == _listboxTypes && _reportManager != null)
		{
			// Passes the selected type's display text itself, for example "Named Field" for row 5.
			_reportManager.doTest(_straTypes[_listboxTypes.getSelectionIndex()]);
		}
	}
}
