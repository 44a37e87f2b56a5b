package com.ibm.etools.multicore.tuning.views.source;

import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IFilePathConverter;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceInfo;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.data.model.impl.AnnotatedLineModel;
import com.ibm.etools.multicore.tuning.data.model.impl.AnnotatedLineModelCollection;
import com.ibm.etools.multicore.tuning.data.model.impl.SystemModel;
import com.ibm.etools.multicore.tuning.data.util.UNIXPathUtils;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hierarchy.ProfileHierarchyNode;
import com.ibm.etools.multicore.tuning.views.hotspots.FunctionEntry;
import com.ibm.etools.multicore.tuning.views.hotspots.FunctionList;
import com.ibm.etools.multicore.tuning.views.source.editor.DefaultRulerLineProvider;
import com.ibm.etools.multicore.tuning.views.source.editor.IRulerLineProvider;
import com.ibm.etools.multicore.tuning.views.util.DecimalFormatter;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * This class defines the model for the hotness profile information.
 */
public class SourceFileTicksData {

	private Map<Integer, LineTick> tickData = new HashMap<Integer, LineTick>();
	private int maxTicks = 0;
	private int linesInFile = 0;
	private boolean accurateTicks = true;
	private IFilePathConverter pathConverter = null;
	private String originalSourceFilePath = null;
	private ITimingModel baseTimingModel = null;
	private IProfileTreeNode scope = null;
	private List<IFunctionModel> sourceFileFunctions = null;
	private IRulerLineProvider rulerLineProvider = null; 

	/**
	 * Collects the per-line ticks of all functions defined in the given source file.
	 */
	public SourceFileTicksData(String path, UUID dataContextId, ITimingModel baseTimingModel, IProfileTreeNode scope) {
		this.baseTimingModel = baseTimingModel;
		this.originalSourceFilePath = path;
		this.scope = scope;

		// Retrieve the descriptor info from the backend
		SystemModel systemModel = (SystemModel) DataManager.instance().getDataModel(dataContextId,
				DataModelType.SystemModel);

		// Build absolute-to-relative path converter
		Activity activity = TuningManager.instance().getSessionRoot().getActivityByID(dataContextId);
		// Without a matching activity, pathConverter stays null, and isContained would then throw
		// on its first function that has a source file name.
		if (activity != null) {
			String projectPath = activity.getParent().getProject().getFullPath().toString();

			// A failure to load the mappings is swallowed, so the converter is kept with no
			// mappings instead of being dropped.
			pathConverter = new RelativePathConverter(activity.getSession().getFilePathMappingFile(), projectPath);
			try {
				pathConverter.loadPathMappings();
			} catch (CoreException e) {
				// continue without path mappings
			}
		}

		// Find any functions defined in the source file
		sourceFileFunctions = systemModel.getFunctionsByFile(originalSourceFilePath);

		// Basename of the original source file, used to match the lines' source file names
		String baseName = new Path(originalSourceFilePath).lastSegment();

        // For each found function, extract the line number information
        // for the source file represented by the instance of this class
        for (IFunctionModel sourceFileFunction : sourceFileFunctions) {
            AnnotatedLineModelCollection lines = sourceFileFunction.getSourceLineInfo();
            Collection<AnnotatedLineModel> annotatedLines = lines.getModels();
            Iterator<AnnotatedLineModel> annotatedLinesIter = annotatedLines.iterator();
            while (annotatedLinesIter.hasNext()) {
                AnnotatedLineModel tempLine = annotatedLinesIter.next();
                // Only the base names are compared, because a function's lines may come from other
                // files (such as headers) whose paths are recorded differently.
                if (UNIXPathUtils.isCompatibleFileName(baseName, tempLine.getSourceFilename())) {
                    // Time totals are truncated to int here, so fractional tick values are dropped
                    // before they are summed or compared with maxTicks.
                    int tempTicks = tempLine.getTimeTotal().intValue();
                    int tempLineNum = tempLine.getLineNumber();

                    // The same line number may occur multiple times (across multiple functions),
                    // so such collisions are accumulated in the ticks field of our LineTick obj
                    if (tickData.containsKey(tempLineNum)) {
                        // A repeated line number sums its ticks, but the new LineTick takes only
                        // this entry's accuracy flag, so an earlier inaccurate flag for the same
                        // line is overwritten.
                        tempTicks += tickData.get(tempLineNum).getTicks();
                    }

                    boolean tempAccurateTicks = tempLine.getAccurate();
                    LineTick lineTick = new LineTick(tempTicks, tempAccurateTicks);
                    tickData.put(tempLineNum, lineTick);

					// maxTicks is checked against the accumulated total for the line, so it tracks
					// the highest per-line sum across all functions, not the highest single entry.
					if (tempTicks > maxTicks) {
						maxTicks = tempTicks;
					}

					// linesInFile is the highest line number that had tick data, not the real
					// length of the file; it stays 0 when no line matched.
					if (tempLineNum > linesInFile) {
						linesInFile = tempLineNum;
					}

					// If we have a single line that isn't accurate, assume the complete model isn't accurate.
					if (accurateTicks && tempAccurateTicks == false) {
						accurateTicks = false;
					}
				}
			}
		}
	}

	/**
	 * The provider is created lazily under the object lock, so concurrent callers share one
	 * default instance unless a custom one was set.
	 */
	public synchronized IRulerLineProvider getRulerLineProvider() {
		if (rulerLineProvider == null) {
			rulerLineProvider = new DefaultRulerLineProvider(this);
		}		
		return rulerLineProvider;
	}

	public synchronized void setRulerLineProvider(IRulerLineProvider rulerLineProvider) {
		this.rulerLineProvider = rulerLineProvider;
	}

	/**
	 * This method returns a collection of the functions in the source file.
	 * 
	 * @return Function model collection
	 */
	public List<IFunctionModel> getFunctions() {
		return sourceFileFunctions;
	}

	/**
	 * This method returns the last line number in the file that contained tick
	 * data. This information is used to adjust the source control in cases
	 * where there are lines following this one, but they don't have any ticks.
	 * 
	 * @return Line number
	 */
	public int getLastLineWithTickData() {
		return linesInFile;
	}

	public int getTicksForLine(int line) {
        LineTick lineTick = tickData.get(line);
        return lineTick == null ? 0 : lineTick.getTicks();
	}

	public boolean getAccuracyForLine(int line) {
        LineTick lineTick = tickData.get(line);
        // Lines with no tick data count as accurate, so blank lines never mark the view as
        // inaccurate.
        return lineTick == null ? true : lineTick.isAccurate();
	}

	/**
	 * Given a region of lines (start line, end line), find the total ticks for those lines
	 * 
	 * @param startLine
	 *            Starting line of the region
	 * @param endLine
	 *            Ending line of the region.
	 * @return the total ticks for that region.
	 */
	public int getTicksForRegion(int startLine, int endLine) {
		int sum = 0;

		// Both ends are inclusive; when startLine is greater than endLine the loop does not run
		// and the result is 0.
		for (int line = startLine; line <= endLine; line++) {
			sum += getTicksForLine(line);
		}

		return sum;
	}

	/**
	 * Returns the highest tick count of any line
	 * 
	 * @return the maximum ticks
	 */
	public int getMaxTicks() {
		return this.maxTicks;
	}

	/**
	 * Returns the percent value of the maximum ticks for the data point.
	 * 
	 * @return percent value
	 */
	public double getMaxPercent() {
		double percent = 0; // for default
		int highestValue = getMaxTicks();
		ITimingModel baseTimingModel = getBaseTimingModel();
		if (baseTimingModel != null) {
			// No zero check is made on the self time here, so a zero base time gives infinity or
			// NaN, unlike the range forms of computePercentage.
			percent = (double) highestValue / (double) baseTimingModel.getTimeSelf();
		}

		return percent;
	}

	public int getTotalTicks() {
		int sum = 0;

		// Each key is read once, so lines shared by several functions count their accumulated sum
		// a single time.
		for (int line : tickData.keySet()) {
			sum += getTicksForLine(line);
		}

		return sum;
	}

	public boolean isContained(ProfileHierarchyNode node) {
		FunctionList list = new FunctionList(node);
		list.retrieveModelChildren();
		List<FunctionEntry> entries = list.getFunctions();
		for (FunctionEntry entry : entries) {
			// Check to see if this source file path is compatible with any of the functions' source file paths 
			String sourcefilename = null;

			IFunctionSourceInfo info = entry.getFunctionModel().getFunctionSourceInfo();
			if (info != null) {
				sourcefilename = info.getFileName();
			}

			if (sourcefilename != null) {
				// Matching uses the full original path through the converter, not the base-name
				// test used when the ticks were collected.
				if (pathConverter.isCompatible(this.originalSourceFilePath, sourcefilename)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * @return the base timing model
	 */
	public ITimingModel getBaseTimingModel() {
		return baseTimingModel;
	}

	/**
	 * @param baseTimingModel
	 *            the base timing model to set
	 */
	public void setBaseTimingModel(ITimingModel baseTimingModel) {
		this.baseTimingModel = baseTimingModel;
	}

	/**
	 * @return the scope
	 */
	public IProfileTreeNode getScope() {
		return scope;
	}

	/**
	 * @param scope
	 *            the scope to set
	 */
	public void setScope(IProfileTreeNode scope) {
		this.scope = scope;
	}

	public boolean isAccurateTicks() {
		return accurateTicks;
	}

	public Map<Integer, LineTick> asMap() {
		return Collections.unmodifiableMap(tickData); // expose this as a read-only view
	}

	/**
	 * Returns the string representing the number of ticks that should display in the ruler
	 * @param line
	 * @param displayMode
	 * @return
	 */
	public String computeDisplayTicks(int line, int displayMode) {
		String displayString = "";
		// Ticks come from the ruler provider, which may differ from this file's own tick map if a
		// custom provider was set.
		double ticksValue = getRulerLineProvider().getTicksForLine(line);

		// Lines with zero or negative ticks show an empty string, whatever the display mode.
		if (ticksValue > 0) {
			switch (displayMode) {
			// Unknown display modes fall through to the plain ticks format, the same as mode 0.
			default:
			case 0:
				displayString = DecimalFormatter.formatTicksString(ticksValue);
				break;
			case 1:
				double ticksPercent = computePercentage(line);
				displayString = DecimalFormatter.formatPercentageString(ticksPercent);
				break;
			case 2:
				ticksPercent = computePercentage(line);
				displayString = DecimalFormatter.formatTicksPercentString(ticksValue, ticksPercent);
				break;
			}
		}

		return displayString;
	}

	/**
	 * Returns the ticks of the given line divided by the self time of the base timing model.
	 * 
	 * @param line
	 * @return
	 */
	public double computePercentage(int line) {
		int ticks = getRulerLineProvider().getTicksForLine(line);
		double percent = 0.0;// for default
		ITimingModel baseTimingModel = getBaseTimingModel();

		if (baseTimingModel != null) {
			// The result is a fraction, not a value scaled by 100; for example, 25 ticks against a
			// self time of 100 gives 0.25.
			percent = (double) ticks / (double) baseTimingModel.getTimeSelf();
		}

		return percent;
	}

	/**
	 * Allows you to get the ticks and percentages across a range of selected
	 * text
	 * 
	 * @param start
	 *            first selected line
	 * @param end
	 *            last selected line
	 * @return ticks across the range, divided by SystemTime (timing model)
	 */
	public double computePercentage(int start, int end) {
		ITimingModel baseTimingModel = getBaseTimingModel();
		double systemTime = 0; // for default

		if (baseTimingModel != null) {
			systemTime = baseTimingModel.getTimeSelf();
		}

		double sum = 0.0;

		// A zero or missing base time returns 0 instead of dividing by zero.
		if (systemTime > 0.0) {
			// systemTime is good, let's get the ticks we need
			for (int i = start; i <= end; i++) {
				// Each line is divided separately before summing; for example, lines of 10 and 30
				// ticks with a self time of 200 give 0.05 + 0.15 = 0.2.
				sum += (double) getRulerLineProvider().getTicksForLine(i) / systemTime;
			}
			return sum;
		} else {
			return sum; // sum is still 0
		}
	}

	public double computePercentageJustFile(int start, int end) {
		ITimingModel baseTimingModel = getBaseTimingModel();
		double systemTime = 0; // for default

		if (baseTimingModel != null) {
			systemTime = baseTimingModel.getTimeSelf();
		}

		double sum = 0.0;

		if (systemTime > 0.0) {
			// systemTime is good, let's get the ticks we need
			for (int i = start; i <= end; i++) {
				// Unlike computePercentage, this reads this file's own tick map and bypasses the
				// ruler provider.
				sum += (double) getTicksForLine(i) / systemTime;
			}
			return sum;
		} else {
			return sum; // sum is still 0
		}
	}

	/**
	 * Returns the width that applies UI formatting.
	 * 
	 * @return width of percent string
	 */
	public int computeMaxTicksPercentWidth() {
		double maxPercent = getMaxPercent();

		// The width is the length of the formatted largest value, so the ruler column fits every
		// smaller value that uses the same format.
		return DecimalFormatter.formatPercentageString(maxPercent).length();
	}

	/**
	 * Returns the width that applies UI formatting.
	 * 
	 * @return width of ticks string
	 */
	public int computeMaxTicksDigitWidth() {
		int maxTicks = getMaxTicks();

		return DecimalFormatter.formatTicksString(maxTicks).length();
	}

	/**
	 * Returns the width that applies UI formatting.
	 * 
	 * @return width of ticks/percent string
	 */
	public int computeMaxTicksDigitAndPercentWidth() {
		int maxTicks = getMaxTicks();
		double maxPercent = getMaxPercent();

		return DecimalFormatter.formatTicksPercentString(maxTicks, maxPercent).length();
	}

	/**
	 * Compute Max Digits left hand spacing based on whether displaying percent,
	 * ticks or both.
	 * 
	 * @return number of digits requiring space (in an equal font) to display
	 *         the information
	 */
	public int getMaxDigitsWidth(int displayMode) {
		switch (displayMode) {
		case 1:
			return computeMaxTicksPercentWidth();
		case 2:
			return computeMaxTicksDigitAndPercentWidth();
		case 0:
		default:
			return computeMaxTicksDigitWidth();
		}
	}

}
