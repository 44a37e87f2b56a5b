package com.ibm.etools.webtools.wizards.basic;

/**
 * Base of the helpers a class-generating wizard uses on its region data; the type helper works in
 * the region data's Java project.
 */
public class TypeDataUtil {

	protected ITypeRegionData typeRegionData;
	protected TypeWizardUtil typeWizardUtil;

	public TypeDataUtil(ITypeRegionData rd, TypeWizardUtil wu) {
		typeRegionData = rd;
		typeWizardUtil = wu;
		if (rd != null && wu != null && wu.getJavaProject() == null)
			wu.setJavaProject(rd.getJavaProject());
	}

	/** The superclass the generated class extends (empty for none). */
	public String getExtendsString() {
		return typeRegionData == null ? null : typeRegionData.getExtendsString();
	}

	/** The interfaces the generated class implements (empty for none). */
	public String getImplementsString() {
		return typeRegionData == null ? null : typeRegionData.getImplementsString();
	}
}
