/*
 * Lets the user pick one of the project's files that ESQLUtils reports as having callable
 * routines, using the Eclipse filtered selection dialog. Items are matched, shown and sorted by
 * their toString text, and every item is accepted as valid. The project is fixed at construction;
 * when it is null the list stays empty.
 */
package com.ibm.etools.mft.map.ui.properties;

import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.etools.mft.map.util.ESQLUtils;

import java.util.Comparator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;

public class ESQLSelectFileDialog extends FilteredItemsSelectionDialog {

	private IProject mapProject;

	public ESQLSelectFileDialog(Shell shell, IProject project) {
		super(shell);

		mapProject = project;
	}

	@Override
	protected void configureShell(Shell shell) {
		// The title is stored before super.configureShell runs, because the superclass applies the
		// stored title to the shell text there.
		setTitle(MapUIPluginMessages.PropertyCustomESQL_BrowseDialog_Title);		
		super.configureShell(shell);
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		// Setting initial pattern so that all *.esql files will be shown.
		setInitialPattern("*/*");  //$NON-NLS-1$
		return super.createDialogArea(parent);
	}

	@Override
	protected Control createExtendedContentArea(Composite parent) {
		// Returning null leaves out the details area below the list.
		return null;
	}

	@Override
	protected ItemsFilter createFilter() {
		ItemsFilter filter = new ItemsFilter() {

			@Override
			public boolean matchItem(Object item) {
				// The typed pattern is tested against the item's string form, the same text
				// getElementName shows.
				return matches(item.toString());
			}

			@Override
			public boolean isConsistentItem(Object item) {
				// Always true, so items kept in the dialog's history are never dropped as stale.
				return true;
			}
		};
		return filter;
	}

	@Override
	protected void fillContentProvider(AbstractContentProvider contentProvider, ItemsFilter itemsFilter,
			IProgressMonitor progressMonitor) throws CoreException {
		if (mapProject != null) {
			// Each file goes through the filter as it is added, so only matching files reach the
			// list.
			for (Object aResource : ESQLUtils.getFilesWithCallableRoutines(mapProject)) {
				contentProvider.add(aResource, itemsFilter);
			}
		}
	}

	@Override
	protected IDialogSettings getDialogSettings() {
		// A new, unnamed settings object on each call, so history and dialog size are not kept
		// between openings.
		IDialogSettings settings = new DialogSettings(""); //$NON-NLS-1$
		return settings;
	}

	@Override
	protected IStatus validateItem(Object item) {
		// No item can be rejected, so validation never disables the OK button.
		return Status.OK_STATUS;
	}

	@Override
	public String getElementName(Object item) {
		return item.toString();
	}

	@Override
	protected Comparator getItemsComparator() {
		// The order is case-sensitive and follows toString; for example, "Zeta" comes before
		// "alpha".
		return new Comparator() {
			public int compare(Object arg0, Object arg1) {
				return arg0.toString().compareTo(arg1.toString());
			}
		};
	}	
}
