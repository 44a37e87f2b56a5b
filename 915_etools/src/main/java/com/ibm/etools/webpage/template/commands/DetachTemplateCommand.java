/*
 * Removes page-template markup from the active document, deleting every tpl:put element and each
 * tpl:insert element that has no "attribute" attribute. canDoExecute allows the command only when
 * TemplateModelUtil.canRebuild accepts the template model built from the active model. doExecute
 * wraps the removals in startEdit and endEdit. These lift the document's read-only marking through
 * its ReadOnlyNodeAdapter and then reapply it. endEdit runs in a finally block, so the marking is
 * restored even if a removal throws.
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

@SuppressWarnings("nls")
public class DetachTemplateCommand extends EditRangeCommand implements 
PageTemplateCommentConstants, IInvisibleNodeDeletionCustomizor {
	
    public DetachTemplateCommand() {
        
        super("");
    }
    
    protected void doExecute() {

        HTMLCommandTarget target = getCommandTarget();
        IDOMModel model = (target != null ? target.getActiveModel() : null);
        if (model == null)
            return;
        
		Document doc = model.getDocument();

		// collect all tpl:insert nodes
		NodeList nodeListIns = doc.getElementsByTagName("tpl:insert");
		// One flag per index of the tpl:insert list, recorded before any node is removed; a true
		// flag means the element is kept by the removal loop below.
		boolean[] isInsertAttr = new boolean[nodeListIns.getLength()];
	
		for (int i=0; i<nodeListIns.getLength(); i++) {
			Node insertNode = nodeListIns.item(i);
			// tpl:insert nodes with an "attribute" attribute are kept
			if (insertNode.getAttributes().getNamedItem("attribute") != null) {
				isInsertAttr[i] = true;
			} else
				isInsertAttr[i] = false;
		}
		
		// collect all tpl:put node
		NodeList nodeListPut = doc.getElementsByTagName("tpl:put");
        
        // Read-only marking must be lifted before any removeNode call; the matching endEdit is in
        // the finally block.
        startEdit();
        RemoveTag rmTag = new RemoveTag(null);
		try {		
	        // remove tpl:insert first because this type of tag contains many 
		    // child node
			for (int i=0; i<nodeListIns.getLength(); i++) {
				Node insertNode = nodeListIns.item(i);
				// Only tpl:insert elements without an "attribute" attribute are removed.
				if (!isInsertAttr[i])
					rmTag.removeNode(insertNode, true);
			}
		    // remove tpl:put node
			for (int i=0; i<nodeListPut.getLength(); i++) {
				Node insertNode = nodeListPut.item(i);
				rmTag.removeNode(insertNode, true);
			}
        }
        finally {
            endEdit();
        }
    }
    
    /**
     * Returns false when there is no command target or active model; otherwise builds a new
     * TemplateModelSession on each call to get the template model.
     */
    protected boolean canDoExecute() {

        HTMLCommandTarget target = getCommandTarget();
        IDOMModel model = (target != null ? target.getActiveModel() : null);
        if (model == null)
            return false;
        
		TemplateModelSession session = new TemplateModelSession();
		TemplateModel tplModel = session.getTemplateModel(model);
		
        return TemplateModelUtil.canRebuild(tplModel); 
    }
   
    /**
     * Reapplies read-only marking to the whole document. Assumes a target with an active model,
     * which doExecute has already checked. Does nothing when the document or its adapter is
     * missing.
     */
    protected void endEdit() {
        IDOMDocument doc = getCommandTarget().getActiveModel().getDocument();
        if (doc != null) {
            ReadOnlyNodeAdapter adapter = (ReadOnlyNodeAdapter) doc.getAdapterFor(ReadOnlyNodeAdapter.ADAPTER_KEY);
            if (adapter != null)
                adapter.setReadOnly(doc);
        }
    }
    /**
     * Counterpart of endEdit: removes the read-only marking so template-protected nodes can be
     * deleted.
     */
    protected void startEdit() {
        IDOMDocument doc = getCommandTarget().getActiveModel().getDocument();
        if (doc != null) {
            ReadOnlyNodeAdapter adapter = (ReadOnlyNodeAdapter) doc.getAdapterFor(ReadOnlyNodeAdapter.ADAPTER_KEY);
            if (adapter != null)
                adapter.removeReadOnly(doc);
        }
    }
    /**
     * Returns true so model events are buffered while the command runs.
     */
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
