/*
 * Validation helper for WebSphere V5 server configuration. The constructor registers the model id
 * AES_V5 under the method name loadModelV5, which gathers the ServerConfiguration objects from the
 * project's server nature. Callers store a resource, a file and a line number through the setters,
 * and getResource, getFile and getLineNo return these in place of the superclass lookups.
 * getDescription turns an EMF RefObject into the file part of its resource URI. Recursive walks
 * over container members share the static counter count for tracing, and keep their results in the
 * fields siFile and errIFile.
 */
package com.ibm.etools.websphere.util.v5.internal.validation.helper;

import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.URI;
import com.ibm.etools.server.core.IServerProject;
import com.ibm.etools.validate.AWorkbenchHelper;
import com.ibm.etools.validate.InternalPreferenceManager;
import com.ibm.etools.validate.ValidatorManager;
import com.ibm.etools.validate.WorkbenchReporter;
import com.ibm.etools.websphere.tools.v5.ServerConfiguration;
import com.ibm.etools.websphere.util.v5.internal.DBG;
import com.ibm.etools.websphere.util.v5.internal.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;

/**
 * Handle the configuration xml helper for version 5.0
 * 
 */
public class WASV5ConfigHelper extends AWorkbenchHelper {

	/**
	 * Set by setResource. While it is non-null, getResource returns it for every object instead of
	 * asking the superclass.
	 */
	private IResource svrCfgIResource = null;
	/**
	 * Set by setFile or by filterIFile. While it is non-null, getFile returns it whatever the
	 * argument, so a value from an earlier call persists.
	 */
	private IFile siFile = null;
	/**
	 * Stored by setLineNo and returned by getLineNo for any object. It stays 0 until it is set.
	 */
	private int lineNum = 0;
	/**
	 * Static, so it is shared by all instances and keeps growing across walks. filterIFile and
	 * listMembers each increment it on entry so their entry and exit trace lines carry the same
	 * number.
	 */
	private static int count = 0;
	/**
	 * Set by mapIFile when a file with the sought name is found. If no file matches, it keeps its
	 * previous value.
	 */
	private IFile errIFile = null;
	public static final String copyright = "(c) Copyright Example Corp 2001.";

	public WASV5ConfigHelper() {
		super();
		// The method is named by a string, so renaming loadModelV5 without changing this string
		// breaks the registration.
		registerModel("AES_V5", "loadModelV5"); //$NON-NLS-1$ //$NON-NLS-2$		
	}

	/**
	 * cleanup
	 * 
	 * @param reporter com.ibm.etools.validate.WorkbenchReporter
	 */
	public void cleanup(WorkbenchReporter reporter) {
	}
	public void dumpMessagesOwner() {
		DBG.enter(this, "dumpMessagesOwner"); //$NON-NLS-1$

		// Logs the owning validator of each of the project's validation-task markers, through both
		// Logger and DBG.
		IMarker[] markers = ValidatorManager.getManager().getValidationTasks(7, getProject());
		int iLen = markers.length;
		String vName = null;
		for (int i = 0; i < iLen; i++) {
			vName = InternalPreferenceManager.getManager().getValidator(markers[i]);

			Logger.println(1, this, "dumpMessagesOwner", "validator[" + i + "]=" + vName); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			DBG.dbg(this, "validator[" + i + "]=" + vName); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		DBG.exit(this, "dumpMessagesOwner"); //$NON-NLS-1$

	}
	private IFile filterIFile(IResource r) {
		// number of this call, kept since recursive calls advance count
		int callNo = ++count;

		DBG.dbg(this, "flterIFile(IResource) " + callNo); //$NON-NLS-1$

		try {
			// A file ends the descent: it becomes siFile and is returned. Anything else is cast to
			// IContainer.
			if (r.getType() == IResource.FILE) {
				DBG.dbg(this, "returning type is FILE " + r); //$NON-NLS-1$
				DBG.dbg(this, "location is " + r.getLocation()); //$NON-NLS-1$
				DBG.dbg(this, "<<<<<<<<<<<" + callNo); //$NON-NLS-1$
				siFile = (IFile) r;
				return siFile;
			}
			IResource[] members = ((IContainer) r).members();
			if (members == null) {
				// A null member list clears siFile, which also discards a file found earlier in a
				// sibling branch.
				siFile = null;
				return null;
			}
			// The return of each recursive call is ignored and siFile carries the result. After
			// the walk it holds the last file reached depth-first: for members a.xml and then
			// sub/b.xml, that is b.xml. An empty container leaves siFile unchanged.
			for (int i = 0; i < members.length; i++) {
				filterIFile(mapType(members[i]));

			}
		} catch (Exception e) {
			// Exceptions are printed and the current siFile is still returned.
			e.printStackTrace();
		}
		DBG.dbg(this, "<<<<<<<<<<< " + callNo); //$NON-NLS-1$
		return siFile;
	}
	/**
	 * Filters the passed project for server configuration.
	 * @return ServerConfiguration[] of ServerConfiguration objects for the
	 *         passed project or null if none found
	 */
	protected ServerConfiguration[] filterV5ServerConfiguration(IProject iproject) {
		Vector v = new Vector();
		DBG.dbg(this, "filterServerConfiguration()" + iproject); //$NON-NLS-1$
		try {

			// If the project lacks this nature, the nature is null and the next call throws. The
			// catch below then returns null, as for a closed project.
			IProjectNature nature = iproject.getNature("com.ibm.etools.server.core.nature"); //$NON-NLS-1$
			DBG.dbg(this, "project nature :" + nature); //$NON-NLS-1$
			IServerProject wasProject = (IServerProject) nature;
			List m_ConfigList = wasProject.getServerConfigurations();

			Iterator iter = m_ConfigList.iterator();
			while (iter.hasNext()) {
				Object o = iter.next();
				DBG.dbg(this, "iterator ==>" + o.toString()); //$NON-NLS-1$
				// Only ServerConfiguration entries are kept; other objects in the list are
				// skipped.
				if (o instanceof ServerConfiguration) {
					v.add((ServerConfiguration) o);
				}
			}
		} catch (Exception e) {

			e.printStackTrace();

			return null;
		}
		int iSize = v.size();
		// Returns null rather than an empty array when nothing matched, so callers must check for
		// null.
		return (iSize > 0) ? (ServerConfiguration[]) v.toArray(new ServerConfiguration[iSize]) : null;
	}

	public String getDescription(Object obj) {
		DBG.dbg(this, "getDescription: object=" + obj); //$NON-NLS-1$
		String desc = null;
		if (obj == null)
			return super.getDescription(obj);

		try {
			// For a RefObject with an extent this yields the file part of its resource URI. Null,
			// a non-RefObject, or any failure falls back to the superclass description.
			desc = getRefObjectURIStr(obj);
			if (desc != null)
				return desc;

			DBG.dbg(this, "getDescription: location is NULL. object=" + obj); //$NON-NLS-1$

			return super.getDescription(obj);

		} catch (Throwable ex) {
			return super.getDescription(obj);
		}

	}
	public IFile getFile(Object obj) {
		DBG.dbg(this, "getFile: object=" + obj); //$NON-NLS-1$
		if (siFile != null)
			return siFile;

		return super.getFile(obj);

	}
	public IResource getResource(Object obj) {
		DBG.dbg(this, "getResource: object =" + obj); //$NON-NLS-1$
		if (svrCfgIResource != null)
			return svrCfgIResource;
		DBG.dbg(this, "getResource: svrCfgIResouce is NULL."); //$NON-NLS-1$
		return super.getResource(obj);
	}

	/**
	 * Returns the line number set through setLineNo.
	 * 
	 * @param obj java.lang.Object
	 * @return int
	 */
	public int getLineNo(Object obj) {
		DBG.dbg(this, "getLineNo :" + obj); //$NON-NLS-1$
		return lineNum;
	}
	public String getPortableName(IResource r) {
		return null;
	}
	public String getTargetObjectName(Object obj) {
		return null;
	}
	private void listMembers(IResource r) {
		// number of this call, kept since recursive calls advance count
		int callNo = ++count;
		DBG.dbg(this, "listMember(IResource) " + callNo); //$NON-NLS-1$
		try {

			// Walks the same way as filterIFile but only traces each member's type and location.
			// It records nothing.
			if (r.getType() == IResource.FILE) {
				DBG.dbg(this, "type is FILE " + r); //$NON-NLS-1$
				DBG.dbg(this, "location is " + r.getLocation()); //$NON-NLS-1$
				DBG.dbg(this, "<<<<<<<<<<<" + callNo); //$NON-NLS-1$
				return;
			}
			IResource[] members = ((IContainer) r).members();
			if (members == null) {
				DBG.dbg(this, "<<<<<<<<<<< members is null " + callNo); //$NON-NLS-1$
				return;
			}
			for (int i = 0; i < members.length; i++) {
				DBG.dbg(this, "type is " + members[i].getType()); //$NON-NLS-1$

				DBG.dbg(this, "resrouce[" + i + "]" + members[i]); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				DBG.dbg(this, "location is " + members[i].getLocation()); //$NON-NLS-1$
				listMembers(mapType(members[i]));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DBG.dbg(this, "<<<<<<<<<<< " + callNo); //$NON-NLS-1$
	}
	public Object loadModelV5() {
		DBG.enter(this, "loadModelV5"); //$NON-NLS-1$
		try {
			// The returned array, possibly null, is the model registered in the constructor. The
			// loop only logs each configuration.
			ServerConfiguration[] svrCfgs = filterV5ServerConfiguration(getProject());
			if (svrCfgs != null) {
				for (int i = 0; i < svrCfgs.length; i++) {
					DBG.dbg(this, "ServerConfiguration[" + i + "] " + svrCfgs[i].toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					Logger.println(1, this, "loadModelV5()", "ServerConfiguration[" + i + "] " + svrCfgs[i].toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}
			}
			return svrCfgs;
		} catch (Exception e) {
			e.printStackTrace();
			DBG.exit(this, "loadModelv5"); //$NON-NLS-1$
			return null;
		}

	}

	/**
	 * Every branch returns r itself, and the casts only check its type. Any other type falls
	 * through to the IContainer cast, which throws ClassCastException for a non-container.
	 */
	public IResource mapType(IResource r) {
		switch (r.getType()) {
			case IResource.PROJECT :
				return (IProject) r;
			case IResource.FOLDER :
				return (IFolder) r;
			case IResource.FILE :
				return (IFile) r;
			default :
				DBG.dbg(this, "no map??"); //$NON-NLS-1$				
		}
		return (IContainer) r;
	}
	public void setFile(IFile f) {
		siFile = f;
	}

	public void setLineNo(int line) {
		lineNum = line;
	}
	public void setResource(IResource resource) {
		svrCfgIResource = resource;
	}
	private String getRefObjectURIStr(Object obj) {
		Resource resrc = null;
		URI uri = null;
		String RObjUri = null;
		DBG.enter(this, "getRefObjectURIStr"); //$NON-NLS-1$
		// The null test is already implied by instanceof. A non-RefObject yields null.
		if (obj != null && obj instanceof RefObject) {
			try {

				Extent ext = ((RefObject) obj).refExtent();
				if (ext != null) {
					resrc = ext.getResource();
					DBG.dbg(this, "resrc = " + resrc.toString()); //$NON-NLS-1$
					// Wraps the resource's URI so that getFile can extract its file part. Any
					// Throwable on this path is caught below, leaving the result null.
					uri = new com.ibm.etools.emf.resource.impl.URIImpl(resrc.getURI());
					RObjUri = uri.getFile();
					DBG.dbg(this, "uri = " + uri.toString()); //$NON-NLS-1$
				} else {
					DBG.dbg(this, "resrc is NULL"); //$NON-NLS-1$
				}
			} catch (Throwable t) {
				DBG.dbg(this, "CATCH " + t.toString()); //$NON-NLS-1$
			}
		} else {
			DBG.dbg(this, "object is NUll or not a RefObjett!" + obj); //$NON-NLS-1$
		}

		DBG.exit(this, "getRefObjectURIStr"); //$NON-NLS-1$

		return RObjUri;
	}

	/**
	 * 
	 *  Searches the given resource recursively and records the file whose
	 *  name equals the given name.
	 *  
	 * 
	 */
	private void mapIFile(IResource r, String name) {
		DBG.enter(this, "mapIFile"); //$NON-NLS-1$

		try {
			if (r instanceof IFile) {
				DBG.dbg(this, r.getName());
				DBG.dbg(this, r.getLocation().toString());
				// Every matching file overwrites errIFile, so when several files share the name,
				// the last one reached depth-first wins.
				if (name.equals(r.getName()))
					errIFile = (IFile) r;
				DBG.exit(this, "mapIFile");
				return;
			}

			IResource[] members = ((IContainer) r).members();
			// Each recursive call catches its own exceptions, so a failure in one member is logged
			// and the loop still visits its siblings.
			if (members.length > 0) {
				for (int i = 0; i < members.length; i++) {
					DBG.dbg(this, "type is " + members[i].getType()); //$NON-NLS-1$	

					DBG.dbg(this, "resrouce[" + i + "]" + members[i]); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					DBG.dbg(this, "location is " + members[i].getLocation()); //$NON-NLS-1$
					mapIFile(members[i], name);
				}
			}
		} catch (Exception e) {
			DBG.dbg(this, "mapIFile", e);
			// Failures are logged at level 0 and not rethrown, so errIFile simply keeps its
			// earlier value.
			Logger.println(0, this, "mapIFile()", "Exception caught.", e);
		}
		DBG.exit(this, "mapIFile is null");

	}

}
