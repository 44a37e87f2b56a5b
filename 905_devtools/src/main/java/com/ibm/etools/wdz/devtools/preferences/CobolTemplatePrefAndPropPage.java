package com.ibm.etools.wdz.devtools.preferences;

import com.ibm.etools.wdz.devtools.template.Template;
import com.ibm.etools.wdz.devtools.template.TemplateExporter;
import com.ibm.etools.wdz.devtools.template.TemplateFactory;
import com.ibm.etools.wdz.devtools.template.TemplateImporter;
import com.ibm.etools.wdz.devtools.template.internal.TemplateFactoryImpl;
import com.ibm.etools.wdz.devtools.ui.Messages;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * Template page that serves both as the global preference page and as a project property page.
 * Edits are kept in editedTemplates until OK or Apply writes them.
 */
public class CobolTemplatePrefAndPropPage extends PropertyPage
		implements IWorkbenchPreferencePage,
		ITreeContentProvider, ILabelProvider, ISelectionChangedListener,
		SelectionListener {

	// when we extend PropertyPage, getElement() automatically stores the
	// IProject.
	private HashMap editedTemplates = new HashMap();
	private Text templateText;
	private Button editButton;
	private Button importButton;
	private Button exportButton;
	private Button exportAllButton;
	private TreeViewer viewer;

	private Button enableBiDiEditing;

	/**
	 * The constructor
	 */
	public CobolTemplatePrefAndPropPage() {
	}

	/**
	 * Creates all needed display widget objects
	 * 
	 * @param parent
	 *            the composite holding the page
	 * @return the control
	 */
	protected Control createContents(Composite parent) {

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));

		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages.Preferences_Template_desc);
		label.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true,
				false, 2, 1));

		// left
		Tree tree = new Tree(composite, SWT.BORDER | SWT.SINGLE);
		tree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 5));
		viewer = new TreeViewer(tree);
		viewer.setContentProvider(this);
		viewer.setLabelProvider(this);
		viewer.addSelectionChangedListener(this);
		// The input object is only a placeholder. getElements ignores it and always returns the
		// two group labels.
		viewer.setInput(new Object());

		// right top: edit and import button
		editButton = new Button(composite, SWT.PUSH);
		editButton.setText(Messages.Edit_label);
		editButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false,
				1, 1));
		editButton.addSelectionListener(this);

		label = new Label(composite, SWT.NONE);
		label.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 1, 1));

		importButton = new Button(composite, SWT.PUSH);
		importButton.setText(Messages.Import_label);
		importButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false,
				false, 1, 1));
		importButton.addSelectionListener(this);

		exportButton = new Button(composite, SWT.PUSH);
		exportButton.setText(Messages.Export_label);
		exportButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false,
				false, 1, 1));
		exportButton.addSelectionListener(this);

		exportAllButton = new Button(composite, SWT.PUSH);
		exportAllButton.setText(Messages.Export_All_label);
		exportAllButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false,
				false, 1, 1));
		exportAllButton.addSelectionListener(this);

		enableBiDiEditing = new Button(composite, SWT.CHECK);
		enableBiDiEditing.setText(Messages.Enable_BiDi_Visual_Editing);
		enableBiDiEditing.setLayoutData(new GridData(GridData.FILL,
				GridData.CENTER, true, false, 2, 1));

		// right bottom: the template text
		label = new Label(composite, SWT.NONE);
		label.setText(Messages.Preferences_Template_pattern);
		label.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true,
				false, 2, 1));
		templateText = new Text(composite, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL
				| SWT.H_SCROLL);
		templateText.setEditable(false);
		templateText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true,
				2, 1));
		templateText.setFont(JFaceResources.getTextFont());

		// Nothing is selected yet, so Export and Edit start disabled.
		updateDisplay(new Object[] {});

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
				"com.ibm.etools.wdz.devtools.cshelp.template_pref"); //$NON-NLS-1$

		return composite;
	}

	public void init(IWorkbench workbench) {

	}

	/**
	 * Returns an array of all the child elements for the specified parent
	 * 
	 * @param element
	 *            the element which has the children
	 * @returns the children of the element
	 */
	public Object[] getChildren(Object element) {
		TemplateFactory fac = TemplateFactory.getFactory();
		// The group nodes are identified by their localized label strings. If these comparisons
		// and getElements were given different strings, the groups would have no children.
		if (element instanceof String
				&& ((String) element)
						.equals(Messages.Preferences_Template_comment)) {
			return new Object[] {
					fac.getTemplate("copybook_comment"), //$NON-NLS-1$
					fac.getTemplate("program_comment"), //$NON-NLS-1$
					fac.getTemplate("data_comment"), //$NON-NLS-1$
					fac.getTemplate("env_comment"), //$NON-NLS-1$
					fac.getTemplate("id_comment"), //$NON-NLS-1$
					fac.getTemplate("proc_comment") }; //$NON-NLS-1$
		} else if (element instanceof String
				&& ((String) element)
						.equals(Messages.Preferences_Template_code)) {
			return new Object[] {
					fac.getTemplate("copybook"), //$NON-NLS-1$
					fac.getTemplate("program"), //$NON-NLS-1$
					fac.getTemplate("data_division"), //$NON-NLS-1$
					fac.getTemplate("env_division"), //$NON-NLS-1$
					fac.getTemplate("id_division"), //$NON-NLS-1$
					fac.getTemplate("proc_division") }; //$NON-NLS-1$
		} else {
			// Anything that is not a known group label returns null, including Template leaves.
			return null;
		}
	}

	/**
	 * Returns the parent for the specified element
	 * 
	 * @param element
	 *            the element
	 * @returns the element's parent
	 */
	public Object getParent(Object element) {
		return null;
	}

	/**
	 * Checks whether the specified element has children
	 * 
	 * @param element
	 *            the element
	 * @returns true if the element has children
	 */
	public boolean hasChildren(Object element) {
		// Every node that is not a Template, which here means the two group strings, is reported
		// as having children.
		return !(element instanceof Template);
	}

	/**
	 * Gets the root element(s) of the tree
	 * 
	 * @param inputElement
	 *            the input data
	 * @returns the root elements
	 */
	public Object[] getElements(Object inputElement) {
		return new Object[] { Messages.Preferences_Template_comment,
				Messages.Preferences_Template_code };
	}

	/**
	 * Handles events where the input model object changes
	 * 
	 * @param viewer
	 *            the viewer that contains the data
	 * @param oldInput
	 *            the old data
	 * @param newInput
	 *            the new data
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/**
	 * Gets an image to represent the specified element
	 * 
	 * @param element
	 *            the element
	 * @return null, no image is shown
	 */
	public Image getImage(Object element) {
		return null;
	}

	/**
	 * Gets a string for displaying the element
	 * 
	 * @param element
	 *            the element
	 * @returns the string
	 */
	public String getText(Object element) {
		if (element instanceof Template)
			return ((Template) element).getLabel();
		// The group nodes are Strings, so toString() shows the label itself.
		return element.toString();
	}

	/**
	 * Handles an add listener event
	 * 
	 * @param listener
	 *            the listener to add
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/**
	 * Checks whether the change in a property indicates that the label has to
	 * be refreshed
	 * 
	 * @param element
	 *            the element
	 * @param property
	 *            the changes property
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	/**
	 * Handles a remove listener event
	 * 
	 * @param listener
	 *            the listener to remove
	 */
	public void removeListener(ILabelProviderListener listener) {
	}

	/**
	 * Updates the display and handles the process of moving the selected
	 * object's data from the generic field into the custom templates editor
	 */
	protected void updateDisplay(Object[] selectedItems) {

		exportButton.setEnabled(selectedItems.length > 0);

		// Template text and the Edit button are available only for exactly one Template. A group
		// node or an empty selection clears the text.
		if (selectedItems.length == 1 && selectedItems[0] instanceof Template) {
			Template temp = (Template) selectedItems[0];
			templateText.setText(getTemplateText(temp));
			editButton.setEnabled(true);
		} else {
			templateText.setText(""); //$NON-NLS-1$
			editButton.setEnabled(false);
		}

	}

	/**
	 * Get the template text. If we have an edited version, return that.
	 * Otherwise if we are the project properties page, return the
	 * project-specific version. Otherwise if we are the preferences page, grab
	 * from configured source.
	 */
	protected String getTemplateText(Template temp) {
		String tempText = null;
		if (editedTemplates.containsKey(temp)) {
			tempText = (String) editedTemplates.get(temp);
		} else {
			if (getElement() instanceof IProject) {
				tempText = temp.getTemplate((IProject) getElement());
			} else {
				tempText = temp.getTemplate();
			}
		}
		return tempText;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		updateDisplay(((IStructuredSelection) event.getSelection()).toArray());
	}

	/**
	 * Overrides the ok button processor
	 */
	public boolean performOk() {
		// This always returns true. Nothing in it calls super.performOk().
		boolean ok = true;
		// iterate over all templates in editedTemplates and save them.
		if (getElement() instanceof IProject) {
			Iterator keys = editedTemplates.keySet().iterator();
			while (keys.hasNext()) {
				Object obj = keys.next();
				if (obj instanceof Template)
					((Template) obj).setTemplate((IProject) getElement(),
							(String) editedTemplates.get(obj));
			}
		} else {
			Iterator keys = editedTemplates.keySet().iterator();
			while (keys.hasNext()) {
				Object obj = keys.next();
				if (obj instanceof Template)
					((Template) obj).setTemplate((String) editedTemplates
							.get(obj));
			}
		}
		// The edits are cleared after saving, so a second Apply does not write them again.
		editedTemplates.clear();
		return ok;
	}

	/**
	 * Overrides the cancel button processor
	 */
	public boolean performCancel() {
		editedTemplates.clear();
		return super.performCancel();
	}

	/**
	 * Overrides the apply button processor
	 */
	protected void performApply() {
		// Apply saves and then clears the pending edits, the same way OK does.
		performOk();
	}

	/**
	 * Overrides the Defaults button processor
	 */
	protected void performDefaults() {
		// This cast assumes the factory is always TemplateFactoryImpl, because getAllTemplates()
		// exists only there.
		Iterator keys = ((TemplateFactoryImpl) TemplateFactory.getFactory())
				.getAllTemplates().iterator();
		while (keys.hasNext()) {
			Object obj = keys.next();
			if (obj instanceof Template) {
				final Template temp = (Template) obj;
				// This compares against the global text even on a project page. Templates whose
				// global text already equals the default get no edit entry, so their
				// project-specific text stays as it is.
				if (!temp.getTemplate().equals(temp.getDefaultTemplate()))
					editedTemplates.put(temp, temp.getDefaultTemplate());
			}
		}
		updateDisplay(((IStructuredSelection) viewer.getSelection()).toArray());
	}

	/**
	 * Handles SWT object selection event for an SWT object
	 * 
	 * @param e
	 *            the SWT selection event for the widget
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	/**
	 * Handles SWT object selection event for an SWT object
	 * 
	 * @param e
	 *            the SWT selection event for the widget
	 */
	public void widgetSelected(SelectionEvent e) {
		if (importButton.equals(e.widget)) {
			FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
			dialog.setFilterExtensions(new String[] { "*.xml" }); //$NON-NLS-1$
			if (dialog.open() == null)
				return;
			// The file is rebuilt from the filter path and the file name that the dialog returned.
			File file = new File(dialog.getFilterPath(), dialog.getFileName());
			TemplateImporter imp = new TemplateImporter();
			try {
				imp.importFile(file);
				Iterator keys = imp.getKeys().iterator();
				while (keys.hasNext()) {
					final Template temp = (Template) keys.next();
					// Imported text is only staged as edits. It is written on OK or Apply.
					editedTemplates.put(temp, imp.getTemplateText(temp));
				}
				// clear() is skipped when the import fails part way. Any templates staged before
				// the failure stay in editedTemplates.
				imp.clear();
			} catch (Exception e1) {
				ErrorDialog
						.openError(
								getShell(),
								Messages.Preferences_Template_error_import_title,
								Messages.Preferences_Template_error_import_msg,
								new Status(IStatus.ERROR, "pluginid", //$NON-NLS-1$
										0, e1.getLocalizedMessage(), e1));
			}

			updateDisplay(((IStructuredSelection) viewer.getSelection())
					.toArray());
		} else if (exportButton.equals(e.widget)
				|| exportAllButton.equals(e.widget)) {
			FileDialog dialog = new FileDialog(getShell(), SWT.SAVE);
			dialog.setFileName("cobolTemplates.xml"); //$NON-NLS-1$
			dialog.setFilterExtensions(new String[] { "*.xml" }); //$NON-NLS-1$
			if (dialog.open() == null)
				return;
			File file = new File(dialog.getFilterPath(), dialog.getFileName());
			List selection = null;
			if (exportButton.equals(e.widget)) {
				// copy, since children of selected groups are appended below
				selection = new Vector(((IStructuredSelection) viewer
						.getSelection()).toList());
			} else {
				selection = new Vector();
				selection.add(Messages.Preferences_Template_comment);
				selection.add(Messages.Preferences_Template_code);
			}
			TemplateExporter exp = new TemplateExporter();
			// The loop checks size() on every pass because expanding a group appends its templates
			// to the list while it runs. Those templates are then exported later in the same loop.
			for (int i = 0; i < selection.size(); i++) {
				if (selection.get(i) instanceof Template) {
					exp.setTemplateText((Template) selection.get(i),
							getTemplateText((Template) selection.get(i)));
				} else if (selection.get(i) instanceof String) {
					Object[] children = (Object[]) this
							.getChildren(selection.get(i));
					for (int j = 0; j < children.length; j++) {
						// The contains check skips templates that were already selected, so each
						// one is exported once.
						if (!selection.contains(children[j]))
							selection.add(children[j]);
					}
				}
			}
			try {
				exp.exportToFile(file);
			} catch (Exception e1) {
				ErrorDialog
						.openError(
								getShell(),
								Messages.Preferences_Template_error_export_title,
								Messages.Preferences_Template_error_export_msg,
								new Status(IStatus.ERROR, "pluginid", //$NON-NLS-1$
										0, e1.getLocalizedMessage(), e1));
			}
		} else if (editButton.equals(e.widget)) {
			Template t = (Template) (((IStructuredSelection) viewer
					.getSelection()).getFirstElement());
			// The project argument is null on the preference page. The existing edited text is
			// passed in, or null if the template has no edit yet.
			TemplateEditorDialog dialog = new TemplateEditorDialog(getShell(),
					t, (IProject) getElement(), (String) editedTemplates.get(t),
					enableBiDiEditing.getSelection());
			if (dialog.open() == Window.OK) {
				// The key is read again from the current selection, which is the same single
				// Template because Edit is enabled only then.
				editedTemplates.put(((IStructuredSelection) viewer
						.getSelection()).getFirstElement(), dialog
						.getTemplateText());
				updateDisplay(((IStructuredSelection) viewer.getSelection())
						.toArray());
			}

		}
	}

}
