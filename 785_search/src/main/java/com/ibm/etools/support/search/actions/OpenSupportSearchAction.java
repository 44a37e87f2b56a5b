/*
 * Supplies a drop-down support menu assembled from extensions. Each contribution to the
 * SupportMenuProductContribution point names a product id and a builder class. getMenu(Menu)
 * creates one cascade item per contribution, labels it with the product's display name from the
 * runtime products extension point, and hangs the builder's submenu under it. The last menu built
 * is kept so that dispose can release it.
 */
package com.ibm.etools.support.search.actions;

import com.ibm.etools.support.search.SupportSearchPlugin;
import com.ibm.etools.support.search.builders.IMenuBuilder;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate2;

public class OpenSupportSearchAction extends Action implements IWorkbenchWindowPulldownDelegate2 {

	/**
	 * Most recently built top-level menu; each getMenu(Menu) call replaces it.
	 */
	private Menu mnuSupport;
	public static final String SUPPORT_EXTENSION_TAG = "com.ibm.etools.support.search.SupportMenuProductContribution";
	public static final String SUPPORT_MENU_BUILDER_CLASS_ATTR = "menuBuilderClass";
	public static final String SUPPORT_PRODUCT_ID_ATTR = "productId";

	public Menu getMenu(Menu parent) {

		// Contributions are reread from the registry on every call, so the menu reflects the
		// extensions installed when it is built.
		final IConfigurationElement[] toolbarContributions = Platform.getExtensionRegistry().getConfigurationElementsFor(SUPPORT_EXTENSION_TAG);
		mnuSupport = new Menu(parent);
		for (int i = 0; i < toolbarContributions.length; i++) {
			String productName = null;
			final IConfigurationElement ce = toolbarContributions[i];
			String productId = ce.getAttribute(SUPPORT_PRODUCT_ID_ATTR);
			final IExtensionRegistry reg = Platform.getExtensionRegistry();
			final IConfigurationElement[] productContributions = (IConfigurationElement[])null;
			Object product = null;
			Object option = null;
			// look up the display name of the contributing product, falling back to its id
			final IConfigurationElement[] confElement = reg.getConfigurationElementsFor("org.eclipse.core.runtime", "products");
			if (confElement != null) {
				for (int i1 = 0; i1 < confElement.length; i1++) {
					if (confElement[i1].getName().equals("product")) {
						IExtension ext = (IExtension)confElement[i1].getParent();
						// A product matches when the unique identifier of its declaring extension
						// equals the contributed productId. For example, productId "a.b.prod"
						// matches the products extension whose id is "a.b.prod".
						if (ext.getUniqueIdentifier().equals(productId)) {
							productName = confElement[i1].getAttribute("name");
							break;
						}
					}
				}
			}
			if (productName == null)
				productName = productId;
			try {
				// The item is created before the builder is loaded, so if
				// createExecutableExtension throws, the item stays in the menu with its label but
				// no submenu.
				MenuItem sysMenuItem = new MenuItem(mnuSupport, SWT.CASCADE);
				sysMenuItem.setText(productName);
				IMenuBuilder mb = (IMenuBuilder)ce.createExecutableExtension(SUPPORT_MENU_BUILDER_CLASS_ATTR);
				sysMenuItem.setMenu(mb.getMenu(mnuSupport));
			} catch (CoreException e) {

				Status status = new Status(IStatus.ERROR, "com.ibm.etools.support.search", "Could not create support menu", e);
				SupportSearchPlugin.getDefault().getLog().log(status);
			}

		}

		return mnuSupport;
	}

	/**
	 * No menu is supplied when the parent is a Control.
	 */
	public Menu getMenu(Control cParent) {
		return null;
	}

	public void dispose() {
		if (mnuSupport != null) {
			mnuSupport.dispose();
		}

	}


	/*
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.
	 * IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {

	}

	/*
	 * @see
	 * IActionDelegate#run
	 */
	public void run(IAction action) {
	}

	/*
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	}
}
