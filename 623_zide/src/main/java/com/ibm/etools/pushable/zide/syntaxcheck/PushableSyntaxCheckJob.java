/*
 * Runs a remote syntax check for one local file that is mapped to a remote resource. run refreshes
 * the project's saved properties from the property group for the project's HLQ, builds syntax
 * check properties, maps remote names to the local marker name, clears the old markers and calls
 * the remote checker with PushableRemoteResolver's id. createSyslib walks the whole project and
 * turns each "mvs" remote resource into a z/OS identifier for the syslib. Property read or write
 * failures and service failures come back as ERROR statuses with different messages.
 */
package com.ibm.etools.pushable.zide.syntaxcheck;

import com.ibm.etools.pushable.PropertyUtils;
import com.ibm.etools.pushable.PushableRemoteResource;
import com.ibm.etools.pushable.internal.Utils;
import com.ibm.etools.pushable.resource.LocalPushableProject;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.ui.jobs.PushableJob;
import com.ibm.etools.pushable.zide.internal.PushableZideNLS;
import com.ibm.etools.pushable.zide.properties.PushUtils;
import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;
import com.ibm.ftt.services.impl.syntaxcheck.DefaultRemoteSyntaxChecker;
import com.ibm.ftt.services.impl.syntaxcheck.DefaultRemoteSyslibObject;
import com.ibm.ftt.services.impl.syntaxcheck.DefaultSyntaxCheckProperties;
import com.ibm.ftt.services.syntaxcheck.IRemoteSyslibObject;
import com.ibm.tpf.connectionmgr.actions.RemoteActionHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class PushableSyntaxCheckJob extends PushableJob {
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2007 All Rights Reserved";//$NON-NLS-1$
	
	
	/**
	 * Local file to check; the project it belongs to supplies the HLQ, the properties and the
	 * resources for the syslib.
	 */
	private IFile _file;

	public PushableSyntaxCheckJob(String name, IFile file) {
		super(name);
		this._file = file;
	}
	
	public IStatus run(IProgressMonitor monitor) {
		PushableRemoteResource remote = Utils.getPushableRemoteResource(_file);
		try{
			/*make sure that we populate the hlq properties/hlqt
			 * these will be the values stored in the property group
			 * 
			 * we also need to populate writeout properties to these values
			 * 
			 * Then put the values into the syntax check properties object and 
			 * run the remote service
			 */
			
			Object internal = remote.getInternalObject(monitor);
			LocalPushableProject lpProject = (LocalPushableProject)_file.getProject().getAdapter(LocalPushableResource.class);
			Properties props = PropertyUtils.readPropertiesFromPropertyGroup(_file.getProject(),lpProject.getHLQ());
			Properties currentWrittenOutProperties = PropertyUtils.readProperties(_file.getProject());
			// Values from the property group replace any written-out value with the same key, and
			// keys that exist only in the written-out set are kept.
			currentWrittenOutProperties.putAll(props);
			PropertyUtils.writeProperties(_file.getProject(), currentWrittenOutProperties);
			// The checker's properties come from the property group values alone, not from the
			// merged set.
			DefaultSyntaxCheckProperties syntaxProps = PushUtils.populatePropertiesObject(props, _file);
			DefaultRemoteSyntaxChecker checker = new DefaultRemoteSyntaxChecker();
			// Example: a file at /P/a.cbl mapped to member A of USER.COBOL gives the map entries
			// remote name to "/P/a.cbl" and "USER.COBOL" to "/P/a.cbl:USER.COBOL", and the marker
			// name "/P/a.cbl:USER.COBOL(A)".
			String markerName = _file.getFullPath().toString();
			Map<String, String> nameMap = new HashMap<String, String>();
			nameMap.put(remote.getName(), markerName);
			if(internal instanceof IZOSDataSetMember){
				String datasetName = ((IZOSDataSetMember)internal).getDataset().getName();
				markerName = markerName + ":" + datasetName; //$NON-NLS-1$
				// The dataset entry is stored before the member suffix is added, so its value has
				// no "(A)" part; PushableRemoteResolver.validateFileName keeps only the text
				// before the first colon.
				nameMap.put(datasetName, markerName);
				markerName = markerName + "("+((IZOSDataSetMember)internal).getNameWithoutExtension() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			// remove the old markers of the remote resource by its marker name
			RemoteActionHelper.removeOldMarkers(remote.getHost(), markerName);
			checker.invokeSyntaxCheckOperation(internal, syntaxProps, PushableRemoteResolver.RESOLVER_ID, nameMap, monitor);
		}catch(IOException io){
			// An IOException here comes from reading or writing the project properties.
			return new Status(Status.ERROR, "com.ibm.etools.pushable.zide", -1, PushableZideNLS.syntaxCheck_propertiesError, io); //$NON-NLS-1$
		}catch(CoreException ce){
			// A CoreException is reported as a service error.
			return new Status(Status.ERROR, "com.ibm.etools.pushable.zide", -1, PushableZideNLS.syntaxCheck_serviceError, ce); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	protected IRemoteSyslibObject createSyslib() {
		final List<IZOSResourceIdentifier> projectResources = new LinkedList<IZOSResourceIdentifier>();
		try {
			_file.getProject().accept(
				new IResourceVisitor() {
			
					public boolean visit(IResource resource) throws CoreException {
						PushableRemoteResource remote = Utils.getPushableRemoteResource(resource);
						// Resources that are not "mvs" are left out, and returning true still lets
						// the walk go into child resources.
						if (remote != null && remote.getTypeId().equals("mvs")) { //$NON-NLS-1$
							IZOSResourceIdentifier resourceId = ZOSResourceIdentifierUtility.createZOSResourceIdentifier();
							resourceId.setSystem(remote.getHost());
							String name = remote.getName();
							// Example: "USER.COPY(MEM)" gives member "MEM" and dataset
							// "USER.COPY"; the member text is taken as ending one character before
							// the end of the name.
							int loc = name.indexOf('(');
							if(loc>-1){
								String memberName = name.substring(loc+1,name.length()-1);
								resourceId.setMemberName(memberName);
								name = name.substring(0,loc);
							}
							resourceId.setDataSetName(name);
							projectResources.add(resourceId);
						}
						return true;
					}
			
				}
			);
		} catch (CoreException e) {
		}
		// If the project walk throws, the syslib is built from whatever identifiers were gathered
		// before the error.
		DefaultRemoteSyslibObject syslib = new DefaultRemoteSyslibObject();
		syslib.setRemoteSyslib(projectResources.toArray(new IZOSResourceIdentifier[projectResources.size()]));
		return syslib;
	}

	
}
