package com.ibm.etools.mft.flow.promotion;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class TargetSelectionDialog extends SelectionDialog {

	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final String PROPERTY_QUALIFIER = "TargetSelectionDialog."; //$NON-NLS-1$
	private static final int HORIZONTAL_SIZE = 330;
	private static final int VERTICAL_SIZE = 350;

	private NodeTreeViewer viewer;
	private NodeSpec targetNodeSpec;
	private List sourceSelection;
	private boolean areSourcePropertiesCompatible;
	private Button createPropertyButton;
	private Button renameButton;

	/**
	 * Constructs the target selection dialog.
	 */
	public TargetSelectionDialog(Shell parentShell, NodeSpec target, List sourceSelection) {
		super(parentShell);
		targetNodeSpec = target;
		this.sourceSelection = sourceSelection;
		// This is computed once per dialog. The filter and the Add Property enablement both rely
		// on it, so a later change to the selection will not be picked up.
		areSourcePropertiesCompatible = PromotionPolicy.arePropertiesCompatible(sourceSelection);

		this.setTitle(getPropertyString("title")); //$NON-NLS-1$
		this.setMessage(getPropertyString("message")); //$NON-NLS-1$
		// This allows the dialog to be resized.
		setShellStyle(getShellStyle() | SWT.RESIZE);

	}

	protected Point getInitialSize() {
		return new Point(HORIZONTAL_SIZE, VERTICAL_SIZE);
	}

	protected Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite) super.createDialogArea(parent);
		createMessageArea(dialogArea);
		Composite selectionArea = new Composite(dialogArea, SWT.NONE);
		selectionArea.setLayoutData(new GridData(GridData.FILL_BOTH));

		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.numColumns = 2;
		selectionArea.setLayout(gridLayout);

		// Create the target tree.
		createTreeViewer(selectionArea);

		// Create the action buttons (Add Group, Add Property, Rename).
		createActionButtons(selectionArea);

		return dialogArea;

	}

	private void createTreeViewer(Composite parent) {

		viewer = new NodeTreeViewer(parent, getShell());

		GridData gridData = new GridData(GridData.FILL_BOTH);
		viewer.getTree().setLayoutData(gridData);
		viewer.setContentProvider(new WorkbenchContentProvider());
		viewer.setLabelProvider(new WorkbenchLabelProvider());

		// Adds filter: Groups, Nodes, and Properties compatible with sources.
		viewer.addFilter(new TargetTreeViewerFilter(this));

		// The input must be set before expanding, since the root is looked up from the target's
		// sub-elements. An empty sub-element list would throw.
		viewer.setInput(targetNodeSpec);

		// Drag support.
		viewer.addDragSupport(DND.DROP_MOVE, new Transfer[] { LocalTransfer.getInstance() }, new CommonDragAdapter(viewer));

		// Rearrangement and drop support.
		viewer.addDropSupport(DND.DROP_MOVE, new Transfer[] { LocalTransfer.getInstance() }, new RearrangementDropAdapter(viewer));

		// Open the node.
		Object rootSpec = targetNodeSpec.getSubElements().get(0);
		viewer.setExpandedState(rootSpec, true);

		// Add selection listeners.
		viewer.getTree().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateActionEnablement();
			}
		});

	}

	private void createActionButtons(Composite parent) {
		Composite buttonArea = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		buttonArea.setLayoutData(gridData);

		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		buttonArea.setLayout(gridLayout);

		Button addGroup = new Button(buttonArea, SWT.PUSH);
		addGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		addGroup.setText(getPropertyString("addGroupButton.label")); //$NON-NLS-1$
		addGroup.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				createGroupButton_pressed();
			}
		});

		createPropertyButton = new Button(buttonArea, SWT.PUSH);
		createPropertyButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createPropertyButton.setText(getPropertyString("addPropertyButton.label")); //$NON-NLS-1$
		createPropertyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				createPropertyButton_pressed();
			}
		});

		// Spacer between the add buttons and the rename button.
		new Label(buttonArea, SWT.NONE);

		renameButton = new Button(buttonArea, SWT.PUSH);
		renameButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		renameButton.setText(getPropertyString("renameButton.label")); //$NON-NLS-1$
		renameButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				renameButton_pressed();
			}
		});

		// The buttons start out with correct enablement, before any selection event has fired.
		// This call needs the viewer, so the tree must be created first.
		updateActionEnablement();
	}

	final void createGroupButton_pressed() {
		// The new group goes straight into inline rename, so the user can name it at once.
		GroupSpec newGroup = viewer.addGroup();
		viewer.renameGroup(newGroup);
	}

	final void createPropertyButton_pressed() {
		// The new property goes straight into inline rename, so the user can name it at once.
		PropertySpec prop = viewer.addProperty();
		viewer.renameProperty(prop);
	}

	final void renameButton_pressed() {
		Object selection = null;
		// Rename only acts when exactly one element is selected and it is a group or property. Any
		// other selection does nothing.
		StructuredSelection selectionList = (StructuredSelection) viewer.getSelection();
		if (selectionList.size() == 1) {
			selection = selectionList.toList().get(0);
			if (selection instanceof GroupSpec) {
				viewer.renameGroup((GroupSpec) selection);
			} else if (selection instanceof PropertySpec) {
				viewer.renameProperty((PropertySpec) selection);
			}
		}
	}

	/**
	 * Synchronizes the enablement of the action buttons with the current selection.
	 */
	final void updateActionEnablement() {
		List selectedElements = ((StructuredSelection) viewer.getSelection()).toList();
		boolean isGroupOrPropertyEnabled = selectedElements != null && selectedElements.size() == 1;
		if (isGroupOrPropertyEnabled) {
			Object selectedElement = selectedElements.get(0);
			isGroupOrPropertyEnabled = (selectedElement instanceof GroupSpec) || (selectedElement instanceof PropertySpec);
		}
		// Add Property needs a single group or property selected, and also needs the source
		// properties to be compatible.
		createPropertyButton.setEnabled(isGroupOrPropertyEnabled && areSourcePropertiesCompatible);

		// The rename enablement matches the group/property enablement for now.
		boolean isRenameEnabled = selectedElements != null && selectedElements.size() == 1;
		if (isRenameEnabled) {
			Object selectedElement = selectedElements.get(0);
			isRenameEnabled = (selectedElement instanceof GroupSpec) || (selectedElement instanceof PropertySpec);
		}
		renameButton.setEnabled(isRenameEnabled);

	}

	protected void okPressed() {

		// Only a single selection becomes the result.
		List selectedElements = ((StructuredSelection) viewer.getSelection()).toList();
		// If the selection is not exactly one element, no result is set here, yet the dialog still
		// closes as OK.
		if (selectedElements != null && selectedElements.size() == 1) {
			this.setResult(selectedElements);
		}
		super.okPressed();

	}

	/**
	 * Gets a string from the property file.
	 * 
	 * @param propertyID
	 *            Qualified with PROPERTY_QUALIFIER.
	 */
	private String getPropertyString(String propertyID) {
		// The key is prefixed, so "title" resolves to "TargetSelectionDialog.title".
		return MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + propertyID);
	}

	//------------------------------------------------------------------------------------
	// Inner class: TargetTreeViewerFilter
	//------------------------------------------------------------------------------------

	/**
	 * TargetTreeViewerFilter is only interested in Groups, Nodes, and Properties. It also knows if the source selection is
	 * compatible so it can filter out incompatible properties.
	 */
	private static class TargetTreeViewerFilter extends ViewerFilter {

		private List sourceAndTarget;
		final TargetSelectionDialog dialog;

		public TargetTreeViewerFilter(TargetSelectionDialog dialog) {
			this.dialog = dialog;
			if (dialog.areSourcePropertiesCompatible) {
				// The same list is reused for each check.
				sourceAndTarget = new ArrayList(2);
				// Only the first source element is used as the representative of the whole
				// selection. This is enough because the constructor runs only when the full source
				// selection was judged compatible. It assumes the selection is non-empty.
				sourceAndTarget.add(dialog.sourceSelection.get(0));
				sourceAndTarget.add(null); // The target -- set below
			}
		}

		/**
		 * Returns whether the specified element should be shown in the tree. We also know if the source selection is compatible.
		 */
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			// Node and Groups are always visible.
			if ((element instanceof NodeSpec) || (element instanceof GroupSpec)) {
				return true;
			}
			// Properties are shown only if compatible with the source selection
			else if ((element instanceof PropertySpec) && dialog.areSourcePropertiesCompatible) {
				PropertySpec prop = (PropertySpec) element;
				// If overridden already, don't choose the property set anymore:
				boolean isOverridden = prop.isOverridden();
				// A property that is already overridden is hidden, so it cannot be chosen as a
				// target again.
				if (isOverridden) {
					return false;
				}

				// Check the first sub-property against the source selection.
				List targetSubElementList = prop.getSubElements();
				if (targetSubElementList == null || targetSubElementList.isEmpty()) {
					// A property with no sub-elements is shown without a compatibility check. This
					// return also keeps the get(0) below from running on an empty list.
					return true; // Always enable leaves (catch here to avoid calling List.get(int) below.)
				}
				// The target slot is overwritten for each property instead of building a new list.
				// Only the first sub-property of the target is compared against the source.
				sourceAndTarget.set(1, targetSubElementList.get(0));

				// Check whether this property is compatible:
				boolean enabled = PromotionPolicy.arePropertiesCompatible(sourceAndTarget);
				return enabled;
			}
			// Any element that is not a node, group or property is filtered out of the tree.
			return false;
		}

	}
}
