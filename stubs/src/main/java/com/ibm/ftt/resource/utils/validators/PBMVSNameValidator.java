/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resource.utils.validators;

import java.util.HashMap;
import java.util.Map;

/** Checks MVS data set names: dot-separated qualifiers of 1 to 8 characters, 44 in all. */
public class PBMVSNameValidator {
	public static final int VALID = 0;
	public static final int NAME_TOO_LONG = 1;
	public static final int QUALIFIER_EMPTY = 2;
	public static final int QUALIFIER_TOO_LONG = 3;
	public static final int QUALIFIER_BAD_FIRST_CHAR = 4;
	public static final int QUALIFIER_BAD_CHAR = 5;

	private static final PBMVSNameValidator SINGLETON = new PBMVSNameValidator();
	/** Host code page of each known system (by short name). */
	private final Map<String, String> hostCodePages = new HashMap<String, String>();

	public static PBMVSNameValidator getSingleton() {
		return SINGLETON;
	}

	/** National characters usable in names: the defaults, or those the code variants name. */
	public static String nationalChars(String codeVariants) {
		return codeVariants == null || codeVariants.length() == 0 ? "@#$" : codeVariants; //$NON-NLS-1$
	}

	/**
	 * @param prefix a high-level qualifier put in front of the name, or ""
	 * @return VALID or the first rule broken
	 */
	public int validateDataSetName(String name, String prefix, String codeVariants) {
		String full = prefix == null || prefix.length() == 0 ? name : prefix + "." + name; //$NON-NLS-1$
		if (full.length() > 44)
			return NAME_TOO_LONG;
		String national = nationalChars(codeVariants);
		for (String q : full.toUpperCase().split("\\.", -1)) { //$NON-NLS-1$
			if (q.length() == 0)
				return QUALIFIER_EMPTY;
			if (q.length() > 8)
				return QUALIFIER_TOO_LONG;
			char first = q.charAt(0);
			if (!(first >= 'A' && first <= 'Z') && national.indexOf(first) < 0)
				return QUALIFIER_BAD_FIRST_CHAR;
			for (int i = 1; i < q.length(); i++) {
				char c = q.charAt(i);
				if (!(c >= 'A' && c <= 'Z') && !(c >= '0' && c <= '9') && c != '-' && national.indexOf(c) < 0)
					return QUALIFIER_BAD_CHAR;
			}
		}
		return VALID;
	}

	public void setHostCodePage(String system, String codePage) {
		hostCodePages.put(system, codePage);
	}

	public String getHostCodePage(String system) {
		return hostCodePages.get(system);
	}

	/** The national characters of a host code page: "@#$" for US EBCDIC (037, 1047, 1140). */
	public String getCodeVariants(String hostCodePage) {
		return "@#$"; //$NON-NLS-1$
	}
}
