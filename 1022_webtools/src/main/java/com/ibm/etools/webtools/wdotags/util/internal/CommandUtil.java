/*
 * Builds page-editor commands and handles on-demand loading of a data feature into the current web
 * project. For each taglib URI in a map, addCreateTagLibCommand chooses between a head-inserted
 * directive and a directive under the JSP root element, and appends the result to a
 * caller-supplied compound command. onDemandLoadFeature checks the project's feature IDs and, if
 * the operation's feature is absent, asks the user before running the operation under a progress
 * dialog.
 */
package com.ibm.etools.webtools.wdotags.util.internal;

import com.ibm.etools.webedit.common.internal.commands.utils.CommonCommandLabel;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.JSPRootTaglibDirectiveCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webtools.wdotags.actions.WDOActionConsts;
import com.ibm.etools.webtools.wdotags.feature.WDODataFeatureOperation;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * CommandUtil
 * 
 *
 */
public class CommandUtil {

	
	/**
	 * get InsertTagCot command target node
	 * @param targetRange
	 * @return the end container of the range, or null
	 */

	public static Node getTargetNode(Range targetRange) {
		// A null range or a null end container yields null; otherwise the end container is
		// returned, whether it is an element or not.
		if (targetRange == null)
			return null;
		Node targetNode = targetRange.getEndContainer();
		if (targetNode == null)
			return null;
		if (targetNode.getNodeType() != Node.ELEMENT_NODE) {
			return targetNode;
		}
			
		return targetNode;
	}
	
	
	/**
	 * addCreateTagLibCommand
	 * 
	 * @param aTaglibMap
	 * @param outerCommand
	 */

	public static void addCreateTagLibCommand(Map aTaglibMap,
			CompoundHTMLCommand outerCommand, HTMLEditDomain editpart) {
		// The declaration form is chosen once for the whole map, from whether the utility reports
		// the active model as a JSP document.
		boolean hasJSPDir = HTMLTaglibDirectiveUtil.isJSPDocuments(editpart
				.getActiveModel());
		boolean hasNoJSPDir = !hasJSPDir;

		// Each map key is a taglib URI and its value is the prefix, so a map with two URIs appends
		// two commands in the map's iteration order; nothing is executed here.
		Iterator ite = aTaglibMap.keySet().iterator();
		while (ite.hasNext()) {
			String taglibURI = (String) ite.next();
			String taglibPrefix = (String) aTaglibMap.get(taglibURI);

			HTMLCommand cmd = null;

			if (hasNoJSPDir) {
				InsertHeadObjectCommand insertCmd = new InsertHeadObjectCommand();
				insertCmd.setSelectionMediator(editpart.getSelectionMediator());
				insertCmd.setElementFilter(insertCmd.getDirectiveTaglibFilter(
						taglibPrefix, taglibURI));
				cmd = insertCmd;
			} else {
				// The JSP root element is looked up again for each entry and passed to the command
				// as the place for the directive.
				Element root = HTMLTaglibDirectiveUtil.getJSPRootElement(editpart
						.getActiveModel());

				JSPRootTaglibDirectiveCommand jspCmd = new JSPRootTaglibDirectiveCommand(
						CommonCommandLabel.LABEL_INSERT_HEAD_TAG, root, taglibURI,
						taglibPrefix);
				jspCmd.setSelectionMediator(editpart.getSelectionMediator());
				cmd = jspCmd;
			}

			outerCommand.append(cmd);
		}
	}
	

	
	/**
	 * Asks whether to import the feature's libraries when the project does not
	 * have the feature yet, and runs the operation if confirmed.
	 */
	public static void onDemandLoadFeature(WDODataFeatureOperation wdoDataFeatureOperation, Shell shell) {
		if (wdoDataFeatureOperation == null || wdoDataFeatureOperation.getFeatureID() == null) return ;
		
		boolean shouldLoadFeature = true;
		String[] wdoFeatureArray = new String[0];
		
		IProject project = SourceEditorUtil.getProject();
		J2EEWebNatureRuntime j2eeRuntime = WebNatureRuntimeUtilities
				.getJ2EERuntime(project);
		// If the project has no J2EE web runtime, the method returns without prompting.
		if(j2eeRuntime==null) return ;
		
		final String[] featureIdArray = j2eeRuntime.getFeatureIds();

		// An exact match on any installed feature ID suppresses the dialog entirely.
		for (int i = 0; i < featureIdArray.length; i++) {
			if (featureIdArray[i]
					.equals(wdoDataFeatureOperation.getFeatureID())) {
				shouldLoadFeature = false;
				break;
			}
		}
		if(shouldLoadFeature){
			
			MessageBox msgBox = new MessageBox(shell, SWT.YES|SWT.NO|SWT.CANCEL);
			msgBox.setMessage(WDOActionConsts.ONDEMAND_IMPORT_LIB_QUESTION);
			
			int ret = msgBox.open();
			// Cancel and No both leave the project unchanged; only Yes continues.
			if(ret == SWT.CANCEL) return;
			
			if(ret ==SWT.YES){
				ProgressMonitorDialog progMonDlg = new ProgressMonitorDialog(shell);						
				try {
					// The operation runs forked and cancelable under the dialog; a failure or an
					// interruption is only printed, and execution still goes on to record the
					// feature ID.
					progMonDlg.run(true, true, wdoDataFeatureOperation);
				} catch (InvocationTargetException e4) {
					e4.printStackTrace();
				} catch (InterruptedException e5) {
					e5.printStackTrace();
				}
			
				String[] wfArray = new String[1];
				wfArray[0] = wdoDataFeatureOperation.getFeatureID();
				
				try {
					// The runtime is given a one-element array holding just this operation's
					// feature ID; a CoreException is printed and not rethrown.
					j2eeRuntime.setFeatureIds(wfArray);
				} catch (CoreException e6) {
					e6.printStackTrace();
				}			
			}
		}	
	}	
	
	
}
