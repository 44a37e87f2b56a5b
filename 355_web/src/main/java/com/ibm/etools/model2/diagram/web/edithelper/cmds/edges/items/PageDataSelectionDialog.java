/*
 * Shows a resizable single-selection dialog listing those element types from the caller's list
 * that can be added as data to the given JSP, and records the one the user picks. The content
 * provider asks the edit helper for a create command for each type and keeps only the executable
 * ones. The label provider shows each type's display name and icon, with icons held by a lazily
 * created resource manager that is disposed on close. OK starts disabled and is enabled by a table
 * selection, and double-click confirms only while OK is enabled.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.items;

import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.webtools.model.ModelPackage;
import com.ibm.etools.webtools.model.api.JSP;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

public class PageDataSelectionDialog extends SelectionDialog {
	
	/**
	 * Handed to the viewer as input; its entries must be IElementType instances, since the content
	 * provider casts each one.
	 */
	private final List elementTypes;
	private final JSP jsp;
	private final IEditHelper helper;
	/**
	 * Created on the first call to getResourceManager and shared with the label provider for
	 * icons; disposing it in close releases the images it created.
	 */
	private LocalResourceManager manager;
	private TableViewer viewer;

	private static class ElementTypeLabelProvider extends LabelProvider {
		
		private final ResourceManager manager;
		
		public ElementTypeLabelProvider(ResourceManager manager) {
			this.manager = manager;
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
		 */
		public Image getImage(Object element) {
			if (element instanceof IElementType) {
				URL iconURL = ((IElementType) element).getIconURL();
				ImageDescriptor descriptor = ImageDescriptor.createFromURL(iconURL);
				// createImageWithDefault yields a default image when the descriptor cannot be
				// loaded, and the manager keeps the image so it is freed with the manager.
				return manager.createImageWithDefault(descriptor);
			}
			return super.getImage(element);
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
		 */
		public String getText(Object element) {
			if (element instanceof IElementType) {
				return ((IElementType) element).getDisplayName();
			}
			return super.getText(element);
		}		
	}
	
	private static class ElementTypeContentProvider implements IStructuredContentProvider {
		
		private final JSP jsp;
		private final IEditHelper helper;

		public ElementTypeContentProvider(JSP jsp, IEditHelper helper) {
			this.jsp = jsp;
			this.helper = helper;
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object inputElement) {
			// Only a List input is understood; any other input yields null.
			if (inputElement instanceof List) {
				List list = (List) inputElement;
				IElementType[] validTypes = getValidTypes(list);
				return validTypes;
			}
			return null;
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose() {
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
		
		/**
		 * Keeps a type only if the helper returns an executable command for creating it under the
		 * JSP's data feature, preserving input order; for example, input [A, B, C] where only B's
		 * command can execute gives [B].
		 */
		public IElementType[] getValidTypes(List list) {
			Iterator listIter = list.iterator();
			ArrayList validList = new ArrayList();
			while (listIter.hasNext()) {
				IElementType type = (IElementType) listIter.next();
				CreateElementRequest req = new CreateElementRequest(jsp, type,ModelPackage.eINSTANCE.getJSP_Data());
				ICommand cmd = helper.getEditCommand(req);
				if (cmd.canExecute()) {
					validList.add(type);
				}
			}
			return (IElementType[]) validList.toArray(new IElementType[validList.size()]);
		}
	}	
	
	protected PageDataSelectionDialog(Shell parentShell, List elementTypes, JSP jsp, IEditHelper helper) {
		super(parentShell);
		// Adds SWT.RESIZE to the inherited style so the table can grow with the shell.
		setShellStyle(getShellStyle()|SWT.RESIZE);
		this.elementTypes = elementTypes;
		this.jsp = jsp;
		this.helper = helper;
		
	}
	
	protected ResourceManager getResourceManager() {
		if (manager == null) {
			// Needs the shell's display, so this must not run before the shell exists.
			manager = new LocalResourceManager(JFaceResources.getResources(getShell().getDisplay()) );
		}
		return manager;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#close()
	 */
	public boolean close() {
		// Goes through the getter, so a manager is created if none exists yet, then disposed
		// before the shell closes.
		getResourceManager().dispose();
		return super.close();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages.PageDataSelection);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {		
		Composite dialogArea = (Composite) super.createDialogArea(parent);
		Composite root = new Composite(dialogArea,SWT.NONE);
		root.setLayoutData(new GridData(GridData.FILL_BOTH));
		Label chooseText = new Label(root,SWT.NONE);
		chooseText.setText(Messages.SelectDataToAddToPage);
		viewer = new TableViewer(root,SWT.SINGLE|SWT.BORDER);
		viewer.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
		viewer.setContentProvider(new ElementTypeContentProvider(jsp,helper));
		// The default ViewerSorter orders rows by their label text, that is, by display name.
		viewer.setSorter(new ViewerSorter());
		viewer.setLabelProvider(new ElementTypeLabelProvider(getResourceManager()));
		viewer.getTable().addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				handleSelection(e);
			}
		});
		viewer.getTable().addMouseListener(new MouseAdapter(){
			public void mouseDoubleClick(MouseEvent e){
				// The enabled check stops a double-click from confirming when no row is selected.
				if (getOkButton().isEnabled()) okPressed();	
			}	
		});
		GridLayoutFactory factory = GridLayoutFactory.fillDefaults();
		factory.applyTo(root);
		// Input is set after both providers, so the first fill is already filtered and labelled.
		viewer.setInput(elementTypes);
		return dialogArea;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createButtonBar(Composite parent) {
		Control control = super.createButtonBar(parent);
		// Dialog builds the button bar after the dialog area, so OK can only be disabled here;
		// nothing is selected when the dialog opens.
		getOkButton().setEnabled(false);
		return control;
	}

	private void handleSelection(SelectionEvent event) {
		// OK is enabled exactly when the table has a selection; the table is SWT.SINGLE, so there
		// is at most one row.
		if (((IStructuredSelection) viewer.getSelection()).size() == 0) {
			getOkButton().setEnabled(false);
		} else {
			getOkButton().setEnabled(true);
		}
		// The result is replaced on every selection change, so OK returns the last selected type.
		setResult(Collections.singletonList(((IStructuredSelection) viewer.getSelection()).getFirstElement()));
	}
	
}
