/*
 * Creates a .seqflow file through a single page and then opens it in an editor. The constructor
 * sets the banner image from the plugin's icons folder. addPages builds the page with texts from
 * the plugin resource bundle. performFinish asks that page to create the file before opening it,
 * so addPages must have run first.
 */
package com.ibm.etools.seqflow.ui.internal.wizards.newsequence;

import com.ibm.etools.esb.ui.internal.wizards.AbstractNewWizard;
import com.ibm.etools.seqflow.ui.Copyright;
import com.ibm.etools.seqflow.ui.SequenceFlowWorkbenchContributionsPlugin;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Wizard for creating a new mediation flow component.
 * 
 */
public class NewSequenceFlowWizard extends AbstractNewWizard {
	public static final String copyright = Copyright.COPYRIGHT_WITH_PRIORS_2002;

	// plugin
	private SequenceFlowWorkbenchContributionsPlugin plugin =
		SequenceFlowWorkbenchContributionsPlugin.getDefault();

	// wizard pages
	private NewSequenceFlowPage pageOne;

	/**
	 * Constructor for NewSequenceFlowWizard.
	 */
	public NewSequenceFlowWizard() {
		super();
		setDefaultPageImageDescriptor(
			plugin.getImageDescriptor(
				"full/wizban/newmediationflow_wiz.gif"));
		// Asks the wizard dialog to provide a progress area.
		setNeedsProgressMonitor(true);
	}


	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		pageOne =
			new NewSequenceFlowPage("pageOne", getSelection());
		// Keys are getNLRootKey plus "description" or "message"; a missing key throws
		// MissingResourceException here.
		pageOne.setTitle(
			getResourceBundle().getString(
				getNLRootKey() + "description"));
		pageOne.setDescription(
			getResourceBundle().getString(
				getNLRootKey() + "message"));
		addPage(pageOne);
	}

	/**
	 * @see com.ibm.etools.esb.ui.internal.wizards.AbstractNewWizard#getResourceBundle()
	 */
	protected ResourceBundle getResourceBundle() {
		// Delegates to the plugin, which retries loading the bundle if its constructor got none.
		return plugin.getResourceBundle();
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		IFile mediationFlowFile = pageOne.createNewFile();
		// A null file means creation failed; returning false keeps the wizard open.
		if (mediationFlowFile == null) {
			return false;
		}

		try {
			IWorkbenchPage page =
				PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage();
			// With no active page the file stays created and finish still succeeds, just without
			// an editor.
			if (page != null) {
				IDE.openEditor(page, mediationFlowFile, true);
			}
		} catch (PartInitException e) {
			// The file already exists at this point, yet false keeps the dialog open.
			return false;
		}

		return true;
	}
}
