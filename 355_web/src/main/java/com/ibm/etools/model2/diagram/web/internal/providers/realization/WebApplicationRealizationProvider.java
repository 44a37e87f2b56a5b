/*
 * Decides whether a web application node is realized. The node counts as realized only when it has
 * a cached ILink adapter and getNewAdapter also returns a non-null ILink value. Unlike the web
 * page check, it never compares the two values or removes the cached adapter.
 */
package com.ibm.etools.model2.diagram.web.internal.providers.realization;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.providers.IRealizationProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;

public class WebApplicationRealizationProvider extends WebProvider implements IRealizationProvider {

    public WebApplicationRealizationProvider() {
    }

    public boolean isRealized(CommonElement element) {
        MNode resourceNode = (MNode)element;
        ILink webPageHandle = (ILink) resourceNode.getAdapter(ILink.class);
        if (webPageHandle == null) {
            return false;
        }
        Object newAdapter = resourceNode.getNewAdapter(ILink.class);
        if (newAdapter == null) {
            return false;
        }
        return true;
    }
}
