package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.bean.BeanInformation;
import com.ibm.etools.webedit.bean.BeanProperty;
import com.ibm.etools.webedit.utils.BeanUtil;

/**
 * Reads the properties of a bean class through the page's {@link BeanUtil}.
 */
public class BeanDataManager {

	private final BeanUtil beanUtil;

	public BeanDataManager(BeanUtil beanUtil) {
		this.beanUtil = beanUtil;
	}

	/**
	 * The filtered (not hidden) properties of the class, or null when the class is unknown or has none.
	 */
	public BeanProperty[] getBeanFilteredPropertyList(String className) {
		BeanInformation info = (beanUtil != null && className != null) ? beanUtil.getBeanInfo(className) : null;
		if (info == null || info.getFilteredPropertySize() < 1)
			return null;
		BeanProperty[] props = new BeanProperty[info.getFilteredPropertySize()];
		for (int i = 0; i < props.length; i++)
			props[i] = info.getFilteredProperty(i);
		return props;
	}
}
