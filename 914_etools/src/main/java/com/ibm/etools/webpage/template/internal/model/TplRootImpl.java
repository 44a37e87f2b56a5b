/*
 * Root of the template tree, with raw type 1, that holds the template model directly and so ends
 * the parent walk other nodes use in getModel. Its content is the span between its reference tags,
 * or position 0 of the flat model when either tag is missing. Content children are parsed lazily
 * and dropped by updateContent, and rebuildContent visits them last to first.
 */
package com.ibm.etools.webpage.template.internal.model;

import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateTaskReporter;
import com.ibm.etools.webpage.template.model.TplException;
import com.ibm.etools.webpage.template.model.TplNodeList;
import com.ibm.etools.webpage.template.model.TplRange;
import com.ibm.etools.webpage.template.model.TplRefNode;
import com.ibm.etools.webpage.template.model.TplRoot;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

public class TplRootImpl extends TplNodeImpl implements TplRoot {
	
	private final TemplateModel model;
	
	protected TplRootImpl( TplRefNode refNode, TemplateModel model){
		super(refNode);
		this.model = model;
	}

	public short getNodeType() {
		return 1;
	}
	
	public TplRange getContent() {
		if(contentRange == null){
			IStructuredDocumentRegion start = getRefNode().getStartNode();
			IStructuredDocumentRegion end = getRefNode().getEndNode();
			if(start!=null && end!=null){
				contentRange = new TplRange(getModel().getFlatModel(), start, end);

			}else{
				// A bare position at offset 0, used when the start or end tag is missing.
				contentRange = new TplRange(getModel().getFlatModel(),0);

			}
		}
		return contentRange;
	}
	
	public TplNodeList getContentNodeList(){
		if(children==null){
			((TemplateModelImpl)getModel()).getNodeFactory().parseAndCreateChidren(this);
		}
		return this;
	}

	public void updateContent() {
		contentRange = null;
		if(children!=null){
			children.clear();
		}
		children = null;
	}

	public TemplateModel getModel() {
		return model;
	}
	
	public void setContent(String content) throws TplException{
		TplRange range = getContent();
		if(!range.isValid()) throw new TplException((short) 1, "Invalid content");
		int start = 0;
		int length = 0;
		if(range.getStartNode()!=null){
			start = range.getStartNode().getStartOffset();
			length = range.getEndNode().getEndOffset() - start;
		}else if(getRefNode().getStartNode()!=null){
			start = range.getPosition();
		}
		getModel().getFlatModel().replaceText(getModificationRequester(), start, length, content);
		updateContent();
	}

	public String getTemplateBaseType() {
		return "neutral";
	}

	public boolean rebuildContent(TemplateTaskReporter report, boolean reportOnly) {
		TplNodeList list = getContentNodeList();
		boolean modified = false;
		for(int i=list.getLength()-1; i>=0; i--){
			// Same rule as for put nodes: after the first reported task, the remaining children
			// only report.
			boolean b = list.item(i).rebuildContent(report, reportOnly || (report!=null && report.getLength()>0));
			modified |= b;
		}
		return modified;
	}
	
}
