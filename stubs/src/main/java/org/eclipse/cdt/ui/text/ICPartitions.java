package org.eclipse.cdt.ui.text;

/* Stand-in for the C/C++ tools' UI (CDT): the id of the C/C++ document partitioning. */
public interface ICPartitions {
	String C_PARTITIONING = "___c_partitioning"; //$NON-NLS-1$
}
