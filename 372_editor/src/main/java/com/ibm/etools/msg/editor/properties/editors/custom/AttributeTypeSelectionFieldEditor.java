/*
 * Lets the user pick the type of an XSD attribute declaration, and adds three combo entries that
 * open dialogs to build a new restriction, list or union simple type. When a dialog is confirmed,
 * its command becomes the value of a new combo entry, labelled with the new type's display name,
 * and that entry is selected. getCommand later turns the selection into one compound command:
 * either that command, or set commands that point the declaration at an existing type. The combo,
 * domain model and root schema are inherited fields.
 */
package com.ibm.etools.msg.editor.properties.editors.custom;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.celleditors.AttributeListTypeSelectionDialog;
import com.ibm.etools.msg.editor.celleditors.AttributeRestrictionTypeSelectionDialog;
import com.ibm.etools.msg.editor.celleditors.AttributeUnionTypeSelectionDialog;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * The <code>AttributeTypeSelectionFieldEditor</code> selects the type of an
 * attribute declaration and also offers creating new simple restriction, list
 * and union types.
 */
public class AttributeTypeSelectionFieldEditor extends TypeSelectionFieldEditor {

	/**
	 * Declaration whose type is edited; each creation dialog receives it, and the set commands in
	 * getCommand target it.
	 */
	private XSDAttributeDeclaration fAttributeDeclaration;

	/**
	 * @param widgetFactory
	 *            <code>EditorWidgetFactory</code> to be used by the Field Editor
	 *            to create its UI.
	 * @param rootSchema
	 *            <code>XSDSchema</code> that holds this Type Selection Field
	 *            Editor.
	 * @param attrDecl
	 *            <code>XSDAttributeDeclaration</code> whose type this Type
	 *            Selection Field Editor represents.
	 * @param domainModel
	 *            <code>DomainModel</code>
	 * @param flag
	 *            <code>int</code> options passed on to the base field editor.
	 */
	public AttributeTypeSelectionFieldEditor(EditorWidgetFactory widgetFactory,
			XSDSchema rootSchema, XSDAttributeDeclaration attrDecl,
			DomainModel domainModel, int flag) {
		// The declaration's type definition is read once here for the base editor; only the
		// declaration itself is kept for later.
		super(widgetFactory, rootSchema, attrDecl.getTypeDefinition(),
				domainModel, flag);
		/*
		 * Cache the attribute for later use
		 */
		fAttributeDeclaration = attrDecl;
	}

	/**
	 * @see TypeSelectionFieldEditor#createEditorControl(Composite)
	 */
	public void createEditorControl(Composite parent) {
		// The base control, including the type combo, must be built before getTypeCombo is used to
		// append the three creation options.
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
	}

	/**
	 * @see TypeSelectionFieldEditor#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// Events from any other source skip the branching and go straight to
		// fireApplyPropertyChanges.
		if (e.getSource() == fTypeCombo.getEditor()) {
			// Set before the branches, so even a cancelled dialog leaves the combo flagged as
			// modified.
			fTypeCombo.setModified(true);
			Object selection = fTypeCombo.getSelectedValue();
			// Creation options are recognised by equals against the helper's marker values; a
			// selected existing type matches none of them and falls through to applying changes.
			if (LabelValuePairHelper._NEW_SIMPLE_RESTRICTION_TYPE_
					.equals(selection)) {
				AttributeRestrictionTypeSelectionDialog dialog = new AttributeRestrictionTypeSelectionDialog(
						fAttributeDeclaration, fDomainModel);
				// The dialog is created explicitly before open, and its result is read only after
				// open returns.
				dialog.create();

				// On cancel nothing is added and the combo still holds the creation marker, so
				// getCommand returns an empty compound.
				if (dialog.open() == Window.OK) {
					// Not executed here; stored as the entry's value so getCommand can append it
					// later.
					Command cmd = dialog.getCommand();
					// Label is the new type's display name as seen from the root schema.
					String name = XSDHelper
							.getComplexTypeDefinitionHelper()
							.getTypeDisplayName(fRootSchema,
									dialog.getSelectedType(), true);
					// Adding then selecting by value makes getSelectedValue return this command,
					// which is what getCommand checks for.
					fTypeCombo.addEntry(new LabelValuePair(name, cmd));
					fTypeCombo.selectValue(cmd);
				}

			} else if (LabelValuePairHelper._NEW_SIMPLE_UNION_TYPE_
					.equals(selection)) {
				// Same flow as the restriction branch, using the union dialog.
				AttributeUnionTypeSelectionDialog dialog = new AttributeUnionTypeSelectionDialog(
						fAttributeDeclaration, fDomainModel);
				dialog.create();

				if (dialog.open() == Window.OK) {
					Command cmd = dialog.getCommand();
					String name = XSDHelper
							.getComplexTypeDefinitionHelper()
							.getTypeDisplayName(fRootSchema,
									dialog.getSelectedType(), true);
					fTypeCombo.addEntry(new LabelValuePair(name, cmd));
					fTypeCombo.selectValue(cmd);
				}
			} else

			if (LabelValuePairHelper._NEW_SIMPLE_LIST_TYPE_.equals(selection)) {
				// Same flow again, using the list dialog.
				AttributeListTypeSelectionDialog dialog = new AttributeListTypeSelectionDialog(
						fAttributeDeclaration, fDomainModel);
				dialog.create();

				if (dialog.open() == Window.OK) {
					Command cmd = dialog.getCommand();
					String name = XSDHelper
							.getComplexTypeDefinitionHelper()
							.getTypeDisplayName(fRootSchema,
									dialog.getSelectedType(), true);
					fTypeCombo.addEntry(new LabelValuePair(name, cmd));
					fTypeCombo.selectValue(cmd);
				}
			} else if (LabelValuePairHelper._MORE_TYPES_.equals(selection)) {
				// Handled entirely by the base editor; the return keeps this method from firing
				// apply changes itself.
				super.widgetSelected(e);
				return;
			}
		}
		// Reached after every branch except more types, including cancelled dialogs and events
		// from other widgets.
		fireApplyPropertyChanges();
	}

	/**
	 * @see TypeSelectionFieldEditor#getCommand()
	 */
	public Command getCommand() {
		MSGCompoundCommand cmd = getCommandFactory().createMSGCompoundCmd();

		XSDPackage xsdPackage = EMFUtil.getXSDPackage();
		Object selection = fTypeCombo.getSelectedValue();
		// A pending creation command is appended unchanged; this branch adds no set commands of
		// its own.
		if (selection instanceof Command) {
			cmd.append((Command) selection);
		} else if (selection instanceof XSDTypeDefinition) {
			XSDTypeDefinition type = (XSDTypeDefinition) selection;

			// Anonymous types need the named type reference cleared first, then the anonymous
			// definition set, in that order within one compound.
			if (XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(
					type)) {
				// remove existing
				cmd.appendSetCmd(fAttributeDeclaration, xsdPackage
						.getXSDAttributeDeclaration_TypeDefinition(), null);
				// set anonymous type definition
				cmd.appendSetCmd(fAttributeDeclaration, xsdPackage
						.getXSDAttributeDeclaration_AnonymousTypeDefinition(),
						type);
			} else {
				// Example: a declaration with an anonymous type and a chosen named type gives two
				// commands, clearing the anonymous definition, then setting the type; without an
				// anonymous type only the second is added.
				if (fAttributeDeclaration.getAnonymousTypeDefinition() != null) {
					// remove anonymous type definition
					cmd.appendSetCmd(
							fAttributeDeclaration,
							xsdPackage
									.getXSDAttributeDeclaration_AnonymousTypeDefinition(),
							null);
				}
				cmd.appendSetCmd(fAttributeDeclaration, xsdPackage
						.getXSDAttributeDeclaration_TypeDefinition(), type);
			}
		}

		// If the selection is neither a command nor a type definition, the compound is returned
		// empty.
		return cmd;
	}
}
