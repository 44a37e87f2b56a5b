/*
 * Reads the contributions to the "custominvokes" extension point of the com.ibm.etools.sfm plug-in
 * from the Eclipse extension registry and turns them into CustomInvokeExtension descriptors, icons
 * and instantiated plug-in classes. A lookup starts from a custom invoke id, either given directly
 * or resolved through an Invoke or WSDL Operation whose file lies in a custom invoke project.
 * getCustomInvokeExtension finds the matching "custominvoke" element, and
 * loadCustomInvokeExtension then gathers the subfolder, builder, action and runtime elements that
 * reference that id. Three static caches hold the id list, the config elements and the loaded
 * descriptors, and they are shared by all callers. The flow checks walk a composite's nodes and
 * recurse into While composites to find custom invokes or check runtime support.
 */
package com.ibm.etools.sfm.custominvokes;

import com.ibm.etools.eflow.model.eflow.FCMComposite;
import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.eflow.seqflow.While;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.util.ResourceLookupUtil;
import com.ibm.etools.terminal.model.util.ServiceFlowModelerUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.wsdl.Operation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Holds only static members; every method reads the extension registry or the static caches.
 */
public class CustomInvokeUtil {
    
    public static final String copyright = "Licensed Materials - Property of Example " //$NON-NLS-1$
    + "AIMCSFM00 5724T07 " //$NON-NLS-1$
    + "(C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights -" //$NON-NLS-1$
    + " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Element names of the extension point schema; each scanning method below keeps only elements
	 * whose getName() equals one of these.
	 */
	public static final String CUSTOMINVOKES_EXT_PT = "custominvokes"; //$NON-NLS-1$
	private static final String ELEMENT_CUSTOMINVOKE = "custominvoke"; //$NON-NLS-1$
	private static final String ELEMENT_SUBFOLDER = "subfolder"; //$NON-NLS-1$
	private static final String ELEMENT_CUSTOMBUILDER = "custombuilder"; //$NON-NLS-1$
	private static final String ELEMENT_CUSTOMACTION = "customaction"; //$NON-NLS-1$
	private static final String ELEMENT_CUSTOMIMPORTACTION = "customimportaction"; //$NON-NLS-1$
	private static final String ELEMENT_CUSTOMNEWACTION = "customnewaction"; //$NON-NLS-1$
	private static final String ELEMENT_CUSTOMRUNTIMESUPPORT = "customruntimesupport"; //$NON-NLS-1$
	
	/**
	 * Attribute names read from those elements; the *Class attributes are also the keys handed to
	 * createExecutableExtension.
	 */
	private static final String ATTRIBUTE_ID = "id"; //$NON-NLS-1$
	private static final String ATTRIBUTE_INVOKEICON16 = "invokeIcon16"; //$NON-NLS-1$
	private static final String ATTRIBUTE_INVOKEICON32 = "invokeIcon32"; //$NON-NLS-1$
	private static final String ATTRIBUTE_SUBPROJECT = "subproject"; //$NON-NLS-1$
	private static final String ATTRIBUTE_SUBPROJECTDESCRIPTION = "subprojectDescription"; //$NON-NLS-1$
	private static final String ATTRIBUTE_SUBPROJECTICON = "subprojectIcon"; //$NON-NLS-1$
	private static final String ATTRIBUTE_PROJECTWIZARDPAGECLASS = "projectWizardPageClass"; //$NON-NLS-1$
	private static final String ATTRIBUTE_INVOKEBEHAVIORCLASS = "invokeBehaviorClass"; //$NON-NLS-1$
	private static final String ATTRIBUTE_CUSTOMINVOKEID = "custominvokeId"; //$NON-NLS-1$
	private static final String ATTRIBUTE_NAME = "name"; //$NON-NLS-1$
	private static final String ATTRIBUTE_BUILDERID = "builderId"; //$NON-NLS-1$
	private static final String ATTRIBUTE_CLASS = "class"; //$NON-NLS-1$
	private static final String ATTRIBUTE_RUNTIMEID = "runtimeId"; //$NON-NLS-1$
	private static final String ATTRIBUTE_CUSTOMPROPERTIESCLASS = "customPropertiesClass"; //$NON-NLS-1$
	private static final String ATTRIBUTE_CUSTOMGENERATIONCLASS = "customGenerationClass"; //$NON-NLS-1$
	private static final String ATTRIBUTE_CUSTOMDEPLOYCLASS = "customDeployClass"; //$NON-NLS-1$
	
	/**
	 * Fallback icon specs used by loadCustomInvokeExtension when a custominvoke element omits the
	 * matching icon attribute.
	 */
	private static final String DEFAULT_INVOKEICON16 = "platform:/plugin/" + //$NON-NLS-1$
		"com.ibm.etools.seqflow.nodes" + //$NON-NLS-1$
		"/icons/full/obj16/invokewithop.gif"; //$NON-NLS-1$
	private static final String DEFAULT_INVOKEICON32 = "platform:/plugin/" + //$NON-NLS-1$
		"com.ibm.etools.seqflow.nodes" + //$NON-NLS-1$
		"/icons/full/obj30/InvokeWithOp.gif"; //$NON-NLS-1$
	private static final String DEFAULT_SUBPROJECTICON = "platform:/plugin/" + //$NON-NLS-1$
		"com.ibm.etools.sfm.msgs" + //$NON-NLS-1$
		"/icons/sfm_nonterminalproject.gif"; //$NON-NLS-1$

	/**
	 * Set by the first call to getCustomInvokeExtensionIDs and never cleared, so contributions
	 * added to the registry afterwards are not seen by that method.
	 */
	private static String[] cachedCustomInvokeExtensionIDs = null;
	
	/**
	 * Maps a custom invoke id to its loaded CustomInvokeExtension; on a hit,
	 * getCustomInvokeExtension hands out clones.
	 */
	private static Hashtable customInvokeExtensionCache = new Hashtable();
	
	/**
	 * Maps a custom invoke id to its "custominvoke" configuration element; only ids that were
	 * found are stored.
	 */
	private static Hashtable customInvokeConfigElementCache = new Hashtable();
	
	/**
	 * Collects the id attribute of every "custominvoke" element in registry order, skipping
	 * elements without an id; duplicates are kept.
	 */
	public static String[] getCustomInvokeExtensionIDs() {
		// On a cache hit a new array of copied strings is built, so a caller writing into it does
		// not change the cached list.
		if (cachedCustomInvokeExtensionIDs != null) {
			String[] clone = new String[cachedCustomInvokeExtensionIDs.length];
			for (int i=0; i<cachedCustomInvokeExtensionIDs.length; i++) {
				clone[i] = new String(cachedCustomInvokeExtensionIDs[i]);
			}
			return clone;
		}
		String[] rc = null;
		Vector customInvokeIDs = new Vector();
		IExtensionPoint ext_pt = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.sfm", CUSTOMINVOKES_EXT_PT); //$NON-NLS-1$
		IExtension[] extensions = ext_pt.getExtensions();
		for (int i=0; i<extensions.length; i++) {
			IConfigurationElement[] configElements = extensions[i].getConfigurationElements();
			for (int j=0; j<configElements.length; j++) {
				if (configElements[j].getName().equals(ELEMENT_CUSTOMINVOKE) &&
					(configElements[j].getAttribute(ATTRIBUTE_ID) != null)) {
					customInvokeIDs.add(configElements[j].getAttribute(ATTRIBUTE_ID));
				}
			}
		}
		rc = new String[customInvokeIDs.size()];
		for (int i=0; i<customInvokeIDs.size(); i++) {
			rc[i] = (String) customInvokeIDs.get(i);
		}
		// The array is cached before it is returned, so the registry is scanned at most once for
		// this list.
		cachedCustomInvokeExtensionIDs = rc;
		return rc;
	}
		
	/**
	 * Returns the first "custominvoke" element whose id equals the argument, or null. The id must
	 * not be null, because Hashtable.get throws NullPointerException for a null key.
	 */
	public static IConfigurationElement getCustomInvokeExtensionConfigurationElement(String id) {
		IConfigurationElement rc = (IConfigurationElement) customInvokeConfigElementCache.get(id);
		if (rc != null) {
			return rc;
		}		
		IExtensionPoint ext_pt = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.sfm", CUSTOMINVOKES_EXT_PT); //$NON-NLS-1$
		IExtension[] extensions = ext_pt.getExtensions();
		boolean found = false;
		// The found flag ends both loops, so with duplicate ids the first element in registry
		// order wins.
		for (int i=0; i<extensions.length && !found; i++) {
			IConfigurationElement[] configElements = extensions[i].getConfigurationElements();
			for (int j=0; j<configElements.length && !found; j++) {
				if (configElements[j].getName().equals(ELEMENT_CUSTOMINVOKE) &&
					(configElements[j].getAttribute(ATTRIBUTE_ID) != null) &&
					(configElements[j].getAttribute(ATTRIBUTE_ID).equals(id))) {
					rc = configElements[j];
					found = true; // Break from the 2 embedded forloops.
				}
			}
		}
		// A miss is not cached, so each later call with an unknown id scans the registry again.
		if (found) {
			customInvokeConfigElementCache.put(id, rc);
		}
		return rc;
	}
	
	/**
	 * Returns the descriptor for an id, or null when no "custominvoke" element has that id. The
	 * first lookup builds the descriptor through loadCustomInvokeExtension and caches it; later
	 * lookups return a clone of the cached one.
	 */
	public static CustomInvokeExtension getCustomInvokeExtension(String id) {
		CustomInvokeExtension ex = (CustomInvokeExtension) customInvokeExtensionCache.get(id);
		if (ex != null) {
			CustomInvokeExtension copy = (CustomInvokeExtension) ex.clone();
			return copy;
		}
		// A null element means the id is unknown; ex stays null and nothing is put into the cache.
		IConfigurationElement configElement = getCustomInvokeExtensionConfigurationElement(id);
		if (configElement != null) {
			ex = loadCustomInvokeExtension(configElement);
			customInvokeExtensionCache.put(id, ex);
		}
		return ex;
	}
	
	/**
	 * Returns the name attribute of every "subfolder" element whose custominvokeId equals the
	 * argument, in registry order; no match gives an empty array, never null. Nothing is cached,
	 * so each call scans again.
	 */
	public static String[] getSubfoldersForCustomInvoke(String custominvokeId) {
		Vector subfolders = new Vector();
		IExtensionPoint ext_pt = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.sfm", CUSTOMINVOKES_EXT_PT); //$NON-NLS-1$
		IExtension[] extensions = ext_pt.getExtensions();
		for (int i=0; i<extensions.length; i++) {
			IConfigurationElement[] configElements = extensions[i].getConfigurationElements();
			for (int j=0; j<configElements.length; j++) {
				// Elements without custominvokeId or name are skipped, so the result never
				// contains null.
				if (configElements[j].getName().equals(ELEMENT_SUBFOLDER) &&
					(configElements[j].getAttribute(ATTRIBUTE_CUSTOMINVOKEID) != null) &&
					(configElements[j].getAttribute(ATTRIBUTE_CUSTOMINVOKEID).equals(custominvokeId)) &&
					(configElements[j].getAttribute(ATTRIBUTE_NAME) != null)) {
					subfolders.add(configElements[j].getAttribute(ATTRIBUTE_NAME));
				}
			}
		}
		String[] rc = new String[subfolders.size()];
		for (int i=0; i<subfolders.size(); i++) {
			rc[i] = (String) subfolders.get(i);
		}
		return rc;
	}

	/**
	 * Same scan as for subfolders, but over "custombuilder" elements, returning their builderId
	 * attributes; an empty array when none match.
	 */
	public static String[] getCustomBuildersForCustomInvoke(String custominvokeId) {
		Vector builderIDs = new Vector();
		IExtensionPoint ext_pt = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.sfm", CUSTOMINVOKES_EXT_PT); //$NON-NLS-1$
		IExtension[] extensions = ext_pt.getExtensions();
		for (int i=0; i<extensions.length; i++) {
			IConfigurationElement[] configElements = extensions[i].getConfigurationElements();
			for (int j=0; j<configElements.length; j++) {
				if (configElements[j].getName().equals(ELEMENT_CUSTOMBUILDER) &&
					(configElements[j].getAttribute(ATTRIBUTE_CUSTOMINVOKEID) != null) &&
					(configElements[j].getAttribute(ATTRIBUTE_CUSTOMINVOKEID).equals(custominvokeId)) &&
					(configElements[j].getAttribute(ATTRIBUTE_BUILDERID) != null)) {
					builderIDs.add(configElements[j].getAttribute(ATTRIBUTE_BUILDERID));
				}
			}
		}
		String[] rc = new String[builderIDs.size()];
		for (int i=0; i<builderIDs.size(); i++) {
			rc[i] = (String) builderIDs.get(i);
		}
		return rc;
	}

	/**
	 * Returns the "customaction" elements for the id themselves rather than instances, so the
	 * classes are only loaded later by createCustomInvokeActionInstances; elements without a class
	 * attribute are dropped.
	 */
	public static IConfigurationElement[] getCustomActionsForCustomInvoke(String custominvokeId) {
		Vector actionConfigElements = new Vector();
		IExtensionPoint ext_pt = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.sfm", CUSTOMINVOKES_EXT_PT); //$NON-NLS-1$
		IExtension[] extensions = ext_pt.getExtensions();
		for (int i=0; i<extensions.length; i++) {
			IConfigurationElement[] configElements = extensions[i].getConfigurationElements();
			for (int j=0; j<configElements.length; j++) {
				if (configElements[j].getName().equals(ELEMENT_CUSTOMACTION) &&
					(configElements[j].getAttribute(ATTRIBUTE_CUSTOMINVOKEID) != null) &&
					(configElements[j].getAttribute(ATTRIBUTE_CUSTOMINVOKEID).equals(custominvokeId)) &&
					(configElements[j].getAttribute(ATTRIBUTE_CLASS) != null)) {
					actionConfigElements.add(configElements[j]);
				}
			}
		}
		// toArray with a typed empty array gives an IConfigurationElement[] of the exact size,
		// empty when nothing matched.
		return (IConfigurationElement[]) actionConfigElements.toArray(new IConfigurationElement[0]);		
	}
	
	/**
	 * Same as getCustomActionsForCustomInvoke, but for "customimportaction" elements; the result
	 * feeds createCustomImportActionInstances.
	 */
	public static IConfigurationElement[] getCustomImportActionsForCustomInvoke(String custominvokeId) {
		Vector actionConfigElements = new Vector();
		IExtensionPoint ext_pt = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.sfm", CUSTOMINVOKES_EXT_PT); //$NON-NLS-1$
		IExtension[] extensions = ext_pt.getExtensions();
		for (int i=0; i<extensions.length; i++) {
			IConfigurationElement[] configElements = extensions[i].getConfigurationElements();
			for (int j=0; j<configElements.length; j++) {
				if (configElements[j].getName().equals(ELEMENT_CUSTOMIMPORTACTION) &&
					(configElements[j].getAttribute(ATTRIBUTE_CUSTOMINVOKEID) != null) &&
					(configElements[j].getAttribute(ATTRIBUTE_CUSTOMINVOKEID).equals(custominvokeId)) &&
					(configElements[j].getAttribute(ATTRIBUTE_CLASS) != null)) {
					actionConfigElements.add(configElements[j]);
				}
			}
		}
		return (IConfigurationElement[]) actionConfigElements.toArray(new IConfigurationElement[0]);		
	}
	
	/**
	 * Same as getCustomActionsForCustomInvoke, but for "customnewaction" elements; the result
	 * feeds createCustomNewActionInstances.
	 */
	public static IConfigurationElement[] getCustomNewActionsForCustomInvoke(String custominvokeId) {
		Vector actionConfigElements = new Vector();
		IExtensionPoint ext_pt = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.sfm", CUSTOMINVOKES_EXT_PT); //$NON-NLS-1$
		IExtension[] extensions = ext_pt.getExtensions();
		for (int i=0; i<extensions.length; i++) {
			IConfigurationElement[] configElements = extensions[i].getConfigurationElements();
			for (int j=0; j<configElements.length; j++) {
				if (configElements[j].getName().equals(ELEMENT_CUSTOMNEWACTION) &&
					(configElements[j].getAttribute(ATTRIBUTE_CUSTOMINVOKEID) != null) &&
					(configElements[j].getAttribute(ATTRIBUTE_CUSTOMINVOKEID).equals(custominvokeId)) &&
					(configElements[j].getAttribute(ATTRIBUTE_CLASS) != null)) {
					actionConfigElements.add(configElements[j]);
				}
			}
		}
		return (IConfigurationElement[]) actionConfigElements.toArray(new IConfigurationElement[0]);		
	}

	/**
	 * Builds one CustomInvokeRuntimeSupport for each "customruntimesupport" element of the id that
	 * has a runtimeId. The three class attributes may each be null.
	 */
	public static CustomInvokeRuntimeSupport[] getCustomInvokeRuntimeSupportsForCustomInvoke(String custominvokeId) {
		Vector runtimes = new Vector();
		IExtensionPoint ext_pt = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.sfm", CUSTOMINVOKES_EXT_PT); //$NON-NLS-1$
		IExtension[] extensions = ext_pt.getExtensions();
		for (int i=0; i<extensions.length; i++) {
			IConfigurationElement[] configElements = extensions[i].getConfigurationElements();
			for (int j=0; j<configElements.length; j++) {
				if (configElements[j].getName().equals(ELEMENT_CUSTOMRUNTIMESUPPORT) &&
					(configElements[j].getAttribute(ATTRIBUTE_CUSTOMINVOKEID) != null) &&
					(configElements[j].getAttribute(ATTRIBUTE_CUSTOMINVOKEID).equals(custominvokeId)) &&
					(configElements[j].getAttribute(ATTRIBUTE_RUNTIMEID) != null)) {
					// The element is kept alongside the attribute strings because the
					// create*Instance methods need it to call createExecutableExtension later.
					CustomInvokeRuntimeSupport runtime = new CustomInvokeRuntimeSupport();
					runtime.element = configElements[j];
					runtime.runtimeId = configElements[j].getAttribute(ATTRIBUTE_RUNTIMEID);
					runtime.customPropertiesClass = configElements[j].getAttribute(ATTRIBUTE_CUSTOMPROPERTIESCLASS);
					runtime.customGenerationClass = configElements[j].getAttribute(ATTRIBUTE_CUSTOMGENERATIONCLASS);
					runtime.customDeployClass = configElements[j].getAttribute(ATTRIBUTE_CUSTOMDEPLOYCLASS);
					runtimes.add(runtime);
				}
			}
		}
		return(CustomInvokeRuntimeSupport[]) runtimes.toArray(new CustomInvokeRuntimeSupport[0]);
	}

	/**
	 * Turns an icon URL spec into an SWT Image, reusing the plug-in's image store when possible.
	 * It returns null if the spec is not a valid URL or no image could be created.
	 */
	public static Image getCustomInvokeImage(String spec) {
		Image image = null;
		try {
			URL subprojectIconURL = new URL(spec);
			// The file part of the URL, e.g. the path after the scheme for a platform:/plugin/...
			// spec, is the key under which the image is stored in and fetched from neoPlugin.
			String iconfile = subprojectIconURL.getFile();
			image = neoPlugin.getImage(iconfile);
			// Only on a store miss is a new Image created from the URL. It is registered under the
			// same key, so later calls for the same spec reuse it instead of creating another.
			if (image == null) {
				ImageDescriptor imgDesc = ImageDescriptor.createFromURL(subprojectIconURL);
				image = imgDesc.createImage();
				if (image != null) {
					neoPlugin.addImage(iconfile, image);
				}
			}
		} catch (MalformedURLException e) {
			Ras.writeMsg(4, e.getMessage(), e);
			System.out.println("spec = " + spec);
		}
		return image;
	}
	
	/**
	 * Instantiates the class named by projectWizardPageClass on the extension's config element. It
	 * returns null when the descriptor names no such class or its id no longer resolves to an
	 * element, and it throws CoreException if the class cannot be created.
	 */
	public static ICustomInvokeProjectWizardPage createCustomInvokeProjectWizardPageInstance(CustomInvokeExtension extension) throws CoreException {
		ICustomInvokeProjectWizardPage page = null;
		if (extension.getProjectWizardPageClass() != null) {
			IConfigurationElement configElement = getCustomInvokeExtensionConfigurationElement(extension.getId());
				if (configElement != null) {
				page = (ICustomInvokeProjectWizardPage) configElement.createExecutableExtension(ATTRIBUTE_PROJECTWIZARDPAGECLASS);
			}
		}
		return page;
	}

	/**
	 * Same pattern as the wizard page factory, but for invokeBehaviorClass; a new behavior object
	 * is created on every call.
	 */
	public static ICustomInvokeEditorBehavior createCustomInvokeEditorBehaviorInstance(CustomInvokeExtension extension) throws CoreException {
		ICustomInvokeEditorBehavior behavior = null;
		if (extension.getInvokeBehaviorClass() != null) {
			IConfigurationElement configElement = getCustomInvokeExtensionConfigurationElement(extension.getId());
			if (configElement != null) {
				behavior = (ICustomInvokeEditorBehavior) configElement.createExecutableExtension(ATTRIBUTE_INVOKEBEHAVIORCLASS);
			}
		}
		return behavior;
	}
	
	/**
	 * Creates one object from the class attribute of each stored "customaction" element, in order.
	 * A failure on any element throws CoreException, so no partial array is returned.
	 */
	public static ICustomInvokeAction[] createCustomInvokeActionInstances(CustomInvokeExtension extension) throws CoreException {
		Vector actions = new Vector();
		for (int i=0; i<extension.getActionConfigElements().length; i++) {
			IConfigurationElement element = extension.getActionConfigElements()[i];
			actions.add(element.createExecutableExtension(ATTRIBUTE_CLASS));
		}
		return (ICustomInvokeAction[]) actions.toArray(new ICustomInvokeAction[0]);		
	}
	
	/**
	 * Looks through the descriptor's runtimes for entries whose runtimeId equals the argument and
	 * that name a customPropertiesClass. The loop does not stop at a match, so every match is
	 * instantiated and the last one is returned; null is returned when none match.
	 */
	public static ICustomProperties createCustomPropertiesInstance(CustomInvokeExtension extension, String runtimeId) throws CoreException {
		ICustomProperties prop = null;
		CustomInvokeRuntimeSupport[] runtimes = extension.getRuntimes();
		for (int i=0; i<runtimes.length; i++) {
			IConfigurationElement element = runtimes[i].element;
			if ((element != null) &&
				(runtimes[i].runtimeId.equals(runtimeId)) &&
				(element.getAttribute(ATTRIBUTE_CUSTOMPROPERTIESCLASS) != null)) {
				// runtimeId is not null-checked here; runtimes built by
				// getCustomInvokeRuntimeSupportsForCustomInvoke always carry one, because elements
				// without it are skipped there.
				prop = (ICustomProperties) element.createExecutableExtension(ATTRIBUTE_CUSTOMPROPERTIESCLASS);
			}
		}
		return prop;
	}

	/**
	 * Same selection as createCustomPropertiesInstance, keyed on customGenerationClass; with no
	 * match for the runtime it returns null.
	 */
	public static ICustomGeneration createCustomGenerationInstance(CustomInvokeExtension extension, String runtimeId) throws CoreException {
		ICustomGeneration gen = null;
		CustomInvokeRuntimeSupport[] runtimes = extension.getRuntimes();
		for (int i=0; i<runtimes.length; i++) {
			IConfigurationElement element = runtimes[i].element;
			if ((element != null) &&
				(runtimes[i].runtimeId.equals(runtimeId)) &&
				(element.getAttribute(ATTRIBUTE_CUSTOMGENERATIONCLASS) != null)) {
				gen = (ICustomGeneration) element.createExecutableExtension(ATTRIBUTE_CUSTOMGENERATIONCLASS);
			}
		}
		return gen;
	}

	/**
	 * Same selection as createCustomPropertiesInstance, keyed on customDeployClass; with no match
	 * for the runtime it returns null.
	 */
	public static ICustomDeploy createCustomDeployInstance(CustomInvokeExtension extension, String runtimeId) throws CoreException {
		ICustomDeploy deploy = null;
		CustomInvokeRuntimeSupport[] runtimes = extension.getRuntimes();
		for (int i=0; i<runtimes.length; i++) {
			IConfigurationElement element = runtimes[i].element;
			if ((element != null) &&
				(runtimes[i].runtimeId.equals(runtimeId)) &&
				(element.getAttribute(ATTRIBUTE_CUSTOMDEPLOYCLASS) != null)) {
				deploy = (ICustomDeploy) element.createExecutableExtension(ATTRIBUTE_CUSTOMDEPLOYCLASS);
			}
		}
		return deploy;
	}
	
	/**
	 * Builds a descriptor from one "custominvoke" element, filling defaults for missing attributes
	 * and collecting every related element that references its id. It is reached only from
	 * getCustomInvokeExtension, which caches the result.
	 */
	private static CustomInvokeExtension loadCustomInvokeExtension(IConfigurationElement configElement) {

		String id, invokeIcon16, invokeIcon32, subproject, subprojectDescription, subprojectIcon, projectWizardPageClass, invokeBehaviorClass;
		
		id = configElement.getAttribute(ATTRIBUTE_ID);
		
		String iconName = configElement.getAttribute(ATTRIBUTE_INVOKEICON16);
		// Icon rule, used for all three icons: a missing attribute takes the default spec, a value
		// already starting with "platform:" is kept as it is, and anything else is treated as
		// relative to the contributing plug-in.
		if (iconName == null) {
			invokeIcon16 = DEFAULT_INVOKEICON16;
		} else if (isPlatformPath(iconName)) {
			invokeIcon16 = iconName;
		} else {
			// The declaring extension's namespace is the contributing plug-in's id, so
			// "icons/x.gif" from plug-in com.foo becomes "platform:/plugin/com.foo/icons/x.gif".
			invokeIcon16 = constructPlatformPath(configElement.getDeclaringExtension().getNamespace(), iconName);
		}

		iconName = configElement.getAttribute(ATTRIBUTE_INVOKEICON32);
		if (iconName == null) {
			invokeIcon32 = DEFAULT_INVOKEICON32;
		} else if (isPlatformPath(iconName)) {
			invokeIcon32 = iconName;
		} else {
			invokeIcon32 = constructPlatformPath(configElement.getDeclaringExtension().getNamespace(), iconName);
		}

		// Without a subproject attribute the invoke id itself is used as the subproject name.
		subproject = configElement.getAttribute(ATTRIBUTE_SUBPROJECT);
		if (subproject == null) {
			subproject = id;
		}
		
		subprojectDescription = configElement.getAttribute(ATTRIBUTE_SUBPROJECTDESCRIPTION);
		if (subprojectDescription == null) {
			// A missing description falls back to the resource string
			// CustomInvoke.defaultsubprojectdescription, given the id as its argument.
			subprojectDescription = neoPlugin.getString("CustomInvoke.defaultsubprojectdescription", id); //$NON-NLS-1$
		}
		
		iconName = configElement.getAttribute(ATTRIBUTE_SUBPROJECTICON);
		if (iconName == null) {
			subprojectIcon = DEFAULT_SUBPROJECTICON;
		} else if (isPlatformPath(iconName)) {
			subprojectIcon = iconName;
		} else {
			subprojectIcon = constructPlatformPath(configElement.getDeclaringExtension().getNamespace(), iconName);
		}

		projectWizardPageClass = configElement.getAttribute(ATTRIBUTE_PROJECTWIZARDPAGECLASS);

		invokeBehaviorClass = configElement.getAttribute(ATTRIBUTE_INVOKEBEHAVIORCLASS);
		
		// Each of these five lookups rescans the whole extension point, so loading one descriptor
		// makes five registry passes in addition to the element search.
		String[] subfolderNames = getSubfoldersForCustomInvoke(id);
		
		String[] builderIDs = getCustomBuildersForCustomInvoke(id);
		
		IConfigurationElement[] actionConfigElements = getCustomActionsForCustomInvoke(id);
		
		IConfigurationElement[] actionNewConfigElements = getCustomNewActionsForCustomInvoke(id);
		
		IConfigurationElement[] actionImportConfigElements = getCustomImportActionsForCustomInvoke(id);
		
		CustomInvokeRuntimeSupport[] runtimes = getCustomInvokeRuntimeSupportsForCustomInvoke(id);
		
		// The constructor receives the import actions before the new actions, the reverse of the
		// order in which they were gathered above, so the argument order must match the
		// constructor's parameters.
		return new CustomInvokeExtension(
				id,
				invokeIcon16,
				invokeIcon32,
				subproject,
				subprojectDescription,
				subprojectIcon,
				projectWizardPageClass,
				invokeBehaviorClass,
				subfolderNames,
				builderIDs,
				actionConfigElements,
				actionImportConfigElements,
				actionNewConfigElements,
				runtimes);
	}
	
	/**
	 * A public entry point that checks a whole Sequence; the recursive walk itself is in
	 * doesCompositeContainCustomInvokes.
	 */
	public static boolean doesFlowContainCustomInvokes(Sequence sequence) throws CoreException {
		return doesCompositeContainCustomInvokes(sequence);
	}
	
	/**
	 * Returns false as soon as one custom invoke in the composite, or in any nested While, has a
	 * descriptor that lists no runtime with this runtimeId. Invokes outside custom invoke projects
	 * are ignored, and an empty composite gives true.
	 */
	public static boolean doesRuntimeSupportAllCustomInvokesInFlow(String runtimeId, FCMComposite sequence) throws CoreException {
		boolean rc = true;
		List nodes = sequence.getComposition().getNodes();
		for (int i=0; i<nodes.size(); i++) {
			if (nodes.get(i) instanceof FCMNode) {
				FCMNode node = (FCMNode) nodes.get(i);
				// Nodes are classified by their eClass(): an Invoke is checked directly, a While
				// is walked recursively as a nested composite, and every other node is skipped.
				if (node.eClass() instanceof Invoke) {
					Invoke invoke = (Invoke) node.eClass();
					IFile f = ResourceLookupUtil.getFileFor(invoke.getOperation());
					// Only invokes whose operation's file lies in a custom invoke project are
					// checked; for such an invoke the descriptor is looked up by the project's
					// custom invoke id.
					if (ServiceFlowModelerUtils.isCustomInvokeProject(f.getProject())) {
						CustomInvokeExtension extension = getCustomInvokeExtensionFromInvoke(invoke);
						CustomInvokeRuntimeSupport[] runtimes = extension.getRuntimes();
						boolean supported = false;
						for (int j=0; j<runtimes.length; j++) {
							if (runtimes[j].runtimeId.equals(runtimeId)) {
								supported = true;
								break;
							}
						}
						// The first unsupported invoke ends the scan, because one miss already
						// decides the result.
						if (!supported) {
							rc = supported;
							break;
						}
					}
				} else if (node.eClass() instanceof While) {
					// A nested While is checked with the same runtimeId, and a false result from
					// any depth makes the whole flow unsupported.
					While wh = (While) node.eClass();
					if (!doesRuntimeSupportAllCustomInvokesInFlow(runtimeId, wh)) {
						rc = false;
						break;
					}
				}
			}					
		}
		return rc;
	}
	
	/**
	 * An invoke with no operation is never custom. Otherwise the result depends only on whether
	 * the file holding the operation belongs to a custom invoke project.
	 */
	public static boolean isCustomInvoke(Invoke invoke) throws CoreException {
		if (invoke.getOperation() == null) return false;
		IFile f = ResourceLookupUtil.getFileFor(invoke.getOperation());
		return ServiceFlowModelerUtils.isCustomInvokeProject(f.getProject());
	}

	/**
	 * Returns null when the invoke is not custom or its project has no custom invoke id; otherwise
	 * it returns the cached or newly loaded descriptor for that id.
	 */
	public static CustomInvokeExtension getCustomInvokeExtensionFromInvoke(Invoke invoke) throws CoreException {
		CustomInvokeExtension extension = null;
		if (isCustomInvoke(invoke)) {
			IFile f = ResourceLookupUtil.getFileFor(invoke.getOperation());
			String custominvokeId = ServiceFlowModelerUtils.getCustomInvokeIdFromProject(f.getProject());
			if (custominvokeId != null) {
				extension = getCustomInvokeExtension(custominvokeId);
			}
		}
		return extension;
	}
	
	/**
	 * Same project test as isCustomInvoke, applied to a bare WSDL Operation. There is no null
	 * check here, so the caller must pass an operation.
	 */
	public static boolean isCustomInvokeOperation(Operation operation) throws CoreException {
		IFile f = ResourceLookupUtil.getFileFor(operation);
		return ServiceFlowModelerUtils.isCustomInvokeProject(f.getProject());
	}

	/**
	 * Operation counterpart of getCustomInvokeExtensionFromInvoke, resolving the descriptor
	 * through the project of the operation's file.
	 */
	public static CustomInvokeExtension getCustomInvokeExtensionFromOperation(Operation operation) throws CoreException {
		CustomInvokeExtension extension = null;
		if (isCustomInvokeOperation(operation)) {
			IFile f = ResourceLookupUtil.getFileFor(operation);
			String custominvokeId = ServiceFlowModelerUtils.getCustomInvokeIdFromProject(f.getProject());
			if (custominvokeId != null) {
				extension = getCustomInvokeExtension(custominvokeId);
			}
		}
		return extension;
	}

	/**
	 * Depth-first search that turns true at the first Invoke whose operation lies in a custom
	 * invoke project, looking at any depth inside While nodes. An empty composite gives false.
	 */
	private static boolean doesCompositeContainCustomInvokes(FCMComposite composite) throws CoreException {
		boolean rc = false;
		List nodes = composite.getComposition().getNodes();
		// The !rc condition stops the loop once a match is found, so a later false result cannot
		// overwrite it.
		for (int i=0; i<nodes.size() && !rc; i++) {
			if (nodes.get(i) instanceof FCMNode) {
				FCMNode node = (FCMNode) nodes.get(i);
				if (node.eClass() instanceof Invoke) {
					Invoke invoke = (Invoke) node.eClass();
					if (invoke.getOperation() != null) {
						IFile f = ResourceLookupUtil.getFileFor(invoke.getOperation());
						rc = ServiceFlowModelerUtils.isCustomInvokeProject(f.getProject());
					}
				} else if (node.eClass() instanceof While) {
					While wh = (While) node.eClass();
					rc = doesCompositeContainCustomInvokes(wh);
				}
			}
		}
		return rc;		
	}
	
	/**
	 * A value counts as absolute only if it starts with "platform:"; an http or file URL is
	 * treated as a relative path and prefixed with the plug-in id.
	 */
	private static boolean isPlatformPath(String path) {
		return (path.startsWith("platform:"));
	}
	
	/**
	 * Joins a plug-in id and a relative path into a platform:/plugin URL spec with exactly one
	 * slash between them.
	 */
	private static String constructPlatformPath(String pluginId, String relativePath) {
		String rc = "platform:/plugin/" + pluginId; //$NON-NLS-1$
		// For "/icons/a.gif" and "icons/a.gif" with plug-in com.foo, both branches give
		// "platform:/plugin/com.foo/icons/a.gif".
		if (relativePath.startsWith("/")) {
			rc += relativePath;
		} else {
			rc += "/" + relativePath; //$NON-NLS-1$
		}
		return rc;
	}
	
	/**
	 * Creates one object from the class attribute of each stored "customimportaction" element. Any
	 * failure throws CoreException, and every element is expected to yield an ICustomInvokeAction.
	 */
	public static ICustomInvokeAction[] createCustomImportActionInstances(CustomInvokeExtension extension) throws CoreException {
		Vector actions = new Vector();
		for (int i=0; i<extension.getActionImportConfigElements().length; i++) {
			IConfigurationElement element = extension.getActionImportConfigElements()[i];
			actions.add(element.createExecutableExtension(ATTRIBUTE_CLASS));
		}
		return (ICustomInvokeAction[]) actions.toArray(new ICustomInvokeAction[0]);		
	}

	/**
	 * Same as the import variant, but over the stored "customnewaction" elements; it returns an
	 * empty array when the descriptor has none.
	 */
	public static ICustomInvokeAction[] createCustomNewActionInstances(CustomInvokeExtension extension) throws CoreException {
		Vector actions = new Vector();
		for (int i=0; i<extension.getActionNewConfigElements().length; i++) {
			IConfigurationElement element = extension.getActionNewConfigElements()[i];
			actions.add(element.createExecutableExtension(ATTRIBUTE_CLASS));
		}
		return (ICustomInvokeAction[]) actions.toArray(new ICustomInvokeAction[0]);		
	}

}
