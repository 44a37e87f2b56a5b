package com.ibm.etools.team.sclm.bwb.archwiz.model;

import java.util.ArrayList;

/**
 * KeywordParameterConfig - info about parameters for a given keyword
 */
public class KeywordParameterConfig {
	public static final String copyright = "Licensed Materials - Property of Acme "
		+ "5724-T07(C) Copyright Acme Corp. 2009 "
		+ "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Acme Corp.";

	private final ArrayList<ArchdefParameterType> parameterTypes;
	private final ArrayList<String> parameterLabels;

	private final int minParameters;

	/**
	 * @param labels
	 * @param types
	 * @param min number of minimum parameters
	 */
	public KeywordParameterConfig(
		ArrayList<String> labels,
		ArrayList<ArchdefParameterType> types,
		int min) {
		parameterTypes = new ArrayList<ArchdefParameterType>();
		parameterLabels = new ArrayList<String>();

		// Labels and types are paired by position, so both lists must be the same length.
		if (labels.size() != types.size()) {
			throw new IllegalArgumentException();
		}
		// At least one type is required, so the maximum parameter count is always at least 1.
		if (types.size() < 1) { // need at least one param type
			throw new IllegalArgumentException();
		}

		this.parameterLabels.addAll(labels);
		this.parameterTypes.addAll(types);
		// min is not checked against the number of types; a larger value would make every
		// statement fail validation.
		this.minParameters = min;
	}

	/**
	 * @param index
	 * @return ArchdefParameterType
	 */
	public ArchdefParameterType getParameterType(int index) {
		return parameterTypes.get(index);
	}

	/**
	 * @param index
	 * @return String
	 */
	public String getParameterLabel(int index) {
		return parameterLabels.get(index);
	}

	/**
	 * @return ArrayList
	 */
	public ArrayList<ArchdefParameterType> getParameterTypes() {
		ArrayList<ArchdefParameterType> ret = new ArrayList<ArchdefParameterType>();
		ret.addAll(parameterTypes);
		return ret;
	}

	/**
	 * @return ArrayList
	 */
	public ArrayList<String> getParameterLabels() {
		ArrayList<String> ret = new ArrayList<String>();
		ret.addAll(parameterLabels);
		return ret;
	}

	/**
	 * @return minimum number of parameters
	 */
	public int getMinParams() {
		return minParameters;
	}

	/**
	 * @return maximum number of parameters
	 */
	public int getMaxParams() {
		// The maximum is defined by the number of configured types.
		return parameterTypes.size();
	}
}
