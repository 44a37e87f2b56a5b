/*
 * Opens the schedule wizard's interval page in a real SWT dialog, drives it through setCalendar
 * and selectIntervalType, and reads back the CronInterval, the error message and whether the page
 * is complete.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer.schedule;

import static org.junit.Assert.*;

import java.util.Calendar;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.etools.multicore.tuning.model.CronInterval;

/**
 * The schedule wizard's interval page: a time too soon is refused with a message, a time in two
 * days makes a run-once schedule, and choosing "daily" makes a daily one from the same time.
 */
public class NewScheduledRunWizardIntervalPageTest {
	private Shell shell;
	private WizardDialog dialog;
	private NewScheduledRunWizardIntervalPage page;

	@Before
	public void open() {
		shell = new Shell(Display.getDefault());
		page = new NewScheduledRunWizardIntervalPage();
		Wizard wizard = new Wizard() {
			public void addPages() {
				addPage(page);
			}

			public boolean performFinish() {
				return true;
			}
		};
		dialog = new WizardDialog(shell, wizard);
		// create() builds the page's controls before any test calls its setters; the After method
		// closes the dialog and disposes the shell to release them.
		dialog.create();
	}

	@After
	public void close() {
		dialog.close();
		shell.dispose();
	}

	@Test
	public void tooSoonIsRefusedLaterIsScheduled() {
		Calendar now = Calendar.getInstance();
		// The present moment counts as too soon: no interval, an error message, and a page that is
		// not complete.
		page.setCalendar(now);
		assertNull(page.getCronInterval());
		assertNotNull(page.getErrorMessage());
		assertFalse(page.isPageComplete());

		Calendar later = Calendar.getInstance();
		later.add(Calendar.DAY_OF_MONTH, 2);
		// Seconds and milliseconds are zeroed so the page's reference date can equal
		// later.getTime() exactly.
		later.set(Calendar.SECOND, 0);
		later.set(Calendar.MILLISECOND, 0);
		page.setCalendar(later);
		CronInterval once = page.getCronInterval();
		assertNotNull(once);
		assertNull(page.getErrorMessage());
		assertTrue(page.isPageComplete());
		assertEquals(CronInterval.Repeat.ONCE, once.getRepeat());
		assertEquals(later.getTime(), once.getReferenceDate());

		// Index 1 of the interval choices gives a daily schedule, which keeps the hour of the
		// chosen time.
		page.selectIntervalType(1);
		CronInterval daily = page.getCronInterval();
		assertNotNull(daily);
		assertEquals(CronInterval.Repeat.DAILY, daily.getRepeat());
		assertEquals(later.get(Calendar.HOUR_OF_DAY), daily.getHour());
	}
}
