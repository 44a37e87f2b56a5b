package com.ibm.etools.mft.map.util;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.mft.map.assembly.AssemblyHeader;
import com.ibm.etools.mft.map.proxy.MBMessageProxy;
import com.ibm.msl.mapping.MappingDesignator;

/**
 * Reads and rewrites the ref name of a message assembly designator, the serialised message proxy
 * "mb:msg(element,kind,domain[,headers])" written by MBMessageProxy.serialize().
 */
public class MBDesignatorPathHelper {

	private static final String MESSAGE_PROXY_PREFIX = "mb:msg("; //$NON-NLS-1$

	/** The message proxy named by the assembly designator's ref name, or null when it names none. */
	public static MBMessageProxy createMessageProxy(MappingDesignator designator) {
		return designator == null ? null : createMessageProxy(designator.getRefName());
	}

	/** Parses a serialised message proxy; null when the string is not one. An empty domain reads as null. */
	public static MBMessageProxy createMessageProxy(String refName) {
		if (refName == null || !refName.startsWith(MESSAGE_PROXY_PREFIX) || !refName.endsWith(")")) { //$NON-NLS-1$
			return null;
		}
		String[] parts = refName.substring(MESSAGE_PROXY_PREFIX.length(), refName.length() - 1).split(",", -1); //$NON-NLS-1$
		if (parts.length < 3) {
			return null;
		}
		List<AssemblyHeader> headers = new ArrayList<AssemblyHeader>();
		for (int i = 3; i < parts.length; i++) {
			headers.add(new AssemblyHeader(parts[i]));
		}
		String domain = parts[2].length() == 0 ? null : parts[2];
		return new MBMessageProxy(parts[0], parts[1], domain, headers);
	}

	/** The assembly designator's ref name with its domain changed to the given one (headers kept). */
	public static String modifyDomain(MappingDesignator designator, String domain) {
		MBMessageProxy proxy = createMessageProxy(designator);
		if (proxy == null) {
			return designator == null ? null : designator.getRefName();
		}
		return new MBMessageProxy(proxy.getMessageElement(), proxy.getMessageKind(), domain, proxy.getHeaders()).serialize();
	}
}
