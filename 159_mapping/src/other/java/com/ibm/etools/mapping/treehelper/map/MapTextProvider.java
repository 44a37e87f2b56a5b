/*
 * Supplies the label text for each node in the Map editor model tree, switching on the node's
 * numeric ID to choose a private helper. Some helpers return fixed localized strings from the
 * inherited bundle. Others cast the node's model object to the statement type that ID implies and
 * read a name from it. The call, insert, update and delete helpers all defer to one shared helper
 * that reads the target map name. The three wildcard labels are read once from the plugin resource
 * bundle when the class is initialized, and any unrecognized ID yields an empty string.
 */
package com.ibm.etools.mapping.treehelper.map;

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
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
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

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.util.Assert;
import org.eclipse.xsd.XSDWildcard;

/**
 * A tree node text provider for the Map editor model tree
 */
public class MapTextProvider extends AbstractTreeNodeTextProvider
{
	// wildcard node texts
	private static final String _wildcardAttribute =
		MappingPlugin.getInstance().getResourceBundle().getString("MXSDTextProvider.Wildcard_Attribute"); //$NON-NLS-1$

	/**
	 * Label for element wildcards that the wildcard helper does not classify as message wildcards.
	 */
	private static final String _wildcardElement =
		MappingPlugin.getInstance().getResourceBundle().getString("MXSDTextProvider.Wildcard_Element"); //$NON-NLS-1$

	/**
	 * Label used only when a wildcard element's mappable is an XSDWildcard that the helper reports
	 * as a message wildcard.
	 */
	private static final String _wildcardMessage =
		MappingPlugin.getInstance().getResourceBundle().getString("MXSDTextProvider.Wildcard_Message"); //$NON-NLS-1$
	/**
	 * Provides text for the specified tree node.
	 * 
	 * @param node
	 *        the tree node
	 * 
	 * @return a String
	 */
	public String getText(AbstractTreeNode node)
	{
		// the node must be specified
		Assert.isNotNull(node);
		// Every case returns directly, so there is no fall-through. Each cast assumes the ID
		// matches the node's class, otherwise ClassCastException is thrown. Unknown IDs give an
		// empty string rather than null.
		switch(node.getNodeID())
		{
			case 1002 :
				return getMapRootText((MapParameterNode) node);
			case 1001 :
				return getMapOperationSignatureText();
			case 1008 :
				return getMsgTargetMapNodeText((MsgTargetMapNode) node);
			case 1006 :
				return getMapOperationText((MapOperationNode) node);
			case 1003 :
				return getConditionText();
			case 1004 :
				return getDefaultStatementText();
			case 1005 :
				return getForEachText();
			case 1007 :
				return getQualifyText();
			case 1013 :
				return getThrowErrorNodeText();
			case 1012 :
				return getSelectStatementNodeText((SelectStatementNode) node);
			case 1009 :
				return getInsertStatementNodeText((InsertStatementNode) node);
			case 1010 :
				return getUpdateStatementNodeText((UpdateStatementNode) node);
			case 1011 :
				return getDeleteStatementNodeText((DeleteStatementNode) node);
			case 1014 :
				return getCallOperationText((CallOperationNode) node);
			case 1015 :
				return getElementNodeText((ElementNode) node);
			case 1016 :
				return getAttributeNodeText((AttributeNode) node);
			case 1017 :
				return getWildcardElementNodeText((WildcardElementNode) node);
			case 1018 :
				return getWildcardAttributeNodeText();
			case 1019 :
				return getColumnNodeText((ColumnStatementNode) node);
			default :
				return ""; //$NON-NLS-1$
		}
	}
	
	/**
	 * Method getAttributeNodeText.
	 * @return String
	 */
	private String getAttributeNodeText(AttributeNode node) 
	{
		// No null check is made, so a node without a model object throws NullPointerException on
		// the next line.
		AttributeMsgStatement attribute = (AttributeMsgStatement)node.getModelObject();
		
		return attribute.getMappableName();
	}
	
	/**
	 * Method getCallOperationText.
	 * @param node
	 * @return String
	 */
	private String getCallOperationText(CallOperationNode node) 
	{
		return getRdbTargetMapNodeText((CallOperationStatement)node.getModelObject());
	}
	
	/**
	 * Method getColumnNodeText.
	 * @return String
	 */
	private String getColumnNodeText(ColumnStatementNode node) 
	{
		ColumnStatement cs = (ColumnStatement)node.getModelObject();
		
		return cs.getMappableName();
	}
	
	/**
	 * @return String
	 */
	private String getConditionText()
	{
		return bundle.getString("MapCommands.ConditionStatement"); //$NON-NLS-1$
	}

	/**
	 * @return String
	 */
	private String getDefaultStatementText()
	{
		return bundle.getString("MapCommands.DefaultStatement"); //$NON-NLS-1$
	}
	/**
	 * @return String
	 */
	private String getDeleteStatementNodeText(DeleteStatementNode node)
	{
		return getRdbTargetMapNodeText((DeleteStatement)node.getModelObject());
	}
	
	/**
	 * Method getElementNodeText.
	 * @param node
	 * @return String
	 */
	private String getElementNodeText(ElementNode node) 
	{
		ElementMsgStatement element = (ElementMsgStatement)node.getModelObject();
		// Builds a throwaway path component of element kind from the mappable name and xsi type
		// name, and uses only its path string as the label.
		return MsgFactory.eINSTANCE.createMsgPathComponent(MsgTypeCast.ELEMENT_LITERAL, element.getMappableName(), element.getXsiTypeName()).getPath();
	}
	
	/**
	 * @return String
	 */
	private String getForEachText()
	{
		return bundle.getString("MapCommands.ForEachStatement"); //$NON-NLS-1$
	}

	/**
	 * @return String
	 */
	private String getInsertStatementNodeText(InsertStatementNode node)
	{
		return getRdbTargetMapNodeText((InsertStatement) node.getModelObject());
	}
	/**
	 * @return String
	 */
	private String getMapOperationSignatureText()
	{
		return bundle.getString("MapOperation.MapOperationSignature"); //$NON-NLS-1$
	}
	/**
	 * @return String
	 */
	private String getMapOperationText(MapOperationNode node)
	{
		// Starts as null so that a missing model object and a missing name both reach the same
		// empty-string fallback below.
		String name = null;
		MapOperation mapMethod = (MapOperation) node.getModelObject();
		if (mapMethod != null)
		{
			name = mapMethod.getName();
		}
		// Guarantees this helper never hands null to the tree, returning an empty string instead.
		if (name == null)
		{
			return ""; //$NON-NLS-1$
		}
		return name;
	}
	/**
	 * @return String
	 */
	private String getMapRootText(MapParameterNode node)
	{
		return getMsgMapRootText((IMsgMapRoot)node.getModelObject());
	}
	/**
	 * @return String
	 */
	private String getMsgMapRootText(IMsgMapRoot mapRoot)
	{
		// With no simple name, only the root name is shown. Otherwise both are combined: root name
		// "in" and simple name "Order" give "in (Order)". The casts assume the IMsgMapRoot is also
		// a MapRoot.
		String name = mapRoot.getHandle().getSimpleName();
		if (name == null)
		{
			return ((MapRoot) mapRoot).getRootName();
		}
		name = ((MapRoot) mapRoot).getRootName() + " (" + name + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		return name;
	}
	/**
	 * @return String
	 */
	private String getMsgTargetMapNodeText(MsgTargetMapNode node)
	{
		return ((MsgTargetMapStatement) node.getModelObject()).getTargetMapName();
	}
	
	
	/**
	 * @return String
	 */
	private String getQualifyText()
	{
		return bundle.getString("MapCommands.QualifyStatement"); //$NON-NLS-1$
	}
	
	/**
	 * Method getRdbTargetMapNodeText.
	 * @param atms
	 * @return String
	 */
	private String getRdbTargetMapNodeText(AbstractRdbTargetStatement atms)
	{
		// Shared by the call, insert, update and delete cases, so all four label their node with
		// the statement's target map name.
		return atms.getTargetMapName();
	}

	/**
	 * @return String
	 */
	private String getSelectStatementNodeText(SelectStatementNode node)
	{
		// Unlike the other statement nodes, a select node's model object is read as a MapRoot, and
		// its root name is shown.
		return ((MapRoot) node.getModelObject()).getRootName();
	}

	/**
	 * @return String
	 */
	private String getThrowErrorNodeText()
	{
		return bundle.getString("MapCommands.ThrowStatement"); //$NON-NLS-1$
	}
	
	/**
	 * @return String
	 */
	private String getUpdateStatementNodeText(UpdateStatementNode node)
	{
		return getRdbTargetMapNodeText((UpdateStatement) node.getModelObject());
	}
	
	/**
	 * Takes no node, so every wildcard attribute shows the same cached label.
	 */
	private String getWildcardAttributeNodeText() 
	{
		return _wildcardAttribute;
	}
	
	private String getWildcardElementNodeText(WildcardElementNode node) 
	{
		WildcardMsgStatement mapStatement = (WildcardMsgStatement)node.getModelObject();
		// A null mappable fails the instanceof test and falls through to the element label.
		EObject mappable = mapStatement.getMappable();
		if( mappable instanceof XSDWildcard )
		{
			// The message label is chosen only when both checks pass. Any other mappable, or an
			// XSDWildcard the helper does not flag as a message wildcard, gets the element label.
			MXSDMessageWildcardHelper helper = MXSDMessageWildcardHelper.getInstance();
			if( helper.isMessageWildcard((XSDWildcard)mappable) )
			{
				return _wildcardMessage;
			}
		}
		return _wildcardElement;
	}
	
}
