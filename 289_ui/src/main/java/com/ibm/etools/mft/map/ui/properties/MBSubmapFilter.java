/*
 * Submap filter that hides database designators from declarations and limits candidate submaps to
 * XML maps that the current scope project can see. getAllMaps gathers map files either from the
 * application or library the project belongs to or from the project alone, drops maps held in
 * other shared libraries when the project is not one itself, and then keeps only the files
 * XMLMappingUtils recognises as XML maps.
 */
package com.ibm.etools.mft.map.ui.properties;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryContentsHelper;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.logicalmodelhelpers.FileTypeHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.map.ui.MapUIPlugin;
import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.api.resources.MappingResourceManager;
import com.ibm.msl.mapping.rdb.util.RDBXMLSwitchUtil;
import com.ibm.msl.mapping.xml.ui.properties.SubmapFilter;
import com.ibm.msl.mapping.xml.util.XMLMappingUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class MBSubmapFilter extends SubmapFilter {
	
	
	public MBSubmapFilter(MappingResourceManager mappingResourceManager, Mapping currentMap, boolean restrictInputsAndOutputs) {
		super(mappingResourceManager, currentMap, restrictInputsAndOutputs);
	}

	protected List<MappingDesignator> getInputsForFilter(MappingDeclaration dec) {
		return getNonRdbDesignators(dec.getInputs());
	}
	
	protected List<MappingDesignator> getOutputsForFilter(MappingDeclaration dec) {
		return getNonRdbDesignators(dec.getOutputs());
	}
	
	private List<MappingDesignator> getNonRdbDesignators(List<MappingDesignator> designators) {
		// Keeps the input order and returns a new list, so the declaration's own list is left
		// untouched; an empty input gives an empty result.
		List<MappingDesignator> nonRdbDesignators = new ArrayList<MappingDesignator>(designators.size());
		for (MappingDesignator designator : designators) {
			if (!RDBXMLSwitchUtil.isRdbDesignator(designator)) {
				nonRdbDesignators.add(designator);
			}
		}
		return nonRdbDesignators;
	}
	
	@SuppressWarnings("unchecked")
	public List<IFile> getAllMaps() {
		List<IResource> mapFiles = new ArrayList<IResource>();

		if (ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary(fScope)) {
			mapFiles.addAll(ApplicationLibraryContentsHelper.getAllVisibleFiles("map", fScope, true));
		} else {
			mapFiles.addAll(FileTypeHelper.getAllFilesOfTypeWithinProject("map", fScope, true, new HashSet<>()));
		}
		
		filterReferencedSharedLibs(fScope, mapFiles);
		
		List<IFile> xmlMapFiles = new ArrayList<IFile>();
		// The double cast treats the resource list as files without a check; a failure reading one
		// file is logged and that file skipped, so one bad map does not stop the scan.
		for (IFile file : (List<IFile>) (List<?>) mapFiles) {
			try {
				if (XMLMappingUtils.isXMLMap(file)) {
					xmlMapFiles.add(file);
				}
			} catch (Exception ex) {
				MapUIPlugin.getInstance().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.mft.map.ui", 
						0, ex.getMessage(), ex));
			}
		}
		return xmlMapFiles;
	}
	
	private void filterReferencedSharedLibs(IProject project, List<IResource> mapFiles)
	{
		/*
		 * Filter out maps from other shared library projects when the current project is not a shared library.
		 */
		List<IResource> mapFilesFromNonReferencedSharedLibs = new ArrayList<IResource>();
		for (IResource resource : mapFiles)
		{
			// Maps in the scope project itself are always kept; a map from another project is
			// removed only when that project is a shared library and the scope project is not.
			if (!resource.getProject().equals(project))
			{
				if (WorkspaceHelper.isSharedLibraryProject(resource.getProject()) && !WorkspaceHelper.isSharedLibraryProject(project))
				{
					mapFilesFromNonReferencedSharedLibs.add(resource);
				}
			}
		}
		// Removal is collected first and done after the loop, since removing inside the for-each
		// would throw ConcurrentModificationException.
		mapFiles.removeAll(mapFilesFromNonReferencedSharedLibs);
	}
}
