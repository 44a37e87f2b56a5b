/*
 * Works out what an editor selection points at and reveals it, opening another schema's editor
 * when the target lies outside the provider's root schema. getReferenceSelectionObject maps a
 * selection to the declaration it refers to, and getTypeDefinitionSelectionObject maps it to its
 * non-built-in type. The canExecute and label methods use these lookups to enable and name the
 * actions, and the open methods use them to find what to reveal. revealGlobalConstruct compares
 * the target's schema with the root schema captured at construction: a match goes back to the
 * provider, otherwise the target's file is opened on the display thread.
 */
package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMsgCollectionHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelRuntimeException;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.MSGReferenceChecker;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Common utility wrapper class that consolidates IOpenOnSelectionProvider
 * support, including references across MXSD files.
 */

public class OpenOnSelectionHelper {

	public static final String copyright = "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	/**
	 * Registered once for the class; used below to log failures when opening an editor.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(OpenOnSelectionHelper.class, "WBIMessageModel");

	private IOpenOnSelectionProvider fProvider;
	/**
	 * Read once in the constructor and never reassigned, so every schema comparison uses the root
	 * schema the provider reported at that time.
	 */
	private XSDSchema fRootSchema;

	public OpenOnSelectionHelper(IOpenOnSelectionProvider provider) {
		super();
		fProvider = provider;
		fRootSchema = fProvider.getRootSchema();
	}

	/**
	 * The selection is ignored; every selection gets the same label.
	 */
	public String getOpenTypeDefinitionLabel(Object selection) {
		return MSGEditorPlugin.getMSGString("Messages.Action.OpenTypeDefinition"); //$NON-NLS-1$
	}

	public String getOpenReferenceLabel(Object selection) {

		// A group target gets the group label; any other target, or no target at all, gets the
		// generic reference label, e.g. an element reference resolving to an element.
		Object newSelection = getReferenceSelectionObject(selection);
		if (newSelection instanceof XSDModelGroupDefinition) {
			return MSGEditorPlugin.getMSGString("Messages.Action.OpenResolvedGroupReferenceDeclaration"); //$NON-NLS-1$				
		}
		else { 
			return MSGEditorPlugin.getMSGString("Messages.Action.OpenResolvedReferenceDeclaration"); //$NON-NLS-1$
		}
		
	}

	/**
	 * @see IOpenOnSelectionProvider
	 */
	public void openOnGlobalReference(EObject eObject) {

		// XSD components are looked up again by local name in the root schema, so the global
		// construct of that name is revealed; an MRMessage passes through unchanged, and any other
		// type leaves this null so nothing is opened.
		EObject newObject = null;
		if (eObject instanceof MRMessage) {
			newObject = eObject;
		} else if (eObject instanceof XSDElementDeclaration) {
			XSDElementDeclaration element = (XSDElementDeclaration) eObject;
			newObject = fRootSchema.resolveElementDeclaration(element.getName());
		} else if (eObject instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration attribute = (XSDAttributeDeclaration) eObject;
			newObject = fRootSchema.resolveAttributeDeclaration(attribute.getName());
		} else if (eObject instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) eObject;
			newObject = fRootSchema.resolveComplexTypeDefinition(complexType.getName());
		} else if (eObject instanceof XSDSimpleTypeDefinition) {
			XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) eObject;
			newObject = fRootSchema.resolveSimpleTypeDefinition(simpleType.getName());
		} else if (eObject instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition group = (XSDModelGroupDefinition) eObject;
			newObject = fRootSchema.resolveModelGroupDefinition(group.getName());
		} else if (eObject instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition attributeGroup = (XSDAttributeGroupDefinition) eObject;
			newObject = fRootSchema.resolveAttributeGroupDefinition(attributeGroup.getName());
		}
		// The eContainer check skips results that belong to no model, which is what the XSD
		// resolve methods return for a name they cannot find in the schema.
		if (newObject != null && newObject.eContainer() != null) {
			revealGlobalConstruct(newObject);
		}
	}

	/**
	 * True exactly when the selection maps to a reference target, matching what
	 * openReferenceSelection would reveal.
	 */
	public boolean canExecuteOpenReference(Object selection) {
		Object newSelection = getReferenceSelectionObject(selection);
		if (newSelection != null) {
			return true;
		}
		return false;
	}

	/**
	 * True exactly when the selection has a non-built-in type, matching what
	 * openTypeDefinitionSelection would reveal.
	 */
	public boolean canExecuteOpenTypeDefinition(Object selection) {
		Object newSelection = getTypeDefinitionSelectionObject(selection);
		if (newSelection != null) {
			return true;
		}
		return false;
	}

	/**
	 * Returns null for non-reference elements, attributes and groups. Element, attribute and group
	 * references map to their resolved targets; an element with an MRM base type maps to the group
	 * behind it; a complex type maps to its referenced group; and an MRMessage maps to its element
	 * declaration.
	 */
	private XSDConcreteComponent getReferenceSelectionObject(Object selection) {
		XSDConcreteComponent objectToReveal = null;
		// If the selection is inside an XSD file, jump to
		// the resolved declaration
		if (selection instanceof XSDElementDeclaration) {
			XSDElementDeclaration elementDecl = (XSDElementDeclaration) selection;
			if (elementDecl.isElementDeclarationReference())
				objectToReveal = elementDecl.getResolvedElementDeclaration();
			else if (WMQI21Helper.getInstance().hasMRMMBaseType(elementDecl) ) {
				objectToReveal = WMQI21Helper.getInstance().getGroupRefUnderElementWithMRMBaseType(elementDecl).getResolvedModelGroupDefinition();
			}
		} else if (selection instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition elementDecl = (XSDModelGroupDefinition) selection;
			if (elementDecl.isModelGroupDefinitionReference())
				objectToReveal = elementDecl.getResolvedModelGroupDefinition();
		} else if (selection instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration attrDecl = (XSDAttributeDeclaration) selection;
			if (attrDecl.isAttributeDeclarationReference())
				objectToReveal = attrDecl.getResolvedAttributeDeclaration();
		} else if (selection instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition attrGroupDef = (XSDAttributeGroupDefinition) selection;
			if (attrGroupDef.isAttributeGroupDefinitionReference())
				objectToReveal = attrGroupDef.getResolvedAttributeGroupDefinition();

		} else if (selection instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) selection;
			XSDModelGroupDefinition groupRef = XSDHelper.getComplexTypeDefinitionHelper().getGroupRef(complexType);
			if (groupRef != null) {
				objectToReveal = groupRef.getResolvedModelGroupDefinition();
			}
		} else if (selection instanceof MRMessage) {
			MRMessage message = (MRMessage) selection;
			XSDElementDeclaration element = MRMessageHelper.getInstance().getXSDElementDeclaration(message);
			if (element != null) {
				objectToReveal = element;
			}
		}
		return objectToReveal;
	}

	private XSDTypeDefinition getTypeDefinitionSelectionObject(Object selection) {
		XSDTypeDefinition objectToReveal = null;
		// If the selection is inside an XSD file, jump to
		// the type definition of the resolved declaration
		if (selection instanceof XSDElementDeclaration && !WMQI21Helper.getInstance().hasMRMMBaseType((XSDElementDeclaration) selection) ) {
			XSDElementDeclaration elementDecl = (XSDElementDeclaration) selection;
			XSDTypeDefinition type = elementDecl.getResolvedElementDeclaration().getTypeDefinition();
			// Built-in simple types have no definition to open, so, for example, an attribute
			// typed xsd:string leaves the action disabled.
			if (!XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(type))
				objectToReveal = type;
		} else if (selection instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration attrDecl = (XSDAttributeDeclaration) selection;
			XSDTypeDefinition type = attrDecl.getResolvedAttributeDeclaration().getTypeDefinition();
			if (!XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(type))
				objectToReveal = type;
		} else if (selection instanceof MRMessage) {
			MRMessage message = (MRMessage) selection;
			// For a message, the type to open is the complex type the helper associates with it;
			// if none is found the result stays null.
			XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(message);
			if (complexType != null) {
				objectToReveal = complexType;
			}
		}
		return objectToReveal;
	}

	/**
	 * @see IOpenOnSelectionProvider
	 */
	public void openTypeDefinitionSelection(Object selection) {
		XSDConcreteComponent objectToReveal = getTypeDefinitionSelectionObject(selection);
		if (objectToReveal != null) {
			revealGlobalConstruct(objectToReveal);
		}
	}

	public void openReferenceSelection(Object selection) {
		XSDConcreteComponent objectToReveal = getReferenceSelectionObject(selection);
		if (objectToReveal != null) {
			revealGlobalConstruct(objectToReveal);
		}
	}

	private void revealGlobalConstruct(EObject eObject) {
		// If the selection is in a different schema, then we need to open an
		// editor for that schema manually.
		// If its in the same MXSD, then we have the provider do it...
		XSDSchema rootSchema = null;

		// A message's schema is taken from its message collection; with no collection the schema
		// stays null and nothing is revealed.
		if (eObject instanceof MRMessage) {
			MRMsgCollection msgCollection = MRMsgCollectionHelper.getInstance().getMRMsgCollection(eObject);
			if (msgCollection != null)
				rootSchema = msgCollection.getXSDSchema();
		} else if (eObject instanceof XSDConcreteComponent) {
			rootSchema = ((XSDConcreteComponent) eObject).getSchema();
		}
		// Identity comparison: only the very schema object captured at construction counts as the
		// same schema, and that case is delegated to the provider.
		if (rootSchema == fRootSchema)
			fProvider.openOnGlobalReference(eObject);
		else if (rootSchema != null && !MSGReferenceChecker.isStale(eObject)) {
			// The file is taken from the schema's original version, and a schema with no file
			// behind it opens nothing.
			final IFile mxsdFile = MSGResourceHelper.getIFileFromEMFObject(rootSchema.getOriginalVersion());
			if (mxsdFile != null) {
				// syncExec runs the editor opening on the display thread and blocks the caller
				// until it finishes.
				Display.getDefault().syncExec(new Runnable() {

					public void run() {

						IWorkbenchWindow workbenchWindow = WorkbenchUtil.getActiveWorkbenchWindow();
						if (workbenchWindow != null) {
							try {
								// Opens and activates an editor on the file in the active page; a
								// window with no active workbench window skips this entirely.
								IEditorPart editorPart = IDE.openEditor(workbenchWindow.getActivePage(), mxsdFile, true);
								// Only an MXSDEditor is asked to show the object; any other editor
								// is opened but left at its default position.
								if (editorPart instanceof MXSDEditor) {
									MXSDEditor editor = (MXSDEditor) editorPart;
									editor.openOnGlobalReference(eObject);
								}
							} catch (PartInitException exe) {
								String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.OpenEditorError.Title"); //$NON-NLS-1$
								Object[] rParms = { mxsdFile.getFullPath().toOSString()};
								CoreModelUtilitiesPlugin.getPlugin().postError(115, title, null, rParms, exe, exe.getStatus());

								tc.error("MSGWorkbenchUtil openEditor(), Exception encountered when attempting to open file.", new Object[] { mxsdFile, exe });
								throw new MSGModelRuntimeException(title, 115);
							} catch (Exception exe) {
								String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.OpenEditorError.Title"); //$NON-NLS-1$
								Object[] rParms = { mxsdFile.getFullPath().toOSString() };
								CoreModelUtilitiesPlugin.getPlugin().postError(115, title, null, rParms, exe);

								tc.error("MSGWorkbenchUtil openEditor(), Exception encountered when attempting to open file.", new Object[] { mxsdFile, exe });
								throw new MSGModelRuntimeException(title, 115);
							}

						}
					}
				});
			}
		}

	}
}
