/*
 * Builds the label for each process hierarchy tree element: the element's name, followed in
 * counter style by a metrics suffix. The suffix shows a percentage relative to a base timing
 * model, a tick count, or both, as chosen through setTicksDisplay. When no base timing model is
 * found, the suffix falls back to ticks only. getText returns the plain string of the styled
 * label, so plain and styled labels always match.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.view;

import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StyledString;

public class ProcessHierarchyLabelProvider extends BaseProcessHierarchyLabelProvider implements DelegatingStyledCellLabelProvider.IStyledLabelProvider 
{
    public static final String copyright = "(c) Copyright Example Corp 2010."; //$NON-NLS-1$

    /**
     * The default (ticks off, percent on) is the same as setTicksDisplay(1).
     */
    private boolean _shouldShowTicks = false;
    private boolean _shouldShowPercent =true;
    
    @Override
    public String getText(Object element) {
    	return getStyledText(element).getString();
    }

    
	/**
	 * With a base timing model, builds "(percent)", "(ticks ticks)" or "(percent / ticks ticks)"
	 * from the two flags. For example, with both flags on and a total of 1234.7, it gives
	 * "(<percent> / 1234 ticks)", because longValue drops the fraction.
	 */
	private String generateMetricsLabel(ITimingModel timingInfo, ITimingModel parentTime) {
		if (parentTime == null){
			// Fallback in case we cannot get relative parent timing information
			return generateMetricsLabel(timingInfo);
		}
		
		StringBuilder timeLabel = new StringBuilder();
		Double timeTotal = timingInfo.getTimeTotal();
		boolean hasTimeTotal = timeTotal != null;
        
		timeLabel.append("("); //$NON-NLS-1$
		
        if(_shouldShowPercent) {
            timeLabel.append(computePercent(timingInfo, parentTime));
        }
		
        // Ticks are only added when a total exists, so with percent off and no total the
        // parentheses enclose nothing.
        if(_shouldShowTicks && hasTimeTotal) {
            if(_shouldShowPercent) {
            	// show both % and timing information
            	timeLabel.append(" / "); //$NON-NLS-1$
            }
            
            String timeTotalStr = new Long(timeTotal.longValue()).toString();
            timeLabel.append(timeTotalStr).append(" ").append(Messages.NL_Ticks); //$NON-NLS-1$            
        }
        timeLabel.append(")"); //$NON-NLS-1$
        
        return timeLabel.toString();
	}

/**
 * The fallback when no base timing model is known. It gives "" when ticks are off or the total is
 * null; otherwise it gives " (1234 ticks)", with its own leading space.
 */
private String generateMetricsLabel(ITimingModel timingInfo) {

    if(!_shouldShowTicks) {
            return ""; //$NON-NLS-1$ 
    }

    StringBuilder timeLabel = new StringBuilder();

    Double timeTotal = timingInfo.getTimeTotal();
    boolean hasTimeTotal = timeTotal != null;
    if(timeTotal != null) {
            // add the actual number of ticks consumed
            String timeTotalStr = new Long(timeTotal.longValue()).toString();
            timeLabel.append(" (").append(timeTotalStr).append(" ").append(Messages.NL_Ticks); //$NON-NLS-1$ 
    }
    if(hasTimeTotal) {
            timeLabel.append(")"); //$NON-NLS-1$
    }

    return timeLabel.toString();
}
    
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStyledLabelProvider#getStyledText(java.lang.Object)
	 */
	public StyledString getStyledText(Object element) {
		// For a selection, only its first element is labelled, through a recursive call.
		if (element instanceof IStructuredSelection){
			return getStyledText(((IStructuredSelection)element).getFirstElement());
		}
		
		StyledString styledName = new StyledString(getName(element));
	
		if (element instanceof IProfileTreeNode) {
			ITimingModel timingModel = (ITimingModel) ((IProfileTreeNode)element).getAdapter(ITimingModel.class);
			ITimingModel baseTimingModel = computeBaseTimingModel((IProfileTreeNode)element);
			// A node that adapts to no timing model gets its name only, with no suffix.
			if (timingModel != null) {
				if (baseTimingModel != null) {
					styledName.append(' ').append(
							generateMetricsLabel(timingModel,baseTimingModel),
							StyledString.COUNTER_STYLER);
				} else {
					styledName.append(' ').append(
							generateMetricsLabel(timingModel),
							StyledString.COUNTER_STYLER);
				}
			}
		}else{
			styledName = new StyledString(element.toString());
		}
		return styledName;
	}

    /**
     * Option 0 shows ticks only, 1 shows percent only and 2 shows both; any other value leaves
     * both flags unchanged.
     */
    public void setTicksDisplay(int ticksDisplayOption) {
        
        switch(ticksDisplayOption) {
        case 0: // ticks only
        	_shouldShowTicks=true;
        	_shouldShowPercent = false;
        	break;
        case 1: // percent only
        	_shouldShowTicks=false;
        	_shouldShowPercent = true;
        	break;
        case 2: // ticks and percent
        	_shouldShowTicks=true;
        	_shouldShowPercent = true;
        	break;
        }
    }

}
