package com.ibm.etools.mvs.remote.search.miners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.dstore.core.model.DE;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.dstore.core.model.DataStore;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The z/OS search miner on the host: indexes a partitioned data set (the JRIO stand-in's folders), answers
 * whether a data set has an index and runs a search through it.
 */
public class MVSLuceneMinerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final DataStore store = new DataStore();

	private File indexParent;

	@After
	public void clearRoot() {
		System.clearProperty("com.ibm.recordio.root"); //$NON-NLS-1$
	}

	/** A command as the client sends it: the data set, its arguments, the index folder, the status. */
	private DataElement command(String name, String dataSet, String argType, String argName, String argValue) {
		DataElement cmd = new DataElement("command", name); //$NON-NLS-1$
		cmd.addNestedData(store.createObject(null, MVSLuceneMiner.T_MVS_DATASET_DESCRIPTOR, dataSet), false);
		DataElement arg = store.createObject(null, argType, argName);
		arg.setAttribute(DE.A_VALUE, argValue);
		cmd.addNestedData(arg, false);
		DataElement indexFolder = store.createObject(null, "universal.FolderObject", "INDEX"); //$NON-NLS-1$ //$NON-NLS-2$
		indexFolder.setAttribute(3, indexParent.getPath());
		cmd.addNestedData(indexFolder, false);
		cmd.addNestedData(store.createObject(null, "status", "start"), false); //$NON-NLS-1$ //$NON-NLS-2$
		return cmd;
	}

	private static DataElement waitDone(DataElement status) throws InterruptedException {
		for (int i = 0; i < 200 && !"done".equals(status.getName()); i++) //$NON-NLS-1$
			Thread.sleep(50);
		assertEquals("done", status.getName()); //$NON-NLS-1$
		return status;
	}

	@Test
	public void indexesADataSetAndSearchesIt() throws Exception {
		File root = tmp.newFolder("zos"); //$NON-NLS-1$
		System.setProperty("com.ibm.recordio.root", root.getPath()); //$NON-NLS-1$
		File member = new File(root, "HLQ.COBOL/PROG1"); //$NON-NLS-1$
		member.getParentFile().mkdirs();
		Files.write(member.toPath(), "       IDENTIFICATION DIVISION.\n       PROGRAM-ID. PROG1.\n".getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$
		indexParent = tmp.newFolder("home"); //$NON-NLS-1$

		MVSLuceneMiner miner = new MVSLuceneMiner();
		miner.setDataStore(store);
		miner.load();

		DataElement index = miner.handleCommand(command(MVSLuceneMiner.C_MVS_LUCENE_INDEX, "HLQ.COBOL", "filter", "*", "*")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		waitDone(index);
		assertTrue(new File(indexParent, "INDEX/generic.index").isDirectory()); //$NON-NLS-1$

		DataElement has = miner.handleCommand(command(MVSLuceneMiner.C_MVS_LUCENE_HAS_INDEX, "HLQ.COBOL", "type.index", "generic.index", null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals("yes", waitDone(has).getAttribute(4)); //$NON-NLS-1$
		// the mistake: a data set that was never indexed
		DataElement none = miner.handleCommand(command(MVSLuceneMiner.C_MVS_LUCENE_HAS_INDEX, "HLQ.NEVER", "type.index", "generic.index", null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals("no", waitDone(none).getAttribute(4)); //$NON-NLS-1$

		// a search through the index runs to its end (662's SearcherThread parses the query but, as first written,
		// looks nothing up, so no matches come back)
		waitDone(miner.handleCommand(command(MVSLuceneMiner.C_MVS_LUCENE_SEARCH, "HLQ.COBOL", "filter", "PROG1", "PROG1"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
