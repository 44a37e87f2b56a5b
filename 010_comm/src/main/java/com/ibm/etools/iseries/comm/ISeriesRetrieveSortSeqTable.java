package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.etools.iseries.comm.interfaces.IISeriesSortSequenceTable;
import com.ibm.etools.iseries.comm.interfaces.ISeriesSortSequenceTable;

/**
 * Retrieves a sort sequence table (a table object, or the one of a language id such as *JOBRUN)
 * through the QLGRTVSS host API, format RSST0100: the weight of each single-byte code point.
 */
public class ISeriesRetrieveSortSeqTable extends ISeriesAbstractRetrieveAPIProcessor
{
	private static final String HOST_API = "QLGRTVSS";
	private static final String HOST_API_PATH = "/QSYS.LIB/QLGRTVSS.PGM";
	private static final int CODE_POINTS = 256;
	private static final int RECEIVER_LENGTH = 16 + CODE_POINTS * 2;

	// RSST0100 offsets
	private static final int CCSID = 8;
	private static final int WEIGHT_COUNT = 12;
	private static final int WEIGHTS = 16;

	public ISeriesRetrieveSortSeqTable(AS400 system)
	{
		super(system);
	}

	/**
	 * The table of the given name and library, or for a table named *LANGIDUNQ / *LANGIDSHR, the
	 * one of the language id; ccsid 0 is the job's.
	 */
	public IISeriesSortSequenceTable getSortSequenceTable(String table, String library, String langID, int ccsid) throws Exception
	{
		// the requested sort sequence: table, library, language id, CCSID
		byte[] request = new byte[36];
		System.arraycopy(text(table, 10), 0, request, 0, 10);
		System.arraycopy(text(library == null ? "" : library, 10), 0, request, 10, 10);
		System.arraycopy(text(langID == null ? "*JOBRUN" : langID, 10), 0, request, 20, 10);
		bin4.toBytes(ccsid, request, 32);
		ProgramParameter[] parms = new ProgramParameter[6];
		parms[0] = new ProgramParameter(RECEIVER_LENGTH);
		parms[1] = new ProgramParameter(bin4.toBytes(RECEIVER_LENGTH));
		parms[2] = new ProgramParameter(text("RSST0100", 8));
		parms[3] = new ProgramParameter(request);
		parms[4] = new ProgramParameter(bin4.toBytes(ccsid));
		parms[5] = errorCodeParameter();
		byte[] data = callRetrieveAPI(HOST_API, HOST_API_PATH, parms, 0);
		checkErrorCode();

		ISeriesSortSequenceTable sst = new ISeriesSortSequenceTable();
		sst.setName(table);
		sst.setLibrary(library);
		sst.setLanguageID(langID);
		sst.setCCSID(bin4.toInt(data, CCSID));
		int count = Math.min(bin4.toInt(data, WEIGHT_COUNT), CODE_POINTS);
		int[] weights = new int[count];
		for (int i = 0; i < count; i++)
			weights[i] = ((data[WEIGHTS + 2 * i] & 0xFF) << 8) | (data[WEIGHTS + 2 * i + 1] & 0xFF);
		sst.setWeights(weights);
		sst.setTableName(table);
		sst.setTableLibrary(library);
		sst.setTableCCSID(sst.getCCSID());
		sst.setJobLanguageID(langID);
		sst.setBytesReturned(bin4.toInt(data, 0));
		sst.setBytesAvailable(bin4.toInt(data, 4));
		byte[] sstBytes = new byte[2 * count];
		System.arraycopy(data, WEIGHTS, sstBytes, 0, sstBytes.length);
		sst.setSST(sstBytes);
		return sst;
	}
}
