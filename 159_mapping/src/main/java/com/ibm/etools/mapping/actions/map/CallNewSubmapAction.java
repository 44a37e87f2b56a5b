/*
 * Editor action that replaces the selected source and target mappables with a call to a newly
 * created submap file. run validates the source and target reference expressions and collects
 * wildcard (any-element or any-attribute) nodes from both tree selections. If any are found, a
 * wizard lets the user choose concrete items before anything changes. A NewMapFunction then holds
 * the generated function name, schema name and those items; their projects are added as references
 * and a command inserts the call into the current map. Finally NewMapGenerator writes the new
 * .msgmap file next to the current one and opens it later on the UI thread.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.treenode.mxsd.MXSDAnyAttributeNode;
import com.ibm.etools.mapping.treenode.mxsd.MXSDAnyElementNode;
import com.ibm.etools.mapping.wizards.MapFileCreationHelper;
import com.ibm.etools.mapping.wizards.mappable.OpenEditorRunnable;
import com.ibm.etools.mapping.wizards.submap.WildcardConcreteItem;
import com.ibm.etools.mapping.wizards.submap.WildcardConcreteItemSelectionWizard;
import com.ibm.etools.mapping.xsd.MXSDResourceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class CallNewSubmapAction extends AbstractCallSubmapAction {

	/**
	 * Used both as the action id and as the command definition id in the constructor.
	 */
	public static final String ACTION_ID = "com.ibm.etools.mft.mapping.createNewSubmap"; //$NON-NLS$

	/**
	 * Describes the submap being called; its name fields are set by field initializers, which run
	 * before the constructor body and read the outer action's edit domain.
	 */
	class NewMapFunction implements ICalledFunction {

		/**
		 * Computed once when the instance is created, so the name reflects the files that exist at
		 * that moment.
		 */
		private final String functionName = computeFunctionName();
		private final String schemaName = computeSchemaName();
		private final List sourceReplacements;
		private final WildcardConcreteItem targetReplacement;

		NewMapFunction(List sourceReplacements, WildcardConcreteItem targetReplacement) {
			super();
			this.sourceReplacements = sourceReplacements;
			this.targetReplacement = targetReplacement;
		}

		/**
		 * Strips the text from the last ".msgmap" onward, appends "_submap", then probes a
		 * counter; e.g. "Order.msgmap" gives "Order_submap", and if Order_submap0.msgmap exists
		 * but Order_submap1.msgmap does not, the result is "Order_submap1".
		 */
		private String computeFunctionName() {
			IFile parentFile = getEditDomain().getInputFile();
			String name = parentFile.getName();
			int mapExtensionIndex = name.lastIndexOf(".msgmap"); //$NON-NLS$
			if (mapExtensionIndex > -1) {
				name = name.substring(0, mapExtensionIndex);
			} else if (name.endsWith(".")) {
				name = name.substring(0, name.length() - 1);
			}
			String baseName = name + "_submap"; //$NON-NLS$
			IContainer parent = parentFile.getParent();
			int i = 0;
			// The probe looks only in the folder of the current map and stops at the first counter
			// with no matching member.
			while(parent.findMember(baseName + i + ".msgmap") != null) { //$NON-NLS$
				i++;
			}
			return baseName + i;
		}

		/**
		 * Joins the names of the enclosing folders with dots, outermost first, stopping at the
		 * first non-folder container; e.g. a map in folders a/b gives "a.b", and a map directly
		 * under a project gives null.
		 */
		private String computeSchemaName() {
			IFile parentFile = getEditDomain().getInputFile();
			String schemaName = null;
			IContainer parent = parentFile.getParent();
			while (parent instanceof IFolder) {
				if (schemaName == null) {
					schemaName = parent.getName();
				} else {
					schemaName = parent.getName() + "." + schemaName;					 //$NON-NLS$
				}
				parent = parent.getParent();
			}
			return schemaName;			
		}
		
		public String getFunctionName() {
			return functionName;
		}

		/**
		 * Arguments are passed through unchanged, in the order given.
		 */
		public EList getOrderedArguments(EList argumentMres) {
			return argumentMres;
		}

		/**
		 * One entry per source replacement plus one for the target replacement if there is one;
		 * duplicate projects are kept.
		 */
		public List getRequiredProjects() {
			List projects = new ArrayList(sourceReplacements.size() + 1);
			for (int i = 0; i < sourceReplacements.size(); i++) {
				projects.add(((WildcardConcreteItem)sourceReplacements.get(i)).getProject()); 
			}
			if (targetReplacement != null) {
				projects.add(targetReplacement.getProject());
			}
			return projects;
		}

		public String getSchemaName() {
			return schemaName;
		}

		/**
		 * Matches on the item's parameter index and returns the qualified name of its message
		 * handle; arguments without a replacement get an empty string.
		 */
		public String getSourceArgumentName(MappableReferenceExpression mre, int argIndex) {
			for (int i = 0; i < sourceReplacements.size(); i++) {
				WildcardConcreteItem item = (WildcardConcreteItem)sourceReplacements.get(i);
				if (item.getParameterIndex() == argIndex) {
					return getEditDomain().getNamespaceProvider().getQName(item.getMessageHandle());					
				}				
			}
			return ""; //$NON-NLS$
		}

		/**
		 * Same index lookup as getSourceArgumentName, returning the item itself or null when no
		 * replacement has that index.
		 */
		public WildcardConcreteItem getSourceReplacement(int argIndex) {
			for (int i = 0; i < sourceReplacements.size(); i++) {
				WildcardConcreteItem item = (WildcardConcreteItem)sourceReplacements.get(i);
				if (item.getParameterIndex() == argIndex) {
					return item;					
				}				
			}
			return null;
		}

		public WildcardConcreteItem getTargetReplacement() {
			return targetReplacement;
		}

	}

	/**
	 * Builds and opens the new map file for a NewMapFunction, using the source and target
	 * expressions of the call.
	 */
	class NewMapGenerator {
		
		private IFile fileHandle;
		
		private NewMapFunction map;
		
		private EList sourceMres;
		
		private MappableReferenceExpression targetMre;
		
		NewMapGenerator(NewMapFunction map, EList sourceMres, MappableReferenceExpression targetMre) {
			super();
			this.map = map;
			this.sourceMres = sourceMres;
			this.targetMre = targetMre;
			// Must run after map is assigned, because the file name comes from the function name.
			fileHandle = createMapFileHandle();		
		}
		
		/**
		 * Source roots come from the source expressions; a target root is built only when the
		 * target mappable is a message map root, otherwise the new map has no target.
		 */
		void createAndOpenMap() {
			List newMapSourceRoots = getNewMapSourceRoots();
			List targetMsgMapRoots;
			Object target = targetMre.getMappable();
			if (target instanceof IMsgMapRoot) {
				targetMsgMapRoots = Collections.singletonList(createTargetMsgMapRoot(targetMre));
			} else {
				targetMsgMapRoots = Collections.EMPTY_LIST;
			}
			
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			
			MapFileCreationHelper creationHelper = new MapFileCreationHelper(
					fileHandle, newMapSourceRoots, targetMsgMapRoots, window);
			
			// create the map file
			creationHelper.create();
			
			// opening the file is executed later in the UI thread
			OpenEditorRunnable runnable = new OpenEditorRunnable(fileHandle);
			// asyncExec queues the runnable on the UI thread and returns at once, so the editor
			// opens after the current event finishes.
			Display.getDefault().asyncExec(runnable);
	
		}

		/**
		 * Resolves a handle in the same folder as the current map; getFile on the workspace root
		 * only builds a handle and does not create the resource.
		 */
		private IFile createMapFileHandle() {
			IFile file = getEditDomain().getInputFile();
			String newMapFileName = new StringBuffer().append(map.getFunctionName()).append(".msgmap").toString(); //$NON-NLS$
			IPath path = file.getParent().getFullPath().append(newMapFileName);
			return ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		}

		/**
		 * Copies only the DSN name of the original statement; the where clause is the expression
		 * parsed from fn:true(), so the new select has no filtering condition.
		 */
		private EObject createSelectMapRoot(SelectStatement stmt) {
			SelectStatement selectStatement =
				MaplangFactory.eINSTANCE.createSelectStatement();		
			selectStatement.setDsnName(stmt.getDsnName());			
			MappingExpressionParser mapExParser = new MappingExpressionParser("fn:true()"); //$NON-NLS-1$
			selectStatement.setWhereClause(mapExParser.getExpression());			
			return selectStatement;
		}

		/**
		 * Builds the message handle for one source argument from its last path segment. Wildcards
		 * use the replacement chosen for argIndex. Global declarations get a declaration handle,
		 * and a global element with a global xsi type also gets a derived-type handle. Local
		 * declarations fall back to a global type definition. Existing map roots have their handle
		 * copied. Every other case, including an empty message set name, gives null.
		 */
		private EObject createSourceMsgMapRoot(MappableReferenceExpression mre, int argIndex) {

			MapPathSegment last = mre.getLastSegment();
			EObject eobject = last.getMappable();

			// if source is in the selected list of wildcards, then use that information to create
			// the new map's source argument
			if (eobject instanceof XSDWildcard) {
				// argIndex is the position of the expression in sourceMres.
				return map.getSourceReplacement(argIndex).getMessageHandle();
			} else if (eobject instanceof XSDAttributeDeclaration) {
				XSDAttributeDeclaration attrDecl = ((XSDAttributeDeclaration)eobject).getResolvedAttributeDeclaration();					
				String messageSetID = new MXSDResourceHelper().getMessageSetName(attrDecl);
				if (messageSetID != null && messageSetID.length() != 0) {
					
					if (attrDecl.isGlobal()) {
						return MsgFactory.eINSTANCE.createMessageHandle(messageSetID, attrDecl);
					}
					
					XSDSimpleTypeDefinition simpleType = attrDecl.getTypeDefinition();
					// A local attribute is usable only through its type, and only when that type
					// is global.
					if (isGlobal(simpleType)) {
						return MsgFactory.eINSTANCE.createMessageHandle(messageSetID, simpleType);						
					}
				}				
				
			} else if (eobject instanceof XSDElementDeclaration) {
				XSDElementDeclaration elemDecl = ((XSDElementDeclaration)eobject).getResolvedElementDeclaration();
				String messageSetID = new MXSDResourceHelper().getMessageSetName(elemDecl);
				if (messageSetID != null && messageSetID.length() != 0) {					
					if (elemDecl.isGlobal()) {
						// create decl handle
						MessageHandle elemDeclHandle = MsgFactory.eINSTANCE.createMessageHandle(messageSetID, elemDecl);
						// create derived handle if derived type is global
						MsgPathComponent msgComp = (MsgPathComponent)last;
						EObject xsiTypeDecl = msgComp.getXsiType();
						// The derived handle is attached only when the xsi type is global;
						// otherwise the plain declaration handle is returned.
						if (xsiTypeDecl != null && isGlobal((XSDTypeDefinition)xsiTypeDecl)) {
							MessageHandle derivedTypeHandle = MsgFactory.eINSTANCE.
									createMessageHandle(messageSetID, (XSDTypeDefinition)xsiTypeDecl);
							elemDeclHandle.setDerivedTypeHandle(derivedTypeHandle);
						}
						return elemDeclHandle;
					}
					
					// determine which type definition we need (static or derived)
					XSDTypeDefinition typeDefinition = null;
					MsgPathComponent msgComp = (MsgPathComponent)last;
					XSDTypeDefinition xsiType = msgComp.getXsiType();					
					// For a local element, an xsi type overrides the declared type, and the chosen
					// type still has to be global.
					if (xsiType != null) {						
						typeDefinition = xsiType;
					} else {
						typeDefinition = elemDecl.getTypeDefinition();
					}
					if (isGlobal(typeDefinition)) {
						return MsgFactory.eINSTANCE.createMessageHandle(messageSetID, typeDefinition);						
					}					
				}
				
			} else if (eobject instanceof IMsgMapRoot) {
				// get the message handle from the existing map root
				MessageHandle handle = ((IMsgMapRoot)eobject).getHandle();
				// A fresh handle built from the existing one, rather than the same object.
				return MsgFactory.eINSTANCE.createMessageHandle(handle);
			}
			
			return null;	
			
		}
		/**
		 * Same cases as createSourceMsgMapRoot, except that local attributes and local elements
		 * have no fallback to their type, so they give null.
		 */
		private EObject createTargetMsgMapRoot(MappableReferenceExpression targetMre) {

			MapPathSegment last = targetMre.getLastSegment();
			EObject eobject = last.getMappable();

			// if target is in the selected list of wildcards, then use that information to create
			// the new map's target argument
			if (eobject instanceof XSDWildcard) {
				return map.getTargetReplacement().getMessageHandle();				
			} else if (eobject instanceof XSDAttributeDeclaration) {					
				XSDAttributeDeclaration attrDecl = ((XSDAttributeDeclaration)eobject).getResolvedAttributeDeclaration();
				String messageSetID = new MXSDResourceHelper().getMessageSetName(attrDecl);
				// Both conditions must hold; a local attribute drops through to return null.
				if ((messageSetID != null && messageSetID.length() != 0) && attrDecl.isGlobal()) {					
					return MsgFactory.eINSTANCE.createMessageHandle(messageSetID, attrDecl);
				}
				
			} else if (eobject instanceof XSDElementDeclaration) {
				XSDElementDeclaration elemDecl = ((XSDElementDeclaration)eobject).getResolvedElementDeclaration();
				String messageSetID = new MXSDResourceHelper().getMessageSetName(elemDecl);
				if ((messageSetID != null && messageSetID.length() != 0) && elemDecl.isGlobal()) {					
					// create decl handle
					MessageHandle elemDeclHandle = MsgFactory.eINSTANCE.createMessageHandle(messageSetID, elemDecl);
					// create derived handle if derived type is global
					MsgPathComponent msgComp = (MsgPathComponent)last;
					EObject xsiTypeDecl = msgComp.getXsiType();
					if (xsiTypeDecl != null && isGlobal((XSDTypeDefinition)xsiTypeDecl)) {
						MessageHandle derivedTypeHandle = MsgFactory.eINSTANCE.
								createMessageHandle(messageSetID, (XSDTypeDefinition)xsiTypeDecl);
						elemDeclHandle.setDerivedTypeHandle(derivedTypeHandle);
					}						    
					return elemDeclHandle;
				}
			} else if (eobject instanceof IMsgMapRoot) {
				// get the message handle from the existing map root
				MessageHandle handle = ((IMsgMapRoot)eobject).getHandle();						    
				return MsgFactory.eINSTANCE.createMessageHandle(handle);
			}

			return null;	
			
		}

		/**
		 * Builds one root per source expression whose mappable is a message map root, dropping
		 * nulls, so the list can be shorter than sourceMres. Each distinct select statement gives
		 * one root, and other mappables give none; e.g. sources [message A, select S, select S]
		 * give two roots.
		 */
		private List getNewMapSourceRoots() {							
			int sourceCount = sourceMres.size();
			// Tracks only select statements, so that the same statement referenced twice yields
			// one root.
			HashSet existingRoots = new HashSet(sourceCount); // keep track of existing roots
			List mapRoots = new ArrayList(sourceCount);
			for (int i = 0; i < sourceCount; i++) {
				MappableReferenceExpression mre = (MappableReferenceExpression)sourceMres.get(i);				
				Object eobject = mre.getMappable();									
				// source is a message map root
				if (eobject instanceof IMsgMapRoot) {					
					// The index passed is the position in sourceMres, which is how wildcard
					// replacements are looked up.
					EObject mapRoot = createSourceMsgMapRoot(mre, i);					
					if (mapRoot != null) {
						mapRoots.add(mapRoot);
					}					
				} else if (eobject instanceof SelectStatement && !existingRoots.contains(eobject)) {
					mapRoots.add(createSelectMapRoot((SelectStatement)eobject));
					existingRoots.add(eobject);
				} 
			}

			return mapRoots;

		}

	}

	/**
	 * Starts disabled; the label comes from the shared resource bundle.
	 */
	public CallNewSubmapAction() { 
		setEnabled(false);
		setText(bundle.getString("EditorAction.Map.Commands.CreateNewSubmap.label")); //$NON-NLS$
		setId(ACTION_ID); 
		setActionDefinitionId(ACTION_ID);
	}
	
	/**
	 * Wraps each wildcard node in the source selection. The index stored is the node's position in
	 * the whole selection, counting non-wildcard nodes too; e.g. the selection [element,
	 * any-element] gives one item with index 1.
	 */
	private List getSelectedSourceWildcards() {
		List xsdSelection = getSelectionProvider().getSourceTreeSelection();
		int localIndex = xsdSelection.size();
		List selectedWildcards = new ArrayList(localIndex);
		for (int i = 0; i < localIndex; i++) {
			Object selection = xsdSelection.get(i);
			if (selection instanceof MXSDAnyAttributeNode) {
				selectedWildcards.add(new WildcardConcreteItem(
						(XSDWildcard)((MXSDAnyAttributeNode)selection).getModelObject(),
						((MXSDAnyAttributeNode)selection).getMappableReference().getPath(),
						i));
			} else if (selection instanceof MXSDAnyElementNode) {
				selectedWildcards.add(new WildcardConcreteItem(
						(XSDWildcard)((MXSDAnyElementNode)selection).getModelObject(),
						((MXSDAnyElementNode)selection).getMappableReference().getPath(),
						i));
			}
		}	
		return selectedWildcards;
	}
	
	/**
	 * Looks only at the first selected target node, giving it index 0; returns null when that node
	 * is not a wildcard.
	 */
	private WildcardConcreteItem getSelectedTargetWildcard() {
		List xsdSelection = getSelectionProvider().getTargetTreeSelection();
		Object selection = xsdSelection.get(0);
		if (selection instanceof MXSDAnyAttributeNode) {
			return new WildcardConcreteItem(
					(XSDWildcard)((MXSDAnyAttributeNode)selection).getModelObject(),
					((MXSDAnyAttributeNode)selection).getMappableReference().getPath(),
					0);
		} else if (selection instanceof MXSDAnyElementNode) {
			return new WildcardConcreteItem(
					(XSDWildcard)((MXSDAnyElementNode)selection).getModelObject(),
					((MXSDAnyElementNode)selection).getMappableReference().getPath(),
					0);
		}
		return null;
	}

	/**
	 * Order matters: gather the selections, let the user resolve wildcards, update project
	 * references, run the undoable command, and then generate the file.
	 */
	public void run() {

		EList sourceMres = getValidatedSourceMREs();
		
		MappableReferenceExpression targetMre = getValidatedTargetMRE();
		
		List sourceWildcards = getSelectedSourceWildcards();
		
		WildcardConcreteItem targetWildcard = getSelectedTargetWildcard();		
		
		// show the wizard only if the user has selected wildcards in the source or target trees
		if (!sourceWildcards.isEmpty() || targetWildcard != null) {
			WildcardConcreteItemSelectionWizard wizard =
				new WildcardConcreteItemSelectionWizard(sourceWildcards, targetWildcard);
		
			WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wizard);
			dialog.create();
			// Cancelling returns before any reference, command or file is created.
			if(dialog.open() == Dialog.CANCEL) {			  
				return;						
			}
		}
		
		// The same wildcard item objects given to the wizard are passed here, so the function and
		// generator read them after the wizard closes.
		NewMapFunction map = new NewMapFunction(sourceWildcards, targetWildcard);		

		// Adds a reference for every project that holds a replacement.
		updateProjectReference(map.getRequiredProjects());		
		
		// execute the command to create the reference from this map to the new map
		Command command = createCommand(sourceMres, targetMre, map, "EditorAction.Map.Commands.CreateNewSubmap.undoRedo"); //$NON-NLS$
		// Runs through the command stack, so the inserted call can be undone; the file created
		// below is made outside this command.
		getCommandStack().execute(command);

		// generate and open the new map file		
		new NewMapGenerator(map, sourceMres, targetMre).createAndOpenMap();
		
	}
	
}
