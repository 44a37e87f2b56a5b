/*
 * Wraps one PBinaryExp3 subtree so that it fills a PBinaryExp4 position, lifting an operand one
 * precedence level. The setter keeps the parent link on this wrapper, clone deep-copies the child,
 * and apply hands the node to an Analysis visitor.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

import com.ibm.etools.siteedit.core.internal.el.analysis.Analysis;

@SuppressWarnings("nls")
public final class APredBinaryExp4 extends PBinaryExp4
{
    private PBinaryExp3 _binaryExp3_;

    public APredBinaryExp4()
    {
    }

    public APredBinaryExp4(
        PBinaryExp3 _binaryExp3_)
    {
        setBinaryExp3(_binaryExp3_);

    }

    public Object clone()
    {
        return new APredBinaryExp4(
            (PBinaryExp3) cloneNode(_binaryExp3_));
    }

    /**
     * The cast fails with ClassCastException for any Switch that is not an Analysis.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAPredBinaryExp4(this);
    }

    public PBinaryExp3 getBinaryExp3()
    {
        return _binaryExp3_;
    }

    /**
     * The order prevents sharing: release the old child, remove the new one from its former
     * parent, then adopt it. Passing null clears the child.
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

    @SuppressWarnings("unchecked")
	public String toString()
    {
        return ""
            + toString(_binaryExp3_);
    }

    /**
     * Clears the slot only for the identical instance, leaving that instance's parent reference
     * intact.
     */
    void removeChild(@SuppressWarnings("unused")
	Node child)
    {
        if(_binaryExp3_ == child)
        {
            _binaryExp3_ = null;
            return;
        }

    }

    /**
     * Delegates to the setter so both parent links change together; a mistyped replacement fails
     * the cast.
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

    }
}
