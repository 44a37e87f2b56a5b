package com.ibm.etools.portal.server.tools.common.compare;

import org.eclipse.emf.ecore.EObject;

/**
 * Strategy for one element type in compareELists. matchObjects pairs elements, compareObjects
 * decides whether a pair differs, and the found methods forward events to the handler.
 */
public interface IEListCompareWorker {

	/**
	 * Look for a match of the two EObjects
	 * @param ref
	 * @param test
	 * @return boolean - True if objects are considered the same
	 */
	public boolean matchObjects(EObject ref, EObject test);
	
	/**
	 * Deep compare of the two EObjects
	 * @param ref
	 * @param test
	 * @return boolean - True if all object elements are considered the same
	 */
	public boolean compareObjects(EObject ref, EObject test);
	
	/**
	 * Call handler for a missed of objects
	 * @param absentObject
	 */
	public void foundAbsent(EObject absentObject);

	/**
	 * Call handler for a added of objects
	 * @param addedObject
	 */
	public void foundAdded(EObject addedObject);

	/**
	 * Call handler for a matched of objects
	 * @param refObject
	 * @param testObject
	 */
	public void foundMatched(EObject refObject, EObject testObject);

	/**
	 * Call handler for a changed of objects
	 * @param refObject
	 * @param testObject
	 */
	public void foundChanged(EObject refObject, EObject testObject);

}
