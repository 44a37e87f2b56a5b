package com.ibm.etools.mft.index.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.bpm.index.util.Properties;
import com.ibm.bpm.index.util.QName;
import com.ibm.bpm.index.util.QNamePair;
import com.ibm.etools.mft.index.writer.MBIndexWriterDelegate;

/**
 * The MB index handler writes each collected definition of the MB writer delegate, then the
 * references made from it, and writes nothing when nothing was collected.
 */
public class MBIndexHandlerTest {

	private static final QName FLOW = new QName("mb", "msgflow");
	private static final QName ROUTINE = new QName("mb", "routine");

	@Test
	public void writesCollectedDefinitionsAndReferences() throws Exception {
		final List<String> written = new ArrayList<String>();
		MBIndexWriterDelegate writer = new MBIndexWriterDelegate() {
			public void addElementDefinition(QName type, QName name, Properties props) {
				written.add("def " + type + " " + name);
			}

			public void addElementReference(QName targetType, QName targetName, QName sourceType, QName sourceName,
					Properties props) {
				written.add("ref " + targetName + " from " + sourceName);
			}
		};
		MBIndexHandler handler = new MBIndexHandler();
		assertFalse(handler.addFileToIndex(null, writer, null, null));

		QName main = new QName("p", "Main");
		QName calc = new QName("p", "Calc");
		Set<ElementInfo> refs = Collections.singleton(new ElementInfo(new QNamePair(ROUTINE, calc)));
		writer.getIndexInfoSet().put(new ElementInfo(new QNamePair(FLOW, main)), refs);

		assertTrue(handler.addFileToIndex(null, writer, null, null));
		assertEquals(2, written.size());
		assertEquals("def " + FLOW + " " + main, written.get(0));
		assertEquals("ref " + calc + " from " + main, written.get(1));
	}
}
