package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MessageDriven;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMUtils;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Base for the wizards; subclasses pick the type passed to init, which decides which bean slot of
 * the model gets the selection.
 */
public abstract class CMMWizard extends Wizard implements INewWizard {

	private static final String copyright = "(c) Copyright Example Ltd 2002.";

	protected CMMModel model = new CMMModel(); // The model that we keep track of
	// user input in.

	protected IStructuredSelection selection;

	protected IWorkbench workbench;

	protected boolean update; // are we updating

	/**
	 * The constructor creates a new empty wizard. The wizard still needs to have
	 * it's parameters set.
	 */
	protected CMMWizard() {
	}

	protected SummaryPage lastPage;

	/**
	 * Loads the image at the given path below the plugin install location and
	 * uses it as the default page image.
	 */
	protected void initializeDefaultPageImageDescriptor(String source, String path) {
		// A malformed URL is ignored, so the wizard keeps whatever default page image it already
		// had.
		try {
			URL pathToPlugin = CmmPlugin.getDefault().getBundle().getEntry("/");
			URL url = new URL(pathToPlugin, source + path);
			ImageDescriptor tmp = ImageDescriptor.createFromURL(url);
			setDefaultPageImageDescriptor(tmp);
		} catch (MalformedURLException e) {
		}
		;
	}

	/**
	 * Pre-selects the bean and project from the selection; the type decides
	 * which part of the model receives them.
	 */
	public void init(IStructuredSelection structuredSelection, int type) {
		EnterpriseBean eb = null;
		IProject proj = null;
		if (structuredSelection != null)
			if (!structuredSelection.isEmpty()) {
				Object input = structuredSelection.getFirstElement();
				if (input instanceof EnterpriseBean) {
					try {
						eb = (EnterpriseBean) input;
						// Only beans that are not version 1.x can be preselected.
						if (eb.isVersion1_X())
							eb = null;
						// Message-driven beans are kept only for type 2, and session beans only
						// for the other types; any other kind of bean is dropped.
						if (eb instanceof MessageDriven) {
							if (type != 2) {
								eb = null;
							}
						} else if (eb instanceof Session) {
							if (type == 2) {
								eb = null;
							}
						} else
							eb = null;
						// eb may be null here; any exception from that is caught below and clears
						// both values.
						proj = CMMUtils.utilGetProject(eb);
						// The project must carry the EJB 2.0 nature, or both the bean and the
						// project are discarded.
						if (!proj.hasNature("com.ibm.etools.j2ee.EJB2_0Nature")) {
							eb = null;
							proj = null;
						}
						// Outside update mode only the project is preselected, never the bean.
						if (!update) {
							eb = null;
						}
					} catch (Throwable e) {
						eb = null;
						proj = null;
					}
				}
				if (input instanceof EJBJar) {
					// The jar's display name is used as the workspace project name.
					String beanname = ((EJBJar) input).getDisplayName();
					IProject jarProj = null;
					try {
						jarProj = CmmPlugin.getWorkspace().getRoot().getProject(beanname);
						if (jarProj.hasNature("com.ibm.etools.j2ee.EJB2_0Nature")) {
							proj = jarProj;
						} else {
							eb = null;
							proj = null;
						}
					} catch (Throwable e) {
						eb = null;
						proj = null;
					}
				}
			}
		// Types 1, 4 and 5 fill the sending side, 2 the MDB and 3 the receiver; any other type
		// leaves the model unchanged.
		if ((type == 1) || (type == 4) || (type == 5)) {
			model.sendingBean = eb;
			model.sendingProject = proj;
		}
		if (type == 2) {
			model.mdbBean = eb;
			model.mdbProject = proj;
		}
		if (type == 3) {
			model.receivingBean = eb;
			model.receivingProject = proj;
		}
	}

	public SummaryPage getLastPage() {
		return lastPage;
	}

	/**
	 * Returns the model holding the user input.
	 */
	public CMMModel getModel() {
		return model;
	}
}
