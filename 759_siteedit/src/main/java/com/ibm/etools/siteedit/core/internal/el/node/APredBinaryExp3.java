/*
 * Wraps one PBinaryExp2 subtree so that it can stand in a PBinaryExp3 position, passing a
 * lower-precedence-level operand up one level. Its setter maintains the child's parent link, clone
 * deep-copies the subtree, and apply dispatches to an Analysis visitor.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

import com.ibm.etools.siteedit.core.internal.el.analysis.Analysis;

@SuppressWarnings("nls")
public final class APredBinaryExp3 extends PBinaryExp3
{
    private PBinaryExp2 _binaryExp2_;

    public APredBinaryExp3()
    {
    }

    public APredBinaryExp3(
        PBinaryExp2 _binaryExp2_)
    {
        setBinaryExp2(_binaryExp2_);

    }

    public Object clone()
    {
        return new APredBinaryExp3(
            (PBinaryExp2) cloneNode(_binaryExp2_));
    }

    /**
     * Requires an Analysis; any other Switch fails the cast.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAPredBinaryExp3(this);
    }

    public PBinaryExp2 getBinaryExp2()
    {
        return _binaryExp2_;
    }

    /**
     * The old child is orphaned and the new one is detached from its former parent before
     * adoption, so no subtree is shared. Null leaves the slot empty.
     */
    public void setBinaryExp2(PBinaryExp2 node)
    {
        if(_binaryExp2_ != null)
        {
            _binaryExp2_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _binaryExp2_ = node;
    }

    @SuppressWarnings("unchecked")
	public String toString()
    {
        return ""
            + toString(_binaryExp2_);
    }

    /**
     * Identity check only, and the child's parent reference is not cleared here.
     */
    void removeChild(@SuppressWarnings("unused")
	Node child)
    {
        if(_binaryExp2_ == child)
        {
            _binaryExp2_ = null;
            return;
        }

    }

    /**
     * Goes through the setter for parent bookkeeping; a wrong node type throws ClassCastException.
     */
    void replaceChild(@SuppressWarnings("unused")
	Node oldChild, @SuppressWarnings("unused")
	Node newChild)
    {
        if(_binaryExp2_ == oldChild)
        {
            setBinaryExp2((PBinaryExp2) newChild);
            return;
        }

    }
}
