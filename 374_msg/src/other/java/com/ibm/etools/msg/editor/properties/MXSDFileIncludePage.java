/*
 * Shows one schema include on a properties page and lets the user repoint or delete it.
 * createContents builds a read-only location field with a select button. The button runs a
 * selection wizard on this same include; on OK the page warns that a save is required, flags the
 * editor for reload, shows the new location and signals a model update. The delete action, handed
 * out by createDeleteMenuItems, removes the include from its schema after the user confirms.
 * Validation applies only to the location field.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.editor.wizards.IncludeImportSelectionWizard;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import org.eclipse.xsd.XSDInclude;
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

public class MXSDFileIncludePage extends MXSDEditorAbstractPropertiesPage implements SelectionListener {
	public final static String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * The include this page shows; the wizard, the delete action and validation all read it or its
	 * owning schema.
	 */
	protected XSDInclude fXSDInclude;
	private TextFieldEditor fSchemaLocation;
	private TextFieldEditor fNamespace;
	private TextFieldEditor fPrefix;
	private Button fSelectButton;
	private Action fDeleteXSDIncludeAction;

	/**
	 * @param root
	 * @param xsdInclude
	 * @param title
	 */
	public MXSDFileIncludePage(MXSDElementImpl root, XSDInclude xsdInclude, String title) {
		super(root, title);

		fXSDInclude = xsdInclude;

		// Built once, so every call to createDeleteMenuItems adds this same action.
		fDeleteXSDIncludeAction = new Action(MSGEditorPlugin.getMSGString("Messages.Action.Delete")) { //$NON-NLS-1$
			public void run() {
				handleDeleteInclude();
			}
		};
	}

	protected void createContents(Composite parent) {
		Composite comp = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 1);

		String include_desc = MSGEditorPlugin.getMSGString("Messages.Prop.XSDInclude.Desc"); //$NON-NLS-1$
		getWidgetFactory().createWrapLabel(comp, include_desc);

		// Three columns: label, location field, select button; this single row fills the grid
		// exactly.
		comp = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 3);

		createLabel(comp, "Messages.Prop.XSDIncludeImport.SchemaLocation.Label"); //$NON-NLS-1$

		fSchemaLocation = createTextEditor(comp, ((XSDSchemaDirective) fXSDInclude).getSchemaLocation());
		
		// Read-only, so the location changes only through the wizard below.
		fSchemaLocation.setReadOnly(true);

		String selectLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XSDIncludeImport.SelectButton.Label"); //$NON-NLS-1$
		fSelectButton = getWidgetFactory().createPushButton(comp, selectLabel);
		fSelectButton.addSelectionListener(this);
	}

	/**
	 * @return Returns the include.
	 */
	public XSDInclude getInclude() {
		return fXSDInclude;
	}

	public void createDeleteMenuItems(IMenuManager mgr) {
		mgr.add(fDeleteXSDIncludeAction);
	}

	/**
	 * Asks for confirmation, then removes the include from its schema.
	 */
	protected void handleDeleteInclude() {
		String title = MSGEditorPlugin.getMSGString("Messages.Prop.XSDInclude.Delete.Title"); //$NON-NLS-1$
		String question = MSGEditorPlugin.getMSGString("Messages.Editor.SaveRequiredQuestion.Desc"); //$NON-NLS-1$

		if (WorkbenchUtil.displayQuestion(title, question)) {
			// Only the directive is removed from the schema contents; unlike the import page, no
			// namespace declaration is touched.
			getInclude().getSchema().getContents().remove(getInclude());
			
			getDomainModel().getEditor().setReloadEditor(true);
			getDomainModel().modelUpdateWithoutCommand();
		}
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// The source check keeps anything but the select button from opening the wizard.
		if (e.getSource() == fSelectButton) {
			IncludeImportSelectionWizard wizard = new IncludeImportSelectionWizard(fXSDInclude.getSchema(), fXSDInclude);

			// The wizard edits the existing include, so its location is read back afterwards;
			// cancel leaves everything as it was.
			if (WorkbenchUtil.openWizard(wizard) == Window.OK) {
				WorkbenchUtil.displayWarningWithClose(getDomainModel().getModelFile().getName(),
						MSGEditorPlugin.getMSGString("Messages.Editor.SaveRequired.Desc")); //$NON-NLS-1$
				getDomainModel().getEditor().setReloadEditor(true);

				String schemaLocation = ((XSDSchemaDirective) fXSDInclude).getSchemaLocation();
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

	public boolean validateFieldEditor(BaseFieldEditor cedit, boolean isOK) {
		// Only the location field is checked; all other editors pass, and isOK is ignored.
		if (cedit == fSchemaLocation) {
			return validateSchemaLocation();
		}

		return true;
	}

	private boolean validateSchemaLocation() {
		XMLUtilityValidation xmlValidator = XMLUtilityValidation.getInstance();
		XSDSchema schema = this.fXSDInclude.getSchema();
		String schemaLocationText = fSchemaLocation.getText();
		
		// A null result means the location is acceptable; any message is shown as the page error
		// and makes the check fail.
		String errMsg =
		  xmlValidator.isValidSchemaDirective(schema, schemaLocationText);
		
		if (errMsg != null) {
			setErrorMessage(errMsg);
			return false;
		} 
		return true;
	}

}
