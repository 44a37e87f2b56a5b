/*
 * Looks up four kinds of extension contributions in the Eclipse extension registry: action
 * handlers, events, property editors and validators. Each lookup builds its static registry on
 * first use and keeps it for the life of the class, shared by every caller. Each extension point
 * id is this plugin's symbolic name, a dot, and one of the element constants below. A registry
 * stores only class names and the bundle to load them from. Every lookup then creates a new
 * instance through that bundle, configures it and returns it, or logs the failure and returns null
 * or an empty list.
 */
package com.ibm.etools.patterns.model.edit.event;

import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.model.dependency.IPOVActionHandler;
import com.ibm.etools.patterns.model.validate.IPOVRegisteredValidator;
import com.ibm.etools.patterns.properties.ICustomPropertyEditor;
import com.ibm.etools.patterns.xpath.PatternExpressionProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class EventActionsConfigurationManager {
	
	/**
	 * Defines the IPOVEditor Event extension point, the id of the plugin is prefix
	 */
	public static final String EVENT_EXTENSION_POINT_ELEMENT	="EventTypeContribution";  //$NON-NLS-1$
	/**
	 * Element name for property editor contributions, read by getEditorId using the same prefix
	 * rule.
	 */
	public static final String EDITOR_EXTENSION_POINT_ELEMENT	="PatternEditorTypeContributor";  //$NON-NLS-1$
 
	/**
	 * Defines the IPOVActionHandler extension point, the id of the plugin is prefix  
	 */
	public static final String ACTION_EXTENSION_POINT_ELEMENT	="ActionTypeContribution";  //$NON-NLS-1$
	
	/**
	 * Defines the validator extension point, the id of the plugin is prefix  
	 */
	public static final String VALIDATOR_EXTENSION_POINT_ELEMENT	="PovValidationContribution";  //$NON-NLS-1$
	/**
	 * Defines the expression provider attribute of the IPOVActionHandler 
	 */
	public static final String ACTION_EXP_PROVIDER_ATTRIBUTE	="expEvaluationProvider"; //$NON-NLS-1$
	/**
	 * Defines the type attribute of the IPOVActionHandler   
	 */
	public static final String TYPE_ATTRIBUTE					="type"; //$NON-NLS-1$
	/**
	 * Defines the className attribute of the IPOVActionHandler 
	 */
	public static final String CLASS_NAME_ATTRIBUTE				="className"; //$NON-NLS-1$
	public static final String ROOT_PATTERNID			="com.ibm.etools.patterns.ui"; //$NON-NLS-1$

	/**
	 * Attribute names on each editor contribution element; PluginId, when present, overrides the
	 * declaring bundle.
	 */
	private static final String EDITOR_TYPE_ATTRIBUTE = "EditorId"; //$NON-NLS-1$
	private static final String EDITOR_IMPL_ATTRIBUTE = "EditorImpl"; //$NON-NLS-1$
	private static final String ARGUMENTS = "arguments"; //$NON-NLS-1$
	private static final String ARGUMENTS_SEPARATOR = "argSeparator"; //$NON-NLS-1$
	/**
	 * getActionHandler matches the requested option as a substring of this attribute's value.
	 */
	private static final String OPTIONS_ACTION_FLAG = "options";
	/**
	 * Defines the plugin id attribute of the IPatternEditor 
	 */
	private static final String PLUGINID_ATTRIBUTE = "PluginId";	 //$NON-NLS-1$

	/**
	 * Attributes of a validator element; name and value are also read from its child elements as
	 * parameter pairs.
	 */
	private static final String VALIDATOR_TYPE_ATTRIBUTE = "validatorId"; //$NON-NLS-1$
	private static final String VALIDATOR_CLASS_ATTRIBUTE = "valClass"; //$NON-NLS-1$
	private static final String VALIDATOR_CONFIG_ARGS_ATTRIBUTE = "configArgument"; //$NON-NLS-1$
	private static final String VALIDATOR_DESC_ATTRIBUTE =	"description";						//$NON-NLS-1$

	private static final String VALIDATOR_NAME_ATTRIBUTE = "name";  //$NON-NLS-1$

	private static final String VALIDATOR_VALUE_ATTRIBUTE = "value"; //$NON-NLS-1$
	
	
	/**
	 * This static field holds as keys the supported actions types and in the
	 * values we store the action handler class name with the expression provider class name 
	 */
	private static Map<String, ActionBundle> actionsTypesRegistry;	

	/**
	 * This static field holds as keys the supported event types and in the
	 * value we store the Event implementation class of it 
	 */
	private static Map<String, EventBundle> eventTypesRegistry;
	
	/**
	 * This static field holds as keys the available editor type ids and in the
	 * values we store the editor class with its arguments
	 */
	private static Map<String, EditorBundle> editorTypesRegistry;
	
	/**
	 * Keyed by validatorId and filled on the first getValidator call; it is set back to null when
	 * a validator class cannot be found, so the next call reads the registry again.
	 */
	private static Map <String, ValidatorBundle> validatorsRegistry;
	

	
	/**
	 * Holds class names rather than instances, so each getActionHandler call creates a new handler
	 * and a new provider.
	 */
	static class ActionBundle {
		
		public ActionBundle(String h, String p, String o, Bundle m) {
			optionsString = o;
			handlerClass = h;
			providerClass = p;
			bundleInst = m;
		}
		
		String handlerClass;
		String providerClass;
		String optionsString;
		Bundle bundleInst;
	}
	
	static class EventBundle {
		
		public EventBundle(String cls, Bundle bundle) {
			eventClass = cls;
			bundleInst = bundle;
		}
		
		String eventClass;
		Bundle bundleInst;
	}
	
	/**
	 * editorType is stored, but getEditorId reads only the bundle, class, arguments and separator.
	 */
	static class EditorBundle {
		public EditorBundle(String editorType, Bundle b, String cls, String args,
				String sep) {
			this.editorType = editorType;
			editorBundle = b;
			editorClass = cls;
			editorArgs = args;
			editorArgsSeparator = sep;
			
		}
		String editorType;
		String editorClass;
		String editorArgs;
		String editorArgsSeparator;
		Bundle editorBundle;
		
	}
	
	/**
	 * parms stays null when the contribution has no child elements.
	 */
	static class ValidatorBundle {
		public ValidatorBundle(String cls,String args, String nm, Bundle b, String dsc, Map<String,String> cfgs) {
			valClass = cls;
			configArguments = args;
			name = nm;
			bundleInst = b;
			desc = dsc;
			parms = cfgs;
			
		}
		String valClass;
		String configArguments;
		String name;
		String desc;
		
		Bundle bundleInst;
		Map <String,String> parms;
	}

	/**
	 * Returns a new validator configured with the id, name, description, config argument and
	 * parameters, or null when the id is unknown or loading fails.
	 */
	public static IPOVRegisteredValidator getValidator (String validatorId) {
		if (validatorsRegistry == null) {
			validatorsRegistry = new HashMap<String,ValidatorBundle>();
			IExtensionRegistry r = Platform.getExtensionRegistry();
			// For a plugin with symbolic name "x", this asks for "x.PovValidationContribution".
			IConfigurationElement[] es = r.getConfigurationElementsFor(PatternsUIPlugin.getInstance().getBundle().getSymbolicName()+"."+VALIDATOR_EXTENSION_POINT_ELEMENT);
			for (int ii=0;ii<es.length;ii++){
				IConfigurationElement element = es[ii];
				String vid = element.getAttribute(VALIDATOR_TYPE_ATTRIBUTE);
				String valClass = element.getAttribute(VALIDATOR_CLASS_ATTRIBUTE);
				String args = element.getAttribute(VALIDATOR_CONFIG_ARGS_ATTRIBUTE);
				String desc = element.getAttribute(VALIDATOR_DESC_ATTRIBUTE);
				String nm = element.getAttribute(VALIDATOR_NAME_ATTRIBUTE);
				// The declaring plugin's bundle is kept so the class is loaded with that plugin's
				// class loader, not this one.
				Bundle pluginBundle = Platform.getBundle(element.getDeclaringExtension().getNamespaceIdentifier());
				IConfigurationElement[] parms = element.getChildren();
				Map <String,String> prop=null;
				if (parms != null && parms.length > 0) {
					prop = new HashMap<String,String>();
					for (int jj=0; jj<parms.length; jj++) {
						IConfigurationElement c = parms[jj];
						// Children without a name are skipped, and a later child with the same
						// name overwrites the earlier value.
						if (c.getAttribute(VALIDATOR_NAME_ATTRIBUTE) != null) {
							prop.put(c.getAttribute(VALIDATOR_NAME_ATTRIBUTE), c.getAttribute(VALIDATOR_VALUE_ATTRIBUTE));
						}
					}
				}
				// Entries with a blank class are not registered, and a later entry with the same
				// id replaces the earlier one.
				if (valClass != null && valClass.trim().length() > 0) {
					ValidatorBundle vb = new ValidatorBundle(valClass,args,nm,pluginBundle,desc,prop);
					validatorsRegistry.put(vid, vb);
				}
			}

		}
		ValidatorBundle vb = validatorsRegistry.get(validatorId);
		if (vb != null) {
			try {
				// newInstance needs a public no-argument constructor; otherwise an
				// IllegalAccessException or InstantiationException is logged and null is returned.
				IPOVRegisteredValidator val = (IPOVRegisteredValidator) vb.bundleInst.loadClass(vb.valClass).newInstance();
				val.setConfigArgument(vb.configArguments);
				val.setDescription(vb.desc);
				val.setName(vb.name);
				val.setId(validatorId);
				if (vb.parms != null) {
					val.setParameters(vb.parms);
				}
				return val;
			} catch (IllegalAccessException e) {
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
			} catch (InstantiationException e) {
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
			} catch (ClassNotFoundException e) {
				// Dropping the whole registry makes the next call scan the extension registry
				// again.
				validatorsRegistry = null;
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
			}
		}
		return null;
	}

	/**
	 * finds the registered events for method
	 */
	public static List<IPOVEditorEvent> getEventsForMethod(String eventType, Object newValue) {
		// The returned list holds at most one event and is empty when the type is unknown or the
		// class cannot be created.
		List<IPOVEditorEvent> rv = new ArrayList<IPOVEditorEvent>();
		if (eventTypesRegistry == null) {
			eventTypesRegistry = new HashMap<String,EventBundle>();
			IExtensionRegistry r = Platform.getExtensionRegistry();
			IConfigurationElement[] es = r.getConfigurationElementsFor(PatternsUIPlugin.getInstance().getBundle().getSymbolicName()+"."+EVENT_EXTENSION_POINT_ELEMENT);
			for (int ii=0;ii<es.length;ii++){
				IConfigurationElement element = es[ii];
				String type = element.getAttribute(TYPE_ATTRIBUTE);
				String className = element.getAttribute(CLASS_NAME_ATTRIBUTE);
				Bundle pluginBundle = Platform.getBundle(element.getDeclaringExtension().getNamespaceIdentifier());
				if (className != null && className.trim().length() > 0) {
					EventBundle b = new EventBundle(className, pluginBundle);
					eventTypesRegistry.put(type, b);
				}
			}

		}
		EventBundle eb = eventTypesRegistry.get(eventType);
		if (eb != null) {
			try {
				// Only the new value and the type are set; the old value and the adapter are left
				// as the event class initialises them.
				IPOVEditorEvent e = (IPOVEditorEvent) eb.bundleInst.loadClass(eb.eventClass).newInstance();
				e.setEventNewValue(newValue);
				e.setEventType(eventType);
				rv.add(e);
			} catch (IllegalAccessException e) {
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
			} catch (InstantiationException e) {
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
			} catch (ClassNotFoundException e) {
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
			}
		}
		return rv;
	}

	/**
	 * get the IPOVActionHandler according to their type
	 */
	public static IPOVActionHandler getActionHandler(String type, Object expressionArgument, String defaultValue, String option) {
		
		// Returns a new handler with a new expression provider, the type and the expression
		// argument set, or null when the type is unknown, the option does not match, or loading
		// fails.
		if (actionsTypesRegistry == null) {
			actionsTypesRegistry = new HashMap<String,ActionBundle>();
			IExtensionRegistry r = Platform.getExtensionRegistry();
			IConfigurationElement[] es = r.getConfigurationElementsFor(PatternsUIPlugin.getInstance().getBundle().getSymbolicName()+"."+ACTION_EXTENSION_POINT_ELEMENT);
			for (int ii=0;ii<es.length;ii++){
				IConfigurationElement element = es[ii];
				String actionType = element.getAttribute(TYPE_ATTRIBUTE);
				String className = element.getAttribute(CLASS_NAME_ATTRIBUTE);
				String providerClass = element.getAttribute(ACTION_EXP_PROVIDER_ATTRIBUTE);
				String o = element.getAttribute(OPTIONS_ACTION_FLAG);
				Bundle pluginBundle = Platform.getBundle(element.getDeclaringExtension().getNamespaceIdentifier());
				if (className != null && className.trim().length() > 0) {
					ActionBundle b = new ActionBundle(className,providerClass, o, pluginBundle);
					actionsTypesRegistry.put(actionType, b);
				}
			}

		}
		// find the IPOVActionHandler implemented for the type
		ActionBundle ab = actionsTypesRegistry.get(type);
		if (ab != null) {
			try {
				// If specific options has been requested then make sure that they are compatible
				if (option != null &&
				        (ab.optionsString == null ||
				         ab.optionsString.indexOf(option) == -1)) {
					// Example: with options "readonly,hidden", option "hidden" passes and so does
					// "hid", since the match is by substring. Any non-null option is rejected when
					// the contribution has no options attribute.
					return null;
				}
				Class clsHandler = ab.bundleInst.loadClass(ab.handlerClass);
				// Both classes are loaded from the same contributing bundle.
				Class clsProvider = ab.bundleInst.loadClass(ab.providerClass);
				IPOVActionHandler av = (IPOVActionHandler) clsHandler.newInstance();
				av.setPatternExpressionProvider((PatternExpressionProvider) clsProvider.newInstance());
				av.setType(type);
				av.setExpressionProviderArgument(expressionArgument);
				// A null default leaves the handler's own default value in place.
				if (defaultValue != null) {
					av.setDefaultValue(defaultValue);
				}
				return av;
			} catch (IllegalAccessException e) {
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
			} catch (InstantiationException e) {
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
			} catch (ClassNotFoundException e) {
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
			}
		}
		return null;
	}
	

	/**
	 * Despite its name, this returns a new editor instance for the id, not an id.
	 */
	public static ICustomPropertyEditor getEditorId(String id){
		
		if (editorTypesRegistry == null) {
			editorTypesRegistry = new HashMap<String,EditorBundle>();
			IExtensionRegistry r = Platform.getExtensionRegistry();
			IConfigurationElement[] es = r.getConfigurationElementsFor(PatternsUIPlugin.getInstance().getBundle().getSymbolicName()+"."+EDITOR_EXTENSION_POINT_ELEMENT);
			for (int ii=0;ii<es.length;ii++){
				IConfigurationElement element = es[ii];
				String editorId = element.getAttribute(EDITOR_TYPE_ATTRIBUTE);
				String editorClass = element.getAttribute(EDITOR_IMPL_ATTRIBUTE);
				String args = element.getAttribute(ARGUMENTS);
				String sep = element.getAttribute(ARGUMENTS_SEPARATOR);
				String pluginId = element.getAttribute(PLUGINID_ATTRIBUTE);
				// If pluginId is not explicitly set then get it from the declaring extension
				if (pluginId == null) {
					pluginId = element.getDeclaringExtension().getNamespaceIdentifier();
				}
				// An explicit PluginId lets the editor class come from a bundle other than the one
				// declaring the extension.
				Bundle pluginBundle = Platform.getBundle(pluginId);
				if (editorClass != null && editorClass.trim().length() > 0 ){
					EditorBundle b = new EditorBundle(editorId,pluginBundle, editorClass, args, sep);
					editorTypesRegistry.put(editorId, b);
				}
			}
		}
		
		EditorBundle ab = editorTypesRegistry.get(id);
		if (ab == null) {
			return null;
		}
		try {
			ICustomPropertyEditor editor =(ICustomPropertyEditor) ab.editorBundle.loadClass(ab.editorClass).newInstance();
			// The arguments and separator are passed only when the contribution declares them.
			if (ab.editorArgs != null) editor.setConfigArguments(ab.editorArgs);
			if (ab.editorArgsSeparator != null) editor.setConfigArgumentsSeparator(ab.editorArgsSeparator);
			return editor;
		} catch (ClassNotFoundException e) {
			PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
		} catch (IllegalAccessException e) {
			PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
			e.printStackTrace();
		} catch (InstantiationException e) {
			PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
		}
		// Reached only after a loading failure has been logged.
		return null;
	}

}
