/*
 * A per-column label provider for the hotspot comparison tree. Each instance serves one column,
 * selected by a numeric ID, and its text, tooltip and image are chosen by that ID and by the row
 * type: CompositeDelta rows or FunctionDelta rows. Speedup cells are computed by ImpactCalculator.
 * An infinite value marks an item found in only one activity, and that case is shown as a message
 * instead of a number. The two activities supply names for those messages and for tooltips. Icons
 * are loaded once, in the constructor.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.view;

import com.ibm.etools.multicore.tuning.data.model.api.ICompilationUnitModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceInfo;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ActivityHotspotsDeltaCollection;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.Change;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.CompositeDelta;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.FilterDelta;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.FunctionDelta;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.HotspotsComparisonUtils;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ImpactCalculator;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ModuleFunctionTime;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ResourceData;
import com.ibm.etools.multicore.tuning.views.hotspots.view.util.ViewUtil;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public class ComparisonFunctionsLabelProvider extends ColumnLabelProvider {

	public final static String copyright = "(c) Copyright IBM Corp 2011."; // $NON-NLS
	
	/**
	 * Icons are fetched from the plugin once per provider instance and reused on every call.
	 */
	private Image DEGRADATION_IMG, IMPROVED_IMG;
	private Image USER_FILTER_IMG, MYAPP_FILTER_IMG, OTHERS_FILTER_IMG;
	private Image NEWLY_DETECTED_IMG, NOT_DETECTED_IMG;
	private Image CU_OPT_CHANGED_IMG;
	private int _columnID;
	private final String EMPTY = "";
	/**
	 * The public constructor passes null here, so getFont always falls back to the default font.
	 */
	private Font _hightlightFont;
	private Activity _baseActivity;
	private Activity _secondActivity;
	
	/**
	 * Delegates to the private constructor with no highlight font and then records the activities.
	 * Both activities are dereferenced later for tooltips and speedup messages.
	 */
	public ComparisonFunctionsLabelProvider( int columnID,Activity baseActivity, Activity secondActivity )
	{		
		this(columnID,null);
		_baseActivity = baseActivity;
		_secondActivity = secondActivity;
	}
	
	private ComparisonFunctionsLabelProvider(int columnID, Font highlightFont){
		super();
		_columnID = columnID;
		DEGRADATION_IMG = Activator.getImage("icons/obj16/functimedegradation_obj.gif");
		IMPROVED_IMG = Activator.getImage("icons/obj16/functimeimproved_obj.gif");
		CU_OPT_CHANGED_IMG = Activator.getImage("icons/obj16/cuOptionChanged_obj.gif");
		MYAPP_FILTER_IMG = Activator.getImage("icons/obj16/myapp_obj.gif");
		OTHERS_FILTER_IMG = Activator.getImage("icons/obj16/otherprocess_obj.gif");
		USER_FILTER_IMG = Activator.getImage("icons/obj16/hotspotfilter_obj.gif");
		NEWLY_DETECTED_IMG = Activator.getImage("icons/obj16/newly_detected.gif");
		NOT_DETECTED_IMG = Activator.getImage("icons/obj16/not_detected.gif");
		_hightlightFont = highlightFont;
	}
	
	@Override
	public String getText(Object element){
	
		if(element instanceof CompositeDelta){
			CompositeDelta delta = (CompositeDelta)element;
			
			// Composite rows have text only in the resource name and speedup columns.
			switch(_columnID){
				case 81: // resource name
					return delta.getResourceName();
				
				
				case 831: // speedup
					// The cast to float keeps infinities and NaN, which getSpeedupString treats
					// specially.
					float percentNum = (float) ImpactCalculator.computeSpeedup(delta);
					
					boolean isTimeBased = false;
					
					// Only a FilterDelta can report time-based scoring. Every other composite
					// delta is formatted as not time-based.
					if(delta instanceof FilterDelta )
					{
						isTimeBased = ((FilterDelta) delta).isTimeBased();
					}
					
					return getSpeedupString(percentNum, isTimeBased);
				default:
					return EMPTY;
			}
			
		}
		else if (element instanceof FunctionDelta){
			
			FunctionDelta delta = (FunctionDelta)element;
			
			switch(_columnID){

				case 81: // resource name
					
					return ((FunctionDelta)element).getResourceName();
					
				case 86: // compilation unit
					
					try {
						
						// Any null along the owner chain is caught and the cell is left empty. For
						// example, an owner name "foo" is shown as "foo.o".
						String mdl = getOwner((FunctionDelta)element).getCompilationUnitName();
						return mdl + ".o";
					} catch (NullPointerException npe) {
					}
					return EMPTY;
				case 84: // module
					try {						
						String mdl = ViewUtil.getShortName(getFunctionTime((FunctionDelta) element).getModuleModel().getName());
						return mdl;
					} catch (NullPointerException npe) {
					}
					return EMPTY;
				case 85: // source file

					try {
						
						// A missing source info or file name becomes an empty string before it is
						// shortened.
						String sourceName = null;
						// Try to get the function source info, and thus the base file name.
						IFunctionSourceInfo info =
								getFunctionTime((FunctionDelta) element).getFunctionModel().getFunctionSourceInfo();
						
						if (info != null)
							sourceName = info.getFileName();

						if (sourceName == null)
							sourceName = EMPTY;
				
						String src = ViewUtil.getShortName(sourceName);
						return src;

					} catch (NullPointerException npe) {
						// silently ignore an NPE, and simply return an empty
						// string
					}
					return EMPTY;
				case 831: // speedup
					float percentNum = (float) ImpactCalculator.computeSpeedup(delta);
					
					return getSpeedupString(percentNum, delta.isTimeBased());
				default:
					return EMPTY;
			}
		}
		else
		{
			return EMPTY;
		}
	}
	
	/**
	 * Prefers the compared function's compilation unit. It falls back to the base function's when
	 * the compared side is absent or has no owner.
	 */
	private ICompilationUnitModel getOwner(FunctionDelta element) {
		ICompilationUnitModel owner = null;
		if(element.getFunctionCompared() != null){
			owner = element.getFunctionCompared().getFunctionModel().getOwner();
		}
		if(owner == null && element.getFunctionInBase() != null){
			owner = element.getFunctionInBase().getFunctionModel().getOwner();
		}
		return owner;
	}

	/**
	 * Returns the compared side when present, otherwise the base side. This lets a function found
	 * only in the base still show its module and source file.
	 */
	private ModuleFunctionTime getFunctionTime(FunctionDelta element) {
		return element.getFunctionCompared() != null ? element.getFunctionCompared() : element.getFunctionInBase();
	}

	@Override
	public String getToolTipText(Object element) {
		if(element instanceof FunctionDelta) {
			switch(_columnID){
			
			// The name and speedup columns share a tooltip built from the delta and both activity
			// names.
			case 81:
			case 831:
				FunctionDelta delta = (FunctionDelta)element;
				
				String tt = ViewUtil.createToolTip(delta, _baseActivity.getName(),_secondActivity.getName());
				return tt;
			
			case 84:
				
				// The tooltip shows the full module name, while the cell shows the shortened form.
				return getFunctionTime((FunctionDelta) element).getModuleModel().getName();
			case 85:
				IFunctionSourceInfo info = getFunctionTime((FunctionDelta) element).getFunctionModel().getFunctionSourceInfo();
				if (info != null)
					return info.getFileName();
				return null; 
			default:
				return null; 			
			}
		}
		return null;
		
	}

	/**
	 * Get the formatted speedup value
	 */
	private String getSpeedupString(double speedup, boolean isTimeBased){
								
		// Non-finite speedups are shown as messages. Negative infinity means the item is only in
		// the second activity, positive infinity means it is only in the base, and NaN gets its
		// own message.
		if (Double.isInfinite(speedup) || Double.isNaN(speedup))
		{
			if (speedup == Double.NEGATIVE_INFINITY)
				return Messages.bind(Messages.NL_Compare_Hotspots_OnlyInSecond, _secondActivity.getName());
			else if (speedup == Double.POSITIVE_INFINITY)
				return Messages.bind(Messages.NL_Compare_Hotspots_OnlyInBase, _secondActivity.getName());
			else
				return Messages.NL_Compare_Hotspots_NaN;
			
		}
		else
		{
			
			return ViewUtil.makeSpeedupString((float) speedup, isTimeBased);
			
		}
		
		 
	}
	
	@Override
	public Image getImage(Object element) {
		
		// Icons apply only to ResourceData rows. In the name column only rows of type "Filter" get
		// one: the built-in My App and Others categories are matched by their localized names, and
		// any other filter gets the user-filter icon.
		if(element instanceof ResourceData) {
			ResourceData delta = (ResourceData)element;
			switch(_columnID){
			case 81:
				if(delta.getResourceType().equals("Filter")) {
					String categoryName = delta.getResourceName();
					if(categoryName.equals(com.ibm.etools.multicore.tuning.data.nl.Messages.NL_Category_My_App))
						return MYAPP_FILTER_IMG;
					else  if(categoryName.equals( com.ibm.etools.multicore.tuning.data.nl.Messages.NL_Category_Others))
						return OTHERS_FILTER_IMG;
					else
						return USER_FILTER_IMG;
				}
				break;
			case 86:
				
					// Flags a function whose compilation unit options changed, as reported by the
					// activity's delta collection. Rows that are not functions get no icon.
					return getChangeImg(delta);
				
			case 831:
				return getDirectionImg(delta);	
							
			default:
				break;
			}
		}
		
		return null;
	}
	
	private Image getChangeImg(ResourceData delta)
	{
		
		if(delta instanceof FunctionDelta)
		{
			ActivityHotspotsDeltaCollection activityDeltaCollection = HotspotsComparisonUtils.getActivityDeltaCollection((FunctionDelta)delta);
			Change opChange = activityDeltaCollection.getOptimizationChanged((FunctionDelta) delta);
			
			if(opChange == null)
			{
				
				return null;				
			}
			else
			{
				
				return CU_OPT_CHANGED_IMG;
			}			
		}
		else
		{
			return null;
		}
		
		
		
	}
	
	@Override
	public Font getFont(Object element){
		if(element instanceof CompositeDelta){
			// Only composite rows, and only when a highlight font was supplied, get a non-default
			// font.
			if(_hightlightFont != null)
				return _hightlightFont;
			
		}
		return super.getFont(element);
	}
	
    private Image getDirectionImg(ResourceData delta)
    {
    	// Widening float infinities back to double keeps the comparisons with the Double infinity
    	// constants exact.
    	float speedup = (float) ImpactCalculator.computeSpeedup(delta);    	
    	
    	if (speedup == Double.NEGATIVE_INFINITY)
    		return NEWLY_DETECTED_IMG;
    	if (speedup == Double.POSITIVE_INFINITY)
    		return NOT_DETECTED_IMG;
    
     	// A speedup judged approximately neutral gets no direction icon, even if the raw scores
     	// differ.
     	if (ImpactCalculator.isApproximatelyEqual(speedup))
    		return null;
    	
    	Double base = delta.getBaselineScore();
    	Double score = delta.getScore();
    	
    	if (base == null || score == null)
    		return null;
    	
    	// A baseline score lower than the current score counts as a degradation. For example, base
    	// 2.0 against score 3.0 shows the degradation icon, and equal scores show none.
    	if (base < score)
    		return DEGRADATION_IMG;
    	else if (base > score)
    		return IMPROVED_IMG;
    	else
    		return null;
    }
}
