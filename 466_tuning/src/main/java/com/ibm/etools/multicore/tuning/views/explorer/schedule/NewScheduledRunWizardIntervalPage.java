/*
 * Wizard page where the user picks a schedule (run once, daily or weekly) and turns it into a
 * CronInterval. A read-only combo decides which of three panels is the top control of a
 * StackLayout. getCronInterval casts that top panel to ICronIntervalCreator and has it build the
 * interval, so the combo order and the panel switch must stay in step. Each panel fills its time
 * field from one calendar set five minutes ahead when the page is built. The weekly panel extends
 * the daily one, reusing its time, end-choice and spinner widgets, and adds a day-of-week combo
 * above them.
 */
package com.ibm.etools.multicore.tuning.views.explorer.schedule;

import com.ibm.etools.multicore.tuning.model.CronInterval;
import com.ibm.etools.multicore.tuning.model.CronInterval.InvalidDateException;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

public class NewScheduledRunWizardIntervalPage
extends WizardPage
{
	/**
	 * Minutes added to the scheduled time when deciding whether the first
	 * run still counts towards the requested number of days or weeks.
	 */
	private static final int MINUTE_BUFFER = 3;
	private Composite runOnceComposite;
	private Composite dailyComposite;
	private Composite weeklyComposite;
	private Combo intervalCombo;
	/**
	 * Its topControl is what the user sees and also which panel getCronInterval asks for the
	 * interval.
	 */
	private StackLayout stackLayout;
	/**
	 * Date/time five minutes after the page was created. Used for the
	 * default time values.
	 */
	private GregorianCalendar calendar;

	protected NewScheduledRunWizardIntervalPage()
	{
		// The class name serves as the wizard page name.
		super(NewScheduledRunWizardIntervalPage.class.getName());
		setTitle(Messages.NL_NewScheduledRunWizardIntervalPage_title);
		setMessage(Messages.NL_NewScheduledRunWizardIntervalPage_message);
		calendar = new GregorianCalendar();
		calendar.add(Calendar.MINUTE, 5);
	}

	private void resetMessage()
	{
		setMessage(Messages.NL_NewScheduledRunWizardIntervalPage_message);
	}

	@Override
	public void createControl(Composite parent)
	{
		Composite page = new Composite(parent, SWT.NONE);
		setControl(page);

		page.setLayout(new GridLayout(1, false));
		Composite intervalComposite = new Composite(page, SWT.NONE);
		intervalComposite.setLayout(new GridLayout(2, false));
		intervalComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label intervalLabel = new Label(intervalComposite, SWT.NONE);
		intervalLabel.setText(Messages.NL_NewScheduledRunWizardIntervalPage_interval);

		intervalCombo = new Combo(intervalComposite, SWT.READ_ONLY);
		intervalCombo.add(Messages.NL_NewScheduledRunWizardIntervalPage_runOnce);
		intervalCombo.add(Messages.NL_NewScheduledRunWizardIntervalPage_daily);
		intervalCombo.add(Messages.NL_NewScheduledRunWizardIntervalPage_weekly);
		intervalCombo.select(0);

		Label sep = new Label(intervalComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData data;
		sep.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
		data.horizontalSpan = 2;
		final Composite workArea = new Composite(page, SWT.NONE);
		stackLayout = new StackLayout();
		workArea.setLayout(stackLayout);
		workArea.setLayoutData(data = new GridData(GridData.FILL_BOTH));
		data.verticalIndent = 10;
		// All three panels are built up front and only the top control changes, so values typed
		// into a hidden panel are kept when the user switches back.
		runOnceComposite = new RunOnceComposite(workArea, SWT.NONE);
		dailyComposite = new DailyComposite(workArea, SWT.NONE);
		weeklyComposite = new WeeklyComposite(workArea, SWT.NONE);
		// Matches the combo's initial selection of index 0.
		stackLayout.topControl = runOnceComposite;

		intervalCombo.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// The indexes follow the order in which items were added to intervalCombo, so
				// reordering those adds needs the same change here.
				switch (intervalCombo.getSelectionIndex())
				{
				case 0:
					stackLayout.topControl = runOnceComposite;
					break;
				case 1:
					stackLayout.topControl = dailyComposite;
					break;
				case 2:
					stackLayout.topControl = weeklyComposite;
					break;
				default:
					break;
				}
				// Restores the default page message in place of whatever message was set before
				// the switch.
				resetMessage();
				// The StackLayout only shows the new top control after the work area is laid out
				// again.
				workArea.layout();
			}
		});
	}

	/**
	 * type is a combo index, 0 to 2 in the order the items were added. createControl must already
	 * have run, because intervalCombo is created there.
	 */
	void selectIntervalType(int type)
	{
		intervalCombo.select(type);
		// In SWT, Combo.select does not fire a selection event, so the listener is called by hand
		// to swap the visible panel.
		intervalCombo.notifyListeners(SWT.Selection, new Event());

	}

	/**
	 * Uses whichever panel is on top. All three implement ICronIntervalCreator, so the cast holds
	 * as long as createControl has run.
	 */
	public CronInterval getCronInterval() throws InvalidDateException
	{
		return ((ICronIntervalCreator)stackLayout.topControl).createCronInterval();
	}

	private interface ICronIntervalCreator
	{
		public CronInterval createCronInterval() throws InvalidDateException;
	}

	private class RunOnceComposite
	extends Composite
	implements ICronIntervalCreator
	{
		private DateTime date, time;

		public RunOnceComposite(Composite parent, int style)
		{
			super(parent, style);
			setLayout(new GridLayout(2, false));

			Label label = new Label(this, SWT.NONE);
			label.setText(Messages.NL_NewScheduledRunWizardIntervalPage_date);
			label.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));

			date = new DateTime(this, SWT.CALENDAR);

			label = new Label(this, SWT.NONE);
			label.setText(Messages.NL_NewScheduledRunWizardIntervalPage_time);
			label.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));

			// The date widget starts on the current date; the time widget starts at the hour and
			// minute of the shared calendar, with seconds set to 0.
			time = new DateTime(this, SWT.TIME | SWT.LONG);
			time.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0);
		}

		public CronInterval createCronInterval() throws InvalidDateException
		{
			int hour = time.getHours();
			int min = time.getMinutes();
			int day = date.getDay();
			// DateTime months are zero-based, so March arrives as 2 and becomes 3 for the
			// interval, then goes back to 2 for Calendar.MONTH.
			int month = date.getMonth() + 1;
			int year = date.getYear();
			// This local calendar hides the page field. It starts at the current instant, so
			// seconds and milliseconds are kept from now rather than reset.
			Calendar calendar = Calendar.getInstance();
			calendar.set(java.util.Calendar.HOUR_OF_DAY, hour);
			calendar.set(java.util.Calendar.MINUTE, min);
			calendar.set(java.util.Calendar.DATE, day);
			calendar.set(java.util.Calendar.MONTH, month - 1);
			calendar.set(java.util.Calendar.YEAR, year);
			CronInterval cronInterval = new CronInterval(min, hour, day, 0, month);
			cronInterval.setRunOnce(true);
			// For a one-off run, the end date is the chosen date and time.
			cronInterval.setEndDate(calendar.getTime());
			return cronInterval;
		}
	}

	private class DailyComposite
	extends Composite
	implements ICronIntervalCreator
	{
		protected DateTime time;
		protected Button foreverButton;
		protected Button endButton;
		protected Spinner spinner;

		/**
		 * createControl can be overridden and runs inside this constructor, so for WeeklyComposite
		 * the subclass version runs before the subclass constructor body.
		 */
		public DailyComposite(Composite srcWizardPage, int style)
		{
			super(srcWizardPage, style);
			createControl(srcWizardPage);
		}

		public void createControl(Composite parent)
		{
			setLayout(new GridLayout(1, false));

			Composite timeComposite = new Composite(this, SWT.NONE);
			timeComposite.setLayout(new GridLayout(2, false));

			Label label = new Label(timeComposite, SWT.NONE);
			label.setText(Messages.NL_NewScheduledRunWizardIntervalPage_time);

			time = new DateTime(timeComposite, SWT.TIME | SWT.LONG);
			time.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0);

			Composite endComposite = new Composite(this, SWT.NONE);
			endComposite.setLayout(new GridLayout(1, false));

			label = new Label(endComposite, SWT.NONE);
			label.setText(Messages.NL_NewScheduledRunWizardIntervalPage_howLong);

			foreverButton = new Button(endComposite, SWT.RADIO);
			foreverButton.setText(Messages.NL_NewScheduledRunWizardIntervalPage_indefenetly);
			GridData data;
			foreverButton.setLayoutData(data = new GridData());
			data.horizontalIndent = 15;

			endButton = new Button(endComposite, SWT.RADIO);
			endButton.setText(Messages.NL_NewScheduledRunWizardIntervalPage_continueFor);
			endButton.setLayoutData(data = new GridData());
			data.horizontalIndent = 15;

			Composite lengthComposite = new Composite(endComposite, SWT.NONE);
			lengthComposite.setLayout(new GridLayout(2, false));
			lengthComposite.setLayoutData(data = new GridData());
			data.horizontalIndent = 40;

			// The run count ranges from 1 to 1000 with a default of 10. It stays disabled until
			// the user picks the bounded option.
			spinner = new Spinner(lengthComposite, SWT.BORDER);
			spinner.setMinimum(1);
			spinner.setMaximum(1000);
			spinner.setSelection(10);
			spinner.setIncrement(1);
			spinner.setPageIncrement(10);
			spinner.setEnabled(false);

			label = new Label(lengthComposite, SWT.NONE);
			// getIntervalLabel can be overridden, so the weekly panel shows weeks here instead of
			// days.
			label.setText(getIntervalLabel());

			foreverButton.setSelection(true);
			foreverButton.addSelectionListener(new SelectionAdapter()
			{
				@Override
				public void widgetSelected(SelectionEvent e)
				{
					// SWT also sends a selection event to a radio button when it is deselected, so
					// this single listener follows both choices.
					spinner.setEnabled(endButton.getSelection());
				}
			});
		}

		public String getIntervalLabel()
		{
			return Messages.NL_NewScheduledRunWizardIntervalPage_days;
		}

		public CronInterval createCronInterval() throws InvalidDateException
		{
			int hour = time.getHours();
			int min = time.getMinutes();

			CronInterval cronInterval = new CronInterval();
			cronInterval.setInterval(1);
			cronInterval.setHour(hour);
			cronInterval.setMinute(min);
			if (endButton.getSelection())
			{
				/**
				 * Compute the end date from today's run at the scheduled
				 * time, shifted by MINUTE_BUFFER minutes. If that is still
				 * after the current time, today counts as the first of the
				 * requested days, so one day fewer is added.
				 */
				Calendar endDate = java.util.Calendar.getInstance();
				endDate.set(java.util.Calendar.HOUR_OF_DAY, cronInterval.getHour());
				// Calendar is lenient by default, so a minute past 59 rolls into the next hour:
				// 10:58 plus 3 becomes 11:01.
				endDate.set(java.util.Calendar.MINUTE, cronInterval.getMinute() + MINUTE_BUFFER);
				Calendar now = java.util.Calendar.getInstance();
				int numDays = spinner.getSelection();
				// Example at 09:00 with a 10:00 schedule and 5 days: 10:03 today is after now, so
				// 4 days are added and today's run is the first of five. With an 08:00 schedule,
				// the full 5 days are added.
				if (endDate.after(now))
				{
					numDays--;
				}
				// Adding past the month's length rolls into the next month, because Calendar is
				// lenient.
				endDate.set(Calendar.DAY_OF_MONTH, endDate.get(Calendar.DAY_OF_MONTH) + numDays);
				cronInterval.setEndDate(endDate.getTime());
			}
			return cronInterval;
		}
	}

	private class WeeklyComposite
	extends DailyComposite
	implements ICronIntervalCreator
	{
		/**
		 * This field has no initializer, so the value set while the superclass constructor runs
		 * createControl is kept.
		 */
		private Combo dayOfWeekCombo;

		public WeeklyComposite(Composite parent, int style)
		{
			super(parent, style);
		}

		@Override
		public void createControl(Composite parent)
		{
			// The day combo is created before super.createControl so that it sits above the time
			// and end controls in the layout set there.
			Composite dayComposite = new Composite(this, SWT.NONE);
			dayComposite.setLayout(new GridLayout(2, false));

			Label label = new Label(dayComposite, SWT.NONE);
			label.setText(Messages.NL_NewScheduledRunWizardIntervalPage_dayOfWeek);

			dayOfWeekCombo = new Combo(dayComposite, SWT.READ_ONLY);
			dayOfWeekCombo.add(Messages.NL_NewScheduledRunWizardIntervalPage_monday);
			dayOfWeekCombo.add(Messages.NL_NewScheduledRunWizardIntervalPage_tuesday);
			dayOfWeekCombo.add(Messages.NL_NewScheduledRunWizardIntervalPage_wednesday);
			dayOfWeekCombo.add(Messages.NL_NewScheduledRunWizardIntervalPage_thursday);
			dayOfWeekCombo.add(Messages.NL_NewScheduledRunWizardIntervalPage_friday);
			dayOfWeekCombo.add(Messages.NL_NewScheduledRunWizardIntervalPage_saturday);
			dayOfWeekCombo.add(Messages.NL_NewScheduledRunWizardIntervalPage_sunday);

			int select;
			// Converts Calendar's Sunday-first numbering to this combo's Monday-first indexes, so
			// the current weekday is selected by default.
			switch (java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK))
			{
			case java.util.Calendar.MONDAY:
				select = 0;
				break;
			case java.util.Calendar.TUESDAY:
				select = 1;
				break;
			case java.util.Calendar.WEDNESDAY:
				select = 2;
				break;
			case java.util.Calendar.THURSDAY:
				select = 3;
				break;
			case java.util.Calendar.FRIDAY:
				select = 4;
				break;
			case java.util.Calendar.SATURDAY:
				select = 5;
				break;
			case java.util.Calendar.SUNDAY:
				select = 6;
				break;
			default:
				select = 0;
			}
			dayOfWeekCombo.select(select);
			super.createControl(parent);
		}

		@Override
		public String getIntervalLabel()
		{
			return Messages.NL_NewScheduledRunWizardIntervalPage_weeks;
		}

		@Override
		public CronInterval createCronInterval() throws InvalidDateException
		{
			int hour = time.getHours();
			int min = time.getMinutes();
			int dayOfWeek = (dayOfWeekCombo.getSelectionIndex() + 1) % 7;  // Combo starts at Monday; cron counts from Sunday = 0.

			CronInterval cronInterval = new CronInterval();
			cronInterval.setInterval(2);
			cronInterval.setHour(hour);
			cronInterval.setMinute(min);
			cronInterval.setDayOfWeek(dayOfWeek);
			if (endButton.getSelection())
			{
				/**
				 * Compute the end date from this week's run. The logic here
				 * is the same as DailyComposite
				 */
				Calendar endDate = java.util.Calendar.getInstance();
				endDate.set(java.util.Calendar.HOUR_OF_DAY, cronInterval.getHour());
				endDate.set(java.util.Calendar.MINUTE, cronInterval.getMinute() + MINUTE_BUFFER);
				// Moves the date to the chosen weekday within the current week, as set by the
				// locale's first day of week. If that lands before now, after() is false and the
				// full number of weeks is added.
				endDate.set(java.util.Calendar.DAY_OF_WEEK, cronInterval.getCalendarDayOfWeek());
				Calendar now = java.util.Calendar.getInstance();
				int numWeeks = spinner.getSelection();
				if (endDate.after(now))
				{
					numWeeks--;
				}
				// Example: 3 weeks where this week's run is still ahead gives 2, so 14 days are
				// added to this week's run date.
				endDate.set(Calendar.DAY_OF_MONTH, endDate.get(Calendar.DAY_OF_MONTH) + (numWeeks * 7));
				cronInterval.setEndDate(endDate.getTime());
			}
			return cronInterval;
		}
	}
}
