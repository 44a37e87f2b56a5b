package com.ibm.etools.webtools.customtag.jstl.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

/** The model of the JSTL templates for the bound bean: its id and the expression of its value. */
public interface BeanInterface extends Interface {
	String getId();
	String getValueRef();
	/** The page's prefix of the JSTL core taglib ("c" unless the page maps another). */
	String getJSTLCoreTaglibPrefix();
}
