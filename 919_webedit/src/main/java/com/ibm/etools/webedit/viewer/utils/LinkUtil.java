package com.ibm.etools.webedit.viewer.utils;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.refactoring.RefactoringSupport;
import com.ibm.etools.references.services.providers.ProviderArguments;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.WebReferencesUtil;
import com.ibm.etools.references.web.WebUtil;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.viewer.internal.utils.Logger;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponentFactory;
import com.ibm.etools.xve.renderer.utils.URLContext;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.PerformChangeOperation;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** 
 * Utility methods which includes WST dependencies
 *
 */
@SuppressWarnings("restriction")
public class LinkUtil extends LinkUtilBase{

	/**
	 * Single-entry cache shared by all callers: the last part asked about and the base href found
	 * for it. A stale value is returned if the document's base element changes while the same part
	 * is asked again.
	 */
	public static EditPart partPrevious = null;
	public static String baseHrefPrevious = null;
	
	/**
	 * Resolve the URI location of the whole document
	 * @param part
	 */
	public static String resolveBaseLocation(EditPart part){
		
		if(part==null){
			return null;
		}

		// Use model in part to find location
		Document doc = ((NodeEditPart)part).getNode().getOwnerDocument();
		if(doc==null){
			doc = (Document)((NodeEditPart)part).getNode();
		}
		// A NodeEditPart whose node has no owner document is taken to be the document itself.
		IDOMModel model = ((IDOMNode)doc).getModel();
		
		// Get base from model
		String baseLocation = ModelManagerUtil.getBaseLocation(model);
		return resolveBaseLocation(part, baseLocation);

	}
	
	/**
	 * Resolve the URI location of the whole document
	 * @param part
	 * @param baseLocation
	 */
	public static String resolveBaseLocation(EditPart part, String baseLocation){
		
		if(part==null){
			return null;
		}

		if(part.getViewer()!= null){
			// Set new base href as base
			EditPart root = part.getViewer().getRootEditPart();
			
			// Reuse the cached base href when asked again for the same part
			String baseHref = (partPrevious == part)?baseHrefPrevious:findBaseLocation(root!=null?root:part);		 
			
			baseHrefPrevious = baseHref;
			partPrevious = part;
			if(baseHref != null){
				// Resolves the found href against the model's own location, e.g. a base of "../x/"
				// turns the page path into a location under that folder.
				baseLocation = getAbsURL(new Path(baseLocation), new Path(baseLocation), baseHref, true);
			}
		}
		return baseLocation;
	}
	
	/**
	 * Recursively search all children for <base>
	 * @param part
	 */
	protected static String findBaseLocation(EditPart part){
		List children = part.getChildren();
		int numChild = children!=null?children.size():0;
		for(int i=0; i<numChild; i++){
			EditPart childPart = (EditPart) children.get(i);

			// Skips a BODY subtree entirely, because a base element is only searched for outside
			// the body.
			if (cannotHaveBase(childPart)){
				// Then this edit part cannot have a <base> sibling, continue to next element
				continue;
			}
	
			String base = getBaseLocation(childPart);
			
			// An empty href is ignored and the search continues, so a later base element can still
			// win. Search is depth-first in child order, and the first non-empty href is returned.
			if(base!=null && !base.isEmpty()){
				// found it
				return base;
			}
			
			// Look at children of this part
			List subChildren = childPart.getChildren();
			if(subChildren!=null && subChildren.size()>0){
				base = findBaseLocation(childPart);
				if(base!=null){
					// found it
					return base;
				}
			}
		}
		return null;
	}
	
	/**
	 * Get the <base>'s href
	 * @param part
	 */
	protected static String getBaseLocation(EditPart part){
		if(part instanceof NodeEditPart){
			Node node = ((NodeEditPart)part).getNode();
			if(node.getNodeType()==Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase("BASE") ){
				// Found base
				return getBaseHref(node);
			}
		}
		return null;
	}
	
	protected static boolean cannotHaveBase(EditPart part){
		// Base cannot be in body
		if((part instanceof ElementEditPart)){
			Node ele = ((ElementEditPart)part).getNode();
			if(ele!=null && ele.getNodeType()==Node.ELEMENT_NODE && ele.getNodeName().equalsIgnoreCase("BODY") ){
				return true;
			}
		}
		return false;
	}		   


	
	/**
	 * Returns true if src, resolved against context, does not point back to the model's own base location.
	 * @param model
	 * @param context
	 * @param src
	 * @param tagName
	 * @param attrName
	 */
	public static boolean isValidInlineFrameSource(IDOMModel model, URLContext context, String src, String tagName,
			String attrName){
		if(model!=null && context!=null){
			if(src==null){
				return false;
			}
			
			String baseLocation = ModelManagerUtil.getBaseLocation(model);
			if(baseLocation!=null){
				String absUrl = getAbsURL(context, src, tagName, attrName);
				// Treats a frame source that resolves to the page itself (case-insensitive
				// compare) as invalid, preventing the page from framing itself. A model without a
				// base location also yields false.
				if(baseLocation.compareToIgnoreCase(absUrl)==0){
					return false;
				}
				else{
					return true;
				}
			}	
		}
		
		return false;
		
	}
	
	/**
	 * Helper to release document's model after get
	 * @param model
	 * @param forEdit
	 */
	public static void releaseModel(IStructuredModel model, boolean forEdit){
		if(forEdit)
			model.releaseFromEdit();
		else
			model.releaseFromRead();
	}
	
	/**
	 * Check if the model needs to be encoded
	 * @param model
	 */
	public static boolean needsEncoding(IDOMModel model){
		// Always encoded
		return true; 
	}
	
	/**
	 * Called to copy and fixup/change model so that it can be parsed from an inline frame whose src being itself--that will change
	 * the expected location of relative resources
	 * @param originalModel
	 * @param relativeTo fully qualified path to which the cloned model should be 'relative to'
	 * @param docRelative whether server context root relative links should be made document relative
	 * @return cloned version of model whose links are rewritten, or null on failure
	 */
	@SuppressWarnings("deprecation")
	public static IDOMModel cloneAndFixupModel(IDOMModel originalModel, IPath relativeTo, boolean docRelative){
		IModelManager mm = originalModel.getModelManager();
		IDOMModel clonedModel = null;
		
		String ext = relativeTo.getFileExtension();
		
		// relativeTo is the path to the docs location which could itself be relative
		IPath tempPath = relativeTo.removeFileExtension().removeLastSegments(1).append(String.valueOf( System.currentTimeMillis() ) ).addFileExtension(ext);
		IFile clonedFile = ResourcesPlugin.getWorkspace().getRoot().getFile(tempPath);

		// Create ILinks in the cloned document
		RefactoringSupport support = new RefactoringSupport();
		Set<ProviderArguments> argsRel = EnumSet.of(ProviderArguments.FORCE_CONTRACT);
		argsRel.add(ProviderArguments.LINKSTYLE_RELATIVE);
		Set<ProviderArguments> argsAbs = EnumSet.of(ProviderArguments.FORCE_CONTRACT);
		argsAbs.add(ProviderArguments.LINKSTYLE_ABSOLUTE);
		WebComponentFactory webComponentFactory = new WebComponentFactory();
		webComponentFactory.init(clonedFile);
		String serverContextRoot = webComponentFactory.getServerContextRoot();
		// Normalizes the context root to start with "/" so the startsWith test below matches
		// root-relative link text.
		serverContextRoot = serverContextRoot.startsWith("/")?serverContextRoot:"/"+serverContextRoot;

		try {
			clonedModel = (IDOMModel)mm.copyModelForEdit(originalModel.getId(), tempPath.toString());
			String tempfLocation = clonedModel.getResolver().getFileBaseLocation();
			clonedModel.setBaseLocation(tempPath.toString());
			// keep the resolver's original file base location after changing the model's base location
			clonedModel.getResolver().setFileBaseLocation(tempfLocation);
			
			LinkNode<IResource> virtualFileNode = ReferenceManager.getReferenceManager().getLinkNode(clonedFile);
			SharedModel shared = new SharedModel("web.node.webpage", clonedModel, virtualFileNode );
			// Links are parsed from the in-memory clone through a SharedModel, so the temporary
			// file need not exist in the workspace.
			Collection<ILink> linksCollection = ReferenceManager.getReferenceManager().parseLinksOnly(Collections.emptySet(), shared, null);
			
			for ( ILink link : linksCollection) {
		        
				if(isSiteDesignerPlaceHolder(link)){
					// #nav and CSS_FILE_URL are placeholders, so lets not expand those and just continue.
					continue;
				}
				
				IProject project = link.getContainer().getResource().getProject();
				// Links are first expanded to absolute form against the original document, so they
				// keep pointing at the same targets after the clone moves to relativeTo.
				String linkText = ReferenceManager.getReferenceManager().expandLinkText(link, argsAbs );
				// The original quote character is captured before trimming and restored later, so
				// the replaced attribute text keeps its quoting.
				String quoteChar = WebReferencesUtil.getQuoteChar(link.getLinkText());
				linkText = WebReferencesUtil.trimQuotes(linkText);
				if(linkText.isEmpty()){
					continue;
				}
				linkText = URIUtil.rename(argsAbs, project, originalModel.getBaseLocation().toString(), linkText, linkText, null);
				
				// To make links docRelative that are server context root relative
				// Note: This only changes the link's text - so you can't resolve the link again here
				if( docRelative ){
					// With docRelative set, only links under the server context root are
					// rewritten. Any other link is skipped and keeps its original text.
					if( linkText.startsWith( serverContextRoot ) ){
						IPath linkPath = WebUtil.getAbsolutePathFromURI(clonedFile, URIUtil.parse(linkText)); 
						if(linkPath == null){
							continue;
						}
						linkPath = WebUtil.getServerRootRelativePath(linkPath);
						linkText = linkPath.toString();
						linkText = URIUtil.rename(argsRel, project, tempPath.toString(), linkText, linkText, serverContextRoot);
					}
					else{
						// don't know what to do with this link
						continue;
					}
				}
				
				if(quoteChar != null){
					linkText = quoteChar + linkText + quoteChar;
				}
				support.createLinkTextReplaceEdits(link, linkText);
			}
			HashMap <IFile, IDocument>nameAttributeMap = new HashMap <IFile, IDocument> ();
			nameAttributeMap.put( clonedFile, clonedModel.getStructuredDocument() );
			// All collected edits are applied in one document change to the clone's structured
			// document. The clone must be released by the caller; on any exception it is logged
			// and null is returned.
			performDocChangeOp(support, nameAttributeMap, " ", null);
			return clonedModel;
		} catch (Exception e) {
			Logger.log(e);
			return null;
		}		
	}	
	
	
	private static boolean isSiteDesignerPlaceHolder(ILink link){
		if(link == null){
			// A null link is reported as a placeholder so the loop skips it.
			return true;
		}
		String linkText = link.getLinkText();
		linkText = AbstractWebProvider.trimQuotes(linkText);
		if(linkText.startsWith("#nav") || linkText.startsWith("CSS_FILE_URL")){
			return true;
		}
		return false;
	}
	
	
	/**
	 * This generates a document change for the specified RefactoringSupport class and executes it!
	 * @param support
	 * @param docMap
	 * @param name
	 * @param pm
	 */
	@SuppressWarnings("deprecation")
	private static void performDocChangeOp(RefactoringSupport support, Map<IFile, IDocument> docMap, String name, IProgressMonitor pm)
	{
		Change change = support.createDocumentChange(name, docMap, pm );
		if (change != null)
		{
			// Validation data must be initialized before PerformChangeOperation runs the change.
			// Failures are logged and not rethrown, so the clone is still returned.
			change.initializeValidationData(new NullProgressMonitor() );
			PerformChangeOperation op = new PerformChangeOperation( change );
			try
			{
				op.run( new NullProgressMonitor() );
			}
			catch (CoreException e)
			{
				Logger.log(e);
			}
		}
	}
	
}
