/*
 * Matches href link items to diagram edges and generates link sources. isSourcedToItem handles a
 * link that resolves to a target by comparing that target with the edge target's HTML handle. It
 * then uses duplicate indexes to pair the nth duplicate link with the nth matching edge. For an
 * unresolved raw link starting with "/", it instead accepts a web application target whose path
 * prefixes the link. generateSources builds one source reference for a link that resolves to an
 * HTML file, with the file and duplicate index as parameters. The handle classes are looked up by
 * name on first use and cached in two static fields shared by both public methods.
 */
package com.ibm.etools.model2.diagram.web.providers.edgegenerator;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.providers.IEdgeGeneratorProvider;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.WebTargetTypeUtilities;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.model2.webtools.handles.LinkHandle;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class HREFEdgeTypeGeneratorProvider extends WebProvider implements IEdgeGeneratorProvider {

	/**
	 * Filled lazily by whichever public method needs it first, and reused afterwards.
	 */
	static Class linkHandleClass;
	static Class htmlHandleClass;

	public boolean isSourcedToItem(MEdge edge, Item node) {
		Class c = linkHandleClass;
		if (c == null) {
			try {
				c = Class.forName("com.ibm.etools.model2.webtools.handles.LinkHandle"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				// The lookup failure becomes an Error, so callers that catch only Exception will
				// not catch it.
				throw new NoClassDefFoundError(e.getMessage());
			}
			linkHandleClass = c;
		}
		// The adapter is null when the item is not a link, and then the method returns false.
		LinkHandle handle = (LinkHandle)node.getAdapter(c);
		if (handle != null) {
			IHandle target = handle.getTarget();
			if (target != null) {
				MNode edgeTarget = edge.getTarget();
				c = htmlHandleClass;
				if (c == null) {
					try {
						c = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle"); //$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					htmlHandleClass = c;
				}
				if (target.equals(edgeTarget.getAdapter(c))) {
					// This is a source item if the dup index of the edge is the lowest unmatched dup index.
					// Get the dup index of the link
					int dupCount = getDuplicateIndex(node, target);
					// Get the edge to the same target at that dup index
					MEdge edgeToCompare = getLowestDupEdgeStartingAtIndex(edge, node.getNode().getOutput(), dupCount);  
					// With a duplicate index of 1, only the edge at position 1 of the sorted list
					// matches, which is the second lowest "web.dup.index".
					if (edge.equals(edgeToCompare)) {
						return true;
					}
				}
			} else {
				// With no resolved target, only the raw link text is left to match on.
				String stringTarget = handle.getRawLink();
				if (stringTarget!=null && stringTarget.startsWith("/")){ //$NON-NLS-1$
					// For example, a target node path "/app" matches a raw link "/app/page.html".
					if (isWebApplicationNode(edge.getTarget())){
						String targetNode = WebTargetTypeUtilities.getTargetNodePath(edge.getSource(),edge.getTarget());
						if (targetNode!=null && stringTarget.startsWith(targetNode)){
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Collects the edges that share forEdge's type and target and carry a "web.dup.index" value,
	 * orders them by that value, and returns the one at position index. It returns null when index
	 * is past the end. A non-numeric value makes Integer.valueOf throw.
	 */
	private MEdge getLowestDupEdgeStartingAtIndex(MEdge forEdge, List edges, int index) {
		HashMap indexToEdgeMap = new HashMap();
		String edgeType = forEdge.getType();
		MNode target = forEdge.getTarget();
		for (Iterator iter = edges.iterator(); iter.hasNext();) {
			MEdge edge = (MEdge)iter.next();
			if (edgeType.equals(edge.getType()) && target.equals(edge.getTarget())) {
				String dupIndex = getStringProperty("web.dup.index", edge); //$NON-NLS-1$
				if (dupIndex != null)
					indexToEdgeMap.put(edge, Integer.valueOf(dupIndex));
			}
		}
		// Sort the edges
		List sortedEdges = new LinkedList();
		// Insertion sort over a HashMap, so among equal indexes the order follows hash iteration.
		// For example, indexes A:2, B:0, C:1 give [B, C, A], and index 1 returns C.
		for (Iterator entryIter = indexToEdgeMap.entrySet().iterator(); entryIter.hasNext();) {
			Map.Entry entry = (Map.Entry)entryIter.next();
			Integer integer = (Integer)entry.getValue();
			MEdge edge = (MEdge)entry.getKey();
			boolean added = false;
			for (ListIterator iterator = sortedEdges.listIterator(); iterator.hasNext();) {
				MEdge compareToEdge = (MEdge)iterator.next();
				Integer compartToInt = (Integer)indexToEdgeMap.get(compareToEdge);
				int comparison = integer.compareTo(compartToInt);
				if (comparison == 0) {
					// The iterator has already passed the equal element, so the new edge lands
					// right after it.
					iterator.add(edge);
					added = true;
					break;
				} else if (comparison < 0) {
					// Stepping back puts the new edge in front of the first larger one.
					iterator.previous();
					iterator.add(edge);
					iterator.next();
					added = true;
					break;
				}
			}
			if (!added) {
				sortedEdges.add(edge);
			}
		}
		// Return the edge at the specified index
		return index <= sortedEdges.size() - 1 ? (MEdge)sortedEdges.get(index) : null;
	}

	public Collection generateSources(Item source, IElementType edgeType, IElementType itemTypeToGenerate) {
		// Stays 0 unless the link resolves to a target.
		int dupIndex = 0;
		{
			Class c = linkHandleClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.etools.model2.webtools.handles.LinkHandle"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				linkHandleClass = c;
			}
			LinkHandle linkHandle = (LinkHandle)source.getAdapter(c);
			IFile targetFile = null;
			if (linkHandle != null) {
				IHandle target = linkHandle.getTarget();
				if (target != null) {
					dupIndex = getDuplicateIndex(source, target);
					if (target instanceof HTMLHandle) {
						HTMLHandle handle = (HTMLHandle)target;
						targetFile = handle.getFile();
					}
				}
			}
			SourceReference ref = new SourceReference(source, edgeType);
			if (targetFile == null) {
				// Empty when there is no link, its target is unresolved, or the target is not an
				// HTML handle.
				return Collections.EMPTY_SET;
			}
			// The display text is the file path relative to the document root.
			IPath modRelative = getDocumentRootRelativePath(targetFile);
			ref.setDisplayText(modRelative.toString());
			ref.addParameter("web.itemname.key", targetFile); //$NON-NLS-1$
			ref.addParameter("web.dup.index", new Integer(dupIndex)); //$NON-NLS-1$
			return Collections.singletonList(ref);
		}
	}

}
