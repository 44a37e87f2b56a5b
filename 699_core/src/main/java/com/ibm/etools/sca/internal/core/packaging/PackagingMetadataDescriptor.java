package com.ibm.etools.sca.internal.core.packaging;

import com.ibm.etools.sca.internal.core.componentcore.reader.SCAReferenceReader;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * 
 * This class serves to retrieve the information
 * about the assets that are part of a {@link SCAApplication}.
 *
 */
public class PackagingMetadataDescriptor {
	/**
	 * All jar-in-jar and shared-asset answers are delegated to this reader, built for the project
	 * being packaged.
	 */
	private SCAReferenceReader referenceReader;
	
	public PackagingMetadataDescriptor(IProject project) {
		referenceReader = new SCAReferenceReader(project);
	}
	
	/**
	 * Determines if the given named project will be packaged
	 * as a jar in jar asset.
	 * 
	 * @param projectName
	 *            the name of the project being packaged
	 * 
	 * @return true if the project will be packaged as a jar in jar
	 */
	public boolean isAssetForJarInJar(String projectName) {
		// The name is resolved against the workspace root; the project need not exist for the
		// handle to be returned.
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject referencedProject = workspaceRoot.getProject(projectName);
		return isAssetForJarInJar(referencedProject);
	}

	public boolean isAssetForJarInJar(IProject project) {
		return referenceReader.isJarInJar(project);
	}
	
	/**
	 * Resolves the name to a workspace project handle and asks whether it is packaged as a shared
	 * contribution.
	 */
	public boolean isAssetForSharedContribution(String projectName) {
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject referencedProject = workspaceRoot.getProject(projectName);
		return isAssetForSharedContribution(referencedProject);
	}

	public boolean isAssetForSharedContribution(IProject project) {
		return referenceReader.isSharedAsset(project);
	}
}
