/*
 * Turns a Java properties file into one link whose name is the file's path below its source
 * folder, written in dotted form. The shared model must be a JavaSharedModel holding the package
 * fragment that contains the file. That fragment's parent root gives the source folder to strip
 * from the path.
 */
package com.ibm.etools.references.web.javaee.internal.providers.detectors;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.services.providers.ILinkDetectorProvider;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.javaee.internal.providers.node.JavaPropertiesNodeProvider;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;

public class PropertiesFileDetector implements ILinkDetectorProvider {
	/**
	 * @see ILinkDetectorProvider#detectLinks(ReferenceElementFactory, SharedModel, Set)
	 */
	public List<ILink> detectLinks(ReferenceElementFactory factory, SharedModel sharedModel, Set<IResolvedReference> incomingReferences) {
		// The cast fails with ClassCastException if the node provider supplied any other kind of
		// shared model.
		JavaPropertiesNodeProvider.JavaSharedModel javaSharedModel = (JavaPropertiesNodeProvider.JavaSharedModel)sharedModel;
		IPackageFragment fragment = (IPackageFragment) javaSharedModel.getSharedModel();
		
		IPackageFragmentRoot root = (IPackageFragmentRoot)fragment.getParent();
		try{
			IPath srcFolder = root.getUnderlyingResource().getFullPath();
			IResource propertiesFile = sharedModel.getLinkNode().getResource();
			IPath res = propertiesFile.getFullPath();
			// Path relative to the source folder, turned into a dotted name
			int segs = srcFolder.matchingFirstSegments(res);
			// For example, source folder /proj/src and file /proj/src/com/x/msgs.properties share
			// 2 segments, leaving com/x/msgs, which becomes com.x.msgs.
			res = res.removeFirstSegments(segs);
			res = res.removeFileExtension();
			String name = res.toString().replace("/", "."); //$NON-NLS-1$ //$NON-NLS-2$
			ILink link = factory.createLink("javaee.properties.nodeid", name, null, TextRange.EMPTY, null, TextRange.EMPTY, true); //$NON-NLS-1$
			return Collections.singletonList(link);
		}catch (JavaModelException t) {
			// If the root's underlying resource cannot be read, no link is reported for this file.
			return Collections.emptyList();
		}
	}
}
