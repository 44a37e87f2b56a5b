package com.ibm.etools.msg.editor.viewers.elements;

/**
 * A list of constants to be used as an identifier for the various types
 * of MSGElementImpl classes.  
 */
public class IMSGElementIDs {
    
/**
 * IDs form a chain in which each is one more than the one before it, so inserting an entry shifts
 * every ID that follows.
 */
public static final int _NO_ID_ = 0;

    /**
     * Message set node which contains groups and messages inside it
     */
public static final int _MessageSetNode_ID_ = _NO_ID_ + 1;

    /**
     * A Message set with logical collection and physical collection as the child nodes
     */
public static final int _MessageCategoryNode_ID_ = _MessageSetNode_ID_ + 1;

    /**
     * A Message set with Global Groups and MRM Messages as child elements
     */
public static final int _MXSDFileNode_ID_ = _MessageCategoryNode_ID_ + 1;

    /**
     * A Message set's collection of MRM Messages element
     */
public static final int _MessageCollectionNode_ID_ = _MXSDFileNode_ID_ + 1;

    /**
     * A Messagedefinition element of an MRM Message
     */
public static final int _MRMessageNode_ID_ = _MessageCollectionNode_ID_ + 1;

/**
 * Each ID below is returned by getNodeID of the node class whose name it carries.
 */
public static final int _TypeCollectionNode_ID_ = _MRMessageNode_ID_ + 1;

public static final int _GlobalComplexTypeNode_ID_ = _TypeCollectionNode_ID_ + 1;

public static final int _AnonymousComplexTypeNode_ID_ = _GlobalComplexTypeNode_ID_ + 1;

public static final int _GlobalSimpleTypeNode_ID_ = _AnonymousComplexTypeNode_ID_ + 1;

public static final int _AnonymousSimpleTypeNode_ID_ = _GlobalSimpleTypeNode_ID_ + 1;

public static final int _MRMEmbeddedSimpleTypeNode_ID_ = _AnonymousSimpleTypeNode_ID_ + 1;

public static final int _BaseComplexTypeByExtensionNode_ID_ = _MRMEmbeddedSimpleTypeNode_ID_ + 1;

/**
 * With this chain, _GroupCollectionNode_ID_ is 12, _GlobalGroupNode_ID_ 13 and _GroupRefNode_ID_
 * 14.
 */
public static final int _GroupCollectionNode_ID_ = _BaseComplexTypeByExtensionNode_ID_ + 1;

public static final int _GlobalGroupNode_ID_ = _GroupCollectionNode_ID_ + 1;

public static final int _GroupRefNode_ID_ = _GlobalGroupNode_ID_ +1;

public static final int _GlobalAttributeGroupNode_ID_ = _GroupRefNode_ID_ +1; 

public static final int _AttributeGroupRefNode_ID_ = _GlobalAttributeGroupNode_ID_ +1;

public static final int _LocalGroupNode_ID_ = _AttributeGroupRefNode_ID_ + 1;

public static final int _ElementAndAttributeCollectionNode_ID_ = _LocalGroupNode_ID_ + 1;

public static final int _GlobalElementNode_ID_ = _ElementAndAttributeCollectionNode_ID_ + 1;

public static final int _LocalElementNode_ID_ = _GlobalElementNode_ID_ + 1;

public static final int _ElementRefNode_ID_ = _LocalElementNode_ID_ + 1;

public static final int _AnyElementNode_ID_ = _ElementRefNode_ID_ + 1;

public static final int _LocalElementWithMRMBaseTypeNode_ID_ = _AnyElementNode_ID_ + 1;

public static final int _GlobalAttributeNode_ID_ = _LocalElementWithMRMBaseTypeNode_ID_ + 1;

public static final int _LocalAttributeNode_ID_ = _GlobalAttributeNode_ID_ + 1;

public static final int _AttributeRefNode_ID_ = _LocalAttributeNode_ID_ + 1;

/**
 * This is the last ID; a new one should chain from it to keep the values unique.
 */
public static final int _AnyAttributeNode_ID_ = _AttributeRefNode_ID_ + 1;
}
