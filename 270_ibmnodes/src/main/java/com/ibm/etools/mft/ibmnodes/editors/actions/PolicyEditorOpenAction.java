package com.ibm.etools.mft.ibmnodes.editors.actions;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.ibmnodes.editors.policy.ViewPolicyPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;

import java.io.ByteArrayInputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ContainerGenerator;

/**
 * An action that opens the policy file referenced by a property of a node.
 */
public class PolicyEditorOpenAction extends ExternalResourceEditorOpenAction {

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright IBM Corporation 2013, 2015 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with IBM Corp."; //$NON-NLS-1$

	private static final String ACTION_ID = "com.ibm.etools.mft.ibmnodes.openPolicyEditor";

	/**
	 * Mirrors the last value passed to setEnabled so that calculateEnabled reports the same state.
	 */
	private boolean isActionEnabled = true;

	/**
	 * Creates the action for a node.
	 */
	public PolicyEditorOpenAction(EMFGraphicalEditorPart part, FCMBlock node, EAttribute property, IEditorInput fileEditorInput,
			ViewPolicyPropertyEditor callback)
	{
		super(part, node, property, fileEditorInput);		
	}

	/**
	 * Creates the action for a composite.
	 */
	public PolicyEditorOpenAction(EMFGraphicalEditorPart part, FCMComposite node, EAttribute property, IEditorInput fileEditorInput,
			ViewPolicyPropertyEditor callback)
	{
		// Only the composite constructor disables the action, and only when the property has no
		// default value. The node constructor leaves it enabled.
		super(part, node, property, fileEditorInput);		
	
		/**
		 * Disable the action if there is no default value set for the property.
		 */
		if (property.getDefaultValue() == null) {
			setEnabled(false);
		}

	}

	@Override
	public void run() {


		IWorkbenchPage currentPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

		if (currentPage == null) {
			return;
		}

		IFile openFile = getReferencedFile(currentPage);

		boolean found = false;
		IEditorReference[] openEditors = currentPage.getEditorReferences();
		// The scan stops at the first policy editor whose tooltip, with "/" prepended, equals the
		// file's portable full path. For example, the tooltip "proj/a.policy" matches
		// "/proj/a.policy".
		for (int i = 0; i < openEditors.length && !found; i++) {
			if ("com.ibm.etools.mft.connector.policy.ui.internal.editor.PolicyEditor".equals(openEditors[i].getId()))//$NON-NLS-1$
			{
				String fullPath = "/" + openEditors[i].getTitleToolTip();//$NON-NLS-1$
				if (openFile.getFullPath().toPortableString().equals(fullPath)) {
					found = true;
				}
			}
		}

		openResourceEditor(openFile);
		IEditorPart newPart= currentPage.getActiveEditor();
		newPart.isDirty();
	}

	/**
	 * Gets the file instance to be opened.
	 * 
	 * @param currentPage The workbench page to look for editors on.
	 * @return the file to be opened.
	 */
	private IFile getReferencedFile(IWorkbenchPage currentPage) {

		IFile openFile = null;

		// With no referenced files the default file is used, and with exactly one that file is
		// resolved. With more than one, the result is null.
		Set referencedFiles = resolveModuleFiles();

		if (referencedFiles.size() == 0) {
			openFile = getDefaultFileForModule();
		} else if (referencedFiles.size() == 1) {
			openFile = PlatformProtocolResolver.resolveFile((String) referencedFiles.iterator().next());
		}
		return openFile;
	}

	/**
	 * Returns a set of the files referenced by the message flow.
	 */
	private Set resolveModuleFiles() {
		// Always returns an empty set, so getReferencedFile always falls back to
		// getDefaultFileForModule.
		return new HashSet();
	}

	/**
	 * Returns the default file that should be used to store the module.
	 * 
	 * @return the file instance to be used by default, or null.
	 */
	private IFile getDefaultFileForModule() {
		// Always returns null.
		return null;
	}

	/**
	 * Creates the file referenced by promoted module property if it does not already exist.
	 * 
	 * @param openFile
	 *            the file to be created.
	 */
	private void createFile(IFile openFile) {

		try {
			NullProgressMonitor monitor = new NullProgressMonitor();
			// The parent folder path is created first, because IFile.create fails when its parent
			// container does not exist.
			IPath folderPath = openFile.getFullPath().removeLastSegments(1);
			ContainerGenerator generator = new ContainerGenerator(folderPath);
			generator.generateContainer(new SubProgressMonitor(monitor, 0));

			// Write out an empty document
		
			openFile.create(new ByteArrayInputStream(new byte[0]), false, monitor);
		}

		catch (CoreException ex) {
			// A file that already exists is only refreshed so the workspace matches the file
			// system. Any other CoreException, and any failure of the refresh, is ignored.
			if (ex.getStatus().getCode() == IResourceStatus.RESOURCE_EXISTS) {
				try {
					openFile.refreshLocal(IResource.DEPTH_ZERO, null);
				} catch (CoreException e) {
					// catch here and do nothing as this is an error case only
				}
			}

		}

	}

	private String composeModuleURI(String moduleURI) {
		String reference = moduleURI;
		// A reference already in the ESQL protocol is returned unchanged. Otherwise it is composed
		// from the flow schema, the module name (null becomes "") and the routine "Main".
		if (!EsqlProtocolComposer.isEsqlProtocol(reference)) {
			String msgflowSchema = getFlowSchema();
			String moduleName = (moduleURI == null) ? "" : moduleURI; //$NON-NLS-1$ 
			reference =
				EsqlProtocolComposer.composeEsqlModuleScopeSubroutineSymbol(
					msgflowSchema,
					moduleName,
					"Main"); //$NON-NLS-1$
		}
		return reference;
	}

	/**
	 * Returns the name of the msgflow file without the .msgflow extension
	 */
	private String getFlowDisplayName() {
		String name = getFlowFile().getName();
		// The name is cut at the first ".msgflow" only when it also ends with that suffix. For
		// example, "orders.msgflow" becomes "orders", while "orders.txt" stays unchanged.
		int sufIndex = name.indexOf(".msgflow");//$NON-NLS-1$
		if (name.endsWith(".msgflow") && sufIndex != -1) {
			name = name.substring(0, sufIndex);
		}
		return name;
	}

	/**
	 * Returns the schema of the msgflow, derived from its project relative folder path.
	 * 
	 * @return the schema of the msgflow.
	 */
	private String getFlowSchema() {
		// The folder path becomes a dotted schema. For example, "com/acme/flow.msgflow" gives
		// "com.acme", and a flow at the project root gives "".
		return getFlowFile().getProjectRelativePath().removeLastSegments(1).toString().replace('/', '.');//$NON-NLS-1$
	}

	/**
	 * Converts from the protected qualified procedure name to a displayable name
	 * 
	 * @param protectedQualifiedProcedureName
	 * @return the displayable name
	 */
	private String convertToDisplayableName(String protectedQualifiedProcedureName) {
		// The incoming name may not be a routine name, in which case it is returned unchanged
		String displayableName = protectedQualifiedProcedureName;

		// if it is the name of a module routine, use the module name
		if (EsqlProtocolComposer.isRoutine(protectedQualifiedProcedureName)) {

			String procedureName = EsqlProtocolComposer.getModuleName(protectedQualifiedProcedureName);

			// prefix the module name with the schema, if there is one
			String schema = EsqlProtocolComposer.getSchemaName(protectedQualifiedProcedureName);
			// A null or blank schema leaves just the module name, with no leading dot.
			if (schema != null && schema.trim().length() > 0) {
				displayableName = new StringBuilder(String.valueOf(schema)).append(".").append(procedureName).toString();//$NON-NLS-1$					
			} else {
				displayableName = procedureName;
			}
		}
		return displayableName;
	}

	private String getNodeType() {
		EAttribute tempProperty = getProperty();
		// For an overridden attribute, the first original attribute is used so the containing
		// class is the flow that declared it.
		if (!MOF.isAttributeOriginal(tempProperty)) {
			List list = MOF.getOriginalOverriddenAttributes(tempProperty);
			if (!list.isEmpty()) {
				tempProperty = (EAttribute) list.get(0);
			}
		}
		FCMComposite tempFlow = (FCMComposite) tempProperty.getEContainingClass();
		return MOF.getFlowName(tempFlow);
	}


	public boolean resourceExists() {
		return true;
	}

	
	/**
	 * Returns the unique ID for this action
	 */
	public String getActionId() {
		return PolicyEditorOpenAction.ACTION_ID;
	}

	/**
	 * Returns the label to be used for the action.
	 */
	public String getActionText() {
		return IBMNodesResources.EsqlEditorOpenAction_label;
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		isActionEnabled = enabled;
	}


	/**
	 * Returns the flag kept by setEnabled rather than recomputing the state.
	 */
	protected boolean calculateEnabled() {
		return isActionEnabled;
	}

}
