/*
 * Import entry of a contribution, whose only content is open extra content.
 */
package com.ibm.etools.sca;

import org.eclipse.emf.ecore.util.FeatureMap;

public interface Import extends CommonExtensionBase {

	FeatureMap getAny();

}
