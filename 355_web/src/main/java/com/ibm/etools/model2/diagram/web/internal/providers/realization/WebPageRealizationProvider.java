/*
 * Decides whether a web page node is realized by comparing its cached ILink adapter with the value
 * returned by getNewAdapter, and drops the cached adapter when the two disagree.
 */
package com.ibm.etools.model2.diagram.web.internal.providers.realization;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.providers.IRealizationProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;

public class WebPageRealizationProvider extends WebProvider implements IRealizationProvider {

    public WebPageRealizationProvider() {
    }

    public boolean isRealized(CommonElement element) {
        MNode resourceNode = (MNode)element;
        ILink webPageHandle = (ILink) resourceNode.getAdapter(ILink.class);
        if (webPageHandle == null) {
            return false;
        }
        Object newAdapter = resourceNode.getNewAdapter(ILink.class);
        if (newAdapter == null) {
            // When there is no new link, the cached adapter is dropped and the node counts as
            // unrealized.
            element.removeAdapter(ILink.class);
            return false;
        }
        // A changed link still counts as realized, but the outdated cached adapter is removed.
        if (!newAdapter.equals(webPageHandle)) {
            element.removeAdapter(ILink.class);
        }
        return true;
    }
}
