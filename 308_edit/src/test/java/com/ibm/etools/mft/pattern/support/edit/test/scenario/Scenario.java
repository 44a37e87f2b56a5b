/*
 * Runs a scripted pass through the user-defined property editor and returns a text report of what
 * it saw. run() gets the editor by its id twice. The first time it is configured for a plug-in
 * that is absent; the second time for QueueNameEditor with queueManager selected, and the script
 * then drives values and parameter notices into it. It then asks the extension for dependencies,
 * shows its configure dialog and packages into a new workspace project. Dialogs are answered by
 * display timers queued just before the call that shows them, and each timer looks at every
 * visible shell other than the scenario's own; run() creates a shell, so it has to run on the
 * display's thread.
 */
package com.ibm.etools.mft.pattern.support.edit.test.scenario;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import com.ibm.broker.pattern.api.PackagePattern;
import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternGroup;
import com.ibm.broker.pattern.api.PatternParameter;
import com.ibm.broker.pattern.api.PatternReferencedProject;
import com.ibm.etools.mft.pattern.support.edit.extensions.custom.UserDefinedEditorConfiguration;
import com.ibm.etools.mft.pattern.support.edit.extensions.custom.UserDefinedEditorExtension;
import com.ibm.etools.patterns.model.edit.event.EventActionsConfigurationManager;
import com.ibm.etools.patterns.properties.ICustomPropertyEditor;
import com.ibm.etools.patterns.properties.IPropertyEditor;

/**
 * A pattern with the parameters queueManager and queueName, the user-defined editor configured for
 * queueName, and a pattern plug-in project to package it into.
 */
public class Scenario {

	public static String run() throws Exception {
		StringBuilder out = new StringBuilder();
		final Display display = Display.getDefault();
		final Shell shell = new Shell(display);

		// the editor as the pattern instance editor finds it, by its editor id
		ICustomPropertyEditor editor = EventActionsConfigurationManager.getEditorId(UserDefinedEditorExtension.USER_DEFINED_EDITOR_ID);
		// The simple class name shows which implementation the editor id resolved to.
		out.append("editor: ").append(editor.getClass().getSimpleName()).append('\n');

		// the harmless mistake: the configuration names a plug-in that is not installed
		UserDefinedEditorConfiguration config = new UserDefinedEditorConfiguration(null);
		config.setPluginId("com.example.orders.editors");
		config.setClassName("com.example.orders.editors.QueueNameEditor");
		// getEditorConfiguration yields a String, so later setter calls cannot alter what this
		// editor was already given.
		editor.setConfigArguments(config.getEditorConfiguration());
		final List<String> seen = new ArrayList<String>();
		// Queued before createControls so it can find the shell shown for the missing plug-in. It
		// records that shell's title and read-only texts, then closes it.
		display.timerExec(500, new Runnable() {
			public void run() {
				for (Shell s : display.getShells()) {
					if (s != shell && s.isVisible()) {
						seen.add(s.getText());
						texts(s, seen);
						s.close();
					}
				}
			}
		});
		editor.createControls(shell);
		// seen now holds, in order, the title and read-only texts of each shell the timer found;
		// an empty list means none was visible when it fired.
		out.append("missing plug-in: ").append(seen).append('\n');

		// the author's editor in this plug-in, told about queueManager
		config.setPluginId("test.editors");
		// The author's class comes from this test plug-in. configurationValues QM1;QM2 reach the
		// author's configureEditor, which logs them.
		config.setClassName(QueueNameEditor.class.getName());
		config.setConfigurationValues("QM1;QM2");
		// Only queueManager is selected. brokerName, sent in the second notice below, is not, and
		// the printed log shows which notices the author's editor actually received.
		config.setSelectedParameters(new HashSet<String>(Collections.singletonList("queueManager")));
		ICustomPropertyEditor queueName = EventActionsConfigurationManager.getEditorId(UserDefinedEditorExtension.USER_DEFINED_EDITOR_ID);
		queueName.setPropertyName("queueName");
		queueName.setConfigArguments(config.getEditorConfiguration());
		final List<Object> events = new ArrayList<Object>();
		((Observable) queueName).addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				events.add(arg);
			}
		});
		queueName.createControls(shell);
		queueName.setCurrentValue("ORDERS.IN");
		queueName.notifyChanged(parameterEditor("queueManager", "QM2"));
		queueName.notifyChanged(parameterEditor("brokerName", "B1"));
		// LOG is static, so it also holds lines from any earlier run in the same JVM.
		out.append(QueueNameEditor.LOG);
		out.append("value: ").append(queueName.getValue()).append(", valid: ").append(queueName.isValid())
				.append(", value changed events: ").append(events.size()).append('\n');
		// This name has 51 characters, three over the limit, so QueueNameEditor.isValid would
		// return its message; the report shows what the wrapper passes on.
		queueName.setCurrentValue("ORDERS.IN.FROM.THE.SHOP.WEBSITE.AND.THE.CALL.CENTRE");
		out.append("long name: ").append(queueName.isValid()).append('\n');

		// the parameter editor: dependencies and packaging
		PatternParameter manager = parameter("queueManager", "P1");
		PatternParameter name = parameter("queueName", "P2");
		PatternParameter missing = parameter("replyQueue", "P3");
		Pattern pattern = pattern(manager, name, missing);
		UserDefinedEditorExtension extension = new UserDefinedEditorExtension();
		Map<String, String> editorConfiguration = new HashMap<String, String>();
		// This is the same serialised string the queueName editor received, since the
		// configuration was not changed after that.
		editorConfiguration.put("userDefinedEditor", config.getEditorConfiguration());
		PatternParameter[] dependencies = extension.getDependencies(null, pattern, name, editorConfiguration);
		// Reading dependencies[0] needs a non-empty result; the report pairs the count with the
		// first parameter id.
		out.append("dependencies: ").append(dependencies.length).append(' ').append(dependencies[0].getParameterId()).append('\n');

		// the author configures it; no code project in the workspace holds the class (OK stays disabled), Cancel
		final List<String> dialog = new ArrayList<String>();
		display.timerExec(1000, new Runnable() {
			public void run() {
				for (Shell s : display.getShells()) {
					if (s != shell && s.isVisible()) {
						dialog.add(s.getText());
						buttons(s, dialog);
					}
				}
			}
		});
		// Compared after configure returns, to report whether Cancel left the map entry as it was.
		String before = editorConfiguration.get("userDefinedEditor");
		boolean ok = extension.configure(shell, null, pattern, name, editorConfiguration);
		out.append("configure dialog: ").append(dialog).append(", result ").append(ok)
				.append(", configuration unchanged ").append(before.equals(editorConfiguration.get("userDefinedEditor"))).append('\n');

		// The project name matches the one passed to onPackage, and templates matches the
		// pattern's template path, so packaging works on the plugin.xml and paramsmeta.xml written
		// here.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("OrdersPattern");
		project.create(null);
		project.open(null);
		write(project.getFile("plugin.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plugin>\n</plugin>\n");
		project.getFolder("templates").create(true, true, null);
		write(project.getFile("templates/paramsmeta.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<patterns:povMeta xmlns:patterns=\"http://www.ibm.com/patterns\">\n"
				+ "  <simplePov name=\"queueManager\" povEditorId=\"text\"/>\n"
				+ "  <simplePov name=\"queueName\" povEditorId=\"text\"/>\n"
				+ "</patterns:povMeta>\n");
		final StringBuilder log = new StringBuilder();
		// This packager only collects its information and error lines into log, which goes into
		// the report.
		PackagePattern parser = new PackagePattern() {
			public void logInformation(String message) {
				log.append("info: ").append(message).append('\n');
			}
			public void logError(String message) {
				log.append("error: ").append(message).append('\n');
			}
		};
		// The checks below look for what packaging queueName, reference id P2, produced: an
		// EditorP2 entry in plugin.xml and editorId EditorP2 in paramsmeta.xml.
		extension.onPackage(parser, pattern, name, "OrdersPattern");
		// the metadata has no simplePov for this parameter
		extension.onPackage(parser, pattern, missing, "OrdersPattern");
		out.append(log);
		String pluginXml = read(project.getFile("plugin.xml"));
		// Three checks on plugin.xml: the editor id, the implementation class and the plug-in id
		// that holds it.
		out.append("plugin.xml: ").append(pluginXml.contains("EditorId=\"EditorP2\"")).append(' ')
				.append(pluginXml.contains("EditorImpl=\"com.ibm.etools.mft.pattern.support.edit.extensions.custom.UserDefinedPropertyEditor\""))
				.append(' ').append(pluginXml.contains("PluginId=\"com.ibm.etools.mft.pattern.support.edit\"")).append('\n');
		String meta = read(project.getFile("templates/paramsmeta.xml"));
		// queueManager was not packaged, so its simplePov is checked to still read povEditorId
		// text.
		out.append("paramsmeta.xml: queueName editorId=EditorP2 ").append(meta.contains("editorId=\"EditorP2\""))
				.append(", queueManager unchanged ").append(meta.contains("name=\"queueManager\" povEditorId=\"text\"")).append('\n');
		// Disposing the shell also disposes the controls both editors created in it.
		shell.dispose();
		return out.toString();
	}

	/**
	 * Walks the children depth first and adds the text of every read-only Text; any other
	 * composite is descended into, and other controls are skipped.
	 */
	private static void texts(org.eclipse.swt.widgets.Composite composite, List<String> seen) {
		for (Control c : composite.getChildren()) {
			if (c instanceof Text && (c.getStyle() & org.eclipse.swt.SWT.READ_ONLY) != 0) {
				seen.add(((Text) c).getText());
			} else if (c instanceof org.eclipse.swt.widgets.Composite) {
				texts((org.eclipse.swt.widgets.Composite) c, seen);
			}
		}
	}

	/** Notes the OK button's state and the checked parameters, then presses Cancel. */
	private static void buttons(org.eclipse.swt.widgets.Composite composite, List<String> seen) {
		for (Control c : composite.getChildren()) {
			if (c instanceof org.eclipse.swt.widgets.Tree) {
				// Tree items are read two levels deep: top items are groups and their children are
				// parameters, recorded as e.g. queueManager checked.
				for (org.eclipse.swt.widgets.TreeItem group : ((org.eclipse.swt.widgets.Tree) c).getItems()) {
					for (org.eclipse.swt.widgets.TreeItem item : group.getItems()) {
						seen.add(item.getText() + (item.getChecked() ? " checked" : ""));
					}
				}
			} else if (c instanceof org.eclipse.swt.widgets.Button && "OK".equals(((org.eclipse.swt.widgets.Button) c).getText())) {
				seen.add("OK enabled " + c.isEnabled());
			} else if (c instanceof org.eclipse.swt.widgets.Composite) {
				buttons((org.eclipse.swt.widgets.Composite) c, seen);
			}
		}
		// Only the top-level call, which is given the shell, presses Cancel, and only after the
		// whole tree is recorded; nested calls only record.
		if (composite instanceof Shell) {
			org.eclipse.swt.widgets.Button cancel = cancel(composite);
			// Sending a Selection event runs the Cancel button's listeners as a click would.
			cancel.notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
		}
	}

	/**
	 * Depth-first search for the first button labelled Cancel; gives null when the composite holds
	 * none.
	 */
	private static org.eclipse.swt.widgets.Button cancel(org.eclipse.swt.widgets.Composite composite) {
		for (Control c : composite.getChildren()) {
			if (c instanceof org.eclipse.swt.widgets.Button && "Cancel".equals(((org.eclipse.swt.widgets.Button) c).getText())) {
				return (org.eclipse.swt.widgets.Button) c;
			}
			if (c instanceof org.eclipse.swt.widgets.Composite) {
				org.eclipse.swt.widgets.Button found = cancel((org.eclipse.swt.widgets.Composite) c);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * A java.lang.reflect.Proxy of IPropertyEditor that answers getPropertyName and getValue with
	 * the given strings. Any other method returns null, and a method with a primitive return type
	 * would throw on that null.
	 */
	private static IPropertyEditor parameterEditor(final String propertyName, final String value) {
		return (IPropertyEditor) java.lang.reflect.Proxy.newProxyInstance(Scenario.class.getClassLoader(), new Class[] { IPropertyEditor.class },
				new java.lang.reflect.InvocationHandler() {
					public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) {
						if (method.getName().equals("getPropertyName")) {
							return propertyName;
						}
						if (method.getName().equals("getValue")) {
							return value;
						}
						return null;
					}
				});
	}

	/**
	 * A parameter that only answers its id and its reference id.
	 */
	private static PatternParameter parameter(final String id, final String referenceId) {
		return new PatternParameter() {
			public String getParameterId() {
				return id;
			}
			public String getReferenceId() {
				return referenceId;
			}
		};
	}

	/**
	 * Wraps the parameters in one group named Queues. Lookups by referenced project or by
	 * reference id give null, and the template path is templates, the folder run() creates.
	 */
	private static Pattern pattern(final PatternParameter... parameters) {
		final PatternGroup group = new PatternGroup() {
			public PatternParameter[] getParameters() {
				return parameters;
			}
			public String getDisplayName() {
				return "Queues";
			}
		};
		return new Pattern() {
			public PatternReferencedProject getReferencedProjectByName(String name) {
				return null;
			}
			public PatternParameter getParameterByReferenceId(String referenceId) {
				return null;
			}
			public PatternGroup[] getGroups() {
				return new PatternGroup[] { group };
			}
			public String getTemplatePath() {
				return "templates";
			}
		};
	}

	private static void write(IFile file, String content) throws Exception {
		file.create(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), true, null);
	}

	/**
	 * Refreshes the file at depth zero, then reads the bytes straight from its location on disk,
	 * so text written outside the workspace API is seen as well.
	 */
	private static String read(IFile file) throws Exception {
		file.refreshLocal(0, null);
		return new String(java.nio.file.Files.readAllBytes(file.getLocation().toFile().toPath()), StandardCharsets.UTF_8);
	}
}
