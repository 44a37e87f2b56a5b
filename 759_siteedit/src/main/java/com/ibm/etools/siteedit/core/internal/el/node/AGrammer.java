/*
 * Holds the root node as an ordered list of PGrammerItem children. Every item added to the list
 * passes through an inner cast object that moves the item under this node, so parent links stay
 * correct whether items come from a constructor, setGrammerItem or replaceChild. A second
 * constructor flattens a right-nested X1/X2 item chain into the list, and apply dispatches to an
 * Analysis visitor.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

import com.ibm.etools.siteedit.core.internal.el.analysis.Analysis;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

@SuppressWarnings("nls")
public final class AGrammer extends PGrammer
{
    /**
     * The list is final and is created with a GrammerItem_Cast, which is what reparents items as
     * they enter.
     */
    private final LinkedList _grammerItem_ = new TypedLinkedList(new GrammerItem_Cast());

    public AGrammer()
    {
    }

    public AGrammer(
        @SuppressWarnings("unchecked")
		List _grammerItem_)
    {
        this._grammerItem_.clear();
        this._grammerItem_.addAll(_grammerItem_);

    }

    /**
     * Walks the chain, adding each X1 item at the front and finishing with the X2 item. This
     * stores items in reverse of walk order: X1(a, X1(b, X2(c))) gives [c, b, a]. A chain ending
     * in anything but X2 throws ClassCastException.
     */
    public AGrammer(
        XPGrammerItem _grammerItem_)
    {
        {
            if(_grammerItem_ != null)
            {
                while(_grammerItem_ instanceof X1PGrammerItem)
                {
                    this._grammerItem_.addFirst(((X1PGrammerItem) _grammerItem_).getPGrammerItem());
                    _grammerItem_ = ((X1PGrammerItem) _grammerItem_).getXPGrammerItem();
                }
                this._grammerItem_.addFirst(((X2PGrammerItem) _grammerItem_).getPGrammerItem());
            }
        }

    }

    public Object clone()
    {
        return new AGrammer(
            cloneList(_grammerItem_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAGrammer(this);
    }

    /**
     * Returns the live list, not a copy, so callers' changes alter this node directly.
     */
    public LinkedList getGrammerItem()
    {
        return _grammerItem_;
    }

    public void setGrammerItem(@SuppressWarnings("unchecked")
	List list)
    {
        _grammerItem_.clear();
        _grammerItem_.addAll(list);
    }

    @SuppressWarnings("unchecked")
	public String toString()
    {
        return ""
            + toString(_grammerItem_);
    }

    /**
     * Uses the list's remove, which drops only the first equal element; the child's parent link is
     * not reset here.
     */
    void removeChild(@SuppressWarnings("unused")
	Node child)
    {
        if(_grammerItem_.remove(child))
        {
            return;
        }

    }

    /**
     * Finds the first item identical to oldChild. A non-null newChild takes its place in the list,
     * and null removes the entry; in both cases the old child's parent is cleared. If oldChild is
     * absent, nothing changes.
     */
    void replaceChild(Node oldChild, Node newChild)
    {
        ListIterator i = _grammerItem_.listIterator();

        while(i.hasNext())
        {
            if(i.next() == oldChild)
            {
                if(newChild != null)
                {
                    i.set(newChild);
                    oldChild.parent(null);
                    return;
                }

                i.remove();
                oldChild.parent(null);
                return;
            }
        }
    }

    /**
     * Casts each incoming object to PGrammerItem, which rejects any other type. It detaches the
     * item from a different parent and then sets this grammar as the parent, while leaving an item
     * already owned here as it is.
     */
    @SuppressWarnings("unchecked")
    private class GrammerItem_Cast implements Cast
    {
        public Object cast(Object o)
        {
            PGrammerItem node = (PGrammerItem) o;

            if((node.parent() != null) &&
               (node.parent() != AGrammer.this))
            {
                node.parent().removeChild(node);
            }

            if((node.parent() == null) ||
               (node.parent() != AGrammer.this))
            {
                node.parent(AGrammer.this);
            }

            return node;
        }
    }
}
