/*
 * Decides whether a link edge is still backed by a link in its source page. isRealized finds the
 * edge's item in the source node's links compartment and asks that item for a LinkHandle. If the
 * link resolves to a target handle, that handle must equal the target node's HTMLHandle adapter,
 * and the target node must be realized. If the link does not resolve, a root-relative raw link
 * counts when it starts with the path of a web application target.
 */
package com.ibm.etools.model2.diagram.web.providers.realization;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.providers.IRealizationProvider;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.WebTargetTypeUtilities;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.webtools.handles.LinkHandle;

import java.util.Collections;

public class HREFRealizationProvider extends WebProvider implements IRealizationProvider {

	/**
	 * Class objects used as adapter keys are looked up by name on first use and kept here. Every
	 * instance of the class shares them.
	 */
	static Class linkHandleClass;
	static Class htmlHandleClass;
	
	/**
	 * The cast assumes the element is an MEdge.
	 */
	public boolean isRealized(CommonElement element) {
		MEdge edge = (MEdge)element;
		Compartment collection = getLinksCompartment(edge.getSource());
		Item edgeItem = EdgeGeneratorService.getInstance().getEdgesItem(Collections.singletonList(collection), edge);
		if (edgeItem != null) {
			Class cls = linkHandleClass;
			if (cls == null) {
				try {
					cls = Class.forName("com.ibm.etools.model2.webtools.handles.LinkHandle"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				linkHandleClass = cls;
			}
			LinkHandle linkHandle = (LinkHandle) edgeItem.getAdapter(cls);
			if (linkHandle != null) {
				IHandle target = linkHandle.getTarget();
				if (target != null) {
					MNode targetNode = edge.getTarget();
					Class cls2 = htmlHandleClass;
					if (cls2 == null) {
						try {
							cls2 = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle"); //$NON-NLS-1$
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						htmlHandleClass = cls2;
					}
					// If the target node has no HTMLHandle adapter, the comparison is false.
					boolean targetsMatch = target.equals(targetNode.getAdapter(cls2));
					// An unrealized target gets one refresh before its state is read again. The
					// refresh happens even when the targets do not match.
					if (edge.getTarget().isRealized() == false)
						edge.getTarget().refreshRealization();
					// Target is realized and point to same target
					if (targetsMatch == true && edge.getTarget().isRealized() == true)
						return true;
				} else {
					// Only raw links starting with "/" are considered, and only toward web
					// application nodes. For example, if getTargetNodePath returned "/shop", then
					// "/shop/index.html" makes the edge realized.
					String stringTarget = linkHandle.getRawLink();
					if (stringTarget != null && stringTarget.startsWith("/")) { //$NON-NLS-1$
						if (isWebApplicationNode(edge.getTarget())) {
							String targetNode = WebTargetTypeUtilities.getTargetNodePath(edge.getSource(), edge.getTarget());
							if (targetNode != null && stringTarget.startsWith(targetNode))
								return true;
						}
					}
				}
			}
		}
		// A missing item, a missing LinkHandle or a mismatched target all end here.
		return false;
	}

}
