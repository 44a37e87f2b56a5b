/*
 * Lazily created singleton that drives node construction through an ordered contributor list, with
 * the comment contributor first and the default contributor last, kept in static fields.
 * createRoot and getXmlDeclaration take the first non-null answer in that order.
 * parseAndCreateChidren repeatedly splits a parent's content range into nodes and leftover gap
 * ranges, then writes the position-sorted nodes into the parent's own children list and sets each
 * node's parent.
 */
package com.ibm.etools.webpage.template.internal.model;

import com.ibm.etools.webpage.template.internal.model.comment.TplCmNodeFactoryContributor;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.TplNodeFactoryContributor;
import com.ibm.etools.webpage.template.model.TplNodeList;
import com.ibm.etools.webpage.template.model.TplRange;
import com.ibm.etools.webpage.template.model.TplRoot;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

public class TplNodeFactory {
	
	private static List contributors;
	private static String[] rawTextNodeFilter; 
	
	private static TplNodeFactory instance;
	private TplNodeFactory(){
	}
	
	static TplNodeFactory getInstance(){
		if(instance == null)
			instance = new TplNodeFactory();

		return instance;
	}
	
	static List getContributors(){
		if (contributors == null) {
			contributors = new ArrayList();
			contributors.add(new TplCmNodeFactoryContributor());
			contributors.add(new TplDefaultNodeFactoryContributor());
		}
		return contributors;
	}
	

	/**
	 * The mask 0xb keeps raw types 1, 2 and 8; any other parent returns without touching its
	 * children.
	 */
	void parseAndCreateChidren(TplNode parent) {

		// only node types that can hold children are parsed
		if(parent == null || !((((TplNodeImpl)parent).getRawNodeType()&0xb)!=0))
			return;

		List contributors = getContributors();
		List regions = new LinkedList();
		List children = new LinkedList();
		regions.add(parent.getContent());
		
		// Counts how often a put-only parent (raw type 2) reached a contributor; only the first
		// visit creates nodes, so later gap ranges yield a null list and add nothing.
		int visitPutOnly = 0;
		
		while (!regions.isEmpty()) {

			TplRange currentRange = (TplRange) regions.get(0);
			regions.remove(0);
			
			TplNodeList list = null; 

			// The first applicable contributor handles the range, and the loop breaks after it
			// whether or not nodes were created.
			for (int i = 0; i < contributors.size(); i++) {
				
				TplNodeFactoryContributor contr = (TplNodeFactoryContributor) contributors.get(i);

				if(!contr.isApplicable(parent)){
					continue;
				}
				
				boolean putOnly = ((TplNodeImpl)parent).getRawNodeType() == 2;
				
				if(putOnly)
					visitPutOnly++;
				
				// Only first parse is meaningful for put only parsing
				if(!putOnly || visitPutOnly == 1) {
					list = contr.createNodes(currentRange, putOnly, parent.getModel());
				}
				
				break;				
			}

			// The gap before each found node becomes a new range, inserted in order at the front
			// of the queue so it is parsed next. A node with no end node stops gap collection, and
			// the part after the last node is not queued.
			if (list != null && list.getLength() > 0) {
				// create ranges for non-node parts
				IStructuredDocumentRegion start = currentRange.getStartNode();
				int regionIndex = 0;
				for (int i = 0; i < list.getLength(); i++) {
					TplNode node = list.item(i);
					if (start != node.getRefNode().getStartNode()) {
						regions.add(regionIndex++, new TplRange(currentRange.getModel(), start, node.getRefNode().getStartNode().getPrevious()));
					}

					if (node.getRefNode().getEndNode() == null)
						break;

					start = node.getRefNode().getEndNode().getNext();
				}
				
				// add nodes and sort them by their position
				ListIterator it = children.listIterator();
				while (it.hasNext()) {
					TplNode base = (TplNode) it.next();
					if (base.getRefNode().getStartNode().getStartOffset() > list.item(0).getRefNode().getStartNode().getStartOffset()) {
						// Stepping back makes the following adds land before that child, keeping
						// children ordered by start offset.
						it.previous(); // move to this place
						break;
					}
				}

				for (int j = 0; j < list.getLength(); j++) {
					it.add(list.item(j));
				}
			}							

		}

		// Fills the parent's existing list in place rather than replacing it.
		List actualChildren = ((TplNodeImpl)parent).getChildren();
		actualChildren.clear();
		actualChildren.addAll(children);

		// set the node containership
		Iterator it = children.iterator();
		while (it.hasNext()) {
			((TplNodeImpl)it.next()).setParent(parent);
		}
	}

	TplRoot createRoot(TemplateModel model) {
		List contributors = getContributors();
		for (int i = 0; i < contributors.size(); i++) {
			TplNodeFactoryContributor contr = (TplNodeFactoryContributor) contributors.get(i);
			TplRoot root = contr.createRoot(model);
			if (root != null) {
				return root;
			}
		}
		return null;
	}

	String getXmlDeclaration(TemplateModel model){
		String r = null;
		List contributors = getContributors();
		for (int i = 0; i < contributors.size(); i++) {
			TplNodeFactoryContributor contr = (TplNodeFactoryContributor) contributors.get(i);
			String decl = contr.getRootXmlDeclaration(model);
			if (decl != null) {
				r = decl;
				break;
			}
		}
		return r;
	}

	/**
	 * Built once and cached; returns null if called before getContributors has run. Null filters
	 * are skipped, and an empty-string filter discards the others and becomes the only entry.
	 */
	String[] getRawTextNodeFilter(){
		if(rawTextNodeFilter == null && contributors != null){
			HashSet ar = new HashSet(contributors.size());			
			Iterator iter = contributors.iterator();
			
			while(iter.hasNext()){
				TplNodeFactoryContributor c = (TplNodeFactoryContributor) iter.next();
				String f = c.getRawTextFilter();
				if(f == null)
					continue;
				if(f.length() == 0){
					ar.clear();
					ar.add(f);
					break;
				}
				ar.add(f);
			}
			rawTextNodeFilter = (String[])ar.toArray(new String[ar.size()]);
		}
		return rawTextNodeFilter;
	}

}
