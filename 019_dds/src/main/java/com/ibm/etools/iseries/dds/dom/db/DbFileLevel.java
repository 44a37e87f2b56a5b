package com.ibm.etools.iseries.dds.dom.db;

import com.ibm.etools.iseries.dds.dom.FileLevel;
import org.eclipse.emf.common.util.EList;

/**
 * The 'DbFileLevel' model object of the DDS model; DbFileLevelImpl is its implementation.
 */
public interface DbFileLevel extends FileLevel {

	EList getRefAccPathInfo();

}
