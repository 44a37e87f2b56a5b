/*
 * Pairs an enabler with its id and a context string, and serves as its own view context, which is
 * the key VisualizerManagerAdapter stores it under. It does not override equals, so that key is
 * compared by identity. Bindings come from the registry only while the wrapped enabler is enabled.
 */
package com.ibm.etools.webedit.internal.visualizer.impl;

import com.ibm.etools.webedit.editparts.visualizer.IVisualizerViewContext;
import com.ibm.etools.webedit.internal.visualizer.IVisualizerBinding;
import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler;

import org.eclipse.core.runtime.IAdaptable;
import org.w3c.dom.Node;

public class VisualizerEnablerHandler implements IVisualizerViewContext {
    private String enablerId, contextString;
    private IVisualizerEnabler enabler;
    VisualizerEnablerHandler(IVisualizerEnabler enabler, String enablerId, String contextString) {
        super();
        this.enabler = enabler;
        this.enablerId = enablerId;
        this.contextString = contextString;
    }
    public boolean isEnabled() {
        return enabler.isEnabled();
    }
    public IVisualizerBinding[] getVisualizerBindings() {
        // A disabled enabler yields an empty array, so callers loop over nothing instead of
        // checking for null.
        if(!isEnabled()) {
            return new IVisualizerBinding[0];
        } else {
            return VisualizerRegistryReader.getInstance().getBindings(this);        
        }
    }
    public IVisualizerEnabler getEnabler() {
        return enabler;
    }
    public IVisualizerViewContext getVisualizerViewContext() {
        return this;
    }
    /**
     * Keeps the id and extends the context string with ';' and the resolver's string form, e.g.
     * context "a" with a null resolver becomes "a;null". A null acquired enabler gives null, which
     * VisualizerContext reads as keeping the old handler.
     */
    public VisualizerEnablerHandler acquire(Node newClosestNonEditableAncestor, IAdaptable resolver) {
        IVisualizerEnabler acquiredEnabler = enabler.acquire(newClosestNonEditableAncestor, resolver);
        if(acquiredEnabler != null) {
            String context = contextString +";"+String.valueOf(resolver);
            return new VisualizerEnablerHandler(acquiredEnabler,enablerId,context);
        } else {
            return null;
        }
    }

    public String getId() {
        return enablerId;
    }

    public String getEnablerId() {
        return getId();
    }

    public String getContextId() {
        return contextString;
    }
}
