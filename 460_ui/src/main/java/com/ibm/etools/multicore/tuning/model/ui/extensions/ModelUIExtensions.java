/*
 * Reads the extension registry once and keeps the UI contributions for the tuning model: view,
 * export and import launchers, per-tool activity wizards, prioritized session wizards and
 * new-project wizard links. The lazily created singleton does all of its loading in the
 * constructor, so registry changes made after that are not picked up. Launcher queries filter the
 * stored launchers against a list of activities. Wizard lookups go through a map keyed by tool ID.
 * Session wizards and links are sorted at load time, so callers receive them in priority or
 * display order.
 */
package com.ibm.etools.multicore.tuning.model.ui.extensions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ui.Activator;
import com.ibm.etools.multicore.tuning.model.ui.explorer.extensions.IViewLauncherExtension;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.IActivityWizardExtension;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.ISessionWizardExtension;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.Bundle;

public class ModelUIExtensions {

	/**
	 * Extension point IDs, each read once by its loader during construction.
	 */
	private static final String VIEW_LAUNCHER_EXTENSION_POINT 		= "com.ibm.etools.multicore.tuning.model.ui.viewLaunchers";  //$NON-NLS-1$
	private static final String ACTIVITY_WIZARDS_EXTENSION_POINT   = "com.ibm.etools.multicore.tuning.model.ui.activityWizards"; //$NON-NLS-1$
	private static final String SESSION_WIZARDS_EXTENSION_POINT    = "com.ibm.etools.multicore.tuning.model.ui.sessionWizards"; //$NON-NLS-1$
	private static final String WIZARD_LINKS_EXTENSION_POINT    = "com.ibm.etools.multicore.tuning.model.ui.newProjectWizardLinks"; //$NON-NLS-1$

	/**
	 * Child element names under the view-launcher point; the name decides which of the three
	 * launcher lists an element joins.
	 */
	private static final String ELEMENT_VIEW_LAUNCHER = "viewLauncher"; //$NON-NLS-1$
	private static final String ELEMENT_EXPORT_LAUNCHER = "exportWizardLauncher"; //$NON-NLS-1$
	private static final String ELEMENT_IMPORT_LAUNCHER = "importWizardLauncher"; //$NON-NLS-1$
	private static final String ELEMENT_ENABLEMENT = "enablement"; //$NON-NLS-1$
	private static final String ELEMENT_WIZARD_EXTENSION = "wizardExtension"; //$NON-NLS-1$
	
	private static final String ATTRIBUTE_TOOL_ID = "toolID"; //$NON-NLS-1$
	private static final String ATTRIBUTE_ICON = "icon"; //$NON-NLS-1$
	private static final String ATTRIBUTE_PRIORITY = "priority"; //$NON-NLS-1$

	private static final String TOOLS_ELEMENT_NEW_ACTIVITY_WIZARD = "newActivityWizard"; //$NON-NLS-1$
	private static final String TOOLS_ELEMENT_OPTIONS_WIZARD = "optionsWizard"; //$NON-NLS-1$
	private static final String TOOLS_ELEMENT_COLLECTION_PAGE = "dataCollectionPage"; //$NON-NLS-1$
	private static final String TOOLS_ELEMENT_PROPERTY_ADAPTER = "propertyAdapter"; //$NON-NLS-1$

	private static final String TOOLS_ELEMENT_NEW_SESSION_WIZARD = "newSessionWizard"; //$NON-NLS-1$
	private static final String TOOLS_ELEMENT_CONFIGURE_SESSION_WIZARD = "configureSessionWizard"; //$NON-NLS-1$
	private static final String TOOLS_ELEMENT_SCHEDULE_WIZARD = "scheduleWizard"; //$NON-NLS-1$
	private static final String TOOLS_ELEMENT_ACTIVITY_WIZARD_HAS_PAGES = "activityWizardHasPages"; //$NON-NLS-1$
	private static final String TOOLS_ELEMENT_OPTIONS_WIZARD_HAS_PAGES = "optionsWizardHasPages"; //$NON-NLS-1$

	private static final String ELEMENT_LINK = "link"; //$NON-NLS-1$
	private static final String ATTRIBUTE_TEXT = "text"; //$NON-NLS-1$
	private static final String ATTRIBUTE_WIZARD_ID = "wizardID"; //$NON-NLS-1$
	private static final String ATTRIBUTE_ORDER = "order"; //$NON-NLS-1$

	/**
	 * Created on the first getInstance call and kept for the life of the class.
	 */
	private static ModelUIExtensions instance = null;

	/**
	 * This class writes these collections only during construction; afterwards it only reads them,
	 * so the getters hand out views rather than copies.
	 */
	private List<IViewLauncherExtension> viewLauncherExtensions = new LinkedList<IViewLauncherExtension>();	
	private List<IViewLauncherExtension> exportLauncherExtensions = new LinkedList<IViewLauncherExtension>();	
	private List<IViewLauncherExtension> importLauncherExtensions = new LinkedList<IViewLauncherExtension>();	
	/**
	 * Keyed by each contribution's toolID attribute.
	 */
	private Map<String, ActivityWizardExtension> activityWizardExtensions = new HashMap<String, ActivityWizardExtension>();
	private List<SessionWizardExtension> sessionWizardExtensions = new LinkedList<SessionWizardExtension>();
	private List<IWizardLink> wizardLinks = new ArrayList<IWizardLink>(2);

	/**
	 * The four loaders each fill their own collection, so none of them depends on another having
	 * run first.
	 */
	private ModelUIExtensions() {
		loadViewLauncherExtensions();
		loadActivityWizardExtensions();
		loadSessionWizardExtensions();
		loadWizardLinks();
	}

	/**
	 * Synchronized so that two threads making the first call at the same moment cannot both run
	 * the loading constructor.
	 */
	public synchronized static ModelUIExtensions getInstance() {
		if (instance == null) {
			instance = new ModelUIExtensions();
		}
		
		return instance;
	}
	
	private static IExtension[] getExtensions(String extensionPointId) {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = registry.getExtensionPoint(extensionPointId);
		return extensionPoint.getExtensions();
	}
	
	private void loadViewLauncherExtensions() {		
		// Elements whose names match none of the three launcher kinds are skipped.
		for(IExtension extension : getExtensions(VIEW_LAUNCHER_EXTENSION_POINT)) {
			for (IConfigurationElement element : extension.getConfigurationElements()) {
				String name = element.getName();
				if (ELEMENT_VIEW_LAUNCHER.equals(name)) {
					loadViewLauncher(viewLauncherExtensions, element);
				} else if (ELEMENT_EXPORT_LAUNCHER.equals(name)) {
					loadViewLauncher(exportLauncherExtensions, element);
				} else if (ELEMENT_IMPORT_LAUNCHER.equals(name)) {
					loadViewLauncher(importLauncherExtensions, element);
				}
			}
		}
	}
	
	/**
	 * A launcher with no enablement child gets Expression.TRUE as its expression, and one with no
	 * icon attribute gets a null icon.
	 */
	private static void loadViewLauncher(List<IViewLauncherExtension> extensions, IConfigurationElement element) {
		String menuText = element.getAttribute("menuText"); //$NON-NLS-1$
		String linkText = element.getAttribute("linkText"); //$NON-NLS-1$
		ImageDescriptor icon = findIcon(element, ATTRIBUTE_ICON);
		Expression expression = getExpression(element.getChildren(ELEMENT_ENABLEMENT));
		ViewLauncherExtension extension = new ViewLauncherExtension(menuText, linkText, icon, element, expression);
		extensions.add(extension);
	}
	
	/**
	 * Keeps, in load order, the launchers whose appliesTo accepts the whole activity list; null or
	 * empty input returns an immutable empty list without consulting any launcher.
	 */
	private static List<IViewLauncherExtension> getLaunchersFor(List<IViewLauncherExtension> extensions, List<Activity> activities) {
		if (activities == null || activities.isEmpty())
			return Collections.emptyList();
		
		List<IViewLauncherExtension> results = new LinkedList<IViewLauncherExtension>();
		for(IViewLauncherExtension extension : extensions) {
			if(extension.appliesTo(activities)) {
				results.add(extension);
			}
		}
		return results;
	}
	
	public List<IViewLauncherExtension> getViewLaunchersFor(List<Activity> activities) {
		return getLaunchersFor(viewLauncherExtensions, activities);
	}
	
	/**
	 * Wraps the activity in a one-element list so it goes through the same filter; a null activity
	 * yields a list holding null, not an empty list, and so does not take the empty-input
	 * shortcut.
	 */
	public List<IViewLauncherExtension> getViewLaunchersFor(Activity activity) {
		return getViewLaunchersFor(Arrays.asList(activity));
	}
	
	public List<IViewLauncherExtension> getExportLaunchersFor(List<Activity> activities) {
		return getLaunchersFor(exportLauncherExtensions, activities);
	}
	
	public List<IViewLauncherExtension> getExportLaunchersFor(Activity activity) {
		return getExportLaunchersFor(Arrays.asList(activity));
	}
	
	/**
	 * Returns the stored list itself rather than an unmodifiable view, and applies no activity
	 * filter.
	 */
	public List<IViewLauncherExtension> getImportLaunchers() {
		return importLauncherExtensions;
	}
	
	private void loadSessionWizardExtensions() {
		for(IExtension extension : getExtensions(SESSION_WIZARDS_EXTENSION_POINT)) {
			for (IConfigurationElement element : extension.getConfigurationElements()) {
				if (element.getName().equals(ELEMENT_WIZARD_EXTENSION)) {
					loadSessionWizardExtension(element);
				}
			}
		}

		// Sort by priority in ascending order (lowest value first)
		Collections.sort(sessionWizardExtensions, new Comparator<SessionWizardExtension>(){
			public int compare(SessionWizardExtension se1, SessionWizardExtension se2) {
				// Subtraction cannot overflow because loadSessionWizardExtension clamps every
				// priority to zero or more; for example, priorities 5 and 2 give 3, which places
				// the 2 first.
				return se1.getPriority() - se2.getPriority();
			}} );
	}
	
	private void loadSessionWizardExtension(IConfigurationElement element) {
		String priorityString = element.getAttribute(ATTRIBUTE_PRIORITY);
		int priority;
		try {
			// Negative values clamp to 0, and a missing or non-numeric attribute falls back to 0
			// because parseInt throws NumberFormatException for null as well; so "-4", "abc" and
			// no attribute all rank the same as "0".
			priority = Math.max(Integer.parseInt(priorityString), 0);
		} catch (NumberFormatException e) {
			priority = 0;
		}
		
		// Only the first child of each kind is used; extra children are ignored, and a missing
		// child leaves that element unset on the extension.
		IConfigurationElement[] newSessionWizard = element.getChildren(TOOLS_ELEMENT_NEW_SESSION_WIZARD);
		IConfigurationElement[] configureSessionWizard = element.getChildren(TOOLS_ELEMENT_CONFIGURE_SESSION_WIZARD);
		IConfigurationElement[] propertyAdapter = element.getChildren(TOOLS_ELEMENT_PROPERTY_ADAPTER);
		
		SessionWizardExtension wizardExtension = new SessionWizardExtension();
		wizardExtension.setPriority(priority);
		
		if (newSessionWizard.length > 0) {
			wizardExtension.setNewSessionWizardElement(newSessionWizard[0]);
		}

		if (configureSessionWizard.length > 0) {
			wizardExtension.setConfigureSessionWizardElement(configureSessionWizard[0]);
		}
		
		if (propertyAdapter.length > 0) {
			wizardExtension.setPropertyAdapterElement(propertyAdapter[0]);
		}
		
		sessionWizardExtensions.add(wizardExtension);
	}
	
	private void loadActivityWizardExtensions() {
		for(IExtension extension : getExtensions(ACTIVITY_WIZARDS_EXTENSION_POINT)) {
			for (IConfigurationElement element : extension.getConfigurationElements()) {
				if (element.getName().equals(ELEMENT_WIZARD_EXTENSION)) {
					loadActivityWizardExtension(element);
				}
			}
		}
	}
	
	private void loadActivityWizardExtension(IConfigurationElement element) {
		String toolID = element.getAttribute(ATTRIBUTE_TOOL_ID);
		ImageDescriptor icon = findIcon(element, ATTRIBUTE_ICON);
		
		IConfigurationElement[] newActivityWizard = element.getChildren(TOOLS_ELEMENT_NEW_ACTIVITY_WIZARD);
		IConfigurationElement[] optionsWizard = element.getChildren(TOOLS_ELEMENT_OPTIONS_WIZARD);
		IConfigurationElement[] collectionPage = element.getChildren(TOOLS_ELEMENT_COLLECTION_PAGE);
		IConfigurationElement[] propertyAdapter = element.getChildren(TOOLS_ELEMENT_PROPERTY_ADAPTER);
		IConfigurationElement[] scheduleWizard = element.getChildren(TOOLS_ELEMENT_SCHEDULE_WIZARD);

		// A missing hasPages child means the wizard is treated as always having pages.
		Expression activityWizardHasPagesExpression = getHasPagesExpression(element.getChildren(TOOLS_ELEMENT_ACTIVITY_WIZARD_HAS_PAGES));
		Expression optionsWizardHasPagesExpression = getHasPagesExpression(element.getChildren(TOOLS_ELEMENT_OPTIONS_WIZARD_HAS_PAGES));

		// A missing toolID attribute makes the constructor's assertion throw, and the exception
		// leaves this loader, the remaining contributions and the singleton constructor
		// unfinished.
		ActivityWizardExtension wizardExtension = new ActivityWizardExtension(toolID, icon, activityWizardHasPagesExpression, optionsWizardHasPagesExpression);
		
		if (newActivityWizard.length > 0) {
			wizardExtension.setNewActivityWizardElement(newActivityWizard[0]);
		}

		if (optionsWizard.length > 0) {
			wizardExtension.setOptionsWizardElement(optionsWizard[0]);
		}
		
		if (collectionPage.length > 0) {
			wizardExtension.setCollectionPageElement(collectionPage[0]);
		}
		
		if (propertyAdapter.length > 0) {
			wizardExtension.setPropertyAdapterElement(propertyAdapter[0]);
		}
		
		if (scheduleWizard.length > 0){
			wizardExtension.setScheduleWizard(scheduleWizard[0]);
		}
		
		// put replaces any existing entry, so when two contributions share a tool ID the one read
		// last wins.
		activityWizardExtensions.put(toolID, wizardExtension);
	}
	
	public IActivityWizardExtension getActivityWizardExtension(String toolId) {
		return activityWizardExtensions.get(toolId);
	}
	
	public IActivityWizardExtension getActivityWizardExtension(Activity activity) {
		// Looks the extension up by the ID of the activity's tool extension; a tool with no
		// contribution gives null.
		return activityWizardExtensions.get(activity.getToolExtension().getId());
	}
	
	/**
	 * A read-only view over the live map, typed to the interface so callers do not see
	 * ActivityWizardExtension.
	 */
	public Map<String, IActivityWizardExtension> getActivityWizardExtensions() {
		return Collections.<String, IActivityWizardExtension>unmodifiableMap(activityWizardExtensions);
	}
	
	public List<ISessionWizardExtension> getSessionWizardExtensions() {
		return Collections.<ISessionWizardExtension>unmodifiableList(sessionWizardExtensions);
	}
	
	/**
	 * Resolves the attribute as a path inside the bundle of the plug-in that declared the
	 * extension, so each icon path is relative to its own contributor; a missing attribute gives
	 * null.
	 */
	private static ImageDescriptor findIcon(IConfigurationElement element, String attribute) {
		String iconPath = element.getAttribute(attribute);
		
		if (iconPath == null) {
			return null;
		}
		
		String namespace = element.getDeclaringExtension().getContributor().getName();
		Bundle bundle = Platform.getBundle(namespace);
		Path path = new Path(iconPath);
		URL url = FileLocator.find(bundle, path, null);
		
		return ImageDescriptor.createFromURL(url);
		
	}
	/**
	 * Loads the wizard links contributed to the wizard link extension point
	 */
    private void loadWizardLinks() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = registry.getExtensionPoint(WIZARD_LINKS_EXTENSION_POINT);
	    IExtension[] extensions = extensionPoint.getExtensions();    
	    for (IExtension extension : extensions) {
			for (IConfigurationElement element : extension.getConfigurationElements()) {
				if (element.getName().equals(ELEMENT_LINK)) {
					loadWizardLink(element);
				}
			}
		}
		
		//Sorted in ascending order
		Collections.sort(wizardLinks, new Comparator<IWizardLink>() {
			public int compare(IWizardLink w1, IWizardLink w2) {
				  int o1 = w1.getOrder();
				  int o2 = w2.getOrder();										
				  if (o1 == o2){
					  return 0;
				  } else {
					if (o1 < o2){
					  return -1;	
					} else {
					  return 1;	
					}					 
				}					 
			}
        });
	}
    /**
     * Parses out the final link extension information and builds a new IWizardLink
     * @param element the link configuration element
     */
    private void loadWizardLink(IConfigurationElement element) {
		final String  wizardId = element.getAttribute(ATTRIBUTE_WIZARD_ID);
		final String  linkText = element.getAttribute(ATTRIBUTE_TEXT);
		// Unlike session priority, order has no fallback: a missing or non-numeric value makes
		// parseInt throw NumberFormatException out of this loader and out of the singleton
		// constructor.
		final int order = Integer.parseInt(element.getAttribute(ATTRIBUTE_ORDER));
		
		// The anonymous link captures the three final locals, so its values are fixed at load
		// time.
		IWizardLink link = new IWizardLink(){
			public String getWizardID() {
				return wizardId;
			}
			public String getLinkText() {
				return linkText;
			}
			public int getOrder() {
			     return order;	
			}};
		wizardLinks.add(link);
    }
	
	/**
	 * A present hasPages element that has no enablement child also ends up as Expression.TRUE,
	 * through getExpression.
	 */
	private static Expression getHasPagesExpression(IConfigurationElement[] hasPagesElement){
		if (hasPagesElement.length > 0) {
			return getExpression(hasPagesElement[0].getChildren(ELEMENT_ENABLEMENT));
		} else {
			return Expression.TRUE;
		}
	}
	
	/**
	 * Only the first enablement child is converted; a conversion failure is logged and treated as
	 * TRUE, so a malformed expression enables rather than disables.
	 */
	private static Expression getExpression(IConfigurationElement[] enablement){
		Expression expression;
		if (enablement.length > 0) {
			try {
				expression = ExpressionConverter.getDefault().perform(enablement[0]);
			} catch (CoreException e) {
				Activator.logError(e.getMessage(), e);
				return Expression.TRUE;
			}
		} else {
			expression = Expression.TRUE;
		}
		return expression;
	}

	/**
	 * Already sorted by ascending order in loadWizardLinks; the view blocks changes.
	 */
	public List<IWizardLink> getNewProjectWizardLinks() {
		return Collections.<IWizardLink>unmodifiableList(wizardLinks);
	}

}
