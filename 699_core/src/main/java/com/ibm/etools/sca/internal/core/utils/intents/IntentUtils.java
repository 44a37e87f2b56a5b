package com.ibm.etools.sca.internal.core.utils.intents;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.emf.ecore.xml.type.InvalidDatatypeValueException;
import org.eclipse.wst.ws.service.policy.IDescriptor;
import org.eclipse.wst.ws.service.policy.IServicePolicy;

import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.internal.core.utils.QNameHelpers;

/**
 * Helpers for SCA policy intents: conversions between intent names, qualified names and lockable
 * names, and the intents of the SCA policy framework known as service policies.
 */
public class IntentUtils {

	/** The intents of the SCA policy framework 1.0, by name, with their descriptions. */
	private static final Map<String, String> INTENTS = new LinkedHashMap<String, String>();
	static {
		INTENTS.put("authentication", "The identity of the requester must be authenticated by the service provider."); //$NON-NLS-1$ //$NON-NLS-2$
		INTENTS.put("confidentiality", "Messages are protected from being read by anyone other than the intended receiver."); //$NON-NLS-1$ //$NON-NLS-2$
		INTENTS.put("integrity", "Messages are protected from being changed on their way to the receiver."); //$NON-NLS-1$ //$NON-NLS-2$
		INTENTS.put("SOAP", "Messages are sent as SOAP messages."); //$NON-NLS-1$ //$NON-NLS-2$
		INTENTS.put("JMS", "Messages are sent over the Java Message Service."); //$NON-NLS-1$ //$NON-NLS-2$
		INTENTS.put("noListener", "The binding works without an inbound listener; responses come back on the request's connection."); //$NON-NLS-1$ //$NON-NLS-2$
		INTENTS.put("propagatesTransaction", "A transaction of the client is propagated to the service."); //$NON-NLS-1$ //$NON-NLS-2$
		INTENTS.put("suspendsTransaction", "A transaction of the client is suspended while the service runs."); //$NON-NLS-1$ //$NON-NLS-2$
		INTENTS.put("managedTransaction.global", "The implementation runs in a global transaction."); //$NON-NLS-1$ //$NON-NLS-2$
		INTENTS.put("managedTransaction.local", "The implementation runs in a local transaction."); //$NON-NLS-1$ //$NON-NLS-2$
		INTENTS.put("noManagedTransaction", "The implementation runs outside any managed transaction."); //$NON-NLS-1$ //$NON-NLS-2$
		INTENTS.put("transactedOneWay", "One-way messages are sent or received as part of the transaction."); //$NON-NLS-1$ //$NON-NLS-2$
		INTENTS.put("immediateOneWay", "One-way messages are sent or received at once, outside the transaction."); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The implementation intents of the framework (those an implementation requires); the others are interaction intents. */
	private static final List<String> IMPLEMENTATION_INTENTS = java.util.Arrays.asList("managedTransaction.global", //$NON-NLS-1$
			"managedTransaction.local", "noManagedTransaction"); //$NON-NLS-1$ //$NON-NLS-2$

	/** The names of the framework's interaction intents (of services, references and bindings), a new list. */
	public static List<String> getInteractionNames() {
		List<String> names = new ArrayList<String>();
		for (String name : INTENTS.keySet()) {
			if (!IMPLEMENTATION_INTENTS.contains(name))
				names.add(name);
		}
		return names;
	}

	/** The names of the framework's implementation intents, a new list. */
	public static List<String> getImplementationNames() {
		return new ArrayList<String>(IMPLEMENTATION_INTENTS);
	}

	/**
	 * Copies qualified names into a lockable array, from position start on, each with the given
	 * lock.
	 */
	public static void copyToLockableArray(LockableQName[] target, List<QName> source, int start, boolean locked) {
		for (int i = 0; i < source.size(); i++) {
			target[start + i] = new LockableQName(source.get(i), locked);
		}
	}

	public static List<QName> convertLockableToQName(List<LockableQName> lockableQNames) {
		List<QName> qnames = new ArrayList<QName>(lockableQNames.size());
		for (LockableQName lockable : lockableQNames) {
			qnames.add(lockable.getQname());
		}
		return qnames;
	}

	/**
	 * Converts intent names to qualified names: "{namespace}name" keeps its namespace, a plain
	 * name is in the SCA namespace.
	 * 
	 * @throws InvalidDatatypeValueException when a name is not a valid intent name
	 */
	public static List<QName> convertToQName(List<String> names) {
		List<QName> qnames = new ArrayList<QName>(names.size());
		for (String name : names) {
			String trimmed = name.trim();
			QName parsed;
			try {
				parsed = trimmed.startsWith("{") ? QName.valueOf(trimmed) : new QName(ScaPackage.eNS_URI, trimmed); //$NON-NLS-1$
			} catch (IllegalArgumentException e) {
				throw new InvalidDatatypeValueException("Invalid intent name: " + name); //$NON-NLS-1$
			}
			// An intent name is an NCName, possibly qualified by one "." (intent.qualifier).
			String local = parsed.getLocalPart();
			int dot = local.indexOf('.');
			boolean valid = dot < 0 ? QNameHelpers.isValidNCName(local)
					: QNameHelpers.isValidNCName(local.substring(0, dot)) && QNameHelpers.isValidNCName(local.substring(dot + 1));
			if (!valid || !QNameHelpers.isValidNamespace(parsed.getNamespaceURI())) {
				throw new InvalidDatatypeValueException("Invalid intent name: " + name); //$NON-NLS-1$
			}
			qnames.add(parsed);
		}
		return qnames;
	}

	/**
	 * The service policy of the named intent; an intent the framework does not define gets a
	 * policy that has its name and no description.
	 */
	public static IServicePolicy getPolicyFromName(final String name) {
		final String description = INTENTS.containsKey(name) ? INTENTS.get(name) : ""; //$NON-NLS-1$
		final IDescriptor descriptor = new IDescriptor() {
			public String getShortName() {
				return name;
			}

			public String getLongName() {
				return name;
			}

			public String getDescription() {
				return description;
			}
		};
		return new IServicePolicy() {
			public String getId() {
				return name;
			}

			public IDescriptor getDescriptor() {
				return descriptor;
			}
		};
	}

	/** Project preference (of com.ibm.etools.sca.core) naming the intents new composites require. */
	public static final String DEFAULT_COMPOSITE_INTENTS = "defaultCompositeIntents"; //$NON-NLS-1$

	/** Project preference (of com.ibm.etools.sca.core) naming the intents new implementations require. */
	public static final String DEFAULT_IMPLEMENTATION_INTENTS = "defaultImplementationIntents"; //$NON-NLS-1$

	/** The intents that new composites of the project require (its preference; none by default). */
	public static List<QName> getDefaultIntentsForComposite(IProject project) {
		return getDefaultIntents(project, DEFAULT_COMPOSITE_INTENTS);
	}

	/** The intents that new implementations of the project require (its preference; none by default). */
	public static List<QName> getDefaultIntentsForImplementation(IProject project) {
		return getDefaultIntents(project, DEFAULT_IMPLEMENTATION_INTENTS);
	}

	/** The intent names of a project preference, separated by blanks or commas, as qualified names. */
	private static List<QName> getDefaultIntents(IProject project, String key) {
		List<String> names = new ArrayList<String>();
		if (project != null && project.isAccessible()) {
			IEclipsePreferences node = new ProjectScope(project).getNode("com.ibm.etools.sca.core"); //$NON-NLS-1$
			String value = node == null ? null : node.get(key, null);
			if (value != null) {
				for (String name : value.split("[\\s,]+")) { //$NON-NLS-1$
					if (name.length() > 0)
						names.add(name);
				}
			}
		}
		return convertToQName(names);
	}
}
