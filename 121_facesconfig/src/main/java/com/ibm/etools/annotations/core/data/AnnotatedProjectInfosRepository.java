package com.ibm.etools.annotations.core.data;

import com.ibm.etools.annotations.core.internal.AnnotatedProjectInitializationJob;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;

/**
 * The annotations index of the workspace: one {@link AnnotatedProjectInfo} a project, made when first
 * asked for. Only the members the faces-config annotated model uses.
 */
public class AnnotatedProjectInfosRepository {

	private static AnnotatedProjectInfosRepository instance;

	private final Map<IProject, AnnotatedProjectInfo> infos = new HashMap<IProject, AnnotatedProjectInfo>();

	public static synchronized AnnotatedProjectInfosRepository getInstance() {
		if (instance == null)
			instance = new AnnotatedProjectInfosRepository();
		return instance;
	}

	/**
	 * The project's annotation info for JSF. Until the project has been initialized (the Java search
	 * index is ready for it), an initialization job is scheduled when startInitialization or
	 * waitForInitialization is set; the info's {@link AnnotatedProjectInfo#getInitializationJob()}
	 * gives it while it runs. With waitForInitialization the call returns only once that job is done.
	 */
	public AnnotatedProjectInfo getAnnotatedProjectInfoForJSF(IProject project, boolean startInitialization,
			boolean waitForInitialization) {
		AnnotatedProjectInfo info;
		AnnotatedProjectInitializationJob job = null;
		synchronized (infos) {
			info = infos.get(project);
			if (info == null) {
				info = new AnnotatedProjectInfo(project);
				infos.put(project, info);
			}
			if (!info.isInitialized() && (startInitialization || waitForInitialization)) {
				job = info.getInitializationJob();
				if (job == null) {
					job = new AnnotatedProjectInitializationJob(info);
					info.setInitializationJob(job);
					job.schedule();
				}
			}
		}
		if (waitForInitialization && job != null) {
			try {
				job.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return info;
	}
}
