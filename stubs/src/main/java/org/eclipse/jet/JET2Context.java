/*
 * Stand-in for the JET transformation context (org.eclipse.jet.JET2Context, EMF Model-to-Text),
 * which no registry serves: it holds the source model a transformation runs on. Only the members
 * the project calls are present.
 */
package org.eclipse.jet;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jet.taglib.TagFactory;

public class JET2Context {
	private final Object source;
	private final Map variables = new HashMap();
	private String templatePath;

	public JET2Context(Object source) {
		this.source = source;
	}

	/** @return the model the transformation reads */
	public Object getSource() {
		return source;
	}

	/** @return the value of the template variable of that name, or null */
	public Object getVariable(String name) {
		return variables.get(name);
	}

	public void setVariable(String name, Object value) {
		variables.put(name, value);
	}

	public void removeVariable(String name) {
		variables.remove(name);
	}

	public boolean hasVariable(String name) {
		return variables.containsKey(name);
	}

	/** @return the path of the template being run, or null outside a template */
	public String getTemplatePath() {
		return templatePath;
	}

	public void setTemplatePath(String templatePath) {
		this.templatePath = templatePath;
	}

	private final List messages = new ArrayList();
	private TagFactory tagFactory;
	private JET2TemplateLoader templateLoader;
	private File workspaceRoot;
	private File transformationRoot;

	/** @return the factory of the runtime tags the compiled templates create */
	public TagFactory getTagFactory() {
		if (tagFactory == null) {
			tagFactory = new TagFactory();
		}
		return tagFactory;
	}

	public void logInfo(String message) {
		log("INFO", message); //$NON-NLS-1$
	}

	public void logWarning(String message) {
		log("WARNING", message); //$NON-NLS-1$
	}

	public void logError(String message) {
		log("ERROR", message); //$NON-NLS-1$
	}

	private void log(String severity, String message) {
		String line = severity + ": " + message; //$NON-NLS-1$
		messages.add(line);
		if (Boolean.getBoolean("jet.log")) { //$NON-NLS-1$
			System.err.println(line);
		}
	}

	/** @return the messages logged so far, each as "SEVERITY: text" */
	public List getLogMessages() {
		return new ArrayList(messages);
	}

	/** @return the loader c:include and the workspace tags find templates with, or null */
	public JET2TemplateLoader getTemplateLoader() {
		return templateLoader;
	}

	public void setTemplateLoader(JET2TemplateLoader templateLoader) {
		this.templateLoader = templateLoader;
	}

	/**
	 * @return the folder the workspace tags write projects, folders and files under: the one set,
	 *         else the running workspace's location, else the working folder
	 */
	public File getWorkspaceRoot() {
		if (workspaceRoot != null) {
			return workspaceRoot;
		}
		try {
			return org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile();
		} catch (RuntimeException e) {
			return new File(System.getProperty("user.dir")); //$NON-NLS-1$
		} catch (LinkageError e) {
			return new File(System.getProperty("user.dir")); //$NON-NLS-1$
		}
	}

	/** @return the folder of the transformation's own files (ws:copyFile srcContext="transform") */
	public File getTransformationRoot() {
		return transformationRoot != null ? transformationRoot : new File(System.getProperty("user.dir")); //$NON-NLS-1$
	}

	public void setTransformationRoot(File transformationRoot) {
		this.transformationRoot = transformationRoot;
	}

	public void setWorkspaceRoot(File workspaceRoot) {
		this.workspaceRoot = workspaceRoot;
	}
}
