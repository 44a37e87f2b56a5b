package com.ibm.etools.webedit.utils;

import java.util.Iterator;

import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.webedit.bean.BeanInformation;

/**
 * Bean helpers of a document (DocumentUtil.getBeanUtil): the beans a page can use and the Java
 * classes of its project.
 */
public interface BeanUtil {
	BeanInformation getBeanInfo(String bean);
	Iterator getBeanList();
	String selectClass(Shell shell, boolean withInterface);
	String selectSuperTypeOrInterface(Shell shell, String currentBeanClassName);
}
