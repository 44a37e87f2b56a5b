package com.ibm.etools.webtools.wizards.cgen;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

/**
 * The code generation of one code generation model of a web region wizard.
 */
public interface IWebRegionCodeGenContrib {

	void setRegionData(IWTRegionData data);

	IWTRegionData getRegionData();

	void setOpenFilesInEditor(boolean open);

	boolean isOpenFilesInEditor();

	void generate(IProgressMonitor monitor) throws CoreException;
}
