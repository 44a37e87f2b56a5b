package com.ibm.etools.websphere.tools.v51.model;

import java.util.List;

/**
 * A source of predefined enterprise applications a v5.1 test server configuration can hold: the
 * entries it contributes and the application names it finds.
 */
public interface IPredefinedEARFactory {
	List getEARs();

	String[] getEARNames();
}
