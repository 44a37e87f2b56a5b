/*
 * Base for the flow editor's drag-and-drop contributors, which turn a dropped adapter resource
 * into an adapter node. Subclasses call getAdapterPathFromResource first. It checks that the
 * active flow's project may reference the dropped resource's project; if not, it shows an error
 * dialog and returns null. Otherwise it looks the resource up in the dependency graph symbol table
 * to find its adapter path. Other helpers read a project's first message set folder and collect
 * the method binding symbols that reference a resource. The symbol table is fetched on first use
 * and kept in a field shared by both lookups.
 */
package com.ibm.etools.mft.adapters.ui.dnd.contributors;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.adapter.emd.ui.AdapterUtils;
import com.ibm.etools.mft.adapters.IAdapterConstants;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.flow.PrimitiveConstants;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.mft.util.WMQIConstants;
import com.ibm.etools.mft.util.ui.MFTUtilUIMessages;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PlatformUI;

public abstract class AbstractAdapterContributor implements PrimitiveConstants,
		WMQIConstants, IAdapterConstants {

	/**
	 * Maps node file names to adapter path constants, so getAdapterPath can tell which adapter an
	 * existing node belongs to. There are twelve keys, one Input and one Request node for each of
	 * six adapter paths. The map is filled once at class load.
	 */
	protected static final HashMap adapterMap = new HashMap();
	static {
		adapterMap.put("ComIbmSAPInput.msgnode", SAP_PATH);
		adapterMap.put("ComIbmSAPRequest.msgnode", SAP_PATH);

		adapterMap.put("ComIbmSiebelInput.msgnode", SIEBEL_PATH);
		adapterMap.put("ComIbmSiebelRequest.msgnode", SIEBEL_PATH);

		adapterMap.put("ComIbmPeopleSoftInput.msgnode", PEOPLE_SOFT_PATH);
		adapterMap.put("ComIbmPeopleSoftRequest.msgnode", PEOPLE_SOFT_PATH);

		adapterMap.put("ComIbmTwineballInput.msgnode", TWINEBALL_PATH);
		adapterMap.put("ComIbmTwineballRequest.msgnode", TWINEBALL_PATH);

		adapterMap.put("ComIbmOracleEcommerceInput.msgnode",
				ORACLE_ECOMMERCE_PATH);
		adapterMap.put("ComIbmOracleEcommerceRequest.msgnode",
				ORACLE_ECOMMERCE_PATH);

		adapterMap.put("ComIbmJDEdwardsRequest.msgnode", JDEDWARDS_PATH);
		adapterMap.put("ComIbmJDEdwardsInput.msgnode", JDEDWARDS_PATH);
	}

	/**
	 * Set on first use by getAdapterPathFromResource or getMethodBindings; both test for null
	 * before fetching it from the URI plugin's dependency graph.
	 */
	private SymbolTable symbolTable;

	/**
	 * Returns the ID string of the message set in the project's first message set folder, or null
	 * when the helper finds no message set there.
	 */
	protected final Object getMessageSetID(IProject project) {
		IFolder messageSetFolder = MessageSetUtils
				.getFirstMessageSetFolder(project);
		MSGMessageSetHelper msgSetHelper = new MSGMessageSetHelper(
				messageSetFolder);
		if (msgSetHelper.getMessageSet() != null) {
			return msgSetHelper.getCurrentMessageSetIDString();
		}
		return null;
	}

	protected final Object getMessageSetNameOrProjectName(IProject project) {
		// message broker projects have no message set name
		if((WorkspaceHelper.isMessageBrokerProject(project))){
			return null;
		}		
		// Only the folder returned as first is read, so just that message set's name is reported.
		IFolder messageSetFolder = MessageSetUtils
				.getFirstMessageSetFolder(project);
		MSGMessageSetHelper msgSetHelper = new MSGMessageSetHelper(
				messageSetFolder);
		if (msgSetHelper.getMessageSet() != null) {
			return msgSetHelper.getMessageSetName();
		}
		return null;
	}

	/**
	 * Returns null when nodeNsURI is null or is not one of the twelve map keys; callers treat that
	 * null as "do not update".
	 */
	protected final Object getAdapterPath(String nodeNsURI) {
		if (null == nodeNsURI || !adapterMap.containsKey(nodeNsURI)) {
			return null;
		}
		return adapterMap.get(nodeNsURI);
	}

	protected final String getAdapterPathFromResource(IResource resource) {

		// A false result means the drop is allowed. True means an error dialog has already been
		// shown, and the null return tells callers to build no command.
		boolean showError = showErrorIfFlowProjNotReferenceSubflowProj(resource);
		
		if(showError){ //ie. Application Project does not reference subflow project
			return null;
		}
	
		IPath fullPath = resource.getFullPath();
		if (symbolTable == null) {
			symbolTable = URIPlugin.getInstance().getDependencyGraphSchema()
					.getSymbolTable();
		}
		// Rows are keyed by absolute platform URI, so a resource at /MyProj/a/b is searched as
		// platform:/resource/MyProj/a/b.
		String[] criteria = { "OBJ_ABSOLUTE_URI" };
		String[] values = { "platform:/resource" + fullPath.toString() };

		IRow[] rows = symbolTable.selectRows(criteria, values);
		// No rows gives an empty string, not null. Callers then find no node template, and no node
		// path equals it.
		if (rows == null) {
			return "";
		}
		for (int i = 0; i < rows.length; i++) {
			String data = (String) rows[i]
					.getColumnValue(symbolTable.PUBLIC_SYMBOL_COLUMN);
			String adapterRoot = AdapterUtils.getAdapterRoot();
			
			// The adapter root and each row's public symbol are joined with a slash, so root R and
			// symbol S give R/S. The first joined path that equals one of the six adapter path
			// constants is returned.
			String newPath = adapterRoot + "/"+ data;
			if (SAP_PATH.equals(newPath) || SIEBEL_PATH.equals(newPath) || PEOPLE_SOFT_PATH.equals(newPath)
					|| ORACLE_ECOMMERCE_PATH.equals(newPath) || JDEDWARDS_PATH.equals(newPath)
					|| TWINEBALL_PATH.equals(newPath)) {
				return newPath;
			}
		}
		// Empty string when no row's joined path matched an adapter path.
		return "";
	}

	/**
	 * @param resource
	 * @return true if the flow project does not reference the resource's project
	 *         and an error dialog was shown, false otherwise
	 */
	private boolean showErrorIfFlowProjNotReferenceSubflowProj(IResource resource) {
		
//		 find the flow project
		Composition composition = FCBUtils.getActiveFCBGraphicalEditorPart().getCompositionModel();
		IProject flowProj = MOF.getProject(composition.eResource());
		IProject referencedProjet = resource.getProject();
		// When both lists exist, the drop is allowed if any application or library on the flow
		// side directly references any one on the resource side.
		List flowAppOrLibs = ApplicationLibraryHelper.getApplicationOrLibraryReferencingOrOwnProject(flowProj);
		List referencedAppOrLibs = ApplicationLibraryHelper.getApplicationOrLibraryReferencingOrOwnProject(referencedProjet);
		boolean allowed = false;
		if (flowAppOrLibs != null && referencedAppOrLibs != null) {
			for (Iterator iterator = flowAppOrLibs.iterator(); iterator.hasNext();) {
				IProject flowAppOrLib = (IProject) iterator.next();
				for (Iterator iterator2 = referencedAppOrLibs.iterator(); iterator2.hasNext();) {
					IProject referencedAppOrLib = (IProject) iterator2.next();
					// if the app refers to the library directly then allow the dnd
					if (WorkspaceHelper.hasReference(flowAppOrLib, referencedAppOrLib)) {
						// Once true it stays true; the remaining pairs are still checked but
						// cannot clear it.
						allowed = true;
					}
				}
			}
		} else { // if you are working with standalone Application Project
			// When either list is null, the flow's own project must directly reference the
			// resource's project.
			allowed = WorkspaceHelper.hasReference(MOF.getProject(composition.eResource()), resource
					.getProject());
		}
		// The summary names the resource's project and the resource. The details add the flow
		// project and the flow file name, and the dialog opens on the active workbench window's
		// shell.
		if (!allowed) {
			String flowName = FCBUtils.getActiveFCBGraphicalEditorPart().getFlowFile().getName();
			String topMsg = NLS.bind(MFTUtilUIMessages.DndErrorMsgOutsideApp, new String[] {resource.getProject().getName(),resource.getName()});
			String detMsg = NLS.bind(MFTUtilUIMessages.DndErrorMsgExp, new String[] {flowProj.getName(), flowName, resource.getProject().getName(),resource.getName()});
			Status status = new Status(IStatus.ERROR,"com.ibm.etools.mft.util",0,detMsg,null);
			ErrorDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), MFTUtilUIMessages.DndErrorTitle, 
					topMsg, status);			
			return true;
		}
		return false;
	}

	/**
	 * Selects rows whose OBJ_REFERENCE equals resourceName and whose DATA is methodBinding, within
	 * the project's messaging search path. Returns their public symbols in row order: null when
	 * the query returns null, an empty array when it returns no rows.
	 */
	protected final Object[] getMethodBindings(IProject project,
			String resourceName) {

		ArrayList methodBindingList = new ArrayList();

		if (symbolTable == null) {
			symbolTable = URIPlugin.getInstance().getDependencyGraphSchema()
					.getSymbolTable();
		}
		// find all method bindings referencing this resource
		String[] criteria = { "OBJ_REFERENCE", "DATA" };
		String[] values = { resourceName, "methodBinding" };
		IRow[] rows = symbolTable.selectRowsWithSearchPath(criteria, values,
				new MessagingSearchPath(project));
		if (rows == null) {
			return null;
		}
		for (int i = 0; i < rows.length; i++) {
			String data = (String) rows[i]
					.getColumnValue(symbolTable.PUBLIC_SYMBOL_COLUMN);
			methodBindingList.add(data);
		}
		return methodBindingList.toArray();
	}
}
