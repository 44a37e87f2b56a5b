package com.ibm.etools.struts.strutsconfig.presentation;

import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.strutsconfig.presentation.sections.MOFAdapterFactoryContentProvider;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.webtools.flatui.FlatPageSection;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.internal.common.StructuredTextEditingDomain;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Base of the Struts config editor's sections: a titled area whose client the subclass builds in
 * {@link #createClient(Composite)}, working on the editor data it is made with.
 */
public abstract class StrutsconfigSection extends FlatPageSection implements IStrutsconfigSection {

	protected IStrutsconfigEditorData fData;
	protected StructuredTextEditingDomain fEditingDomain;
	protected MOFAdapterFactoryContentProvider fMOFAFContentProvider;
	/** The project of the edited config file; which fields a section shows depends on its Struts version. */
	protected IProject fStrutsProject;
	/** The root of the edited config file, once the page has given the section its input. */
	protected StrutsConfig fStrutsConfig;
	/** The artifact edit of the edited config file, as the page gave it. */
	protected StrutsArtifactEdit fStrutsArtifactEdit;
	/** A read-only section keeps its buttons as they are. */
	protected boolean fReadOnly;

	private final ListenerList fSelectionListeners = new ListenerList();

	private Color fTitleColor;

	public StrutsconfigSection(IStrutsconfigEditorData data) {
		initialize(data);
	}

	public void initialize(IStrutsconfigEditorData data) {
		fData = data;
		fWf = data.getWidgetFactory();
		fEditingDomain = data.getEditingDomain();
		fStrutsProject = data.getComponent().getProject();
	}

	/** Gives the section the config file it edits. */
	public void setInput(StrutsArtifactEdit strutsArtifactEdit) {
		Object oldInput = fStrutsConfig;
		fStrutsArtifactEdit = strutsArtifactEdit;
		fStrutsConfig = strutsArtifactEdit == null ? null : strutsArtifactEdit.getStrutsConfig();
		inputChanged(fStrutsConfig, oldInput);
	}

	/** Takes the editor data again and shows the config file it holds now. */
	public void refreshEditModel(IStrutsconfigEditorData data) {
		fData = data;
		setInput(data.getStrutsArtifactEdit());
	}

	/** The element this section shows: the config file's root. */
	public Object getInput() {
		return fStrutsConfig;
	}

	protected void inputChanged(Object input, Object oldInput) {
		refresh();
	}

	/** Builds the section (header, description, client) under parent and returns its control. */
	public Control createControl(Composite parent) {
		Control control = super.createControl(parent);
		fTitleColor = ((Section) control).getTitleBarForeground();
		return control;
	}

	/** Shows the section's title greyed while disabled, in its own colour while enabled. */
	protected void setHeaderEnabled(boolean enabled) {
		Section section = (Section) getControl();
		if (section != null && !section.isDisposed())
			section.setTitleBarForeground(enabled ? fTitleColor : section.getDisplay().getSystemColor(SWT.COLOR_GRAY));
	}

	/** A section without a selection of its own shows none. */
	public ISelection getSelection() {
		return StructuredSelection.EMPTY;
	}

	/** A section without a selection of its own has nothing to select. */
	public void setSelection(ISelection selection, boolean reveal) {
	}

	/** A label and, beside it, a single-line text field. */
	protected Text createText(Composite parent, String label) {
		fWf.createLabel(parent, label);
		return fWf.createText(parent, "", SWT.SINGLE); //$NON-NLS-1$
	}

	/** Lets the control's focus reach {@link #handleFocusGained(FocusEvent)}. */
	protected void hookControl(Control control) {
		control.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				handleFocusGained(e);
			}
		});
	}

	protected void handleFocusGained(FocusEvent e) {
	}

	/** Lets the button's presses reach {@link #handleButtonSelected(SelectionEvent)}. */
	protected void addSelectionListener(Button button) {
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleButtonSelected(e);
			}
		});
	}

	protected void handleButtonSelected(SelectionEvent e) {
	}

	/** The listener a page registers on its table, so this section follows the table's selection. */
	public ISelectionChangedListener createTblSelChngLstnr() {
		return new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				handleTableSelectionChanged(event);
			}
		};
	}

	protected void handleTableSelectionChanged(SelectionChangedEvent e) {
	}

	/** Adds a listener that hears of this section's own selection changes. */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		fSelectionListeners.add(listener);
	}

	protected void fireSelectionChanged(SelectionChangedEvent event) {
		Object[] listeners = fSelectionListeners.getListeners();
		for (int i = 0; i < listeners.length; i++)
			((ISelectionChangedListener) listeners[i]).selectionChanged(event);
	}

	/** The first selected element of the event, or null. */
	protected Object getSelectedObject(SelectionChangedEvent e) {
		ISelection selection = e.getSelection();
		if (selection instanceof IStructuredSelection)
			return ((IStructuredSelection) selection).getFirstElement();
		return null;
	}

	protected void setEnabled(boolean enabled) {
		Composite client = getClient();
		if (client != null && !client.isDisposed())
			client.setEnabled(enabled);
	}

	/** Whether the config file may be changed now (checked out, not read-only). */
	protected IStatus validateState() {
		return fData.getEditValidator().validateState();
	}

	protected AdapterFactory getAdapterFactory() {
		return fData.getEditingDomain().getAdapterFactory();
	}

	/** Has this section refreshed when the content provider sees its watched features change. */
	protected void setProviders(AdapterFactory adapterFactory) {
		if (fMOFAFContentProvider != null)
			fMOFAFContentProvider.addSection(this);
	}

	protected StrutsconfigPackage getStrutsconfigPackage() {
		return StrutsconfigPackage.eINSTANCE;
	}
}
