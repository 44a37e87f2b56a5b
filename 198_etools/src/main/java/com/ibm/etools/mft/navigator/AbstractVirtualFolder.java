package com.ibm.etools.mft.navigator;

import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.DefaultMessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Reusable Virtual folder
 * Children is built depending on the Virtual Folder type.
 * A project type of 3 denotes a message flow project; any other is a message set project.
 */
public abstract class AbstractVirtualFolder
	extends AbstractTreeElement
{

	protected static final String PROPERTY_QUALIFIER = "VirtualFolder.";

	protected int fVFType;
	protected IProject fProject;
	protected int fProjType;
	protected MessageSetFolder fMSetFolder = null;

	public AbstractVirtualFolder(IProject project, int projectType, int virtualFolderType)
	{
		super();
		this.fProject = project;
		this.fProjType = projectType;
		this.fVFType = virtualFolderType;
		// The seed is built in the constructor, so getText() here must not depend on state set by
		// subclass constructors. It stays fixed even when fMSetFolder is set later.
		hashCodeSeed = new StringBuffer(fProject.getFullPath().toString()).append('/').append(getText()).toString();
	}

	public ImageDescriptor getImageDescriptor()
	{
		// Project type 3 is a message flow project; every other value is treated as a message set
		// project.
		if (fProjType == 3)
			return NavigatorPlugin.getInstance().getImageDescriptor(
				"full/obj16/" + "msgflowprj" + ".gif");
		else
			return NavigatorPlugin.getInstance().getImageDescriptor(
				"full/obj16/" + "msgsetprj" + ".gif");
	}

	/**
	 * Gets the files of this folder's type from the flow project root and its namespace folders.
	 *
	 */
	private Object[] getFileChildrenForFlowProj()
	{
		List fileChildren = new ArrayList();
		VirtualFolderUtils.addFlowProjFiles(fileChildren, fProject, this, this.fVFType);
		Object[] namespaces = VirtualFolderUtils.getNamespacePathsForFlowProj(fProject);
		for (int i = 0; i < namespaces.length; i++)
		{
			String namespace = (String)namespaces[i];
			// create filepath using dots and search for a folder with this path under the root folder
			IResource folder = fProject.findMember(namespace.replace('.','/'));
			if (folder instanceof IFolder)
			{
				VirtualFolderUtils.addFlowProjFiles(fileChildren, (IFolder)folder, this, this.fVFType);
			}
		}
		return fileChildren.toArray();
	}

	/**
	 * Gets the files of this folder's type from the message set folder and its namespace folders.
	 *
	 */
	private Object[] getFileChildrenForMSetProj()
	{
		IFolder msetFolder = VirtualFolderUtils.getMessageSetFolder(fProject);
		// A message set project without a message set folder has no file children.
		if (msetFolder == null)
			return new Object[0];
		List fileChildren = new ArrayList();
		VirtualFolderUtils.addMSetProjFiles(
			fileChildren,
			msetFolder,
			this,
			this.fVFType);
		Object[] namespaces =
			VirtualFolderUtils.getNamespacePathsForMSetProj(fProject);
		for (int i = 0; i < namespaces.length; i++)
		{
			IFolder msNamespace =
				msetFolder.getFolder(((String)namespaces[i]).replace('.', '/'));
			VirtualFolderUtils.addMSetProjFiles(
				fileChildren,
				msNamespace,
				this,
				this.fVFType);
		}
		return fileChildren.toArray();
	}

	/**
	 * Gets the namespaces (including the default one) that contain files of this folder's type for a Message Flow project.
	 *
	 */
	private Object[] getNamespaceChildrenForFlowProj()
	{
		List namespaceChildren = new ArrayList();
		if (VirtualFolderUtils.hasFileType(
			fProject,
			".",
			fVFType))
		{
			namespaceChildren.add(
				new DefaultFlowNamespace(this, fProject));
		}
		Object[] namespaces =
			VirtualFolderUtils.getNamespacePathsForFlowProj(fProject);
		for (int i = 0; i < namespaces.length; i++)
		{
			String namespace = (String)namespaces[i];
			if (VirtualFolderUtils.hasFileTypeInPath(
				fProject,
				namespace,
				fVFType))
			{
				namespaceChildren.add(
					new FlowNamespace(
						this,
						fProject,
						namespace));
			}
		}
		return namespaceChildren.toArray();
	}

	/**
	 * Gets the namespaces (including the default one) that contain files of this folder's type for a MessageSet project
	 */
	private Object[] getNamespaceChildrenForMSetProj()
	{
		List namespaceChildren = new ArrayList();
		if (VirtualFolderUtils.hasFileType(
			fMSetFolder.getFolder(),
			".",
			fVFType))
		{
			namespaceChildren.add(
				new DefaultMessageNamespace(this, fMSetFolder));
		}
		Object[] namespaces =
			VirtualFolderUtils.getNamespacePathsForMSetProj(fProject);
		for (int i = 0; i < namespaces.length; i++)
		{
			String namespace = (String)namespaces[i];
			if (VirtualFolderUtils.hasFileType(
				fMSetFolder.getFolder(),
				namespace,
				fVFType))
			{
				namespaceChildren.add(
					new MessageNamespace(
						this,
						fMSetFolder,
						namespace));
			}
		}
		return namespaceChildren.toArray();
	}

	/**
	 * Create the list of children with value set as namespace or Files.
	 * This depends on the project type and namespace tree view
	 * preference
	 *
	 */
	public Object[] getChildren()
	{
		Object[] children;
		// The namespace-hiding preference flattens the tree: files are listed directly instead of
		// being grouped by namespace.
		if (VirtualFolderUtils.isHideNamespaces())
		{
			if (fProjType == 3)
				children = getFileChildrenForFlowProj();
			else
				children = getFileChildrenForMSetProj();
		} else
		{
			if (fProjType == 3)
				children = getNamespaceChildrenForFlowProj();
			else
				children = getNamespaceChildrenForMSetProj();
		}
		return children;
	}

	public Object getParent()
	{
		if (fProjType == 3)
			return fProject;
		else
			return fMSetFolder;
	}

	public int getVFType()
	{
		return fVFType;
	}
	
	private String hashCodeSeed;
	
	public int hashCode()
	{
		return hashCodeSeed.hashCode();
	}

	protected void setMSetFolder(MessageSetFolder msf)
	{
		this.fMSetFolder = msf;
	}
}
