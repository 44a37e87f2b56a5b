/*
 * Creates and renames Struts references: actions, forwards, form beans, properties resource
 * bundles, comma-separated config file lists, and workspace paths in Struts tags. Action, forward
 * and form bean names are unquoted and passed to StrutsConfigFileResolver factories, and
 * properties files go to JDTReferenceResolver. Config file entries and tag paths go through the
 * inherited createReference. checkRenameReference accepts the listed types outright,
 * getBrokenReferenceMessage supplies NLS messages, and renameReference builds the new text from
 * renameParameters keys or transformResult, deferring to
 * WebLinkFullWebAppRelativeGeneratorProvider for everything else.
 */
package com.ibm.etools.references.web.struts.internal.providers.generators;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.services.providers.RefactoringGeneratorParameters;
import com.ibm.etools.references.web.WebReferencesUtil;
import com.ibm.etools.references.web.WebUtil;
import com.ibm.etools.references.web.javaee.providers.resolvers.JDTReferenceResolver;
import com.ibm.etools.references.web.providers.generators.WebLinkFullWebAppRelativeGeneratorProvider;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.references.web.struts.internal.nls.ErrorMessages;
import com.ibm.etools.references.web.struts.providers.resolvers.StrutsConfigFileResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class StrutsReferenceGenerator extends WebLinkFullWebAppRelativeGeneratorProvider {


	
    /**
     * Key for a workspace path, read first from the rename parameters and then from the
     * reference's own parameters when renaming config file references.
     */
    private static final String WORKSPACE_PATH_PARAMETER = "web.ref.abs.path.id";

	
	/**
	 * The five Struts and properties types listed here pass the rename check unconditionally; the
	 * rest are checked by the superclass.
	 */
	@Override
	public IStatus checkRenameReference(RefactoringGeneratorParameters rgpParams) {
		// For Struts references and properties resources, we assume it is safe
		if ("javaee.propertiesresource".equals(rgpParams.reference.getReferenceType())) 			 //$NON-NLS-1$
	    	return Status.OK_STATUS;
		if ("struts.action.ref".equals(rgpParams.reference.getReferenceType()))  //$NON-NLS-1$
			return Status.OK_STATUS;
		if ("struts.formbean.ref".equals(rgpParams.reference.getReferenceType()))  //$NON-NLS-1$
			return Status.OK_STATUS;
		if ("struts.forward.ref".equals(rgpParams.reference.getReferenceType()))  //$NON-NLS-1$
			return Status.OK_STATUS;
		
		if ("struts.configfile.ref".equals(rgpParams.reference.getReferenceType()))  //$NON-NLS-1$
			return Status.OK_STATUS;
		
		// Others are checked by the superclass
		return super.checkRenameReference(rgpParams);
	}

	
	
	/**
	 * Action, forward and form bean types get bound messages naming the fragment text, config
	 * files get a null message, and the rest use the inherited message.
	 */
	@Override
	public String getBrokenReferenceMessage(Reference reference) {
		String referenceType = reference.getReferenceType();
		if(referenceType.equals("struts.action.ref")) { //$NON-NLS-1$
			return NLS.bind(ErrorMessages.unknownAction,reference.getFragmentText());
		} else if ("struts.forward.ref".equals(referenceType)) { //$NON-NLS-1$
			return NLS.bind(ErrorMessages.unknownForward,reference.getFragmentText());
 		} else if ("struts.formbean.ref".equals(referenceType)) { //$NON-NLS-1$
			return NLS.bind(ErrorMessages.unknownFormbean,reference.getFragmentText());
		} else if ("struts.configfile.ref".equals(reference.getReferenceType())) { //$NON-NLS-1$
			// Let user know of broken file with no extra message
			return null;
		}
		return super.getBrokenReferenceMessage(reference);
		
	}


	public List<Reference> generateReferences(ILink source, String referenceType,
			String targetText, ReferenceManager mgr, IProgressMonitor monitor) {
		Reference reference = null;
		
		// A null source or reference type yields an empty list before any type dispatch.
		if (source == null || referenceType == null) 
			return Collections.emptyList();
		
		if ("struts.action.ref".equals(referenceType)) { //$NON-NLS-1$
			// Struts action reference
			String newAction = WebReferencesUtil.trimQuotes(targetText);
			reference = StrutsConfigFileResolver.createStrutsActionReference(source,referenceType,newAction);
			if (reference != null)
				return Collections.singletonList(reference);
			else
				return Collections.emptyList();
		}
		
		if ("struts.forward.ref".equals(referenceType)) { //$NON-NLS-1$
			// Struts forward reference
			boolean allowedInTag = false;
			// On an htmlink tag a forward reference is made only when "attributeParam" is
			// "forward"; sources of any other specialized type are always allowed.
			if ("struts.jsp.htmlink.link".equals(source.getSpecializedType().getId())) { //$NON-NLS-1$
				String parameter = (String)source.getParameter("attributeParam"); //$NON-NLS-1$
				if ("forward".equals(parameter)) //$NON-NLS-1$
					allowedInTag = true;
			} else {
				allowedInTag = true;
			}
			if (allowedInTag) {
				String newForward = WebReferencesUtil.trimQuotes(targetText);
				reference = StrutsConfigFileResolver.createStrutsForwardReference(source,referenceType,newForward);
				if (reference != null)
					return Collections.singletonList(reference);
				else
					return Collections.emptyList();
			} else
				return Collections.emptyList();
		}

		if ("struts.formbean.ref".equals(referenceType)) { //$NON-NLS-1$
			// Struts form bean reference
			String newFormBean = WebReferencesUtil.trimQuotes(targetText);
			reference = StrutsConfigFileResolver.createStrutsFormbeanReference(source,referenceType,newFormBean);
			if (reference != null)
				return Collections.singletonList(reference);
			else
				return Collections.emptyList();
		}
		
		if ("javaee.propertiesresource".equals(referenceType)) { //$NON-NLS-1$
			// Java resource bundle to properties file
			String propertiesFile = WebReferencesUtil.trimQuotes(targetText);
			reference = JDTReferenceResolver.createPropertiesResourceReference(source,propertiesFile);
			if (reference != null)
				return Collections.singletonList(reference);
			else
				return Collections.emptyList();
		}
		
		if("struts.configfile.ref".equals(referenceType)) { //$NON-NLS-1$
			// Config file lists are taken only from sources whose name starts with "config";
			// others give no references.
			if (source.getName()== null || !source.getName().startsWith("config")) //$NON-NLS-1$
				return Collections.emptyList();
			
			String linkText = WebReferencesUtil.trimQuotes(targetText);
			List<Reference> refList = new ArrayList<Reference>(1);
			String sourceText = source.getLinkText();
			if (sourceText == null)
				return Collections.emptyList();
			String trimmedText = sourceText.trim();
			trimmedText = WebReferencesUtil.trimQuotes(sourceText);
			// srcTextOffset locates the unquoted text inside the raw link text, so fragments point
			// past any opening quote; with one leading quote stripped it is 1.
			int srcTextOffset = sourceText.indexOf(trimmedText);
			// one reference per comma-separated config file
			StringTokenizer st = new StringTokenizer(linkText, ","); //$NON-NLS-1$
			int index = 0;
			int index2 = 0;
			while(st.hasMoreElements()) {
				index2 = trimmedText.indexOf(",", index); //$NON-NLS-1$
				// The last entry has no trailing comma, so its fragment runs to the end of the
				// text.
				if (index2 == -1)
					index2 = trimmedText.length();
				int length = index2 - index;
				String linkStr = (String)st.nextElement();
				linkStr = linkStr.trim();
				int mb_offset = srcTextOffset + index;
				int mb_length = length;
				
				reference = createReference(source,linkStr,referenceType);
				// If any single entry cannot be made into a reference, the whole list is
				// discarded, including entries already built.
				if (reference == null)
					return Collections.emptyList();
				// Each config file reference is tagged with "strutsconfigtarget" set to "true".
				reference.addParameter("strutsconfigtarget",Boolean.TRUE.toString()); //$NON-NLS-1$
				TextRange spFrag = new TextRange(mb_offset,mb_length,source.getLinkLocation().getLinenumber());
				reference.setFragmentLocation(spFrag);
				refList.add(reference);
				index = index2 + 1;
			}
			return refList;
		} else if ("web.reference.workspacePath".equals(referenceType)) { //$NON-NLS-1$
			if (source.getName() == null)
				return Collections.emptyList();
			
			if (source.getName().endsWith("link") || source.getName().endsWith("frame") || source.getName().endsWith("image") || source.getName().endsWith("img")|| //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					source.getName().endsWith("rewrite") || source.getName().endsWith("redirect") ||  //$NON-NLS-1$  //$NON-NLS-2$
					source.getName().endsWith("include")) { //$NON-NLS-1$
				reference = createReference(source,targetText,referenceType);
			}
			
			if(reference == null){
				return Collections.emptyList();
			}else{
				return Collections.singletonList(reference);
			}
		}
		return Collections.emptyList();
	}
	
	@Override
	public String renameReference(RefactoringGeneratorParameters rgpParams) {
		
		// Properties resource renames take the new file name from "propertiesFile.id".
		if ("javaee.propertiesresource".equals(rgpParams.reference.getReferenceType()))  //$NON-NLS-1$
			return (String)rgpParams.renameParameters.get("propertiesFile.id"); //$NON-NLS-1$
		
		if ("struts.action.ref".equals(rgpParams.reference.getReferenceType())) { //$NON-NLS-1$
			// Struts Action - just generate new value from map
			String newAction = (String)rgpParams.renameParameters.get("actionName.id"); //$NON-NLS-1$
			// Without an "actionName.id" parameter the trimmed transform result is used; otherwise
			// the new name is passed through patternActionString together with the project that
			// holds the source.
			if(newAction == null)
				return WebReferencesUtil.trimQuotes(rgpParams.transformResult);
			else{
				newAction = StrutsReferencesUtil.patternActionString(rgpParams.reference.getSource().getContainer().getResource().getProject(), newAction, null);
				return newAction;
			}
		}
		if ("struts.forward.ref".equals(rgpParams.reference.getReferenceType())) { //$NON-NLS-1$
			// Forward renames return the "strutsforward.id" parameter directly.
			String newForward = (String)rgpParams.renameParameters.get("strutsforward.id"); //$NON-NLS-1$
			return newForward; 
		}
		if("struts.configfile.ref".equals(rgpParams.reference.getReferenceType())) { //$NON-NLS-1$
			// The new path comes from the rename parameters, or else from the same key on the
			// reference itself. It is made web-app-root relative and absolute, and a space is
			// prepended when transformResult does not already start with it. When neither source
			// has a path, transformResult is returned unchanged.
			String newName = (String)rgpParams.renameParameters.get(WORKSPACE_PATH_PARAMETER);
			String retString = null;
			if(newName == null || newName.isEmpty()) {
				newName = rgpParams.reference.getParameter(WORKSPACE_PATH_PARAMETER);
				if(newName != null && !newName.isEmpty()) {
					newName = WebUtil.getWebAppRootRelativePath(new Path(newName)).makeAbsolute().toString();
					if (!rgpParams.transformResult.startsWith(newName))
					    newName = " " + newName; //$NON-NLS-1$
				} else {
					retString = rgpParams.transformResult;
				}
			} else {
				newName = WebUtil.getWebAppRootRelativePath(new Path(newName)).makeAbsolute().toString();
				if (!rgpParams.transformResult.startsWith(newName))
				    newName = " " + newName; //$NON-NLS-1$
			}
			
			
			if(newName == null || newName.isEmpty()) {
				return rgpParams.transformResult;
			}else {
				retString=newName;
			}
			return retString;
		}
		if("struts.formbean.ref".equals(rgpParams.reference.getReferenceType())) { //$NON-NLS-1$
			// Form bean renames use the transform result with its quotes trimmed.
			return WebReferencesUtil.trimQuotes(rgpParams.transformResult);
		}
		return super.renameReference(rgpParams);
	}
}
