/*
 * Stand-in for the application server's enhanced EAR tooling (com.ibm.ws.ast.st.enhanced.ear), the maker's.
 * No server configuration files are written here: the shared libraries are kept in a properties
 * file of the project (.settings/com.ibm.ws.ast.st.enhanced.ear.prefs), lib.N.name,
 * lib.N.description and lib.N.classpath (entries separated by '|').
 */
package com.ibm.ws.ast.st.enhanced.ear.internal.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

import com.ibm.websphere.models.config.libraries.Library;
import com.ibm.websphere.models.config.libraries.impl.LibrariesFactoryImpl;
import com.ibm.ws.ast.st.enhanced.ear.model.IApplicationConfiguratorModel;

public class ApplicationConfiguratorModel implements IApplicationConfiguratorModel {

	private final File file;
	private SharedLibraryConfigurationModel sharedLibraries = new SharedLibraryConfigurationModel();
	private final ApplicationDeploymentConfigurationModel deployment = new ApplicationDeploymentConfigurationModel();

	/** The model of the configuration kept in the given file; a missing file gives no libraries. */
	public ApplicationConfiguratorModel(File file) throws IOException {
		this.file = file;
		load();
	}

	/** The model of the component's project (kept in its .settings); an I/O failure is unchecked. */
	public ApplicationConfiguratorModel(IVirtualComponent component) {
		IPath location = component.getProject().getLocation();
		this.file = new File(location == null ? new File(".") : location.toFile(), ".settings/com.ibm.ws.ast.st.enhanced.ear.prefs"); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			load();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void load() throws IOException {
		if (file.isFile()) {
			Properties p = new Properties();
			InputStream in = new FileInputStream(file);
			try {
				p.load(in);
			} finally {
				in.close();
			}
			for (int i = 0; p.getProperty("lib." + i + ".name") != null; i++) { //$NON-NLS-1$ //$NON-NLS-2$
				Library lib = new LibrariesFactoryImpl().createLibrary();
				lib.setName(p.getProperty("lib." + i + ".name")); //$NON-NLS-1$ //$NON-NLS-2$
				lib.setDescription(p.getProperty("lib." + i + ".description")); //$NON-NLS-1$ //$NON-NLS-2$
				String cp = p.getProperty("lib." + i + ".classpath", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				for (String entry : cp.split("\\|")) //$NON-NLS-1$
					if (entry.length() > 0)
						lib.getClassPath().add(entry);
				sharedLibraries.addLibraryEntry(lib);
			}
		}
	}

	public SharedLibraryConfigurationModel getSharedLibraryConfigModel() {
		return sharedLibraries;
	}

	public ApplicationDeploymentConfigurationModel getApplDeploymentConfigurationModel() {
		return deployment;
	}

	/** Writes the configuration back; an I/O failure is unchecked. */
	public void save() {
		try {
			store();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void store() throws IOException {
		Properties p = new Properties();
		List<Library> libs = sharedLibraries.getLibraryLst();
		for (int i = 0; i < libs.size(); i++) {
			Library lib = libs.get(i);
			p.setProperty("lib." + i + ".name", String.valueOf(lib.getName())); //$NON-NLS-1$ //$NON-NLS-2$
			if (lib.getDescription() != null)
				p.setProperty("lib." + i + ".description", lib.getDescription()); //$NON-NLS-1$ //$NON-NLS-2$
			p.setProperty("lib." + i + ".classpath", String.join("|", lib.getClassPath())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			p.store(out, "Shared libraries of the application"); //$NON-NLS-1$
		} finally {
			out.close();
		}
	}

	public void cleanup() {
		sharedLibraries = new SharedLibraryConfigurationModel();
	}
}
