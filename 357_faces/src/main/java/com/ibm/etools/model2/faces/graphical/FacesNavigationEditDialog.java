package com.ibm.etools.model2.faces.graphical;

import com.ibm.etools.jsf.facesconfig.FacesConfigEditModel;
import com.ibm.etools.jsf.facesconfig.model.NavigationCaseType;
import com.ibm.etools.jsf.facesconfig.model.NavigationRuleType;
import com.ibm.etools.jsf.nature.IJSFNature;
import com.ibm.etools.jsf.nature.JSFNature;
import com.ibm.etools.jsf.support.dialogs.NavigationEditDialog;
import com.ibm.etools.model2.faces.nls.ResourceHandler;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * <B>FacesNavigationEditDialog</B>
 * is the dialog box that lets a user enter navigational 
 * information like source page, target page, and navigational
 * case on that page.
 */
public class FacesNavigationEditDialog extends NavigationEditDialog {

/**
 * An empty override removes the type section the base dialog would otherwise build.
 */
protected void createTypeSection(Composite c) {
	// no type section
}

	private static final String LABEL_FROM_PAGE = ResourceHandler
			.getString("nav.edit.dialog.from"); //$NON-NLS-1$
	private static final String LABEL_TO_PAGE = ResourceHandler
			.getString("nav.edit.dialog.to"); //$NON-NLS-1$
	private static final String LABEL_NAVIGATE = ResourceHandler
			.getString("nav.edit.dialog.select"); //$NON-NLS-1$

	private Combo fromPageCombo;
	
	/**
	 * Set only in okPressed, so it stays null if the dialog is cancelled or closed.
	 */
	private String fromOutcome; // the outcome name entered when OK was pressed
	private boolean createNew; // true if adding a new rule, false if editing an existing one

	/**
	 * Creates the dialog for adding or editing a navigation rule.
	 * @param parent org.eclipse.swt.widgets.Shell
	 */
	public FacesNavigationEditDialog(Shell parent, String outcome, String actionId, String sourcePageName, String targetPageName, boolean outcomeEnabled, boolean actionEnabled, IProject project, boolean createNewRule) {
		// The source page is not passed to the superclass; this class keeps it in sFromPage and
		// shows it in its own combo.
		super(parent, outcome, actionId, targetPageName, outcomeEnabled, actionEnabled);
		sFromPage = sourcePageName;
		this.project = project;
		this.createNew = createNewRule;
	}

	/**
	 * Builds a two-column grid of label and combo for the from page and the to page, both filled
	 * from displayPageNames.
	 */
	protected void createTop(Composite con) {
		// Label for Type select box
		Label label = new Label(con, SWT.NONE);
		label.setText(LABEL_NAVIGATE);

		// Source Page Group Box
		Composite group = new Composite(con, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		group.setLayout(layout);

		// Label for Source Page select box
		label = new Label(group, SWT.NONE);
		label.setText(LABEL_FROM_PAGE);
		GridData data = new GridData();
		data.horizontalIndent = 5;
		label.setLayoutData(data);

		// Source Page Combo Box
		fromPageCombo = new Combo(group, SWT.BORDER);
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.widthHint = convertHorizontalDLUsToPixels(200);
		fromPageCombo.setLayoutData(data);
		fromPageCombo.setItems(displayPageNames);
		// Selection and typed edits both recheck the OK button, so a page name typed by hand is
		// validated just like one picked from the list.
		fromPageCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				enableOKButton();
			}
		});
		fromPageCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				enableOKButton();
			}
		});

		// Label for Target Page select box
		label = new Label(group, SWT.NONE);
		label.setText(LABEL_TO_PAGE);
		data = new GridData();
		data.horizontalIndent = 5;
		label.setLayoutData(data);

		// Target Page Combo Box
		toPageCombo = new Combo(group, SWT.BORDER);
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.widthHint = convertHorizontalDLUsToPixels(200);
		toPageCombo.setLayoutData(data);
		toPageCombo.setItems(displayPageNames);
		toPageCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				enableOKButton();
			}
		});
		toPageCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				enableOKButton();
			}
		});

	}

	/**
	 * Runs after createTop, since fromPageCombo must already exist before it can be given the
	 * starting source page.
	 */
	protected void initilize() {
		super.initilize();
		if (sFromPage != null) {
			fromPageCombo.setText(sFromPage);
		}
	}

	protected String getCurrentPageName() {
	    return fromPageCombo.getText();
	}
	
	

	protected void okPressed() {
		// A disabled outcome field means any outcome, which is written as "*".
		if (outcomeText.isEnabled()) {
			fromOutcome = outcomeText.getText();
		} else {
			fromOutcome = "*"; //$NON-NLS-1$
		}
		// The new-or-edit choice is fixed at construction; the dialog closes with OK only after
		// the rule is written.
		if (createNew) {
			addNavigationRule();
	    } else {
	    	// edit the existing navigation rule
			editNavigationRule();
	    }
		this.setReturnCode(Window.OK);
		this.close();	
	}
	
	private IProject project;
	protected IProject getProject() {
		return project;
	}
	
	private String sFromPage;

	/**
	 * An empty from page makes the rule global, that is, it applies to every source page.
	 */
	protected boolean newIsGlobal() {
		// return true if the user did not enter a from page name on the dialog
		if (fromPageCombo.getText() != null && !fromPageCombo.getText().equals("")) { //$NON-NLS-1$
			return false;		
		}
		return true;
	}
	
	public String getNewOutcomeName() {
		// the outcome entered when OK was pressed ("*" if disabled), or null before that
		return fromOutcome;
	}

	/**
	 * Finds the case matching the values the dialog opened with and replaces its from view,
	 * outcome, action and to view.
	 */
	protected void editNavigationRule() {

		// get the values of the selected rule as they were set when the dialog was opened
		String originalOutcome = sOutcome;
		// Null originals become "*" so they compare equal to unset entries in the config, which
		// are also read as "*" below.
		if (originalOutcome == null) {
			originalOutcome = "*"; //$NON-NLS-1$
		}
		String originalAction = sActionRef;
		if (originalAction == null) {
			originalAction = "*"; //$NON-NLS-1$
		}
		String originalFrom = sFromPage;
		if (originalFrom == null) {
			originalFrom = "*"; //$NON-NLS-1$
		}
		// The original to page takes no part in matching, so the first case with the same from,
		// outcome and action is the one changed.
		String originalTo = sToPage;

		// get the updated name values from the dialog
		String newOutcome = null;
		if (outcomeText.isEnabled()) {
			newOutcome = outcomeText.getText();
		}
		String newFrom = fromPageCombo.getText();
		// An empty from page is stored as null, which matching later reads back as "*", the global
		// rule.
		if (newFrom.equals("")) { //$NON-NLS-1$
			newFrom = null;
		}
		String newAction = null;
		if (actionText.isEnabled()) {
			newAction = actionText.getText();
		}
		String newTo = toPageCombo.getText();

		IJSFNature nature = JSFNature.getJSFNature(getProject());
		if (nature != null) {
			FacesConfigEditModel model = null;
			try {
				// Taken for write with this dialog as owner; the finally block releases it under
				// the same owner even if saving throws.
				model = nature.getFacesConfigEditModelForWrite(this);
				if (model.getFacesConfig() != null) {
					EList navigationRules =
						model.getFacesConfig().getNavigationRule();
					NavigationRuleType matchingNavRule = null;
					NavigationCaseType matchingNavCase = null;
					// The label lets the inner loop leave both loops at the first matching case;
					// matchingNavRule is set for each rule whose from view matches.
					rules:
					for (Iterator iR = navigationRules.iterator(); iR.hasNext();) {
						NavigationRuleType navRule = (NavigationRuleType) iR.next();
						String navRuleFrom = navRule.getFromViewId();
						if ( navRuleFrom == null ) navRuleFrom = "*"; //$NON-NLS-1$
						if (originalFrom.equals(navRuleFrom) == false) continue;
						matchingNavRule = navRule;

						for (Iterator iC =
							navRule.getNavigationCase().iterator();
							iC.hasNext();
							) {
							NavigationCaseType areaCase =
								(NavigationCaseType) iC.next();
							String areaCaseOutcome = areaCase.getFromOutcome();
							String areaCaseAction = areaCase.getFromAction();
							if (areaCaseOutcome == null) {
								areaCaseOutcome = "*"; //$NON-NLS-1$
							}
							if (areaCaseAction == null) {
								areaCaseAction = "*"; //$NON-NLS-1$
							}

							if (originalOutcome.equals(areaCaseOutcome)
									&& originalAction.equals(areaCaseAction)) {
								matchingNavCase = areaCase;
								break rules;
							}
						}
					}
					// Both must be set. A rule can match while none of its cases does, and then
					// nothing is changed, though the model is still saved.
					if ((matchingNavRule != null)
							&& (matchingNavCase != null)) {
						matchingNavRule.setFromViewId(newFrom);
						matchingNavCase.setFromOutcome(newOutcome);
						matchingNavCase.setFromAction(newAction);
						matchingNavCase.setToViewId(newTo);
					}
					model.save(this);
				}
			} finally {
				if (model != null) {
					nature.releaseFacesConfigEditModel(model, this);
				}
			}
		}
	}

}
