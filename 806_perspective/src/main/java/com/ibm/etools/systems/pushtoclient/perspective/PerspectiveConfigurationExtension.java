/*
 * Adds workbench perspectives to the push-to-client configuration export and import. For export,
 * each custom perspective becomes a checked child element that carries its id, and exportToCache
 * writes the checked ones to a fixed XMI file in the cache folder. For import,
 * populateImportElements lists what that file holds and leaves perspectives whose id the workbench
 * already has unchecked and marked as conflicting. importToWorkspace then reads the file again and
 * installs the checked ones. Creating the handler and installing perspectives both run on the
 * display thread through syncExec.
 */
package com.ibm.etools.systems.pushtoclient.perspective;

import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationElement;
import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationExtension;
import com.ibm.etools.systems.pushtoclient.core.extensions.IConfigurationElement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;

public class PerspectiveConfigurationExtension extends ConfigurationExtension {
	
	private ImportExportPerspectiveHandler pHandler;
	/**
	 * Property key that ties each configuration element to a perspective element id, the only link
	 * used to find the perspective again on export and import.
	 */
	private static final String ID_PRESPECTIVE = "persp_id";
	/**
	 * Export and import both use this name, so an import finds the file an export wrote.
	 */
	private static final String CACHE_FILE_NAME = "rdi_perspectives.xmi";
	
	public PerspectiveConfigurationExtension(String id, String name, String description) {
		super(id, name, description);
		// The handler is built on the UI thread because its constructor needs the active workbench
		// window.
		Display.getDefault().syncExec(new Runnable() {
		   public void run() {
		      pHandler = new ImportExportPerspectiveHandler();
		   }
		});
	}
    
	@Override
	public void populateExportElements(IConfigurationElement parent) {
		// With no custom perspectives the parent gets no children and its export flag is left
		// unchanged.
		List<MPerspective> allCustomPersptives = pHandler.getCustomPerspectives();
		if(allCustomPersptives.size() > 0) {
			for(MPerspective persp: allCustomPersptives)	{
				ConfigurationElement perspectiveElement = new ConfigurationElement(persp.getLabel(), "");
				ImageDescriptor imgDesc = pHandler.getIconImageDescriptor(persp);
				if (imgDesc != null)
					perspectiveElement.setImage(imgDesc);
				perspectiveElement.setProperty(ID_PRESPECTIVE, persp.getElementId());
				perspectiveElement.setToExport(true);
				parent.add(perspectiveElement);
			}
			parent.setToExport(true);
		}
	}
	
	public void populateImportElements(IConfigurationElement parent) {
		
		File parentFile = parent.getFile();
		File cacheFile = new File(parentFile, CACHE_FILE_NAME);
		
		// The parent's file is switched from the folder to the XMI file, which is where
		// importToWorkspace later reads from.
		if(cacheFile.exists())	{
			parent.setFile(cacheFile);
			List<EObject> savedPerspectives = pHandler.importPerspectives(cacheFile);
			if (savedPerspectives!=null && savedPerspectives.size()>0) {
				for(EObject persp: savedPerspectives)	{
					MPerspective mp = (MPerspective)persp;
					ConfigurationElement perspectiveElement = new ConfigurationElement(mp.getLabel(), "");
					perspectiveElement.setProperty(ID_PRESPECTIVE, mp.getElementId());
					ImageDescriptor imgDesc = pHandler.getIconImageDescriptor(mp);
					if (imgDesc != null)
						perspectiveElement.setImage(imgDesc);
					// A perspective whose id is already registered is left unchecked with an
					// overwrite warning, so it replaces the existing one only if the user selects
					// it.
					if(pHandler.isPerspectiveExist(mp.getElementId())) {
						perspectiveElement.setDescription(PerspectivePushToClientResources.MsgConflictOverwrite);
						perspectiveElement.setConflicting(true);
						perspectiveElement.setToExport(false);
					}
					else {
						perspectiveElement.setToExport(true);
					}
					parent.add(perspectiveElement);
				}
				parent.setToExport(true);
			}
		}
		else {
			parent.setToExport(false);
		}
	}
	
	public void exportToCache(IConfigurationElement parentElement, IFolder cacheFolder, IProgressMonitor monitor)	{
		
		List<MPerspective> selectedPerspectives = null;
		// Checked children are matched to current custom perspectives by id; ids that no longer
		// match add nothing, and when none match, exportPerspectives writes no file.
		if(parentElement.hasChildren()) {
			List<MPerspective> customPerspectives = pHandler.getCustomPerspectives();
			selectedPerspectives = new ArrayList<MPerspective>();
			IConfigurationElement[] elements = parentElement.getChildren();
			for(IConfigurationElement el: elements)	{
				if(el.isSetToExport())	{
					String id = el.getProperty(ID_PRESPECTIVE);
					for(MPerspective pers: customPerspectives)	{
						if(pers.getElementId().equals(id))	{
							selectedPerspectives.add(pers);
						}
					}
				}
			}   
			IFile file = cacheFolder.getFile(new Path(CACHE_FILE_NAME));
			pHandler.exportPerspectives(selectedPerspectives, file.getLocation().toFile());
		}
	}

	public void importToWorkspace(final IConfigurationElement elementIn, IProgressMonitor monitor) {
		
		final IConfigurationElement element = elementIn;
		// Installing perspectives changes the workbench model, so it runs synchronously on the UI
		// thread.
		Display.getDefault().syncExec(new Runnable() {
		   public void run() {
		      if(element!=null && element.hasChildren())	{
					
					// The file is read again, so the perspectives installed are fresh copies from
					// disk rather than those listed during populateImportElements.
					List<EObject> importedPerspectives = pHandler.importPerspectives(element.getFile());
					if(importedPerspectives!=null && importedPerspectives.size()>0) {
						IConfigurationElement[] elements = element.getChildren();
						for(IConfigurationElement el: elements)	{
							if(el.isSetToExport())	{
								for(EObject persp: importedPerspectives)	{
									MPerspective mpersp = (MPerspective) persp;
									String id = el.getProperty(ID_PRESPECTIVE);
									if(mpersp.getElementId().equals(id))	{
										pHandler.addPerspectiveToWorkbench(mpersp);
									}
								}
							}
						}
					}
				}
		   }
		});
	}
}
