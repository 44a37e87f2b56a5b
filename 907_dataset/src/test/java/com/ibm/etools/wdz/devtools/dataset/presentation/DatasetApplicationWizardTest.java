package com.ibm.etools.wdz.devtools.dataset.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.wdz.devtools.dataset.ApplicationCategory;
import com.ibm.etools.wdz.devtools.dataset.DatasetOperationCategory;
import com.ibm.etools.wdz.devtools.dataset.util.DatasetApplicationUtil;

/** The data set application wizard: its page order and the primary page's name checks. */
public class DatasetApplicationWizardTest {

	@Test
	public void pageOrderFollowsTheApplicationAndOperation() {
		Display.getDefault(); // the wizard's image registry needs a display
		DatasetApplicationWizard wizard = new DatasetApplicationWizard();
		wizard.addPages();

		// batch, output only: the primary page leads straight to the output page
		DatasetApplicationUtil.datasetApplication.setApplicationCategory(ApplicationCategory.BATCH_LITERAL);
		DatasetApplicationUtil.datasetApplication.setOperationCategory(DatasetOperationCategory.OUTPUT_LITERAL);
		assertSame(wizard.outputDatasetPage, wizard.getNextPage(wizard.primaryPage));

		// input only: input page, then the end
		DatasetApplicationUtil.datasetApplication.setOperationCategory(DatasetOperationCategory.INPUT_LITERAL);
		assertSame(wizard.inputDatasetPage, wizard.getNextPage(wizard.primaryPage));
		assertNull(wizard.getNextPage(wizard.inputDatasetPage));

		// CICS always sees the input page, and input/output goes on to the output page
		DatasetApplicationUtil.datasetApplication.setApplicationCategory(ApplicationCategory.CICS_LITERAL);
		DatasetApplicationUtil.datasetApplication.setOperationCategory(DatasetOperationCategory.INPUTOUTPUT_LITERAL);
		assertSame(wizard.inputDatasetPage, wizard.getNextPage(wizard.primaryPage));
		assertSame(wizard.outputDatasetPage, wizard.getNextPage(wizard.inputDatasetPage));
	}

	@Test
	public void primaryPageRefusesAReusedName() {
		DatasetApplicationUtil.createAndPopulateDatasetApplication(); // the shared model the pages fill
		Shell shell = new Shell(Display.getDefault());
		try {
			DatasetApplicationPrimaryComposite composite = new DatasetApplicationPrimaryComposite(shell, SWT.NONE);
			// a copybook named like the program is refused
			composite.programNameText.setText("PROGA");
			composite.driverProgramNameText.setText("DRVA");
			composite.copyBookNameText.setText("PROGA");
			composite.driverProgramNameText.notifyListeners(SWT.KeyUp, null);
			composite.copyBookNameText.notifyListeners(SWT.KeyUp, null);
			composite.programNameText.notifyListeners(SWT.KeyUp, null);
			assertFalse(composite.isCompositeValid());
			assertEquals("The name PROGA is used more than once.", composite.getErrorMessage());

			composite.copyBookNameText.setText("COPYA");
			composite.copyBookNameText.notifyListeners(SWT.KeyUp, null);
			assertTrue(composite.isCompositeValid());
			assertEquals(ApplicationCategory.BATCH_LITERAL, DatasetApplicationUtil.datasetApplication.getApplicationCategory());
		} finally {
			shell.dispose();
		}
	}
}
