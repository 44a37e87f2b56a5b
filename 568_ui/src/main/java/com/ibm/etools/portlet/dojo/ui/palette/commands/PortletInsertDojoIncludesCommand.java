package com.ibm.etools.portlet.dojo.ui.palette.commands;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ui.Logger;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.core.DojoSettings;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.text.edits.DeleteEdit;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.wst.html.core.internal.format.HTMLFormatProcessorImpl;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatProcessor;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Command that makes sure the Dojo start and end comments, the dojo.js bootstrap and the dojo,
 * dijit and theme CSS includes are present, either in the external init JSP or in the active
 * document.
 */
public class PortletInsertDojoIncludesCommand extends SimpleEditRangeCommand {
	
	private HTMLEditDomain targetDomain;
	private boolean isIBMProject;
	private String tagLibPrefix;
	
	/**
	 * With this constructor targetDomain stays null, so the document is taken from the command
	 * target.
	 */
	public PortletInsertDojoIncludesCommand(boolean isIBMProject, String tagLibPrefix) 
	{
		super(""); //$NON-NLS-1$
		this.isIBMProject= isIBMProject;
		this.tagLibPrefix = tagLibPrefix;
	}
	
	/**
	 * With this constructor isIBMProject stays false and tagLibPrefix stays null.
	 */
	public PortletInsertDojoIncludesCommand(HTMLEditDomain domain) {
		super(""); //$NON-NLS-1$
		this.targetDomain = domain;
	}

	protected void doExecute() {
		IFile externalJSPFile=null;
		String externalFilePath=null;
		IDOMModel model=null;
		
		// The init JSP setting decides whether the includes go into a separate file or into the
		// page being edited.
		externalFilePath= PortletDojoSettings.getDojoInitJSP(DocumentUtil.getTargetProject(getCommandTarget()));
		
		boolean isExternal= CodeGenUtil.isExternalJspf(externalFilePath);
		
		IStructuredDocument sdoc;
		
		if (isExternal) {
			externalJSPFile= DocumentUtil.getIFile(externalFilePath);
			model= DocumentUtil.getModel(externalJSPFile);
			
			// An existing model's document is reused; a new document is created only when the
			// model has none, and it is attached to the model when there is one.
			sdoc= (model!=null? model.getStructuredDocument() : null);
			if (sdoc==null) {
				sdoc= DocumentUtil.createStructuredDocument(externalJSPFile);				
				if (model!=null) {
					model.setStructuredDocument(sdoc);					
				}
			}
			
		} else {
			// An explicitly given edit domain takes precedence over the command target.
			if (targetDomain != null) {
				sdoc= targetDomain.getActiveModel().getStructuredDocument();						
			} else {
				sdoc= getCommandTarget().getActiveModel().getStructuredDocument();				
			}
		}
        // Without a document there is nothing to search or edit.
        if (sdoc==null) return;
		
		// first attempt to find start and end tags
		IStructuredDocumentRegion startDojoCmtRegion= PortletDojoSourceUtil.findNodeRegionForDojoComment(sdoc, true);
		IStructuredDocumentRegion endDojoCmtRegion= PortletDojoSourceUtil.findNodeRegionForDojoComment(sdoc, false);
		
		// Check whether a comment is missing or the comments are out of order
		boolean missingCmt= (startDojoCmtRegion==null || endDojoCmtRegion==null);
		// A negative gap means the end comment begins before the start comment ends, so the pair
		// is out of order and cannot bound a section.
		if (!missingCmt && (endDojoCmtRegion.getStartOffset() - startDojoCmtRegion.getEndOffset()) < 0) {
			// "End comment" is inserted before the "Start Comment"
			removeNode(endDojoCmtRegion, sdoc);
			endDojoCmtRegion= null;
			// Treating this like a missing comment makes the finders scan the whole document,
			// because the markers no longer enclose the includes.
			missingCmt= true;
		}
		
		if (startDojoCmtRegion==null) {
			// The start section is placed in relation to the end region, which may be null here
			// when both comments were absent.
			startDojoCmtRegion= PortletDojoSourceUtil.insertStartDojoParserCallCommentSection(sdoc, endDojoCmtRegion, isIBMProject, tagLibPrefix);
		}
		
		if (endDojoCmtRegion==null) {
			// The end section always goes after the start region, so this call needs a non-null
			// start region from the lookup or the step above.
			PortletDojoSourceUtil.insertEndDojoParserCallCommentSection(sdoc, startDojoCmtRegion);
		}
		
		// When a comment was missing, each finder scans from the first to the last region of the
		// document; otherwise it looks only between the two comments.
		IStructuredDocumentRegion dojoBootStrapNode=findDojoBootStrap(sdoc, missingCmt);
		IStructuredDocumentRegion dojoCSSNode=findDojoCSS(sdoc, missingCmt);
		IStructuredDocumentRegion dijitCSSNode=findDijitCSS(sdoc, missingCmt);
		IStructuredDocumentRegion themeCSSNode=findThemeCSS(sdoc, missingCmt);
		
		// Nothing is written when both comments exist and every include is already present, so
		// running the command again does not change the document.
		if (missingCmt==false 
				&& dojoBootStrapNode!=null 
				&& dojoCSSNode!=null 
				&& dijitCSSNode!=null 
				&& themeCSSNode!=null )  return; // if all available, just ignore.
		
		IProject project= DocumentUtil.getTargetProject(getCommandTarget());      
        // The found nodes are passed in so the generated source can take into account the includes
        // already present.
        String sourceToInsert= PortletDojoSourceUtil.getDojoIncludes(project, dojoBootStrapNode, dojoCSSNode, dijitCSSNode, themeCSSNode, missingCmt);

		// New includes always go directly after the start comment, so they stay inside the
		// commented section.
		PortletDojoSourceUtil.insertSource(sdoc, sourceToInsert, startDojoCmtRegion.getEndOffset(),isIBMProject, tagLibPrefix);
		
		// If the comments were missing, delete the older affected nodes
		if (missingCmt==true) {
			// Old includes outside the comments are removed only after the new ones are inserted,
			// and only when the comments had been missing.
			removeOlderNodes(dojoBootStrapNode,dojoCSSNode,dijitCSSNode,themeCSSNode,sdoc);
		}
		
		if (isExternal) {
			HTMLFormatProcessorImpl impl= new HTMLFormatProcessorImpl();
			// The formatter works on the model, so the document is attached to it first when the
			// model has none.
			if (model.getStructuredDocument()==null) {
				model.setStructuredDocument(sdoc);
			}
			((IStructuredFormatProcessor)impl).formatModel(model);
			
			// Only an external init file is saved here; an in-editor document is edited in place.
			DocumentUtil.saveModel(sdoc, externalJSPFile);
		}	
	}
	
	
	/**
	 * This method will remove the node for dojo bootstrap, Dojo CSS, Dijit CSS, and Theme CSS 
	 * from the document, if they exist.
	 * @param dojoBootStrapNode The node region that contains the dojo.js bootstrapping
	 * @param dojoCSSNode The node region that contains dojo.css bootstrapping 
	 * @param dijitCSSNode The node region that contains dijit.css bootstrapping
	 * @param themeCSSNode The node region that contains the theme CSS bootstrapping
	 * @param sdoc 
	 */
	private void removeOlderNodes(IStructuredDocumentRegion dojoBootStrapNode, IStructuredDocumentRegion dojoCSSNode,
			IStructuredDocumentRegion dijitCSSNode, IStructuredDocumentRegion themeCSSNode, IStructuredDocument sdoc) {
		// remove Dojo Boot Strap node from document
		if (dojoBootStrapNode != null) {
			// When no closing script tag is found, only the opening tag region is deleted.
			IStructuredDocumentRegion endScriptNodeForDojoBootStrap = getClosingTagOfThisScriptTag(dojoBootStrapNode);
			endScriptNodeForDojoBootStrap =(endScriptNodeForDojoBootStrap==null ? dojoBootStrapNode : endScriptNodeForDojoBootStrap);
			// The length spans from the opening tag to the end of the closing tag. For example, a
			// start at 100 and a closing tag that ends at 160 deletes 60 characters.
			DeleteEdit deleteDojoBootStrap = new DeleteEdit(dojoBootStrapNode.getStartOffset(),
					(endScriptNodeForDojoBootStrap.getEndOffset() - dojoBootStrapNode.getStartOffset()));
			try {
					deleteDojoBootStrap.apply(sdoc);
			} catch (MalformedTreeException e) {
				Logger.logException(e);
			} catch (BadLocationException e) {
				Logger.logException(e);
			}
		}
		
		// drop duplicates so the same node isn't removed twice
		Set<IStructuredDocumentRegion> set = new HashSet<IStructuredDocumentRegion>();
		if (dojoCSSNode != null) {
			set.add(dojoCSSNode);
		}
		if (dijitCSSNode != null && !set.add(dijitCSSNode)) {
			dijitCSSNode = null;
		}
		if (themeCSSNode != null && !set.add(themeCSSNode)) {
			themeCSSNode = null;
		}

		removeOldNodeFromDoc(dojoCSSNode, sdoc);
		removeOldNodeFromDoc(dijitCSSNode, sdoc);
		removeOldNodeFromDoc(themeCSSNode, sdoc);		
	}

	/**
	 * This method will find the structuredDocument region representing the closing script tag
	 * (i.e. </script>) assuming it starts from an open script tag (i.e. <script>).
	 * @param node
	 * @return IStructuredDocumentRegion containing the rest of <script></script> 
	 * returns null if couldn't find the closing </script> tag for the given open tag.
	 */
	private IStructuredDocumentRegion getClosingTagOfThisScriptTag(IStructuredDocumentRegion node) {
		// The search stops at the end of the document or at the next opening tag, so a closing tag
		// that belongs to a later element is never matched.
		while (true) { // continuously search nodes forward until end of document or a new open tag
		node = node.getNext();
			if (node == null) {
				return null;
			}
			if ("XML_TAG_NAME"
					.equals(node.getType())) {
				ITextRegionList regions = node.getRegions();
				boolean closeTag= false;
				boolean startTag= false;
				for (int j= 0; j < regions.size(); j++) {
					ITextRegion region= regions.get(j);
					// The tag name counts as a closing script tag only after an end-tag-open
					// region has been seen in the same node.
					if ( "XML_END_TAG_OPEN".equals(region.getType())) {
						closeTag= true;
					}
					if (closeTag && "XML_TAG_NAME"
							.equals(region.getType())) {
						String tagName= node.getText(region);
						if (tagName != null
								&& tagName.equalsIgnoreCase("SCRIPT")) { //$NON-NLS-1$
							return node;
						}
					}
					// An opening tag means the script element had no closing tag before the next
					// element.
					if ("XML_TAG_OPEN".equals(region
							.getType())) {
						startTag = true;
						break;
					}
				} //end for loop searching for script start/end tag regions in node
				if (startTag == true) { 
					//return null if a new open tag is found
					return null;
				}
				//didn't find the closing tag yet, continue to search another node
			}
		}
	}
	
	/**
	 * This method will remove the old node defined by oldNode together with the nodes
	 * directly before and after it. The reason this is needed is to remove any remaining 
	 * whitespace and CRLF nodes - which otherwise will just sit there in the document 
	 * if the old node is just deleted which causes the modified file to be dirty unnecessarily.
	 * 
	 * @param oldNode that must be removed
	 * @param sdoc
	 */
	private void removeOldNodeFromDoc(IStructuredDocumentRegion oldNode,
			IStructuredDocument sdoc) {
		// if oldNode is null, nothing to remove
		if (oldNode == null)
			return;
		
		// The neighbours are deleted together with the node so the whitespace or line-break
		// regions around it do not remain.
		IStructuredDocumentRegion nodeToStartDelete = oldNode.getPrevious();
		IStructuredDocumentRegion nodeToEndDelete = oldNode.getNext();
		// if both are null, just return b/c there is one old node in doc to remove
		if ((nodeToStartDelete==null) && (nodeToEndDelete==null))
			return;
		
		// The range runs from the start of the previous region to the end of the next one. For
		// example, a previous region at 40 and a next region that ends at 95 delete 55 characters,
		// which covers three regions.
		DeleteEdit deleteOldNode = new DeleteEdit(nodeToStartDelete
				.getStartOffset(),
				(nodeToEndDelete.getEndOffset() - nodeToStartDelete
						.getStartOffset()));
		try {
			deleteOldNode.apply(sdoc);
		} catch (MalformedTreeException e) {
			Logger.logException(e);
		} catch (BadLocationException e) {
			Logger.logException(e);
		}
	}
	
	/**
	 * This method will remove the given node from doc
	 * @param nodeToRemove
	 * @param sdoc
	 */
	private void removeNode(IStructuredDocumentRegion nodeToRemove,
			IStructuredDocument sdoc) {
		// if nodeToRemove is null, nothing to remove
		if (nodeToRemove == null)
			return;
		
		// Only the node's own span is deleted; surrounding whitespace stays in place.
		DeleteEdit deleteOldNode = new DeleteEdit(nodeToRemove
				.getStartOffset(),
				(nodeToRemove.getEndOffset() - nodeToRemove
						.getStartOffset()));
		try {
			deleteOldNode.apply(sdoc);
		} catch (MalformedTreeException e) {
			Logger.logException(e);
		} catch (BadLocationException e) {
			Logger.logException(e);
		}
	}
	
	/**
	 * Returns the first script tag whose src value contains dojo.js within the search range, or
	 * null when there is none or no project.
	 */
	protected IStructuredDocumentRegion findDojoBootStrap(
			IStructuredDocument doc, boolean missingComment) {
		IProject project= DocumentUtil.getTargetProject(getCommandTarget());
		if (project == null) {
			return null;
		}
		// could be User's dojo.js bootstrapping or our dojo.js bootstrapping
		String bootstrapJS ="dojo.js"; 
		IStructuredDocumentRegion startDojoCommentRegion;
		IStructuredDocumentRegion endDojoCommentRegion;
		if (missingComment) {
			startDojoCommentRegion= doc.getFirstStructuredDocumentRegion();
			endDojoCommentRegion= doc.getLastStructuredDocumentRegion();
		} else {
			startDojoCommentRegion= PortletDojoSourceUtil.findNodeRegionForDojoComment(doc, true);
			endDojoCommentRegion= PortletDojoSourceUtil.findNodeRegionForDojoComment(doc, false);
		}
		if(startDojoCommentRegion != null && endDojoCommentRegion != null) {
			// The range lies between the end of the start region and the start of the end region.
			// For example, 120 and 300 give a length of 180.
			IStructuredDocumentRegion[] nodes= doc.getStructuredDocumentRegions(startDojoCommentRegion.getEndOffset(), endDojoCommentRegion.getStartOffset()-startDojoCommentRegion.getEndOffset());
			for (int i= 0; i < nodes.length; i++) {
				IStructuredDocumentRegion node= nodes[i];
				if ("XML_TAG_NAME"
						.equals(node.getType())) {
					boolean startTag= false;
					boolean scriptTag= false;
					boolean srcAttrName= false;
					
					ITextRegionList regions= node.getRegions();
					for (int j= 0; j < regions.size(); j++) {
						ITextRegion region= regions.get(j);
						if ("XML_TAG_OPEN".equals(region
										.getType())) {
							startTag = true;
						}
						if (startTag
								&& "XML_TAG_NAME"
										.equals(region.getType())) {
							String tagName= node.getText(region);
							scriptTag= (tagName!=null && tagName.equalsIgnoreCase("SCRIPT")); //$NON-NLS-1$
						}
						
						if (scriptTag
								&& "XML_TAG_ATTRIBUTE_NAME"
										.equals(region.getType())) {
							String attrName= node.getText(region);
							srcAttrName= (attrName!=null && attrName.equalsIgnoreCase("src")); //$NON-NLS-1$
						}							
						
						if (srcAttrName
								&& "XML_TAG_ATTRIBUTE_VALUE"
										.equals(region.getType())) {
							String attrValue= node.getText(region);
							// This is a substring match, so any path that ends in dojo.js is
							// accepted, including a path written by the user.
							if (attrValue.contains(bootstrapJS)) {
								return node;
							}
						}	
					}
				}
			}					
		}
	
		return null;	
	}
	
	/**
	 * Returns the first link href or style block text that refers to dojo.css within the search
	 * range, or null.
	 */
	protected IStructuredDocumentRegion findDojoCSS(IStructuredDocument doc,
			boolean missingComment) {
		IProject project= DocumentUtil.getTargetProject(getCommandTarget());
		if (project == null) {
			return null;
		}
		// The CSS can be referenced from a link href or from an @import inside a style block, so
		// both kinds of region are checked.
		String dojoCSS = "dojo.css"; // could have css as simple path, import path, or Require import path $NON-NLS
		IStructuredDocumentRegion startDojoCommentRegion;
		IStructuredDocumentRegion endDojoCommentRegion;
		if (missingComment) {
			startDojoCommentRegion= doc.getFirstStructuredDocumentRegion();
			endDojoCommentRegion= doc.getLastStructuredDocumentRegion();
		} else {
			startDojoCommentRegion= PortletDojoSourceUtil.findNodeRegionForDojoComment(doc, true);
			endDojoCommentRegion= PortletDojoSourceUtil.findNodeRegionForDojoComment(doc, false);
		}

		if(startDojoCommentRegion != null && endDojoCommentRegion != null) {
			IStructuredDocumentRegion[] nodes= doc.getStructuredDocumentRegions(startDojoCommentRegion.getEndOffset(), endDojoCommentRegion.getStartOffset()-startDojoCommentRegion.getEndOffset());
			for (int i= 0; i < nodes.length; i++) {
				IStructuredDocumentRegion node= nodes[i];
				if ("XML_TAG_NAME"
						.equals(node.getType()) || "BLOCK_TEXT"
						.equals(node.getType())) {
					boolean linkTag= false;
					boolean hrefAttrName= false;
					
					ITextRegionList regions= node.getRegions();
					for (int j= 0; j < regions.size(); j++) {
						ITextRegion region= regions.get(j);
						boolean startTag= "XML_TAG_OPEN"
										.equals(region.getType());
						
						if (startTag
								&& "XML_TAG_NAME"
										.equals(region.getType())) {
							String tagName= node.getText(region);
							linkTag= (tagName!=null && tagName.equalsIgnoreCase("LINK")); //$NON-NLS-1$
						}
						
						if (linkTag
								&& "XML_TAG_ATTRIBUTE_NAME"
										.equals(region.getType())) {
							String attrName= node.getText(region);
							hrefAttrName= (attrName!=null && attrName.equalsIgnoreCase("href")); //$NON-NLS-1$
						}							
						
						if (hrefAttrName
								&& "XML_TAG_ATTRIBUTE_VALUE"
										.equals(region.getType())) {
							String attrValue= node.getText(region);
							if  (attrValue.contains(dojoCSS)) {		
								return node;	
							}
	
						}	
						
						// If the style is defined inside the <style>, it should have a Block text type
						if ("BLOCK_TEXT".equals(region.getType())) {
							String blockText = node.getText(region);
							// A block must contain both the file name and @import, so a style
							// block that only mentions the name is not taken as an include.
							if (blockText.contains(dojoCSS) 
									&& blockText.contains("@import")) {
								return node;
							}
						}
					}
				}
			}
		}
	
		return null;
	}
	/**
	 * Returns the region that references the configured theme CSS under the portal Dojo theme
	 * path, or null.
	 */
	protected IStructuredDocumentRegion findThemeCSS(IStructuredDocument doc,
			boolean missingComment) {
		IProject project= DocumentUtil.getTargetProject(getCommandTarget());
		if (project == null) {
			return null;
		}
		String themeCSS = DojoSettings.getThemeCSS(project);
		if (themeCSS != null) {
			// The configured theme path is made relative to the portal Dojo root, so only
			// references under that root match.
			themeCSS = "/wps/themes/dojo/portal_dojo/"+themeCSS; // could have css as simple path, import path, or Require import path $NON-NLS
		}
		else {
			// When no theme is configured, the tundra theme path is used instead.
			themeCSS = "/wps/themes/dojo/portal_dojo/dijit/themes/tundra/tundra.css"; // fallback $NON-NLS
		}

		IStructuredDocumentRegion startDojoCommentRegion;
		IStructuredDocumentRegion endDojoCommentRegion;
		if (missingComment) {
			startDojoCommentRegion= doc.getFirstStructuredDocumentRegion();
			endDojoCommentRegion= doc.getLastStructuredDocumentRegion();
		} else {
			startDojoCommentRegion= PortletDojoSourceUtil.findNodeRegionForDojoComment(doc, true);
			endDojoCommentRegion= PortletDojoSourceUtil.findNodeRegionForDojoComment(doc, false);
		}

		
		if(startDojoCommentRegion != null && endDojoCommentRegion != null) {
			IStructuredDocumentRegion[] nodes= doc.getStructuredDocumentRegions(startDojoCommentRegion.getEndOffset(), endDojoCommentRegion.getStartOffset()-startDojoCommentRegion.getEndOffset());
			for (int i= 0; i < nodes.length; i++) {
				IStructuredDocumentRegion node= nodes[i];
				if ("XML_TAG_NAME"
						.equals(node.getType()) || "BLOCK_TEXT"
						.equals(node.getType())) {
					boolean linkTag= false;
					boolean hrefAttrName= false;
					
					ITextRegionList regions= node.getRegions();
					for (int j= 0; j < regions.size(); j++) {
						ITextRegion region= regions.get(j);
						boolean startTag= "XML_TAG_OPEN"
										.equals(region.getType());
						
						if (startTag
								&& "XML_TAG_NAME"
										.equals(region.getType())) {
							String tagName= node.getText(region);
							linkTag= (tagName!=null && tagName.equalsIgnoreCase("LINK")); //$NON-NLS-1$
						}
						
						if (linkTag
								&& "XML_TAG_ATTRIBUTE_NAME"
										.equals(region.getType())) {
							String attrName= node.getText(region);
							hrefAttrName= (attrName!=null && attrName.equalsIgnoreCase("href")); //$NON-NLS-1$
						}							
						
						if (hrefAttrName
								&& "XML_TAG_ATTRIBUTE_VALUE"
										.equals(region.getType())) {
							String attrValue= node.getText(region);
							if  (attrValue.contains(themeCSS)) {							
								return node;	
							}
	
						}	
						
						// If the style is defined inside the <style>, it should have a Block text type
						if ("BLOCK_TEXT".equals(region.getType())) {
							String blockText = node.getText(region);
							if (blockText.contains(themeCSS) 
									&& blockText.contains("@import")) {
								return node;
							}
						}
					}
				}
			}
		}
	
		return null;
	}
	
	/**
	 * Returns the first link href or style block text that refers to dijit.css within the search
	 * range, or null.
	 */
	protected IStructuredDocumentRegion findDijitCSS(
			IStructuredDocument doc, boolean missingComment) {
		IProject project= DocumentUtil.getTargetProject(getCommandTarget());
		if (project == null) {
			return null;
		}
		String dijitCSS ="dijit.css"; // could have css as simple path, import path, or Require import path $NON-NLS

		IStructuredDocumentRegion startDojoCommentRegion;
		IStructuredDocumentRegion endDojoCommentRegion;
		if (missingComment) {
			startDojoCommentRegion= doc.getFirstStructuredDocumentRegion();
			endDojoCommentRegion= doc.getLastStructuredDocumentRegion();
		} else {
			startDojoCommentRegion= PortletDojoSourceUtil.findNodeRegionForDojoComment(doc, true);
			endDojoCommentRegion= PortletDojoSourceUtil.findNodeRegionForDojoComment(doc, false);
		}	
	   
		
		if(startDojoCommentRegion != null && endDojoCommentRegion != null) {
		    IStructuredDocumentRegion[] nodes= doc.getStructuredDocumentRegions(startDojoCommentRegion.getEndOffset(), endDojoCommentRegion.getStartOffset()-startDojoCommentRegion.getEndOffset());
		    for (int i= 0; i < nodes.length; i++) {		
		        IStructuredDocumentRegion node= nodes[i];			
		        if ("XML_TAG_NAME"
		    			.equals(node.getType()) || "BLOCK_TEXT"
		    			.equals(node.getType())) {
		        	boolean linkTag= false;
					boolean hrefAttrName= false;
		        	
		            ITextRegionList regions= node.getRegions();
		            for (int j= 0; j < regions.size(); j++) {
		                ITextRegion region= regions.get(j);
		                boolean startTag= "XML_TAG_OPEN"
		    								.equals(region.getType());
		                
		                if (startTag
		                		&& "XML_TAG_NAME"
		    							.equals(region.getType())) {
		                	String tagName= node.getText(region);
		                	linkTag= (tagName!=null && tagName.equalsIgnoreCase("LINK")); //$NON-NLS-1$
		                }
		                
		                if (linkTag
		                		&& "XML_TAG_ATTRIBUTE_NAME"
										.equals(region.getType())) {
		                	String attrName= node.getText(region);
							hrefAttrName= (attrName!=null && attrName.equalsIgnoreCase("href")); //$NON-NLS-1$
		                }							
		                
		                if (hrefAttrName
		                		&& "XML_TAG_ATTRIBUTE_VALUE"
		            						.equals(region.getType())) {
		                	String attrValue= node.getText(region);
		                	if  (attrValue.contains(dijitCSS)) {
								return node;	
		                	}
		                }
		                
		                if ("BLOCK_TEXT".equals(region.getType())) {
							String blockText = node.getText(region);
							if (blockText.contains(dijitCSS) 
									&& blockText.contains("@import")) {
								return node;
							}
						}
		            }
		        }
		    }
		}

	return null;
}
}
