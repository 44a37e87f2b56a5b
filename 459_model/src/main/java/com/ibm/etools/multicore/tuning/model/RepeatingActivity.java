package com.ibm.etools.multicore.tuning.model;

import com.ibm.etools.multicore.tuning.model.toolextensions.ToolExtension;
import com.ibm.etools.multicore.tuning.model.util.PropertyConverter;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;

/**
 * An activity that runs on a schedule: it stays in the REPEATING state and keeps its schedule
 * among its collection options ("cronInterval", "cronIntervalEndDate").
 */
public class RepeatingActivity extends Activity {

	static final String OPTION_CRON_INTERVAL = "cronInterval"; //$NON-NLS-1$
	static final String OPTION_CRON_INTERVAL_END_DATE = "cronIntervalEndDate"; //$NON-NLS-1$

	private CronInterval cronInterval;

	protected RepeatingActivity(Session parent, String name, IFolder folder, Date dateCreated, UUID dataContextId,
			ToolExtension toolExtension, CronInterval cronInterval) {
		this(parent, name, folder, dateCreated, dataContextId, toolExtension, cronInterval, null);
	}

	protected RepeatingActivity(Session parent, String name, IFolder folder, Date dateCreated, UUID dataContextId,
			ToolExtension toolExtension, CronInterval cronInterval, Map<String, String> collectionOptions) {
		super(parent, name, folder, dateCreated, dataContextId, toolExtension, ActivityState.REPEATING, false, null,
				collectionOptions);
		Assert.isNotNull(cronInterval);
		this.cronInterval = cronInterval;
	}

	public CronInterval getCronInterval() {
		return cronInterval;
	}

	/** The schedule (as getCronInterval). */
	public CronInterval getInterval() {
		return cronInterval;
	}

	/** Whether the schedule is over: its end date has passed, or it ran once and that date has passed. */
	public boolean isExpired() {
		Date now = new Date();
		if (cronInterval.getEndDate() != null && now.after(cronInterval.getEndDate()))
			return true;
		return cronInterval.runOnce() && cronInterval.getReferenceDate() != null && now.after(cronInterval.getReferenceDate());
	}

	/** The collection options plus the schedule. */
	@Override
	protected Map<String, String> getOptionsToSave() throws CoreException {
		Map<String, String> options = new HashMap<String, String>(super.getOptionsToSave());
		options.put(OPTION_CRON_INTERVAL, PropertyConverter.CRON_INTERVAL.toProperty(cronInterval));
		if (cronInterval.getEndDate() != null)
			options.put(OPTION_CRON_INTERVAL_END_DATE, PropertyConverter.DATE.toProperty(cronInterval.getEndDate()));
		else
			options.remove(OPTION_CRON_INTERVAL_END_DATE);
		return options;
	}
}
