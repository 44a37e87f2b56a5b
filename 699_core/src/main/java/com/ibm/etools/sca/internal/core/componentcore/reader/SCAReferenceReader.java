/*
 * Takes a one-time snapshot of a project's SCA virtual references, keyed by referenced project
 * name, and answers per-project flag queries and lists of projects carrying each flag. The map is
 * filled only in the constructor. When the runtime does not support SCA virtual references, the
 * map stays empty, so every query returns false or an empty list.
 */
package com.ibm.etools.sca.internal.core.componentcore.reader;

import com.ibm.etools.sca.internal.core.componentcore.SCAVirtualReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;

public class SCAReferenceReader {
	
	IProject project;
	/**
	 * Keyed by project name; if two references point to the same name, the later one overwrites
	 * the earlier.
	 */
	Map<String,SCAProjectReference> scaReferences;
	
	public SCAReferenceReader(IProject project) {
		this.project = project;
		this.scaReferences = new HashMap();
		
		if (SCAVirtualReference.isSCAVirtualReferenceSupportedAtRuntime()) {
			List<SCAVirtualReference> virtualReferences = SCAVirtualReference.getAllSCAVirtualReferences(project);
			for (SCAVirtualReference virtualReference : virtualReferences) {
				boolean isSharedAsset = ((SCAVirtualReference) virtualReference).isSharedReference();
				boolean isJarInJar = ((SCAVirtualReference) virtualReference).isJarInJar();
				IProject referencedProject = ((SCAVirtualReference) virtualReference).getReferencedProject();
				SCAProjectReference scaRef = new SCAProjectReference(isSharedAsset,isJarInJar,referencedProject);
				this.scaReferences.put(referencedProject.getName(),scaRef);
			}
		}
	}
	
	public boolean isSharedAsset(IProject referencedProject) {
		// A null project returns false here instead of failing on getName.
		if (referencedProject == null || referencedProject.getName() == null)
			return false;
		SCAProjectReference reference = this.scaReferences.get(referencedProject.getName());
		// Projects with no recorded reference count as not shared.
		return reference == null ? false : reference.isSharedAsset();
	}
	
	public boolean isJarInJar(IProject referencedProject) {
		if (referencedProject == null || referencedProject.getName() == null)
			return false;		
		SCAProjectReference reference = this.scaReferences.get(referencedProject.getName());
		return reference == null ? false : reference.isJarInJar();
	}

	public List<IProject> getAllSharedProjectReferences() {
		List<IProject> returnObj = new ArrayList();
		// Order follows the hash map, so callers should not rely on it.
		for (SCAProjectReference scaRef : this.scaReferences.values() ) {
			if (scaRef.isSharedAsset()) {
				returnObj.add(scaRef.getReferencedProject());
			}
		}
		return returnObj;
	}
	

	public List<IProject> getAllJarInJarProjectReferences() {
		List<IProject> returnObj = new ArrayList();
		for (SCAProjectReference scaRef : this.scaReferences.values() ) {
			if (scaRef.isJarInJar()) {
				returnObj.add(scaRef.getReferencedProject());
			}
		}
		return returnObj;
	}	
	
	/**
	 * Builds a new reader on each call, so the result reflects the references at that moment.
	 */
	public static SCAReferenceReader getSCAReferenceReader(IProject project) {
		return new SCAReferenceReader(project);
	}

	public static boolean isDeploymentAssemblySupportedAtRuntime() {
		return SCAVirtualReference.isSCAVirtualReferenceSupportedAtRuntime();
	}

}
