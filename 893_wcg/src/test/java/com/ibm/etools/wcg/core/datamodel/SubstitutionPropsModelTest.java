package com.ibm.etools.wcg.core.datamodel;

import static org.junit.Assert.assertTrue;

import com.ibm.etools.wcg.operation.SubstitutionPropsOperation;

import java.util.Map;

import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

public class SubstitutionPropsModelTest {

	/** A new substitution properties model starts with an empty map and runs the substitution operation. */
	@Test
	public void newModelHasEmptyPropsAndItsOperation() {
		WCGSubstitutionPropsDataModelProvider provider = new WCGSubstitutionPropsDataModelProvider();
		IDataModel model = DataModelFactory.createDataModel(provider);
		assertTrue(((Map) model.getProperty("props")).isEmpty());
		assertTrue(provider.getDefaultOperation() instanceof SubstitutionPropsOperation);
	}
}
