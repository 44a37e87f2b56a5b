package com.ibm.etools.team.sclm.bwb.sclmzservices.proxy;

import com.ibm.etools.team.sclm.bwb.plugin.SclmTeamResourceInfo;
import com.ibm.etools.team.sclm.bwb.sclmzservices.actions.GetCopybookAction;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.ZOSResourceManager;
import com.ibm.etools.team.sclm.bwb.view.actions.RemoteEditAction;
import com.ibm.ftt.common.team.integration.DDElement;
import com.ibm.ftt.common.team.integration.DDStatement;
import com.ibm.ftt.common.team.integration.DefaultTeamProxy;
import com.ibm.ftt.common.team.integration.IResourcePropertiesConstants;
import com.ibm.ftt.common.team.integration.IResourcePropertiesInput;
import com.ibm.ftt.common.team.integration.ITeamProxy;
import com.ibm.ftt.common.team.integration.ITeamResourceInfo;
import com.ibm.ftt.common.team.integration.ResourcePropertiesManager;
import com.ibm.ftt.resource.utils.PBResourceUtils;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;

import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Team proxy that answers the common team integration queries for resources that carry persistent
 * properties naming a host project, group, type and member.
 */
public class SclmTeamProxy extends DefaultTeamProxy {

	/**
	 * DD name used for the generated include library statements.
	 */
	private static final String SYSLIB = "SYSLIB";

    /**
     * One shared instance serves every resource. This only works because it holds no state.
     */
    private static final SclmResourcePropertiesInput propertiesInput = new SclmResourcePropertiesInput();

	/**
	 * Creates a SclmTeamProxy.
	 */
	public SclmTeamProxy() {
		super();
	}

	/**
	 * Returns the list of dependencies as path objects that are needed by a
	 * given element.
	 * 
	 * @param sharedResource
	 *            -can represent a local resource or remote host resource.
	 * @return The paths of the dependencies.
	 */
	public IPath[] extractDependencies(ITeamResourceInfo sharedResource) {
		// Passing false selects the full form of the dependency list. getDependencyList passes
		// true to just list them.
		String dependencies = getDependencies(sharedResource, false);
		Vector paths = new Vector();
		if (dependencies != null) {
			// Empty tokens are skipped, so "A,,B" gives two paths. A null or empty value gives an
			// empty array.
			StringTokenizer st = new StringTokenizer(dependencies, ",");
			while (st.hasMoreTokens()) {
				paths.add(new Path(st.nextToken()));
			}
		}

		return (IPath[])paths.toArray(new Path[paths.size()]);
	}

	/***************************************************************************
	 * Method getDDStatements
	 * 
	 * @param sharedResource
	 * @param now
	 * @return one SYSLIB DDStatement per data set of the SYSLIB value
	 **************************************************************************/
	public DDStatement[] getDDStatements(ITeamResourceInfo sharedResource, IResourcePropertiesConstants.LANGUAGE_TYPE_ENUMERATION now) {
		String syslib = getSYSLIB(sharedResource);
		Vector dds = new Vector();
		if (syslib != null) {
			// Each data set gets its own SYSLIB statement holding one element. For example,
			// "P.G.T1,P.G.T2" gives two statements.
			StringTokenizer st = new StringTokenizer(syslib, ",");
			while (st.hasMoreTokens()) {
				DDStatement dd = new DDStatement();
				dd.setDDName(SYSLIB);
				Vector elements = new Vector();
				DDElement element = new DDElement();
				element.setDSN(st.nextToken());
				elements.add(element);
				dd.setDatasets((DDElement[])elements.toArray(new DDElement[elements.size()]));
				dds.add(dd);
			}
		}

		return (DDStatement[])dds.toArray(new DDStatement[dds.size()]);
	}

	/**
	 * Returns the dependencies of a resource as a list of paths.
	 * 
	 * @param sharedResource -
	 *            the file for which the dependencies are needed.
	 * @return A list of paths for the file provided.
	 */
	public IPath[] getDependencyList(ITeamResourceInfo sharedResource) {
		String dependencies = getDependencies(sharedResource, true);
		Vector paths = new Vector();
		if (dependencies != null) {
			StringTokenizer st = new StringTokenizer(dependencies, ",");
			while (st.hasMoreTokens()) {
				paths.add(new Path(st.nextToken()));
			}
		}

		return (IPath[])paths.toArray(new Path[paths.size()]);
	}

	/**
	 * Get the ITeamResourceInfo given the identification of the shared
	 * resource.
	 * 
	 * @param resourceIdentification -
	 *            the workspace path of the file in String form.
	 * @return - an SclmTeamResourceInfo for the workspace file at that path.
	 */
	public ITeamResourceInfo getResourceInfo(String resourceIdentification) {
		IPath p = new Path(resourceIdentification);
		// This check is always true, because a constructor never returns null.
		if (p != null) {
			// The path is taken as a file under the workspace root. The handle may refer to a file
			// that does not exist.
			IResource workspaceResource = ResourcesPlugin.getWorkspace().getRoot().getFile(p);
			SclmTeamResourceInfo teamInfo = new SclmTeamResourceInfo(workspaceResource);
			return teamInfo;

		}
		return null;
	}

	/**
	 * Get the ITeamResourceInfo given the identification of the shared
	 * resource.
	 * 
	 * @param resource
	 *            -The resource representing the shared physical resource.
	 * @return - an SclmTeamResourceInfo if the resource is an IResource,
	 *         otherwise null.
	 */
	public ITeamResourceInfo getResourceInfo(Object resource) {

		// Anything that is not an IResource, including null, gives null.
		if (resource instanceof IResource) {
			SclmTeamResourceInfo teamInfo = new SclmTeamResourceInfo((IResource)resource);

			return teamInfo;

		}
		return null;

	}

	/**
	 * Returns the name of this proxy.
	 * 
	 * @return the ID of this proxy's implementation.
	 */
	public String getProxyName() {
		return "com.ibm.etools.team.sclm.bwb.sclmzservices.proxy.id";
	}

	/**
	 * Returns the type of support this proxy provides for the given
	 * operation. SYNTAX_CHECK_LOCAL_OF_REMOTE is supported at the model
	 * level; all other operations are left to the default implementation.
	 * 
	 * @param opName
	 * @return - an OPERATION_SUPPORT_TYPE_ENUMERATION, or NULL.
	 */
	public ITeamProxy.OPERATION_SUPPORT_TYPE_ENUMERATION getOperationSupportType(ITeamProxy.OPERATION_NAME_ENUMERATION opName) {
		// A null opName throws NullPointerException here, because a switch on an enum dereferences
		// it.
		switch (opName) {
		// this is the only supported type that requires handling in the
		// interface
		case SYNTAX_CHECK_LOCAL_OF_REMOTE:
			return ITeamProxy.OPERATION_SUPPORT_TYPE_ENUMERATION.MODEL;
		default:

			return super.getOperationSupportType(opName);

		}

	}

	@Override
	public IResourcePropertiesInput getResourcePropertiesInput(Object resource) {
		return propertiesInput;
	}
	
	/**
	 * Return the SYSLIB value for this resource.
	 * @param sharedResource - the file of interest
	 * @return - the SYSLIB data sets as a comma separated list.
	 */
	public String getSYSLIB(ITeamResourceInfo sharedResource) {
		return "";
	}

	public IPath getIncludeFile(ITeamResourceInfo sharedResource, String includeFile, String ddName)
			throws CoreException {
        // The cast requires an SclmTeamResourceInfo, such as those this proxy creates. Any other
        // ITeamResourceInfo throws ClassCastException.
        IPath result = (new GetCopybookAction()).findCopyBook((SclmTeamResourceInfo)sharedResource, includeFile,ddName);
		return result;
	}

	
	/**
	 * @param sharedResource
	 * @param justListThem
	 * @return the dependencies as a comma separated list.
	 */
	public String getDependencies(ITeamResourceInfo sharedResource, boolean justListThem) {

		String result = "";

		return result;
	}

	/**
	 * Determines whether the resource can be locally syntax checked based on
	 * what is returned from the compileOptions method.
	 * 
	 * @return -String comprised of the compile options, or an empty string
	 *         if none are available for the resource.
	 * 
	 */
	public String getCompileOptions(ITeamResourceInfo resourceInfo, IResourcePropertiesConstants.LANGUAGE_TYPE_ENUMERATION langTypeEnum) {
		
        // The cast assumes the info came from this proxy's getResourceInfo.
        SclmTeamResourceInfo info = (SclmTeamResourceInfo)resourceInfo;
        
        IResource resource = (IResource) info.getResource();

        IZOSDataSetMember ds = findZosDataSetMember(resource);

        // A file with no matching host member has no compile options.
        if (ds == null)
           return "";
        
        Object editObject = ds;
		// Only PL/I gets options. Every other language type gets "".
		if (langTypeEnum.equals(IResourcePropertiesConstants.LANGUAGE_TYPE_ENUMERATION.PLI)) {


			if (editObject != null) {
				IResourcePropertiesInput input = ResourcePropertiesManager.INSTANCE
						.getResourcePropertiesInput(editObject);
				// The options are read through the manager for the host member, not the workspace
				// file.
				String prop = input.getProperty("PLI.COMPILE.OPTIONS");
				if (prop == null) {

					prop = "";
				}
				// A leading space is added so the value can be appended directly to an existing
				// option string. A missing property still gives " ".
				return " " + prop;
			}
			else
			{
				IResourcePropertiesInput input = ResourcePropertiesManager.INSTANCE
				.getResourcePropertiesInput(resource);
		       String prop = input.getProperty("com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILEOPTS");
				if (prop == null) {

					prop = "";
				}
				return " " + prop;
			}

		}
		return "";
	}


	/**
	 * Get the corresponding IZOSDataSetMember that is associated with this file representation.
	 * @param resource for this resource.
	 * @return the IZOSDataSetMember, or null
	 */
	private IZOSDataSetMember findZosDataSetMember(IResource resource) {


		// The system, project, type, group and member all come from persistent properties stored
		// on the workspace file.
		String location = PrptyMng.getPersistentProperty(resource, RemoteEditAction.Qremotesys);

		IOSImage system = PBResourceUtils.findSystem(location, 2);

		String prj = PrptyMng.getPersistentProperty(resource, PrptyMng.QprojectName);
		String type = PrptyMng.getPersistentProperty(resource, PrptyMng.Qtype);
		String grp = PrptyMng.getPersistentProperty(resource, PrptyMng.QdevGroup);
		String mem = PrptyMng.getPersistentProperty(resource, PrptyMng.Qmember);
		// data set name is <project>.<group>.<type>
		String dsName = prj + "." + grp + "." + type;

		IZOSDataSetMember zResource = (IZOSDataSetMember)ZOSResourceManager.findPhysicalResource(system, dsName, mem);
		
		return zResource;
	}

}
