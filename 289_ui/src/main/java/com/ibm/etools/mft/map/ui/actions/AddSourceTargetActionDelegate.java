/*
 * Adds a source or target message to the current map declaration; the constructor flag picks
 * which. isEnabled classifies the declaration's inputs and outputs into the protected flags. run
 * reads those flags to restrict the dialog's domains, so its choice depends on the values left by
 * the last isEnabled call. run opens SelectInputOutputDialog, adjusts the chosen MessageHandle and
 * turns it into a node via getModelObject. It then stores an AddSourceTargetCommand in fCommand
 * before calling super.run(); getCommand simply returns that stored command.
 */
package com.ibm.etools.mft.map.ui.actions;

import com.ibm.etools.mft.map.assembly.AssemblyHeader;
import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.assembly.MessageKind;
import com.ibm.etools.mft.map.msg.MessageDomainConstraints;
import com.ibm.etools.mft.map.node.MBNodeFactory;
import com.ibm.etools.mft.map.node.NodeFactoryUtil;
import com.ibm.etools.mft.map.ui.commands.AddSourceTargetCommand;
import com.ibm.etools.mft.map.ui.dialogs.mappable.SelectInputOutputDialog;
import com.ibm.etools.mft.map.ui.handles.JSONMessageHandle;
import com.ibm.etools.mft.map.ui.util.MapInputOutputUtil;
import com.ibm.etools.mft.map.util.MBDesignatorSwitchUtil;
import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.api.XSDJarSchemaLocator;
import com.ibm.msl.mapping.node.EObjectNode;
import com.ibm.msl.mapping.rdb.util.RDBXMLSwitchUtil;
import com.ibm.msl.mapping.ui.editor.actions.MappingActionDelegate;
import com.ibm.msl.mapping.xml.node.XMLNodeFactory;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

class AddSourceTargetActionDelegate extends MappingActionDelegate {
	public static final String copyright = "Licensed Material - All Rights Reserved."; //$NON-NLS-1$
	
	/**
	 * Null until run builds a command. A cancelled dialog or a failure leaves the previous value
	 * in place.
	 */
	protected Command fCommand;

	/**
	 * Recomputed on each isEnabled call for a MappingDeclaration. When the current map is not a
	 * declaration, they keep their earlier values.
	 */
	protected boolean fHasInputAssembly = false;
	protected boolean fHasInputNonAssembly = false;
	protected boolean fHasOutputAssembly = false;
	protected boolean fHasOutputNonAssembly = false;
	protected boolean fHasEnvironmentMapping = false;

	private boolean fAddSource;

	protected AddSourceTargetActionDelegate(boolean addSource) {
		super();
		fAddSource = addSource;
	}

	protected Command getCommand() {
		return fCommand;
	}

	@Override
	public boolean isEnabled() {
		Mapping currentMap = getEditor().getCurrentMap();
		if (currentMap instanceof MappingDeclaration) {
			MappingDeclaration currentMapping = (MappingDeclaration) currentMap;

			// Reset before scanning so that the flags describe only the current declaration.
			fHasInputAssembly = false;
			fHasInputNonAssembly = false;
			fHasOutputAssembly = false;
			fHasOutputNonAssembly = false;
			fHasEnvironmentMapping = false;
			for (Iterator it = currentMapping.getInputs().iterator(); it.hasNext(); ) {
				MappingDesignator md = (MappingDesignator)it.next();
				// Inputs are classified in this order: Environment first, then a top-map assembly,
				// then any non-RDB designator as non-assembly. RDB designators set no flag.
				if (MBDesignatorSwitchUtil.isEnvironmentDesignator(md)) {
					fHasEnvironmentMapping = true;
				} else if (MBDesignatorSwitchUtil.isAssemblyDesignatorInTopMap(md)) {
					fHasInputAssembly = true;
				} else if (!RDBXMLSwitchUtil.isRdbDesignator(md)) {
					fHasInputNonAssembly = true;
				}
			}
			for (Iterator it = currentMapping.getOutputs().iterator(); it.hasNext(); ) {
				MappingDesignator md = (MappingDesignator)it.next();
				// Environment designators among the outputs are skipped entirely, so
				// fHasEnvironmentMapping reflects inputs only.
				if (!MBDesignatorSwitchUtil.isEnvironmentDesignator(md)) {
					if (MBDesignatorSwitchUtil.isAssemblyDesignatorInTopMap(md)) {
						fHasOutputAssembly = true;
					} else if (!RDBXMLSwitchUtil.isRdbDesignator(md)) {
						fHasOutputNonAssembly = true;
					}
				}
			}

			// Assembly and non-assembly messages are not mixed. For example, an input assembly
			// plus an output element gives false, while two assembly designators give true.
			if (!fHasInputAssembly && !fHasOutputAssembly) {
				return true;
			} else {
				return (!fHasInputNonAssembly && !fHasOutputNonAssembly);
			}
		}
		return false;
	}

	@Override
	public void run() {
		try {
			IEditorInput ei = getEditor().getEditorInput();
			IFile mapFile = null;
			if (ei instanceof IFileEditorInput) {
				mapFile = ((IFileEditorInput)ei).getFile();
			}
			MappingRoot mappingRoot = getEditor().getMappingRoot();
			
			// Restrict the selectable domains to match the kind of messages already in the map
			int domain;
			// Trace: an assembly on either side gives 7. Otherwise, any non-assembly message gives
			// 56. A declaration with only Environment or RDB designators, or none, gives 59.
			if (fHasInputAssembly || fHasOutputAssembly) {
				domain = 7;
			} else {
				if (fHasInputNonAssembly || fHasOutputNonAssembly) {
					domain = 56;
				} else
					domain = 59;
			}

			// Mode 1 is passed when adding a source and 2 when adding a target.
			SelectInputOutputDialog dlg = new SelectInputOutputDialog(getWorkbenchWindow().getShell(), mapFile, fAddSource ? 
						1 : 2, domain);	
			if (dlg != null) {
				if (dlg.open() == IDialogConstants.OK_ID) {
					MessageHandle mh = dlg.getSelectedMessageHandle();
					// Only assembly targets get a domain here. If the list of valid domains is
					// empty, the handle's domain stays unchanged.
					if (!fAddSource && mh.getMessageKind() == MessageKind.ASSEMBLY_LITERAL) {
						// Use the first valid message domain for an assembly target
						List domains = MessageDomainConstraints.getValidMessageDomains(mh.getFile(), mh, dlg.getMapFile());
						if (!domains.isEmpty()) {
							mh.setDomainName((String) domains.get(0));
						}
					}
					// The LocalEnvironment header is added to the handle before getModelObject
					// turns it into a node.
					if (fAddSource && mh instanceof JSONMessageHandle && ((JSONMessageHandle)mh).requiresLocalEnvironmentFolder()) {
						mh.getHeaders().add(new AssemblyHeader("LocalEnvironment")); //$NON-NLS-1$
					}
					// May be null when the handle cannot be resolved; it is passed to the command
					// as is.
					EObjectNode modelObject = getModelObject(mh, mappingRoot);
					fCommand = new AddSourceTargetCommand(
							mappingRoot,
							getEditor().getCurrentMap(),
							modelObject,
							fAddSource,
							getEditor(),
							mh.getAdditionalInfo());
					super.run();
				}
			}	
		} catch (Exception e) {
			// Any exception ends the run after printing its stack trace; no command is executed.
			e.printStackTrace();
		}
	}

	/**
	 * Resolves in this order: an assembly handle becomes a root child node; otherwise the handle's
	 * own XSD component is used; otherwise the component is looked up from the handle's file.
	 * Elements and attributes become data content nodes, and type definitions become type nodes.
	 * Returns null when nothing resolves or the component is of another class.
	 */
	private EObjectNode getModelObject(MessageHandle mh, MappingRoot context) {
		MessageKind messageKind = mh.getMessageKind();
		// Requires the mapping root to be attached to a resource; its resource set is used to load
		// schemas.
		ResourceSet resourceSet = context.eResource().getResourceSet();
		if (messageKind == MessageKind.ASSEMBLY_LITERAL) {
			return NodeFactoryUtil.createRootChildNode(resourceSet, mh, context);
		} else if (mh.getXsdComponent() != null) {
			XSDComponent xsdComponent = mh.getXsdComponent();
			MBNodeFactory factory = new MBNodeFactory();
			if (xsdComponent instanceof XSDElementDeclaration)
				return factory.createDataContentNode(xsdComponent, 5);
			else if (xsdComponent instanceof XSDTypeDefinition)
				return factory.createTypeNode(xsdComponent, XMLNodeFactory.getTypeInfo(xsdComponent));
			else if (xsdComponent instanceof XSDAttributeDeclaration)
				return factory.createDataContentNode(xsdComponent, 3);
		} else if (mh.getFile() != null) {
			EObject xsdComponent = null;
			// For "jar:" locations, the schema is loaded from the classpath, and an element or
			// type is resolved by its simple name. Other message kinds leave xsdComponent null.
			if (mh.getFile().startsWith("jar:")) { //$NON-NLS-1$
				if (messageKind == MessageKind.ELEMENT_LITERAL) {
					XSDSchema xsdSchema = XSDJarSchemaLocator.internalLoadFromClasspath(resourceSet, mh.getFile());
					if (xsdSchema != null)
						xsdComponent = xsdSchema.resolveElementDeclaration(mh.getSimpleName());
				} else if (messageKind == MessageKind.COMPLEX_TYPE_LITERAL || messageKind == MessageKind.SIMPLE_TYPE_LITERAL) {
					XSDSchema xsdSchema = XSDJarSchemaLocator.internalLoadFromClasspath(resourceSet, mh.getFile());
					if (xsdSchema != null)
						xsdComponent = xsdSchema.resolveTypeDefinition(mh.getSimpleName());
				} 
			} else {
				xsdComponent = MapInputOutputUtil.getXSDComponent(mh);
			}
			if (xsdComponent != null) {
				MBNodeFactory factory = new MBNodeFactory();
				if (xsdComponent instanceof XSDElementDeclaration)
					return factory.createDataContentNode(xsdComponent, 5);
				else if (xsdComponent instanceof XSDTypeDefinition)
					return factory.createTypeNode(xsdComponent, XMLNodeFactory.getTypeInfo(xsdComponent));
				else if (xsdComponent instanceof XSDAttributeDeclaration)
					return factory.createDataContentNode(xsdComponent, 3);
			}
		}
			
		return null;
	}
}
