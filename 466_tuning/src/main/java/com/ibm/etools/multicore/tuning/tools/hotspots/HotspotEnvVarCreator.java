/*
 * Builds the environment variables for a hotspot collection that covers both the build and run
 * roles, layering hotspot entries over those from ScorecardEnvVarCreator. createEnvVars merges the
 * common, build-side and run-side maps in that order into one HashMap, so a later map replaces an
 * earlier map's value for the same key, and it sets the host role last. The common step adds
 * entries from the activity's collection options, the build-side step writes two list files into
 * tmpDir from the LanguageModel instance, and the run-side step adds the profiled application
 * path. Each step splits its monitor into SubMonitor children.
 */
package com.ibm.etools.multicore.tuning.tools.hotspots;

import com.ibm.etools.multicore.tuning.data.UserCancelledException;
import com.ibm.etools.multicore.tuning.data.provider.impl.HotspotCollectionOptions;
import com.ibm.etools.multicore.tuning.data.util.UNIXPathUtils;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.languageextensions.LanguageModel;
import com.ibm.etools.multicore.tuning.tools.IToolConnection;
import com.ibm.etools.multicore.tuning.tools.IToolFile;
import com.ibm.etools.multicore.tuning.tools.ToolException;
import com.ibm.etools.multicore.tuning.tools.staticdata.ScorecardEnvVarCreator;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * This class is an implementation of ScorecardEnvVarCreator to populate
 * environment variables pertinent to hotspot collection.
 */
public class HotspotEnvVarCreator extends ScorecardEnvVarCreator
{
	/**
	 * The list file names are built as base name, then the encoding suffix, then LIST_EXT.
	 */
	public static final String EXTENSIONS_FILE_NAME = "extensions"; //$NON-NLS-1$
	public static final String FILENAMES_FILE_NAME = "filenames"; //$NON-NLS-1$
	public static final String LIST_EXT = ".list"; //$NON-NLS-1$
	/**
	 * These variables hold the absolute paths of the two list files written by
	 * createEnvVarsForSourceCollection.
	 */
	public static final String ENV_NAME_SRC_EXTS_FILE = "IBM_RDPPA_SRC_EXTS_FILE";  //$NON-NLS-1$
	public static final String ENV_NAME_SRC_NAMES_FILE = "IBM_RDPPA_SRC_NAMES_FILE";  //$NON-NLS-1$

	/**
	 * Construct an environment variable creator
	 * 
	 * @param command
	 * @param properties
	 * @throws ToolException
	 */
	public HotspotEnvVarCreator(Activity command, Set<String> properties) throws ToolException
	{
		super(command, properties);
	}

	/**
	 * Construct an environment variable creator
	 * 
	 * @param command
	 * @param buildToolContext
	 * @param runToolContext
	 * @param properties
	 * @throws ToolException
	 */
	public HotspotEnvVarCreator(Activity command, IToolConnection buildToolContext,
			IToolConnection runToolContext, Set<String> properties) throws ToolException
	{
		super(command, buildToolContext, runToolContext, properties);
	}

	@Override
	public Map<String, String> createEnvVars(IToolFile tmpDir, IProgressMonitor monitor) throws IOException,
			ToolException, UserCancelledException
	{
		// The 100 ticks are split 50/25/25 across the three child steps, so all of the work is
		// handed to them.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		Map<String, String> envVars = new HashMap<String, String>();

		envVars.putAll(createCommonEnvVars(tmpDir, progress.newChild(50)));
		envVars.putAll(createCommonBuildsideEnvVars(tmpDir, progress.newChild(25)));
		envVars.putAll(createCommonRunsideEnvVars(tmpDir, progress.newChild(25)));
		// Put after the merges, so this value replaces any host role that the maps above may have
		// held.
		envVars.put("IBM_RDPPA_HOST_ROLE", "build,runtime"); //$NON-NLS-1$

		return envVars;
	}

	@Override
	protected Map<String, String> createCommonEnvVars(IToolFile tmpDir, IProgressMonitor monitor) throws IOException,
			ToolException, UserCancelledException
	{
		// Scorecard entries go in first, so any key that the collection options also return takes
		// the option's value.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		Map<String, String> envVars = new HashMap<String, String>();

		// do scorecard env vars
		envVars.putAll(super.createCommonEnvVars(tmpDir, progress.newChild(80)));

		// do data collection options
		envVars.putAll(createEnvVarsFromHotspotCollectionOptions(tmpDir, progress.newChild(20)));

		return envVars;
	}

	@Override
	protected Map<String, String> createCommonBuildsideEnvVars(IToolFile tmpDir, IProgressMonitor monitor) throws IOException,
			ToolException
	{
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		Map<String, String> envVars = new HashMap<String, String>();

		// The parent's build-side entries are added first; the two list-file path variables are
		// added after them.
		envVars.putAll(super.createCommonBuildsideEnvVars(tmpDir, progress.newChild(80)));
		envVars.putAll(createEnvVarsForSourceCollection(tmpDir, progress.newChild(20)));

		return envVars;
	}

	@Override
	protected Map<String, String> createCommonRunsideEnvVars(IToolFile tmpDir, IProgressMonitor monitor) throws IOException,
			ToolException
	{
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		Map<String, String> envVars = new HashMap<String, String>();

		envVars.putAll(super.createCommonRunsideEnvVars(tmpDir, progress.newChild(80)));

		// add app path -- full path name profiled on server
		String appPath = _activity.getToolApplicationContext().getProfiledApplicationName();
		// When no profiled name is known, the variable is left out rather than set to an empty
		// value.
		if (appPath != null)
		{
			envVars.put("IBM_RDPPA_APP_PATH", appPath); //$NON-NLS-1$
		}
		// Reports the last 20 of the 100 ticks whether or not the path was added.
		progress.worked(20);

		return envVars;
	}

	/**
	 * Hotspot specific env vars built from the activity's collection options.
	 * Subclasses may override to produce different collection env vars.
	 * 
	 * @param tmpDir
	 * @param monitor
	 * @return Map string to string of env vars 
	 */
	protected Map<String, String> createEnvVarsFromHotspotCollectionOptions(IToolFile tmpDir, IProgressMonitor monitor)
	{
		// BuildsideScheduledHotspotEnvVarCreator overrides this method to ask
		// HotspotCollectionOptions for its scheduled variables instead.
		Map<String, String> envVars = new HashMap<String, String>();
		Map<String, String> collectionOptions = _activity.getCollectionOptions();

		HotspotCollectionOptions hCollectionOptions = new HotspotCollectionOptions();
		hCollectionOptions.setPersistentData(collectionOptions);
		envVars.putAll(hCollectionOptions.createEnvVars(_properties));

		return envVars;
	}

	/*
	 * Writes the lists of source file extensions and file names to match into
	 * the temp directory and sets up the environment vars pointing to them.
	 */
	private Map<String, String> createEnvVarsForSourceCollection(IToolFile tmpDir, IProgressMonitor monitor)
			throws IOException
	{
		Map<String, String> envVars = new HashMap<String, String>();
		LanguageModel lm = LanguageModel.getInstance();
		// One tick is counted for each extension and each file name, plus one for opening each of
		// the two files; for example, 3 extensions and 2 names give 7 ticks.
		int workAmount = lm.getFileExtensionsToMatch().size() + lm.getFileNamesToMatch().size() + 2;
		SubMonitor progress = SubMonitor.convert(monitor, workAmount);

		/*
		 * Extensions
		 */

		String encoding = tmpDir.getDefaultSystemEncoding("UTF-8"); //$NON-NLS-1$

		IToolFile extsFile =
				tmpDir.getChild(EXTENSIONS_FILE_NAME + UNIXPathUtils.getNamedEncodingSuffix(encoding) + LIST_EXT);

		BufferedWriter writer;
		try
		{
			// OutputStreamWriter throws UnsupportedEncodingException when the JVM does not know
			// the charset name, and the catch then opens the stream again with UTF-8.
			writer =
					new BufferedWriter(new OutputStreamWriter(extsFile.getOutputStream(progress.newChild(1)), encoding));
		}
		catch (UnsupportedEncodingException e)
		{
			writer = new BufferedWriter(new OutputStreamWriter(extsFile.getOutputStream(progress.newChild(1)), "UTF-8")); //$NON-NLS-1$
		}
		// The finally block closes the writer even when a write fails, which flushes the buffered
		// lines; an IOException still reaches the caller.
		try
		{
			for (String line : lm.getFileExtensionsToMatch())
			{
				writer.write(line);
				// Each entry ends with '\n' on every platform, giving one entry per line.
				writer.write('\n');
				progress.worked(1);
			}
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}
		// The path is recorded only after the file has been written and closed without an
		// exception.
		envVars.put(ENV_NAME_SRC_EXTS_FILE, extsFile.getAbsolutePath());

		/*
		 * Filenames
		 */

		IToolFile filenamesFile =
				tmpDir.getChild(FILENAMES_FILE_NAME + UNIXPathUtils.getNamedEncodingSuffix(encoding) + LIST_EXT);

		try
		{
			writer =
					new BufferedWriter(
							new OutputStreamWriter(filenamesFile.getOutputStream(progress.newChild(1)), encoding));
		}
		catch (UnsupportedEncodingException e)
		{
			writer =
					new BufferedWriter(new OutputStreamWriter(filenamesFile.getOutputStream(progress.newChild(1)),
							"UTF-8")); //$NON-NLS-1$
		}
		try
		{
			// The file names are written in the same one-per-line format as the extensions, with
			// one tick each.
			for (String line : lm.getFileNamesToMatch())
			{
				writer.write(line);
				writer.write('\n');
				progress.worked(1);
			}
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}
		// Both path variables are absolute paths inside tmpDir, so the list files must stay there
		// while the variables are used.
		envVars.put(ENV_NAME_SRC_NAMES_FILE, filenamesFile.getAbsolutePath());

		return envVars;
	}

}
