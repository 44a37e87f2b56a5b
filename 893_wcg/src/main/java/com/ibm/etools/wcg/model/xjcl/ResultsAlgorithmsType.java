/*
 * Groups ResultsAlgorithmType definitions into one list that callers edit in place.
 */
package com.ibm.etools.wcg.model.xjcl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ResultsAlgorithmsType extends EObject {

	EList<ResultsAlgorithmType> getResultsAlgorithm();

}
