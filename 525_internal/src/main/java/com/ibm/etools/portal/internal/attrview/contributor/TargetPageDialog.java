/*
 * Shows the portal topology's pages as a tree so the user can pick a target page for a wire. Both
 * tree providers share one adapter factory, created on first use from the WiresData. The tree is
 * rooted at the navigation element of the application element whose unique name the model helper
 * reports as root, and the current target page is preselected. Each selection change runs
 * processSelectionChanged, which stores the page and enables OK only if WiresData accepts it as a
 * target. Callers read the result through getNavigationElement, and close detaches the listener
 * and drops the factory.
 */
package com.ibm.etools.portal.internal.attrview.contributor;

import com.ibm.etools.portal.internal.PortalAdapterFactoryContentProvider;
import com.ibm.etools.portal.internal.actions.ActionUtil;
import com.ibm.etools.portal.internal.attrview.WireItemProviderAdapterFactory;
import com.ibm.etools.portal.internal.attrview.data.WiresData;
import com.ibm.etools.portal.internal.editor.PortalDesigner;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.support.PortalModelHelper;
import com.ibm.etools.portal.internal.model.support.PortalModelHelperFactory;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.SelectionDialog;

public class TargetPageDialog extends SelectionDialog {
	private TreeViewer pageTreeViewer;
	/** The selected page */
	private NavigationElement navigationElement;
	/** The data for this dialog */
	private WiresData data;
	/** The factory for the content and label providers */
	private WireItemProviderAdapterFactory factory;

	public TargetPageDialog(Shell parentShell, WiresData data) {
		super(parentShell);
		this.data = data;
		setTitle(Messages._UI_TargetPageDialog_0);
	}

	/*
	 * @see Dialog#createDialogArea(Composite)
	 * 
	 * @param parent The parent composite
	 * 
	 * @return Control
	 */
	
	protected Control createDialogArea(Composite parent) {
		Composite composite = createBaseComposite(parent, 1, false);
		/** Create the label */
		Label label = new Label(composite, SWT.NONE);
		label.setLayoutData(new GridData(GridData.FILL_BOTH));
		label.setText(Messages._UI_TargetPageDialog_1);

		/** Create the tree viewer */
		pageTreeViewer = new TreeViewer(composite);
		Tree tree = pageTreeViewer.getTree();
		GridData data_0 = new GridData(GridData.FILL_BOTH);
		// The tree never shrinks below 200 by 100 dialog units, whatever the size of the dialog.
		data_0.minimumWidth = convertHorizontalDLUsToPixels(200);
		data_0.minimumHeight = convertVerticalDLUsToPixels(100);
		tree.setLayoutData(data_0);

		/** Get the user model */
		PortalDesigner portalDesigner = ActionUtil.getActivePortalDesigner();
		AdapterFactory factory = getAdapterFactory();
		IbmPortalTopology model = portalDesigner.getIbmPortalTopology();
		pageTreeViewer.setContentProvider(new PortalAdapterFactoryContentProvider(
				factory, model));
		pageTreeViewer.setLabelProvider(new AdapterFactoryLabelProvider(factory));
		// If there is no model or no helper for it, the tree has no input and nothing is
		// preselected.
		if (model != null) {
			PortalModelHelper modelHelper = PortalModelHelperFactory
					.getPortalModelHelper(model);
			if (modelHelper != null) {
				String root = modelHelper.getRootUniqueName();
				ApplicationElement ae = ModelUtil
						.getApplicationElementByUniqueNameParam(model, root);
				NavigationElement page = ModelUtil.getNavigationElementFor(ae);
				pageTreeViewer.setInput(page);

				/** Fix the selection for the initial page target */
				StructuredSelection ss = new StructuredSelection(ModelUtil
						.getNavigationElementFor(data.getTrgPage()));
				// The selection listener is added only after this call, so this preselection does
				// not set navigationElement. It stays null until the user picks a page that passes
				// the check.
				pageTreeViewer.setSelection(ss);
			}
		}
		pageTreeViewer.addSelectionChangedListener(listener);
		/** On a double click, expand or collapse the selected page. */
		pageTreeViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent e) {
				ISelection s = e.getSelection();
				if (s instanceof IStructuredSelection) {
					Object selection = ((IStructuredSelection) s)
							.getFirstElement();
					// Double-clicking toggles just one level below the clicked page, never the
					// whole subtree.
					if (pageTreeViewer.getExpandedState(selection)) {
						pageTreeViewer.collapseToLevel(selection, 1);
					} else {
						pageTreeViewer.expandToLevel(selection, 1);
					}
				}
			}
		});
		return parent;
	}

	/**
	 * Retrieves the {@link #factory}, creating it on first use.
	 * 
	 * @return the AdapterFactory for the content and label providers.
	 */
	
	private AdapterFactory getAdapterFactory() {
		// Created once and reused, so the content provider and label provider share the same
		// factory.
		if (factory == null) {
			factory = new WireItemProviderAdapterFactory(data);
		}
		return factory;
	}
	
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// The OK button exists only after the super call. It starts enabled only when the current
		// target page passes the same isTrgPage check used for tree selections.
		setEnabledOkButton(data.isTrgPage(data.getTrgPage()));
	}

	/**
	 * Sets the navigation element with the selected target page.
	 * 
	 * @param event
	 *            The selection changed event
	 */
	
	protected void processSelectionChanged(SelectionChangedEvent event) {
		IStructuredSelection selection = (IStructuredSelection) event
				.getSelection();
		if (selection.size() > 0) {
			Object object = selection.getFirstElement();
			if (object instanceof NavigationElement) {
				/** This is what we will give back, so ... */
				NavigationElement ne = (NavigationElement) object;
				/** Get the LayoutElement for the target page */
				String leRef = ne.getLayoutElementRef();
				// Validity is judged on the layout element found through the page's layout element
				// reference, not on the navigation element itself.
				boolean enableOK = data.isTrgPage(ModelUtil.getLayoutElement(
						ne, leRef));
				// A rejected selection keeps the previous accepted page in navigationElement and
				// only disables OK.
				if (enableOK) {
					this.navigationElement = ne;
				}
				setEnabledOkButton(enableOK);
			}
		}
	}
	
	private void setEnabledOkButton(boolean enableOK){
		Button okButton = getButton(OK);
		// Selection events can arrive before the button bar exists, for example while the dialog
		// area is still being built, so getButton may return null.
		if (okButton != null) {
			okButton.setEnabled(enableOK);
		}
	}

	protected Composite createBaseComposite(Composite parent, int numColumns,
			boolean isEqualSize) {
		Composite test = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		// The margins are 7 dialog units and the spacing between cells is 4 dialog units, so the
		// gaps scale with the dialog font.
		gridLayout.marginHeight = convertVerticalDLUsToPixels(7);
		gridLayout.marginWidth = convertHorizontalDLUsToPixels(7);
		gridLayout.verticalSpacing = convertVerticalDLUsToPixels(4);
		gridLayout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		gridLayout.numColumns = numColumns;
		gridLayout.makeColumnsEqualWidth = isEqualSize;
		test.setLayout(gridLayout);
		test.setLayoutData(new GridData(GridData.FILL_BOTH));
		test.setFont(parent.getFont());
		return test;
	}

	/**
	 * @return the selected navigation element
	 */
	
	public NavigationElement getNavigationElement() {
		return navigationElement;
	}
	
	/**
	 * The same instance is added in createDialogArea and removed in close, which is what lets
	 * removeSelectionChangedListener find it.
	 */
	ISelectionChangedListener listener = new ISelectionChangedListener() {
		public void selectionChanged(SelectionChangedEvent event) {
			processSelectionChanged(event);
		}
	};
	
	public boolean close(){
		// This assumes createDialogArea has already run, because pageTreeViewer is assigned only
		// there.
		pageTreeViewer.removeSelectionChangedListener(listener);
		if(factory != null){
			factory = null;
		}
		return super.close();
	}
}
