package com.ibm.etools.webtools.codebehind.internal;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.qev.model.IEventModelProvider;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.qev.model.impl.EventModelProvider;
import com.ibm.etools.qev.view.QEVView;
import com.ibm.etools.webedit.common.commands.utils.EditModelQueryFactory;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory;
import com.ibm.etools.webtools.codebehind.api.ILanguageChangeListener;
import com.ibm.etools.webtools.codebehind.api.ILocationGenerator;
import com.ibm.etools.webtools.codebehind.internal.commands.UnbindCBEventsCommand;
import com.ibm.etools.webtools.codebehind.internal.commands.UpdateMetaDataCommand;
import com.ibm.etools.webtools.codebehind.internal.util.Command;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * One adapter per JSP document: it caches the code behind info, fans language changes out to
 * listeners and forwards DOM events to its CBNotifier.
 */
public class CBLanguageAdapter implements INodeAdapter, ICBLanguage {

    private IDOMDocument document;

    private CBLanguageInfo cachedLanguageInfo;

    /**
     * The list of registered language change listeners
     */
    private List listeners = new ArrayList(2);

    /**
     * True if the current language is a default
     */
    private boolean defaultLanguage = false;

    /**
     * A notifier to use for JSP changes
     */
    private CBNotifier notifier;

    /**
     * Constructor for CBLanguageAdapter.
     * 
     * @param document
     */
    public CBLanguageAdapter(IDOMDocument document) {
        this.document = document;
        // The notifier is created before anything else can call release, addedNodeOnLoad or
        // elementChanged, since those dereference it without a null check.
        this.notifier = new CBNotifier(this);

        // set the edit model query adapter on the document
        EditModelQueryFactory.getInstance().adapt(document);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.wst.sse.core.internal.provisional.INodeAdapter#isAdapterForType(java.lang.Object)
     */
    public boolean isAdapterForType(Object type) {
        // Identity comparison on the class literal, so this adapter answers only to ICBLanguage
        // and not to subtypes or other interfaces.
        if (type == ICBLanguage.class)
            return true;
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.wst.sse.core.internal.provisional.INodeAdapter#notifyChanged(org.eclipse.wst.
     * sse.core.internal.provisional.INodeNotifier, int, java.lang.Object, java.lang.Object,
     * java.lang.Object, int)
     */
    public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature,
            Object oldValue, Object newValue, int pos) {
    }

    /**
     * @return CBLanguageInfo Returns info about the current source code behind file, or null if
     *         none exists. This is the "raw" data in the page
     */
    private CBLanguageInfo getRawCBInfoFromNode(String node) {
        // Only the first matching node counts; any later duplicates of the metadata tag are
        // ignored.
        Element cbNode = (Element) JsfComponentUtil.getFirstNodeInstance(document, node);
        CBLanguageInfo cbinfo = null;
        if (cbNode != null) {
            cbinfo = new CBLanguageInfo();
            cbinfo.language = cbNode.getAttribute("language"); //$NON-NLS-1$
            String location_val = cbNode.getAttribute("location"); //$NON-NLS-1$
            try {
                // The location is resolved against the JSP's project and stored as an absolute
                // project-relative path, e.g. "src/pagecode/Foo.java" becomes
                // "/src/pagecode/Foo.java".
                if (location_val != null) {
                    // must be absolute
                    IFile jspFile = getCorrespondingJspFile();
                    cbinfo.location = jspFile.getProject().getFile(new Path(location_val))
                            .getProjectRelativePath();
                    cbinfo.location = cbinfo.location.makeAbsolute();
                }
            } catch (IllegalArgumentException e) {
                // invalid path, leave it as null.
            }
        }
        return cbinfo;
    }

    /*
     * Returns the raw CodeBehind information as found in the current document
     */
    public CBLanguageInfo getRawCBInfo() {
        CBLanguageInfo cbinfo = null;
        // The "jsf:pagecode" tag takes precedence; "jsf:codeBehind" is consulted only when no
        // pagecode node exists.
        cbinfo = getRawCBInfoFromNode("jsf:pagecode"); //$NON-NLS-1$
        if (cbinfo == null) {
            cbinfo = getRawCBInfoFromNode("jsf:codeBehind"); //$NON-NLS-1$
        }
        return cbinfo;
    }

    /*
     * Returns the JSP file that this GUI document was created from
     */
    public IFile getCorrespondingJspFile() {
        return CodeBehindUtil.getFileForPage(document);
    }

    /**
     * Returns the Code Behind information
     * 
     * @return CBLanguageInfo - one will always be returned here
     */
    public CBLanguageInfo getCBInfo() {
        // The cache is filled only on the default-language path, so pages with real metadata are
        // re-read from the DOM on every call.
        if (cachedLanguageInfo != null) // short cut any further action
            return cachedLanguageInfo;

        CBLanguageInfo cbinfo = getRawCBInfo();
        // there's no entry, so lets look for a default
        if (cbinfo == null) {
            // we're going to have to do a default language here
            ICBLanguageFactory factory = new NoCBLanguageFactory();
            IPath location = null;
            ILocationGenerator locGen = factory.getLocationGenerator();
            if (locGen != null) {
                IFile jsfFile = CodeBehindUtil.getFileForPage(document);
                location = locGen.getLocationForJSP(jsfFile);
            } else {
                location = new Path(""); //$NON-NLS-1$
            }
            // Caching the default means the NoCBLanguageFactory lookup runs once until
            // switchLanguage clears the cache.
            cachedLanguageInfo = new CBLanguageInfo(factory.getLanguge(), location);
            defaultLanguage = true;
            cbinfo = cachedLanguageInfo;
        }
        return cbinfo;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.etools.webtools.codebehind.api.ICBLanguage#addLanguageChangeListener(com.ibm
     * .etools.webtools.codebehind.api.ILanguageChangeListener)
     */
    public void addLanguageChangeListener(ILanguageChangeListener listener) {
        // Duplicate registrations are ignored so a listener is notified at most once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.etools.webtools.codebehind.api.ICBLanguage#removeLanguageChangeListener(com.ibm
     * .etools.webtools.codebehind.api.ILanguageChangeListener)
     */
    public void removeLanguageChangeListener(ILanguageChangeListener listener) {
        listeners.remove(listener);
    }

    public void switchLanguage(String newLanguage, IPath newLocation, boolean unbind) {
        switchLanguage(newLanguage, newLocation, unbind, false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.etools.webtools.codebehind.api.ICBLanguage#switchLanguage(java.lang.String,
     * org.eclipse.core.runtime.IPath, boolean, boolean)
     */
    public void switchLanguage(String newLanguage, IPath newLocation, boolean unbind,
            boolean forceNotifyListeners) {

        // first see if the page metadata already matches the new language and location
        Element pagecodeElement = (Element) JsfComponentUtil.getFirstNodeInstance(document,
                "jsf:pagecode"); //$NON-NLS-1$
        // The match is tested before any command runs, because UpdateMetaDataCommand would
        // otherwise rewrite the same attributes and listeners would see a spurious change.
        boolean unchanged = false;
        if (pagecodeElement != null) {
            String existingLanguage = pagecodeElement.getAttribute("language"); //$NON-NLS-1$
            String existingLocation = pagecodeElement.getAttribute("location"); //$NON-NLS-1$	
            if ((existingLanguage != null && existingLanguage.equals(newLanguage))
                    && (existingLocation != null && existingLocation.equals(newLocation.toString()))) {
                unchanged = true;
            }
        }

        // shutdown the tag listener
        this.notifier.release();

        // The old tag listener is released before unbinding so it does not react to the event
        // removals made by the command.
        if (unbind) {
            Command cmd = new UnbindCBEventsCommand(document);
            cmd.execute();
        }

        // The cache is cleared before the metadata update so the later initTagListener reads the
        // new language rather than a stale default.
        cachedLanguageInfo = null;

        if (!unchanged) {
            Command cmd = new UpdateMetaDataCommand(document, newLanguage, newLocation, false);
            cmd.execute();
        }

        QEVView view = QEVView.getViewInstance();
        EventModelProvider mProvider = null;
        if (view != null) {
            IEventModelProvider modelProvider = view.getModelProvider();
            if (modelProvider != null && modelProvider instanceof EventModelProvider) {
                mProvider = (EventModelProvider) modelProvider;
            }
        }
        if (mProvider != null) {
            // The event model is told a change is coming before listeners run, and modelChanged
            // closes that bracket after the nodes are flagged.
            mProvider.modelAboutToBeChanged(document.getModel());
        }
        // Listeners hear about an unchanged language only when the caller forces it; type 2 is
        // passed through as given.
        if (!unchanged || forceNotifyListeners) {
            fireLanguageChangeListeners(2, newLanguage, newLocation);
        }
        // The tag listener is rebuilt after the metadata update so it is created for the new
        // language and location.
        this.notifier.initTagListener(document);
        // need to mark the nodes as invalid anyway
        DocumentTraversal traversalAdapter = (DocumentTraversal) document;
        NodeIterator iter = traversalAdapter.createNodeIterator(document, NodeFilter.SHOW_ELEMENT,
                null, false);
        IDOMElement element = (IDOMElement) iter.nextNode();
        // Every element with an events adapter is flagged, whether or not the language changed, so
        // the next event view refresh recomputes it.
        while (element != null) {
            EventsNodeAdapter nodeAdapter = (EventsNodeAdapter) element
                    .getExistingAdapter(EventsNodeAdapter.class);
            if (nodeAdapter != null) {
                nodeAdapter.setRequiresRefresh(true);
            }
            element = (IDOMElement) iter.nextNode();
        }

        // rebuild the event model
        if (view != null) {
            view.eventModelReset();
        }
        if (mProvider != null) {
            mProvider.modelChanged(document.getModel());
        }

    }

    /**
     * @param type
     * @param newLanguage
     * @param newLocation
     */
    private void fireLanguageChangeListeners(int type, String newLanguage, IPath newLocation) {
        // Iterating a snapshot lets a listener add or remove listeners during notification without
        // disturbing the loop.
        Object[] lcListeners = listeners.toArray(new ILanguageChangeListener[0]);
        int i = 0;
        while (i < lcListeners.length) {
            ILanguageChangeListener listener = (ILanguageChangeListener) lcListeners[i++];
            try {
                listener.languageChanged(document, type, newLanguage, newLocation);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * For internal use only
     */
    public void setCachedLocation(IPath fromFilePath) {
        // Only a cached (default) entry is relocated; when nothing is cached the call has no
        // effect.
        if (cachedLanguageInfo != null) {
            this.cachedLanguageInfo = new CBLanguageInfo(cachedLanguageInfo.language, fromFilePath);
        }
    }

    /**
     * @return boolean Returns true if we're working with a default language (i.e., any access to
     *         getCBInfo will not find a 'codeBehind' node'
     */
    public boolean isDefaultLanguage() {
        return this.defaultLanguage;
    }

    /**
     * Releases the notifier and its tag listener
     */
    public void release() {
        this.notifier.release();
    }

    /**
     * Passes an element added on page load to the notifier
     */
    public void addedNodeOnLoad(IDOMElement element) {
        this.notifier.addedNodeOnLoad(element);
    }

    /**
     * Passes the changed element info to the notifier
     * 
     * @param changedElementInfo
     */
    public void elementChanged(List changedElementInfo) {
        this.notifier.elementChanged(changedElementInfo, this.getIDOMDocument());
    }

    public IDOMDocument getIDOMDocument() {
        return this.document;
    }

}
