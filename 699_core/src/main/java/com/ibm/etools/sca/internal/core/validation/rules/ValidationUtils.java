package com.ibm.etools.sca.internal.core.validation.rules;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Contract;
import com.ibm.etools.sca.Multiplicity;
import com.ibm.etools.sca.Property;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.validation.IValidationConstants;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

import org.eclipse.core.resources.IResource;

@SuppressWarnings("nls")
public class ValidationUtils {
	
	/**
	 * Simple mutable holder for two values. Fields are public and may be reassigned, so a Pair
	 * used as a map key must not be changed while stored.
	 */
	public static class Pair<A,B> {
		
		public A first;
		public B second;
		
		public Pair(A first, B second) {
			this.first = first;
			this.second = second;
		}
		
		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj instanceof Pair<?, ?>) {
				Pair<?, ?> other = (Pair<?, ?>) obj;
				// Assumes both fields of this pair are non-null; a null first or second here
				// throws NullPointerException instead of returning false.
				if (first.equals(other.first) && second.equals(other.second)) {
					return true;
				}
				return false;
			}
			return false;
		}
		
		@Override
		public int hashCode() {
			// Sum of the two hashes, so Pair(a, b) and Pair(b, a) share a hash code even when not
			// equal. Null fields throw as in equals.
			return first.hashCode() + second.hashCode();
		}
		
	}
	
	/**
	 * Static helpers only; no instances.
	 */
	private ValidationUtils() {
		// Do nothing
	}
	
	/**
	 * Returns the start element for the current composite.
	 * 
	 * @param context the {@link IValidationContext}.
	 * @return the start element for the composite.
	 */
	public static StartElement getCompositeContainer(IValidationContext context) {
		// The container is looked up by the locator rule's id string, so this string must match
		// the id that rule stores its element under.
		return LocatorRule.getContainer("com.ibm.etools.sca.core.CompositeLocatorRule", context);
	}
	
	/**
	 * Returns the start element for the current component.
	 * 
	 * @param context the {@link IValidationContext}.
	 * @return the start element for the component.
	 */
	public static StartElement getComponentContainer(IValidationContext context) {
		return LocatorRule.getContainer("com.ibm.etools.sca.core.ComponentLocatorRule", context);
	}
	
	/**
	 * Returns the start element for the current service.
	 * 
	 * @param context the {@link IValidationContext}.
	 * @return the start element for the service.
	 */
	public static StartElement getServiceContainer(IValidationContext context) {
		return LocatorRule.getContainer("com.ibm.etools.sca.core.ServiceLocatorRule", context);
	}
	
	/**
	 * Returns the start element for the current reference.
	 * 
	 * @param context the {@link IValidationContext}.
	 * @return the start element for the reference.
	 */
	public static StartElement getReferenceContainer(IValidationContext context) {
		return LocatorRule.getContainer("com.ibm.etools.sca.core.ReferenceLocatorRule", context);
	}
	
	/**
	 * Returns the start element for the current callback.
	 * 
	 * @param context the {@link IValidationContext}.
	 * @return the start element for the callback.
	 */
	public static StartElement getCallbackContainer(IValidationContext context) {
		return LocatorRule.getContainer("com.ibm.etools.sca.core.CallbackLocatorRule", context);
	}
	
	/**
	 * Returns a map of resolution errors. The value is the string
	 * representation of the unresolved target.
	 * 
	 * @param context the {@link IValidationContext}.
	 * @return a map of elements that could not be resolved.  
	 */
	public static Map<Object, String> getResolutionErrors(IValidationContext context) {
		return ResolverRule.getResolutionErrors(context);
	}
	
	/**
	 * Returns the attribute configured on the provided element and with the provided
	 * name.
	 * 
	 * @param element the {@link StartElement} for which the attribute is to be fetched.
	 * @param attr the {@link QName} of the attribute.
	 * @return the trimmed value of the attribute, or null if it is not set.
	 */
	public static String getAttribute(StartElement element, QName attr) {
		if (element != null) {
			Attribute nameAttr = element.getAttributeByName(attr);
			if (nameAttr != null) {
				// Values are trimmed, so callers never see leading or trailing whitespace, and an
				// all-blank attribute comes back as an empty string rather than null.
				return nameAttr.getValue().trim();
			}
		}
		return null;
	}

	/**
	 * Returns the services of the current component. The services are calculated 
	 * based on the name of the component bound to it. If the component is not
	 * bound to a component then its services cannot be calculated.
	 * 
	 * @param context the {@link IValidationContext}.
	 * @param componentName the name of the bound component.
	 * @return the services of the current component, null if it cannot be
	 * calculated, or it has no reflected services.  
	 */
	public static Map<String, ComponentService> getReflectedComponentServices(IValidationContext context, String componentName) {
		// A missing component name means no lookup key can be built, so null is returned rather
		// than querying the context.
		if (componentName == null) {
			return null;
		}
		// The key has the form "<rule id>.<componentName>.services". It must match the key under
		// which the reflect rule stores the map, or this always returns null. The cast is
		// unchecked.
		return (Map<String, ComponentService>) context.get("com.ibm.etools.sca.core.ReflectImplementationRule." + componentName + ".services");
	}

	/**
	 * Returns the services of the current component. The services are calculated 
	 * based on the name of the component bound to it. If the component is not
	 * bound to a component then its services cannot be calculated.
	 * 
	 * @param context the {@link IValidationContext}.
	 * @return the services of the current component, null if it cannot be
	 * calculated, or it has no reflected services.  
	 */
	public static Map<String, ComponentService> getReflectedComponentServices(IValidationContext context) {
		// Null when there is no current component element or it has no name attribute.
		return getReflectedComponentServices(context, getAttribute(getComponentContainer(context), IValidationConstants.NAME_ATTR));
	}

	/**
	 * Returns all services of the current component. The services are calculated 
	 * based on the name of the component bound to it. If the component is not
	 * bound to a component then its services cannot be calculated.
	 * 
	 * @param context the {@link IValidationContext}.
	 * @param componentName the name of the bound component.
	 * @return all services of the current component, null if it cannot be
	 * calculated, or it has no services.  
	 */
	public static Map<String, ComponentService> getAllComponentServices(IValidationContext context, String componentName) {
		if (componentName == null) {
			return null;
		}
		// The "allServices" key is a separate entry from "services", so the two maps can differ
		// for the same component.
		return (Map<String, ComponentService>) context.get("com.ibm.etools.sca.core.ReflectImplementationRule." + componentName + ".allServices");
	}

	/**
	 * Returns all services of the current component. The services are calculated
	 * based on the name of the component bound to it. If the component is not
	 * bound to a component then its services cannot be calculated.
	 * 
	 * @param context the {@link IValidationContext}.
	 * @return all services of the current component, null if it cannot be
	 * calculated, or it has no services.
	 */
	public static Map<String, ComponentService> getAllComponentServices(IValidationContext context) {
		return getAllComponentServices(context, getAttribute(getComponentContainer(context), IValidationConstants.NAME_ATTR));
	}

	/**
	 * Returns the references of the current component. The references are calculated 
	 * based on the name of the component bound to it. If the component is not
	 * bound to a component then its references cannot be calculated.
	 * 
	 * @param context the {@link IValidationContext}.
	 * @param componentName the name of the component bound to the component.
	 * @return the references of the current component, null if it cannot be
	 * calculated, or it has no reflected references.  
	 */
	public static Map<String, ComponentReference> getReflectedComponentReferences(IValidationContext context, String componentName) {
		if (componentName == null) {
			return null;
		}
		return (Map<String, ComponentReference>) context.get("com.ibm.etools.sca.core.ReflectImplementationRule." + componentName + ".references");
	}

	/**
	 * Returns the references of the current component. The references are calculated 
	 * based on the name of the component bound to it. If the component is not
	 * bound to a component then its references cannot be calculated.
	 * 
	 * @param context the {@link IValidationContext}.
	 * @return the references of the current component, null if it cannot be
	 * calculated, or it has no reflected references.  
	 */
	public static Map<String, ComponentReference> getReflectedComponentReferences(IValidationContext context) {
		return getReflectedComponentReferences(context, getAttribute(getComponentContainer(context), IValidationConstants.NAME_ATTR));
	}
	
	/**
	 * Returns the properties of the current component. The properties are calculated 
	 * based on the name of the component bound to it. If the component is not
	 * bound to a component then its properties cannot be calculated.
	 * 
	 * @param context the {@link IValidationContext}.
	 * @param componentName the name of the component bound to the component.
	 * @return the properties of the current component, null if it cannot be
	 * calculated, or it has no reflected properties.  
	 */
	public static Map<String, Property> getReflectedComponentProperties(IValidationContext context, String componentName) {
		if (componentName == null) {
			return null;
		}
		return (Map<String, Property>) context.get("com.ibm.etools.sca.core.ReflectImplementationRule." + componentName + ".properties");
	}
	
	/**
	 * Returns the properties of the current component. The properties are calculated 
	 * based on the name of the component bound to it. If the component is not
	 * bound to a component then its properties cannot be calculated.
	 * 
	 * @param context the {@link IValidationContext}.
	 * @return the properties of the current component, null if it cannot be
	 * calculated, or it has no reflected properties.  
	 */
	public static Map<String, Property> getReflectedComponentProperties(IValidationContext context) {
		return getReflectedComponentProperties(context, getAttribute(getComponentContainer(context), IValidationConstants.NAME_ATTR));
	}

	/**
	 * Returns all references of the current component. The references are calculated 
	 * based on the name of the component bound to it. If the component is not
	 * bound to a component then its references cannot be calculated.
	 * 
	 * @param context the {@link IValidationContext}.
	 * @param componentName the name of the component bound to the component.
	 * @return all references of the current component, null if it cannot be
	 * calculated, or it has no references.  
	 */
	public static Map<String, ComponentReference> getAllComponentReferences(IValidationContext context, String componentName) {
		if (componentName == null) {
			return null;
		}
		return (Map<String, ComponentReference>) context.get("com.ibm.etools.sca.core.ReflectImplementationRule." + componentName + ".allReferences");
	}

	/**
	 * Returns all references of the current component. The references are calculated 
	 * based on the name of the component bound to it. If the component is not
	 * bound to a component then its references cannot be calculated.
	 * 
	 * @param context the {@link IValidationContext}.
	 * @return all references of the current component, null if it cannot be
	 * calculated, or it has no references.  
	 */
	public static Map<String, ComponentReference> getAllComponentReferences(IValidationContext context) {
		return getAllComponentReferences(context, getAttribute(getComponentContainer(context), IValidationConstants.NAME_ATTR));
	}
	
	/**
	 * Returns the target attribute of a given StartElement as a string array. The array
	 * is split by spacing.
	 * 
	 * @param element the StartElement to get.
	 * @return the target array (split by spacing)
	 */
	public static String[] getTargets(StartElement element) {
		String value = getAttribute(element, IValidationConstants.TARGET_ATTR);
		// Empty and missing attributes are treated alike and give null, never an empty array.
		if (value == null || value.length() == 0) {
			return null;
		}
		// Splits on runs of spaces only. Tabs or newlines stay inside a target. The value is
		// already trimmed, so no leading empty entry is produced. For example, "a  b/c" gives
		// ["a", "b/c"].
		return value.split(" +");
	}
	
	/**
	 * Returns the promote attribute of a given StartElement as a string array.
	 * 
	 * @param element the StartElement to get.
	 * @return the promote array.
	 */
	public static String[] getPromotes(StartElement element) {
		String value = getAttribute(element, IValidationConstants.PROMOTE_ATTR);
		if (value == null || value.length() == 0) {
			return null;
		}
		// A service element keeps only its first promote target, so the result always has length
		// one. Any other element, such as a reference, keeps all of its targets.
		if (element.getName().getLocalPart().equals("service")) {
			String[] promotes = new String[1];
			// Only care about first element
			int space = value.indexOf(" ");
			if (space == -1) {
				promotes[0] = value;
			} else {
				promotes[0] = value.substring(0, space);
			}
			return promotes;
		}
		return value.split(" +");
	}
	
	/**
	 * Resolves a contract from the given map of contracts. If <code>name</code>
	 * is <b>null</b> and the map has only one value, that contract is 
	 * returned. If <code>name</code> is set, we will get one that matches
	 * that name, unless it cannot be found.
	 * 
	 * @param <T> The type of {@link Contract}.
	 * @param contracts the map of contracts, usually from {@link #getAllComponentServices(IValidationContext, String)}
	 * or {@link #getAllComponentReferences(IValidationContext, String)}
	 * @param name the name of the contract to resolve, or <b>null</b> if not set.
	 * @return A {@link Contract} that matches <code>name</code> (if provided) or is the only
	 * one in the map.
	 */
	public static <T extends Contract> T getContract(Map<String, T> contracts, String name) {
		if (contracts != null) {
			if (name != null) {
				// With a name given, the map size does not matter. A missing name yields null.
				return contracts.get(name);
			} else {
				// If only one, use that
				if (contracts.size() == 1) {
					for (T value : contracts.values()) {
						return value;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns a ComponentService based on a target specified as 
	 * <code>componentName</code> or <code>componentName/serviceName</code>
	 * 
	 * @param context the {@link IValidationContext}.
	 * @param target the target to resolve
	 * @return the target if it can be resolved, otherwise null.
	 */
	public static ComponentService getComponentService(IValidationContext context, String target) {
		// Break down target
		String[] parts = target.split("/");
		// "comp/svc" gives parts ["comp", "svc"], and "comp" gives ["comp"], so only the
		// single-contract rule applies. Segments after a second slash are ignored. Target must be
		// non-null.
		return getContract(getAllComponentServices(context, parts[0]), (parts.length > 1) ? parts[1] : null);
	}
	
	/**
	 * Returns a ComponentReference based on a target specified as 
	 * <code>componentName</code> or <code>componentName/referenceName</code>
	 * 
	 * @param context the {@link IValidationContext}.
	 * @param target the target to resolve
	 * @return the target if it can be resolved, otherwise null.
	 */
	public static ComponentReference getComponentReference(IValidationContext context, String target) {
		// Break down target
		String[] parts = target.split("/");
		return getContract(getAllComponentReferences(context, parts[0]), (parts.length > 1) ? parts[1] : null);
	}

	/**
	 * Returns a ComponentService based on a target specified as 
	 * <code>componentName</code> or <code>componentName/serviceName</code>
	 * 
	 * @param context the {@link IValidationContext}.
	 * @param target the target to resolve
	 * @return the target if it can be resolved, otherwise null.
	 */
	public static ComponentService getReflectedComponentService(IValidationContext context, String target) {
		// Break down target
		String[] parts = target.split("/");
		return getContract(getReflectedComponentServices(context, parts[0]), (parts.length > 1) ? parts[1] : null);
	}

	/**
	 * Returns a ComponentReference based on a target specified as 
	 * <code>componentName</code> or <code>componentName/referenceName</code>
	 * 
	 * @param context the {@link IValidationContext}.
	 * @param target the target to resolve
	 * @return the target if it can be resolved, otherwise null.
	 */
	public static ComponentReference getReflectedComponentReference(IValidationContext context, String target) {
		// Break down target
		String[] parts = target.split("/");
		return getContract(getReflectedComponentReferences(context, parts[0]), (parts.length > 1) ? parts[1] : null);
	}
	
	/**
	 * Returns <b>true</b> if the <code>override</code> {@link Multiplicity}
	 * is compatible with the <code>base</code> {@link Multiplicity},
	 * <b>false</b> otherwise.
	 * 
	 * @param base the base {@link Multiplicity}.
	 * @param override the override {@link Multiplicity}.
	 * @return <b>true</b> if the multiplicities are compatible, <b>false</b>
	 * otherwise.
	 */
	public static boolean areCompatible(Multiplicity base, Multiplicity override) {
		// Identical multiplicities, an unset base and a 0..n base accept any override.
		if (base == null || base == override || base == Multiplicity.ZERO_N) {
			return true;
		}
		
		// A base of 0..1 or 1..n accepts only a 1..1 override as a narrowing. A 1..1 base accepts
		// only itself, which is handled above.
		if (base == Multiplicity.ZERO_ONE || base == Multiplicity.ONE_N) {
			if (override == Multiplicity.ONE_ONE) {
				return true;
			}
			return false;
		}
		
		return false;
	}

	/**
	 * Returns the {@link Multiplicity} for the given string representation.
	 * 
	 * @param str the multiplicity string representation.
	 * @return the {@link Multiplicity} for the given string representation.
	 */
	public static Multiplicity toMultiplicity(String str) {
		// str must be non-null. Only the first and last characters are inspected, so for example
		// "0..n" maps to ZERO_N and "1..1" maps to ONE_ONE. An unexpected string still maps to one
		// of the four names.
		str = str.trim();
		
		String multiplicity = (str.startsWith("0")) ? "ZERO" : "ONE";
		multiplicity += (str.endsWith("n")) ? "_N" : "_ONE";
		
		return Multiplicity.getByName(multiplicity);
	}
	
	/**
	 * Converts a string representation of a qualified name to a {@link QName}.
	 * A namespace prefix, if present, is resolved against the element's
	 * namespace context; otherwise the default namespace is used.
	 * 
	 * @param obj the {@link StartElement} from whose attributes the QName
	 * <code>attr</code> is to come.
	 * @param attrName the {@link QName} of the attribute whose value is a 
	 * string representation of a qualified name.
	 * @return a {@link QName} value, or <b>null</b> if none available.
	 */
	public static QName toQName(StartElement obj, QName attrName) {
		String value = getAttribute(obj, attrName);
		if (value == null || value.isEmpty()) {
			return null;
		}
		
		// Limit 2 splits on the first colon only. For example, "p:a:b" gives prefix "p" and local
		// name "a:b".
		String[] parts = value.split(":", 2);
		
		// An unprefixed name takes the default namespace of the element's context, not the empty
		// namespace. An unbound prefix yields whatever that context returns for it.
		String namespace = (parts.length == 2) ? obj.getNamespaceContext().getNamespaceURI(parts[0])
				: obj.getNamespaceContext().getNamespaceURI("");
		String name = parts[parts.length - 1];
		
		return new QName(namespace, name);
	}
	
	/**
	 * Returns the parsed components by resource.
	 * 
	 * @param context the {@link IValidationContext}.
	 * @return a {@link Map} of {@link Component}s.
	 */
	public static Map<String, Pair<IResource, Component>> getComponentsByResource(IValidationContext context) {
		return ComponentCollectorRule.getComponents(context);
	}
	
	/**
	 * Returns a list of artifacts that were resolved.
	 * 
	 * @param context the {@link IValidationContext}.
	 * @return a {@link List} of {@link ISCAArtifact}s.
	 */
	public static List<ISCAArtifact<?>> getResolvedArtifacts(IValidationContext context) {
		return ResolverRule.getResolvedArtifacts(context);
	}
}
