/*
 * Opens the declaration behind what the user points at, choosing a mode from the focused viewer's
 * usage bits. In the expression editor (bit 8), GetDeclarationExpressionVisitor finds the
 * innermost function call or mappable reference covering the text selection. A reference is
 * narrowed to one path segment's mappable, and a call to the single workspace file declaring it.
 * In a source or target tree (bits 1 or 2), the one selected node supplies a map root, XSD
 * component or RDB object instead. The target is wrapped in an OpenDeclarationRunnable and run
 * synchronously while the global undo and redo labels are temporarily replaced.
 */
package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.treenode.IMappableRoot;
import com.ibm.etools.mapping.treenode.mxsd.AbstractMXSDTreeNode;
import com.ibm.etools.mapping.treenode.rdb.AbstractRDBTreeNode;
import com.ibm.etools.mapping.viewer.source.MapExSourceViewer;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.NotExpression;
import com.ibm.etools.model.gplang.OperandExpression;
import com.ibm.etools.model.gplang.UnaryMinusExpression;
import com.ibm.etools.model.gplang.UnaryPlusExpression;
import com.ibm.etools.model.gplang.VariableReferenceExpression;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;

/**
 * Opens a declaration given a reference : i.e.
 * function call or mappable reference, or the mappable selected in a tree.
 */
public class OpenDeclarationAction extends AbstractSelectionAction {
	
	public static final String ACTION_ID = "com.ibm.etools.mft.mapping.openDeclaration";
	
	/**
	 * Searches an expression tree for the innermost function call or mappable reference whose
	 * offsets enclose the start..end range. Each visit method descends only into expressions that
	 * enclose the range, so unrelated branches are skipped. Because a function call is recorded
	 * before its arguments are visited, a covering call or reference nested inside it overwrites
	 * the outer one. Example: in f(a.b), with the call at 0..6 and the reference a.b at 2..5, a
	 * selection at 3..3 first records f and then the reference.
	 */
	class GetDeclarationExpressionVisitor extends AbstractGpExpressionVisitor
	implements IMapExpressionVisitor {
		
		private final int fEndIndex;
		private Expression fExpressionOverRange;
		private final int fStartIndex;
		
		GetDeclarationExpressionVisitor(int startIndex, int endIndex) {
			super();
			fStartIndex = startIndex;
			fEndIndex = endIndex;
			fExpressionOverRange = null;
		}

		/**
		 * Gets the expressionOverRange.
		 * @return Returns a Expression or null.
		 */
		Expression getExpressionOverRange() {
			return fExpressionOverRange;
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.etools.model.emf.AbstractGpExpressionVisitor#visit(com.ibm.etools.model.gplang.FunctionCallExpression)
		 */
		public void visit(FunctionCallExpression expression) {
			// Containment is inclusive at both ends, so a range that starts exactly at the call's
			// start offset still matches.
			if (expression.getStartOffset() <= fStartIndex && expression.getStopOffset() >= fEndIndex) {
				fExpressionOverRange = expression;
				super.visit(expression);
			}

		}
		
		/* (non-Javadoc)
		 * @see com.ibm.etools.mapping.maplang.IMapExpressionVisitor#visit(com.ibm.etools.mapping.maplang.MappableReferenceExpression)
		 */
		public void visit(MappableReferenceExpression expression) {
			if (expression.getStartOffset() <= fStartIndex && expression.getStopOffset() >= fEndIndex) {
				// References are recorded without visiting their children, so nothing inside a
				// reference is examined.
				fExpressionOverRange = expression;
			}

		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.model.emf.AbstractGpExpressionVisitor#visit(com.ibm.etools.model.gplang.NotExpression)
		 */
		public void visit(NotExpression expression) {
			// Not, unary minus, unary plus, variable reference and operand nodes are never
			// recorded. They are only traversed when they enclose the range, so a match can still
			// be found beneath them.
			if (expression.getStartOffset() <= fStartIndex && expression.getStopOffset() >= fEndIndex) {
				super.visit(expression);
			}
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.model.emf.AbstractGpExpressionVisitor#visit(com.ibm.etools.model.gplang.UnaryMinusExpression)
		 */
		public void visit(UnaryMinusExpression expression) {
			if (expression.getStartOffset() <= fStartIndex && expression.getStopOffset() >= fEndIndex) {
				super.visit(expression);
			}
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.model.emf.AbstractGpExpressionVisitor#visit(com.ibm.etools.model.gplang.UnaryPlusExpression)
		 */
		public void visit(UnaryPlusExpression expression) {
			if (expression.getStartOffset() <= fStartIndex && expression.getStopOffset() >= fEndIndex) {
				super.visit(expression);
			}
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.model.emf.AbstractGpExpressionVisitor#visit(com.ibm.etools.model.gplang.VariableReferenceExpression)
		 */
		public void visit(VariableReferenceExpression expression) {
			if (expression.getStartOffset() <= fStartIndex && expression.getStopOffset() >= fEndIndex) {
				super.visit(expression);
			}
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.model.emf.AbstractGpExpressionVisitor#visitOperand(com.ibm.etools.model.gplang.OperandExpression)
		 */
		public void visitOperand(OperandExpression expression) {
			if (expression.getStartOffset() <= fStartIndex && expression.getStopOffset() >= fEndIndex) {
				super.visitOperand(expression);
			}
		}
		
	}
	
	/**
	 * Context Menu ctor.
	 */
	public OpenDeclarationAction() {
		super();
		setEnabled(false);
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
		setText(bundle.getString("EditorAction.popup.openDeclaration.label"));
	}
	
	/**
	 * Computes the declaration file for the function called by the specified
	 * expression. The name scope defaults to an empty string when the name has none.
	 * 
	 * @param expression - the Function call expression.
	 * @return the declaration file, or null if none or more than one is found.
	 */
	private IFile getDeclarationFile(FunctionCallExpression expression) {
		// Splits the raw name at the first colon and the last dot. Text after the dot (or after
		// the colon when there is no dot) is the function name. Text between the colon and the
		// dot, or before the dot when there is no colon, is the scope. Examples: a:b.c gives
		// function c in scope b, lib.sub.f gives f in scope lib.sub, and x:f gives f with an empty
		// scope.
		String functionName = null;
		String scopeName = null;
		
		String rawName = expression.getName();
		if (rawName != null) {
			int nsColon = rawName.indexOf(':');
			int nsDot = rawName.lastIndexOf('.');
			
			if (nsColon > -1 && nsDot > -1) {
				// A dot directly after the colon, or a dot before the colon, leaves functionName
				// null, so a:.c or a.b:c yields no file.
				if (nsColon + 1 < nsDot) {
					functionName = rawName.substring(nsDot + 1);
			        scopeName = rawName.substring(nsColon + 1, nsDot);
				}
			}
			else if (nsColon > -1) {
				functionName = rawName.substring(nsColon + 1);
				scopeName = "";
			}
			else if (nsDot > -1) {
				functionName = rawName.substring(nsDot + 1);
		        scopeName = rawName.substring(0, nsDot);				
			}
			else {
				functionName = rawName;
				scopeName = "";
			}
		}
		
		if (functionName == null) {
			return null;
		}
		MapProtocolComposer deprecatedComposer = new MapProtocolComposer();
		// The symbol table in the dependency graph is queried first with the map-protocol form of
		// the name, asking for the absolute URI of the object that defines it.
		String deprecatedName = deprecatedComposer.composeMapProtocolSymbol(false, scopeName, functionName);
		Object[] arrayPaths = URIPlugin.getInstance().getDependencyGraphSchema().select("Builder.SymbolTable", new String[] {"PUBLIC_SYMBOL"}, new Object[] {deprecatedName}, "OBJ_ABSOLUTE_URI");
		
		// fall back to the ESQL subroutine symbol
		if (arrayPaths.length < 1) {
			
			// Reached only when the map-protocol query returned no rows; the ESQL-form result then
			// replaces the empty array.
			String newName = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(scopeName, functionName);
			arrayPaths = URIPlugin.getInstance().getDependencyGraphSchema().select("Builder.SymbolTable", new String[] {"PUBLIC_SYMBOL"}, new Object[] {newName}, "OBJ_ABSOLUTE_URI");			
		}

		if (arrayPaths.length != 1) {			
			return null;
		}
		
		// The single row holds the absolute URI as a String, which is turned into an EMF URI and
		// mapped to a workspace file.
		URI uriRelative = URI.createURI((String)arrayPaths[0]);
		
		// Resolve to the workspace file
		return PlatformProtocol.getWorkspaceFile(uriRelative);
		
	}
	
	/**
	 * Gets the innermost function call or mappable reference expression
	 * covering the text range startIndex..endIndex.
	 * @param expression the expression to search, may be null.
	 * @param startIndex the start offset of the text range.
	 * @param endIndex the end offset of the text range.
	 * @return Expression, or null.
	 */
	private Expression getDeclaredExpression(Expression expression, final int startIndex, final int endIndex) {
	    // A null expression short-circuits to null, which run treats as nothing to open.
	    if (expression == null) {
	        return null;
	    }
	    
	    GetDeclarationExpressionVisitor visitor = new GetDeclarationExpressionVisitor(startIndex, endIndex);
	    expression.accept(visitor);
	    return visitor.getExpressionOverRange();
	}
	
    /**
     * Gets the mappable over the specified offset, the last segment is the
     * selected mappable, subsequent segments are child segments and so on.
     * @param expression the referenced expression.
     * @param index the offset relative to the start of the referenced expression.
     * @return the last EObject.
     */
    private EObject getSelectedMappable(final MappableReferenceExpression expression, final int index) {
        // The reference is treated as the first segment of a linked path. The loop moves forward
        // while the next segment starts at or before index, so the result is the segment the
        // offset falls in. Example: segments at offsets 0, 4 and 9 with index 6 stop on the
        // segment at 4, because 9 > 6; index 0 keeps the first segment.
        MapPathSegment segment = (MapPathSegment) expression;
        
        MapPathSegment nextSegment = segment.getNextSegment();
        
        while (nextSegment != null) {
            if (nextSegment.getOffset() > index) {
                break;
            }
            segment = nextSegment;
            nextSegment = segment.getNextSegment();
        }
        
        return segment.getMappable();
    }
	
	@Override
	public boolean onContextMenu(IMappingViewer viewer) {
        // usage bits: 1 = source tree, 2 = target tree
        return (viewer.getTreeUsage() & 3) > 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.actions.AbstractAction#refreshEnablement()
	 */
	protected void refreshEnablement() {
		boolean enablement = false;
		SelectionProviderMediator selectionProvider = (SelectionProviderMediator) getSelectionProvider();
		if (selectionProvider != null) {
			// The expression-editor bit is tested before the tree bits. In that mode the action is
			// enabled without looking at the text selection, so run may still find nothing to
			// open.
			final int usage = selectionProvider.getViewerInFocusUsage();
            // usage bit 8: expression editor
            if ((usage & 8) != 0) {
                enablement = true;
            }
            else if ((usage & 3) != 0) {
				// Tree mode reads the editor selection rather than the mediator's selection, and
				// enables only for a single node.
				final ISelection selection = getEditorSelection();
				if (selection instanceof IStructuredSelection) {
					final IStructuredSelection ssel = (IStructuredSelection)selection;
					enablement = false;
					if (ssel.size() == 1) {
						final AbstractMappableTreeNode node = (AbstractMappableTreeNode)ssel.iterator().next();
						// A node with a map root is enabled only when the edit domain yields a
						// mappable for it. An XSD node is enabled only when its resolved
						// component's resource URI lies in the workspace, and a null model object
						// disables it. RDB nodes are always enabled, and any other node kind stays
						// disabled.
						if (node instanceof IMappableRoot && ((IMappableRoot)node).getMapRoot() != null) {
						    enablement = getEditDomain().getMappable(((IMappableRoot) node).getMapRoot()) != null;
						}
						else if (node instanceof AbstractMXSDTreeNode) {
							final XSDConcreteComponent component = (XSDConcreteComponent) ((AbstractMXSDTreeNode) node).getModelObject();
							enablement = null != component ? PlatformProtocol.isInWorkspace(resolveXSDComponent(component).eResource().getURI()) : false;
						}
						else if (node instanceof AbstractRDBTreeNode) {
						    enablement = true;
						}
					}
				}
			}
		}
		// Unlike the navigation actions, the state is also set when there is no selection
		// provider, which disables the action.
		setEnabled(enablement);
	}

	/**
	 * Resets global label and returns the previous label text.
	 * @param actionid the action id.
	 * @param label the new label.
	 * @return previous label text.
	 */
	private String resetGlobalLabel(String actionid, String label) {
		// Looks up the globally registered action by id, which must be an AbstractAction, swaps
		// its text and hands back the old text so the caller can restore it.
		AbstractAction localAction = (AbstractAction) ActionRegistry.getInstance().getAction(actionid);
		String text = localAction.getText();
		localAction.setText(label);
		return text;
	}
	
	/**
	 * Follows XSD references to the declaration or definition they resolve to, so an element,
	 * attribute, model group or attribute group reference opens its target. Every other component
	 * type is returned unchanged.
	 */
	private EObject resolveXSDComponent(final XSDConcreteComponent component) {
		EObject resolvedComponent = component;
		if (component instanceof XSDElementDeclaration)	{
			resolvedComponent = ((XSDElementDeclaration)component).getResolvedElementDeclaration();
		}
		else if (component instanceof XSDAttributeDeclaration) {
			resolvedComponent = ((XSDAttributeDeclaration)component).getResolvedAttributeDeclaration();
		}
		else if (component instanceof XSDModelGroupDefinition) {
			resolvedComponent = ((XSDModelGroupDefinition)component).getResolvedModelGroupDefinition();
		}
		else if (component instanceof XSDAttributeGroupDefinition) {
			resolvedComponent = ((XSDAttributeGroupDefinition)component).getResolvedAttributeGroupDefinition();
		}

		return resolvedComponent;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		final SelectionProviderMediator selectionProvider = (SelectionProviderMediator) getSelectionProvider();
		if (selectionProvider != null) {
			OpenDeclarationRunnable runnable = null;
			int usage = selectionProvider.getViewerInFocusUsage();
			if ((usage & 8) != 0) {
				// The expression editor's selection is a text selection. stop is offset plus
				// length, so offset 10 with length 3 gives the range 10..13, and an empty
				// selection gives start equal to stop.
				final MapExSourceViewer viewer = (MapExSourceViewer) getSelectionProvider().getExpressionEditor();
				ITextSelection textSelection = (ITextSelection) getSelectionProvider().getSelection();
                final int start = textSelection.getOffset();
                final int stop = start + textSelection.getLength();
				final Expression localDeclarationExpression = getDeclaredExpression(viewer.getExpression(), start, stop);
				if (localDeclarationExpression instanceof MappableReferenceExpression) {
				    final MappableReferenceExpression mappableReference = (MappableReferenceExpression) localDeclarationExpression;
				    // The segment search works on offsets relative to the reference, so a
				    // reference at offset 20 with the caret at 26 gives index 6.
				    final int index = start - mappableReference.getOffset();
				    final EObject selectedMappable = getSelectedMappable(mappableReference, index);

				    if (selectedMappable != null) {
				        // XSD components are resolved first. IMsgMapRoot is tested before MapRoot,
				        // so a value that is both takes the message-kind path. RDB objects are
				        // opened as they are, and any other mappable type leaves runnable null.
				        if (selectedMappable instanceof XSDConcreteComponent) {
				            EObject resolvedComponent = resolveXSDComponent((XSDConcreteComponent) selectedMappable);
				            runnable = new OpenDeclarationRunnable(resolvedComponent);
				        }
				        else if (selectedMappable instanceof IMsgMapRoot) {
				            runnable = new OpenDeclarationRunnable(getMsgMapRootMappable((IMsgMapRoot) selectedMappable));
				        }
				        else if (selectedMappable instanceof MapRoot) {
				            runnable = new OpenDeclarationRunnable(getEditDomain().getMappable((MapRoot) selectedMappable));
				        }
				        else if (selectedMappable instanceof RDBDatabase
				                || selectedMappable instanceof RDBSchema
				                || selectedMappable instanceof RDBTable
				                || selectedMappable instanceof RDBColumn) {
				            runnable = new OpenDeclarationRunnable(selectedMappable);
				        }
				    }
				}
				else if (localDeclarationExpression instanceof FunctionCallExpression) {
                    // A function call opens the file that declares it, or nothing when the symbol
                    // lookup yields no single match.
                    IFile file = getDeclarationFile((FunctionCallExpression) localDeclarationExpression);
                    if (file != null) {
                        runnable = new OpenDeclarationRunnable(file);
                    }
				}
			}
			else if ((usage & 3) != 0) {
				final ISelection selection = getEditorSelection();
				if (selection instanceof IStructuredSelection) {
					final IStructuredSelection ssel = (IStructuredSelection)selection;
					if (ssel.size() == 1) {
						final AbstractMappableTreeNode node = (AbstractMappableTreeNode)ssel.iterator().next();
						// A node with a map root opens its message body or mappable. Otherwise the
						// node's model object is used, resolved first when it is an XSD component
						// and cast to EObject for RDB nodes.
						if (node instanceof IMappableRoot && ((IMappableRoot)node).getMapRoot() != null) {
							final MapRoot root = ((IMappableRoot)node).getMapRoot();
	                        if (root instanceof IMsgMapRoot) {
	                            runnable = new OpenDeclarationRunnable(getMsgMapRootMappable((IMsgMapRoot)root));
	                        }
	                        else {
	                            runnable = new OpenDeclarationRunnable(getEditDomain().getMappable(root));
	                        }
						}
						else {
						    final Object mappable = node.getModelObject();
						    if (node instanceof AbstractMXSDTreeNode) {
	                            if (mappable instanceof XSDConcreteComponent) {
	                                EObject resolvedComponent = resolveXSDComponent((XSDConcreteComponent) mappable);
	                                runnable = new OpenDeclarationRunnable(resolvedComponent);
	                            }
						    }
						    else if (node instanceof AbstractRDBTreeNode) {
						        runnable = new OpenDeclarationRunnable((EObject) mappable);
						    }
						}
					}
				}
			}
			
			// The global undo and redo labels are set to plain bundle text for the duration of the
			// open and then restored to the saved text. syncExec makes the restore happen only
			// after the runnable has returned.
			if (runnable != null) {
				final String undoname = resetGlobalLabel(ActionFactory.UNDO.getId(), bundle.getString("EditorAction.undo"));
				final String redoname = resetGlobalLabel(ActionFactory.REDO.getId(), bundle.getString("EditorAction.redo"));
				Display.getDefault().syncExec(runnable);
				resetGlobalLabel(ActionFactory.UNDO.getId(), undoname);
				resetGlobalLabel(ActionFactory.REDO.getId(), redoname);
			}
		}
	}

    /**
     * Message kinds other than 4 and 5 fall back to the same getMappable lookup used for plain map
     * roots.
     */
    private EObject getMsgMapRootMappable(IMsgMapRoot mapRoot) {
                // message kinds 4 and 5 open the message body
                switch (mapRoot.getHandle().getMessageKind().getValue()) {
                case 4:
                case 5:
                    return getEditDomain().getMessageBody(mapRoot);
                    
                default:
                    return getEditDomain().getMappable(mapRoot);
                }
    }
}
