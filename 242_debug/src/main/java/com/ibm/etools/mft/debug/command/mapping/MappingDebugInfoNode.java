package com.ibm.etools.mft.debug.command.mapping;

/**
 * A mapping tree node that carries a command id and two offsets.
 */
public class MappingDebugInfoNode extends AbstractMappingDebugInfoNode {
    private static final String copyrightNotice = "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor Corp. 2006, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

    /**
     * Generated serialVersionUID
     */
    static final long serialVersionUID = -4153196286744510759L;

    /**
     * The id for the mapping command.
     */
    protected int fMappingCommandID;

    /**
     * offset
     */
    protected int fOffset1;

    /**
     * second offset.
     */
    protected int fOffset2;

    /**
     * Ctor when offsets are passed to this class.
     * @param identifier
     * @param offset1
     * @param offset2
     */
    public MappingDebugInfoNode(int identifier, int offset1, int offset2) {
        // The node is created with no parent and is not in any tree until it is passed to
        // addChildNode.
        super();
        this.fMappingCommandID = identifier;
        this.fOffset1 = offset1;
        this.fOffset2 = offset2;
    }

    /**
     * Ctor with parent node
     * @param parent
     */
    public MappingDebugInfoNode(AbstractMappingDebugInfoNode parent, int identifier, int offset1, int offset2) {
        // The parent must be non-null. The super call links this node into the parent's children
        // before the id and offsets are set.
        super(parent);
        this.fMappingCommandID = identifier;
        this.fOffset1 = offset1;
        this.fOffset2 = offset2;
    }

    /**
     * Return the MappingCommandID for this MappingDebugInfoNode.
     * @return
     */
    public int getMappingCommandID() {
        return fMappingCommandID;
    }

    /**
     * Set the MappingCommandID for this node.
     * @param identifier
     */
    public void setMappingCommandID(int identifier) {
        this.fMappingCommandID = identifier;
    }

    /**
     * Retrieve the offset 1.
     * @return
     */
    public int getOffset1() {
        return fOffset1;
    }

    /**
     * Set the offset 1.
     * @param offset
     */
    public void setOffset1(int offset) {
        this.fOffset1 = offset;
    }

    /**
     * Retrieve offset 2.
     * @return
     */
    public int getOffset2() {
        return fOffset2;
    }

    /**
     * Set offset 2.
     * @param offset
     */
    public void setOffset2(int offset) {
        this.fOffset2 = offset;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[MappingDebugInfoNode->");
        sb.append("ID");
        // "ID" is followed directly by the number. For example, id 7 with offsets 10 and 25 gives
        // [MappingDebugInfoNode->ID7,Offset1:10,Offset2:25].
        sb.append(getMappingCommandID());
        sb.append(",Offset1:");
        sb.append(getOffset1());
        sb.append(",Offset2:");
        sb.append(getOffset2());
        sb.append("]");
        return sb.toString();
    }
}
