/*
 * Lists the differences that ServiceReferenceDeltaAnalyzer finds for one named component of a
 * composite, and lets the user pick which to apply. createDialogArea builds the analyzer and runs
 * init. Only on an OK result does it fill the tree, check everything, and then uncheck CHANGE
 * deltas. handleChecking keeps each root's gray and check state in line with its children. It also
 * tracks checked CHANGE deltas in checkedReplaceDelta, whose names feed a replace warning.
 * okPressed hands all checked elements to performUpdate, and getStatus exposes the resulting
 * status.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls.reflection;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.PropertyValue;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.CustomControlsMessages;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.reflector.ServiceReferenceDeltaAnalyzer;
import com.ibm.etools.sca.internal.core.reflector.ServiceReferenceDeltaAnalyzer.ServiceReferenceDelta;
import com.ibm.etools.sca.internal.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class RefreshComponentDialog extends TitleAreaDialog {

	private static final String INFOPOP_REFRESH_COMPONENT_DIALOG = "com.ibm.etools.sca.composite.editor.REFRESH_COMPONENT_DIALOG"; //$NON-NLS-1$

	private ISCAComposite composite;
	private String componentName;

	private CheckboxTreeViewer viewer;
	private ServiceReferenceDeltaAnalyzer analyzer;
	/**
	 * Holds the result of init until OK is pressed, then the result of performUpdate.
	 */
	private IStatus status;

	// for control of service/reference/property differences
	private List<ServiceReferenceDelta<?>> checkedReplaceDelta;
	/**
	 * checkedReplaceDelta lists the CHANGE deltas currently checked. The three sets record each
	 * category's CHANGE deltas once, at setup, so that a root toggle can add or remove them as a
	 * group.
	 */
	private Set<ServiceReferenceDelta<?>> changeServices, changeReferences, changeProperties;

	public RefreshComponentDialog(Shell parentShell, ISCAComposite composite, String componentName) {
		super(parentShell);
		this.composite = composite;
		this.componentName = componentName;
		checkedReplaceDelta = new ArrayList<ServiceReferenceDelta<?>>();
		changeServices = new HashSet<ServiceReferenceDelta<?>>();
		changeReferences = new HashSet<ServiceReferenceDelta<?>>();
		changeProperties = new HashSet<ServiceReferenceDelta<?>>();
	}

	@Override
	protected void setShellStyle(int newShellStyle) {
		// Adds resizing to whatever style the base dialog passes in.
		super.setShellStyle(newShellStyle | SWT.RESIZE);
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(CustomControlsMessages.LABEL_REFRESH_COMPONENT_DIALOG_TITLE);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, INFOPOP_REFRESH_COMPONENT_DIALOG);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		setTitle(CustomControlsMessages.RefreshComponentDialog_SECOND_TITLE);
		setMessage(CustomControlsMessages.LABEL_REFRESH_COMPONENT_SELECT_UPDATE);

		Composite comp = (Composite) super.createDialogArea(parent);
		((GridLayout) comp.getLayout()).verticalSpacing = 0;

		// Component name Block
		UIUtils utils = new UIUtils("com.ibm.etools.sca.composite.editor"); //$NON-NLS-1$
		// The two columns hold the label and the read-only component name.
		Composite group = utils.createComposite(comp, 2);
		Text compNameText = utils.createText(group, CustomControlsMessages.LABEL_REFRESH_COMPONENT_NAME, null, null, SWT.BORDER);
		compNameText.setEditable(false);
		compNameText.setText(componentName);

		// Services/references/properties block
		Composite bodyGroup = utils.createComposite(comp, 1);
		bodyGroup.setLayoutData(new GridData(GridData.FILL_BOTH));

		analyzer = new ServiceReferenceDeltaAnalyzer(composite, componentName);
		// init must succeed before the analyzer becomes the viewer input. WARNING and ERROR keep
		// their severity, and any other non-OK severity is shown as information.
		status = analyzer.init();
		if (!status.isOK()) {
			int type = IMessageProvider.INFORMATION;
			if (status.getSeverity() == IStatus.WARNING) {
				type = IMessageProvider.WARNING;
			} else if (status.getSeverity() == IStatus.ERROR) {
				type = IMessageProvider.ERROR;
			}
			setMessage(status.getMessage(), type);
		}

		// The viewer is created even when init fails, but it is then left with no content provider
		// and stays empty.
		viewer = new CheckboxTreeViewer(bodyGroup, SWT.BORDER);
		viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));

		if (status.isOK()) {
			viewer.setContentProvider(new RefreshComponentContentProvider());
			viewer.setLabelProvider(new RefreshComponentLabelProvider());
			viewer.setInput(analyzer);

			viewer.addCheckStateListener(new ICheckStateListener() {
				public void checkStateChanged(CheckStateChangedEvent event) {
					handleChecking(event.getElement(), event.getChecked());
					// OK is enabled only while at least one element is checked, counting
					// gray-checked roots.
					getButton(IDialogConstants.OK_ID).setEnabled(viewer.getCheckedElements().length == 0 ? false : true);
				}
			});

			viewer.expandAll();
			// A root with no deltas is absent from the tree, so checking it finds nothing.
			viewer.setSubtreeChecked(RefreshComponentContentProvider.SERVICES_ROOT, true);
			viewer.setSubtreeChecked(RefreshComponentContentProvider.REFERENCES_ROOT, true);
			viewer.setSubtreeChecked(RefreshComponentContentProvider.PROPERTIES_ROOT, true);

			// change delta objects start out unchecked
			for (Object checked : viewer.getCheckedElements()) {
				// The loop walks a snapshot array, so unchecking elements inside it is fine. For
				// example, with a services root holding one ADD and one CHANGE, the CHANGE ends
				// unchecked and the root becomes gray-checked.
				if (checked instanceof ServiceReferenceDeltaAnalyzer.ServiceReferenceDelta) {
					ServiceReferenceDelta<?> checkedDelta = (ServiceReferenceDeltaAnalyzer.ServiceReferenceDelta<?>) checked;
					if (checkedDelta.getKind() == ServiceReferenceDelta.Kind.CHANGE) {
						viewer.setChecked(checked, false);
						handleChecking(checked, false);

						// Deltas are filed by the type of the object they wrap, using three
						// independent tests.
						if (checkedDelta.get() instanceof ComponentService) {
							changeServices.add(checkedDelta);
						}
						if (checkedDelta.get() instanceof ComponentReference) {
							changeReferences.add(checkedDelta);
						}
						if (checkedDelta.get() instanceof PropertyValue) {
							changeProperties.add(checkedDelta);
						}
					}
				}
			}
		}

		return comp;
	}

	/**
	 * source is either a root label String or a delta, as supplied by the check listener or the
	 * setup loop.
	 */
	private void handleChecking(Object source, boolean checked) {
		if (!(source instanceof String)) { // change service/reference/property, only change container check status
			// disable gray, then determine container is gray or not
			ITreeContentProvider viewContentProvider = (ITreeContentProvider) viewer.getContentProvider();
			Object parent = viewContentProvider.getParent(source);
			// Siblings are fetched through the content provider, so getParent must map every delta
			// to its root.
			Object[] items = viewContentProvider.getChildren(parent);
			boolean grayChecked = false;
			for (Object item : items) {
				// The root turns gray if any sibling differs from the new state. For example,
				// after one of two children is checked, the other is still unchecked, so the root
				// goes gray. setGrayChecked also marks the root checked, so a gray root counts
				// among the checked elements.
				if (viewer.getChecked(item) != checked) {
					grayChecked = true;
					break;
				}
			}
			viewer.setGrayChecked(parent, grayChecked);
			// When all siblings agree, the root takes their common state without gray.
			if (!grayChecked) {
				viewer.setChecked(parent, checked);
			}

			if (source instanceof ServiceReferenceDelta) {
				ServiceReferenceDelta<?> checkedDelta = (ServiceReferenceDelta<?>) source;
				if (checkedDelta.getKind() == ServiceReferenceDelta.Kind.CHANGE) {
					if (checked) {
						checkedReplaceDelta.add(checkedDelta);
					} else {
						checkedReplaceDelta.remove(checkedDelta);
					}
				}
			}

		} else { // container is selected, check or uncheck all children
			// Clicking a root clears gray and applies the new state to every child.
			viewer.setGrayChecked(source, false);
			viewer.setSubtreeChecked(source, checked);

			String label = (String) source;
			// A root toggle adds or removes that category's whole CHANGE set.
			if (RefreshComponentContentProvider.SERVICES_ROOT.equals(label)) {
				if (checked) {
					checkedReplaceDelta.addAll(changeServices);
				} else {
					checkedReplaceDelta.removeAll(changeServices);
				}
			}
			if (RefreshComponentContentProvider.REFERENCES_ROOT.equals(label)) {
				if (checked) {
					checkedReplaceDelta.addAll(changeReferences);
				} else {
					checkedReplaceDelta.removeAll(changeReferences);
				}
			}
			if (RefreshComponentContentProvider.PROPERTIES_ROOT.equals(label)) {
				if (checked) {
					checkedReplaceDelta.addAll(changeProperties);
				} else {
					checkedReplaceDelta.removeAll(changeProperties);
				}
			}
		}

		// Whether to display a warning message about the replace action
		if (checkedReplaceDelta.size() > 0) {
			// At most four names are joined; on reaching a fifth, the loop appends ", ..." and
			// stops. For example, six checked changes give "a, b, c, d, ...", while exactly four
			// give no ellipsis.
			String replaceItems = ""; //$NON-NLS-1$
			int i = 0;
			for (ServiceReferenceDelta<?> delta : checkedReplaceDelta) {
				if (i > 3) {
					replaceItems += ", ..."; //$NON-NLS-1$
					break;
				}
				String itemName = delta.getName();
				if (replaceItems.length() > 0) {
					replaceItems += ", " + itemName; //$NON-NLS-1$
				} else {
					replaceItems += itemName;
				}
				i++;
			}

			String message = CustomControlsMessages.bind(CustomControlsMessages.RefreshComponentDialog_WARNING_REPLACE_ITEMS,
					replaceItems);
			setMessage(message, IMessageProvider.WARNING);
		} else {
			// Restores the default prompt, which also replaces any message left by init.
			setMessage(CustomControlsMessages.LABEL_REFRESH_COMPONENT_SELECT_UPDATE);
		}
	}

	@Override
	public void create() {
		// super.create runs createDialogArea first, so status and viewer are set below. A width of
		// 400 is used when something is checked, and 580 otherwise. OK is disabled whenever
		// nothing is checked or init failed.
		super.create();

		Point size = null;
		if (status.isOK()) {
			if (viewer.getCheckedElements().length != 0) {
				size = getShell().computeSize(400, 500);
			} else {
				getButton(IDialogConstants.OK_ID).setEnabled(false);
				size = getShell().computeSize(580, 500);
			}
		} else {
			getButton(IDialogConstants.OK_ID).setEnabled(false);
			size = getShell().computeSize(580, 500);
		}

		getShell().setSize(size);
	}

	@Override
	protected void okPressed() {
		// Checked elements include root strings, gray-checked roots among them, alongside the
		// deltas.
		status = analyzer.performUpdate(viewer.getCheckedElements());
		// Closes directly; the caller reads the outcome through getStatus.
		super.close();
	}

	public IStatus getStatus() {
		// Before OK is pressed, this is the status from init.
		return status;
	}

}
