/*
 * Builds a job out of dynamic proxies: a host, a job subsystem, a job context and international
 * properties. It opens the job's international page on that job and collects the texts of the
 * panel's top-level labels. Each test then looks for expected values among those texts, once with
 * decimal format "I" and once with a blank one.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties;
import com.ibm.etools.iseries.subsystems.qsys.jobs.IRemoteJobContext;
import com.ibm.etools.iseries.subsystems.qsys.jobs.IRemoteJobContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.jobs.QSYSJobSubSystem;

/** The job's international page shows the job's values, its decimal format code as a description. */
public class JobInternationalPropertyPageTest {

	/**
	 * Makes a proxy of the given interfaces whose every method answers by its name alone, through
	 * the given function, whatever the arguments.
	 */
	private static <T> T proxy(Class<?>[] types, java.util.function.Function<String, Object> answers) {
		@SuppressWarnings("unchecked")
		T t = (T) Proxy.newProxyInstance(JobInternationalPropertyPageTest.class.getClassLoader(), types,
				(p, m, a) -> answers.apply(m.getName()));
		return t;
	}

	private static List<String> labels(String decimalFormat) {
		IHost host = proxy(new Class<?>[] { IHost.class }, n -> n.equals("getAliasName") ? "SYS1" : null);
		QSYSJobSubSystem jobs = new QSYSJobSubSystem(host, null);
		IRemoteJobContext context = proxy(new Class<?>[] { IRemoteJobContext.class }, n -> n.equals("getJobSubsystem") ? jobs : null);
		IQSYSJobInternationalProperties intl = proxy(new Class<?>[] { IQSYSJobInternationalProperties.class }, n -> {
			switch (n) {
			case "getDecimalFormat": return decimalFormat;
			case "getCCSID": return 273;
			case "getDefaultCCSID": return 37;
			case "isDBCSCapable": return false;
			// Every other international property is "X", so the tests only look for the values
			// named above.
			default: return "X";
			}
		});
		// The job proxy carries all three interfaces; its context leads to the job subsystem and
		// its properties to the values above.
		Object job = proxy(new Class<?>[] { IQSYSJob.class, IRemoteJobContextProvider.class, IAdaptable.class }, n -> {
			switch (n) {
			case "getRemoteJobContext": return context;
			case "getInternationalProperties": return intl;
			case "getAbsoluteName": return "123456/QUSER/QZDASOINIT";
			default: return null;
			}
		});
		Shell shell = new Shell(Display.getDefault());
		try {
			JobInternationalPropertyPage page = new JobInternationalPropertyPage();
			page.setElement((IAdaptable) job);
			Composite panel = (Composite) page.createContentArea(shell);
			List<String> texts = new ArrayList<String>();
			// Only direct children of the panel are read, so labels nested in inner composites are
			// not collected.
			for (Control c : panel.getChildren())
				if (c instanceof Label)
					texts.add(((Label) c).getText());
			return texts;
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void showsTheJobsInternationalValues() {
		List<String> texts = labels("I");
		assertTrue(texts.contains("123456/QUSER/QZDASOINIT"));
		assertTrue(texts.contains(IBMiUIResources.RESID_JOBDECFMT_COMMA_I));
		assertTrue(texts.contains("273"));
		assertTrue(texts.contains("37"));
		// isDBCSCapable answers false, which the page shows as the No text.
		assertTrue(texts.contains(IBMiUIResources.RESID_PP_PROPERTY_VALUE_NO));
	}

	@Test
	public void blankDecimalFormatIsThePeriod() {
		// A blank decimal format, three spaces here, is shown as the period description and not as
		// the comma one.
		List<String> texts = labels("   ");
		assertTrue(texts.contains(IBMiUIResources.RESID_JOBDECFMT_PERIOD));
		assertFalse(texts.contains(IBMiUIResources.RESID_JOBDECFMT_COMMA_I));
	}
}
