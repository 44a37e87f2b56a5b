/*
 * Defines string constants naming the supported EIS types, each a literal label such as "SAP" or
 * "JDBC", shared by any class that implements or references this interface.
 */
package com.ibm.etools.mft.adapter.emd.ui;

/**
 * Constants for supported EIS types
 */
public interface EISTypeConstants {
	public static final String EIS_TYPE_SAP = "SAP"; //$NON-NLS-1$
	public static final String EIS_TYPE_PEOPLESOFT = "PeopleSoft"; //$NON-NLS-1$
	public static final String EIS_TYPE_SIEBEL = "Siebel"; //$NON-NLS-1$
	public static final String EIS_TYPE_JDEDWARDS = "JD Edwards EnterpriseOne"; //$NON-NLS-1$
	public static final String EIS_TYPE_TWINEBALL = "TwineBall";  //$NON-NLS-1$
	public static final String EIS_TYPE_JDBC = "JDBC";
}
