package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.data.DataException;
import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubMonitor;

/**
 * This {@link IToolCommand} saves the compiler transformation report of the build with the
 * collected data, as the static data collection does: when the saved data holds no report of its
 * own (an .xml file in an "xltr" folder), the report the compiler wrote into the project's PAR
 * folder ("mctbuildoutput.xml", when it is an XLTransformationReport) is added to the activity's data
 * in the "xltr" tool folder. A missing report is no failure; only a failed save is.
 */
public class SaveXMLReportToolCommand extends AbstractToolCommand {

	private static final String XLTR_TOOL_NAME = "xltr"; //$NON-NLS-1$
	private static final String XLTR_SUFFIX = ".xml"; //$NON-NLS-1$
	private static final String XLTR_DIR = "/xltr/"; //$NON-NLS-1$
	private static final String SCRAPED_NAME = "mctbuildoutput.xml"; //$NON-NLS-1$

	private final Activity _activity;

	public SaveXMLReportToolCommand(Activity activity, IToolCommand prevCommand) {
		super(prevCommand);
		_activity = activity;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ToolStatus runCommand(IToolCommandMessageListener listener, IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		File activityFolder = _activity.getResource().getLocation().toFile();
		if (hasCompilerTransformationReport(activityFolder)) {
			return new ToolStatus(true);
		}
		progress.worked(10);

		File parFolder = TuningManager.getOrCreateParFolder(_activity.getParent().getProject());
		File scrapedFile = new File(parFolder, SCRAPED_NAME);
		if (!scrapedFile.exists() || !isCompilerTransformationReport(scrapedFile)) {
			return new ToolStatus(true);
		}
		progress.worked(10);

		try {
			List<DataManager.IParData> parData = new ArrayList<DataManager.IParData>(1);
			parData.add(new DataManager.ParDataInputStream(new Path(SCRAPED_NAME), new FileInputStream(scrapedFile)));
			DataManager.instance().addParData(_activity.getDataContextId(), XLTR_TOOL_NAME, parData, progress.newChild(40));
			DataManager.instance().updateParData(_activity.getDataContextId(), progress.newChild(40));
		} catch (IOException e) {
			Activator.logError(e.getLocalizedMessage(), e);
			return new ToolStatus(false, getClass().getName() + ": IOException occured. "); //$NON-NLS-1$
		} catch (DataException e) {
			Activator.logError(e.getLocalizedMessage(), e);
			return new ToolStatus(false, getClass().getName() + ": DataException occured. "); //$NON-NLS-1$
		}
		return new ToolStatus(true);
	}

	/** Whether the folder holds, at any depth, an .xml file in an "xltr" folder (case-insensitive). */
	private static boolean hasCompilerTransformationReport(File folder) {
		File[] files = folder.listFiles();
		if (files == null) {
			return false;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				if (hasCompilerTransformationReport(file)) {
					return true;
				}
			} else {
				String lc = file.getAbsolutePath().replace(File.separatorChar, '/').toLowerCase(Locale.ENGLISH);
				if (lc.endsWith(XLTR_SUFFIX) && lc.contains(XLTR_DIR)) {
					return true;
				}
			}
		}
		return false;
	}

	/** True if the first 1024 characters (UTF-8) name an XLTransformationReport. */
	private static boolean isCompilerTransformationReport(File file) {
		char[] contents = new char[1024];
		int length;
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(new FileInputStream(file), "UTF-8"); //$NON-NLS-1$
			length = reader.read(contents, 0, 1024);
		} catch (IOException e) {
			Activator.logError(e.getLocalizedMessage(), e);
			return false;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Activator.logError(e.getLocalizedMessage(), e);
				}
			}
		}
		if (length <= 0) {
			return false;
		}
		return new String(contents, 0, length).contains("XLTransformationReport"); //$NON-NLS-1$
	}
}
