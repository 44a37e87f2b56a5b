/*
 * Wraps a deployment-assembly virtual reference and records two per-reference flags, shared asset
 * and jar-in-jar, as marker substrings inside the reference's runtime path. Setting either flag
 * also adds or strips a ".jar" suffix on the archive name. Static factories hand out wrappers only
 * for references judged editable: not archive components, and either non-SCA projects or SCA
 * projects the model manager can load. The static isJarEnable/isSharedEnable checks decide whether
 * each flag may be offered for a referenced project, and parseSCAPath strips both markers to
 * recover the plain path.
 */
package com.ibm.etools.sca.internal.core.componentcore;

import com.ibm.etools.javaee.core.PojProjectVirtualComponent;
import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.Trace;
import com.ibm.etools.sca.internal.core.model.ISCAContribution;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualArchiveComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

public class SCAVirtualReference {
	
	public static final char DELIMITER = '#';
	
	/**
	 * Char plus String concatenation yields the strings "#shared#" and "#jar#"; the surrounding
	 * delimiters make the markers distinct substrings in a path.
	 */
	private static final String SHARED_KEY = DELIMITER + "shared" + DELIMITER;
	private static final String JARINJAR_KEY = DELIMITER + "jar" + DELIMITER;

	private static final String JAR_EXT = ".jar";
	
	/**
	 * Every setter writes straight through to this reference; the wrapper keeps no flag state of
	 * its own.
	 */
	private IVirtualReference virtualReference;
	
	/**
	 * Private so that instances come only from the factories, which filter out non-editable
	 * references.
	 */
	private SCAVirtualReference(IVirtualReference virtualReference) {
		this.virtualReference = virtualReference;
	}

	/**
	 * Merely touching the two classes forces them to load; if either is absent,
	 * NoClassDefFoundError is caught and the feature reports unsupported.
	 */
	public static boolean isSCAVirtualReferenceSupportedAtRuntime() {

        try {
            // If the following 2 classes cannot be loaded this functionality is disabled.
            PojProjectVirtualComponent.class.getName();
            ComponentCore.class.getName();
            return true;
        }
        catch(final NoClassDefFoundError e) {
           
            return false;
        }
    
    }

	
	/**
	 * Returns null rather than a wrapper when the reference is null, points at an archive, or
	 * fails the editability checks.
	 */
	public static SCAVirtualReference getSCAVirtualReference(IVirtualReference virtualReference)
	{
		if(isReferenceEditable(virtualReference))
		{
			return new SCAVirtualReference(virtualReference);
		}
		else
		{
			return null;
		}
	}

	/**
	 * The reference is looked up by the referenced project's name, so referencedProject must be
	 * non-null; null is returned when no component, no such reference, or a non-editable one.
	 */
	public static SCAVirtualReference getSCAVirtualReference(IProject project, IProject referencedProject)
	{
		IVirtualComponent rootComponent = ComponentCore.createComponent(project);
		if (rootComponent == null)
			return null;
		
		IVirtualReference virtualReference = rootComponent.getReference(referencedProject.getName());
		if(virtualReference != null)
		{
			SCAVirtualReference scaVirtualReference = getSCAVirtualReference(virtualReference);
			return scaVirtualReference;
		}
		
		return null;
	}
	
	/**
	 * Non-editable references are skipped; callers must handle both an empty list (null project or
	 * no component) and null (the component returned no references array).
	 */
	public static List<SCAVirtualReference> getAllSCAVirtualReferences(IProject  project)
	{
		List<SCAVirtualReference> returnObj = new ArrayList<SCAVirtualReference>();
		if (project == null)
			return returnObj;
		
		IVirtualComponent rootComponent = ComponentCore.createComponent(project);
		if (rootComponent == null)
			return returnObj;
		
		if(project != null)
		{
			IVirtualReference[] virtualRefs	= rootComponent.getReferences();
			if(virtualRefs != null)
			{
				
				for(IVirtualReference virtualRef : virtualRefs )
				{
					SCAVirtualReference scaVirtualReference = getSCAVirtualReference(virtualRef);
					if (scaVirtualReference != null)
						returnObj.add(scaVirtualReference);
				}
			}
			else
				return null;
		}
		
		return returnObj;
	}
	
	
	/**
	 * Round-trips through the string form so the marker can be cut out, then reparses the result
	 * as a Path.
	 */
	private static IPath removeKey(IPath path, String property)
	{
	   
	    String value = path.toString();
	    value = removeKey(value, property);
	    IPath returnObj = new Path(value);
	    return returnObj;                 
	}
	
	/**
	 * Removes only the first occurrence. Example: "#shared#/lib" with "#shared#" gives index 0, so
	 * "" + "/lib" = "/lib". A null or marker-free path is returned unchanged.
	 */
	private static String removeKey(String path, String property)
	{
	    if(path != null) {
            int index = path.indexOf(property);
            if (index >= 0) {               
                String returnObj = path.substring(0,index);
                returnObj = returnObj.concat(path.substring(index+property.length(),path.length()));                
                return returnObj;
            }            
	    }
	    
        return path;	    
	}
	
	/**
	 * Prepends the marker, e.g. "/lib" with "#jar#" becomes "#jar#/lib"; the presence check keeps
	 * the marker from being added twice.
	 */
	private static IPath addKey(IPath path, String property)
	{
	    
	    if(isKeyPresent(path,property))
	    {
	        // Key already exists
	        return path;
	    }
	    String newPathString = new StringBuilder(property).append(path.toString()).toString();
	    return new Path(newPathString);
	}
	
	/**
	 * Plain substring test, so the marker counts anywhere in the path, not only at the front.
	 */
	private static boolean isKeyPresent(IPath path, String property)
	{
	    String pathString = path.toString();
	    
	    if(pathString.contains(property))
	    {
	        return true;
	    }
	    return false;
	}
	
	/**
	 * The archive name is adjusted before the new runtime path is stored; the reference is changed
	 * in place.
	 */
	public void setJarInJarFlag(boolean flag)
	{
	    IPath runtimePath = virtualReference.getRuntimePath();
        IPath newPath;
        if(flag)
        {
            newPath = addKey(runtimePath,JARINJAR_KEY);
            setJarExtension(true);
        }
        else
        {
            newPath = removeKey(runtimePath,JARINJAR_KEY);
            setJarExtension(false);
        }
        
        virtualReference.setRuntimePath(newPath);
	}
	
	/**
	 * Example: "util" with true becomes "util.jar"; "util.jar" with false becomes "util". A name
	 * already in the requested form is left untouched. The archive name must be non-null.
	 */
	private void setJarExtension(boolean setJarExtension) {
		String archiveName = virtualReference.getArchiveName();
		if (setJarExtension && !archiveName.endsWith(JAR_EXT)) {
			virtualReference.setArchiveName(new StringBuilder(archiveName).append(JAR_EXT).toString());
		} else if (!setJarExtension && archiveName.endsWith(JAR_EXT)) {
			virtualReference.setArchiveName(archiveName.substring(0, archiveName.length() - JAR_EXT.length()));
		}
	}
	
	
	public void setSharedAssetFlag(boolean flag)
	{
	    
	    IPath runtimePath = virtualReference.getRuntimePath();
	    IPath newPath;
	    if(flag)
        {
            newPath = addKey(runtimePath,SHARED_KEY);
            setJarExtension(true);
        }
        else
        {
            newPath = removeKey(runtimePath,SHARED_KEY);
            setJarExtension(false);
        }
        
        virtualReference.setRuntimePath(newPath);	    
	}
	
	/**
	 * Strips one shared and one jar-in-jar marker in either order, e.g. "#jar##shared#/lib"
	 * becomes "#jar#/lib" and then "/lib".
	 */
	public static String parseSCAPath(String pathWithFlags)
	{
		pathWithFlags = removeKey(pathWithFlags, SHARED_KEY);
		pathWithFlags = removeKey(pathWithFlags, JARINJAR_KEY);
		
		return pathWithFlags;
	}
	
	public boolean isSharedReference()
	{
	    IPath runtimePath = virtualReference.getRuntimePath();
        return isKeyPresent(runtimePath,SHARED_KEY);	 
	}
	
	public boolean isJarInJar()
	{
	    IPath runtimePath = virtualReference.getRuntimePath();
        return isKeyPresent(runtimePath,JARINJAR_KEY);	
	}
	
	
	/**
	 * Both flags are read before the path is overwritten, because the incoming path carries no
	 * markers; they are then reapplied. The jar-in-jar call runs last, so its value decides the
	 * final archive extension.
	 */
	public void setRuntimePath(IPath path)
	{
	    path = path.makeAbsolute();
	    boolean isShared = isSharedReference();
	    boolean isJarInJar = isJarInJar();
	    virtualReference.setRuntimePath(path);
        setSharedAssetFlag(isShared);
        setJarInJarFlag(isJarInJar);
	}
	
	public String getArchiveName()
	{
	    return virtualReference.getArchiveName();	    
	}
	
	public IProject getProject()
	{
		return virtualReference.getEnclosingComponent().getProject();
	}
	
	public IProject getReferencedProject()
	{
		return virtualReference.getReferencedComponent().getProject();
	}
	
	/**
	 * Rejects null references, references with no component or project, and archive components.
	 * Non-SCA projects pass outright, while SCA projects pass only if the model manager yields a
	 * project. A CoreException is traced and treated as editable.
	 */
	private static boolean isReferenceEditable(IVirtualReference virtualReference)
	{
		if (virtualReference == null)
			return false;
	
		IVirtualComponent virtualComponent = virtualReference.getReferencedComponent();
		if (virtualComponent == null)
			return false;

		if (virtualComponent instanceof VirtualArchiveComponent) 
			return false;
		
		IProject project = virtualComponent.getProject();
		if (project == null) {
			return false;
		}
		
		
		try {
		    
			if(!SCAPlatform.isSCAProject(project))
			{
				return true;
			}
			
 			ISCAProject scaProject = SCAModelManager.createProject(project);
 			if(scaProject != null)
 			{
 	 			return true;
 			}
 			else
 			{
 				return false;
 			}
		}
		catch(CoreException e) {
 			if (Trace.ASSEMBLY) {
				Activator.getTrace().trace(null, e.getMessage(), e);
 			}
 			return true;
 		}
	}

	/**
	 * The reference must be editable, and its referenced project is then tested for the Java
	 * nature.
	 */
	public static boolean isJarEnable(IVirtualReference virtualReference)
	{
	    if(isReferenceEditable(virtualReference))
	    {
	        IProject referencedProject = virtualReference.getReferencedComponent().getProject();
	        return isJarEnable(referencedProject);	        
	    }
	    else
	    {
	        return false;
	    }	        
	}

	/**
	 * The string is the JDT Java nature id. Any exception from the nature query yields false.
	 */
	public static boolean isJarEnable(IProject referencedProject)
	{
	    if(!isReferenceEditable(referencedProject))
	    {
	        return false;
	    }
	    else
	    {
	        try
	        {
	            return referencedProject.hasNature("org.eclipse.jdt.core.javanature");	            
	        }
	        catch (Exception e)
	        {
	            if(Trace.ASSEMBLY){
	                Activator.getTrace().trace(null, e.getMessage(),e );
	            }	            
	            return false;
	        }
	    } 
	}

	
	/**
	 * Shares the editability gate with isJarEnable, then defers to the project-level check.
	 */
	public static boolean isSharedEnable(IVirtualReference virtualReference)
	{
	    if(isReferenceEditable(virtualReference))
	    {
	        IProject referencedProject = virtualReference.getReferencedComponent().getProject();
	        return isSharedEnable(referencedProject);	        
	    }
	    else
	    {
	        return false;
	    }	        
	}
	
	/**
	 * Only the first contribution is examined: true when it exists and is not virtual. A non-SCA
	 * project, no contributions, or a CoreException gives false.
	 */
	public static boolean isSharedEnable(IProject referencedProject)
	{
	    if(!isReferenceEditable(referencedProject))
	    {
	        return false;
	    }
	    else
	    {
            try {
                if (!SCAPlatform.isSCAProject(referencedProject)) {
                    return false;
                }

                ISCAProject scaProject = SCAModelManager.createProject(referencedProject);
                List<ISCAContribution> contributions = scaProject.getContributions();

                if (contributions.size() > 0) {
                    ISCAContribution contribution = contributions.get(0);
                    if (contribution.isVirtual()) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            catch (CoreException e) {
                if (Trace.ASSEMBLY) {
                    Activator.getTrace().trace(null, e.getMessage(), e);
                }
                return false;
            }
	    }       	    	  
	}
	
	/**
	 * Same rules as the reference-level check, minus the archive test, with an added rule that a
	 * missing or nonexistent project is not editable.
	 */
	private static boolean isReferenceEditable(IProject referencedProject)
	{
	    
	    if(referencedProject == null || !referencedProject.exists()) {
        	return false;
        }
	    
		try {
		    
			if(!SCAPlatform.isSCAProject(referencedProject))
			{
				return true;
			}
			
 			ISCAProject scaProject = SCAModelManager.createProject(referencedProject);
 			if(scaProject != null)
 			{
 	 			return true;
 			}
 			else
 			{
 				return false;
 			}
		}
		catch(CoreException e) {
 			if (Trace.ASSEMBLY) {
				Activator.getTrace().trace(null, e.getMessage(), e);
 			}
 			return true;
 		}	    	    
	}
	
    /**
     * False both when no reference exists and when it is not editable, since the factory returns
     * null in both cases.
     */
    public static boolean isSharedReference(IProject project, IProject referencedProject)
	{
	    SCAVirtualReference scaVirtualRef = getSCAVirtualReference(project, referencedProject);
	    if(scaVirtualRef != null)
	    {
	        return scaVirtualRef.isSharedReference();	        
	    }
	    else
	    {
	        return false;
	    }
	}
    
    public static boolean isJarInJarReference(IProject project, IProject referencedProject)
    {
        SCAVirtualReference scaVirtualRef = getSCAVirtualReference(project, referencedProject);
        if(scaVirtualRef != null)
        {
            return scaVirtualRef.isJarInJar();          
        }
        else
        {
            return false;
        }
    }	
	
	/**
	 * Deployment assembly is offered only for flexible (component-core) projects; null is false.
	 */
	public static boolean isDeploymentAssemblySupported(IProject project)
	{
	    if(project != null)
	    {
	        return ModuleCoreNature.isFlexibleProject(project);	    
	    }
	    else
	    {
	        return false;
	    }
	}
	
}
