/*
 * Popup action that opens the launch-configuration dialog for debugging the selected SQL stored
 * procedure. run collects the URL, driver class, driver jar, credentials and default-user flag
 * from the procedure's database and connection. It then reuses a saved launch configuration named
 * schema.procedure or creates a new one, fills in its attributes, saves it and shows it in the
 * dialog. updateSelection enables the action only for a clean SQL procedure marked for debug, on
 * one of four vendor types, with SQL debugging supported and no universal driver.
 */
package com.ibm.etools.subuilder.actions;

import com.ibm.db2.tools.dev.dc.cm.view.debug.DebugMenuUtil;
import com.ibm.debug.spd.SPDUtils;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBDocumentRoot;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.SQLVendorType;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLExtendedOptions;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.preferences.SUBuilderOptionsMgr;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class DebugSPAction extends SUBuilderAction {
		
	public DebugSPAction() {
		super(SUBuilderPlugin.getString("DATAVIEW_POPUP_ROUTINE_DEBUG"),3); //$NON-NLS-1$		
		setImageDescriptor(SUBuilderPlugin.getPlugin().getImageDescriptor("debug")); //$NON-NLS-1$
	}
	
	public void run() {
		Object selectedObj = SUBuilderUtilityImpl.getSelection(getStructuredSelection());
		if (selectedObj instanceof RLStoredProcedure) {
			RLStoredProcedure rsp = (RLStoredProcedure) selectedObj;
			RDBDatabase db = rsp.getSchema().getDatabase();
			String dbDirName = null;
			String url = null;
			String className = null;
			String jarFile = null;
			String username = null;
			String password = null;
			boolean defUser = false;			
			
			if (db != null) {
				// The leading slash is dropped only when the path is longer than one character, so
				// a bare "/" or a path without a slash leaves dbDirName null.
				String docPath = db.getDocumentPath();
				if (docPath.length()>1 && docPath.substring(0, 1).equals("/")) //$NON-NLS-1$		
					dbDirName = docPath.substring(1);
				url = db.getJDBCUrl();
				RLDBConnection rlCon = db.getRlCon();
				if (rlCon != null) {
					defUser = rlCon.isDefaultUserId();
					className = rlCon.getDriver();
					// The jar location comes from the live connection when there is one; otherwise
					// the first entry of the connection's jar list is used, and a null or empty
					// list leaves it null.
					RDBConnection rdbCon = rlCon.getRDBConnection();
					if (rdbCon != null) {
						jarFile = rdbCon.getClassLocation();
					} else {
						List jars = rlCon.getJars();
						if (jars != null && !jars.isEmpty()) {
							jarFile = (String) jars.get(0);
						}
					}
					username = rlCon.getUserid();
					password = rlCon.getPassword();
				}
			}	
			
			try {
				ILaunchConfiguration config = null;;
				ILaunchConfigurationWorkingCopy workingCopy = null;
				// Example: schema " MY" and procedure "P1 " are each trimmed, then joined as
				// "MY.P1".
				String configName = rsp.getSchema().getName().trim() + "." + rsp.getName().trim();
				// Double quotes are removed from the first quote onward. Trace: "MY"."P1" deletes
				// the quotes at indexes 0, 2, 3 and 5 as the buffer shrinks, giving MY.P1.
				int quoteStart = configName.indexOf('"');				 
				if (quoteStart >= 0) {
					StringBuffer buffIdent = new StringBuffer(configName);
					for (int ii = quoteStart; ii < buffIdent.length(); ii++) {
						if (buffIdent.charAt(ii) == '"') {
							buffIdent.deleteCharAt(ii);
						}
					}
					configName = buffIdent.toString();
				}
				ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
				ILaunchConfigurationType configType = manager.getLaunchConfigurationType("com.ibm.debug.spd.SPDLaunchConfiguration"); //$NON-NLS-1$

				// The name check covers every configuration type, but the loop only matches the
				// stored-procedure debug type. If the name belongs to another type, config stays
				// null and a new configuration is created.
				if (manager.isExistingLaunchConfigurationName(configName)) {
					ILaunchConfiguration[] configs = manager.getLaunchConfigurations(configType);
					for (int ii = 0; ii < configs.length; ii++) {
						if (configs[ii].getName().equals(configName)) {
							config = configs[ii];
							break;
						}
					}	
					if (config != null) {
						workingCopy = config.getWorkingCopy();
					}
				}
				// These attributes are written only for a new configuration; a reused one keeps
				// its stored URL, credentials, file path and driver settings.
				if (workingCopy == null) {
					workingCopy = configType.newInstance(null, configName);
					String filePath;
					// The local file is the workspace file behind the procedure's EMF resource, or
					// the procedure's document file name when it has no resource.
					Resource res = ((EObject)rsp).eResource();
					if (res != null) {
						IResource ifile = (IResource)org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper.getFile (res);
						filePath = ifile.getLocation().toOSString();
					} else {
						filePath = rsp.getDocFileName();
					}
					if (url != null)
						workingCopy.setAttribute("com.ibm.debug.spd.launch.attrib.DBURL", url); //$NON-NLS-1$						
					workingCopy.setAttribute("com.ibm.debug.spd.launch.attrib.USECURRENT", defUser); //$NON-NLS-1$
					// Null or empty username, password, jar and class values are not written, so
					// those attributes stay unset.
					if (username != null && username.length()>0)
						workingCopy.setAttribute("com.ibm.debug.spd.launch.attrib.USERNAME", username); //$NON-NLS-1$
					if (password != null && password.length()>0)
						workingCopy.setAttribute("com.ibm.debug.spd.launch.attrib.PASSWORD", password); //$NON-NLS-1$						
					workingCopy.setAttribute("com.ibm.debug.spd.launch.attrib.ROUTINENAME", rsp.getName()); //$NON-NLS-1$
					workingCopy.setAttribute("com.ibm.debug.spd.launch.attrib.ARGLIST",  (java.util.List)null); //$NON-NLS-1$
					workingCopy.setAttribute("com.ibm.debug.spd.launch.attrib.LOCALFILENAME", filePath); //$NON-NLS-1$
					if (jarFile != null && jarFile.length()>0)
						workingCopy.setAttribute("com.ibm.debug.spd.launch.attrib.DBJARFILE", jarFile); //$NON-NLS-1$
					if (className != null && className.length()>0)
						workingCopy.setAttribute("com.ibm.debug.spd.launch.attrib.DBCLASS", className); //$NON-NLS-1$
					workingCopy.setAttribute(IDebugUIConstants.ATTR_TARGET_DEBUG_PERSPECTIVE, IDebugUIConstants.ID_DEBUG_PERSPECTIVE);	
				}
				
				// These three are set on both new and reused configurations, so the specific name
				// and row-limit options follow the current preferences on every run.
				workingCopy.setAttribute("com.ibm.debug.spd.launch.attrib.ROUTINESPECIFIC", rsp.getSpecificName()); //$NON-NLS-1$
				workingCopy.setAttribute("com.ibm.debug.spd.launch.attrib.OUTPUT_ROW_LIMIT_BOOL", SUBuilderOptionsMgr.getMgr().getBoolValue(76, 380));//$NON-NLS-1$
				workingCopy.setAttribute("com.ibm.debug.spd.launch.attrib.OUTPUT_ROW_LIMIT_VALUE", SUBuilderOptionsMgr.getMgr().getIntValue(76, 383));//$NON-NLS-1$
				
				// doSave persists the working copy and returns the saved configuration, which is
				// preselected in the dialog opened in debug mode.
				config = workingCopy.doSave();
				DebugUITools.openLaunchConfigurationDialog(SUBuilderPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell(), new StructuredSelection(config), "debug"); //$NON-NLS-1$				
			} catch (CoreException ce) {
				// A failure in lookup, creation or saving is only logged, and no dialog opens.
				SPDUtils.logError(ce);
			}
		} else {
			// Non-procedure selections only produce a log entry.
			SPDUtils.logText("SP Debug Action: selection not a Stored Procedure "); //$NON-NLS-1$ 
		}
	}
  
	public boolean updateSelection(IStructuredSelection selection) {
		
		boolean result = false;
		
		if (super.updateSelection(selection)) {
			Object selectedObj = SUBuilderUtilityImpl.getSelection(selection);
			
			if (selectedObj instanceof RLStoredProcedure) {
				RLStoredProcedure rlRout = (RLStoredProcedure) selectedObj;
				if (!rlRout.getLanguage().equalsIgnoreCase("SQL")) //$NON-NLS-1$
					return result = false;
				// A null dirty flag counts as clean; the flag is read again for the boolean test
				// only when it is not null.
				Object dirtyCheck = ((RDBDocumentRoot) rlRout).getDirty();
				if ((dirtyCheck == null || !((RDBDocumentRoot) rlRout).getDirty()) 
					&& !rlRout.isDirtyDDL() 
						&& ((RLExtendedOptions)rlRout.getExtOptions().iterator().next()).isForDebug()) {		
					RDBSchema schema = rlRout.getSchema();
					if (schema != null) {
						RDBDatabase db = schema.getDatabase();
						if (db != null) {
							if (isDB2UniversalDriver(db))
								return result = false;															
							SQLVendor sqlVendor = db.getDomain();
							if (sqlVendor != null) {
								SQLVendorType sqlVendorType = sqlVendor.getDomainType();
								if (sqlVendorType != null) {
									if (sqlVendorType == SQLVendorType.DB2UDBNT_V71_LITERAL
											|| sqlVendorType == SQLVendorType.DB2UDBNT_V72_LITERAL
											|| sqlVendorType == SQLVendorType.DB2UDBNT_V8_LITERAL
											|| sqlVendorType == SQLVendorType.DB2EXPRESS_V81_LITERAL) {		
										// Unlike the build-for-debug action, an offline connection
										// gets no exemption here; isSQLDebuggable must pass.
										if (DebugMenuUtil.isSQLDebuggable (db.getRlCon()))
											result = true;
									}
								}
							}
						}
					}
				}				
			} 
		}
		// Stays false unless every check above passes.
		return result;
	}
}
