package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelRuntimeException;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.celleditors.ElementTypeCellEditor;
import com.ibm.etools.msg.editor.celleditors.ModifiedTextCellEditor;
import com.ibm.etools.msg.editor.celleditors.XSDNamedComponentNCNameValidator;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.elements.mxsd.LocalElementNode;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Implementation of TreeAdapter for column data of XSDElementDeclaration type
 * nodes.
 */
public class LocalElementTableTreeAdapter extends AbstractLocalAndElementRefTableTreeAdapter {

	/**
	 * Only constructor for @link {@link LocalElementTableTreeAdapter}.
	 * 
	 * @param element The @link {@link LocalElementNode} for which this adapter will provide table data
	 */
	public LocalElementTableTreeAdapter(LocalElementNode element) {
		super(element);
	}

	/**
	 * The cast holds because the constructor only accepts a LocalElementNode.
	 */
	public LocalElementNode getLocalElementNode() {
		return (LocalElementNode)getElement();
	}
	
	@Override
	public boolean isNameColumnEditable() {
		return getElement().isEditable();
	}

	@Override
	public boolean isTypeColumnEditable() {
		return getElement().isEditable();		
	}
	
	@Override
	public Object getCellEditorNameValue() {		
		return getLocalElementNode().getElementDeclaration().getName();
	}
	
	@Override
	public Object getCellEditorTypeValue() {
		return getLocalElementNode().getElementDeclaration().getTypeDefinition();
	}
	
	@Override
	public CellEditor getNameCellEditor(Composite parent) {
		return new ModifiedTextCellEditor(parent, new XSDNamedComponentNCNameValidator());
	}
	
	@Override
	public boolean canModifyTreeItemName() {
		return getElement().isEditable();		
	}

	@Override
	public CellEditor getTypeCellEditor(Composite parent) {
		return new ElementTypeCellEditor(parent, getDomainModel(), getLocalElementNode().getElementDeclaration());
	}
	
	@Override
	public void modifyTableNameValue(Object newValue) {
		XSDElementDeclaration namedComponent = getLocalElementNode().getElementDeclaration();
		// Nothing runs when the value is not a String or matches the current name, so confirming
		// an unchanged cell leaves the command stack unchanged.
		if ((namedComponent != null) && (newValue instanceof String)
				&& (!newValue.toString().equals(((XSDElementDeclaration) namedComponent).getName()))) {
			// The trimmed text is stored, but the check above compares the untrimmed text, so text
			// that differs only by spaces still executes a rename command.
			Command cmd = getNameCommandProvider().createElementDeclarationNameCommand((XSDElementDeclaration) namedComponent,
					((String) newValue).trim());
			getEditingDomain().getCommandStack().execute(cmd);
		}
	}
	
	@Override
	public void modifyTableTypeValue(Object value) {
		XSDElementDeclaration element = getLocalElementNode().getElementDeclaration();
		MRLocalElement mrLocalElement = getLocalElementNode().getMRLocalElement();

		// A String value returns without change; any other value that is not an XSDTypeDefinition
		// throws.
		if ( value instanceof String ) return;  // No-op
		
		if ( !(value instanceof XSDTypeDefinition) ) {		

			final String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title"); //$NON-NLS-1$
			final Object[] rParms = new Object[] { getClass().getName() + ".modifyTableTypeValue" }; //$NON-NLS-1$
			throw new MSGModelRuntimeException(title, 114, null, rParms); 
		}
		
		// One compound command holds the type change and the removal of representations, so a
		// single undo restores both.
		MSGCompoundCommand cmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();
		
		XSDTypeDefinition type = (XSDTypeDefinition)value;
		if ( XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(type)) {
			// New type is anonymous type, so we have to set the anon type def feature, and clear
			// the base type def feature
			cmd.appendSetCmd(element, 
				EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(),
				null); 
			// The named type is cleared before the anonymous type is set, so only one of the two
			// features ends up holding a type.
			cmd.appendSetCmd(element, 
					EMFUtil.getXSDPackage().getXSDElementDeclaration_AnonymousTypeDefinition(),
					type); 			
		} else {
			// New type is base type (not anonymous type), so we have to clear the 
			// anon type def feature (if it was set), and set the base type def feature
			if ( element.getAnonymousTypeDefinition() != null ) {
				// The anonymous type is cleared only when one is present, so the compound command
				// gets no needless set.
				cmd.appendSetCmd(element, 
					EMFUtil.getXSDPackage().getXSDElementDeclaration_AnonymousTypeDefinition(),
					null); 
			}
			cmd.appendSetCmd(element, 
				EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(),
				type); 
		}

		// Because we changed the element declaration type, we have to delete the old
		// element reps and inclusion reps
		
		if( !mrLocalElement.getMRElementRep().isEmpty() ) {
			// The element representations belong to the old type, so all of them are removed; an
			// empty list adds no command.
			cmd.appendRemoveCmd(mrLocalElement, 
					EMFUtil.getMSGCoreModelPackage().getMRBaseElement_MRElementRep(),
					mrLocalElement.getMRElementRep()); 
		}
		
		if( !mrLocalElement.getMRInclusionRep().isEmpty() ) {
			// Inclusion representations are removed the same way; an empty list adds no command.
			cmd.appendRemoveCmd(mrLocalElement, 
					EMFUtil.getMSGCoreModelPackage().getMRBaseInclude_MRInclusionRep(), 
					mrLocalElement.getMRInclusionRep()); 
		}
		
		getEditingDomain().getCommandStack().execute(cmd);
	}
}
