/*
 * Wizard page that lists the project-creation actions from ExtensionPointManager as checkboxes
 * beside a read-only description box. createControl builds a two-column group with header labels,
 * and createFeatureTable then makes one button per action in cxOption, at the same index as its
 * action in projectActions. Toggling a visible checkbox shows that action's description and stores
 * the checked state on the action itself, so the choices live in the action objects rather than in
 * the page. The page is marked complete from the start, so it never holds the wizard back.
 */
package com.ibm.etools.webfacing.wizard.project;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IProjectCreationAction;
import com.ibm.etools.webfacing.core.model.impl.WebFacingProject;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.wizard.common.WebFacingPage;
import com.ibm.etools.webfacing.wizard.util.WFHelp;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class FeaturePage extends WebFacingPage {

	public static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2004 all rights reserved"); //$NON-NLS-1$

	protected Button cxOption[] = null ;
	
	private Label wtTypeDescText;

	private Text  wtFeatureDescText ;
	

	private Vector projectActions ;

	private WebFacingProject wfProject = null ;
	
	public FeaturePage() {
		super("FinishProjectPage"); //$NON-NLS-1$

		setTitle(WFResourceBundle.FEATURE_TITLE);

		setDescription(WFResourceBundle.FEATURE_DESP);
	
		// Fetched here and fetched again in createFeatureTable; the checkbox array is sized and
		// indexed from that second fetch.
		projectActions = ExtensionPointManager.getInstance().getProjectCreationActions();

		setPageComplete(true);
	}
	
	private void attachListenersAndHandleEvents() {
		
		new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int index = e.widget.getStyle();
				if ( (index & SWT.RADIO) != 0) {
					buttonSelected(e);
				}
			}
		};
		
	}
		
	protected void buttonSelected(SelectionEvent e) {
	
	}
		
	
	/**
	 * Creates SWT controls for this wizard page.
	 *
	 * @param parent the parent composite
	 */
	public void createControl(Composite parent) {

		setControl(createFeaturesGroup(parent)); 
		
	}
	
	public void processDone(Object pseudoMbrManager) {
	}
	
	public String queryOverwrite(String fileName) {
		return ""; //$NON-NLS-1$
	}

	/**
	 * Two columns: the header row holds the Features and Description labels, and
	 * createFeatureTable then places the bordered checkbox area under the first and the
	 * description box under the second.
	 */
	protected Composite createFeaturesGroup(Composite parent) {
		
		Composite featureGroup = new Composite(parent, SWT.NONE);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.horizontalSpacing = 0;
		featureGroup.setLayout(layout);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		featureGroup.setLayoutData(data);
		
		Label featureLabel = new Label(featureGroup, SWT.SHADOW_NONE);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 1;
		featureLabel.setLayoutData( data);
		featureLabel.setText(WFResourceBundle.FEATURES);

		Label featureDescriptionLabel = new Label(featureGroup, SWT.SHADOW_NONE);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 1;
		featureDescriptionLabel.setLayoutData( data);
		featureDescriptionLabel.setText(WFResourceBundle.DESCRIPTION);

		WFHelp.setHelp(featureLabel,getSelectedHelpContext());
		WFHelp.setHelp(featureDescriptionLabel,getSelectedHelpContext());
		
	
		createFeatureTable(featureGroup);
				
		return featureGroup;
	}
	
	protected void createFeatureTable(Composite parent) {
		// Table add to left
		Composite left = new Composite(parent, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 80;
		left.setLayoutData(gd);		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.horizontalSpacing = 5;
		layout.verticalSpacing = 5;		
		left.setLayout(layout);		
		Color white = new Color(null, 255, 255, 255);
		left.setBackground(white);
		
		// Created on the parent group rather than inside the checkbox area, so it takes the
		// group's second column; it is not editable and is filled only from action descriptions.
		wtFeatureDescText = new Text(parent, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
		wtFeatureDescText.setTextLimit(80);
		wtFeatureDescText.setEditable(false);		
		gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 120;
		gd.heightHint = 60;
		wtFeatureDescText.setLayoutData(gd);
		
		// help context
		WFHelp.setHelp(wtFeatureDescText, getSelectedHelpContext());
		
		projectActions = ExtensionPointManager.getInstance().getProjectCreationActions();
		// cxOption[i] always belongs to projectActions.elementAt(i); the listener below relies on
		// this to map a clicked button back to its action.
		cxOption = new Button[projectActions.size()];
		
		// Shows the description of the toggled feature and records its checked state
		SelectionAdapter selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Object oneSelected = e.getSource();
				// Linear search by identity over cxOption. For example, with three actions,
				// clicking the third button sets the description box to the third action's text
				// and sets that action's checked status to the button's new selection.
				if(e.widget instanceof Button){
					for ( int i = 0 ; i < cxOption.length; i++) {
						if ( e.widget == cxOption[i]) {
							IProjectCreationAction prjAction = (IProjectCreationAction)projectActions.elementAt(i);
							wtFeatureDescText.setText(prjAction.getDescriptionText());
							prjAction.setCheckedStatus(cxOption[i].getSelection());
		        }
					}
				}
      }
		};		
			
		for ( int i = 0 ; i < projectActions.size() ; i++) {
			IProjectCreationAction prjAction = (IProjectCreationAction)projectActions.elementAt(i);
					
			cxOption[i] = new Button(left, SWT.LEFT | SWT.CHECK );
			WFHelp.setHelp(cxOption[i], getSelectedHelpContext());
			// Only actions with a non-empty description get a visible, labelled checkbox with the
			// listener. The loop overwrites the description box for each such action, so it ends
			// up showing the last one's description.
			if ( prjAction.getDescriptionText() != null && prjAction.getDescriptionText().length() > 0) {
				gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
				gd.horizontalSpan = 2;
				cxOption[i].setLayoutData(gd);
				cxOption[i].setText(prjAction.getDisplayText());
				cxOption[i].setData(prjAction.getDescriptionText());
				cxOption[i].setSelection(prjAction.isCheckByDefault());
				cxOption[i].setEnabled(true);
				cxOption[i].setBackground(white);
				wtFeatureDescText.setText(prjAction.getDescriptionText());
				cxOption[i].addSelectionListener(selectionListener);
			} else { // Add a hidden checkbox for the setcheckedstatus
				// Actions with a null or empty description still take a slot in cxOption, so the
				// indices stay aligned. Their hidden box gets no listener and keeps its default
				// selection.
				gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
				gd.horizontalSpan = 2;
				gd.verticalSpan = 0;
				cxOption[i].setLayoutData(gd);
				cxOption[i].setSelection(prjAction.isCheckByDefault());
				cxOption[i].setVisible(false);
			}
		}			
	
	}
	
	protected String getSelectedHelpContext() {
		return new StringBuffer(String.valueOf(WebFacingPlugin.HELPPREFIX)).append("pftu0001").toString(); //$NON-NLS-1$
	}
	
	public Button getExtensionOption(int index) {

		// cxOption exists only after createControl has run. An index equal to or greater than the
		// number of actions returns null.
		if ( index < cxOption.length ) {
			return cxOption[index];
		}
		else {
			return null;
		}		
	}

	
}
