package com.ibm.etools.systems.filters.ui;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.systems.core.ui.ISystemMessageLine;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManagerProvider;

/**
 * The form that prompts for one filter string, shared by the new filter string wizard page and
 * the change filter string dialog: the host (caller) hands in its message line, and is told when
 * the entry becomes complete or not.
 */
public interface SystemFilterStringFormInterface
{
	/** Where the form shows its errors. */
	public void setMessageLine(ISystemMessageLine msgLine);

	/** The wizard page or prompt dialog that hosts the form. */
	public void setCaller(Object caller);

	public void setFilterStringValidator(IInputValidator validator);

	/** The strings already in the filter, which a new or changed string must not repeat. */
	public void setExistingStrings(String[] existingStrings, boolean caseSensitive);

	/** The subsystem (or other provider) the filter's strings are tested against. */
	public void setSystemFilterPoolReferenceManagerProvider(SystemFilterPoolReferenceManagerProvider provider);

	public Control createContents(Composite parent);

	public Control getInitialFocusControl();

	/** The string to show when the form opens (when changing a string). */
	public void initializeInputFields(String filterString);

	/** Checks the entry, showing the first error; true when there is none. */
	public boolean verify();

	public String getFilterString();

	/** Shows what the string lists on the remote system; false when it could not be tested. */
	public boolean processTest(Shell shell);

	/** Lets the user pick the string's parts from the remote system, where the form can; false when cancelled. */
	public boolean processBrowse(Shell shell);
}
