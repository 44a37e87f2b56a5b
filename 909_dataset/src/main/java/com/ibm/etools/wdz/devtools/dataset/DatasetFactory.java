/*
 * Declares one create method for each type of the data set application model, from plain data sets
 * and records to the Batch and CICS data sets and the ESDS, KSDS and RRDS records.
 */
package com.ibm.etools.wdz.devtools.dataset;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the objects of the data set application model.
 */
public interface DatasetFactory extends EFactory {
	/**
	 * Filled once, when the interface is initialized, by DatasetFactoryImpl.init().
	 */
	DatasetFactory eINSTANCE = com.ibm.etools.wdz.devtools.dataset.impl.DatasetFactoryImpl.init();

	BatchQSAMDataset createBatchQSAMDataset();

	BatchVSAMDataset createBatchVSAMDataset();

	CICSQSAMDataset createCICSQSAMDataset();

	CICSVSAMDataset createCICSVSAMDataset();

	Dataset createDataset();

	DatasetApplication createDatasetApplication();

	DatasetRecord createDatasetRecord();

	QSAMDataset createQSAMDataset();

	QSAMDatasetRecord createQSAMDatasetRecord();

	VSAMDataset createVSAMDataset();

	VSAMDatasetRecord createVSAMDatasetRecord();

	VSAMESDSDatasetRecord createVSAMESDSDatasetRecord();

	VSAMKSDSDatasetRecord createVSAMKSDSDatasetRecord();

	VSAMRRDSDatasetRecord createVSAMRRDSDatasetRecord();

	DatasetPackage getDatasetPackage();
}
