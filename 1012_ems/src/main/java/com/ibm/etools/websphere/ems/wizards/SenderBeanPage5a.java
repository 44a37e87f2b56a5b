/*
 * Builds the page where the user types the return type, parameters and exceptions of the sending
 * method and sees the signatures generated from them. onEnterPage copies the model's generated
 * methods into two arrays and then calls displayMethods. Each key release in the three text fields
 * calls displayMethods again. It rebuilds the signature list from the current text and those
 * methods, and checks each signature against the sending bean for a clash. A clash sets the page's
 * error message, which canFlipToNextPage uses to block the Next button.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMBrowserHelper;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.ems.util.SenderCodeGenerator;

import java.util.Iterator;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

/**
 * Wizard page for defining the sending method signature by text entry.
 */
public class SenderBeanPage5a extends WizardPage 
                              implements Listener,
                                         DisplayingPage
{
  protected Text retTypeText;
  protected Text paramsText;
  protected Text exceptionsText;
  protected Label paramLabel, returnLabel, methodLabel, excLabel;
  
  /**
   * Read-only list of the generated signatures; displayMethods empties and refills it on every
   * call.
   */
  protected List signText;

  protected UpdateSenderDialog wizard;
  
  /**
   * Parallel arrays filled by onEnterPage: methodNames[i] is the name of methods[i].
   */
  protected String[] methodNames;
  protected SenderBeanMethod[] methods;
  
 private static final String copyright = "(c) Copyright Sample Vendor 2002.";

  public SenderBeanPage5a()
  {
    super(CmmPlugin.getString("add_sending_method"));
    setTitle(CmmPlugin.getString("sb_page5a_title"));
    setDescription(CmmPlugin.getString("sb_page5a_description"));
  }

  public void createControl(Composite parent)
  {
    Composite page = new Composite(parent,SWT.NULL);
    
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    page.setLayout(layout);

    returnLabel= new Label(page,SWT.NULL);
    returnLabel.setText(CmmPlugin.getString("return_type"));
    retTypeText=new Text(page,SWT.BORDER);
    retTypeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // Each key release in this field, and in the two fields below, calls handleEvent and so
    // regenerates the signature list.
    retTypeText.addListener(SWT.KeyUp,this);


    paramLabel= new Label(page,SWT.NULL);
    paramLabel.setText(CmmPlugin.getString("parameter_list"));    
    paramsText=new Text(page,SWT.BORDER);
    paramsText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    paramsText.addListener(SWT.KeyUp,this);

    excLabel= new Label(page,SWT.NULL);
    excLabel.setText(CmmPlugin.getString("exception_list"));        
    exceptionsText=new Text(page,SWT.BORDER);
    exceptionsText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    exceptionsText.addListener(SWT.KeyUp,this);

    methodLabel= new Label(page,SWT.NULL);
    methodLabel.setText(CmmPlugin.getString("generated_methods_signature"));    
    GridData data=new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan=2;
    methodLabel.setLayoutData(data);
    
    signText=new List(page,SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI | SWT.READ_ONLY);
    
    data=new GridData(GridData.VERTICAL_ALIGN_FILL  | GridData.FILL_HORIZONTAL|GridData.GRAB_VERTICAL);
    data.horizontalSpan=2;
    signText.setLayoutData(data);
    
    setControl(page);
    WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.websphere.ems.csbn0020");
    // The page starts incomplete, so the wizard cannot finish from it before a method signature
    // has been defined.
    setPageComplete(false);
    // displayMethods and getNextPage both read the model through this reference, so createControl
    // must run before either of them.
    wizard=(UpdateSenderDialog)getWizard();
  }
  
  public IWizardPage getNextPage()
  {
    // Sync up the option the user has set for this sending method...
    wizard.model.sendMethodType=3;
    
    // sendMethodType is set to 3 first, so the model records text entry before the next page is
    // chosen.
    return CMMUtils.getSBDataMappingNextPage(wizard, this);
  }

  public boolean canFlipToNextPage()
  {
    // The error message is set only by a method clash in displayMethods, so a clash disables Next.
    if(getErrorMessage()!=null)
    {
      return false;
    }
    return true;
  }

  /**
   * @see org.eclipse.swt.widgets.Listener#handleEvent(Event)
   */
  public void handleEvent(Event e)
  {
    displayMethods();
  }
  
  public void displayMethods()
  {
    // Cleared first so the list shows only the signatures for the current text.
    signText.removeAll();
    
    //update methods list
    String[] listMethods=SenderCodeGenerator.getMethodsSignatures(paramsText.getText().trim(),
                                                                  retTypeText.getText().trim(),
                                                                  exceptionsText.getText().trim(),
                                                                  methods,false,false); 
    
    // Reset on each pass, so the error disappears once the user edits away the clash.
    setErrorMessage(null);
    
    for(int i=0;i<listMethods.length;i++)
    {
      // Checking stops at the first clash, since one message is enough; every signature is still
      // listed below.
      if(CMMBrowserHelper.methodClash(listMethods[i],wizard.model.sendingBean,wizard.model.dataMapping))
      {
        setErrorMessage(CmmPlugin.getString("_EXC_method_clash"));
        break;
      }
    }
    
    for(int i=0;i<listMethods.length;i++)
    {
      signText.add(listMethods[i]);
    }
    // Asks the container to re-query canFlipToNextPage, so the Next button follows the new error
    // state.
    wizard.getContainer().updateButtons();
  }
  
  
  /* (non-Javadoc)
   * @see com.ibm.etools.websphere.ems.wizards.DisplayingPage#onEnterPage()
   */
  public void onEnterPage()
  {
    // The arrays are rebuilt each time the page is entered. For example, a model with two
    // generated methods gives arrays of length 2, filled at i = 0 and i = 1.
    int size=wizard.model.generatedMethods.size();
    methodNames=new String[size];
    methods=new SenderBeanMethod[size];
    
    int i=0;    
    // The loop header advances i after each call to it.next(), so the array index stays in step
    // with the iterator.
    for(Iterator it=wizard.model.generatedMethods.iterator();it.hasNext();i++)
    {
      methods[i]=(SenderBeanMethod)it.next();
      methodNames[i]=methods[i].getName();
    }    
    
    // no return type or exceptions for this reply type
    if(wizard.model.senderReplyType==1)
    {
      // Reply type 1 has no return type or exceptions, so both fields are disabled, while the
      // parameter field stays editable.
      retTypeText.setEnabled(false);
      exceptionsText.setEnabled(false);
    }
    else
    {
      retTypeText.setEnabled(true);
      exceptionsText.setEnabled(true);      
    }    
    //update methods list
    displayMethods();
  }
}
