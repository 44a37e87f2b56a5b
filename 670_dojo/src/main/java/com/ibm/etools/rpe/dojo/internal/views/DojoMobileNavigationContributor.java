/*
 * Builds the list of mobile navigation targets for the page open in the editor. If the page has
 * not loaded Dojo, the list is empty. Otherwise each element of the Dojo mobile View class becomes
 * a DojoMobileView, and all of them share one counter for anonymous views for the whole call. When
 * external controls are requested, the url attribute of item widgets and the href attribute of
 * headings add views named by those attribute values. The wizard method hands back a Dojo view
 * wizard for the same editor context.
 */
package com.ibm.etools.rpe.dojo.internal.views;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.dojo.internal.util.DojoWidgets;
import com.ibm.etools.rpe.dojo.internal.util.DojoWidgetsUtil;
import com.ibm.etools.rpe.dojo.internal.wizards.DojoMobileViewWizard;
import com.ibm.etools.rpe.mobile.IMobileNavigationContributor;
import com.ibm.etools.rpe.mobile.IMobileNavigationControl;
import com.ibm.etools.rpe.mobile.NewMobileNavigationControlWizard;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A mobile navigation contributor for Dojo.
 */
public class DojoMobileNavigationContributor implements IMobileNavigationContributor {

    /**
     * A counter class to generate the ID of anonymous views.
     */
    public class AnonymousMobileViewCounter {
        /**
         * Maps each type string to the last number handed out for it.
         */
        private Map<String, Integer> typeCounterMap = new HashMap<String, Integer>();
        
        /**
         * Numbers are counted per type, starting at 1 and rising by one on each request. For
         * example, requests for "a", "a", "b" yield 1, 2, 1.
         */
        public int getNextNumber(String type) {            
            Integer value = typeCounterMap.get(type);
            if (value == null) {
                value = new Integer(1); 
            } else {
                value = value + 1;
            }
            typeCounterMap.put(type, value);            
            return value;
        }        
    }

    public List<IMobileNavigationControl> getMobileNavigationControls(final IEditorContext editorContext, final boolean includeExternalNavigationControls) {

        // A fresh counter per call makes the anonymous-view numbering restart at 1 each time the
        // list is rebuilt.
        AnonymousMobileViewCounter anonymousMobileViewCounter = new AnonymousMobileViewCounter(); 
        
        List<IMobileNavigationControl> mobileViewsList = new ArrayList<IMobileNavigationControl>();
        // The widget lookups below run scripts against the page's Dojo. Without Dojo, an empty but
        // modifiable list is returned.
        if (!DojoWidgetsUtil.isDojoLoaded(editorContext)) {
            return mobileViewsList;
        }
        
        // The lookup sorts nodes by start offset, so the views are added in document order.
        List<Node> dojoViewWidgets = DojoWidgetsUtil.getDojoWidgetsByClass(editorContext, DojoWidgets.Mobile.VIEW);
        Iterator<Node> viewIterator = dojoViewWidgets.iterator();        
        while (viewIterator.hasNext()) {
            Node node = viewIterator.next();
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element) node;
                mobileViewsList.add(new DojoMobileView(element, editorContext, anonymousMobileViewCounter));
            }
        }
        
        if (includeExternalNavigationControls) {
                        
            // dojox.mobile._ItemBase#url 
            List<Node> dojoItemWidgets = DojoWidgetsUtil.getDojoWidgetsByClass(editorContext, "dojox.mobile._ItemBase"); //$NON-NLS-N$
            // The matches for the second class are appended after those for the first, so the
            // order is all item-base matches, then all abstract-item matches.
            dojoItemWidgets.addAll(DojoWidgetsUtil.getDojoWidgetsByClass(editorContext, "dojox.mobile.AbstractItem")); //$NON-NLS-N$
            Iterator<Node> itemIterator = dojoItemWidgets.iterator();
            while (itemIterator.hasNext()) {
                Node node = itemIterator.next();
                if (node.getNodeType() == Node.ELEMENT_NODE) {                
                    Element element = (Element) node;
                    String attribute = DojoAttributeUtils.getAttribute(element, "url"); //$NON-NLS-N$
                    // Items with a missing or empty url contribute nothing.
                    if (attribute != null && !"".equals(attribute)) { //$NON-NLS-N$
                        boolean externalViewAlreadyFound = false;
                        for (Iterator<IMobileNavigationControl> iterator = mobileViewsList.iterator(); iterator.hasNext();) {
                            // The cast holds because every entry this method adds is a
                            // DojoMobileView.
                            DojoMobileView mobileView = (DojoMobileView) iterator.next();
                            // Only views that are not inline are matched by name. A further item
                            // pointing to the same url is recorded as another referencer instead
                            // of a duplicate view.
                            if (!mobileView.isInline() && attribute.equals(mobileView.getName())) {
                                mobileView.addReferencer(element);
                                externalViewAlreadyFound = true;
                                break;
                            }
                        }
                        if (!externalViewAlreadyFound) {
                            // The first item seen with a given url creates the view for it.
                            mobileViewsList.add(new DojoMobileView(attribute, element));
                        }
                    }
                }
            }
            
            // dojox.mobile.Heading#href
            List<Node> headingViewWidgets = DojoWidgetsUtil.getDojoWidgetsByClass(editorContext, DojoWidgets.Mobile.HEADING);
            Iterator<Node> headingIterator = headingViewWidgets.iterator(); 
            while (headingIterator.hasNext()) {
                Node node = headingIterator.next();
                if (node.getNodeType() == Node.ELEMENT_NODE) {                
                    Element element = (Element) node;
                    String attribute = DojoAttributeUtils.getAttribute(element, "href"); //$NON-NLS-N$
                    if (attribute != null && !"".equals(attribute)) { //$NON-NLS-N$
                        // Heading hrefs are not merged with existing views, so each heading with
                        // an href adds its own entry.
                        mobileViewsList.add(new DojoMobileView(attribute, element));
                    }
                }
            }
        }            
        
        return mobileViewsList;
    }

    public NewMobileNavigationControlWizard getNewMobileNavigationControlWizard(final IEditorContext editorContext) {
        return new DojoMobileViewWizard(editorContext);  
    }
}
