/*
 * Lists the resource bundle names collected from a module and preselects the first one equal to
 * initiSelection. BundleContentProvider holds the List given as input, and BundleLabelProvider
 * shows each String unchanged. If collecting throws JavaModelException, the error is logged and no
 * input or selection is set, but the message and height still apply.
 */
package com.ibm.etools.portlet.appedit.dialogs;

import com.ibm.etools.portal.model.locale.ResourceBundleCollector;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListDialog;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class BundleSelectionDialog extends ListDialog {
	class BundleContentProvider implements IStructuredContentProvider {
		private List bundles;
		public Object[] getElements(Object inputElement) {
			return bundles.toArray();
		}
		public void dispose() {
			bundles = null;
		}
		/**
		 * Keeps the list only when the input object changes. getElements then turns that List into
		 * the array shown.
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			if (oldInput != newInput) {
				bundles = (List)newInput;
			}
		}
	}
	
	class BundleLabelProvider implements ILabelProvider {
		public Image getImage(Object element) {
			return null;
		}
		public String getText(Object element) {
			if(element instanceof String){
				return (String)element;
			}
			// Elements that are not Strings get a null label.
			return null;
		}
		public void addListener(ILabelProviderListener listener) {
		}
		public void dispose() {
		}
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}
		public void removeListener(ILabelProviderListener listener) {
		}
	}

	public BundleSelectionDialog(Shell parent, IVirtualComponent module, Object initiSelection) {
		super(parent);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		
		setContentProvider(new BundleContentProvider());
		setLabelProvider(new BundleLabelProvider());

		try {
			List bundles = ResourceBundleCollector.getResourceBundles(module);
			setInput(bundles);
			Iterator ite = bundles.iterator();
			while (ite.hasNext()) {
				String bundleName = (String) ite.next();
				// initiSelection is compared with String.equals, so only a String with the same
				// characters matches. The loop stops at the first match.
				if (bundleName.equals(initiSelection)) {
					List initSelections = new ArrayList(1);
					initSelections.add(bundleName);
					setInitialElementSelections(initSelections);
					break;
				}
			}
		}
		catch (JavaModelException jme) {
			PortletApplicationPlugin.getLogger().log(jme);
		}
		setMessage(PortletAppEditUI._UI_Choose_a_resource_bundle);
		// Sizes the list to show about five rows.
		setHeightInChars(5);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(PortletAppEditUI._UI_Select_Resource_Bundle);
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite container) {
		Control control = super.createDialogArea(container);
		if (control != null) {
			// Attaches this help context id to the dialog area so context help opens the matching
			// topic.
			PlatformUI.getWorkbench().getHelpSystem().setHelp(control, "com.ibm.etools.portlet.portletappedit.portletxml1061"); //$NON-NLS-1$
		}
		return control;
	}
}
