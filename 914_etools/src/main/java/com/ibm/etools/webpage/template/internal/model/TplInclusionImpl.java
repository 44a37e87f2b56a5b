/*
 * Base for template inclusion nodes, whose children are the put nodes. These are parsed lazily by
 * the node factory on the first getPutList call, and the node itself serves as the returned list.
 * The referenced template is resolved with LinkUtil against the model location: first as a
 * workspace file, then as a raw file system path, and the session supplies its model. setContent
 * rewrites the content range in the document and discards the cached range and children, so the
 * next access parses again.
 */
package com.ibm.etools.webpage.template.internal.model;

import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TplException;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.TplNodeList;
import com.ibm.etools.webpage.template.model.TplPut;
import com.ibm.etools.webpage.template.model.TplRange;
import com.ibm.etools.webpage.template.model.TplRefNode;
import com.ibm.etools.webpage.template.model.TplTemplate;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

/** 
 * TplInclusionImpl is the base abstract class for template inclusion nodes. 
 */
public abstract class TplInclusionImpl extends TplNodeImpl implements TplTemplate {

	/**
	 * Read-only view of a List as a TplNodeList; item casts each element to TplNode, and an index
	 * out of range throws from the underlying list.
	 */
	static class  myTplNodeList implements TplNodeList{
		private List nodes;
		public myTplNodeList(List list){
			nodes = list;
		}
		public int getLength() {
			return nodes.size();
		}

		public TplNode item(int index) throws IndexOutOfBoundsException {
			return (TplNode)nodes.get(index);
		}
		
	}	
	
	
	protected TplInclusionImpl(TplRefNode refNode){
		super(refNode);
	}
	
	/**
	 * A null children list means the node has not been parsed yet; the factory fills the list
	 * returned by getChildren, and this node is itself that list.
	 */
	public TplNodeList getPutList() {

		if (children == null) {
			((TemplateModelImpl) getModel()).getNodeFactory().parseAndCreateChidren(this);
		}

		return this;
	}

	/**
	 * If the model location does not map to a workspace file, thisFile is null and null is
	 * returned; getReferedModel then falls back to getReferedFileLocation.
	 */
	public IFile getReferedFile() {
		String ref = getReference();
		if (ref != null) {
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			IFile thisFile = workspaceRoot.getFileForLocation(new Path(getModel().getLocation()));			
			return thisFile != null ? LinkUtil.getFile(thisFile, ref, false) : null;
		}
		return null;
	}
	public IPath getReferedFileLocation()
	{
		String ref = getReference();
		if(ref!=null){
			IPath thisLocation = new Path(getModel().getLocation());
			return LinkUtil.getFileLocation(thisLocation, ref);
		}
		return null;
	}

	/**
	 * The workspace file lookup is preferred; the file system location is tried only when no
	 * workspace file is found.
	 */
	public TemplateModel getReferedModel() {

		IFile file = getReferedFile();
		if (file != null)
			return ((TemplateModelImpl) getModel()).getSession().getTemplateModel(file);
		else
		{	
			IPath location = getReferedFileLocation();
			if(location!=null)
				return ((TemplateModelImpl) getModel()).getSession().getTemplateModel(location);
		}
		return null;
	}

	/*
	 * @see Node#getNodeType()
	 */
	public short getRawNodeType() {
		// 2: template node, 16: put-only node
		return (children == null || children.size() > 0) ? (short) 2 : (short) 16;
	}

	/*
	 * @see Node#getNodeType()
	 */
	public short getNodeType() {
		// Unlike getRawNodeType, which reports 2 while children are still null, this forces
		// parsing first: the result is 2 with at least one put child and 16 with none.
		return getPutList().getLength() > 0 ? (short) 2 : (short) 16;
	}

	/**
	 * Returns true only when the document was edited; throws when the content range is invalid.
	 */
	protected boolean setContent(String text)
			throws TplException {
		TplRange range = getContent();

		// validation
		if (!range.isValid()) {
			throw new TplException((short) 1, "Invalid content");
		}

		// create text edit
		int start = 0, length = 0;
		// A range with nodes spans from the start of its start node to the end of its end node; an
		// empty range becomes a zero-length insert at its position.
		if (range.getStartNode() != null) {
			start = range.getStartNode().getStartOffset();
			length = range.getEndNode().getEndOffset() - start;
		} else {
			start = range.getPosition();
		}

		// Skips the edit when nothing would change: for example, an empty range with empty text,
		// or text equal to the current range text.
		if (text.length() == length && (length == 0 || text.equals(range.getText())))
			return false;

		IStructuredDocument doc = getModel().getFlatModel();
		doc.replaceText(getModificationRequester(), start, length, text);

		// Clearing the range and children makes the next getContent or getPutList parse the edited
		// document again.
		contentRange = null;
		children.clear();
		children = null;

		return true;
	}

	protected static TplNodeList getGetListIn(TemplateModel model) {
		ArrayList list = new ArrayList();
		// Gathers get nodes from the whole tree of the given model, starting at its root.
		TemplateModelUtil.collectGetNode(model.getRoot(), list);	
		return new myTplNodeList(list);
	}

	protected static TplNodeList getGetAndMetadataAndPutListIn(TemplateModel model) {
		ArrayList list = new ArrayList();
		// get, metadata and put node types combined
		TemplateModelUtil.collectTypedNode(model.getRoot(), list, (short) 100);
		return new myTplNodeList(list);
	}


	/**
	 * Linear search that casts every item to TplPut, so the list must hold only puts, and getName
	 * must not be null. With duplicate names, the first match wins.
	 */
	protected static TplPut findPutIn(TplNodeList list, String getName) {
		for (int i = 0; i < list.getLength(); i++) {
			TplPut current = (TplPut) list.item(i);
			if (getName.equals(current.getName()))
				return current;
		}
		return null;
	}	
}
