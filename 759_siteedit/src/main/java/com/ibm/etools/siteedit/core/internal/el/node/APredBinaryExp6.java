/*
 * Tree node of kind PBinaryExp6 that wraps a single PBinaryExp5 child, such as an APredBinaryExp5,
 * forming one link in a chain of pass-through levels. setBinaryExp5 owns the parent bookkeeping:
 * it clears the old child's parent, has any previous parent of the new child drop it via
 * removeChild, then adopts it. replaceChild reuses that setter, and apply dispatches to the
 * Analysis visitor.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

import com.ibm.etools.siteedit.core.internal.el.analysis.Analysis;

public final class APredBinaryExp6 extends PBinaryExp6
{
    private PBinaryExp5 _binaryExp5_;

    public APredBinaryExp6()
    {
    }

    public APredBinaryExp6(
        PBinaryExp5 _binaryExp5_)
    {
        setBinaryExp5(_binaryExp5_);

    }

    @Override
    public Object clone()
    {
        // The new node's constructor adopts the cloned child, so the copy starts with its own
        // parent link.
        return new APredBinaryExp6(
            (PBinaryExp5) cloneNode(this._binaryExp5_));
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAPredBinaryExp6(this);
    }

    public PBinaryExp5 getBinaryExp5()
    {
        return this._binaryExp5_;
    }

    public void setBinaryExp5(PBinaryExp5 node)
    {
        if(this._binaryExp5_ != null)
        {
            this._binaryExp5_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._binaryExp5_ = node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._binaryExp5_);
    }

    @Override
    void removeChild(Node child)
    {
        if(this._binaryExp5_ == child)
        {
            this._binaryExp5_ = null;
            return;
        }

    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._binaryExp5_ == oldChild)
        {
            setBinaryExp5((PBinaryExp5) newChild);
            return;
        }

    }
}
