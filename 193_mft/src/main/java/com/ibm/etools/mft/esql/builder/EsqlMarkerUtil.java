/*
 * Creates, queries and removes Eclipse workspace markers for the ESQL builder, keyed by the marker
 * type ids declared below. Problem markers carry a message, a character range and a severity. For
 * .esql files they also get a 1-based line number, and for .mfmap files an href of the form
 * path#xmiId, which getMappingExpressionMarkerText later splits. Most query methods only test
 * whether a marker of one type exists. Each marker API call is wrapped so a CoreException is
 * logged through EsqlUtil.logError or dropped, and a default such as false, true or null is
 * returned.
 */
package com.ibm.etools.mft.esql.builder;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.AbstractDocument;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;

public class EsqlMarkerUtil {
	
	public static final String copyright = "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 " + //$NON-N|LS-10$
			"(c)Copyright Exemplar Corp. 2002, 2004 - All Rights Reserved. " + //$NON-N|LS-11$
			"US Government Users Restricted Rights - Use," + //$NON-N|LS-1$
			"duplication or disclosure restricted by GSA ADP Schedule" + //$NON-N|LS-2$
			" Contract with Exemplar Corp."; //$NON-N|LS-3$

	/**
	 * Marker type ids; clearAllESQLMarkers deletes only the first four of them.
	 */
	public static final String ESQL_PROBLEM_MARKER = "com.ibm.etools.mft.esql.esqlmarker"; //$NON-N|LS-1$
	public static final String ESQL_PROBLEM_MARKER_UNLOADABLE = "com.ibm.etools.mft.esql.unloadable"; //$NON-N|LS-1$
	public static final String ESQL_PROBLEM_MARKER_UNRESOLVED_REF = "com.ibm.etools.mft.esql.unresolvedReference"; //$NON-N|LS-1$
	public static final String ESQL_PROBLEM_MARKER_UNRESOLVED_PATH = "com.ibm.etools.mft.esql.unresolvedPath"; //$NON-N|LS-1$
	public static final String ESQL_PROBLEM_MARKER_COEXIST_PROPAGE_MAPPING = "com.ibm.etools.mft.esql.propagateGeneralMappingCoexist"; //$NON-NLS-1$
	public static final String ESQL_VALIDATION_MARKER_V5 = "com.ibm.etools.mft.esql.v5FeatureIncluded"; //$NON-NLS-1$
	
	/**
	 * The platform's generic text marker type, used for routine markers whose LOCATION holds the
	 * routine name.
	 */
	public static final String ESQL_MAPPING_ROUTINE_MARKER_TYPE = "org.eclipse.core.resources.textmarker";//$NON-N|LS-10$
		
	public static final String ESQL_PLUGINSTATE_MARKER = "com.ibm.etools.mft.esql.precompiledesql"; //$NON-N|LS-1$

	/**
	 * Adds a project-level marker whose href attribute holds portId; if creation fails the error
	 * is logged and no marker exists.
	 */
	public static void createPluginStateMarker(IProject p, String portId){
		try{
			IMarker marker = p.createMarker(EsqlMarkerUtil.ESQL_PLUGINSTATE_MARKER);
			marker.setAttribute("href", portId); //$NON-N|LS-1$
		}catch(CoreException ce){
			EsqlUtil.logError(ce);
		}
	}
	
	public static boolean hasMarkerForV5(IResource resource){
		boolean ret = false;
		
		try{
			// Subtypes are excluded and DEPTH_ONE is used, so only the resource itself and its
			// direct children are searched.
			IMarker[] markers = resource.findMarkers(ESQL_VALIDATION_MARKER_V5, false, IResource.DEPTH_ONE);			
			if(markers.length > 0){ret = true;}		
		}catch(CoreException ce){
			EsqlUtil.logError(ce);
		}			

		return ret;
	}
	
	public static void createMarker(IResource resource, ParseProblem messageProblem, Document document){
		
		try{		
			// The marker exists from here on, so a later failing setAttribute leaves it in place
			// with only the attributes set so far.
			IMarker marker = resource.createMarker(ESQL_PROBLEM_MARKER);
	        marker.setAttribute(IMarker.MESSAGE, messageProblem.getMessage());
	        marker.setAttribute(IMarker.CHAR_START, messageProblem.getStartPosition());
	        marker.setAttribute(IMarker.CHAR_END, messageProblem.getEndPosition());	        
	        // A problem that is neither warning nor error gets no SEVERITY or PRIORITY, which
	        // hasErrorMarker then does not count.
	        if(messageProblem.isWarning()) {
	        	marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
	        	marker.setAttribute(IMarker.PRIORITY, IMarker.PRIORITY_NORMAL);
	        }
	        else if(messageProblem.isError()) {
	        	marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
	        	marker.setAttribute(IMarker.PRIORITY, IMarker.PRIORITY_HIGH);	        		        	
	        	}
	        
	        String ext = resource.getFileExtension();
	        if("esql".equals(ext)){ //$NON-N|LS-1$
		        try{
		        	// getLineOfOffset is 0-based and LINE_NUMBER is 1-based: an offset in the
		        	// third line gives 2 and is stored as 3. A bad offset is logged and the marker
		        	// keeps no line number.
		        	int startLine = ((AbstractDocument)document).getLineOfOffset(messageProblem.getStartPosition());
			        marker.setAttribute(IMarker.LINE_NUMBER, startLine + 1);			        	        			        	        
		        }catch(BadLocationException be){
					EsqlUtil.logError(be);		        	
		        }
	        }else if("mfmap".equals(ext)){ //$NON-N|LS-1$
		        String xmiId = messageProblem.getXmiId();
		        	if(xmiId != null){
			        	try{	
							// Stored as full path, '#', xmiId, for example /P/a.mfmap#id1;
							// getMappingExpressionMarkerText returns the part after '#'.
							marker.setAttribute("href", resource.getFullPath().toString() + "#" + xmiId); //$NON-N|LS-1$
			        	}catch(CoreException ce){
			        		EsqlUtil.logError(ce);
			        	}
		        	}
	        }
		           
		}
		catch(CoreException e){
			EsqlUtil.logError(e);
		}
	}


	public static void createMarker(IResource resource, String type, String message, int severity, int priority){
		try{		
			IMarker marker = resource.createMarker(type);
	        marker.setAttribute(IMarker.MESSAGE, message);
	        marker.setAttribute(IMarker.SEVERITY, severity);
        	marker.setAttribute(IMarker.PRIORITY, priority);		        
		}
		catch(CoreException e){
			EsqlUtil.logError(e);
		}
	}
	
	
	public static void clearAllESQLMarkers(IResource resource){
		try{					
			// DEPTH_INFINITE without subtypes removes these four types from the resource and every
			// descendant.
			resource.deleteMarkers(ESQL_PROBLEM_MARKER, false, IResource.DEPTH_INFINITE);
	        resource.deleteMarkers(ESQL_PROBLEM_MARKER_UNLOADABLE, false, IResource.DEPTH_INFINITE);
	        resource.deleteMarkers(ESQL_PROBLEM_MARKER_UNRESOLVED_REF, false, IResource.DEPTH_INFINITE);
	        resource.deleteMarkers(ESQL_PROBLEM_MARKER_UNRESOLVED_PATH, false, IResource.DEPTH_INFINITE);	        
		}
		catch(CoreException e){
			EsqlUtil.logError(e);
		}	
	}

	public static boolean isReferencedResourcesResolvable(IResource res){
		// Starts true, so a failed lookup reports the resource as resolvable.
		boolean isResolvable = true;
		try{				
			IMarker[] markers = res.findMarkers(ESQL_PROBLEM_MARKER_UNRESOLVED_REF, false, IResource.DEPTH_ONE);
		
			if (markers.length > 0){
				isResolvable = false;
			}
		} catch (CoreException e) {
			EsqlUtil.logError(e);
		}
		
		return isResolvable;
	}
	
	public static boolean isResourceLoadable(IResource res){
		// Starts true, so a failed lookup reports the resource as loadable.
		boolean isLoadable = true;
		try{				
			IMarker[] markers = res.findMarkers(ESQL_PROBLEM_MARKER_UNLOADABLE, false, IResource.DEPTH_ONE);
		
			if (markers.length > 0){
				isLoadable = false;
			}
		} catch (CoreException e) {
			EsqlUtil.logError(e);
		}
		
		return isLoadable;
	}
	
	public static boolean hasMarkerForFieldReference(IResource res){
		boolean ret = false;
		
		try{
			IMarker[] markers = res.findMarkers(EsqlMarkerUtil.ESQL_PROBLEM_MARKER_UNRESOLVED_PATH, false, IResource.DEPTH_ONE);			
			if(markers.length > 0){
				ret = true;
			}		
		}catch(CoreException ce){
			EsqlUtil.logError(ce);
		}			
		return ret;
	}	
	
	public static boolean hasErrorMarker(IResource res){
		boolean hasError = false;
		
		try{
            // Unlike the other queries this one includes subtypes and searches all descendants,
            // counting a marker only when its SEVERITY is an Integer equal to SEVERITY_ERROR.
            IMarker[] markers = res.findMarkers(ESQL_PROBLEM_MARKER, true, IResource.DEPTH_INFINITE);			
			for (int i = 0; i < markers.length; i++) {
				IMarker m = markers[i];	       
				Object o = m.getAttribute(IMarker.SEVERITY);
				if(o instanceof Integer && ((Integer) o).intValue()  == IMarker.SEVERITY_ERROR){
					hasError = true;
					break;
				}
			}			
		}
		catch(CoreException ce){
				EsqlUtil.logError(ce);
		}				
		return hasError;		
	}
	
	public static IMarker createMarkerForV5EsqlFeature(IFile f, String message){
		IMarker marker = null;
		
	    try{
			// Returns null when creation fails; if a setAttribute fails after that, the marker is
			// still returned. Errors here are not logged.
			marker = f.createMarker(ESQL_VALIDATION_MARKER_V5);
	    	marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_INFO);	        		    	
	    	marker.setAttribute(IMarker.MESSAGE, message);
    	}
	    catch(CoreException ce){
	    }

	    return marker;
	}
	
	public static void removeMarkerForV5EsqlFeature(IFile f){
		
		try{
			f.deleteMarkers(ESQL_VALIDATION_MARKER_V5, false, IResource.DEPTH_ONE);		
		}
		catch(CoreException ce){
		}
	}
	
	
    public static boolean containsMarkerForV5EsqlFeature(IContainer c){
    	// True exactly when getMarkerForV5EsqlFeature finds a marker.
    	boolean ret = true;
    	
    	if(getMarkerForV5EsqlFeature(c) == null){
    		ret = false;
    	}

    	return ret;
    }
    
	public static IMarker getMarkerForV5EsqlFeature(IContainer c){
		
		// The set holds c and, for each project on the search path of c's project, the schema
		// folder at c's project-relative path. HashSet drops duplicates but has no defined order,
		// so when several containers hold the marker, which one is returned is not fixed.
		HashSet set = new HashSet();
		set.add(c);

		String projectRelativePath = c.getProjectRelativePath().toString();
		IProject p = c.getProject();
		ISearchPath mSearchPath = new WorkspaceSearchPath(p);
		
		while(mSearchPath.hasNextSearchRoot()){
			WorkspaceSearchRoot nextRoot = (WorkspaceSearchRoot)mSearchPath.nextSearchRoot();
			IContainer container = (IContainer)nextRoot.getContainer();
			
			// Search roots are taken to be projects; the cast fails otherwise.
			IProject project = (IProject)container;
	    	IContainer schemaFolder = EsqlUtil.getSchemaFolder(project, projectRelativePath);
	    	if(schemaFolder != null){
				set.add(schemaFolder);
	    	}
		}
		
		Iterator i = set.iterator();
		while(i.hasNext()){
			IContainer iC = (IContainer)i.next();
			
			// A CoreException here skips to the next container.
			try{
				IResource[] iRes = iC.members();
	
				// The lookup runs once per member of iC but always on iC itself, so a container
				// with no members is never searched and the first hit returns at once.
				for(int k = 0; k < iRes.length; k++){
					IMarker[] markers = ((IResource)iC).findMarkers(ESQL_VALIDATION_MARKER_V5, false, IResource.DEPTH_ONE);
		
		    		if(markers != null && markers.length > 0){
		    			return markers[0];
		    		}		    		
	    		}
			}
			catch(CoreException ce){	
			}
			
		}
		return null;
	}
	
    public static IMarker createMarkerForRoutine(IResource resource, String routineName){
		IMarker marker = null;
    	try {
			// Returns null when creation fails.
			marker = resource.createMarker(ESQL_MAPPING_ROUTINE_MARKER_TYPE);
			marker.setAttribute(IMarker.LOCATION, routineName);
		} catch (CoreException e) {
		}
	
		return marker;
	}

  
   public static String getRoutineName(IResource resource, IMarker marker){
   	try {
  		// Returns null when the attribute is absent or reading it fails.
  		return (String)marker.getAttribute(IMarker.LOCATION);			
	} catch (CoreException e) {
		
	}

	return null;
  }

   public static String getMappingExpressionMarkerText(IResource resource, IMarker marker){
      	try {
      		String s =  (String)marker.getAttribute("href"); //$NON-N|LS-1$
      			
      		if(s != null){
      			// Splits at the first '#': /P/a.mfmap#id1 gives id1, while a value without '#' or
      			// no href at all gives null.
      			int index = s.indexOf('#');
      			
      			if(index == -1) {return null;}
      			
      			return s.substring(index+1);
      		}
		} catch (CoreException e) {
			
		}
		return null;
   }
 
}
