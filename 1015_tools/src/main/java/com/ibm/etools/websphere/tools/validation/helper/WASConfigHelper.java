/*
 * Validation helper that loads a project's server configurations into a DomainsContainer and
 * supplies the file and line that a reporter attaches to messages. loadModel asks the project's
 * server tools nature for its configurations, keeps only ServerConfiguration instances, and stores
 * each beside its Domain at the same index. getFile and getLineNo only return the siFile and
 * lineNum state, which callers set through setFile and setLineNo or which filterIFile overwrites
 * while walking resources. The dbg output and the shared recursion counter are debug aids switched
 * by a static flag.
 */
package com.ibm.etools.websphere.tools.validation.helper;

import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.etools.emf.ref.RefAttribute;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefReference;
import com.ibm.etools.server.tools.IServerProject;
import com.ibm.etools.validate.AWorkbenchHelper;
import com.ibm.etools.validate.WorkbenchReporter;
import com.ibm.etools.websphere.tools.ServerConfiguration;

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
 * Base helper to access Was config files. 
 */
public class WASConfigHelper extends AWorkbenchHelper {
  public final static String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * File reported for every target object; getFile ignores its argument and returns this value.
	 */
	private IFile siFile = null;
	/**
	 * Line reported for every target object by getLineNo; it stays 0 until setLineNo is called.
	 */
	private int lineNum = 0;
	/**
	 * Static counter shared by all instances and recursion levels; each filterIFile or listMembers
	 * call takes the next value, so its enter and leave trace lines carry the same number.
	 */
	private static int count = 0;
	/**
	 * Gates all dbg output; no method here assigns it, so tracing stays off unless this
	 * initialiser changes.
	 */
	private static boolean traceOn = false;

	public void cleanup(WorkbenchReporter reporter) {
		// Nothing for that moment
	}
	protected void dbg(String msg) {
		if (traceOn)
			System.out.println(getClass().getName()+": \n >>"+msg); //$NON-NLS-1$
	}
/**
 * Depth-first walk that stores a file in siFile. A FILE resource is stored and returned at once. A
 * container recurses into each member and then returns whatever siFile holds, so after a full walk
 * it is the last file reached in members order. Any exception is printed and the current siFile is
 * returned.
 */
private IFile filterIFile(IResource rcs) {
	int countIndex = ++count;
	dbg("flterIFile(IResource) " +countIndex); //$NON-NLS-1$
	try {
		if(rcs.getType()==IResource.FILE) {
			//our interest
			dbg("returning type is FILE "+rcs); //$NON-NLS-1$
			dbg("location is "+rcs.getLocation()); //$NON-NLS-1$
			dbg("<<<<<<<<<<<"+countIndex); //$NON-NLS-1$
			// Set up a file object 
			siFile = (IFile)rcs;
			return siFile;
		}
		IResource[] members = ((IContainer)rcs).members();
		if (members!=null) {
			for (int i=0; i<members.length; i++) {
				IResource res = members[i];
				res=mapType(res);
					// The recursive result is not used; a found file reaches the caller only
					// through siFile.
					filterIFile(res);
			}
		}
		else
			{
			// A container with no members array clears any file picked so far.
			siFile = null;
			return null;
			}
	}
	catch (Exception ex) {
		ex.printStackTrace();
	}
	dbg("<<<<<<<<<<< "+countIndex); //$NON-NLS-1$
	return siFile;
}
	/**
	 * Returns null rather than an empty array when the project yields no ServerConfiguration and
	 * also when any step throws. getNature returns null for a missing nature, so the call on
	 * serverProject throws and is caught. Entries of other types are skipped.
	 */
	protected ServerConfiguration[] filterServerConfiguration(IProject project) {
		Vector serverConfigurations = new Vector();
		dbg("filterServerConfiguration()"+project); //$NON-NLS-1$
       
		try {
			IProjectNature sconfig = null;
				sconfig = project.getNature("com.ibm.etools.server.tools.nature"); //$NON-NLS-1$
  			dbg("project nature :"+sconfig); //$NON-NLS-1$
			IServerProject serverProject = (IServerProject)sconfig;
			Object[] serverConfigs = serverProject.getServerConfigurations();

			for (int i = 0; i < serverConfigs.length; i += 1)
				if (serverConfigs[i] instanceof ServerConfiguration)
					serverConfigurations.add((ServerConfiguration) serverConfigs[i]);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		// Convert Vector to ServerConfigururation Array
		int size = serverConfigurations.size();
		if (size > 0)
			return (ServerConfiguration[])serverConfigurations.toArray(new ServerConfiguration[size]);
		else
			return null;
	}
	/**
	 * Returns the domain of each given server configuration.
	 */
	protected Domain[] getDomains(ServerConfiguration[] serverConfigs) {
		// The result is index-aligned with serverConfigs; an empty input gives null, matching
		// filterServerConfiguration's null-for-none convention.
		int size = serverConfigs.length;
		if (size > 0) {
			Domain[] domains = new Domain[size];
			for (int i = 0; i < size; i += 1) {
				ServerConfiguration config = serverConfigs[i];
				domains[i] = config.getDomain();
			}
		return domains;
		} else
			return null;
	}
/**
 * Ignores targetObject; every message is attached to the one file last stored by setFile or
 * filterIFile, or to null if neither ran.
 */
public IFile getFile(Object targetObject) {
	if(traceOn)
	   dbg("getFile: object="+targetObject); //$NON-NLS-1$
	return siFile;
}
	/**
	 * Returns the line number set for the current model.
	 * 
	 * @return int The line number.
	 * @param targetObject Object
	 */
	public int getLineNo(Object targetObject) {

		if(traceOn)
		   dbg("getLineNo :"+targetObject); //$NON-NLS-1$

		return lineNum; 
	}
	/**
	 * No portable name is provided.
	 * 
	 * @return null
	 * @param rs IResource
	 */
	public String getPortableName(IResource rs) {
		return null;
	}
	/**
	 * No target object name is provided.
	 * 
	 * @return null
	 * @param targetObject java.lang.Object
	 */
	public String getTargetObjectName(Object targetObject) {
		return null;
	}
/**
 * Debug-only recursive walk that traces each resource's type and location through dbg. Apart from
 * advancing the shared count it changes no state, so with tracing off it has no other effect.
 */
private void listMembers(IResource rcs) {

	int countIndex = ++count;
	dbg("listMember(IResource) "+countIndex); //$NON-NLS-1$
	try {
		if(rcs.getType()==IResource.FILE) {
			//our interest
			dbg("type is FILE "+rcs); //$NON-NLS-1$
			dbg("location is "+rcs.getLocation()); //$NON-NLS-1$
			dbg("<<<<<<<<<<<"+countIndex); //$NON-NLS-1$
			return;
		}
		IResource[] members = ((IContainer)rcs).members();
		if (members!=null) {
			for (int i=0; i<members.length; i++) {
				dbg("type is "+members[i].getType()); //$NON-NLS-1$
				dbg("resrouce["+i+"]"+members[i]); //$NON-NLS-1$ //$NON-NLS-2$
				dbg("location is "+members[i].getLocation()); //$NON-NLS-1$
				IResource rs = members[i];
				rs=mapType(rs);
				listMembers(rs);
			}
		}
		else
			dbg("<<<<<<<<<<< members is null "+countIndex); //$NON-NLS-1$
	}
	catch (Exception ex) {
		ex.printStackTrace();
	}
	dbg("<<<<<<<<<<< "+countIndex); //$NON-NLS-1$
}
/**
 * Each configuration and its domain are added in the same step, so index i of both vectors in the
 * container refers to the same configuration. If the project has none, or loading throws, the
 * container comes back empty or partly filled rather than null.
 */
public RefObject loadModel(String uri) {
	DomainsContainer dom = new DomainsContainer();
	IProject project = getProject();
	dbg("loadModel ... "+uri); //$NON-NLS-1$
	try {
		ServerConfiguration[] serverConfigs = filterServerConfiguration(project);
		// Collect each server configuration together with its domain
		if (serverConfigs!=null) {
			for (int i = 0; i< serverConfigs.length; i++) {
				Domain domain = serverConfigs[i].getDomain();
				dbg("Domain["+i+"] "+domain); //$NON-NLS-1$ //$NON-NLS-2$
				dom.addServerConfiguration(serverConfigs[i]);
				dom.addDomain(domain);
			}
		}
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	return dom;
}
	/**
	 * Map the IResource to a specific subclass (IFile, IFolder, IProject).
	 * 
	 * @return IResource
	 * @param res IResource
	 */
	public IResource mapType(IResource res) {
		int type = res.getType();
		switch (type) {
			case IResource.FILE:
				return (IFile) res;
			case IResource.FOLDER:
				return (IFolder) res;
			case IResource.PROJECT:
				return (IProject) res;
			// Any other type, such as the workspace root, is returned as an IContainer. The casts
			// only change the static type, so every branch returns the same object it was given.
			default:
				dbg("no map??"); //$NON-NLS-1$
				return (IContainer) res;
		}
	}
    /**
     * Uses the model's metaobject to list every attribute of obj and prints each non-null value to
     * standard output; nothing is returned or recorded.
     */
    protected void processAttributes(RefObject obj) {
        RefBaseObject eClass = (RefBaseObject) ((RefBaseObject) obj).refMetaObject();
        Collection atts = eClass.refAttributes();
        if (atts != null) {
            for (Iterator i = atts.iterator(); i.hasNext(); ) {
                RefBaseObject eAtt = (RefBaseObject)i.next();
                Object value = obj.refValue((RefAttribute)eAtt);
                if (value != null) {
                    System.out.println("processAttributes ->" + value); //$NON-NLS-1$
                }
            }
        }
	}
    protected void processObject(RefObject obj) {
        processAttributes(obj);
        processReferences(obj);
	}
    /**
     * Overload for callers holding a plain Object; a value that is not a RefObject fails the cast
     * with ClassCastException.
     */
    protected void processObject(Object obj) {
        RefObject target = (RefObject)obj;
        processAttributes(target);
        processReferences(target);      
	}
    /**
     * Same walk as processAttributes, but over the metaclass's references.
     */
    protected void processReferences(RefObject obj) {
        RefBaseObject metaClass = (RefBaseObject) ((RefBaseObject) obj).refMetaObject();
        Collection refs = metaClass.refReferences();
        if (refs != null) {
            for (Iterator i = refs.iterator(); i.hasNext(); ) {
                RefBaseObject eRef = (RefBaseObject)i.next();
                Object value = obj.refValue((RefReference)eRef);
                if (value != null) {
                    System.out.println("processReferences ->"+value); //$NON-NLS-1$
                }
            }
        }
	}
	/**
	 * Set the file associated to the current processed model
	 */
	public void setFile(IFile file) {
		siFile = file;
	}
/**
 * Sets the line that every later getLineNo returns, whatever the target.
 */
public void setLineNo(int lineNo) {
	lineNum = lineNo;
}
}
