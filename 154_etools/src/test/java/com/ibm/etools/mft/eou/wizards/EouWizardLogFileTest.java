package com.ibm.etools.mft.eou.wizards;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/** An EOU wizard's task log: opened under the name its key gives, time-stamped, level 5 and up, closed by closeLogFile. */
public class EouWizardLogFileTest {

	@Test
	public void tasksAreLoggedToTheWizardsLogFile() throws Exception {
		Display.getDefault(); // a wizard needs the display's image registry (run under xvfb)
		final File log = File.createTempFile("eou", ".log");
		log.delete();
		EouWizard wizard = new EouWizard() {
			public String getResourceString(String key) {
				return key.equals("TestWiz.logFileName") ? log.getPath() : key;
			}
		};
		wizard.openLogFile("EOU log file test", "TestWiz.logFileName");
		wizard.logAction(new Status(IStatus.INFO, "eou", "created queue manager QM1"));
		wizard.logAction(new Status(IStatus.ERROR, "eou", "broker creation failed", new Exception("AMQ8110")));
		wizard.taskLog.write(3, "fine detail");
		wizard.closeLogFile();

		String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
		log.delete();
		assertTrue(text, text.matches("(?s)\\[\\d{4}-\\d\\d-\\d\\d [^]]+\\] 5 created queue manager QM1.*"));
		assertTrue(text, text.contains("7 broker creation failed") && text.contains("AMQ8110"));
		assertFalse(text, text.contains("fine detail"));
	}
}
