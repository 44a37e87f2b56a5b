/*
 * Presents a message row whose name and type come from the message's global element declaration,
 * which the message helper looks up. The name is shown through the table text provider, edited as
 * an NCName and changed with a message name command. The type column shows and accepts only a
 * named complex type. Each accepted change builds one command and runs it on the editing domain's
 * command stack.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelRuntimeException;
import com.ibm.etools.msg.editor.celleditors.MRMessageTypeCellEditor;
import com.ibm.etools.msg.editor.celleditors.ModifiedTextCellEditor;
import com.ibm.etools.msg.editor.celleditors.XSDNamedComponentNCNameValidator;
import com.ibm.etools.msg.editor.elements.mxsd.MRMessageNode;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Implementation of TreeAdapter for column data of MRMessage type nodes.
 */
public class MRMessageTableTreeAdapter extends MXSDElementTableTreeAdapter {

	/**
	 * Only constructor for @link {@link MRMessageTableTreeAdapter}.
	 * 
	 * @param element The @link {@link MRMessageNode} for which this adapter will provide table data
	 */
	public MRMessageTableTreeAdapter(MRMessageNode element) {
		super(element);
	}
	
	public MRMessageNode getMRMessageNode() {
		return (MRMessageNode)getElement();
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
	protected String getTableNameText() {
		return getMXSDProviderManager().getTableTextProvider().getMessageText(getMRMessageNode().getMRMessage(), false);
	}

	@Override
	protected String getTableTypeText() {
		XSDElementDeclaration element = MRMessageHelper.getInstance().getXSDElementDeclaration(getMRMessageNode().getMRMessage());		
		String result = "";
		
		// The type text stays empty when the element is missing, when it has an anonymous type, or
		// when its named type is not complex; an element typed by a named simple type, for
		// example, shows "".
		if ( element == null ) return result;
		if ( element.getAnonymousTypeDefinition() != null ) return result;
		if ( !(element.getTypeDefinition() instanceof XSDComplexTypeDefinition) ) return result;
		
		return getMXSDProviderManager().getTextProvider().getComplexTypeDefinitionText( (XSDComplexTypeDefinition)element.getTypeDefinition());		
	}

	@Override
	public Object getCellEditorNameValue() {
		return MRMessageHelper.getInstance().getMRMessageName(getMRMessageNode().getMRMessage());
	}
	
	@Override
	public Object getCellEditorTypeValue() {		
		return getMRMessageNode().getMessageComplexType();
	}
	
	@Override
	public CellEditor getNameCellEditor(Composite parent) {
		return new ModifiedTextCellEditor(parent, new XSDNamedComponentNCNameValidator());
	}

	@Override
	public boolean canModifyTreeItemName() {
		// Unlike the editability checks above, renaming the tree item is allowed whatever the
		// node's editable state.
		return true;
	}

	@Override
	public CellEditor getTypeCellEditor(Composite parent) {
		XSDElementDeclaration xsdElement = MRMessageHelper.getInstance().getXSDElementDeclaration(getMRMessageNode().getMRMessage());
		
		return new MRMessageTypeCellEditor(parent, xsdElement);
	}

	@Override
	public void modifyTableNameValue(Object value) {
		XSDElementDeclaration namedComponent = MRMessageHelper.getInstance().getXSDElementDeclaration(getMRMessageNode().getMRMessage());

		// The input is trimmed before the comparison, so typing " Msg " for an element already
		// named Msg runs no command.
		if ((value instanceof String) && (namedComponent != null) && (!value.toString().trim().equals(namedComponent.getName()))) {

			Command cmd = getNameCommandProvider().createMessageNameCommand(getMRMessageNode().getMRMessage(),
				((String) value).trim());
			getEditingDomain().getCommandStack().execute(cmd);
		}		
	}

	@Override
	public void modifyTableTypeValue(Object newValue) {
		
		// Any value that is not a complex type definition, including null or a String, raises the
		// incorrect-parameters runtime exception.
		if ( !(newValue instanceof XSDComplexTypeDefinition)) {
			final String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title"); //$NON-NLS-1$
			final Object[] rParms = new Object[] { getClass().getName() + ".modifyTableTypeValue" }; //$NON-NLS-1$
			throw new MSGModelRuntimeException(title, 114, null, rParms); 
		}
		
		XSDComplexTypeDefinition complexType = getMRMessageNode().getMessageComplexType();
		XSDElementDeclaration xsdElement = MRMessageHelper.getInstance().getXSDElementDeclaration(getMRMessageNode().getMRMessage());
		
		// Choosing the current message complex type does nothing; the test is by identity, so only
		// that same object is skipped.
		if ( complexType == newValue ) return;
		
		// Only the element's named type definition feature is set here, as a single command run on
		// the editing domain's stack.
		Command setCmd = getDomainModel().getCommandFactory().createSetCmd(xsdElement, 
			EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(),
			newValue);
		getEditingDomain().getCommandStack().execute(setCmd);		
		
	}
}
