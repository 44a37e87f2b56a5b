/*
 * A base dialog for adding a query condition. It shows a row with an icon, a label and a read-only
 * combo of search categories above a stacked detail area whose visible control comes from a
 * subclass. A subclass must supply createDetailTypeControl, updateColumnConditionPart and the
 * Listener's handleEvent, which receives selection events from the combo. Status changes reach the
 * dialog's status line through the shared observer from getStatusObserver.
 */
package com.ibm.etools.sdo.ui.internal;

import com.ibm.etools.sdo.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.ui.internal.util.DialogUtil;

import java.util.Observable;
import java.util.Observer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

public abstract class AddConditionDialog extends SelectionStatusDialog implements Listener
{
  protected Combo wtConditionTypeCombo;
  protected StackLayout stackLayout;
  protected Composite wtDetailComposite;
  protected String[] searchCategories;

  protected Observer fStatusObserver;

  public AddConditionDialog( Shell parent )
  {
    super( parent );
    // The status line sits above the buttons, so messages passed to updateStatus show there.
    setStatusLineAboveButtons(true);

    // The default categories are these two resource strings. The other constructor takes the list
    // from the caller instead.
    searchCategories = new String[] { ResourceHandler.By_Date_1, ResourceHandler.Multiple_Words_2 };
  }
  
  /**
   * Creates the observer on first call and returns the same one afterwards. Its update forwards
   * only IStatus arguments to updateStatus and ignores any other argument.
   */
  protected Observer getStatusObserver()
  {
    if (fStatusObserver == null)
    {
      fStatusObserver = new Observer()
      {
        public void update(Observable o, Object arg)
        {
          if (arg instanceof IStatus)
          {
            updateStatus((IStatus) arg);
          }
        }
      };
    }
    return fStatusObserver;
  }

  public AddConditionDialog( Shell parent, String[] searchCategories )
  {
    super( parent );
    // Only this constructor makes the shell resizable.
    setShellStyle(getShellStyle() | SWT.RESIZE);
    setStatusLineAboveButtons(true);

    this.searchCategories = searchCategories;
  }

  protected Control createDialogArea( Composite parent )
  {
    Composite composite = new Composite( parent, SWT.NONE );
    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    composite.setLayout( layout );
    GridData data = new GridData( GridData.FILL_BOTH );
    composite.setLayoutData( data );

    // The type row is created before the detail area, so it appears above it in the one-column
    // grid.
    createConditionTypeControl( composite );
    createCondtionDetailControl( composite );
    return composite;
  }

  protected void createConditionTypeControl( Composite composite )
  {
    Composite typeComposite = new Composite( composite, SWT.NONE );
    GridData data = new GridData( GridData.FILL_HORIZONTAL );
    data.horizontalSpan = 1;
    typeComposite.setLayoutData( data );
    GridLayout layout = new GridLayout();
    // Three columns: icon label, text label and combo. The separator below spans all three.
    layout.numColumns = 3;
    typeComposite.setLayout( layout );

    data = new GridData();
    data.horizontalSpan = 1;

    Label typeLabelImage = DialogUtil.createLabel( typeComposite, "", SWT.NULL, data );
    typeLabelImage.setImage(SDOUiPlugin.getDefault().getImage("condition"));
    data = new GridData();
    data.horizontalSpan = 1;

    DialogUtil.createLabel( typeComposite, ResourceHandler.Condition___5, SWT.NULL, data );
    data = new GridData( GridData.FILL_HORIZONTAL );
    data.horizontalSpan = 1;
    wtConditionTypeCombo =
      DialogUtil.createCombo( typeComposite, new String[0], SWT.READ_ONLY, data );
    // Selections in the combo are routed to this dialog's handleEvent.
    wtConditionTypeCombo.addListener( SWT.Selection, this );
    // The combo reads searchCategories only here. Calling setSearchCategories after the dialog
    // area exists does not change the combo's items.
    wtConditionTypeCombo.setItems( searchCategories );
    data = new GridData( GridData.FILL_HORIZONTAL );
    data.horizontalSpan = 3;
    DialogUtil.createLabel( typeComposite, null, SWT.HORIZONTAL | SWT.SEPARATOR, data );

  }

  protected void createCondtionDetailControl( Composite composite )
  {
    wtDetailComposite = new Composite( composite, SWT.NONE );
    stackLayout = new StackLayout();
    // A StackLayout shows one child of wtDetailComposite at a time, so the subclass control should
    // be created with getDetailComposite() as its parent.
    wtDetailComposite.setLayout( stackLayout );
    GridData data = new GridData( GridData.FILL_BOTH );
    wtDetailComposite.setLayoutData( data );
    Composite testComposite = new Composite( wtDetailComposite, SWT.NONE );
    data = new GridData( GridData.FILL_BOTH );
    data.widthHint = 400;
    data.heightHint = 400;
    testComposite.setLayoutData( data );
    // the subclass supplies the control shown on top of the stack
    Control topControl = createDetailTypeControl();
    stackLayout.topControl = topControl;
  }

  protected abstract Control createDetailTypeControl();

  protected abstract void updateColumnConditionPart();

  /**
   * Left empty, so the selection result stays as it was unless a subclass overrides this.
   */
  protected void computeResult()
  {

  }

  public String[] getSearchCategories()
  {
    return searchCategories;
  }

  public void setSearchCategories( String[] searchCategories )
  {
    this.searchCategories = searchCategories;
  }

  public Composite getDetailComposite()
  {
    return wtDetailComposite;
  }

  public Combo getConditionTypeCombo()
  {
    return wtConditionTypeCombo;
  }
  
  /**
   * Scans in order with a case-sensitive equals and returns the first match, or -1 if there is
   * none. For example, with categories {"A","B"}, "B" gives 1 and "b" gives -1.
   */
  protected int indexOfSearchCategory(String categoryName)
  {
    int ret = -1;
    for (int i=0; i < searchCategories.length;i++)
    {
      String category = searchCategories[i];
      if (category.equals(categoryName))
      {
    	ret = i;
    	break;
      }
    }
    return ret;
  }
}
