package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.INamespaceProvider;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.core.runtime.Assert;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Command to substitute (replace) a reference to an element in the message map
 * with a reference to another element.
 */
public class SubstituteElementCommand extends AbstractMapStatementCommand {
	/** The statement we'd like to replace. */
	private final ElementMsgStatement originalStatement;

	/** The XSD element we'd like to assign to the new statement. */
	private final XSDElementDeclaration replacementMappable;

	/**
	 * In a substitution group scenario, the head element that will be saved
	 * in the new statement. 
	 */
	private final XSDElementDeclaration replacementHeadElement;

	/**
	 * The <code>xsi:type</code> to establish for the new statement.
	 * A value of <code>null</code> leaves the new statement without an xsiType.
	 */
	private final XSDTypeDefinition replacementXsiType;

	/**
	 * Constructor.
	 */
	public SubstituteElementCommand(
			EditDomain editDomain,
			ElementMsgStatement originalStatement,
			XSDElementDeclaration replacementMappable,
			XSDElementDeclaration replacementHeadElement,
			XSDTypeDefinition replacementXsiType) {
		super(editDomain);

		Assert.isNotNull(replacementMappable);
		
		this.originalStatement = originalStatement;
		this.replacementMappable = replacementMappable;
		this.replacementHeadElement = replacementHeadElement;
		this.replacementXsiType = replacementXsiType;
		
		setLabel(bundle.getString("EditorAction.Map.Commands.SubstituteElement.undoRedo")); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.etools.mapping.commands.AbstractMapStatementCommand#prepareStatements()
	 */
	protected void prepareStatements() {
		// find out where in the list of statements the original statement resides
		BlockOpenStatement blockOpen = originalStatement.getBlockOpen();
		EList blockContents = blockOpen.getBlockContents();
		// Captured before the original statement is removed, so the replacement goes back into
		// exactly the same slot.
		int index = blockContents.indexOf(originalStatement);

		// save off the map code for the object we're about to replace
		EList originalContents = originalStatement.getBlockContents();
		
		// create a new message element statement for the replacement element
		ElementMsgStatement newStatement = MsgFactory.eINSTANCE.createElementMsgStatement();
		newStatement.setMappable(replacementMappable);

		INamespaceProvider namespaceProvider = editDomain.getNamespaceProvider(); 
		// The name is built from the resolved declaration, so a reference element gets the
		// qualified name of the element it refers to.
		newStatement.setMappableName(namespaceProvider.getQName(replacementMappable.getResolvedElementDeclaration()));
		if (replacementHeadElement != null) {
			newStatement.setHeadElement(replacementHeadElement);
		}

		// set the new xsiType with its qname, if one was given
		if (replacementXsiType != null) {
			newStatement.setXsiType(replacementXsiType);
			newStatement.setXsiTypeName(namespaceProvider.getQName(replacementXsiType));
		}

		//
		// move the old (replaced) statement content to the new statement
		//
		List savedContents = new ArrayList(originalContents.size());
		// A copy is needed because originalContents is cleared next; without it the moved
		// statements would be lost.
		savedContents.addAll(originalContents);
		
		// Cleared before being added to the new statement, so each child statement has only one
		// containing block at a time.
		originalContents.clear();
		// Each undo point records one list change right after it is made, in order, so undo can
		// replay them in reverse.
		addUndoPoint(originalStatement, savedContents, null, 0);

		// now the new statement is associated with the old map code
		newStatement.getBlockContents().addAll(0, savedContents);
		addUndoPoint(newStatement, null, savedContents, 0);
		
		// replace the old statement with the new one, at the same location
		blockContents.remove(index);
		// Removal and insertion at the same index are two undo points; if the order were swapped,
		// the index would point at the new statement.
		addUndoPoint(blockOpen, originalStatement, null, index);
		
		blockContents.add(index, newStatement);
		addUndoPoint(blockOpen, null, newStatement, index);
	}
}
