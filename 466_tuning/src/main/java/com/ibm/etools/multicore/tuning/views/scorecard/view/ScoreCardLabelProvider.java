/*
 * Supplies text and score icons for a three-column scorecard table whose rows are scorecard
 * entries: column 0 shows the entry's own value, column 1 its COMPILER_VERSION child and column 2
 * its OPTIMIZATION_LEVEL child. Icons come from the image provider passed in, so table and input
 * share one mapping from score range to image. Elements that are not scorecard entries get no text
 * or image.
 */
package com.ibm.etools.multicore.tuning.views.scorecard.view;

import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCard;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCardEntry;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ScoreCardLabelProvider implements ITableLabelProvider {

	/**
	 * Source of range icons; the constructor is package-private, so only classes in this package
	 * can create this provider.
	 */
	private IScoreCardImageProvider _imageProvider;
	
	ScoreCardLabelProvider(IScoreCardImageProvider imageProvider) { 
		this._imageProvider = imageProvider; 
	} 
	/**
	 * Column 0 and columns past 2 get no image; for columns 1 and 2 the range starts as NA, which
	 * ScoreCardEditorInput maps to no image.
	 */
	public Image getColumnImage(Object element, int columnIndex) { 
		if (!(element instanceof IAppScoreCardEntry)) {
			return null; 
		} 
		IAppScoreCardEntry scorecardResource = (IAppScoreCardEntry)element;
		IAppScoreCard.ScoreRange scoreRange = IAppScoreCard.ScoreRange.NA; 
		
		if (columnIndex == 1) { // image for compiler version
			try { 
				scoreRange = scorecardResource.getChild("COMPILER_VERSION").getScoreRange(); //$NON-NLS-1$
			} catch (NullPointerException npe) { 
				// no such child entry; the range stays NA
			}
			return _imageProvider.getScoreImage(scoreRange);
		} else if (columnIndex == 2) { 
			try { 
				scoreRange = scorecardResource.getChild("OPTIMIZATION_LEVEL").getScoreRange(); //$NON-NLS-1$
			} catch (NullPointerException npe) { 
				// no such child entry; the range stays NA
			}
			Image image = _imageProvider.getScoreImage(scoreRange);
			return image; 
		}

		return null; 
	}
	
	public String getColumnText(Object element, int columnIndex) { 
		if (!(element instanceof IAppScoreCardEntry)) {
			return null; 
		} 
		IAppScoreCardEntry scorecardResource = (IAppScoreCardEntry)element;
		
		switch (columnIndex) {
			case 0: 
				return (String)(scorecardResource.getValue());
			case 1: 
				String compilerV = ""; //$NON-NLS-1$
				Object compilerVersionValue = scorecardResource.retrieveValue("COMPILER_VERSION"); //$NON-NLS-1$
				// A missing value and the literal NA, in any letter case, both read as not
				// detected.
				if ((compilerVersionValue == null) || ((String)compilerVersionValue).equalsIgnoreCase("NA")) { //$NON-NLS-1$ 
					return Messages.NL_Scorecard_NotDetected;
				}
				compilerV = (String)compilerVersionValue;
				return compilerV; 
			case 2: 
				Object value = scorecardResource.retrieveValue("OPTIMIZATION_LEVEL"); //$NON-NLS-1$
				// Null or NA shows not detected, an empty string shows the no-optimization
				// message, and anything else is shown as is, so a value of O3 displays O3.
				if (value == null) {
					return Messages.NL_Scorecard_NotDetected;
				} else 
					if (((String)value).isEmpty()) { 
						return Messages.NL_Scorecard_Noopt;
				} else 
					if (((String)value).equalsIgnoreCase("NA")) {  //$NON-NLS-1$
						return Messages.NL_Scorecard_NotDetected;
				} else { 
					return (String)value; 
				} 
				
			default: return ""; //$NON-NLS-1$
		}
	}
	
	/**
	 * No listeners are stored, and dispose has nothing to release.
	 */
	public void addListener(ILabelProviderListener listener) { 
	}
	
	public void dispose() {
	} 
	
	/**
	 * Returning false tells the viewer that no property change needs the labels redrawn.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false; 
	}
	
	public void removeListener(ILabelProviderListener listener) {
	}
}
