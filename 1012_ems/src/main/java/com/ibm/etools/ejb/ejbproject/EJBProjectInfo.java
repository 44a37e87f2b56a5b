package com.ibm.etools.ejb.ejbproject;

import com.ibm.etools.j2ee.j2eeproject.J2EEJavaProjectInfo;

/**
 * What an EJB project is created or changed with.
 */
public class EJBProjectInfo extends J2EEJavaProjectInfo {
}
