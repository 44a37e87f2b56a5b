/*
 * Builds JFace input validators that check a proposed session or activity name. Blank or
 * whitespace-only text is rejected. Otherwise the name is accepted only if no sibling already uses
 * it, except that during a rename the element's current name is allowed. The generic factory picks
 * the validator by the element's runtime type. Each validator keeps the element and rename flag it
 * was built with, and looks up the siblings again on every check.
 */
package com.ibm.etools.multicore.tuning.views.explorer.actions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.dialogs.IInputValidator;

public class NameValidatorFactory {

	
	
	public static IInputValidator createActivityNameValidator(Activity activity, boolean rename)
	{
		return new ActivityNameValidator(activity, rename);
	}
	
	public static IInputValidator createSessionNameValidator(Session session, boolean rename)
	{
		return new SessionNameValidator(session, rename);
	}
	
	/**
	 * Returns null for an element that is neither a Session nor an Activity.
	 */
	public static IInputValidator createNameValidator(ITuningModelElement element, boolean rename)
	{
		if(element instanceof Session){
			return new SessionNameValidator((Session)element, rename);
		}
		else if(element instanceof Activity)
		{
			return new ActivityNameValidator((Activity)element, rename);
		}
		return null;
	}

	/**
	 * Validates the activity name
	 */
	private static class ActivityNameValidator implements IInputValidator{

		private Activity activity;
		private boolean rename;
		
		public ActivityNameValidator(Activity activity, boolean rename) {
			Assert.isNotNull(activity);
			this.activity = activity;
			this.rename = rename;
		}
		public String isValid(String newText) {
			if (newText.trim().isEmpty()) {
				return Messages.NL_ActivityTypePage_activityNameMustBeProvided;
			}
			// Because && binds tighter than ||, this reads as (rename and unchanged) or no
			// activity of that name in the parent session. So during a rename, typing the current
			// name passes even though the activity itself would be found by that name. Without
			// rename, the current name counts as a duplicate.
			if (rename && newText.equals(activity.getName()) || activity.getParent().getActivities(newText).isEmpty()) {
				return null;
			}
			return Messages.NL_ActivityTypePage_activityNameDuplicate;
		}
		
	}

	/**
	 * Validates the session name
	 */
	public static class SessionNameValidator implements IInputValidator{
		
		private Session session;
		private boolean rename;
		
		public SessionNameValidator(Session session, boolean rename) {
			Assert.isNotNull(session);
			this.session = session;
			this.rename = rename;
		}
		
		public String isValid(String newText) {
			if (newText.trim().isEmpty()) {
				return Messages.NL_NewSessionWizardFirstPage_sessionNameMustBeProvided;
			}
			// Same precedence as the activity check; sessions with the name are looked up in the
			// parent and limited to this session's project.
			if ( rename && newText.equals(session.getName()) || session.getParent().getSessions(newText, session.getProject()).isEmpty() ) {
				return null;
			}
			return Messages.NL_NewSessionWizardFirstPage_sessionNameDuplicate;
		}
		
	}

}
