/*
 * Dispatches an EMF model object to a type-specific handler method and returns what that handler
 * produces. doSwitch reads the object's EClass. If that class belongs to the dataset package, its
 * classifier ID selects a case; otherwise the class's first supertype is tried in its place. Each
 * case offers the object to the handler for its exact type, then to the handlers for its
 * supertypes from most to least specific, and finally to defaultCase, stopping at the first
 * non-null result. Every handler here returns null, so subclasses override only the handlers they
 * need.
 */
package com.ibm.etools.wdz.devtools.dataset.util;

import com.ibm.etools.wdz.devtools.dataset.BatchQSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.BatchVSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.CICSQSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.CICSVSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.Dataset;
import com.ibm.etools.wdz.devtools.dataset.DatasetApplication;
import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;
import com.ibm.etools.wdz.devtools.dataset.DatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.QSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.QSAMDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.VSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.VSAMDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.VSAMESDSDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.VSAMKSDSDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.VSAMRRDSDatasetRecord;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class DatasetSwitch {
	/**
	 * Shared by all instances and set by the first constructor call. doSwitch compares an EClass's
	 * container against it to decide whether the class's classifier ID can be used directly.
	 */
	protected static DatasetPackage modelPackage;
	public DatasetSwitch() {
			// The package is assigned only while the field is still null, so later instances reuse
			// the same package reference.
			if (modelPackage == null) {
				modelPackage = DatasetPackage.eINSTANCE;
			}
	}
	/**
	 * theEObject must not be null, because its eClass() is read at once and a null object would
	 * throw NullPointerException.
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}
	/**
	 * Recurses up the supertype chain until it reaches a class owned by modelPackage or a class
	 * with no supertypes. For example, a class from another package whose first supertype is
	 * VSAMDataset lands in the ID switch with VSAMDataset's ID, so caseVSAMDataset and then
	 * caseDataset are tried. Handlers reachable only through a second or later supertype are never
	 * called on this path.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// This is an identity check, so the EClass must be contained directly in this same package
		// instance.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Classes from other packages are dispatched via their first supertype
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}
	/**
	 * Each case casts to the type it expects, so the classifier ID must match the object's actual
	 * type. If the two disagree, the cast throws ClassCastException.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			// For example, a BatchQSAMDataset goes first to caseBatchQSAMDataset, then to
			// caseQSAMDataset, then to caseDataset. If all three return null, defaultCase supplies
			// the result.
			case 0: {
				BatchQSAMDataset batchQSAMDataset = (BatchQSAMDataset)theEObject;
				Object result = caseBatchQSAMDataset(batchQSAMDataset);
				// Each fallback runs only while result is still null, so the first handler to
				// return non-null wins and the rest are skipped.
				if (result == null) result = caseQSAMDataset(batchQSAMDataset);
				if (result == null) result = caseDataset(batchQSAMDataset);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				BatchVSAMDataset batchVSAMDataset = (BatchVSAMDataset)theEObject;
				Object result = caseBatchVSAMDataset(batchVSAMDataset);
				if (result == null) result = caseVSAMDataset(batchVSAMDataset);
				if (result == null) result = caseDataset(batchVSAMDataset);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				CICSQSAMDataset cicsqsamDataset = (CICSQSAMDataset)theEObject;
				Object result = caseCICSQSAMDataset(cicsqsamDataset);
				if (result == null) result = caseQSAMDataset(cicsqsamDataset);
				if (result == null) result = caseDataset(cicsqsamDataset);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				CICSVSAMDataset cicsvsamDataset = (CICSVSAMDataset)theEObject;
				Object result = caseCICSVSAMDataset(cicsvsamDataset);
				if (result == null) result = caseVSAMDataset(cicsvsamDataset);
				if (result == null) result = caseDataset(cicsvsamDataset);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				Dataset dataset = (Dataset)theEObject;
				Object result = caseDataset(dataset);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				// Only this type's own handler and defaultCase are tried, because no other handler
				// in this switch covers it.
				DatasetApplication datasetApplication = (DatasetApplication)theEObject;
				Object result = caseDatasetApplication(datasetApplication);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				DatasetRecord datasetRecord = (DatasetRecord)theEObject;
				Object result = caseDatasetRecord(datasetRecord);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				QSAMDataset qsamDataset = (QSAMDataset)theEObject;
				Object result = caseQSAMDataset(qsamDataset);
				if (result == null) result = caseDataset(qsamDataset);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				QSAMDatasetRecord qsamDatasetRecord = (QSAMDatasetRecord)theEObject;
				Object result = caseQSAMDatasetRecord(qsamDatasetRecord);
				if (result == null) result = caseDatasetRecord(qsamDatasetRecord);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				VSAMDataset vsamDataset = (VSAMDataset)theEObject;
				Object result = caseVSAMDataset(vsamDataset);
				if (result == null) result = caseDataset(vsamDataset);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				VSAMDatasetRecord vsamDatasetRecord = (VSAMDatasetRecord)theEObject;
				Object result = caseVSAMDatasetRecord(vsamDatasetRecord);
				if (result == null) result = caseDatasetRecord(vsamDatasetRecord);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				// Record variants fall back through caseVSAMDatasetRecord and then
				// caseDatasetRecord, in the same order the dataset cases use.
				VSAMESDSDatasetRecord vsamesdsDatasetRecord = (VSAMESDSDatasetRecord)theEObject;
				Object result = caseVSAMESDSDatasetRecord(vsamesdsDatasetRecord);
				if (result == null) result = caseVSAMDatasetRecord(vsamesdsDatasetRecord);
				if (result == null) result = caseDatasetRecord(vsamesdsDatasetRecord);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				VSAMKSDSDatasetRecord vsamksdsDatasetRecord = (VSAMKSDSDatasetRecord)theEObject;
				Object result = caseVSAMKSDSDatasetRecord(vsamksdsDatasetRecord);
				if (result == null) result = caseVSAMDatasetRecord(vsamksdsDatasetRecord);
				if (result == null) result = caseDatasetRecord(vsamksdsDatasetRecord);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				VSAMRRDSDatasetRecord vsamrrdsDatasetRecord = (VSAMRRDSDatasetRecord)theEObject;
				Object result = caseVSAMRRDSDatasetRecord(vsamrrdsDatasetRecord);
				if (result == null) result = caseVSAMDatasetRecord(vsamrrdsDatasetRecord);
				if (result == null) result = caseDatasetRecord(vsamrrdsDatasetRecord);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any ID outside 0 to 13 goes straight to defaultCase without touching a typed
			// handler.
			default: return defaultCase(theEObject);
		}
	}
	/**
	 * A null return means no result, so dispatch moves on to the next, more general handler. An
	 * override that returns non-null ends the chain at that type.
	 */
	public Object caseBatchQSAMDataset(BatchQSAMDataset object) {
		return null;
	}
	public Object caseBatchVSAMDataset(BatchVSAMDataset object) {
		return null;
	}
	public Object caseCICSQSAMDataset(CICSQSAMDataset object) {
		return null;
	}
	public Object caseCICSVSAMDataset(CICSVSAMDataset object) {
		return null;
	}
	public Object caseDataset(Dataset object) {
		return null;
	}
	public Object caseDatasetApplication(DatasetApplication object) {
		return null;
	}
	public Object caseDatasetRecord(DatasetRecord object) {
		return null;
	}
	public Object caseQSAMDataset(QSAMDataset object) {
		return null;
	}
	public Object caseQSAMDatasetRecord(QSAMDatasetRecord object) {
		return null;
	}
	public Object caseVSAMDataset(VSAMDataset object) {
		return null;
	}
	public Object caseVSAMDatasetRecord(VSAMDatasetRecord object) {
		return null;
	}
	public Object caseVSAMESDSDatasetRecord(VSAMESDSDatasetRecord object) {
		return null;
	}
	public Object caseVSAMKSDSDatasetRecord(VSAMKSDSDatasetRecord object) {
		return null;
	}
	public Object caseVSAMRRDSDatasetRecord(VSAMRRDSDatasetRecord object) {
		return null;
	}
	/**
	 * Every path ends here. Its return value, null unless overridden, is what doSwitch returns
	 * when no typed handler answered, including for foreign classes that have no supertypes.
	 */
	public Object defaultCase(EObject object) {
		return null;
	}
}
