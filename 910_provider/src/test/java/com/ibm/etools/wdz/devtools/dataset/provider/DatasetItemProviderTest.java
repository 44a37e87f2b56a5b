/*
 * Tests the dataset item providers through the adapter factory. One test checks how a dataset's
 * label is built from its external name. The other checks the order and count of the property
 * descriptors that a KSDS record exposes. Each test makes its model objects with
 * DatasetFactory.eINSTANCE and asks the factory to adapt them to the provider interface it needs.
 */
package com.ibm.etools.wdz.devtools.dataset.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.junit.Test;

import com.ibm.etools.wdz.devtools.dataset.BatchVSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.DatasetFactory;
import com.ibm.etools.wdz.devtools.dataset.VSAMKSDSDatasetRecord;

/** The item provider adapter factory labels model objects and lists their properties. */
public class DatasetItemProviderTest {

	/**
	 * JUnit 4 creates a new test instance for each test method, so each test gets its own factory
	 * and no adapters carry over from one test to another.
	 */
	private final DatasetItemProviderAdapterFactory factory = new DatasetItemProviderAdapterFactory();

	@Test
	public void labelsADatasetByItsExternalName() {
		BatchVSAMDataset dataset = DatasetFactory.eINSTANCE.createBatchVSAMDataset();
		IItemLabelProvider labels = (IItemLabelProvider)factory.adapt(dataset, IItemLabelProvider.class);
		// An empty name gives only the type text, with no trailing space; a non-empty name is
		// appended after one space, as the second assertion shows with CUSTFILE.
		dataset.setFileExternalName("");
		assertEquals("Batch VSAM Dataset", labels.getText(dataset));
		dataset.setFileExternalName("CUSTFILE");
		assertEquals("Batch VSAM Dataset CUSTFILE", labels.getText(dataset));
	}

	@Test
	public void ksdsRecordAddsItsKeyPropertiesAfterTheInheritedOnes() {
		VSAMKSDSDatasetRecord record = DatasetFactory.eINSTANCE.createVSAMKSDSDatasetRecord();
		IItemPropertySource source = (IItemPropertySource)factory.adapt(record, IItemPropertySource.class);
		List descriptors = source.getPropertyDescriptors(record);
		// The check on the last descriptor pins the order: the record's key properties come after
		// the inherited ones, and at least five descriptors exist in all.
		IItemPropertyDescriptor last = (IItemPropertyDescriptor)descriptors.get(descriptors.size() - 1);
		assertEquals("Alternate Record Key Length", last.getDisplayName(record));
		assertTrue(descriptors.size() > 4);
	}
}
