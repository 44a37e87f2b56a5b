/*
 * Abstract base for syntax-tree nodes that records start and stop offsets into the source text and
 * derives offset and length from them. getText throws unless a subclass overrides it.
 */
package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.SyntaxNode;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Syntax Node</b></em>'.
 */
public abstract class SyntaxNodeImpl extends EObjectImpl implements SyntaxNode {
    protected SyntaxNodeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return GplangPackage.eINSTANCE.getSyntaxNode();
    }

    /**
     * Not supported by this base implementation.
     */
    public String getText() {
        throw new UnsupportedOperationException();
    }

    protected int startOffset_;
    protected int stopOffset_;
    
    public int getStartOffset() {
        return startOffset_;
    }
    
    public int getStopOffset() {
        return stopOffset_;
    }
    
    public void setStartOffset(int startOffset) {
        this.startOffset_ = startOffset;
    }

    public void setStopOffset(int stopOffset) {
        this.stopOffset_ = stopOffset;
    }
    public String getIdString() {
        return toString();
    }

    public int getLength() {
        // Length is stop minus start, e.g. start 10 and stop 15 give 5; both fields start at 0, so
        // a node whose offsets are never set reports length 0.
        return stopOffset_ - startOffset_;
    }

    public int getOffset() {
        return startOffset_;
    }

}
