/*
 * Carries one snapshot of task progress (main task, subtask, total and current work, done flag)
 * and turns it into a single text line and back. A sender fills in fields and sends toString(); a
 * receiver parses with fromString() and passes the result to updateWith() on its own instance.
 * updateWith() compares the incoming snapshot with the one it last kept, reports only the
 * differences to a progress monitor, and then copies the new values in. A kept instance therefore
 * has to stay alive between updates for the deltas to be correct.
 */
package com.ibm.etools.unix.core.execute.miner.async;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Encapsulate progress information to send across RSE.

 */
public class ProgressInfo {
	private String mainTaskName;
	private String subtaskName;
	private int totalWork = 0;
	private int currentWork = 0;
	private boolean done = false;
	
	public ProgressInfo() {		
	}

	/**
	 * Used only by fromString. An empty main task name is stored as null, because toString prints
	 * an empty name as nothing between the first two separators.
	 */
	private ProgressInfo(String mainTaskName, String subtaskName, int totalWork, int currentWork, boolean done) {
		this.mainTaskName = "".equals(mainTaskName) ? null : mainTaskName;
		this.subtaskName = subtaskName;
		this.totalWork = totalWork;
		this.currentWork = currentWork;
		this.done = done;
	}
	
	public String toString() {
		// Fields are joined with "<$>", and a null name prints as the text "null". For example,
		// ("Build", null, 10, 3, false) becomes Build<$>null<$>10<$>3<$>false.
		return String.format("%s<$>%s<$>%d<$>%d<$>%b", mainTaskName, subtaskName, totalWork, currentWork, done);
	}
	
	public static ProgressInfo fromString(String value) {
		String[] parts = value.split("<\\$>");
		// Any other count is rejected. A task name that itself contains "<$>" adds parts and makes
		// the whole line fail to parse.
		if (parts.length != 5)
			return null;
		
		// The text "null" always maps back to a null name, so a task actually named "null" comes
		// back as null.
		String mainTaskName = "null".equals(parts[0]) ? null : parts[0];
		String subtaskName = "null".equals(parts[1]) ? null : parts[1];
		
		int totalWork;
		int currentWork;
		try {
			totalWork = Integer.parseInt(parts[2]);
			currentWork = Integer.parseInt(parts[3]);
		} catch (NumberFormatException e) {
			return null;
		}
		
		// Any value other than "true" in any letter case parses as false, with no error.
		boolean done = Boolean.parseBoolean(parts[4]);
		
		return new ProgressInfo(mainTaskName, subtaskName, totalWork, currentWork, done);
	}
	
	/**
	 * Report the changes in the other object to the specified progress monitor,
	 * then copy the other object's values into this one.
	 * @param monitor
	 * @param other
	 */
	public void updateWith(IProgressMonitor monitor, ProgressInfo other) {
		if (other == null)
			return;
		
		// done() is reported before the other changes in the same snapshot.
		if (other.isDone()) {
			monitor.done();
		}
		
		// beginTask is called once per kept instance, when it had no total yet and the new
		// snapshot has one. After that, only the current work and the names are reported.
		if (this.getTotalWork() == 0 && other.getTotalWork() > 0) {
			monitor.beginTask(other.getMainTaskName(), other.getTotalWork());
			monitor.setTaskName(other.getMainTaskName());
		}
		
		if (other.getCurrentWork() > this.getCurrentWork()) {
			// Only the increase is reported. For example, if the kept current work is 3 and the
			// new one is 7, this calls worked(4). A drop in work reports nothing, but the lower
			// value is still copied below.
			monitor.worked(other.getCurrentWork() - this.getCurrentWork());
		}
		
		if (!same(this.getMainTaskName(),other.getMainTaskName()))
			monitor.setTaskName(other.getMainTaskName());
		
		if (!same(this.getSubtaskName(), other.getSubtaskName()))
			monitor.subTask(other.getSubtaskName());
		
		this.setCurrentWork(other.getCurrentWork());
		this.setTotalWork(other.getTotalWork());
		this.setDone(other.isDone());
		this.setMainTaskName(other.getMainTaskName());
		this.setSubtaskName(other.getSubtaskName());
	}
	
	/**
	 * Null-safe string equality, so two nulls count as the same and a null never matches a
	 * non-null string.
	 */
	private static boolean same(String s1, String s2) {
		if (s1 == null && s2 == null)
			return true;
		if (s1 == null)
			return false;
		return s1.equals(s2);
	}
	
	public String getMainTaskName() {
		return mainTaskName;
	}

	public void setMainTaskName(String mainTaskName) {
		this.mainTaskName = mainTaskName;
	}

	public String getSubtaskName() {
		return subtaskName;
	}

	public void setSubtaskName(String subtaskName) {
		this.subtaskName = subtaskName;
	}

	public int getTotalWork() {
		return totalWork;
	}

	public void setTotalWork(int totalWork) {
		this.totalWork = totalWork;
	}

	public int getCurrentWork() {
		return currentWork;
	}

	public void setCurrentWork(int currentWork) {
		this.currentWork = currentWork;
	}

	public boolean isDone() {
		return done;
	}

	public void setDone(boolean done) {
		this.done = done;
	}


}
