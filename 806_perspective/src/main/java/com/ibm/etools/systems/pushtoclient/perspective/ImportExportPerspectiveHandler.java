/*
 * Saves and loads workbench perspectives as XMI files and installs loaded ones into the running e4
 * application model. The constructor takes the model service, application, resource utilities and
 * perspective registry from the active workbench window, so one must be active when it runs; every
 * method then shares these. Export clones the chosen perspectives into one in-memory XMI resource
 * and writes it to a file, and import reads that file back as a list of model objects. Custom
 * perspectives are the application's snippets that are perspectives, and installing one replaces
 * the snippet and any open perspective with the same id.
 */
package com.ibm.etools.systems.pushtoclient.perspective;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.internal.workbench.E4XMIResourceFactory;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.MElementContainer;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.basic.MWindow;
import org.eclipse.e4.ui.workbench.IResourceUtilities;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveRegistry;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

@SuppressWarnings("restriction")
public  class ImportExportPerspectiveHandler {
	
	/**
	 * Resolved once in the constructor and never reassigned, so each method works against the
	 * workbench that was active at construction.
	 */
	private EModelService modelService;
	private MApplication application;
	private IResourceUtilities<ImageDescriptor> resUtils;
	IPerspectiveRegistry perspectivesRegistry;
	
	public ImportExportPerspectiveHandler() {
		IEclipseContext context= (IEclipseContext) PlatformUI.getWorkbench()
				  .getActiveWorkbenchWindow().getService(IEclipseContext.class);
		modelService = context.get(EModelService.class);
		application = (MApplication) PlatformUI.getWorkbench().getService(MApplication.class);
        resUtils = context.get(IResourceUtilities.class);
        perspectivesRegistry = PlatformUI.getWorkbench().getPerspectiveRegistry();
	}
	
	/**
	 * Nothing is written, not even an empty file, when the list is empty. Each perspective is
	 * cloned before being added because an EMF object can have only one container, and adding the
	 * live element to the new resource would take it out of the application model.
	 */
	public void exportPerspectives(List<MPerspective> selectedPerspectives, File cacheFile)	{
		if(selectedPerspectives.size()>0)	{
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(cacheFile);
				
				E4XMIResourceFactory e4xmiResourceFactory = new E4XMIResourceFactory();
				// The resource has no URI, so it is written to the stream rather than to a
				// location of its own.
				Resource resource = e4xmiResourceFactory.createResource(null);
				
				for (MPerspective perspective: selectedPerspectives) {
					MPerspective mp = perspective;
					MUIElement clonedPerspective = modelService.cloneElement(mp, null);
					resource.getContents().add((EObject) clonedPerspective);
				}
				resource.save(fos, null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if(fos!=null) {
					try {
						fos.close();
						fos = null;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	/**
	 * Returns the top-level objects read from the file, or null when the file is missing, cannot
	 * be read or holds nothing. The finally block closes the stream even after the early return.
	 */
	public List<EObject> importPerspectives(File cacheFile)	{
		FileInputStream fis = null;
		EList<EObject> list = null;
		try {
			fis = new FileInputStream(cacheFile);
			list = loadPerspectiveResource(fis);
			return list;
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		finally {
			if(fis!=null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					fis = null;
				}
			}
		}
		return list;
	}
	
	/**
	 * Works on an EcoreUtil copy so the caller's object stays in its loaded resource. The copy
	 * becomes an application snippet, a clone of that snippet is made for the first window, older
	 * perspectives with the same id are removed from that window, and the clone is added next to
	 * the active perspective. Does nothing if the application has no window.
	 */
	public void addPerspectiveToWorkbench(MPerspective perspIn) {
		
		EObject eObj = (EObject) perspIn;
		MUIElement persp = (MUIElement) EcoreUtil.copy(eObj);
		
		MWindow window = getMWindow();
		if(window==null) {
			return;
		}
		// Add new one and replace any existing ones
		@SuppressWarnings("unchecked")
		List<MPerspective> existingSnippets = getCustomPerspectives();
		// getCustomPerspectives returns a new list, so removing matching snippets from the
		// application inside this loop does not disturb the iteration.
		for(MPerspective snippet: existingSnippets)	{
			if(snippet.getElementId().equals(persp.getElementId())) {
				application.getSnippets().remove(snippet);
			}
		}
		
		// The snippet must be registered first, because cloneSnippet finds it in the application
		// by element id.
		application.getSnippets().add(persp);			
		
		MUIElement clonedSnippet = modelService.cloneSnippet(
				application, persp.getElementId(), window);

		// Removing the old perspectives keeps the window from holding the previous version
		// alongside the new clone.
		List<MPerspective> existingPerspectives = modelService
				.findElements(window, persp.getElementId(), MPerspective.class, null);
		
		for (MPerspective perspective : existingPerspectives) {
			modelService.removePerspectiveModel(perspective, window);
		}

		MPerspective activePerspective = modelService.getActivePerspective(window);
		// The clone goes into the container that holds the active perspective, so it sits beside
		// the other perspectives of this window.
		MElementContainer<MUIElement> perspectiveContainer = activePerspective
				.getParent();
		
		perspectiveContainer.getChildren().add(clonedSnippet);
		
	}
	
	/**
	 * Builds a new list on each call, keeping the snippet order and skipping snippets that are not
	 * perspectives.
	 */
	public List<MPerspective> getCustomPerspectives() {
		
		@SuppressWarnings("unchecked")
		List<MUIElement> snippets = application.getSnippets();
		List<MPerspective> customePersp = new ArrayList<MPerspective>();
			for(MUIElement s: snippets)	{
				if(s instanceof MPerspective)	{
					customePersp.add((MPerspective) s);
				}
			}
		
		return customePersp;
	}
	
	/**
	 * If the icon URI does not resolve, the other image extension is tried: an unresolved
	 * "icons/a.png" becomes "icons/a.gif". If that also fails, or the URI has neither extension,
	 * the URI is set to null and the bundled default icon is used. A malformed URI also falls back
	 * to the default.
	 */
	public ImageDescriptor getIconImageDescriptor(MPerspective mp) {
		String iconURI = mp.getIconURI();
		try {
			URL resourceURL = FileLocator.find(new URL(iconURI));
			if(resourceURL==null) {
				String iconURIExt = "";
				if(iconURI.contains(".png")) {
					iconURIExt = iconURI.replace(".png", ".gif");
				}
				else if(iconURI.contains(".gif")) {
					iconURIExt = iconURI.replace(".gif", ".png");
				}
				if(!iconURIExt.isEmpty()) {
					resourceURL = FileLocator.find(new URL(iconURIExt));
				}
				if(resourceURL!=null) {
					iconURI = iconURIExt;
				}
				else {
					iconURI = null;
				}
			}
		} catch (MalformedURLException e) {
			iconURI = null;
			e.printStackTrace();
		}
		
        return getIconImageDescriptorFromURI(iconURI);
	}
	
	/**
	 * A null or empty URI gives the default perspective icon shipped in this package's bundle.
	 */
	private ImageDescriptor getIconImageDescriptorFromURI(String iconURI)
    {
        if (iconURI != null && iconURI.length() > 0)
        {
            return resUtils.imageDescriptorFromURI(URI.createURI(iconURI));
        }
        
        ImageDescriptor defalutImgDesc = AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.etools.systems.pushtoclient.perspective", //$NON-NLS-1$
    	            "icons/full/obj16/default_persp.gif"); //$NON-NLS-1$
        
        return defalutImgDesc;
    }
	
	/**
	 * Checks the workbench perspective registry, not the application snippets, for a descriptor
	 * with exactly this id.
	 */
	public boolean isPerspectiveExist(String elementId) {
		
		IPerspectiveDescriptor[] allExistingPerspectives = perspectivesRegistry.getPerspectives();
		for(IPerspectiveDescriptor pDescriptor: allExistingPerspectives) {
			if(pDescriptor.getId().equals(elementId)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Takes the first window the model service finds anywhere in the application, or null when
	 * there is none.
	 */
	private MWindow getMWindow()	{
		MWindow window = null;
		
		List<MWindow> windows = modelService.findElements(application, null, MWindow.class, null);
		if(windows.size()>0) {
			window = windows.get(0);
		}
		
		return window;
	}
	
	/**
	 * Load errors are only printed, so a partly read resource may still return contents. What is
	 * returned is the resource's own contents list; null means nothing was loaded.
	 */
	@SuppressWarnings("unchecked")
	private EList<EObject> loadPerspectiveResource(FileInputStream fis){

		E4XMIResourceFactory e4xmiResourceFactory = new E4XMIResourceFactory();
		Resource resource = e4xmiResourceFactory.createResource(null);

		try {
			resource.load(fis, null);
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (!resource.getContents().isEmpty()) {
			return resource.getContents();
		}
		return null;
	}
}
