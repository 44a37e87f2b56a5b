/*
 * Builds the quick-subset row for a library list: name, library-attribute, text and from/to size
 * fields, plus a show-all button. Subclasses reuse the same flow with their own field array.
 * createPartControlSubsetFlds must run after qsFlds is filled; it creates each control, fills it
 * from the view filter through updateQuickSubsetFlds, then attaches listeners. processEvent is the
 * shared flag that keeps changeTableFilter from re-filtering while the fields are being refreshed
 * from the filter.
 */
package com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.objtable.IObjectTableConstants;
import com.ibm.etools.iseries.rse.ui.view.objtable.ISeriesAbstractTableViewFilter;

import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class PQFSubsetLibrary
  implements IObjectTableConstants
{
 protected enum SubsetMode {LIB_SUBSET, OBJ_SUBSET, MBR_SUBSET };
 protected SubsetMode subsetMode;
 protected PQFilterControl filterControl;

 /**
  * Cleared only for the span of updateQuickSubsetFlds; changeTableFilter forwards to filterControl
  * only while it is true.
  */
 protected boolean     processEvent = true;

 protected QSubsetFldAbstract qsName, qsType,
                    qsAttr,
                    qsText,
                    qsSizeFrom,
                    qsSizeTo;
 /**
  * The array order is the order in which controls are created, refreshed and validated.
  */
 protected QSubsetFldAbstract [] qsFlds;

/**
 * Default constructor
 */
 public PQFSubsetLibrary(PQFilterControl filterControl)
 {
   // Chains first so filterControl and the mode are set before the fields are built with this as
   // their owner.
   this(filterControl,  SubsetMode.LIB_SUBSET);
   qsName        = new QSubsetFldName(this, false, "com.ibm.etools.iseries.rse.ui.objtbl.subset.lib.name");
   qsAttr        = new QSubsetFldLibAttr(this);
   qsText        = new QSubsetFldText(this);
   qsSizeFrom    = new QSubsetFldSize(this, true);
   qsSizeTo      = new QSubsetFldSize(this, false);
   qsFlds        = new QSubsetFldAbstract [] { qsName, qsAttr,qsText,qsSizeFrom,qsSizeTo };
 }

/**
 * Intermediate constructor, do not use by itself
 */
  public PQFSubsetLibrary(PQFilterControl filterControl, SubsetMode subsetMode)
  {
    // Leaves every field and qsFlds null; the caller must assign qsFlds before
    // createPartControlSubsetFlds, which iterates it.
    this.filterControl=filterControl;
    this.subsetMode=subsetMode;
  }

 /**
  * Return the name field.
  */
  public QSubsetFldAbstract getQsName()
  {
    return qsName;
  }


 /**
  * Add all of the subset controls to the panel
  */
  public void createPartControlSubsetFlds(Composite compositeSC)
  {
    for (QSubsetFldAbstract field : qsFlds)
    {
       field.createSubsetControl(compositeSC);
    }
    // add show all button
    SystemWidgetHelpers.createLabel(compositeSC, "");
    Button clearButton = new Button(compositeSC, SWT.PUSH);
    clearButton.setText(IBMiUIResources.ACTION_NFS_SHOWALL_LABEL);
    clearButton.setToolTipText(IBMiUIResources.ACTION_NFS_SHOWALL_TIP);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    data.grabExcessHorizontalSpace = true;
    data.horizontalIndent=20;
    clearButton.setLayoutData(data);
    // Show all goes straight to filterControl.showAll and does not reset the subset fields itself.
    clearButton.addListener(SWT.Selection, new Listener()
     {
       public void handleEvent(Event e)
       {
         filterControl.showAll();
       }
     });

    // Library mode builds no type field, so type filtering is turned off in the view filter before
    // the fields are primed from it.
    if (subsetMode == SubsetMode.LIB_SUBSET)
    {
      ISeriesAbstractTableViewFilter viewFilter=filterControl.getFilter();
      viewFilter.bFilterOnType = false;
    }
    // Passing false fills the fields without validating them; listeners are attached only
    // afterwards, once the controls hold the filter's values.
    updateQuickSubsetFlds(false);
    for (QSubsetFldAbstract field : qsFlds)
    {
       field.setListener();
    }
  }


 /**
  * Update the contents of the subset fields to match the filter object state
  */
   public void updateQuickSubsetFlds(boolean onSelectedEvent)
   {
     ISeriesAbstractTableViewFilter viewFilter=filterControl.getFilter();
     processEvent = false;

     for (QSubsetFldAbstract field : qsFlds)
     {
        field.refreshFromFilter(viewFilter);
     }

     // Validation runs only when the caller passes true, after every field has been refreshed.
     if (onSelectedEvent)
     {
       for (QSubsetFldAbstract field : qsFlds)
       {
          field.validateSubsetFld();
       }
     }

     processEvent = true;
   }

   /**
    * The viewFilter argument is not used; the change always goes through
    * filterControl.filterChanged(false).
    */
   public void changeTableFilter(ISeriesAbstractTableViewFilter viewFilter)
   {
     if (processEvent)
     {
      filterControl.filterChanged(false);
     }

   }

}
