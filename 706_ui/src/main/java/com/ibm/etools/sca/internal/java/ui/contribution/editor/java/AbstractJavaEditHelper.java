/*
 * Shared SWT form for editing Java package imports or exports in one of two modes. Edit mode shows
 * a single text field prefilled from the wrapped model object. Add mode, chosen by setIsAdd, also
 * shows a list of packages gathered by typing or browsing. Callers call setData and optionally
 * setIsAdd before createControls, then setOKButton, and finally updateData before reading getData.
 * Subclasses supply model access, object creation and the package browse dialog.
 */
package com.ibm.etools.sca.internal.java.ui.contribution.editor.java;

import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.IImportExportEditHelper;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.IImportExportMultiAdder;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.ImportExportWrapper;
import com.ibm.etools.sca.internal.java.ui.Activator;
import com.ibm.etools.sca.internal.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public abstract class AbstractJavaEditHelper implements IImportExportEditHelper, IImportExportMultiAdder {
	private ImportExportWrapper wrapper;
	/**
	 * Must be set through setIsAdd before createControls, because the controls built depend on it;
	 * once set it cannot be cleared.
	 */
	private boolean isAdd = false;
	private Text packageName;
	private ListViewer viewer;
	/**
	 * Package names collected in add mode; it holds no duplicates and is the viewer's input, so a
	 * refresh re-reads it directly.
	 */
	private List<String> model;
	private Button addButton;
	private Button selectButton;
	private Button removeButton;
	private Button okButton;
	/**
	 * Built only by updateData in add mode; it stays null in edit mode and before updateData runs.
	 */
	private List<ImportExportWrapper> data;
	
	public void setData(ImportExportWrapper wrapper) {
		this.wrapper = wrapper;
	}

	public void setIsAdd() {
		this.isAdd = true;
	}
	
	public void createControls(final Composite composite) {
		UIUtils util = new UIUtils(Activator.PLUGIN_ID);
		Composite childComposite = util.createComposite(composite,2);
		GridData gd = new GridData(GridData.FILL_BOTH);
		// Add mode gets a fixed height hint of 300 so the list has room.
		if (isAdd) gd.heightHint = 300;
		childComposite.setLayoutData(gd);
		Label label = util.createLabel(childComposite, ContributionJavaMessages.LABEL_IMPORTEXPORT_PACKAGE, null, SWT.NONE);
		label.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 2, 1));
		packageName = util.createText(childComposite, null, null, null, SWT.BORDER);
		// In edit mode the field starts with the wrapped object's package; a null package leaves
		// it empty.
		if (! isAdd) {
			String packageLabel = getPackage(wrapper.getData());
			if (packageLabel != null) packageName.setText(packageLabel);
		}
		// The prefill happens before this listener is attached, so it does not call
		// updateButtonStatus while okButton is still unset.
		packageName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updateButtonStatus();
			}
		});
		if (isAdd) {
			addButton = util.createPushButton(childComposite, ContributionJavaMessages.LABEL_ADD, null, null);
			addButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false));
			addButton.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
				}
	
				public void widgetSelected(SelectionEvent e) {
					// The trimmed text is added only if not already listed. Clearing the field
					// afterwards fires the modify listener, which disables Add again.
					String text = packageName.getText().trim();
					if (! model.contains(text)) {
						model.add(text);
						viewer.refresh();
					}
					packageName.setText("");
					updateButtonStatus();
				}
			});
			viewer = new ListViewer(childComposite, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
			viewer.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 2));
			viewer.setContentProvider(new IStructuredContentProvider() {
				public Object[] getElements(Object inputElement) {
					return ((List<?>)inputElement).toArray();
				}
	
				public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				}
	
				public void dispose() {
				}
			});
			model = new ArrayList<String>();
			viewer.setInput(model);
		}
		selectButton = util.createPushButton(childComposite, ContributionJavaMessages.LABEL_BROWSE_JAVA_IMPORT_PACKAGE, null, null);
		selectButton.setLayoutData(new GridData(SWT.FILL, GridData.BEGINNING, false, false));
		selectButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				ElementListSelectionDialog packageSelectionDialog = createPackageDialog (composite.getShell(), wrapper.getProject());
				// Multiple selection is allowed only in add mode; in edit mode the first package
				// fragment found fills the text field and the loop stops.
				packageSelectionDialog.setMultipleSelection(isAdd);
				if (packageSelectionDialog.open() == IDialogConstants.OK_ID) {
					boolean listChanged = false;
					Object[] results = packageSelectionDialog.getResult();
					for (Object result : results) {
						if (result instanceof IPackageFragment) {
							String packageNameString = ((IPackageFragment)result).getElementName();
							if (! isAdd) {
								packageName.setText(packageNameString);
								break;
							} else {
								if (! model.contains(packageNameString)) {
									model.add(packageNameString);
									listChanged = true;
								}
							}
						}
					}
					// Refresh only when a new name was added; for example, picking two packages
					// that are both already listed leaves the list and the buttons as they were.
					if (listChanged) {
						viewer.refresh();
						updateButtonStatus();
					}
				}
			}
		});
		if (isAdd) {
			removeButton = util.createPushButton(childComposite, ContributionJavaMessages.LABEL_REMOVE, null, null);
			removeButton.setLayoutData(new GridData(SWT.FILL, GridData.BEGINNING, false, false));
			removeButton.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
				}
	
				public void widgetSelected(SelectionEvent e) {
					IStructuredSelection sel = (IStructuredSelection)viewer.getSelection();
					// removeAll returns true only if something was removed, so an empty selection
					// skips the refresh.
					if (model.removeAll(sel.toList())) {
						viewer.refresh();
						updateButtonStatus();
					}
				}
			});
		}
	}
	
	/**
	 * Needs okButton, and in add mode also addButton and viewer, so setOKButton must come after
	 * createControls. In add mode OK depends on the list count, not the text: typed text with an
	 * empty list keeps OK disabled.
	 */
	private void updateButtonStatus () {
		if (isAdd) {
			addButton.setEnabled(packageName.getText().trim().length() != 0);
			okButton.setEnabled(viewer.getList().getItemCount() != 0);
		} else {
			okButton.setEnabled(packageName.getText().trim().length() != 0);
		}
	}
	
	public void setOKButton(Button button) {
		this.okButton = button;
		updateButtonStatus();
	}
	
	/**
	 * Add mode builds a fresh wrapper for each listed name, tagged with the new object's runtime
	 * class name. Edit mode writes the untrimmed text back into the existing object in place and
	 * leaves data untouched.
	 */
	public void updateData() {
		if (isAdd) {
			data = new ArrayList<ImportExportWrapper>();
			for (String packageNameString : model) {
				Object dataObj = newDataObject (packageNameString);
				data.add(new ImportExportWrapper(dataObj.getClass().getName(), dataObj));
			}
		} else {
			setPackage(wrapper.getData(), packageName.getText());
		}
	}
	
	public List<ImportExportWrapper> getData () {
		return data;
	}
	
	/**
	 * May return null; createControls then leaves the field empty.
	 */
	protected abstract String getPackage (Object data);
	
	protected abstract void setPackage (Object data, String packageNameString);
	
	protected abstract Object newDataObject (String packageNameString);
	
	/**
	 * Called on each Browse click with the wrapper's project; only IPackageFragment results from
	 * the dialog are used.
	 */
	protected abstract ElementListSelectionDialog createPackageDialog(Shell shell, IProject parentProject);

}
