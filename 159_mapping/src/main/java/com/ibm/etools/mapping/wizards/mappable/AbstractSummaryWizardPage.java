package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.maplang.OperationKind;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.wizards.MapProjectReferenceHelper;
import com.ibm.etools.mft.rdb.RDBBaseProxy;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ComplexTypeDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ElementDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Abstract page summarizing the work to be performed for new mappings.
 */
abstract class AbstractSummaryWizardPage extends WizardPage {

	/** Internationalized strings. */
	protected static final ResourceBundle fBundle = MappingPlugin
			.getInstance().getResourceBundle();

	/* Summary strings at operation level */
	private static final String _msgMainMap = fBundle
			.getString("SummaryWizardPage.mapType.msgTarget.main"); //$NON-NLS-1$
	/**
	 * All summary strings are read once from the bundle at class initialization; a missing key
	 * fails loading of the class.
	 */
	private static final String _msgSubmap = fBundle
			.getString("SummaryWizardPage.mapType.msgTarget.sub"); //$NON-NLS-1$
	private static final String _rdbMainMap = fBundle
			.getString("SummaryWizardPage.mapType.rdbTarget.main"); //$NON-NLS-1$
	private static final String _rdbSubmap = fBundle
			.getString("SummaryWizardPage.mapType.rdbTarget.sub"); //$NON-NLS-1$

	/* File for which mappings are being created */
	private IFile fFile;

	/** Notification listener. */
	protected IMappableWizardListener fWizardListener;

	protected Text fSummaryText;

	/** Work summary, file level. */
	protected String fFileSummary = "\n"; //$NON-NLS-1$

	/** Work summary, operation kind level. */
	protected String fMapKindSummary = "\n"; //$NON-NLS-1$

	/**
	 * Work summary for new mapping sources. Left blank if no new sources
	 * created.
	 */
	protected String fAddSourceSummary = "\n"; //$NON-NLS-1$

	/**
	 * Work summary for new mapping targets. Left blank if no new targets
	 * created.
	 */
	protected String fAddTargetSummary = "\n"; //$NON-NLS-1$

	/** Work summary for new project references. */
	protected String fProjectSummary = "\n"; //$NON-NLS-1$

	/**
	 * Internal constructor.
	 * 
	 * @param pageName
	 *            Identification name for the page.
	 * @param file
	 *            File for which mappings are being created.
	 */
	protected AbstractSummaryWizardPage(String pageName, IFile file) {
		super(pageName);

		fFile = file;

		// this page is always complete
		setPageComplete(true);

		// standard title/description strings
		setTitle(fBundle.getString("SummaryWizardPage.title")); //$NON-NLS-1$
		setDescription(fBundle.getString("SummaryWizardPage.description")); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite main_composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		GridData main_layout_data = new GridData(GridData.FILL_BOTH);
		main_composite.setLayout(layout);
		main_composite.setLayoutData(main_layout_data);

		/*
		 * Determine file-level summary.
		 */
		fFileSummary = getFileSummary(fFile);

		fSummaryText = new Text(main_composite, SWT.READ_ONLY | SWT.MULTI
				| SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
		GridData summary_layout_data = new GridData(GridData.FILL_BOTH);
		fSummaryText.setLayoutData(summary_layout_data);
		fSummaryText.setText(getSummary());

		setControl(main_composite);

		// set up listener
		IMappableWizard wizard = ((IMappableWizard) getWizard());
		// fWizardListener must be set by a subclass before createControl runs.
		wizard.addMappableWizardListener(fWizardListener);
	}

	/**
	 * Builds the summary text based on current work summaries.
	 * 
	 * @return Summary text of work to be performed.
	 */
	protected String getSummary() {
		String extra_lines;
		// Empty source or target summaries are dropped, so no blank line is left where they would
		// be.
		extra_lines = (fAddSourceSummary.length() == 0) ? ""
				: fAddSourceSummary + "\n"; //$NON-NLS-1$
		extra_lines += (fAddTargetSummary.length() == 0) ? ""
				: fAddTargetSummary + "\n"; //$NON-NLS-1$
		String summary_str;

		// Example: file "F", kind "K", no new sources or targets and project "P" give
		// "F\n\nK\n\nP".
		summary_str = fFileSummary + "\n\n" + fMapKindSummary + "\n\n" + extra_lines + fProjectSummary; //$NON-NLS-1$

		return summary_str;
	}

	/**
	 * Get file-level summary of work to be performed.
	 * 
	 * @param resource
	 *            File for which mappings are being created.
	 */
	protected abstract String getFileSummary(IFile resource);

	/**
	 * Gets the summary for the mapping operation kind.
	 * 
	 * @param op_kind
	 *            Operation kind.
	 * 
	 * @param sources
	 *            List of mapping sources.
	 * 
	 * @param targets
	 *            List of mapping targets.
	 * 
	 * @return String indicating work to be performed, based on operation kind.
	 */
	protected String getMapKindSummary(OperationKind op_kind,
			List sources, List targets) {
		// no summary without both sources and targets
		if ((sources == null) || (targets == null))
			return ""; //$NON-NLS-1$

		boolean is_good_for_main = isGoodForMainMap(sources, targets);

		// Values 4, 7 and 9 are message targets, 5 a database target; every other kind gets no
		// summary.
		switch (op_kind.getValue()) {
		case 4:
		case 7:
		case 9:
			return is_good_for_main ? _msgMainMap : _msgSubmap;
		case 5:
			return is_good_for_main ? _rdbMainMap : _rdbSubmap;
		default:
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Get summary of work involving source or target.
	 * 
	 * @param name_prefix
	 *            Resource bundle name.
	 * @param resources
	 *            Source or target resources.
	 */
	protected String getSourceOrTargetSummary(String name_prefix, List resources) {
		String summary = ""; //$NON-NLS-1$
		// An empty list yields "" and the bundle is not read.
		if (!resources.isEmpty()) {
			String lines = ""; //$NON-NLS-1$
			Iterator iter = resources.iterator();
			while (iter.hasNext()) {
				Object next = iter.next();
				// Entries that are neither MessageHandle nor RDBBaseProxy are skipped, but still
				// count toward the list being non-empty.
				if (next instanceof MessageHandle) {
					lines += ((MessageHandle) next).getSimpleName() + "\n"; //$NON-NLS-1$
				} else if (next instanceof RDBBaseProxy) {
					lines += ((RDBBaseProxy) next).getName() + "\n";
				}
			}
			summary = getStringWithSubstitutions(name_prefix, new Object[] { lines });
		}
		return summary;
	}

	/**
	 * Collects work involving project references.
	 * 
	 * @param file
	 *            File for which mappings are created.
	 * @param targets
	 *            Operation-level targets.
	 */
	protected String getProjectReferenceSummary(IFile file, Set targets) {
		String summary = ""; //$NON-NLS-1$
		// Without a file or with an empty target set no references are computed.
		if ((file != null) && (targets != null) && (targets.size() > 0)) {
			IProject mmd_project = file.getProject();
			MapProjectReferenceHelper helper = new MapProjectReferenceHelper();
			Collection projects = helper.getNameOfProjectsToAddReference(mmd_project, targets);
			if (!projects.isEmpty()) {
				String lines = ""; //$NON-NLS-1$
				Iterator iter = projects.iterator();
				while (iter.hasNext()) {
					lines += (String) iter.next() + "\n"; //$NON-NLS-1$
				}
				summary = getStringWithSubstitutions("SummaryWizardPage.projectReference",
						new Object[] { mmd_project.getName(),
								lines });
			}
		}
		return summary;
	}

	/**
	 * Generates a string after substituting in parameters from resource bundle.
	 * 
	 * @param name
	 *            Resource bundle name.
	 * @param subst_strs
	 *            Substitution strings.
	 * 
	 * @return The string from the resource bundle with substituted parameters.
	 */
	protected String getStringWithSubstitutions(String name, Object[] subst_strs) {
		String format = fBundle.getString(name);
		// Placeholders such as {0} in the bundle text take the values in order; a single quote in
		// the bundle text is MessageFormat's escape character.
		MessageFormat message_format = new MessageFormat(format);
		return message_format.format(subst_strs);
	}

	/**
	 * Determines if the mapping is suitable for a main mapping file.
	 * 
	 * @param sources
	 *            List of mapping sources.
	 * 
	 * @param targets
	 *            List of mapping targets.
	 * 
	 * @return True if the mapping is suitable for a main mapping file; false
	 *         means use a submap.
	 */
	private boolean isGoodForMainMap(Collection sources, Collection targets) {
		// Both sides must pass, so one unsuitable source forces a submap even for a single target.
		return isGoodForMainMap(sources) && isGoodForMainMap(targets);
	}

	/**
	 * Determines if the source or target list is suitable for inclusion in a
	 * main map. The requirements are: at most one element or global complex
	 * type. Anything else requires a mapping submap to separate it.
	 * 
	 * @param resources
	 *            Source or target resources.
	 * 
	 * @return True if the list is suitable for a main mapping file; false means
	 *         use a submap.
	 */
	private boolean isGoodForMainMap(Collection resources) {
		boolean element_found = false;
		Iterator iter = resources.iterator();
		while (iter.hasNext()) {
			Object next = iter.next();
			// Only one element declaration or global complex type is allowed; any other named
			// component means a submap.
			if (next instanceof MSGNamedComponent) {
				if ((next instanceof ElementDeclarationCache)
						|| (next instanceof ComplexTypeDefinitionCache)) {
					if (element_found) {
						// Only one allowed.
						return false;
					} else {
						element_found = true;
					}
				} else {
					// Not allowed.
					return false;
				}
			} else if (next instanceof IMsgMapRoot) {
				// Test message kind of handle.
				MessageKind kind = ((IMsgMapRoot) next).getHandle().getMessageKind();
				if ((kind == MessageKind.ELEMENT_LITERAL) || (kind == MessageKind.COMPLEX_TYPE_LITERAL)) {
					if (element_found) {
						// Only one allowed.
						return false;
					} else {
						element_found = true;
					}
				} else {
					// Not allowed.
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Returns the data for any new sources.
	 * 
	 * @return String containing source names, in no particular order.
	 */
	protected String getNewSourceSummary(List source_targets) {
		return getSourceOrTargetSummary(
				"SummaryWizardPage.source", source_targets); //$NON-NLS-1$
	}

	/**
	 * Returns the data for any new targets.
	 * 
	 * @return String containing target names, in no particular order.
	 */
	protected String getNewTargetSummary(List new_targets) {
		return getSourceOrTargetSummary(
				"SummaryWizardPage.target", new_targets); //$NON-NLS-1$
	}

	/**
	 * Sets the visibility of the page.
	 * 
	 * @param visible
	 *            If true, the page is made visible; if false it is hidden.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			getControl().setFocus();
		}
	}

}
