/*
 * Supplies JSF tag libraries to the web page editor palette. The overridden hooks decide which
 * libraries appear, filtered by namespace, the project's JSF facet level and the project's own
 * composite taglib. They also set the palette contexts, default icons, bundle, drop action and
 * preferred prefix for each library. createPaletteCategoryData sets the isFaceletCompositeJLD
 * field, which createPaletteItemData, getBundleName and getDropAction later read. Their results
 * therefore follow whichever library's category was created most recently. Constructing a provider
 * also registers the palette refresh listener, and providePaletteItems records the edit domain
 * before it delegates to the base provider.
 */
package com.ibm.etools.jsf.library.internal.palette;

import com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType;
import com.ibm.etools.jsf.library.internal.model.TagDropInfoType;
import com.ibm.etools.jsf.library.internal.model.TagTypeType;
import com.ibm.etools.jsf.library.util.JsfLibraryUtil;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.palette.model.PaletteCategoryData;
import com.ibm.etools.palette.model.PaletteContextData;
import com.ibm.etools.palette.model.PaletteData;
import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.palette.PaletteProvider3;
import com.ibm.etools.webtools.library.common.palette.AbstractLibraryPaletteProvider;
import com.ibm.etools.webtools.library.core.LibraryManager;
import com.ibm.etools.webtools.library.core.model.BaseElementType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryDefinitionType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryType;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class LibraryPaletteProvider extends AbstractLibraryPaletteProvider implements PaletteProvider3 {
	
	private static final String COMPONENT_DROP_ACTION_CLASS = "com.ibm.etools.jsf.palette.actions.JsfDropAction"; //$NON-NLS-1$
	private static final String NON_COMPONENT_DROP_ACTION_CLASS = "com.ibm.etools.jsf.palette.actions.NonUIComponentDropAction"; //$NON-NLS-1$
	private static final String FACELET_COMPOSITE_DROP_ACTION_CLASS = "com.ibm.etools.jsf.facelet.internal.palette.FaceletDropAction"; //$NON-NLS-1$
	private static final String JSF_BUNDLE = "com.ibm.etools.jsf"; //$NON-NLS-1$
	private static final String FACELET_BUNDLE = "com.ibm.etools.jsf.facelet"; //$NON-NLS-1$
	private static final String BASE_CONTEXT = "BaseFaces"; //$NON-NLS-1$
	private static final String ENHANCED_CONTEXT = "EnhancedFaces"; //$NON-NLS-1$
	private static final String FACELET_CONTEXT = "BaseFacelet"; //$NON-NLS-1$
	private static final String TRUE = "true"; //$NON-NLS-1$
	
	/**
	 * Resolved once at class load; FileLocator.find returns null if the icon is not in the bundle.
	 */
	private static final URL DEFAULT_CATEGORY_ICON = FileLocator.find(Platform.getBundle("com.ibm.etools.jsf.library"), new Path("icons/jsfcmpdrawer_pal.gif"), null); //$NON-NLS-1$ //$NON-NLS-2$
	private static final URL DEFAULT_TAG_SMALL_ICON = FileLocator.find(Platform.getBundle("com.ibm.etools.jsf.library"), new Path("icons/jsf_cmp_pal_16.gif"), null); //$NON-NLS-1$ //$NON-NLS-2$
	private static final URL DEFAULT_TAG_LARGE_ICON = FileLocator.find(Platform.getBundle("com.ibm.etools.jsf.library"), new Path("icons/jsf_cmp_pal_24.gif"), null); //$NON-NLS-1$ //$NON-NLS-2$
	
	/**
	 * True when the namespace of the library whose category was built last starts with the JSF
	 * composite prefix.
	 */
	private boolean isFaceletCompositeJLD = false;
	
	public LibraryPaletteProvider() {
		super();
		// Triggers the register method of the JsfPaletteRefreshPartListener
		JsfPaletteRefreshPartListener.register();
	}

	@Override
	protected PaletteItemData createPaletteItemData(BaseElementType tagElement) {
		PaletteItemData itemData = super.createPaletteItemData(tagElement);
		// The cast requires a LibraryDefinitionType. A null result leaves the item without a
		// preferred prefix, as does an empty library prefix.
		LibraryDefinitionType libraryDefinition = (LibraryDefinitionType) getLibraryDefinitionForTag(tagElement);
		if (libraryDefinition != null) {
			String tagPrefix = libraryDefinition.getPrefix();
			// Set the preferred prefix if there is one available
			if (tagPrefix != null && !"".equals(tagPrefix)) { //$NON-NLS-1$
				// For composite libraries the prefix is the folder part of the tag name, cut to
				// five characters. Example: "layouts/header" gives "layou" and "util/x" gives
				// "util". A name with no slash, or one whose only slash is at index 0, falls back
				// to the library prefix.
				if (isFaceletCompositeJLD) {
					// Use the folder name of the composite component as the prefix
					String folderName = tagElement.getName();
					int index = folderName.lastIndexOf('/');
					if (index > 0) {
						folderName = folderName.substring(0, index);
						if (folderName.length() > 5) {
							itemData.addProperty("preferredprefix", folderName.substring(0, 5)); //$NON-NLS-1$
						} else {
							itemData.addProperty("preferredprefix", folderName); //$NON-NLS-1$
						}
					} else {
						itemData.addProperty("preferredprefix", tagPrefix); //$NON-NLS-1$
					}
				} else {
					itemData.addProperty("preferredprefix", tagPrefix); //$NON-NLS-1$
				}
			}
		}
		return itemData;
	}

	/**
	 * Assign contexts to the specified library so that it can be displayed in the palette. For
	 * example, return a collection of PaletteContextData objects to make the library visible in one
	 * or more HTML flavors.
	 * 
	 * @param library
	 *            the library for which contexts will be returned
	 * @return a collection of PaletteContextData objects that contextually describes when and
	 *         whether the library will be visible in the palette
	 */
	protected List<PaletteContextData> getApplicablePaletteContexts(BaseLibraryType library) {
		// Every library gets the same three contexts. Visibility is set to "true" only for visible
		// libraries; otherwise each context keeps the PaletteContextData default.
		PaletteContextData baseContext = new PaletteContextData();
		baseContext.setContextId(BASE_CONTEXT);
		if(library.isVisible())
			baseContext.setVisible(TRUE);
		
		PaletteContextData enhancedContext = new PaletteContextData();
		enhancedContext.setContextId(ENHANCED_CONTEXT);
		if(library.isVisible())
			enhancedContext.setVisible(TRUE);
		
		PaletteContextData baseFaceletContext = new PaletteContextData();
		baseFaceletContext.setContextId(FACELET_CONTEXT);
		if(library.isVisible())
			baseFaceletContext.setVisible(TRUE);
		
		List<PaletteContextData> contexts = new ArrayList<PaletteContextData>();
		contexts.add(baseContext);
		contexts.add(enhancedContext);
		contexts.add(baseFaceletContext);
		return contexts;
	}
	
	protected String getBundleName(BaseElementType tagElement) {
		// The choice depends on the flag left by the latest createPaletteCategoryData call, not on
		// tagElement.
		return (isFaceletCompositeJLD ? FACELET_BUNDLE : JSF_BUNDLE);
	}
	
	protected String getCategoryIdPrefix() {
		return "JSF";//$NON-NLS-1$
	}
	
	protected URL getDefaultCategoryIcon() {
		return DEFAULT_CATEGORY_ICON;
	}
	
	protected URL getDefaultItemLargeIcon() {
		return DEFAULT_TAG_LARGE_ICON;
	}
	
	protected URL getDefaultItemSmallIcon() {
		return DEFAULT_TAG_SMALL_ICON;
	}

	protected String getDropAction(BaseElementType tagElement) {
		
		// The composite check comes first, so composite tags get the Facelet drop action whatever
		// their tag type. Other tags take the component action only when their drop info, cast to
		// TagDropInfoType, reports UICOMPONENT.
		if (isFaceletCompositeJLD)
			return FACELET_COMPOSITE_DROP_ACTION_CLASS;
		
		if (TagTypeType.UICOMPONENT == ((TagDropInfoType) tagElement.getDropInfo()).getTagType()) {
			return COMPONENT_DROP_ACTION_CLASS;
		}
		return NON_COMPONENT_DROP_ACTION_CLASS;
	}
	

	protected List<BaseLibraryDefinitionType> getLibraryDefinitions() {
		List<BaseLibraryDefinitionType> validLibrariesList = new ArrayList<BaseLibraryDefinitionType>();
		// The candidates are every namespace URI the library manager registers under the JSF type.
		String[] taglibUris = LibraryManager.getInstance().getLibraryNamespaceUris("JSF"); //$NON-NLS-1$

		// Composites:
		// If the current project is a composite project, do not show
		// the composite TLD that is the same as the one we are designing.
		String compositeTaglib = null;
		IProject project = JsfProjectUtil.getProject();
		// In a composite project, the component meta property holds the taglib URI being designed.
		// That library is left out so a project does not list its own composites.
		if (project!=null && JsfProjectUtil.isCompositeProject(project)) {
			IVirtualComponent component = ComponentCore.createComponent(project);
	        Properties props = component.getMetaProperties();
	        compositeTaglib = props.getProperty("JSFComposite.TAGLIB_URI"); //$NON-NLS-1$
        }
		
		for (int i = 0; i < taglibUris.length; i++) {
			// Each URI is resolved against the current project. Null definitions and libraries
			// whose minimum JSF level the project's facet does not meet are dropped.
			LibraryDefinitionType lib = getCorrectDefinitionVersion(taglibUris[i], project);
			if (lib != null && checkValidJsfVersion(lib)) {
				String taglibUri = lib.getNamespaceUri();
				// Outside composite projects compositeTaglib stays null, so nothing is excluded.
				if (compositeTaglib==null || !compositeTaglib.equals(taglibUri))
					validLibrariesList.add(lib);
			}
		}

		return validLibrariesList;
	}
	
	private LibraryDefinitionType getCorrectDefinitionVersion(String taglibUri, IProject project) {
		return JsfLibraryUtil.getLibraryDefinition(taglibUri, project);
	}

	private boolean checkValidJsfVersion(LibraryDefinitionType lib){
	//	check version correspondence between lib['s type] and the  useProject's facet
		boolean validVersion = true;
		IProject project = JsfProjectUtil.getProject();
		// With no current project, every library counts as valid.
		if(project != null) {
			String minJsf = lib.getMinJsfLevel();
			validVersion = JsfProjectUtil.hasJsfFacet(project, minJsf, false );
		}
		return validVersion;
	}
	
	@Override
	protected PaletteCategoryData createPaletteCategoryData(BaseLibraryType library) {
		// The library's container is taken to be its definition. A null library clears the flag
		// before the base class builds the category.
		if(library != null && ((BaseLibraryDefinitionType)library.eContainer()).getNamespaceUri().startsWith("http://java.sun.com/jsf/composite/")) { //$NON-NLS-1$
			isFaceletCompositeJLD = true;
		} else {
			isFaceletCompositeJLD = false;
		}
		return super.createPaletteCategoryData(library);
	}
	/**
	 * @see com.ibm.etools.webedit.palette.PaletteProvider3#providePaletteItems(HTMLEditDomain)
	 */
	public PaletteData[] providePaletteItems(HTMLEditDomain domain) {
		// The domain is stored before the items are built, so code that reads it through
		// EditDomainUtil during the delegated call sees this editor's domain.
		EditDomainUtil.setEditDomain(domain);
		return providePaletteItems();
	}
}
