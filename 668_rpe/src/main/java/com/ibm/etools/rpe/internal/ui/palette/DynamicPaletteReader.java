package com.ibm.etools.rpe.internal.ui.palette;

import com.ibm.etools.palette.PaletteDefinitions;
import com.ibm.etools.palette.model.IDefinitions;
import com.ibm.etools.palette.model.PaletteCategoryData;
import com.ibm.etools.palette.model.PaletteCategoryDataImpl;
import com.ibm.etools.palette.model.PaletteData;
import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.palette.model.PaletteItemDataImpl;
import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.palette.VisibilityDelegate;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.palette.PaletteProvider;
import com.ibm.etools.webedit.palette.PaletteProvider2;
import com.ibm.etools.webedit.palette.PaletteProvider3;
import com.ibm.etools.webedit.palette.action.ActionContributorFactory;
import com.ibm.etools.webedit.palette.action.FeedbackContributorFactory;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.expressions.ElementHandler;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 
 * Loads the palette model.  
 *
 */
public class DynamicPaletteReader {
	/**
	 * Extension point ids are resolved under PLUGIN_ID, so the full ids are
	 * "com.ibm.etools.rpe.PaletteContributions" and "com.ibm.etools.rpe.PaletteProviders".
	 */
	private final static String CONTRIBUTIONS_EXT_PT_ID = "PaletteContributions"; //$NON-NLS-1$
	private final static String PROVIDERS_EXT_PT_ID = "PaletteProviders"; //$NON-NLS-1$
	
	private final static String PROVIDERS_EXT_PROVIDER = "provider"; //$NON-NLS-1$
	private final static String PROVIDERS_EXT_CLASS_NAME = "className"; //$NON-NLS-1$
	
	private final static String ENABLEMENT = "enablement"; //$NON-NLS-1$
	
	private final static String ACTIONCONTRIBUTOR = "actionContributor"; //$NON-NLS-1$
	private final static String FEEDBACKCONTRIBUTOR = "feedbackContributor"; //$NON-NLS-1$
	
	private final static String PLUGIN_ID = "com.ibm.etools.rpe"; //$NON-NLS-1$
	private final static String VISIBILITY_DELEGATE_ATTR_NAME = "visibilityDelegate"; //$NON-NLS-1$
	
	/**
	 * Lazily created and never reset, so one instance and its orphan list serve every palette
	 * build.
	 */
	private static DynamicPaletteReader reader = null;
	
	/**
	 * Static cache of the plugin.xml categories and items, shared by every edit domain until
	 * createPaletteModel is called with rebuildPluginXMLs set to true.
	 */
	private static IDefinitions pluginXMLDefinitions;
	
	/**
	 * Items whose category was not yet present when they were inserted; drained by
	 * pickupOrphanItems and cleared by connectCategoriesAndItems at the end of each build.
	 */
	private List<PaletteItemData> orphans = new ArrayList<PaletteItemData>();
	
	private static DynamicPaletteReader getInstance() {
		if (reader == null) {
			reader = new DynamicPaletteReader();
		}
		return reader;
	}
	
	/**
	 * Order matters: cached plugin.xml entries first, then provider contributions, then orphan
	 * linking, then the user overlay, so user overrides see every category and item.
	 */
	static IDefinitions createPaletteModel(HTMLEditDomain domain) {
		// Create an instance of the default impl.
		IDefinitions mergedDefinitions = new PaletteDefinitions();
		
		DynamicPaletteReader instance = getInstance();
		
		// The plugin.xml-registered definitions are loaded once and cached statically.
		if (pluginXMLDefinitions == null) {
			// Visibility delegates are evaluated with the domain of the first build only; later
			// builds reuse that result until the cache is dropped.
			instance.loadPluginXMLDefinitions(domain);
		}
		
		// The cached item and category objects are added as they are, so changes made by dynamic
		// providers or the user overlay apply to the shared cached objects as well.
		List<PaletteCategoryData> pluginXMLCategories = pluginXMLDefinitions.getCategories();
		List<PaletteItemData> pluginXMLItems = pluginXMLDefinitions.getItems();
		
		// Load PLUGIN.XML-registered palette items/categories
		for (PaletteItemData paletteItemData : pluginXMLItems) {
			mergedDefinitions.addItem(paletteItemData);
		}
		for (PaletteCategoryData paletteCategoryData : pluginXMLCategories) {
			mergedDefinitions.addCategory(paletteCategoryData);
		}
		
		// Load dynamic items
		instance.loadDynamicContributions(domain, mergedDefinitions);
		
		// Associate Items with Categories
		instance.connectCategoriesAndItems(mergedDefinitions);
		
		// Add user's manual overrides
		instance.applyUserOverlay(mergedDefinitions);
		
		return mergedDefinitions;
	}
	
	/**
	 * 
	 * @param domain
	 * @param rebuildPluginXMLs  Set to true to force the reader to rerun the plugin.xmls.  Set to false to get the current definitions with modifications from 3rd party contributions.
	 */
	static IDefinitions createPaletteModel(HTMLEditDomain domain, boolean rebuildPluginXMLs) {
		if(rebuildPluginXMLs) {
			// Dropping the cache makes the next build reread every PaletteContributions element.
			pluginXMLDefinitions = null;
		}
		
		return createPaletteModel(domain);
	}
	
	/**
	 * Builds the PaletteData model from extension point contributions
	 * @param domain 
	 */
	private void loadDynamicContributions(HTMLEditDomain domain, IDefinitions definitions) {
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint providersPoint = extensionRegistry.getExtensionPoint(PLUGIN_ID, PROVIDERS_EXT_PT_ID);		
		if (providersPoint != null) {
			IConfigurationElement[] elements = providersPoint.getConfigurationElements();
			for (int i=0; i<elements.length; i++) {
				addDefinitionFromProvidersExtension(elements[i], domain, definitions);
			}
		}
	}
	
	/**
	 * PaletteProviders
	 * @param element
	 * @param domain
	 * @param definitions
	 */
	protected void addDefinitionFromProvidersExtension(IConfigurationElement element, HTMLEditDomain domain, IDefinitions definitions) {
		// Only "provider" elements are handled; any other element name under PaletteProviders is
		// ignored.
		String name = element.getName();
		if (name.equals(PROVIDERS_EXT_PROVIDER)) {
			// e.g.:
			// <provider 
			// 		className="com.ibm.etools.rpe.classcontribution.test.ContributorList"
			// > 
			//    	<enablement> 
			//    		<test property="com.ibm.etools.webedit.common.domainNAME"
			//        		value="com.ibm.etools.rpe.RpeHTMLEditDomain" />
			// 	  </enablement> 
			// </provider> 
			
			Object provider = null;
			IProject project = ProjectUtil.getProjectForEditDomain(domain);
			try {
				IConfigurationElement e = getEnablement(element);
				
				// A provider with no enablement element is always enabled; a failing evaluation
				// also leaves it enabled.
				boolean enabled = true;
				Expression expression = getEnablementExpression(e);
				if (expression != null) {
					// The project is the default variable, so enablement tests run against the
					// project of the edit domain.
					EvaluationContext econtext = new EvaluationContext(null, project);
					econtext.setAllowPluginActivation(true);
					try {
						enabled = EvaluationResult.TRUE.equals(expression.evaluate(econtext));
					} catch (Exception ex) {
						
					}
				}
			    if (enabled) {
					provider = element.createExecutableExtension(PROVIDERS_EXT_CLASS_NAME);
				}
				
				PaletteData[] paletteEntries = null;
				try {
					// Checked from the newest interface down, so a provider implementing several
					// gets the richest call, with the domain, before the project or no argument.
					if (provider instanceof PaletteProvider3) {
						paletteEntries = ((PaletteProvider3) provider).providePaletteItems(domain);
					}
					else if (provider instanceof PaletteProvider2) {
						paletteEntries = ((PaletteProvider2) provider).providePaletteItems(project);
					}
					else if (provider instanceof PaletteProvider) {
						paletteEntries = ((PaletteProvider) provider).providePaletteItems();
					}	
				} catch (Throwable t) {
					// continue on. 
				}
				
				if (paletteEntries != null) {
					PaletteData entry;
					for (int i=0; i<paletteEntries.length; i++) {
						entry = paletteEntries[i];
						// Entries that are neither categories nor items are dropped.
						if (entry instanceof PaletteCategoryData) {
							insertCategory((PaletteCategoryData)entry, definitions);
						}
						else if (entry instanceof PaletteItemData) {
							insertItem((PaletteItemData)entry, definitions);
						}
					}
				}
			} catch (CoreException ce) {
				// the provider could not be created; skip it
			}
		}
	}
	
	/**
	 * Reads the palette data from the plugin xml and populates the supplied palette data instance
	 */
	private void loadPluginXMLDefinitions(HTMLEditDomain domain) {
		// Assigned before the loop because addPluginXMLCategory and addPluginXMLItem write into
		// this static field directly.
		pluginXMLDefinitions = new PaletteDefinitions();
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint point = extensionRegistry.getExtensionPoint(PLUGIN_ID, CONTRIBUTIONS_EXT_PT_ID);
		if (point != null) {
			IConfigurationElement[] elements = point.getConfigurationElements();
			for (int i=0; i<elements.length; i++) {
				addPluginXMLDefinition(elements[i], domain);
			}
		}
	}
	
	/**
	 * Adds a definition to the palette model from the supplied XML plugin element
	 */
	private void addPluginXMLDefinition(IConfigurationElement element, HTMLEditDomain domain) {
		String name = element.getName();
		if (name.equals("category")) { //$NON-NLS-1$
			addPluginXMLCategory(element);
		} else if (name.equals("item")) { //$NON-NLS-1$
			addPluginXMLItem(element, domain);
		} else if (name.equals("separator")) { //$NON-NLS-1$
			// Separators use the item path and need an id and a category like any item; the
			// element name marks them as separators.
			addPluginXMLItem(element, domain);
		} else if (name.equals(ACTIONCONTRIBUTOR)) {
			addPluginXMLActionContributor(element);
		} else if (name.equals(FEEDBACKCONTRIBUTOR)) {
			addPluginXMLFeedbackContributor(element);
		}
	}
	
	/**
	 * Registers a palette category contributed via extension point
	 */
	private void addPluginXMLCategory(IConfigurationElement element) {
		String id = element.getAttribute("id"); //$NON-NLS-1$
		if (id!=null && id.length()>=1) {
			PaletteCategoryData category = pluginXMLDefinitions.getCategory(id);
			// The first category registered under an id wins; later duplicates are ignored.
			if (category==null) {
				category = new PaletteCategoryDataImpl();
				((PaletteCategoryDataImpl)category).configure(element);
				insertCategory(category, pluginXMLDefinitions);
			}
		} else {
			logCreationError("category", "no ID specified", element); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	/**
	 * Registers a palette item contributed via extension point
	 */
	private void addPluginXMLItem(IConfigurationElement element, HTMLEditDomain domain) {
		String id = element.getAttribute("id"); //$NON-NLS-1$
		if (id!=null && id.length()>=1) {
			String category = element.getAttribute("category"); //$NON-NLS-1$
			if (category!=null && category.length()>=1) {
				PaletteItemData item = pluginXMLDefinitions.getItem(id);
				// The first item registered under an id wins; later duplicates are ignored,
				// including their visibility delegate.
				if (item==null) {
					PaletteItemDataImpl impl = new PaletteItemDataImpl();
					impl.configure(element);
					if (element.getName().equals("separator")){ //$NON-NLS-1$
						impl.setIsSeparator(true);
					}
					
					// Item Visibility Support
					// If the contribution item defines a visibilityDelegate, the delegate decides whether the item is visible
					// for the given edit domain.
					String classname = element.getAttribute(VISIBILITY_DELEGATE_ATTR_NAME);
					if(classname!=null && !classname.isEmpty()){
						try {
							// If the delegate cannot be created or throws, the item keeps the
							// visibility set by configure.
							VisibilityDelegate delegate = (VisibilityDelegate)element.createExecutableExtension(VISIBILITY_DELEGATE_ATTR_NAME);
							impl.setVisible(delegate.isVisible(domain, element));
						} catch(Exception e){	
						}
					}
					
					insertItem(impl, pluginXMLDefinitions);
				}
			} else {
				logCreationError("item", "no category specified", element); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} else {
			logCreationError("item", "no ID specified", element); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
	}
	
	/**
	 * Registers an Action contribution with the ActionContributorFactory
	 */
	private void addPluginXMLActionContributor(IConfigurationElement element) {
		String id = element.getAttribute("id"); //$NON-NLS-1$
		if (id!=null && id.length()>=1) {			
			String actionClass = element.getAttribute("class"); //$NON-NLS-1$
			if (actionClass!=null && actionClass.length()>=1) {
				ActionContributorFactory.getInstance().addContributor(id, actionClass, element);				
			} else {
				logCreationError("actioncontributor", "no class specified", element); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} else {
			logCreationError("actioncontributor", "no ID specified", element); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	/**
	 * Registers a feedback contribution with the FeedbackContributorFactory
	 */
	private void addPluginXMLFeedbackContributor(IConfigurationElement element) {
		String id = element.getAttribute("id"); //$NON-NLS-1$
		if (id!=null && id.length()>=1) {			
			String feedbackClass = element.getAttribute("class"); //$NON-NLS-1$
			if (feedbackClass!=null && feedbackClass.length()>=1) {
				FeedbackContributorFactory.getInstance().addContributor(id, feedbackClass, element);				
			} else {
				logCreationError(FEEDBACKCONTRIBUTOR, "no class specified", element); //$NON-NLS-1$
			}
		} else {
			logCreationError(FEEDBACKCONTRIBUTOR, "no ID specified", element); //$NON-NLS-1$
		}
	}
	
	/**
	 * Attempts to register an item with it's assigned category.
	 * If no category is found, the item is added to a list of orphaned
	 * items, which is processed on palette creation complete
	 */
	private void insertItem(PaletteItemData item, IDefinitions definitions) {
		
		PaletteCategoryData category = item.getCategory();
		// An item with no category object falls back to its category name, so the cast assumes a
		// PaletteItemDataImpl in that case.
		String tmpCategory = category != null ? category.getId() : ((PaletteItemDataImpl)item).getCategoryName();
		
		// The item is always registered, even if it is parked as an orphan.
		definitions.addItem(item);
		
		// find parent palette category and add into
		PaletteCategoryData parentCategory = definitions.getCategory(tmpCategory);
		if (parentCategory!=null) {
			addItemToCategory(item, parentCategory);
		} else {
			orphans.add(item);			
		}
		
	}
	
	/**
	 * Inserts a category to the palette.  Accepts child items that are already
	 * present in the paletter model that may be orphaned
	 */
	private void insertCategory(PaletteCategoryData category, IDefinitions definitions) {
		// Categories are kept sorted by preferred offset: the new one goes before the first
		// sibling with an equal or larger offset or with no offset. Example: offsets 10, 20, 30
		// with a new 20 gives index 1, before the old 20.
		String preferredOffsetString = category.getPreferredOffset();
		if(preferredOffsetString!=null && preferredOffsetString.length()>0) {
		
			List<PaletteCategoryData> children = definitions.getCategories();
			Iterator<PaletteCategoryData> i = children.iterator();
			PaletteData sibling = null;
			int cnt = 0;
			boolean found = false;
			// A non-numeric offset throws NumberFormatException here, and so does a non-numeric
			// sibling offset.
			int preferredOffset = Integer.valueOf(preferredOffsetString).intValue();
			while (i.hasNext() && !found) {
				sibling = (PaletteData)i.next();
				
				String siblingPreferredOffsetString = sibling.getPreferredOffset();
				if(siblingPreferredOffsetString==null) {
					found = true;
					continue;
				}
				int siblingPreferredOffset = Integer.valueOf(siblingPreferredOffsetString).intValue(); 
				if(preferredOffset <= siblingPreferredOffset) {
					found = true;
					continue;
				}
				
				cnt++;
			}
			definitions.addCategory(cnt, category);
			category.setPreferredOffset(preferredOffsetString);
			
		} else {
			// Without an offset the category is appended at the end.
			definitions.addCategory(category);
		}
		
		// Now pick up any orphaned items that belong to the new category
		pickupOrphanItems(category);
	}
	
	/**
	 * Adds an item to the categories child list.  If
	 * defined, item will be added in a position supporting
	 * the declared preferredOffset
	 */
	private void addItemToCategory(PaletteItemData item, PaletteCategoryData parentCategory) {
		// Same ordering rule as insertCategory, applied to the children of one category.
		String preferredOffsetString = item.getPreferredOffset();
		if (preferredOffsetString!=null && preferredOffsetString.length()>0) {
			int preferredOffset = Integer.valueOf(preferredOffsetString).intValue();
			List children = parentCategory.getChildren();

			Iterator i = children.iterator();
			PaletteData sibling = null;
			int cnt = 0;
			boolean found = false;
			while (i.hasNext() && !found) {
				sibling = (PaletteData)i.next();
				
				String siblingPreferredOffsetString = sibling.getPreferredOffset();
				if(siblingPreferredOffsetString==null) {
					found = true;
					continue;
				}
				int siblingPreferredOffset = Integer.valueOf(siblingPreferredOffsetString).intValue(); 
				if(preferredOffset <= siblingPreferredOffset) {
					found = true;
					continue;
				}
				
				cnt++;
			}
			parentCategory.add(item, cnt);
			item.setPreferredOffset(preferredOffsetString);
		} else {
			// Without an offset the item is appended at the end.
			parentCategory.add(item);
		}
		
	}
	
	/**
	 * Hook for reporting palette creation errors; currently does nothing
	 */
	private void logCreationError(String type, String reason, IConfigurationElement element) {
	}
	
	/**
	 * Tries to locate a parent category for all orphaned items 
	 */
	private void pickupOrphanItems(PaletteCategoryData category) {
		List<PaletteItemData> stillOrphans = new ArrayList<PaletteItemData>();
		boolean foundChildren = false;
		for(PaletteItemData item : orphans) {
			// Matches by category name only, so orphans that carry only a category object are not
			// picked up here.
			if (category.getId().equals(((PaletteItemDataImpl)item).getCategoryName())) {
				foundChildren = true;
				addItemToCategory(item, category);
			} else {
				stillOrphans.add(item);
			}
		}
		// The orphan list is replaced only when something matched; otherwise it stays as it is.
		if(foundChildren)
			orphans = stillOrphans;
	}
	
	/**
	 * Returns the enablement element for an extension, or null if there is none
	 */
	private IConfigurationElement getEnablement(IConfigurationElement element) {
		IConfigurationElement[] enablements = element.getChildren(ENABLEMENT);
		// Only the first enablement child is used.
		if (enablements != null && enablements.length > 0) 
			return enablements[0];
		
		return null;
	}

	private Expression getEnablementExpression(IConfigurationElement element) {
		Expression exp = null;
		try {
			if (element != null) {
				exp = ElementHandler.getDefault().create(ExpressionConverter.getDefault(), element);
			}
		} catch (CoreException ce) {
		}
		
		return exp;
	}
	
	/**
	 * Last chance for the remaining orphans, matched by their category object's id; items that
	 * still match nothing are left out of every category.
	 */
	private void connectCategoriesAndItems(IDefinitions defintions) {
		for(PaletteItemData item : orphans) {
			PaletteCategoryData category = item.getCategory();
			
			String categoryID = null;
			if (category!=null)
				categoryID = category.getId();
			PaletteCategoryData parentCategory = null;
			if (categoryID!=null)
				parentCategory = defintions.getCategory(categoryID);
			if (parentCategory != null) {
				parentCategory.add(item);
			}
		}
		
		orphans.clear();
	}
	
	/**
	 * Applies the user's palette customizations stored in the preferences.
	 * @param definitions
	 */
	private void applyUserOverlay(IDefinitions definitions) {

		try{
			Document prefDocument = null;
			// The overlay is an XML string of category and item elements; an empty preference
			// means no user changes.
			String preferences = RPEPlugin.getDefault().getPreferenceStore().getString("com.ibm.etools.webedit.palette.overlay"); //$NON-NLS-1$
			if(preferences.equals("")) //$NON-NLS-1$
				return;
			
			
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// keep the preference document from resolving external entities
			try {
				// Forbidding a DOCTYPE blocks external entities; parsers that do not know this
				// feature only turn off entity expansion.
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
			} catch (ParserConfigurationException pce) {
				factory.setExpandEntityReferences(false);
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			prefDocument = builder.parse(new InputSource(new StringReader(preferences)));
			
			NodeList categories = prefDocument.getElementsByTagName("category"); //$NON-NLS-1$
			for(int i=0; i<categories.getLength(); i++) {
				Element categoryElement = (Element)categories.item(i);
				String id = categoryElement.getAttribute("id"); //$NON-NLS-1$
				PaletteCategoryData categoryData = definitions.getCategory(id);
				// Overrides for categories that no longer exist are skipped.
				if(categoryData==null)
					continue;
				
				String userModifiedName = categoryElement.getAttribute("name"); //$NON-NLS-1$
				// DOM getAttribute returns "" for a missing attribute, so an empty value means no
				// override.
				if(!userModifiedName.equals("")) //$NON-NLS-1$
					categoryData.setLabel(userModifiedName);
				
				String userModifiedDesc = categoryElement.getAttribute("description"); //$NON-NLS-1$
				if(!userModifiedDesc.equals("")) //$NON-NLS-1$
					categoryData.setDescription(userModifiedDesc);
				
				String userModifiedVisible = categoryElement.getAttribute("visible"); //$NON-NLS-1$
				if(!userModifiedVisible.equals("")) //$NON-NLS-1$
					categoryData.setVisible(Boolean.parseBoolean(userModifiedVisible));
				
				String userModifiedInitiallyOpen = categoryElement.getAttribute("initiallyopen"); //$NON-NLS-1$
				if(!userModifiedInitiallyOpen.equals("")) //$NON-NLS-1$
					categoryData.setInitiallyOpen(Boolean.parseBoolean(userModifiedInitiallyOpen));
				
				String userModifiedInitallyPinned = categoryElement.getAttribute("initiallypinned"); //$NON-NLS-1$
				if(!userModifiedInitallyPinned.equals("")) //$NON-NLS-1$
					categoryData.setInitiallyPinned(Boolean.parseBoolean(userModifiedInitallyPinned));
				
				String userModifiedPreferredOffset = categoryElement.getAttribute("preferredoffset"); //$NON-NLS-1$
				if(!userModifiedPreferredOffset.equals("")) { //$NON-NLS-1$
					// The category is removed and inserted again so that insertCategory puts it in
					// its place for the new offset.
					definitions.removeCategory(categoryData);
					categoryData.setPreferredOffset(userModifiedPreferredOffset);
					insertCategory(categoryData, definitions);
				}
			}
			
			NodeList items = prefDocument.getElementsByTagName("item"); //$NON-NLS-1$
			for(int i=0; i<items.getLength(); i++) {
				Element itemElement = (Element)items.item(i);
				String id = itemElement.getAttribute("id"); //$NON-NLS-1$
				PaletteItemData itemData = definitions.getItem(id);
				if(itemData==null) {
					//check and see if the item is a separator.  We need to add these user-added separators here.
					if(id != null && id.contains("separator")) { //$NON-NLS-1$
						final PaletteItemData separator = createSeparator(itemElement.getAttribute("category"), id, definitions); //$NON-NLS-1$
						// A missing offset gives "", which insertItem then treats as no offset and
						// appends.
						separator.setPreferredOffset(itemElement.getAttribute("preferredoffset")); //$NON-NLS-1$
						insertItem(separator, definitions);
					}
					continue;
				}
				
				String userModifiedName = itemElement.getAttribute("name"); //$NON-NLS-1$
				if(!userModifiedName.equals("")) //$NON-NLS-1$
					itemData.setLabel(userModifiedName);
				
				String userModifiedDesc = itemElement.getAttribute("description"); //$NON-NLS-1$
				if(!userModifiedDesc.equals("")) //$NON-NLS-1$
					itemData.setDescription(userModifiedDesc);
				
				String userModifiedVisible = itemElement.getAttribute("visible"); //$NON-NLS-1$
				if(!userModifiedVisible.equals("")) //$NON-NLS-1$
					itemData.setVisible(Boolean.parseBoolean(userModifiedVisible));

				String userModifiedPreferredOffset = itemElement.getAttribute("preferredoffset"); //$NON-NLS-1$
				if(!userModifiedPreferredOffset.equals("")) { //$NON-NLS-1$
					// Remove, then reinsert, so the item moves to its place for the new offset
					// within its category.
					removeItem(itemData, definitions);
					itemData.setPreferredOffset(userModifiedPreferredOffset);
					insertItem(itemData, definitions);
				}
				
				// Load the tag attributes
				NodeList tagAttributes = itemElement.getElementsByTagName("tagAttribute"); //$NON-NLS-1$
				if(tagAttributes!=null) {
					for(int j=0; j<tagAttributes.getLength(); j++) {
						String name = ((Element)tagAttributes.item(j)).getAttribute("name");  //$NON-NLS-1$
						String value = ((Element)tagAttributes.item(j)).getAttribute("value"); //$NON-NLS-1$
						
						itemData.addTagAttribute(name, value);
					}
				}
			}
		} catch (Exception e) {
			// unable to parse the user's preference xml.  ignore it and continue.
		}
	}

	/**
	 * Mirror of insertItem: finds the parent by category object id or, failing that, by category
	 * name.
	 */
	private void removeItem(PaletteItemData item, IDefinitions definitions) {
		
		PaletteCategoryData category = item.getCategory();
		String tmpCategory = category != null ? category.getId() : ((PaletteItemDataImpl)item).getCategoryName();
		definitions.removeItem(item);
		PaletteCategoryData parentCategory = definitions.getCategory(tmpCategory);
		if (parentCategory!=null) {
			parentCategory.remove(item);
		}
	}

	/**
	 * With a null id the new id is "<categoryId>.separator.<count of separators already in the
	 * category>", e.g. "basic.separator.2" when there are two.
	 */
	private PaletteItemData createSeparator(final String categoryID, String id, IDefinitions definitions) {
		final PaletteItemDataImpl impl = new PaletteItemDataImpl();
		final PaletteCategoryData category = definitions.getCategory(categoryID);
		if (id == null) {
			//count the separators in the given category so as to create one with a new ID
			id = category.getId() + "." + "separator" + "."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			int seperatorCount = 0;
			final List<PaletteItemData> children = category.getChildren();
			for(int i = 0; i < children.size(); i++){
				final PaletteItemData child = children.get(i);
				if(child.isSeparator()) {
					seperatorCount++;
				}
			}
			id += seperatorCount;
		}
		impl.setCategory(category);
		impl.setId(id);
		impl.setIsSeparator(true);
		return impl;
	}
}
