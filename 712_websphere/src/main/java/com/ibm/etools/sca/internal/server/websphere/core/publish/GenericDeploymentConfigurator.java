/*
 * Packages the SCA contribution of a resource's project into an archive at a given path, and
 * records the assets that packaging produced. exportToArchive takes the project's first
 * contribution, hands it to SCAApplication with an overwrite option, and stores the created assets
 * for later retrieval through getAssetsCreated. Callers must therefore export before reading the
 * assets. Asset names are the resource name plus ".jar", and BLAInfo creation is handed to
 * BLAInfoFactory.
 */
package com.ibm.etools.sca.internal.server.websphere.core.publish;

import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAContribution;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.core.packaging.ISCAAsset;
import com.ibm.etools.sca.internal.core.packaging.SCAApplication;
import com.ibm.etools.sca.internal.server.websphere.core.Messages;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLAInfo;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLAInfoFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.server.core.IModule;

public class GenericDeploymentConfigurator {

	/**
	 * Public and mutable. Both getAssetName and the packaging error message append it, so resource
	 * "Calc" gives "Calc.jar".
	 */
	public String JAR_EXTENSION = ".jar"; //$NON-NLS-1$

	/**
	 * Null until an export completes packaging. Each later export replaces it, and a failed export
	 * leaves the previous value in place.
	 */
	private List<ISCAAsset> assetsCreated;

	/**
	 * Returns OK_STATUS only if packaging is never reached. Otherwise it returns the status from
	 * packageApplication, or an ERROR status that wraps the CoreException.
	 */
	public IStatus exportToArchive(IPath archivePath, IResource resourceToExport, IProgressMonitor localMonitor) {
		IStatus result = Status.OK_STATUS;

		try {

			// Get the contribution holding the resource to package
			ISCAContribution contribution;
			contribution = getContribution(resourceToExport);
			String destinationPath = archivePath.toOSString();			
			Map<Object, Object> parameters = new HashMap<Object, Object>();			
			parameters.put("overwrite.existing.archives", Boolean.TRUE); //$NON-NLS-1$
			List<ISCAArtifact<?>> contributions = new ArrayList<ISCAArtifact<?>>();
			contributions.add(contribution);
			SCAApplication app = new SCAApplication(contributions, destinationPath, parameters);
			result = app.packageApplication(localMonitor);
			// Reached whenever packageApplication returns, even when the status it returns is an
			// error, so the assets are recorded in that case too.
			assetsCreated = app.getCreatedAssets();
		} catch (CoreException e1) {
			// Names the asset the same way getAssetName does, so the error message matches the
			// archive name.
			String errMessage = Messages.bind(Messages.IMPORT_ASSET_ERROR, resourceToExport.getName() + JAR_EXTENSION);
			result = new Status(Status.ERROR,
					"com.ibm.etools.sca.server.websphere.core", errMessage, e1); //$NON-NLS-1$
		}

		return result;
	}

	/**
	 * Returns null when the project has no SCA project or no contributions. Otherwise it returns
	 * the first contribution in list order. A CoreException from the model calls passes up to
	 * exportToArchive.
	 */
	private ISCAContribution getContribution(IResource resourceToExport) throws CoreException {

		IProject proj = resourceToExport.getProject();
		ISCAProject scaProject = SCAModelManager.createProject(proj);
		if (scaProject == null) {
			return null;
		}

		List<ISCAContribution> contributions = scaProject.getContributions();
		if (contributions.size() < 1) {
			return null;
		}

		// We'll just grab the first one that we find for deployment
		ISCAContribution contrib = (ISCAContribution) contributions.get(0);

		return contrib;
	}

	/**
	 * Returns null for a null resource. Otherwise it returns the resource name with JAR_EXTENSION
	 * appended.
	 */
	public String getAssetName(IResource resourceToExport) {
		String result = null;

		if (resourceToExport != null) {
			result = resourceToExport.getName() + JAR_EXTENSION;
		}

		return result;
	}

	/**
	 * Only archivePath and module reach the factory. The resource and asset name arguments have no
	 * effect on the result.
	 */
	public BLAInfo configureBLAInfo(IResource resourceToExport, IPath archivePath,
			IModule module, String assetName) {

		BLAInfo blaInfo = BLAInfoFactory.configureBLAInfo(archivePath, module);

		return blaInfo;
	}

	/**
	 * Returns the stored list reference itself, which is null if no export has packaged yet.
	 */
	public List<ISCAAsset> getAssetsCreated() {
		return this.assetsCreated;
	}

}
