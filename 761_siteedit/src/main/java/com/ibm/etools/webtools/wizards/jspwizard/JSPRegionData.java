package com.ibm.etools.webtools.wizards.jspwizard;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;

import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

/**
 * Region data of the JSP file wizard: the folder and name of the new JSP file and the code
 * generation models registered for the wizard (the default one is current at first).
 */
public class JSPRegionData implements IWTRegionData {
	private IContainer folder;
	private String fileName = ""; //$NON-NLS-1$
	private String prefix;
	private final WebRegionCodeGenModel[] models;
	private WebRegionCodeGenModel current;

	public JSPRegionData(WebRegionCodeGenModel[] models) {
		this.models = models == null ? new WebRegionCodeGenModel[0] : models;
		current = getDefaultCodeGenModel();
	}

	public IProject getProject() {
		return folder == null ? null : folder.getProject();
	}

	public IContainer getDestinationFolder() {
		return folder;
	}

	public void setDestinationFolder(IContainer folder) {
		this.folder = folder;
	}

	/** The file name as typed; ".jsp" is added when it names no JSP (.jsp, .jspx, .jspf) file. */
	public String getJSPFileName() {
		String n = fileName.trim();
		String l = n.toLowerCase();
		if (n.length() == 0 || l.endsWith(".jsp") || l.endsWith(".jspx") || l.endsWith(".jspf")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return n;
		return n + ".jsp"; //$NON-NLS-1$
	}

	public void setJSPFileName(String name) {
		fileName = name == null ? "" : name; //$NON-NLS-1$
	}

	public WebRegionCodeGenModel[] getCodeGenModels() {
		return models;
	}

	public int getDefaultCodeGenModelIndex() {
		for (int i = 0; i < models.length; i++)
			if (models[i].isDefault())
				return i;
		return models.length > 0 ? 0 : -1;
	}

	public WebRegionCodeGenModel getDefaultCodeGenModel() {
		int i = getDefaultCodeGenModelIndex();
		return i < 0 ? null : models[i];
	}

	public WebRegionCodeGenModel getCurrentCodeGenModel() {
		return current;
	}

	public void setCurrentCodeGenModel(WebRegionCodeGenModel cgm) {
		current = cgm;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/** A JSP file has no Java source container: null. */
	public IContainer getJavaContainer() {
		return null;
	}
}
