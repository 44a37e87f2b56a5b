package com.ibm.etools.multicore.tuning.views.hotspots.comparison.view;

import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceInfo;
import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.CompositeDelta;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.FunctionDelta;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ImpactCalculator;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ModuleFunctionTime;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ResourceData;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * A {@link ViewerComparator} for the Function Comparison tree.
 * <p>
 * Sorting is based on either the element's name or the element's delta value.
 * Sorting is done on the level of the given element - siblings get sorted and
 * their children are not.
 * <p>
 * The comparator supports {@link CompositeDelta} and {@link FunctionDelta}.
 */
public class ComparisonFunctionsViewSorter extends ViewerComparator {

	// *****************************************************************
	//
	// Static Variables
	//
	// *****************************************************************

	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$

	/**
	 * Multipliers applied to every comparison result; the sign of a base comparison is flipped
	 * when descending.
	 */
	public static final int ASCEND = 1;
	public static final int DESCEND = -1;

	// *****************************************************************
	//
	// Member Variables
	//
	// *****************************************************************

	/** The viewer using this sorter */
	private TreeViewer _viewer;

	/**
	 * The column on which the sorting is done.
	 */
	private TreeColumn _column;

	/**
	 * <b>ASCEND</b>: set the order to be ascending.<br>
	 * <b>DESCEND</b>: descending order.
	 * <p>
	 * to set the initial order as descending.
	 */
	private int _sortOrder = DESCEND;
	
	private IPreferenceStore _preferenceStore;

	/**
	 * Category ranks used by compareCategoryName: lower ranks sort first before the order
	 * multiplier is applied, so My App precedes user-defined filters, which precede Others when
	 * ascending.
	 */
	private static final int Category_My_App = 1;
	private static final int Category_User_defined = 2;
	private static final int Category_Others = 3;
	
	// *****************************************************************
	//
	// Constructors
	//
	// *****************************************************************

	/**
	 * Creates a new sorter, and sets the sorted column.
	 * 
	 * @param viewer
	 *         The viewer where this sorter is set
	 */
	public ComparisonFunctionsViewSorter(TreeViewer viewer, TreeColumn column, IPreferenceStore preferenceStore) {
		_viewer = viewer;
		_column = column;
		_preferenceStore = preferenceStore;
	}

	// *****************************************************************
	//
	// Public Instance Methods
	//
	// *****************************************************************

	/**
	 * Sets the given column as the sorted column.
	 * <p>
	 * Flips the sort order if the column is the same as the previous one.
	 * 
	 * @param column the column to set
	 */
	public void setColumnSorter(TreeColumn column) {
		Tree tree = _viewer.getTree();
		int sortDirection = SWT.NONE;
	    // Relies on _column never being null; the constructor must receive a non-null column.
	    if (_column.equals(column)) {
	        // Selected the same column, flip the sorter direction
	        sortDirection = tree.getSortDirection();
	        // Anything other than UP, including SWT.NONE when no direction was set yet, flips to
	        // UP.
	        if (sortDirection == SWT.UP) {
	            sortDirection = SWT.DOWN;
	        } else {
	            sortDirection = SWT.UP;
	        }
	    } else {
	        // Selected a different column, set the column with up sort
	        _column = column;
	        sortDirection = SWT.UP;
	        tree.setSortColumn(column);
	        // The column id is only persisted when it is a String, while compare() casts the same
	        // key to Integer, so a column needs an Integer id for sorting and a String id for the
	        // preference to be saved.
	        Object obj = column.getData("Column_ID"); //$NON-NLS-1$
	        if (obj instanceof String) {
	        	_preferenceStore.setValue("com.ibm.etools.multicore.tuning.views.hotspots.comparison.column_sorter", (String)obj); //$NON-NLS-1$
	        }
	    }
	    tree.setSortDirection(sortDirection);
		// Map the SWT direction onto ASCEND or DESCEND before refreshing, so the refresh sorts
		// with the new order.
		_sortOrder = sortDirection == SWT.UP ? 1 : -1;
		_viewer.refresh();
	}

	// *****************************************************************
	//
	// Inherited Methods
	//
	// *****************************************************************
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ViewerComparator#compare(org.eclipse.jface.viewers
	 * .Viewer, java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		// Mixed element types compare as equal, leaving their relative order unchanged.
		if ((e1 instanceof CompositeDelta && e2 instanceof CompositeDelta)
		 || (e1 instanceof FunctionDelta && e2 instanceof FunctionDelta)) {
			// We support both CompositeDelta and FunctionDelta
		} else {
			// Don't support any other types.
			return 0;
		}
		
		Object obj = _column.getData("Column_ID"); //$NON-NLS-1$
		if (obj == null) return 0;
		// Throws ClassCastException if the column id is a non-Integer value, for example the
		// String form that setColumnSorter stores.
		int columnID = (Integer)obj;
		
		int result = 0; // default value: no change to the order

		switch (columnID) {
		case 81: // name
			if (e1 instanceof CompositeDelta) {
				// Categories sort by rank first, then by name within the same rank.
				result = compareCategoryName(((CompositeDelta)e1).getResourceName(), ((CompositeDelta)e2).getResourceName()) * _sortOrder;
			}
			else {
				// FunctionDelta is treated as ResourceData here; a null resource name throws
				// NullPointerException.
				String l1 = ((ResourceData) e1).getResourceName();
				String l2 = ((ResourceData) e2).getResourceName();
				result = l1.compareTo(l2) * _sortOrder;
			}
			break;
		case 83: // delta
			result = compareFilterDelta((ResourceData) e1, (ResourceData) e2) * _sortOrder;
			break;
		case 84: // module name
			if (e1 instanceof FunctionDelta) {
				String s1 = getFunctionTime((FunctionDelta)e1).getModuleModel().getName();
				String s2 = getFunctionTime((FunctionDelta)e2).getModuleModel().getName();
				result = s1.compareTo(s2) * _sortOrder;
			} else {
				// Composite rows have no module, file or compilation unit, so these columns order
				// them by absolute delta.
				result = compareFilterDelta((CompositeDelta)e1, (CompositeDelta)e2) * _sortOrder;
			}
			break;
		case 85: // file name
			if (e1 instanceof FunctionDelta) {
				String n1 = null;
				IFunctionSourceInfo info = getFunctionTime((FunctionDelta)e1).getFunctionModel().getFunctionSourceInfo();
				if (info != null) {
					n1 = info.getFileName();
				}
				// A missing source info or file name sorts as an empty string, which comes before
				// any non-empty name.
				if (n1 == null) {
					n1 = ""; //$NON-NLS-1$
				}

				String n2 = null;
				info = getFunctionTime((FunctionDelta)e2).getFunctionModel().getFunctionSourceInfo();
				if (info != null) {
					n2 = info.getFileName();
				}
				if (n2 == null) {
					n2 = ""; //$NON-NLS-1$
				}

				result = n1.compareTo(n2) * _sortOrder;
			} else {
				result = compareFilterDelta((CompositeDelta)e1, (CompositeDelta)e2) * _sortOrder;
			}
			break;
		case 86: // compilation unit name
			if (e1 instanceof FunctionDelta) {
				String s1 = getCUName(getFunctionTime((FunctionDelta)e1).getFunctionModel());
				String s2 = getCUName(getFunctionTime((FunctionDelta)e2).getFunctionModel());
				result = s1.compareTo(s2) * _sortOrder;
			} else {
				result = compareFilterDelta((CompositeDelta)e1, (CompositeDelta)e2) * _sortOrder;
			}			
			break;
		// Impact column: composite pairs keep result 0 and stay in their existing order.
		case 831:
			// Function impact only exists in functions, not modules
			if (e1 instanceof FunctionDelta) {
				result = compareFuntionDelta((FunctionDelta)e1, (FunctionDelta)e2) * _sortOrder;
			}
			break;
		default:
			return 0;
		}

		return result;
	}

	// *****************************************************************
	//
	// Private Instance Methods
	//
	// *****************************************************************	

	/**
	 * Gets the CU name of this function.
	 * 
	 * @param functionModel
	 *         the function model.
	 * @return the CU name of this function.
	 */
	private String getCUName(IFunctionModel functionModel) {
		String cuName;
		try {
			// Either a null owner or a null compilation unit name ends up as an empty string (the
			// latter only if the catch is hit), so sorting never fails here on a null owner.
			cuName = functionModel.getOwner().getCompilationUnitName();
		}
		catch (NullPointerException e) {
			cuName = ""; //$NON-NLS-1$
		}
		return cuName;
	}

	/**
	 * Compares two {@link CompositeDelta} or two {@link FunctionDelta} elements
	 * based on the absolute value of their delta.
	 * 
	 * @param e1
	 *         the first element to compare
	 * @param e2
	 *         the second element to compare
	 * @return a negative value if e1's absolute delta is lower, a positive value
	 *         if it's bigger, or 0 if it's the same
	 */
	private int compareFilterDelta(ResourceData e1, ResourceData e2) {
		// Stays null for any ResourceData that is neither subtype, giving a result of 0.
		Double n1 = null;
		Double n2 = null;
		if (e1 instanceof CompositeDelta) {
			n1 = Math.abs(e1.getDelta());
			n2 = Math.abs(e2.getDelta());
		}
		else if (e1 instanceof FunctionDelta) {
			n1 = Math.abs(e1.getDelta());
			n2 = Math.abs(e2.getDelta());
		}

		if ((n1 != null) && (n2 != null)) {
			return n1.compareTo(n2);
		}
		else {
			return 0;
		}
	}

	/**
	 * Returns a normalized value from {@code value}.
	 * <p>
	 * The normalized value is the absolute value of {@code value}, or the
	 * {@code value} if is an infinity value.
	 * 
	 * @param value
	 * @return the normalized value
	 */
	private Double getnormalizedValue(double value) {
		Double normalizedValue = value;

		// result is infinity - don't even bother to compute the absolute value
		if (normalizedValue == Double.NEGATIVE_INFINITY 
				|| normalizedValue == Double.POSITIVE_INFINITY) {
			return normalizedValue;
		}
		
		// Finite values compare by magnitude: -3.0 and 3.0 are equal.
		return Math.abs(value);
	}

	/**
	 * Compare method specialized for {@link FunctionDelta}. It compares based on
	 * the speedup value. Note that it compares the absolute value of the speedup.
	 * 
	 * @param e1
	 *         the first {@link FunctionDelta} to compare
	 * @param e2
	 *         the second {@link FunctionDelta} to compare
	 * @return {@code -1} if e1's speedup is lower, {@code 1} if e1's speedup is
	 *         bigger, or 0 if it's the same
	 */
	private int compareFuntionDelta(FunctionDelta e1, FunctionDelta e2) {
		Double n1 = getnormalizedValue(ImpactCalculator.computeSpeedup(e1));
		Double n2 = getnormalizedValue(ImpactCalculator.computeSpeedup(e2));

		if ((n1 != null) && (n2 != null)) {
			return n1.compareTo(n2);
		}
		else {
			return 0;
		}
	}

	private int getCategoryType(String categoryName) {
		// Any name other than the two built-in categories counts as user-defined; a null name
		// throws NullPointerException.
		if (categoryName.equals(Messages.NL_Category_My_App)) {
			return Category_My_App;
		} else if (categoryName.equals(Messages.NL_Category_Others)) {
			return Category_Others;
		} else
			return Category_User_defined;
	}
	
	private int compareCategoryName(String category1, String category2) {
		int order1 = getCategoryType(category1);
		int order2 = getCategoryType(category2);
		if (order1 == order2) {
			return category1.compareTo(category2);
		}
		// Rank difference is in the range -2 to 2; for example My App (1) against Others (3) gives
		// -2.
		return order1 - order2;
	}

	/**
	 * Returns the function time to use for the name and module columns. In case
	 * the function did only exist in the base case, this will be the functions
	 * base case time, otherwise the compared one.
	 * 
	 * @param element
	 *         The functions delta element
	 * @return The model time to use for the columns name and module
	 */
	private ModuleFunctionTime getFunctionTime(FunctionDelta element) {
		// Prefer the compared run's time, falling back to the base run when the function only
		// exists there.
		return ((element.getFunctionCompared() != null)
			? element.getFunctionCompared() : element.getFunctionInBase());
	}
	
}
