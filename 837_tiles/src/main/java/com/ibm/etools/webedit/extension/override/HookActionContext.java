package com.ibm.etools.webedit.extension.override;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

/**
 * What an {@link ActionListener} is told: the edit domain the action runs on and the action's id.
 */
public interface HookActionContext {
	HTMLEditDomain getTarget();

	String getId();
}
