package com.ibm.etools.adm.wdz.contributors.mvs;

import com.ibm.etools.adm.resources.IADMDeploymentSystem;

/**
 * An MVS system deployed to, with its host code page. No system definitions can be read here (no
 * z/OS connection), so a system has the default host code page IBM-037 until one is set.
 */
public class MVSADMDeploymentSystem implements IADMDeploymentSystem {
	public static final String TYPE = "WDZ-MVS"; //$NON-NLS-1$
	public static final String DEFAULT_CODE_PAGE = "IBM-037"; //$NON-NLS-1$
	/** What a deployment does when the member exists already: replace it, or keep it. */
	public static final int REPLACE = 0;
	public static final int KEEP = 1;

	private int duplicateResourceAction = REPLACE;

	public void setDuplicateResourceAction(int action) {
		duplicateResourceAction = action;
	}

	public int getDuplicateResourceAction() {
		return duplicateResourceAction;
	}

	private final String name;
	private String codePage = DEFAULT_CODE_PAGE;

	public MVSADMDeploymentSystem(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return TYPE;
	}

	public String getCodePage() {
		return codePage;
	}

	public void setCodePage(String codePage) {
		this.codePage = codePage;
	}
}
