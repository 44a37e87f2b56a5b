/*
 * Keeps one shared publish operation in each of four static slots (EAR, EJB, WAR and split
 * directory). Callers register an implementation with a setter and later fetch it with the
 * matching getter. Nothing here creates an operation, so a getter returns null until its setter
 * has run, and a later set replaces the earlier value for every caller.
 */
package com.ibm.etools.weblogic.server.archive;

/**
 * Factory for IPublishOperations.
 */
public class PublishOperationFactory {

	private static IPublishOperation earOperation;
	private static IPublishOperation ejbOperation;
	private static IPublishOperation warOperation;
	private static IPublishOperation splitDirOperation;
	
	
	/**
	 * Returns the stored instance itself, so all callers share its properties and progress
	 * monitor.
	 */
	public static IPublishOperation getEarOperation() {
		return earOperation;
	}

	public static IPublishOperation getEjbOperation() {
		return ejbOperation;
	}

	public static IPublishOperation getWarOperation() {
		return warOperation;
	}
	
	/**
	 * Method getSplitDirOperation.
	 * @return IPublishOperation
	 */
	public static IPublishOperation getSplitDirOperation() {
		return splitDirOperation;
	}
	
	public static void setEarOperation(IPublishOperation earOperation) {
		PublishOperationFactory.earOperation = earOperation;
	}
	
	public static void setEjbOperation(IPublishOperation ejbOperation) {
		PublishOperationFactory.ejbOperation = ejbOperation;
	}
	
	/**
	 * Method setWarOperation.
	 * @param warOperation The warOperation to set
	 */
	public static void setWarOperation(IPublishOperation warOperation) {
		PublishOperationFactory.warOperation = warOperation;
	}

	/**
	 * Method setSplitDirOperation.
	 * @param splitDirOperation The splitDirOperation to set
	 */
	public static void setSplitDirOperation(IPublishOperation splitDirOperation) {
		PublishOperationFactory.splitDirOperation = splitDirOperation;
	}
}
