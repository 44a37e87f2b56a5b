// Stand-in for tern.java (the Java bridge to the tern.js JavaScript code-analysis engine and its
// Eclipse IDE integration), which no registry serves. The core plug-in: the tern project of a
// workspace project (its .tern-project file, JSON with "libs" and "plugins") and the default
// module repository, which lists the modules tern.js and tern.java ship. No tern server (node.js)
// runs here, so a project's server is always null.
package tern.eclipse.ide.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

import tern.metadata.TernModuleMetadata;
import tern.server.ITernModule;
import tern.server.ITernServer;
import tern.server.ModuleType;

public class TernCorePlugin {

	public static final String PLUGIN_ID = "tern.eclipse.ide.core"; //$NON-NLS-1$
	static final String TERN_PROJECT_FILE = ".tern-project"; //$NON-NLS-1$

	private static final String[] DEFS = { "browser", "browser-extension", "chai", "ecma5", "ecma6", "jquery", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			"underscore" }; //$NON-NLS-1$
	private static final String[] PLUGINS = { "angular", "commonjs", "complete_strings", "doc_comment", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"es_modules", "jshint", "modules", "node", "requirejs", "webpack" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	private static final Map<IProject, IIDETernProject> projects = new HashMap<IProject, IIDETernProject>();

	private static final ITernRepositoryManager repositoryManager = new ITernRepositoryManager() {
		private final IIDETernRepository repository = new IIDETernRepository() {
			public String getName() {
				return "default"; //$NON-NLS-1$
			}

			public ITernModule[] getModules() {
				List<ITernModule> modules = new ArrayList<ITernModule>();
				for (String name : DEFS)
					modules.add(new Module(name, ModuleType.Def));
				for (String name : PLUGINS)
					modules.add(new Module(name, ModuleType.Plugin));
				return modules.toArray(new ITernModule[modules.size()]);
			}
		};

		public IIDETernRepository getDefaultRepository() {
			return repository;
		}
	};

	/**
	 * The tern project of a workspace project: the one already made, else the one its
	 * .tern-project file describes, else (when create is true) a new empty one; null otherwise.
	 */
	public static synchronized IIDETernProject getTernProject(IProject project, boolean create) throws CoreException {
		IIDETernProject ternProject = projects.get(project);
		if (ternProject != null)
			return ternProject;
		IFile file = project.getFile(TERN_PROJECT_FILE);
		if (!file.exists() && !create)
			return null;
		Project made = new Project(project);
		if (file.exists())
			made.read(file);
		projects.put(project, made);
		return made;
	}

	public static ITernRepositoryManager getTernRepositoryManager() {
		return repositoryManager;
	}

	private static final class Module implements ITernModule {
		private final String name;
		private final ModuleType type;

		Module(String name, ModuleType type) {
			this.name = name;
			this.type = type;
		}

		public String getName() {
			return name;
		}

		public String getType() {
			return name;
		}

		public String getVersion() {
			return null;
		}

		public TernModuleMetadata getMetadata() {
			return null;
		}

		public ModuleType getModuleType() {
			return type;
		}

		public String getOrigin() {
			return null;
		}
	}

	private static final class Project implements IIDETernProject {
		private final IProject project;
		private final List<String> libs = new ArrayList<String>();
		private final List<String> plugins = new ArrayList<String>();

		Project(IProject project) {
			this.project = project;
		}

		void read(IFile file) throws CoreException {
			Scanner scanner = new Scanner(file.getContents(true), "UTF-8").useDelimiter("\\A"); //$NON-NLS-1$ //$NON-NLS-2$
			String json = scanner.hasNext() ? scanner.next() : ""; //$NON-NLS-1$
			scanner.close();
			Matcher libsMatch = Pattern.compile("\"libs\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(json); //$NON-NLS-1$
			if (libsMatch.find())
				addNames(libsMatch.group(1), Pattern.compile("\"([^\"]+)\""), libs); //$NON-NLS-1$
			Matcher pluginsMatch = Pattern.compile("\"plugins\"\\s*:\\s*\\{(.*)\\}", Pattern.DOTALL).matcher(json); //$NON-NLS-1$
			if (pluginsMatch.find())
				addNames(pluginsMatch.group(1), Pattern.compile("\"([^\"]+)\"\\s*:"), plugins); //$NON-NLS-1$
		}

		private static void addNames(String text, Pattern name, List<String> into) {
			Matcher m = name.matcher(text);
			while (m.find())
				into.add(m.group(1));
		}

		public IProject getProject() {
			return project;
		}

		public ITernServer getTernServer() {
			return null;
		}

		public List<String> getLibs() {
			return libs;
		}

		public List<String> getPlugins() {
			return plugins;
		}

		public void addLib(String name) {
			if (!libs.contains(name))
				libs.add(name);
		}

		public void addPlugin(String name) {
			if (!plugins.contains(name))
				plugins.add(name);
		}

		public void save() throws IOException {
			StringBuilder json = new StringBuilder("{\n  \"libs\": ["); //$NON-NLS-1$
			for (int i = 0; i < libs.size(); i++)
				json.append(i == 0 ? "" : ", ").append('"').append(libs.get(i)).append('"'); //$NON-NLS-1$ //$NON-NLS-2$
			json.append("],\n  \"plugins\": {"); //$NON-NLS-1$
			for (int i = 0; i < plugins.size(); i++)
				json.append(i == 0 ? "" : ",").append("\n    \"").append(plugins.get(i)).append("\": {}"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			json.append(plugins.isEmpty() ? "}\n}\n" : "\n  }\n}\n"); //$NON-NLS-1$ //$NON-NLS-2$
			IFile file = project.getFile(TERN_PROJECT_FILE);
			try {
				ByteArrayInputStream in = new ByteArrayInputStream(json.toString().getBytes("UTF-8")); //$NON-NLS-1$
				if (file.exists())
					file.setContents(in, true, false, null);
				else
					file.create(in, true, null);
			} catch (CoreException e) {
				throw new IOException(e.getMessage(), e);
			}
		}
	}

}
