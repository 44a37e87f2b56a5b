package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.webtools.wizards.regiondata.IWTFileData;
import com.ibm.etools.webtools.wizards.util.ViewBeanDataUtil;

import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Java Bean Region Data specific APIs
 */
public class JBViewBeanDataUtil extends ViewBeanDataUtil {
	/**
	 * @param region_data
	 *            The JB region data that this utility is to work with.
	 */
	public JBViewBeanDataUtil(IWTJBRegionData region_data) {
		super(region_data);
	}
	/**
	 * @return the Java Bean Region Data that this object works with.
	 */
	public IWTJBRegionData getJBRegionData() {
		return (IWTJBRegionData) getRegionData();
	}
	/**
	 * Determine if the selected Web component is neither version 1.3 nor 1.4.
	 * 
	 * @return Whether the target Web component exists and is not version 1.3 or 1.4.
	 */
	public boolean is12Component() {
		IVirtualComponent cmp = getRegionData().getWebComponent();
		boolean ret = false;
		if (cmp != null) {
			if (!"1.3".equals(J2EEProjectUtilities.getJ2EEProjectVersion(cmp.getProject()))
					&& !"1.4".equals(J2EEProjectUtilities.getJ2EEProjectVersion(cmp
							.getProject())))
				ret = true;
		}
		return ret;
	}
	/**
	 * Look up the visual page data stored in the region data under the given key.
	 */
	protected IWTVisualPageData getVisualPageDataValue(String key) {
		IWTVisualPageData ret = null;
		if (JBViewBeanDataUtil.this.getRegionData() != null) {
			Object object = JBViewBeanDataUtil.this.getRegionData().getProperty(
					key);
			if (object instanceof IWTVisualPageData) {
				ret = (IWTVisualPageData) object;
			}
		}
		return ret;
	}
	/**
	 * @return The <code>IWTFileData</code> that corresponds to the input form
	 *         in this region data.
	 */
	public IWTFileData getInputFormFileData() {
		IWTFileData ret = null;
		IWTFileData[] files = getRegionData().getFiles();
		for (int cnt = 0; cnt < files.length; cnt++) {
			// Assumes no file has a null id; the first file with this id wins.
			if (files[cnt].getId().equals("input_form")) { //$NON-NLS-1$
				ret = files[cnt];
				break;
			}
		}
		return ret;
	}
	/**
	 * @return The <code>IWTFileData</code> that corresponds to the result
	 *         form in this region data.
	 */
	public IWTFileData getResultFormFileData() {
		IWTFileData ret = null;
		IWTFileData[] files = getRegionData().getFiles();
		for (int cnt = 0; cnt < files.length; cnt++) {
			// Assumes no file has a null id; the first file with this id wins.
			if (files[cnt].getId().equals("results_form")) { //$NON-NLS-1$
				ret = files[cnt];
				break;
			}
		}
		return ret;
	}
	/**
	 * Set/Reset the visual page data object.
	 * 
	 * @param data
	 *            The <code>IWTVisualPageData</code>
	 */
	public void setInputFormVisualPageData(IWTVisualPageData data) {
		getRegionData().setProperty("INPUT_FORM_VISUAL_PAGE_DATA", data); //$NON-NLS-1$
	}
	
	/**
	 * Synchronized so two callers cannot each create and store a separate default; the lazily made
	 * object is saved under the same key it is read from.
	 */
	public synchronized IWTVisualPageData getInputFormVisualPageData() {
		IWTVisualPageData ret = getVisualPageDataValue("INPUT_FORM_VISUAL_PAGE_DATA"); //$NON-NLS-1$
		if (ret == null) {
			ret = new WTJBInputFormVisualPageData(getJBRegionData());
			setInputFormVisualPageData(ret);
		}
		return ret;
	}
	/**
	 * Set/Reset the visual page data object.
	 * 
	 * @param data
	 *            The <code>IWTVisualPageData</code>
	 */
	public void setResultsFormVisualPageData(IWTVisualPageData data) {
		getRegionData().setProperty("RESULTS_FORM_VISUAL_PAGE_DATA", data); //$NON-NLS-1$
	}
	/**
	 * Synchronized so only one default results object is created and stored in the region data.
	 */
	public synchronized IWTVisualPageData getResultsFormVisualPageData() {
		IWTVisualPageData ret = getVisualPageDataValue("RESULTS_FORM_VISUAL_PAGE_DATA"); //$NON-NLS-1$
		if (ret == null) {
			ret = new WTJBResultsFormVisualPageData(getJBRegionData());
			setResultsFormVisualPageData(ret);
		}
		return ret;
	}
}
