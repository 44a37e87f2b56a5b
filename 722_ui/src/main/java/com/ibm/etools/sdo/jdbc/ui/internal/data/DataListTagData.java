package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.etools.sdo.jdbc.ui.internal.consts.UIConstants;
import com.ibm.etools.sdo.ui.internal.data.ISDOData;

import org.eclipse.swt.graphics.Image;

/**
 * Relational tag data for a list of rows, where pagination is derived from the target page size
 * alone.
 */
public class DataListTagData extends RelationalTagData implements IDataListTagData {
	protected boolean fPagination;

	protected int fTargetPageSize = -1;
	
	public DataListTagData(ISDOData sdoData) {
		super(sdoData);
	}
	
	protected void initSDOToolsFactory() {
		super.initSDOToolsFactory();
		getSDOToolsFactory().setDataType(
			"DataList"); //$NON-NLS-1$
	}
	/**
	 * @return - true if pagesize > 0, otherwise false.
	 */
	public boolean isPagination() {
		// Pagination depends only on the size, not on fPagination; a size of 0 or -1 means off.
		if (getTargetPageSize() > 0)
			return true;
		return false;
	}

	/**
	 * Turns pagination on and off. Pagesize is set to -1 if pagination is
	 * off, otherwise the current size is kept.
	 * 
	 * @param pagination
	 */
	public void setPagination(boolean pagination) {
		fPagination = pagination;
		// Turning pagination on keeps the old size, so if it was -1 isPagination still returns
		// false.
		if (!fPagination)
			setTargetPageSize(-1);
		else
			setTargetPageSize(fTargetPageSize);
	}
	
	public int getTargetPageSize() {
		return fTargetPageSize;
	}

	public void setTargetPageSize(int size) {
		fTargetPageSize = size;
	}
	
	public Image getRootTableImage() {
		return UIConstants.DATALIST_IMG;
	}
}
