/*
 * Loads IDL files into EMF resources through one shared instance, created on the first getInstance
 * call. Each load clears a static field and then stores any throwable raised, so getException
 * reflects only the most recent load by any caller.
 */
package com.ibm.etools.msg.msgmodel.utilities.corba.helpers;

import com.ibm.etools.msg.msgmodel.utilities.corba.resource.IDLResourceImpl;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class CORBAResourceHelper
{
    protected static CORBAResourceHelper fInstance = null;
    protected static Throwable fException = null;
	
    protected CORBAResourceHelper()
    {
        super();
    }
    
    public static CORBAResourceHelper getInstance()
    {
        if(fInstance == null)
        {
            fInstance = new CORBAResourceHelper();
        }
        return fInstance;
    }
	
    public IDLResourceImpl loadIDLFile(ResourceSet rs, IPath path) {
    	fException = null;
    	Resource toReturn = null;
    	try {
    		toReturn = rs.getResource(URI.createFileURI(path.toFile().getAbsolutePath()), true);
    		if(!(toReturn instanceof IDLResourceImpl)) {
    			return null;
    		}
    	} catch (Throwable t) {
    		fException = t;
    	}
    	// Null both when the resource is some other type and when getResource threw, because
    	// toReturn then stays null.
    	return (IDLResourceImpl) toReturn;
    }
    
    public Throwable getException() {
    	return fException;
    }

    public IDLResourceImpl loadIDLFile(IPath path){
        ResourceSet rs = new ResourceSetImpl();
        return loadIDLFile(rs, path);
    }

}
