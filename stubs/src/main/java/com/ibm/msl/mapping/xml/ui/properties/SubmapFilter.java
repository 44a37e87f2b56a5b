package com.ibm.msl.mapping.xml.ui.properties;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.api.resources.MappingResourceManager;

/**
 * Stand-in for the mapping engine's SubmapFilter (com.ibm.msl.mapping.xml.ui.properties, not available): chooses the
 * maps a submap call of the current map may name. The scope is the workspace project holding the current map.
 */
public class SubmapFilter {

	protected MappingResourceManager fMappingResourceManager;

	protected Mapping fCurrentMap;

	protected boolean fRestrictInputsAndOutputs;

	/** The project of the current map's file, null when the map is not in the workspace. */
	protected IProject fScope;

	public SubmapFilter(MappingResourceManager mappingResourceManager, Mapping currentMap, boolean restrictInputsAndOutputs) {
		fMappingResourceManager = mappingResourceManager;
		fCurrentMap = currentMap;
		fRestrictInputsAndOutputs = restrictInputsAndOutputs;
		Resource resource = currentMap == null ? null : currentMap.eResource();
		URI uri = resource == null ? null : resource.getURI();
		if (uri != null && uri.isPlatformResource() && uri.segmentCount() > 1) {
			fScope = ResourcesPlugin.getWorkspace().getRoot().getProject(URI.decode(uri.segment(1)));
		}
	}

	/** The inputs of a declaration that are matched against the submap call. */
	protected List<MappingDesignator> getInputsForFilter(MappingDeclaration dec) {
		return new ArrayList<MappingDesignator>(dec.getInputs());
	}

	/** The outputs of a declaration that are matched against the submap call. */
	protected List<MappingDesignator> getOutputsForFilter(MappingDeclaration dec) {
		return new ArrayList<MappingDesignator>(dec.getOutputs());
	}

	/** All ".map" files of the scope project. */
	public List<IFile> getAllMaps() {
		List<IFile> maps = new ArrayList<IFile>();
		if (fScope != null && fScope.isAccessible()) {
			collectMaps(fScope, maps);
		}
		return maps;
	}

	private static void collectMaps(IContainer container, List<IFile> maps) {
		try {
			for (IResource member : container.members()) {
				if (member instanceof IContainer) {
					collectMaps((IContainer) member, maps);
				} else if (member instanceof IFile && "map".equals(member.getFileExtension())) { //$NON-NLS-1$
					maps.add((IFile) member);
				}
			}
		} catch (CoreException e) {
			// an unreadable folder contributes no maps
		}
	}
}
