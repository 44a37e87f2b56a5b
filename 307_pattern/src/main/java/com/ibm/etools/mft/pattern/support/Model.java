package com.ibm.etools.mft.pattern.support;

import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Access to the pattern model for the pattern support code.
 */
public class Model {

	private Model() {
	}

	/**
	 * @return a new identifier, unique across models, for an element the pattern editor creates
	 *         (a list, list item, table, column or extension)
	 */
	public static String createGeneratorModelId() {
		return EcoreUtil.generateUUID();
	}
}
