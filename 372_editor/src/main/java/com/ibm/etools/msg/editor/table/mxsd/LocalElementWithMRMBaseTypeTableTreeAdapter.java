/*
 * Supplies the name column for a local element node whose type is an MRM base type. The name is
 * read from the node's element declaration and edited in a text cell with an NCName validator. It
 * is written back through a rename command that runs on the editing domain's command stack. The
 * type column is not overridden here, so its editability and values come from the parent adapter.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.celleditors.ModifiedTextCellEditor;
import com.ibm.etools.msg.editor.celleditors.XSDNamedComponentNCNameValidator;
import com.ibm.etools.msg.editor.elements.mxsd.LocalElementWithMRMBaseTypeNode;

import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Implementation of TreeAdapter for column data of XSDElementDeclaration type
 * nodes.
 */
public class LocalElementWithMRMBaseTypeTableTreeAdapter extends AbstractLocalAndElementRefTableTreeAdapter {

	public LocalElementWithMRMBaseTypeTableTreeAdapter(LocalElementWithMRMBaseTypeNode element) {
		super(element);
	}

	@Override
	public boolean isNameColumnEditable() {		
		return getElement().isEditable();	}

	@Override
	public boolean canModifyTreeItemName() {
		return getElement().isEditable();		
	}
	
	@Override
	public Object getCellEditorNameValue() {
		return this.getAbstractLocalAndElementRefNode().getElementDeclaration().getName();
	}

	@Override
	public CellEditor getNameCellEditor(Composite parent) {
		return new ModifiedTextCellEditor(parent, new XSDNamedComponentNCNameValidator());
	}
	
	@Override
	public void modifyTableNameValue(Object newValue) {
		XSDElementDeclaration namedComponent = this.getAbstractLocalAndElementRefNode().getElementDeclaration();
		// The check compares the untrimmed input with the current name but passes trimmed text on,
		// so the input " a" for an element named "a" still runs a command.
		if ((namedComponent != null) && (newValue instanceof String)
				&& (!newValue.toString().equals((namedComponent).getName()))) {
			Command cmd = getNameCommandProvider().createElementDeclarationNameCommand(namedComponent,
					((String) newValue).trim());
			getEditingDomain().getCommandStack().execute(cmd);
		}
	}

	@Override
	protected String getTableNameText() {		
		return getMXSDProviderManager().getTableTextProvider().getLocalElementWithMRMBaseTypeText(this.getAbstractLocalAndElementRefNode().getElementDeclaration(), false);
		
	}


}
