/*
 * Detaches a page from its template by removing tpl:insert and tpl:put comment tags from the
 * active model's document through RemoveTag. The command can run only when a target with an active
 * model exists and the page's template model reports that it can be rebuilt. doExecute first flags
 * each tpl:insert that carries an attribute named attribute. It then lifts read-only marking on
 * the document, removes the unflagged inserts and every tpl:put, and reapplies read-only marking
 * in a finally block.
 */
package com.ibm.etools.webpage.template.commands;

import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.internal.commands.utils.IInvisibleNodeDeletionCustomizor;
import com.ibm.etools.webpage.template.PageTemplateCommentConstants;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.etools.webpage.template.readonly.ReadOnlyNodeAdapter;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Detaches the page from its template by removing the tpl:insert and tpl:put tags.
 */
public class DetachTemplateCommand extends EditRangeCommand implements PageTemplateCommentConstants , IInvisibleNodeDeletionCustomizor{

	public DetachTemplateCommand() {
		// The command is created with an empty label.
		super("");
	}

	protected void doExecute() {
		HTMLCommandTarget target = getCommandTarget() ;
		IDOMModel model = target != null ? target.getActiveModel() : null;
		if(model == null) return;
		Document doc  = model.getDocument();
		NodeList  nodeListIns = doc.getElementsByTagName("tpl:insert");
		boolean isInsertAttr[] = new boolean[nodeListIns.getLength()];
		//check if tpl:insert is 'insert into attributes'
		for (int i=0; i< nodeListIns.getLength(); i++){
			Node insertNode =  nodeListIns.item(i);
			if (insertNode.getAttributes().
					getNamedItem("attribute") != null){
				// Inserts that target an attribute are flagged here and left in place by the
				// removal loop below.
				isInsertAttr[i]=true;
			}else{
				isInsertAttr[i]=false;
			}
		}
			
	    NodeList  nodeListPut = doc.getElementsByTagName("tpl:put");
		// Read-only marking is lifted before any node is removed, and the finally block reapplies
		// it even if a removal throws.
		startEdit();
		RemoveTag rmTag = new RemoveTag(null);
		try {
			for (int i=0; i< nodeListIns.getLength(); i++){
				Node insertNode =  nodeListIns.item(i);
				if (!isInsertAttr[i]){
					rmTag.removeNode(insertNode,true);
				}
			}
			for (int i=0; i< nodeListPut.getLength(); i++){
				Node insertNode =  nodeListPut.item(i);
				rmTag.removeNode(insertNode,true);
			}
		} finally {
			endEdit();
		}
	}
	
	protected boolean canDoExecute() {
		HTMLCommandTarget target = getCommandTarget() ;
		IDOMModel model = target != null ? target.getActiveModel() : null;
		if(model == null) return false;
		// A fresh TemplateModelSession supplies the page's template model, and
		// TemplateModelUtil.canRebuild makes the final decision.
		TemplateModel tplModel = new TemplateModelSession().getTemplateModel(model);
		return  (TemplateModelUtil.canRebuild(tplModel));
	}
	
	protected void endEdit() {
		IDOMDocument doc = getCommandTarget().getActiveModel().getDocument();
		if (doc != null) {
			// When the document has no ReadOnlyNodeAdapter, no read-only marking is reapplied.
			ReadOnlyNodeAdapter adapter = (ReadOnlyNodeAdapter) doc.getAdapterFor(ReadOnlyNodeAdapter.ADAPTER_KEY);
			if (adapter != null) {
				adapter.setReadOnly(doc);
			}
		}
	}
	protected void startEdit() {
		IDOMDocument doc = getCommandTarget().getActiveModel().getDocument();
		if (doc != null) {
			//no need to check read-only node
			ReadOnlyNodeAdapter adapter = (ReadOnlyNodeAdapter) doc.getAdapterFor(ReadOnlyNodeAdapter.ADAPTER_KEY);
			if (adapter != null) {
				adapter.removeReadOnly(doc);
			}
		}
	}

	protected boolean bufferModelEvent() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.internal.commands.utils.IInvisibleNodeDeletionCustomizor#getInvisibleNodeDeletionVerbosity()
	 */
	public int getInvisibleNodeDeletionVerbosity() {
		return 1;
	}

}
