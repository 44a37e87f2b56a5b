package com.ibm.etools.mft.eou.widgets;

import com.ibm.etools.mft.eou.wizards.EouPage;
import com.ibm.etools.mft.eou.wizards.IEouPage;

import java.util.ArrayList;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * Description: Table Control used to display the list of sample projects.  The samples are
 * the plug-ins contributing to the sample extension point.  Samples that declare a database
 * resource are listed only while "dbsAreAllowed" is true.
 */

public class EouSampleList 
             extends EouControl
             implements IEouControl
{
  public static final String copyright =
        "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  /**
   * Prefix of the resource key for the prompt shown when nothing is selected.
   */
  private static final String nlControlKey = "EouTable.";


  private EouPage page;
  /**
   * Holds the sample bundles; the content provider was given this same list, so it is cleared and
   * refilled, not replaced.
   */
  private ArrayList sampleList = new ArrayList();
  private boolean dbsAreAllowed = true;
  TableViewer sampleGalleryViewer;

  /**
   * Constructor for the class.
   *
   * @param parent the parent composite.
   * @param style the style.
   * @param content passed to the base control
   * @param page the page.
   */
  public EouSampleList(
    Composite parent,
    int style,
    String content,
    IEouPage page)
  {
    super(parent, content, page);

    // Loaded before the viewer is built so its content provider gets the filled list.
    sampleList = getSampleList();
    this.page = (EouPage)page;

    GridLayout mainLayout = new GridLayout();
    mainLayout.numColumns = 1;
    mainLayout.marginWidth = 0;
    setLayout(mainLayout);
    setLayoutData(new GridData(GridData.FILL_BOTH));

    // SINGLE is forced so at most one sample can be selected.
    setControl(new Table(this, style | SWT.SINGLE));
    ((Table)getControl()).setLayoutData(new GridData(GridData.FILL_BOTH));

    // The first column must exist before the resize listener widens column 0.
    new TableColumn(((Table)getControl()), SWT.NONE);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(),
    "com.ibm.etools.mft.eou.spwSampleList");  

    ((Table)getControl()).addControlListener(
      new ControlAdapter()
      {
        // Keeps the only column as wide as the table, so no empty column area shows.
        public void controlResized(ControlEvent e)
        {
          ((Table)getControl()).getColumn(0).setWidth(((Table)getControl()).getClientArea().width);
        }
      }
    ); 

    // Set up the viewer for the table
    sampleGalleryViewer = new TableViewer(((Table)getControl()));
    sampleGalleryViewer.setContentProvider(new SampleContentProvider(sampleList));
    sampleGalleryViewer.setLabelProvider(new SampleLabelProvider());
    sampleGalleryViewer.setSorter(new SampleSorter());
    sampleGalleryViewer.addSelectionChangedListener(
      new ISelectionChangedListener()
      {
        public void selectionChanged(SelectionChangedEvent event)
        {
          // Clearing the selection does not revalidate the page.
          if (event.getSelection().isEmpty())
            return;
          else
            EouSampleList.this.page.validatePage();
        }
      }
    );

    // Now set the input for the table (set of samples)
    sampleGalleryViewer.setInput(sampleList);

    page.addPageControl(getControlName(), this);
  }   


  // User of this class needs to set up table columns appropriately
  //
  public void addColumn(int colNum)
  {
    new TableColumn(((Table)getControl()), colNum);
  }
 

  public void addControlListener(ControlListener listener)
  {
    checkWidget();
    ((Table)getControl()).addControlListener(listener); 
  }


  /**
   * Sets whether samples with a database are listed and rebuilds the list.
   **/
  public void setDBsAreAllowed(boolean byes)
  {
    dbsAreAllowed = byes;
    // Clearing first is required: getSampleList returns a non-empty list unchanged, so without it
    // the filter would not apply.
    sampleList.clear();
    sampleList = getSampleList();
    // The viewer keeps the same list object, so a refresh shows the rebuilt contents.
    sampleGalleryViewer.refresh();
  }  


  /**
   * Checks that a sample is selected.
   *
   * @return 0 if a sample is selected, otherwise -1.
   */
  public int validateControl()
  {
    checkWidget();
    if (((Table)getControl()).getSelectionCount() > 0)
      return 0;
    else
    {
      setPromptMsg(nlControlKey + "tbl_promptmsg1");
      return -1;
    }
  }


  /**
   * Collects the bundle of every plug-in extending the sample point, dropping those with a
   * database resource unless databases are allowed.
   */
  private ArrayList getSampleList()
  {
    // A non-empty list is reused as is; callers must clear it to force a rebuild.
    if (sampleList.size() > 0)
      return sampleList;

    try
    {
      IExtension[]    list =
        Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.mft.eou.sample").getExtensions();

      for (int i=0; i < list.length; i++)
      {
        if (list[i].getNamespace() != null)
        {
          // Scans every extension from the same contributor for a sampleResources entry naming a
          // database element.
          IExtension[]    list2 = Platform.getExtensionRegistry().getExtensions(list[i].getNamespace());
          boolean hasDatabase = false;

          for (int j=0; j < list2.length; j++)
          {
            if ((list2[j].getExtensionPointUniqueIdentifier().compareToIgnoreCase("com.ibm.etools.mft.eou.sampleResources") == 0))
            {
              IConfigurationElement[] elements = list2[j].getConfigurationElements();
              for (int k=0; k < elements.length; k++)
              {
                if (elements[k].getName().compareToIgnoreCase("database") == 0)
                  hasDatabase = true;
              }
            }
          }

          // A failure partway through is swallowed, leaving whatever samples were added so far.
          if (dbsAreAllowed || !hasDatabase)
            sampleList.add(Platform.getBundle(list[i].getNamespace()));
        }
      }

    } catch (Exception e)
    {
    }

    return sampleList;
  }


  public String getSelection()
  {
    // Returns the symbolic name of the selected bundle, or null if nothing is selected.
    Bundle value =  (Bundle)((IStructuredSelection)sampleGalleryViewer.getSelection()).getFirstElement();
    if (value == null)
      return null;
    else
      return value.getSymbolicName();
  }


}
