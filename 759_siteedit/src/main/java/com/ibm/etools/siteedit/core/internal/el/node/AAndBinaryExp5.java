/*
 * Holds one logical-and node of a parsed expression tree: a left operand of the same level, the
 * TLogicalAnd token and a right operand of the PBinaryExp4 level, so a chain of ands nests to the
 * left. Each setter keeps parent links consistent by detaching the old child and pulling the new
 * one out of any former parent before adopting it. The clone method copies the whole subtree, and
 * apply hands the node to an Analysis visitor.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

import com.ibm.etools.siteedit.core.internal.el.analysis.Analysis;

@SuppressWarnings("nls")
public final class AAndBinaryExp5 extends PBinaryExp5
{
    /**
     * Left operand, typed one level up from the right operand, so "a && b && c" parses as (a && b)
     * && c.
     */
    private PBinaryExp5 _binaryExp5_;
    private TLogicalAnd _logicalAnd_;
    private PBinaryExp4 _binaryExp4_;

    public AAndBinaryExp5()
    {
    }

    public AAndBinaryExp5(
        PBinaryExp5 _binaryExp5_,
        TLogicalAnd _logicalAnd_,
        PBinaryExp4 _binaryExp4_)
    {
        setBinaryExp5(_binaryExp5_);

        setLogicalAnd(_logicalAnd_);

        setBinaryExp4(_binaryExp4_);

    }

    public Object clone()
    {
        // Each child is cloned and passed through the setters, so the copies belong to the new
        // node while the original subtree keeps its own parent links.
        return new AAndBinaryExp5(
            (PBinaryExp5) cloneNode(_binaryExp5_),
            (TLogicalAnd) cloneNode(_logicalAnd_),
            (PBinaryExp4) cloneNode(_binaryExp4_));
    }

    /**
     * The Switch is cast to Analysis, so any other Switch implementation fails here with a
     * ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAAndBinaryExp5(this);
    }

    public PBinaryExp5 getBinaryExp5()
    {
        return _binaryExp5_;
    }

    /**
     * The order matters: the node is taken out of its old parent before this node adopts it. For
     * example, moving an operand from tree A into this node leaves A's slot null instead of
     * shared. A null argument just empties the slot.
     */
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

    public TLogicalAnd getLogicalAnd()
    {
        return _logicalAnd_;
    }

    public void setLogicalAnd(TLogicalAnd node)
    {
        if(_logicalAnd_ != null)
        {
            _logicalAnd_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _logicalAnd_ = node;
    }

    public PBinaryExp4 getBinaryExp4()
    {
        return _binaryExp4_;
    }

    public void setBinaryExp4(PBinaryExp4 node)
    {
        if(_binaryExp4_ != null)
        {
            _binaryExp4_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _binaryExp4_ = node;
    }

    @SuppressWarnings("unchecked")
	public String toString()
    {
        return ""
            + toString(_binaryExp5_)
            + toString(_logicalAnd_)
            + toString(_binaryExp4_);
    }

    /**
     * Matches by identity and clears only the first slot that holds the child. The child's own
     * parent link is left for the caller to reset, and an unknown child is ignored.
     */
    void removeChild(@SuppressWarnings("unused")
	Node child)
    {
        if(_binaryExp5_ == child)
        {
            _binaryExp5_ = null;
            return;
        }

        if(_logicalAnd_ == child)
        {
            _logicalAnd_ = null;
            return;
        }

        if(_binaryExp4_ == child)
        {
            _binaryExp4_ = null;
            return;
        }

    }

    /**
     * Goes through the typed setters, so the new child is reparented and the old one loses its
     * parent. A node of the wrong type fails the cast, and a null newChild empties the slot.
     */
    void replaceChild(@SuppressWarnings("unused")
	Node oldChild, @SuppressWarnings("unused")
	Node newChild)
    {
        if(_binaryExp5_ == oldChild)
        {
            setBinaryExp5((PBinaryExp5) newChild);
            return;
        }

        if(_logicalAnd_ == oldChild)
        {
            setLogicalAnd((TLogicalAnd) newChild);
            return;
        }

        if(_binaryExp4_ == oldChild)
        {
            setBinaryExp4((PBinaryExp4) newChild);
            return;
        }

    }
}
