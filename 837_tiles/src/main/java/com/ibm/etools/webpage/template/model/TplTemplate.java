package com.ibm.etools.webpage.template.model;

/** An inclusion of a page template; its put nodes fill the template's get nodes. */
public interface TplTemplate extends TplFragment {
	TplNodeList getPutList();
}
