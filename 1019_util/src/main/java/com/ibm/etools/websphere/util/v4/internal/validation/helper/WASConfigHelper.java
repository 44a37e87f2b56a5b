/*
 * Collects the server configurations of the current project and their domains for validation.
 * loadModel asks filterServerConfiguration for the project's configurations and adds each one,
 * with its domain, to a DomainsContainer in the same order, so index i of both vectors refers to
 * the same configuration. getFile and getLineNo return the instance fields siFile and lineNum
 * whatever object they are given; those fields are set through setFile, setLineNo or filterIFile.
 * The static count and traceOn are shared by every instance and only affect the dbg trace output.
 */
package com.ibm.etools.websphere.util.v4.internal.validation.helper;

import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.etools.emf.ref.RefAttribute;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefReference;
import com.ibm.etools.server.core.IServerProject;
import com.ibm.etools.validate.AWorkbenchHelper;
import com.ibm.etools.validate.WorkbenchReporter;
import com.ibm.etools.websphere.tools.v4.ServerConfiguration;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;

/**
 * Validation helper that loads the WAS4 server configurations of a project.
 * 
 */
public class WASConfigHelper extends AWorkbenchHelper {

	static final public String copyright = "(c) Copyright IBM Corporation 2001.";

	private IFile siFile = null;

	private int lineNum  = 0;

	/**
	 * Shared by all instances and bumped on each call of filterIFile or listMembers; it only
	 * numbers trace lines.
	 */
	private static int count = 0;

	private static boolean traceOn = false;

	
	public WASConfigHelper() {
		super();
	}

	/*
	 * @see IHelper#cleanup(IReporter)
	 */
	public void cleanup(WorkbenchReporter reporter) {
	}
	
	protected void dbg(String message) {
		
		if(traceOn)
		    System.out.println (getClass().getName() + ": \n >>" + message);
	}

	/**
	 * Walks the resource tree depth first. Each file reached overwrites siFile, so the result is
	 * the last file visited. A tree with no files leaves siFile at its previous value. Exceptions
	 * are printed, and the current siFile is returned.
	 */
	private IFile filterIFile(IResource ir) {
		IResource mappedResource;
		IResource[] members;
		count++;
		// Keeps this call's number so its entry and exit trace lines match even after recursive
		// calls have raised count.
		int currentCount = count;
		dbg("flterIFile(IResource) " +count);
		try {
			if (ir.getType() == IResource.FILE) {
				dbg("returning type is FILE " + ir);
				dbg("location is " + ir.getLocation());
				dbg("<<<<<<<<<<<" + currentCount);
				siFile = (IFile) ir;
				return siFile;
			} else {
				// Any resource that is not a file is treated as a container here; if the cast
				// fails, the exception is caught below.
				members = ((IContainer) ir).members();
				if (members == null) {
					siFile = null;
					return null;
				}
				for (int ii = 0; ii < members.length; ii++) {
					mappedResource = mapType(members[ii]);
					filterIFile(mappedResource);
				}
			} 
		} catch (Exception ex1) {
			ex1.printStackTrace();
		}
		dbg("<<<<<<<<<<< " + currentCount);
		
	return siFile;
	}

	/**
	 * Returns null both when reading the project fails and when no ServerConfiguration is found,
	 * never an empty array. For example, if the nature yields three objects and two are
	 * ServerConfiguration, the result has length 2.
	 */
	protected ServerConfiguration[] filterServerConfiguration(IProject ip) {

		Vector vc = new Vector();
		ServerConfiguration scArray[] = null;
		IProjectNature serverNature = null;
		Object srvArray[] = null;
		dbg("filterServerConfiguration()"+ip);
		try {
			serverNature = ip.getNature("com.ibm.etools.server.core.nature");
			dbg("project nature :"+serverNature);
			srvArray = ((IServerProject)serverNature).getServerConfigurations();

			for (int ii = 0; ii < srvArray.length; ii++) {
				if (srvArray[ii] instanceof ServerConfiguration) {
					vc.add((ServerConfiguration) srvArray[ii]);
				}
			}
		} catch (Exception ex1) {
            ex1.printStackTrace();
			return null;
	   }
		int numOfSC = vc.size();
		if (numOfSC > 0) {
			scArray = (ServerConfiguration[]) vc.toArray(new ServerConfiguration[numOfSC]);
			return scArray;
		} else {
			return null;
		}
	}

	/**
	 * domainArray[i] is the domain of svcArray[i]. An empty input gives null, and a null input
	 * throws NullPointerException.
	 */
	protected Domain[] getDomains(ServerConfiguration[] svcArray) {

		Domain domainArray[] = null;
		int numofDomain = svcArray.length;
		if (numofDomain > 0) {
			domainArray = new Domain[numofDomain];
			for (int ii = 0; ii < numofDomain; ii++) {
				domainArray[ii] = svcArray[ii].getDomain();
			}
		}

		return domainArray;
	}

	/* @see IWorkbenchHelper#getFile(Object)*/
	public IFile getFile(Object object) {
		dbg("getFile: object=" + object);
		return siFile;
	}

	/*
	 * @see IHelper#getLineNo(Object)
	 */
	public int getLineNo(Object missingObject) {
		dbg("getLineNo :" + missingObject);
		return lineNum;
	}

	public String getPortableName(IResource resource) {
		return null;
	}

	public String getTargetObjectName(Object object) {
		return null;
	}

	/**
	 * Same walk as filterIFile, but it only writes trace output and changes no field other than
	 * count.
	 */
	private void listMembers(IResource ir) {
		IResource mappedResource;
		IResource[] members;
		count++;
		int currentCount = count;
		dbg("listMember(IResource) " +count);
		try {
			if (ir.getType() == IResource.FILE) {
				dbg("type is FILE " + ir);
				dbg("location is " + ir.getLocation());
				dbg("<<<<<<<<<<<" + currentCount);
				return;
			} else {
				members = ((IContainer) ir).members();
				if (members == null) {
					dbg("<<<<<<<<<<< members is null " + currentCount);
					return;
				}
				for (int ii = 0; ii < members.length; ii++) {
					dbg("type is " + members[ii].getType());
					dbg("resrouce[" + ii + "]" + members[ii]);
					dbg("location is " + members[ii].getLocation());
					mappedResource = mapType(members[ii]);
					listMembers(mappedResource);
				}
			} 
		} catch (Exception ex1) {
			ex1.printStackTrace();
		}
		dbg("<<<<<<<<<<< " + currentCount);
	}
	
	/**
	 * sourceURI is used only in the trace. The container is returned even after an exception, so
	 * callers get an empty or partly filled container rather than null.
	 */
	public Object loadModel(String sourceURI) {
		
		int ii = 0;
		ServerConfiguration svrConfig[] = null;
		DomainsContainer doCon           = new DomainsContainer();
		dbg("loadModel ... " + sourceURI);
		try {
			svrConfig = filterServerConfiguration(getProject());
			if(svrConfig != null)
			{
				for(ii=0; ii<svrConfig.length; ii++)
				{
					dbg("Domain[" + ii + "] " + svrConfig[ii].getDomain());
					doCon.addServerConfiguration(svrConfig[ii]);
					doCon.addDomain(svrConfig[ii].getDomain());
				}
			}
			
		 } catch (Exception ex1) {
            ex1.printStackTrace();
		}
		return doCon;
    }
    
	/**
	 * mapType()
	 * 
	 */
	public IResource mapType(IResource ir) {
		// The casts do not change the object, so the same resource is returned. The default branch
		// throws ClassCastException for any type that is not an IContainer.
		IResource mappedResource;

		switch (ir.getType()) {
			case IResource.FILE :
				mappedResource = (IFile) ir;
				break;
			case IResource.FOLDER :
				mappedResource = (IFolder) ir;
				break;
			case IResource.PROJECT :
				mappedResource = (IProject) ir;
				break;
			default :
				dbg("no map??");
				mappedResource = (IContainer) ir;
		} // end-switch

		return mappedResource;
	}
    
    /**
     *  invoked by processObject
     *
     **/
    protected void processAttributes(RefObject ref) {
	
		// Prints each non-null attribute value of the meta-object's attributes to standard output,
		// whether or not tracing is on.
		Collection attributes = ((RefBaseObject)((RefBaseObject)ref).refMetaObject()).refAttributes();
		if(attributes != null){
		    Iterator it = attributes.iterator();
		    while(it.hasNext()){
			RefAttribute unary = (RefAttribute)it.next();
			Object object = ref.refValue(unary);
			if(object != null){
			    System.out.println("processAttributes ->" + object);
			}
		    }
		}
    }
    
    /*
     * Prints the non-null attribute and reference values of the object.
     */
    protected void processObject(RefObject ref) {
    	
		processAttributes(ref);
		processReferences(ref);
    }
    
    /**
     * Chosen only when the argument's static type is not RefObject. A value that is not a
     * RefObject throws ClassCastException.
     */
    protected void processObject(Object ref){
    
		processAttributes((RefObject)ref);
		processReferences((RefObject)ref);
    }
    
    /*
     * invoked by processObject
     */
    protected void processReferences(RefObject ref) {
	
		// Mirrors processAttributes for the meta-object's references.
		Collection references = ((RefBaseObject)((RefBaseObject)ref).refMetaObject()).refReferences();
		if(references != null){
		    Iterator it = references.iterator();
		    while(it.hasNext()){
			RefReference unary = (RefReference)it.next();
			Object object = ref.refValue(unary);
			if(object != null){
			    System.out.println("processReferences ->" + object);
			} 
		    }
		}
    }
    
    public void setFile(IFile iNewSivFile) {
	siFile = iNewSivFile;
    }

    /**
     * @see IWorkbenchHelper#setLineNo(int)
     */
    public void setLineNo(int newLineNo) {
    	// The stored number is what getLineNo returns for any object.
    	lineNum = newLineNo;
    }

}
