/*
 * Shows one include directive of a schema file as a properties page, with a read-only location
 * field and a select button. The button opens the include/import wizard on the same include; on OK
 * the page reads the new location back, warns that a save is needed, flags the editor for reload
 * and reports the change. Delete is offered through a global delete action that removes the
 * include with a command on the domain model's command stack. The location check asks the
 * validation utility about the current text against the include's schema.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.IGlobalDeleteActionProvider;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.wizards.IncludeImportSelectionWizard;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;

public class MXSDFileIncludePage extends MXSDEditorAbstractPropertiesPage implements 
										  SelectionListener, 
										  IGlobalDeleteActionProvider {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US "
			+ "Government Users Restricted Rights - Use,duplication or disclosure " 
			+ "restricted by GSA ADP Schedule Contract with Acme Corp."; 

	protected XSDInclude fXSDInclude;
	protected TextFieldEditor fSchemaLocation;
	protected TextFieldEditor fNamespace;
	protected TextFieldEditor fPrefix;
	protected Button fSelectButton;
	protected Action fDeleteXSDIncludeAction;

	/**
	 * Constructor for MXSDFileIncludePage.
	 * 
	 * @param element
	 * @param xsdInclude
	 * @param title
	 */
	public MXSDFileIncludePage(MXSDElementImpl element, XSDInclude xsdInclude, String title) {
		super(element, title);
		fXSDInclude = xsdInclude;
		// Built once here and returned by createDeleteActionDelegate, so the global Delete runs
		// handleDeleteInclude for this include.
		fDeleteXSDIncludeAction = new Action(MSGEditorPlugin.getMSGString("Messages.Action.Delete")) { //$NON-NLS-1$
			public void run() {
				handleDeleteInclude();
			}
		};
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.editor.properties.mxsd.MXSDEditorAbstractPropertiesPage
	 * #createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected void createContents(Composite parent) {
		Composite description = getWidgetFactory().createCompositeFillHorizontal(parent, 0, 1);
		String desc = MSGEditorPlugin.getMSGString("Messages.Prop.XSDInclude.Desc"); //$NON-NLS-1$
		getWidgetFactory().createWrapLabel(description, desc); 

		Composite includeComposite = getWidgetFactory().createCompositeFillHorizontal(parent, 0, 3);
		createLabel(includeComposite, "Messages.Prop.XSDIncludeImport.SchemaLocation.Label"); //$NON-NLS-1$

		// Read-only, so only the wizard behind the select button changes the location.
		fSchemaLocation = createTextEditor(includeComposite, fXSDInclude.getSchemaLocation());
		fSchemaLocation.setReadOnly(true);

		String text = MSGEditorPlugin.getMSGString("Messages.Prop.XSDIncludeImport.SelectButton.Label"); //$NON-NLS-1$
		fSelectButton = getWidgetFactory().createPushButton(includeComposite, text);
		// The page is its own listener; widgetSelected filters on the event source.
		fSelectButton.addSelectionListener(this);
	}

	public XSDInclude getInclude() {
		return fXSDInclude;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.editor.actions.IGlobalDeleteActionProvider#createDeleteActionDelegate ()
	 */
	public Object createDeleteActionDelegate() {
		return fDeleteXSDIncludeAction;
	}

	protected void handleDeleteInclude() {
		String title = MSGEditorPlugin.getMSGString("Messages.Prop.XSDInclude.Delete.Title"); //$NON-NLS-1$
		String desc = MSGEditorPlugin.getMSGString("Messages.Editor.SaveRequiredQuestion.Desc"); //$NON-NLS-1$

		// Only a yes answer deletes. Removal is a RemoveCommand executed on the domain model's
		// command stack rather than a direct edit of the contents list, so it is recorded on that
		// stack.
		if (WorkbenchUtil.displayQuestion(title, desc)) {
			XSDSchema schema = getInclude().getSchema();
			RemoveCommand removeCommand = getDomainModel().getCommandFactory().createRemoveCmd(schema.getContents(), getInclude());
			getDomainModel().getCommandStack().execute(removeCommand);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.
	 * SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// The wizard edits this same include, so on OK the location is read back from fXSDInclude
		// before the text field is updated. On cancel nothing changes.
		if (e.getSource() == fSelectButton) {
			IncludeImportSelectionWizard wizard = new IncludeImportSelectionWizard(fXSDInclude.getSchema(), fXSDInclude);
			int returnCode = WorkbenchUtil.openWizard(wizard);
			if (returnCode == Window.OK) {
				// Warn the user that the file needs to be saved.
				String title = getDomainModel().getModelFile().getName();
				String desc = MSGEditorPlugin.getMSGString("Messages.Editor.SaveRequired.Desc"); //$NON-NLS-1$
				WorkbenchUtil.displayWarningWithClose(title, desc);

				// Force the editor to reload its content.
				getDomainModel().getEditor().setReloadEditor(true);

				String newLocation = fXSDInclude.getSchemaLocation();
				fSchemaLocation.setText(newLocation);
				getDomainModel().modelUpdateWithoutCommand();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.
	 * swt.events. SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {

	}

	public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean validatePage) {

		// Only the location editor is checked here.
		if (fieldEditor == fSchemaLocation) {
			return validateSchemaLocation();
		}
		return true; // didn't know about that widget, so assume its valid.
	}

	private boolean validateSchemaLocation() {
		String error = XMLUtilityValidation.getInstance().isValidSchemaDirective(fXSDInclude.getSchema(),
				fSchemaLocation.getText());
		// A non-null string is the error text. It is shown on the page and validation fails; null
		// means the location passed.
		if (error != null) {
			setErrorMessage(error);
			return false;
		}
		return true;
	}
}
