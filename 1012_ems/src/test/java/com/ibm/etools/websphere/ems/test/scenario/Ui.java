/*
 * Drives three dialog pieces on a real display, each parented to one shell that is disposed at the
 * end. The creation wizard's bean name field is set through reflection, first to a name with a
 * space and then to a valid name, and the new files are checked on disk. The descriptor editor's
 * page is built on a writable edit model, and a method policy is added through an EMF command,
 * saved and read back from a fresh read model. The example wizard then runs, and finishing it is
 * expected to fail.
 */
package com.ibm.etools.websphere.ems.test.scenario;

import java.lang.reflect.Field;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.common.ui.presentation.FormControlInitializer;
import com.ibm.etools.ejb.creation.wizard.EJB20TypesPage;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.ui.J2EEModifierHelper;
import com.ibm.etools.websphere.ems.extensions.CmmExtPage;
import com.ibm.etools.websphere.ems.sample.CMMGetDaySampleWizard;
import com.ibm.etools.websphere.ems.wizards.ejb.CmmEJBCreationWizard;
import com.ibm.websphere.models.extensions.cmmejbext.CMMEJBJarExtension;
import com.ibm.websphere.models.extensions.cmmejbext.CMMEJBMethodPolicy;
import com.ibm.websphere.models.extensions.cmmejbext.CmmejbextPackage;

/**
 * The tools' dialogs and pages, on a display: the bean creation wizard the CMM wizards open, the
 * CMM page of the EJB deployment descriptor editor and the example wizard.
 */
public class Ui {

	static String run(IProject project) throws Exception {
		StringBuilder b = new StringBuilder();
		// Display.getDefault creates a display on this thread if none exists. The shell is never
		// opened and only parents the dialogs and the page.
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			// The bean creation wizard of the sender bean wizard (type 1): a bean name with a space
			// is refused; a Java name creates the bean.
			CmmEJBCreationWizard wizard = new CmmEJBCreationWizard(project, 1);
			WizardDialog dialog = new WizardDialog(shell, wizard);
			// create builds the pages' controls, which the reflective field reads below need.
			dialog.create();
			wizard.init(null, StructuredSelection.EMPTY);
			EJB20TypesPage types = wizard.getEjb20TypesPage();
			b.append("creation wizard: ").append(types.getTitle()).append(", project ").append(types.getSelectedProject().getName())
					.append(", package root ").append(text(types, "packageRootText").getText()).append('\n');
			// Setting the text sends SWT modify events, after which the page's error message is
			// read.
			text(types, "beanNameText").setText("Order Audit");
			b.append("  'Order Audit': ").append(types.getErrorMessage()).append(", can finish ").append(wizard.canFinish()).append('\n');
			text(types, "beanNameText").setText("OrderAudit");
			b.append("  'OrderAudit': ").append(types.getErrorMessage()).append(", finish ").append(wizard.performFinish())
					.append(", new bean ").append(wizard.getNewEJBName()).append(" in ").append(wizard.getEjbProject().getName()).append('\n');
			dialog.close();
			String dd = Scenario.read(project.getFile("ejbModule/META-INF/ejb-jar.xml"));
			b.append("  descriptor has OrderAudit: ").append(dd.contains("<ejb-name>OrderAudit</ejb-name>")).append(", bean class ")
					.append(project.getFile("ejbModule/ejbs/OrderAuditBean.java").exists()).append(", home ")
					.append(project.getFile("ejbModule/ejbs/OrderAuditHome.java").exists()).append('\n');

			// The CMM page of the deployment descriptor editor: a method policy added through the
			// section is listed and written to the extension document on save.
			EJBEditModel model = EJBNatureRuntime.getRuntime(project).getEJBEditModelForWrite();
			FormControlInitializer init = new FormControlInitializer();
			init.setEditModel(model);
			CmmExtPage page = new CmmExtPage(shell, SWT.NONE, "", "", init);
			// The section sits in a private field, so reflection is used to reach its metadata,
			// editing domain and tree.
			Field f = CmmExtPage.class.getDeclaredField("cmmSection");
			f.setAccessible(true);
			com.ibm.etools.websphere.ems.extensions.CmmExtSection section = (com.ibm.etools.websphere.ems.extensions.CmmExtSection) f.get(page);
			CMMEJBJarExtension ext = section.getCmmMetadata();
			CMMEJBMethodPolicy policy = CmmejbextPackage.eINSTANCE.getCmmejbextFactory().createCMMEJBMethodPolicy();
			policy.setName("OrderReplies");
			policy.setReplyTimeout(30);
			// The policy is added as a command on the section's editing domain, as an edit in the
			// editor would be; the printed value is execute's result.
			J2EEModifierHelper helper = new J2EEModifierHelper();
			helper.setOwner(ext);
			helper.setFeature(CmmejbextPackage.eINSTANCE.getCMMEJBJarExtension_CmmEJBMethodPolicies());
			helper.setValue(policy);
			b.append("cmm page: ").append(page.getTitle()).append(", policy added ").append(helper.execute(section.getEditingDomain()));
			// Setting the input again lets the tree show the new policy, so its item count is
			// expected to be 1.
			section.setInput(ext);
			b.append(", listed ").append(section.getTreeViewer().getTree().getItemCount());
			model.saveIfNecessary();
			model.releaseAccess();
			// The extension is saved to its own XMI file beside ejb-jar.xml, and both attributes
			// are looked for as serialized.
			String xmi = Scenario.read(project.getFile("ejbModule/META-INF/ibm-ejb-jar-ext-pme.xmi"));
			b.append(", written ").append(xmi.contains("name=\"OrderReplies\"") && xmi.contains("replyTimeout=\"30\""));
			EJBEditModel reread = EJBNatureRuntime.getRuntime(project).getEJBEditModelForRead();
			// The fresh extension is expected to hold only the policy added above, so index 0 is
			// taken.
			CMMEJBJarExtension read = com.ibm.etools.websphere.ems.extensions.CmmExtSection.getPmeMetadata(reread).getCmmEJBJarExtension();
			b.append(", read back ").append(((CMMEJBMethodPolicy) read.getCmmEJBMethodPolicies().get(0)).getName()).append('\n');
			reread.releaseAccess();

			// The example wizard: its archive is not shipped, so it says so and does not finish.
			CMMGetDaySampleWizard sample = new CMMGetDaySampleWizard();
			// Here init runs before the dialog is created, unlike the creation wizard.
			sample.init(null, StructuredSelection.EMPTY);
			WizardDialog sampleDialog = new WizardDialog(shell, sample);
			sampleDialog.create();
			// Only the phrase "was not found" is checked, and a null message prints false.
			b.append("example wizard: finish ").append(sample.performFinish()).append(", ")
					.append(sample.getPages()[0].getErrorMessage() != null && sample.getPages()[0].getErrorMessage().contains("was not found")).append('\n');
			sampleDialog.close();
		} finally {
			shell.dispose();
		}
		return b.toString();
	}

	/**
	 * Reads a private field of EJB20TypesPage by name. The field is looked up on that class
	 * itself, so it has to be declared there; a wrong name throws NoSuchFieldException.
	 */
	private static Text text(Object page, String name) throws Exception {
		Field f = EJB20TypesPage.class.getDeclaredField(name);
		f.setAccessible(true);
		return (Text) f.get(page);
	}
}
