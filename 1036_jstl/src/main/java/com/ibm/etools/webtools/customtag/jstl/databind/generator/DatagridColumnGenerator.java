/*
 * Renders one datagrid column as a bean control whose header label is the bound property's name.
 */
package com.ibm.etools.webtools.customtag.jstl.databind.generator;

import com.ibm.etools.webtools.customtag.jstl.databind.templates.DatagridColumnInterface;

public class DatagridColumnGenerator extends BeanGenerator implements DatagridColumnInterface {

	public String getLabel() {
		return getBindingAttribute().getName(getPageDataNode());
	}

}
