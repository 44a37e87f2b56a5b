/*
 * Builds and validates the JMS address-provider section of a wizard page, with three radio buttons
 * that switch among a neutral provider, a neutral provider with a JNDI reference, and a specific
 * provider. Choosing a radio disposes the current property composite and builds a new one holding
 * the text fields for that kind. setJMSAddressProviderFields then creates or reuses the provider
 * object for the selected kind and copies its values into those fields. validatePage reads the
 * fields back, checks them in a fixed order, and writes them into the provider returned by
 * getJMSAddressProvider. Each kind keeps its own provider object, so values entered for one kind
 * come back when the user returns to it.
 */
package com.ibm.etools.msg.generator.wizards.general;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProvider;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderNeutral;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderNeutralWithJNDIReference;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderSpecific;

import java.text.MessageFormat;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public abstract class JMSAddressProviderWizardPage extends BaseWizardPage implements IMSGGenWizardsConstants
{
  public static final String     copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Provider object for the kind whose radio is selected; setJMSAddressProviderFields sets it to
   * one of the three per-kind objects below, and validatePage casts it to that kind's class.
   */
  private JMSAddressProvider     fProvider;
  /**
   * Composite holding the property fields of the selected kind; each activate method disposes it
   * and replaces it, so at most one such composite is ever live under the group.
   */
  private Composite              activeProvProps;
  /**
   * One lazily created provider per kind, kept across radio switches so each kind's entered values
   * survive while another kind is shown.
   */
  private JMSAddressProviderNeutral fNeutralProv;
  private JMSAddressProviderNeutralWithJNDIReference fNeutralJNDIProv;
  private JMSAddressProviderSpecific fSpecificProv;
  /**
   * Package-private radio buttons; validatePage and setJMSAddressProviderFields test their
   * selection state to decide which kind of provider is in use.
   */
  Button                         fNeutralRadio;
  Button                         fNeutralJNDIRadio;
  Button                         fSpecificRadio;
  
  /**
   * Text widgets are rebuilt on every switch of kind, so only those of the current kind are live;
   * widgets of other kinds refer to controls disposed with an earlier composite.
   */
  protected Text fDestStyleText;
  protected Text fVendorURIText;
  protected Text fInitCtxFactoryText;
  protected Text fProvDestNameText;
  
  protected Text fJNDIProvURLText;
  protected Text fJNDIConnFactoryText;
  protected Text fJNDIDestNameText;
  
  protected Text fServerNameText;
  protected Text fPortText;
  protected Text                 fQueueMgrNameText;
  protected Text                 fQueueNameText;

  /**
   * Last values that validatePage read from the text fields of the selected kind; fields of other
   * kinds keep whatever was read while their kind was selected.
   */
  protected String fVendorURI;
  protected String fInitCtxFactory;
  protected String fProvDestName;
  
  protected String fJNDIProvURL;
  protected String fJNDIConnFactory;
  protected String fJNDIDestName;

  protected String fServerName;
  protected String fPort;
  protected String fQueueMgrName;
  protected String               fQueueName;

  public JMSAddressProviderWizardPage(String pageName, IStructuredSelection selection)
  {
    super(pageName, selection);
  }

  public JMSAddressProviderWizardPage(String pageName)
  {
    super(pageName);
  }

  /**
   * @see IDialogPage#createControl(Composite)
   */
  public abstract void createControl(Composite parent);
  
  /**
   * Builds a group with two columns that holds the three radios and, below them, the property
   * composite of the selected kind. The neutral kind is selected and shown first, but its fields
   * stay empty and fProvider stays unset until setJMSAddressProviderFields runs.
   */
  protected void makeJMSAddressProviderComposite(Composite mainComposite)
  {
    Group gJMSPro = getWidgetFactory().createGroupFillBoth(mainComposite,MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JMS.Address.Provider.Properties.Label"),2);
    GridData gdJMSPro = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH
        | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
    // Spanning both columns of the parent lets the group take the full width of a page laid out in
    // two columns.
    gdJMSPro.horizontalSpan = 2;
    gJMSPro.setLayoutData(gdJMSPro);

    fNeutralRadio = getWidgetFactory().createRadioButton(gJMSPro, MSGGenWizardsPlugin
        .getMSGString("WSDLGen.WizardPage.JMS.Address.Provider.Neutral.Label"));
    GridData gdNeutRadio = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
    // Each radio spans both columns of the group so it takes a row to itself rather than sharing a
    // row with the next radio.
    gdNeutRadio.horizontalSpan = 2;
    fNeutralRadio.setLayoutData(gdNeutRadio);

    fNeutralJNDIRadio = getWidgetFactory().createRadioButton(gJMSPro, MSGGenWizardsPlugin
      .getMSGString("WSDLGen.WizardPage.JMS.Address.Provider.Neutral.JNDI.Label"));
   GridData gdNeutrJNDIRadio = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
    gdNeutrJNDIRadio.horizontalSpan = 2;
    fNeutralJNDIRadio.setLayoutData(gdNeutrJNDIRadio);

    fSpecificRadio = getWidgetFactory().createRadioButton(gJMSPro, MSGGenWizardsPlugin
        .getMSGString("WSDLGen.WizardPage.JMS.Address.Provider.Specific.Label"));
    GridData gdSpecRadio = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
    gdSpecRadio.horizontalSpan = 2;
    fSpecificRadio.setLayoutData(gdSpecRadio);

    // The initial selection must agree with the composite built below, because validatePage and
    // setJMSAddressProviderFields decide the kind from the radio state, not from which composite
    // exists.
    fNeutralRadio.setSelection(true);
    addNeutralRadioListener(gJMSPro);
    addNeutralJNDIRadioListener(gJMSPro);
    addSpecificRadioListener(gJMSPro);
    // Passing false skips setJMSAddressProviderFields here, so no provider object is created while
    // the page's controls are first being built.
    activateProviderNeutralProps(gJMSPro, /*setFieldValues*/false);
  }
  
  /**
   * Wires the neutral radio so that selecting it rebuilds the property composite for the neutral
   * kind, fills it from the stored neutral provider, and recomputes page completion.
   */
  protected void addNeutralRadioListener(final Composite parent)
  {
    SelectionListener sl = new  SelectionAdapter()
      {
        public void widgetSelected(SelectionEvent evt)
        {
          // Passing true fills the new fields from the stored provider through
          // setJMSAddressProviderFields(false), which reuses an existing provider unchanged; that
          // is how earlier entries reappear.
          activateProviderNeutralProps(parent, /*setFieldValues*/true);
          setPageComplete(validatePage());
          // The group must be laid out again because the old composite was disposed and a new one
          // added; update then repaints it at once.
          parent.layout(true);
          parent.update();
        }

      };

    fNeutralRadio.addSelectionListener(sl);
  }
  
  /**
   * Same flow as the neutral listener, but builds the JNDI-reference composite, whose extra fields
   * hold the JNDI provider URL, connection factory and destination name.
   */
  protected void addNeutralJNDIRadioListener(final Composite parent)
  {
    SelectionListener sl = new  SelectionAdapter()
      {
        public void widgetSelected(SelectionEvent evt)
        {
          activateProviderNeutralJNDIProps(parent, /*setFieldValues*/true);
          setPageComplete(validatePage());
          parent.layout(true);
          parent.update();
        }
      };

      fNeutralJNDIRadio.addSelectionListener(sl);
  }
  
  /**
   * Same flow as the neutral listener, but builds the specific-provider composite with server,
   * port, queue manager and queue fields.
   */
  protected void addSpecificRadioListener(final Composite parent)
  {
    SelectionListener sl = new  SelectionAdapter()
      {
        public void widgetSelected(SelectionEvent evt)
        {
          activateProviderSpecificProps(parent, /*setFieldValues*/true);
          setPageComplete(validatePage());
          parent.layout(true);
          parent.update();
        }
      };

      fSpecificRadio.addSelectionListener(sl);
  }

  /**
   * Rebuilds the property composite for the neutral kind: a read-only destination style, vendor
   * URI, initial context factory and provider destination name, each a label and text pair in two
   * columns. With setFieldValues true the fields are filled from the provider; modify listeners
   * are added last in either case.
   */
  protected void activateProviderNeutralProps(Composite parent, boolean setFieldValues)
  {
    // Disposing the old composite also disposes its child text widgets, which frees the previous
    // kind's fields before new ones are assigned to the shared text fields.
    if (activeProvProps != null)
    {
      activeProvProps.dispose();
    }

    activeProvProps = getWidgetFactory().createComposite(parent, SWT.NULL,2);
    GridData gActProv = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH
        | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
    activeProvProps.setLayoutData(gActProv);

    getWidgetFactory().createLabel(activeProvProps,
        MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Destination.Style.Label"));
    fDestStyleText = getWidgetFactory().createText(activeProvProps);
    // The destination style is shown disabled with "queue" until setJMSAddressProviderFields
    // replaces it with the provider's value when that value is not null; no modify listener is
    // attached to it.
    fDestStyleText.setText("queue");
    fDestStyleText.setEnabled(false);

    GridData gRQMProps = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
    fDestStyleText.setLayoutData(gRQMProps);

    getWidgetFactory().createLabel(activeProvProps,
        MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JMS.Vendor.URI.Label"));
    fVendorURIText = getWidgetFactory().createText(activeProvProps);

    GridData gVendor = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
    fVendorURIText.setLayoutData(gVendor);

    getWidgetFactory().createLabel(activeProvProps,
        MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Initial.Context.Factory.Label"));
    fInitCtxFactoryText = getWidgetFactory().createText(activeProvProps);

    GridData gICT = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
    fInitCtxFactoryText.setLayoutData(gICT);

    getWidgetFactory().createLabel(activeProvProps,
        MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JMS.Provider.Destination.Label"));
    fProvDestNameText = getWidgetFactory().createText(activeProvProps);

    GridData gRECT = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
    fProvDestNameText.setLayoutData(gRECT);
    
    // Filling happens before the listeners are added below, and setJMSAddressProviderFields also
    // detaches and reattaches them itself, so setText here does not start validation for each
    // field.
    if(setFieldValues)
      this.setJMSAddressProviderFields(false);
    
    addNeutralPropsListeners();
  }

  /**
   * Registers this page as modify listener on the editable neutral fields, so typing in them
   * reaches the page's modify handling.
   */
  private void addNeutralPropsListeners()
  {
    fVendorURIText.addModifyListener(this);
    fInitCtxFactoryText.addModifyListener(this);
    fProvDestNameText.addModifyListener(this);
  }

  /**
   * Detaches the page from the neutral fields so programmatic setText calls in
   * setJMSAddressProviderFields do not trigger modify handling part way through filling.
   */
  private void removeNeutralPropsListeners()
  {
    fVendorURIText.removeModifyListener(this);
    fInitCtxFactoryText.removeModifyListener(this);
    fProvDestNameText.removeModifyListener(this);
  }
  
  /**
   * Rebuilds the property composite for the neutral kind with a JNDI reference: the same first
   * three rows as the neutral kind, then JNDI provider URL, JNDI connection factory and JNDI
   * destination name. The listeners added at the end cover the five editable fields.
   */
  protected void activateProviderNeutralJNDIProps(Composite parent, boolean setFieldValues)
  {
    if (activeProvProps != null)
    {
      activeProvProps.dispose();
    }

    activeProvProps = getWidgetFactory().createComposite(parent, SWT.NULL,2);
    GridData gActProv =new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
    

    getWidgetFactory().createLabel(activeProvProps,
        MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Destination.Style.Label"));
    fDestStyleText = getWidgetFactory().createText(activeProvProps);
    fDestStyleText.setText("queue");
    fDestStyleText.setEnabled(false);

    GridData gRQMProps = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
    fDestStyleText.setLayoutData(gRQMProps);

    getWidgetFactory().createLabel(activeProvProps,
        MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JMS.Vendor.URI.Label"));
    fVendorURIText = getWidgetFactory().createText(activeProvProps);

    GridData gVendor = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
    fVendorURIText.setLayoutData(gVendor);

    getWidgetFactory().createLabel(activeProvProps,
        MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Initial.Context.Factory.Label"));
    fInitCtxFactoryText = getWidgetFactory().createText(activeProvProps);

    GridData gICT = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
    fInitCtxFactoryText.setLayoutData(gICT);

    getWidgetFactory().createLabel(activeProvProps,
    MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JNDI.Provider.URL.Label"));
    fJNDIProvURLText = getWidgetFactory().createText(activeProvProps);

    GridData gRECT = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
    fJNDIProvURLText.setLayoutData(gRECT);
    
    getWidgetFactory().createLabel(activeProvProps,
        MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JNDI.Connection.Factory.Label"));
    fJNDIConnFactoryText = getWidgetFactory().createText(activeProvProps);

    GridData gRJNDICFT = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
    fJNDIConnFactoryText.setLayoutData(gRJNDICFT);
    
    getWidgetFactory().createLabel(activeProvProps,
        MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JNDI.Destination.Name.Label"));
    fJNDIDestNameText = getWidgetFactory().createText(activeProvProps);

    GridData gRJNDIDestName = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
    fJNDIDestNameText.setLayoutData(gRJNDIDestName);
    
    if(setFieldValues)
      this.setJMSAddressProviderFields(false);
    
    addNeutralJNDIPropsListeners();
  }

  /**
   * Adds the page as modify listener on all five editable fields of the JNDI-reference kind; the
   * read-only destination style is not included.
   */
  private void addNeutralJNDIPropsListeners()
  {
    fVendorURIText.addModifyListener(this);
    fInitCtxFactoryText.addModifyListener(this);
    fJNDIProvURLText.addModifyListener(this);
    fJNDIConnFactoryText.addModifyListener(this);
    fJNDIDestNameText.addModifyListener(this);
  }

  /**
   * Mirrors addNeutralJNDIPropsListeners so setJMSAddressProviderFields can fill these fields
   * without firing modify handling.
   */
  private void removeNeutralJNDIPropsListeners()
  {
    fVendorURIText.removeModifyListener(this);
    fInitCtxFactoryText.removeModifyListener(this);
    fJNDIProvURLText.removeModifyListener(this);
    fJNDIConnFactoryText.removeModifyListener(this);
    fJNDIDestNameText.removeModifyListener(this);
  }

  /**
   * Rebuilds the property composite for the specific kind, with vendor URI, server name, port,
   * queue manager name and queue name. Unlike the neutral kinds there is no destination style row,
   * so fDestStyleText keeps pointing at a disposed widget while this kind is shown.
   */
  protected void activateProviderSpecificProps(Composite parent, boolean setFieldValues)
  {
    if (activeProvProps != null)
    {
      activeProvProps.dispose();
    }

    activeProvProps = getWidgetFactory().createComposite(parent, SWT.NULL,2);
    GridData gActSpecProv = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH
        | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
    activeProvProps.setLayoutData(gActSpecProv);

    getWidgetFactory().createLabel(activeProvProps,
        MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JMS.Vendor.URI.Label"));
    fVendorURIText = getWidgetFactory().createText(activeProvProps);

    GridData gVendor = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
    fVendorURIText.setLayoutData(gVendor);

    getWidgetFactory().createLabel(activeProvProps,
        MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JMS.Provider.Server.Name.Label"));
    fServerNameText = getWidgetFactory().createText(activeProvProps);

    GridData gFTL = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
    fServerNameText.setLayoutData(gFTL);

    getWidgetFactory().createLabel(activeProvProps,
        MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JMS.Provider.Port.Label"));
    fPortText = getWidgetFactory().createText(activeProvProps);

    GridData gFect = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
    fPortText.setLayoutData(gFect);

    getWidgetFactory().createLabel(activeProvProps,
        MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Queue.Manager.Name.Label"));
    fQueueMgrNameText = getWidgetFactory().createText(activeProvProps);

    GridData gTypeRPN = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
    fQueueMgrNameText.setLayoutData(gTypeRPN);

    getWidgetFactory().createLabel(activeProvProps,
        MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Queue.Name.Label"));
    fQueueNameText = getWidgetFactory().createText(activeProvProps);

    GridData gTypeQN = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
    fQueueNameText.setLayoutData(gTypeQN);
    
    if(setFieldValues)
      this.setJMSAddressProviderFields(false);
    
    addSpecificPropsListeners();
  }

  /**
   * Listens on all five text fields of the specific kind, each of them editable.
   */
  private void addSpecificPropsListeners()
  {
    fVendorURIText.addModifyListener(this);
    fServerNameText.addModifyListener(this);
    fPortText.addModifyListener(this);
    fQueueMgrNameText.addModifyListener(this);
    fQueueNameText.addModifyListener(this);
  }

  /**
   * Counterpart of addSpecificPropsListeners, used around the setText calls in
   * setJMSAddressProviderFields.
   */
  private void removeSpecificPropsListeners()
  {
    fVendorURIText.removeModifyListener(this);
    fServerNameText.removeModifyListener(this);
    fPortText.removeModifyListener(this);
    fQueueMgrNameText.removeModifyListener(this);
    fQueueNameText.removeModifyListener(this);
  }

  /**
   * Replaces the stored provider of the given kind with a fresh one built from the wizard's
   * current message set name and company domain name. Defaults are applied first, then only some
   * user values are copied over: init context factory and vendor URL for the neutral kind, plus
   * the JNDI provider URL for the JNDI kind, and queue manager, queue name and vendor URL for the
   * specific kind. All other values go back to the new object's defaults.
   */
  private void updateProviderFields(JMSAddressProvider aProv)
  {
    // The cast requires the page to belong to a WSDLGenWizard, since the message set name and
    // domain name come from it.
    WSDLGenWizard wizard = (WSDLGenWizard) getWizard();
    JMSAddressProviderNeutral tmpNp;
    JMSAddressProviderNeutralWithJNDIReference tmpNJNDIp;
    JMSAddressProviderSpecific tmpSp;

    if(aProv instanceof JMSAddressProviderNeutral)
    {
    // A new object is built rather than updating the old one, so values derived from the message
    // set name and domain name by setDefaults pick up the wizard's current values.
    tmpNp = new JMSAddressProviderNeutral(wizard.getMessageSetName(), wizard.getCompanyDomainName());
    tmpNp.setDefaults();
    // The kept values are read from the stored field, not from the argument; the argument serves
    // only to choose the kind.
    tmpNp.setInitCtxFact(fNeutralProv.getInitCtxFact());
    tmpNp.setJmsVenderURL(fNeutralProv.getJmsVendorURL());
    fNeutralProv = tmpNp;
    }
    else if(aProv instanceof JMSAddressProviderNeutralWithJNDIReference)
    {
    tmpNJNDIp = new JMSAddressProviderNeutralWithJNDIReference(wizard.getMessageSetName(), wizard.getCompanyDomainName());
    tmpNJNDIp.setDefaults();
    tmpNJNDIp.setInitCtxFact(fNeutralJNDIProv.getInitCtxFact());
    tmpNJNDIp.setJmsVenderURL(fNeutralJNDIProv.getJmsVendorURL());
    tmpNJNDIp.setJndiProvURL(fNeutralJNDIProv.getJndiProvURL());
    fNeutralJNDIProv = tmpNJNDIp;
    }
    else
    {
    // The final branch takes every provider that is neither of the two neutral classes, and it
    // reads fSpecificProv, which must already exist when this is reached.
    tmpSp = new JMSAddressProviderSpecific(wizard.getMessageSetName(), wizard.getCompanyDomainName());
    tmpSp.setDefaults();
    tmpSp.setQueueManagerName(fSpecificProv.getQueueManagerName());
    tmpSp.setQueueName(fSpecificProv.getQueueName());
    tmpSp.setJmsVenderURL(fSpecificProv.getJmsVendorURL());
    fSpecificProv = tmpSp;
    }
  }
  
  /**
   * Makes sure a provider exists for the selected kind and copies its non-null values into that
   * kind's text fields, then recomputes page completion. A missing provider is created with
   * defaults; an existing one is rebuilt through updateProviderFields only when updateFields is
   * true, otherwise reused as is. This is also what first sets fProvider, which validatePage
   * needs.
   */
  protected void setJMSAddressProviderFields(boolean updateFields)
  {
    WSDLGenWizard wizard = (WSDLGenWizard) getWizard();
    if (fNeutralRadio.getSelection())
    {
      // On first use of a kind the provider gets defaults from setDefaults and no user values, so
      // the fields show those defaults.
      if (fNeutralProv == null)
      {
        fNeutralProv = new JMSAddressProviderNeutral(wizard.getMessageSetName(), wizard.getCompanyDomainName());
        fNeutralProv.setDefaults();
      }
      else 
      {
        // Rebuilding is asked for by the caller, for example when the message set name or domain
        // name may have changed; the radio listeners pass false so entered values are kept.
        if(updateFields)
          updateProviderFields(fNeutralProv);
      }
      fProvider = fNeutralProv;
      
      // Listeners come off before setText and go back on after, so filling the four fields does
      // not run modify handling once per field.
      removeNeutralPropsListeners();
      // Only non-null values are written, so a null provider value leaves whatever the text field
      // already shows, for instance "queue" in the destination style field.
      if (fNeutralProv.getDestStyle() != null)
        fDestStyleText.setText(fNeutralProv.getDestStyle());

      if (fNeutralProv.getJmsVendorURL() != null)
        fVendorURIText.setText(fNeutralProv.getJmsVendorURL());

      if (fNeutralProv.getInitCtxFact() != null)
        fInitCtxFactoryText.setText(fNeutralProv.getInitCtxFact());

      if (fNeutralProv.getJmsProvDestName() != null)
        fProvDestNameText.setText(fNeutralProv.getJmsProvDestName());
      addNeutralPropsListeners();
    }
    else if (fNeutralJNDIRadio.getSelection())
    {
      if (fNeutralJNDIProv == null)
      {
        fNeutralJNDIProv = new JMSAddressProviderNeutralWithJNDIReference(wizard.getMessageSetName(), wizard.getCompanyDomainName());
        fNeutralJNDIProv.setDefaults();
      }
      else if(updateFields)
      {
        updateProviderFields(fNeutralJNDIProv);
      }
      // fProvider must point at the JNDI object before validatePage runs, because that method
      // casts fProvider to the class of the selected kind.
      fProvider = fNeutralJNDIProv;

      removeNeutralJNDIPropsListeners();
      
      if (fNeutralJNDIProv.getDestStyle() != null)
      fDestStyleText.setText(fNeutralJNDIProv.getDestStyle());

      if (fNeutralJNDIProv.getJmsVendorURL() != null)
      fVendorURIText.setText(fNeutralJNDIProv.getJmsVendorURL());
  
      if (fNeutralJNDIProv.getInitCtxFact() != null)
      fInitCtxFactoryText.setText(fNeutralJNDIProv.getInitCtxFact());

      if (fNeutralJNDIProv.getJndiProvURL() != null)
        fJNDIProvURLText.setText(fNeutralJNDIProv.getJndiProvURL());

      if (fNeutralJNDIProv.getJndiConnFactName() != null)
        fJNDIConnFactoryText.setText(fNeutralJNDIProv.getJndiConnFactName());

      if (fNeutralJNDIProv.getJndiDestName() != null)
        fJNDIDestNameText.setText(fNeutralJNDIProv.getJndiDestName());

      addNeutralJNDIPropsListeners();
    }
    else if (fSpecificRadio.getSelection())
    {
      // Same create-or-reuse rule as the neutral branch, applied to the specific provider.
      if (fSpecificProv == null)
      {
        fSpecificProv = new JMSAddressProviderSpecific(wizard.getMessageSetName(), wizard.getCompanyDomainName());
        fSpecificProv.setDefaults();
      }
      else if(updateFields)
      {
        updateProviderFields(fSpecificProv);
      }
      fProvider = fSpecificProv;

      removeSpecificPropsListeners();
      
      if (fSpecificProv.getJmsVendorURL() != null)
        fVendorURIText.setText(fSpecificProv.getJmsVendorURL());

      if (fSpecificProv.getServerName() != null)
        fServerNameText.setText(fSpecificProv.getServerName());

      if (fSpecificProv.getPort() != null)
        fPortText.setText(fSpecificProv.getPort());

      if (fSpecificProv.getQueueManagerName() != null)
        fQueueMgrNameText.setText(fSpecificProv.getQueueManagerName());

      if (fSpecificProv.getQueueName() != null)
        fQueueNameText.setText(fSpecificProv.getQueueName());

      addSpecificPropsListeners();
    }

    // Validation also writes the field values back into fProvider, so the provider matches the
    // fields once this returns.
    setPageComplete(validatePage());
  }
  
  /**
   * Short form for message lookups through the plugin's message strings.
   */
  protected String getString(String aKey)
  {
    return MSGGenWizardsPlugin.getMSGString(aKey);
  }

  /**
   * Reads the text fields of the selected kind, checks them, and writes all read values into
   * fProvider, even when a check fails. Checks run in a fixed order and the first failure sets the
   * error message, which later checks are skipped for because passed is false. Returns false with
   * no error when no radio is selected. fProvider must already be the provider of the selected
   * kind, as set by setJMSAddressProviderFields.
   */
  public boolean validatePage()
  {
    XMLUtilityValidation xmlValidation = XMLUtilityValidation.getInstance();
    String description = null;
    String name = null;
    boolean passed = true;

    // error message is set to null first
    setErrorMessage(null);
    
    if (fNeutralRadio.getSelection())
    {
      // This cast holds only while fProvider is the neutral object, which
      // setJMSAddressProviderFields guarantees for the neutral radio.
      JMSAddressProviderNeutral tmpNp = (JMSAddressProviderNeutral) fProvider;
      // Values come through GeneratorViewerWizardPage.getText, and the checks below treat a null
      // result as a missing value.
      this.fVendorURI = GeneratorViewerWizardPage.getText(this.fVendorURIText);
      this.fInitCtxFactory = GeneratorViewerWizardPage.getText(this.fInitCtxFactoryText);
      this.fProvDestName = GeneratorViewerWizardPage.getText(this.fProvDestNameText);

      // For the neutral kind the vendor URI is optional but must be a valid URI when present; the
      // initial context factory is never checked.
      if (fVendorURI != null && !MSGURIToPackageGeneratorHelper.isValidURI(fVendorURI))
      {
        setErrorMessage(new MessageFormat(getString("WSDLGen.WizardPage.Invalid.URI.Msg")).format(new String[]
        { fVendorURI, getString("WSDLGen.WizardPage.JMS.Vendor.URI.Label") }));
        passed = false;
      }
      else if (passed && this.fProvDestName == null)
      {
        setErrorMessage(new MessageFormat(getString("WSDLGen.WizardPage.Missing.Value.Msg")).format(new String[]
        { getString("WSDLGen.WizardPage.JMS.Provider.Destination.Label"),
          getString("WSDLGen.WizardPage.JMS.Address.Provider.Neutral.Label") }));
        passed = false;
      }

      // Values are written back whether or not the checks passed, so the provider always mirrors
      // what is typed.
      tmpNp.setJmsVenderURL(fVendorURI);
      tmpNp.setInitCtxFact(fInitCtxFactory);
      tmpNp.setJmsProvDestName(fProvDestName);
    }
    else if (fNeutralJNDIRadio.getSelection())
    {
      JMSAddressProviderNeutralWithJNDIReference tmpNJNDIp = (JMSAddressProviderNeutralWithJNDIReference) this.fProvider;
      this.fVendorURI = GeneratorViewerWizardPage.getText(this.fVendorURIText);
      this.fInitCtxFactory = GeneratorViewerWizardPage.getText(this.fInitCtxFactoryText);
      this.fJNDIProvURL = GeneratorViewerWizardPage.getText(this.fJNDIProvURLText);
      this.fJNDIConnFactory = GeneratorViewerWizardPage.getText(this.fJNDIConnFactoryText);
      this.fJNDIDestName = GeneratorViewerWizardPage.getText(this.fJNDIDestNameText);

      // The JNDI kind checks in order: vendor URI valid if present, JNDI provider URL valid if
      // present, then connection factory and destination name both required.
      if (fVendorURI != null && !MSGURIToPackageGeneratorHelper.isValidURI(fVendorURI))
      {
        setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Invalid.URI.Msg")).format(new String[]
        { fVendorURI, getString("WSDLGen.WizardPage.JMS.Vendor.URI.Label") }));
        passed = false;
      }
      else if (passed && this.fJNDIProvURL != null && !MSGURIToPackageGeneratorHelper.isValidURI(fJNDIProvURL))
      {
        setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Invalid.URI.Msg")).format(new String[]
        { fJNDIProvURL, getString("WSDLGen.WizardPage.JNDI.Provider.URL.Label") }));
        passed = false;
      }
      else if (passed && this.fJNDIConnFactory == null)
      {
        setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Missing.Value.Msg")).format(new String[]
        { getString("WSDLGen.WizardPage.JNDI.Connection.Factory.Label"),
          getString("WSDLGen.WizardPage.JMS.Address.Provider.Neutral.JNDI.Label") }));
        passed = false;
      }
      else if (passed && this.fJNDIDestName == null)
      {
        setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Missing.Value.Msg")).format(new String[]
        { getString("WSDLGen.WizardPage.JNDI.Destination.Name.Label"),
          getString("WSDLGen.WizardPage.JMS.Address.Provider.Neutral.JNDI.Label") }));
        passed = false;
      }
      
      tmpNJNDIp.setJmsVenderURL(fVendorURI);
      tmpNJNDIp.setInitCtxFact(fInitCtxFactory);
      tmpNJNDIp.setJndiProvURL(fJNDIProvURL);
      tmpNJNDIp.setJndiConnFactName(fJNDIConnFactory);
      tmpNJNDIp.setJndiDestName(fJNDIDestName);
    }
    else if (fSpecificRadio.getSelection())
    {
      JMSAddressProviderSpecific tmpSp = (JMSAddressProviderSpecific) this.fProvider;
      this.fVendorURI = GeneratorViewerWizardPage.getText(this.fVendorURIText);
      this.fServerName = GeneratorViewerWizardPage.getText(this.fServerNameText);
      this.fPort = GeneratorViewerWizardPage.getText(this.fPortText);
      this.fQueueMgrName = GeneratorViewerWizardPage.getText(this.fQueueMgrNameText);
      this.fQueueName = GeneratorViewerWizardPage.getText(this.fQueueNameText);

      // For the specific kind the vendor URI is required, unlike the two neutral kinds, and must
      // also be a valid URI.
      if (fVendorURI == null)
      {
        setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Missing.Value.Msg")).format(new String[]
        { getString("WSDLGen.WizardPage.JMS.Vendor.URI.Label"),
          getString("WSDLGen.WizardPage.JMS.Address.Provider.Specific.Label") }));
        passed = false;
      }
      else if (passed && !MSGURIToPackageGeneratorHelper.isValidURI(fVendorURI))
      {
        setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Invalid.URI.Msg")).format(new String[]
        { fVendorURI, getString("WSDLGen.WizardPage.JMS.Vendor.URI.Label") }));
        passed = false;
      }
      else if (passed && fServerName == null)
      {
        setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Missing.Value.Msg")).format(new String[]
        { getString("WSDLGen.WizardPage.JMS.Provider.Server.Name.Label"),
          getString("WSDLGen.WizardPage.JMS.Address.Provider.Specific.Label") }));
        passed = false;
      }
      else if (passed && !xmlValidation.isValidNCName(fServerName))
      {
        setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Invalid.NCName.Msg")).format(new String[]
        { fServerName, getString("WSDLGen.WizardPage.JMS.Provider.Server.Name.Label") }));
        passed = false;
      }
      // The port check is a separate if, not part of the chain above, so it runs only when every
      // earlier check passed; a null port is allowed and skipped.
      if (passed && fPort != null)
      {
        try{
        // Only parseability matters and the result is discarded: "1414" passes, while "14a" or a
        // value beyond the int range throws and fails the page.
        Integer.parseInt(fPort);
        } catch(NumberFormatException ne)
        {
          setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Invalid.Port.Number.Msg")).format(new String[]
            { fPort }));
          passed = false;
        }
      }
      // Queue manager name and queue name are both required, checked only after the port has
      // passed.
      if (passed && fQueueMgrName == null)
      {
        setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Missing.Value.Msg")).format(new String[]
        { getString("WSDLGen.WizardPage.Queue.Manager.Name.Label"),
          getString("WSDLGen.WizardPage.JMS.Address.Provider.Specific.Label") }));
        passed = false;
      }
      else if (passed && fQueueName == null)
      {
        setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Missing.Value.Msg")).format(new String[]
        { getString("WSDLGen.WizardPage.Queue.Name.Label"),
          getString("WSDLGen.WizardPage.JMS.Address.Provider.Specific.Label") }));
        passed = false;
      }

      // As in the other branches, all five values reach the provider whatever the outcome of the
      // checks.
      tmpSp.setJmsVenderURL(fVendorURI);
      tmpSp.setServerName(fServerName);
      tmpSp.setPort(fPort);
      tmpSp.setQueueManagerName(fQueueMgrName);
      tmpSp.setQueueName(fQueueName);
    }
    else
    {
      // With no radio selected there is no provider kind to check, so the page is incomplete and
      // no error message is set.
      return false;
    }

    return passed;
  }
  
  /**
   * Returns the provider of the selected kind as last filled by validatePage; it stays null until
   * setJMSAddressProviderFields has run once.
   */
  public JMSAddressProvider getJMSAddressProvider()
  {
    return fProvider;
  }

}
