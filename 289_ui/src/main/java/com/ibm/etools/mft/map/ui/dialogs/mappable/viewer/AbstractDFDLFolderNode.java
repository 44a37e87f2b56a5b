/*
 * Base for folder nodes that turn schema components found in a project into MessageHandle objects
 * for their leaf children. Both protected createMessageHandle overloads take the component,
 * resource file and owning project out of a helper info object and pass them to one private
 * builder. That builder turns the file into a URI string and looks up a default domain for the
 * component.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.assembly.MessageKind;
import com.ibm.etools.mft.map.msg.MessageDomainConstraints;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.DocumentRootInfo;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.MessageComponentInfo;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDNamedComponent;

abstract class AbstractDFDLFolderNode extends AbstractMappableDialogFolderNode {

	/** The current mappable project. */
	protected IProject mapProject;

	/**
	 * Constructor.
	 * 
	 * @param parent
	 * @param mapProject
	 */
	protected AbstractDFDLFolderNode(AbstractMappableDialogTreeNode parent, IProject mapProject) {
		super(parent);

		// The project whose visible schemas the subclasses query when they build their children.
		this.mapProject = mapProject;
	}

	/**
	 * @param documentRootInfo
	 * @return MessageHandle
	 */
	protected MessageHandle createMessageHandle(DocumentRootInfo documentRootInfo) {
		// Document roots always get the ASSEMBLY_LITERAL kind, and the root itself is the
		// component handed on.
		return createMessageHandle(documentRootInfo.getRoot(), documentRootInfo.getResource(), documentRootInfo.getOwningLibraryOrApplication(), MessageKind.ASSEMBLY_LITERAL);
	}

	/**
	 * @param messageComponentInfo
	 * @param component
	 * @param messageKind
	 * @return MessageHandle
	 */
	protected MessageHandle createMessageHandle(MessageComponentInfo messageComponentInfo, XSDNamedComponent component, MessageKind messageKind) {
		return createMessageHandle(component, messageComponentInfo.getResource(), messageComponentInfo.getOwningLibraryOrApplication(), messageKind);
	}

	/**
	 * @param component
	 * @param file
	 * @param owningProject
	 * @param messageKind
	 * @return MessageHandle
	 */
	private MessageHandle createMessageHandle(XSDNamedComponent component, IFile file, IProject owningProject, MessageKind messageKind) {

		// The second argument asks for the path to be encoded, so a file at /P/a b.xsd becomes
		// platform:/resource/P/a%20b.xsd.
		String uriString = URI.createPlatformResourceURI(file.getFullPath().toString(), true).toString();

		// With no owning library or application, the handle gets an empty project name rather than
		// null.
		String messageSetProjectName = owningProject != null ? owningProject.getName() : ""; //$NON-NLS-1$
		String defaultDomain = MessageDomainConstraints.getDFDLComponentDefaultDomain(component);

		return new MessageHandle(uriString, component, messageKind, messageSetProjectName, defaultDomain, null);
	}
}
