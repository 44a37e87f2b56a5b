package com.ibm.etools.iseries.rse.ui.view.splftable.input;

import com.ibm.etools.iseries.rse.ui.view.splftable.SplfTableView;

import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.ISystemFilterStringReference;

/**
 * The table view input implementation that handles an <tt>ISystemFilterStringReference</tt>.
 * It extends the <tt>STVInputSystemFilterReference</tt> base class.
 */
public class STVInputSystemFilterStringReference extends STVInputSystemFilterReference {

	public static final String copyright = "\u00a9 Copyright IBM Corporation 2008."; //$NON-NLS-1$
	
	/**
	 * Shadows the parent's input field, which is null for this class.
	 */
	private ISystemFilterStringReference input;

	
	/**
	 * Constructor.
	 * 
	 * @param tableView the <tt>SplfTableView</tt> which is the source of this input
	 * @param input the filter string reference wrapped here
	 */
	STVInputSystemFilterStringReference(SplfTableView tableView, ISystemFilterStringReference input) {
		// The parent gets a null reference, so its constructor calls input.getSubSystem() on null
		// and throws.
		super(tableView, null);
		this.input = input;
	}
	
	@Override
	public String getTitle() {
		return input.getReferencedFilterString().getString();
	}

	@Override
	public String getHistoryEntryName() {
		return input.getReferencedFilterString().getString() + getAliasLabel();
	}

	@Override
	public ISystemFilter getSystemFilter() {
		// The parent filter of the string, not a referenced filter from the parent class.
		return input.getReferencedFilterString().getParentSystemFilter();
	}
	
	public ISystemFilterReference getParentFilterReference() {
		return input.getParent();
	}
	
	@Override
	public Object getInput() {
		return this.input;
	}

}
