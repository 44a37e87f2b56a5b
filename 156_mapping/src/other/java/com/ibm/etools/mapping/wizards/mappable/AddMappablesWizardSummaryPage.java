/*
 * Summary page of the add-mappables wizard whose text is rebuilt each time the wizard sends an
 * event. The constructor captures the map's existing source and target roots. On a mappable
 * change, the listener merges those roots, existing ones first, with the newly selected proxies to
 * build the map-kind summary. The new-source, new-target and project summaries use only the
 * wizard's current selections. The file summary names the original map file.
 */
package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.OperationKind;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * This class displays the summary to the user.
 * 
 */
public class AddMappablesWizardSummaryPage extends AbstractSummaryWizardPage {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	private List fExistingSourceMappables;
	private List fExistingTargetMappables;

	class WizardListener implements IMappableWizardListener {
		public void updatePageContent(MappableWizardEvent event) {
			IMappableWizard wizard = event.wizardData;
			switch (event.type) {
				case MappableWizardEvent.MAPPABLE_CHANGED : {	
					List sourceMappables = wizard.getSourceProxies();
					List targetMappables = wizard.getTargetProxies();
					
					// Each list is sized to the combined count, with existing roots placed before
					// new selections; for example, 2 existing and 1 selected sources give a
					// 3-element list.
					List sourceList = new ArrayList(fExistingSourceMappables.size()+sourceMappables.size());
					sourceList.addAll(fExistingSourceMappables);
					sourceList.addAll(sourceMappables);

					List targetList = new ArrayList(fExistingTargetMappables.size()+targetMappables.size());
					targetList.addAll(fExistingTargetMappables);
					targetList.addAll(targetMappables);

					fMapKindSummary = getMapKindSummary(wizard.getOperationKind(), sourceList, targetList);
					fAddSourceSummary = getNewSourceSummary(sourceMappables);
					fAddTargetSummary = getNewTargetSummary(targetMappables);					
					fProjectSummary =
						getProjectReferenceSummary(wizard.getMapFile(), wizard.getMappableProjectContainers());
					break;
				}
				// Operation or RDB kind changes recompute only the map-kind summary, using the
				// selected proxies alone without the existing roots.
				case MappableWizardEvent.OPERATIONKIND_CHANGED :
				case MappableWizardEvent.RDBTARGETKIND_CHANGED:{
					OperationKind opKind = wizard.getOperationKind();
					fMapKindSummary = getMapKindSummary(opKind, wizard.getSourceProxies(), wizard.getTargetProxies());
					break;
				}
			}
			// This runs for every event type, including types not handled above, so the shown text
			// is refreshed from the current summary fields on each notification.
			fSummaryText.setText(getSummary());
		}
	}

	public AddMappablesWizardSummaryPage(String pageName, IFile origFile, EditDomain editDomain) {
		super(pageName, origFile);

		MapOperation mapOperation = editDomain.getMapOperation();
		fExistingSourceMappables = mapOperation.getSourceMapRoots();
		fExistingTargetMappables = mapOperation.getTargetMapRoots();

		// The listener is stored in an inherited field; it is not registered with the wizard here.
		this.fWizardListener = new WizardListener();
		
	}

	protected String getFileSummary(IFile origFile) {				
		return getStringWithSubstitutions(
			"SummaryWizardPage.Add.filename", //$NON-NLS-1$
			new String[] { origFile.getName()});
	}
}
