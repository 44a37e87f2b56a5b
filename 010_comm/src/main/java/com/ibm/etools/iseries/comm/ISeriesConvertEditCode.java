package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.etools.iseries.comm.interfaces.IISeriesEditMask;
import com.ibm.etools.iseries.comm.interfaces.ISeriesEditMask;

/**
 * Makes the edit mask of an edit code (1-4, A-D, J-Q, W-Z, 5-9) for a numeric field through the
 * QECCVTEC host API.
 */
public class ISeriesConvertEditCode extends ISeriesAbstractRetrieveAPIProcessor
{
	private static final String HOST_API = "QECCVTEC";
	private static final String HOST_API_PATH = "/QSYS.LIB/QECCVTEC.PGM";
	private static final int MAX_MASK = 256;
	private static final String EDIT_CODES = "1234ABCDJKLMNOPQWXYZ56789";

	public ISeriesConvertEditCode(AS400 system)
	{
		super(system);
	}

	/** The edit mask; fillchar is the fill (or floating currency) character, blank for none. */
	public IISeriesEditMask createEditMask(char editcode, char fillchar, int precision, int decimals) throws Exception
	{
		if (EDIT_CODES.indexOf(Character.toUpperCase(editcode)) < 0)
			throw new IllegalArgumentException("Not an edit code: " + editcode);
		if (precision < 1 || precision > 31 || decimals < 0 || decimals > precision)
			throw new IllegalArgumentException("Precision " + precision + ", decimals " + decimals);
		ProgramParameter[] parms = new ProgramParameter[9];
		parms[0] = new ProgramParameter(MAX_MASK);
		parms[1] = new ProgramParameter(4);
		parms[2] = new ProgramParameter(4);
		parms[3] = new ProgramParameter(1);
		parms[4] = new ProgramParameter(text(String.valueOf(Character.toUpperCase(editcode)), 1));
		parms[5] = new ProgramParameter(text(String.valueOf(fillchar), 1));
		parms[6] = new ProgramParameter(bin4.toBytes(precision));
		parms[7] = new ProgramParameter(bin4.toBytes(decimals));
		parms[8] = errorCodeParameter();
		byte[] mask = callRetrieveAPI(HOST_API, HOST_API_PATH, parms, 0);
		checkErrorCode();

		ISeriesEditMask editMask = new ISeriesEditMask();
		int length = bin4.toInt(parms[1].getOutputData(), 0);
		byte[] bytes = new byte[Math.min(length, mask.length)];
		System.arraycopy(mask, 0, bytes, 0, bytes.length);
		// one character per mask byte (ISO-8859-1), so the text keeps the bytes as the API gave them
		editMask.setEditMask(new String(bytes, "ISO-8859-1")); //$NON-NLS-1$
		editMask.setLength(length);
		editMask.setReceiverLength(bin4.toInt(parms[2].getOutputData(), 0));
		editMask.setZeroBalanceFillCharacter(text(parms[3].getOutputData(), 0, 1).length() == 0 ? ' ' : text(parms[3].getOutputData(), 0, 1).charAt(0));
		return editMask;
	}
}
