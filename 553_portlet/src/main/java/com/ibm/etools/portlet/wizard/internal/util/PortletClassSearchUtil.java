/*
 * Finds Java types and prepares classpaths for the portlet wizard from its data model. getType
 * runs a case-sensitive JDT declaration search over the scope that createPortletWizardSearchScope
 * builds. When a new component is being created, that scope is the target runtime's server
 * classpath plus any .jar resource entries; otherwise it is the existing module's Java project.
 * configureClasspath builds a matching raw classpath from the server container plus the same .jar
 * entries.
 */
package com.ibm.etools.portlet.wizard.internal.util;

import com.ibm.etools.portlet.wizard.internal.PortletCreationResourceEntry;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.ext.ServerClasspathContainerSearchScope;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jdt.core.search.SearchRequestor;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.jst.server.core.internal.JavaServerPlugin;
import org.eclipse.jst.server.core.internal.RuntimeClasspathProviderWrapper;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class PortletClassSearchUtil {

	public static IType getType(String typename, IDataModel model) {
		// A one-element array lets the anonymous requestor hand its result back, because locals it
		// captures must be final.
		final IType[] type = new IType[1];
		SearchRequestor collector = new SearchRequestor() {

			private boolean	fFirst	= true;

			public void endReporting() {
			}

			public void acceptSearchMatch(SearchMatch match) throws CoreException {
				Object enclosingElement = match.getElement();

				// Only the first match is looked at. If that first element is not an IType, the
				// result stays null even when later matches are types.
				if (!fFirst) {
					return;
				}
				fFirst = false;

				if (enclosingElement instanceof IType) {
					type[0] = (IType) enclosingElement;
				}
			}
		};

		// Passing in all working copies means unsaved editor contents are searched too.
		SearchEngine engine = new SearchEngine(JavaCore.getWorkingCopies(null));

		SearchPattern searchPattern = SearchPattern.createPattern(typename, IJavaSearchConstants.TYPE, IJavaSearchConstants.DECLARATIONS,
				SearchPattern.R_CASE_SENSITIVE);

		SearchParticipant[] participants = new SearchParticipant[] { SearchEngine.getDefaultSearchParticipant() };

		// A search failure is only printed, so the method then returns null, just as when nothing
		// is found.
		try {
			IJavaSearchScope scope = createPortletWizardSearchScope(model);
			engine.search(searchPattern, participants, scope, collector, null);
		} catch (CoreException ce) {
			ce.printStackTrace();
		}
		return type[0];
	}

	public static void configureClasspath(IJavaProject jProject, IDataModel model) throws JavaModelException {

		IRuntime target = PortletDataModelUtil.getTargetRuntime(model);
		org.eclipse.wst.server.core.IRuntime targetRuntime = FacetUtil.getRuntime(target);

		// The runtime's type selects the classpath provider, whose id becomes the middle segment
		// of the container path.
		RuntimeClasspathProviderWrapper targetHandler = JavaServerPlugin.findRuntimeClasspathProvider(targetRuntime.getRuntimeType());

		// The container path has the form org.eclipse.jst.server.core.container/<provider
		// id>/<runtime id>.
		IPath serverContainerPath = new Path("org.eclipse.jst.server.core.container").append(targetHandler.getId()).append(targetRuntime.getId());

		IClasspathEntry containerEntry = JavaCore.newContainerEntry(serverContainerPath);
		List entries = new ArrayList(1);
		entries.add(containerEntry);

		// Only resource entries whose source path ends in .jar become library entries; null paths
		// are skipped.
		PortletCreationResourceEntry[] fileEntries = (PortletCreationResourceEntry[]) PortletDataModelUtil.getProperty(model,
				"IPortletTypeExtensionDataModelProperties.PORTLET_RESOURCE_ENTRIES");
		if (fileEntries != null) {
			for (int i = 0; i < fileEntries.length; i++) {
				String path = fileEntries[i].getSourceFilePath();
				if (path != null) {
					if (path.endsWith(".jar")) {
						IClasspathEntry entry = JavaCore.newLibraryEntry(new Path(path), null, null);
						entries.add(entry);
					}
				}
			}
		}

		// Replaces the whole raw classpath, so any entries the project already had are dropped.
		jProject.setRawClasspath((IClasspathEntry[]) entries.toArray(new IClasspathEntry[entries.size()]), new NullProgressMonitor());
	}

	public static IJavaSearchScope createPortletWizardSearchScope(IDataModel model) throws JavaModelException {
		
		if (PortletDataModelUtil.isCreatingNewComponent(model)) {
			IRuntime target = PortletDataModelUtil.getTargetRuntime(model);
			ServerClasspathContainerSearchScope scope = new ServerClasspathContainerSearchScope(target);

			PortletCreationResourceEntry[] fileEntries = (PortletCreationResourceEntry[]) PortletDataModelUtil.getProperty(model,
					"IPortletTypeExtensionDataModelProperties.PORTLET_RESOURCE_ENTRIES");

			if (fileEntries != null) {
				for (int i = 0; i < fileEntries.length; i++) {
					String path = fileEntries[i].getSourceFilePath();
					if (path != null) {
						if (path.endsWith(".jar")) {

							// Uses the same .jar filter as configureClasspath, so the types found
							// here match those the built classpath will offer.
							scope.addJarEntry(new Path(path));
						}
					}
				}
			} 
			return scope;
		} else {
			IVirtualComponent targetModule = (IVirtualComponent) PortletDataModelUtil.getProperty(model,
					"IPortletCreationDataModelProperties.PORTLET_MODULE");

			return SearchEngine.createJavaSearchScope(new IJavaElement[] { JavaCore.create(targetModule.getProject()) });
		}
	}
}
