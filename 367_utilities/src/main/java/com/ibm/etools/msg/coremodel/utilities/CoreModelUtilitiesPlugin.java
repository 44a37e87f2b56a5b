package com.ibm.etools.msg.coremodel.utilities;

import com.ibm.etools.msg.coremodel.utilities.report.Messages;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class CoreModelUtilitiesPlugin extends  MSGAbstractPlugin {
	
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
		"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP " +
		"Schedule Contract with IBM Corp.";
	
	private final static MsgModelTraceComponent fTc = MsgModelTraceComponentFactory.register(CoreModelUtilitiesPlugin.class,"WBIMessageModel");

	private static CoreModelUtilitiesPlugin fPlugin;
	
	public static final String _PLUGIN_ID = "com.ibm.etools.sfm.msg.coremodel.utilities";
	public static final String MESSAGES_ENUM_PREFIX = "Messages.EnumValue."; //$NON-NLS-1$
	public static final String COREMODEL_WSDL_ROLE_USAGE_ENUM_PREFIX = "CoreModel.MRWSDLRoleUsageKind.EnumValue.";
	public CoreModelUtilitiesPlugin() {
		super();
	}
	public static CoreModelUtilitiesPlugin getPlugin(){
		// The plugin instance is looked up once by id and cached.
		if (fPlugin == null ) fPlugin = (CoreModelUtilitiesPlugin)getPlugin(_PLUGIN_ID);
		return fPlugin;
	}
	public static String getMSGString(String key){
		return getPlugin().getString(key);
	}	
	/**
	 * Get the translated enumerator string from the MODDEL properties file.
	 * use key Messages.EnumValue.+enumer. The default value is the original String passed in.
	 * @param enumer
	 * @return
	 */
	public static String getMSGEMFEnumString(String enumer) {
		return	getMSGEMFEnumString(MESSAGES_ENUM_PREFIX, enumer);
		
	}
	
	/**
	 * Get the translated enumerator string from the MODDEL properties file.
	 * use key <prefix>+<enumer>. The default value is the original String passed in.
	 * @param enumer
	 * @return
	 */
	public static String getMSGEMFEnumString(String prefix, String enumer) {
		String emfEnum = prefix + enumer;
		String translation = getPlugin().getString(prefix + enumer);
		// getString gives back the key itself when no translation exists, so the bare enumerator
		// is returned instead, e.g. "Messages.EnumValue.foo" yields "foo".
		if (emfEnum.equals(translation)) {
			return enumer;
		}
		return translation;		
	}

	
	/**
	 * Traces an error and shows it in an error dialog, or writes it to the console
	 * when no UI is available.
	 * Arguments are used to prepare the message for the dialog.
	 */
	public int postError(int msgNum, String title, Object[] sParms, Object[] rParms, Throwable exception) {

		int rc = 0;

		String situation = Messages.getInstance().getSituation(msgNum, sParms);
		String reason = Messages.getInstance().getReason(msgNum, rParms);

		IStatus status = new Status(IStatus.ERROR, _PLUGIN_ID, msgNum, reason, exception);

		Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
		//TRACE
		fTc.error(status.getMessage(), new Object[]{status});

		// A dialog is opened only on a thread with a current Display and an active shell;
		// otherwise the text goes to the console and rc stays 0.
		if (shell != null && Display.getCurrent()!=null) {
			rc = ErrorDialog.openError(shell, title, situation, status);
		}
		else {
			ConsoleWriter.out.println(situation);
			ConsoleWriter.out.println(reason);
			ConsoleWriter.out.println("");
		}

		return rc;
	}
	
	/**
	 * Traces an error and shows a dialog containing the status information, or writes it
	 * to the console when no UI is available.
	 * Arguments are used to prepare the message for the dialog and status details area.
	 */
	public int postError(int msgNum, String title, Object[] sParms, Object[] rParms, Throwable exception, IStatus children){
		int rc = 0;
		// With no child status this falls back to the plain form, so callers may pass null.
		if(children == null){
			rc = postError(msgNum, title, sParms, rParms, exception);
		}
		else {
			String situation = Messages.getInstance().getSituation(msgNum, sParms);
			String reason = Messages.getInstance().getReason(msgNum, rParms);
			// The child is passed in and also merged, which raises the multi-status severity to at
			// least the child's.
			MultiStatus multiStatus = new MultiStatus(_PLUGIN_ID, msgNum, new IStatus[] {children}, reason, exception);
			multiStatus.merge(children);
			Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
			
			//TRACE
			fTc.error(multiStatus.getMessage(), new Object[]{multiStatus});
			
			if (shell != null && Display.getCurrent()!=null) {
				rc = ErrorDialog.openError(shell, title, situation, multiStatus);
			} else {
				ConsoleWriter.out.println(situation);
				ConsoleWriter.out.println(reason);
				ConsoleWriter.out.println();
				// Only the child's top message is printed on the console, not its nested statuses.
				ConsoleWriter.out.println(children.getMessage());
			}
		}
		return rc;
	}
}
