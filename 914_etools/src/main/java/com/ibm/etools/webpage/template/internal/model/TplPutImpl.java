/*
 * Base for put nodes of type 8 that own a replaceable content region. Children are parsed lazily
 * by the model's node factory. setContent rewrites the region in the flat model and then drops the
 * cached range and children, and rebuildContent validates placement before recursing. The
 * reference methods resolve the reference string to a workspace file or a path and ask the model
 * session for that template model.
 */
package com.ibm.etools.webpage.template.internal.model;

import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateTaskReporter;
import com.ibm.etools.webpage.template.model.TplException;
import com.ibm.etools.webpage.template.model.TplNodeList;
import com.ibm.etools.webpage.template.model.TplPut;
import com.ibm.etools.webpage.template.model.TplRange;
import com.ibm.etools.webpage.template.model.TplRefNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public abstract class TplPutImpl extends TplNodeImpl implements TplPut {
	
	protected TplPutImpl( TplRefNode refNode){
		super(refNode);
	}

	public short getNodeType() {
		return 8;
	}
	
	public TplNodeList getContentNodeList(){
		// Parsing fills children through package access; after updateContent the next call parses
		// again.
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
	
	public IFile getReferedFile(){
		String ref = getReference();
		if(ref!=null ){
			IFile thisFile= ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(getModel().getLocation()));
			// Null when the model location is not a workspace file; getReferedModel then falls
			// back to the path form.
			return thisFile!=null?LinkUtil.getFile(thisFile, ref, false):null;
		}
		return null;
	}
	
	public IPath getReferedFileLocation(){
		String ref = getReference();
		if(ref!=null ){
			IPath thisLocation = new Path(getModel().getLocation());
			return LinkUtil.getFileLocation(thisLocation, ref);
		}
		return null;
	}
	
	public TemplateModel getReferedModel() {
		IFile file = getReferedFile();
		if(file!=null){
			return ((TemplateModelImpl)getModel()).getSession().getTemplateModel(file);
		}else{
			IPath loc = getReferedFileLocation();
			if(loc!=null){
				return ((TemplateModelImpl)getModel()).getSession().getTemplateModel(loc);
			}
		}
		return null;
	}

	public void setContent(String content) throws TplException {
		TplRange range = getContent();
		if(!range.isValid()) throw new TplException((short) 1, "Invalid content");
		int start = 0;
		int length = 0;
		if(range.getStartNode()!=null){
			start = range.getStartNode().getStartOffset();
			length = range.getEndNode().getEndOffset() - start;
		}else{
			// With no nodes inside, the range is a bare position and length stays 0, so the text
			// is inserted there.
			start = range.getPosition();
		}
		getModel().getFlatModel().replaceText(getModificationRequester(), start, length, content);
		// Offsets and children are stale after the edit, so both caches are cleared.
		updateContent();
	}

	public boolean rebuildContent(TemplateTaskReporter report, boolean reportOnly) {
		boolean modified = false;
		if(getRefNode().getEndNode()==null){
			reportTask(report, "SyntaxError", getRefNode().getStartNode().getStartOffset(), getRefNode().getStartNode().getLength());
			return modified;
		}
		
		// When the parent's node type is not 2, the whole span is reported, from the start tag's
		// start to the end tag's end.
		if(getParent().getNodeType()!=2){
			reportTask(report, "SyntaxError", getRefNode().getStartNode().getStartOffset(), getRefNode().getEndNode().getEndOffset() - getRefNode().getStartNode().getStartOffset());
			return modified;
		}
		TplNodeList list = getContentNodeList();
		for(int i=list.getLength()-1; i>=0; i--){
			// Children run last to first; once any task is in the report, the remaining children
			// run with reportOnly true.
			boolean b = list.item(i).rebuildContent(report, reportOnly || (report!=null && report.getLength()>0));
			modified |= b;
		}
		return modified;
	}

}
