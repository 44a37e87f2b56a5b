/*
 * Value node of kind PValue that wraps one PValuePrefix child. The setter is the main path for
 * attaching a child: it clears the replaced child's parent, makes the new child's former parent
 * give it up through removeChild, then sets this node as parent. removeChild only nulls the field
 * without touching the child's parent link. apply dispatches to Analysis.caseAPrefixValue.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

import com.ibm.etools.siteedit.core.internal.el.analysis.Analysis;

public final class APrefixValue extends PValue
{
    private PValuePrefix _valuePrefix_;

    public APrefixValue()
    {
    }

    public APrefixValue(
        PValuePrefix _valuePrefix_)
    {
        setValuePrefix(_valuePrefix_);

    }

    @Override
    public Object clone()
    {
        return new APrefixValue(
            (PValuePrefix) cloneNode(this._valuePrefix_));
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAPrefixValue(this);
    }

    public PValuePrefix getValuePrefix()
    {
        return this._valuePrefix_;
    }

    public void setValuePrefix(PValuePrefix node)
    {
        if(this._valuePrefix_ != null)
        {
            this._valuePrefix_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._valuePrefix_ = node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._valuePrefix_);
    }

    @Override
    void removeChild(Node child)
    {
        // Matching is by identity, so an equal but distinct node is ignored.
        if(this._valuePrefix_ == child)
        {
            this._valuePrefix_ = null;
            return;
        }

    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._valuePrefix_ == oldChild)
        {
            // The cast throws ClassCastException if the replacement is not a PValuePrefix.
            setValuePrefix((PValuePrefix) newChild);
            return;
        }

    }
}
