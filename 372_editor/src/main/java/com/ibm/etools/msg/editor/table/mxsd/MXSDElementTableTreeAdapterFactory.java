/*
 * Maps each MXSD tree node type to the table tree adapter that shows it as a row in the editor's
 * table tree. Each create method takes one concrete node and wraps it in a newly built adapter of
 * the matching class, so every call gives a separate adapter holding that node, and nothing is
 * cached here. The adapters all answer column text through the base adapter. There, columns 0 to 3
 * give name, type, minOccurs and maxOccurs, and any other column gives an empty string. Editing is
 * off in the base adapter, and subclasses such as the particle adapter turn it on for their
 * columns.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.AnyAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.AnyElementNode;
import com.ibm.etools.msg.editor.elements.mxsd.AttributeGroupRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.AttributeRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.BaseComplexTypeByExtensionNode;
import com.ibm.etools.msg.editor.elements.mxsd.ElementAndAttributeCollectionNode;
import com.ibm.etools.msg.editor.elements.mxsd.ElementRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalAttributeGroupNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalComplexTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalElementNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalGroupNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalSimpleTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.GroupCollectionNode;
import com.ibm.etools.msg.editor.elements.mxsd.GroupRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.IdentityConstraintNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalComplexTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalElementNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalElementWithMRMBaseTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalGroupNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalSimpleTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.MRMEmbeddedSimpleTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.MRMessageNode;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDFileNode;
import com.ibm.etools.msg.editor.viewers.elements.MessageCollectionNode;
import com.ibm.etools.msg.editor.elements.mxsd.SimpleTypeUnionMemberNode;
import com.ibm.etools.msg.editor.viewers.elements.TypeCollectionNode;
import com.ibm.etools.msg.editor.viewers.elements.IMSGElementAdapter;
import com.ibm.etools.msg.editor.elements.util.MSGElementAdapterFactory;

/**
 * This is the factory class used to generate the table tree adapters for the MXSD objects.
 * 
 * 
 */
public class MXSDElementTableTreeAdapterFactory extends MSGElementAdapterFactory {

	/**
	 * Attribute wildcards get their own adapter; by default the name column shows the wrapped
	 * node's own text.
	 */
	public IMSGElementAdapter createAnyAttributeNodeAdapter(AnyAttributeNode anyAttributeNode) {
		return new AnyAttributeTableTreeAdapter(anyAttributeNode);
	}

	/**
	 * Element wildcards are adapted apart from named local and global element declarations.
	 */
	public IMSGElementAdapter createAnyElementNodeAdapter(AnyElementNode anyElementNode) {
		return new AnyElementTableTreeAdapter(anyElementNode);
	}

	/**
	 * References to attribute groups and to single attributes each get an adapter separate from
	 * the global declarations they point at.
	 */
	public IMSGElementAdapter createAttributeGroupRefNodeAdapter(AttributeGroupRefNode attributeGroupRefNode) {
		return new AttributeGroupRefTableTreeAdapter(attributeGroupRefNode);
	}

	public IMSGElementAdapter createAttributeRefNodeAdapter(AttributeRefNode attributeRefNode) {
		return new AttributeRefTableTreeAdapter(attributeRefNode);
	}

	/**
	 * Wraps the node for a base complex type reached by extension; unlike most create methods
	 * here, its name has no Node before Adapter.
	 */
	public IMSGElementAdapter createBaseComplexTypeByExtensionAdapter(
			BaseComplexTypeByExtensionNode baseComplexTypeByExtensionNode) {
		return new BaseComplexTypeByExtensionTableTreeAdapter(baseComplexTypeByExtensionNode);
	}

	/**
	 * Collection nodes group child rows under one row; this collection and the group, message and
	 * type collections below each have their own adapter class.
	 */
	public IMSGElementAdapter createElementAndAttributeCollectionNodeAdapter(
			ElementAndAttributeCollectionNode elementAndAttributeCollectionNode) {
		return new ElementAndAttributeCollectionTableTreeAdapter(elementAndAttributeCollectionNode);
	}

	/**
	 * Element references are adapted apart from local and global element declarations.
	 */
	public IMSGElementAdapter createElementRefNodeAdapter(ElementRefNode elementRefNode) {
		return new ElementRefTableTreeAdapter(elementRefNode);
	}

	/**
	 * The adapter class name is spelled Adpater and must be used exactly as written.
	 */
	public IMSGElementAdapter createGlobalAttributeGroupNodeAdapter(GlobalAttributeGroupNode globalAttributeGroupNode) {
		return new GlobalAttributeGroupTableTreeAdpater(globalAttributeGroupNode);
	}

	/**
	 * Global attribute, complex type, element and group declarations each map to a matching global
	 * adapter class.
	 */
	public IMSGElementAdapter createGlobalAttributeNodeAdapter(GlobalAttributeNode globalAttributeNode) {
		return new GlobalAttributeTableTreeAdapter(globalAttributeNode);
	}

	public IMSGElementAdapter createGlobalComplexTypeNodeAdapter(GlobalComplexTypeNode globalComplexTypeNode) {
		return new GlobalComplexTypeTableTreeAdapter(globalComplexTypeNode);
	}

	public IMSGElementAdapter createGlobalElementNodeAdapter(GlobalElementNode globalElementNode) {
		return new GlobalElementTableTreeAdapter(globalElementNode);
	}

	public IMSGElementAdapter createGlobalGroupNodeAdapter(GlobalGroupNode globalGroupNode) {
		return new GlobalGroupTableTreeAdapter(globalGroupNode);
	}

	/**
	 * Union member simple types use an adapter built on the shared simple type adapter base.
	 */
	public IMSGElementAdapter createSimpleTypeUnionMemberNodeAdapter(
			SimpleTypeUnionMemberNode simpleTypeUnionMemberNode) {
		return new SimpleTypeUnionMemberTableTreeAdapter(simpleTypeUnionMemberNode);
	}

	public IMSGElementAdapter createGlobalSimpleTypeNodeAdapter(GlobalSimpleTypeNode globalSimpleTypeNode) {
		return new GlobalSimpleTypeTableTreeAdapter(globalSimpleTypeNode);
	}

	/**
	 * Group collections sit beside the other collection adapters but use their own class.
	 */
	public IMSGElementAdapter createGroupCollectionNodeAdapter(GroupCollectionNode groupCollectionNode) {
		return new GroupCollectionTableTreeAdapter(groupCollectionNode);
	}

	/**
	 * Group references are adapted apart from the global group they refer to.
	 */
	public IMSGElementAdapter createGroupRefNodeAdapter(GroupRefNode groupRefNode) {
		return new GroupRefTableTreeAdapter(groupRefNode);
	}

	/**
	 * Local attribute, complex type and element declarations each map to a matching local adapter
	 * class.
	 */
	public IMSGElementAdapter createLocalAttributeNodeAdapter(LocalAttributeNode localAttributeNode) {
		return new LocalAttributeTableTreeAdapter(localAttributeNode);
	}

	public IMSGElementAdapter createLocalComplexTypeNodeAdapter(LocalComplexTypeNode localComplexTypeNode) {
		return new LocalComplexTypeTableTreeAdapter(localComplexTypeNode);
	}

	public IMSGElementAdapter createLocalElementNodeAdapter(LocalElementNode localElementNode) {
		return new LocalElementTableTreeAdapter(localElementNode);
	}

	/**
	 * Local elements with an MRM base type get an adapter separate from the plain local element
	 * one above.
	 */
	public IMSGElementAdapter createLocalElementWithMRMBaseTypeNodeAdapter(
			LocalElementWithMRMBaseTypeNode localElementWithMRMBaseTypeNode) {
		return new LocalElementWithMRMBaseTypeTableTreeAdapter(localElementWithMRMBaseTypeNode);
	}

	/**
	 * Local groups are adapted apart from global groups and group references.
	 */
	public IMSGElementAdapter createLocalGroupNodeAdapter(LocalGroupNode localGroupNode) {
		return new LocalGroupTableTreeAdapter(localGroupNode);
	}

	/**
	 * Local simple types get their own adapter class, separate from the global one.
	 */
	public IMSGElementAdapter createLocalSimpleTypeNodeAdapter(LocalSimpleTypeNode localSimpleTypeNode) {
		return new LocalSimpleTypeTableTreeAdapter(localSimpleTypeNode);
	}

	/**
	 * The message collection node comes from the viewers elements package rather than the mxsd
	 * one, and its adapter extends the shared collection adapter base, as the type collection
	 * adapter does.
	 */
	public IMSGElementAdapter createMessageCollectionNodeAdapter(MessageCollectionNode messageCollectionNode) {
		return new MessageCollectionTableTreeAdapter(messageCollectionNode);
	}

	/**
	 * MRM embedded simple types are adapted separately from local and global simple types.
	 */
	public IMSGElementAdapter createMRMEmbeddedSimpleTypeNodeAdapter(MRMEmbeddedSimpleTypeNode mRMEmbeddedSimpleTypeNode) {
		return new MRMEmbeddedSimpleTypeTableTreeAdapter(mRMEmbeddedSimpleTypeNode);
	}

	/**
	 * Message nodes get their own adapter class.
	 */
	public IMSGElementAdapter createMRMessageNodeAdapter(MRMessageNode messageNode) {
		return new MRMessageTableTreeAdapter(messageNode);
	}

	/**
	 * The file-level adapter reports that the file row cannot be dragged.
	 */
	public IMSGElementAdapter createMXSDFileNodeAdapter(MXSDFileNode mxsdFileNode) {
		return new MXSDFileTableTreeAdapter(mxsdFileNode);
	}

	/**
	 * Type collections share the collection adapter base with message collections.
	 */
	public IMSGElementAdapter createTypeCollectionNodeAdapter(TypeCollectionNode typeCollectionNode) {
		return new TypeCollectionTableTreeAdapter(typeCollectionNode);
	}

	/**
	 * Identity constraint nodes get their own adapter class.
	 */
	public IMSGElementAdapter createIdentityConstraintNodeAdapter(IdentityConstraintNode identityConstraintNode) {
		return new IdentityConstraintTableTreeAdapter(identityConstraintNode);
	}
}
