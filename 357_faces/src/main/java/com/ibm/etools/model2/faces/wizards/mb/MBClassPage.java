/*
 * Wizard page that collects the Java class for a new managed bean. It reuses the inherited
 * class-based page controls and adds a column of three method-stub checkboxes. Widget events enter
 * through handleEvent and reach the inherited handlers with the page's IMBRegionData. Changes are
 * announced as key names through the hosting MBWizard, and incoming change keys arrive at
 * handleRegionDataChanged, which ends with a view refresh. The allowCreateMBClass gate is passed
 * as isNew to updates and button states and filters which change keys are acted on. Many base-page
 * hooks are empty here.
 */
package com.ibm.etools.model2.faces.wizards.mb;

import com.ibm.etools.model2.base.Assert;
import com.ibm.etools.model2.base.Logger;
import com.ibm.etools.model2.base.util.UIComponents;
import com.ibm.etools.model2.base.util.WidgetUtils;
import com.ibm.etools.model2.base.util.WizardUtils;
import com.ibm.etools.model2.base.wizards.IModel2RegionData;
import com.ibm.etools.model2.base.wizards.IReuseControl;
import com.ibm.etools.model2.base.wizards.Model2RegionDataPage;
import com.ibm.etools.model2.base.wizards.Model2Wizard;
import com.ibm.etools.model2.faces.util.FacesWizardUtils;
import com.ibm.etools.model2.faces.wizards.FacesLabelProvider;
import com.ibm.etools.model2.faces.wizards.WizardResourceHandler;
import com.ibm.etools.webtools.wizards.IRegionAwareWizardPage;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableItem;

public class MBClassPage extends Model2RegionDataPage implements IRegionAwareWizardPage {

    public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Ltd, 2000,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    protected static final String FQNAME = "com.ibm.etools.model2.faces.wizards.mb.MBClassPage";

    protected static String CLASSNAME_LABEL = WizardResourceHandler.getString("wizards.mb.cp.classname.label");
    protected static String CLASSNAME_TIP = WizardResourceHandler.getString("wizards.mb.cp.classname.tip");

    protected static final boolean IS_RDP = false;
    
    /**
     * Only stores name, title and image; no controls exist until createComponents runs.
     */
    public MBClassPage(String name,
               String title,
               ImageDescriptor titleImage) {
      setName(name);
      setTitle(title);
      setImageDescriptor(titleImage);
    }
    
  /**
   * Builds a two-column container and lets the inherited class-based page fill it, tied to the
   * given context help id and to the class name label and tip.
   */
  public Composite createComponents(Composite parent, IMBRegionData regionData) {
    Composite container = WidgetUtils.createComposite(parent, 2);
    String cid = "com.ibm.etools.model2.faces.infopop.faw0000";
    return createClassBasedPage(container, cid,
    CLASSNAME_LABEL,
    CLASSNAME_TIP);
  }
  
  protected void initContent(IMBRegionData regionData) {
    initClassPage(regionData);
  }
  protected void updateComponents(IModel2RegionData regionData, Event event) {
    updateComponents((IMBRegionData)regionData, event);
  }
  protected void updateComponents(IModel2RegionData regionData) {
    updateComponents((IMBRegionData)regionData);
  }
  /**
   * The current gate value is passed as isNew; the overload below does the same with a null event.
   */
  protected void updateComponents(IMBRegionData regionData, Event event) {
    boolean isNew = regionData.allowCreateMBClass();
    updateClassPage(regionData, event, isNew);
  }
  protected void updateComponents(IMBRegionData regionData) {
    boolean isNew = regionData.allowCreateMBClass();
    updateClassPage(regionData, null, isNew);
  }

  protected void updateButtonStates(IMBRegionData regionData) {
    boolean isNew = regionData.allowCreateMBClass();
    updateClassPageButtonStates(regionData, isNew);
  }
  
  protected void ableAll(boolean flag) {
    ableAllButMainControl(flag);
  }
  
  /**
   * The three stub checkboxes are assigned in createMethodStubsControl, so this must only run
   * after that method has built them.
   */
  protected void ableAllButMainControl(boolean flag) {
    // able/disable them all except for the one control that invokes us!
    wtJavaPackageBrowseButton.setEnabled(flag);
    wtJavaPackageText.setEnabled(flag);
    wtClassNameText.setEnabled(flag);
    wtSuperClassText.setEnabled(flag);
    wtSuperClassButton.setEnabled(flag);
    wtPublicButton.setEnabled(flag);
    wtAbstractButton.setEnabled(flag);
    wtFinalButton.setEnabled(flag);
    wtAddSuperInterfaceButton.setEnabled(flag);
    wtRemoveSuperInterfaceButton.setEnabled(flag);
    
    iAMButton.setEnabled(flag);
    cFSButton.setEnabled(flag);
    dcButton.setEnabled(flag);
  }
  
  protected void updateClassname(IModel2RegionData regionData) {
    super.updateClassname((IModel2RegionData)regionData);
  }
  
  protected void updateSuperclass(IModel2RegionData regionData) {
    super.updateSuperclass((IModel2RegionData)regionData);
  }
  
  protected void updateModifiers(IModel2RegionData regionData) {
    super.updateModifiers((IModel2RegionData)regionData);
  }
  
  protected void updateInterfaces(IModel2RegionData regionData) {
    super.updateInterfaces((IModel2RegionData)regionData);
  }
  
  protected void updateStubs(IModel2RegionData regionData) {
    updateMethodStubs(regionData);
  }
  
  protected void validateComponents(IModel2RegionData regionData) {
    validateClassPage(regionData);
  }
  
  /**
   * Completion is recomputed from the current region data on every call, not cached.
   */
  public boolean isPageComplete() {
    return validatePage(getMBRegionData());
  }

  public void handleEvent(Event event) {
    super.handleEvent(getMBRegionData(), event);
  }
  
  public void handleComponents(IModel2RegionData regionData, Event event) {
    super.handleClassPage((IMBRegionData)regionData, event);
  }
  
  protected void handleProjectBrowseButtonSelected(IModel2RegionData regionData) {
    // noop
  }
  
  /**
   * Writing and signalling only on a real change avoids firing a redundant allowCreateMBClass
   * event when the checkbox already matches the region data.
   */
  protected void handleGateButtonPressed(IMBRegionData regionData) {
    boolean flag = gateButton.getSelection();
    // don't bother if nothing's changed
    if (flag != regionData.allowCreateMBClass()) {
      regionData.setAllowCreateMBClass(flag);
      signalRegionDataChanged("allowCreateMBClass");
    }
  }
  
  public void handleRegionDataChanged(IWTRegionData regionData) {
    // Change handling needs the collection of changed keys, so this single-argument variant is
    // treated as unreachable.
    Assert.notReached(FQNAME+"handleRegionDataChanged(IWTRegionData)" + ": ERROR: should be calling handleRegionDataChanged(IWTRegionData, Collection) instead");
  }

  public void handleRegionDataChanged(IWTRegionData regionData, Collection changedKeys) {

    // A null or empty key collection is only logged, and the view is not refreshed.
    if (WizardUtils.isEmpty(changedKeys)) {
      Logger.log(this, "handleRegionDataChanged: null changed");
    } else {
      IMBRegionData regionData2 = (IMBRegionData)regionData;
      Iterator iter = changedKeys.iterator();
      String nextChangedKey;
      while (iter.hasNext()) {
        
        nextChangedKey = (String)iter.next();
        Assert.isNotNull(nextChangedKey, FQNAME+".handleRegionDataChanged" + ": ERROR: null key");

        /* handle changes no matter what the gate */
        if (nextChangedKey.equals("allowCreateMBClass")) {
          // Gate changes are handled whatever the gate's value, and before the gate is read below,
          // so later keys in the same collection see the updated gate.
          handleAllowCreateMBClassChanged(regionData2);
        }

        /* handle only if gate is currently open (user wants a new MB) */
        if (regionData2.allowCreateMBClass()) {
          // Reached only while the gate is open. For example, keys allowCreateMBClass then project
          // with the gate true run the gate handler, then handleProjectChanged, then a single
          // updateView after the loop.
          if (nextChangedKey.equals("managedBeanName")) {
            handleMBNameChanged(regionData2);
          } else if (nextChangedKey.equals("project")) {
            handleProjectChanged(regionData2);
          }
        }
      }

      /* finally */
      updateView(regionData2);
    } 
  }

  /**
   * Empty here, so a gate change reaches this page's widgets only through the updateView at the
   * end of handleRegionDataChanged.
   */
  protected void handleAllowCreateMBClassChanged(IMBRegionData regionData) {
  }
  
  protected void handleMBNameChanged(IMBRegionData regionData) {
     //  noop
  }

  protected void handleClassNameText(IMBRegionData rd) {
    // This is a no-op. Changing the class name text field 
    // should not change the Forward key to Forward name field.
  }

  /**
   * Sets the new package only when it differs from the region data's package.
   */
  protected void setPackageFragment(IPackageFragment packageFragment, String newPackageText) {
    
    // Four cases: exactly one side null stores the new package, both null does nothing, and two
    // fragments are compared by element name. So a.b against a.b leaves the region data untouched.
    IMBRegionData rd = getMBRegionData();
    IPackageFragment rdPackage = rd.getJavaPackageFragment();
    if (packageFragment == null && rdPackage != null || packageFragment != null && rdPackage == null) {
      setNewPackage(rd, packageFragment, newPackageText);
    } else if (packageFragment == null && rdPackage == null) {
      return;
    } else if (!(packageFragment.getElementName().equals(rdPackage.getElementName()))) {
      setNewPackage(rd, packageFragment, newPackageText);
    } 
  }
  
  protected void setNewPackage(IMBRegionData regionData, IPackageFragment packageFragment, String newPackageText) {
    
    // The managed bean class is recomputed only after the package is stored, and only then are
    // both keys signalled, so listeners see the updated values.
    super.setNewPackage(regionData, packageFragment, newPackageText);   
    FacesWizardUtils.setManagedBeanClass(regionData);
    signalRegionDataChanged(new String[]{"packageFragment", "managedBeanMappingType"});
  }
  
  /**
   * Every signal variant casts the hosting wizard to MBWizard, so this page only works inside that
   * wizard; single keys and arrays are wrapped into a list first.
   */
  public void signalRegionDataChanged(String key) {
    ((MBWizard)getWizard()).fireRegionDataChangedEvent(WizardUtils.makeList(key));
  }
  
  public void signalRegionDataChanged(String[] keys) {
      ((MBWizard)getWizard()).fireRegionDataChangedEvent(WizardUtils.makeList(keys));
  }
  
  public void signalRegionDataChanged(List keys) {
      ((MBWizard)getWizard()).fireRegionDataChangedEvent(keys);
  }
  
  protected boolean isGateSet() {
    return getMBRegionData().allowCreateMBClass();
  }
  
  protected boolean isGateSet(IMBRegionData rd) {
    return rd.allowCreateMBClass();
  }
    
  public IMBRegionData getMBRegionData() {
    return (IMBRegionData)getRegionData();
  }

  public Composite createComponents(Composite parent, IModel2RegionData regionData) {
    return createComponents(parent, (IMBRegionData)regionData);
  }
  protected void createMethodStubsControl(Composite parent) {
    String labels[] = {
    WizardResourceHandler.getString("wizards.common.cp.stubs.group.label"),
    WizardResourceHandler.getString("wizards.common.cp.stubs.IAMs.label"),
    WizardResourceHandler.getString("wizards.common.cp.stubs.superConst.label"),
    WizardResourceHandler.getString("wizards.common.cp.stubs.defaultConst.label"),};
    // The first label titles the group and comes back as a Label, so only three checkboxes are
    // made; the widgets array holds the label at index 0 and the buttons at 1 to 3.
    int controlCount = labels.length - 1;
    Object[] widgets = UIComponents.createCheckboxColumnControl(parent, controlCount, labels);
    int index = 0;
    Label descLabel = (Label)widgets[index++];
    descLabel.setToolTipText(WizardResourceHandler.getString("wizards.common.cp.stubs.group.tip"));

    iAMButton = (Button)widgets[index++];
    iAMButton.setData("name", "iAMButton");
    cFSButton = (Button)widgets[index++];
    cFSButton.setData("name", "cFSButton");
    dcButton = (Button)widgets[index++];
    dcButton.setData("name", "dcButton");
    // After the label and three buttons the index is 4, equal to labels.length.
    Assert.isTrue(index == labels.length, FQNAME+"createMethodStubsControl"
                  + ": ERROR: |created controls| != labels.length - 1");
    
    iAMButton.setToolTipText(WizardResourceHandler.getString("wizards.common.cp.stubs.IAMs.tip"));
    // Registering the page as listener routes checkbox clicks through handleEvent to the inherited
    // handlers.
    iAMButton.addListener(SWT.Selection, this);
    cFSButton.setToolTipText(WizardResourceHandler.getString("wizards.common.cp.stubs.superConst.tip"));
    cFSButton.addListener(SWT.Selection, this);
    dcButton.setToolTipText(WizardResourceHandler.getString("wizards.common.cp.stubs.defaultConst.tip"));
    dcButton.addListener(SWT.Selection, this);
  }
    
  protected Composite createOtherControls(Composite child) {
    return child;
  }

  protected boolean hasContext(IModel2RegionData regionData) {
    int folderCount = 0;
    // A context exists exactly when a package fragment can be found for the region data.
    return (WizardUtils.getPackageFragment(regionData) != null);
  }

  protected void initContent(IModel2RegionData regionData) {
    initClassPage(regionData);
  }
  protected void initOtherContents(IModel2RegionData regionData) {
    initMethodStubs((IMBRegionData)regionData);
  }
  protected void initMethodStubs(IMBRegionData regionData) {
    super.initMethodStubs((IModel2RegionData)regionData);
  }

  /**
   * This page supplies no backing control and no thingies; both hooks return null.
   */
  public Map createBackingControl(Composite parent) {
    return null;
  }
  
  protected String[] getOurThingies(IModel2RegionData regionData) {
    return null;
  }

  // stubs
  protected void initContextSelector(IModel2RegionData regionData) {}
  protected void initIDControl(IModel2RegionData regionData) {}

  protected void updateContextSelector(IModel2RegionData regionData) {}
  protected void updateOtherControls(IModel2RegionData regionData, Event event) {}
  protected void updateOtherControls(IModel2RegionData regionData) {}
  protected void updateIDControl(IModel2RegionData regionData) {}
  protected void updateMethodStubs(IModel2RegionData regionData) {}
  protected void updateButtonStates(IModel2RegionData regionData) {}

  protected void validateIDControl(IModel2RegionData regionData) {}
  protected void validateBackingControl(IModel2RegionData regionData) {}
  protected void validateSuperclass(IModel2RegionData regionData) {}
  
  protected TableItem[] getForwardsTableItems() {
    return null;
  }
  protected void validateOtherControls(IModel2RegionData regionData) {}
  protected void validateStubs(IModel2RegionData regionData) {}

  protected void handleGenerateRadioSelected(IModel2RegionData regionData) {}
  
  protected void handleCFSCheckbox(IModel2RegionData regionData) {}
    
  protected void handleIAMCheckbox(IModel2RegionData regionData) {}

  protected void handleDCCheckbox(IModel2RegionData regionData) {}

  public void updateOnKey(String key, IWTRegionData regionData) {}

  protected ILabelProvider getSuperInterfaceLabelProvider() {
    // Created on first request and reused afterwards.
    if (wtSuperInterfaceLabelProvider == null) {
      wtSuperInterfaceLabelProvider = new FacesLabelProvider();
    }
    return wtSuperInterfaceLabelProvider;
  }

  protected String getNoProjectsError() {
    return FacesWizardUtils.getNoProjectsError();
  }

  protected void validateContext(IModel2RegionData regionData) {
    // Context validation on this page is the package check alone.
    validatePackage(regionData);
  }

  // stub
  protected void updateBackingControl(IModel2RegionData regionData) {}

  /**
   * With no reuse control, the reuse hooks below are empty and getReuseControl is treated as
   * unreachable.
   */
  protected boolean hasReuseControl() {
    return false;
  }

  /**
   * Reinitializes the class-based page for the region data's project.
   */
  protected void handleProjectChanged(IModel2RegionData regionData) {
    // Casts the wizard to Model2Wizard. handleRegionDataChanged calls this only for a project key
    // while the gate is open.
    WizardUtils.initProjectForClassBasedPage(regionData.getProject(), regionData, (Model2Wizard)getWizard());
  }
  
  protected void updateReuseControl(boolean reuseThis) {}
  
  protected void initReuseControl(IModel2RegionData regionData) {}

  public IReuseControl getReuseControl() {
    Assert.notReached();
    return null;
  }
  
  public void setReuseControl(IReuseControl reuseControl) {}

}
