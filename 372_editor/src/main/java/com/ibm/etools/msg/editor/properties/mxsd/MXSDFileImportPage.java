/*
 * Shows one import directive of a schema file as a properties page and lets the user re-point it
 * or delete it. createContents builds a location field with a select button, plus disabled prefix
 * and namespace fields read from the import and its owning schema. The button opens the
 * include/import wizard on the same import object; on OK the page reads the new location back,
 * warns that a save is needed, flags the editor for reload and reports the change. The delete
 * action and the location check act on the same import and its schema.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.IGlobalDeleteActionProvider;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.wizards.IncludeImportSelectionWizard;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;

public class MXSDFileImportPage extends MXSDEditorAbstractPropertiesPage
		implements SelectionListener, IGlobalDeleteActionProvider {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US "
			+ "Government Users Restricted Rights - Use,duplication or disclosure " 
			+ "restricted by GSA ADP Schedule Contract with Acme Corp."; 

	/**
	 * The import this page shows; every widget value, the validation and the delete all read it or
	 * its owning schema.
	 */
	protected XSDImport fXSDImport;
	protected TextFieldEditor fSchemaLocation;
	protected TextFieldEditor fNamespace;
	protected TextFieldEditor fPrefix;
	protected Button fSelectButton;
	protected Action fDeleteXSDImportAction;

	/**
	 * Constructor for MXSDFileImportPage.
	 * 
	 * @param element
	 * @param xsdImport
	 * @param title
	 */
	public MXSDFileImportPage(MXSDElementImpl element, XSDImport xsdImport, String title) {
		super(element, title);
		fXSDImport = xsdImport;
		// Built once here and handed out by createDeleteActionDelegate, so the global Delete runs
		// handleDeleteImport for this import.
		fDeleteXSDImportAction = new Action(MSGEditorPlugin.getMSGString("Messages.Action.Delete")) { //$NON-NLS-1$
			public void run() {
				handleDeleteImport();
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
		String desc = MSGEditorPlugin.getMSGString("Messages.Prop.XSDImport.Desc"); //$NON-NLS-1$
		getWidgetFactory().createWrapLabel(description, desc); 

		Composite includeComposite = getWidgetFactory().createComposite(parent, 0, 3);
		createLabel(includeComposite, "Messages.Prop.XSDIncludeImport.SchemaLocation.Label"); //$NON-NLS-1$

		// Read-only, so the location can only change through the select button and its wizard.
		fSchemaLocation = createTextEditor(includeComposite, fXSDImport.getSchemaLocation());
		fSchemaLocation.setReadOnly(true);

		String text = MSGEditorPlugin.getMSGString("Messages.Prop.XSDIncludeImport.SelectButton.Label"); //$NON-NLS-1$
		fSelectButton = getWidgetFactory().createPushButton(includeComposite, text);
		// The page is its own listener; widgetSelected checks the event source before acting.
		fSelectButton.addSelectionListener(this);
		fXSDImport.getResolvedSchema();

		// prefix
		createLabel(includeComposite, "Messages.Prop.XSDSchema.Prefix"); //$NON-NLS-1$
		// The prefix is looked up in the import's owning schema for the import's namespace; both
		// this field and the namespace field are disabled and only display values.
		String prefix = XSDHelper.getSchemaHelper().getNamespacePrefix(fXSDImport.getSchema(), fXSDImport.getNamespace());
		fPrefix = createTextEditor(includeComposite, prefix);
		fPrefix.setEnabled(false);
		// The grid has three columns, so a filler takes the third cell and the namespace label
		// starts the next row.
		getWidgetFactory().createGridFiller(includeComposite);

		// namespace
		createLabel(includeComposite, "Messages.Prop.XSDSchema.Namespace"); //$NON-NLS-1$
		fNamespace = createTextEditor(includeComposite, fXSDImport.getNamespace());
		fNamespace.setEnabled(false);
		getWidgetFactory().createGridFiller(includeComposite);

	}

	public XSDImport getImport() {
		return fXSDImport;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.
	 * SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// The wizard gets the owning schema and this same import, and on OK the new location is
		// read back from the import, not from the wizard. On cancel nothing changes.
		if (e.getSource() == fSelectButton) {
			IncludeImportSelectionWizard wizard = new IncludeImportSelectionWizard(fXSDImport.getSchema(), fXSDImport);
			int returnCode = WorkbenchUtil.openWizard(wizard);
			if (returnCode == Window.OK) {
				// Warn the user that the file needs to be saved.
				String title = getDomainModel().getModelFile().getName();
				String desc = MSGEditorPlugin.getMSGString("Messages.Editor.SaveRequired.Desc"); //$NON-NLS-1$
				WorkbenchUtil.displayWarningWithClose(title, desc);

				// Force the editor to reload its content.
				getDomainModel().getEditor().setReloadEditor(true);

				String newLocation = fXSDImport.getSchemaLocation();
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.editor.actions.IGlobalDeleteActionProvider#createDeleteActionDelegate ()
	 */
	public Object createDeleteActionDelegate() {
		return fDeleteXSDImportAction;
	}

	protected void handleDeleteImport() {

		String title = MSGEditorPlugin.getMSGString("Messages.Prop.XSDImport.Delete.Title"); //$NON-NLS-1$
		String desc = MSGEditorPlugin.getMSGString("Messages.Editor.SaveRequiredQuestion.Desc"); //$NON-NLS-1$

		// Only a yes answer deletes. The import is removed from the schema contents directly, not
		// through a command. The xmlns declaration for its namespace's prefix is then removed from
		// the schema's DOM element, and the editor is flagged for reload before the model update.
		if (WorkbenchUtil.displayQuestion(title, desc)) {
			XSDSchema schema = getImport().getSchema();
			schema.getContents().remove(getImport());
			String prefix = XSDHelper.getSchemaHelper().getNamespacePrefix(schema, getImport().getNamespace());
			schema.getElement().removeAttributeNS("http://www.w3.org/2000/xmlns/", prefix); //$NON-NLS-1$

			// Force the editor to reload its content.
			getDomainModel().getEditor().setReloadEditor(true);
			getDomainModel().modelUpdateWithoutCommand();
		}
	}

	public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean validatePage) {

		// Only the location editor is checked here.
		if (fieldEditor == fSchemaLocation) {
			return validateSchemaLocation();
		}
		return true; // didn't know about that widget, so assume its valid.
	}

	private boolean validateSchemaLocation() {
		String error = XMLUtilityValidation.getInstance().isValidSchemaDirective(fXSDImport.getSchema(),
				fSchemaLocation.getText());
		// A non-null result is the error text. It is shown on the page and validation fails; null
		// means the location passed.
		if (error != null) {
			setErrorMessage(error);
			return false;
		}
		return true;
	}

}
