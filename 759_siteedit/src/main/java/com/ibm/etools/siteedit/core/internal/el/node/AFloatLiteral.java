/*
 * Wraps a single TFloatLiteral token as a literal node of the expression tree. The setter keeps
 * the token's parent link on this node, clone copies the token, and apply sends the node to an
 * Analysis visitor's float-literal case.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

import com.ibm.etools.siteedit.core.internal.el.analysis.Analysis;

@SuppressWarnings("nls")
public final class AFloatLiteral extends PLiteral
{
    private TFloatLiteral _floatLiteral_;

    public AFloatLiteral()
    {
    }

    public AFloatLiteral(
        TFloatLiteral _floatLiteral_)
    {
        setFloatLiteral(_floatLiteral_);

    }

    public Object clone()
    {
        return new AFloatLiteral(
            (TFloatLiteral) cloneNode(_floatLiteral_));
    }

    /**
     * Only an Analysis can be passed as the Switch; any other type throws ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAFloatLiteral(this);
    }

    public TFloatLiteral getFloatLiteral()
    {
        return _floatLiteral_;
    }

    /**
     * Releases the current token, then pulls the new one out of its previous parent before
     * claiming it. This prevents one token from being reachable from two literal nodes. Null
     * clears the slot.
     */
    public void setFloatLiteral(TFloatLiteral node)
    {
        if(_floatLiteral_ != null)
        {
            _floatLiteral_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _floatLiteral_ = node;
    }

    @SuppressWarnings("unchecked")
	public String toString()
    {
        return ""
            + toString(_floatLiteral_);
    }

    /**
     * Identity comparison; a token that is not the current one is ignored, and the removed token
     * keeps its parent reference.
     */
    void removeChild(@SuppressWarnings("unused")
	Node child)
    {
        if(_floatLiteral_ == child)
        {
            _floatLiteral_ = null;
            return;
        }

    }

    /**
     * Routing through the setter keeps both parent links right; a wrong node type fails the cast.
     */
    void replaceChild(@SuppressWarnings("unused")
	Node oldChild, @SuppressWarnings("unused")
	Node newChild)
    {
        if(_floatLiteral_ == oldChild)
        {
            setFloatLiteral((TFloatLiteral) newChild);
            return;
        }

    }
}
