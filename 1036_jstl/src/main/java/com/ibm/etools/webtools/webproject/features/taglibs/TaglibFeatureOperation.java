package com.ibm.etools.webtools.webproject.features.taglibs;

import com.ibm.iwt.webproject.WebProjectInfo;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Adds a tag library feature (its runtime jars) to the web project of the web project info. The
 * taglib type selects which library of the feature is added.
 */
public abstract class TaglibFeatureOperation implements IRunnableWithProgress {

	private WebProjectInfo webProjectInfo;
	private int taglibType;

	public void setWebProjectInfo(WebProjectInfo info) {
		this.webProjectInfo = info;
	}

	public WebProjectInfo getWebProjectInfo() {
		return webProjectInfo;
	}

	public void setTaglibType(int type) {
		this.taglibType = type;
	}

	public int getTaglibType() {
		return taglibType;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		if (webProjectInfo == null || webProjectInfo.getProject() == null)
			return;
		try {
			execute(monitor == null ? new NullProgressMonitor() : monitor);
		} catch (CoreException e) {
			throw new InvocationTargetException(e);
		}
	}

	/** Adds the feature's libraries to the project of the web project info. */
	protected abstract void execute(IProgressMonitor monitor) throws CoreException, InterruptedException;
}
