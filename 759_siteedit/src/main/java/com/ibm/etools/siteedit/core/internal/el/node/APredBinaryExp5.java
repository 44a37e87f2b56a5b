/*
 * Tree node of kind PBinaryExp5 with one PBinaryExp4 child slot, so a PBinaryExp4 node can stand
 * where a PBinaryExp5 is expected. Every change of child goes through setBinaryExp4, which keeps
 * parent links in step: a new parent calls removeChild on the child's old parent, and replaceChild
 * swaps the child through the same setter. apply hands the node to an Analysis visitor.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

import com.ibm.etools.siteedit.core.internal.el.analysis.Analysis;

public final class APredBinaryExp5 extends PBinaryExp5
{
    private PBinaryExp4 _binaryExp4_;

    public APredBinaryExp5()
    {
    }

    public APredBinaryExp5(
        PBinaryExp4 _binaryExp4_)
    {
        // Goes through the setter so the child's parent link points at this node.
        setBinaryExp4(_binaryExp4_);

    }

    @Override
    public Object clone()
    {
        return new APredBinaryExp5(
            (PBinaryExp4) cloneNode(this._binaryExp4_));
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAPredBinaryExp5(this);
    }

    public PBinaryExp4 getBinaryExp4()
    {
        return this._binaryExp4_;
    }

    public void setBinaryExp4(PBinaryExp4 node)
    {
        if(this._binaryExp4_ != null)
        {
            this._binaryExp4_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._binaryExp4_ = node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._binaryExp4_);
    }

    @Override
    void removeChild(Node child)
    {
        if(this._binaryExp4_ == child)
        {
            this._binaryExp4_ = null;
            return;
        }

    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._binaryExp4_ == oldChild)
        {
            setBinaryExp4((PBinaryExp4) newChild);
            return;
        }

    }
}
