package com.ibm.etools.wdz.devtools.dataset;

import org.eclipse.emf.ecore.EObject;

/**
 * The model object '<em><b>Dataset Application</b></em>' of a generated data set application.
 */
public interface DatasetApplication extends EObject {
	DatasetOperationCategory getOperationCategory();

	void setOperationCategory(DatasetOperationCategory value);

	Dataset getInDataset();

	void setInDataset(Dataset value);

	Dataset getOutDataset();

	void setOutDataset(Dataset value);

	ApplicationCategory getApplicationCategory();

	void setApplicationCategory(ApplicationCategory value);
}
