package com.ibm.etools.jsf.facelet.internal.palette;

import com.ibm.etools.jsf.facelet.internal.util.FaceletsUtil;
import com.ibm.etools.jsf.palette.commands.builder.DropRulesCustomizerBase;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * This class checks if a plane component is not allowed to be added to a
 * composite component
 * 
 * 
 */

public class CompositeInstanceDropRulesCustomizer extends DropRulesCustomizerBase {

	/**
	 * Allows the drop unless the composite's own file can be read and has none of insertChildren,
	 * insertFacet or renderFacet under its composite prefix. Any failure along the way falls back
	 * to allowing it.
	 */
	public boolean isAllowedAsChild(String targetTagName, String droppedTaglibUri, String droppedTagName) {
		// Get the deployment and underlying project
		IProject project = JsfProjectUtil.getProject();
		if (project != null) {

			// Let's get the composite file that needs to be
			// checked. We have the raw component name, and the library name
			String libName = this.getTaglibUri().substring("http://java.sun.com/jsf/composite/".length()); //$NON-NLS-1$
			IFile compositeFile = FaceletsUtil.getCompositeFile(project, libName, targetTagName);
			if ( compositeFile != null && compositeFile.exists()) {
				
				IModelManager manager = StructuredModelManager.getModelManager();
			    IStructuredModel baseModel = null;
			    try {
					// The model is taken for read and must be released exactly once, so the
					// release sits in finally and also runs on the early returns below.
					baseModel = manager.getModelForRead(compositeFile);
					if (baseModel instanceof IDOMModel) {
						IDOMModel xmlModel = (IDOMModel) baseModel;
						Document compXmlDoc = xmlModel.getDocument();
						TaglibPrefixUtil mapperUtil = TaglibPrefixUtil.getMapperUtil(compXmlDoc);
						String prefix = mapperUtil.getPrefixForUri("http://java.sun.com/jsf/composite"); //$NON-NLS-1$
						// Without a declared composite prefix the tags can't be searched by
						// qualified name, so the drop is allowed.
						if(prefix == null){
							return true;
						}
						else{
							
							// Let's get all tags that has insertChildren in them
							NodeList insertChRList = compXmlDoc.getElementsByTagName(prefix + ':' + "insertChildren"); //$NON-NLS-1$
							if(insertChRList.getLength() > 0){
								return true;
							}
							else{
								
								NodeList insertFcList = compXmlDoc.getElementsByTagName(prefix + ':' + "insertFacet"); //$NON-NLS-1$
								if(insertFcList.getLength() > 0){
									return true;
								}
								else{
									NodeList renderFcList = compXmlDoc.getElementsByTagName(prefix + ':' + "renderFacet"); //$NON-NLS-1$
									if(renderFcList.getLength() > 0){
										return true;
									}
									// The composite has no place to render children
									return false;
								}
						
							}
						}
					}
					
				} catch (Exception e) {
		        }
				
			    finally {
		        	if(baseModel!= null){
		        		baseModel.releaseFromRead();
		        	}
		        	
		        }
			  
				
			}
		}
		// Reached when there is no project, no composite file, a non-DOM model or a swallowed
		// exception.
		return true;
	}

	/**
	 * Determines if a form is required, using the default rules
	 */
	@Override
	public boolean requiresForm(String tagName) {
		return super.requiresForm(tagName);
	}
}
