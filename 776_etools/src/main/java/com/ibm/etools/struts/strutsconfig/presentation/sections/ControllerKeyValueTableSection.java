/*
 * Edits the key/value property entries and the configuration class name of the Struts config's
 * controller element in a table section built by StrutsconfigKeyValueTableSection. getController
 * stores the current Controller in the inherited fElement field, so add, remove and refresh each
 * call it first, keeping the base class on the live element. Adding an entry when the config has
 * no controller first creates one through the editing domain's command stack.
 */
package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.emf.strutsconfig.Controller;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.ControllerTextViewerAdapter;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ControllerKeyValueTableSection extends StrutsconfigKeyValueTableSection implements Listener {

	public ControllerKeyValueTableSection(IStrutsconfigEditorData data) {
		super(data, ResourceHandler.controller_mapping_extensions_section_title, ResourceHandler.controller_mapping_extensions_section_description);
	}

	protected Composite createClient(Composite c) {
		Composite result = super.createClient(c, "com.ibm.etools.struts.scfe0612", "com.ibm.etools.struts.scfe0613"); //$NON-NLS-1$ //$NON-NLS-2$
		// Built after super.createClient returns; it binds the class-name text to the className
		// feature, with the StrutsConfig as owner.
		fClassNameAdapter = new ControllerTextViewerAdapter(fClassName, fData.getEditingDomain(), getStrutsconfigPackage().getSetPropertyContainer_ClassName(), fData
				.getStrutsArtifactEdit().getStrutsConfig(), fData.getEditValidator());
		return result;
	}

	protected Controller getController() {
		// Side effect: fElement is replaced, possibly with null, on every call.
		fElement = fData.getStrutsArtifactEdit().getStrutsConfig().getController();
		return ((Controller) fElement);
	}

	/**
	 * @return String
	 */
	@Override
	protected String getDefaultConfigClassName() {
		// Fully qualified name passed to the base section as the default config class.
		return "org.apache.struts.config.ControllerConfig"; //$NON-NLS-1$
	}

	@Override
	protected void handleAddButtonSelected() {
		if (getController() == null) {
			// The new Controller is set on the StrutsConfig by a SetCommand wrapped in a labelled
			// CompoundCommand, so it runs as one undoable step on the command stack.
			CompoundCommand cc = new CompoundCommand(ResourceHandler.controller_add_element);
			Controller tempElement = StrutsconfigFactory.eINSTANCE.createController();
			cc.append(SetCommand.create(fEditingDomain, fStrutsArtifactEdit.getStrutsConfig(), getStrutsconfigPackage().getStrutsConfig_Controller(), tempElement));
			fEditingDomain.getCommandStack().execute(cc);
			// Called again so fElement points at the newly created controller before the base
			// class adds the entry.
			getController();
		}
		updateThisTable();
		super.handleAddButtonSelected();
	}

	/**
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(Event)
	 */
	public void handleEvent(Event event) {
		System.out.println(event);
		updateThisTable();
	}

	@Override
	protected void handleRemoveButtonSelected() {
		// Reloads fElement so the base removal works on the current controller.
		getController();
		super.handleRemoveButtonSelected();
	}

	@Override
	public void refresh() {
		getController(); // fElement is now either null or an actual result

		// Skips the update if the table was never created or has already been disposed.
		if (fTableViewer != null && !fTableViewer.getTable().isDisposed()) {
			updateThisTable();
			updateClassName();
			// In read-only mode the buttons and class-name controls are not re-enabled.
			if (!fReadOnly) {
				refreshButtons();
				fClassNameLink.setEnabled(true);
				fBrowseButton.setEnabled(true);
				fClassName.setEnabled(true);
			}
		}
	}
}
