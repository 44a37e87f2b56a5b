package com.ibm.etools.webtools.wizards.util;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.regiondata.impl.WTRegionData;

/**
 * Access to the view bean data a web region keeps in its region data (its shared properties and files).
 */
public class ViewBeanDataUtil {

	private final IWTRegionData regionData;
	private String errorPage;
	private boolean haveErrorPage;

	/** @param regionData the region's data; a WTRegionData, which keeps the properties and files */
	public ViewBeanDataUtil(IWTRegionData regionData) {
		this.regionData = regionData;
	}

	public WTRegionData getRegionData() {
		return (WTRegionData) regionData;
	}

	/** The page the generated code forwards to on an error, or null. */
	public String getErrorPage() {
		return errorPage;
	}

	public void setErrorPage(String errorPage) {
		this.errorPage = errorPage;
	}

	/** Whether the generated code forwards to an error page. */
	public boolean isHaveErrorPage() {
		return haveErrorPage;
	}

	public void setHaveErrorPage(boolean haveErrorPage) {
		this.haveErrorPage = haveErrorPage;
	}
}
