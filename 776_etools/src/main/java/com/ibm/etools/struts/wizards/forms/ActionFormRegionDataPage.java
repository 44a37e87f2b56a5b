/*
 * Wizard page for the ActionForm class region: it builds the class-based controls plus a column of
 * method-stub checkboxes, feeds widget events into the region data, and refreshes its controls
 * when change notifications arrive. handleEvent passes each event with the page's region data to
 * the inherited handler; handleComponents sends the four reset and validate checkboxes to their
 * own handlers and every other widget to handleClassRDP. Each checkbox handler changes the region
 * data only when the selection differs from the stored flag, then reports the changed key through
 * the wizard, which must be an ActionFormWizard because signalRegionDataChanged casts to it.
 * Change notifications come back through handleRegionDataChanged or updateOnKey, both of which
 * redraw with updateView. Several hooks are empty because this page has no ID, mapping or extra
 * controls of its own.
 */
package com.ibm.etools.struts.wizards.forms;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.base.util.WidgetUtils;
import com.ibm.etools.model2.base.util.WizardUtils;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.wizards.wrf.IStrutsRegionData;
import com.ibm.etools.struts.wizards.wrf.StrutsRegionDataPage;
import com.ibm.etools.struts.wizards.wrf.UIComponents;
import com.ibm.etools.webtools.wizards.IRegionAwareWizardPage;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IType;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Widget;

public class ActionFormRegionDataPage extends StrutsRegionDataPage implements IRegionAwareWizardPage {
  /**
   * Created in createMethodStubsControl and null before it, so ableAllButMainControl and
   * updateMethodStubs depend on that method having run.
   */
  protected Button resetButton, validateButton;

  protected Button resetHttpButton, validateHttpButton;

  /**
   * Kind name passed to createClassBasedRDP when the page's controls are built.
   */
  public static final String KIND_OF_CLASS = "ActionForm";

  /**
   * Differs from ableAllButMainControl only in also switching projButton.
   */
  protected void ableAll ( boolean b ) {
    this.projButton.setEnabled ( b );
    ableAllButMainControl ( b );
  }

  protected void ableAllButMainControl ( boolean b ) {

    wtJavaPackageText.setEnabled ( b );
    wtJavaPackageBrowseButton.setEnabled ( b );

    wtClassNameText.setEnabled ( b );

    wtSuperClassText.setEnabled ( b );
    wtSuperClassButton.setEnabled ( b );

    wtPublicButton.setEnabled ( b );
    wtAbstractButton.setEnabled ( b );
    wtFinalButton.setEnabled ( b );


    wtAddSuperInterfaceButton.setEnabled ( b );
    wtRemoveSuperInterfaceButton.setEnabled ( b );

    iAMButton.setEnabled ( b );
    cFSButton.setEnabled ( b );
    dcButton.setEnabled ( b );

    resetButton.setEnabled ( b );
    resetHttpButton.setEnabled ( b );
    validateButton.setEnabled ( b );
    validateHttpButton.setEnabled ( b );

    wtModelCombo.setEnabled ( b );
    wtModelDescriptionText.setEnabled ( b );
  }

  public Composite createComponents ( Composite parent, IStrutsRegionData regionData ) {
    final Composite child = WidgetUtils.createComposite ( parent, 2 );
    // The two-column composite is handed to the inherited builder, and the composite that builder
    // returns is what this page gives back.
    return createClassBasedRDP ( child, KIND_OF_CLASS, "com.ibm.etools.struts.sgaf0000" );
  }

  protected void createMethodStubsControl ( Composite c ) {

    // Order matters: the first label is the group title, and each later label lines up with the
    // control taken at the same index below.
    String[] labels = { ResourceHandler.wizard_common_stubs_group_label, ResourceHandler.wizard_form_stubs_resetHttp,
        ResourceHandler.wizard_form_stubs_reset, ResourceHandler.wizard_form_stubs_validateHttp, ResourceHandler.wizard_form_stubs_validate,
        ResourceHandler.wizard_common_stubs_IAMs_label, ResourceHandler.wizard_common_stubs_superConst_label,
        ResourceHandler.wizard_common_stubs_defaultConst_label };

    // Asks for labels.length - 1, that is seven checkboxes; index 0 of the result is not used as a
    // button here, which is why the index starts at 1.
    java.lang.Object[] controls = UIComponents.createCheckboxColumnControl ( c, labels.length - 1, labels );

    int i = 1;

    resetHttpButton = (Button)controls[i++];
    resetButton = (Button)controls[i++];
    validateHttpButton = (Button)controls[i++];
    validateButton = (Button)controls[i++];

    iAMButton = (Button)controls[i++];
    cFSButton = (Button)controls[i++];
    dcButton = (Button)controls[i++];

    // After seven casts i is 8, matching the eight labels, so adding a label without a button, or
    // a button without a label, trips this check.
    assert ( i == labels.length );

    // Registering the page as listener routes every checkbox click through handleEvent to
    // handleComponents.
    resetHttpButton.addListener ( SWT.Selection, this );
    resetHttpButton.setToolTipText ( NLS.bind ( ResourceHandler.wizard_common_stubs_tip, ResourceHandler.wizard_form_stubs_resetHttp ) );
    resetButton.addListener ( SWT.Selection, this );
    resetButton.setToolTipText ( NLS.bind ( ResourceHandler.wizard_common_stubs_tip, ResourceHandler.wizard_form_stubs_reset ) );
    validateHttpButton.addListener ( SWT.Selection, this );
    validateHttpButton.setToolTipText ( NLS.bind ( ResourceHandler.wizard_common_stubs_tip, ResourceHandler.wizard_form_stubs_validateHttp ) );
    validateButton.addListener ( SWT.Selection, this );
    validateButton.setToolTipText ( NLS.bind ( ResourceHandler.wizard_common_stubs_tip, ResourceHandler.wizard_form_stubs_validate ) );

    iAMButton.setToolTipText ( ResourceHandler.wizard_common_stubs_IAMs_tip );
    iAMButton.addListener ( SWT.Selection, this );
    cFSButton.setToolTipText ( ResourceHandler.wizard_common_stubs_superConst_tip );
    cFSButton.addListener ( SWT.Selection, this );
    dcButton.setToolTipText ( ResourceHandler.wizard_common_stubs_defaultConst_tip );
    dcButton.addListener ( SWT.Selection, this );
  }

  protected Composite createOtherControls ( Composite c, String kot ) {
    return c;
  }

  public IActionFormRegionData getActionFormRegionData () {
    return (IActionFormRegionData)getRegionData ();
  }

  protected String getExtendsTypeLabel () {
    return ResourceHandler.wizard_common_extends_formbean;
  }

  protected String getExtendsTypeSpecificLabel () {
    return ResourceHandler.wizard_common_extends_formbean;
  }

  /**
   * Returns the region data's list of ActionForm subclasses, so the DynaActionForm filtering for
   * Struts version 0 applies here too.
   */
  protected String[] getOurThingies ( IStrutsRegionData srd ) {
    return ((IActionFormRegionData)srd).getActionForms ();
  }

  public IType getSuperClass ( IStrutsRegionData wfrd ) {
    return WizardUtils.getSuperClass ( wfrd );
  }

  public void handleComponents ( IStrutsRegionData srd, Event e ) {
    IActionFormRegionData afrd = (IActionFormRegionData)srd;
    Widget source = e.widget;

    if (source == resetButton)
      handleResetCheckbox ( afrd );
    else if (source == resetHttpButton)
      handleResetHttpCheckbox ( afrd );
    else if (source == validateButton)
      handleValidateCheckbox ( afrd );
    else if (source == validateHttpButton)
      handleValidateHttpCheckbox ( afrd );
    else
      handleClassRDP ( srd, e );
  }

  public void handleEvent ( Event e ) {
    super.handleEvent ( getActionFormRegionData (), e );
  }

  /**
   * If the page's model id equals the reuse model id, the first entry of getModelIds is used
   * instead; for example, with stored id "a", page id "b" and reuse id "b", the first id is taken
   * and, if that is "a", only "generateRadio" is signalled, otherwise the new model is selected
   * and both "generateRadio" and "model" are signalled.
   */
  protected void handleGenerateRadioSelected ( IActionFormRegionData fbrd ) {
    fbrd.setGenerateBacking ();

    String oldMid = fbrd.getModelId ();
    String newMid = getModelId ();

    if (newMid.equals ( fbrd.getReuseModelId () ))
      newMid = getModelIds ()[0];

    if (!Model2Util.isEqualOrBothNull ( oldMid, newMid )) {
      handleNewModelSelected ( newMid );

      signalRegionDataChanged ( new String[] { "generateRadio", "model" } );
    } else
      signalRegionDataChanged ( "generateRadio" );
  }

  public void handleRegionDataChanged ( IWTRegionData wtrd, Collection modifiedFields ) {
    // An empty or null change list is logged and otherwise ignored.
    if (WizardUtils.isEmpty ( modifiedFields )) {
      StrutsPlugin.getLogger ().log ( "handleRegionDataChanged: null changed" );
      return;
    }

    IActionFormRegionData ard = (IActionFormRegionData)wtrd;

    // updateView runs once per changed key, so a notification naming three fields refreshes the
    // whole view three times; the key itself is only checked to be non-null.
    for ( Iterator it = modifiedFields.iterator (); it.hasNext (); ) {
      String key = (String)it.next ();

      assert ( key != null );

      updateView ( ard );
    }
  }

  /**
   * Firing only on a real difference keeps clicks that leave the flag unchanged from sending
   * change events.
   */
  public void handleResetCheckbox ( IActionFormRegionData afrd ) {
    boolean rc = resetButton.getSelection ();

    if (rc != afrd.getReset ()) {
      afrd.setReset ( rc );
      signalRegionDataChanged ( "reset" );
    }
  }

  public void handleResetHttpCheckbox ( IActionFormRegionData afrd ) {
    boolean rhc = resetHttpButton.getSelection ();

    if (rhc != afrd.getResetHttp ()) {
      afrd.setResetHttp ( rhc );
      signalRegionDataChanged ( "resetHttp" );
    }
  }

  public void handleValidateCheckbox ( IActionFormRegionData afrd ) {
    boolean vc = validateButton.getSelection ();

    if (vc != afrd.getValidate ()) {
      afrd.setValidate ( vc );
      signalRegionDataChanged ( "validate" );
    }
  }

  public void handleValidateHttpCheckbox ( IActionFormRegionData afrd ) {
    boolean vhc = validateHttpButton.getSelection ();

    if (vhc != afrd.getValidateHttp ()) {
      afrd.setValidateHttp ( vhc );
      signalRegionDataChanged ( "validateHttp" );
    }
  }

  protected void initContent ( IStrutsRegionData srd ) {
    initClassRDP ( srd );
  }

  protected void initIDControl ( IStrutsRegionData srd ) {
  }

  protected void initMappingContents ( IStrutsRegionData srd ) {
  }

  protected void initOtherContents ( IStrutsRegionData srd ) {
  }

  /**
   * Completeness is whatever the inherited validatePage reports for this page's region data.
   */
  public boolean isPageComplete () {
    return super.validatePage ( getActionFormRegionData () );
  }

  /**
   * The cast fails with ClassCastException if this page is placed in any wizard other than an
   * ActionFormWizard.
   */
  public void signalRegionDataChanged ( List changed ) {
    ((ActionFormWizard)getWizard ()).fireRegionDataChangedEvent ( changed );
  }

  public void signalRegionDataChanged ( String changed ) {
    ((ActionFormWizard)getWizard ()).fireRegionDataChangedEvent ( WizardUtils.makeList ( changed ) );
  }

  public void signalRegionDataChanged ( String[] changed ) {
    ((ActionFormWizard)getWizard ()).fireRegionDataChangedEvent ( WizardUtils.makeList ( changed ) );
  }

  protected void updateButtonStates ( IStrutsRegionData srd ) {
  }

  protected void updateComponents ( IStrutsRegionData srd ) {
    super.updateClassRDP ( srd );
  }

  protected void updateComponents ( IStrutsRegionData srd, Event e ) {
    super.updateClassRDP ( srd, e );
  }

  protected void updateIDControl ( IStrutsRegionData srd ) {
  }

  /**
   * Copies all seven stub flags from the region data into the checkboxes, overwriting whatever the
   * user last clicked.
   */
  protected void updateMethodStubs ( IStrutsRegionData srd ) {
    IActionFormRegionData afrd = (IActionFormRegionData)srd;

    resetButton.setSelection ( afrd.getReset () );
    resetHttpButton.setSelection ( afrd.getResetHttp () );
    validateButton.setSelection ( afrd.getValidate () );
    validateHttpButton.setSelection ( afrd.getValidateHttp () );
    iAMButton.setSelection ( afrd.getIAMs () );
    cFSButton.setSelection ( afrd.getCFS () );
    dcButton.setSelection ( afrd.getDC () );
  }

  /**
   * Any key leads to a full redraw; the key itself is not looked at.
   */
  public void updateOnKey ( String key, IWTRegionData ard ) {
    updateView ( (IActionFormRegionData)ard );
  }

  protected void updateOtherControls ( IStrutsRegionData srd ) {
  }

  protected void updateOtherControls ( IStrutsRegionData srd, Event e ) {
  }

  protected void validateBackingControl ( IStrutsRegionData srd ) {
    validateGenerateControl ( srd );
  }

  protected void validateComponents ( IStrutsRegionData srd ) {
    validateClassRDP ( srd );
  }

  protected void validateIDControl ( IStrutsRegionData srd ) {
  }

  protected void validateOtherControls ( IStrutsRegionData srd ) {
  }

  /**
   * Checks the superclass name first, then its type against ActionForm as the required base class.
   */
  protected void validateSuperclass ( IStrutsRegionData srd ) {
    super.validateSuperclassName ( srd );
    super.validateSuperclassType ( srd, "org.apache.struts.action.ActionForm" );
  }
}
