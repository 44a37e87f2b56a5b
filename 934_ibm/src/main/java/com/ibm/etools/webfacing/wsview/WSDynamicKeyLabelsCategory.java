/*
 * Edits one dynamic key label setting for the field the viewer is showing: a checkbox switches the
 * setting on or off, and a read-only combo picks the function key it uses. create must run before
 * the other methods, because they all use the widgets it builds. addListeners wires those widgets
 * to the model, and load fills the combo and sets the controls from the model. While persist is
 * false, which load arranges, the listeners only update the controls. Once persist is true,
 * checking the box adds a WSDynamicKeyLabel annotation to wsViewer.wsc and unchecking removes it.
 * enable and disable grey out the controls and the tree item, and disable(true) also drops the
 * annotation.
 */
package com.ibm.etools.webfacing.wsview;

import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.annotation.AidKeyKeyword;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.WSDynamicKeyLabel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.webfacing.messages.Wsview;
import com.ibm.etools.webfacing.messages.Wsview_mrm;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;

public class WSDynamicKeyLabelsCategory extends WSCategory
{
  public static final String COPYRIGHT = "(c) Copyright Sample Vendor 2005-2007.";
 
  /**
   * The annotation behind the checkbox; null while unchecked or before one is made, and shared by
   * load, the listeners, enable and disable.
   */
  private WSDynamicKeyLabel ws_dynakey = null;
  private Group dynakeyGroup;
  private Button dynakeyCheckbox;
  private Combo dynakeyCombo;

 /**
  * Constructor for WSDynamicKeyLabelsCategory object.
  * 
  * @param wsv
  *            the Wsviewer
  */
 public WSDynamicKeyLabelsCategory(WSViewer wsv)
  {
    super();
    name = Wsview.wstreeitem_dynakey;
    this.wsViewer = wsv;
  }  /* endconstr */
  
 /**
  * Method create.
  */
 public void create() 
  {
    sc =  new ScrolledComposite(wsViewer.getComposite(), SWT.V_SCROLL | SWT.H_SCROLL);
    // Scrollbars appear once the view is smaller than 450 by 65.
    sc.setMinSize(450, 65); // width, height
    wsComposite = new Composite(sc, SWT.NONE);
    wsComposite.setLayout(new GridLayout());
    wsComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
    sc.setContent(wsComposite);
    sc.setExpandVertical(true);
    sc.setExpandHorizontal(true);

    dynakeyGroup = addGroup(SWT.NONE, 2, Wsview.wstreeitem_dynakey);
       
    dynakeyCheckbox = new Button(dynakeyGroup, SWT.CHECK);
    dynakeyCheckbox.setText(Wsview.checkbox_dynakey);
    
    dynakeyCombo = new Combo(dynakeyGroup, SWT.READ_ONLY);
    // The combo stays disabled until the checkbox selection listener or enable turns it on.
    dynakeyCombo.setEnabled(false);    
    
  } /* endmeth create */
  
 /**
  * Method load.
  * 
  */
 public void load()
  {
    persist = false;
    
    if (!enabled) enable();
    
//  Initialize the combo box for the possible f-key values
    dynakeyCombo.removeAll();
    // Putting auto at index 0 keeps it first, so the insertions at index 1 below land just under
    // it.
    dynakeyCombo.add(Wsview_mrm.static_auto,0);
    dynakeyCombo.add(Wsview_mrm.static_f1);
    dynakeyCombo.add(Wsview_mrm.static_f2);
    dynakeyCombo.add(Wsview_mrm.static_f3);
    dynakeyCombo.add(Wsview_mrm.static_f4);
    dynakeyCombo.add(Wsview_mrm.static_f5);
    dynakeyCombo.add(Wsview_mrm.static_f6);
    dynakeyCombo.add(Wsview_mrm.static_f7);
    dynakeyCombo.add(Wsview_mrm.static_f8);
    dynakeyCombo.add(Wsview_mrm.static_f9);
    dynakeyCombo.add(Wsview_mrm.static_f10);
    dynakeyCombo.add(Wsview_mrm.static_f11);
    dynakeyCombo.add(Wsview_mrm.static_f12);
    dynakeyCombo.add(Wsview_mrm.static_f13);
    dynakeyCombo.add(Wsview_mrm.static_f14);
    dynakeyCombo.add(Wsview_mrm.static_f15);
    dynakeyCombo.add(Wsview_mrm.static_f16);
    dynakeyCombo.add(Wsview_mrm.static_f17);
    dynakeyCombo.add(Wsview_mrm.static_f18);
    dynakeyCombo.add(Wsview_mrm.static_f19);
    dynakeyCombo.add(Wsview_mrm.static_f20);
    dynakeyCombo.add(Wsview_mrm.static_f21);
    dynakeyCombo.add(Wsview_mrm.static_f22);
    dynakeyCombo.add(Wsview_mrm.static_f23);
    dynakeyCombo.add(Wsview_mrm.static_f24);
    dynakeyCombo.add(Wsview_mrm.static_clear);
    dynakeyCombo.add(Wsview_mrm.static_help);
    dynakeyCombo.add(Wsview_mrm.static_home);
    dynakeyCombo.add(Wsview_mrm.static_pageup);
    dynakeyCombo.add(Wsview_mrm.static_pagedown);
    dynakeyCombo.add(Wsview_mrm.static_print);

//  Get a list of the fkeys that this display uses
    List akks = new Vector(10,10);
    // Collects into akks the aid key keywords resolved for the record that owns the viewed
    // statement; the casts require that statement to be a Field whose record is a DspfRecord.
    WSKeyLabelsCategory.resolveAllAidKeyKeywords((DspfRecord)((Field)wsViewer.getStatement()).getRecord(), akks, null);
    Iterator akkIterator = null;
    String keyname = null;
    AidKeyKeyword akk = null;
    
//  Add the deviceFile's fkeys at the top of the combo list
    for (int i=WSKeyLabelsCategory.defaultFkeyOrder.length-1;i>=0;i--)
    {  
      // Walking defaultFkeyOrder backwards and inserting each match at index 1 lists the display's
      // keys under auto in defaultFkeyOrder order: with used keys at positions 2 and 5, the
      // position 5 key goes in first, then the position 2 key pushes it down, giving auto, key 2,
      // key 5.
      akkIterator = akks.iterator();
      while (akkIterator.hasNext())
      {      
        akk = (AidKeyKeyword)akkIterator.next();
        keyname = convertToFKey(akk.getAidKey().getName());
        if (keyname.equals(WSKeyLabelsCategory.defaultFkeyOrder[i]))
        {
          // Drops the fixed entry, or a copy added when several keywords name the same key, before
          // inserting it again.
          dynakeyCombo.remove(keyname); // make sure it is not in the list twice
          dynakeyCombo.add(keyname,1);        
        }
      }
    }

    // Auto is the default shown when there is no setting; an existing setting overwrites it below.
    dynakeyCombo.setText(Wsview_mrm.static_auto);

//  Set the control values from the model
    ws_dynakey = (WSDynamicKeyLabel)wsViewer.wsc.getValidWebSetting(20);
    // A setting already in the model turns the checkbox on and selects its key; otherwise the box
    // starts unchecked with auto shown.
    if (ws_dynakey != null)
    { 
      dynakeyCheckbox.setSelection(true);
      dynakeyCombo.setText(convertToFKey(ws_dynakey.getAidKey()));
    } 
    else 
    {
      dynakeyCheckbox.setSelection(false);
    }        
  
    // Fires the checkbox listener so combo enablement and the tree image match the loaded state;
    // persist is still false, so no annotation is added or removed.
    dynakeyCheckbox.notifyListeners(SWT.Selection, null);

    // Only from here on do control changes reach the annotation list.
    persist = true;
    
  } /* endmeth load */

  /**
   * Must run after create, because the listeners hold the widgets it builds; every listener checks
   * persist before it touches the model.
   */
  public void addListeners()
  {
    
//  Listener for the dynamic key label checkbox
    dynakeyCheckbox.addSelectionListener(new SelectionAdapter()
     {    
       public void widgetSelected(SelectionEvent e)
         { 
           if (!dynakeyCheckbox.getSelection())
           { 
            wsTreeItem.setImage(WSViewer.images[0]);
            dynakeyCombo.setEnabled(false);
            if (ws_dynakey != null)
            { 
              // During load only the field is cleared; the model list is left as it is.
              if (persist) wsViewer.wsc.getAnnotations().remove(ws_dynakey);
              ws_dynakey = null;
            }
           }
           else
            { 
             boolean addWS = false;
             wsTreeItem.setImage(WSViewer.images[1]);
             dynakeyCombo.setEnabled(true);
             // Without persist only the image and combo change, so load's notifyListeners call
             // never creates an annotation.
             if (persist)
              { 
                if (ws_dynakey == null)
                 { 
                   ws_dynakey = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSDynamicKeyLabel();
                   ws_dynakey.setDdsLevel("FLD"); // $NON-NLS-1$
                   addWS = true;
                 }
                // The key is read from the combo's current text on every check, so an existing
                // annotation is updated as well.
                ws_dynakey.setAidKey(convertToKeyNum(dynakeyCombo.getText()));
                if (addWS)
                {
                  // A new annotation is connected to the source before it is added to the
                  // annotation list.
                  wsViewer.wsc.connectToSource(ws_dynakey);
                  wsViewer.wsc.getAnnotations().add(ws_dynakey);
                }
              }
            } 
            // Taken on both branches, including the call made during load.
            setUndoCheckpoint();  
         } /* end widgetSelected */
     }); 
 
//  Listener for the dynamic keylabel f-key combo selection box
    dynakeyCombo.addModifyListener(new ModifyListener(){
      public void modifyText(ModifyEvent e){
        
        // Ignores text changes during load and while the box is unchecked, when ws_dynakey is
        // null.
        if ((persist) && (ws_dynakey != null))
          {    
          ws_dynakey.setAidKey(convertToKeyNum(dynakeyCombo.getText()));
          setUndoCheckpoint(); }
        } /* end modifyText */
    }); 
    
    dynakeyCombo.addFocusListener(new FocusAdapter()
    {
      public void focusLost(FocusEvent e)
      {
        // If the combo is left empty, it shows auto again.
        if ((persist) && (dynakeyCombo.getText().length() == 0))
           dynakeyCombo.setText(Wsview_mrm.static_auto);
      }
    }); 
  }

 /**
  * Method disable.
  * 
  * @param editing
  */
 public void disable(boolean editing)
  {
    // The guard makes repeated calls do nothing.
    if (!enabled) return;
    enabled = false;
    
    dynakeyGroup.setEnabled(false);
    dynakeyCheckbox.setEnabled(false);
    dynakeyCombo.setEnabled(false);
       
    wsTreeItem.setImage(WSViewer.images[2]);
    wsTreeItem.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));
  
    // Only in editing mode is the setting dropped; otherwise ws_dynakey and its annotation stay as
    // they are.
    if ((ws_dynakey != null) && editing)
    { 
      if (persist) wsViewer.wsc.getAnnotations().remove(ws_dynakey);
      ws_dynakey = null;
    }

  } /* endmeth disable */

 /**
  * Method enable.
  */
 public void enable()
  {
    // The guard makes repeated calls do nothing.
    if (enabled) return;
    enabled = true;
    
    dynakeyGroup.setEnabled(true);
    dynakeyCheckbox.setEnabled(true);
    
    wsTreeItem.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_BLACK));

    if (dynakeyCheckbox.getSelection())
    { 
     wsTreeItem.setImage(WSViewer.images[1]);
     dynakeyCombo.setEnabled(true);
     // Rebuilds an annotation when the box is still checked but none exists, such as after
     // disable(true) dropped it; during load persist is false, so nothing is created.
     if ((ws_dynakey == null) && persist)
      { 
         ws_dynakey = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSDynamicKeyLabel();
         ws_dynakey.setDdsLevel("FLD"); // $NON-NLS-1$
         ws_dynakey.setAidKey(convertToKeyNum(dynakeyCombo.getText()));
         wsViewer.wsc.connectToSource(ws_dynakey);
         wsViewer.wsc.getAnnotations().add(ws_dynakey);
      }
    } 
    else
    {  
      wsTreeItem.setImage(WSViewer.images[0]);
    }

  } /* end meth enable */
  
} /* endclass */
