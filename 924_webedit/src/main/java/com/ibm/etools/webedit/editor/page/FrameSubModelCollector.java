package com.ibm.etools.webedit.editor.page;

import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.linksmanagement.URI;
import com.ibm.etools.linksmanagement.collection.IUrlEncoder;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.linksmanagement.util.InvalidURLException;
import com.ibm.etools.linksmanagement.util.UrlEncoderProvider;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webedit.core.WebEditCorePlugin;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.viewer.utils.LinkUtil;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.sse.model.exceptions.SourceEditingRuntimeException;
import com.ibm.sse.model.xml.document.XMLModel;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * <p><code>FrameSubModelCollector</code> is a means for collecting and organizing information regarding
 * potential models associated with the HTML frame element.</p>
 */
public class FrameSubModelCollector implements ISubModelCollector {

    /**
     * Key that identifies one FRAME element by node identity, so two keys match only when they
     * wrap the very same DOM node.
     */
    public static class FrameSubModelKey implements ISubModelKey{

        private Node node;
    
        public FrameSubModelKey(Node f){
            node = f;
        }
    
        public Node getNode(){
            return node;
        }

        public boolean isEditable() {
            return ReadOnlySupport.isChildEditable(node);
        }
        
        /**
         * Equality is reference identity of the wrapped node, not structural DOM equality; a
         * subclass instance never equals a plain key because classes must match exactly.
         */
        public boolean equals(Object obj) {
            if(super.equals(obj))
                return true;
            if(obj == null || obj.getClass().equals(getClass()) == false)
                return false;
            return ((FrameSubModelKey)obj).getNode() == getNode();
        }
        
        /**
         * Returns null rather than a placeholder when no node is wrapped.
         */
        public String toString() {
            if(node != null)
                return node.toString();
            return null;
        }

        public boolean isRefactorable() {
            return true;
        }
    }

    private final static String ATTRIBUTE_NAME_SRC = "SRC"; 
    private final static String TAG_NAME_FRAME = "FRAME";
	
	/**
	 * Returns null, not an empty array, when the model is null or has no FRAME elements.
	 */
	public ISubModelKey[] collectChildTargets(ModelCollectorsContext context, XMLModel parentModel){
		if (parentModel == null) return null;
		NodeList children = collectChildTargets(parentModel);
		if(children != null && children.getLength() > 0){
			ISubModelKey[] ret = new ISubModelKey[children.getLength()];
			for(int i = 0; i < ret.length; i++){
				ret[i] = new FrameSubModelKey(children.item(i));
			}
			return ret;
		}
		return null;
	}

    
	/**
	 * Matches by the tag name "FRAME" across the whole document, in document order.
	 */
	public static NodeList collectChildTargets(XMLModel model) {
		if (model == null)
			return null;

		Document doc = model.getDocument();
		return doc.getElementsByTagName(TAG_NAME_FRAME);
	}
	
	/**
	 * Get the linked object for this node.
	 * 
	 * @return the id of the model the frame links to, or null if there is
	 * no link or the model location cannot be resolved.
	 */
	public Object getChildId(ModelCollectorsContext context, XMLModel parentModel, ISubModelKey key){
		if (parentModel == null)
			return null;
		String modelLocStr = parentModel.getBaseLocation();
		if (modelLocStr == null || modelLocStr.length() == 0)
			return null;
		// The base location is treated as a workspace path; without a project owning it no link
		// can be resolved.
		Path modelLoc = new Path(modelLocStr);
		IProject proj = WebProject.getProjectForIPath(modelLoc);
		if (proj == null)
			return null;
		String[] info = getTargetURLInfo(proj, modelLoc, key.getNode());
		// getTargetURLInfo always fills four slots, so this guard only catches a null result.
		if (info == null || info.length < 4)
			return null;
		
		// Slot 1 is the cleaned target with query and anchor split off, which is what identifies
		// the destination.
		String linkRaw = info[1];	// clean href?
		
        // Now take the given link and find a destination bit.
        IPath realDest = null;
        
		String scheme = URI.getOnlyScheme(linkRaw);
		// A file: URL is turned into a path; any other scheme such as http leaves realDest null so
		// the raw link itself becomes the id below.
		if (scheme != null && scheme.length() > 0) {
			if (0 == scheme.compareToIgnoreCase("file")) {
				try {
					realDest = new FileURL(linkRaw).getPath();
				} catch (InvalidURLException ex) {
					Logger.log(ex);
				}
			}
			
            // For right now, if there is some scheme like http:,
            // HTTP:, etc., just throw it in as a key.
		} else {
			// In this case NOT full URL, must be a workspace path.
			realDest = new Path(linkRaw);
		}
		
        // Find the actual path if this is a linked folder.
        if (realDest != null) {
            WebProject webProj = new WebProject(proj);
            boolean[] linkedFlags = new boolean[2];
            IPath chkDest = webProj.getRealLocationOfIPath(realDest, linkedFlags);
            // Only the second flag is consulted; when it is set the linked-folder location
            // replaces the path so ids match the real file.
            if (linkedFlags[1]) {
            	realDest = chkDest; 
            }
        }
		
		Object retObj = linkRaw;

		if(realDest != null){
		    // Finally, turn this into an IFile.
		    FileURL fu = new FileURL(realDest);
		    IFile fileTarg = fu.getIFile();
		    if(fileTarg != null) {
		    	// A workspace file gets the model manager's id so it matches ids of models already
		    	// open for that file.
		    	retObj = context.getModelManager().calculateId(fileTarg);
		    }
		    else {
			    retObj = realDest.toString();
		    }
		} else {
			try {
				// For non-file schemes the id is only the path part of the URL; if parsing fails
				// the raw link stays as the id.
				retObj = new URL(linkRaw).getFile(); // use the file part of the URL
			} catch (MalformedURLException ex) {
				Logger.log(ex);
			}
		}
		// Now give back our found one.
		return retObj;
	}
	
	/**
	 * Collects the link information of the SRC attribute of the given frame node.
	 * 
	 * @param proj project of the model
	 * @param modelLoc location of the model
	 * @param node the frame node
	 * @return the raw link, the cleaned link, its query and its anchor,
	 * or null if node is not an element or its link cannot be resolved
	 */
	public static String[] getTargetURLInfo(IProject proj, IPath modelLoc, Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return null;

		Element elem = (Element) node;
		// getAttribute returns an empty string, not null, for a missing attribute under standard
		// DOM, so the empty case continues on.
		String srcFrame = elem.getAttribute(ATTRIBUTE_NAME_SRC);
		if (srcFrame == null) {
			return null;
		}

		// The model location is passed as both base arguments, so relative links resolve against
		// the page holding the frame.
		String rawLoc = LinkUtil.getAbsURL(modelLoc, modelLoc, srcFrame, true);
		if (rawLoc == null) {
			return null;
		}
		String/*URL*/ target;

		String[] parsed = new String[3];
		LinkRefactorUtil.parseRawLink(rawLoc, parsed);
		// When parsing yields no usable path, the unparsed absolute link is used as the target.
		if (parsed[0] == null || parsed[0].trim().length() <= 0) {
			target = rawLoc;
		} else {
			target = parsed[0].trim();
		}
		
		String query = parsed[1];
		String anchor = parsed[2];

		String[] linkInfo = new String[4];
		linkInfo[0] = srcFrame;	// the original "raw" link value.
		linkInfo[1] = target;	// the "link" or full URL somewhat "cleaned"
		linkInfo[2] = query;	// any query (or ?xxx part of url) - could be null
		linkInfo[3] = anchor;	// any referenced anchor (or #xxx part of url) - could be null

		return linkInfo;
	}
	
	/**
	 * @param newLink
	 * @param newDestLoc
	 * @return true is actually modified document as a result of call;
	 * other false
	 */
	public boolean replaceParentSrc(String newLink, String newDestLoc, XMLModel parentModel) {
		// This tells us if link style preference is DOC_ROOT_RELATIVE
		boolean useDocRootLinks;
		
		// The preference is compared case-insensitively; any value other than DOC_ROOT_RELATIVE
		// selects relative links.
		String pref = WebEditCorePlugin.getDefault().getPreferenceLinkStyle();
		if (0 == pref.compareToIgnoreCase("DOC_ROOT_RELATIVE")) {
			useDocRootLinks = true;
		} else {
			useDocRootLinks = false;
		}

		boolean linkReplaced = false;

		NodeList nl = collectChildTargets(parentModel);
		if(nl != null && nl.getLength() > 0) {
			String modelLocStr = parentModel.getBaseLocation();
			if (modelLocStr == null || modelLocStr.length() == 0)
				return linkReplaced;	// false
			Path modelLoc = new Path(modelLocStr);
			IProject proj = WebProject.getProjectForIPath(modelLoc);
			if (proj == null)
				return linkReplaced;	// false

			WebProject wproj = new WebProject(proj);
			// Root publish folder location in absolute string form
			IBaseWebNature wNature = wproj.getWebNatureRuntime();
			String rootFolStr = null;
			if (wNature!=null) {
				// Trailing separator makes the root a directory prefix for doc-root-relative link
				// building.
				rootFolStr = wNature.getRootPublishableFolder().getLocation().addTrailingSeparator().toString();
			} else {
				// Just assume doc root is the root of project
				rootFolStr = proj.getLocation().addTrailingSeparator().toString();
			}

			boolean isEncodingRequired = false;
			IUrlEncoder encoder = null;

			IFile f = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(modelLoc);
			if (f != null && proj != null) {
				encoder = UrlEncoderProvider.getUrlEncoder(proj);
				if (encoder != null) {
					isEncodingRequired = encoder.needsEncoding(f);
					// The encoder is dropped when the file needs no encoding, so later calls
					// receive null and false together.
					if (!isEncodingRequired) {
						encoder = null;
					}
				}
			}

			for(int i = 0; i < nl.getLength(); i++){
				// Assumes every FRAME match is an element; getTargetURLInfo's result is used
				// without a null check.
				Element nextElem = (Element) nl.item(i);
				String[] linkInfo = getTargetURLInfo(proj, modelLoc, nl.item(i));
				String srcFrame = linkInfo[0];
				String rawLink = linkInfo[1];
				String query = linkInfo[2];
				String anchor = linkInfo[3];
				
				// Only frames whose cleaned target exactly matches newLink, case-sensitively, are
				// rewritten.
				if (rawLink.compareTo(newLink) == 0) {
					// Now we have to do appropriate transformations.
					// First you have to find a relative path to this.
					String    newRef = null;
					IPath modelPath = new Path(modelLocStr);
					// Takes care of the case when original link specified some scheme (i.e. http://)
					if (srcFrame != null && srcFrame.length() > 0 && srcFrame.charAt(0) == '/') {
						// original link was docroot related
						newRef = LinkRefactorUtil.makeDocRootRelative(
								null, newDestLoc, rootFolStr, wNature!=null ? wNature.getContextRoot() : null, null, null, isEncodingRequired, encoder);
					} else {
						String scheme = URI.getOnlyScheme(srcFrame);
						if (scheme == null || scheme.length() == 0) {
							newRef = LinkRefactorUtil.makeRelative(
										modelPath, newDestLoc, null, null, null, encoder, isEncodingRequired);
						} else {
							// For links that carried a scheme, the link-style preference picks the
							// new form.
							if (useDocRootLinks){
								newRef = LinkRefactorUtil.makeDocRootRelative(null, newDestLoc, rootFolStr, wNature!=null ? wNature.getContextRoot() : null, null, null, isEncodingRequired, encoder);
							}
							else{
								newRef = LinkRefactorUtil.makeRelative(modelPath, newDestLoc, null, null, null, encoder, isEncodingRequired);
							}
						}
					}

					// Now append anything we ran into:
					// query and/or anchor parts, if present
					if(query!=null && query.length()>0) {	// e.g. HTMLesque URL?q=abc
						// Query and anchor are re-added after the new path, so "a.html?x=1#top"
						// moved to b.html becomes "b.html?x=1#top".
						newRef += query;	// query includes '?'
					}
					if(anchor!=null && anchor.length()>0) {	// e.g. HTMLesque URL#anchor
						newRef += anchor;	// anchor includes '#'
					}
					
					try {
						nextElem.setAttribute(ATTRIBUTE_NAME_SRC, newRef);
						// Set only after a successful write; a failure on one frame is logged and
						// the loop continues with the rest.
						linkReplaced = true;
					} catch (SourceEditingRuntimeException ex) {
						Logger.log(ex);
					}
				}
			}
		}

		return linkReplaced;
	}
}
