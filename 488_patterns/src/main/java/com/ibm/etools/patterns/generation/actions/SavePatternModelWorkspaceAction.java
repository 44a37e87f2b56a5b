/*
 * Saves the JET transformation's source model to an XML file. performAction takes the context's
 * source, which must be a DocumentRoot, and wraps it in a new EMF XML resource at a file URI built
 * from the stored path. It then saves that resource as UTF-8 with extended metadata. Any failure,
 * including a source of another type, is logged instead of thrown.
 */
package com.ibm.etools.patterns.generation.actions;

import com.ibm.patterns.capture.DocumentRoot;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;
import org.eclipse.jet.taglib.workspace.IWorkspaceAction;

public class SavePatternModelWorkspaceAction implements IWorkspaceAction {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
			
	/**
	 * This is a plain file-system path, because createFileURI turns it into a file URI and not a
	 * platform or workspace URI.
	 */
	private String filePath;
	private JET2Context context;
	
	/**
	 * Constructor
	 * 
	 * @param context JET2Context
	 * @param filePath String
	 */
	public SavePatternModelWorkspaceAction(JET2Context context, String filePath) {		
		this.context = context;
		this.filePath = filePath;
	}	
		
	/**
	 * Gets the resource
	 * 
	 * @return IResource
	 */
	public IResource getResource() throws JET2TagException {
		return null;
	}
	
	/**
	 * Gets tag information
	 * 
	 * @return TagInfo
	 */
	public TagInfo getTagInfo() {
		return new TagInfo("SavePatternModelWorkspaceAction", 0, 0, new String[0] , new String[0]); //$NON-NLS-1$
	}
	
	/**
	 * Gets the template path
	 * 
	 * @return String
	 */
	public String getTemplatePath() {
		return null;
	}
	
	/**
	 * @see org.eclipse.jet.taglib.workspace.IWorkspaceAction#performAction(IProgressMonitor)
	 */	
	public void performAction(IProgressMonitor actionMonitor) throws JET2TagException {
		try {
			context.logInfo("Saving model to file [" + filePath  + "]"); //$NON-NLS-1$ //$NON-NLS-2$
			Map<String,Object> options = new HashMap<String,Object>();
            // These options apply only to the single save call below.
            options.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
	        // Extended metadata lets EMF take element names and namespaces from the model's
	        // ExtendedMetaData annotations, which a document-root based model needs to write its
	        // root element.
	        options.put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE );
	        
	        // The cast throws ClassCastException when the source is not a DocumentRoot. That
	        // exception is caught below and only logged.
	        DocumentRoot documentRoot = (DocumentRoot)context.getSource();
	        URI uri = URI.createFileURI(filePath);
	        // The factory is used directly, without a resource set, so no factory registered for
	        // the file extension is consulted.
	        Resource resource = (new XMLResourceFactoryImpl()).createResource(uri);
	        // An EMF object sits in one containment list at a time, so adding the root here moves
	        // it out of any resource that held it before.
	        resource.getContents().add(documentRoot);
	        resource.save(options);
		}
		catch(Exception e) {
			// The exception message is logged and the caller is not told of the failure.
			context.logError("Unable to save pattern model [" + e.getMessage() +"]" );
		}
	}	
	
	/**
	 * Determines whether the runtime resource required validate edit
	 * 
	 * @return boolean
	 */
	public boolean requiresValidateEdit() throws JET2TagException {
		return false;
	}
}
