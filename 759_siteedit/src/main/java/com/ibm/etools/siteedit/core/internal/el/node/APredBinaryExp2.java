/*
 * Wraps a single PBinaryExp1 subtree so that a lower-level operand can stand where a PBinaryExp2
 * is required, which is how precedence levels chain upward. The setter keeps the child's parent
 * link here, clone copies the subtree, and apply passes the node to an Analysis visitor.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

import com.ibm.etools.siteedit.core.internal.el.analysis.Analysis;

@SuppressWarnings("nls")
public final class APredBinaryExp2 extends PBinaryExp2
{
    private PBinaryExp1 _binaryExp1_;

    public APredBinaryExp2()
    {
    }

    public APredBinaryExp2(
        PBinaryExp1 _binaryExp1_)
    {
        setBinaryExp1(_binaryExp1_);

    }

    public Object clone()
    {
        return new APredBinaryExp2(
            (PBinaryExp1) cloneNode(_binaryExp1_));
    }

    /**
     * Throws ClassCastException if the Switch is not an Analysis.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAPredBinaryExp2(this);
    }

    public PBinaryExp1 getBinaryExp1()
    {
        return _binaryExp1_;
    }

    /**
     * The incoming subtree leaves any earlier parent before it is adopted, so it hangs under only
     * one node. Null empties the wrapper.
     */
    public void setBinaryExp1(PBinaryExp1 node)
    {
        if(_binaryExp1_ != null)
        {
            _binaryExp1_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _binaryExp1_ = node;
    }

    @SuppressWarnings("unchecked")
	public String toString()
    {
        return ""
            + toString(_binaryExp1_);
    }

    /**
     * Matches by identity, and the removed child keeps its parent link.
     */
    void removeChild(@SuppressWarnings("unused")
	Node child)
    {
        if(_binaryExp1_ == child)
        {
            _binaryExp1_ = null;
            return;
        }

    }

    /**
     * The setter does the reparenting; a non-PBinaryExp1 replacement fails the cast.
     */
    void replaceChild(@SuppressWarnings("unused")
	Node oldChild, @SuppressWarnings("unused")
	Node newChild)
    {
        if(_binaryExp1_ == oldChild)
        {
            setBinaryExp1((PBinaryExp1) newChild);
            return;
        }

    }
}
