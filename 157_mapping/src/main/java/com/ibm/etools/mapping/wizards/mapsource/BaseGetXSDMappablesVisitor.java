/*
 * Collects mappable reference expressions for an XSD-backed tree node. getMappableReferences uses
 * the node's ID to choose where to start: a complex type, an element declaration, a model group
 * definition or a model group. It hands that model object to an AcyclicXSDWalker, which calls back
 * the handler methods of this object. Subclasses implement the remaining handlers and fill the
 * shared mappableRefs list. createMappableReference lets them turn a tree node into a reference,
 * climbing to the parent for nodes that do not map on their own. Identity constraints and simple
 * types are ignored.
 */
package com.ibm.etools.mapping.wizards.mapsource;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.IDerivedTypeProvider;
import com.ibm.etools.mapping.emf.IElementSubstitutionProvider;
import com.ibm.etools.mapping.emf.INamespaceProvider;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.treenode.mxsd.MXSDModelGroupDefinitionNode;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.mft.builder.xsi.xsdwalker.AcyclicXSDWalker;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Parent of the basic visitors that search for mappable references within the MXSD model elements.
 * 
 */
abstract class BaseGetXSDMappablesVisitor implements IXSDModelHandler {

	protected final EditDomain editDomain;
	protected final IDerivedTypeProvider derivedTypeProvider;
	protected final List<MappableReferenceExpression> mappableRefs;
	protected final INamespaceProvider namespaceProvider;
	protected final IElementSubstitutionProvider substitutionProvider;
	protected final AbstractMappableTreeNode treeNode;
	/**
	 * Created in the constructor with this visitor as its handler, so walking reports each XSD
	 * component back to these handle methods.
	 */
	protected final AcyclicXSDWalker walker;
	protected final boolean isTarget;
	protected final XSDApiHelper xsdHelper;
	
	BaseGetXSDMappablesVisitor (final EditDomain editDomain, 
							final AbstractMappableTreeNode treeNode,
							final boolean isTarget)
	{
		this.editDomain = editDomain;
		this.isTarget = isTarget;
		// The helper and the three providers are fetched once here and kept for the subclasses'
		// handlers.
		xsdHelper = XSDApiHelper.getInstance();
		
		derivedTypeProvider = editDomain.getDerivedTypeProvider();
		namespaceProvider = editDomain.getNamespaceProvider();
		substitutionProvider = editDomain.getSubstitutionProvider();
		walker = new AcyclicXSDWalker(this);
		mappableRefs = new ArrayList<MappableReferenceExpression>();
		this.treeNode = treeNode;
	}

	/**
	 * Node IDs not listed fall through the switch and give an empty result. The list is never
	 * cleared, so a second call appends to the references of the first. The returned list is the
	 * visitor's own field.
	 */
	List getMappableReferences() {
		switch (treeNode.getNodeID()) {
        case 101:
        case 106:
        case 112:
		    // Complex type nodes go straight to handleComplexTypeDefinition instead of through the
		    // walker.
		    handleComplexTypeDefinition((XSDComplexTypeDefinition)treeNode.getModelObject());
   	        break;
		case 107:
        case 113:
            walker.walkElementDeclaration((XSDElementDeclaration)treeNode.getModelObject());
            break;
		case 108:
            walker.walkModelGroupDefinition ((XSDModelGroupDefinition) treeNode.getModelObject());
            break;
		case 109:
            walker.walkModelGroup((XSDModelGroup)treeNode.getModelObject());
            break;
		}
		return mappableRefs;
	}

	public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition constraint)
	{
		// not interested in these but empty implementation is required by interface
	}

	public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition definition) {
		// basic type, nothing to do.
	}

	/**
	 * Returns null for node IDs not listed. Example: a node with ID 109 whose parent has ID 107
	 * yields the parent's own reference. A chain of 102, 109 and 111 nodes is climbed until a node
	 * with one of the self-mapping IDs is reached.
	 */
	protected MappableReferenceExpression createMappableReference(AbstractMappableTreeNode node) {
		MappableReferenceExpression mappble;
		switch (node.getNodeID()) {
		case 108:
            MapRoot mapRoot = ((MXSDModelGroupDefinitionNode)node).getMapRoot();
            if (mapRoot != null) {
                // this is a group definition defined in another mapping, thus a map root will be set
                MappingExpressionParser parser = new MappingExpressionParser(node.getMappableReference().getText());
                mappble = (MappableReferenceExpression) parser.getExpression();
                mappble.setMapRoot(mapRoot);
            } else {
        		// walk "up" the tree as long as the element does not map on its own
        		mappble = createMappableReference((AbstractMappableTreeNode)node.getParent()); 
            }
            break;
        case 102:
        case 109:
        case 111:
            // walk "up" the tree as long as the element does not map on its own
            mappble = createMappableReference((AbstractMappableTreeNode)node.getParent()); 
            break;

        case 101:
		case 103:
		case 104:
	    case 105:
		case 106:
		case 107:
		case 110:
		case 112:
		case 113:
			mappble = node.createMappableReference();
			break;
		default:
			mappble = null;
		}
		return mappble;
	}
}
