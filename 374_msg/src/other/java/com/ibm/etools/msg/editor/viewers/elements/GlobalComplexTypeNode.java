/*
 * Represents a global complex type as an editor node. Dragging it onto another global complex or
 * simple type reorders it within the root schema's contents. Delete goes through the dialog
 * wrapper, and copy is disabled for circular types. Its name can be edited in the table with an
 * NCName validator, unless the type comes from an external schema.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.command.DNDCommandWrapper;
import com.ibm.etools.msg.editor.command.DeleteDialogCommandWrapper;
import com.ibm.etools.msg.editor.command.ReorderAfterCommand;
import com.ibm.etools.msg.editor.command.ReorderBeforeCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.viewers.ModifiedTextCellEditor;
import com.ibm.etools.msg.editor.viewers.XSDNamedComponentNCNameValidator;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

public class GlobalComplexTypeNode extends BaseComplexTypeNode implements ITableColumnNameProvider {
	public GlobalComplexTypeNode(DomainModel model, XSDSchema schema) {
		super(model, schema);
	}

	public int getNodeID() {
		return 7;
	}

	/**
	 * Only a global complex or simple type as the target yields a command, which moves this type
	 * before the target; any other target gets the wrapper with no command set.
	 */
	public DNDCommandWrapper createDropBeforeCommand(MSGElementImpl moveTargetNode) {
		DNDCommandWrapper dndCommand = new DNDCommandWrapper(getDomainModel());

		// create proper command and give it to dndCommand to return
		//
		if ((moveTargetNode instanceof GlobalComplexTypeNode)
			|| (moveTargetNode instanceof GlobalSimpleTypeNode))
			dndCommand.setCommand(
				new ReorderBeforeCommand(
					getEditingDomain(),
					getRootSchema().getContents(),
					moveTargetNode.getData(),
					getData()));
		return dndCommand;
	}
	/**
	 * Same target rules as createDropBeforeCommand, but this type is placed after the target.
	 */
	public DNDCommandWrapper createDropAfterCommand(MSGElementImpl moveTargetNode) {
		DNDCommandWrapper dndCommand = new DNDCommandWrapper(getDomainModel());

		// create proper command and give it to dndCommand to return
		//
		if ((moveTargetNode instanceof GlobalComplexTypeNode)
			|| (moveTargetNode instanceof GlobalSimpleTypeNode))
			dndCommand.setCommand(
				new ReorderAfterCommand(
					getEditingDomain(),
					getRootSchema().getContents(),
					moveTargetNode.getData(),
					getData()));
		return dndCommand;
	}
	public BaseCommandWrapper createDeleteCommand() {
		return new DeleteDialogCommandWrapper(getDomainModel(), getComplexType());
	}

	/**
	 * A circular type gets a wrapper carrying only the Copy label, with no copy command set on it
	 * here, so nothing is copied. Any other type is copied as a global schema construct.
	 */
	public BaseCommandWrapper createCopyCommand() {
		// Disable the copy function for circular complex types.
		//
		if (XSDHelper.getComplexTypeDefinitionHelper().isCircular(getComplexType())) {
			return new BaseCommandWrapper(getDomainModel(), MSGEditorPlugin.getMSGString("Messages.Action.Copy"));
		}
		else {
			return getCopyCommandHelper().createGlobalXMLSchemaConstructCopyCommand((XSDComplexTypeDefinition) getData());
		}
	}

	/**
	 * @see MSGElementImpl.getCellEditorNameValue()
	 */
	public java.lang.Object getCellEditorNameValue() {
		// A null name is shown as "", so the cell editor always receives a non-null string.
		return ((XSDNamedComponent) getComplexType()).getName() == null
			? ""
			: ((XSDNamedComponent) getComplexType()).getName();
	}
	
	/**
	 * @see ITableColumnNameProvider.getNameCellEditor(Composite)
	 */
	public CellEditor getNameCellEditor(Composite parent) {
		CellEditor editor = new ModifiedTextCellEditor(parent, new XSDNamedComponentNCNameValidator());
		return editor;
	}

	/**
	 * Renaming is allowed only when the type is not from an external schema.
	 */
	public boolean canModifyTreeItemName() {
		return !isExternalXSD();
	}

	public void modifyTableNameValue(Object newValue) {
		modifyXSDNamedComponent(getComplexType(), newValue);
	}
}
