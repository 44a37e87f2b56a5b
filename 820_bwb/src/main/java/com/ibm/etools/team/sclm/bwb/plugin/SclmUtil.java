package com.ibm.etools.team.sclm.bwb.plugin;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.preferences.ExtensionPreferences;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.ftt.common.team.integration.IModelProxy;
import com.ibm.ftt.common.team.integration.IModelResourceInfo;
import com.ibm.ftt.common.team.integration.ITeamResourceInfo;
import com.ibm.ftt.common.team.integration.ModelProxyFactory;
import com.ibm.ftt.resources.core.ResourcesCorePlugin;
import com.ibm.ftt.resources.core.factory.IPhysicalResourceFactory;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.eclipse.eclipsefactory.impl.EclipsePhysicalResourceFactory;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;

public class SclmUtil {

	private static SclmUtil sclmUtil = null;

	public static final String	PRINT_ELEMENT_ACTION_ID  = "118"; //$NON-NLS-1$
	
	public static final String LPAREN_REGEX = "\\("; //$NON-NLS-1$
	
	public static final String RPAREN_REGEX = "\\)"; //$NON-NLS-1$
	
	public static SclmUtil getInstance(){
		// Lazy creation without synchronization; two threads calling at once may each build an
		// instance.
		if( sclmUtil == null ){
			sclmUtil = new SclmUtil();
		}
		return sclmUtil;
	}
	
	
	
	/**
	 * Register an SCLM resource with the rtc framework as shared.
	 * @param resource
	 * @throws CoreException
	 */
	public void registerResource(SclmMember resource) throws CoreException{
	
		//create an IResource from the sclm resource 
		IResource efsResource = findFile(resource);
		
		SclmTeamResourceInfo sclm_resource_info = new SclmTeamResourceInfo(efsResource);
		
		//get the eclipse factory to create the physical resource
		EclipsePhysicalResourceFactory factory = (EclipsePhysicalResourceFactory) ResourcesCorePlugin.getPhysicalResourceFactory("eclipse");
		IPhysicalResource pRes = factory.createPhysicalResource(efsResource);
		
		
		// The factory may return null for a file it cannot map, and then nothing is registered.
		if(pRes != null){
			
			IModelProxy modelProxy = ModelProxyFactory.getSingleton().getModelProxy("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider");
			IModelResourceInfo rdzResourceInfo = modelProxy.getResourceInfo(pRes);
			
			//check to see if this resource is already associated
			if(rdzResourceInfo.getSharedResource()!=null){
				//Now call the unregister code.
				unregisterResource(resource);
			}
			//make the IModelProxy register the IResource as being a shared
			//SCLM resource using the rtc framework
			if(rdzResourceInfo.getSharedResource()==null)
				modelProxy.registerResource(rdzResourceInfo,(ITeamResourceInfo) sclm_resource_info);
			
		
		}//if pRes is not null
		
	}
	
	public void unregisterResource(SclmMember reference)throws CoreException{
		//first find the IResource
		//create an IResource from the sclm resource 
		IResource efsResource = findFile(reference);
		
				
		//get the eclipse factory to create the physical resource
		IPhysicalResourceFactory factory = ResourcesCorePlugin.getPhysicalResourceFactory("eclipse");
		IPhysicalResource pResource = ((EclipsePhysicalResourceFactory)factory).createPhysicalResource(efsResource);
	
		IModelProxy modelProxy = ModelProxyFactory.getSingleton().getModelProxy("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider");
		IModelResourceInfo rdzResourceInfo=modelProxy.getResourceInfo(pResource);
		modelProxy.disconnectResource(rdzResourceInfo);
		
	}
	
	/**
	 * This overload takes the data set member directly, so no Eclipse file lookup is needed.
	 */
	public void unregisterResource(IZOSDataSetMember member)throws CoreException{
		
		IModelProxy modelProxy = ModelProxyFactory.getSingleton().getModelProxy("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider");
		IModelResourceInfo rdzResourceInfo=modelProxy.getResourceInfo(member);
		modelProxy.disconnectResource(rdzResourceInfo);
	}
	
	

	/**
	 * Find the corresponding file remote edit file
	 * @param resource
	 * @return
	 */
	public static IResource findFile(SclmMember resource){
		
		// The result is used without a null check, so this lookup must return a handle even when
		// no file is present.
		IResource efsResource = ResourceOperations.findRemoteEditFile(resource);
		
		//fall back to the SCLM cache when the remote edit file does not exist
		if (!efsResource.exists()) {
			// A member with no language gets an empty extension, and an extension preference that
			// is not set also becomes empty, so the cache lookup never gets null.
			String ext = resource.getLanguage() != null ? ExtensionPreferences.getExtension(resource.getLanguage().getName()) : ""; //$NON-NLS-1$
			if (ext==null) ext = "";
			// Builds the dataset member form, for example DSN plus member A gives "DSN(A)".
			String realInputName = resource.getPhysicalDataSet() + "(" + resource.getShortName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
			
			SclmProject project = SclmResourceManager.getProjectFor(resource);
			ISCLMLocation location= SCLMTeamPlugin.getConnectionPlugin().createLocationFromString(project.getLocation());
			
			// The false argument asks only for a lookup, so the result may still be a file that
			// does not exist.
			efsResource = SCLMCacheManager.findMember(location, 
					project.getName(),project.getAlternate(),realInputName,ext,false, new NullProgressMonitor());
		}
		
		return efsResource;
	}
	
}
