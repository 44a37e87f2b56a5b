package com.ibm.etools.patterns;

import com.ibm.etools.patterns.model.dependency.IPOVDependencyHandler;
import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;
import com.ibm.etools.patterns.model.validate.IPOVValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * The UI Manager to parse the extensions used as internal plugins to the UI elements. POV Validators, Editors
 */
public class PatternUITemplateManager {
	/**
	 * The extension point postfix
	 */
	public static final String PATTERN_EXTENSION_POINT_POSTFIX = "Pattern"; //$NON-NLS-1$
	public static final String VALIDATOR_ELEMENT_TAG = "POVValidator"; //$NON-NLS-1$
	public static final String VALIDATOR_ID_ATTR = "id"; //$NON-NLS-1$
	public static final String VALIDATOR_POVID_ATTR = "povId"; //$NON-NLS-1$
	public static final String VALIDATOR_CLASS_ATTR = "validator"; //$NON-NLS-1$

	public static final String EDITOR_ELEMENT_TAG = "POVEditor";
	public static final String EDITOR_ID_ATTR = "id";
	public static final String EDITOR_POVID_ATTR = "povId";
	public static final String EDITOR_CLASS_ATTR = "editor";

	// POVDependency tag
	public static final String NOTIFICATION_ELEMENT_TAG = "POVDependency";
	public static final String NOTIFICATION_ID_ATTR = "id";
	public static final String NOTIFICATION_CLASS_ATTR = "dependencyHandler";

	/**
	 * The singleton instance to the Pattern UI Template Manager
	 */
	private static PatternUITemplateManager eINSTANCE;

	/**
	 * The POV validators for this manager.
	 */
	private HashMap<String, IPOVValidator> validatorMap;

	/**
	 * The POV editor adapters for this manager.
	 */
	private HashMap<String, Bundle> editorAndBundle;
	private HashMap<String, String> editorById;
	private HashMap<String, String> editorByName;

	// The POV notification handler
	private HashMap<String, Bundle> notifyHandlerAndBundle;
	private HashMap<String, String> notifyHandlerById;

	//root pattern
	public static final String ROOT_PATTERNID = "com.ibm.etools.pattern"; //$NON-NLS-1$

	/**
	 * Private Constructor
	 */
	private PatternUITemplateManager() {
		super();
		initializeExtension();
	}

	/**
	 * Returns the singleton instance of the manager, creating it on first use.
	 */
	public static final synchronized PatternUITemplateManager getInstance() {
		// Lazily created under the class lock, so the extension registry is read only once per
		// run. Contributions added later are not seen.
		if (eINSTANCE == null) {
			eINSTANCE = new PatternUITemplateManager();
		}
		return eINSTANCE;
	}

	/**
	 * Initialize the Pattern UI Template Manager. This parses the POV extension point and registers the POV
	 * validators, editors and dependency handlers.
	 */
	private synchronized void initializeExtension() {
		validatorMap = new HashMap<String, IPOVValidator>();
		editorAndBundle = new HashMap<String, Bundle>();
		editorById = new HashMap<String, String>();
		editorByName = new HashMap<String, String>();

		// Notification handler
		notifyHandlerAndBundle = new HashMap<String, Bundle>();
		notifyHandlerById = new HashMap<String, String>();

		IExtensionRegistry reg = Platform.getExtensionRegistry();

		// get all the contributions to the POV extension point
		IConfigurationElement[] configElements = reg.getConfigurationElementsFor(PatternsUIPlugin.getInstance()
				.getBundle().getSymbolicName()
				+ "." //$NON-NLS-1$
				+ PATTERN_EXTENSION_POINT_POSTFIX);

		// Each contributed element is dispatched on its tag name. Any other tag is ignored without
		// a log entry.
		for (int i = 0; i < configElements.length; i++) {
			IConfigurationElement element = configElements[i];
			String elemName = element.getName();
			String nsIdent = element.getDeclaringExtension().getNamespaceIdentifier();
			// Classes are loaded through the contributing bundle, not this plugin, so the
			// contributor's class loader resolves them.
			Bundle extBundle = Platform.getBundle(nsIdent);

			// initialize the Validators
			if (VALIDATOR_ELEMENT_TAG.equals(elemName)) {
				String validatorId = element.getAttribute(VALIDATOR_ID_ATTR);
				String validatorPovId = element.getAttribute(VALIDATOR_POVID_ATTR);
				String validatorClass = element.getAttribute(VALIDATOR_CLASS_ATTR);

				// create the new validator class
				if (validatorClass != null && validatorClass.trim().length() > 0) {
					try {
						IPOVValidator pValidator = (IPOVValidator) extBundle.loadClass(validatorClass).newInstance();
						pValidator.setId(validatorId);
						pValidator.setName(validatorPovId);
						// add to the Map
						validatorMap.put(validatorId, pValidator);
					} catch (Exception e) {
						// something went wrong during creation of the class
						PatternsUIPlugin.getInstance().getLogger().log(Level.WARNING, e.getMessage());
					}
				}
			} else if (EDITOR_ELEMENT_TAG.equals(elemName)) {
				String editorId = element.getAttribute(EDITOR_ID_ATTR);
				String editorPovId = element.getAttribute(EDITOR_POVID_ATTR);
				String editorClass = element.getAttribute(EDITOR_CLASS_ATTR);

				if (editorClass != null && editorClass.trim().length() > 0) {
					// Editors are only recorded here as a class name and bundle. A new adapter is
					// created on every lookup.
					editorAndBundle.put(editorClass, extBundle);

					// An editor can be reachable by id, by POV name, by both, or by neither when
					// both attributes are blank.
					if (editorId != null && editorId.trim().length() > 0) {
						editorById.put(editorId, editorClass);
					}
					if (editorPovId != null && editorPovId.trim().length() > 0) {
						editorByName.put(editorPovId, editorClass);
					}
				}

			} else if (NOTIFICATION_ELEMENT_TAG.equals(elemName)) {
				String notifyId = element.getAttribute(NOTIFICATION_ID_ATTR);
				String notifyClass = element.getAttribute(NOTIFICATION_CLASS_ATTR);

				if (notifyClass != null && notifyClass.trim().length() > 0) {
					// Keyed by class name, so two contributions of the same class share the bundle
					// of the last one read.
					notifyHandlerAndBundle.put(notifyClass, extBundle);

					if (notifyId != null && notifyId.trim().length() > 0) {
						notifyHandlerById.put(notifyId, notifyClass);
					}
				}
			}
		}
	}


	/**
	 * Retrieve the Map of Validators.
	 * 
	 * @return the Map of Strings that map the validator ID to the IPOVValidator class.
	 */
	public Map<String, IPOVValidator> getValidatorMap() {
		// This is the live internal map, not a copy.
		return validatorMap;
	}

	/**
	 * Retrieve the IPOVValidators for the specified ID, or for the POV name if no validator has that ID.
	 * 
	 * @param id
	 *            The ID or POV name of the IPOVValidators to retrieve
	 * @return the matching IPOVValidators, or null if none is found
	 */
	public IPOVValidator[] getValidators(String id) {
		IPOVValidator validators[] = null;

		if (validatorMap != null) {
			List<IPOVValidator> validatorArr = new ArrayList<IPOVValidator>();

			// An exact id match returns just that validator. Otherwise every validator whose POV
			// name equals the argument is returned. For example, with ids "a" and "b" both for POV
			// "p", getValidators("p") yields two and getValidators("a") yields one.
			if (!validatorMap.containsKey(id)) {
				// Search by POV name
				for (IPOVValidator validator : validatorMap.values()) {
					// Calls equals on the argument, so a null id that is not a key throws
					// NullPointerException here.
					if (id.equals(validator.getName())) {
						validatorArr.add(validator);
					}
				}
			} else {
				validatorArr.add(validatorMap.get(id));
			}

			// An empty result is returned as null, never as a zero-length array.
			if (!validatorArr.isEmpty()) {
				validators = validatorArr.toArray(new IPOVValidator[validatorArr.size()]);
			}

			validatorArr.clear();
			validatorArr = null;
		}

		return validators;
	}

	public Bundle getEditorBundle(String editorClass) {
		Bundle bundle = null;
		if (editorAndBundle != null && !editorAndBundle.isEmpty()) {
			bundle = (Bundle) editorAndBundle.get(editorClass);
		}
		return bundle;
	}

	/**
	 * Returns a fresh adapter on every call, or null when the id is unknown, its bundle is
	 * missing, or instantiation fails (logged as severe).
	 */
	public IPOVEditorAdapter getEditorById(String id) {
		IPOVEditorAdapter adapter = null;
		if (editorById != null && !editorById.isEmpty() && editorById.containsKey(id)) {
			String editorClass = (String) editorById.get(id);
			try {
				Bundle extBundle = getEditorBundle(editorClass);
				if (extBundle != null) {
					adapter = (IPOVEditorAdapter) extBundle.loadClass(editorClass).newInstance();
					// Only the id is set here. getEditorByName sets the name instead.
					adapter.setId(id);
				}
			} catch (Exception e) {
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
			}
		}

		return adapter;
	}

	public IPOVEditorAdapter getEditorByName(String name) {
		IPOVEditorAdapter adapter = null;
		if (editorByName != null && !editorByName.isEmpty() && editorByName.containsKey(name)) {
			String editorClass = (String) editorByName.get(name);
			try {
				Bundle extBundle = getEditorBundle(editorClass);
				if (extBundle != null) {
					adapter = (IPOVEditorAdapter) extBundle.loadClass(editorClass).newInstance();
					adapter.setName(name);
				}
			} catch (Exception e) {
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
			}
		}

		return adapter;
	}

	public Bundle getNotifyBundle(String notifyClass) {
		Bundle bundle = null;
		if (notifyHandlerAndBundle != null && !notifyHandlerAndBundle.isEmpty()) {
			bundle = (Bundle) notifyHandlerAndBundle.get(notifyClass);
		}
		return bundle;
	}

	/**
	 * Returns a fresh handler each call, or null on an unknown id, missing bundle or load failure.
	 */
	public IPOVDependencyHandler getNotifyHandlerById(String id) {
		IPOVDependencyHandler notifyHandler = null;
		if (notifyHandlerById != null && !notifyHandlerById.isEmpty() && notifyHandlerById.containsKey(id)) {
			String notifyClass = (String) notifyHandlerById.get(id);
			try {
				Bundle extBundle = getNotifyBundle(notifyClass);
				if (extBundle != null) {
					notifyHandler = (IPOVDependencyHandler) extBundle.loadClass(notifyClass).newInstance();
				}
			} catch (Exception e) {
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
			}
		}

		return notifyHandler;
	}

}
