/*
 * Maps free-form CPU descriptions to one of four shared CPUType constants, each holding a model
 * name, an abbreviation and a CPUFeature array. getCPUType first looks up the text before the
 * first space in a table filled by the static block. It then tries a loose POWER-digit pattern on
 * the whole description and falls back to the generic POWER type. Only a null description yields
 * null.
 */
package com.ibm.etools.multicore.tuning.data.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A CPUType describes a family of IBM PowerPC microprocessors. 
 *
 */
public class CPUType{	
	/**
	 * These constants are built before the static block runs, which relies on them when filling
	 * known.
	 */
	public static final CPUType POWER5 = new CPUType("POWER5", "pwr5",                  //$NON-NLS-1$ //$NON-NLS-2$
				new CPUFeature[]{CPUFeature.HardwarePrefetchStreams8, CPUFeature.SMT2});
	public static final CPUType POWER6 = new CPUType("POWER6", "pwr6", //$NON-NLS-1$ //$NON-NLS-2$
				new CPUFeature[]{CPUFeature.HardwarePrefetchStreams8, CPUFeature.VMX, CPUFeature.SMT2});
	public static final CPUType POWER7 = new CPUType("POWER7", "pwr7", //$NON-NLS-1$ //$NON-NLS-2$
				new CPUFeature[]{CPUFeature.HardwarePrefetchStreams8, CPUFeature.VMX, CPUFeature.VSX, CPUFeature.SMT4});
	public static final CPUType POWER   = new CPUType("POWER", "pwr",                    //$NON-NLS-1$ //$NON-NLS-2$
				new CPUFeature[0]);

	public static Set<CPUType> getKnownCPUTypes() {
		// Read-only view of known, which holds POWER5, POWER6 and POWER7 but not POWER.
		return Collections.unmodifiableSet(known);
	}
	
	public static CPUType getCPUType(final String description) {
		if (description == null) {
			return null;
		}
		CPUType type = null;
		String word= description;
		// Because the test is space > 0, a description starting with a space is looked up whole.
		// Example: "POWER7 (x)" is looked up as "POWER7".
		final int space= word.indexOf(' ');
		if (space > 0) {
			word= word.substring(0, space);
		}
		type= knownDescriptions.get(word);
		if (type == null) {
			// Example: for "IBM pwr 6", the word "IBM" is not found, but the pattern captures "6",
			// which maps to POWER6.
			final Matcher m= POWER_PATTERN.matcher(description);
			if (m.matches()) {
				type= knownDescriptions.get(m.group(1));
			}
		}
		if (type == null) {
			type= POWER;
		}
		return type;
	}
	
	private static final Set<CPUType> known = new HashSet<CPUType>(6);
	private static Map<String, CPUType> knownDescriptions;
	private static Pattern POWER_PATTERN;

	static {
		known.add(POWER5);
		known.add(POWER6);
		known.add(POWER7);
		// Room for both entries per known type plus the extra aliases below.
		knownDescriptions= new HashMap<String, CPUType>(known.size() * 2 + 18);
		for (final CPUType type : known) {
			knownDescriptions.put(type.cpuModelName, type);
			knownDescriptions.put(type.cpuModelAbbrev, type);
		}
		// Extra aliases; the model-name keys repeat entries the loop already added, with the same
		// values.
		knownDescriptions.put("PowerPC_POWER7", POWER7); //$NON-NLS-1$
		knownDescriptions.put("PowerPC_POWER6", POWER6); //$NON-NLS-1$
		knownDescriptions.put("PowerPC_POWER5", POWER5); //$NON-NLS-1$
		knownDescriptions.put("POWER7", POWER7); //$NON-NLS-1$
		knownDescriptions.put("POWER6", POWER6); //$NON-NLS-1$
		knownDescriptions.put("POWER5", POWER5); //$NON-NLS-1$
		knownDescriptions.put("7", POWER7); //$NON-NLS-1$
		knownDescriptions.put("6", POWER6); //$NON-NLS-1$
		knownDescriptions.put("5", POWER5); //$NON-NLS-1$

		// Letters match in either case and the "o" and "e" are optional, so "pwr", "Power" and
		// "POWER" all match. Group 1 is one digit from 5 to 7, looked up against the "5", "6" and
		// "7" keys.
		POWER_PATTERN= Pattern.compile(".*[Pp][Oo]?[Ww][Ee]?[Rr]\\s*([567]).*");
	}
	
	private String cpuModelName;
	private String cpuModelAbbrev;
	private CPUFeature[] cpuFeatures;

	/** Use public constants for standard POWER5/POWER6/POWER7 */
	private CPUType(final String cpuModelName, final String cpuModelAbbrev, final CPUFeature[] cpuFeatures) {
		this.cpuModelName = cpuModelName;
		this.cpuModelAbbrev = cpuModelAbbrev;
		this.cpuFeatures = cpuFeatures;
	}

	public String getCPUModelName() {
		return cpuModelName;
	}
	
	/** The family a host's CPU belongs to, e.g. "POWER7" (the model name). */
	public String getCPUFamily() {
		return cpuModelName;
	}

	public String getCPUModelAbbreviation() {
		return cpuModelAbbrev;
	}
	
	public CPUFeature[] getCPUFeatures() {
		return cpuFeatures;
	}

	@Override
	public String toString() {
		return cpuModelName;
	}
}
