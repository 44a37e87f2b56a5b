package com.ibm.etools.mft.samples.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.mft.samples.pager.messaging.MQConnection;
import com.ibm.etools.mft.samples.pager.messaging.PagerMessage;
import com.ibm.mq.MQMessage;

/**
 * The pager program on a queue manager of this machine (the MQ stand-in): it lists what the text
 * messenger puts on its queue.
 */
public class PagerTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void queueManager() throws Exception {
		File queue = new File(folder.getRoot(), "PAGER_QM/PAGER.QUEUE");
		assertTrue(queue.mkdirs());
		System.setProperty("com.ibm.mq.standin.dir", folder.getRoot().getPath());
	}

	/**
	 * A message as the text messenger sends it (XML) is shown by its text; the mistake, a message
	 * that is plain text, is shown as it is.
	 */
	@Test
	public void pagerListsTheMessagesOfItsQueue() throws Exception {
		Display display = Display.getDefault();
		Pager pager = new Pager(null);
		pager.open();
		Shell shell = pager.getShell();
		try {
			MQConnection messenger = new MQConnection("PAGER.QUEUE");
			messenger.putText("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Pager><Text>Surf is up at Waimea</Text></Pager>");
			messenger.putText("plain text, not XML");
			messenger.disconnect();
			List list = find(shell);
			long deadline = System.currentTimeMillis() + 20000;
			while (list.getItemCount() < 2 && System.currentTimeMillis() < deadline) {
				if (!display.readAndDispatch()) {
					Thread.sleep(20);
				}
			}
			assertEquals(Arrays.asList("Surf is up at Waimea", "plain text, not XML"), Arrays.asList(list.getItems()));
		} finally {
			// standby stops the reading before the window's close disconnects
			pager.setState(pager.new StandbyState());
			shell.dispose();
		}
	}

	/** A message that says it has an RFH2 header but has none is read as plain data. */
	@Test
	public void missingRfh2HeaderIsReadAsData() throws Exception {
		MQMessage message = new MQMessage();
		message.format = "MQHRF2  ";
		message.characterSet = 1208;
		message.writeString("<Pager><Text>Kahaluu: light winds</Text></Pager>");
		message.seek(0);
		assertEquals("Kahaluu: light winds", new PagerMessage(message).getText());
	}

	private static List find(Composite composite) {
		ArrayList<Control> controls = new ArrayList<Control>(Arrays.asList(composite.getChildren()));
		while (!controls.isEmpty()) {
			Control control = controls.remove(0);
			if (control instanceof List) {
				return (List) control;
			}
			if (control instanceof Composite) {
				controls.addAll(Arrays.asList(((Composite) control).getChildren()));
			}
		}
		throw new AssertionError("the pager shows no list");
	}
}
