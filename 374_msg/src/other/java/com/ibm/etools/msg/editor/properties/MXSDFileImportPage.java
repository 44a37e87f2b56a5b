/*
 * Shows one schema import on a properties page and lets the user repoint or delete it.
 * createContents builds a read-only location field with a select button, plus disabled prefix and
 * namespace fields taken from the import and its enclosing schema. The select button runs a
 * selection wizard on this same import; on OK the page warns that a save is required, marks the
 * editor for reload, shows the new location and signals a model update. The delete action, handed
 * out by createDeleteMenuItems, removes the import and its xmlns prefix declaration after
 * confirmation. validateFieldEditor checks only the location field.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.editor.wizards.IncludeImportSelectionWizard;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Element;

public class MXSDFileImportPage extends MXSDEditorAbstractPropertiesPage implements SelectionListener {
	public final static String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * The import this page shows; the widgets, the wizard, the delete action and validation all
	 * read it or its owning schema.
	 */
	protected XSDImport fXSDImport;
	private TextFieldEditor fSchemaLocation;
	private TextFieldEditor fNamespace;
	private TextFieldEditor fPrefix;
	private Button fSelectButton;
	private Action fDeleteXSDImportAction;

	/**
	 * @param root
	 * @param xsdImport
	 * @param title
	 */
	public MXSDFileImportPage(MXSDElementImpl root, XSDImport xsdImport, String title) {
		super(root, title);
		fXSDImport = xsdImport;

		// Built once in the constructor, so createDeleteMenuItems adds this same instance to
		// whatever menu it is given.
		fDeleteXSDImportAction = new Action(MSGEditorPlugin.getMSGString("Messages.Action.Delete")) { //$NON-NLS-1$
			public void run() {
				handleDeleteImport();
			}
		};
	}

	protected void createContents(Composite parent) {
		// A one-column composite holds the wrapping description; a second composite then holds the
		// field rows.
		Composite comp = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 1);

		String import_desc = MSGEditorPlugin.getMSGString("Messages.Prop.XSDImport.Desc"); //$NON-NLS-1$
		getWidgetFactory().createWrapLabel(comp, import_desc);

		// Three columns per row: label, text field, then the select button on the location row and
		// a grid filler on the prefix and namespace rows, so each row fills exactly three cells.
		comp = getWidgetFactory().createComposite(parent, SWT.NONE, 3);

		createLabel(comp, "Messages.Prop.XSDIncludeImport.SchemaLocation.Label"); //$NON-NLS-1$

		// The cast to XSDSchemaDirective reads the location. The field is read-only, so the
		// location changes only through the wizard.
		fSchemaLocation = createTextEditor(comp, ((XSDSchemaDirective) fXSDImport).getSchemaLocation());
		fSchemaLocation.setReadOnly(true);

		String selectLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XSDIncludeImport.SelectButton.Label"); //$NON-NLS-1$
		fSelectButton = getWidgetFactory().createPushButton(comp, selectLabel);
		fSelectButton.addSelectionListener(this);

		((XSDSchemaDirective) fXSDImport).getResolvedSchema();

		createLabel(comp, "Messages.Prop.XSDSchema.Prefix"); //$NON-NLS-1$

		XSDHelper xsdHelper = XSDHelper.getSchemaHelper();
		// Looks up the prefix the enclosing schema binds to the imported namespace; the field is
		// disabled and shown for reference only.
		String prefix = xsdHelper.getNamespacePrefix(fXSDImport.getSchema(), fXSDImport.getNamespace());
		fPrefix = createTextEditor(comp, prefix);
		fPrefix.setEnabled(false);

		// just a spacer
		getWidgetFactory().createGridFiller(comp);

		createLabel(comp, "Messages.Prop.XSDSchema.Namespace"); //$NON-NLS-1$

		fNamespace = createTextEditor(comp, fXSDImport.getNamespace());
		fNamespace.setEnabled(false);
		// just a spacer
		getWidgetFactory().createGridFiller(comp);

	}

	/**
	 * @return Returns the import.
	 */
	public XSDImport getImport() {
		return fXSDImport;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// Only the select button is registered with this listener, and the source check keeps any
		// other sender from opening the wizard.
		if (e.getSource() == fSelectButton) {
			IncludeImportSelectionWizard wizard = new IncludeImportSelectionWizard(fXSDImport.getSchema(), fXSDImport);

			// The wizard works on the existing import, so after OK the new location is read back
			// from the import itself; on cancel nothing is touched.
			if (WorkbenchUtil.openWizard(wizard) == Window.OK) {
				WorkbenchUtil.displayWarningWithClose(getDomainModel().getModelFile().getName(),
						MSGEditorPlugin.getMSGString("Messages.Editor.SaveRequired.Desc")); //$NON-NLS-1$
				// The user has just been told a save is needed; the editor is flagged for reload
				// before the model update is signalled.
				getDomainModel().getEditor().setReloadEditor(true);

				String schemaLocation = ((XSDSchemaDirective) fXSDImport).getSchemaLocation();
				fSchemaLocation.setText(schemaLocation);

				getDomainModel().modelUpdateWithoutCommand();
			}

		}

	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// just a stub
	}

	public void createDeleteMenuItems(IMenuManager mgr) {
		mgr.add(fDeleteXSDImportAction);
	}

	/**
	 * Asks for confirmation, then removes the import and its namespace prefix from the schema.
	 */
	protected void handleDeleteImport() {
		String title = MSGEditorPlugin.getMSGString("Messages.Prop.XSDImport.Delete.Title"); //$NON-NLS-1$
		String question = MSGEditorPlugin.getMSGString("Messages.Editor.SaveRequiredQuestion.Desc"); //$NON-NLS-1$

		if (WorkbenchUtil.displayQuestion(title, question)) {
			XSDSchema schema = getImport().getSchema();

			// Detaches the import from the schema contents; the page still holds its reference, so
			// the namespace stays readable below.
			schema.getContents().remove(getImport());

			// remove the prefix used if the element is removed.
			XSDHelper xsdHelper = XSDHelper.getSchemaHelper();
			String prefix = xsdHelper.getNamespacePrefix(schema, getImport().getNamespace());

			// The prefix is removed as an xmlns attribute on the schema's root DOM element, which
			// drops that namespace declaration along with the import.
			Element docElement = ((XSDConcreteComponent) schema).getElement();
			docElement.removeAttributeNS("http://www.w3.org/2000/xmlns/", prefix); //$NON-NLS-1$

			getDomainModel().getEditor().setReloadEditor(true);
			getDomainModel().modelUpdateWithoutCommand();
		}
	}

	public boolean validateFieldEditor(BaseFieldEditor cedit, boolean isOK) {
		// Only the location field has a rule; every other field editor passes, and isOK is not
		// consulted.
		if (cedit == fSchemaLocation)
			return validateSchemaLocation();

		return true;
	}

	private boolean validateSchemaLocation() {
		XMLUtilityValidation xmlValidator = XMLUtilityValidation.getInstance();
		XSDSchema schema = this.fXSDImport.getSchema();
		String schemaLocationText = fSchemaLocation.getText();
		
		// isValidSchemaDirective returns null for an acceptable location; otherwise the returned
		// message is shown and false is returned.
		String errMsg =
		  xmlValidator.isValidSchemaDirective(schema, schemaLocationText);
		
		if (errMsg != null) {
			setErrorMessage(errMsg);
			return false;
		} 
		return true;
	}

}
