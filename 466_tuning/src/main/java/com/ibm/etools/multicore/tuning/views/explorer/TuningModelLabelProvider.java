/*
 * Builds the icons and labels that the tuning explorer tree shows for sessions, activities,
 * schedules, launch configurations, projects and the archive and import nodes. getImage and
 * getStyledText each dispatch on the element's runtime type, and getText reuses the styled label
 * so plain and styled text stay in step. Date patterns are created lazily and cached per provider.
 * Activity icons are built fresh on every call and tracked in a list, and a single shared error
 * icon is cached for sessions without a build context; dispose releases both before the base class
 * cleans up.
 */
package com.ibm.etools.multicore.tuning.views.explorer;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.CronInterval;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.RepeatingActivity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.SessionRoot;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

public class TuningModelLabelProvider extends LabelProvider implements DelegatingStyledCellLabelProvider.IStyledLabelProvider {

	/**
	 * Supplies the stock debug images for launch configuration types and launch configurations.
	 */
	private IDebugModelPresentation debugPresentation = DebugUITools.newDebugModelPresentation();
	private DateFormat shortDateTimeFormat = null;
	private DateFormat runOnceFormat = null;
	private DateFormat dailyFormat = null;
	private DateFormat weeklyFormat = null;
	private DateFormat endingFormat = null;
	private Image sessionErrorImage = null;
	
	/**
	 * Every activity icon created by createActivityImage is added here so that dispose can free
	 * its native resources.
	 */
	private List<Image> imagesToDispose = new ArrayList<Image>();


	/**
	 * Lazily creates the locale's short date-and-time format, which both getFormattedDate
	 * overloads use.
	 */
	private DateFormat getShortDateTimeFormat() {
		if (shortDateTimeFormat == null) {
			shortDateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
		}
		return shortDateTimeFormat;
	}

	/**
	 * The patterns in this getter and the next three come from localized message strings, so each
	 * translation decides the exact output.
	 */
	private DateFormat getRunOnceFormat(){
	      if (runOnceFormat == null) {
	    runOnceFormat = new java.text.SimpleDateFormat(Messages.NL_TuningModelLabelProvider_runOnceFormat);
	  }
	  return runOnceFormat;
	}

	private DateFormat getDailyFormat(){
	     if (dailyFormat == null) {
		   dailyFormat = new java.text.SimpleDateFormat(Messages.NL_TuningModelLabelProvider_dailyFormat);
		}
	   return dailyFormat;
	}

	private DateFormat getWeeklyFormat(){
	  if (weeklyFormat == null) {
		weeklyFormat = new java.text.SimpleDateFormat(Messages.NL_TuningModelLabelProvider_weeklyFormat);
	 }
	  return weeklyFormat;
	}

	private DateFormat getEndingFormat(){
	  if (endingFormat == null) {
		endingFormat = new java.text.SimpleDateFormat(Messages.NL_TuningModelLabelProvider_endingFormat);
	 }
	  return endingFormat;
	}

	@Override
	public Image getImage(Object element) {
		// Selections are unwrapped to their first element and resolved again, so a selection gets
		// the icon of its first item.
		if (element instanceof IStructuredSelection) {
			return getImage(((IStructuredSelection)element).getFirstElement());
		}
		if (element instanceof SessionRoot) {
			return Activator.getImage("icons/obj16/session_root_obj.gif");
		}
		if(element instanceof Session) {
			return createSessionImage((Session)element);
		}
		// Tested before Activity so that an element which is both gets the schedule icon instead
		// of a state overlay.
		if (element instanceof RepeatingActivity) {
			return Activator.getImage("icons/obj16/schedule.gif");
		}
		if (element instanceof Activity) {
			return createActivityImage((Activity)element);
		}
		if (element instanceof LaunchConfigurationRoot) {
			return debugPresentation.getImage(((LaunchConfigurationRoot) element).getLaunchConfigType());
		}
		if(element instanceof ILaunchConfiguration) {
			return debugPresentation.getImage(element);
		}
		if (element instanceof IProject) {
			return PlatformUI.getWorkbench().getSharedImages().getImage("IMG_OBJ_PROJECT");
		}
		if (element instanceof ArchiveRoot) {
			return Activator.getImage("icons/obj16/archive_node.gif");
		}
		// Archived wrappers show the icon of the element they wrap.
		if (element instanceof ArchivedModelElement) {
			return getImage(((ArchivedModelElement)element).getModelElement());
		}
		if (element instanceof ImportRoot) {
			return Activator.getImage("icons/obj16/imported_sessions.gif");
		}
		if (element instanceof ImportedModelElement){
			return PlatformUI.getWorkbench().getSharedImages().getImage("IMG_OBJ_PROJECT");
		}
		// Element types not listed here get no icon.
		return null;

	}

	/**
	 * Each call builds a new overlay image that reflects the activity's current state, and
	 * registers it for disposal.
	 */
	private Image createActivityImage(Activity activity) {
		Image image = new ActivityIconWithOverlay(activity).createImage();
		imagesToDispose.add(image);
		return image;
	}
	private Image createSessionImage(Session session) {
		// A session with no build context gets the error overlay icon. It is built from the first
		// such session and then shared by all of them, and dispose frees it directly.
		if (session.getBuildContext() == null) {
			if (sessionErrorImage == null) {
				sessionErrorImage = new SessionIconWithOverlay(session).createImage();
				//does not need to be on our disposal list.
			}
			return sessionErrorImage;
		}
		return Activator.getImage("icons/obj16/session_obj.gif");
	}

	@Override
	public void dispose(){
		// The finally block makes sure the base class still disposes even if freeing one of the
		// images throws.
		try{
			for(Image i : imagesToDispose){
				i.dispose();
			}
			if(sessionErrorImage != null){
				sessionErrorImage.dispose();
			}
		} finally {
			super.dispose();
		}
	}
	/**
	 * Plain text is derived from the styled label, so both follow the same type rules.
	 */
	public String getText(Object element) {
		return getStyledText(element).getString();
	}

	@Override
	public StyledString getStyledText(Object element) {

		if (element instanceof IStructuredSelection) {
			return getStyledText(((IStructuredSelection)element).getFirstElement());
		}
		// Repeating activities are matched before plain activities so that their schedule text is
		// used instead of the name-and-state label.
		if (element instanceof RepeatingActivity) {
			return getRepeatingActivityName((RepeatingActivity)element);
		}
		if (element instanceof Activity) {
			return getActivityStyledString((Activity)element);
		}
		if (element instanceof Session) {
			return getSessionLabel((Session)element);
		}
		// Other tuning model elements that reach this point fall back to their plain name.
		if (element instanceof ITuningModelElement) {
			return new StyledString(((ITuningModelElement)element).getName());
		}
		if (element instanceof LaunchConfigurationRoot) {
			return new StyledString(Messages.NL_TuningModelLabelProvider_runConfigurations);
		}
		if (element instanceof IProject) {
			return new StyledString(((IProject)element).getName());
		}
		if (element instanceof TuningManager) {
			return new StyledString(Messages.NL_TuningModelLabelProvider_workspace);
		}
		if (element instanceof ArchivedModelElement) {
			return getStyledText(((ArchivedModelElement)element).getModelElement());
		}
		if (element instanceof ImportRoot) {
			return new StyledString(Messages.NL_TuningModelLabelProvider_importRoot);
		}
		if (element instanceof ImportedModelElement) {
			return new StyledString(((ImportedModelElement)element).getName());
		}
		// Any other element gets the base LabelProvider text for that element.
		return new StyledString(super.getText(element));
	}

	private StyledString getSessionLabel(Session session) {
		StyledString ss = new StyledString(session.getName());
		// A local session is qualified with the alias of its runtime host, when there is one. An
		// imported session is qualified with its creation date.
		if (!session.isImported()) {
			IHost h = session.getRuntimeHost();
			if (h != null) {
				ss.append(" (" + h.getAliasName() + ")", StyledString.QUALIFIER_STYLER);
			}
		}else {
			ss.append(" "+ getFormattedDate(session), StyledString.QUALIFIER_STYLER);
		}
		return ss;
	}

	/**
	 * Returns plain status text. NEW, RUNNING and FAILED map to fixed messages and COMPLETE maps
	 * to the parenthesised run date. Every other state, WAITING included, falls to the default and
	 * shows the "new" text.
	 */
	public String getActivityStatusLabel(Activity activity) {
		switch (activity.getState()) {
		case NEW:
			return Messages.NL_TuningModelLabelProvider_stateNew;
		case RUNNING:
			return Messages.NL_TuningModelLabelProvider_stateRunning;
		case COMPLETE:
			return getFormattedDate(activity);
		case FAILED:
			return Messages.NL_TuningModelLabelProvider_stateFailed;
		default:
			return Messages.NL_TuningModelLabelProvider_stateNew;
		}
	}

	private StyledString getActivityStyledString(Activity activity) {
		// The label is the activity name plus one space, followed by a state suffix whose styler
		// depends on the state.
		StyledString ss = new StyledString(activity.getName()).append(' ');
		switch (activity.getState()) {
		case NEW:
			ss.append(Messages.NL_TuningModelLabelProvider_stateNew, StyledString.DECORATIONS_STYLER);
			break;
		case RUNNING:
		case WAITING:
			ss.append(Messages.NL_TuningModelLabelProvider_stateRunning, StyledString.COUNTER_STYLER);
			break;
		case COMPLETE:
			ss.append(getFormattedDate(activity), StyledString.QUALIFIER_STYLER);
			// Uses an identity comparison, so only the exact activity object held as the session's
			// baseline gets the baseline tag.
			if (activity.getParent().getBaselineActivity() == activity) {
				ss.append(' ' + Messages.NL_TuningModelLabelProvider_baseline, StyledString.COUNTER_STYLER);
			}
			break;
		case FAILED:
			ss.append(Messages.NL_TuningModelLabelProvider_stateFailed, StyledString.QUALIFIER_STYLER);
			break;
		default:
			break;
		}
		return ss;

	}

	private StyledString getRepeatingActivityName(RepeatingActivity activity) {
		CronInterval cronInterval = activity.getInterval();
		// With no schedule interval, the label is just the activity name.
		if (cronInterval == null) {
			return new StyledString(activity.getName());
		}
		// A one-shot schedule, or an interval of zero, renders a single date and time. The year,
		// seconds and milliseconds are kept from the current time.
		if (cronInterval.runOnce() || cronInterval.getInterval() == 0) {
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, cronInterval.getHour());
			calendar.set(Calendar.MINUTE, cronInterval.getMinute());
			calendar.set(Calendar.DAY_OF_MONTH, cronInterval.getDay());
			// The cron month is 1-based, while Calendar months start at 0, so a cron month of 3
			// becomes Calendar value 2 (March).
			calendar.set(Calendar.MONTH, cronInterval.getMonth() - 1); // 1..12 vs 0..11
			StyledString name = new StyledString(getRunOnceFormat().format(calendar.getTime()));
			if(activity.isExpired()){
				name.append(" ").append(Messages.NL_TuningModelLabelProvider_expired, StyledString.QUALIFIER_STYLER);
			}
			return name;
		} else {
			StyledString name;
			// Interval 1 formats the hour and minute only. Interval 2 also sets the weekday, which
			// the CronInterval supplies already converted to a Calendar day-of-week constant.
			switch(cronInterval.getInterval()) {
			case 1: // daily
				Calendar daily = Calendar.getInstance();
				daily.set(Calendar.HOUR_OF_DAY, cronInterval.getHour());
				daily.set(Calendar.MINUTE, cronInterval.getMinute());
				name = new StyledString(getDailyFormat().format(daily.getTime()));
				break;
			case 2: // weekly
				Calendar weekly = Calendar.getInstance();
				weekly.set(Calendar.HOUR_OF_DAY, cronInterval.getHour());
				weekly.set(Calendar.MINUTE, cronInterval.getMinute());
				weekly.set(Calendar.DAY_OF_WEEK, cronInterval.getCalendarDayOfWeek());
				name = new StyledString(getWeeklyFormat().format(weekly.getTime()));
				break;
			default:
			// Unsupported interval: log it and show a placeholder label
			Activator.logError(NLS.bind(Messages.NL_TuningModelLabelProvider_repeatingError, activity.getDataContextId().toString()));
			// Returning here skips the end-date and expired suffixes.
			return  new StyledString(Messages.NL_TuningModelLabelProvider_unknown);
			}

			Date end = cronInterval.getEndDate();
			if(null != end){
				// The end date is appended without a styler, so it is drawn in the default style.
				name.append(" " ).append(getEndingFormat().format(end));
			}
			if(activity.isExpired()){
				name.append(" ").append(Messages.NL_TuningModelLabelProvider_expired, StyledString.QUALIFIER_STYLER);
			}
			return name;
		}
	}

	private String getFormattedDate(Activity activity) {
		Date date = activity.getDateRun();
		// Prefers the time the activity ran and falls back to its creation time for activities
		// that have not run yet.
		date = (date == null) ? activity.getDateCreated() : date;
		return "(" + getShortDateTimeFormat().format(date) + ")";
	}

	/**
	 * Sessions are always dated by their creation time, wrapped in parentheses like the activity
	 * dates.
	 */
	private String getFormattedDate(Session session) {
		Date date = session.getDateCreated();
		return "(" + getShortDateTimeFormat().format(date) + ")";
	}




}
