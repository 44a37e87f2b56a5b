/*
 * One-shot job listener that saves a code-behind file when its job finishes, whatever the outcome,
 * then detaches itself.
 */
package com.ibm.etools.webtools.codebehind.internal.commands;

import com.ibm.etools.webtools.codebehind.api.IJsfSaveListener;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

public class CBJobChangeListener extends JobChangeAdapter {

	private IJsfSaveListener saveListener;
	
	public CBJobChangeListener(IJsfSaveListener saveListener) {
		this.saveListener = saveListener;
	}

	public void done(IJobChangeEvent event) {
		try {
			saveListener.saveCodeBehindFile();
		} catch(RuntimeException ex) {
			ex.printStackTrace();
		}
		// Runs after the catch, so the listener is removed even when saving fails.
		event.getJob().removeJobChangeListener(this);
	}
}
