package com.ibm.etools.mft.map.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

import com.ibm.etools.mft.esql.protocol.helper.EsqlProtocolHelper;
import com.ibm.etools.mft.esql.protocol.helper.EsqlRoutineProxy;

/**
 * ESQL helpers of the map plug-in: the ESQL files a map can call routines from.
 * Only the members its callers use (ESQLSelectFileDialog; the msgmap converter's ESQLUtil).
 */
public class ESQLUtils {

	/** CREATE [schema-level] FUNCTION/PROCEDURE, or the start/end of a module (whose routines a map can't call). */
	private static final Pattern TOKENS = Pattern.compile(
			"\\bCREATE\\s+(?:\\w+\\s+)?MODULE\\b|\\bEND\\s+MODULE\\b|\\bCREATE\\s+(?:FUNCTION|PROCEDURE)\\b", //$NON-NLS-1$
			Pattern.CASE_INSENSITIVE);

	/**
	 * @return the workspace paths (without leading '/', e.g. "Project/schema/file.esql") of the .esql files of the
	 *         project and the projects it references that declare at least one routine outside a module
	 */
	public static List<String> getFilesWithCallableRoutines(IProject project) throws CoreException {
		Set<IProject> projects = new LinkedHashSet<IProject>();
		projects.add(project);
		if (project.isAccessible()) {
			for (IProject ref : project.getReferencedProjects()) {
				projects.add(ref);
			}
		}
		final List<String> result = new ArrayList<String>();
		for (IProject p : projects) {
			if (!p.isAccessible()) {
				continue;
			}
			p.accept(resource -> {
				if (resource.getType() == IResource.FILE && "esql".equalsIgnoreCase(resource.getFileExtension()) //$NON-NLS-1$
						&& hasCallableRoutine((IFile) resource)) {
					result.add(resource.getFullPath().makeRelative().toString());
				}
				return true;
			});
		}
		return result;
	}

	/**
	 * @return the routine (function or procedure) named name that the builder's symbol table records for the file, or
	 *         null when there is none
	 */
	public static EsqlRoutineProxy getRoutine(IFile file, String name) {
		for (Object o : new EsqlProtocolHelper().getAllRoutines()) {
			EsqlRoutineProxy routine = (EsqlRoutineProxy) o;
			if (name.equals(routine.getName()) && file.equals(routine.getFile())) {
				return routine;
			}
		}
		return null;
	}

	private static boolean hasCallableRoutine(IFile file) throws CoreException {
		StringBuilder text = new StringBuilder();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(file.getContents(true), file.getCharset()))) {
			String line;
			while ((line = in.readLine()) != null) {
				int comment = line.indexOf("--"); //$NON-NLS-1$
				text.append(comment >= 0 ? line.substring(0, comment) : line).append('\n');
			}
		} catch (IOException e) {
			return false;
		}
		String source = text.toString().replaceAll("(?s)/\\*.*?\\*/", " "); //$NON-NLS-1$ //$NON-NLS-2$
		int moduleDepth = 0;
		Matcher m = TOKENS.matcher(source);
		while (m.find()) {
			String token = m.group().toUpperCase();
			if (token.endsWith("MODULE")) { //$NON-NLS-1$
				moduleDepth += token.startsWith("END") ? -1 : 1; //$NON-NLS-1$
			} else if (moduleDepth <= 0) {
				return true;
			}
		}
		return false;
	}
}
