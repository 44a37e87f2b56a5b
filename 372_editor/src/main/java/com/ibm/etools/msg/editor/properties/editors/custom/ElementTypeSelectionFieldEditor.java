package com.ibm.etools.msg.editor.properties.editors.custom;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.celleditors.ElementComplexTypeSelectionDialog;
import com.ibm.etools.msg.editor.celleditors.ElementSimpleListTypeSelectionDialog;
import com.ibm.etools.msg.editor.celleditors.ElementSimpleRestrictionTypeSelectionDialog;
import com.ibm.etools.msg.editor.celleditors.ElementSimpleUnionTypeSelectionDialog;
import com.ibm.etools.msg.editor.celleditors.ElementTypeSelectionDialog;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * The <code>ElementTypeSelectionFieldEditor</code> selects the type of an
 * element declaration and also offers creating new simple and complex types.
 */
public class ElementTypeSelectionFieldEditor extends TypeSelectionFieldEditor {

	/**
	 * Kept so getCommand can target this declaration; the base editor is only given its current
	 * type definition.
	 */
	private XSDElementDeclaration fElementDeclaration;

	/**
	 * @param widgetFactory
	 *            <code>EditorWidgetFactory</code> to be used by the Field Editor
	 *            to create its UI.
	 * @param rootSchema
	 *            <code>XSDSchema</code> that holds this Type Selection Field
	 *            Editor.
	 * @param elementDecl
	 *            <code>XSDElementDeclaration</code> whose type this Type
	 *            Selection Field Editor represents.
	 * @param domainModel
	 *            <code>DomainModel</code>
	 * @param flag
	 *            <code>int</code> options passed on to the base field editor.
	 */
	public ElementTypeSelectionFieldEditor(EditorWidgetFactory widgetFactory,
			XSDSchema rootSchema, XSDElementDeclaration elementDecl,
			DomainModel domainModel, int flag) {
		// A null elementDecl fails here, before the field is set.
		super(widgetFactory, rootSchema, elementDecl.getTypeDefinition(),
				domainModel, flag);
		/*
		 * Cache the element for later use
		 */
		fElementDeclaration = elementDecl;
	}

	/**
	 * @see TypeSelectionFieldEditor#createEditorControl(Composite)
	 */
	public void createEditorControl(Composite parent) {
		// Creation options are appended after the base entries; the complex type option is the one
		// the attribute editor does not offer.
		super.createEditorControl(parent);
		/*
		 * Add any additional functionality to the combo that user is required
		 * to have here
		 */
		getTypeCombo().addEntry(
				LabelValuePairHelper.getNewCreationSimpleRestrictionTypeOption());
		getTypeCombo().addEntry(
				LabelValuePairHelper.getNewCreationSimpleListTypeOption());
		getTypeCombo().addEntry(
				LabelValuePairHelper.getNewCreationSimpleUnionTypeOption());
		getTypeCombo().addEntry(
				LabelValuePairHelper.getNewCreationComplexTypeOption());
	}

	/**
	 * @see TypeSelectionFieldEditor#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == fTypeCombo.getEditor()) {
			fTypeCombo.setModified(true);
			Object selection = fTypeCombo.getSelectedValue();
			
			// The outer check ensures that selection is one of the option strings, so the casts
			// below hold and dialog is never null when create runs.
			if (LabelValuePairHelper._NEW_COMPLEX_TYPE_.equals(selection)
					|| LabelValuePairHelper._NEW_SIMPLE_LIST_TYPE_.equals(selection)
					|| LabelValuePairHelper._NEW_SIMPLE_UNION_TYPE_.equals(selection)
					|| LabelValuePairHelper._NEW_SIMPLE_RESTRICTION_TYPE_.equals(selection)) {
				ElementTypeSelectionDialog dialog = null;
				// Based on selection, get the appropriate Dialog Class and initialize it
				if(((String)selection).equals(LabelValuePairHelper._NEW_COMPLEX_TYPE_)) {
					dialog = new ElementComplexTypeSelectionDialog(fElementDeclaration, fDomainModel);
				} 
				else if(((String)selection).equals(LabelValuePairHelper._NEW_SIMPLE_LIST_TYPE_)) {
					dialog = new ElementSimpleListTypeSelectionDialog(fElementDeclaration, fDomainModel);
				}
				else if(((String)selection).equals(LabelValuePairHelper._NEW_SIMPLE_UNION_TYPE_)) {
					dialog = new ElementSimpleUnionTypeSelectionDialog(fElementDeclaration, fDomainModel);
				}
				else if(((String)selection).equals(LabelValuePairHelper._NEW_SIMPLE_RESTRICTION_TYPE_)) {
					dialog = new ElementSimpleRestrictionTypeSelectionDialog(fElementDeclaration, fDomainModel);
				}

				dialog.create();
				// On OK the command that creates the type becomes the combo value, and getCommand
				// appends it without change.
				if (dialog.open() == Window.OK) {
					Command cmd = dialog.getCommand();					
					String name = getTypeDisplayName(dialog.getSelectedType());
					fTypeCombo.addEntry(new LabelValuePair(name, cmd));
					fTypeCombo.selectValue(cmd);
				}
			} else if (LabelValuePairHelper._MORE_TYPES_.equals(selection)) {
				super.widgetSelected(e);
				return;
			}
		}
		fireApplyPropertyChanges();
	}

	/**
	 * @see TypeSelectionFieldEditor#getCommand()
	 */
	public Command getCommand() {
		MSGCompoundCommand compCmd = getCommandFactory()
				.createMSGCompoundCmd();
		Object selection = fTypeCombo.getSelectedValue();
		if (selection instanceof Command) {
			compCmd.append((Command) selection);
		} else if (selection instanceof XSDTypeDefinition) {
			XSDTypeDefinition type = (XSDTypeDefinition) selection;

			// The anonymous and named type slots are kept exclusive: clear the named reference
			// before setting an inline type.
			if (XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(
					type)) {
				// remove existing
				compCmd.appendSetCmd(fElementDeclaration, EMFUtil
						.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), null);
				// set anonymous type definition
				compCmd.appendSetCmd(fElementDeclaration, EMFUtil
						.getXSDPackage()
						.getXSDElementDeclaration_AnonymousTypeDefinition(),
						type);
			} else {
				// When moving to a named type, any inline anonymous type is removed first.
				if (fElementDeclaration.getAnonymousTypeDefinition() != null) {
					// remove anonymous type definition
					compCmd
							.appendSetCmd(
									fElementDeclaration,
									EMFUtil
											.getXSDPackage()
											.getXSDElementDeclaration_AnonymousTypeDefinition(),
									null);
				}
				compCmd.appendSetCmd(fElementDeclaration, EMFUtil
						.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), type);
			}

		}
		return compCmd;
	}

}
