/*
 * Singleton node adapter that batches model change notifications and delivers them to registered
 * style content providers on the UI thread. notifyChanged only queues a NotifyContext and
 * schedules this object on a delayMSecs timer, using the display of the first registered provider
 * whose viewer control is still live. run then posts a new StyleViewUpdater, and only the most
 * recently posted one acts. It replays the queue through internalNotifyChanged, which forwards
 * each change to the providers whose viewer input contains the changed document, then calls update
 * on every provider. Providers attach this adapter to the nodes they show through addAdapter.
 */
package com.ibm.etools.webedit.css.styleoutline;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.css.edit.util.ImportRuleFinder;
import com.ibm.etools.webedit.css.edit.util.ImportRuleOrLinkTagFinder;
import com.ibm.sse.model.INodeAdapter;
import com.ibm.sse.model.INodeNotifier;
import com.ibm.sse.model.css.document.ICSSDocument;
import com.ibm.sse.model.css.document.ICSSModel;
import com.ibm.sse.model.css.document.ICSSNode;
import com.ibm.sse.model.css.document.ICSSStyleSheet;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Document;
import org.w3c.dom.stylesheets.StyleSheetList;

public class CSSRulesAdapter implements INodeAdapter, Runnable {

    /**
     * Snapshot of one notifyChanged call, kept so it can be replayed later on the UI thread
     * through fire.
     */
    class NotifyContext {
        INodeNotifier notifier;
        int eventType;
        Object changedFeature;
        Object oldValue;
        Object newValue;
        int pos;

        NotifyContext(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
            this.notifier = notifier;
            this.eventType = eventType;
            this.changedFeature = changedFeature;
            this.oldValue = oldValue;
            this.newValue = newValue;
            this.pos = pos;
        }

        void fire() {
            internalNotifyChanged(notifier, eventType, changedFeature, oldValue, newValue, pos);
        }
    }

    /**
     * Acts only while it is still the latest posted updater. Example: if run fires twice before
     * the first updater executes, the first finds lastUpdater pointing at the second and does
     * nothing, and the second flushes the queue once.
     */
    class StyleViewUpdater implements Runnable {
        public void run() {
            if (lastUpdater == this) {
                internalActionPerformed();
                lastUpdater = null;
            }
        }
    }

    /**
     * Created on the first getInstance call and shared by all providers.
     */
    private static CSSRulesAdapter instance = null;
    /**
     * Registered providers in registration order; register keeps out duplicates.
     */
    private List contentProviders = new ArrayList();

    /**
     * Created as a Vector on the first notification; null means nothing has been queued yet.
     */
    private List notifyQueue;

    private CSSRulesAdapter() {
        super();
    }

    public void addAdapter(INodeNotifier node) {
        if (node == null)
            return;

        // The lookup matches by class through isAdapterForType, so the repeated calls from
        // getElements never stack a second adapter on a node.
        if (node.getExistingAdapter(getClass()) == null) {
            node.addAdapter(this);
        }
    }

    /**
     * Returns the display of the first provider whose viewer has a live control, or null when
     * there is none; notifyChanged then queues without scheduling, and the entry waits until a
     * later notification finds a display.
     */
    Display getDisplay() {
        if (contentProviders == null)
            return null;

        Iterator iterator = contentProviders.iterator();
        while (iterator.hasNext()) {
            CSSRulesContentProvider provider = (CSSRulesContentProvider) iterator.next();

            if (provider.getViewer() != null && provider.getViewer().getControl() != null && !provider.getViewer().getControl().isDisposed()) {
                return provider.getViewer().getControl().getDisplay();
            }
        }

        return null;
    }

    public static CSSRulesAdapter getInstance() {
        if (instance == null) {
            instance = new CSSRulesAdapter();
        }
        return instance;
    }

    /**
     * Replays the queued notifications in arrival order, clears the queue, then calls update on
     * every provider, including those that received nothing.
     */
    protected void internalActionPerformed() {

        if (notifyQueue == null)
            return;

        // fire queued notifications.
        for (int i = 0; i < notifyQueue.size(); i++) {
            NotifyContext context = (NotifyContext) notifyQueue.get(i);
            context.fire();
        }

        notifyQueue.clear();

        for (int i = 0; i < contentProviders.size(); i++) {
            StyleContentProvider provider = (StyleContentProvider) contentProviders.get(i);
            provider.update();
        }
    }

    private void internalNotifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {

        // CSS changes are dropped when the node has no owner document or that document is of type
        // 8; otherwise each provider gets a containment test based on its viewer input.
        if (notifier instanceof ICSSNode) {
            ICSSDocument document = ((ICSSNode) notifier).getOwnerDocument();

            if (document == null || document.getNodeType() == 8)
                return;

            Iterator iterator = contentProviders.iterator();
            while (iterator.hasNext()) {
                StyleContentProvider styleProvider = (StyleContentProvider) iterator.next();
                Object target = styleProvider.getViewer().getInput();
                boolean canContain = false;

                // For a CSS model input, the change counts when it is the same document, or when
                // an ImportRuleFinder for the changed sheet, applied to the input document, finds
                // a rule.
                if (target instanceof ICSSModel) {
                    // if document is exactly same then model would has
                    // document.
                    ICSSDocument targetDocument = ((ICSSModel) target).getDocument();

                    if (targetDocument == document)
                        canContain = true;
                    else {
                        // find containsStyleSheet
                        ImportRuleFinder finder = new ImportRuleFinder((ICSSStyleSheet) document);
                        finder.apply(targetDocument);

                        if (finder.getRule() != null)
                            canContain = true;
                    }

                } else if (target instanceof XMLModel) {
                    // For a page model and a type 7 sheet with an href, the provider's style
                    // container is searched for a link tag or import rule naming it; a provider
                    // without a style container provider always accepts.
                    if (document.getNodeType() == 7 && ((ICSSStyleSheet) document).getHref() != null) {
                        // The document reference .
                        if (styleProvider.getStyleContainerProvider() != null) {
                            ImportRuleOrLinkTagFinder finder = new ImportRuleOrLinkTagFinder((ICSSStyleSheet) document);
                            finder.apply(styleProvider.getStyleContainerProvider().getStyleContainer((XMLModel) target));

                            if (finder.getNodes() != null)
                                canContain = true;

                            if (finder.getRule() != null)
                                canContain = true;
                        } else
                            canContain = true; // editpage document.
                    } else {
                        // editpage
                        if (document.getNodeType() == 7) {
                            // linked sheet contains css document.
                            if (((XMLModel) target).getDocument() == ((ICSSStyleSheet) document).getOwnerNode().getOwnerDocument())
                                canContain = true;
                        }
                    }
                } else if (target instanceof HTMLEditDomain) {
                    // Same tests as for a page model, but run against the edit domain's active
                    // model; a type 7 sheet without an href must appear in the container's style
                    // sheet list.
                    HTMLEditDomain domain = (HTMLEditDomain) target;

                    if (document.getNodeType() == 7 && ((ICSSStyleSheet) document).getHref() != null) {
                        // The document reference .
                        if (styleProvider.getStyleContainerProvider() != null) {
                            ImportRuleOrLinkTagFinder finder = new ImportRuleOrLinkTagFinder((ICSSStyleSheet) document);
                            finder.apply(styleProvider.getStyleContainerProvider().getStyleContainer(domain.getActiveModel()));

                            if (finder.getNodes() != null)
                                canContain = true;

                            if (finder.getRule() != null)
                                canContain = true;
                        } else
                            canContain = true; // editpage document.
                    } else if (document.getNodeType() == 7) {
                        // find sheet
                        StyleSheetList sheetList = styleProvider.getStyleContainerProvider().getStyleContainer(domain.getActiveModel()).getStyleSheets();
                        // A null sheet list leaves canContain false.
                        if (sheetList != null) {
                            int size = sheetList.getLength();
                            for (int i = 0; i < size; i++) {
                                if (sheetList.item(i).equals(document)) {
                                    canContain = true;
                                    break;
                                }
                            }
                        }
                    }
                }

                // Passes the original arguments unchanged to each provider whose input contains
                // the changed document.
                if (canContain) {
                    // document is contained in the input model.
                    // notify change data the provider
                    styleProvider.notifyChanged(notifier, eventType, changedFeature, oldValue, newValue, pos);
                }
            }
        } else if (notifier instanceof XMLNode) {
            // Uses the node's owner document, or the node itself when it is a Document, and
            // forwards to providers whose input, or its active model, has that same document.
            Document docNotifier = ((XMLNode) notifier).getOwnerDocument();
            if (notifier instanceof Document)
                docNotifier = (Document) notifier;

            if (docNotifier == null)
                return;

            Iterator iterator = contentProviders.iterator();
            while (iterator.hasNext()) {
                StyleContentProvider styleProvider = (StyleContentProvider) iterator.next();

                Object input = styleProvider.getViewer().getInput();
                if (input instanceof XMLModel && docNotifier == ((XMLModel) styleProvider.getViewer().getInput()).getDocument()) {
                    // document is same; notify change data the provider
                    styleProvider.notifyChanged(notifier, eventType, changedFeature, oldValue, newValue, pos);
                } else if (input instanceof HTMLEditDomain && docNotifier == ((HTMLEditDomain) input).getActiveModel().getDocument()) {
                    // document is same; notify change data the provider
                    styleProvider.notifyChanged(notifier, eventType, changedFeature, oldValue, newValue, pos);
                }
            }
        }
    }

    /**
     * @see com.ibm.sse.model.INodeAdapter#isAdapterForType(java.lang.Object)
     */
    public boolean isAdapterForType(Object type) {
        // Matches by class identity, which is the key getExistingAdapter uses in addAdapter.
        return type == getClass();
    }

    /**
     * May be called off the UI thread. SWT's timerExec must run on the display thread, so other
     * threads post an asyncExec that schedules the timer there.
     */
    public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {

        if (notifyQueue == null)
            notifyQueue = new Vector();

        notifyQueue.add(new NotifyContext(notifier, eventType, changedFeature, oldValue, newValue, pos));

        Display display = getDisplay();
        if (display != null && display == Display.getCurrent()) {
            display.timerExec(delayMSecs, this);
        } else if (display != null) {
            display.asyncExec(new Runnable() {
                public void run() {
                    Display.getCurrent().timerExec(delayMSecs, CSSRulesAdapter.this);
                }
            });
        }
    }

    /**
     * Delay in milliseconds between a notification and run.
     */
    protected int delayMSecs = 500;
    /**
     * Updater most recently posted by run; a flush resets it to null.
     */
    private StyleViewUpdater lastUpdater;

    /**
     * Runs from the timer on the UI thread; replacing lastUpdater before posting makes any
     * earlier, still pending updater do nothing.
     */
    public void run() {
        lastUpdater = new StyleViewUpdater();
        Display.getCurrent().asyncExec(lastUpdater);
    }

    /**
     * Adding a provider twice is ignored; unRegister removes it again.
     */
    void register(StyleContentProvider provider) {
        if (contentProviders.contains(provider))
            return;

        contentProviders.add(provider);
    }

    void unRegister(StyleContentProvider provider) {
        contentProviders.remove(provider);
    }
}
