package com.ibm.etools.multicore.tuning.views.comparison.view;

import com.ibm.etools.multicore.tuning.data.model.api.ICompilationUnitModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceInfo;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.comparison.ActivityHotspotsDeltaCollection;
import com.ibm.etools.multicore.tuning.views.comparison.Change;
import com.ibm.etools.multicore.tuning.views.comparison.CompositeDelta;
import com.ibm.etools.multicore.tuning.views.comparison.FilterDelta;
import com.ibm.etools.multicore.tuning.views.comparison.FunctionDelta;
import com.ibm.etools.multicore.tuning.views.comparison.HotspotsComparisonUtils;
import com.ibm.etools.multicore.tuning.views.comparison.ImpactCalculator;
import com.ibm.etools.multicore.tuning.views.comparison.ModuleFunctionTime;
import com.ibm.etools.multicore.tuning.views.comparison.ResourceData;
import com.ibm.etools.multicore.tuning.views.hotspots.view.util.ViewUtil;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the columns of the TreeViewer in compare hotspots
 *
 */
public class ComparisonFunctionsLabelProvider extends ColumnLabelProvider{
	
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$

	/**
	* images to display in the columns
	*/

	private Image DEGRADATION_IMG; 
	private Image IMPROVED_IMG;
	private Image USER_FILTER_IMG;
	private Image NEWLY_DETECTED_IMG;
	private Image NOT_DETECTED_IMG;
	private Image CU_OPT_CHANGED_IMG;

	private int _columnID;
	private final String EMPTY = ""; //$NON-NLS-1$
	private Font _hightlightFont = null; 
	private Activity _baseActivity;
	private Activity _secondActivity;
	
	/**
	 * The public constructor passes no highlight font, so getFont() always falls back to the
	 * default font for instances created this way.
	 */
	public ComparisonFunctionsLabelProvider(int columnID, Activity baseActivity,Activity secondActivity){
	
		this(columnID, null);
			
		_baseActivity = baseActivity;
		_secondActivity = secondActivity;
	}	
	
	private ComparisonFunctionsLabelProvider(int columnID, Font highlightFont) {
	
		_columnID = columnID;
		DEGRADATION_IMG = Activator.getImage("icons/obj16/functimedegradation_obj.gif"); //$NON-NLS-1$ 
		IMPROVED_IMG = Activator.getImage("icons/obj16/functimeimproved_obj.gif"); //$NON-NLS-1$
		CU_OPT_CHANGED_IMG = Activator.getImage("icons/obj16/cuOptionChanged_obj.gif"); //$NON-NLS-1$
		USER_FILTER_IMG = Activator.getImage("icons/obj16/processgroup_obj.gif"); //$NON-NLS-1$
		NEWLY_DETECTED_IMG = Activator.getImage("icons/obj16/newly_detected.gif"); //$NON-NLS-1$		
		NOT_DETECTED_IMG = Activator.getImage("icons/obj16/not_detected.gif"); //$NON-NLS-1$		
		_hightlightFont = highlightFont;
	}
	
	/**
	* Set the label for each column given the column and the type of object 
	* @param element object in the row
	* @return String label of the column
 	*/
	@Override
	public String getText(Object element) {
		if (element instanceof CompositeDelta){
			CompositeDelta delta = (CompositeDelta)element;
			switch (_columnID){
				case 81: // name column
					return delta.getResourceName();
				case 831: // impact of change column
					// The speedup is narrowed to float; infinities and NaN survive the cast, so
					// getSpeedupString can still detect them.
					float percentNum = (float) ImpactCalculator.computeSpeedup(delta);
					boolean isTimeBased = false;
					if (delta instanceof FilterDelta)
						isTimeBased = ((FilterDelta) delta).isTimeBased();
					return getSpeedupString(percentNum, isTimeBased);
				default:
					return EMPTY;
			}	
		}
		else if (element instanceof FunctionDelta){
			FunctionDelta delta = (FunctionDelta) element;
			switch(_columnID){
			case 81: // name column
				return ((FunctionDelta)element).getResourceName();
			case 84: // module column
				// A function without a module or model throws NullPointerException; it is caught
				// and shown as an empty cell.
				try {
					String mdl = ViewUtil.getShortName(getFunctionTime((FunctionDelta)element).getModuleModel().getName());
					return mdl; }
				catch(NullPointerException e) {
					return EMPTY;
				}
			case 85: // source file column
			
				try { 
					String sourceName = null;
					IFunctionSourceInfo info = (getFunctionTime((FunctionDelta)element).getFunctionModel().getFunctionSourceInfo());
					if (info != null) {
						sourceName = info.getFileName();
					}
					if (sourceName == null) 
						sourceName = EMPTY;
					String src = ViewUtil.getShortName(sourceName);
					return src; 
				}
				catch (NullPointerException e) {
					return EMPTY;
				}
				
			case 86: // object file column
				try {
					String mdl = getOwner((FunctionDelta)element).getCompilationUnitName();
					// The compilation unit name gets ".o" appended, for example "foo" becomes
					// "foo.o".
					return mdl+".o"; //$NON-NLS-1$ 
				}
				catch (NullPointerException e) {
					return EMPTY;
				}
			case 831: // impact of change column
				float percentNum = (float) ImpactCalculator.computeSpeedup(delta);
				return getSpeedupString(percentNum, delta.isTimeBased());				
			}	
		}
		return EMPTY;
	}
	
	/**
	 * Prefers the owner from the compared function and falls back to the baseline when it is
	 * absent or has no owner.
	 */
	private ICompilationUnitModel getOwner(FunctionDelta element) {
		ICompilationUnitModel owner = null;
		if (element.getFunctionCompared() != null) {
			owner = element.getFunctionCompared().getFunctionModel().getOwner();
		}
		if (owner == null && element.getFunctionInBase() != null) {
			owner = element.getFunctionInBase().getFunctionModel().getOwner();
		}
		return owner;
		
	}
	
	/**
	 * Uses the compared function when present, otherwise the baseline one, so functions found in
	 * only one activity still get module and source values.
	 */
	private ModuleFunctionTime getFunctionTime(FunctionDelta element) {
		return element.getFunctionCompared() != null? element.getFunctionCompared() : element.getFunctionInBase();
	}

	/**
	 * Unlike getText, these lookups have no NullPointerException guard.
	 */
	@Override
	public String getToolTipText(Object element) {	
		if (element instanceof FunctionDelta) {	
			switch (_columnID) {			
			case 81: // name column
			case 831: // impact of change column
				FunctionDelta delta = (FunctionDelta) element;
				return ViewUtil.createToolTip(delta, delta.getFullName(),
						_baseActivity.getName(), _secondActivity.getName());
			case 84: // module column
				return getFunctionTime((FunctionDelta) element).getModuleModel().getName();				
			case 85: // source file column
				IFunctionSourceInfo info = getFunctionTime((FunctionDelta) element).getFunctionModel().getFunctionSourceInfo();
				if (info != null)
					return info.getFileName();
			}
		}		
		return null;		
	}
	
	/**
	 * Get a String of the speedup to display to the user
	 * @param speedup the speedup value 
	 * @param isTimeBased whether the speedup is time based
	 * @return the String representation of speedup  
	 */
	private String getSpeedupString(double speedup, boolean isTimeBased) {
		String percentName;
		if (java.lang.Double.isInfinite(speedup) || java.lang.Double.isNaN(speedup))
		{
			if (speedup == Double.NEGATIVE_INFINITY) 
				percentName = Messages.bind(Messages.NL_Compare_Hotspots_OnlyInSecond, _secondActivity.getName());
			else if (speedup == Double.POSITIVE_INFINITY) 
				percentName = Messages.bind(Messages.NL_Compare_Hotspots_OnlyInBase, _secondActivity.getName());
			else 
				//speedup == NaN
				percentName = Messages.NL_Compare_Hotspots_NaN;
		}
		else
		{
			percentName =  ViewUtil.makeSpeedupString((float) speedup, isTimeBased);
		}
		return percentName;
	}

	/**
	* Get the image for the column: the filter image in the name column,
	* the optimization change image in the object file column, and in the
	* impact column the image for the regression or improvement in function time
	* (degradation if the second score is higher than the baseline, improvement if lower)
	* @param element object in the row
	* @return Image to display if there is one
	*/
	@Override
	public Image getImage(Object element) {
		
		if (element instanceof ResourceData) {	
			ResourceData delta = (ResourceData) element;
			switch (_columnID){
			case 81: // name column
				if (delta.getResourceType().equals("Filter")) { //$NON-NLS-1$
					return USER_FILTER_IMG;
				}
				break;
			case 831: // impact of change column
				return getDirectionImg(delta);
			case 86: // object file column
				return getChangeImg(delta); 
			
			} 
		}
		return null;
	}
	
	private Image getChangeImg(ResourceData delta) {
		if (delta instanceof FunctionDelta) {
			ActivityHotspotsDeltaCollection activityDeltaCollection = HotspotsComparisonUtils.
						getActivityDeltaCollection((FunctionDelta)delta);
			
			Change opChange = activityDeltaCollection.getOptimizationChanged((FunctionDelta)delta);
			return opChange == null ? null : CU_OPT_CHANGED_IMG;
		}
		return null;
	}
	
	@Override
	public Font getFont(Object element) {
		if (element  instanceof CompositeDelta && _hightlightFont != null)
			return _hightlightFont;
		else
			return super.getFont(element);
	}
	
	private Image getDirectionImg(ResourceData delta) {
		// Infinities are checked first. Results within the calculator's approximate-equality range
		// get no icon. Otherwise a higher second score than the baseline means degradation and a
		// lower one means improvement; equal or missing scores give no icon.
		float speedup = (float) ImpactCalculator.computeSpeedup(delta);
		if (speedup == Double.NEGATIVE_INFINITY) 
			return NEWLY_DETECTED_IMG;
		else if (speedup == Double.POSITIVE_INFINITY) 
			return NOT_DETECTED_IMG;
		else if (ImpactCalculator.isApproximatelyEqual(speedup))
			return null;
		else {
			Double base = delta.getBaselineScore();
			Double score = delta.getScore();
			
			if(base != null && score != null) {
				if(base < score)
					return DEGRADATION_IMG;
				else if(base > score)
					return IMPROVED_IMG;
			}
		}
		return null;
	}
	
}
