/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosfactory.impl;

import java.util.HashSet;
import java.util.Set;

import com.ibm.ftt.resources.core.factory.IPhysicalResourceFinder;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;

/** Makes z/OS resource identifiers; holds the data sets and members known to the stand-in. */
public class ZOSResourceIdentifierUtility {
	/** The "zos" finder: data sets and members registered with {@link Registry#register}. */
	public static final Registry REGISTRY = new Registry();

	public static IZOSResourceIdentifier createZOSResourceIdentifier() {
		return new Identifier();
	}

	private static final class Identifier implements IZOSResourceIdentifier {
		private String system, dataSet, member;

		public String getSystem() {
			return system;
		}

		public void setSystem(String system) {
			this.system = system;
		}

		public String getDataSetName() {
			return dataSet;
		}

		public void setDataSetName(String name) {
			this.dataSet = name;
		}

		public String getMemberName() {
			return member;
		}

		public void setMemberName(String member) {
			this.member = member;
		}
	}

	public static final class Registry extends ZOSPhysicalResourceFinder {
		/** The allocated data set or member of the in-memory catalog, without looking at registered names. */
		public IPhysicalResource findPhysicalResourceInModel(Object identifier) {
			return identifier instanceof IZOSResourceIdentifier ? cataloged((IZOSResourceIdentifier) identifier) : null;
		}

		private final Set<String> known = new HashSet<String>();

		private static String key(String system, String dataSet, String member) {
			return (system + "/" + dataSet + (member == null || member.length() == 0 ? "" : "(" + member + ")")).toUpperCase(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}

		/** Makes a data set (and member, if given) exist on a system. */
		public void register(String system, String dataSet, String member) {
			known.add(key(system, dataSet, null));
			known.add(("SYSTEM:" + system).toUpperCase()); //$NON-NLS-1$
			name(system);
			if (member != null)
				known.add(key(system, dataSet, member));
		}

		public void clear() {
			known.clear();
			userIds.clear();
			synchronized (names) {
				names.clear();
			}
		}

		public IPhysicalResource findPhysicalResource(Object identifier) {
			if (!(identifier instanceof IZOSResourceIdentifier))
				return null;
			IZOSResourceIdentifier id = (IZOSResourceIdentifier) identifier;
			IPhysicalResource cataloged = cataloged(id);
			if (cataloged != null)
				return cataloged;
			final String k = key(id.getSystem(), id.getDataSetName(), id.getMemberName());
			if (!known.contains(k))
				return null;
			return new IPhysicalResource() {
				public String getName() {
					return k;
				}
			};
		}

		/** The allocated data set (or its member) of the system's in-memory catalog, or null. */
		private static IPhysicalResource cataloged(IZOSResourceIdentifier id) {
			if (id.getSystem() == null || id.getDataSetName() == null)
				return null;
			com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSet ds = com.ibm.ftt.resources.zos.zosphysical.impl.ZOSCatalog
					.of(new com.ibm.ftt.resources.zos.zosphysical.ZOSSystemImage(id.getSystem())).find(id.getDataSetName());
			if (ds == null || !ds.exists())
				return null;
			if (id.getMemberName() == null || id.getMemberName().length() == 0)
				return ds;
			if (!(ds instanceof com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet))
				return null;
			Object member = ((com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet) ds).findMember(id.getMemberName());
			return member instanceof IPhysicalResource ? (IPhysicalResource) member : null;
		}

		public IZOSSystemImage findSystem(final String shortName) {
			if (shortName == null || !known.contains(("SYSTEM:" + shortName).toUpperCase())) //$NON-NLS-1$
				return null;
			return new com.ibm.ftt.resources.zos.zosphysical.ZOSSystemImage(shortName);
		}

		/** The user id a system is signed on to with, or null. */
		public String getUserId(String system) {
			return system == null ? null : userIds.get(system.toUpperCase());
		}

		/** The names of the known systems, as first registered. */
		public String[] systemNames() {
			synchronized (names) {
				return names.values().toArray(new String[names.size()]);
			}
		}

		private final java.util.Map<String, String> names = new java.util.LinkedHashMap<String, String>();

		private void name(String system) {
			synchronized (names) {
				if (!names.containsKey(system.toUpperCase()))
					names.put(system.toUpperCase(), system);
			}
		}

		private final java.util.Map<String, String> userIds = new java.util.HashMap<String, String>();

		/** Makes a system known, signed on to with the user id. */
		public void registerSystem(String system, String userId) {
			known.add(("SYSTEM:" + system).toUpperCase()); //$NON-NLS-1$
			name(system);
			if (userId != null)
				userIds.put(system.toUpperCase(), userId);
		}
	}
}
