package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.actions.AbstractSelectionAction;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.OperationKind;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.treenode.mxsd.AbstractMXSDTreeNode;
import com.ibm.etools.mapping.treenode.rdb.AbstractRDBTreeNode;
import com.ibm.etools.mapping.wizards.MapProjectReferenceHelper;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Super class for the call map operations.
 * This class provides services needed by the call actions. A subclass
 * implements the isValid...Argument checks used by {@link #refreshEnablement()}.
 */
public abstract class AbstractCallSelectionAction extends AbstractSelectionAction {

	/*
	 * Build the text for a call of the given function, using the message
	 * MREs of the given list as arguments.
	 */
	protected String getFunctionExpressText(ICalledFunction calledFunction, List sourceMres) {
		// With schema "S" and function "f", the name becomes "S.f"; a null or empty schema gives
		// just "f".
		String schemaName = calledFunction.getSchemaName();
		StringBuffer dname = null;
		// add the schema name if not null/empty
		if (schemaName != null && !schemaName.equals("")) //$NON-NLS-1$
		{
			dname = new StringBuffer(schemaName).append(".").append(calledFunction.getFunctionName()); //$NON-NLS-1$
		} else {
			dname = new StringBuffer(calledFunction.getFunctionName());
		}

		dname.append('(');

		boolean wroteArg = false;
		for (int i = 0; i < sourceMres.size(); i++) {
			MappableReferenceExpression nthMre = (MappableReferenceExpression) sourceMres.get(i);

			// Only message-root MREs become arguments, so others, such as database ones, are left
			// out. For sources a, db and b this gives "f(a, b)".
			if (nthMre.getMappable() instanceof IMsgMapRoot) {
				// The wroteArg flag puts a comma before every argument except the first, even when
				// skipped entries come between them.
				if (wroteArg) {
					dname.append(", "); //$NON-NLS-1$
				} else {
					wroteArg = true;
				}
				dname.append(nthMre.getPath());
			}
		}

		dname.append(')');
		return dname.toString();
	}

	/*
	 * Get a valid list of MREs selected in the source tree.
	 */
	protected EList getValidatedSourceMREs() {
		List sources = getSelectionProvider().getSourceTreeSelection();

		int numberSelected = sources.size();
		// The list is sized for the full selection, although it may later be replaced by an empty
		// list.
		EList sourceExpressions = new BasicEList(numberSelected);

		Iterator srcIter = sources.iterator();
		while (srcIter.hasNext()) {
			Object next = srcIter.next();

			// One unusable node causes the whole selection to be rejected with an empty list
			// rather than a partial one.
			if (!(next instanceof AbstractMappableTreeNode)) {
				sourceExpressions = new BasicEList(0);
				break;
			}

			MappableReferenceExpression nextMre = ((AbstractMappableTreeNode) next).createMappableReference();
			// If any node fails to create a reference, everything is rejected in the same way.
			if (nextMre == null) {
				sourceExpressions = new BasicEList(0);
				break;
			}

			sourceExpressions.add(nextMre);
		}

		// optimize list for memory
		return new BasicEList.UnmodifiableEList(sourceExpressions.size(), sourceExpressions.toArray());
	}

	/*
	 * Get a valid single target MRE selected in the target tree.
	 */
	protected MappableReferenceExpression getValidatedTargetMRE() {
		List targets = getSelectionProvider().getTargetTreeSelection();
		// This assumes a target is selected; an empty target selection throws. It returns a newly
		// created reference, not the one already stored on the node.
		return ((AbstractMappableTreeNode) targets.get(0)).createMappableReference();
	}

	/*
	 * Return whether the given component is defined in the workspace.
	 */
	private boolean isDefinedInWorkspace(XSDConcreteComponent xsr) {
		// This needs the component to belong to a resource, because eResource() is dereferenced.
		return PlatformProtocol.isInWorkspace(xsr.eResource().getURI());
	}

	/*
	 * Check if the given type is a global type. This check should only be done
	 * for types that are not built-in (ie. not defined by XSD schemas).
	 */
	protected boolean isGlobal(XSDTypeDefinition element) {
		EObject container = element.eContainer();
		if (container instanceof XSDSchema) {
			// A type held directly by a schema is global unless it is one of the
			// schema-for-schema's own built-in types.
			EList globalTypes = ((XSDSchema) container).getSchemaForSchema().getTypeDefinitions();
			if (globalTypes != null && !globalTypes.contains(element)) {
				return true;
			}
			return false;
		}
		return false;
	}

	/*
	 * Return whether the given source tree node is a valid source operand.
	 * Subclass can implement to provide tree node/operation specific
	 * capability.
	 */
	protected abstract boolean isValidMsgSourceArgument(AbstractMXSDTreeNode node);

	/*
	 * Return whether the given source tree node is a valid source operand.
	 * Subclass can implement to provide tree node/operation specific
	 * capability.
	 */
	protected abstract boolean isValidRdbSourceArgument(AbstractRDBTreeNode node);

	/*
	 * Return whether the given target tree node is a valid target
	 * specification. Subclass can implement to provide tree node/operation
	 * specific capability.
	 */
	protected abstract boolean isValidMsgTargetArgument(AbstractMXSDTreeNode node);

	/*
	 * Return whether the given target tree node is a valid target
	 * specification. Subclass can implement to provide tree node/operation
	 * specific capability.
	 */
	protected abstract boolean isValidRdbTargetArgument(AbstractRDBTreeNode node);

	/**
	 * Returns true if the action will be visible when invoked from a context
	 * menu in the specified mapping viewer; otherwise, false.
	 * 
	 * @param viewer
	 *            a viewer object
	 * @return true if the action will be visible when invoked from a context
	 *         menu in the specified mapping viewer; otherwise, false
	 */
	public boolean onContextMenu(IMappingViewer viewer) {
		// 3 = source or target tree
		return ((viewer.getTreeUsage() & 3) > 0);
	}

	/**
	 * Refresh the enablement state of the action.
	 * <p>
	 * This default implementation examines the current selection state.
	 * </p>
	 */
	protected void refreshEnablement() {
		boolean newValue = false;

		SelectionProviderMediator mediator = getSelectionProvider();
		// Bits 1 and 2 mean that a source or a target tree has focus.
		if (mediator != null && (mediator.getViewerInFocusUsage() & 3) != 0) {
			List targetSelection = mediator.getTargetTreeSelection();
			List sourceSelection = mediator.getSourceTreeSelection();
			// A call needs exactly one target. Any other count leaves the action disabled.
			if (targetSelection.size() == 1) {
				AbstractMappableTreeNode targetNode = (AbstractMappableTreeNode) targetSelection.get(0);
				MappableReferenceExpression targetMre = targetNode.getMappableReference();

				// if the target is not available or already mapped then return
				if (targetMre == null
						|| ((AbstractMappableTreeNode) targetNode).getHelper().getEditDomain().getMappingTable()
								.isTargetMapped(targetMre)) {
					setEnabled(newValue);
					return;
				}

				// the target and sources are available, so we confirm that
				// each selected node is valid.
				Iterator selectedNodes = sourceSelection.iterator();
				// Every source node must be a message or database node that the subclass accepts.
				// One failure disables the action, but an empty source selection passes this
				// check.
				while (selectedNodes.hasNext()) {
					Object selectedNode = selectedNodes.next();
					if (selectedNode instanceof AbstractMXSDTreeNode) {
						final AbstractMXSDTreeNode msgNode = (AbstractMXSDTreeNode) selectedNode;
						boolean isValid = isValidMsgSourceArgument(msgNode);
						if (!isValid) {
							setEnabled(newValue);
							return;
						}
					} else if (selectedNode instanceof AbstractRDBTreeNode) {
						final AbstractRDBTreeNode rdbNode = (AbstractRDBTreeNode) selectedNode;
						boolean isValid = isValidRdbSourceArgument(rdbNode);
						if (!isValid) {
							setEnabled(newValue);
							return;
						}
					} else {
						setEnabled(newValue);
						return;
					}
				}
				// The check on the target depends on the kind of operation. Kinds not listed here,
				// or having no map operation at all, leave the action disabled.
				if (getEditDomain().getMapOperation() != null) {
					OperationKind opKind = getEditDomain().getMapOperation().getOperationKind();
					if (opKind == OperationKind.EMPTY_TO_MSG_LITERAL || opKind == OperationKind.MSG_RDB_TO_MSG_LITERAL
							|| opKind == OperationKind.MSG_TO_MSG_LITERAL || opKind == OperationKind.RDB_TO_MSG_LITERAL) {
						// These literal kinds imply a message target, so the cast assumes the
						// target tree holds message nodes.
						AbstractMXSDTreeNode targetMsgNode = (AbstractMXSDTreeNode) targetSelection.get(0);
						newValue = isValidMsgTargetArgument(targetMsgNode);
					} else if (opKind == OperationKind.EMPTY_TO_RDB_LITERAL
							|| opKind == OperationKind.MSG_TO_RDB_LITERAL) {
						// These kinds imply a database target.
						AbstractRDBTreeNode targetRDBNode = (AbstractRDBTreeNode) targetSelection.get(0);
						newValue = isValidRdbTargetArgument(targetRDBNode);
					}
				}
			}
		}
		setEnabled(newValue);
	}

	/*
	 * Wildcards create MsgPathComponents that have no name associated with
	 * them. Replace the last segment of the MRE with a component named after
	 * the function's source argument.
	 */
	private void setWildcardEntityName(ICalledFunction calledFunction, MappableReferenceExpression nthMre,
			XSDWildcard nthWildCard, int argumentIndex) {


		MapPathSegment geneRref = null;

		// The name is taken from the called function's source argument at the same index as this
		// MRE in the list.
		final String argname = calledFunction.getSourceArgumentName(nthMre, argumentIndex);			
		final MsgPathComponent msgRref = MsgFactory.eINSTANCE.createMsgPathComponent(nthWildCard, argname);
		geneRref = msgRref;
		
		// This assumes at least two segments. A wildcard as the first segment has no previous
		// segment, so setNextSegment would fail on null.
		MapPathSegment lastGeneRref = nthMre.getLastSegment();
		MapPathSegment penultimate = lastGeneRref.getPreviousSegment();
		// The new component replaces the last segment by being linked in both directions, and the
		// old segment's back link is cleared.
		penultimate.setNextSegment(geneRref);
		geneRref.setPreviousSegment(penultimate);
		lastGeneRref.setPreviousSegment(null);
		// The text is rebuilt so that it matches the new path.
		nthMre.setText(nthMre.getPath());
	}

	/*
	 * Wildcards create MsgPathComponents that have no name associated with
	 * them. Give a name to every MRE in the list that ends in a wildcard.
	 */
	protected EList setWildcardMreReplacements(EList sourceMres, ICalledFunction calledFunction) {
		int numMres = sourceMres.size();
		EList fixedMres = new BasicEList(numMres);
		for (int i = 0; i < numMres; i++) {
			MappableReferenceExpression nthMre = (MappableReferenceExpression) sourceMres.get(i);
			MapPathSegment rref = nthMre.getLastSegment();
			if (rref instanceof MsgPathComponent) {
				EObject namable = rref.getMappable();

				// Only an exact XSDWildcard class match is renamed. The MRE is changed in place,
				// so the caller's list sees the change too.
				if (namable != null && namable.eClass() == XSDPackage.eINSTANCE.getXSDWildcard()) {
					XSDWildcard asWildcard = (XSDWildcard) namable;
					setWildcardEntityName(calledFunction, nthMre, asWildcard, i);
				}
			}
			// take the Mre which could have been updated with a wildcard name
			fixedMres.add(nthMre);
		}
		return fixedMres;
	}

	/*
	 * Update the source project reference for the dragged infopath part from
	 * another project.
	 */
	protected void updateProjectReference(List incomingProjects) {
		// An empty list leaves the project references unchanged.
		if (incomingProjects.isEmpty())
			return;

		IProject targetProject = getEditDomain().getProject();
		// Do not update project reference if it is the same project reference
		// as the one for the projects where the source mapping roots come from
		if (incomingProjects.size() > 1 || targetProject != incomingProjects.get(0)) {
			new MapProjectReferenceHelper().setProjectReference(targetProject, incomingProjects);
		}
	}
}
