/*
 * Static helpers that find, read and rebuild breakpoint markers carrying source debug attributes.
 * getSourceLineMarkers and hasSourceMarker search a resource's markers of the source line
 * breakpoint type, and the attribute readers turn missing or unreadable values into null.
 * modifyLineMarker and copyAndPasteMarker replace a Java breakpoint marker with a new marker of
 * another type by copying its attributes and then deleting the old one. modifyLineMarker also
 * writes source attributes and an image URL obtained through getURLforImage.
 * getFileFromPlatformURI maps a platform URI onto a workspace file.
 */
package com.ibm.etools.mft.debug.common.sourcedebug;

import com.ibm.etools.mft.debug.common.WBIDebugPluginImages;
import com.ibm.etools.mft.debug.common.WBIErrorUtils;
import com.ibm.etools.mft.debug.logger.Logger;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.internal.debug.core.breakpoints.JavaLineBreakpoint;

/**
 * Utility class for source markers
 */
public class SourceMarkerUtils {
	public static final String COPYRIGHT = "\n" + //$NON-NLS-1$
		"\n" + //$NON-NLS-1$
		"Licensed Materials - Property of Examplesoft" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"5724-I66" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"(C) Copyright Examplesoft Corporation 2005, 2008. All Rights Reserved." + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"US Government Users Restricted Rights - Use, duplication or disclosure" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"restricted by GSA ADP Schedule Contract with Examplesoft Corp." + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"\n".intern(); //$NON-NLS-1$
static Logger logger = Logger.getLogger(SourceMarkerUtils.class);


	
	/**
	 * Returns an empty array for a null resource but null when the search fails, so callers must
	 * handle both. The search covers the resource and all its descendants and includes marker
	 * subtypes.
	 */
	public static IMarker[] getSourceLineMarkers(IResource resrc) {
		IMarker[] markers = new IMarker[0];
		/* Find the source line breakpoint markers of the resource */
		if (resrc != null) {
			try {
				markers = resrc.findMarkers(
					ISourceBreakpoint.LINE_BREAKPOINT_MARKER,
					true,
					IResource.DEPTH_INFINITE);
			} catch (CoreException ce) {
				return null;
			}
		}
		return markers;
	}
	
	public static String getObjectIDAttribute(IMarker marker) {
		try {
			return (String) marker.getAttribute("com.ibm.wbit.model.utils.modelMarker.objectId"); //$NON-NLS-1$
		}
		catch (CoreException e) {
			return null;
		}
	}
	
	/**
	 * Returns null when the attribute is absent.
	 */
	public static Integer getLineNumInObjAttribute(IMarker marker) {
		try {
			return (Integer) marker.getAttribute("com.ibm.wbit.visual.utils.textMarker.lineNumInObject"); //$NON-NLS-1$
			
		}
		catch (CoreException e) {
			return null;
		}
	}

	public static String getSourceTypeAttribute(IMarker marker) {
		try {
			return (String) marker.getAttribute("com.ibm.etools.mft.debug.common.sourceBreakpointMarker.sourceType"); //$NON-NLS-1$
		}
		catch (CoreException e) {
			return null;
		}
	}

	/**
	 * Write failures are dropped silently.
	 */
	public static void setSourceTypeAttribute(IMarker marker,String sourceType) {
		try {
			marker.setAttribute("com.ibm.etools.mft.debug.common.sourceBreakpointMarker.sourceType",sourceType); //$NON-NLS-1$
		}
		catch (CoreException e) {
		}
	}
	


	/**
	 * Only plain Java line breakpoint markers are converted; any other marker comes back
	 * unchanged. The new marker of the given type starts with a copy of every old attribute, gets
	 * the source attributes written over it, and only then is the old marker deleted. A failure
	 * before the delete leaves the old marker in place and returns whatever new marker was
	 * created, or null.
	 */
	public static IMarker modifyLineMarker(IResource resource,IMarker oldMarker,String type,String objID,String objName,int lineNum,String sourceType,boolean isActive,boolean isVisible) {
		IMarker marker = null;
		try {
			if(!JavaLineBreakpoint.getMarkerType().equals(oldMarker.getType())) {
				return oldMarker;
			}
			
			marker = resource.createMarker(type);
			marker.setAttributes(oldMarker.getAttributes());
			URL url = null;
			// Active markers get the active image and priority 1; all others get the enabled image
			// and priority 5.
			int count = 5;

			if(isActive==true) {
				url = getURLforImage("IMG_OBJS_SOURCE_BP_ACTIVE"); //$NON-NLS-1$
				count = 1;	
			}
			else {
				
				url = getURLforImage("IMG_OBJS_SOURCE_BP_ENABLED"); //$NON-NLS-1$
				count = 5;
			}
		String pathName = url.toExternalForm();
		 
			marker.setAttributes(new String[] { IBreakpoint.ID,

			IBreakpoint.PERSISTED,

			"com.ibm.wbit.model.utils.modelMarker.objectId", //$NON-NLS-1$

			"com.ibm.wbit.visual.utils.textMarker.lineNumInObject", //$NON-NLS-1$

			"com.ibm.wbit.visual.utils.uiModelMarker.visible", //$NON-NLS-1$

			"com.ibm.etools.mft.debug.common.sourceBreakpointMarker.sourceType", //$NON-NLS-1$

			"com.ibm.wbit.visual.utils.graphicalMarker.active", //$NON-NLS-1$

	
			"com.ibm.etools.mft.debug.common.generalBreakpointMarker.image", //$NON-NLS-1$
			"com.ibm.wbit.visual.utils.uiModelMarker.priority" }, new Object[] { objID, new Boolean(true), objName, new Integer(lineNum), new Boolean(isVisible), sourceType, new Boolean(isActive),pathName,new Integer(count) }); //$NON-NLS-1$

			
		
		try {
			// A failed delete is ignored, so the old and new markers can both remain.
			oldMarker.delete();
		}
		catch (CoreException e) {
	
		}
	

			
		}catch(CoreException e ) {
			WBIErrorUtils.log(e);	
			logger.error(e);
		}
		return marker;
	}


	
	/**
	 * Accepts Java line and Java method breakpoint markers and returns anything else unchanged.
	 * The copy is created on the old marker's own resource and keeps all its attributes, so only
	 * the marker type changes. A failed delete of the old marker is ignored.
	 */
	public static IMarker copyAndPasteMarker(IMarker oldMarker,String type) {
		IMarker marker = null;
		try {
			if(!JavaLineBreakpoint.getMarkerType().equals(oldMarker.getType()) && !"org.eclipse.jdt.debug.javaMethodBreakpointMarker".equals(oldMarker.getType())) { //$NON-NLS-1$
				return oldMarker;
			}

			marker = oldMarker.getResource().createMarker(type);
			marker.setAttributes(oldMarker.getAttributes());

				try {
					oldMarker.delete();
				}
				catch (CoreException e) {
					
				}
			
		
		}catch(CoreException e ) {
			WBIErrorUtils.log(e);	
			logger.error(e);
		}
		return marker;
	}

	/**
	 * An empty name gives null without a lookup. Otherwise the plugin image URL is converted to a
	 * local URL by Platform.asLocalURL. Any exception, including the one a null name causes, is
	 * printed and also yields null.
	 */
	public static URL getURLforImage(String imageName) {
		
		URL retURL = null;
			
		   		try {
		     			if (!imageName.equals("")) { //$NON-NLS-1$

		       	 	URL URL = WBIDebugPluginImages.getURL(imageName);
		       	 		
		       	 	URL.getPath();
		       
						retURL = Platform.asLocalURL(URL);
						
		     			}
		     			
				} catch (Exception localException) {
		       			localException.printStackTrace();
		     			}
		     
		     		
 		return retURL;
	}


	
	/**
	 * Only files are searched; any other resource gives false. A marker matches when its visible
	 * flag is true and its object ID, line in object and source type all equal the arguments.
	 * Markers that are invisible or lack the flag are skipped.
	 */
	public static boolean hasSourceMarker(IResource resource,String objID,int lineNum,String sourceType) {
		try {
			if(resource instanceof IFile) {
				IMarker[] sourceLineMarkers = resource.findMarkers(ISourceBreakpoint.LINE_BREAKPOINT_MARKER,
				true, IResource.DEPTH_INFINITE);
				

				
				String oldObjID=null;
				String attributeSourceType=null;
				int attributeLineNum=0;
				
				for(int i=0;i<sourceLineMarkers.length;i++) {
					oldObjID = getObjectIDAttribute(sourceLineMarkers[i]);
					attributeSourceType = getSourceTypeAttribute(sourceLineMarkers[i]);
					attributeLineNum=getLineNumInObjAttribute(sourceLineMarkers[i]);
					Boolean isVisible = (Boolean)sourceLineMarkers[i].getAttribute("com.ibm.wbit.visual.utils.uiModelMarker.visible"); //$NON-NLS-1$
					if(isVisible!=null && isVisible==true) {

					if( oldObjID.equals(objID) && attributeLineNum==lineNum && attributeSourceType.equals(sourceType) ) {
						return true;
					}
					}
				}
			}
		}
		catch(Exception e) {
			// Any exception, including one raised by a marker that lacks an attribute read above,
			// ends the search with false.
			logger.error(e);
		}
		return false;
	}

 /**
  * Treats the second URI segment as the project name and appends the remaining segments to that
  * project's filesystem location, then asks the workspace which file sits at that path. For
  * example, segments r, P, a and x.txt map to P's location plus a/x.txt. Returns null when there
  * are fewer than two segments or when no workspace file has that location.
  */
 public static IFile getFileFromPlatformURI(URI uri) {
     IFile file=null;
    
     String[] fStrings = uri.segments();
     IPath projectPath = ResourcesPlugin.getWorkspace().getRoot().getLocation();


     // the project name is the second segment
     if (fStrings.length < 2) {
           logger.debug("URI not valid - "+fStrings); //$NON-NLS-1$
           return null;

     }    
     
 
     IProject proj =ResourcesPlugin.getWorkspace().getRoot().getProject(fStrings[1].toString());
     if (proj == null){
           logger.debug("Cannot find Project "+projectPath); //$NON-NLS-1$
           return null;

     }
     IPath filepath = proj.getLocation();
     
     for(int j=2;j< fStrings.length;j++){
           filepath = filepath.append(fStrings[j]);
     }

     file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(filepath);
     if(file!=null)
           return file;

     logger.debug("Unable to locate file inside or outside"); //$NON-NLS-1$
     return null;
}


}
