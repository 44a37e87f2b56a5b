/*
 * Wraps a single TBooleanLiteral token as a literal node in the expression tree, keeping the
 * token's parent link pointed at this node. The node supports cloning, visiting by an Analysis and
 * child removal or replacement.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

import com.ibm.etools.siteedit.core.internal.el.analysis.Analysis;

@SuppressWarnings("nls")
public final class ABooleanLiteral extends PLiteral
{
    private TBooleanLiteral _booleanLiteral_;

    public ABooleanLiteral()
    {
    }

    public ABooleanLiteral(
        TBooleanLiteral _booleanLiteral_)
    {
        setBooleanLiteral(_booleanLiteral_);

    }

    public Object clone()
    {
        return new ABooleanLiteral(
            (TBooleanLiteral) cloneNode(_booleanLiteral_));
    }

    /**
     * The Switch must actually be an Analysis, or the cast throws.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseABooleanLiteral(this);
    }

    public TBooleanLiteral getBooleanLiteral()
    {
        return _booleanLiteral_;
    }

    /**
     * The old token's parent is cleared before the new token is detached from any other parent and
     * adopted. Passing null leaves the literal with no token.
     */
    public void setBooleanLiteral(TBooleanLiteral node)
    {
        if(_booleanLiteral_ != null)
        {
            _booleanLiteral_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _booleanLiteral_ = node;
    }

    @SuppressWarnings("unchecked")
	public String toString()
    {
        return ""
            + toString(_booleanLiteral_);
    }

    /**
     * Matches by identity only, and it does not clear the removed token's parent;
     * setBooleanLiteral handles that when it is the caller.
     */
    void removeChild(@SuppressWarnings("unused")
	Node child)
    {
        if(_booleanLiteral_ == child)
        {
            _booleanLiteral_ = null;
            return;
        }

    }

    /**
     * Delegates to the setter so parent links stay correct; a non-TBooleanLiteral replacement
     * throws ClassCastException.
     */
    void replaceChild(@SuppressWarnings("unused")
	Node oldChild, @SuppressWarnings("unused")
	Node newChild)
    {
        if(_booleanLiteral_ == oldChild)
        {
            setBooleanLiteral((TBooleanLiteral) newChild);
            return;
        }

    }
}
