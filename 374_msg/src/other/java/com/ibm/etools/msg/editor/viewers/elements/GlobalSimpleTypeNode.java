/*
 * Wraps a top-level XSD simple type definition as a tree and table node on top of the shared
 * simple-type node behaviour. Only global complex type and global simple type nodes can be dropped
 * before or after it, and the drop reorders the root schema's contents. Delete, copy and rename
 * all act on the simple type definition. Copying a circular simple type yields a command wrapper
 * that carries only the copy label.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.emf.ref.EList;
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
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

public class GlobalSimpleTypeNode extends BaseSimpleTypeNode implements ITableColumnNameProvider{
	
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	public GlobalSimpleTypeNode(DomainModel model, XSDSchema schema) {
		super(model, schema);
	}

	public int getNodeID() {
		return 9;
	}

	/**
	 * Return the new Drop Before command for this viewer element node if the
	 * dragged element is a GlobalComplexType or a GlobalSimpleType; otherwise,
	 * return a non-functional command.
	 */
	public DNDCommandWrapper createDropBeforeCommand(MSGElementImpl draggedElement) {
		// The wrapper gets an inner reorder command only for the two accepted node classes;
		// otherwise it is returned empty.
		DNDCommandWrapper command = new DNDCommandWrapper(getDomainModel());
		EList contents = getRootSchema().getContents();
		if (draggedElement instanceof GlobalComplexTypeNode
			|| draggedElement instanceof GlobalSimpleTypeNode) {
			command.setCommand(
				new ReorderBeforeCommand(getEditingDomain(), contents, draggedElement.getData(), getData()));
		}
		return command;
	}

	/**
	 * Return the new Drop After command for this viewer element node if the
	 * dragged element is a GlobalComplexType or a GlobalSimpleType; otherwise,
	 * return a non-functional command.
	 */
	public DNDCommandWrapper createDropAfterCommand(MSGElementImpl draggedElement) {
		DNDCommandWrapper command = new DNDCommandWrapper(getDomainModel());
		EList contents = getRootSchema().getContents();
		if (draggedElement instanceof GlobalComplexTypeNode
			|| draggedElement instanceof GlobalSimpleTypeNode) {
			command.setCommand(
				new ReorderAfterCommand(getEditingDomain(), contents, draggedElement.getData(), getData()));
		}
		return command;
	}

	public BaseCommandWrapper createDeleteCommand() {
		return new DeleteDialogCommandWrapper(getDomainModel(), getSimpleType());
	}
	public BaseCommandWrapper createCopyCommand() {
		// A circular type definition gets a BaseCommandWrapper holding only the localized copy
		// label, so the copy helper is never reached for it.
		if (XSDHelper.getSimpleTypeDefinitionHelper().isCircular(getSimpleType())) {
			return new BaseCommandWrapper(getDomainModel(), MSGEditorPlugin.getMSGString("Messages.Action.Copy"));
		}
		// Casts the node data directly, so the data must be an XSDSimpleTypeDefinition here.
		return getCopyCommandHelper().createGlobalXMLSchemaConstructCopyCommand((XSDSimpleTypeDefinition) getData());
	}
	public Object getCellEditorNameValue() {
		XSDNamedComponent schemaComponent = getSimpleType();
		// A null name is turned into an empty string, so the cell editor always receives a String.
		return schemaComponent.getName() != null ? schemaComponent.getName() : "";
	}
	public CellEditor getNameCellEditor(Composite parent) {
		ModifiedTextCellEditor editor = new ModifiedTextCellEditor(parent, new XSDNamedComponentNCNameValidator());
		return editor;
	}
	/**
	 * Renaming is allowed only when the type is not from an external schema.
	 */
	public boolean canModifyTreeItemName(){
		return !isExternalXSD();
	}
	public void modifyTableNameValue(Object value) {
		modifyXSDNamedComponent(getSimpleType(), value);
	}
}
