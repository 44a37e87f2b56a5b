package com.ibm.etools.webpage.template.model;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

/**
 * Either a region span or a single character position; position is -1 for span ranges and both
 * regions are null for position ranges.
 */
public class TplRange {
	private final IStructuredDocument flatModel;
	private final IStructuredDocumentRegion startNode;
	private final IStructuredDocumentRegion endNode;
	private final int position;
	
	public TplRange(IStructuredDocument fModel, IStructuredDocumentRegion start, IStructuredDocumentRegion end) {
		this.flatModel = fModel;
		this.startNode = start;
		this.endNode = end;
		position = -1;
	}
	public TplRange(IStructuredDocument fModel, int position) {
		this.flatModel = fModel;
		this.startNode = null;
		this.endNode = null;
		this.position = position;
	}

	public IStructuredDocumentRegion getEndNode() {
		return endNode;
	}

	public IStructuredDocument getModel() {
		return flatModel;
	}

	public IStructuredDocumentRegion getStartNode() {
		return startNode;
	}

	public int getPosition() {
		return position;
	}
	public String getText() {
		if(startNode == null || endNode == null)
			return "";
		try{
			// Span text runs from the start region's start offset to the end region's end offset.
			return flatModel.get(startNode.getStartOffset(), endNode.getEndOffset() - startNode.getStartOffset());
		}catch(BadLocationException e){
			return "";
		}
	}
	public boolean isValid(){
		if(flatModel == null)
			return false;
		if(startNode == null || endNode == null) {
			// a position range must lie within the document
			return (position >= 0 && position <= flatModel.getLength());
		}
		return true;
	}
	
	public boolean isBefore(TplRange other){
		if(flatModel != other.flatModel)
			return false;
		// one offset may be included in both of the ranges
		// to compare the range before or not, choose conservative policy by comparing previous offset and next offset
		if(getEndPosition() <= other.getStartPosition())
			return true;
		return false;
	}
	public boolean isBeforePrevious(TplRange other){
		if(flatModel != other.flatModel)
			return false;
		// exclude the overlay offset to decide the range before or not
		if(getEndPosition() < other.getStartPosition())
			return true;
		return false;
		
	}
	public TplRange getRangeTo(TplRange other) {
		// returns the range between this range and the other range, or null if this range is not before the other range.
		if(!isBefore(other))
			return null;
		// For a position range the region at that offset starts the gap.
		IStructuredDocumentRegion nextStartNode = endNode != null ? endNode.getNext() : flatModel.getRegionAtCharacterOffset(position);
		IStructuredDocumentRegion nextEndNode = other.startNode != null ? other.startNode.getPrevious() : flatModel.getRegionAtCharacterOffset(other.position - 1);
		if(nextStartNode == null)
			return new TplRange(flatModel, flatModel.getLength());//end of the document
		if(nextEndNode == null)
			return new TplRange(flatModel, 0);
		// Adjacent ranges leave no region between them, so the gap collapses to a position at the
		// next region's start.
		if(nextStartNode.getPrevious() == nextEndNode) {
			return new TplRange(flatModel, nextStartNode.getStart());
		}
		return new TplRange(flatModel, nextStartNode, nextEndNode);
	}
	/**
	 * if the range is a position (no start node and end node), returns this range, 
	 * else returns a new range with zero length on a side of the range
	 * @return
	 */
	public TplRange getLeftEndRange(){
		if(startNode != null && endNode != null) // if there is starnode and endnode, the position is not vaild and need to go with the nodes
			return new TplRange(flatModel, startNode.getStart());
		return this;
	}
	/**
	 * if the range is a position (no start node and end node), returns this range, 
	 * else returns a new range with zero length on the other side of the range
	 * @return
	 */
	public TplRange getRightEndRange(){//remember this range will be after the tag may be bad location
		if(startNode != null && endNode != null) //refer to the comments in getLeftEndRange
			return new TplRange(flatModel, endNode.getEnd() + 1);
		return this;
	}
	//generally used to compare the order of two TplRange
	protected int getStartPosition() {
		return startNode != null ? startNode.getStart() : getPosition();
	}
	protected int getEndPosition() {
		// Exclusive end, e.g. a region ending at 19 gives 20.
		return endNode != null ? endNode.getEnd() + 1 : getPosition();
	}

}
