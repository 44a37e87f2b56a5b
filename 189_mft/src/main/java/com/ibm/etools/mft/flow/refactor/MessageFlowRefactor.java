/*
 * Rewrites a message flow file after it has been moved or renamed so that its namespace, icon
 * paths and translatable-string references match the file's new workspace location. refactor loads
 * the file at the new path into a fresh resource set through getResource, and passes its EPackage
 * to fixUpEPackage. fixUpEPackage compares each stored value with the one derived from the new
 * path and replaces only those that differ. Only when something changed is the model serialized to
 * memory and written back over the file. The resource set is emptied afterwards so loaded
 * resources are not kept.
 */
package com.ibm.etools.mft.flow.refactor;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.GIFFileGraphic;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.NamespaceURI;
import com.ibm.etools.mft.navigator.interfaces.IRefactor;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class MessageFlowRefactor implements IRefactor {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$
    
    /**
     * Prefix joined to short names to build message keys for the plugin's string lookups, for
     * example "FlowRefactor.errorTitle".
     */
    private String PROPERTY_QUALIFIER = "FlowRefactor."; //$NON-NLS-1$
	
	/**
	 * Loads the file's contents into a new resource in the given set, keyed by a relative URI
	 * built from the file. It returns null both for an empty file and after any failure has been
	 * reported to the user, so callers treat null as "nothing to process".
	 */
	protected Resource getResource(ResourceSet rs, IFile fileHandle) {
		Resource result = null;
		try {
			String fileURI = FileProtocolResolver.composeRelativeFromResource(fileHandle);
			InputStream is = null;
			try {
				is = fileHandle.getContents();
				
				// An empty stream yields no resource, so result stays null and the caller skips
				// the file.
				if (is.available() != 0) {					
					// Create the resource
					result = rs.createResource(URI.createURI(fileURI));
					// Load it from the file
					result.load(is, new HashMap());
				}
			} finally {
				// The stream is closed even when loading fails; an IOException from close falls
				// through to the handler below.
				if (is != null)
					is.close();
			}
		} catch (IOException ex) {
			Object [] msgParms = {fileHandle.getFullPath()};
			UtilityPlugin.getInstance().postError(918, getErrorTitle(), msgParms, null, ex);
			return null;
		} catch (CoreException ex) {
			Object [] msgParms = {fileHandle.getFullPath()};
			UtilityPlugin.getInstance().postError(918, getErrorTitle(), msgParms, null, ex, ex.getStatus());
			return null;
		} catch (Exception ex) {
			// Any other failure is reported with the exception's class name and message rather
			// than the file path.
			Object [] msgParms = {ex.getClass().getName()};
			Object [] detailedMsgParms = {ex.getClass().getName(), ex.getMessage()};
			UtilityPlugin.getInstance().postError(800, getErrorTitle(), msgParms, detailedMsgParms, ex);
			return null;
		}
			
		return result;
	}
    
	protected String getErrorTitle() {
		return MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "errorTitle");
	}

	
	/**
	 * Only the new path is used. It must be absolute and name an existing workspace file,
	 * otherwise the call does nothing.
	 */
	public void refactor(IPath oldFilePath, IPath newFilePath, IProgressMonitor monitor) throws CoreException {
	    
	    if ((newFilePath == null) || !newFilePath.isAbsolute())
	        return;
	    
        IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(newFilePath);
        if (!newFile.exists())
            return;

        ResourceSet resourceSet = null;
        try {
	        
            resourceSet = MOF.createResourceSet(newFile);
    		Resource mofResource = getResource(resourceSet, newFile);
            
            // Null means the file was empty or could not be read, and an error has already been
            // posted.
            if (mofResource == null)
                return;
            
            EPackage ep = MOF.getEPackage(mofResource);

            // The file is rewritten only when at least one value was changed, so an unchanged flow
            // keeps its timestamp and history.
            if (fixUpEPackage(newFile, ep)) {

                ByteArrayOutputStream mofStream = new ByteArrayOutputStream();

            	try {
					// The model is saved to memory first, so a save failure leaves the workspace
					// file untouched.
					mofResource.save(mofStream, new HashMap());
					mofStream.close();
				} catch (Exception e) {
		            String errTxt = MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "mofErrorSaving", new Object [] {newFile.getFullPath().toString()});
					throw new CoreException(createIStatus(e, errTxt));	
				}

            	InputStream mofInpStream = new ByteArrayInputStream(mofStream.toByteArray());
                
                boolean keepHistory = true;
                
            	try {
					// Forcing the write overwrites the file even if it is out of sync with the
					// file system, and keepHistory keeps the previous contents in local history.
					newFile.setContents(mofInpStream, true, keepHistory, monitor); // force = true
					mofInpStream.close();
				}  catch (CoreException e) {
					throw e;
				} catch (IOException e) {
		            String errTxt = MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "errorWriting", new Object [] {newFile.getFullPath().toString()});
					throw new CoreException(createIStatus(e, errTxt));	
				} 
			}
        } finally {
            // Unloads everything loaded for this call so the set does not hold model objects after
            // refactoring.
            resourceSet.getResources().clear();
        }

    }

	protected IStatus createIStatus(Exception exc, String errTxt) {
		return new Status(IStatus.ERROR, "com.ibm.etools.mft.flow", 0, errTxt, exc);
	}
    
	/**
	 * Derives every expected value from the file's location. For /Proj/a/b/Flow.msgflow,
	 * msgFlowName is "Flow", newKey is "a/b/Flow", the bundle name is "Proj", and the 16-pixel
	 * icon becomes platform:/plugin/Proj/icons/full/obj16/Flow.gif. Returns true if any value was
	 * replaced.
	 */
	public boolean fixUpEPackage(IFile msgFlowFile, EPackage ep) {

        boolean modified = false;
        FCMComposite comp = MOF.getFCMComposite(ep);
        
        String newURI = NamespaceURI.getURIForPath(msgFlowFile.getFullPath().toString());
        String newNSPrefix = FCBUtils.getNamespaceName(newURI);
        
        String msgFlowName = msgFlowFile.getProjectRelativePath().removeFileExtension().lastSegment();

        String newBundleName = getPluginID(msgFlowFile);
        String newKey = msgFlowFile.getProjectRelativePath().removeFileExtension().toString();

        if (!newNSPrefix.equals(ep.getNsPrefix())) {
            ep.setNsPrefix(newNSPrefix);
            modified = true;
        }
        
        if (!newURI.equals(ep.getNsURI())) {
            ep.setNsURI(newURI);
            modified = true;
        }
        
        
        {
	        // Each graphic is updated only when its stored resource name differs, so a repeated
	        // run reports no change.
	        GIFFileGraphic colorGraphic16 = (GIFFileGraphic) comp.getColorGraphic16();
	        String newColorGraphic16 = "platform:/plugin/" + newBundleName + "/icons/full/obj16/" + msgFlowName + ".gif";  //$NON-NLS-1$  //$NON-NLS-2$
	        if (!newColorGraphic16.equals(colorGraphic16.getResourceName())) {
	            colorGraphic16.setResourceName(newColorGraphic16);
	            modified = true;
	        }
        }

        {
            GIFFileGraphic colorGraphic32 = (GIFFileGraphic) comp.getColorGraphic32();
            String newColorGraphic32 = "platform:/plugin/" + newBundleName + "/icons/full/obj30/" + msgFlowName + ".gif";  //$NON-NLS-1$  //$NON-NLS-2$
            if (!newColorGraphic32.equals(colorGraphic32.getResourceName())) {
                colorGraphic32.setResourceName(newColorGraphic32);
                modified = true;
            }
        }

        {
	        AbstractString translation = comp.getTranslation();
	        if (translation instanceof TranslatableString) {
	        	// Only the composite's own label has its key reset to the flow name; nodes and
	        	// properties below keep their keys.
	        	if (updateTranslatable((TranslatableString)translation, msgFlowName, newKey, newBundleName))
	    	        modified = true;
	        }
	        Iterator iterator = comp.getComposition().getNodes().iterator();
	        while (iterator.hasNext()) {
	            FCMNode node = (FCMNode) iterator.next();
	            translation = node.getTranslation();
	            if (translation instanceof TranslatableString) {
	            	// Node labels get the new bundle name and plugin id, but passing null leaves
	            	// their keys as they are.
	            	if (updateTranslatable((TranslatableString)translation, null, newKey, newBundleName))
	                    modified = true;
	            }
	        }
	        PropertyDescriptor descriptor = comp.getPropertyOrganizer().getPropertyDescriptor();
	        // Property descriptors form a chain, each reached from the previous one, ending at
	        // null.
	        while (descriptor != null) {
                // Only properties without attribute links are updated
                if (comp.getAttributeLinks(descriptor.getDescribedAttribute()).isEmpty()) {
                    AbstractString propertyName = descriptor.getPropertyName();
                    if (propertyName instanceof TranslatableString) {
        		        if (updateTranslatable((TranslatableString)propertyName, null, newKey, newBundleName))
        		            modified = true;
                    }
                }
                descriptor = descriptor.getPropertyDescriptor();
            }
        }

        return modified;
        
    }

	/**
	 * Uses the containing project's name as the plugin id that the icon paths and translatable
	 * strings refer to.
	 */
	protected String getPluginID(IFile msgFlowFile) {
		return msgFlowFile.getProject().getName();
	}
    
    /**
     * Applies up to three changes and reports whether any was made. The key is set to msgFlowName
     * only when that argument is non-null. The bundle name is set to newKey, the project-relative
     * path without extension, and the plugin id to newBundleName.
     */
    private boolean updateTranslatable(TranslatableString translatable, String msgFlowName, String newKey, String newBundleName) {
        boolean modified = false;
        
        String oldKey = translatable.getKey();
        
        if (msgFlowName != null && !oldKey.equals(msgFlowName)) {
            translatable.setKey(msgFlowName);
            modified = true;
        }

        if (!newKey.equals(translatable.getBundleName())) {
            translatable.setBundleName(newKey);
            modified = true;
        }

        if (!newBundleName.equals(translatable.getPluginId())) {
            translatable.setPluginId(newBundleName);
            modified = true;
        }
        
        return modified;
    }
    
}
