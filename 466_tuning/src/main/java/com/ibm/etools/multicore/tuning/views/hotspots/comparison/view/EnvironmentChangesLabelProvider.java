package com.ibm.etools.multicore.tuning.views.hotspots.comparison.view;

import com.ibm.etools.multicore.tuning.views.hotspots.comparison.Change;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ViewerCell;

/**
 * Label provider for the table in the Environment Changes table.
 */
public class EnvironmentChangesLabelProvider extends CellLabelProvider {

	// *****************************************************************
	//
	// Static Variables
	//
	// *****************************************************************
	
	public static final String copyright = "(c) Copyright IBM Corp 2012."; //$NON-NLS-1$

	// *****************************************************************
	//
	// Member Variables
	//
	// *****************************************************************
	
	/** An identifier for the column of this label provider */
	private int _columnID;
	
	private String _firstActivityName;
	private String _secondActivityName;
	
	// *****************************************************************
	//
	// Constructors
	//
	// *****************************************************************

	/**
	 * Creates a new label provider for one of the columns in the
	 * Environment Changes table.
	 * 
	 * @param columnID
	 *        An identifier for the column of the label provider - 
	 *        0 (object), 1 (from) or 2 (to)
	 * @param firstActivityName
	 *        The name of the first activity
	 * @param secondActivityName
	 *        The name of the second activity
	 */
	public EnvironmentChangesLabelProvider(int columnID, String firstActivityName,
			String secondActivityName) {
		_columnID = columnID;
		_firstActivityName = firstActivityName;
		_secondActivityName = secondActivityName;
	}
	
	// *****************************************************************
	//
	// Inherited Methods
	//
	// *****************************************************************
	
	@Override
	public void update(ViewerCell cell) {
		// Assumes every element is a Change; any other type throws ClassCastException.
		Change change = (Change) cell.getElement();
		// Unknown column ids leave the cell text unchanged.
		switch (_columnID) {
		case 0:
			cell.setText(change.getObject());
			break;
		case 1:
			cell.setText(change.getFrom());
			break;
		case 2:
			cell.setText(change.getTo());
			break;
		}
	}
	
	/**
	 * Gets a tool tip description of the item, according to the fact its a change
	 * (a line in the table), the cell and the environment variable name.
	 * 
	 * @param element
	 *        the element of the table line
	 * @return the tool tip, or {@code null} if there is none
	 */
	public String getToolTipText(Object element) {
		if (!(element instanceof Change)) {
			return null;
		}
		
		Change change = (Change) element;
		String envName = change.getObject();
		String tooltip = null;
		
		// The object column (0) never has a tooltip; the other columns get one only when their
		// value is non-empty and the names are known.
		switch (_columnID) {
		case 1:
			String from = change.getFrom();
			if (_firstActivityName != null && envName != null &&	from != null &&
					!from.equals("")) { //$NON-NLS-1$
				tooltip = Messages.bind(Messages.NL_Compare_Hotspots_EnvironmentChanges_CellToolTip,
						envName, _firstActivityName);
			}
			break;
		case 2:
			String to = change.getTo();
			if (_secondActivityName != null && envName != null && to != null &&
					!to.equals("")) { //$NON-NLS-1$
				tooltip = Messages.bind(Messages.NL_Compare_Hotspots_EnvironmentChanges_CellToolTip,
						envName, _secondActivityName);
			}
			break;
		}

		return tooltip;
	}
	
	// *****************************************************************
	//
	// Public Instance Methods
	//
	// *****************************************************************
	
	/**
	 * Updates the names of the activities displayed in this label provider.
	 * <p>
	 * Will be used to generate different tool tips.
	 * 
	 * @param firstActivityName
	 *        The new name of the first activity
	 * @param secondActivityName
	 *        The new name of the second activity
	 */
	public void updateActivityNames(String firstActivityName, String secondActivityName) {
		_firstActivityName = firstActivityName;
		_secondActivityName = secondActivityName;
	}
	
}
