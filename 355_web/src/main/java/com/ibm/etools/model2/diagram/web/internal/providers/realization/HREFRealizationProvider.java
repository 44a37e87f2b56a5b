package com.ibm.etools.model2.diagram.web.internal.providers.realization;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.providers.IRealizationProvider;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.WebTargetTypeUtilities;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.AbstractWebProvider;

import java.util.Collections;

public class HREFRealizationProvider extends WebProvider implements IRealizationProvider {

    public HREFRealizationProvider() {
    }


    /**
     * An edge counts as realized only if its source's links compartment holds an item for it whose
     * link resolves either to the target node's link or, for a plain string link, to a path under
     * the target web application.
     */
    public boolean isRealized(CommonElement element) {

        MEdge edge = (MEdge)element;
        Compartment compartment = getLinksCompartment(edge.getSource());
        Item source = EdgeGeneratorService.getInstance().getEdgesItem(Collections.singletonList(compartment), edge);

        if (source != null) {
            ILink sourceLink = getTarget(source);
            if(sourceLink!=null){
                // The target is expected to be an MNode here, not an HREF path node.
                ILink targetLink = (ILink)edge.getTarget().getAdapter(ILink.class); // edge.getTarget should be a MNode (not HREFPath node)
                if(targetLink!=null){
                    boolean targetsMatch = sourceLink.equals(targetLink);
                    /*
                     * Even when the targets match, the edge is only realized if its target node is;
                     * refresh the target's realization state first if needed.
                     */
                    if(!edge.getTarget().isRealized()){
                        edge.getTarget().refreshRealization();
                    }
                    // The realization is refreshed before the check so that a stale unrealized
                    // flag on the target does not hide a match.
                    return targetsMatch && edge.getTarget().isRealized();
                }else {
                    /*
                     * String node realization.
                     * 1) The model link is a string
                     * 2) The target node path is a prefix of the path stored in "sourceLink.getLinkText()"
                     */
                    String stringTarget = sourceLink.getLinkText();
                    // The quotes are trimmed first so that a quoted link text still starts with
                    // "/".
                    stringTarget = AbstractWebProvider.trimQuotes(stringTarget);
                    // The prefix match is only tried for absolute links pointing at a web
                    // application node; for example "/app/page.jsp" matches the target path
                    // "/app".
                    if(stringTarget!=null && stringTarget.startsWith("/") && isWebApplicationNode(edge.getTarget())){
                        String targetNode = WebTargetTypeUtilities.getTargetNodePath(edge.getSource(), edge.getTarget());
                        if (targetNode!=null && stringTarget.startsWith(targetNode)){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
