package com.ibm.as400ad.webfacing.convert;

/**
 * Entry to the WebFacing DDS conversion: holds the folder the conversion writes its logs to.
 * Written for the tooling (no part holds the converter); only the members its callers use.
 */
public class WebfaceInvoker
{
	private static String loggingTmpDir;

	/** Folder the conversion logs go to (the plug-in's state folder + tmp). */
	public static void setLoggingTmpDir(String dir)
	{
		loggingTmpDir = dir;
	}

	public static String getLoggingTmpDir()
	{
		return loggingTmpDir;
	}

	/** Quotes a command argument that holds blanks, so it stays one argument. */
	public static String removeBlanks(String arg)
	{
		if (arg == null || arg.indexOf(' ') < 0)
			return arg;
		return new StringBuffer("\"").append(arg).append("\"").toString();
	}

	/**
	 * Runs the conversion of a display file's model into the project. The conversion engine is
	 * not part of this program, so the run fails with that reason (the caller logs it).
	 */
	public static void invokeWebFacing(com.ibm.etools.iseries.dds.dom.DdsModel model, String loggingDir, String tmpDir,
			String projectDir, com.ibm.etools.iseries.dds.dom.ErrorContainer errors, Object options,
			com.ibm.etools.iseries.webfacing.convert.gen.tag.CustomTagExtensions extensions)
	{
		setLoggingTmpDir(loggingDir);
		throw new UnsupportedOperationException("The WebFacing conversion engine is not installed");
	}
}
