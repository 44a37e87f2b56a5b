/*
 * Adds Dojo parser calls for the desktop and mobile widget containers to a page's script, between
 * a start and an end Dojo comment marker, unless one script element already holds both calls. The
 * page edited is an external JSP fragment set in the project's Dojo settings, the given edit
 * domain's active model, or the command target's active model. Missing markers are created and a
 * misordered end marker is replaced. The code from DojoParserTemplate then goes just after the
 * start marker. An external fragment is also formatted and saved to its file.
 */
package com.ibm.etools.portlet.dojo.ui.palette.commands;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ui.Logger;
import com.ibm.etools.portlet.dojo.ui.internal.templates.DojoParserTemplate;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.text.edits.DeleteEdit;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.wst.html.core.internal.format.HTMLFormatProcessorImpl;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatProcessor;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class PortletInsertDojoParserCallCommand extends SimpleEditRangeCommand {
	/**
	 * Each prefix is joined with a container id to build the exact call text searched for in
	 * script content.
	 */
	String DOJO_PARSER_PARSE = "dojo.parser.parse";//$NON-NLS-1$
	String DOJO_MOBILE_PARSER_PARSE = "dojox.mobile.parser.parse";//$NON-NLS-1$
	
	private HTMLEditDomain targetDomain;
	private boolean isIBMProject;
	private String tagLibPrefix;
	
	/**
	 * targetDomain stays null here, so a page that is not external is taken from the command
	 * target.
	 */
	public PortletInsertDojoParserCallCommand(boolean isIBMProject, String tagLibPrefix) {
        super("");    	 //$NON-NLS-1$
	    this.isIBMProject = isIBMProject;
	    this.tagLibPrefix = tagLibPrefix;
    }
	
    /**
     * isIBMProject stays false and tagLibPrefix null, and both are still used to build the
     * container ids.
     */
    public PortletInsertDojoParserCallCommand(HTMLEditDomain domain) {
        super("");    	 //$NON-NLS-1$
        targetDomain = domain;
    }    

    protected void doExecute() {
    	Document doc = null;
    	IFile externalJSPFile = null;
    	String externalFilePath = null;
    	IDOMModel model = null;
    	IStructuredDocument sdoc;
    	
    	// The project's Dojo settings decide whether the init code lives in an external file or in
    	// the edited page.
    	externalFilePath = PortletDojoSettings.getDojoInitJSP(DocumentUtil.getTargetProject(getCommandTarget()));
    	boolean isExternal = CodeGenUtil.isExternalJspf(externalFilePath);

    	if (isExternal) {
    		externalJSPFile = DocumentUtil.getIFile(externalFilePath);
    		model = DocumentUtil.getModel(externalJSPFile);
    		sdoc = model != null ? model.getStructuredDocument() : null;
    		// When the model has no text document, one is built from the file and set on the
    		// model, so the later formatting works on the edited text; with no model, doc stays
    		// null and nothing is changed.
    		if(sdoc == null){
    			sdoc = DocumentUtil.createStructuredDocument(externalJSPFile);
    			if(model != null)
    				model.setStructuredDocument(sdoc);
    		}
    		doc = model != null ? model.getDocument() : null;
    	}else if (targetDomain != null) {
    		sdoc = targetDomain.getActiveModel().getStructuredDocument();
    		doc = targetDomain.getActiveModel().getDocument();	
    	} else {
    		sdoc = getCommandTarget().getActiveModel().getStructuredDocument();
    		doc = getCommandTarget().getActiveModel().getDocument();
    	}
        
        // The DOM is needed to search the scripts and the structured document to edit the text, so
        // both must exist.
        if ((sdoc != null) && (doc != null)) {
            DocumentUtil.getTargetProject(getCommandTarget());
            String containerId = CodeGenUtil.getPortletTypeSpecificId(tagLibPrefix, isIBMProject, "widgetContainer");//$NON-NLS-1$
            String mobileContainerId = CodeGenUtil.getPortletTypeSpecificId(tagLibPrefix, isIBMProject,"mobileWidgetContainer");//$NON-NLS-1$
            
            NodeList scriptTags = doc.getElementsByTagName("SCRIPT");//$NON-NLS-1$

            //Check if the required javascript exists in the document         
            String requiredJavaScript = DOJO_PARSER_PARSE+ "(dojo.byId(\"" + containerId + "\"))";//$NON-NLS-1$ //$NON-NLS-2$
            // For a container id of "c", the text searched for is
            // dojox.mobile.parser.parse(dojo.byId("c")).
            String requiredMobileJavaScript = DOJO_MOBILE_PARSER_PARSE+ "(dojo.byId(\"" + mobileContainerId + "\"))";//$NON-NLS-1$ //$NON-NLS-2$
        
            for (int i=0; i<scriptTags.getLength(); i++) {            	
                Node scriptTag = scriptTags.item(i);
                String content = getTextContent(scriptTag);
                // Both calls must sit in the same script element; calls split across two scripts
                // do not stop the insertion.
                if(content.contains(requiredJavaScript) && content.contains(requiredMobileJavaScript))
                	return;                
            }
            
            IStructuredDocumentRegion startDojoCmtRegion = PortletDojoSourceUtil.findNodeRegionForDojoComment(sdoc, true);
            IStructuredDocumentRegion endDojoCmtRegion = PortletDojoSourceUtil.findNodeRegionForDojoComment(sdoc, false);
            // The markers count as missing if either one is not found.
            boolean missingCmt = (startDojoCmtRegion == null || endDojoCmtRegion == null);

            if (!missingCmt) {
                // check if they appear in the correct order
                if((endDojoCmtRegion.getStartOffset() - startDojoCmtRegion.getEndOffset()) < 0) {
                	removeNode(endDojoCmtRegion, sdoc);
                	endDojoCmtRegion = null;
                	missingCmt = true;
                }
            }

            if (startDojoCmtRegion == null) {
        		// The start marker is placed relative to the end region, which may be null here.
        		startDojoCmtRegion = PortletDojoSourceUtil.insertStartDojoParserCallCommentSection(sdoc,endDojoCmtRegion, isIBMProject,tagLibPrefix);
        	}

            if (endDojoCmtRegion == null) {
            	// insert end comment
                PortletDojoSourceUtil.insertEndDojoParserCallCommentSection(sdoc, startDojoCmtRegion);
            }

            String[] args = {containerId, mobileContainerId};
            String sourceToInsert = (new DojoParserTemplate()).generate(args);
            // The start marker's end offset places the generated code between the two markers.
            PortletDojoSourceUtil.insertSource(sdoc, sourceToInsert, startDojoCmtRegion.getEndOffset(), isIBMProject,tagLibPrefix);
            if (isExternal) {
            	HTMLFormatProcessorImpl impl = new HTMLFormatProcessorImpl();
            	// The model must hold the edited document before it is formatted and written back
            	// to the file.
            	if(model.getStructuredDocument() == null)
            		model.setStructuredDocument(sdoc);
            	((IStructuredFormatProcessor) impl).formatModel(model);
            	DocumentUtil.saveModel(sdoc, externalJSPFile);
            }
        }
    }

    /**
     * Deletes the region's exact character span; a failed edit is only logged, leaving the
     * document as it was.
     */
    private void removeNode(IStructuredDocumentRegion nodeToRemove, IStructuredDocument sdoc) {
        if (nodeToRemove == null)
            return;
        
        DeleteEdit deleteOldNode = new DeleteEdit(nodeToRemove.getStartOffset(), nodeToRemove.getEndOffset() - nodeToRemove.getStartOffset());
        try {
            deleteOldNode.apply(sdoc);
        } catch (MalformedTreeException e) {
            Logger.logException(e);
        } catch (BadLocationException e) {
            Logger.logException(e);
        }
    }

    /**
     * Builds the text by walking the subtree depth first, adding CRLF for each BR element; it
     * returns null only for a null node, and other node types add only their children's text.
     */
    protected String getTextContent(Node node)
    {
        if (node == null) {
            return null;
        }

        String ret = "";//$NON-NLS-1$

        if (node.getNodeType() == Node.ELEMENT_NODE) {
        // Treat the br element as if it were a line feed
            // (same as the innerText spec)
            if (node.getNodeName().equalsIgnoreCase("BR")) //$NON-NLS-1$
                ret += "\r\n"; //$NON-NLS-1$
        } else if (node.getNodeType() == Node.TEXT_NODE) {
            // Structured DOM text nodes yield their source form; other text nodes yield their
            // data.
            if (node instanceof IDOMText)
                ret += ((IDOMText)node).getValueSource();
            else
                ret += ((Text)node).getData();
        }
        for(Node child = node.getFirstChild() ; child != null ; child = child.getNextSibling()) {        
            ret += getTextContent(child);
        }
        return ret;
    }
}
