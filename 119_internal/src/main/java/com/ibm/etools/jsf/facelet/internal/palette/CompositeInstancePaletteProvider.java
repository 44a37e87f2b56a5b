/*
 * Builds the palette entries for the Facelet composite components that the page being edited can
 * use. providePaletteItems starts from the current JSF project. It goes on only for a Facelets
 * project that has a "resources" folder under its web content root. It creates one category, then
 * one item per composite file in each library subfolder, skipping the page that is open. It then
 * adds items from referenced projects that are web fragments with a faces config, read from their
 * META-INF/resources folder, into the same category. Both passes build each item the same way: the
 * tag name comes from the file name without its extension, and the taglib URI from the library
 * folder name.
 */
package com.ibm.etools.jsf.facelet.internal.palette;

import com.ibm.etools.jsf.facelet.internal.FaceletPlugin;
import com.ibm.etools.jsf.facelet.internal.contentmodel.CompositeInterfaceInfo;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.jsf.facelet.internal.util.FaceletsUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.palette.model.PaletteCategoryData;
import com.ibm.etools.palette.model.PaletteContextData;
import com.ibm.etools.palette.model.PaletteData;
import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webedit.palette.PaletteProvider;
import com.ibm.etools.webedit.palette.customize.PaletteLibraryProvider;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.componentcore.ComponentCore;

public class CompositeInstancePaletteProvider implements PaletteProvider {
	/**
	 * Each icon URL is resolved once, at class load, from the facelet bundle; FileLocator.find
	 * returns null when the path is not found.
	 */
	private static final URL DEFAULT_CATEGORY_ICON = FileLocator.find(
			Platform.getBundle("com.ibm.etools.jsf.facelet"), new Path("icons/facelet_cmp_drawer_pal.gif"), null); //$NON-NLS-1$ //$NON-NLS-2$
	private static final URL DEFAULT_TAG_SMALL_ICON = FileLocator.find(
			Platform.getBundle("com.ibm.etools.jsf.facelet"), new Path("icons/facelet_cmp_pal_16.gif"), null); //$NON-NLS-1$ //$NON-NLS-2$
	private static final URL DEFAULT_TAG_LARGE_ICON = FileLocator.find(
			Platform.getBundle("com.ibm.etools.jsf.facelet"), new Path("icons/facelet_cmp_pal_24.gif"), null); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Stored in each item's "actionclass" attribute, so drops of these items run through
	 * FaceletDropAction in this package.
	 */
	private static final String COMPOSITE_DROP_ACTION_CLASS = "com.ibm.etools.jsf.facelet.internal.palette.FaceletDropAction"; //$NON-NLS-1$
	private static final String BUNDLE_NAME = "com.ibm.etools.jsf.facelet"; //$NON-NLS-1$

	/**
	 * Returns null, not an empty array, in each of these cases: no project, not a Facelets
	 * project, no resources folder, no composite found, or any exception during the local scan.
	 */
	public PaletteData[] providePaletteItems() {
		// Ok, first thing: Lets get the JSF project
		IProject project = JsfProjectUtil.getProject();
		if (project != null) {
			if ( JsfProjectUtil.isFaceletsProject(project)) {

				// Now we have the "real" project,
				// let's make sure it has a resource folder.
				IFolder webContentFolder = (IFolder) ComponentCore.createComponent(project).getRootFolder().getUnderlyingFolder();
				// Libraries are the direct subfolders of web-content/resources, and each folder
				// name serves as a library name.
				IFolder resourceFolder = webContentFolder.getFolder("/resources/"); //$NON-NLS-1$
				if (resourceFolder.exists()) {
					// Now let's loop through all folders and files
					List<PaletteData> listOfPaletteItems = new ArrayList<PaletteData>();

					PaletteCategoryData newCategory = PaletteLibraryProvider.getInstance().createCategoryData();
					newCategory.setLabel(Messages.FaceletCompositeInstanceCategoryLabel);
					newCategory.setDescription(Messages.FaceletCompositeInstanceCategoryDescription);
					// The category id is fixed, and every item, including those from referenced
					// projects, is attached to this one category object.
					newCategory.setId("Facelet Composite Id"); //$NON-NLS-1$
					newCategory.setSmallIcon(DEFAULT_CATEGORY_ICON);
					newCategory.setVisible(true);
					newCategory.setInitiallyOpen(true);
					newCategory.setInitiallyPinned(true);

					List<PaletteContextData> contexts = new ArrayList<PaletteContextData>();
					// The category is tied to the "BaseFacelet" context, whose visibility is given
					// as the string "true" rather than a boolean.
					PaletteContextData baseContext = new PaletteContextData();
					baseContext.setContextId("BaseFacelet"); //$NON-NLS-1$
					baseContext.setVisible("true"); //$NON-NLS-1$
					contexts.add(baseContext);
					newCategory.setApplicableContexts(contexts);

					// Add the category to the list of items
					listOfPaletteItems.add(newCategory);
					// Any exception while listing members or building items is swallowed and
					// yields null, so a partly built list is not returned from this block.
					try {
						IResource[] members = resourceFolder.members();
						// We're not loading the current
						// file
						IResource currentFile = JsfProjectUtil.getCurrentPageResource();

						for (int i = 0; i < members.length; i++) {
							// Only folders count as libraries; plain files lying directly under
							// resources are ignored.
							if (members[i].getType() == IResource.FOLDER) {
								List<IFile> files = FaceletsUtil.getCompositesInLibrary(project, members[i].getName());
								for (int j = 0; j < files.size(); j++) {
									if (!files.get(j).equals(currentFile)) {
										PaletteItemData newPaletteItem = PaletteLibraryProvider.getInstance().createItemData();

										String ext = files.get(j).getFileExtension();
										String tagName = files.get(j).getName();

										// Strips the extension at its first occurrence: for
										// "button.xhtml" with ext "xhtml", indexOf(".xhtml") is 6,
										// giving tag name "button".
										int index = tagName.indexOf('.' + ext);
										if (index != -1) {
											tagName = tagName.substring(0, index);
										}

										// Interface info supplies the label and description when
										// they are non-empty; otherwise they fall back to the tag
										// name and to "tag (library)".
										CompositeInterfaceInfo interfaceInfo = FaceletsUtil.getInterfaceOfComposite(project,
												members[i].getName(), tagName);

										if (interfaceInfo != null && interfaceInfo.getDisplayName() != null
												&& !interfaceInfo.getDisplayName().equals("")) {
											newPaletteItem.setLabel(interfaceInfo.getDisplayName());
										} else {
											newPaletteItem.setLabel(tagName);
										}

										// The id joins library and tag, e.g. library "mylib" and
										// tag "button" give "mylib:button".
										newPaletteItem.setId(members[i].getName() + ':' + tagName);

										if (interfaceInfo != null && interfaceInfo.getShortDescription() != null
												&& !interfaceInfo.getShortDescription().equals("")) {
											newPaletteItem.setDescription(interfaceInfo.getShortDescription());
										} else {
											newPaletteItem.setDescription(tagName + " (" + members[i].getName() + ')');
										}

										newPaletteItem.setVisible(true);
										newPaletteItem.setCategory(newCategory);
										newPaletteItem.setSmallIcon(DEFAULT_TAG_SMALL_ICON);
										newPaletteItem.setLargeIcon(DEFAULT_TAG_LARGE_ICON);
										newPaletteItem.setTagName(tagName);
										// The taglib URI is the composite namespace plus the
										// library folder name;
										// CompositeInstanceDropRulesCustomizer strips this prefix
										// to recover the library name.
										newPaletteItem.setTaglibUri("http://java.sun.com/jsf/composite/" + members[i].getName()); //$NON-NLS-1$
										newPaletteItem.addAttribute("bundle", BUNDLE_NAME); //$NON-NLS-1$
										newPaletteItem.addAttribute("actionclass", COMPOSITE_DROP_ACTION_CLASS); //$NON-NLS-1$

										// The preferred prefix is the library name cut to five
										// characters: "components" gives "compo", while "lib"
										// stays "lib".
										if (members[i].getName().length() > 5) {
											newPaletteItem.addProperty("preferredprefix", members[i].getName().substring(0, 5)); //$NON-NLS-1$
										} else {
											newPaletteItem.addProperty("preferredprefix", members[i].getName()); //$NON-NLS-1$
										}
										listOfPaletteItems.add(newPaletteItem);

									}
								}
							}
						}
						
						// Add the composite components in referenced projects in Deployment Assembly
						try {
							if(project != null){
							 // getReferencedProjects can throw CoreException, which is logged
							 // below, so items from the local scan are still returned.
							 IProject[] projects = project.getReferencedProjects();
							 if(projects != null){
								 // Ok- the current project has referenced projects, 
								 // so now we will check if any of the referenced project has composite components.
								 List<PaletteData> externalComposites = this.providePaletteItemsDeploymentAssembly(projects,newCategory);
								 listOfPaletteItems.addAll(externalComposites);
							 }
						   }
						} catch (CoreException e) {
							FaceletPlugin.log(e);
						}
						// The category is always the first entry, so a size of 1 means no
						// composite item was added, and null is returned.
						if (listOfPaletteItems.size() > 1) {
							PaletteData[] arrayOfPaletteItems = (PaletteData[]) listOfPaletteItems.toArray(new PaletteData[0]);
							return arrayOfPaletteItems;
						} else {
							return null;
						}

					} catch (Exception e) {
						return null;
					}
				}
			}
		}
		return null;
	}

	/**
	 * This method loads the palette entries for the composite components found
	 * in referenced web fragment projects.
	 */
	
	private List<PaletteData> providePaletteItemsDeploymentAssembly(IProject[] projects, PaletteCategoryData category) {
		
		// Collects items from every qualifying referenced project into one list.
		List<PaletteData> listOfPaletteItems = new ArrayList<PaletteData>();
		for (IProject project : projects) {
			IFolder resourceFolder = null;
			// Projects that are not web fragments with a faces config are skipped with continue,
			// so resourceFolder is set whenever it is checked below.
			if(JsfProjectUtil.isWebFragmentWithFacesConfig(project)){
				IFolder webContentFolder = (IFolder) ComponentCore.createComponent(project).getRootFolder().getUnderlyingFolder();
				// Fragment composites sit under META-INF/resources of the fragment's root folder,
				// not under resources.
				resourceFolder = webContentFolder.getFolder("/META-INF/resources/"); //$NON-NLS-1$
			}else{
				continue;
			}
			if (resourceFolder.exists()) {
				    try {
						IResource[] members = resourceFolder.members();
						// We're not loading the current
						// file
						IResource currentFile = JsfProjectUtil.getCurrentPageResource();

						for (int i = 0; i < members.length; i++) {
							if (members[i].getType() == IResource.FOLDER) {
								// Uses the web fragment lookup; apart from that, items are built
								// exactly as in providePaletteItems and share the category that is
								// passed in.
								List<IFile> files = FaceletsUtil.getCompositesInWebFragment(project, members[i].getName());
								for (int j = 0; j < files.size(); j++) {
									if (!files.get(j).equals(currentFile)) {
										PaletteItemData newPaletteItem = PaletteLibraryProvider.getInstance().createItemData();

										String ext = files.get(j).getFileExtension();
										String tagName = files.get(j).getName();

										int index = tagName.indexOf('.' + ext);
										if (index != -1) {
											tagName = tagName.substring(0, index);
										}

										CompositeInterfaceInfo interfaceInfo = FaceletsUtil.getInterfaceOfComposite(project,
												members[i].getName(), tagName);

										if (interfaceInfo != null && interfaceInfo.getDisplayName() != null
												&& !interfaceInfo.getDisplayName().equals("")) {
											newPaletteItem.setLabel(interfaceInfo.getDisplayName());
										} else {
											newPaletteItem.setLabel(tagName);
										}

										newPaletteItem.setId(members[i].getName() + ':' + tagName);

										if (interfaceInfo != null && interfaceInfo.getShortDescription() != null
												&& !interfaceInfo.getShortDescription().equals("")) {
											newPaletteItem.setDescription(interfaceInfo.getShortDescription());
										} else {
											newPaletteItem.setDescription(tagName + " (" + members[i].getName() + ')');
										}

										newPaletteItem.setVisible(true);
										newPaletteItem.setCategory(category);
										newPaletteItem.setSmallIcon(DEFAULT_TAG_SMALL_ICON);
										newPaletteItem.setLargeIcon(DEFAULT_TAG_LARGE_ICON);
										newPaletteItem.setTagName(tagName);
										newPaletteItem.setTaglibUri("http://java.sun.com/jsf/composite/" + members[i].getName()); //$NON-NLS-1$
										newPaletteItem.addAttribute("bundle", BUNDLE_NAME); //$NON-NLS-1$
										newPaletteItem.addAttribute("actionclass", COMPOSITE_DROP_ACTION_CLASS); //$NON-NLS-1$

										if (members[i].getName().length() > 5) {
											newPaletteItem.addProperty("preferredprefix", members[i].getName().substring(0, 5)); //$NON-NLS-1$
										} else {
											newPaletteItem.addProperty("preferredprefix", members[i].getName()); //$NON-NLS-1$
										}
										listOfPaletteItems.add(newPaletteItem);

									}
								}
							}
						}
                    }catch(Exception ex) {
                    		// The catch sits inside the project loop: a failure is logged, items
                    		// already added are kept, and the loop moves on to the next project.
                    		FaceletPlugin.log(ex);
                    }
			}			
		}
		// Returns a possibly empty list, never null, so the caller can addAll without a check.
		return listOfPaletteItems;
	}
}
