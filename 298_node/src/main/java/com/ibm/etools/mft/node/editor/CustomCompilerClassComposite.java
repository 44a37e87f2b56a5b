/*
 * Lets the user choose a Java source file as a node's property compiler and accepts it only if the
 * class built from it directly implements IRuntimePropertyCompiler. handleImport places the file
 * under the active project's source folder at its package path when it sits elsewhere, refreshes
 * the project, then loads the class from the project's Java output directory. On success the
 * canonical class name goes into the inherited text field; otherwise an error dialog opens and, if
 * this import made a copy, deleteFile is called.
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

public class CustomCompilerClassComposite extends CustomClassComposite {

	/**
	 * Compared against interface names as strings, so a match does not depend on which class
	 * loader defined the interface.
	 */
	private static final String PROPERTIES_COMPILER_INTERFACE = "com.ibm.etools.mft.api.IRuntimePropertyCompiler"; //$NON-NLS-1$

	/**
	 * Instantiates a new custom compiler class composite.
	 *
	 * @param parent the parent
	 * @param widgetFactory the widget factory
	 */
	public CustomCompilerClassComposite(EditorWidgetFactory widgetFactory,
			Composite parent) {
		super(widgetFactory, parent,
				NodeToolingStrings.PluginNodeEditor_pageTwo_valuesGroup_compiler);
	}

	@Override
	protected void handleImport() {
		IProject project = getActiveProject();
		String srcFolder = getJavaSourceDirectory(project);
		String javaFileName = getJavaFile(srcFolder);
		if (javaFileName != null) {
			File srcFile = new File(javaFileName);
			String targetFolder = srcFolder;
			String fullyQualifiedName = null;
			boolean fileCopied = false;
			try {
				String fileName = srcFile.getName();
				// The class name is the file name up to its last dot, then prefixed with the
				// package: Foo.java in package a.b gives target folder src/a/b and name a.b.Foo. A
				// name with no dot makes substring throw, and the Exception handler reports that.
				fullyQualifiedName = fileName.substring(0,
						fileName.lastIndexOf('.'));
				String packageName = getPackageName(srcFile);
				if (packageName != null) {
					targetFolder += File.separator
							+ packageName.replace(".", File.separator);
					fullyQualifiedName = packageName + "." + fullyQualifiedName;
				}

				// A file already in its package folder under the source directory is used in place
				// and never copied, so fileCopied stays false.
				if (!srcFile.getParent().equals(targetFolder)) {
					/*
					 * Copy the file to the project folder
					 */
					fileCopied = copyFile(srcFile, targetFolder);
					project.refreshLocal(IProject.DEPTH_INFINITE,
							ProgressUtil.getMonitorFor(null));
					Thread.sleep(5000);
				}

				File tempDir = new File(getJavaOutputDirectory(project)
						+ File.separator);
				URL[] urls = new URL[1];
				urls[0] = tempDir.toURI().toURL();
				// The parent loader is asked first and the output directory is searched only after
				// it, so the class must already be compiled there.
				URLClassLoader loader = new URLClassLoader(urls, Thread
						.currentThread().getContextClassLoader());

				Class<?> clazz = loader.loadClass(fullyQualifiedName);
				// getInterfaces lists only interfaces declared directly on the class, not ones
				// inherited from superclasses.
				Class<?>[] interfaces = clazz.getInterfaces();
				boolean interfaceFound = false;
				for (int i = 0; i < interfaces.length; i++) {
					if (interfaces[i].getName().equals(
							PROPERTIES_COMPILER_INTERFACE)) {
						text.setText(clazz.getCanonicalName());
						interfaceFound = true;
					}
				}

				if (!interfaceFound) {
					String msg = NLS
							.bind(
									NodeToolingStrings.PluginNodeEditor_pageTwo_properties_invalidCompiler,
									new Object[] {
											javaFileName,
											PROPERTIES_COMPILER_INTERFACE });
					MessageBox mb = new MessageBox(parent.getShell(),
							SWT.OK | SWT.ICON_ERROR);
					mb.setText(NodeToolingStrings.PluginNodeEditor_pageTwo_properties_invalidCompilerTitle);
					mb.setMessage(msg);
					mb.open();
					if (fileCopied) {
						deleteFile(targetFolder, targetFolder);
					}
				}

			} catch (NoClassDefFoundError e) {
				// NoClassDefFoundError is an Error, so the Exception handler below would not catch
				// it.
				String msg = NLS
						.bind(
								NodeToolingStrings.PluginNodeEditor_pageTwo_properties_invalidCompiler,
								new Object[] { javaFileName,
										PROPERTIES_COMPILER_INTERFACE });
				MessageBox mb = new MessageBox(parent.getShell(), SWT.OK
						| SWT.ICON_ERROR);
				mb.setText(NodeToolingStrings.PluginNodeEditor_pageTwo_properties_invalidCompilerTitle);
				mb.setMessage(msg);
				mb.open();
				if (fileCopied) {
					deleteFile(targetFolder, targetFolder);
				}
			} catch (Exception e) {
				// Also covers ClassNotFoundException when no compiled class exists, showing the
				// exception's own message.
				e.printStackTrace();
				MessageBox mb = new MessageBox(parent.getShell(), SWT.OK
						| SWT.ICON_ERROR);
				mb.setText(NodeToolingStrings.PluginNodeEditor_pageTwo_properties_invalidCompilerTitle);
				mb.setMessage(e.getMessage());
				mb.open();
				if (fileCopied) {
					deleteFile(targetFolder, targetFolder);
				}
			}
		}
	}
}
