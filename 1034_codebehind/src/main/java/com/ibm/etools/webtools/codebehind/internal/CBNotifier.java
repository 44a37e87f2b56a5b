package com.ibm.etools.webtools.codebehind.internal;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindLanguageRegistry;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory;
import com.ibm.etools.webtools.codebehind.api.IJsfTagListener;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

/**
 * This class passes JSP node additions and changes on to the code behind tag listener
 * 
 */
public class CBNotifier {

    /**
     * The current CB adapter (passed in)
     */
    private CBLanguageAdapter cbAdapter;

    /**
     * The tag listener for the current code behind language
     */
    private IJsfTagListener tagListener;

    /**
     * Constructor - passes in the adapter that uses this
     */
    public CBNotifier(CBLanguageAdapter adapter) {
        this.cbAdapter = adapter;
    }
    
    /**
     * Return true if this node is a JSF tag, false otherwise.
     * 
     * @param element
     * @return
     */
    private boolean isFacesNode(IDOMElement element) {
        boolean ret = false;
        IDOMDocument doc = (IDOMDocument) element.getOwnerDocument();
        if (JsfComponentUtil.isJsfPage(doc)) {
            ret = JsfComponentUtil.isJsfTag(element);
        }
        return ret;
    }

    /**
     * This initializes our listener.
     * 
     * This does not set up a new listener if a listener is already in place
     */
    public void initTagListener(IDOMDocument doc) {
        try {
            // An existing listener is kept; callers must call release first to force a new one for
            // a changed language.
            if (tagListener == null) {
                // two situations exist here on the language
                // 0) There is no prior language set in the page
                // 1) We've got a new language coming in
                CBLanguageInfo currentCBInfo = cbAdapter.getCBInfo();
                ICBLanguageFactory factory = CodeBehindLanguageRegistry.getRegistry()
                        .getCodeBehindLanguageFactory(currentCBInfo.language);
                // With no registered factory for the language, or no location, no listener is made
                // and later events are silently dropped.
                if (factory != null && currentCBInfo.location != null) {
                    IFile jspFile = CodeBehindUtil.getFileForPage(doc);
                    IJsfTagListener newListener = factory.getJsfTagListener(jspFile,
                            currentCBInfo.location, doc);
                    if (newListener != null) {
                        newListener.initialize(jspFile, currentCBInfo.location, doc);

                        // The listener is stored only after initialize succeeds; if initialize
                        // throws, the field stays null and the next event retries.
                        tagListener = newListener;
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true if the node passed in is a legacy or new comment-based meta data node
     * @param element
     * @return boolean
     */
    private boolean isMetaDataComment(IDOMElement element) {
        boolean ret = false;
        if (element != null) {
            String name = element.getNodeName();
            // Both tag names are checked because either may carry the page metadata.
            if (name != null && name.equals("jsf:pagecode")) { //$NON-NLS-1$
                ret = true;
            }
            if (!ret) {
                if (name != null && name.equals("jsf:codeBehind")) { //$NON-NLS-1$
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * Releases this notifier.
     */
    public void release() {
        disposeListeners();
    }

    /**
     * Disposes all local events handlers attached to this object.
     */
    private void disposeListeners() {
        if (tagListener != null) {
            try {
                tagListener.dispose();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // The field is cleared even if dispose throws, so the next initTagListener builds a
            // fresh listener.
            tagListener = null;
        }
    }

    /**
     * Handles an element added on page load: JSF nodes are passed to the tag listener, metadata
     * nodes are made read-only
     */
    public void addedNodeOnLoad(IDOMElement element) {
        if (isFacesNode(element)) {
            if (CodeBehindPlugin.getDefault().isDebugging()) {
                Debug.trace("[CB] addNodeOnLoad: " + element, "sedevents"); //$NON-NLS-1$ //$NON-NLS-2$
            }

            // The listener is created lazily on the first JSF node, which needs the page metadata
            // to be loaded.
            initTagListener((IDOMDocument) element.getOwnerDocument());

            if (tagListener != null) {
                try {
                    tagListener.addJSFComponentOnLoad(element);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // if it is a metadata node, disable editing
            if (isMetaDataComment(element)) {
                if (CodeBehindPlugin.getDefault().isDebugging()) {
                    Debug.trace("[CB] metadata nodeAdded: making readonly", "sedevents"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                // simply make the node readonly
                IDOMDocument doc = (IDOMDocument) element.getOwnerDocument();
                IStructuredDocument sDoc = (IStructuredDocument) doc.getModel()
                        .getStructuredDocument();
                int start = element.getStartOffset();
                int end = element.getEndOffset();
                // The whole element span from start to end offset is locked, e.g. offsets 40 to 95
                // lock 55 characters.
                int length = end - start;
                sDoc.makeReadOnly(start, length);
            }
        }
    }

    /**
     * Fired when one or more tag notifications arrive (in a batch!) in the eventQueue. Notify the
     * current active tag listener of the changes.
     */
    public void elementChanged(List eventQueue, IDOMDocument document) {
        if (CodeBehindPlugin.getDefault().isDebugging()) {
            Debug.trace(
                    "[CB] xmlDelta received size=" + eventQueue.size(), "sedevents"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // Runs on every batch so a listener dropped by release is rebuilt before events are
        // delivered.
        initTagListener(document);

        if (this.tagListener != null) {
            try {
                this.tagListener.elementChanged(eventQueue, document);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

    }
}
