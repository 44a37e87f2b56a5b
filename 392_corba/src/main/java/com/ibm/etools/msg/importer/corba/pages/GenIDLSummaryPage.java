/*
 * Shows a read-only text summary of an IDL import on a wizard page. createControl builds the text
 * area, and updateContent fills it with the text from createContent. createContent loads the root
 * IDL file named in the shared IDLImportOptions into that object's resource set. It then lists the
 * included files, the sorted mapped operations and the sorted not-mapped operations, each as a
 * tab-indented line. createControl must run before updateContent, because fSummaryText is created
 * there.
 */
package com.ibm.etools.msg.importer.corba.pages;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.corba.CORBAPluginMessages;
import com.ibm.etools.msg.msgmodel.utilities.corba.helpers.CORBAModelHelper;
import com.ibm.etools.msg.msgmodel.utilities.corba.helpers.CORBAResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.corba.resource.IDLResourceImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard page that shows a summary of the IDL import: the included files and
 * the mapped and not mapped operations.
 */
public class GenIDLSummaryPage extends BaseWizardPage {

	protected static final String LINE_BREAK = "\n"; //$NON-NLS-1$
	protected static final String TAB = "\t"; //$NON-NLS-1$

	/**
	 * Shared with the rest of the wizard; createContent reads the root IDL file, the resource set
	 * and the MSD file name from it.
	 */
	protected IDLImportOptions fImportOptions;

	protected Composite fComposite;

	protected Text fSummaryText;

	public GenIDLSummaryPage(String pageName, IStructuredSelection selection,
			IDLImportOptions importOptions) {
		super(pageName, selection);
		fImportOptions = importOptions;
	}

	@Override
	public void createControl(Composite parentComposite) {
		fComposite = new Composite(parentComposite, SWT.NONE);
		GridLayout layout = new GridLayout();
		fComposite.setLayout(layout);
		// The summary is read-only, and SWT.WRAP folds long lines; with GridData.FILL_BOTH the box
		// takes all the space the page has.
		fSummaryText = new Text(fComposite, SWT.BORDER | SWT.WRAP
				| SWT.READ_ONLY);
		GridData data = new GridData(GridData.FILL_BOTH);
		fSummaryText.setLayoutData(data);
		fSummaryText.setBackground(Display.getDefault().getSystemColor(
				SWT.COLOR_LIST_BACKGROUND));

		setControl(fComposite);
		// Nothing on this page needs input, so it is marked complete as soon as it is built.
		setPageComplete(true);
	}

	/**
	 * Returns null when no root IDL file is set or the load returns null. Example: interface Bank
	 * with supported operation deposit and unsupported operation close produces the line
	 * "\tBank.deposit" under the mapped heading and "\tBank.close" under the not-mapped heading.
	 */
	protected String createContent() {
		if (fImportOptions.getRootGenIDLFile() == null) {
			return null;
		}
		IDLResourceImpl idlResource = CORBAResourceHelper.getInstance()
				.loadIDLFile(fImportOptions.getResourceSet(),
						fImportOptions.getRootGenIDLFile()
								.getOriginalIDLFilePath());
		if (idlResource == null) {
			return null;
		}
		CORBAModelHelper helper;
		StringBuffer sb = new StringBuffer();
		helper = new CORBAModelHelper(idlResource);

		// generate included file messages
		if (idlResource.getIncludedFiles() != null
				&& idlResource.getIncludedFiles().size() > 0) {
			sb.append(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_Summary_included
					+ LINE_BREAK);
			for (String file : (List<String>) idlResource.getIncludedFiles()) {

				// Each included file goes through Path, so it is printed in IPath's
				// slash-separated form.
				IPath path = new Path(file);
				sb.append(TAB + path.toString() + LINE_BREAK);
			}
			sb.append(LINE_BREAK);
			// The single-MSD line is written only when there are included files, and it names just
			// the last segment of the MSD file.
			sb.append(NLS
					.bind(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_Summary_single_mxsd,
							fImportOptions.getMsdFile().lastSegment())
					+ LINE_BREAK);
			sb.append(LINE_BREAK);

		}

		// generate mapped operations...
		List mappedOperations = new ArrayList();

		// The mapped heading is written even when no operation is mapped.
		sb.append(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_Summary_mapped
				+ LINE_BREAK);
		// This pass scans only interfaces that have at least one operation.
		for (Iterator<String> inf = helper
				.getAllInterfacesWhoHaveAtLeastOneOperation().iterator(); inf
				.hasNext();) {
			String inface = inf.next();
			for (Iterator<String> supported = helper
					.getAllSupportedOperationsFromInterface(inface).iterator(); supported
					.hasNext();) {
				String operation = supported.next();
				mappedOperations.add(inface + "." + operation); //$NON-NLS-1$
			}
		}
		// Qualified names are sorted as strings, so the output order does not depend on the order
		// in which the helper returns them.
		Collections.sort(mappedOperations);

		for (Iterator<String> it = mappedOperations.iterator(); it.hasNext();) {
			String supported = it.next();
			sb.append(TAB + supported + LINE_BREAK);
		}

		// generate not mapped operations...
		List notMappedOperations = new ArrayList();
		// Unlike the mapped pass, unsupported operations are gathered from every interface the
		// helper returns.
		for (Iterator<String> inf = helper.getAllInterfaces().iterator(); inf
				.hasNext();) {
			String inface = inf.next();
			for (Iterator<String> supported = helper
					.getAllUnsupportedOperationsFromInterface(inface)
					.iterator(); supported.hasNext();) {
				String operation = supported.next();
				notMappedOperations.add(inface + "." + operation); //$NON-NLS-1$
			}
		}
		// The not-mapped heading and its list appear only when at least one operation is
		// unsupported.
		if (notMappedOperations.size() > 0) {
			sb.append(LINE_BREAK);
			sb.append(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_Summary_not_mapped
					+ LINE_BREAK);
			Collections.sort(notMappedOperations);
			for (Iterator<String> it = notMappedOperations.iterator(); it
					.hasNext();) {
				String notSupported = it.next();
				sb.append(TAB + notSupported + LINE_BREAK);
			}
		}
		return sb.toString();
	}

	/**
	 * The text is rebuilt from the current options on each call, so the page shows the latest
	 * import state.
	 */
	public void updateContent() {
		String text = createContent();
		fSummaryText.setText(text);
	}

}
