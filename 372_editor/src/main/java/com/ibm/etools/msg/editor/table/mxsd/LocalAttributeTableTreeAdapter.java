package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelRuntimeException;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.celleditors.AttributeTypeCellEditor;
import com.ibm.etools.msg.editor.celleditors.ModifiedTextCellEditor;
import com.ibm.etools.msg.editor.celleditors.XSDNamedComponentNCNameValidator;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.elements.mxsd.LocalAttributeNode;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Implementation of TreeAdapter for column data of XSDAttributeDeclaration type
 * nodes.
 */
public class LocalAttributeTableTreeAdapter extends AbstractLocalAndAttributeRefTableTreeAdapter {

	/**
	 * Only constructor for @link {@link LocalAttributeTableTreeAdapter}.
	 * 
	 * @param element The @link {@link LocalAttributeNode} for which this adapter will provide table data
	 */
	public LocalAttributeTableTreeAdapter(LocalAttributeNode element) {
		super(element);
	}
	
	/**
	 * The cast holds because the constructor only accepts a LocalAttributeNode.
	 */
	public LocalAttributeNode getLocalAttributeNode() {
		return (LocalAttributeNode)getElement();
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
		return getLocalAttributeNode().getAttribute().getName();
	}
	
	@Override
	public CellEditor getTypeCellEditor(Composite parent) {
		return new AttributeTypeCellEditor(parent, getDomainModel(), getLocalAttributeNode().getAttribute());
	}

	@Override
	public Object getCellEditorTypeValue() {		
		return getLocalAttributeNode().getAttribute().getTypeDefinition();
	}
	
	@Override
	public CellEditor getNameCellEditor(Composite parent) {
		return new ModifiedTextCellEditor(parent,  new XSDNamedComponentNCNameValidator());
	}
	
	@Override
	public boolean canModifyTreeItemName() {
		return getElement().isEditable();		
	}

	@Override
	public void modifyTableNameValue(Object newValue) {
		XSDAttributeDeclaration namedComponent = getLocalAttributeNode().getAttribute();
		// Nothing runs when the value is not a String or matches the current name, so reopening
		// and confirming the editor leaves the command stack unchanged.
		if ((namedComponent != null) && (newValue instanceof String)
				&& (!newValue.toString().equals(((XSDAttributeDeclaration) namedComponent).getName()))) {
			// The stored name is trimmed, but the comparison above uses the untrimmed text, so
			// adding only surrounding spaces still executes a rename command.
			Command cmd = getNameCommandProvider().createAttributeDeclarationNameCommand((XSDAttributeDeclaration) namedComponent,
					((String) newValue).trim());
			getEditingDomain().getCommandStack().execute(cmd);
		}
	}
	
	@Override
	public void modifyTableTypeValue(Object value) {
		XSDAttributeDeclaration attribute = getLocalAttributeNode().getAttribute();
		MRLocalAttribute mrLocalAttribute = getLocalAttributeNode().getMRLocalAttribute();

		// A String value returns without change and without an error; any other type that is not a
		// type definition throws below.
		if ( value instanceof String ) return;  // No-op
		
		if ( !(value instanceof XSDTypeDefinition) ) {		

			final String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title"); //$NON-NLS-1$
			final Object[] rParms = new Object[] { getClass().getName() + ".modifyTableTypeValue" }; //$NON-NLS-1$
			// Error code 114 goes with the shared incorrect-parameters title; the method name is
			// passed as its parameter.
			throw new MSGModelRuntimeException(title, 114, null, rParms); 
		}
		
		// All changes go into one compound command, so the type switch and the removal of
		// representations run and undo as one step.
		MSGCompoundCommand cmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();
		
		XSDTypeDefinition type = (XSDTypeDefinition)value;
		if ( XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(type)) {
			// New type is anonymous type, so we have to set the anon type def feature, and clear
			// the base type def feature
			cmd.appendSetCmd(attribute, 
				EMFUtil.getXSDPackage().getXSDAttributeDeclaration_TypeDefinition(),
				null); 
			// The named type is cleared before the anonymous type is set, so the declaration never
			// refers to both at once.
			cmd.appendSetCmd(attribute, 
					EMFUtil.getXSDPackage().getXSDAttributeDeclaration_AnonymousTypeDefinition(),
					type); 			
		} else {
			// New type is base type (not anonymous type), so we have to clear the 
			// anon type def feature (if it was set), and set the base type def feature
			if ( attribute.getAnonymousTypeDefinition() != null ) {
				// An anonymous type is cleared only when one is present, so the compound command
				// gets no needless set when it is absent.
				cmd.appendSetCmd(attribute, 
					EMFUtil.getXSDPackage().getXSDAttributeDeclaration_AnonymousTypeDefinition(),
					null); 
			}
			cmd.appendSetCmd(attribute, 
				EMFUtil.getXSDPackage().getXSDAttributeDeclaration_TypeDefinition(),
				type); 
		}

		// Because we changed the attribute declaration type, we have to delete the old
		// attribute reps and inclusion reps
		
		if( !mrLocalAttribute.getMRAttributeRep().isEmpty() ) {
			// The existing attribute representations belong to the old type, so all of them are
			// removed when the type changes; an empty list adds no command.
			cmd.appendRemoveCmd(mrLocalAttribute, 
					EMFUtil.getMSGCoreModelPackage().getMRBaseAttribute_MRAttributeRep(),
					mrLocalAttribute.getMRAttributeRep()); 
		}
		
		if( !mrLocalAttribute.getMRInclusionRep().isEmpty() ) {
			// Inclusion representations are removed for the same reason; an empty list adds no
			// command.
			cmd.appendRemoveCmd(mrLocalAttribute, 
					EMFUtil.getMSGCoreModelPackage().getMRBaseInclude_MRInclusionRep(), 
					mrLocalAttribute.getMRInclusionRep()); 
		}
		
		getEditingDomain().getCommandStack().execute(cmd);
	}
}
