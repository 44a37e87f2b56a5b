/*
 * Builds the properties page for an XSD redefine directive: a red wrapped description above a
 * read-only text field that holds the redefine's schema location. The page hands its delete action
 * to the global delete handling. When that action runs it asks the user a question, and on a yes
 * it removes the redefine from its schema's contents, sets the editor to reload, then calls
 * modelUpdateWithoutCommand on the domain model. The location field is validated by asking the
 * schema directive validator about its current text.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.IGlobalDeleteActionProvider;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDSchema;

public class MXSDFileRedefinePage extends MXSDEditorAbstractPropertiesPage implements IGlobalDeleteActionProvider {

	/**
	 * Set only by the three-argument constructor; a page made with the one-argument constructor
	 * leaves this and the delete action null.
	 */
	protected XSDRedefine fXSDRedefine;

	protected TextFieldEditor fSchemaLocation;
	protected TextFieldEditor fNamespace;
	protected TextFieldEditor fPrefix;
	protected Button fSelectButton;

	protected Action fDeleteXSDRedefineAction;

	public MXSDFileRedefinePage(MXSDElementImpl element) {
		super(element);

	}

	public MXSDFileRedefinePage(MXSDElementImpl element, XSDRedefine xsdRedefine, String title) {
		super(element, title);
		fXSDRedefine = xsdRedefine;
		// The label comes from the plugin's message resources, and run only delegates, so the
		// confirmation and removal steps live in handleDeleteRedefine.
		fDeleteXSDRedefineAction = new Action(MSGEditorPlugin.getMSGString("Messages.Action.Delete")) {

			public void run() {
				handleDeleteRedefine();
			}
		};

	}

	protected void createContents(Composite parent) {
		Composite description = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 1);
		String desc = MSGEditorPlugin.getMSGString("Messages.Prop.XSDRedefine.Desc");
		// The description is drawn in red (255, 0, 0) in a one-column composite, above the
		// three-column location row.
		getWidgetFactory().createWrapLabel(description, desc, new Color(null, 255, 0, 0));

		Composite redefineComposite = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 3);
		createLabel(redefineComposite, "Messages.Prop.XSDRedefine.SchemaLocation.Label");
		fSchemaLocation = createTextEditor(redefineComposite, fXSDRedefine.getSchemaLocation());
		// Read-only here, yet validateFieldEditor still checks this field whenever it is
		// validated.
		fSchemaLocation.setReadOnly(true);

	}

	public XSDRedefine getRedefine() {
		return fXSDRedefine;
	}

	/**
	 * Returns the same Action instance on every call.
	 */
	public Object createDeleteActionDelegate() {
		return fDeleteXSDRedefineAction;
	}

	protected void handleDeleteRedefine() {
		String title = MSGEditorPlugin.getMSGString("Messages.Prop.XSDRedefine.Delete.Title");
		String desc = MSGEditorPlugin.getMSGString("Messages.Editor.SaveRequiredQuestion.Desc");
		// Nothing is changed unless the user answers yes.
		if (WorkbenchUtil.displayQuestion(title, desc)) {
			// The schema is fetched before the removal because getSchema on a redefine that is no
			// longer contained may not lead back to it.
			XSDSchema schema = getRedefine().getSchema();
			// No command is built for this removal; the edit goes straight into the schema's
			// content list.
			schema.getContents().remove(getRedefine());
			getDomainModel().getEditor().setReloadEditor(true);
			getDomainModel().modelUpdateWithoutCommand();
		}

	}

	/**
	 * Only the schema location editor is checked; every other editor passes, and validatePage is
	 * not used.
	 */
	public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean validatePage) {
		if (fieldEditor == fSchemaLocation) {
			return validateSchemaLocation();
		}
		return true;
	}

	private boolean validateSchemaLocation() {
		// A non-null result is the error text shown on the page, and null means the location is
		// accepted.
		String error = XMLUtilityValidation.getInstance().isValidSchemaDirective(fXSDRedefine.getSchema(),
				fSchemaLocation.getText());
		if (error != null) {
			setErrorMessage(error);
			return false;
		}
		return true;
	}

}
