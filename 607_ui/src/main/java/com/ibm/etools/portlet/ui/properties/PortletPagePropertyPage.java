/*
 * Provides a property page for a selected portlet item that edits its DEFAULT_PAGE meta property.
 * The page offers an editable combo filled with every JSP under the project's web root folder. The
 * combo is preset from the stored value, and on OK the page writes the combo text back through the
 * same store. A store is built lazily from the item's project and portlet name, and only
 * PortletObject items get one.
 */
package com.ibm.etools.portlet.ui.properties;

import com.ibm.etools.portal.model.PortletObject;
import com.ibm.etools.portlet.navigator.PortletItem;
import com.ibm.etools.portlet.properties.PortletMetaProperties;
import com.ibm.etools.portlet.properties.PortletMetaPropertiesStore;
import com.ibm.etools.portlet.ui.ibm.Messages;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class PortletPagePropertyPage extends PropertyPage {
	/**
	 * Cached by getStore once a store has been built. It stays null for items that are not
	 * PortletObject.
	 */
	private PortletMetaPropertiesStore store;
	private Combo defaultPageCombo;

	@Override
	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);

		Label defaultPageLabel = new Label(composite, SWT.NONE);
		defaultPageLabel.setText(Messages.getString("PortletPagePropertyPage.0")); //$NON-NLS-1$

		defaultPageCombo = new Combo(composite, SWT.BORDER);
		defaultPageCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The list is filled before the stored value is applied. The combo is not read-only, so a
		// saved page that no longer exists as a JSP still shows as text.
		fillPages();
		PortletMetaPropertiesStore store = getStore();
		if (store != null) {
			String defaultPage = store.getProperty("DEFAULT_PAGE"); //$NON-NLS-1$
			if (defaultPage != null) {
				defaultPageCombo.setText( defaultPage);
			}
		}

		Dialog.applyDialogFont(composite);
		return composite;
	}

	@Override
	public boolean performOk() {
		PortletMetaPropertiesStore store = getStore();
		if (store != null) {
			// The workspace may need to make the properties file writable first. If that is
			// refused, false keeps the page open and nothing is written.
			if (!ResourcesPlugin.getWorkspace().validateEdit(new IFile[]{store.getFile()}, getShell()).isOK()) {
				return false;
			}
			String defaultPage = defaultPageCombo.getText();
			// Empty text deletes the property rather than storing an empty value. Any other text
			// is stored verbatim, even if it names no listed JSP.
			if (defaultPage == null || defaultPage.length()==0) {
				store.removeProperty("DEFAULT_PAGE"); //$NON-NLS-1$
			} else {
				store.setProperty("DEFAULT_PAGE",defaultPage); //$NON-NLS-1$
			}
			store.save();
		}
		return super.performOk();
	}

	private Object getObject() {
		IAdaptable element = getElement();
		if (element instanceof PortletItem) {
			return ((PortletItem) element).getObject();
		}
		return null;
	}

	/**
	 * A null result is not cached, so each call retries building the store until the element
	 * yields a PortletObject.
	 */
	private PortletMetaPropertiesStore getStore() {
		if (store == null) {
			Object object = getObject();
			if (object instanceof EObject) {
				if (object instanceof PortletObject) {
					store = new PortletMetaPropertiesStore(ComponentCore
							.createComponent(ProjectUtilities
									.getProject((EObject) object)),
							PortletMetaProperties
									.getPortletName((PortletObject) object));
				}
			}
		}
		return store;
	}

	private void fillPages() {
		Object object = getObject();
		// Non-EModel elements have no project to scan, so the combo stays empty.
		if (object instanceof EObject == false) {
			return;
		}
		IVirtualComponent component = ComponentCore
				.createComponent(ProjectUtilities
						.getProject((EObject) object));
		if (component == null) {
			return;
		}
		// Scanning starts at the component's web root. Its project-relative path becomes the
		// prefix that is stripped from every entry.
		IContainer rootFolder = component.getRootFolder().getUnderlyingFolder();
		fillPages(rootFolder, rootFolder.getProjectRelativePath().toString());
	}

	/**
	 * Walks folders depth-first and adds each file with a "jsp" extension, matched
	 * case-insensitively. A CoreException while listing a container ends that scan quietly, and
	 * entries already added remain.
	 */
	private void fillPages(IContainer container, String root) {
		try {
			IResource[] members = container.members();
			IResource res;
			for (int i=0; i<members.length; i++) {
				res = members[i];
				if (res instanceof IContainer) {
					fillPages((IContainer)res, root);
				}
				else if (res instanceof IFile) {
					String ext = res.getFileExtension();
					if (ext != null && ext.equalsIgnoreCase("jsp")) { //$NON-NLS-1$
						String path = res.getProjectRelativePath().toString();
						// With root "WebContent", the file "WebContent/jsp/view.jsp" is added as
						// "/jsp/view.jsp".
						if (path.startsWith(root)) {
							defaultPageCombo.add(path.substring(root.length()));
						}
					}
				}
			}
		} catch (CoreException e) {
		}
	}
}
