package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.treenode.mxsd.MXSDAnyAttributeNode;
import com.ibm.etools.mapping.treenode.mxsd.MXSDAnyElementNode;
import com.ibm.etools.mapping.wizards.MapFileCreationHelper;
import com.ibm.etools.mapping.wizards.mappable.OpenEditorRunnable;
import com.ibm.etools.mapping.wizards.submap.WildcardConcreteItem;
import com.ibm.etools.mapping.wizards.submap.WildcardConcreteItemSelectionWizard;
import com.ibm.etools.mapping.xsd.MXSDResourceHelper;
import com.ibm.etools.mft.rdb.RDBDatabaseProxy;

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
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class CallNewSubmapAction extends AbstractCallSubmapAction {

	public static final String ACTION_ID = "com.ibm.etools.mft.mapping.createNewSubmap"; //$NON-NLS-1$

	public CallNewSubmapAction() {
		super();
		setEnabled(false);
		setText(bundle.getString("EditorAction.Map.Commands.CreateNewSubmap.label")); //$NON-NLS-1$
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
	}

	/**
	 * Gets a list of the wildcards selected as sources. If none of the source
	 * objects are wildcards, the list will be empty.
	 * 
	 * @param sourceSelection
	 *            a list of all the selected sources
	 */
	private List getSelectedSourceWildcards(List sourceSelection) {
		int size = sourceSelection.size();
		List wildcards = new ArrayList(size);
		for (int i = 0; i < size; i++) {
			Object obj = sourceSelection.get(i);
			WildcardConcreteItem item;
			if (obj instanceof MXSDAnyAttributeNode) {
				XSDWildcard wildcard = (XSDWildcard) ((MXSDAnyAttributeNode) obj).getModelObject();
				// The parameter index is the position in the full source selection, not among
				// wildcards only. getSourceReplacement and getSourceArgumentName later match on
				// that position.
				item = new WildcardConcreteItem(wildcard, 
						((MXSDAnyAttributeNode) obj).getMappableReference().getPath(), i);
				wildcards.add(item);
			} else if (obj instanceof MXSDAnyElementNode) {
				XSDWildcard wildcard = (XSDWildcard) ((MXSDAnyElementNode) obj).getModelObject();
				item = new WildcardConcreteItem(wildcard,
						((MXSDAnyElementNode) obj).getMappableReference().getPath(), i);
				wildcards.add(item);
			}
		}
		return wildcards;
	}

	/**
	 * Get the wildcard selected as the target. This method assumes the callee
	 * action only works if the current selection is a non-empty list of
	 * same-type elements.
	 * 
	 * @param targetSelection
	 *            the selected target
	 */
	private WildcardConcreteItem getSelectedTargetWildcard(List targetSelection) {
		WildcardConcreteItem item;
		// Only the first target is checked, and an empty list throws here. A target that is not a
		// wildcard gives null, which means no target replacement.
		Object obj = targetSelection.get(0);
		if (obj instanceof MXSDAnyAttributeNode) {
			XSDWildcard wildcard = (XSDWildcard) ((MXSDAnyAttributeNode) obj).getModelObject();
			item = new WildcardConcreteItem(wildcard,
					((MXSDAnyAttributeNode) obj).getMappableReference().getPath(), 0);
		} else if (obj instanceof MXSDAnyElementNode) {
			XSDWildcard wildcard = (XSDWildcard) ((MXSDAnyElementNode) obj).getModelObject();
			item = new WildcardConcreteItem(wildcard,
					((MXSDAnyElementNode) obj).getMappableReference().getPath(), 0);
		} else {
			item = null;
		}
		return item;
	}
	
	public boolean createMappings(List sourceSelection, List targetSelection) {
		try {
			// Line-model refresh is turned off for the whole operation, and the finally block
			// turns it back on even if a step throws or the wizard is cancelled.
			getActiveEditor().setRefreshForLinesModel(false);
			return doCreateMappings(sourceSelection, targetSelection);
		} finally {
			getActiveEditor().setRefreshForLinesModel(true);
		}
	}

	private boolean doCreateMappings(List sourceSelection, List targetSelection) {
		EList sourceMREs = getValidatedSourceMREs(sourceSelection);
		MappableReferenceExpression targetMRE = getValidatedTargetMRE(targetSelection);
		
		// get any wildcards in the source, target
		List selectedSourceWildcards = getSelectedSourceWildcards(sourceSelection);
		WildcardConcreteItem selectedTargetWildcard = getSelectedTargetWildcard(targetSelection);
		
		// if there are wildcards selected, display the wizard for specifying
		// the concrete types
		if (!selectedSourceWildcards.isEmpty() || selectedTargetWildcard != null) {
			WildcardConcreteItemSelectionWizard wizard = new WildcardConcreteItemSelectionWizard(
					selectedSourceWildcards, selectedTargetWildcard);
			WizardDialog dialog = 
				new WizardDialog(Display.getCurrent().getActiveShell(),wizard);
			dialog.create();
			// On cancel nothing has been changed yet: no command was run and no file was made.
			if (dialog.open() == WizardDialog.CANCEL) {
				return false;
			}
		}

		NewMapFunction function = new NewMapFunction(selectedSourceWildcards,
				selectedTargetWildcard);
		updateProjectReference(function.getRequiredProjects());
		String undoName = "EditorAction.Map.Commands.CreateNewSubmap.undoRedo"; //$NON-NLS-1$
		// The call is put on the command stack before the new map file exists, so undoing the call
		// does not remove the file created below.
		Command command = createCommand(sourceMREs, targetMRE, function, undoName);
		getCommandStack().execute(command);
		getSelectionProvider().selectReveal(targetMRE, 4);

		// The generator fixes the file handle in its constructor from the function's name, so that
		// name matches the called function's name.
		NewMapGenerator generator = new NewMapGenerator(function, sourceMREs, targetMRE);
		generator.createAndOpenMap();

		return true;
	}
	
	private class NewMapGenerator  {
		
		private NewMapFunction map;
		private EList sourceMres;
		private MappableReferenceExpression targetMre;
		private IFile fileHandle;
		
		private NewMapGenerator(NewMapFunction map, EList sourceMres,
				MappableReferenceExpression targetMre) {
			super();
			this.map = map;
			this.sourceMres = sourceMres;
			this.targetMre = targetMre;
			fileHandle = createMapFileHandle();
		}
		
		public void createAndOpenMap() {
			List newMapSourceRoots = getNewMapSourceRoots();
			// Only message-model targets get a root. Any other target root gives an empty target
			// list. createTargetMsgMapRoot may return null, and that null then ends up in the
			// singleton list.
			List newMapTargetRoots = targetMre.getMapRoot() instanceof IMsgMapRoot ?
					Collections.singletonList(createTargetMsgMapRoot(targetMre)) : 
						Collections.EMPTY_LIST;

			IWorkbenchWindow activeWindow = 
				PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			
			MapFileCreationHelper helper = new MapFileCreationHelper(fileHandle, 
					newMapSourceRoots, newMapTargetRoots, 0,
					activeWindow);
			
			helper.create();
			OpenEditorRunnable r = new OpenEditorRunnable(fileHandle);
			// The editor is opened asynchronously on the UI thread, after the file created by
			// helper.create().
			Display.getDefault().asyncExec(r);
		}
		
		private IFile createMapFileHandle() {
			IFile myHandle = getEditDomain().getInputFile();
			String baseName = map.getFunctionName();
			String fileName = new StringBuffer().append(baseName).append(".msgmap").toString(); //$NON-NLS-1$
			// The new map is made in the same container as the current map.
			IPath path = myHandle.getParent().getFullPath().append(fileName);
			return ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		}
		
		/**
		 * If the passed in mre references an MSL model element, convert 
		 * this mre into a top-level map root from an external mxsd or 
		 * mfs.
		 * 
		 * @param mre a source mre, must be non-null
		 * @return an object that can be put on the roots feature of the 
		 * new map's definition, or null if there are no objects to add
		 */
		private EObject createSourceMsgMapRoot(MappableReferenceExpression mre, int paramIndex) {
			// Gives a root handle for the new map, in order of choice: the whole root when the
			// segment is a root reference, the user-picked type for a wildcard, or else a handle
			// from a global declaration or a global type in a named message set. Anything else
			// returns null and is left out.
			MapPathSegment maroot = mre.getLastSegment();
			
			if (maroot instanceof MappableReferenceExpression) {
				MapRoot mapRoot = ((MappableReferenceExpression) maroot).getMapRoot();
				if (mapRoot instanceof IMsgMapRoot) {
					return MsgFactory.eINSTANCE.createMessageHandle(((IMsgMapRoot) mapRoot).getHandle());
				}
			} else if (maroot instanceof MsgPathComponent) {
				MsgMappable mappable = ((MsgPathComponent) maroot).getFirstMappable();
				if (mappable != null) {
					XSDConcreteComponent xsdConcreteComponent = mappable.getXsdComponent();
					if (xsdConcreteComponent instanceof XSDWildcard) {
						// if it's a wildcard, use the user-specified type
						return map.getSourceReplacement(paramIndex).getMessageHandle();
					} else if (xsdConcreteComponent instanceof XSDAttributeDeclaration) {
						XSDAttributeDeclaration xsdAttribute = ((XSDAttributeDeclaration) xsdConcreteComponent)
								.getResolvedAttributeDeclaration();
						
						MXSDResourceHelper mxsdHelper = new MXSDResourceHelper();
						String msName = mxsdHelper.getMessageSetName(xsdAttribute);
						if (msName != null && msName.length() != 0) {
							if (xsdAttribute.isGlobal()) {
								return MsgFactory.eINSTANCE.createMessageHandle(msName,
										xsdAttribute);
							} else {
								XSDSimpleTypeDefinition attType = xsdAttribute.getTypeDefinition();
								// A local attribute cannot be a root by itself, so its simple type
								// is used, but only when that type is global.
								if (isGlobal(attType)) {
									return MsgFactory.eINSTANCE.createMessageHandle(msName,
											attType);
								}
							}
						}
					} else if (xsdConcreteComponent instanceof XSDElementDeclaration) {
						XSDElementDeclaration xsdElement = ((XSDElementDeclaration) xsdConcreteComponent)
								.getResolvedElementDeclaration();

						MXSDResourceHelper mxsdHelper = new MXSDResourceHelper();
						String msName = mxsdHelper.getMessageSetName(xsdElement);

						if (msName != null && msName.length() != 0) {
							if (xsdElement.isGlobal()) {
								MessageHandle element = MsgFactory.eINSTANCE.createMessageHandle(msName, xsdElement);
								// see if the xsi:type is global
								XSDTypeDefinition dataType = mappable.getXsiType();								
								// For a global element, a global xsi:type is added as the derived
								// type. A local xsi:type is ignored.
								if (dataType != null && isGlobal(dataType)) {
									element.setDerivedTypeHandle(MsgFactory.eINSTANCE.createMessageHandle(msName, dataType));
								}
								return element;
							} else {
								// For a local element, the xsi:type comes before the declared
								// type, and the chosen type must be global.
								XSDTypeDefinition elementType = mappable.getXsiType();
								if (elementType == null) {
									elementType = xsdElement.getTypeDefinition();
								}
								if (isGlobal(elementType)) {
									return MsgFactory.eINSTANCE.createMessageHandle(msName,
											elementType);
								}
							}
						}
					}
				}
			}
			
			// if we didn't find a qualified match, return null
			return null;
		}
		
		/**
		 * If the passed in mre references an MSL model element, convert 
		 * this mre into a top-level map root from an external mxsd or 
		 * mfs.
		 * 
		 * @param mre a target mre, must be non-null
		 * @return an object that can be put on the roots feature of the 
		 * new map's definition, or null if there are no objects to add
		 */
		private EObject createTargetMsgMapRoot(MappableReferenceExpression mre) {
			MapPathSegment maroot = mre.getLastSegment();
			
			if (maroot instanceof MappableReferenceExpression) {
				MapRoot mapRoot = ((MappableReferenceExpression) maroot).getMapRoot();
				if (mapRoot instanceof IMsgMapRoot) {
					return MsgFactory.eINSTANCE.createMessageHandle(((IMsgMapRoot) mapRoot).getHandle());
				}
			} else if (maroot instanceof MsgPathComponent) {
				MsgMappable mappable = ((MsgPathComponent) maroot).getFirstMappable();
				if (mappable != null) {
					XSDConcreteComponent xsdConcreteComponent = mappable.getXsdComponent();
					if (xsdConcreteComponent instanceof XSDWildcard) {
						// if it's a wildcard, use the user-specified type
						return map.getTargetReplacement().getMessageHandle();
					} else if (xsdConcreteComponent instanceof XSDAttributeDeclaration) {
						XSDAttributeDeclaration xsdAttribute = ((XSDAttributeDeclaration) xsdConcreteComponent)
								.getResolvedAttributeDeclaration();
						
						MXSDResourceHelper mxsdHelper = new MXSDResourceHelper();
						String msName = mxsdHelper.getMessageSetName(xsdAttribute);
						// Unlike the source side, a local attribute or element on the target gives
						// no root at all.
						if (msName != null && msName.length() != 0) {
							if (xsdAttribute.isGlobal()) {
								return MsgFactory.eINSTANCE.createMessageHandle(msName,
										xsdAttribute);
							}
							
						}
					} else if (xsdConcreteComponent instanceof XSDElementDeclaration) {
						XSDElementDeclaration xsdElement = ((XSDElementDeclaration) xsdConcreteComponent)
								.getResolvedElementDeclaration();

						MXSDResourceHelper mxsdHelper = new MXSDResourceHelper();
						String msName = mxsdHelper.getMessageSetName(xsdElement);

						if (msName != null && msName.length() != 0) {
							if (xsdElement.isGlobal()) {
								MessageHandle element = MsgFactory.eINSTANCE.createMessageHandle(msName, xsdElement);
								// see if the xsi:type is global
								XSDTypeDefinition dataType = mappable.getXsiType();								
								if (dataType != null && isGlobal(dataType)) {
									element.setDerivedTypeHandle(MsgFactory.eINSTANCE.createMessageHandle(msName, dataType));
								}
								return element;
							}
						} 
					}
				}
			}		
			
			// if we didn't find a qualified match, return null
			return null;
		}
		
		private List getNewMapSourceRoots() {
			
			int size = sourceMres.size();
			List newMapSourceRoots = new ArrayList(size);
			// Several sources from the same SELECT statement give one database proxy, so each
			// statement is added only once.
			HashSet selectstmts = new HashSet(size);
			
			for (int i = 0; i < size; i++) {
				MappableReferenceExpression mre = (MappableReferenceExpression) sourceMres.get(i);
				MapRoot mapRoot = mre.getMapRoot();
				
				if (mapRoot instanceof IMsgMapRoot) {
					// The index passed is the position in sourceMres, which matches the selection
					// positions stored in the wildcard items.
					EObject msgMapRoot = createSourceMsgMapRoot(mre, i);
					if (msgMapRoot != null) {
						newMapSourceRoots.add(msgMapRoot);
					}
				}
				else if (mapRoot instanceof SelectStatement && !selectstmts.contains(mapRoot)) {
					SelectStatement selectStmt = (SelectStatement) mapRoot;
					newMapSourceRoots.add(new RDBDatabaseProxy(selectStmt.getDsnName(),
							"")); //$NON-NLS-1$
					selectstmts.add(mapRoot);
				}
			}
			
			return newMapSourceRoots;
		}
		
	}
	
	private class NewMapFunction implements ICalledFunction {
		/**
		 * Field initializers run before the constructor body, so the function and schema names are
		 * fixed once, when the function object is built, from the editor's input file at that
		 * moment.
		 */
		private final String functionName = computeFunctionName();
		private final String schemaName = computeSchemaName();
		private final List sourceReplacements;
		private final WildcardConcreteItem targetReplacement;
		
		private NewMapFunction(List sourceRepls,
				WildcardConcreteItem targetRepls) {
			sourceReplacements = sourceRepls;
			targetReplacement = targetRepls;
		}
		
		/**
		 * Computes a function name from the current map file name without its
		 * .msgmap extension, appending _submap#, where # is the smallest
		 * number that makes the name unique in the map file's folder
		 */
		private String computeFunctionName() {
			String fileName;
			IFile mapFile = getEditDomain().getInputFile();
			String fn = mapFile.getName();
			// This is lastIndexOf, not endsWith, so everything from the last ".msgmap" on is cut,
			// even if more text follows it.
			int index = fn.lastIndexOf(".msgmap"); //$NON-NLS-1$
			if (index > -1) {
				fn = fn.substring(0, index);
			} else if (fn.endsWith(".")) { //$NON-NLS-1$
				fn = fn.substring(0, fn.length()-1);
			}
			fn = fn + "_submap"; //$NON-NLS-1$

			IContainer parent = mapFile.getParent();
			int count = 0;
			// The loop always ends, because a folder holds finitely many members. Example: if
			// "orders_submap0.msgmap" and "orders_submap1.msgmap" exist, the result is
			// "orders_submap2".
			for (;;count++) {
				String nextFileName = fn + count + ".msgmap"; //$NON-NLS-1$
				if (parent.findMember(nextFileName) == null) {
					fileName = fn + count;
					break;
				}
			}

			return fileName;
		}
		
		/**
		 * Computes the schema name of the current map as the dot-separated
		 * names of the folders containing it, or null if the map is not
		 * inside a folder
		 */
		private String computeSchemaName() {
			IFile mapFile = getEditDomain().getInputFile();
			String localSchemaName = null;
			// Walks up the tree and stops at the project, which is an IContainer but not an
			// IFolder. Example: a map in project/a/b gives "a.b", and a map directly in the
			// project gives null.
			for (IContainer folder = mapFile.getParent(); folder instanceof IFolder;
				folder = folder.getParent()) {
				if (localSchemaName == null) {
					localSchemaName = folder.getName();
				} else {
					localSchemaName = folder.getName() + "." +  //$NON-NLS-1$
						localSchemaName;
				}
			}
			return localSchemaName;
		}
		
		/**
		 * @see ICalledFunction#getFunctionName()
		 */
		public String getFunctionName() {
			return functionName;
		}
		
		/**
		 * @see ICalledFunction#getOrderedArguments(org.eclipse.emf.common.util.EList)
		 */
		public EList getOrderedArguments(EList unorderedArgs) {
			// The arguments stay in the order they were selected, which is the order the parameter
			// indexes rely on.
			return unorderedArgs;
		}
		
		/**
		 * @see ICalledFunction#getRequiredProjects()
		 */
		public List getRequiredProjects() {
			// One project for each wildcard choice plus one for the target. Duplicates are not
			// removed here.
			List projects = new ArrayList(sourceReplacements.size()+1);
			for (int i = 0; i < sourceReplacements.size(); i++) {
				projects.add(((WildcardConcreteItem) 
						sourceReplacements.get(i)).getProject());
			}
			if (targetReplacement != null) {
				projects.add(targetReplacement.getProject());
			}
			return projects;
		}
		
		/**
		 * @see ICalledFunction#getSchemaName()
		 */
		public String getSchemaName() {
			return schemaName;
		}
		
		/**
		 * @see ICalledFunction#getSourceArgumentName(MappableReferenceExpression, int)
		 */
		public String getSourceArgumentName(MappableReferenceExpression sourceExpn, int index) {
			// Returns the qualified name of the chosen type for a wildcard source at this index,
			// and an empty string for any source that is not a wildcard.
			for (int i = 0; i < sourceReplacements.size(); i++) {
				
				WildcardConcreteItem repl = (WildcardConcreteItem) sourceReplacements.get(i);
				if (repl.getParameterIndex() == index) {
					return getEditDomain().getNamespaceProvider()
					.getQName(repl.getMessageHandle());
				}
			}
			return ""; //$NON-NLS-1$
		}
		
		/**
		 * Get the source argument replacement whose parameter index is the
		 * given index, or null if there is none.
		 * 
		 * @param index the index of the parameter, as specified by a call's
		 * source list.
		 */
		public WildcardConcreteItem getSourceReplacement(int index) {
			for (int i = 0; i < sourceReplacements.size(); i++) {
				
				WildcardConcreteItem repl = (WildcardConcreteItem) sourceReplacements.get(i);
				if (repl.getParameterIndex() == index) {
					return repl;
				}
			}
			return null;
		}
		
		/**
		 * @return the target replacement
		 */
		public WildcardConcreteItem getTargetReplacement() {
			return targetReplacement;
		}

	}

}
