/*
 * Builds one edge source reference for a Struts link item, and later decides whether an existing
 * diagram edge belongs to that item. generateSources resolves the link's target in the module of
 * the item's node parent, following a forward one step to its own target. It stores the item's web
 * path as the edge name, together with a duplicate index. isSourcedToItem repeats that resolution
 * for the edge's module and uses the duplicate index to choose one edge out of several same-type
 * edges to the same target. Links that resolve to nothing are matched by raw path instead.
 */
package com.ibm.etools.model2.diagram.struts.providers.edgegenerator;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.providers.IEdgeGeneratorProvider;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.struts.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;
import com.ibm.etools.struts.index.webtools.StrutsLinkHandle;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class ForWebArtifactStrutsReferenceGenerator extends StrutsProvider implements IEdgeGeneratorProvider {

	/*
	 * generate a source reference for a struts link item
	 */
	public Collection generateSources(Item actionItem, IElementType edgeType, IElementType nodeType) {
		// Stays 0 when there is no link handle or no resolvable target, so such items are stored
		// with duplicate index 0.
		int dupKey = 0;
		StrutsLinkHandle handle = (StrutsLinkHandle) actionItem.getAdapter(StrutsLinkHandle.class);
		if (handle != null) {
			String targetName = getModuleName(actionItem.getNode().getParent());
			IHandle h = handle.getTarget(targetName);

			// A link that names a forward is followed one step further, so the index is computed
			// against what the forward reaches.
			if (h instanceof ForwardHandle) {
				h = ((ForwardHandle) h).getTarget(targetName);
			}
			if (h != null) {
				dupKey = getDuplicateIndex(actionItem, h);
			}
		}
		String edgeName = getStringProperty("web.path.key", actionItem);
		SourceReference sr = new SourceReference(actionItem, edgeType);
		sr.setDisplayText(null);
		sr.addParameter("web.edgename.key", edgeName);
		sr.addParameter("web.dup.index", new Integer(dupKey));
		return Collections.singletonList(sr);
	}

	public boolean isSourcedToItem(MEdge edge, Item actionItem) {
		StrutsLinkHandle handle = (StrutsLinkHandle) actionItem.getAdapter(StrutsLinkHandle.class);
		if (handle != null) {
			String module = getModuleName(edge.getSource().getParent());
			IHandle h = handle.getTarget(module);
			if (h != null) {
				if (h instanceof ForwardHandle) {
					h = ((ForwardHandle) h).getTarget(module);
				}
				if (h != null) {
					// The resolved handle must equal the edge target's action mapping or HTML
					// adapter; any other target means the edge is not this link's.
					if (!h.equals(edge.getTarget().getAdapter(ActionMappingHandle.class))
							&& !h.equals(edge.getTarget().getAdapter(HTMLHandle.class))) {
						return false;
					}
					/*
					 * handle multiple links
					 */
					int dupKey = getDuplicateIndex(actionItem, h);
					// dupKey is used as a position in the sorted list, not matched as a value:
					// with stored indexes 0, 2 and 5 on same-type edges to this target, dupKey 1
					// selects the edge stored with 2.
					MEdge realEdge = getLowestDupEdgeStartingAtIndex(edge, actionItem.getNode().getOutput(), dupKey);
					if (edge.equals(realEdge)) {
						return true;
					}
				}
			} else {
				String rawLink = handle.getRawLink();
				// A missing leading slash is added, so "login.do" becomes "/login.do" before it is
				// compared with the target node path.
				if (!rawLink.startsWith("/")) {
					rawLink = new StringBuffer("/").append(rawLink).toString();
				}
				String targetNode = StrutsTargetUtilities.getTargetNodePath(edge.getSource(), edge.getTarget());
				if (Model2Util.isEqualOrBothNull(rawLink, targetNode)) {
					return true;
				}
			}

		}
		return false;
	}

	/**
	 * Returns the edge at position index among those edges sharing forEdge's type and target that
	 * carry a "web.dup.index" property, sorted ascending by that value, or null when index is past
	 * the end; Integer.valueOf throws NumberFormatException on a non-numeric value.
	 */
	private MEdge getLowestDupEdgeStartingAtIndex(MEdge forEdge, List edges, int index) {
		HashMap _map = new HashMap();
		String type = forEdge.getType();
		MNode target = forEdge.getTarget();
		for (Iterator it = edges.iterator(); it.hasNext();) {
			MEdge edge = (MEdge) it.next();
			if (type.equals(edge.getType()) && target.equals(edge.getTarget())) {
				String num = WebProvider.getStringProperty("web.dup.index", edge);
				if (num != null) {
					_map.put(edge, Integer.valueOf(num));
				}
			}
		}
		//order the map:
		List order = new LinkedList();
		for (Iterator it = _map.entrySet().iterator(); it.hasNext();) {
			Map.Entry _entry = (Map.Entry) it.next();
			Integer num = (Integer) _entry.getValue();
			MEdge _edge = (MEdge) _entry.getKey();
			boolean set = false;
			// Insertion sort: the new edge goes before the first entry with a greater number,
			// right after the first equal one, or at the end; entries A=2, B=0, C=1 give B, C, A.
			for (ListIterator li = order.listIterator(); li.hasNext();) {
				MEdge edge = (MEdge) li.next();
				Integer _num = (Integer) _map.get(edge);
				int comp = num.compareTo(_num);
				if (comp == 0) {
					li.add(_edge);
					set = true;
					break;
				} else if (comp < 0) {
					li.previous();
					li.add(_edge);
					li.next();
					set = true;
					break;
				}
			}
			if (!set) {
				order.add(_edge);
			}
		}
		return (index <= order.size() - 1) ? (MEdge) order.get(index) : null;
	}
}
