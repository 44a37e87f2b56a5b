package com.ibm.etools.performance.optimize.core.internal;

import com.ibm.etools.performance.optimize.core.AbstractOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.core.FrameworkConstants;
import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceResult;
import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.core.OptimizeWorkspaceException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;

/**
 * Keeps each rule's last result in the optimize core's state location, as results/&lt;rule id&gt;.xml.
 * A result saved for another version of the rule is not loaded.
 */
public final class ResultPersistence {
	private ResultPersistence() {
	}

	/** The folder results are kept in: the bundle's state location, or a system property's folder. */
	static File getFolder() {
		String dir = System.getProperty("com.ibm.etools.performance.optimize.core.results"); //$NON-NLS-1$
		if (dir == null) {
			dir = new File(Platform.getStateLocation(Platform.getBundle(Activator.BUNDLE_ID)).toFile(), "results").getPath(); //$NON-NLS-1$
		}
		return new File(dir);
	}

	private static File fileOf(String ruleId) {
		return new File(getFolder(), ruleId + ".xml"); //$NON-NLS-1$
	}

	/** Saves a rule's result; a result of no rule is not kept. */
	public static void save(IOptimizeWorkspaceResult result) {
		IOptimizeWorkspaceRule rule = ruleOf(result);
		if (rule == null) {
			return;
		}
		File file = fileOf(rule.getId());
		file.getParentFile().mkdirs();
		Writer w = null;
		try {
			w = new OutputStreamWriter(new FileOutputStream(file), FrameworkConstants.UTF8_CHARSET);
			result.save(w, FrameworkConstants.UTF8_CHARSET);
		} catch (IOException e) {
			Activator.log(e, IStatus.ERROR);
		} finally {
			if (w != null) {
				try {
					w.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}

	/** Gives the rule its saved result, if there is one of the rule's version. */
	public static void load(AbstractOptimizeWorkspaceRule rule) {
		File file = fileOf(rule.getId());
		if (!file.isFile()) {
			return;
		}
		try {
			OptimizeWorkspaceResult result = OptimizeWorkspaceResult.read(
					DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement(), null);
			if (result.getVersion() == rule.getVersion()) {
				result.setRule(rule);
				rule.setResult(result);
			}
		} catch (Exception e) {
			Activator.log(e, IStatus.WARNING);
		}
	}

	/** Forgets the saved copy of the result. */
	static void delete(IOptimizeWorkspaceResult result) {
		IOptimizeWorkspaceRule rule = ruleOf(result);
		if (rule != null) {
			fileOf(rule.getId()).delete();
		}
	}

	private static IOptimizeWorkspaceRule ruleOf(IOptimizeWorkspaceResult result) {
		try {
			return result == null ? null : result.getRule();
		} catch (OptimizeWorkspaceException e) {
			return null;
		}
	}
}
