package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.team.core.Team;

/**
 * Sorts the files of a workspace project mapped to SCLM by their SCLM status (the STATUS
 * property, see PrptyMng): files locked by the user, files locked by someone else, other SCLM
 * files (available), files not in SCLM, and files SCLM ignores (derived, linked, team-ignored,
 * or the project's own metadata). Filters on type and member (SCLM patterns, * and ? wildcards)
 * narrow the SCLM files to those whose TYPE and MEMBER properties match.
 */
public class SCLMProjectAnalyser {

	private final IProject project;

	private final IProgressMonitor monitor;

	private Pattern typeFilter;

	private Pattern memberFilter;

	private ArrayList<IFile> myLocked;
	private ArrayList<IFile> otherLocked;
	private ArrayList<IFile> sclmFiles;
	private ArrayList<IFile> nonSCLMFiles;
	private ArrayList<IFile> ignoreFiles;

	public SCLMProjectAnalyser(IProject project, IProgressMonitor monitor) {
		this.project = project;
		this.monitor = monitor;
	}

	/** Only SCLM files of a matching type and member name count; null or blank filters match all. */
	public void setFilters(String typeFilter, String memberFilter) {
		this.typeFilter = toPattern(typeFilter);
		this.memberFilter = toPattern(memberFilter);
		myLocked = null;
	}

	private static Pattern toPattern(String filter) {
		if (filter == null || filter.trim().length() == 0 || filter.trim().equals("*")) { //$NON-NLS-1$
			return null;
		}
		StringBuffer regex = new StringBuffer();
		String f = filter.trim().toUpperCase();
		for (int i = 0; i < f.length(); i++) {
			char c = f.charAt(i);
			if (c == '*') {
				regex.append(".*"); //$NON-NLS-1$
			} else if (c == '?') {
				regex.append('.');
			} else {
				regex.append(Pattern.quote(String.valueOf(c)));
			}
		}
		return Pattern.compile(regex.toString());
	}

	private static boolean matches(Pattern pattern, String value) {
		return pattern == null || pattern.matcher(value == null ? "" : value.trim().toUpperCase()).matches(); //$NON-NLS-1$
	}

	private void analyse() {
		if (myLocked != null) {
			return;
		}
		myLocked = new ArrayList<IFile>();
		otherLocked = new ArrayList<IFile>();
		sclmFiles = new ArrayList<IFile>();
		nonSCLMFiles = new ArrayList<IFile>();
		ignoreFiles = new ArrayList<IFile>();
		if (project != null && project.isAccessible()) {
			visit(project);
		}
	}

	private void visit(IContainer container) {
		IResource[] members;
		try {
			members = container.members();
		} catch (CoreException e) {
			SCLMTeamPlugin.log(IStatus.ERROR, "SCLMProjectAnalyser", e); //$NON-NLS-1$
			return;
		}
		for (int i = 0; i < members.length; i++) {
			if (monitor != null && monitor.isCanceled()) {
				return;
			}
			IResource r = members[i];
			if (r instanceof IContainer) {
				if (!r.isDerived() && !r.isLinked() && !Team.isIgnoredHint(r)) {
					visit((IContainer) r);
				}
			} else if (r instanceof IFile) {
				classify((IFile) r);
			}
		}
	}

	private void classify(IFile file) {
		if (file.isDerived() || file.isLinked(IResource.CHECK_ANCESTORS) || Team.isIgnoredHint(file)
				|| file.getParent() == project && file.getName().startsWith(".")) { //$NON-NLS-1$
			ignoreFiles.add(file);
			return;
		}
		String status = PrptyMng.getPersistentProperty(file, PrptyMng.Qstatus);
		if (status.length() == 0) {
			nonSCLMFiles.add(file);
			return;
		}
		if (!matches(typeFilter, PrptyMng.getPersistentProperty(file, PrptyMng.Qtype))
				|| !matches(memberFilter, PrptyMng.getPersistentProperty(file, PrptyMng.Qmember))) {
			return;
		}
		if (status.equals(PrptyMng.MYLOCK)) {
			myLocked.add(file);
		} else if (status.equals(PrptyMng.OTHERLOCK)) {
			otherLocked.add(file);
		} else {
			sclmFiles.add(file);
		}
	}

	/** Files locked by the user (a new list each call). */
	public ArrayList getMyLockedFiles() {
		analyse();
		return new ArrayList<IFile>(myLocked);
	}

	public ArrayList getOtherLockedFiles() {
		analyse();
		return new ArrayList<IFile>(otherLocked);
	}

	/** SCLM files that nobody locked. */
	public ArrayList getSCLMFiles() {
		analyse();
		return new ArrayList<IFile>(sclmFiles);
	}

	public ArrayList getNonSCLMFiles() {
		analyse();
		return new ArrayList<IFile>(nonSCLMFiles);
	}

	public ArrayList getIgnoreFiles() {
		analyse();
		return new ArrayList<IFile>(ignoreFiles);
	}
}
