/*
 * Builds a two-list picker for the editor's transforms. The constructor fills the right list with
 * the model's applied transforms and the left list with offered transformations whose id is not
 * already applied. Both viewers show these backing lists directly, so the Add, Remove, Up and Down
 * buttons change the lists and then refresh the viewers. Only okPressed copies the right list into
 * the result, so getResult stays null when the dialog is closed any other way.
 */
package com.ibm.etools.tpm.framework.ui.actions;

import com.ibm.etools.tpm.framework.transform.model.AppliedTransform;
import com.ibm.etools.tpm.framework.ui.IEGLUMLUIHelpConstants;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditor;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditorInput;
import com.ibm.etools.tpm.framework.ui.utilities.TransformExtensionUtility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Lets the user choose, and order, the transforms applied in the editor: those applied so far
 * and the workbench transformations the TPM framework offers (not composite ones). The result
 * holds the chosen entries in order: applied transforms, and the configuration elements of newly
 * chosen transformations.
 */
class TransformSelectionDialog extends TitleAreaDialog {

	/**
	 * Input of the left viewer: IConfigurationElement entries at first, plus any AppliedTransform
	 * entries moved out of the right list.
	 */
	private final List available = new ArrayList();
	/**
	 * Input of the right viewer, and its order is the order of the result; it starts in the
	 * model's order of applied transforms.
	 */
	private final List selected = new ArrayList();
	private ListViewer availableViewer;
	private ListViewer selectedViewer;
	/**
	 * Set only in okPressed.
	 */
	private Object[] result;

	TransformSelectionDialog(Shell parent, TPMEditor editor) {
		super(parent);
		// Resizable, so the FILL_BOTH lists grow with the shell.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		selected.addAll(((TPMEditorInput) editor.getEditorInput()).getEditorModel().getAppliedTransforms());
		Set appliedIds = new HashSet();
		for (int i = 0; i < selected.size(); i++) {
			// Ids are lower-cased so a case difference doesn't matter: an applied "Foo.Bar" keeps
			// an offered "foo.bar" out of the left list.
			appliedIds.add(((AppliedTransform) selected.get(i)).getTransformID().toLowerCase());
		}
		Object[] offered = offeredTransformations();
		for (int i = 0; i < offered.length; i++) {
			String id = ((IConfigurationElement) offered[i]).getAttribute("id"); //$NON-NLS-1$
			// An offered element without an id is left out.
			if (id != null && !appliedIds.contains(id.toLowerCase())) {
				available.add(offered[i]);
			}
		}
	}

	/** The chosen entries in order, once the dialog is closed with OK. */
	public Object[] getResult() {
		return result;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(ActionMessages.TransformSelectionDialog_Title);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, IEGLUMLUIHelpConstants.EGL_MDD_TRANSFORMSELECTION_DIALOG);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		setTitle(ActionMessages.TransformSelectionDialog_Title);
		setMessage(ActionMessages.TransformSelectionDialog_Description);

		Composite composite = new Composite(area, SWT.NONE);
		// Three columns: left list, button column, right list. The three labels fill the first row
		// in that order.
		composite.setLayout(new GridLayout(3, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		new Label(composite, SWT.NONE).setText(ActionMessages.TransformSelectionDialog_AvailableTransforms_Label);
		// An empty label sits above the button column and keeps the two list labels over their
		// lists.
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE).setText(ActionMessages.TransformSelectionDialog_SelectedTransforms_Label);

		// GridLayout places children in creation order, so the left list, the buttons and the
		// right list must be made in this order to fill the second row.
		availableViewer = createList(composite, available);
		Composite buttons = new Composite(composite, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));
		selectedViewer = createList(composite, selected);

		// Each Runnable reads the viewer fields when its button is clicked, and by then they are
		// already set.
		button(buttons, ActionMessages.TransformSelectionDialog_Add_Label, new Runnable() {
			public void run() {
				move(availableViewer, available, selected);
			}
		});
		button(buttons, ActionMessages.TransformSelectionDialog_Remove_Label, new Runnable() {
			public void run() {
				move(selectedViewer, selected, available);
			}
		});
		button(buttons, ActionMessages.TransformSelectionDialog_MoveUp_Label, new Runnable() {
			public void run() {
				shift(-1);
			}
		});
		button(buttons, ActionMessages.TransformSelectionDialog_MoveDown_Label, new Runnable() {
			public void run() {
				shift(1);
			}
		});
		return area;
	}

	protected void okPressed() {
		// The list is copied before super.okPressed closes the dialog.
		result = selected.toArray();
		super.okPressed();
	}

	private ListViewer createList(Composite parent, List input) {
		// MULTI lets the user move several entries in one click.
		ListViewer viewer = new ListViewer(parent, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		// Width and height hints are in pixels and set the starting size of each list.
		data.widthHint = 200;
		data.heightHint = 200;
		viewer.getControl().setLayoutData(data);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				if (element instanceof AppliedTransform) {
					String name = ((AppliedTransform) element).getTransformName();
					// A null or empty name falls back to the transform id.
					return name == null || name.length() == 0 ? ((AppliedTransform) element).getTransformID() : name;
				}
				if (element instanceof IConfigurationElement) {
					String name = ((IConfigurationElement) element).getAttribute("name"); //$NON-NLS-1$
					// Only a missing name falls back to the id; an empty name shows as empty text.
					return name == null ? ((IConfigurationElement) element).getAttribute("id") : name; //$NON-NLS-1$
				}
				return super.getText(element);
			}
		});
		// ArrayContentProvider reads the list on each refresh, so changes to the list show after
		// refresh().
		viewer.setInput(input);
		return viewer;
	}

	private void button(Composite parent, String text, final Runnable action) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				action.run();
			}
		});
	}

	private void move(ListViewer from, List source, List target) {
		List chosen = ((IStructuredSelection) from.getSelection()).toList();
		// removeAll drops every entry equal to a chosen one before the chosen entries are appended
		// at the end of the target.
		source.removeAll(chosen);
		target.addAll(chosen);
		// Both lists changed, so both viewers are refreshed.
		availableViewer.refresh();
		selectedViewer.refresh();
	}

	/** Moves the selected entries of the chosen list one place up (-1) or down (1). */
	private void shift(int direction) {
		// Entries are compared by equals against the right viewer's current selection.
		List chosen = ((IStructuredSelection) selectedViewer.getSelection()).toList();
		for (int n = 0; n < selected.size(); n++) {
			// The walk starts at the end the entries move toward. With [A,B,C], B and C chosen and
			// direction -1: B swaps with A to give [B,A,C], then C swaps with A to give [B,C,A],
			// so the block moves as one.
			int i = direction < 0 ? n : selected.size() - 1 - n;
			int j = i + direction;
			// An entry stays put at the list edge or when its neighbour is chosen too. With [A,B]
			// and both chosen, moving up changes nothing.
			if (chosen.contains(selected.get(i)) && j >= 0 && j < selected.size() && !chosen.contains(selected.get(j))) {
				// set returns the old value at i, and that value goes into j, so the two entries
				// swap.
				selected.set(j, selected.set(i, selected.get(j)));
			}
		}
		selectedViewer.refresh();
	}

	/**
	 * The workbench transformations (with their names) whose id the TPM framework's transformation
	 * extension point offers as not composite.
	 */
	private static Object[] offeredTransformations() {
		// Ids of TPM elements whose composite attribute is absent or "false" in any case; any
		// other value, such as "true", leaves the element out.
		Set tpmIds = new HashSet();
		Object[] tpmElements = TransformExtensionUtility.getConfiguraitonElementsFromExtensions();
		for (int i = 0; i < tpmElements.length; i++) {
			IConfigurationElement element = (IConfigurationElement) tpmElements[i];
			String composite = element.getAttribute(TransformExtensionUtility.ISCOMPOSITE_ATTRIBUTE_NAME);
			// Elements without an id are skipped, so a null id never enters the set.
			if (element.getAttribute("id") != null && (composite == null || composite.equalsIgnoreCase("false"))) { //$NON-NLS-1$ //$NON-NLS-2$
				tpmIds.add(element.getAttribute("id")); //$NON-NLS-1$
			}
		}
		List offered = new ArrayList();
		// Without this extension point nothing is offered and an empty array is returned.
		IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.xtools.transform.core.transformationProviders"); //$NON-NLS-1$
		if (point != null) {
			IExtension[] extensions = point.getExtensions();
			for (int i = 0; i < extensions.length; i++) {
				IConfigurationElement[] providers = extensions[i].getConfigurationElements();
				for (int j = 0; j < providers.length; j++) {
					// Only "Transformation" children of each provider element are considered.
					IConfigurationElement[] transformations = providers[j].getChildren("Transformation"); //$NON-NLS-1$
					for (int k = 0; k < transformations.length; k++) {
						// The match is exact and case-sensitive; a transformation without an id
						// never matches, because the set holds no null.
						if (tpmIds.contains(transformations[k].getAttribute("id"))) { //$NON-NLS-1$
							offered.add(transformations[k]);
						}
					}
				}
			}
		}
		// The order follows the registry's order of extensions, providers and children.
		return offered.toArray();
	}
}
