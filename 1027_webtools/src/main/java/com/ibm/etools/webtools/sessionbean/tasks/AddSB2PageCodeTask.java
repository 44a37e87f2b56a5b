/*
 * Adds a session bean to a page-code class by inserting three things in order. First it inserts
 * the fields supplied at construction. Then it adds a create method whose body is the precomputed
 * getter contents. Last it adds a lazy getter that calls that create method. The returned name is
 * the identifier of the generated getter.
 */
package com.ibm.etools.webtools.sessionbean.tasks;

import com.ibm.etools.webtools.codebehind.java.PageCodeDocletSupport;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.AddJavaBean2PageCodeTask;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.MethodInvokingJBData;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.MethodInvokingJBData.JB2PageCodeData;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.commands.CreateFieldCommand;
import com.ibm.etools.webtools.javamodel.commands.CreateMethodCommand;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.jdom.IDOMField;

public class AddSB2PageCodeTask extends AddJavaBean2PageCodeTask {
	protected List fFields;

	/**
	 * Field-creation command that inserts one ready-made JDOM field as it is, instead of building
	 * a field from separate settings.
	 */
	public class SessionFieldCommand extends CreateFieldCommand {
		protected IDOMField fField;
		
		/**
		 * @param field
		 */
		public SessionFieldCommand(IDOMField field) {
			super();
			fField = field;
		}
		
		public void execute(JavaModel context, IProgressMonitor monitor) throws JavaModelException {
			IType type = context.getType();
			// Skips the field when it is null, when the model has no type, or when the type
			// already has a field of that name, so repeated runs do not duplicate it.
			if (fField != null && type != null && !type.getField(fField.getName()).exists()) {
				// The formatted field source is wrapped in line separators so it sits on its own
				// lines.
				String source = new String(new StringBuffer(String.valueOf(LINE_SEP)).append(JavaCodeUtil.formatString(fField.getContents())).append(LINE_SEP).toString());
				// 8 is the element kind of a field
				type.createField(source, findSibling(context, 8), false, monitor);
			}
		}
		
	}
	
	/**
	 * @param data
	 * @param fields
	 */
	public AddSB2PageCodeTask(MethodInvokingJBData data, List fields) {
		super(data);
		fFields = fields;
	}

	/**
	 * Overrides getter creation, and the order of steps matters: fields first, then the create
	 * method, then the getter, whose body calls the create method by the identifier reported after
	 * it was created.
	 */
	protected String executeCreateGetterCommand(JavaModel model, IProgressMonitor monitor, String simpleType) throws JavaModelException {
		//add fields
		if (fFields != null) {
			Iterator iter = fFields.iterator();
			while (iter.hasNext()) {
				IDOMField field = (IDOMField) iter.next();
				SessionFieldCommand fieldCmd = new SessionFieldCommand(field);
				// Each field runs with no progress monitor; fields whose names already exist are
				// skipped inside the command.
				fieldCmd.execute(model, null);
			}
		}
		//add the create method
		
		JB2PageCodeData data = fData.getPCData();
		CreateMethodCommand cmd = new CreateMethodCommand();
		// For bean name "account" the method is named "createAccount"; its body is the getter
		// contents prepared by the controller.
		cmd.setIdentifier("create" + JavaCodeUtil.capitalizeFirst(data.getBeanName())); //$NON-NLS-1$
		cmd.setModifier("public"); //$NON-NLS-1$
		cmd.setParameters(new String[]{});
		cmd.setParameterNames(new String[]{});
		cmd.setReturnType(simpleType);
		cmd.setAddImports(false);
		cmd.setContents(data.getGetterContents());
		cmd.execute(model, null);
		// The getter body below uses the identifier the command reports, not the one requested.
		String createIdentifier = cmd.getActualIdentifer();
		// A fresh command ensures none of the create method's settings carry over to the getter.
		cmd = new CreateMethodCommand();
		//add the Javadoc stuff
		if (data.getDocletList() != null && data.getDocletList().size() > 0) {
			JavaDocInfo javadocinfo = new JavaDocInfo(data.getDocletList(), "");	 //$NON-NLS-1$
			cmd.setJavadoc(javadocinfo);
		}
		PageCodeDocletSupport.addDataDoclet(cmd);
		// The data doclet may or may not have created a Javadoc, so one is ensured before the
		// beanType tag is added.
		if (cmd.getJavadoc() == null)
			cmd.setJavadoc(new JavaDocInfo());
		cmd.getJavadoc().addJavaDocElement("beanType", "EJB_Session_Bean"); //$NON-NLS-1$ //$NON-NLS-2$
		
		cmd.setIdentifier("get" + JavaCodeUtil.capitalizeFirst(data.getBeanName())); //$NON-NLS-1$
		cmd.setModifier("public"); //$NON-NLS-1$
		cmd.setParameters(new String[]{});
		cmd.setParameterNames(new String[]{});
		cmd.setReturnType(simpleType);
		cmd.setAddImports(false);
		// For bean "account" and create method "createAccount" the body reads "if (account ==
		// null) account = createAccount(); return account;".
		cmd.setContents("if (" + data.getBeanName() + " == null) " //$NON-NLS-1$ //$NON-NLS-2$
				+ data.getBeanName() + " = " //$NON-NLS-1$
				+ createIdentifier + "(); return " //$NON-NLS-1$
				+ data.getBeanName() + ";"); //$NON-NLS-1$
		cmd.execute(model, null);
		return cmd.getActualIdentifer();
	}

}
