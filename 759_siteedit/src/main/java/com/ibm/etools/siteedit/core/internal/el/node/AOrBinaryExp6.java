/*
 * Holds one logical-or node: a left operand of the same PBinaryExp6 level, the TLogicalOr token
 * and a right operand from the PBinaryExp5 level. Because the and-level is the right operand, and
 * binds tighter than or, and a chain of ors nests to the left. The setters keep parent links
 * consistent during edits, clone deep-copies the node, and apply dispatches it to an Analysis
 * visitor.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

import com.ibm.etools.siteedit.core.internal.el.analysis.Analysis;

@SuppressWarnings("nls")
public final class AOrBinaryExp6 extends PBinaryExp6
{
    /**
     * Same level as this node, so "a || b || c" builds as (a || b) || c.
     */
    private PBinaryExp6 _binaryExp6_;
    private TLogicalOr _logicalOr_;
    private PBinaryExp5 _binaryExp5_;

    public AOrBinaryExp6()
    {
    }

    public AOrBinaryExp6(
        PBinaryExp6 _binaryExp6_,
        TLogicalOr _logicalOr_,
        PBinaryExp5 _binaryExp5_)
    {
        setBinaryExp6(_binaryExp6_);

        setLogicalOr(_logicalOr_);

        setBinaryExp5(_binaryExp5_);

    }

    public Object clone()
    {
        // Deep copy; the constructor's setters make the new node the parent of each cloned child.
        return new AOrBinaryExp6(
            (PBinaryExp6) cloneNode(_binaryExp6_),
            (TLogicalOr) cloneNode(_logicalOr_),
            (PBinaryExp5) cloneNode(_binaryExp5_));
    }

    /**
     * Callers must pass an Analysis; another Switch throws on the cast.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAOrBinaryExp6(this);
    }

    public PBinaryExp6 getBinaryExp6()
    {
        return _binaryExp6_;
    }

    /**
     * First the current child loses its parent. Then the incoming node leaves its former parent
     * through removeChild, which nulls that parent's slot, and finally it is adopted here. With
     * null, the slot simply becomes empty.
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

    public TLogicalOr getLogicalOr()
    {
        return _logicalOr_;
    }

    public void setLogicalOr(TLogicalOr node)
    {
        if(_logicalOr_ != null)
        {
            _logicalOr_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _logicalOr_ = node;
    }

    public PBinaryExp5 getBinaryExp5()
    {
        return _binaryExp5_;
    }

    public void setBinaryExp5(PBinaryExp5 node)
    {
        if(_binaryExp5_ != null)
        {
            _binaryExp5_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _binaryExp5_ = node;
    }

    @SuppressWarnings("unchecked")
	public String toString()
    {
        return ""
            + toString(_binaryExp6_)
            + toString(_logicalOr_)
            + toString(_binaryExp5_);
    }

    /**
     * Compares by identity and clears the first matching slot only. The removed node's parent link
     * is left for the caller, and an unmatched node changes nothing.
     */
    void removeChild(@SuppressWarnings("unused")
	Node child)
    {
        if(_binaryExp6_ == child)
        {
            _binaryExp6_ = null;
            return;
        }

        if(_logicalOr_ == child)
        {
            _logicalOr_ = null;
            return;
        }

        if(_binaryExp5_ == child)
        {
            _binaryExp5_ = null;
            return;
        }

    }

    /**
     * Each branch reuses the matching setter, so the new node is reparented and the old one
     * orphaned; a mismatched type throws ClassCastException.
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

        if(_logicalOr_ == oldChild)
        {
            setLogicalOr((TLogicalOr) newChild);
            return;
        }

        if(_binaryExp5_ == oldChild)
        {
            setBinaryExp5((PBinaryExp5) newChild);
            return;
        }

    }
}
