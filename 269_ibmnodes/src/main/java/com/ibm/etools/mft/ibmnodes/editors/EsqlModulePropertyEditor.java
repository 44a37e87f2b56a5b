/*
 * Edits an ESQL module reference. The text field shows a dotted schema.module name, while the
 * stored value is a module URI whose routine is Main. getValue and setCurrentValue convert between
 * the two forms. The browse button lists the main modules bound to the property's node type in the
 * flow project's workspace search path, and isValid rejects names with non-identifier characters
 * or ESQL reserved words. The actions for nodes and subflows open the module through
 * EsqlEditorOpenAction.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.EsqlImages;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class EsqlModulePropertyEditor
	extends ExternalResourcePropertyEditor
	implements SelectionListener {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft "
			+ "5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2007 "
			+ "- All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Examplesoft.";

	private static final String PROPERTY_QUALIFIER =
		"EsqlModulePropertyEditor."; //$NON-NLS-1$ //$NON-NLS-2$
	private static final URIPlugin URI_PLUGIN =
		(URIPlugin)Platform.getPlugin("com.ibm.etools.mft.uri");

	private SymbolTable symbolTable;

	public EsqlModulePropertyEditor() {
		// The symbol table comes from the URI plugin's dependency graph and is queried by
		// getModules.
		symbolTable = URI_PLUGIN.getDependencyGraphSchema().getSymbolTable();
	}

	public String createInitialValue(
		String packageString,
		String nodeModuleUserName,
		String nodeModuleSystemName) {

		// Example: user name Compute and system name n 1 give module Compute_n_1, since the space
		// fails the check and is replaced. Dots pass nameIsInvalid, but once it fails they are
		// replaced too.
		if (nameIsInvalid(nodeModuleSystemName)) {
			nodeModuleSystemName = replaceInvalidCharacters(nodeModuleSystemName);
		}
		return EsqlProtocolComposer.composeEsqlModuleScopeSubroutineSymbol(
			packageString,
			nodeModuleUserName + '_' + nodeModuleSystemName,
			"Main");
	}

	public Object getValue() {
		String currentValue = null;
		if (text.getText() != null && text.getText().trim().length() > 0) {
			String value = text.getText().trim();

			String packageName = null;
			String moduleShortName = null;
			// The last dot splits schema from module: a.b.Mod gives package a.b and module Mod,
			// and Mod alone gives an empty package. Blank text yields null.
			int pos = value.lastIndexOf('.');
			if (pos == -1) {
				packageName = ""; //$NON-NLS-1$
				moduleShortName = value;
			} else {
				packageName = value.substring(0, pos);
				moduleShortName = value.substring(pos + 1);
			}
			// Compose URI
			currentValue =
				EsqlProtocolComposer.composeEsqlModuleScopeSubroutineSymbol(
					packageName,
					moduleShortName,
					"Main");
		}
		return currentValue;
	}

	public void setCurrentValue(Object value) {
		String currentValue = null;
		if (value != null) {
			String moduleURI = value.toString();
			// A value that is not a main-module URI is treated as a bare module name in the flow's
			// schema, so the field always shows the schema.module form.
			if (!EsqlProtocolComposer.isMainModule(moduleURI))
				moduleURI =
					EsqlProtocolComposer.composeEsqlModuleScopeSubroutineSymbol(
						getFlowSchema(),
						moduleURI,
						"Main");

			currentValue = convertToDisplayableName(moduleURI);
		}
		this.currentValue = currentValue;
	}

	public void widgetSelected(SelectionEvent e) {

		// Only button events open the chooser; the chosen display name replaces the text, and
		// getValue later parses it back into a URI.
		if (e.getSource() instanceof Button) {
			ILabelProvider elementLabelProvider =
				new ElementLabelProvider(this,
					EsqlImages.get(
						"com.ibm.etools.mft.esql.esql_module_obj.gif")); //$NON-NLS-1$

			ElementListSelectionDialog dialog =
				new ElementListSelectionDialog(
					browseButton.getShell(),
					elementLabelProvider);

			String[] elements = getModules();
			dialog.setAllowDuplicates(false);
			dialog.setMultipleSelection(false);
			dialog.setElements(elements);

			dialog.setTitle(
				IBMNodesResources.getString(
					"EsqlModulePropertyEditor.selectTitle")); //$NON-NLS-1$
			dialog.setMessage(
				IBMNodesResources.getString(
					"EsqlModulePropertyEditor.selectMessage")); //$NON-NLS-1$
			dialog.open();
			Object result = dialog.getFirstResult();

			// getFirstResult is null when the dialog is cancelled, so the text is left unchanged.
			if (result != null) {
				text.setText((String)result);
			}
		}
	}

	/**
	 * Replaces any characters in the string that are not valid in Unicode identifiers.
	 * @param  in  The original string
	 * @return  The string, with the invalid characters replaced by underscores.
	 */
	protected String replaceInvalidCharacters(String in) {
		// replace swaps every occurrence of a character at once and keeps the length, so indexing
		// out by positions of in stays in range.
		String out = in;
		for (int i = 0; i < in.length(); ++i) {
			char ch = out.charAt(i);
			if (!Character.isUnicodeIdentifierPart(ch)) {
				out = out.replace(ch, '_');
			}
		}
		return out;
	}

	/**
	 * Dots are allowed because they separate schema and module; an empty name counts as valid
	 * here.
	 */
	protected boolean nameIsInvalid(String nodeName) {
		for (int i = 0; i < nodeName.length(); ++i) {
			char ch = nodeName.charAt(i);
			if (!Character.isUnicodeIdentifierPart(ch) && ch != '.') {
				return true;
			}
		}
		return false;
	}

	/**
	 * The checks run in order: the superclass check first, then characters, then reserved words;
	 * the first message found is returned, and null means valid.
	 */
	public String isValid() {
		String message = super.isValid();
		if (message != null)
			return message;

		String nodeName = text.getText();
		if (nameIsInvalid(nodeName)) {
			return IBMNodesResources.getString(
				"EsqlModulePropertyEditor.errorInModuleName");
		}
		// The whole text, dots included, is checked as a single reserved word.
		if (EsqlUtil.isESQLReservedWord(nodeName)) {
			return IBMNodesResources.getString(
				"EsqlModulePropertyEditor.errorOnKeyword");
		}

		return null;
	}

	public IAction getPropertyAction(
		EMFGraphicalEditorPart part,
		FCMBlock block,
		EAttribute property,
		IEditorInput input) {
		return new EsqlEditorOpenAction(block, property, input);
	}

	public IAction getPropertyAction(
		EMFGraphicalEditorPart part,
		FCMComposite subflow,
		EAttribute property,
		IEditorInput input) {
		return new EsqlEditorOpenAction(subflow, property, input);
	}

	/**
	 * Rows whose DATA column equals the node type are gathered from the flow project's workspace
	 * search path. Only main modules are kept, shown by display name, and the set removes
	 * duplicates.
	 */
	private String[] getModules() {
		String nodeType = getDefiningNodeType((EAttribute)getProperty());
		String[] keys = { "DATA" }; //$NON-NLS-1$
		String[] values = { nodeType };
		IRow[] rows =
			symbolTable.selectRowsWithSearchPath(
				keys,
				values,
				new WorkspaceSearchPath(getFlowProject()));
		Set modules = new HashSet();
		for (int i = 0; i < rows.length; ++i) {
			String symbol =
				(String)rows[i].getColumnValue(
					symbolTable.PUBLIC_SYMBOL_COLUMN);
			if (EsqlProtocolComposer.isMainModule(symbol))
				modules.add(convertToDisplayableName(symbol));
		}
		return (String[])modules.toArray(new String[modules.size()]);
	}

	/**
	 * Walks back to the first original overridden attribute, as getNodeType does in
	 * EsqlEditorOpenAction, and returns the flow name of its defining class.
	 */
	private String getDefiningNodeType(EAttribute rootAtt) {
				if (! MOF.isAttributeOriginal(rootAtt) ) {
					List overridden = MOF.getOriginalOverriddenAttributes( rootAtt );
					if ( ! overridden.isEmpty() ) {
						rootAtt = (EAttribute)overridden.get( 0 );
					}
				}
				return MOF.getFlowName((FCMComposite)rootAtt.getEContainingClass());
	}

	private String convertToDisplayableName(String moduleURI) {
		String displayableName = moduleURI;
		if (EsqlProtocolComposer.isRoutine(moduleURI)) {
			String shortName = EsqlProtocolComposer.getModuleName(moduleURI);
			String schema = EsqlProtocolComposer.getSchemaName(moduleURI);
			if (schema != null && schema.trim().length() > 0)
				shortName = schema + "." + shortName;
			displayableName = shortName;
		}
		return displayableName;
	}

	/**
	 * Returns null for non-file inputs; the result is passed straight to WorkspaceSearchPath in
	 * getModules.
	 */
	private IProject getFlowProject() {
		IEditorInput input = getEditorInput();
		if (input instanceof IFileEditorInput) {
			return ((IFileEditorInput)input).getFile().getProject();
		}
		return null;
	}

	/**
	 * Example: a flow at project-relative a/b/Flow.msgflow gives a.b; a flow at the project root,
	 * or a non-file input, gives an empty schema.
	 */
	private String getFlowSchema() {
		IEditorInput input = getEditorInput();
		String schemaName = "";
		if (input instanceof IFileEditorInput) {
			schemaName =
				((IFileEditorInput)input)
					.getFile()
					.getProjectRelativePath()
					.removeLastSegments(
					1)
					.toString()
					.replace('/', '.');
		}
		return schemaName;
	}

}
