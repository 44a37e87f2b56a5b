package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date/time conversion class. used to convert a date/time stamp to a
 * Date object.
 */
public class ISeriesConvertDateTime {
	/**
	 * Integrated file system path of the host date and time conversion program.
	 */
	private static final String HOST_API_PATH = "/QSYS.LIB/QWCCVTDT.PGM";

	/**
	 * converts a date/time stamp to a Date, or returns null if the conversion
	 * fails.
	 * 
	 * @param inDTS
	 *            date/time stamp value.
	 */
	public static Date convertDTS(AS400 system, byte[] inDTS) {
		// The parameter order is fixed by the program: input format, input value, output format,
		// output receiver and error code.
		ProgramParameter[] parms = new ProgramParameter[5];
		AS400Text text10 = new AS400Text(10, system);

		// Format names are blank-padded to exactly 10 characters to fill the 10-byte text field.
		parms[0] = new ProgramParameter(text10.toBytes("*DTS      ")); // input
																		// request
																		// format
		parms[1] = new ProgramParameter(inDTS); // input dts
		parms[2] = new ProgramParameter(text10.toBytes("*YYMD     ")); // output
																		// request
																		// format
		parms[3] = new ProgramParameter(17); // output date time

		ISeriesAbstractHostAPIProcessor.HostAPIErrorCodeStructure ecs = new ISeriesAbstractHostAPIProcessor.HostAPIErrorCodeStructure(
				system);
		parms[4] = ecs.getInputProgramParameter(); // error structure

		ProgramCall pgmCall = new ProgramCall(system);

		try {
			// Run the program.
			boolean runOk = pgmCall.run(HOST_API_PATH, parms);
			// A failed call yields null rather than an exception, as documented for this method.
			if (!runOk)
				return null;

			// get the 17 byte string value.
			byte[] value = parms[3].getOutputData(); // raw output
			AS400Text text17 = new AS400Text(17, system);
			String dateOut = (String) text17.toObject(value);

			// Parses in the JVM default time zone. Output that does not fit the pattern throws,
			// which the catch turns into null.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			Date date = sdf.parse(dateOut);
			return date;
		} catch (Exception e) {
			// Every failure, including a parse error, is printed and then reported as null.
			e.printStackTrace();
		}
		return null;
	}

}
