/*
 * Lets the user schedule a run once, daily or weekly, and turns that choice into a CronInterval. A
 * read-only combo picks which of three composites the StackLayout shows; each implements
 * ICronIntervalCreator. On every switch the page copies the shared cal into the shown composite's
 * widgets, then builds an interval, which also validates it and updates page completion. All
 * composites read cal and replace it through setCalendar, so a time chosen in one mode carries
 * over to the next. createControl must run before selectIntervalType or getCronInterval, since
 * both use the combo and the stack layout.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer.schedule;

import com.ibm.etools.multicore.tuning.model.CronInterval;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;

import java.util.Calendar;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

/**
 * Page for selecting the run interval, and calling the appropriate sub-page.
 */
public class NewScheduledRunWizardIntervalPage extends WizardPage {
	
	/**
	 * Minimum lead time in minutes: both validators reject a start earlier than now plus this
	 * value, and the value is bound into the error text.
	 */
	private static final int MINUTE_BUFFER = 3;
	private Composite runOnceComposite;
	private Composite dailyComposite;
	private Composite weeklyComposite;
	private Combo intervalCombo;
	private StackLayout stackLayout;
	/**
	 * The one start time shared by all three composites; it begins as the time the page was
	 * constructed and is replaced by each widget listener.
	 */
	private Calendar cal;
	
	protected NewScheduledRunWizardIntervalPage() {
		super(NewScheduledRunWizardIntervalPage.class.getName());
		setTitle(Messages.NL_NewScheduledRunWizardIntervalPage_title);
		setMessage(Messages.NL_NewScheduledRunWizardIntervalPage_message);
		
		cal = Calendar.getInstance();
	}
	
	/**
	 * Restores the page's standard message and sets the error text; passing null clears any error.
	 */
	private void resetMessage (String error) {
		setMessage(Messages.NL_NewScheduledRunWizardIntervalPage_message);
		setErrorMessage(error);		
	}

	@Override
	public void createControl(Composite parent) {
		Composite page = new Composite(parent, SWT.NONE);
		setControl(page);
		page.setLayout(new GridLayout(1, false));
		
		// Create dropdown composite
		Composite intervalComposite = new Composite(page, SWT.NONE);
		intervalComposite.setLayout(new GridLayout(2, false));
		intervalComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
						
		Label intervalLabel = new Label(intervalComposite, SWT.NONE);
		intervalLabel.setText(Messages.NL_NewScheduledRunWizardIntervalPage_interval);
		
		intervalCombo = new Combo(intervalComposite, SWT.READ_ONLY);
		intervalCombo.add(Messages.NL_NewScheduledRunWizardIntervalPage_runOnce);
		intervalCombo.add(Messages.NL_NewScheduledRunWizardIntervalPage_daily);
		intervalCombo.add(Messages.NL_NewScheduledRunWizardIntervalPage_weekly);
		// The three add calls fix indices 0 to 2, which the switch below relies on; index 0
		// matches runOnceComposite, the initial top control.
		intervalCombo.select(0);
		
		Label sep = new Label(intervalComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData data;
		sep.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
		data.horizontalSpan = 2;
		
		// Create work area composite
		final Composite workArea = new Composite(page, SWT.NONE);
		stackLayout = new StackLayout();
		workArea.setLayout(stackLayout);
		workArea.setLayoutData(data = new GridData(GridData.FILL_BOTH));
		data.verticalIndent = 10;
		
		// All three composites are built up front as children of workArea; the StackLayout
		// displays only topControl.
		runOnceComposite = new RunOnceComposite(workArea, SWT.NONE);
		dailyComposite = new DailyComposite(workArea, SWT.NONE);
		weeklyComposite = new WeeklyComposite(workArea, SWT.NONE);
		
		stackLayout.topControl = runOnceComposite;		
		
		// Listen for changes
		intervalCombo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				switch (intervalCombo.getSelectionIndex()) {
				// Run once selected
				case 0:
					stackLayout.topControl = runOnceComposite;
					break;
				
				// Daily selected
				case 1:
					stackLayout.topControl = dailyComposite;
					break;
					
				// Weekly selected
				case 2:
					stackLayout.topControl = weeklyComposite;
					break;
				}
				
				// Reset error message and composite
				resetMessage(null);
				// Without this layout pass, the StackLayout would keep showing the previous
				// composite.
				workArea.layout();
				
				((ICronIntervalCreator) stackLayout.topControl).resetCalendar();
				((ICronIntervalCreator) stackLayout.topControl).createCronInterval();
				getWizard().getContainer().updateButtons();			
			}
		});
		
		// The page stays incomplete until some isValid call succeeds.
		setPageComplete(false);
	}
	
	/**
	 * Set the selected interval combobox index. 
	 * @param type The option to display
	 */
	void selectIntervalType (int type) {
		// Combo.select fires no selection event, so the listener is notified by hand to switch
		// composites as if the user had chosen the entry.
		intervalCombo.select(type);
		intervalCombo.notifyListeners(SWT.Selection, new Event());
	}
	
	/**
	 * Get the repeat interval.
	 * @return The repeat interval
	 */
	public CronInterval getCronInterval () {
		// Returns null when cal is null or fails validation; validation also refreshes the error
		// message and page completion as a side effect.
		return ((ICronIntervalCreator) stackLayout.topControl).createCronInterval();
	}
	
	/**
	 * Set the calendar.
	 * @param cal The new calendar
	 */
	void setCalendar (Calendar cal) {
		// Widgets are not refreshed here; they show the new value only when resetCalendar is next
		// called.
		this.cal = cal;
	}
	
	private class RunOnceComposite extends Composite implements ICronIntervalCreator {
		
		private DateTime date;
		private DateTime time;
		
		public RunOnceComposite(Composite parent, int style) {
			super(parent, style);
			
			RowLayout rowLayout = new RowLayout();
			rowLayout.type = SWT.VERTICAL;
			rowLayout.spacing = 5;
			
			setLayout(rowLayout);
			
			Label label = new Label(this, SWT.NONE);
			label.setText(Messages.NL_NewScheduledRunWizardIntervalPage_run_once_label);
			
			Composite InputControl = new Composite (this, style);
			InputControl.setLayout(GridLayoutFactory.swtDefaults().numColumns(2).spacing(12, 12).create());
			
			// Date selection
			label = new Label(InputControl, SWT.NONE);
			label.setText(Messages.NL_NewScheduledRunWizardIntervalPage_date);
			label.setLayoutData(new GridData(SWT.LEAD, SWT.TOP, false, false));
			
			date = new DateTime(InputControl, SWT.CALENDAR);
			
			// Time selection
			label = new Label(InputControl, SWT.NONE);
			label.setText(Messages.NL_NewScheduledRunWizardIntervalPage_time);
			
			time = new DateTime(InputControl, SWT.TIME | SWT.LONG);
			
			// Reset cal to set initial time
			resetCalendar();
			
			// Add selection change listeners
			SelectionListener listener = new SelectionAdapter() {	
				@Override
				public void widgetSelected(SelectionEvent e) {
					// Builds a new calendar from the widgets with seconds and milliseconds zeroed;
					// SWT DateTime months are zero-based like Calendar's, so getMonth passes
					// through unchanged.
					Calendar calendar = Calendar.getInstance();
					// Set calendar's time based on selected date/time
					calendar.set(date.getYear(), 
								 date.getMonth(),
								 date.getDay(),
								 time.getHours(),
								 time.getMinutes(),
								 0);
					calendar.set(Calendar.MILLISECOND, 0);
					
					setCalendar(calendar);
					
					// The result is ignored; the call is made to refresh the error message and the
					// Finish/Next state.
					isValid();
				}
			};
			
			date.addSelectionListener(listener);
			time.addSelectionListener(listener);
		}
		
		@Override
		public void resetCalendar() {		
			// Default to previously chosen values
			date.setDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
			time.setTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), 0);
		}
		
		@Override
		public CronInterval createCronInterval() {
			// If cal is set and valid, create CronInterval
			CronInterval interval = null;
			// The null check comes first so isValid never dereferences a null cal.
			if (cal != null && isValid()) {
				interval = new CronInterval(cal.getTime());
			}
				
			return interval;
		}
		
		private boolean isValid() {
			boolean isValid = false;
			String error = null;
			// The accepted window runs from now plus MINUTE_BUFFER minutes to one year minus one
			// minute from now; at 10:00 the earliest accepted start is 10:03 and the latest is
			// 09:59 on the same date next year.
			final Calendar minDate = Calendar.getInstance(); 
			final Calendar maxDate = (Calendar) minDate.clone();
			
			minDate.add(Calendar.MINUTE, MINUTE_BUFFER);
			maxDate.add(Calendar.YEAR, 1);
			maxDate.add(Calendar.MINUTE, -1);
			
			if (cal.before(minDate)) {
				error = Messages.bind(Messages.NL_NewScheduledRunWizardIntervalPage_error_tooEarly, MINUTE_BUFFER);
			} else if (cal.after(maxDate)) {
				error = Messages.NL_NewScheduledRunWizardIntervalPage_error_isAfterYear;
			} else {
				isValid = true;
			}
			
			resetMessage(error);
			// setPageComplete comes before updateButtons so the wizard buttons reflect the new
			// state.
			setPageComplete(isValid);
			getWizard().getContainer().updateButtons();
			
			return isValid;
		}
	}
	
	/**
	 * Picks a time of day and a repeat count; WeeklyComposite extends it and adds a day choice.
	 */
	private class DailyComposite extends Composite implements ICronIntervalCreator {

		protected DateTime time;
		protected Button foreverButton;
		protected Button endButton;
		protected Spinner spinner;
		
		public DailyComposite(Composite parent, int style) {
			super(parent, style);
			 
			 // All controls are built during the superclass constructor. Because the
			 // createWeeklyControls hook runs here, WeeklyComposite's dayOfWeekCombo must keep
			 // having no field initializer, or it would be reset to null once this constructor
			 // returns.
			 createControl(parent);
		}
		
		/**
		 * Hook for subclasses to add controls before the time selection.
		 */
		protected void createWeeklyControls (Composite timeComposite) {

		}

		public void createControl(Composite parent) {
			setLayout(new GridLayout(1, false));
			
			Composite timeComposite = new Composite(this, SWT.NONE);
			 timeComposite.setLayout(GridLayoutFactory.swtDefaults().numColumns(2).spacing(12, 12).create());
			 
			// The hook runs before the time row so the weekly day combo appears above it, and
			// before resetCalendar, whose weekly override selects in that combo.
			createWeeklyControls(timeComposite);				
			 
			// Time selection
			 Label label = new Label(timeComposite, SWT.NONE);
			 label.setText(Messages.NL_NewScheduledRunWizardIntervalPage_time);
			 
			 time = new DateTime(timeComposite, SWT.TIME | SWT.LONG);
			 
			 // Reset cal to set initial time
			resetCalendar();
			
			// Add selection change listeners
			time.addSelectionListener(new SelectionAdapter() {	
				@Override
				public void widgetSelected(SelectionEvent e) {
					// The chosen time is placed on today's date, truncated to the minute; a time
					// already past moves to tomorrow. At 16:20, picking 09:00 gives tomorrow
					// 09:00, while 16:21 stays today and is then rejected by isValid as earlier
					// than 16:23.
					Calendar now = Calendar.getInstance();
					//Truncate now to the minute (remove seconds and milliseconds)
					now.set(Calendar.SECOND, 0);
					now.set(Calendar.MILLISECOND, 0);
					
					Calendar calendar = (Calendar) now.clone();
					
					// Set calendar's time based on selected date/time
					calendar.set(Calendar.HOUR_OF_DAY, time.getHours());
					calendar.set(Calendar.MINUTE, time.getMinutes());
					
					// If calendar is before now, then increment by one day
					if (calendar.before(now)) {
						calendar.add(Calendar.DAY_OF_MONTH, 1);
					}
					
					setCalendar(calendar);
					
					// Called only to refresh the error message and button state.
					isValid();
				}
			});
			
			// Add repeat data for running multiple times
			label = new Label(timeComposite, SWT.NONE);
			label.setText(Messages.NL_NewScheduledRunWizardIntervalPage_repeat);
			label.setLayoutData(new GridData(SWT.LEAD, SWT.TOP, false, false));
			
			Composite lengthComposite = new Composite(timeComposite, SWT.NONE);
			lengthComposite.setLayout(GridLayoutFactory.swtDefaults().numColumns(3).spacing(2, 2).margins(0, 0).create());
			lengthComposite.setLayoutData(new GridData(SWT.LEAD, SWT.TOP, false, false));
			
			foreverButton = new Button(lengthComposite, SWT.RADIO);
			foreverButton.setText(Messages.NL_NewScheduledRunWizardIntervalPage_indefenetly);
			GridData data;
			
			foreverButton.setLayoutData(data = new GridData());
			data.horizontalSpan = 3;
			
			// Limited number of repeats
			endButton = new Button(lengthComposite, SWT.RADIO);
			endButton.setText(Messages.NL_NewScheduledRunWizardIntervalPage_for);
			
			spinner = new Spinner(lengthComposite, SWT.BORDER);
			// Allows 1 to 1000 repeats with a default of 10; the spinner stays disabled while the
			// forever option is selected.
			spinner.setMinimum(1);
			spinner.setMaximum(1000);
			spinner.setSelection(10);
			spinner.setIncrement(1);
			spinner.setPageIncrement(10);
			spinner.setEnabled(false);
			
			label = new Label(lengthComposite, SWT.NONE);
			// getIntervalLabel is called during construction and WeeklyComposite overrides it; the
			// override returns a constant, so it needs no subclass state.
			label.setText(" " + getIntervalLabel()); //$NON-NLS-1$
			
			// Select endless repeats by default and add selection listener to enable spinner text
			foreverButton.setSelection(true);
			
			// Only foreverButton has a listener. SWT also sends a selection event to a radio
			// button that loses selection, so choosing endButton triggers this handler and enables
			// the spinner.
			foreverButton.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					spinner.setEnabled(endButton.getSelection());
				}
			});
		}
		
		public String getIntervalLabel () {
			return Messages.NL_NewScheduledRunWizardIntervalPage_days;
		}
		
		@Override
		public void resetCalendar() {
			// Default to previously chosen values
			time.setTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), 0);
		}
		
		@Override
		public CronInterval createCronInterval() {
			// If cal is set and valid, create CronInterval
			CronInterval interval = null;
			if (cal != null && isValid()) {
				
				int numDays = 0;
				// A count of 0 is passed when forever is selected; otherwise the spinner value is
				// used, e.g. "for 10 days" gives CronInterval(start, DAILY, 10).
				if (endButton.getSelection()) {
					numDays = spinner.getSelection();
				}
				interval = new CronInterval(cal.getTime(), CronInterval.Repeat.DAILY, numDays);
			}
				
			return interval;
		}
		
		/**
		 * Only a lower bound applies here, with no one-year limit. minDate is truncated to the
		 * minute to match cal's zeroed seconds, so at 16:20:45 the bound is 16:23:00 and 16:23 is
		 * accepted.
		 */
		protected boolean isValid() {
			boolean isValid = false;
			String error = null;

			final Calendar minDate = Calendar.getInstance();
			// To make sure that the date has no seconds or milliseconds
			minDate.set(Calendar.SECOND, 0);
			minDate.set(Calendar.MILLISECOND, 0);
			minDate.add(Calendar.MINUTE, MINUTE_BUFFER);
			
			if (cal.before(minDate)) {
				error = Messages.bind(Messages.NL_NewScheduledRunWizardIntervalPage_error_tooEarly, MINUTE_BUFFER);
			} else {
				isValid = true;
			}
			
			resetMessage(error);
			setPageComplete(isValid);
			getWizard().getContainer().updateButtons();
						
			return isValid;
		}
	}
	
	/**
	 * Inherits the time field, the repeat controls and isValid, and adds the day-of-week combo
	 * through the construction hook.
	 */
	private class WeeklyComposite extends DailyComposite implements ICronIntervalCreator {
		
		private Combo dayOfWeekCombo;

		public WeeklyComposite(Composite parent, int style) {
			super(parent, style);
		}
		
		@Override
		protected void createWeeklyControls (Composite timeComposite) {
			Label label = new Label(timeComposite, SWT.NONE);
			label.setText(Messages.NL_NewScheduledRunWizardIntervalPage_dayOfWeek);
			
			dayOfWeekCombo = new Combo(timeComposite, SWT.READ_ONLY);
			dayOfWeekCombo.add(Messages.NL_NewScheduledRunWizardIntervalPage_monday);
			dayOfWeekCombo.add(Messages.NL_NewScheduledRunWizardIntervalPage_tuesday);
			dayOfWeekCombo.add(Messages.NL_NewScheduledRunWizardIntervalPage_wednesday);
			dayOfWeekCombo.add(Messages.NL_NewScheduledRunWizardIntervalPage_thursday);
			dayOfWeekCombo.add(Messages.NL_NewScheduledRunWizardIntervalPage_friday);
			dayOfWeekCombo.add(Messages.NL_NewScheduledRunWizardIntervalPage_saturday);
			dayOfWeekCombo.add(Messages.NL_NewScheduledRunWizardIntervalPage_sunday);
			dayOfWeekCombo.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					int selectedDay = (dayOfWeekCombo.getSelectionIndex() + 1) % Calendar.DAY_OF_WEEK;
					int calDay = 0;
					
					switch (selectedDay) {
						case (0):
							calDay = Calendar.MONDAY;
							break;
						case (1):
							calDay = Calendar.TUESDAY;
							break;
						case (2):
							calDay = Calendar.WEDNESDAY;
							break;
						case (3):
							calDay = Calendar.THURSDAY;
							break;
						case (4):
							calDay = Calendar.FRIDAY;
							break;
						case (5):
							calDay = Calendar.SATURDAY;
							break;
						case (6):
							calDay = Calendar.SUNDAY;
							break;
					}

					// Cloning cal keeps its time of day while the day of week moves within cal's
					// current week.
					Calendar calendar = (Calendar) cal.clone();
					calendar.set(Calendar.DAY_OF_WEEK, calDay);
					
					// If the day before increment by 7 days (if this week selected by default)
					if (calendar.before(Calendar.getInstance())) {
						// Calendar.DAY_OF_WEEK is the field constant 7, so a day already past is
						// pushed one week ahead.
						calendar.add(Calendar.DAY_OF_MONTH, Calendar.DAY_OF_WEEK);
					}
					
					setCalendar(calendar);
					
					isValid();	
				}
			});
		}
		
		@Override
		public void resetCalendar () {
			// Default to previously chosen values
			time.setTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), 0);
			
			int select = 0;
			
			// Maps cal's day to the combo order, Monday at 0 through Sunday at 6; Calendar.SUNDAY,
			// for example, selects index 6. Combo.select fires no listener, so cal itself is not
			// changed here.
			switch (cal.get(Calendar.DAY_OF_WEEK)) {
			case (Calendar.SUNDAY):
				select = 6;
				break;
			case (Calendar.MONDAY):
				select = 0;
				break;
			case (Calendar.TUESDAY):
				select = 1;
				break;
			case (Calendar.WEDNESDAY):
				select = 2;
				break;
			case (Calendar.THURSDAY):
				select = 3;
				break;
			case (Calendar.FRIDAY):
				select = 4;
				break;
			case (Calendar.SATURDAY):
				select = 5;
				break;
			}
			
			dayOfWeekCombo.select(select);
		}
		
		@Override
		public String getIntervalLabel () {
			return Messages.NL_NewScheduledRunWizardIntervalPage_weeks;
		}
		
		@Override
		public CronInterval createCronInterval() {
			// If cal is set and valid, create CronInterval
			CronInterval interval = null;
			if (cal != null && isValid()) {
				// As in the daily case, 0 means repeat indefinitely; otherwise the spinner gives
				// the number of weeks.
				int numWeeks = 0;
				if (endButton.getSelection()) {
					numWeeks = spinner.getSelection();
				}
				interval = new CronInterval(cal.getTime(), CronInterval.Repeat.WEEKLY, numWeeks);
			}
				
			return interval;
		}
	}

	/**
	 * resetCalendar copies the shared cal into a composite's widgets; createCronInterval validates
	 * cal, updates the page state, and returns the interval, or null when cal is invalid.
	 */
	private interface ICronIntervalCreator {
		public void resetCalendar();
		public CronInterval createCronInterval();
	}
}
