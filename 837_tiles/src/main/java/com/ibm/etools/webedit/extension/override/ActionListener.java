package com.ibm.etools.webedit.extension.override;

/**
 * Told before and after an overridable page editor action runs (see HookAction).
 */
public interface ActionListener {
	void actionAboutToRun(HookActionContext context);

	void actionRun(HookActionContext context);
}
