/*
 * Shows import definitions in a checkbox tree grouped by category, where checking a definition
 * marks it for message creation in the ImportOptions. The tree input is a Map from category to a
 * Vector of definitions sorted by name; the content provider turns the map into sorted category
 * nodes and each category into its definitions. setImportOptions rebuilds the map only when the
 * source path changes or the tree has no input. checkStateChanged keeps fCheckedElements and the
 * checked or gray state of the category nodes in step, and updateSelectionList copies the checked
 * definitions into the options. The select and deselect buttons run handleAllSelectedEvent through
 * the wizard container.
 */
package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.msg.coremodel.utilities.TimeMeasurementUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.SelectDeselectButtons;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class GenMsgBaseSelectionPage extends BaseWizardPage implements ICheckStateListener {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public static final String PLUGIN_ID = "com.ibm.etools.msg.importer"; //$NON-NLS-1$

	// Required Controls
	protected CheckboxTreeViewer fTree;
	private SelectDeselectButtons fSelectDeselect;

	/**
	 * Only clicks on individual definitions add to or remove from this list. Category clicks and
	 * select/deselect all leave it unchanged, yet it is replayed in setVisible and used to compute
	 * category state.
	 */
	private Vector fCheckedElements; // used to restore the checked state when
										// the page is shown
	private ImportOptions fImportOptions = null;
	/**
	 * Written by widgetSelected and read by handleAllSelectedEvent inside the runnable, which is
	 * how the button choice reaches it.
	 */
	private boolean selectAll = false;
	/**
	 * The source file's full path, or the external resource path when there is no source file, of
	 * the options the tree was last built from.
	 */
	private IPath fSourceFileUsedToPopulateTree = null;

	/**
	 * 
	 * Constructor for GenMsgBaseSelectionPage.
	 * 
	 * @param pageName
	 */
	public GenMsgBaseSelectionPage(String pageName, IStructuredSelection selection, ImportOptions io) {
		super(pageName, selection);
		fImportOptions = io;
		fCheckedElements = new Vector();
	}

	public void setImportOptions(ImportOptions io) {
		// The tree is repopulated when it was never built. Otherwise, if options existed before,
		// it is repopulated only when the new path differs from the stored one. Offering the same
		// file again gives false, so the early return below keeps the user's checks.
		boolean bPopulateTree = (null == fSourceFileUsedToPopulateTree);
		if (null != fImportOptions && !bPopulateTree) {
			IPath newPath = (null == io.getSourceFile()) ? io.getExternalResourcePath() : io.getSourceFile().getFullPath();
			bPopulateTree = !(newPath.equals(fSourceFileUsedToPopulateTree));
		}
		fImportOptions = io;

		if (!bPopulateTree && null != fTree.getInput()) {
			return;
		}
		fSourceFileUsedToPopulateTree = (null == io.getSourceFile()) ? io.getExternalResourcePath() : io.getSourceFile().getFullPath();
		fTree.setCheckedElements(new Object[0]);
		// Group the definitions by category and sort each category by name

		Map<Object, Vector> categoryMap = new HashMap<Object, Vector>();
		ImportOptions.ImportDefinitionAndMessageName defAndMsg = null;
		Vector tmpVector = null;
		// Groups definitions by category. For example, A in X, B in Y and C in X give {X: [A, C],
		// Y: [B]}. A category key exists only once a definition has been added under it, so no
		// category list is ever empty.
		for (int i = 0; i < io.getImportDefinitions().size(); i++) {
			defAndMsg = (ImportOptions.ImportDefinitionAndMessageName) (io.getImportDefinitions().get(i));
			tmpVector = (Vector) (categoryMap.get(defAndMsg.getDefinitionCategory()));
			if (null == tmpVector) {
				categoryMap.put(defAndMsg.getDefinitionCategory(), tmpVector = new Vector());
			}
			tmpVector.add(defAndMsg);
		}
		List categories = new ArrayList((Collection) categoryMap.keySet());
		// Sorts each category's Vector in place with String.compareTo, which is case-sensitive, so
		// "Zeta" sorts before "alpha".
		Iterator iter = categoryMap.keySet().iterator();
		while (iter.hasNext()) {
			List definitions = (List) categoryMap.get(iter.next());
			Collections.sort(definitions, new Comparator() {
				public int compare(Object o1, Object o2) {
					String first = ((ImportOptions.ImportDefinitionAndMessageName) o1).getDefinitionName();
					String second = ((ImportOptions.ImportDefinitionAndMessageName) o2).getDefinitionName();
					return first.compareTo(second);
				}
			});
		}

		// expandAll makes every definition visible at once. The select and deselect buttons are
		// enabled only when there is at least one definition.
		fTree.setInput(categoryMap);
		fTree.expandAll();
		fSelectDeselect.setButtonsEnabled(!io.getImportDefinitions().isEmpty());
	}

	public ImportOptions getImportOptions() {
		return fImportOptions;
	}

	public void createControl(Composite p) {
		Composite container = getWidgetFactory().createComposite(p, 1);
		GridData d = null;

		d = new GridData(GridData.FILL_BOTH);
		d.widthHint = 320;
		d.heightHint = 200;
		Composite holder = getWidgetFactory().createComposite(container, 1);
		holder.setLayoutData(d);
		getWidgetFactory().createLabel(holder, IGenMsgDefinitionConstants._UI_WIZARD_PAGE_MESSAGE_SELECTION_LABEL);

		fTree = new CheckboxTreeViewer(holder, SWT.NONE);
		fTree.getControl().setLayoutData(d);
		
		fTree.setLabelProvider(new LabelProvider() {
			public String getText(Object ele) {
				if (ele instanceof ImportOptions.ImportDefinitionAndMessageName) {
					return ((ImportOptions.ImportDefinitionAndMessageName) ele).getDefinitionName();
				}
				return super.getText(ele);
			}

			public Image getImage(Object ele) {
				if (ele instanceof ImportOptions.ImportDefinitionAndMessageName) {
					return ((ImportOptions.ImportDefinitionAndMessageName) ele).getDefinitionImage();
				} else if (ele instanceof String) {
					// A category node borrows the image of its first definition, reached through
					// getElements and getChildren on the category string. This relies on every
					// category having at least one definition.
					return getImage(((IStructuredContentProvider) fTree.getContentProvider()).getElements(ele)[0]);
				} else {
					return super.getImage(ele);
				}
			}
		});
		fTree.setContentProvider(new ITreeContentProvider() {
			public void dispose() {
			}

			public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
			}

			// returns the sorted categories of the map, or the definitions of a category
			public Object[] getChildren(Object parentElement) {
				// The keys are cast to String for sorting, so every category must be a String, and
				// the top-level nodes appear in compareTo order.
				if (parentElement instanceof Map) {
					List categories = new ArrayList((Collection) ((Map) parentElement).keySet());
					Collections.sort(categories, new Comparator() {
						public int compare(Object o1, Object o2) {
							String first = (String) o1;
							String second = (String) o2;
							return first.compareTo(second);
						}
					});
					return categories.toArray();
				} else if (parentElement instanceof String) {
					// Looks up the category's list in the tree input map. That list was already
					// sorted by name in setImportOptions.
					return ((List) ((Map) fTree.getInput()).get(parentElement)).toArray();
				}
				return null;
			}

			public Object[] getElements(Object inputElement) {
				return getChildren(inputElement);
			}

			// returns null
			public Object getParent(Object element) {
				return null;
			}

			// only the input map and the categories have children
			public boolean hasChildren(Object element) {
				if (element instanceof Map || element instanceof String) {
					return true;
				}
				return false;
			}
		});

		// Add the selection listener to the tree
		fTree.addCheckStateListener(this);

		fSelectDeselect = new SelectDeselectButtons(container, getWidgetFactory(), SWT.NONE);
		RowLayout rl = new RowLayout(SWT.HORIZONTAL);
		fSelectDeselect.setLayout(rl);
		fSelectDeselect.addListenerToDeselectAllButton(this);
		fSelectDeselect.addListenerToSelectAllButton(this);
		setControl(container);
		setPageComplete(validatePage());

	}

	public boolean validatePage() {
		return true;
	}

	/**
	 * Clears all selections, then marks every checked definition for message creation, skipping
	 * category strings. Unlike the twin selection page, it never calls setDefinitionToSelected.
	 */
	public void updateSelectionList() {
		getImportOptions().clearAllSelections();
		getImportOptions().clearAllMessageSelections();
		Object[] rightItems = fTree.getCheckedElements();
		for (int i = 0; i < rightItems.length; i++) {
			if (rightItems[i] instanceof ImportOptions.ImportDefinitionAndMessageName) {
				ImportOptions.ImportDefinitionAndMessageName defAndMsg = (ImportOptions.ImportDefinitionAndMessageName) rightItems[i];
				getImportOptions().setCreateMessageForDefinition(defAndMsg.getDefinitionName());
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// Checked definitions are reapplied each time the page is shown, then the first sorted
			// category is selected.
			for (int i = 0; i < fCheckedElements.size(); i++) {
				fTree.setChecked(fCheckedElements.get(i), true);
			}
			ITreeContentProvider provider = (ITreeContentProvider) fTree.getContentProvider();
			// hasChildren is false for a null input and the length check covers an empty map, so
			// the index below is reached only when a category exists.
			if (provider.hasChildren(fTree.getInput()) && provider.getChildren(fTree.getInput()).length > 0) {
				fTree.setSelection(new StructuredSelection(provider.getChildren(fTree.getInput())[0]));
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ICheckStateListener#checkStateChanged(org.eclipse
	 * .jface.viewers.CheckStateChangedEvent)
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		Object element = event.getElement();
		// Checking or unchecking a category applies the same state to all of its definitions, then
		// returns without touching fCheckedElements.
		if (element instanceof String) {
			fTree.setSubtreeChecked(element, event.getChecked());
			return;
		}
		if (event.getChecked()) {
			fCheckedElements.add(element);
		} else {
			fCheckedElements.remove(element);
		}

		// Recomputes the parent category from fCheckedElements, scanning every definition of the
		// same category and skipping ones with no category. checked starts as the event's state.
		// None unchecked gives a fully checked, non-gray category; some unchecked with at least
		// one checked gives gray; otherwise the category is unchecked. For example, a category
		// with 3 definitions, 2 of them checked, turns gray.
		if (event.getElement() instanceof ImportOptions.ImportDefinitionAndMessageName) {
			String category = ((ImportOptions.ImportDefinitionAndMessageName) event.getElement()).getDefinitionCategory();
			boolean checked = event.getChecked();
			boolean someUnchecked = false;
			ImportOptions.ImportDefinitionAndMessageName localDefinition = null;
			for (Iterator iter = getImportOptions().getImportDefinitions().iterator(); iter.hasNext();) {
				localDefinition = (ImportOptions.ImportDefinitionAndMessageName) iter.next();
				if (localDefinition.getDefinitionCategory() == null) {
					continue;
				}
				if (localDefinition.getDefinitionCategory().equals(category)) {
					boolean isChecked = fCheckedElements.contains(localDefinition);
					if (isChecked) {
						checked = true;
					}
					if (!isChecked) {
						someUnchecked = true;
					}
				}
			}
			if (!someUnchecked) {
				fTree.setGrayChecked(category, false);
				fTree.setChecked(category, true);
			} else if (someUnchecked && checked) {
				fTree.setGrayChecked(category, true);
			} else {
				fTree.setChecked(category, false);
			}
		}
	}

	/**
	 * selectAll is true only when the select-all button fired; any other source counts as deselect
	 * all.
	 */
	public void widgetSelected(SelectionEvent e) {
		// Set a local boolean if the select all button is clicked
		selectAll = (e.widget == fSelectDeselect.getSelectAll());
		WorkspaceModifyOperation runnable = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException {
				// Ten work units in total, 5 reported before the tree update and 5 after it.
				monitor.beginTask("", 10); //$NON-NLS-1$
				monitor.setTaskName(NLS.bind(IGenMsgDefinitionConstants._UI_SELECT_DEFINITION_PROGRESS, null));
				monitor.worked(5);
				handleAllSelectedEvent(monitor);
				monitor.worked(5);
			}
		};
		try {
			// fork=false runs the operation on the UI thread, which the tree calls in
			// handleAllSelectedEvent require. Failures are only printed.
			getContainer().run(false, true, runnable);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * handleAllSelectedEvent
	 */
	public void handleAllSelectedEvent(IProgressMonitor monitor) {
		// Log timing
		TimeMeasurementUtil timer = TimeMeasurementUtil.getInstance().begin("updateAllSelections"); //$NON-NLS-1$

		// Gray marks are cleared first so no category stays gray once everything is checked or
		// unchecked. setAllChecked then applies selectAll to every element, categories included,
		// and the update is timed.
		fTree.setGrayedElements(new Object[0]);
		fTree.setAllChecked(selectAll);
		// Log the timing results
		timer.endAndPrintMeasurements();
		setPageComplete(validatePage());
	}

}
