/*
 * Picks the icon shown for a node of the map tree. getImageDescriptor reads the node's numeric ID,
 * casts the node to the node class paired with that ID and hands it to a private helper. Each
 * helper asks the mapping plugin's shared instance for an image by a path under obj16. Most
 * helpers return one fixed image, but the element and wildcard-element helpers inspect the schema
 * object behind the node's statement and choose between two images. No state is kept between
 * calls, so one provider can serve any number of nodes in any order.
 */
package com.ibm.etools.mapping.treehelper.map;

import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.msg.emf.MXSDMessageWildcardHelper;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.treehelper.AbstractTreeNodeImageProvider;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.map.AttributeNode;
import com.ibm.etools.mapping.treenode.map.CallOperationNode;
import com.ibm.etools.mapping.treenode.map.ColumnStatementNode;
import com.ibm.etools.mapping.treenode.map.ConditionNode;
import com.ibm.etools.mapping.treenode.map.DefaultStatementNode;
import com.ibm.etools.mapping.treenode.map.DeleteStatementNode;
import com.ibm.etools.mapping.treenode.map.ElementNode;
import com.ibm.etools.mapping.treenode.map.ForEachNode;
import com.ibm.etools.mapping.treenode.map.InsertStatementNode;
import com.ibm.etools.mapping.treenode.map.MapOperationNode;
import com.ibm.etools.mapping.treenode.map.MapOperationSignatureNode;
import com.ibm.etools.mapping.treenode.map.MapParameterNode;
import com.ibm.etools.mapping.treenode.map.MsgTargetMapNode;
import com.ibm.etools.mapping.treenode.map.QualifyNode;
import com.ibm.etools.mapping.treenode.map.SelectStatementNode;
import com.ibm.etools.mapping.treenode.map.ThrowStatementNode;
import com.ibm.etools.mapping.treenode.map.UpdateStatementNode;
import com.ibm.etools.mapping.treenode.map.WildcardAttributeNode;
import com.ibm.etools.mapping.treenode.map.WildcardElementNode;
import com.ibm.etools.mapping.xsd.MXSDResourceHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDWildcard;

/**
 * This class is used by the map tree to display icons for the statements within the map.
 */
public class MapImageProvider extends AbstractTreeNodeImageProvider {

    /**
     * Builds the descriptor by dispatching on the node ID. The local starts as null and stays null
     * for any ID without a case, so callers must cope with a node that has no icon.
     */
    public ImageDescriptor getImageDescriptor(AbstractTreeNode treeNode) {
        ImageDescriptor imageDescriptor = null;

        // A null node fails this Eclipse assertion before getNodeID is ever called.
        Assert.isNotNull(treeNode);
        // Each case casts without a type check, so a node whose ID and class disagree throws
        // ClassCastException. Adding a new node kind needs a case here, a matching helper, and the
        // same ID handled in MapTextProvider.
        switch (treeNode.getNodeID()) {
            case 1001 :
                imageDescriptor = getMapOperationSignatureNodeImage((MapOperationSignatureNode) treeNode);
                break;
            case 1002 :
                // Map parameter nodes get the same image file as the signature case above, so the
                // two kinds look alike in the tree.
                imageDescriptor = getMapRootNodeImage((MapParameterNode) treeNode);
                break;
            case 1003 :
                imageDescriptor = getConditionNodeImage((ConditionNode) treeNode);
                break;
            case 1004 :
                imageDescriptor = getDefaultStatementNodeImage((DefaultStatementNode) treeNode);
                break;
            case 1005 :
                imageDescriptor = getForEachNodeImage((ForEachNode) treeNode);
                break;
            case 1006 :
                imageDescriptor = getMapOperationNodeImage((MapOperationNode) treeNode);
                break;
            case 1007 :
                imageDescriptor = getQualifyNodeImage((QualifyNode) treeNode);
                break;
            case 1008 :
                imageDescriptor = getTargetMapNodeImage((MsgTargetMapNode) treeNode);
                break;
            case 1009 :
                imageDescriptor = getInsertStatementNodeImage((InsertStatementNode) treeNode);
                break;
            case 1010 :
                imageDescriptor = getUpdateStatementNodeImage((UpdateStatementNode) treeNode);
                break;
            case 1011 :
                imageDescriptor = getDeleteStatementNodeImage((DeleteStatementNode) treeNode);
                break;
            case 1012 :
                imageDescriptor = getSelectStatementNodeImage((SelectStatementNode) treeNode);
                break;
            case 1013 :
                imageDescriptor = getThrowErrorNodeImage((ThrowStatementNode) treeNode);
                break;
            case 1014 :
                imageDescriptor = getCallOperationImage((CallOperationNode) treeNode);
                break;
            case 1015 :
                imageDescriptor = getElementNodeImage((ElementNode) treeNode);
                break;
            case 1016 :
                imageDescriptor = getAttributeNodeImage((AttributeNode) treeNode);
                break;
            case 1017 :
                imageDescriptor = getWildcardElementNodeImage((WildcardElementNode) treeNode);
                break;
            case 1018 :
                imageDescriptor = getWildcardAttributeNodeImage((WildcardAttributeNode) treeNode);
                break;
            case 1019 :
                imageDescriptor = getColumnNodeImage((ColumnStatementNode) treeNode);
                break;
            // Unknown IDs fall out of the switch with imageDescriptor still null.
            default :
        }

        return imageDescriptor;
    }

    private ImageDescriptor getAttributeNodeImage(AttributeNode treeNode) {
        // The path alone decides the result, so every attribute node shows the same icon whatever
        // declaration it maps.
        return MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_attribute_declaration_obj.gif"); //$NON-NLS-1$
    }

    private ImageDescriptor getCallOperationImage(CallOperationNode treeNode) {
        return MappingPlugin.getInstance().getImageDescriptor("obj16/esql_procedure_global_obj.gif"); //$NON-NLS-1$
    }

    private ImageDescriptor getColumnNodeImage(ColumnStatementNode treeNode) {
        return MappingPlugin.getInstance().getImageDescriptor("obj16/rdb_column_obj.gif"); //$NON-NLS-1$
    }

    private ImageDescriptor getConditionNodeImage(ConditionNode treeNode) {
        return MappingPlugin.getInstance().getImageDescriptor("obj16/condition_table.gif"); //$NON-NLS-1$
    }

    private ImageDescriptor getDefaultStatementNodeImage(DefaultStatementNode treeNode) {
        return MappingPlugin.getInstance().getImageDescriptor("obj16/default_table.gif"); //$NON-NLS-1$
    }

    private ImageDescriptor getDeleteStatementNodeImage(DeleteStatementNode treeNode) {
        return MappingPlugin.getInstance().getImageDescriptor("obj16/SQLDeleteStatement.gif"); //$NON-NLS-1$
    }

    private ImageDescriptor getElementNodeImage(ElementNode treeNode) {
        // The model object must be an ElementMsgStatement, or the cast fails. Its mappable may be
        // a schema element declaration or any other EObject, null included.
        EObject object = ((ElementMsgStatement) treeNode.getModelObject()).getMappable();
        ImageDescriptor imageDescriptor;
        if (object instanceof XSDElementDeclaration) {
            // getResolvedElementDeclaration follows an element reference to the declaration it
            // names, so the annotation test looks at the real global declaration rather than the
            // reference.
            XSDElementDeclaration elementDeclaration = ((XSDElementDeclaration) object).getResolvedElementDeclaration();
            // A new resource helper is made on every call. A declaration that has an MR message
            // annotation gets the global message icon, and any other declaration gets the plain
            // element icon.
            if (new MXSDResourceHelper().hasMRMessageAnnotation(elementDeclaration))
                imageDescriptor = MappingPlugin.getInstance().getImageDescriptor("obj16/global_element_msg_obj.gif"); //$NON-NLS-1$
            else
                imageDescriptor = MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_element_declaration_obj.gif"); //$NON-NLS-1$
        } else {
            // Any mappable that is not an element declaration, null included, since instanceof
            // rejects null, gets the same plain element icon as an unannotated declaration.
            imageDescriptor = MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_element_declaration_obj.gif"); //$NON-NLS-1$
        }
        return imageDescriptor;
    }

    private ImageDescriptor getForEachNodeImage(ForEachNode treeNode) {
        return MappingPlugin.getInstance().getImageDescriptor("obj16/foreach_table.gif"); //$NON-NLS-1$
    }

    private ImageDescriptor getInsertStatementNodeImage(InsertStatementNode treeNode) {
        return MappingPlugin.getInstance().getImageDescriptor("obj16/SQLInsertStatement.gif"); //$NON-NLS-1$
    }

    private ImageDescriptor getMapOperationNodeImage(MapOperationNode node) {
        return MappingPlugin.getInstance().getImageDescriptor("obj16/data_transform_map_obj.gif"); //$NON-NLS-1$
    }

    private ImageDescriptor getMapOperationSignatureNodeImage(MapOperationSignatureNode treeNode) {
        // Uses the same image path as getMapRootNodeImage below.
        return MappingPlugin.getInstance().getImageDescriptor("obj16/map_parameter_table.gif"); //$NON-NLS-1$
    }

    private ImageDescriptor getMapRootNodeImage(MapParameterNode treeNode) {
        return MappingPlugin.getInstance().getImageDescriptor("obj16/map_parameter_table.gif"); //$NON-NLS-1$
    }

    private ImageDescriptor getQualifyNodeImage(QualifyNode treeNode) {
        return MappingPlugin.getInstance().getImageDescriptor("obj16/qualify_table.gif"); //$NON-NLS-1$
    }

    private ImageDescriptor getSelectStatementNodeImage(SelectStatementNode treeNode) {
        return MappingPlugin.getInstance().getImageDescriptor("obj16/SQLSelectStatement.gif"); //$NON-NLS-1$
    }

    private ImageDescriptor getTargetMapNodeImage(MsgTargetMapNode treeNode) {
        // Message target map statements use the message map root image rather than an element or
        // attribute image.
        return MappingPlugin.getInstance().getImageDescriptor("obj16/maproot_msg_table.gif"); //$NON-NLS-1$
    }

    private ImageDescriptor getThrowErrorNodeImage(ThrowStatementNode treeNode) {
        return MappingPlugin.getInstance().getImageDescriptor("obj16/error_table.gif"); //$NON-NLS-1$
    }

    private ImageDescriptor getUpdateStatementNodeImage(UpdateStatementNode treeNode) {
        return MappingPlugin.getInstance().getImageDescriptor("obj16/SQLUpdateStatement.gif"); //$NON-NLS-1$
    }

    private ImageDescriptor getWildcardAttributeNodeImage(WildcardAttributeNode treeNode) {
        return MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_wildcard_attribute_obj.gif"); //$NON-NLS-1$
    }

    private ImageDescriptor getWildcardElementNodeImage(WildcardElementNode treeNode) {
        // The model object must be a WildcardMsgStatement. Its mappable is tested below before it
        // is used as a wildcard.
        EObject object = ((WildcardMsgStatement) treeNode.getModelObject()).getMappable();
        ImageDescriptor imageDescriptor;
        // The null check comes first so that eClass is never called on null. The EClass must be
        // exactly the XSDWildcard class, so this is an identity test and not an instanceof test,
        // and subclasses of that class do not pass it.
        if (object != null && object.eClass() == XSDPackage.eINSTANCE.getXSDWildcard()) {
            // Only wildcards that the helper reports as message wildcards get the message icon.
            // Every other wildcard gets the plain wildcard-element icon.
            if (MXSDMessageWildcardHelper.getInstance().isMessageWildcard((XSDWildcard) object))
                imageDescriptor = MappingPlugin.getInstance().getImageDescriptor("obj16/wildcard_message_obj.gif"); //$NON-NLS-1$
            else
                imageDescriptor = MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_wildcard_element_obj.gif"); //$NON-NLS-1$
        } else {
            // A null mappable or one of another EClass falls back to the plain wildcard-element
            // icon.
            imageDescriptor = MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_wildcard_element_obj.gif"); //$NON-NLS-1$
        }
        return imageDescriptor;
    }
}
