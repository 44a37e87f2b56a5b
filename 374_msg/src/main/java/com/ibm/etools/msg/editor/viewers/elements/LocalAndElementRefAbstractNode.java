package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * Local and element ref abstract node -- contains the common code for
 * manipulating local elements and element references in the tree view
 */
public abstract class LocalAndElementRefAbstractNode extends ParticleNode
		implements ITableColumnNameProvider {
	
	static final public String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public LocalAndElementRefAbstractNode(DomainModel domainModel, XSDSchema schema) {
		super(domainModel, schema);
	}

	protected String getTableMaxOccursText() {
		
		// Looks up maxOccurs on the declaration this node holds, which for a reference is the
		// reference itself, so the bound shown is the one at the point of use.
		XSDElementDeclaration elementAbstractDeclaration = getElementDeclaration();
		Integer maxOccurs = XSDHelper.getElementDeclarationHelper().getMaxOccurs(elementAbstractDeclaration);
	
		// A null maxOccurs leaves the table cell empty rather than showing a default bound.
		return maxOccurs != null ? maxOccurs.toString() : null;
		
	}

	protected String getTableMinOccursText() {
		XSDElementDeclaration elementAbstractDeclaration = getElementDeclaration();
		Integer minOccurs = XSDHelper.getElementDeclarationHelper().getMinOccurs(elementAbstractDeclaration);
		// As with maxOccurs, a null minOccurs gives null, so the cell stays blank.
		return minOccurs != null ? minOccurs.toString() : null;
	}

	protected String getTableNameText() {
		return getText(false);
	}

	protected String getTableTypeText() {
		return getXSDTypeDisplayName((XSDElementDeclaration) getElementDeclaration());
	}
	
	/**
	* Get the text of the node as it appears in the tree view
	*/
	public String getText(boolean includeType)
	{
		// Both the reference test and the resolved lookup need the declaration as held, since a
		// reference and its target carry different names.
		XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) getElementDeclaration();
		XSDNamedComponent namedComponent =
			elementDeclaration.getResolvedElementDeclaration();
		String label;

		// A reference is labelled with the target's qualified name, resolved against the root
		// schema, so it shows its prefix; a local element shows its plain name.
		if (elementDeclaration.isElementDeclarationReference())
			label = namedComponent.getQName(getRootSchema());
		else
			label = ((XSDElementDeclaration) elementDeclaration).getName();

		String displayName = "";
		
		// Use the information to display the local or ref node correctly within the editor
		StringBuffer buffer = new StringBuffer();
		// A declaration with no name still gets a label, so the tree never shows an empty row.
		if(label == null){
			buffer.append(MSGEditorPlugin.getMSGString("Messages.AbsentName.Label"));
		}else{
			buffer.append(label);
		}
		
		if(includeType){
			displayName = getXSDTypeDisplayName(elementDeclaration);
			// An empty type name means the type is anonymous or absent, and then no parenthesised
			// type is added.
			if (!displayName.equals(""))
				buffer.append(" (" + displayName + ") ");
		}
		
		return buffer.toString();
	}

	
	/**
	 * Returns the qualified name of the named type of the resolved element,
	 * or an empty string if the type is anonymous or absent
	 */
	private String getXSDTypeDisplayName(XSDElementDeclaration elementDeclaration) {
		XSDElementDeclaration resolvedElementDeclaration =
			elementDeclaration.getResolvedElementDeclaration();
		String typeDefinition = "";
		// Only a named type can give a qualified name; an anonymous type, or none at all, leaves
		// the result empty.
		if (resolvedElementDeclaration.getAnonymousTypeDefinition() == null
			&& resolvedElementDeclaration.getTypeDefinition() != null) {
			typeDefinition = ((XSDNamedComponent) ((XSDElementDeclaration) resolvedElementDeclaration)
					.getTypeDefinition()).getQName(getRootSchema());
		}
		return typeDefinition;
	}
	
	public BaseCommandWrapper createDeleteCommand()
	{
		return getDeleteCommandHelper().createDeleteElementCommand(getElementDeclaration());
	}
	
	public final XSDElementDeclaration getElementDeclaration()
	{
		return (XSDElementDeclaration) getData();
	}
	
	public BaseCommandWrapper createPasteCommand()
	{
		return getPasteCommandHelper().createElementPasteCommand(getElementDeclaration());
	}
	
	public BaseCommandWrapper createCopyCommand()
	{
		return getCopyCommandHelper().createElementCopyCommand(getElementDeclaration());
	}

	/**
	 * Return the XSDParticle which contains this Element.
	 */
	public XSDParticle getParticle() {
		// The container of an element declaration in the tree is taken to be its particle; the
		// cast fails if it is held anywhere else.
		return (XSDParticle) ((RefBaseObject) getElementDeclaration()).refContainer();
	}
	
	public Collection createAddCommands() {
		Collection c = new ArrayList();
		// Child add commands come from the resolved declaration, so a reference offers the
		// children of its target's type.
		XSDElementDeclaration elementDecl =
			(XSDElementDeclaration) ((XSDElementDeclaration) getElementDeclaration())
				.getResolvedElementDeclaration();
		XSDTypeDefinition typeDef = elementDecl.getTypeDefinition();
		XSDSchema containingSchema = ((XSDConcreteComponent) elementDecl).getSchema();
		boolean readOnly = isExternalXSD(containingSchema);
		// A declaration from an external schema is read-only, so it gets no add commands and the
		// collection comes back empty, never null.
		if (readOnly)
			return c;

		// Only a complex type can take children; a simple or missing type adds nothing.
		if (typeDef instanceof XSDComplexTypeDefinition) {
			c.addAll(createAddCommands((XSDComplexTypeDefinition) typeDef));
		}
		return c;
	}

	/**
	 * Indicates to the tree view if a tree row name cell can be edited
	 */
	public abstract boolean canModifyTreeItemName();
	/**
	 * Modify the name of the element when the tree row edit box is committed
	 */
	public abstract void modifyTableNameValue(Object value);
	/**
	 * Return the cell editor for the table row which allows the name (only) to be edited 
	 */
	public abstract CellEditor getNameCellEditor(Composite parent);
	/**
	 * Get the name string that should be used when invoking the name cell editor
	 */
	public abstract Object getCellEditorNameValue();
}
