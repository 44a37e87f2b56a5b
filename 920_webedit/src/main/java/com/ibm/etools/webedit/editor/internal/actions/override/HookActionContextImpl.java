/*
 * Holds the HTML edit domain and override action id passed to ActionListener callbacks; HookAction
 * creates a new one before and after each run. Both values are fixed at construction and may be
 * null.
 */
package com.ibm.etools.webedit.editor.internal.actions.override;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.extension.override.HookActionContext;

public class HookActionContextImpl implements HookActionContext {

	private HTMLEditDomain target;
	private String id;
	public HookActionContextImpl(HTMLEditDomain target, String id) {
		super();
		this.target = target;
		this.id = id;
	}
	/*
	 * @see com.ibm.etools.webedit.extension.override.HookActionContext#getTarget()
	 */
	public HTMLEditDomain getTarget() {
		return target;
	}
	/*
	 * @see com.ibm.etools.webedit.extension.override.HookActionContext#getId()
	 */
	public String getId() {
		return id;
	}
	
}
