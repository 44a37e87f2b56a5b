package com.ibm.etools.eflow.model;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.EflowFactory;
import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.eflow.impl.FCMSinkImpl;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.eflow.impl.FCMSourceImpl;
import com.ibm.etools.gef.emf.palette.PaletteFactory;
import com.ibm.etools.gef.emf.palette.PalettePackage;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.gef.emf.utility.UtilityFactory;
import com.ibm.etools.gef.emf.utility.UtilityPackage;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchRoot;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.mft.uri.search.PluginspaceSearchMatch;
import com.ibm.etools.mft.uri.search.PluginspaceSearchPath;
import com.ibm.etools.mft.uri.search.PluginspaceSearchRoot;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.osgi.framework.Bundle;
import org.osgi.framework.wiring.BundleWiring;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMIResource;

/**
 * Eflow interpretation of common MOF services
 */

public final class MOF {

	public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	// Prefix on the EStructuralFeature name space
	public final static String PROPERTY_PREFIX = "Property.";
	public final static String GROUP_PREFIX = "Group.";

	// Cached copies EMF package and EMF Factory singletons
	public final static EcorePackage ecorePackage = EcorePackage.eINSTANCE;
	public final static EcoreFactory ecoreFactory = ecorePackage.getEcoreFactory();
	public final static EflowPackage eflowPackage = EflowPackage.eINSTANCE;
	public final static EflowFactory eflowFactory = eflowPackage.getEflowFactory();
	public final static UtilityPackage utilityPackage = UtilityPackage.eINSTANCE;
	public final static UtilityFactory utilityFactory = utilityPackage.getUtilityFactory();
	public final static PalettePackage palettePackage = PalettePackage.eINSTANCE;
	public final static PaletteFactory paletteFactory = palettePackage.getPaletteFactory();

	// ----------------------
	// EMF interpretation
	// ----------------------

	public final static ConstantString createConstantString(String value) {
		// The returned string is new and not attached to any resource.
		ConstantString result = utilityFactory.createConstantString();
		result.setString(value);
		return result;
	}

	/**
	 * Return a new resource set whose URI converter resolves against the given resource
	 * <p>
	 * 
	 * @param resource
	 *            the resource to resolve URIs from
	 * 
	 * @return a new resource set on the given resource
	 */

	public final static ResourceSet createResourceSet(IResource resource) {
		ResourceSet result = new ResourceSetImpl();
		PluggableURIConverter uriResolver = new PluggableURIConverter(resource);

		// The converter must be installed before any resource is loaded so that relative
		// references resolve from the given resource. getProject later reads its search path.
		result.setURIConverter(uriResolver);
		return result;
	}

	/**
	 * Unscrambles given scrambledName of an EStructuralFeature to it's base name.
	 * <p>
	 * 
	 * @param attributeID
	 *            the name of the attribute
	 * 
	 * @returns the un-scrambled version of the given name
	 */

	public final static String decodeAttributeID(String attributeID) {
		// Names without the prefix are returned as is, so decoding an already-decoded name has no
		// effect. For example, "Property.color" and "color" both give "color".
		if (attributeID.startsWith(PROPERTY_PREFIX)) {
			attributeID = attributeID.substring(PROPERTY_PREFIX.length(), attributeID.length());
		}
		return attributeID;
	}

	/**
	 * Unscrambles given scrambledName of a group to it's base name.
	 * <p>
	 * 
	 * @param groupID
	 *            the name of the group
	 * 
	 * @returns the un-scrambled version of the given name
	 */

	public final static String decodeGroupID(String groupID) {
		// As with attributes, for example "Group.basic" and "basic" both give "basic".
		if (groupID.startsWith(GROUP_PREFIX)) {
			groupID = groupID.substring(GROUP_PREFIX.length(), groupID.length());
		}
		return groupID;
	}

	/**
	 * Removes escaped sequences from attribute values.
	 * '\+', '\\', '\n' and '\t' are translated into their meaningful values,
	 * any other escaped character is kept as is and an unescaped '+'
	 * becomes a space.
	 * 
	 * @param base
	 *            the attribute value to be cleaned up
	 * 
	 * @return the given input string with escaped sequences
	 * removed and identified
	 */

	public final static String decodeAttributeValue(String base) {
		String result;

		int length = base.length();
		// The decoded text is never longer than the input except where '\n' expands, so the input
		// length is a close initial capacity.
		StringBuffer buffer = new StringBuffer(length);
		for (int i = 0; i < length; i++) {

			// Perform string lookahead for a '\'ing character
			// a single char position window i.e. 'i' and 'i+1'
			char char0 = base.charAt(i);

			if (char0 == '\\') { // Got escape ?

				// A trailing escape is dropped
				if (++i == length) {
					break;
				}
				char char1 = base.charAt(i);
				switch (char1) {
					case 't': {
						buffer.append("\t");
						break;
					}
					case '+': {
						buffer.append("+");
						break;
					}
					case '\\': {
						buffer.append("\\");
						break;
					}
					case 'n': {
						// '\n' expands to the platform line separator, so on Windows one escape
						// becomes two characters. For example, "a\nb" decodes to "a\r\nb" there
						// and to "a\nb" elsewhere.
						buffer.append(System.getProperty("line.separator"));
						break;
					}
					default:
						// An unknown escape keeps only the escaped character. For example, "\q"
						// decodes to "q".
						buffer.append(char1);
				}
			} else if (char0 == '+') { // Encoded space
				buffer.append(" ");
			} else {
				buffer.append(char0);
			}
		}
		result = buffer.toString();
		return result;
	}

	public final static String getBrokerDefaultValue(EAttribute attribute) {

		String result = null;

		// An original attribute takes its default only from its own composite. A promoted one
		// takes its default from the originals it overrides. If any composite involved has
		// use-defaults switched off, the result is null.
		if (isAttributeOriginal(attribute)) {
			FCMComposite ctype = MOF.getFCMComposite(attribute.getEContainingClass().getEPackage());
			// The composite's use-defaults flag overrides the attribute's declared default.
			if (!ctype.isUseDefaults()) {
				return null;
			}

			Object value = attribute.getDefaultValue();
			result = (value == null ? null : value.toString());

		} else { // promoted?
			List originals = getOriginalOverriddenAttributes(attribute);
			// A non-original attribute whose links lead to no originals falls through and returns
			// null.
			if (originals.size() > 0) {
				EAttribute original = (EAttribute) originals.get(0);
				FCMComposite ctype = getFCMComposite(original.getEContainingClass().getEPackage());
				if (!ctype.isUseDefaults()) {
					return null;
				}

				Object value = original.getDefaultValue();
				result = (value == null ? null : value.toString());
				// All originals must agree on the default value
				for (int i = 1; i < originals.size(); i++) {
					original = (EAttribute) originals.get(i);
					ctype = getFCMComposite(original.getEContainingClass().getEPackage());
					if (!ctype.isUseDefaults()) {
						return null;
					}
					value = original.getDefaultValue();
					String candidate = (value == null ? null : value.toString());
					// Two defaults agree when both are null or both are equal strings. The
					// reference test covers the both-null case, and equals() covers equal text
					// held in different objects. Any disagreement makes the promoted default null
					// rather than picking one.
					if ((result != candidate) && !((result != null) && (result.equals(candidate)))) {
						result = null;
						break;
					}
				}
			}

		}
		return result;
	}

	/**
	 * Looks up the named attribute on the composite of the given node
	 * 
	 * @param node
	 *            the node whose composite is searched
	 * @param name
	 *            the name of the attribute
	 * @return the attribute, or null if none
	 */

	public final static EAttribute getEAttribute(FCMBlock node, String name) {
		// Attributes are looked up on the node's composite type. A feature that is not an
		// EAttribute gives null.
		return getEAttribute((FCMComposite) node.eClass(), name);
	}

	/** The attribute or reference of that name on the node's composite type, or null. */
	public final static EStructuralFeature getEStructuralFeature(FCMBlock node, String name) {
		return node.eClass().getEStructuralFeature(name);
	}

	public final static EAttribute getEAttribute(FCMComposite ctype, String name) {
		EAttribute result;

		// Resolve candidate atttibute
		EStructuralFeature feature = ctype.getEStructuralFeature(name);

		// Is feature an EAttribute?
		result = (feature instanceof EAttribute) ? (EAttribute) feature : null;

		// Return result to caller
		return result;
	}

	/**
	 * Check if the incoming value is an EEnumLiteral, change it
	 * to a valid value for the given attribute's internal
	 * enumeration literal object.
	 * <p>
	 * 
	 * For XMI save and restore to be done by EMF, all EEnumLiteral
	 * must come from the given attribute itself.
	 * <p>
	 * 
	 * @param attribute
	 *            where the value is intended to be used
	 * @param rawValue
	 *            the value to be adapted
	 * 
	 * @return the given rawValue, except that an EEnumLiteral
	 * is replaced by the attribute's literal of the same name.
	 */

	public final static Object adaptForeignValue(EAttribute attribute, Object rawValue) {

		Object result = rawValue;
		// Only EEnumLiteral values are replaced. If the attribute is not an EEnum, or has no
		// literal of that name, the result becomes null. Every other value passes through
		// unchanged.
		if (result instanceof EEnumLiteral) {
			String name = ((EEnumLiteral) rawValue).getName();
			result = getEnumLiteral(attribute, name);
		}

		return result;
	}

	// ----------------------
	// Eflow Interpretation
	// ----------------------

	/**
	 * Returns the first EPackage among the contents of the given resource.
	 * <p>
	 * 
	 * @return the EPackage of the resource, or null if none
	 */

	public final static EPackage getEPackage(Resource resource) {
		// Only the first EPackage is returned. Other root objects are ignored.
		return (EPackage) EcoreUtil.getObjectByType(resource.getContents(), ecorePackage.getEPackage());
	}

	// --------------------
	// Human IO Services
	// --------------------

	/**
	 * Gets the ResourceBundle for the given FCM Block in the flow file of the block
	 * If bundle not found, return null
	 * 
	 * @param block
	 *            the node within the bundle to be found
	 * @return the bundle corresponding to that of the flow file of the given node
	 */

	public final static ResourceBundle getFlowBundle(FCMBlock block) {
		return getFlowBundle((FCMComposite) block.eClass());
	}

	/**
	 * Gets the ResourceBundle for the flow file of the given composite
	 * If bundle not found, return null
	 * 
	 * @param fcm
	 *            the composite whose bundle is to be found
	 * @return the bundle corresponding to that of the flow file of the given composite
	 */

	public final static ResourceBundle getFlowBundle(FCMComposite fcm) {
		// The bundle is named after the flow file, sans extension
		String baseName = fcm.eResource().getURI().trimFileExtension().toString();
		return getBundle(fcm, baseName);
	}

	/**
	 * @param feature
	 *            the EStructuralFeature
	 * @param descriptor
	 *            the PropertyDescriptor
	 * @return the resourcebundle for attribute documenation values.
	 */

	public final static ResourceBundle getAttributeBundle(EStructuralFeature feature, PropertyDescriptor descriptor) {

		ResourceBundle result = null;

		// Can we resolve the bundle from the property descriptor?
		AbstractString string = descriptor.getPropertyName();

		if (string instanceof TranslatableString) {
			String bundleName = ((TranslatableString) string).getBundleName();

			// Try to fetch a non null bundle from ephemeral candidate
			result = getBundle(feature, bundleName);

			// If the descriptor's named bundle is absent, the bundle of the flow file that defines
			// the feature is tried next.
			if (result == null) {
				EClass eclass = feature.getEContainingClass();
				FCMComposite fcm = (FCMComposite) eclass;
				result = getFlowBundle(fcm);
			}
		}

		return result;

	}

	public final static ResourceBundle getBundle(EObject object, String bundleName) {

		if (bundleName == null) {
			return null;
		}

		try {

			// A resource inside a plugin loads its bundle through the plugin's install location,
			// with the plugin's own class loader as parent. Otherwise the bundle is searched for
			// in the workspace, starting from the resource set's start project.
			Bundle plugin = Platform.getBundle(getPluginId(object.eResource()));
			if (plugin != null) {
				URL installUrl = plugin.getEntry("/"); //$NON-NLS-1$
				ClassLoader classLoader = getClassLoader(plugin.getSymbolicName());
				URLClassLoader bundleLoader = new URLClassLoader(new URL[] { installUrl }, classLoader);
				return ResourceBundle.getBundle(bundleName, Locale.getDefault(), bundleLoader);
			}

			IProject startProject = getProject(object.eResource());

			if (startProject == null)
				return null;

			WorkspaceSearchPath searchPath = new WorkspaceSearchPath(startProject);

			IProtocolResolver protResolver = new FileProtocolResolver();

			URI bundleURI = URI.createURI(bundleName + ".properties");

			ISearchMatch sMatch[] = protResolver.resolveURI(bundleURI, searchPath);

			// A missing or ambiguous properties file gives no bundle. Only a single match is used.
			if (sMatch.length != 1)
				return null;

			String location = ((WorkspaceSearchMatch) sMatch[0]).getFileHandle().getProject().getLocation().toString();
			// URLClassLoader treats a URL as a directory only when it ends in '/', and it needs
			// the file: scheme. For example, "/ws/proj" becomes "file:/ws/proj/".
			if (!location.startsWith("file:")) {
				location = "file:" + location;
			}
			if (!location.endsWith("/")) {
				location = location + "/";
			}
			URL installUrl = new URL(location);
			URLClassLoader bundleLoader = new URLClassLoader(new URL[] { installUrl });
			return ResourceBundle.getBundle(bundleName, Locale.getDefault(), bundleLoader);

		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Returns the translated property name of the given descriptor if it can be
	 * resolved, otherwise the decoded property name.
	 * If there is no descriptor, the EStructuralFeature name is returned.
	 * <p>
	 * NLS callers should look into getAttributeBundle and getAttributeID methods.
	 * <p>
	 * 
	 * @param feature
	 *            the feature to be displayed
	 * @param descriptor
	 *            the property descriptor of the feature, or null
	 * 
	 * @return the display name, or null if the feature is null
	 */

	public final static String getAttributeDisplayName(EStructuralFeature feature, PropertyDescriptor descriptor) {
		// If feature is not defined, return null
		if (feature == null) { // NPE Protection
			return null;
		}

		// If descriptor is not defined, return name of EStructuralFeature
		if (descriptor == null) {
			return feature.getName();
		}

		// Resolve attribute description
		AbstractString name = descriptor.getPropertyName();
		if (name instanceof TranslatableString) {
			TranslatableString translatable = (TranslatableString) name;
			// A translatable string that already carries a bundle is not looked up here. It falls
			// through to its own string value.
			if (translatable.getBundle() == null) {
				ResourceBundle bundle = getAttributeBundle(feature, descriptor);
				if (bundle != null) {
					try {
						return bundle.getString(translatable.getKey());
					} catch (MissingResourceException e) {
					}
				}
			}
		}
		// When no translation is found, the stored name is shown with its "Property." prefix
		// removed.
		return decodeAttributeID(name.getStringValue());
	}

	public final static String[] getEnumDisplayNames(EEnum enumeration, ResourceBundle bundle) {

		// ---------
		// Process
		// ---------

		EList candidates = enumeration.getELiterals();
		// The result has one entry per literal, in the enumeration's declared order.
		String[] enumLiterals = new String[candidates.size()];

		int enumIndex = 0;
		for (Iterator it = candidates.iterator(); it.hasNext();) {
			EEnumLiteral candidate = (EEnumLiteral) it.next();

			// If enum not i18n'ed, simply use the
			// runtime supplied string value.
			String key = MOF.getID(candidate);
			// A literal without an XMI ID, or a call without a bundle, shows the literal's own
			// string form. A key missing from the bundle does the same.
			if ((bundle == null) || (key == null)) {
				enumLiterals[enumIndex] = candidate.toString();
			} else {
				// An i18ned EEnumLiteral value?
				try {
					enumLiterals[enumIndex] = bundle.getString(key);
				} catch (MissingResourceException e) {
					enumLiterals[enumIndex] = candidate.toString();
				}
			}
			enumIndex = enumIndex + 1;
		}

		return enumLiterals;

	}

	/**
	 * @see #getEAttribute
	 */

	public final static EEnumLiteral getEnumLiteral(EAttribute attribute, String instanceName) {
		EEnumLiteral result;

		EClassifier classifier = attribute.getEType();

		// Is attributes type is an EEnum?
		if (classifier instanceof EEnum) {
			EEnum enumeration = (EEnum) classifier;
			result = enumeration.getEEnumLiteral(instanceName);
		} else {
			result = null;
		}

		// Return result to caller
		return result;
	}

	/**
	 * Returns the translated name of the given group ID if the bundle
	 * has it, otherwise the decoded group ID.
	 * 
	 * @return the display name, or null if the given ID is null
	 */

	public final static String getGroupDisplayName(String base, ResourceBundle bundle) {

		if (base == null) { // NPE protection
			return null;
		}

		String result;
		// If bundle is not defined or lacks the key, decode the group ID
		if (bundle != null) {
			try {
				result = bundle.getString(base);
			} catch (MissingResourceException e) {
				result = decodeGroupID(base);
			}
		} else {
			result = decodeGroupID(base);
		}

		return result;
	}

	/**
	 * Returns the display name of the flow of the given node.
	 */

	public final static String getFlowDisplayName(FCMBlock block) {
		return getFlowDisplayName((FCMComposite) block.eClass());
	}

	/**
	 * Returns the display name of the given flow.
	 */

	public final static String getFlowDisplayName(FCMComposite fcm) {
		return fcm.getDisplayName();
	}

	/**
	 * This method returns the display name of the flow loaded from the given plugin URI.
	 * <p>
	 * 
	 * @param pluginUri
	 *            the canonical reference to a resource in the pluginspace
	 * 
	 * @return the display name of the flow
	 */

	public final static String getPluginNodeDisplayName(String pluginUri) {

		// -----------------
		// Initializations
		// -----------------

		// Resolve against the plugin space
		ResourceSet resourceSet = new ResourceSetImpl();
		// Unlike createResourceSet, this set resolves against the plugin space, so a
		// workspace-only flow is not found. getResource is asked to load, so a missing resource
		// raises an error instead of returning null.
		PluggableURIConverter uriResolver = new PluggableURIConverter(new PluginspaceSearchPath());

		resourceSet.setURIConverter(uriResolver);

		// ---------
		// Process
		// ---------

		// Get the composite from the flow model resource
		Resource resource = resourceSet.getResource(URI.createURI(pluginUri), true);
		FCMComposite composite = getFCMComposite(resource);

		// Get the flow's display name
		return getFlowDisplayName(composite);
	}

	/**
	 * Retrieves the flow file name of the given node's flow.
	 * 
	 * @return the ctype file name sans extension.
	 */

	public final static String getFlowName(FCMBlock block) {
		return getFlowName((FCMComposite) block.eClass());
	}

	/**
	 * Retrieves the flow file name from the given ctype object.
	 * <p>
	 * 
	 * @return the name of the given ctype.
	 */

	public final static String getFlowName(FCMComposite ctype) {

		// get package for this resource
		EPackage flowPackage = ctype.getEPackage();

		// For example, an nsURI of "a/b/Flow.msgflow" gives "Flow".
		return new Path(flowPackage.getNsURI()).removeFileExtension().lastSegment();
	}

	/**
	 * Retrieves the schema of the given composite object, i.e. the folder
	 * path of its namespace URI with '/' replaced by '.'.
	 * <p>
	 * 
	 * @return the schema of the given composite.
	 */

	public final static String getFlowSchema(FCMComposite ctype) {

		// get package for this resource
		EPackage flowPackage = ctype.getEPackage();

		// For example, an nsURI of "a/b/Flow.msgflow" gives "a.b".
		return new Path(flowPackage.getNsURI()).removeLastSegments(1).toString().replace('/', '.');
	}

	/**
	 * returns a FCMComposite instance from package
	 */

	public final static FCMComposite getFCMComposite(EPackage ePackage) {

		if (ePackage == null)
			return null;

		// getObjectByType method will return first FCMComposite found in
		// package.
		return (FCMComposite) EcoreUtil.getObjectByType(ePackage.getEClassifiers(), eflowPackage.getFCMComposite());
	}

	/**
	 * Creates a new node of the node type or flow whose resource the URI names (for example
	 * "ComIbmCORBARequest.msgnode"), loading that resource into the resource set of the given
	 * flow's composition. The node is not yet added to the composition.
	 */
	public final static FCMBlock createNestedFlow(String uri, Composition composition) {
		EPackage ePackage = getEPackage(composition.eResource().getResourceSet().getResource(URI.createURI(uri), true));
		FCMComposite fcm = getFCMComposite(ePackage);
		return (FCMBlock) ePackage.getEFactoryInstance().create(fcm);
	}

	/**
	 * returns a FCMComposite instance from resource
	 */

	public final static FCMComposite getFCMComposite(Resource resource) {
		return getFCMComposite(getEPackage(resource));
	}

	/**
	 * Returns the ctype namespace of the given EPackage.
	 * <p>
	 * 
	 * @param ePackage
	 *            the ePackage context to resolve namespace for
	 * 
	 * @return the nsURI sans file extension and last segment
	 */

	public final static String getNamespace(EPackage ePackage) {

		// For example, an nsURI of "a/b/Flow.msgflow" gives "a/b".
		return new Path(ePackage.getNsURI()).removeFileExtension().removeLastSegments(1).toString();
	}

	/**
	 * Returns the ctype namespace of the given FCMComposite instance.
	 * <p>
	 * 
	 * @param fcm
	 *            the composite to resolve namespace for
	 * 
	 * @return the nsURI of its package sans file extension and last segment
	 */

	public final static String getNamespace(FCMComposite fcm) {

		EPackage ctypePackage = fcm.getEPackage();
		return getNamespace(ctypePackage);
	}

	/**
	 * Returns the display name of the given node
	 * <p>
	 * 
	 * @param node
	 *            must not be null
	 */

	public final static String getNodeDisplayName(FCMNode node) {

		return node.getDisplayName();
	}

	/**
	 * The terminal's ID: the ID of its terminal node (for example "OutTerminal.out").
	 */
	public final static String getTerminalID(Terminal terminal) {

		return getID(terminal.getTerminalNode());
	}

	/**
	 * Returns the name for the terminal indicated
	 * <p>
	 * 
	 * @param terminal
	 * 
	 * @return the display name of the terminal's node, or an empty string
	 */

	public final static String getTerminalDisplayName(Terminal terminal) {

		String displayName = "";

		// A null terminal or one with no node yields an empty string, never null.
		if (terminal != null) {
			FCMNode node = (FCMNode) terminal.getTerminalNode();
			if (node != null) {
				displayName = node.getDisplayName();
			}
		}

		return displayName;
	}

	public final static String getPluginId(FCMComposite ctype) {
		return getPluginId(ctype.eResource());
	}

	public final static String getPluginId(EAttribute attribute) {
		return getPluginId(attribute.getEContainingClass().eResource());
	}

	/**
	 * Returns the id of the plugin whose plugin space contains the given resource.
	 * 
	 * @return the plugin id, or null if the resource is not in a plugin
	 */

	public final static String getPluginId(Resource resource) {
		String pluginId = null;

		// try pluginspace uri
		IPath path = new Path(resource.getURI().toString());

		ISearchRoot roots[] = PluginspaceSearchPath.getPluginSpaceSearchRoots();
		for (int i = 0; i < roots.length; i++) {

			// The first plugin-space root that matches the path decides the plugin. Later roots
			// are not consulted.
			PluginspaceSearchMatch candidate = (PluginspaceSearchMatch) roots[i].match(path);

			if (candidate != null) {
				PluginspaceSearchRoot root = (PluginspaceSearchRoot) candidate.getSearchRoot();
				Bundle plugin = root.getPlugin();
				pluginId = plugin.getSymbolicName();
				break;
			}
		}
		return pluginId;
	}

	/**
	 * Returns project at the start of the search path of the
	 * resource set's URI converter.
	 * 
	 * @return the first project at the head of this search path, or null
	 */

	public final static IProject getProject(Resource resource) {

		IProject result = null;

		ResourceSet resourceSet = resource.getResourceSet();
		MessagingSearchPath searchPath = null;
		URIConverter converter = resourceSet.getURIConverter();
		if (converter instanceof PluggableURIConverter) {
			PluggableURIConverter pluggableConverter = (PluggableURIConverter) converter;
			// The cast assumes every pluggable converter carries a MessagingSearchPath. Any other
			// converter type gives no project.
			Object result0 = pluggableConverter.getSearchPath();
			searchPath = (MessagingSearchPath) result0;
		}
		if (searchPath != null) {
			result = searchPath.getStartProject();
		}

		return result;

	}

	/**
	 * Resolves a candidate's PropertyOrganizer attribute to an
	 * attributes corresponding PropertyDescriptor
	 * <p>
	 * If the attribute's PropertyDescriptor is not found, a null
	 * is returned.
	 * <p>
	 * This target value is resolved by (simple) name,
	 * so it has to be globaly unique to the ctype.
	 * <p>
	 * 
	 * @param attribute
	 * 
	 * @return attributes PropertyDescriptor if found, else null.
	 */

	public final static PropertyDescriptor getPropertyDescriptor(EAttribute attribute) {

		// Get descriptor (group/property pair) for the given attribute
		FCMComposite containingClass = (FCMComposite) attribute.getEContainingClass();
		PropertyOrganizer organizer = containingClass.getPropertyOrganizer();
		PropertyDescriptor result = null;
		if (organizer != null) {
			result = organizer.getPropertyDescriptor();
			if (result != null) {
				// The descriptors form a singly linked chain followed by name. The first match
				// wins, and running off the end leaves null. Each descriptor must describe an
				// attribute, or getName fails.
				while (result != null) {
					String name = result.getDescribedAttribute().getName();
					if (name.equals(attribute.getName())) {
						break;
					}
					result = result.getPropertyDescriptor();
				}
			}
		}

		return result;
	}

	/**
	 * The descriptor of a node property that is an attribute or a reference (a complex property):
	 * the descriptor of the containing type's chain that describes a feature of the same name.
	 */
	public final static PropertyDescriptor getPropertyDescriptor(EStructuralFeature feature) {
		if (feature instanceof EAttribute)
			return getPropertyDescriptor((EAttribute) feature);
		if (!(feature.getEContainingClass() instanceof FCMComposite))
			return null;
		PropertyOrganizer organizer = ((FCMComposite) feature.getEContainingClass()).getPropertyOrganizer();
		PropertyDescriptor result = organizer == null ? null : organizer.getPropertyDescriptor();
		while (result != null) {
			EStructuralFeature described = result.getDescribedAttribute();
			if (described == null)
				described = result.getDescribedReference();
			if (described != null && described.getName().equals(feature.getName()))
				break;
			result = result.getPropertyDescriptor();
		}
		return result;
	}

	/**
	 * Convenience call to eclass context sans query
	 */

	public final static boolean isInputNode(FCMBlock node) {

		return isInputNode((FCMComposite) node.eClass());
	}

	/**
	 * Tests whether the node is an output node: its composite type's message direction is out.
	 */
	public final static boolean isOutputNode(FCMBlock node) {

		return ((FCMComposite) node.eClass()).getMessage().getValue() == com.ibm.etools.eflow.MessageDirectionKind.OUT;
	}

	/**
	 * The node's type: the namespace URI of its composite type's package, which is the node's
	 * file name (for example "ComIbmSOAPInput.msgnode", or a subflow's ".subflow" file).
	 */
	public final static String getNodeType(FCMBlock node) {

		return com.ibm.etools.fcb.plugin.FCBNodeMigrationUtils.getNodeType(node);
	}

	public final static boolean isInputNode(FCMComposite ctype) {

		// Message value 0 marks an input node
		if (ctype.getMessage().getValue() == 0) {
			return true;
		}

		return false;
	}

	/**
	 * Tests whether the given node is of a proxy type.
	 * 
	 * @param node
	 * 
	 * @return true if the composite type of this node is a proxy type,
	 * else return false.
	 */

	public final static boolean isProxyNode(FCMBlock node) {
		// The node's EClass is assumed to be an FCMComposite. Any other EClass fails the cast.
		return ((FCMComposite) node.eClass()).isProxy();
	}

	/**
	 * Is this the "original" defining attribute?
	 * <p>
	 * 
	 * @param attribute
	 *            the attribute to be examined
	 * 
	 * @return true if this attribute is defined in it's lexical context else
	 * false
	 */

	public final static boolean isAttributeOriginal(EAttribute attribute) {
		FCMComposite container = (FCMComposite) attribute.getEContainingClass();
		// A promoted attribute has attribute links in its own composite. Having none is what makes
		// an attribute original.
		EList candidates = container.getAttributeLinks(attribute);

		// If candidates list is empty, then this is
		// an "original" attribute
		return ((candidates == null) || candidates.isEmpty());
	}

	/**
	 * Return a collection of the original EAttributes that were overridden
	 * by the given attribute
	 * <p>
	 * 
	 * @param attribute
	 *            the attribute to be examined
	 * @return a collection of EAttributes that were overridden by this one
	 */

	public final static List getOriginalOverriddenAttributes(EAttribute attribute) {

		// An original attribute overrides nothing
		if (isAttributeOriginal(attribute)) {
			// The shared immutable empty list is returned, so callers must not add to it.
			return Collections.EMPTY_LIST;
		}

		return _getOriginalOverriddenAttributes(attribute);
	}

	/**
	 * Return a collection of the original EAttributes reached from the given
	 * attribute through its promotion links, or the attribute itself if it has none
	 * <p>
	 * 
	 * @param attribute
	 *            the attribute to be examined
	 * @return a collection of original EAttributes
	 */

	private final static List _getOriginalOverriddenAttributes(EAttribute attribute) {

		if (attribute == null) {
			return Collections.EMPTY_LIST;
		}

		// Promotions may be nested, so recurse down to the base case(s).

		// Initialize variables
		FCMComposite ctype = (FCMComposite) attribute.getEContainingClass();
		if (ctype == null) {
			return Collections.EMPTY_LIST;
		}

		List result = new LinkedList();
		EList overridingCandidates = ctype.getAttributeLinks(attribute);

		// Continue if any candidates exist
		if ((overridingCandidates == null) || overridingCandidates.isEmpty()) { // single element case
			result.add(attribute);
		} else {

			// Iterate over remaining overriding links
			for (Iterator it = overridingCandidates.iterator(); it.hasNext();) {
				FCMPromotedAttributeLink overridingLink = (FCMPromotedAttributeLink) it.next();
				EAttribute superAttribute = overridingLink.getOverriddenAttribute();
				List superCandidates = _getOriginalOverriddenAttributes(superAttribute);
				result.addAll(superCandidates);
			}
		}
		return result;
	}

	/**
	 * Return a collection of the EAttributes directly overridden by the
	 * given attribute's promotion links
	 * <p>
	 * 
	 * @param attribute
	 *            the attribute to be examined
	 * @return a collection of EAttributes that were overridden by this one
	 */

	public final static List getImmediateOverriddenAttributes(EAttribute attribute) {

		if (attribute == null) {
			return Collections.EMPTY_LIST;
		}

		// Initialize variables
		FCMComposite containingClass = (FCMComposite) attribute.getEContainingClass();

		if (containingClass == null) {
			return Collections.EMPTY_LIST;
		}

		List result = new LinkedList();

		EList candidates = containingClass.getAttributeLinks(attribute);
		if (candidates != null) {
			// Collect each resolved overridden attribute
			for (Iterator it = candidates.iterator(); it.hasNext();) {
				FCMPromotedAttributeLink current = (FCMPromotedAttributeLink) it.next();

				EAttribute superAttribute = current.getOverriddenAttribute();

				// Unresolved proxies and null targets are left out, so the list holds only loaded
				// attributes.
				if ((superAttribute != null) && !superAttribute.eIsProxy()) {
					result.add(superAttribute);
				}
			}
		}

		return result;
	}

	/**
	 * The promotion link of the node's composite that promotes the node's attribute of the given
	 * name (the link whose overridden attribute it is and whose overridden nodes hold the node), or
	 * null when that attribute of the node is not promoted.
	 */
	public final static FCMPromotedAttributeLink getPromotedAttributeLink(FCMBlock node, String name) {
		EAttribute attribute = getEAttribute(node, name);
		if (attribute == null || node.getComposition() == null) {
			return null;
		}
		Iterator it = node.getComposition().getComposite().getAttributeLinks().iterator();
		while (it.hasNext()) {
			FCMPromotedAttributeLink link = (FCMPromotedAttributeLink) it.next();
			if (link.getOverriddenAttribute() == attribute && link.getOverriddenNodes().contains(node)) {
				return link;
			}
		}
		return null;
	}

	/**
	 * This tests if the given attribute of a node has been promoted.
	 */

	public final static boolean isNodeAttributePromoted(FCMBlock node, EAttribute attribute) {
		// Promotion is recorded on the composite that contains the node. A match needs the same
		// attribute object and the node among the link's overridden nodes.
		Iterator it = node.getComposition().getComposite().getAttributeLinks().iterator();

		while (it.hasNext()) {
			FCMPromotedAttributeLink link = (FCMPromotedAttributeLink) it.next();
			EAttribute candidate = link.getOverriddenAttribute();
			// Null or proxy targets never match.
			if ((candidate != null) && !candidate.eIsProxy()) {
				if (candidate == attribute) {
					EList candidateNodes = link.getOverriddenNodes();
					if (candidateNodes.contains(node)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Return true if the attribute is configurable or false otherwise.
	 * <p>
	 * 
	 * @return false if all possible EAttributes which this one may be overriding
	 * are non-configurable. Otherwise, true.
	 * <p>
	 * An "original" attribute is examined through its PropertyDescriptor.
	 */

	public final static boolean isAttributeConfigurable(EAttribute attribute) {

		if (attribute == null) {
			return false;
		}

		if (isAttributeOriginal(attribute)) {
			PropertyDescriptor descriptor = getPropertyDescriptor(attribute);

			// An original attribute without a descriptor counts as not configurable.
			if (descriptor != null)
				return descriptor.isConfigurable();
		} else {

			// Test the case were all orignally overriden attributes
			// are non-configurable.
			List candidates = getOriginalOverriddenAttributes(attribute);
			for (Iterator it = candidates.iterator(); it.hasNext();) {
				EAttribute candidate = (EAttribute) it.next();
				if (isAttributeConfigurable(candidate)) {
					return true;
				}
			}
		}

		return false;
	}

	// --------------------------
	// EFlow to EMOF IO routines
	// --------------------------

	/**
	 * Returns a newly allocated EAttribute-prefixed 'attributeName'
	 * <p>
	 * 
	 * @param attributeName
	 *            the name of the attribute
	 * 
	 * @returns the fixed attributeID name allocated for
	 * use in the given flow environment.
	 */

	public final static String makeEAttributeID(String attributeName) {
		// This is the inverse of decodeAttributeID: makeEAttributeID("color") gives
		// "Property.color".
		return PROPERTY_PREFIX + attributeName;
	}

	/**
	 * Returns a newly allocated group-prefixed 'groupName'
	 * <p>
	 * 
	 * @param groupName
	 *            the name of the group
	 * 
	 * @returns the fixed group name allocated for
	 * use in the given flow environment.
	 */

	public final static String makeGroupID(String groupName) {
		// This is the inverse of decodeGroupID.
		return GROUP_PREFIX + groupName;
	}

	/**
	 * Gets the ID for the given EObject from its XMI resource.
	 * <p>
	 * 
	 * @param eObject
	 *            the object whose ID is to be retrieved
	 * 
	 * @return the ID of the EObject, or the fixed ID of a built-in terminal node
	 */

	public final static String getID(EObject eObject) {

		Resource resource = eObject.eResource();

		// Built-in terminal nodes have no resource but fixed IDs
		if (resource == null) {
			// The built-in terminal nodes are shared instances with no resource, so their fixed
			// IDs are returned by identity. Any other detached object fails the XMI check below.
			if (eObject == FCMSourceImpl.OUT_TERMINAL_NODE) {
				return FCMSourceImpl.OUT_TERMINAL_NODE_ID;
			} else if (eObject == FCMSinkImpl.IN_TERMINAL_NODE) {
				return FCMSinkImpl.IN_TERMINAL_NODE_ID;
			}
		}

		// eObject is not associated with an xmi resource to get ID.
		if (!(resource instanceof XMIResource)) {
			// An IllegalAccessError is thrown here, not an exception. Callers catching Exception
			// will not intercept it.
			throw new IllegalAccessError("The 'eObject' parameter is not attached to an XMIResource");
		}

		return ((XMIResource) resource).getID(eObject);
	}

	/**
	 * Assigns an ID to given EObject within the given XMI resource.
	 * <p>
	 * 
	 * @param ctypeResource
	 *            the resource holding the object
	 * @param eObject
	 *            the object whose ID is to be set
	 * @param id
	 *            the ID to be assigned to the given object
	 */

	public final static void setID(Resource ctypeResource, EObject eObject, String id) {
		if (!(ctypeResource instanceof XMIResource)) {
			// The same Error type is thrown as in getID.
			throw new IllegalAccessError("The 'resource' parameter is not an XMIResource");
		}

		((XMIResource) ctypeResource).setID(eObject, id);
	}

	// ---------------------
	// other MOF interpretation attributes and methods
	// ---------------------

	public static IPropertyEditor loadPropertyEditor(PropertyDescriptor pDesc) {
		IPropertyEditor editor = null;

		// Instantiate the property editor class from the attribute's plugin
		try {

			String pluginId = getPluginId(pDesc.getDescribedAttribute());

			if (pluginId == null)
				return null;

			ClassLoader loader = getClassLoader(pluginId);

			if (loader == null)
				return null;

			// The editor class named in the descriptor is loaded through the attribute's plugin
			// class loader, not this class's loader. It needs a public no-argument constructor.
			Class editorClass = loader.loadClass(pDesc.getPropertyEditor());

			if (editorClass == null)
				return null;

			editor = (IPropertyEditor) editorClass.newInstance();

		} catch (Exception e) {
		}

		return editor;
	}

	/**
	 * The rows of a complex (table) property, the objects of the node's reference list, as lists of
	 * cell values: each row gives its features' values in the order of its class's features (the
	 * table's columns).
	 */
	public static List convertComplexPropertyToList(List rows) {
		List result = new java.util.ArrayList();
		if (rows == null)
			return result;
		for (Iterator it = rows.iterator(); it.hasNext();) {
			Object row = it.next();
			List cells = new java.util.ArrayList();
			if (row instanceof EObject) {
				EObject rowObject = (EObject) row;
				for (Iterator f = rowObject.eClass().getEAllStructuralFeatures().iterator(); f.hasNext();)
					cells.add(rowObject.eGet((EStructuralFeature) f.next()));
			}
			result.add(cells);
		}
		return result;
	}

	/**
	 * The property editor the descriptor names for a property of the given feature's type, its
	 * class loaded through the plug-in whose plug-in space holds that type; null when the
	 * descriptor names no editor or the type is not in a plug-in.
	 */
	public static IPropertyEditor createPropertyEditorInstance(PropertyDescriptor descriptor, EStructuralFeature feature) {
		if (descriptor == null || feature == null)
			return null;
		String editorClass = descriptor.getPropertyEditor();
		if (editorClass == null || editorClass.length() == 0)
			return null;
		EClass owner = feature.getEContainingClass();
		if (owner == null || owner.eResource() == null)
			return null;
		String pluginId = getPluginId(owner.eResource());
		if (pluginId == null)
			return null;
		return loadPropertyEditorClass(pluginId, editorClass);
	}

	/**
	 * A new instance of the named property editor class, loaded through the given plug-in's class
	 * loader; null when the plug-in or the class is not there or cannot be instantiated.
	 */
	public static IPropertyEditor loadPropertyEditorClass(String pluginId, String className) {
		ClassLoader loader = getClassLoader(pluginId);
		if (loader == null || className == null)
			return null;
		try {
			return (IPropertyEditor) loader.loadClass(className).newInstance();
		} catch (ClassNotFoundException e) {
			return null;
		} catch (InstantiationException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		}
	}

	/**
	 * The inverse of convertComplexPropertyToList: the rows of a complex (table) property made from
	 * lists of cell values, one object of the reference's type per list, whose features are set in
	 * order from the list's values (a null value leaves the feature at its default; an enum
	 * feature takes a literal, its name or its index).
	 */
	public static List convertToComplexProperty(List rows, EReference reference) {
		List result = new java.util.ArrayList();
		if (rows == null || reference == null)
			return result;
		EClass rowClass = reference.getEReferenceType();
		for (Iterator it = rows.iterator(); it.hasNext();) {
			Object row = it.next();
			if (row instanceof EObject && rowClass.isInstance(row)) {
				result.add(row);
				continue;
			}
			EObject rowObject = rowClass.getEPackage().getEFactoryInstance().create(rowClass);
			if (row instanceof List) {
				List cells = (List) row;
				List features = rowClass.getEAllStructuralFeatures();
				for (int i = 0; i < cells.size() && i < features.size(); i++) {
					EStructuralFeature feature = (EStructuralFeature) features.get(i);
					Object value = cells.get(i);
					if (value == null)
						continue;
					if (feature.getEType() instanceof EEnum) {
						EEnum eenum = (EEnum) feature.getEType();
						if (value instanceof Integer)
							value = eenum.getEEnumLiteral(((Integer) value).intValue());
						else if (value instanceof String)
							value = eenum.getEEnumLiteral((String) value);
					} else if (value instanceof String && feature.getEType() instanceof EDataType
							&& feature.getEType().getInstanceClass() != String.class) {
						value = EcoreUtil.createFromString((EDataType) feature.getEType(), (String) value);
					}
					if (value != null)
						rowObject.eSet(feature, value);
				}
			}
			result.add(rowObject);
		}
		return result;
	}

	public static ClassLoader getClassLoader(String pluginId) {

		Bundle plugin = Platform.getBundle(pluginId);
		// An unknown plugin ID gives null, not an exception.
		if (plugin == null)
			return null;
		BundleWiring wiring = plugin.adapt(BundleWiring.class);
		return wiring == null ? null : wiring.getClassLoader();
	}


	/** The name of the file without its folders and extension: "a/b/Flow.seqflow" gives "Flow". */
	public static String getFileStem(String fileName) {
		return new Path(fileName).removeFileExtension().lastSegment();
	}

	/**
	 * Brings a flow's package in line with the file it is kept in after a move or rename, as the
	 * flow generator names a new flow: the namespace URI is the file's project-relative path and the
	 * prefix the namespace name derived from it; the flow's label keeps the file stem as its key,
	 * and the labels of the flow and its nodes are read from the flow's own bundle (the path without
	 * extension) in the plug-in named after the project. Returns whether anything changed.
	 */
	public static boolean fixUpEPackage(IFile file, EPackage ePackage) {
		boolean modified = false;
		String newURI = file.getProjectRelativePath().toString();
		String newPrefix = FCBUtils.getNamespaceName(newURI);
		if (!newURI.equals(ePackage.getNsURI())) {
			ePackage.setNsURI(newURI);
			modified = true;
		}
		if (!newPrefix.equals(ePackage.getNsPrefix())) {
			ePackage.setNsPrefix(newPrefix);
			modified = true;
		}
		FCMComposite composite = getFCMComposite(ePackage);
		if (composite == null)
			return modified;
		String bundleName = file.getProjectRelativePath().removeFileExtension().toString();
		String pluginId = file.getProject().getName();
		if (fixUpTranslation(composite.getTranslation(), getFileStem(newURI), bundleName, pluginId))
			modified = true;
		if (composite.getComposition() != null) {
			for (Iterator it = composite.getComposition().getNodes().iterator(); it.hasNext();) {
				if (fixUpTranslation(((FCMNode) it.next()).getTranslation(), null, bundleName, pluginId))
					modified = true;
			}
		}
		return modified;
	}

	/** Sets a translatable label's key (when one is given), bundle and plug-in; false if unchanged. */
	private static boolean fixUpTranslation(AbstractString label, String key, String bundleName, String pluginId) {
		if (!(label instanceof TranslatableString))
			return false;
		TranslatableString ts = (TranslatableString) label;
		boolean modified = false;
		if (key != null && !key.equals(ts.getKey())) {
			ts.setKey(key);
			modified = true;
		}
		if (!bundleName.equals(ts.getBundleName())) {
			ts.setBundleName(bundleName);
			modified = true;
		}
		if (!pluginId.equals(ts.getPluginId())) {
			ts.setPluginId(pluginId);
			modified = true;
		}
		return modified;
	}

	/**
	 * Sets the node's property of the given name (an attribute of its composite type) from its
	 * string form; a name the type does not have is ignored.
	 */
	public static void setNodePropertyValue(FCMBlock node, String name, String value) {
		EAttribute attribute = getEAttribute(node, name);
		if (attribute != null)
			node.eSet(attribute, EcoreUtil.createFromString(attribute.getEAttributeType(), value));
	}
}
