package com.ibm.etools.websphere.ems.util;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.emf.workbench.ProjectUtilities;
import com.ibm.etools.j2ee.ui.J2EEEditorUtility;
import com.ibm.etools.java.JavaClass;
import com.ibm.etools.java.adapters.jdom.JDOMSearchHelper;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.wizards.CMMWizard;
import com.ibm.etools.websphere.ems.wizards.LMFMethod;
import com.ibm.etools.websphere.ems.wizards.SummaryPage;
import com.ibm.etools.websphere.ems.wizards.UpdateMDBDialog;
import com.ibm.etools.websphere.ems.wizards.UpdateReceiverDialog;
import com.ibm.etools.websphere.ems.wizards.UpdateSenderDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.IWorkingCopy;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.dialogs.StatusUtil;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * The job of this class is to provide helper methods for LMF generation/cmm
 * configuration.
 */
public class CMMUtils {
	private static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$
	public static final String CMMPATH = "/lib/cmm.jar";

	public static final int REMOTE = 1;
	public static final int LOCAL = 2;
	public static final int MDB = 3;

	public static final int EJBCLASS = 1;
	public static final int REMOTEINTERFACE = 2;
	public static final int LOCALINTERFACE = 3;

	public static final int SBUPDATE = 1;
	public static final int MDBUPDATE = 2;
	public static final int RBUPDATE = 3;
	public static final int SBMDB = 4;
	public static final int SBRB = 5;

	public static final int TARGETMETOD = 1;
	public static final int SELECTTYPES = 2;
	public static final int ENTERTYPES = 3;

	public static final int NOREPLY = 1;
	public static final int SYNC = 2;
	public static final int ASYNC = 3;
	public static final int RECEIVEMETHOD = 4;

	public static final int NOTIMEOUT = 1;
	public static final int TIMEOUT = 2;
	public static final int NOWAIT = 3;
	public static final int SENDREPLYMETHOD = 4;

	public static final boolean CAN_FLIP_FINISH = false;

	public static final String requiredNatureId = "com.ibm.etools.j2ee.EJB2_0Nature";
	public static int count = 0;
	public static SelectionDialog dialog = null;
	public static IProject oldProject = null;
	public static IJavaSearchScope scope = null;

	// type names
	public static final String CMMREPLYCORRTYPE = "com.ibm.websphere.ems.CMMReplyCorrelator";
	public static final String CMMRESPONSECORRTYPE = "com.ibm.websphere.ems.CMMResponseCorrelator";
	public static final String CMMEXCTYPE = "com.ibm.websphere.ems.CMMException";
	public static final String JMSREQUESTTYPE = "com.ibm.websphere.ems.transport.jms.JMSRequest";

	public static final String CMMFACTORYTYPE = "com.ibm.ws.spi.ems.CMMFactory";
	public static final String CMMFORMATTERTYPE = "com.ibm.ws.spi.ems.format.cmm.CMMFormatter";
	public static final String CMMPARSERTYPE = "com.ibm.ws.spi.ems.format.cmm.CMMParser";
	public static final String CMMRECEIVERTYPE = "com.ibm.ws.spi.ems.transport.CMMReceiver";
	public static final String CMMREPLYSENDERTYPE = "com.ibm.ws.spi.ems.transport.CMMReplySender";
	public static final String CMMSENDERTYPE = "com.ibm.ws.spi.ems.transport.CMMSender";

	public static final String MESSAGEFACTORYTYPE = "com.ibm.ws.spi.ems.transport.MessageFactory";

	public static final String JMSMSGTYPE = "javax.jms.Message";
	public static final String JMSEXCTYPE = "javax.jms.JMSException";

	// default names
	public static final String OPNAME_DEFAULT = "ems/oPort";
	public static final String IPNAME_DEFAULT = "ems/iPort";

	public static final String SEND_DEFAULT = "send";
	public static final String SENDRESP_DEFAULT = "sendWithResponse";
	public static final String SENDRESPTIMEOUT_DEFAULT = "sendWithResponse";
	public static final String SENDRESPNOWAIT_DEFAULT = "sendWithResponseNoWait";
	public static final String SENDDEFERRESP_DEFAULT = "sendDeferredResponse";
	public static final String RECRESP_DEFAULT = "receiveResponse";
	public static final String RECRESPTIMEOUT_DEFAULT = "receiveResponse";
	public static final String RECRESPNOWAIT_DEFAULT = "receiveResponseNoWait";
	public static final String REC_DEFAULT = "receive";
	public static final String RECTIMEOUT_DEFAULT = "receive";
	public static final String RECNOWAIT_DEFAULT = "receiveNoWait";
	public static final String SENDREPLY_DEFAULT = "sendReply";
	public static final String LMF_DEFAULT = "EMSFormat";

	/**
	 * Provide the package portion of a fully qualified type.  
	 */
	public static String getPackageName(String type) {
		// Returns null for null, empty or unqualified names, and "." when the only dot is at index
		// 0. For example, "a.b.C" gives "a.b".
		if (type == null || type.length() == 0)
			return null;
		int index = type.lastIndexOf(".");
		if (index != -1) {
			if (index == 0)
				return ".";
			else
				return type.substring(0, index);
		} else
			return null;
	}

	/**
	 * helper routine to select and reveal a resource in the active workbench window
	 * 
	 * @param workbench
	 * @param activeShell
	 * @param resource
	 * @return void
	 */
	public static void selectAndReveal(IWorkbench workbench, Shell activeShell, IResource resource) {
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		// With no active window, nothing is selected.
		if (window == null)
			return;
		BasicNewResourceWizard.selectAndReveal(resource, window);
	}

	/**
	 * helper routine to open an editor on the given file
	 * 
	 * @param display
	 * @param resource
	 * @return void
	 */
	public static void openResource(Display display, final IResource resource) {
		// Only files are opened. The editor opens later on the UI thread through asyncExec, and
		// nothing happens when there is no active page or no display.
		if (resource.getType() == IResource.FILE) {
			final IWorkbenchPage activePage = JavaPlugin.getActivePage();
			if (activePage != null) {
				final Display fDisplay = display;
				if (fDisplay != null) {
					fDisplay.asyncExec(new Runnable() {
						public void run() {
							try {
								IFile file = (IFile) resource;
								org.eclipse.ui.ide.IDE.openEditor(activePage, file);
							} catch (PartInitException e) {
								logException(e);
							}
						}
					});
				}
			}
		}
	}

	/**
	 * Check if a given integer is part of an integer array.  
	 * 
	 * @param val the integer to look for
	 * @param array the integer array
	 * @return true if val is part of array, false otherwise
	 */
	public static boolean contained(int val, int[] array) {
		// A linear scan; a null array throws NullPointerException.
		for (int i = 0; i < array.length; i++) {
			if (val == array[i])
				return true;
		}
		return false;
	}

	/**
	 * Check if the text held in a SWT text is not null, or empty or full of blank spaces only 
	 * 
	 * @param text the text to check
	 * @return true if the text exists and contains at least one non-blank char, false otherwise
	 */
	public static boolean isTextNonEmpty(Text text) {
		if (text == null)
			return false;
		String textString = text.getText();
		if (textString == null)
			return false;
		// Whitespace-only text counts as empty.
		if (textString.trim().length() != 0)
			return true;
		else
			return false;
	}

	/**
	 * Check if the text held in a SWT combo is not null, or empty or full of blank spaces only 
	 * 
	 * @param combo the combo to check
	 * @return true if the text exists and contains at least one non-blank char, false otherwise
	 */
	public static boolean isTextNonEmpty(Combo combo) {
		if (combo == null)
			return false;
		String textString = combo.getText();
		if (textString == null)
			return false;
		if (textString.trim().length() != 0)
			return true;
		else
			return false;
	}

	/**
	 * Extract an array of string representing the types involved in the parameters.
	 * This methods assume that paramString is on the form foo bar, goo dar
	 * 
	 * @param paramString the string from which the types are extracted
	 * @return an array of string, each entry is a param type, null if paramString is null
	 * @throws IllegalArgumentException -- if paramString does not follow proper syntax (type
	 * 						and argument name are mandatory)
	 */
	public static String[] extractParamTypes(String paramString) {
		if (paramString == null)
			return null;
		if (paramString.trim().equals(""))
			return new String[0];
		ArrayList result = new ArrayList();
		int limitPrev = 0;
		int limit = 0;
		int counter = 0;
		// The loop test is "> 0", not ">= 0", so a comma at index 0 ends the splitting loop and
		// the whole string falls through to the final segment. Each segment must hold a space: for
		// "int a, String b" the text before the first space of each segment is taken as the type,
		// giving ["int", "String"].
		while ((limit = paramString.indexOf(',', limitPrev)) > 0) {
			String temp = paramString.substring(limitPrev, limit);
			int pos = temp.indexOf(" ");
			if (pos >= 0)
				result.add(temp.substring(0, pos));
			else
				throw new IllegalArgumentException();
			limitPrev = limit + 1;
			// Spaces after a comma are skipped so that the next segment starts at its type name
			// and its first space is the one before the argument name.
			while (paramString.charAt(limitPrev) == ' ')
				limitPrev++;
			counter++;
		}
		String temp = paramString.substring(limitPrev);
		int pos = temp.indexOf(" ");
		if (pos >= 0)
			result.add(temp.substring(0, pos));
		else
			throw new IllegalArgumentException();
		counter++;
		String[] res = new String[counter];
		int i = 0;
		Iterator it = result.iterator();
		while (it.hasNext()) {
			res[i] = (String) it.next();
			i++;
		}
		return res;
	}

	/**
	 * Extract an array of String representing the parameters' name.
	 * This methods assume that paramString is on the form foo bar, goo dar
	 * 
	 * @param paramString the string from which the names are extracted
	 * @return an array of string, each entry is a param name, null if paramString is null
	 * @throws IllegalArgumentException -- if paramString does not follow proper syntax (type
	 * 						and argument name are mandatory)
	 */
	public static String[] extractParamNames(String paramString) {
		if (paramString == null)
			return null;
		if (paramString.trim().equals(""))
			return new String[0];
		ArrayList result = new ArrayList();
		int limitPrev = 0;
		int limit = 0;
		int counter = 0;
		// Same splitting rules as extractParamTypes, but here the text after the first space is
		// kept: "int a, String b" gives ["a", "b"].
		while ((limit = paramString.indexOf(',', limitPrev)) > 0) {
			String temp = paramString.substring(limitPrev, limit);
			int pos = temp.indexOf(" ");
			if (pos >= 0)
				result.add(temp.substring(pos + 1, temp.length()));
			else
				throw new IllegalArgumentException();
			limitPrev = limit + 1;
			while (paramString.charAt(limitPrev) == ' ')
				limitPrev++;
			counter++;
		}
		String temp = paramString.substring(limitPrev);
		int pos = temp.indexOf(" ");
		if (pos >= 0)
			result.add(temp.substring(pos + 1, temp.length()));
		else
			throw new IllegalArgumentException();
		counter++;
		String[] res = new String[counter];
		int i = 0;
		Iterator it = result.iterator();
		while (it.hasNext()) {
			res[i] = (String) it.next();
			i++;
		}
		return res;
	}

	/**
	 * Extract an array of String representing the exceptions' name.
	 * 
	 * @param exceptionString the string from which the names are extracted
	 * @return an array of string, each element is a parameter name, null if paramString is null
	 * @throws IllegalArgumentException if exceptionString does not follow proper syntax (type
	 * 						is mandatory)
	 */
	public static String[] extractExceptionNames(String exceptionString, boolean filterOutRemoteException) {
		if (exceptionString == null)
			return null;
		if (exceptionString.trim().equals(""))
			return new String[0];
		ArrayList result = new ArrayList();
		int limitPrev = 0;
		int limit = 0;
		int counter = 0;
		// Each comma-separated entry is trimmed and must not be empty, so "A,,B" or "A, " throws
		// IllegalArgumentException.
		while ((limit = exceptionString.indexOf(',', limitPrev)) > 0) {
			String temp = exceptionString.substring(limitPrev, limit).trim();
			if (temp.equals(""))
				throw new IllegalArgumentException();
			else {
				// With filterOutRemoteException set, an exact "java.rmi.RemoteException" entry is
				// dropped. The counter only grows for kept entries, so the array is sized to match
				// the list: "java.rmi.RemoteException, MyEx" with the filter on gives ["MyEx"].
				if (!(temp.equals("java.rmi.RemoteException") && filterOutRemoteException)) {
					result.add(temp);
					counter++;
				}
			}
			limitPrev = limit + 1;
			while (exceptionString.charAt(limitPrev) == ' ')
				limitPrev++;
		}

		// The text after the last comma, or the whole string if there is no comma, is handled like
		// every other entry.
		String temp = exceptionString.substring(limitPrev).trim();
		if (temp.equals(""))
			throw new IllegalArgumentException();
		else {
			if (!(temp.equals("java.rmi.RemoteException") && filterOutRemoteException)) {
				result.add(temp);
				counter++;
			}
		}
		String[] res = new String[counter];
		int i = 0;
		Iterator it = result.iterator();
		while (it.hasNext())
			res[i++] = (String) it.next();
		return res;
	}

	/**
	 * Returns a new mapping identifier 
	 * 
	 * @return LMFformat id
	 */
	public static String getNewID() {
		// Both IDs are built from the shared static count and never change it, so repeated calls
		// return the same value until some other code changes count.
		return "EMSFormat_" + count;
	}

	/**
	 * Returns a new reply mapping identifier 
	 * 
	 * @return LMFformat id
	 */
	public static String getNewReplyID() {
		return "EMSReplyFormat_" + count;
	}

	/**
	 * Returns the next page to be displayed after the Sending Bean Data Mapping is skipped
	 * 
	 * @param dialog
	 * @param dialogPage
	 * @return 
	 */
	public static WizardPage getSBNoDataMappingNextPage(UpdateSenderDialog dialog, IWizardPage dialogPage) {
		// The dialog must also be a CMMWizard and its last page must be a SummaryPage, or these
		// casts throw ClassCastException.
		SummaryPage nextPage = (SummaryPage) ((CMMWizard) dialog).getLastPage();
		nextPage.setComplete(true);
		nextPage.setErrorMessage(null);
		nextPage.setCmmPreviousPage(dialogPage);
		String text = CMMGeneratorHelper.getFinalPageTextForSB(((CMMWizard) dialog).getModel(), (UpdateSenderDialog) dialog);
		nextPage.getBigLabel().setText(text);
		((Wizard) dialog).getContainer().updateButtons();
		return nextPage;
	}

	/** 
	 * Returns the next page to be displayed after the Receiving Bean Data Mapping
	 * 
	 * @param dialog
	 * @param dialogPage
	 * @return
	 */
	public static WizardPage getRBLastPage(UpdateReceiverDialog dialog, IWizardPage dialogPage) {
		SummaryPage nextPage = (SummaryPage) ((CMMWizard) dialog).getLastPage();
		// Unlike the sender paths, this one does not refresh the container buttons.
		String text = CMMGeneratorHelper.getFinalPageTextForRB(((CMMWizard) dialog).getModel(), (SummaryPage) ((CMMWizard) dialog).getLastPage());
		nextPage.getBigLabel().setText(text);
		nextPage.setComplete(true);
		nextPage.setCmmPreviousPage(dialogPage);
		nextPage.setErrorMessage(null);
		return nextPage;
	}

	/** 
	 * Returns the next page to be displayed after the Sending Bean Data Mapping
	 * 
	 * @param dialog
	 * @param dialogPage
	 * @return
	 */
	public static WizardPage getSBDataMappingNextPage(UpdateSenderDialog dialog, IWizardPage dialogPage) {
		SummaryPage nextPage = (SummaryPage) ((CMMWizard) dialog).getLastPage();
		nextPage.setCmmPreviousPage(dialogPage);
		nextPage.setErrorMessage(null);
		String text = CMMGeneratorHelper.getFinalPageTextForSB(((CMMWizard) dialog).getModel(), (UpdateSenderDialog) dialog);
		nextPage.getBigLabel().setText(text);
		nextPage.setComplete(true);
		((Wizard) dialog).getContainer().updateButtons();
		return nextPage;
	}

	/**
	 * Returns the next page to be displayed after the MDB Sending Data Mapping
	 * 
	 * @param dialog
	 * @param dialogPage
	 * @return
	 */
	public static WizardPage getNextMDBSendingPage(UpdateMDBDialog dialog, IWizardPage dialogPage) {
		// When sending parameter names are to be changed, null is returned and no summary page is
		// prepared.
		if (((CMMWizard) dialog).getModel().changeSendingParamNames == false) {
			SummaryPage nextPage = (SummaryPage) ((CMMWizard) dialog).getLastPage();
			nextPage.setCmmPreviousPage(dialogPage);
			String text = CMMGeneratorHelper.getFinalPageTextForMDB(((CMMWizard) dialog).getModel());
			nextPage.getBigLabel().setText(text);
			nextPage.setComplete(true);
			((WizardPage) nextPage).setErrorMessage(null);
			((Wizard) dialog).getContainer().updateButtons();
			return nextPage;
		} else {
			return null;
		}
	}

	/**
	 * Check if a given String is a valid dimension for an array of types, i.e. is an 
	 * Integer that is not negative
	 * 
	 * @param val string representing the integer
	 * @return return an integer if the string is a valid dimension, -1 if it's not valid
	 */
	public static int isDimension(String val) {
		int res = 0;
		// Empty, non-numeric or negative input all give -1, so -1 is the only failure value. For
		// example, "3" gives 3 and "0" gives 0. A null argument throws NullPointerException.
		if (val.equals(""))
			return -1;
		try {
			res = new Integer(val).intValue();
		} catch (Exception e) {
			return -1;
		}
		if (res >= 0)
			return res;
		else
			return -1;
	}

	public static String getArrayType(int dim, String type) {
		String javaType = type;
		String brackets = "";
		// A zero or negative dim adds no brackets. For example, dim 2 with "int" gives "int[][]".
		for (int i = 0; i < dim; i++) {
			brackets = brackets + "[]";
		}
		return javaType + brackets;
	}

	/**
	 * resolveTypeName: 
	 * Resolve the java type for an input String.  This String may 
	 * represent a java primitive type, a type located in an imported
	 * java package, or a fully-qualified java type.
	 * 	 
	 * @param  type actual type name
	 * @param  currentPackage already provided package name
	 * @return a resolved type 
	 * @throws JavaModelException
	 */
	public static IType resolveTypeName(IJavaProject project, String type, IPackageFragment currentPackage) throws JavaModelException {
		IType result = null;
		if (result == null) {
			// first try: look up the type name as given
			if (currentPackage != null) {
				String pkgName = currentPackage.getElementName();
				// The default package has no name to qualify with, so the package-based lookup is
				// skipped for it.
				if (!currentPackage.isDefaultPackage())
					result = javaModelFindType(project, pkgName, type);
				// it could be that the same type name is in java.lang
				if (result == null && !"java.lang".equals(pkgName)) {
					type = "java.lang." + type;
					result = javaModelFindType(project, type); // look in java.lang
				}
			}
		}
		if (result == null)
			result = javaModelFindType(project, type);
		return result;
	}

	public static IStatus checkType(String typeText, IProject project) {
		// find type for given context
		StatusInfo status = new StatusInfo();
		IType type = null;
		// An empty type name counts as OK, so an unfilled field does not show an error. A null
		// name goes on to the later checks.
		if ("".equals(typeText))
			return status;
		// Primitive names pass here without any lookup, but checkExceptionType rejects them.
		if (JDOMSearchHelper.isPrimitive(typeText))
			return status;
		// might not be a valid Java type name at all
		if (!JavaConventions.validateJavaTypeName(typeText).isOK()) {
			status.setError(CmmPlugin.getString("_EXC_type_does_not_exist"));
			return status;
		}
		try {
			IJavaProject jp = null;
			IPackageFragment thePackage = null;
			// A package fragment is looked up only for Java projects. For other projects jp and
			// thePackage stay null and are passed on to resolveTypeName as they are.
			if (project.hasNature("org.eclipse.jdt.core.javanature")) {
				String packageName = "";
				int lastPos = typeText.lastIndexOf(".");
				// Using "lastPos > 0" means a name with no dot, or one starting with a dot, falls
				// into the default package, which is the empty string.
				if (lastPos > 0)
					packageName = typeText.substring(0, lastPos);
				jp = J2EEEditorUtility.getJavaProject(project);
				IPackageFragmentRoot root = jp.getPackageFragmentRoot(project);
				thePackage = root.getPackageFragment(packageName);
			}
			type = resolveTypeName(jp, typeText, thePackage);
			if (type == null) {
				status.setError(CmmPlugin.getString("_EXC_type_does_not_exist"));
				return status;
			}
			// A type that resolves but cannot be seen from the guessed package gives a warning,
			// not an error.
			if (!javaModelIsVisible(type, type.getFlags(), thePackage)) {
				status.setWarning(CmmPlugin.getString("_EXC_type_not_visible"));
				return status;
			}
		} catch (JavaModelException jme) {
			status.setError(CmmPlugin.getString("_EXC_type_does_not_exist"));
			logException(jme);
		} catch (Exception e) {
			status.setError(CmmPlugin.getString("_EXC_unexpected_error"));
			logStatus(status);
		}
		return status;
	}

	public static IType chooseType(IProject project, Shell shell, IWizardContainer container) {
		// The search scope is built once per project and reused while the same project is passed
		// in. The check compares object identity, so a different IProject handle for the same
		// project rebuilds the scope.
		if (oldProject != project) {
			IJavaProject j2eeProject = J2EEEditorUtility.getJavaProject(project);
			scope = SearchEngine.createJavaSearchScope(new IJavaProject[] { j2eeProject });
			oldProject = project;
		}
		// The dialog is kept in a static field, so the most recent instance stays reachable after
		// this method returns.
		try { dialog = JavaUI.createTypeDialog(shell, container, scope, IJavaElementSearchConstants.CONSIDER_INTERFACES, false); } catch (JavaModelException e) { return null; }
		dialog.setTitle(CmmPlugin.getString("select_type"));
		dialog.setMessage(CmmPlugin.getString("first_letter"));

		// Returns only the first selected type, or null when the dialog is cancelled.
		if (dialog.open() == Window.OK)
			return (IType) (dialog.getResult()[0]);
		else
			return null;
	}

	public static IStatus checkExceptionType(String typeText, IProject project) {
		StatusInfo status = new StatusInfo();

		IType type = null;

		if ("".equals(typeText))
			return status;

		//might be a primitive
		if (JDOMSearchHelper.isPrimitive(typeText)) {
			status.setError(CmmPlugin.getString("_EXC_type_does_not_exist"));
			return status;
		}

		// might not be a valid Java type name at all
		if (!JavaConventions.validateJavaTypeName(typeText).isOK()) {
			status.setError(CmmPlugin.getString("_EXC_type_does_not_exist"));
			return status;
		}

		try {
			IJavaProject jp = null;
			IPackageFragment thePackage = null;

			if (project.hasNature("org.eclipse.jdt.core.javanature")) {
				String packageName = "";
				int lastPos = typeText.lastIndexOf(".");
				if (lastPos > 0)
					packageName = typeText.substring(0, lastPos);
				jp = J2EEEditorUtility.getJavaProject(project);
				IPackageFragmentRoot root = jp.getPackageFragmentRoot(project);
				thePackage = root.getPackageFragment(packageName);
			}

			type = resolveTypeName(jp, typeText, thePackage);
			if (type == null) {
				// A type that cannot be resolved is only a warning here, while checkType treats
				// the same case as an error.
				status.setWarning(CmmPlugin.getString("_EXC_type_does_not_exist"));
				return status;
			}

			if (!javaModelIsVisible(type, ((IMember) type).getFlags(), thePackage)) {
				status.setWarning(CmmPlugin.getString("_EXC_type_not_visible"));
				return status;
			}

			String className = type.getFullyQualifiedName();

			try {
				// This loads and instantiates the class through Class.forName in this plugin's own
				// runtime, not through the workspace project. A type that only exists in the
				// project, or that has no public no-argument constructor, ends up in the catch
				// block and gets an info status, not an error.
				Class tempClazz = Class.forName(className);
				Object t = tempClazz.newInstance();
				// Only an instance that is a Throwable leaves the status OK. Every other outcome
				// still returns a non-error status, so the caller can go on.
				if (t instanceof Throwable)
					return status;
				else
					status.setInfo(CmmPlugin.getString("_EXC_type_not_an_exception"));
			} catch (Throwable er) {
				status.setInfo(CmmPlugin.getString("_EXC_type_could_not_be_instantiated"));
			}
		} catch (JavaModelException jme) {
			status.setError(CmmPlugin.getString("_EXC_type_does_not_exist"));
			logStatus(jme.getStatus());
		} catch (Exception e) {
			logException(e);
		}

		return status;
	}

	public static boolean isLateReplyMethodPresent(EnterpriseBean eb, IProject project) {
		String methodName = "registerLateResponse";
		JavaClass ejbClass = eb.getEjbClass();

		IJavaProject jp = J2EEEditorUtility.getJavaProject(project);

		String ejbClassName = ejbClass.getName();

		ICompilationUnit cu = J2EEEditorUtility.getCompilationUnit(ejbClass, jp);
		if (cu == null)
			return false;
		try {
			// The editor's working copy is tried first so that unsaved edits are seen. Only when
			// no editor holds one is a new working copy taken from the compilation unit.
			ICompilationUnit scu = cu.isWorkingCopy() ? cu : null;
			if (scu == null) {
				IWorkingCopy wc = (IWorkingCopy) cu;
				scu = (ICompilationUnit) wc.getWorkingCopy();
			}

			IType jdtType = scu.getType(ejbClassName);
			IMethod[] methods = jdtType.getMethods();

			for (int j = 0; j < methods.length; ++j) {
				String methodString = methods[j].getElementName();
				// This is a substring match, so any method whose name contains
				// "registerLateResponse" counts. A failure is logged and reported as false.
				if (methodString.indexOf(methodName) >= 0)
					return true;
			}
		} catch (Exception e)
		{
			logErrorMessage(e.getMessage());
		}
		return false;
	}

	//////////////////////////////////////////////////////////
	///////// SOME HELPER METHODS TO GET NLS STRINGS/////////
	/////////////////////////////////////////////////////////

	public static String getNLSString1(String key, String value) {
		// The key's localized pattern is filled with the values as {0}, {1} and so on, in the
		// order given.
		return MessageFormat.format(CmmPlugin.getString(key), new Object[] { value });
	}

	public static String getNLSString2(String key, String value1, String value2) {
		return MessageFormat.format(CmmPlugin.getString(key), new Object[] { value1, value2 });
	}

	public static String getNLSString3(String key, String value1, String value2, String value3) {
		return MessageFormat.format(CmmPlugin.getString(key), new Object[] { value1, value2, value3 });
	}

	public static String getNLSString4(String key, String value1, String value2, String value3, String value4) {
		return MessageFormat.format(CmmPlugin.getString(key), new Object[] { value1, value2, value3, value4 });
	}

	/**
	 * This method checks whether the given getter name is already used as the
	 * getter name of one of the methods in the lmfMethods vector.
	 */
	public static boolean isGetterDefined(String getterName, Vector lmfMethods) {
		// Getter names from the vector are trimmed before the comparison, but getterName is
		// compared as given. A null vector means no getter is defined.
		if (lmfMethods != null) {
			for (Iterator i = lmfMethods.iterator(); i.hasNext();) {
				LMFMethod currentLMF = (LMFMethod) i.next();
				String currentGetter = currentLMF.getGetterName().trim();
				if (getterName.equals(currentGetter))
					return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Writes the given exception to the plugin's message logger.
	 */
	public static void logException(Throwable e) {
		((AbstractMessageLogger) CmmPlugin.getDefault().getMsgLogger()).write(e);
	}

	/**
	 * Writes the given status to the plugin's message logger.
	 */
	public static void logStatus(IStatus status) {
		((AbstractMessageLogger) CmmPlugin.getDefault().getMsgLogger()).write(status);
	}

	public static void logErrorMessage(String message) {
		((AbstractMessageLogger) CmmPlugin.getDefault().getMsgLogger()).write(message);
	}

	/** Calls JavaModelUtil.isVisible(member, context);
	 */
	public static boolean javaModelIsVisible(IMember member, int access, IPackageFragment context) throws JavaModelException {
		// The access flags are accepted but not used; only the member and the context decide
		// visibility.
		return JavaModelUtil.isVisible(member, context);
	}

	/** Calls jproject.findType(typeName); the package name is not used.
	 */
	public static IType javaModelFindType(IJavaProject jproject, String packageName, String typeName) throws JavaModelException {
		// packageName is ignored, so this is the same lookup as the two-argument overload.
		return jproject.findType(typeName);
	}

	/** Calls jproject.findType(typeName);
	 */
	public static IType javaModelFindType(IJavaProject jproject, String typeName) throws JavaModelException {
		return jproject.findType(typeName);
	}

	/** 
	 * Calls JavaModelUtil.getFullyQualifiedName(type);
	 */
	public static String javaModelGetFullyQualifiedName(IType type) {
		return type.getFullyQualifiedName('.');
	}

	/** 
	 * Calls jproject.isOnClasspath(element);
	 */
	public static boolean javaModelIsOnBuildPath(IJavaProject jproject, IJavaElement element) throws JavaModelException {
		return jproject.isOnClasspath(element);
	}

	/** 
	 * @see JavaModelUtil#findTypeInCompilationUnit(ICompilationUnit, String)
	 */
	public static IType javaModelFindTypeInCompilationUnit(ICompilationUnit cu, String typeName) throws JavaModelException {
		return JavaModelUtil.findTypeInCompilationUnit(cu, typeName);
	}

	/** 
	 *  Apply the status to the status line of a dialog page.
	 */
	public static void applyToStatusLine(WizardPage page, IStatus status) {
		String errorMessage = null, warningMessage = null;
		String[] errorMessages;

		errorMessages = getErrorMessages(status);
		// Entry 0 holds the error and entry 1 the warning or info; at most one of them is
		// non-null.
		errorMessage = errorMessages[0];
		warningMessage = errorMessages[1];

		// Setting both messages always clears whichever one does not apply, so a stale error from
		// an earlier check is removed.
		page.setErrorMessage(errorMessage);
		((DialogPage) page).setMessage(warningMessage);
	}

	/**
	 * Returns the error message and the warning or info message of the status.
	 * Entries that do not apply are <code>null</code>.
	 * @return Returns the error message and the warning message.
	 */
	private static String[] getErrorMessages(IStatus status) {
		String message = status.getMessage();
		String[] messageArray = new String[2];

		// An error with an empty message shows nothing, and neither does a warning or info status
		// whose message is "ok" in any case. The matches call tests severity bits, so WARNING |
		// INFO accepts either one.
		if (status.matches(IStatus.ERROR) && !"".equals(message)) {
			messageArray[0] = message;
			messageArray[1] = null;
		} else if (status.matches(IStatus.WARNING | IStatus.INFO) && !"ok".equals(message.toLowerCase())) {
			messageArray[1] = message;
			messageArray[0] = null;
		} else {
			messageArray[0] = null;
			messageArray[1] = null;
		}

		return messageArray;
	}

	/**
	 * @see StatusUtil#getMostSevere(IStatus[])
	 */
	public static IStatus getMostSevere(IStatus[] status) {
		return StatusUtil.getMostSevere(status);
	}

	/**
	 * Returns the project containing the given bean.
	 */
	public static IProject utilGetProject(EnterpriseBean bean) {
		return ProjectUtilities.getProject(bean);
	}

	//	 Filter a String array and replace any leading "/" with "".
	//	 Example: "/pinjava" -> "pinjava"
	public static String[] getProjectNamesWithoutForwardSlash(String[] prjNames) {
		// The result has the same length and order as the input, and only one leading slash is
		// removed: "//a" gives "/a".
		String[] cleanedNames = new String[prjNames.length];

		for (int i = 0; i < cleanedNames.length; i++) {
			String orig = prjNames[i];
			if (orig.startsWith("/"))
				cleanedNames[i] = orig.substring(1, orig.length());
			else
				cleanedNames[i] = orig;
		}

		return cleanedNames;
	}

	/**
	 * Fills the label, text, and button into the given grid. The text field
	 * spans the columns left between the label and the button.
	 * @param buttonField The field whose button is to be filled in.
	 * @param parent The parent composite.
	 * @param nColumns The number of columns inside the grid.
	 * @return Returns the list of swt controls: the first Control[ ]
	 * entry is the label of the field the second is the textcontrol and the
	 * third the button.
	 */
	public static Control[] doFillIntoGrid(StringButtonDialogField buttonField, Composite parent, int nColumns) {
		// The grid must hold at least as many columns as the field has controls. The text spans
		// nColumns - 2 so that the label and the button take one column each: with 4 columns the
		// text spans 2.
		Assert.isTrue(nColumns >= buttonField.getNumberOfControls(), "given number of columns is too small"); //$NON-NLS-1$

		Control label = buttonField.getLabelControl(parent);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		label.setLayoutData(gd);

		Control text = buttonField.getTextControl(parent);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = nColumns - 2;
		text.setLayoutData(gd);

		Control button = buttonField.getChangeControl(parent);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = 1;
		button.setLayoutData(gd);

		return new Control[] { label, text, button };
	}

	/**
	 * Creates a separator line. Expects a <code>GridLayout</code> with at least 1 column.
	 * 
	 * @param composite the parent composite
	 * @param nColumns number of columns to span
	 */
	public static Composite createHorizontalBar(Composite composite, int nColumns) {
		// horizontal separator style
		Label bar = new Label(composite, 259);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = nColumns;
		bar.setLayoutData(gd);
		return composite;
	}
}
