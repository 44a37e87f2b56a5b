/*
 * Supplies icons and labels, both plain and styled, for the tuning model elements shown in an
 * explorer tree. getImage and getStyledText each test the element's runtime type in a fixed order,
 * unwrapping a structured selection to its first element and an archived element to the model
 * element it wraps. getText simply returns the string of the styled label. Activity icons are
 * built fresh on each call and kept in a list until dispose releases them, while other icons come
 * from the plugin's image lookup, the debug presentation or the workbench shared images. Labels
 * for activities, sessions and schedules add a styled suffix for state, host, date or repeat rule.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.CronInterval;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.RepeatingActivity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.SessionRoot;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.migration.MigrationRoot;
import com.ibm.etools.multicore.tuning.model.ui.Activator;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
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
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class TuningModelLabelProvider extends LabelProvider implements DelegatingStyledCellLabelProvider.IStyledLabelProvider {
	/**
	 * Supplies the icons for launch configurations and for the launch configuration type behind a
	 * LaunchConfigurationRoot.
	 */
	private IDebugModelPresentation debugPresentation = DebugUITools.newDebugModelPresentation();
	/**
	 * Images this provider created and must release. It grows by one on every activity icon
	 * request, with no reuse, until dispose() runs.
	 */
	private List<Image> imagesToDispose = new ArrayList<Image>();
	
	@Override
	public Image getImage(Object element) {
		// An empty selection yields a null first element, which matches no branch, so the
		// recursive call returns null.
		if(element instanceof IStructuredSelection) {
			return getImage(((IStructuredSelection)element).getFirstElement());
		}
		
		if(element instanceof SessionRoot) {
			return Activator.getImage("icons/obj16/session_root_obj.gif"); //$NON-NLS-1$
		}
		
		if(element instanceof Session) {
			return createSessionImage((Session) element);
		}
		
		// Tested ahead of the Activity branch, so any element matching both gets the schedule icon
		// rather than a state overlay.
		if(element instanceof RepeatingActivity) {
			return Activator.getImage("icons/obj16/schedule.gif"); //$NON-NLS-1$
		}
		
		if(element instanceof Activity) {
			return createActivityImage((Activity)element);
		}

		if(element instanceof LaunchConfigurationRoot) {
			return debugPresentation.getImage(((LaunchConfigurationRoot)element).getLaunchConfigType());
		}

		if(element instanceof ILaunchConfiguration) {
			return debugPresentation.getImage(element);
		}

		if(element instanceof IProject) {
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_PROJECT);
		}
		
		if(element instanceof ArchiveRoot) {
			return Activator.getImage("icons/obj16/archive_node.gif"); //$NON-NLS-1$
		}
		
		if(element instanceof ArchivedModelElement) {
			return getImage(((ArchivedModelElement)element).getModelElement());
		}
		
		if(element instanceof ImportRoot) {
			return Activator.getImage("icons/obj16/imported_sessions.gif"); //$NON-NLS-1$
		}
		
		if(element instanceof ImportedModelElement) {
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_PROJECT);
		}
		
		// Migration roots reuse the session root icon.
		if(element instanceof MigrationRoot) {
			return Activator.getImage("icons/obj16/session_root_obj.gif"); //$NON-NLS-1$
		}
		
		if (element instanceof MigrationModelElement){
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_PROJECT);
		}

		return null;
	}
	
	private Image createActivityImage(Activity activity) {
		// A new image is built on every call, so repeated tree refreshes keep adding entries to
		// imagesToDispose.
		Image image = new ActivityIconWithOverlay(activity).createImage();
		imagesToDispose.add(image);
		return image;
	}

	private Image createSessionImage(Session session) {
		// The normal icon is shown for imported sessions, or when both a runtime host and a build
		// context are set. For example, a host with no build context gets the error icon.
		if(session.isImported() || (session.getRuntimeHost() != null && session.getBuildContext() != null)) {
			return Activator.getImage("icons/obj16/session_obj.gif"); //$NON-NLS-1$
		} else {
			return Activator.getImage("icons/obj16/session_err_obj.gif"); //$NON-NLS-1$
		}
	}

	@Override
	public void dispose() {
		// The finally block lets the superclass clean up even if one image's dispose throws. Any
		// images after the failing one are skipped.
		try {
			for(Image image : imagesToDispose) {
				image.dispose();
			}
		} finally {
			super.dispose();
		}
	}

	@Override
	public String getText(Object element) {
		// Deriving the plain text from the styled label keeps both views identical.
		return getStyledText(element).getString();
	}
	
	public StyledString getStyledText(Object element) {
		if(element instanceof IStructuredSelection) {
			return getStyledText(((IStructuredSelection)element).getFirstElement());
		}
		
		// Repeating activities, activities and sessions are matched before the generic
		// ITuningModelElement branch. If they also implement it, they still get their suffixes
		// instead of just the name.
		if(element instanceof RepeatingActivity) {
			return getRepeatingActivityName((RepeatingActivity)element);
		}
		
		if(element instanceof Activity) {
			return getActivityStyledString((Activity)element);
		}
		
		if(element instanceof Session) {
			return getSessionLabel((Session)element);
		} 
		
		if(element instanceof ITuningModelElement) {
			return new StyledString(((ITuningModelElement)element).getName());
		}
		
		if(element instanceof LaunchConfigurationRoot) {
			return new StyledString(Messages.NL_TuningModelLabelProvider_runConfigurations);
		}
		
		if(element instanceof IProject) {
			return new StyledString(((IProject)element).getName());
		}
		
		if(element instanceof TuningManager) {
			return new StyledString(Messages.NL_TuningModelLabelProvider_workspace);
		}
		
		if(element instanceof ArchivedModelElement) {
			return getStyledText(((ArchivedModelElement)element).getModelElement());
		}

		if(element instanceof ImportRoot) {
			return new StyledString(Messages.NL_TuningModelLabelProvider_importRoot);
		}
		
		if(element instanceof ImportedModelElement) {
			return new StyledString(((ImportedModelElement)element).getName());
		}

		if(element instanceof MigrationRoot) {
			return new StyledString(Messages.NL_TuningModelLabelProvider_migrationRoot);
		}
		
		if(element instanceof MigrationModelElement) {
			return new StyledString(((MigrationModelElement)element).getName());
		}


		// Unmatched types fall back to LabelProvider's text, which is the element's toString, or
		// an empty string for null.
		return new StyledString(super.getText(element));
	}

	private StyledString getSessionLabel(Session session) {
		StyledString ss = new StyledString(session.getName());
		// Imported sessions show their creation date. Other sessions show the host alias in
		// parentheses, or only the name when no host is set.
		if(session.isImported()) {
			ss.append(" " + getFormattedDate(session), StyledString.QUALIFIER_STYLER); //$NON-NLS-1$
		} else {
			IHost runtimeHost = session.getRuntimeHost();
			if(runtimeHost != null) {
				ss.append(" (" + runtimeHost.getAliasName() + ")", StyledString.QUALIFIER_STYLER); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return ss;
	}

	/**
	 * The plain status text maps WAITING, NEW and any other state to the "new" message.
	 * getActivityStyledString instead shows WAITING as running.
	 */
	public String getActivityStatusLabel(Activity activity) {
		switch(activity.getState()) { 
		case RUNNING: return Messages.NL_TuningModelLabelProvider_stateRunning;
		case COMPLETE: return getFormattedDate(activity);
		case FAILED: return Messages.NL_TuningModelLabelProvider_stateFailed;
		case NEW: 
		case WAITING:
		default: return Messages.NL_TuningModelLabelProvider_stateNew;
		}
	}

	private StyledString getActivityStyledString(Activity activity) {
		// The name is followed by one space, and the state suffix then goes after it.
		StyledString ss = new StyledString(activity.getName()).append(' ');
		switch(activity.getState()) { 
		case RUNNING: 
		case WAITING: 
			ss.append(Messages.NL_TuningModelLabelProvider_stateRunning, StyledString.COUNTER_STYLER); 
			break;
		case COMPLETE:
			ss.append(getFormattedDate(activity), StyledString.QUALIFIER_STYLER);
			// The baseline marker is added only when the parent's baseline is this very activity
			// instance, compared by reference.
			if(activity.getParent().getBaselineActivity() == activity) {
				ss.append(" " + Messages.NL_TuningModelLabelProvider_baseline, StyledString.COUNTER_STYLER);
			}
			break;
		case FAILED: 
			ss.append(Messages.NL_TuningModelLabelProvider_stateFailed, StyledString.QUALIFIER_STYLER); 
			break;
		case NEW: 
			ss.append(Messages.NL_TuningModelLabelProvider_stateNew, StyledString.DECORATIONS_STYLER);
			break;
		}
		return ss;
	}
	
	private StyledString getRepeatingActivityName(RepeatingActivity activity) {
		CronInterval cronInterval = activity.getInterval();
		// Without an interval there is no schedule to describe, so only the name is shown.
		if(cronInterval == null) {
			return new StyledString(activity.getName());
		}

		Date refDate = cronInterval.getReferenceDate();
		Date endDate = cronInterval.getEndDate();
		StyledString name = null;

		// Each pattern gets the reference date as argument 0. The "with ending" patterns also get
		// the end date as argument 1.
		switch(cronInterval.getRepeat()) {
		case ONCE:
			name = formatDate(Messages.NL_TuningModelLabelProvider_runOnceFormat, refDate);
			break;
		case DAILY:
			if(endDate == null) {
				name = formatDate(Messages.NL_TuningModelLabelProvider_dailyFormat, refDate);
			} else {
				name = formatDate(Messages.NL_TuningModelLabelProvider_dailyFormatWithEnding, refDate, endDate);
			}
			break;
		case WEEKLY:
			if(endDate == null) {
				name = formatDate(Messages.NL_TuningModelLabelProvider_weeklyFormat, refDate);
			} else {
				name = formatDate(Messages.NL_TuningModelLabelProvider_weeklyFormatWithEnding, refDate, endDate);
			}
			break;
		// Unknown repeat kinds are logged with the activity's data context id and fall back to the
		// plain name. In that case the expired marker is never added.
		default:
			Activator.logError("Unexpected interval " + cronInterval.getRepeat() + " for " + activity.getDataContextId().toString()); //$NON-NLS-1$ //$NON-NLS-2$
			return new StyledString(activity.getName());
		}
		
		// The expired marker is appended only to the schedule text built by one of the recognised
		// repeat kinds.
		if(activity.isExpired()) {
			name.append(' ').append(Messages.NL_TuningModelLabelProvider_expired, StyledString.QUALIFIER_STYLER);
		}
		
		return name;
	}

	private static StyledString formatDate(String message, Date... dates) {
		// The cast passes the dates array itself as MessageFormat's argument array, so each date
		// fills its own numbered placeholder.
		return new StyledString(MessageFormat.format(message, (Object[])dates));
	}
	
	private static String getFormattedDate(Activity activity) {
		Date dateRun = activity.getDateRun();
		// The run date is preferred, and the creation date stands in when the activity has not
		// run.
		Date date = dateRun == null ? activity.getDateCreated() : dateRun;
		// The date and time use short styles in the default locale, with a new formatter each
		// call. The result is wrapped in parentheses.
		DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
		return "(" + dateFormat.format(date) + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	private static String getFormattedDate(Session session) {
		// Session labels always use the creation date, since a session has no run date here.
		Date date = session.getDateCreated();
		DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
		return "(" + dateFormat.format(date) + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
