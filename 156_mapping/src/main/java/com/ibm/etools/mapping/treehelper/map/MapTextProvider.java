/*
 * Turns a map tree node into the label shown for it in the tree. getText reads the node's numeric
 * ID, casts the node to the class that ID's handler expects, and hands it to one private helper.
 * Fixed statement kinds get a localized label from the map language resource bundle, which is
 * fetched once when the provider is built. Nodes tied to a model object take their label from that
 * object instead: a mappable name, a target map name, a root name, an operation name or a built
 * path.
 */
package com.ibm.etools.mapping.treehelper.map;

import com.ibm.etools.mapping.emf.MaplangPlugin;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.MsgTypeCast;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.msg.emf.MXSDMessageWildcardHelper;
import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mapping.treehelper.AbstractTreeNodeTextProvider;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.map.AttributeNode;
import com.ibm.etools.mapping.treenode.map.CallOperationNode;
import com.ibm.etools.mapping.treenode.map.ColumnStatementNode;
import com.ibm.etools.mapping.treenode.map.DeleteStatementNode;
import com.ibm.etools.mapping.treenode.map.ElementNode;
import com.ibm.etools.mapping.treenode.map.InsertStatementNode;
import com.ibm.etools.mapping.treenode.map.MapOperationNode;
import com.ibm.etools.mapping.treenode.map.MapParameterNode;
import com.ibm.etools.mapping.treenode.map.MsgTargetMapNode;
import com.ibm.etools.mapping.treenode.map.SelectStatementNode;
import com.ibm.etools.mapping.treenode.map.UpdateStatementNode;
import com.ibm.etools.mapping.treenode.map.WildcardElementNode;

import java.util.ResourceBundle;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.xsd.XSDWildcard;

/**
 * Returns the String that is displayed in the tree, by comparing the ID of the
 * TreeNode and passing it to the correct method.
 * 
 * @see com.ibm.etools.mapping.treehelper.map.MapImageProvider
 */
public class MapTextProvider extends AbstractTreeNodeTextProvider {

    // Uses map library strings
    private final ResourceBundle maplangBundle = MaplangPlugin.getInstance().getResourceBundle();

    /**
     * The node is asserted non-null before any lookup, so a null node fails in the Eclipse Assert
     * check rather than deeper in a helper. An ID with no case falls to the default and yields an
     * empty label, not an error.
     */
    public String getText(AbstractTreeNode treeNode) {
        Assert.isNotNull(treeNode);

        // Each case pairs one ID with one node class for its cast; a node reporting an ID whose
        // case expects a different class makes the cast throw ClassCastException, so a new node
        // type needs its own ID, a case here and a matching helper.
        switch (treeNode.getNodeID()) {

            case 1001 :
                return getMapOperationSignatureText();
            case 1002 :
                return getMapRootText((MapParameterNode) treeNode);
            case 1003 :
                return getConditionText();
            case 1004 :
                return getDefaultStatementText();
            case 1005 :
                return getForEachText();
            case 1006 :
                return getMapOperationText((MapOperationNode) treeNode);
            case 1007 :
                return getQualifyText();
            case 1008 :
                return getMsgTargetMapNodeText((MsgTargetMapNode) treeNode);
            case 1009 :
                return getInsertStatementNodeText((InsertStatementNode) treeNode);
            case 1010 :
                return getUpdateStatementNodeText((UpdateStatementNode) treeNode);
            case 1011 :
                return getDeleteStatementNodeText((DeleteStatementNode) treeNode);
            case 1012 :
                return getSelectStatementNodeText((SelectStatementNode) treeNode);
            case 1013 :
                return getThrowErrorNodeText();
            case 1014 :
                return getCallOperationText((CallOperationNode) treeNode);
            case 1015 :
                return getElementNodeText((ElementNode) treeNode);
            case 1016 :
                return getAttributeNodeText((AttributeNode) treeNode);
            case 1017 :
                return getWildcardElementNodeText((WildcardElementNode) treeNode);
            case 1018 :
                return getWildcardAttributeNodeText();
            case 1019 :
                return getColumnNodeText((ColumnStatementNode) treeNode);
            default :
                return ""; //$NON-NLS-1$
        }
    }

    private String getAttributeNodeText(AttributeNode treeNode) {
        // The cast requires the model object to be an AttributeMsgStatement; its mappable name is
        // shown as is, with no type added.
        return ((AttributeMsgStatement) treeNode.getModelObject()).getMappableName();
    }

    private String getCallOperationText(CallOperationNode treeNode) {
        return getRdbTargetMapNodeText((CallOperationStatement) treeNode.getModelObject());
    }

    private String getColumnNodeText(ColumnStatementNode treeNode) {
        return ((ColumnStatement) treeNode.getModelObject()).getMappableName();
    }

    private String getConditionText() {
        // Like every fixed label here, this reads one key from the map language bundle;
        // ResourceBundle.getString throws MissingResourceException when the key is absent, so each
        // key used must exist in that bundle.
        return maplangBundle.getString("StmtLabel.ConditionStatement"); //$NON-NLS-1$
    }

    private String getDefaultStatementText() {
        return maplangBundle.getString("StmtLabel.DefaultStatement"); //$NON-NLS-1$
    }

    private String getDeleteStatementNodeText(DeleteStatementNode treeNode) {
        return getRdbTargetMapNodeText((DeleteStatement) treeNode.getModelObject());
    }

    private String getElementNodeText(ElementNode treeNode) {
        ElementMsgStatement elementObject = (ElementMsgStatement) treeNode.getModelObject();
        // Unlike attributes, an element's label is the path text of a path component built from
        // the element kind, the mappable name and the xsi type name; the component is created only
        // so that getPath can be read from it.
        return MsgFactory.eINSTANCE.createMsgPathComponent(MsgTypeCast.ELEMENT_LITERAL, elementObject.getMappableName(), elementObject.getXsiTypeName()).getPath();
    }

    private String getForEachText() {
        return maplangBundle.getString("StmtLabel.ForEachStatement"); //$NON-NLS-1$
    }

    private String getInsertStatementNodeText(InsertStatementNode treeNode) {
        return getRdbTargetMapNodeText((InsertStatement) treeNode.getModelObject());
    }

    private String getMapOperationSignatureText() {
        return maplangBundle.getString("StmtLabel.MapOperationSignature"); //$NON-NLS-1$
    }

    private String getMapOperationText(MapOperationNode node) {
        String nodeText = null;
        MapOperation mapOperation = (MapOperation) node.getModelObject();
        // A missing model object and a model object with no name both end as an empty label, so
        // this helper never returns null.
        if (mapOperation == null) {
            // do nothing
        } else {
            nodeText = mapOperation.getName();
        }
        if (nodeText == null)
            nodeText = ""; //$NON-NLS-1$
        return nodeText;
    }

    private String getMapRootText(MapParameterNode treeNode) {
        Object object = treeNode.getModelObject();
        return getMsgMapRootText((IMsgMapRoot) object);
    }

    private String getMsgMapRootText(IMsgMapRoot root) {
        // The root must have a handle, and must also be a MapRoot for the casts below. When the
        // handle has no simple name the label is the root name alone; otherwise the type name is
        // appended in brackets.
        String gpType = root.getHandle().getSimpleName();
        if (gpType == null)
            return ((MapRoot) root).getRootName();
        else {
            // Return e.g. Root (char)
            return new StringBuffer().append(((MapRoot) root).getRootName()).append(" (").append(gpType).append(")").toString(); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
        }
    }

    private String getMsgTargetMapNodeText(MsgTargetMapNode treeNode) {
        return ((MsgTargetMapStatement) treeNode.getModelObject()).getTargetMapName();
    }

    private String getQualifyText() {
        return maplangBundle.getString("StmtLabel.QualifyStatement"); //$NON-NLS-1$
    }

    /**
     * Shared by the call, insert, update and delete helpers, which differ only in their cast; each
     * shows the statement's target map name.
     */
    private String getRdbTargetMapNodeText(AbstractTargetMapStatement statement) {
        return statement.getTargetMapName();
    }

    private String getSelectStatementNodeText(SelectStatementNode treeNode) {
        // The cast requires the select node's model object to be a MapRoot; its root name is the
        // label.
        return ((MapRoot) treeNode.getModelObject()).getRootName();
    }

    private String getThrowErrorNodeText() {
        return maplangBundle.getString("StmtLabel.ThrowStatement"); //$NON-NLS-1$
    }

    private String getUpdateStatementNodeText(UpdateStatementNode treeNode) {
        return getRdbTargetMapNodeText((UpdateStatement) treeNode.getModelObject());
    }

    /**
     * Attribute wildcards always get one fixed label, so getText calls this without passing the
     * node.
     */
    private String getWildcardAttributeNodeText() {
        return maplangBundle.getString("StmtLabel.Wildcard_Attribute"); //$NON-NLS-1$
    }

    private String getWildcardElementNodeText(WildcardElementNode treeNode) {
        EObject object = ((WildcardMsgStatement) treeNode.getModelObject()).getMappable();
        // Only an XSD wildcard that the helper reports as a message wildcard gets the message
        // label; any other mappable, including null, for which instanceof is false, falls through
        // to the element-wildcard label.
        if (object instanceof XSDWildcard && MXSDMessageWildcardHelper.getInstance().isMessageWildcard((XSDWildcard) object))
            return maplangBundle.getString("StmtLabel.Wildcard_Message");
        return maplangBundle.getString("StmtLabel.Wildcard_Element");
    }
}
