package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Helpers shared by the built-in nodes' property editors and validators.
 */
public final class EditorUtilities {

	private EditorUtilities() {
	}

	/**
	 * The workspace file that the public symbol (a project-relative file name such as a style sheet)
	 * names, looked up in the builders' symbol table along the project's search path (the project and
	 * the projects it references): null when no project holds it; a PropertyCompilerException whose
	 * message is IBMNodesResources.MultipleSymbolTableFiles when several do.
	 */
	public static IFile getFileFromSymbol(String symbol, IProject project) throws PropertyCompilerException {
		SymbolTable symbolTable = DependencyGraphSchema.getInstance().getSymbolTable();
		IRow[] rows = symbolTable.selectRowsWithSearchPath(new String[] { "PUBLIC_SYMBOL" }, //$NON-NLS-1$
				new String[] { symbol }, new MessagingSearchPath(project));
		if (rows.length == 0) {
			return null;
		}
		if (rows.length > 1) {
			throw new PropertyCompilerException(new Status(IStatus.ERROR, IBMNodesResources.PLUGIN_ID,
					IBMNodesResources.MultipleSymbolTableFiles));
		}
		String path = (String) rows[0].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN);
		return PlatformProtocol.getWorkspaceFile(URI.createURI(path));
	}

	/** A property shown inside a group takes the group's background instead of the page's. */
	public static void updateControlColorForGroupedProperties(Control control, Composite parent) {
		if (control != null && !control.isDisposed() && parent != null && !parent.isDisposed()) {
			control.setBackground(parent.getBackground());
		}
	}

	/**
	 * Shows or hides the group of properties that holds the control (its parent composite), taking
	 * the hidden group out of its page's layout. Nothing happens before the controls exist.
	 */
	public static void updateGroupVisibility(Control control, boolean visible) {
		if (control == null || control.isDisposed()) {
			return;
		}
		Composite group = control instanceof Composite ? (Composite) control : control.getParent();
		group.setVisible(visible);
		if (group.getLayoutData() instanceof GridData) {
			((GridData) group.getLayoutData()).exclude = !visible;
		}
		if (group.getParent() != null) {
			group.getParent().layout(true, true);
		}
	}

	/** Whether the node is an instance of the node type named (its type's flow name, e.g. ComIbmMQOutput). */
	public static boolean isNodeOfExpectedType(String nodeType, FCMNode node) {
		return node instanceof FCMBlock && node.eClass() instanceof FCMComposite
				&& nodeType != null && nodeType.equals(MOF.getFlowName((FCMBlock) node));
	}

	/** Whether the node is an XSL transformation node. */
	public static boolean isXSLTNode(FCMNode node) {
		return isNodeOfExpectedType("ComIbmXslMqsi", node); //$NON-NLS-1$
	}
}
