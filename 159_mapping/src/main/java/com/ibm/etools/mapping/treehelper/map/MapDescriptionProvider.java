package com.ibm.etools.mapping.treehelper.map;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.ReferenceFactory;
import com.ibm.etools.mapping.maplang.IMappableStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.treehelper.AbstractTreeNodeDescriptionProvider;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;
import com.ibm.etools.mapping.treenode.map.MapOperationNode;
import com.ibm.etools.mapping.treenode.map.MapParameterNode;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;

/**
 *	Provides text descriptors for translation statement nodes in the map/parameter tree viewer.
 */
public class MapDescriptionProvider extends AbstractTreeNodeDescriptionProvider
{
    /**
     * Returns the localized text for the {@link CallOperationNode} corresponding
     * to the "in-line" map operation signature.
     */
    private String getCallOperationText() {
        return MessageFormat.format(bundle.getString("Description.tree.edit.callOperation"), new Object[0]); //$NON-NLS-1$
    }

    /**
     * Returns the localized text for the {@link ConditionNode} corresponding
     * to the "case" or "if" map operation signature.
     */
    private String getConditionText() {
        return MessageFormat.format(bundle.getString("Description.tree.edit.condition"), new Object[0]); //$NON-NLS-1$
    }

    /**
     * Returns the localized text for the {@link DefaultNode} corresponding
     * to the "default" map operation signature.
     */
    private String getDefaultStatementText() {
        return MessageFormat.format(bundle.getString("Description.tree.edit.default"), new Object[0]); //$NON-NLS-1$
    }
    
    /**
	 * Modifies the segment of the path provided to reflect a displayable literal.
	 * In particular, a trailing element or attribute wildcard is replaced by its
	 * localized text.
     * 
     * @param path the path segment, may be null
     */
    private String getDisplayPath(MapPathSegment path) {
		String result = null;
		if (path != null) {
			// Only the last wildcard is replaced, and everything from it to the end of the path is
			// swapped for the localized text. Example: with "a/element(*)/b" the text
			// "element(*)/b" is replaced. An element wildcard is checked before an attribute
			// wildcard.
			StringBuffer sb = new StringBuffer(path.getPath());
			int index = sb.lastIndexOf("element(*)"); //$NON-NLS-1$
			if (index != -1) {
				sb.replace(index, sb.length(), bundle.getString("MXSDTextProvider.Wildcard_Element")); //$NON-NLS-1$
			} else {
				index = sb.lastIndexOf("attribute(*)"); //$NON-NLS-1$
				if (index != -1) {
					sb.replace(index, sb.length(), bundle.getString("MXSDTextProvider.Wildcard_Attribute")); //$NON-NLS-1$
				}
			}
			result = sb.toString();
		}
		return result;
	}
	
    /**
     * Returns the localized text for the {@link ForEachNode} corresponding
     * to the "for" map operation signature.
     */
    private String getForEachText() {
        return MessageFormat.format(bundle.getString("Description.tree.edit.foreach"), new Object[0]); //$NON-NLS-1$
    }
    
    /**
     * Returns the localized text for the {@link MapOperationSignatureNode} corresponding
     * to the "map parameters:" map operation signature.
     */
    private String getMapOperationSignatureText() {
        return MessageFormat.format(bundle.getString("Description.tree.edit.mapParameters"), new Object[0]); //$NON-NLS-1$
    }

    /**
     * Returns the localized text for the {@link MapOperationNode} corresponding
     * to the formal parameters of the enclosing map operation definition.
     */
    private String getMapOperationText(MapOperationNode node) {
        return MessageFormat.format(bundle.getString("Description.tree.edit.mapOperation"), node.getText()); //$NON-NLS-1$
    }

    private String getMappableText(AbstractMapTreeNode node) {
    	String text = null;
    	// The node's model object has to be a mappable statement or this cast fails. With no
    	// map-from, the node's own text is used.
    	MapFromStatement mapFrom = ((IMappableStatement)node.getModelObject()).getMapFrom();
   		if (mapFrom != null) {
    		ReferenceFactory factory = new ReferenceFactory(mapFrom);
    		MappableReferenceExpression result = factory.getReferenceExpression();
        	// A column statement block shows the reference path exactly as it stands, with no
        	// wildcard replacement.
        	if (mapFrom.getBlockOpen().eClass() == RdbPackage.eINSTANCE.getColumnStatement()) {
        		// For SQL, just return the path.
        		text = result.getPath();
        	} else {
	        	IMsgMapRoot mapRoot = (IMsgMapRoot) result.getMappable();
	        	if (mapRoot != null) {
	        		boolean allChildrenUnderByBody = false;
					/*
					 * When the message carries headers or properties along with the body,
					 * show the full path of the reference.
					 */
					MessageHandle handle = mapRoot.getHandle();
					if (handle != null) {
						// With headers or properties next to the body, the whole path, with
						// wildcard replacement, is shown instead of the root name plus qualified
						// name.
						if (handle.getMessageKind() == MessageKind.HEADERS_AND_BODY_LITERAL ||handle.getMessageKind() == MessageKind.PROPERTY_AND_BODY_LITERAL) {
							allChildrenUnderByBody = true;
						}
					}
	        		if (allChildrenUnderByBody == false){
			        	StringBuffer sb = new StringBuffer();
			        	sb.append(((MapRoot)mapRoot).getRootName());
			        	EditDomain ed = node.getHelper().getEditDomain();   	
			        	EObject mappable = ed.getMappable((MapRoot)mapRoot);  
			        	String qname = null;
			        	if (mappable instanceof XSDNamedComponent) {
			    			// The IDs 1 and 13 are the classifier IDs named in the case comments.
			    			// For any other named component, qname stays null and is appended as
			    			// the literal text "null".
			    			switch (mappable.eClass().getClassifierID()) {
			        		case 1: // attribute declaration
				        	XSDAttributeDeclaration atDecl = (XSDAttributeDeclaration)mappable;
				        	qname=ed.getNamespaceProvider().getQName(atDecl.getResolvedAttributeDeclaration());
				        	break;
						case 13: // element declaration
				        	XSDElementDeclaration eleDecl = (XSDElementDeclaration)mappable;
				        	qname=ed.getNamespaceProvider().getQName(eleDecl.getResolvedElementDeclaration());
				        	break;
			    			}
				        	sb.append('/');
				        	sb.append(qname);
				        	// Only the segment right after the root is added; its own separator
				        	// goes in front of it.
				        	if (result.getNextSegment() != null) {
				        		sb.append(result.getNextSegment().getSeparator());
				        		sb.append(getDisplayPath(result.getNextSegment()));
				        	}
			        	} else {
				        	// When the mappable is not a named schema component, the node's own
				        	// text follows the root name.
				        	sb.append('/');
				        	sb.append(node.getText());
			        	}
			        	text = sb.toString();
	        		} else {
	        			// Show the full reference path
				        text = getDisplayPath(result);
	        		}
	        	} else {
	        		text = node.getText();
	        	}
        	}
    	} else {
    		text = node.getText();
    	}
        return text;
   }

    /**
     * Returns the localized text for the {@link MapParameterNode} corresponding
     * to a formal parameter of the enclosing map operation definition.
     */
    private String getMapRootText(MapParameterNode node) {
        return MessageFormat.format(bundle.getString("Description.tree.edit.mapParameter"), node.getText()); //$NON-NLS-1$
    }

    /**
     * Returns the localized text for the {@link QualifyNode} corresponding
     * to the "qualify" map operation signature.
     */
    private String getQualifyText() {
        return MessageFormat.format(bundle.getString("Description.tree.edit.qualify"), new Object[0]); //$NON-NLS-1$
    }

    /* (non-Javadoc)
	 * @see com.ibm.etools.mapping.treehelper.AbstractTreeNodeDescriptionProvider#getText(com.ibm.etools.mapping.treenode.AbstractTreeNode)
	 */
    public String getText(AbstractTreeNode node) {
        Assert.isNotNull(node);

        // IDs that are not listed give an empty string, not null.
        switch (node.getNodeID()) {
	        case 1001:
	            return getMapOperationSignatureText();
	        case 1002:
	            return getMapRootText((MapParameterNode) node);
	        case 1003:
	            return getConditionText();
	        case 1004:
	            return getDefaultStatementText();
            // For the following nodes, we will get the accurate value out of the map
            // model.
        	case 1015:
        	case 1016:
        	case 1017:
        	case 1018:
        	case 1019:
                return getMappableText((AbstractMapTreeNode) node);
	        case 1005:
	            return getForEachText();
	        case 1006:
	            return getMapOperationText((MapOperationNode) node);
        	// For the following nodes, we will take the node's text.
	        case 1008:
	        case 1009:
	        case 1010:
	        case 1011:
	        case 1012:
	            return node.getText();
	        case 1007:
	            return getQualifyText();
	            
			case 1013:
				return getThrowErrorNodeText();
				
			case 1014:
			    return getCallOperationText();
        }
				
        return ""; //$NON-NLS-1$
    }

    /**
     * Returns the localized text for the throw error node.
     */
    private String getThrowErrorNodeText() {
        return MessageFormat.format(bundle.getString("Description.tree.edit.throw"), new Object[0]); //$NON-NLS-1$
    }

}
