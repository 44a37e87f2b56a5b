/*
 * Base for template tree nodes, each tied to a reference node that gives the document regions of
 * its start and end tags. Parent links lead up to the node whose raw type is 1, the root, which
 * supplies the model that getModel, reportTask and getModificationRequester use. Children live in
 * a lazily created list read through the TplNodeList methods. The content range is cached in
 * contentRange until a subclass clears it.
 */
package com.ibm.etools.webpage.template.internal.model;

import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateTaskReporter;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.TplNodeList;
import com.ibm.etools.webpage.template.model.TplRange;
import com.ibm.etools.webpage.template.model.TplRefNode;
import com.ibm.etools.webpage.template.model.TplRoot;
import com.ibm.etools.webpage.template.model.TplTask;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

public abstract class TplNodeImpl implements TplNode, TplNodeList {
	
	private TplNode parent;
	/**
	 * Null until getChildren runs; getLength and item treat null as having no children.
	 */
	List children;
	TplRange contentRange;
	
	private TplRefNode refNode;
	
	protected TplNodeImpl(TplRefNode refNode){
		this.refNode = refNode;
	}

	public TplRange getContent() {
		if(contentRange==null){
			IStructuredDocumentRegion start = getRefNode().getStartNode();
			IStructuredDocumentRegion end = getRefNode().getEndNode();
			if(start!=null && end==null){
				// no end tag: use the end of the nearest enclosing node that has one
				TplNode node = this;
				while(node!=null){
					end = node.getRefNode().getEndNode();
					if(end!=null){
						break;
					}
					node = node.getParent();
				}
			}
			// Same region for both tags gives a range with no nodes; an end tag right after the
			// start gives a bare position at the start tag's end offset; otherwise the range
			// covers the regions strictly between the two tags.
			if(start==end){
				contentRange = new TplRange( (start.getParentDocument()), null, null);
			}else if(start.getNext()==end){
				contentRange = new TplRange( (start.getParentDocument()), start.getEndOffset());
			}else{
				contentRange = new TplRange( (start.getParentDocument()), start.getNext(), end.getPrevious());
			}
		}
		return contentRange;
	}

	public TplNode getParent() {
		return parent;
	}

	public TemplateModel getModel() {
		return getRoot().getModel();
	}
	
	public TplRefNode getRefNode() {
		return refNode;
	}
	
	protected void setRefNode(TplRefNode refNode) {
		this.refNode = refNode;
	}
	
	public TplRoot getRoot(){
		TplNode node = this;
		// Returns null when no node up the chain, this one included, has raw type 1.
		while(node!=null && ((TplNodeImpl)node).getRawNodeType()!=1){
			node = node.getParent();
		}
		return (TplRoot)node;
	}
	
	void setParent( TplNode parent){
		this.parent = parent;
	}
	
	List getChildren(){
		if(children==null){
			children = new LinkedList();
		}
		return children;
	}
	
	public int getLength() {
		return children!=null?children.size():0;
	}

	public TplNode item(int index) throws IndexOutOfBoundsException {
		// Before the list exists, any index yields null; afterwards LinkedList.get throws for an
		// index out of range.
		return children!=null?(TplNode)children.get(index):null;
	}

	public short getRawNodeType() {
		return getNodeType();
	}
	
	protected void reportTask(TemplateTaskReporter report, String type, int start, int length){
		if(report!=null){
			int line = getModel().getFlatModel().getLineOfOffset(start);
			// A start of 120 and a length of 15 give an end of 135; the line comes from the start
			// offset.
			int end = start + length;
			TplTask task = new TplTask(type, start, end, line);
			report.add(task);
		}
	}
	
	/**
	 * Prefers the structured model, then the flat model, then the template model itself as the
	 * requester passed to replaceText.
	 */
	protected Object getModificationRequester(){
		if(getModel().getStructuredModel()!=null){
			return getModel().getStructuredModel();
		}else if(getModel().getFlatModel()!=null){
			return getModel().getFlatModel();
		}else{
			return getModel();
		}
	}
}
