package com.ibm.etools.model2.diagram.faces.edithelper.cmds;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.linkscollection.util.WebXmlUtil;
import com.ibm.etools.model2.base.util.TaglibUtil;
import com.ibm.etools.model2.diagram.faces.DiagramFacesConstants;
import com.ibm.etools.model2.diagram.faces.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.WebDiagramCommandHelper;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.util.ITaglibDirective;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.util.ModelUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.HashSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Utility class to manage FacesProvider diagram stuff
 * 
 */
public class FacesTargetUtilities {

	/**
	 * Given a target node, return its string representation
	 * @param target mnode of target
	 * @return String representation, possibly "" if target is null.
	 */
	public final static String getTargetNodePath(MNode target){
	
		// A null target, or one of an unrecognised type, gives "" rather than null. The result may
		// still be null if the property lookup yields null.
		String targetString=""; //$NON-NLS-1$
		if(target==null){
			return targetString;
		}

		if (FacesProvider.isFacesActionNode(target)){
			targetString=  FacesProvider.getStringProperty(DiagramFacesConstants.FACES_ACTION_NODE_NAME_KEY,target);
		}else if (FacesProvider.isWebPageNode(target)){
			targetString= FacesProvider.getStringProperty("web.path.key",target); //$NON-NLS-1$
		}else if (FacesProvider.isWebApplicationNode(target)){
			IProject project = WebProvider.getProjectForNode(target);
			 // The context root is only read for existing projects, and it stays "" if the server
			 // reports none.
			 if(project.exists()){
			 	IPath path = WebXmlUtil.getServerContextRoot(project);
				if (path!=null){
					targetString=path.toString();	 	
				}
			 }
		}
		
		return targetString;
	}
	
	/** utility routine to find a FacesLink in a source file and replace it with a
	 *   new value (targetPath)
	 *  
	 *  @param whichOne - used to track what subelement of link (for example h:command button or h:commandlink under an attribute) needs updating
	 * 
	 * @param sourceFile
	 * @param oldTargetName
	 * @param targetPath
	 * @param tagName
	 * @param uri
	 * @throws WebModelCreationException
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 * @throws CoreException
	 * @throws Exception
	 */
	public static void updateFacesLink(int whichOne, final IFile sourceFile, String oldTargetName, String tagName, String uri,String targetPath)
		throws WebModelCreationException, UnsupportedEncodingException, IOException, CoreException, Exception {
		// A missing or null file is silently ignored.
		if ((sourceFile==null) || (!sourceFile.exists())){
			return;
		}
		HTMLEditDomain domain = null;
		try{
			domain = ModelUtil.getEditDomain(sourceFile);
			String attrName=null;
			Collection removeList = null;
			
			ITaglibDirective taglibDirective = TaglibUtil.getTaglibDirective(domain, uri);
			String prefix = null;
			
			// The tag prefix declared for the URI in the page is preferred; otherwise the
			// project's preferred prefix is used.
			if(taglibDirective != null)
				prefix = taglibDirective.getPrefix();
		
			else {
				// not one of current prefixes for this uri ( ie, is null)
				prefix  = JsfCommandUtil.getPreferredPrefix(uri, sourceFile.getProject()); 
			}
			
				// String.valueOf turns a null prefix into "null:tag" rather than throwing.
				tagName = new StringBuffer(String.valueOf(prefix)).append(':').append(tagName).toString(); 
			
	
				if (targetPath!=null){
					attrName = "action"; //$NON-NLS-1$
				}
				// The "action" attribute is always the one removed or replaced, whichever path is
				// taken.
				removeList = new HashSet();
				removeList.add("action"); //$NON-NLS-1$
		
			String attributeName = attrName;
			if (targetPath==null){
				// A null targetPath removes every matching link whose target is oldTargetName; -1
				// is passed instead of whichOne.
				WebDiagramCommandHelper.removeLink(-1,domain, tagName, removeList, oldTargetName);
			}else{
				boolean bUpdated=WebDiagramCommandHelper.updateLink(whichOne,domain, tagName, removeList, attributeName, oldTargetName,targetPath,false);
				// If nothing matched on an empty old target, it retries with null, so a tag with
				// no action attribute can still be updated. oldTargetName must be non-null here.
				if (!bUpdated && oldTargetName.equals("")){ //$NON-NLS-1$
					WebDiagramCommandHelper.updateLink(whichOne,domain, tagName, removeList, attributeName, null,targetPath,false);
				}
			}

		}finally{
			// The edit domain is released (and saved if needed) even when the update throws;
			// domain may still be null at this point.
			ModelUtil.releaseAndSaveIfNecessaryEditDomain(domain);
		}
	}
}
