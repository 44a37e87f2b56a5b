package com.ibm.etools.jsf.support;

import com.ibm.etools.jsf.internal.nls.Messages;

/** Values of the behaviorAction attribute of the extended behavior tags. */
public interface IBehaviorConstants {

	/**
	 * The action names a behaviorAction may hold (';'-separated), as the behavior editor of the Quick Edit
	 * view writes and reads them; "nothing", "stop" and "none" all do nothing.
	 */
	String[] BEHAVIORACTION_CHOICES_VALUES = { "alert", "click", "confirm", "focus", "get", "goto", "hide", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			"inverthide", "invertlocked", "invertvisible", "invisible", "locked", "nexttab", "nexttabclear", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			"nothing", "stop", "none", "prevtab", "prevtabclear", "selected", "show", "submit", "unlocked", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
			"unselected", "visible" }; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Display names of BEHAVIORACTION_CHOICES_VALUES, index for index: the descriptions the Quick Edit
	 * view's behavior editor shows for each action ("nothing", "stop" and "none" share one; "get" is
	 * the invoke-Ajax-behavior action).
	 */
	String[] BEHAVIORACTION_CHOICES = { Messages.Behavior_Action_Alert_Description, Messages.Behavior_Action_Click_Description, Messages.Behavior_Action_Confirm_Description,
			Messages.Behavior_Action_Focus_Description, Messages.Behavior_Action_Invoke_Ajax_Behaviour_Description, Messages.Behavior_Action_Goto_Description,
			Messages.Behavior_Action_Hide_Description, Messages.Behavior_Action_InvertHide_Description, Messages.Behavior_Action_InvertLocked_Description,
			Messages.Behavior_Action_InvertVisible_Description, Messages.Behavior_Action_Invisible_Description, Messages.Behavior_Action_Locked_Description,
			Messages.Behavior_Action_NextTab_Description, Messages.Behavior_Action_NextTabClear_Description, Messages.Behavior_Action_Nothing_Description,
			Messages.Behavior_Action_Nothing_Description, Messages.Behavior_Action_Nothing_Description, Messages.Behavior_Action_PrevTab_Description,
			Messages.Behavior_Action_PrevTabClear_Description, Messages.Behavior_Action_Selected_Description, Messages.Behavior_Action_Show_Description,
			Messages.Behavior_Action_Submit_Description, Messages.Behavior_Action_Unlocked_Description, Messages.Behavior_Action_Unselected_Description,
			Messages.Behavior_Action_Visible_Description };
}
