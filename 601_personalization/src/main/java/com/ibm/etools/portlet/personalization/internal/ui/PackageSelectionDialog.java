/*
 * Builds a list dialog for picking one Java element directly under a given package fragment root,
 * labelled with the JDT default label provider. The constructor reads the root's children, sets
 * case-sensitive matching and the localized texts, and hands the elements to the dialog.
 */
package com.ibm.etools.portlet.personalization.internal.ui;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class PackageSelectionDialog extends ElementListSelectionDialog {
	public PackageSelectionDialog(Shell parent, IPackageFragmentRoot root) {
		super(parent, new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT));
		
		IJavaElement[] packages = null;
		if (root != null && root.exists()) {
			try {
				packages = root.getChildren();
			}
			catch (JavaModelException e) {
				PznPlugin.getLogger().log(e);
			}
		}
		// A null, missing or unreadable root (the read failure is logged) gives an empty array, so
		// the dialog shows its empty-list message.
		if (packages == null)
			packages = new IJavaElement[0];
		
		setIgnoreCase(false);
		setTitle(PersonalizationUI.PackageSelectionDialog_title);
		setMessage(PersonalizationUI.PackageSelectionDialog_desc);
		setEmptyListMessage(PersonalizationUI.PackageSelectionDialog_empty);
		setElements(packages);

		IPackageFragment pack= null;
		if (root != null) {
			pack = (IPackageFragment) root.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
		}
		// Something is preselected only when the root has a package-fragment ancestor; otherwise
		// nothing starts selected.
		if (pack != null) {
			setInitialSelections(new Object[] { pack });
		}
	}
}
