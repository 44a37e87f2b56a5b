/*
 * Configures the editor actions for RDB-domain mappings in this product. It starts from the
 * superclass toolbar, menus and action set and adds actions, sections, a cache submenu, delegate
 * overrides and filters to them. Each getter builds its result on the first call and caches it in
 * a static field, so every instance shares the same objects and the additions are made once. If
 * the superclass descriptor is not of the extensible type, the field stays null and null is
 * returned. isActionSupported can only narrow the superclass answer. For IDs that
 * isActionForCacheMapping accepts, it defers to the domain handler of the mapping root.
 */
package com.ibm.etools.mft.map.ui.actions;

import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.internal.ui.CommonUIMessages;
import com.ibm.msl.mapping.rdb.ui.actions.RDBDomainActionProvider;
import com.ibm.msl.mapping.ui.actions.ExtensibleMappingActionSet;
import com.ibm.msl.mapping.ui.actions.ExtensibleMappingMenuDescriptor;
import com.ibm.msl.mapping.ui.actions.ExtensibleMappingToolbarDescriptor;
import com.ibm.msl.mapping.ui.registry.IMappingMenuDescriptor;
import com.ibm.msl.mapping.ui.registry.IMappingToolbarDescriptor;

/**
 * Action provider for message broker mappings in the RDB domain.
 */
public class MBRDBMappingActionProvider extends RDBDomainActionProvider {

	/**
	 * Lazily created, shared action set and descriptors.
	 */
	private static ExtensibleMappingActionSet mbRDBDomainActionSet = null;
	/**
	 * Set only when the superclass toolbar is an ExtensibleMappingToolbarDescriptor. Otherwise it
	 * stays null and each call fetches and tests the superclass descriptor again.
	 */
	private static ExtensibleMappingToolbarDescriptor mbRDBToolbar = null;	
	/**
	 * Cached context menu with the environment, headers/folders, cache and conversion entries
	 * added. It stays null if the superclass menu is not extensible.
	 */
	private static ExtensibleMappingMenuDescriptor mbContextMenu = null;
	/**
	 * Cached action bar. Unlike the other two descriptors, nothing is added to it.
	 */
	private static ExtensibleMappingMenuDescriptor mbActionBar = null;

	/*
	 * Message broker-specific action IDs.
	 */
	public final static String ACTION_ID_ACCEPT_CONVERSION = "com.ibm.etools.mft.map.ui.msgmap.AcceptConversionAction"; //$NON-NLS-1$	
	public final static String ACTION_ID_ACCEPT_ALL_CONVERSION = "com.ibm.etools.mft.map.ui.msgmap.AcceptAllConversionAction"; //$NON-NLS-1$
	public final static String ACTION_ID_REJECT_CONVERSION = "com.ibm.etools.mft.map.ui.msgmap.RejectConversionAction"; //$NON-NLS-1$
	public final static String ACTION_ID_REJECT_ALL_CONVERSION = "com.ibm.etools.mft.map.ui.msgmap.RejectAllConversionAction"; //$NON-NLS-1$
	public final static String ACTION_ID_ADD_REMOVE_HEADERS_FOLDERS = "com.ibm.etools.mft.map.ui.actions.AddRemoveMessageHeadersFoldersAction"; //$NON-NLS-1$	
	/**
	 * All seven IDs in this group are registered with addSupportedAction in
	 * getExtensibleMappingActionSet. Both environment mapping actions also appear in the toolbar
	 * and context menu; the others appear only in the context menu.
	 */
	public final static String ACTION_ID_ADD_ENVIRONMENT_MAPPING = "com.ibm.etools.mft.map.ui.actions.AddEnvironmentMappingAction"; //$NON-NLS-1$
	public final static String ACTION_ID_REMOVE_ENVIRONMENT_MAPPING = "com.ibm.etools.mft.map.ui.actions.RemoveEnvironmentMappingAction"; //$NON-NLS-1$

	/**
	 * This ID names a new toolbar section and also a separator inside the cache submenu of the
	 * context menu.
	 */
	private final static String SEPARATOR_ID_CACHE_ACTIONS = "com.ibm.etools.mft.map.ui.actions.CacheActionsSeparator"; //$NON-NLS-1$

	/**
	 * Checks if the given action is supported
	 * 
	 * @param root the mapping root
	 * @param id the action id
	 */
	@Override
	public boolean isActionSupported(MappingRoot root, String id) {
		// The superclass answer comes first. The cache check below only runs when that answer is
		// true, so it can turn a yes into a no but never the reverse.
		boolean isSupported = super.isActionSupported(root, id);
        if (isSupported && isActionForCacheMapping(id)) {
            // Support for cache actions depends on the domain of the given root. The same provider
            // can allow them for one mapping and reject them for another. The root must have a
            // domain with a handler, because both are dereferenced here.
            isSupported = root.getDomain().getDomainHandler().isSupportedCacheMapping();
        }
		return isSupported;
	}

	/**
	 * @return An extensible mapping toolbar descriptor with all the toolbar additions/
	 * deletions done in the super classes incorporated here.
	 */
	@Override
	public IMappingToolbarDescriptor getToolbarDescriptor() {
		// The additions below run only on the first successful build. Later calls return the
		// cached object with the additions already applied, so nothing is added twice.
		if (mbRDBToolbar == null) {
			IMappingToolbarDescriptor toolbarDescriptor = super.getToolbarDescriptor();
			if (toolbarDescriptor instanceof ExtensibleMappingToolbarDescriptor) {
				// The cast keeps the same reference, so the additions below are made to the object
				// the superclass returned, not to a copy.
				mbRDBToolbar = (ExtensibleMappingToolbarDescriptor)toolbarDescriptor;
				// add new sections
				mbRDBToolbar.addActionToSection(ACTION_ID_ADD_ENVIRONMENT_MAPPING,
						"separator.add"); //$NON-NLS-1$
				// Both environment mapping actions join the existing "separator.add" section.
				mbRDBToolbar.addActionToSection(ACTION_ID_REMOVE_ENVIRONMENT_MAPPING,
						"separator.add"); //$NON-NLS-1$
				
				// cache separator
				mbRDBToolbar.createSectionAfter(SEPARATOR_ID_CACHE_ACTIONS, 
						"separator.create.mappings"); //$NON-NLS-1$
				// cache actions
				mbRDBToolbar.addActionToSection("com.ibm.msl.mapping.ui.cachePutAction", //$NON-NLS-1$
						SEPARATOR_ID_CACHE_ACTIONS);
				// These put, get and remove actions target the section named by
				// SEPARATOR_ID_CACHE_ACTIONS. Keep the createSectionAfter call above them.
				mbRDBToolbar.addActionToSection("com.ibm.msl.mapping.ui.cacheGetAction", //$NON-NLS-1$
						SEPARATOR_ID_CACHE_ACTIONS);
				mbRDBToolbar.addActionToSection("com.ibm.msl.mapping.ui.cacheRemoveAction", //$NON-NLS-1$
						SEPARATOR_ID_CACHE_ACTIONS);	
			}
		}
		// This is null when the superclass toolbar was not an ExtensibleMappingToolbarDescriptor.
		return mbRDBToolbar;
	}

	/**
	 * Returns an extensible mapping menu descriptor for the action bar.
	 */
	@Override
	public IMappingMenuDescriptor getActionBarDescriptor() {
		// Same caching as the toolbar, but the superclass descriptor is only checked for the
		// extensible type.
		if (mbActionBar == null) {
			IMappingMenuDescriptor actionBarDescriptor = super.getActionBarDescriptor();
			if (actionBarDescriptor instanceof ExtensibleMappingMenuDescriptor) {
				mbActionBar = (ExtensibleMappingMenuDescriptor)actionBarDescriptor;
			}
		}
		// This is null when the superclass descriptor was not an ExtensibleMappingMenuDescriptor.
		return mbActionBar;
	}

	/**
	 * Returns an extensible mapping menu descriptor for the contextual menu.
	 */
	@Override
	public IMappingMenuDescriptor getContextMenuDescriptor() {
		// The additions run once because the result is cached statically. Calling the additions
		// again on the same descriptor would repeat them.
		if (mbContextMenu == null) {
			IMappingMenuDescriptor contextMenuDescriptor = super.getContextMenuDescriptor();
			if (contextMenuDescriptor instanceof ExtensibleMappingMenuDescriptor) {
				mbContextMenu = (ExtensibleMappingMenuDescriptor)contextMenuDescriptor;
				// The two environment actions and the headers/folders action go into the existing
				// "separator.io" section.
				mbContextMenu.addActionToSection(ACTION_ID_ADD_ENVIRONMENT_MAPPING, false, "separator.io"); //$NON-NLS-1$
				mbContextMenu.addActionToSection(ACTION_ID_REMOVE_ENVIRONMENT_MAPPING, false, "separator.io"); //$NON-NLS-1$
				mbContextMenu.addActionToSection(ACTION_ID_ADD_REMOVE_HEADERS_FOLDERS, false, "separator.io"); //$NON-NLS-1$

		        // The cache submenu is labelled from CommonUIMessages.CacheMenuItem. It holds get,
		        // put and remove, then a separator, then the return and failure actions.
		        ExtensibleMappingMenuDescriptor cacheMenuDescriptor = 
		            new ExtensibleMappingMenuDescriptor(CommonUIMessages.CacheMenuItem,true);
				cacheMenuDescriptor.addAction("com.ibm.msl.mapping.ui.cacheGetAction", false); //$NON-NLS-1$
				cacheMenuDescriptor.addAction("com.ibm.msl.mapping.ui.cachePutAction", false); //$NON-NLS-1$
				cacheMenuDescriptor.addAction("com.ibm.msl.mapping.ui.cacheRemoveAction", false); //$NON-NLS-1$
				cacheMenuDescriptor.addSeparator(SEPARATOR_ID_CACHE_ACTIONS);
				cacheMenuDescriptor.addAction("com.ibm.msl.mapping.ui.cacheReturnAction", false); //$NON-NLS-1$
				cacheMenuDescriptor.addAction("com.ibm.msl.mapping.ui.cacheFailureAction", false); //$NON-NLS-1$
		        // The submenu gets the ID "submenu.cache" and goes into the same
		        // "separator.create.mappings" section as the four conversion actions below.
		        mbContextMenu.addSubmenuToSection("submenu.cache", //$NON-NLS-1$
		        		cacheMenuDescriptor, "separator.create.mappings"); //$NON-NLS-1$
				// The accept and reject conversion actions, single and all, are added to the
				// context menu only; the toolbar does not get them.
				mbContextMenu.addActionToSection(ACTION_ID_ACCEPT_CONVERSION, false, 
						"separator.create.mappings"); //$NON-NLS-1$
				mbContextMenu.addActionToSection(ACTION_ID_ACCEPT_ALL_CONVERSION, false, 
						"separator.create.mappings"); //$NON-NLS-1$
				mbContextMenu.addActionToSection(ACTION_ID_REJECT_CONVERSION, false, 
						"separator.create.mappings"); //$NON-NLS-1$
				mbContextMenu.addActionToSection(ACTION_ID_REJECT_ALL_CONVERSION, false, 
						"separator.create.mappings"); //$NON-NLS-1$
			}
		}
		// This is null when the superclass menu was not an ExtensibleMappingMenuDescriptor.
		return mbContextMenu;
	}

	/**
	 * @return an action set composed of all the overrides/additions needed to 
	 * implement MB specific behaviors
	 */
	@Override
	public ExtensibleMappingActionSet getExtensibleMappingActionSet() {		
		// The action set is built once and shared by all instances through the static field.
		if (mbRDBDomainActionSet == null) {
			
			// The set is built from the superclass action set, so the RDB-domain configuration is
			// the base and the entries below are layered on top.
			mbRDBDomainActionSet = new ExtensibleMappingActionSet(super.getExtensibleMappingActionSet());
			
			/*
			 * Replace the delegates of common actions with message broker ones.
			 */
			mbRDBDomainActionSet.addDelegateOverride("com.ibm.msl.mapping.ui.addSourceAction", "com.ibm.mft.map.ui.addSourceActionDelegate");				 //$NON-NLS-1$ //$NON-NLS-2$
			// Each override pairs a common action ID with a delegate ID from this product. The
			// action keeps its ID while its behavior comes from the named delegate.
			mbRDBDomainActionSet.addDelegateOverride("com.ibm.msl.mapping.ui.addTargetAction", "com.ibm.mft.map.ui.addTargetActionDelegate");				 //$NON-NLS-1$ //$NON-NLS-2$
			mbRDBDomainActionSet.addDelegateOverride("com.ibm.msl.mapping.ui.OpenPreferencesAction", "com.ibm.etools.mft.map.ui.OpenMBPreferenceActionDelegate"); //$NON-NLS-1$ //$NON-NLS-2$
			mbRDBDomainActionSet.addDelegateOverride("com.ibm.msl.mapping.ui.IOFeedbackAction", "com.ibm.etools.mft.map.ui.ioFeedbackActionDelegate");			 //$NON-NLS-1$ //$NON-NLS-2$
			mbRDBDomainActionSet.addDelegateOverride("com.ibm.msl.mapping.xml.ui.castAction", "com.ibm.etools.mft.map.ui.castActionDelegate");	 //$NON-NLS-1$ //$NON-NLS-2$				
			mbRDBDomainActionSet.addDelegateOverride("com.ibm.msl.mapping.xml.ui.moveCastUpAction", "com.ibm.etools.mft.map.ui.moveCastUpActionDelegate"); //$NON-NLS-1$ //$NON-NLS-2$
			mbRDBDomainActionSet.addDelegateOverride("com.ibm.msl.mapping.xml.ui.moveCastDownAction", "com.ibm.etools.mft.map.ui.moveCastDownActionDelegate");	 //$NON-NLS-1$ //$NON-NLS-2$		
			mbRDBDomainActionSet.addDelegateOverride("com.ibm.msl.mapping.xml.ui.userDefinedCreateAction", "com.ibm.etools.mft.map.ui.userDefinedCreateActionDelegate");		 //$NON-NLS-1$ //$NON-NLS-2$
			mbRDBDomainActionSet.addDelegateOverride("com.ibm.msl.mapping.xml.ui.userDefinedRenameAction", "com.ibm.etools.mft.map.ui.userDefinedRenameActionDelegate");		 //$NON-NLS-1$ //$NON-NLS-2$
			mbRDBDomainActionSet.addDelegateOverride("com.ibm.msl.mapping.xml.ui.userDefinedUpdateElementAction", "com.ibm.etools.mft.map.ui.userDefinedUpdateElementActionDelegate");	 //$NON-NLS-1$ //$NON-NLS-2$
			mbRDBDomainActionSet.addDelegateOverride("com.ibm.msl.mapping.xml.ui.userDefinedUpdateDataTypeAction", "com.ibm.etools.mft.map.ui.userDefinedUpdateDataTypeActionDelegate");	 //$NON-NLS-1$ //$NON-NLS-2$
			mbRDBDomainActionSet.addDelegateOverride("com.ibm.msl.mapping.xml.ui.userDefinedAddChildAttributeAction", "com.ibm.etools.mft.map.ui.userDefinedAddChildAttributeActionDelegate");	 //$NON-NLS-1$ //$NON-NLS-2$
			mbRDBDomainActionSet.addDelegateOverride("com.ibm.msl.mapping.xml.ui.userDefinedAddChildElementAction", "com.ibm.etools.mft.map.ui.userDefinedAddChildElementActionDelegate");	 //$NON-NLS-1$ //$NON-NLS-2$
			// Delete, copy, cut and paste are also routed to this product's delegates.
			mbRDBDomainActionSet.addDelegateOverride("com.ibm.msl.mapping.ui.deleteAction", "com.ibm.etools.mft.map.ui.deleteActionDelegate");		 //$NON-NLS-1$ //$NON-NLS-2$
			mbRDBDomainActionSet.addDelegateOverride("com.ibm.msl.mapping.ui.copyAction", "com.ibm.etools.mft.map.ui.copyActionDelegate");		 //$NON-NLS-1$ //$NON-NLS-2$
			mbRDBDomainActionSet.addDelegateOverride("com.ibm.msl.mapping.ui.cutAction", "com.ibm.etools.mft.map.ui.cutActionDelegate");		 //$NON-NLS-1$ //$NON-NLS-2$
			mbRDBDomainActionSet.addDelegateOverride("com.ibm.msl.mapping.ui.pasteAction", "com.ibm.etools.mft.map.ui.pasteActionDelegate");		 //$NON-NLS-1$ //$NON-NLS-2$		
			mbRDBDomainActionSet.addDelegateOverride("com.ibm.msl.mapping.xml.ui.RefactorToSubmapAction", "com.ibm.etools.mft.map.ui.RefactorToSubmapDelegate"); //$NON-NLS-1$ //$NON-NLS-2$
			
			/*
			 * Unfilter new map creation action
			 */
			mbRDBDomainActionSet.removeUnsupportedActionFilter("com.ibm.msl.mapping.ui.createMapAction"); //$NON-NLS-1$
			/*
			 * Filter item schema generation action set.
			 */
			mbRDBDomainActionSet.addUnsupportedActionFilter("com.ibm.msl.mapping.xml.ui.generateAction"); //$NON-NLS-1$
			/*
			 * Filter create variable action set.
			 */
			mbRDBDomainActionSet.addUnsupportedActionFilter("com.ibm.msl.mapping.ui.addVariableAction"); //$NON-NLS-1$
			/*
			 * Disable default mapping group set.
			 */
			mbRDBDomainActionSet.addUnsupportedActionFilter("com.ibm.msl.mapping.xml.ui.createNilAction"); //$NON-NLS-1$
			// These actions are added to the unsupported filter. This is the opposite of the
			// createMapAction line above, which takes its action off the filter.
			mbRDBDomainActionSet.addUnsupportedActionFilter("com.ibm.msl.mapping.xml.ui.createEmptyAction"); //$NON-NLS-1$
			mbRDBDomainActionSet.addUnsupportedActionFilter("com.ibm.msl.mapping.xml.ui.createDefaultValueAction"); //$NON-NLS-1$
			mbRDBDomainActionSet.addUnsupportedActionFilter("com.ibm.msl.mapping.xml.ui.associateXMLAction"); //$NON-NLS-1$	
			mbRDBDomainActionSet.addUnsupportedActionFilter("com.ibm.msl.mapping.xml.ui.showLiveMapViewAction"); //$NON-NLS-1$
			/*
			 * Support base action set
			 */
			mbRDBDomainActionSet.addSupportedAction(ACTION_ID_ACCEPT_CONVERSION);
			// The seven action IDs declared in this class are registered as supported. Without
			// this, the menu and toolbar entries added above would not be backed by supported
			// actions.
			mbRDBDomainActionSet.addSupportedAction(ACTION_ID_ACCEPT_ALL_CONVERSION);
			mbRDBDomainActionSet.addSupportedAction(ACTION_ID_REJECT_CONVERSION);
			mbRDBDomainActionSet.addSupportedAction(ACTION_ID_REJECT_ALL_CONVERSION);
			mbRDBDomainActionSet.addSupportedAction(ACTION_ID_ADD_REMOVE_HEADERS_FOLDERS);
			mbRDBDomainActionSet.addSupportedAction(ACTION_ID_ADD_ENVIRONMENT_MAPPING);
			mbRDBDomainActionSet.addSupportedAction(ACTION_ID_REMOVE_ENVIRONMENT_MAPPING);
		}
		// Every caller gets the same set, so changes made to it by one caller are seen by all.
		return mbRDBDomainActionSet;
	}
}
