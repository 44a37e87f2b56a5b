/*
 * Validates a message node project and reports findings as problem markers. validate clears
 * project-level markers, flags references to message flow or message set projects, then walks
 * every file that getAllChildren collects, which excludes Java output folders. Depending on a
 * file's extension or name, it checks read-only state, placement in the project root, name
 * characters, model attributes, a same-named flow/node pair, mapping files, and ESQL files without
 * a matching flow. The result is false if any file-level check fails, and the caller's ResourceSet
 * receives the loaded node models.
 */
package com.ibm.etools.mft.node.builder;

import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.builder.OutputFolderValidator;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class MessageNodeValidator {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private IProject project;

	private OutputFolderValidator folderValidator;

	public MessageNodeValidator(IProject theProject) {
		project = theProject;
		folderValidator = new OutputFolderValidator();
	}

	/**
	 * Only the sibling's file name is tested, so it is looked for at the project root whatever
	 * folder the file is in; for example /P/a/X.msgnode with "msgflow" checks X.msgflow at the
	 * root of P. A true result means a marker was added.
	 */
	private boolean matchingOpposite(IFile file, String sibling) {
		// check for the same flow but other type
		IPath siblingPath = file.getFullPath().removeFileExtension().addFileExtension(sibling);
		IPath siblingName = new Path(siblingPath.lastSegment());
		boolean result = false;
		if (project.exists(siblingName)) {
			MessageNodeMarkers.addProblemMarker(file, "opposite", new Object[] { file.getName()});
			result = true;
		}
		return result;
	}

	public boolean validate(ResourceSet set) {

		boolean success = true;
		
		// This clears only the project's own markers; each file's markers are cleared when that
		// file is checked.
		MessageNodeMarkers.deleteProblemMarkers(project);

		// referenced message flow or message set projects are reported
		try {
			IProject[] refs = project.getDescription().getReferencedProjects();
			for (int i=0; i<refs.length; i++)
			{
				IProject ref = refs[i];
				// A reference marker does not set success to false, so these findings leave the
				// return value unchanged.
				if (ref.hasNature("com.ibm.etools.mft.flow.messageflownature") || ref.hasNature("com.ibm.etools.msg.validation.msetnature") )
				{
					Object[] args = new Object[1];
					args[0] = project.getName();
					MessageNodeMarkers.addProblemMarker(project, "references", args );
				}
			}
		} catch (CoreException e) {
		}


		ArrayList fileList = getAllChildren(project);
		Object[] files = fileList.toArray();

		for (int i = 0; i < files.length; i++)
		{
			IResource resource = (IResource) files[i];
			if (IResource.FILE == resource.getType())
			{
				String fileExt = resource.getFileExtension();
				IPath path	= resource.getFullPath();
				IFile file = (IFile)resource;
				String name = file.getName();
				if (null != fileExt)
				{
				  // Files with no extension skip every check. Properties files and the three named
				  // files get only the read-only check.
				  if (fileExt.equalsIgnoreCase("properties") || 
					  name.equalsIgnoreCase("palette.xmi") ||
					  name.equalsIgnoreCase("plugin.xml") ||
					  name.equalsIgnoreCase("HelpContexts.xml") ) {
					MessageNodeMarkers.deleteProblemMarkers(file);
				    if (file.isReadOnly()) {
				    	MessageNodeMarkers.addProblemMarker(file, "readOnly", new Object[] { name });
						success = false;
				    }
				  }
				  if (fileExt.equals("msgnode")) {
					MessageNodeMarkers.deleteProblemMarkers(file);
						// All three checks run even after one fails, so each problem in the file
						// gets its own marker.
						if (!validateMessageNode(file))
							success = false;
						if (!validateMessageNodeModel(set, file))
							success = false;
						if (matchingOpposite(file, "msgflow"))
							success = false;

					}
					else if (fileExt.equals("msgflow")) {
						MessageNodeMarkers.deleteProblemMarkers(file);
						if (!validateMessageNode(file))
							success = false;
						if (matchingOpposite(file, "msgnode"))
							success = false;

					} else if (fileExt.equals("mfmap")) {
						MessageNodeMarkers.deleteProblemMarkers(file);
						MessageNodeMarkers.addProblemMarker(file, "mappingFile", new Object[] { file.getName() });
						success = false;
					} else if (fileExt.equals("esql")) {
						MessageNodeMarkers.deleteProblemMarkers(file);
						// Example: /P/f/Util.esql looks for /P/f/Util.msgflow, so only a flow with
						// the same base name in the same folder counts. A flow inside a Java
						// output folder is absent from the list and never matches.
						IPath parentPath = path.removeFileExtension();
						String parentName = parentPath.lastSegment();
						parentPath = path.removeLastSegments(1);
						parentPath = parentPath.append(parentName+".msgflow");
						boolean matched = false;
						for (int j = 0; j < files.length; j++)
						{
							IResource r = (IResource) files[j];
							IPath p = r.getFullPath();
							if (p.equals(parentPath)) matched = true;
						}
						if (!matched){
							MessageNodeMarkers.addProblemMarker(file, "esqlUnmatched", new Object[] { file.getName() });
							success = false;
						}
					}
				}
			}
		}
		return success;
	}

	public boolean validateMessageNode(IFile message) {
		boolean passed = true;
		if (message.isReadOnly()) {
			MessageNodeMarkers.addProblemMarker(message, "readOnly", new Object[] { message.getName()});
			passed = false;
		}

		// One segment means the file sits directly in the project: "Node.msgnode" passes and
		// "f/Node.msgnode" fails.
		if (message.getProjectRelativePath().segmentCount() != 1) {
			MessageNodeMarkers.addProblemMarker(message, "notInRoot", new Object[] { message.getName()});
			passed = false;
		}

		// Any non-null result counts as invalid; the marker shows only the file name, not the
		// returned text.
		String invalidChar = NavigatorFlowUtils.validateMessageNodeName(message.getName());
		if (invalidChar != null) {
			MessageNodeMarkers.addProblemMarker(message, "invalidChar", new Object[] { message.getName()});
			passed = false;
		}
		return passed;
	}

	private boolean validateMessageNodeModel(ResourceSet rset, IFile message) {
		boolean passed = true;

		Resource resource = null;
		try {
			// If createResource throws, resource stays null and the file passes. A failed load is
			// ignored, and the file also passes when no composite is found afterwards.
			resource = rset.createResource(URI.createURI(message.getName()));
			resource.load(message.getContents(), null);
		} catch (Exception e) {
		}
		if (resource == null)
			return true;
		FCMComposite composite = MOF.getFCMComposite(resource);
		if (composite == null)
			return true;
		if (!validateFlowAttributes(message, composite))
			passed = false;

		return passed;
	}

	private boolean validateFlowAttributes(IFile message, FCMComposite composite) {
		boolean passed = true;

		// Holds the names seen so far. Because getEAllAttributes includes inherited attributes,
		// each repeat of a name after the first adds its own dupProps marker.
		Set getAttributeSet = new HashSet();
		for (Iterator iterator = composite.getEAllAttributes().iterator(); iterator.hasNext();) {
			EAttribute attribute = (EAttribute) iterator.next();

			String getAttributeName = attribute.getName();
			if (getAttributeSet.contains(getAttributeName)) {
				MessageNodeMarkers.addProblemMarker(message, "dupProps", new Object[] { (getAttributeName)});
				passed = false;
			} else
				getAttributeSet.add(getAttributeName);

			// Only attributes whose declaring class is itself an FCMComposite are checked. Such an
			// attribute is flagged when it is configurable and also has a property editor set.
			if (EflowPackage.eINSTANCE.getFCMComposite().isInstance(attribute.getEContainingClass())) {
				boolean hasEditor = MOF.getPropertyDescriptor(attribute).eIsSet(EflowPackage.eINSTANCE.getPropertyDescriptor_PropertyEditor());

				if (MOF.isAttributeConfigurable(attribute) && hasEditor) {
					MessageNodeMarkers.addWarningMarker(message, "configWithEditor", new Object[] { (getAttributeName)});
					// Although this marker is a warning, it still makes validation fail.
					passed = false;
				}
			}
		}
		return passed;
	}

	/**
	 * Returns a list of all the children IFiles for the specified resource.
	 * If the resource is a file, then a List containing that single IFile is returned.
	 * Java output folders are skipped.
	 */
	protected ArrayList getAllChildren(IResource resource)
	{
		ArrayList allchildren = new ArrayList();
		// The bitmask test is true for folders, projects and the workspace root; anything else is
		// treated as a file.
		if ((resource.getType() & (IResource.FOLDER | IResource.PROJECT | IResource.ROOT)) > 0)
		{
			if (IResource.FOLDER == resource.getType() && folderValidator.isJavaOutputDirectory((IFolder)resource))
			{
				return allchildren;
			}
			IResource[] access;
			try
			{
				access = ((IContainer)resource).members();
			}
			catch (Exception e)
			{
				// A container whose members cannot be read contributes nothing and gets no marker.
				return new ArrayList();
			}
			for (int i = 0; i < access.length; i++)
				allchildren.addAll(getAllChildren(access[i]));

		}
		else
		{
			// not a container, so this is a file
			allchildren.add(resource);
		}

		return allchildren;
	}
}
