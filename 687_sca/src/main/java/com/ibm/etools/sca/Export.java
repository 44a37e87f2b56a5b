/*
 * Export entry of a contribution; its only content is open extra content.
 */
package com.ibm.etools.sca;

import org.eclipse.emf.ecore.util.FeatureMap;

public interface Export extends CommonExtensionBase {

	FeatureMap getAny();

}
