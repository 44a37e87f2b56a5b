package com.ibm.etools.mft.pattern.support;

import com.ibm.etools.patterns.api.PackagePattern;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jet.JET2Context;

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

	/**
	 * Wraps the captured pattern model that is the transformation's source as the package pattern
	 * of this packaging run, for {@link #getPackagePattern(JET2Context)} (the loading is the
	 * pattern generation's: com.ibm.etools.patterns.generation.utils.Model).
	 */
	public static void loadPackagePatternModel(JET2Context context) {
		com.ibm.etools.patterns.generation.utils.Model.loadPackagePatternModel(context);
	}

	/**
	 * @return the package pattern that {@link #loadPackagePatternModel(JET2Context)} loaded
	 */
	public static PackagePattern getPackagePattern(JET2Context context) {
		return com.ibm.etools.patterns.generation.utils.Model.getPackagePattern(context);
	}

	/**
	 * Queues the saving of the pattern model into the current container, as pattern.xml.
	 */
	public static void savePatternModel(JET2Context context) {
		com.ibm.etools.patterns.generation.utils.Model.savePatternModel(context);
	}
}
