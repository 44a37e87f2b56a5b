/*
 * Acts as the top expression node, holding the single PBinaryExp6 subtree that an expression
 * reduces to. Its setter, clone and child-removal methods keep the subtree's parent link pointed
 * here, and apply dispatches the node to an Analysis visitor.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

import com.ibm.etools.siteedit.core.internal.el.analysis.Analysis;

@SuppressWarnings("nls")
public final class AExpExp extends PExp
{
    private PBinaryExp6 _binaryExp6_;

    public AExpExp()
    {
    }

    public AExpExp(
        PBinaryExp6 _binaryExp6_)
    {
        setBinaryExp6(_binaryExp6_);

    }

    /**
     * Deep copy: the subtree is cloned and attached to the new node, leaving this node's child
     * untouched.
     */
    public Object clone()
    {
        return new AExpExp(
            (PBinaryExp6) cloneNode(_binaryExp6_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAExpExp(this);
    }

    public PBinaryExp6 getBinaryExp6()
    {
        return _binaryExp6_;
    }

    /**
     * The new subtree is removed from any earlier parent before being adopted, so a subtree never
     * hangs under two nodes at once. A null argument leaves the expression empty.
     */
    public void setBinaryExp6(PBinaryExp6 node)
    {
        if(_binaryExp6_ != null)
        {
            _binaryExp6_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _binaryExp6_ = node;
    }

    @SuppressWarnings("unchecked")
	public String toString()
    {
        return ""
            + toString(_binaryExp6_);
    }

    /**
     * Clears the slot only when the same instance is passed in, and leaves the child's parent link
     * as it is.
     */
    void removeChild(@SuppressWarnings("unused")
	Node child)
    {
        if(_binaryExp6_ == child)
        {
            _binaryExp6_ = null;
            return;
        }

    }

    /**
     * A replacement that is not a PBinaryExp6 fails the cast; null simply empties the slot.
     */
    void replaceChild(@SuppressWarnings("unused")
	Node oldChild, @SuppressWarnings("unused")
	Node newChild)
    {
        if(_binaryExp6_ == oldChild)
        {
            setBinaryExp6((PBinaryExp6) newChild);
            return;
        }

    }
}
