/*
 * Base for insert actions that add text to a JSF page and then schedule a background job that adds
 * Java imports to the page's code-behind model. Subclasses supply those imports through
 * getRequiredImports. The class also checks whether the active page's project targets a WebSphere
 * V5 runtime.
 */
package com.ibm.etools.webtools.codebehind.java.qev.actions.wdo;

import com.ibm.etools.jsf.events.api.AbstractJsfEvent;
import com.ibm.etools.qev.actions.SimpleTextInsertAction;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindConstants;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.javamodel.commands.CreateImportCommand;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.model.JavaModelManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public abstract class InsertWDOAction extends SimpleTextInsertAction {

	public static final String RECORDNAME = "recordName"; //$NON-NLS-1$
	
	public InsertWDOAction(String name) {
		super(name);
	}

	/**
	 * The default empty array makes the scheduled job add nothing. Subclasses override this to
	 * list fully qualified type names.
	 */
	public String[] getRequiredImports() {
		String[] imports = {};
		return imports;
	}

	/**
	 * Adds the required imports to the page code in a background job.
	 */
	public void updateAdditionalScript(IEvent e, IDocument doc) {
		// Events that are not JSF tag events leave the code-behind untouched.
		if (e instanceof AbstractJsfEvent) {
			AbstractJsfEvent tagEvent = (AbstractJsfEvent) e;
			IDOMDocument xmlDoc = (IDOMDocument) tagEvent.getNode().getOwnerDocument();

			ICBLanguage lang = CodeBehindCoreUtil.getICBLanguage(xmlDoc);
			CBLanguageInfo cbinfo = lang.getCBInfo();
			IFile jspFile = CodeBehindUtil.getFileForPage(xmlDoc);
			JavaModel model = JavaModelManager.getInstance().getModel(JavaCodeBehindConstants.CODEBEHIND, jspFile.getProject(), cbinfo.location);
			// The import list is read once, before scheduling, into a final local so the anonymous
			// task can use it when it runs later.
			final String[] imports = getRequiredImports();
			AbstractJavaModelTask task = new AbstractJavaModelTask() {

				public String getDisplayName() {
					return Messages.InsertWDOAction_0; 
				}

				public void executeTask(JavaModel targetModel, IProgressMonitor monitor) throws JavaModelException {
					// A single command is reused, with its target type reset before each execute.
					CreateImportCommand cmd = new CreateImportCommand();
					for (int i = 0; i < imports.length; i++) {
						cmd.setFullyQualifiedType(imports[i]);
						// A failure on one import is printed and the loop moves on to the
						// remaining types.
						try {
							cmd.execute(targetModel, monitor);
						} catch (JavaModelException e1) {
							e1.printStackTrace();
						}
					}
				}
			};
			// The model taken from the manager is released in finally, whether scheduling succeeds
			// or throws. The task works on the targetModel passed to executeTask.
			try {
				model.runBackgroundJavaTaskAsJob(task, null);
			} finally {
				model.release();
			}
		}
	}

	/**
	 * Checks if server id and version matches known identifier.
	 * @param serverTarget
	 * @return boolean is WAS v5
	 */
	private static boolean isWASV5(IRuntime serverTarget) {
		boolean allowed = false;
		String id = getServerId(serverTarget);
		if (id != null && serverTarget != null) {
			// The match is a case-sensitive substring test, so an id must contain both "websphere"
			// and "v5" in lowercase.
			if (id.indexOf("websphere") != -1 && id.indexOf("v5") != -1)
				allowed = true;
		}
		return allowed;
	}

	/**
	 * 
	 * @param serverTarget
	 * @return String is server id, null otherwise
	 */
	private static String getServerId(IRuntime serverTarget) {
		String id = null;
		// Returns null when there is no runtime or no runtime type, which isWASV5 treats as not
		// V5.
		if (serverTarget != null && serverTarget.getRuntimeType() != null)
			id = serverTarget.getRuntimeType().getId();
		return id;
	}

	/**
	 * Returns whether or not the file being edited in the active HTML edit
	 * domain is targeted at WebSphere V5.
	 * @return boolean if file targets WAS v5
	 */
	public boolean isTargetedAtWASV5() {
		// The page comes from the active HTML edit domain rather than from an event, so this
		// assumes a page editor is active.
		IDOMDocument xmlDoc = (IDOMDocument) ActionUtil.getActiveHTMLEditDomain().getActiveModel().getDocument();
		IFile jspFile = CodeBehindUtil.getFileForPage(xmlDoc);
		IProject project = jspFile.getProject();
		IRuntime serverTarget = ServerCore.getProjectProperties(project).getRuntimeTarget();
		return isWASV5(serverTarget);
	}
}
