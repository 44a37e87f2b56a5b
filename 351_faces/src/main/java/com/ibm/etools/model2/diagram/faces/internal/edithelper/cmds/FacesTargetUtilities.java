package com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.WebDiagramCommandHelper;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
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
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;

public class FacesTargetUtilities {

	/**
	 * Returns the text a navigation to the node would use: an action name, a page path or a
	 * context root; null or an unknown node type gives an empty string.
	 */
	public final static String getTargetNodePath(MNode target){
		String targetString = "";  //$NON-NLS-1$
		if (target==null){
			return targetString;
		}
		if (FacesProvider.isFacesActionNode(target)){
			targetString = WebProvider.getStringProperty("faces.action.node.name", target); //$NON-NLS-1$
		} else if (WebProvider.isWebPageNode(target)){
			targetString = WebProvider.getStringProperty("web.path.key", target); //$NON-NLS-1$
		} else 	if (WebProvider.isWebApplicationNode(target)){
			IProject project = WebProvider.getProjectForNode(target);
			// A missing project leaves the empty string rather than asking for a context root.
			if(project.exists()) {
				IPath path = new Path(ComponentUtilities.getServerContextRoot(project)); 
				targetString = path.toString();
			}
		}
		return targetString;
	}
	
	
	/***
	 * This method is responsible for updating the JSF navigation on a source element.
	 * 
	 * @param whichOne
	 * 	Is it a bind to a button or link or neither
	 * @param jsp
	 * 	This is the JSP that will be edited as part of this operation
	 * @param actionName
	 * 	This is the current navigation text that must be removed/updated as part of this operation 
	 * @param symanticTagName
	 * 	The tag holding the action attribute
	 * @param targetFile
	 * 	This is the navigation text that is being applied OR if NULL is supplied the target navigation is to be removed
	 * @throws IOException
	 * @throws CoreException
	 * @throws Exception
	 */
	public static void updateFacesLink(int whichOne, IFile jsp, String actionName, String symanticTagName, String targetFile) throws WebModelCreationException, UnsupportedEncodingException, IOException, CoreException, Exception
	{
		// A null or missing JSP is silently skipped; nothing is edited or saved.
		if(jsp != null && jsp.exists()) {
			HTMLEditDomain editdomain = null;
			try {
				editdomain = ModelUtil.getEditDomain(jsp);
				Collection oldAttributeNames = null;
				String newAttributeName = null;
				if (targetFile != null) {
					newAttributeName = "action"; //$NON-NLS-1$
				}

				// Only the action attribute is searched for the old value, whether removing or
				// updating.
				oldAttributeNames = new HashSet();
				oldAttributeNames.add("action"); //$NON-NLS-1$
								
				if (targetFile == null) {
					// A null target means removal; -1 is passed in place of whichOne for this
					// case.
					WebDiagramCommandHelper.removeLink(-1, editdomain, symanticTagName, oldAttributeNames, actionName);
				}else {
					boolean updateStatus =  WebDiagramCommandHelper.updateLink(whichOne, editdomain, symanticTagName, oldAttributeNames, newAttributeName, actionName, targetFile, false);
					// The retry runs only for an empty old action; a non-empty one that fails to
					// match is left as is.
					if (!updateStatus && actionName.equals("")){ //$NON-NLS-1$
						//retry without an old value when the existing action text is empty
						updateStatus = WebDiagramCommandHelper.updateLink(whichOne, editdomain, symanticTagName, oldAttributeNames, newAttributeName, null, targetFile, false);	
					}
				}

			}finally{
				// Runs even when the edit throws, so the edit domain is always released and saved
				// if needed.
				ModelUtil.releaseAndSaveIfNecessaryEditDomain(editdomain);
			}
			
		}
	}	

}
