/*
 * Migrates a web project from old feature IDs to facet-based JSF setup and lists the project files
 * that migration touches. migrate reads the project's feature IDs, turns each into a version
 * string through extractVersion, and writes one meta property per JSF feature to the virtual
 * component. It then installs the JSF facets, queues the project on the shared resource update job
 * and runs the runtime-specific jar removal. getResourcesToChange works on its own, reading the
 * web content folder name from .websettings to find web.xml.
 */
package com.ibm.etools.jsf.internal.wizard;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;
import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.etools.qev.util.TextNodeUtil;
import com.ibm.etools.webtools.features.migration.util.FeaturesMigrationUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Old and new keys for base, ri and extended are identical strings, so those three meta properties
 * keep their old names while rte and odc get new ones.
 */
public class JsfFeatureMigrationOperation extends AbstractMigration  {
	private final static String OLD_JSF_BASE = "jsf.base"; //$NON-NLS-1$
	private final static String OLD_JSF_RI   = "jsf.ri"; //$NON-NLS-1$
	private final static String OLD_JSF_EXTENDED = "jsf.extended"; //$NON-NLS-1$
	private final static String OLD_JSF_RTE  = "rte.base"; //$NON-NLS-1$
	private final static String OLD_JSF_ODC  = "feature.odc.base"; //$NON-NLS-1$
	private final static String NEW_JSF_BASE = "jsf.base"; //$NON-NLS-1$
	private final static String NEW_JSF_RI   = "jsf.ri"; //$NON-NLS-1$
	private final static String NEW_JSF_EXTENDED = "jsf.extended"; //$NON-NLS-1$
	private final static String NEW_JSF_RTE  = "jsf.rte"; //$NON-NLS-1$
	private final static String NEW_JSF_ODC  = "jsf.odc"; //$NON-NLS-1$

	/**
	 * Runs the whole migration and returns an OK status once every step has run.
	 */
	public IMigrationStatus migrate(IProject project, IProgressMonitor monitor) {
		Debug.trace("[wiz] migrating web project features to facets in '" + project.getName() + "'", "wizard"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		String[] allIds = FeaturesMigrationUtil.getProjectFeatures(project);
		// "-1" marks a feature that has not been seen; the writes below skip any feature still
		// holding it.
		String versionBase = "-1"; //$NON-NLS-1$
		String versionRi   = "-1"; //$NON-NLS-1$
		String versionExtended = "-1"; //$NON-NLS-1$
		String versionRte  = "-1"; //$NON-NLS-1$
		String versionOdc  = "-1"; //$NON-NLS-1$
		// Branches are tested in order and the first matching prefix wins; IDs matching none of
		// the five prefixes are ignored.
		for (int i = 0; i < allIds.length; i++) {
			String id = allIds[i];
			if (id.startsWith(OLD_JSF_BASE)) {
				String newVersionBase = extractVersion( OLD_JSF_BASE, id );
				// The candidate replaces the current value whenever compareVersions of current and
				// candidate is positive, so repeated IDs for one feature reduce to a single
				// version.
				if (WizardUtil.compareVersions(versionBase, newVersionBase) > 0) {
					versionBase = newVersionBase;
				}
			} else if (id.startsWith(OLD_JSF_RI)) {
				String newVersionRi = extractVersion( OLD_JSF_RI, id );
				if (WizardUtil.compareVersions(versionRi, newVersionRi) > 0) {
					versionRi = newVersionRi;
				}
			} else if (id.startsWith(OLD_JSF_EXTENDED)) {
				String newVersionExtended = extractVersion( OLD_JSF_EXTENDED, id );
				if (WizardUtil.compareVersions(versionExtended, newVersionExtended) > 0) {
					versionExtended = newVersionExtended;
				}
			} else if (id.startsWith(OLD_JSF_RTE)) {
				String newVersionRte  = extractVersion( OLD_JSF_RTE, id );
				if (WizardUtil.compareVersions(versionRte, newVersionRte) > 0) {
					versionRte = newVersionRte;
				}
			} else if (id.startsWith(OLD_JSF_ODC)) {
				// For an ID such as "feature.odc.base.v600-7.07.0", extractVersion returns
				// "7.07.0", length 6, and the first half "7.0" is kept.
				String versionString = extractVersion( OLD_JSF_ODC, id );
				String newVersionOdc = versionString.substring( 0, versionString.length() / 2);
				if (WizardUtil.compareVersions(versionOdc, newVersionOdc) > 0) {
					versionOdc = newVersionOdc;
				}
			}
		}
		// Values found in the loop are written only if the component has no property under that
		// key yet, so an existing value is never overwritten.
		IVirtualComponent component = ComponentCore.createComponent(project);
		Properties metaProps = component.getMetaProperties();
		if (! versionBase.equals("-1") && ! metaProps.containsKey(NEW_JSF_BASE)) { //$NON-NLS-1$
			component.setMetaProperty(NEW_JSF_BASE, versionBase);
		}
		if (! versionRi.equals("-1") && ! metaProps.containsKey(NEW_JSF_RI)) { //$NON-NLS-1$
			component.setMetaProperty(NEW_JSF_RI, versionRi);
		}
		if (! versionExtended.equals("-1") && ! metaProps.containsKey(NEW_JSF_EXTENDED)) { //$NON-NLS-1$
			component.setMetaProperty(NEW_JSF_EXTENDED, versionExtended);
		}
		if (! versionRte.equals("-1") && ! metaProps.containsKey(NEW_JSF_RTE)) { //$NON-NLS-1$
			component.setMetaProperty(NEW_JSF_RTE, versionRte);
		}
		if (! versionOdc.equals("-1") && ! metaProps.containsKey(NEW_JSF_ODC)) { //$NON-NLS-1$
			component.setMetaProperty(NEW_JSF_ODC, versionOdc);
		}
		// Facet installation comes after the meta properties are written, and the project is then
		// queued for the resource update job.
		WizardUtil.installJsfFacets(project, "http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		JsfResourceUpdateJob.getSingletonJob().addProject(project);
		
		removeWAS7ImplJars(project);
		return new MigrationStatus(new Status(IStatus.OK, "com.ibm.etools.jsf", IDialogConstants.OK_LABEL)); //$NON-NLS-1$	
	}

	/**
	 * Derives a version from a feature ID: the bare ID gives "5.1.2", the ID plus ".v600" gives
	 * "6.0.0", a longer ".v600" ID gives the text after the dash, and anything else gives "0.0".
	 */
	private String extractVersion(String oldFeatureId, String id) {
		if (id.equals( oldFeatureId )) {
			return "5.1.2"; //$NON-NLS-1$
		}
		String v6FeatureId = oldFeatureId + ".v600"; //$NON-NLS-1$
		if (id.startsWith(v6FeatureId)) {
			if (! id.equals(v6FeatureId)) {
				// + 1 for the dash
				return id.substring( v6FeatureId.length() + 1 );
			} else {
				return "6.0.0"; //$NON-NLS-1$
			}
		}
		return "0.0"; //$NON-NLS-1$
	}

	/**
	 * Returns the facet settings file and the module meta file whether they exist or not, plus
	 * web.xml only when it exists under the web content folder.
	 */
	public List<IFile> getResourcesToChange(IProject project, IProgressMonitor monitor) {
		List<IFile> files = new ArrayList<IFile>();
		String configFilePath = ".settings/org.eclipse.wst.common.project.facet.core.xml";  //$NON-NLS-1$
		IFile configFile = project.getFile(configFilePath);
		files.add(configFile);
		configFilePath = StructureEdit.MODULE_META_FILE_NAME;
		configFile = project.getFile(configFilePath);
		files.add(configFile);
		// Default folder name, kept when .websettings is missing, cannot be read or parsed, or has
		// no webcontent element with text.
		String webContentName = "WebContent"; //$NON-NLS-1$
		// get the websettings file
		if ((project != null) && project.isAccessible()) {
			IFile settingsFile = project.getFile(".websettings"); //$NON-NLS-1$
			if ((settingsFile != null) && settingsFile.exists()) {
				InputStream inputStream = null;
				InputStreamReader fileStream = null;
				try {
					// parse with this plug-in's class loader as the context class loader, then restore the previous one
					ClassLoader prevClassLoader = Thread.currentThread().getContextClassLoader();

					try {
						Thread.currentThread().setContextClassLoader(getClass().getClassLoader()); // NOSONAR
						inputStream = settingsFile.getContents(true);
						fileStream = new InputStreamReader(inputStream, "utf-8"); //$NON-NLS-1$
						DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
						// External general and parameter entities and external DTD loading are
						// turned off, so parsing reads only the file's own content.
						factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
						factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
						factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
						// Any failure in reading or parsing is swallowed, leaving the folder name
						// at its last value.
						factory.setExpandEntityReferences(false);
						DocumentBuilder parser = factory.newDocumentBuilder();
						Document doc = parser.parse(new InputSource(fileStream));
						NodeList contentNodes = doc.getElementsByTagName("webcontent"); //$NON-NLS-1$
						// Only the first webcontent element counts, and only its child text node
						// supplies the name.
						if (contentNodes.getLength() > 0) {
							Node contentText = TextNodeUtil.findChildTextNode(contentNodes.item(0));
							if (contentText != null) {
								webContentName = contentText.getNodeValue();
							}
						}
					} catch (CoreException ce) {
						// lost it potentially
					} catch (SAXException se) { //NOSONAR
						// do nothing.
					} catch (ParserConfigurationException pce) { //NOSONAR
						// do nothing
					} catch (UnsupportedEncodingException uee) { //NOSONAR
						// do nothing
					} catch (IOException ioe) { //NOSONAR
						// do nothing
					} finally {
						// Restoring the previous context class loader here runs whether parsing
						// succeeded or threw.
						Thread.currentThread().setContextClassLoader(prevClassLoader);
					}
				} finally {
					// closing the reader also closes inputStream
					if (fileStream != null) {
						try {
							fileStream.close();
						} catch (IOException ioe) {
							// do nothing
						}
					}
				}
			}
		}

		// For a folder name "WebContent" this resolves to "WebContent/WEB-INF/web.xml" relative to
		// the project.
		IFile webXml = project.getFile(new Path(webContentName).addTrailingSeparator().append("WEB-INF/web.xml")); //$NON-NLS-1$
		if(webXml.exists()) {
			files.add(webXml);
		}
		return files;
	}

	
	/**
	 * Scans the primary runtime's components and, for each one with type ID
	 * "com.ibm.ws.ast.st.runtime" and version string "7.0", calls the jar removal helper; a
	 * project without a primary runtime is left alone.
	 */
	private void removeWAS7ImplJars(IProject project){
		IRuntime runtime;
		try {
			runtime = ProjectFacetsManager.create(project).getPrimaryRuntime();
			if (runtime==null) return;
			List<IRuntimeComponent> runtimeComponents = runtime.getRuntimeComponents();
			Iterator<IRuntimeComponent> componentsIter = runtimeComponents.iterator();
			while (componentsIter.hasNext()){
				IRuntimeComponent component = componentsIter.next();
				// The removal call sits inside the loop, so it runs once for every matching
				// component rather than once per project.
				if ("com.ibm.ws.ast.st.runtime".equals(component.getRuntimeComponentType().getId()) 
						&& "7.0".equals(component.getRuntimeComponentVersion().getVersionString())){
					WizardOperationUtils.removeRiJarsFromWAS7Project(project);
				}
			}
		} catch (Exception e) {
		}
	}
}
