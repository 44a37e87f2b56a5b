/*
 * Resolves a selected schema or message object to the global declaration it points at and shows
 * it, either in the current editor or in the editor of another schema file. Callers first use the
 * canExecute and label methods to set up an action, then call openReferenceSelection,
 * openTypeDefinitionSelection or openOnGlobalReference. Each of these maps the selection to a
 * target and hands it to revealGlobalConstruct. That method compares the target's schema with the
 * root schema taken from the provider at construction. On a match the provider shows the target;
 * otherwise the owning file is opened on the UI thread and an MXSDEditor there is asked to
 * navigate.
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
import org.eclipse.ui.IWorkbenchPage;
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
 * Encapsulates the action handlers for OpenTypeSelection and
 * OpenReferenceSelection. This enables client editors to incorporate open on
 * type and reference by supplying an IOpenOnSelectionProvider for core
 * functionality.
 */

public class OpenOnSelectionHelper {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Class object cached for the trace registration below. It is filled on first use by
	 * loadClass.
	 */
	static Class class$com$ibm$etools$msg$editor$actions$OpenOnSelectionHelper;

	/**
	 * Trace component registered once, when the class loads, under the WBIMessageModel group. It
	 * is used only on the error paths in revealGlobalConstruct.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
			class$com$ibm$etools$msg$editor$actions$OpenOnSelectionHelper == null ? (class$com$ibm$etools$msg$editor$actions$OpenOnSelectionHelper = loadClass("com.ibm.etools.msg.editor.actions.OpenOnSelectionHelper")) //$NON-NLS-1$
					: class$com$ibm$etools$msg$editor$actions$OpenOnSelectionHelper, "WBIMessageModel"); //$NON-NLS-1$

	private IOpenOnSelectionProvider fProvider;
	/**
	 * Read once in the constructor. revealGlobalConstruct compares schemas against this stored
	 * value by identity, not against a fresh call to the provider.
	 */
	private XSDSchema fRootSchema;

	public OpenOnSelectionHelper(IOpenOnSelectionProvider provider) {
		super();
		fProvider = provider;
		fRootSchema = fProvider.getRootSchema();
	}

	/**
	 * The selection is ignored, so every type selection gets the same label.
	 */
	public String getOpenTypeDefinitionLabel(Object selection) {
		return MSGEditorPlugin.getMSGString("Messages.Action.OpenTypeDefinition"); //$NON-NLS-1$
	}

	public String getOpenReferenceLabel(Object selection) {
		XSDConcreteComponent selectedObject = getReferenceSelectionObject(selection);
		// Group definitions get a group-specific label. Every other target, including a null one,
		// gets the generic label.
		if (selectedObject instanceof XSDModelGroupDefinition) {
			return MSGEditorPlugin.getMSGString("Messages.Action.OpenResolvedGroupReferenceDeclaration"); //$NON-NLS-1$
		}

		return MSGEditorPlugin.getMSGString("Messages.Action.OpenResolvedReferenceDeclaration"); //$NON-NLS-1$
	}

	/**
	 * Looks the selection up again by name through the root schema's resolve methods. For example,
	 * an element named Order maps to the Order declaration as the root schema resolves it. An
	 * MRMessage passes through unchanged; any other type leaves nothing to reveal.
	 */
	public void openOnGlobalReference(EObject selection) {
		EObject globalObject = null;

		if (selection instanceof MRMessage) {
			globalObject = selection;
		} else if (selection instanceof XSDElementDeclaration) {
			XSDElementDeclaration element = (XSDElementDeclaration) selection;
			globalObject = fRootSchema.resolveElementDeclaration(element.getName());
		} else if (selection instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration attribute = (XSDAttributeDeclaration) selection;
			globalObject = fRootSchema.resolveAttributeDeclaration(attribute.getName());
		} else if (selection instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complex = (XSDComplexTypeDefinition) selection;
			globalObject = fRootSchema.resolveComplexTypeDefinition(complex.getName());
		} else if (selection instanceof XSDSimpleTypeDefinition) {
			XSDSimpleTypeDefinition simple = (XSDSimpleTypeDefinition) selection;
			globalObject = fRootSchema.resolveSimpleTypeDefinition(simple.getName());
		} else if (selection instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition modelGroup = (XSDModelGroupDefinition) selection;
			globalObject = fRootSchema.resolveModelGroupDefinition(modelGroup.getName());
		} else if (selection instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition attributeGroup = (XSDAttributeGroupDefinition) selection;
			globalObject = fRootSchema.resolveAttributeGroupDefinition(attributeGroup.getName());
		}

		if (globalObject != null) {
			// Objects without a container are skipped, so only declarations attached to a model
			// are revealed.
			if (globalObject.eContainer() != null) {
				revealGlobalConstruct(globalObject);
			}
		}
	}

	/**
	 * Returns true exactly when the reference lookup yields a target, so enablement and run follow
	 * the same rules.
	 */
	public boolean canExecuteOpenReference(Object selection) {
		Object selectionObject = getReferenceSelectionObject(selection);
		return (selectionObject != null);
	}

	public boolean canExecuteOpenTypeDefinition(Object selection) {
		Object selectionObject = getTypeDefinitionSelectionObject(selection);
		return selectionObject != null;
	}

	/**
	 * Maps a selection to the declaration it refers to, or returns null. For elements, groups,
	 * attributes and attribute groups, only references resolve; a local declaration that is not a
	 * reference gives null.
	 */
	private XSDConcreteComponent getReferenceSelectionObject(Object selection) {
		XSDConcreteComponent selectedObject = null;

		if (selection instanceof XSDElementDeclaration) {
			XSDElementDeclaration element = (XSDElementDeclaration) selection;
			if (element.isElementDeclarationReference()) {
				selectedObject = element.getResolvedElementDeclaration();
			} else if (WMQI21Helper.getInstance().hasMRMMBaseType(element)) {
				XSDModelGroupDefinition referencedObject = WMQI21Helper.getInstance()
						.getGroupRefUnderElementWithMRMBaseType(element);
				selectedObject = referencedObject.getResolvedModelGroupDefinition();
			}
		} else if (selection instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition mgd = (XSDModelGroupDefinition) selection;
			if (mgd.isModelGroupDefinitionReference()) {
				selectedObject = mgd.getResolvedModelGroupDefinition();
			}
		} else if (selection instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration attribute = (XSDAttributeDeclaration) selection;
			if (attribute.isAttributeDeclarationReference()) {
				selectedObject = attribute.getResolvedAttributeDeclaration();
			}
		} else if (selection instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition attribute = (XSDAttributeGroupDefinition) selection;
			if (attribute.isAttributeGroupDefinitionReference()) {
				selectedObject = attribute.getResolvedAttributeGroupDefinition();
			}
		} else if (selection instanceof XSDComplexTypeDefinition) {
			// A complex type navigates to the group it references, if it has one.
			XSDComplexTypeDefinition msgType = (XSDComplexTypeDefinition) selection;
			XSDModelGroupDefinition msgGroup = XSDHelper.getComplexTypeDefinitionHelper().getGroupRef(msgType);
			if (msgGroup != null) {
				selectedObject = msgGroup.getResolvedModelGroupDefinition();
			}
		} else if (selection instanceof MRMessage) {
			MRMessage msg = (MRMessage) selection;
			XSDElementDeclaration rootElement = MRMessageHelper.getInstance().getXSDElementDeclaration(msg);
			if (rootElement != null) {
				selectedObject = rootElement;
			}
		}

		return selectedObject;
	}

	/**
	 * Maps a selection to a type definition to open, or returns null. Elements with an MRM base
	 * type are excluded up front, and built-in simple types give null, so the action is disabled
	 * for them.
	 */
	private XSDTypeDefinition getTypeDefinitionSelectionObject(Object selection) {
		XSDTypeDefinition selectedObject = null;

		if (selection instanceof XSDElementDeclaration
				&& !WMQI21Helper.getInstance().hasMRMMBaseType((XSDElementDeclaration) selection)) {
			XSDElementDeclaration element = (XSDElementDeclaration) selection;

			// The element is resolved first, so for a reference the type of the referenced
			// declaration is used.
			XSDTypeDefinition fTypeDefinition = element.getResolvedElementDeclaration().getTypeDefinition();

			if (!XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(fTypeDefinition)) {
				selectedObject = fTypeDefinition;
			}
		} else if (selection instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration attr = (XSDAttributeDeclaration) selection;

			XSDSimpleTypeDefinition fSimpleTypeDefinition = attr.getResolvedAttributeDeclaration().getTypeDefinition();
			if (!XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(fSimpleTypeDefinition)) {
				selectedObject = fSimpleTypeDefinition;
			}
		} else if (selection instanceof MRMessage) {
			MRMessage msg = (MRMessage) selection;
			XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(msg);
			if (complexType != null) {
				selectedObject = complexType;
			}
		}
		return selectedObject;
	}

	public void openTypeDefinitionSelection(Object selection) {

		XSDTypeDefinition xsdTypeDefinition = getTypeDefinitionSelectionObject(selection);

		if (xsdTypeDefinition != null) {
			revealGlobalConstruct(xsdTypeDefinition);
		}
	}

	public void openReferenceSelection(Object selection) {
		XSDConcreteComponent selectedObject = getReferenceSelectionObject(selection);

		if (selectedObject != null) {
			revealGlobalConstruct(selectedObject);
		}
	}

	/**
	 * Finds the schema that owns the target: a message through its collection, a schema component
	 * through getSchema. If it is the same object as the root schema, the target is in this editor
	 * and the provider shows it directly.
	 */
	private void revealGlobalConstruct(EObject globalObject) {
		XSDSchema globalObjectSchema = null;

		if (globalObject instanceof MRMessage) {
			MRMsgCollection msgCol = MRMsgCollectionHelper.getInstance().getMRMsgCollection(globalObject);
			if (msgCol != null) {
				globalObjectSchema = msgCol.getXSDSchema();
			}
		} else if (globalObject instanceof XSDConcreteComponent) {
			globalObjectSchema = ((XSDConcreteComponent) globalObject).getSchema();
		}

		if (globalObjectSchema == fRootSchema) {
			fProvider.openOnGlobalReference(globalObject);
		} else {
			// Targets with no schema, stale references or no workspace file are dropped without
			// any message.
			if (globalObjectSchema != null) {
				if (!MSGReferenceChecker.isStale(globalObject)) {
					final IFile mxsdFile = MSGResourceHelper.getIFileFromEMFObject(globalObjectSchema.getOriginalVersion());
					if (mxsdFile != null) {
						final EObject resolvedObject = globalObject;
						// syncExec runs the editor opening on the UI thread and waits, so this
						// method returns only after the attempt has finished.
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								IWorkbenchWindow window = WorkbenchUtil.getActiveWorkbenchWindow();
								if (window != null) {
									try {
										IWorkbenchPage page = window.getActivePage();
										IEditorPart part = IDE.openEditor(page, mxsdFile, true);
										// Other kinds of editor still open the file but receive no
										// navigation request.
										if (part instanceof MXSDEditor) {
											((MXSDEditor) part).openOnGlobalReference(resolvedObject);
										}
									} catch (PartInitException pie) {
										String msg = CoreModelUtilitiesPlugin.getMSGString("MSGModel.OpenEditorError.Title"); //$NON-NLS-1$
										Object[] parmInserts = new Object[] { mxsdFile.getFullPath().toOSString() };
										CoreModelUtilitiesPlugin.getPlugin().postError(115, msg, null, parmInserts, pie,
												pie.getStatus());
										tc.error("MSGWorkbenchUtil openEditor(), Exception encountered when attempting to open file.", new Object[] { //$NON-NLS-1$
												mxsdFile, pie });
										throw new MSGModelRuntimeException(msg, 115);
									} catch (Exception e) {
										String msg = CoreModelUtilitiesPlugin.getMSGString("MSGModel.OpenEditorError.Title"); //$NON-NLS-1$
										Object[] parmInserts = new Object[] { mxsdFile.getFullPath().toOSString() };
										CoreModelUtilitiesPlugin.getPlugin().postError(115, msg, null, parmInserts, e);
										tc.error("MSGWorkbenchUtil openEditor(), Exception encountered when attempting to open file.", new Object[] { //$NON-NLS-1$
												mxsdFile, e });
										throw new MSGModelRuntimeException(msg, 115);
									}
								}
							}
						});
					}
				}
			}
		}
	}

	/**
	 * Fills the cached Class field above. A missing class becomes NoClassDefFoundError, which is
	 * unchecked, so the static initializer needs no try block.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

	}

}
