package com.ibm.etools.iseries.rse.ui.dialogs.cmds;

import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

/**
 * Moves a library list entry after or before another library of the user library list: the
 * commands are RMVLIBLE of the library, then ADDLIBLE at the new position.
 */
public class QSYSMoveLiblEntryDialog extends SystemPromptDialog
{
	private String[] usrLibl = new String[0];
	private String library;
	private Combo refLibCombo;
	private Button afterRB;
	private String[] commands;

	public QSYSMoveLiblEntryDialog(Shell shell)
	{
		super(shell, IBMiUIResources.RESID_MOVELIBLE_TITLE);
		setHelp("com.ibm.etools.iseries.rse.ui.amll0000"); //$NON-NLS-1$
	}

	public void setUserLibraryList(String[] libs) { usrLibl = libs; }

	public void setLibrary(String lib) { library = lib; }

	/** The commands of the move; null until OK is pressed. */
	public String[] getCommands() { return commands; }

	protected Control getInitialFocusControl() { return refLibCombo; }

	protected Control createInner(Composite parent)
	{
		Composite c = SystemWidgetHelpers.createComposite(parent, 2);
		SystemWidgetHelpers.createLabel(c, IBMiUIResources.RESID_MOVELIBLE_LIBRARY_PROMPT_LABEL);
		SystemWidgetHelpers.createLabel(c, library);
		Composite group = SystemWidgetHelpers.createGroupComposite(c, 2, IBMiUIResources.RESID_MOVELIBLE_GROUP_POSITION_LABEL);
		afterRB = SystemWidgetHelpers.createRadioButton(group, IBMiUIResources.RESID_MOVELIBLE_POSITION_AFTER_LABEL, null);
		SystemWidgetHelpers.createRadioButton(group, IBMiUIResources.RESID_MOVELIBLE_POSITION_BEFORE_LABEL, null);
		afterRB.setSelection(true);
		SystemWidgetHelpers.createLabel(c, IBMiUIResources.RESID_MOVELIBLE_REFLIBRARY_PROMPT_LABEL);
		refLibCombo = SystemWidgetHelpers.createReadonlyCombo(c, null, IBMiUIResources.RESID_MOVELIBLE_REFLIBRARY_PROMPT_TOOLTIP);
		for (String lib : usrLibl)
			if (!lib.equals(library))
				refLibCombo.add(lib);
		if (refLibCombo.getItemCount() > 0)
			refLibCombo.select(0);
		return c;
	}

	protected boolean processOK()
	{
		String ref = refLibCombo.getText();
		if (library == null || ref.length() == 0)
			return false;
		commands = getCommands(library, ref, afterRB.getSelection());
		return true;
	}

	/** RMVLIBLE of the library, then ADDLIBLE of it after (or before) the reference library. */
	public static String[] getCommands(String library, String referenceLibrary, boolean after)
	{
		return new String[] { "RMVLIBLE LIB(" + library + ")", //$NON-NLS-1$ //$NON-NLS-2$
			"ADDLIBLE LIB(" + library + ") POSITION(" + (after ? "*AFTER " : "*BEFORE ") + referenceLibrary + ")" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}
}
