/*
 * Builds a dialog that lists the children of a package fragment root, labelled as Java elements,
 * so the user can pick one. If the root is null, does not exist, or its children cannot be read,
 * the list is empty and the empty-list message is shown; a read failure is also logged.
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

public class PackageSelectionDialog extends ElementListSelectionDialog{
public PackageSelectionDialog(Shell parent, IPackageFragmentRoot root) {
	super(parent,new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT));
	IJavaElement[] packages = null;
	if (root != null && root.exists()) {
		try {
			packages= root.getChildren();
		} catch(JavaModelException e) {
			PznPlugin.getLogger().log(e);
		}
	}
	if (packages == null) {
		packages= new IJavaElement[0];
	}
	// Filtering the list by typed text is case-sensitive.
	setIgnoreCase(false);	
	setTitle(PersonalizationUI.PackageSelectionDialog_title);
	setMessage(PersonalizationUI.PackageSelectionDialog_desc);
	setEmptyListMessage(PersonalizationUI.PackageSelectionDialog_empty);
	setElements(packages);
	IPackageFragment pack= null;
	if (root != null) {
		pack= (IPackageFragment)root.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
	}
	if (pack != null) {
		setInitialSelections(new Object[] { pack });
	}
}
}
