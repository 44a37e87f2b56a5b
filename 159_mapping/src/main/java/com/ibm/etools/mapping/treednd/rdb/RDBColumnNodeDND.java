/*
 * Decides what may be linked onto a database column node in the tree and whether the node accepts
 * drops. The constructor checks once whether the parent's map root is a delete statement, and that
 * flag later turns the drop site off. The canLinkFrom overloads accept XSD attributes, simple
 * types and simple-content complex types, but never another column.
 */
package com.ibm.etools.mapping.treednd.rdb;

import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.IMappableRoot;
import com.ibm.etools.mapping.treenode.rdb.RDBColumnNode;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.rdbschema.RDBColumn;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Maps nodes in a tree viewer to MWRS database concrete nodes.
 */
public class RDBColumnNodeDND extends AbstractRDBLeafDND {

    /**
     * True only when the parent is a mappable root whose map root is a delete statement; any other
     * parent gives false, and the value is set once in the constructor.
     */
    private final boolean underDelete;
    
    public RDBColumnNodeDND(RDBColumnNode node) {
        super(node);
        AbstractTreeNode parent = node.getParent();
        if (parent instanceof IMappableRoot) {
            underDelete = ((IMappableRoot)parent).getMapRoot() instanceof DeleteStatement;
        } else {
            underDelete = false;
        }
    }

    public boolean canLinkFrom(RDBColumn column) {
        return false;
    }
    
    public boolean canLinkFrom(XSDAttributeDeclaration attr) {
        // Any attribute is accepted unless the XSD helper reports it as prohibited.
        return ! XSDApiHelper.getInstance().isProhibited(attr);
    }
    
    public boolean canLinkFrom(XSDComplexTypeDefinition cplx, XSDContentTypeCategory contentType) {
        // Any SIMPLE_LITERAL content type is linkable.
        return contentType == XSDContentTypeCategory.SIMPLE_LITERAL;
    }
    
    public boolean canLinkFrom(XSDElementDeclaration element, XSDComplexTypeDefinition cplx, XSDContentTypeCategory contentType) {
        // An element with a complex type follows the same content-type rule as its type, and the
        // element itself plays no part in the decision.
        return canLinkFrom(cplx, contentType);
    }
    
    public boolean canLinkFrom(XSDElementDeclaration element, XSDSimpleTypeDefinition simple) {
        return canLinkFrom(simple);
    }
    
    public boolean canLinkFrom(XSDSimpleTypeDefinition simple) {
        return true;
    }
    
    public boolean isDraggable() {
        return true;
    }

    protected boolean isDropSite() {
        // Currently disabled for all deletes.
    	return ! underDelete;
    }

}
