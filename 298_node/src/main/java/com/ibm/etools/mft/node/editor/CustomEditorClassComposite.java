/*
 * Lets the user choose a Java source file as a node's custom property editor and keeps it only if
 * the loaded class directly implements IPropertyEditor. The import copies an out-of-place file
 * into the active project's source tree by package, refreshes the project, waits, and loads the
 * class from the project's Java output directory. The canonical name is written into the inherited
 * text field on success; each failure path shows an error dialog and calls deleteFile when a copy
 * was made.
 */
package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.widgets.EditorWidgetFactory;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.eclipse.core.resources.IProject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;

public class CustomEditorClassComposite extends CustomClassComposite {

	/**
	 * Matched by name only, against the interfaces the loaded class declares directly.
	 */
	private static final String PROPERTIES_EDITOR_INTERFACE = "com.ibm.etools.mft.api.IPropertyEditor"; //$NON-NLS-1$

	/**
	 * Instantiates a new custom editor class composite.
	 *
	 * @param parent the parent
	 * @param widgetFactory the widget factory
	 */
	public CustomEditorClassComposite(EditorWidgetFactory widgetFactory,
			Composite parent) {
		super(widgetFactory, parent,
				NodeToolingStrings.PluginNodeEditor_pageTwo_valuesGroup_editor);
	}

	@Override
	protected void handleImport() {
		IProject project = getActiveProject();
		String srcFolder = getJavaSourceDirectory(project);
		String javaFileName = getJavaFile(srcFolder);
		// A null file name leaves the text field unchanged.
		if (javaFileName != null) {
			File srcFile = new File(javaFileName);
			String targetFolder = srcFolder;
			String fullyQualifiedName = null;
			boolean fileCopied = false;
			try {
				String fileName = srcFile.getName();
				fullyQualifiedName = fileName.substring(0,
						fileName.lastIndexOf('.'));
				String packageName = getPackageName(srcFile);
				if (packageName != null) {
					// Each package segment becomes a subfolder: package x.y adds x/y to the source
					// folder, and the class name becomes x.y plus the file's base name.
					targetFolder += File.separator
							+ packageName.replace(".", File.separator);
					fullyQualifiedName = packageName + "." + fullyQualifiedName;
				}

				if (!srcFile.getParent().equals(targetFolder)) {
					/*
					 * Copy the file to the project folder
					 */
					fileCopied = copyFile(srcFile, targetFolder);
					project.refreshLocal(IProject.DEPTH_INFINITE,
							ProgressUtil.getMonitorFor(null));
					// A fixed five-second pause after the refresh, before the output directory is
					// read.
					Thread.sleep(5000);
				}

				File tempDir = new File(getJavaOutputDirectory(project)
						+ File.separator);
				URL[] urls = new URL[1];
				urls[0] = tempDir.toURI().toURL();
				URLClassLoader loader = new URLClassLoader(urls, Thread
						.currentThread().getContextClassLoader());

				// Throws ClassNotFoundException when the output directory holds no compiled class
				// of this name; that lands in the Exception handler.
				Class<?> clazz = loader.loadClass(fullyQualifiedName);
				Class<?>[] interfaces = clazz.getInterfaces();
				boolean interfaceFound = false;
				for (int i = 0; i < interfaces.length; i++) {
					if (interfaces[i].getName().equals(
							PROPERTIES_EDITOR_INTERFACE)) {
						text.setText(clazz.getCanonicalName());
						interfaceFound = true;
					}
				}
				// A class that loads but lacks the interface gets the same dialog as one whose
				// dependencies fail to resolve.
				if (!interfaceFound) {
					String msg = NLS
							.bind(
									NodeToolingStrings.PluginNodeEditor_pageTwo_properties_invalidEditor,
									new Object[] { javaFileName,
											PROPERTIES_EDITOR_INTERFACE });
					MessageBox mb = new MessageBox(parent.getShell(), SWT.OK
							| SWT.ICON_ERROR);
					mb.setText(NodeToolingStrings.PluginNodeEditor_pageTwo_properties_invalidEditorTitle);
					mb.setMessage(msg);
					mb.open();
					// fileCopied is set only after copyFile returns, so a copy that throws
					// part-way is not followed by deleteFile.
					if (fileCopied) {
						deleteFile(targetFolder, targetFolder);
					}
				}

			} catch (NoClassDefFoundError e) {
				e.printStackTrace();

				String msg = NLS
						.bind(
								NodeToolingStrings.PluginNodeEditor_pageTwo_properties_invalidEditor,
								new Object[] { javaFileName,
										PROPERTIES_EDITOR_INTERFACE });
				MessageBox mb = new MessageBox(parent.getShell(), SWT.OK
						| SWT.ICON_ERROR);
				mb.setText(NodeToolingStrings.PluginNodeEditor_pageTwo_properties_invalidEditorTitle);
				mb.setMessage(msg);
				mb.open();
				if (fileCopied) {
					deleteFile(targetFolder, targetFolder);
				}
			} catch (Exception e) {
				e.printStackTrace();
				MessageBox mb = new MessageBox(parent.getShell(), SWT.OK
						| SWT.ICON_ERROR);
				mb.setText(NodeToolingStrings.PluginNodeEditor_pageTwo_properties_invalidEditorTitle);
				mb.setMessage(e.getMessage());
				mb.open();
				if (fileCopied) {
					deleteFile(targetFolder, targetFolder);
				}
			}
		}
	}
}
