/*
 * Shows a wizard page where the user picks one of three mapping options with radio buttons and a
 * match precision with check boxes, and gives both choices back as int codes. The constructor
 * fixes which options can be chosen. createControl builds the widgets, disables the options that
 * are not available and selects the first available one as the default. Selection listeners keep
 * mappingChoice, precisionChoice and the page message in step with the buttons. The getters return
 * whatever those fields hold.
 */
package com.ibm.etools.mapping.wizards.mapsource;

import com.ibm.etools.mapping.plugin.MappingPlugin;

import java.util.ResourceBundle;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * MappingOptionPage is a WizardPage with options for the different mappings.
 */
public class MappingOptionPage extends WizardPage {

  // Store the current availabilities
  private final boolean canDeepCopy;
  private final boolean canMapLeaves;
  private final boolean canMapChildren;

  // The radio buttons and check boxes
  private Button radioDeepCopy;
  private Button radioMapLeaves;
  private Button radioMapChildren;
  private Button checkMatchExact;
  private Button checkMatchSimilar;

  // The mapping options
  public final static int DEEP_COPY = 0;
  public final static int MAP_LEAVES_BY_NAME = 1;
  public final static int MAP_CHILDREN_BY_NAME = 2;

  // The user's choice of mapping option
  private int mappingChoice;

  /**
   * Precision codes held in precisionChoice: exact is 0 and similar is 1.
   */
  public final static int MATCH_EXACT = 0;
  public final static int MATCH_SIMILAR = 1;

  // The default precision choice is exact.
  private int precisionChoice;

  // Initialize the nls' variables
  private final static ResourceBundle bundle = MappingPlugin.getInstance().getResourceBundle();

  private final static String descriptionChoose = bundle.getString("MapFromSourceWizard.MappingOptionPage.description.choose");

  /**
   * Used as the page description at first and as the message for leaf and child mapping; deep copy
   * shows descriptionChoose instead.
   */
  private final static String descriptionChooseVerify =
    bundle.getString("MapFromSourceWizard.MappingOptionPage.description.chooseVerify");

  /**
   * Constructor
   * Receives which mappings are available to the user
   */
  public MappingOptionPage(String pageName, boolean userCanDeepCopy, boolean userCanMapLeaves, boolean userCanMapChildren) {
    super(pageName);
    canDeepCopy = userCanDeepCopy;
    canMapLeaves = userCanMapLeaves;
    canMapChildren = userCanMapChildren;
    setTitle(bundle.getString("MapFromSourceWizard.MappingOptionPage.title"));
    // The listeners later call setMessage, which replaces this description in the page header.
    setDescription(descriptionChooseVerify);
  }

  /**
   * @see WizardPage#createControl(Composite)
   */
  @Override
  public void createControl(Composite parent) {
    Composite mainComposite = new Composite(parent, SWT.NONE);
    mainComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    mainComposite.setLayout(new GridLayout());

    // Add buttons for entry
    radioDeepCopy = new Button(mainComposite, SWT.RADIO);
    radioDeepCopy.setText(bundle.getString("MapFromSourceWizard.MappingOptionPage.deepCopy"));
    radioDeepCopy.setEnabled(canDeepCopy);
    radioDeepCopy.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        // SWT also fires widgetSelected on the radio that loses its selection, so this check keeps
        // a deselected button from changing the fields.
        if (radioDeepCopy.getSelection()) {
          setMessage(descriptionChoose);
          mappingChoice = DEEP_COPY;
          // checkMatchSimilar is created further down, but this listener only runs after
          // createControl has returned, so the field is set by then.
          checkMatchSimilar.setEnabled(false);
        }
      }

      public void widgetDefaultSelected(SelectionEvent e) {
        // Not implemented
      }
    });
    radioMapLeaves = new Button(mainComposite, SWT.RADIO);
    radioMapLeaves.setText(bundle.getString("MapFromSourceWizard.MappingOptionPage.mapLeaves"));
    radioMapLeaves.setEnabled(canMapLeaves);
    radioMapLeaves.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        if (radioMapLeaves.getSelection()) {
          setMessage(descriptionChooseVerify);
          mappingChoice = MAP_LEAVES_BY_NAME;
          checkMatchSimilar.setEnabled(true);
        }
      }

      public void widgetDefaultSelected(SelectionEvent e) {
        // Not implemented
      }
    });
    radioMapChildren = new Button(mainComposite, SWT.RADIO);
    radioMapChildren.setText(bundle.getString("MapFromSourceWizard.MappingOptionPage.mapChildren"));
    radioMapChildren.setEnabled(canMapChildren);
    radioMapChildren.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        if (radioMapChildren.getSelection()) {
          setMessage(descriptionChooseVerify);
          mappingChoice = MAP_CHILDREN_BY_NAME;
          checkMatchSimilar.setEnabled(true);
        }
      }

      public void widgetDefaultSelected(SelectionEvent e) {
        // Not implemented
      }
    });
    // An empty label takes a row in the one-column grid and spaces the radio group from the check
    // boxes.
    new Label(mainComposite, SWT.NONE);

    checkMatchExact = new Button(mainComposite, SWT.CHECK);
    checkMatchExact.setText(bundle.getString("MapFromSourceWizard.MappingOptionPage.matchExact"));
    checkMatchExact.setSelection(true);
    // The exact box is always checked and never enabled, so it cannot be changed; only the similar
    // box updates precisionChoice.
    checkMatchExact.setEnabled(false);
    checkMatchSimilar = new Button(mainComposite, SWT.CHECK);
    checkMatchSimilar.setText(bundle.getString("MapFromSourceWizard.MappingOptionPage.matchSimilar"));
    checkMatchSimilar.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        // The precision follows the check state: checked gives MATCH_SIMILAR (1) and unchecked
        // gives MATCH_EXACT (0).
        if (checkMatchSimilar.getSelection()) {
          precisionChoice = MATCH_SIMILAR;
        }
        else {
          precisionChoice = MATCH_EXACT;
        }
      }

      public void widgetDefaultSelected(SelectionEvent e) {
        // Not implemented
      }
    });

    // Add default selection
    if (canDeepCopy) {
      // Defaults are tried in this order: deep copy, then leaves, then children. For example, with
      // canDeepCopy false and canMapLeaves true, leaves is selected and the similar box is enabled
      // but unchecked, giving precision 0. If no option is available, nothing is selected and both
      // fields keep their initial 0.
      radioDeepCopy.setSelection(true);
      mappingChoice = DEEP_COPY;
      checkMatchSimilar.setEnabled(false);
      // SWT's setSelection does not fire selection listeners, so the fields and the check box are
      // set here by hand instead of through the listeners.
      checkMatchSimilar.setSelection(false);
      precisionChoice = MATCH_EXACT;
    }
    else if (canMapLeaves) {
      radioMapLeaves.setSelection(true);
      mappingChoice = MAP_LEAVES_BY_NAME;
      checkMatchSimilar.setEnabled(true);
      checkMatchSimilar.setSelection(false);
      precisionChoice = MATCH_EXACT;
    }
    else if (canMapChildren) {
      radioMapChildren.setSelection(true);
      mappingChoice = MAP_CHILDREN_BY_NAME;
      checkMatchSimilar.setEnabled(true);
      // Children mapping defaults to similar matching.
      checkMatchSimilar.setSelection(true);
      precisionChoice = MATCH_SIMILAR;
    }
    setControl(mainComposite);
    // The page reports itself complete at once, and no listener changes that.
    setPageComplete(true);
  }

  /**
   * @return the selected mapping option
   */
  int getMappingChoice() {
    // Returns 0, 1 or 2 as set by createControl or the radio listeners; before createControl runs
    // it is 0.
    return mappingChoice;
  }

  /**
   * @return the selected match precision
   */
  int getPrecisionChoice() {
    // Returns 0 or 1 as set by the default selection or the similar check box listener.
    return precisionChoice;
  }
}
