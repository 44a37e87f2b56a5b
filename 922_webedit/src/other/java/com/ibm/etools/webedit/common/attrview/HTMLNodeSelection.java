/*
 * Exposes the current editor selection as DOM nodes. It holds an editor context and a selection
 * mediator. getNodeList derives its list through SelectionUtil from the mediator's node list,
 * range and focused node, and getDocument takes the owner document of that list's first node.
 */
package com.ibm.etools.webedit.common.attrview;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * A class to provide a selection information
 */
public class HTMLNodeSelection implements NodeSelection {
    private AVEditorContextProvider editorContext;
    private HTMLSelectionMediator mediator;
    /**
     * Create a HTMLNodeSelection.
     */
    public HTMLNodeSelection(AVEditorContextProvider editorContext, HTMLSelectionMediator mediator) {
        this.editorContext = editorContext;
        this.mediator = mediator;
    }
    /**
     * Once both fields are nulled, getNodeList and getDocument return null instead of reaching the
     * mediator.
     */
    public void dispose() {
        this.editorContext = null;
        this.mediator = null;
    }
    /**
     * Returns the editor context provider for the editor
     */
    public AVEditorContextProvider getEditorContextProvider() {
        return this.editorContext;
    }
    public Document getDocument() { 
        NodeList list = getNodeList();
        if (list!=null && list.getLength()>0) {
            // Only the first node is consulted, and a null or empty list gives a null document.
            return list.item(0).getOwnerDocument();
        }		
        return null;
    }
    public NodeList getNodeList() {
        if (mediator != null) {
            return SelectionUtil.extractNodeList(mediator.getNodeList(), mediator.getRange(), mediator.getFocusedNode(), false);
        }
        return null;
    }
    
    public HTMLSelectionMediator getSelectionMediator() {
        return this.mediator;
    }
}
