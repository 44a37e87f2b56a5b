/*
 * Holds one comparison node using the TLe token, with a left operand of the same PBinaryExp3 level
 * and a right operand one level lower, so repeated comparisons nest to the left. The setters
 * detach the old child and pull the new one out of its previous parent before adopting it, which
 * keeps every parent link single. The clone method copies all three children, and apply passes the
 * node to an Analysis visitor.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

import com.ibm.etools.siteedit.core.internal.el.analysis.Analysis;

@SuppressWarnings("nls")
public final class ALeBinaryExp3 extends PBinaryExp3
{
    /**
     * Left operand at the same level as this node, which is what lets comparisons chain leftwards.
     */
    private PBinaryExp3 _binaryExp3_;
    private TLe _le_;
    private PBinaryExp2 _binaryExp2_;

    public ALeBinaryExp3()
    {
    }

    public ALeBinaryExp3(
        PBinaryExp3 _binaryExp3_,
        TLe _le_,
        PBinaryExp2 _binaryExp2_)
    {
        setBinaryExp3(_binaryExp3_);

        setLe(_le_);

        setBinaryExp2(_binaryExp2_);

    }

    public Object clone()
    {
        // Copies each child through cloneNode and rebuilds via the constructor, whose setters
        // attach the copies to the new node.
        return new ALeBinaryExp3(
            (PBinaryExp3) cloneNode(_binaryExp3_),
            (TLe) cloneNode(_le_),
            (PBinaryExp2) cloneNode(_binaryExp2_));
    }

    /**
     * Throws ClassCastException unless the Switch is an Analysis.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseALeBinaryExp3(this);
    }

    public PBinaryExp3 getBinaryExp3()
    {
        return _binaryExp3_;
    }

    /**
     * The steps run in order: drop the old child's parent, remove the new node from wherever it
     * hangs, then adopt it. Without the middle step, a moved operand would remain in its former
     * parent's slot too. Null empties the slot.
     */
    public void setBinaryExp3(PBinaryExp3 node)
    {
        if(_binaryExp3_ != null)
        {
            _binaryExp3_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _binaryExp3_ = node;
    }

    public TLe getLe()
    {
        return _le_;
    }

    public void setLe(TLe node)
    {
        if(_le_ != null)
        {
            _le_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _le_ = node;
    }

    public PBinaryExp2 getBinaryExp2()
    {
        return _binaryExp2_;
    }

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
            + toString(_binaryExp3_)
            + toString(_le_)
            + toString(_binaryExp2_);
    }

    /**
     * Identity match on the three slots in order, clearing only the first hit; the child keeps its
     * parent reference and an unknown node is ignored.
     */
    void removeChild(@SuppressWarnings("unused")
	Node child)
    {
        if(_binaryExp3_ == child)
        {
            _binaryExp3_ = null;
            return;
        }

        if(_le_ == child)
        {
            _le_ = null;
            return;
        }

        if(_binaryExp2_ == child)
        {
            _binaryExp2_ = null;
            return;
        }

    }

    /**
     * Uses the typed setters, so parent links are updated. A replacement of the wrong type fails
     * the cast, and null clears the matched slot.
     */
    void replaceChild(@SuppressWarnings("unused")
	Node oldChild, @SuppressWarnings("unused")
	Node newChild)
    {
        if(_binaryExp3_ == oldChild)
        {
            setBinaryExp3((PBinaryExp3) newChild);
            return;
        }

        if(_le_ == oldChild)
        {
            setLe((TLe) newChild);
            return;
        }

        if(_binaryExp2_ == oldChild)
        {
            setBinaryExp2((PBinaryExp2) newChild);
            return;
        }

    }
}
