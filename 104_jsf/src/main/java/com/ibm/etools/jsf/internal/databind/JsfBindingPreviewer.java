/*
 * Builds a preview of the binding text that would be generated when a Data View node is bound to
 * an attribute of a target DOM node. getBindingPreview finds the page's JSP through getDocument
 * and constructModel, and builds a code-generation model flagged previewCommandOnly. It then asks
 * BindingCommandFactory for the command and returns that command's preview text. Failures inside
 * getBindingPreview and its helpers yield null rather than an exception.
 */
package com.ibm.etools.jsf.internal.databind;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.databind.commands.AbstractDataBindCommand;
import com.ibm.etools.jsf.databind.commands.builder.BindingCommandFactory;
import com.ibm.etools.jsf.databind.commands.builder.IJsfCommandPreviewer;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webtools.model.ModelManager;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.sse.api.ISSEPageDataNode;
import com.ibm.etools.webtools.pagedataview.data.IBindingPreviewer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class JsfBindingPreviewer implements IBindingPreviewer {
	
    /**
     * Target node and attribute are fixed at construction; each getBindingPreview call reuses them
     * for a different selected data node.
     */
    Node targetNode = null;
    String attributeName = null;
    
    public JsfBindingPreviewer(Node targetNode, String attributeName) {
		this.targetNode = targetNode;
		this.attributeName = attributeName;
	}
    
	/**
	 * Gets the binding preview string for the currently selected tree node in the Data View
	 * and the target Node.
	 * 
	 * @param curNode
	 * @return binding preview
	 */
	public String getBindingPreview(IPageDataNode curNode) {
        try{ 
            String result = null;
            
            // A missing target, missing selected node, or null or empty attribute name returns
            // null.
            if(targetNode == null || attributeName == null || curNode == null || "".equals(attributeName))
            	return result;
            
            // Without an active edit domain no preview is produced.
            if (EditDomainUtil.getEditDomain() == null)
    	        return null;
            
			ICodeGenModel model = constructModel(new IPageDataNode[]{curNode});
			if (model != null) {
				// The flag is set before the command is generated, so the factory receives the
				// marked model.
				model
						.addCustomProperty(
								"previewCommandOnly",
								Boolean.TRUE);
				HTMLCommand cmd = BindingCommandFactory.generateCommand(targetNode, attributeName, model, true);
				if (cmd instanceof IJsfCommandPreviewer) {
					// Data-bind commands get the target node set explicitly before their preview
					// is requested.
					if (cmd instanceof AbstractDataBindCommand)
						((AbstractDataBindCommand) cmd)
								.setTargetNode(targetNode);
					// Commands that are not IJsfCommandPreviewer leave result null.
					result = ((IJsfCommandPreviewer) cmd).getCommandPreview();
				}
				return result;
			}
            return null;
            
        }
       catch (Exception e) {
            JsfPlugin.log(e);
            return null;
        }
    }
	
    
    private ICodeGenModel constructModel(IPageDataNode[] pdNodes) {
    	try{
        // Only the first node locates the page document; the whole array is passed to the model
        // factory.
        IDOMDocument d = getDocument(pdNodes[0]);
        if (d == null)
            return null;
        // The model's base location is treated as a workspace path and resolved to an IFile under
        // the workspace root; a missing file or JSP model returns null.
        IPath jspPath = new Path(d.getModel().getBaseLocation());
        IProject project = JsfProjectUtil.getProjectForPage(d);
        if (jspPath != null && project != null) {
            IFile file = (IFile) project.getWorkspace().getRoot()
                    .findMember(jspPath);
            if (file == null)
                return null;
            JSP jsp = ModelManager.getModel(project).getJSP(file);
            if (jsp == null)
                return null;
            ICodeGenModel model = CodeGenModelFactory.createCodeGenModel(pdNodes,
                    null, jsp, "JSF", true);
            // Finalized here, after which getBindingPreview adds its custom property.
            CodeGenModelFactory.finalizeModel(model);
            return model;
        }
        return null;
    	}
    	catch(Exception e){
    		// Any failure while building the model returns null without being logged.
    		return null;
    	}
    }
    
    
    private IDOMDocument getDocument(IPageDataNode pdNode) {
        try {

            IDOMDocument d = null;

            IDOMNode node = null;
            // SSE nodes supply their own document, or their owner document; other nodes fall back
            // to the edit domain's active model.
            if (pdNode instanceof ISSEPageDataNode)
                node = ((ISSEPageDataNode) pdNode).getDOMNode();
            if (node != null) {
                if (node.getNodeType() == Node.DOCUMENT_NODE)
                    d = (IDOMDocument) node;
                else
                    d = (IDOMDocument) node.getOwnerDocument();
            } else
                d = EditDomainUtil.getEditDomain().getActiveModel().getDocument();
            return d;

        } catch (Exception e) {
            JsfPlugin.log(e);
            return null;
        }
    }


}
