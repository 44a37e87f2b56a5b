/*
 * A composite that builds its header while being constructed: a title label, a separator when the
 * initializer asks for one, then a wrapping description, all made by its own FormToolkit. It then
 * holds the editor state handed to setup and the providers and input subclasses use;
 * setupTextListeners and setInputFromModel are empty hooks that setup calls in that order. dispose
 * releases the toolkit along with the composite.
 */
package com.ibm.etools.common.ui.presentation;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

import com.ibm.etools.j2ee.workbench.J2EEEditModel;

/**
 * A section of a deployment descriptor editor page: a title, a description and its controls,
 * built by {@link #createPartControl(Composite)}; {@link #setup} gives it the editor's adapter
 * factory, edit model and editing domain and shows the model.
 */
public abstract class CommonFormSection extends Composite {

	protected FormToolkit wf;
	protected Color white;
	protected String title;
	protected String description;
	protected SectionEditableControlInitializer controlInitializer;
	protected AdapterFactory adapterFactory;
	protected J2EEEditModel editModel;
	protected EditingDomain editingDomain;
	protected IContentProvider contentProvider;
	protected ILabelProvider labelProvider;
	protected Object input;

	public CommonFormSection(Composite parent, int style, SectionEditableControlInitializer initializer) {
		this(parent, style, "", "", initializer); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public CommonFormSection(Composite parent, int style, String title, String description, SectionEditableControlInitializer initializer) {
		super(parent, style);
		this.title = title;
		this.description = description;
		// A null initializer is replaced by a default one, so controlInitializer is never null in
		// createPartControl.
		this.controlInitializer = initializer == null ? new SectionEditableControlInitializer() : initializer;
		// The toolkit has to exist before createPartControl runs, since every control is made with
		// it.
		wf = new FormToolkit(parent.getDisplay());
		white = parent.getDisplay().getSystemColor(SWT.COLOR_WHITE);
		setLayout(commonGridLayout());
		setLayoutData(new GridData(GridData.FILL_BOTH));
		// Called from the constructor, so an override runs before the subclass's own field
		// initializers and sees only this class's fields set.
		createPartControl(this);
	}

	/** The factory the section's controls are made with. */
	public FormToolkit getWf() {
		return wf;
	}

	protected GridLayout commonGridLayout() {
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		return layout;
	}

	public void createPartControl(Composite parent) {
		// A null title or description becomes an empty label.
		Label titleLabel = wf.createLabel(parent, title == null ? "" : title); //$NON-NLS-1$
		titleLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (controlInitializer.hasSeparator())
			wf.createSeparator(parent, SWT.HORIZONTAL).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Label descriptionLabel = wf.createLabel(parent, description == null ? "" : description, SWT.WRAP); //$NON-NLS-1$
		descriptionLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	/** Gives the section the editor's state and shows the model of the edit model. */
	public void setup(AdapterFactory adapterFactory, J2EEEditModel editModel, EditingDomain editingDomain) {
		// Null arguments get fresh state: a composed factory over the global registry and, built
		// from that factory, an editing domain with a basic command stack, which is why the
		// factory is assigned first.
		this.adapterFactory = adapterFactory != null ? adapterFactory
				: new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
		this.editModel = editModel;
		this.editingDomain = editingDomain != null ? editingDomain
				: new AdapterFactoryEditingDomain(this.adapterFactory, new BasicCommandStack());
		// Listeners are hooked before the model is shown; with a null edit model nothing is shown.
		setupTextListeners();
		if (editModel != null)
			setInputFromModel(editModel);
	}

	protected void setupTextListeners() {
	}

	protected void setInputFromModel(J2EEEditModel aModel) {
	}

	public J2EEEditModel getEditModel() {
		return editModel;
	}

	public EditingDomain getEditingDomain() {
		return editingDomain;
	}

	public AdapterFactory getAdapterFactory() {
		return adapterFactory;
	}

	public void setContentProvider(IContentProvider contentProvider) {
		this.contentProvider = contentProvider;
	}

	public void setLabelProvider(ILabelProvider labelProvider) {
		this.labelProvider = labelProvider;
	}

	public Object getInput() {
		return input;
	}

	public void setInput(Object input) {
		this.input = input;
	}

	public void setSelection(ISelection selection) {
	}

	public void dispose() {
		// The toolkit belongs to this section and is disposed with it.
		wf.dispose();
		super.dispose();
	}
}
