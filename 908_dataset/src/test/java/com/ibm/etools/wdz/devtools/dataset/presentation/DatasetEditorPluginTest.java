package com.ibm.etools.wdz.devtools.dataset.presentation;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

import com.ibm.etools.wdz.devtools.dataset.generation.DatasetApplicationGenerator;

public class DatasetEditorPluginTest {
	/** The wizard's error texts take the offending values; model labels come from the edit plug-in. */
	@Test
	public void wizardTextsTakeValuesAndFallBackToModelLabels() {
		assertEquals("The minimum record size 90 of the input data set is larger than its maximum record size 80.",
				DatasetEditorPlugin.INSTANCE.getString("out_of_range_inMinRecordSize", new Object[] { "90", "80" }));
		assertEquals("The output data set's record size must be a number from 1 to 32767.",
				DatasetEditorPlugin.INSTANCE.getString("invalid_outRecordSizeText", new Object[] { "1", "32767" }));
		assertEquals("Batch VSAM Dataset", DatasetEditorPlugin.INSTANCE.getString("_UI_BatchVSAMDataset_type"));
	}

	@Test
	public void modelIsSavedInTheFirstOfferedEncoding() {
		List<String> encodings = new DatasetApplicationGenerator() {
			List<String> encodings() {
				return getEncodings();
			}
		}.encodings();
		assertEquals("UTF-8", encodings.get(0));
		assertTrue(encodings.contains("ISO-8859-1"));
	}
}
