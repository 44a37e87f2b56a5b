/*
 * Provides the shared label, copy, delete and attribute-use behaviour for tree nodes whose data is
 * an XSD attribute declaration, and leaves the name-column editing contract to subclasses. The
 * node's data is cast to a declaration, and the attribute use that contains it serves as the
 * attribute group content. Labels come from the declaration: a reference shows the qualified name
 * of the declaration it resolves to, a local declaration shows its own name, and the tree label
 * can add the type's qualified name in parentheses.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.model.DomainModel;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * The base class for local and attribute ref nodes
 */
public abstract class LocalAndAttributeRefAbstractNode extends AttributeGroupContentNode implements ITableColumnNameProvider {

	public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * @param domainModel
	 * @param newSchema
	 */
	public LocalAndAttributeRefAbstractNode(DomainModel domainModel, XSDSchema newSchema) {
		super(domainModel, newSchema);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.viewers.elements.AttributeGroupContentNode#getAttributeGroupContent()
	 */
	protected XSDAttributeGroupContent getAttributeGroupContent() {
		// The declaration's container, an attribute use, is returned as the group content, so the
		// superclass works with the use rather than the bare declaration.
		return getAttributeUse();
	}
	
	protected String getTableNameText() {
		// Table cells show the name alone; the tree label from getText() also adds the type.
		return getText(false);
	}

	public String getText() {
		return getText(true);
	}

	protected String getXSDTypeDisplayName() {
		// Resolving first means a reference reports the type of the declaration it points to, not
		// of the reference itself.
		XSDAttributeDeclaration xsdDecl = getAttribute().getResolvedAttributeDeclaration();
		String result = ""; //$NON-NLS-1$
		// anonymous types get no display name
		if(xsdDecl.getAnonymousTypeDefinition() == null && xsdDecl.getTypeDefinition() != null) {
			// Only a named, non-anonymous type gets a display name; its qualified name is computed
			// relative to the root schema.
			result = ((XSDNamedComponent)xsdDecl.getTypeDefinition()).getQName(getRootSchema());
		}		
		return result;		
	}
	
	public String getText(boolean displayType) {
		String result = null;
		XSDAttributeDeclaration xsdAttr = getAttribute();
		XSDNamedComponent xsdDecl = xsdAttr.getResolvedAttributeDeclaration(); 										

		// A reference is labelled with its target's qualified name; a local declaration uses its
		// own unqualified name, which may be null.
		if(xsdAttr.isAttributeDeclarationReference()) {
			result = xsdDecl.getQName(getRootSchema());		
		} else {
			result = ((XSDNamedComponent)xsdAttr).getName();
		}
		StringBuffer buf = new StringBuffer();
		// A null name falls back to a localized placeholder label instead of the text null.
		if( result == null ) {
			buf.append(MSGEditorPlugin.getMSGString("Messages.AbsentName.Label")); //$NON-NLS-1$
		} else {
			buf.append(result);
		}
		if(displayType) {
		    String temp = getXSDTypeDisplayName();
			// An empty string means an anonymous or absent type, so no suffix is added; e.g. a
			// declaration named id whose type QName is xsd:string yields "id (xsd:string)".
			if(!temp.equals("")) { //$NON-NLS-1$
				buf.append(" (" + temp + ")"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return buf.toString();
	}
	
	/**
	 * @return the XSDAttribute that is mapped to this object
	 */
	public XSDAttributeDeclaration getAttribute() {
		// Every subclass relies on the node's data being an XSDAttributeDeclaration; any other
		// data fails here with a ClassCastException.
		return (XSDAttributeDeclaration)getData();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl#createCopyCommand()
	 */
	public BaseCommandWrapper createCopyCommand() {
		return getCopyCommandHelper().createAttributeCopyCommand(getAttribute());
	}	

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl#createDeleteCommand()
	 */
	public BaseCommandWrapper createDeleteCommand() {
		return getDeleteCommandHelper().createDeleteAttributeCommand(getAttribute());
	}
	
	public XSDAttributeUse getAttributeUse() {
		// Assumes the declaration is held directly by an attribute use: refContainer gives the
		// owning object, which is cast without a check.
		return (XSDAttributeUse)((RefBaseObject)getAttribute()).refContainer();
	}
	
	/**
	 * @see com.ibm.etools.msg.editor.viewers.elements.ITableColumnNameProvider#canModifyTreeItemName()
	 */
	public abstract boolean canModifyTreeItemName();
	
	/**
	 * Modify the attribute name / ref based on the user choice
	 * @see com.ibm.etools.msg.editor.viewers.elements.ITableColumnNameProvider#modifyTableNameValue(java.lang.Object)
	 */
	public abstract void modifyTableNameValue(Object value);
	
	/**
	 * @see com.ibm.etools.msg.editor.viewers.elements.ITableColumnNameProvider#getNameCellEditor(org.eclipse.swt.widgets.Composite)
	 */
	public abstract CellEditor getNameCellEditor(Composite parent);
	
	/**
	 * @see com.ibm.etools.msg.editor.viewers.elements.ITableColumnNameProvider#getCellEditorNameValue()
	 */
	public abstract Object getCellEditorNameValue();
}
