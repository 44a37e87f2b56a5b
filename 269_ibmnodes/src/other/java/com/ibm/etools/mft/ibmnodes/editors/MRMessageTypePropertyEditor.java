package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.msg.msgmodel.utilities.MRParserExtensions;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Composite;

/**
 * Property editor for the Message Type property.
 */
public class MRMessageTypePropertyEditor extends AbstractComboTextPropertyEditor
{

  public static final String copyright =

  "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
           + "(c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government "
           + "Users Restricted Rights - Use,duplication or disclosure restricted by GSA "
           + "ADP Schedule Contract with Example Vendor Inc.";

  /**
   * Identifier of the selected message set, or null if none is selected.
   */
  protected String mSetID = null;

  /**
   * Reacts to changes of the message domain and message set name editors.
   * 
   * @param editor the dependent editor.
   */
  public void notifyChanged(IPropertyEditor editor)
  {

    // The domain editor decides the mode: 1 for "MRM" or any domain not registered as an MR
    // domain, 2 for a registered non-MRM MR domain, 0 while no domain is chosen.
    if (editor instanceof MRMessageDomainPropertyEditor)
    {
      Object value = ((MRMessageDomainPropertyEditor) editor).getValue();

      if (value != null)
      {
        String domainName = (String) value;

        // An unknown domain name also lands in mode 1, so only registered MR domains other than
        // "MRM" switch to mode 2.
        if (domainName.equals("MRM") == true
            || MRParserExtensions.getInstance().getMRDomains().contains(
                domainName) == false)
        {
          mode = 1; // MRM
          // The controls may not exist yet or may already be disposed, so the UI is refreshed only
          // when the composite is live.
          if (comp != null && !comp.isDisposed())
            this.updateUI();
          return;
        }
        else if (MRParserExtensions.getInstance().getMRDomains().contains(
            domainName)
            && domainName.equals("MRM") == false)
        {
          // Unlike mode 1, mode 2 refreshes the UI only when the mode actually changes.
          if (mode != 2)
          {
            mode = 2; // Non-MRM
            if (comp != null && !comp.isDisposed())
              this.updateUI();
          }
          return;

        }
      }

      // Nothing is selected yet
      mode = 0;
      if (comp != null && !comp.isDisposed())
        this.updateUI();
    }
    else if (editor instanceof MRMessageSetNamePropertyEditor)
    {
      Object value = ((MRMessageSetNamePropertyEditor) editor).getValue();
      // An empty message set name is treated the same as none, so mSetID is either null or
      // non-empty.
      if (value != null && !((String) value).equals(""))
      {
        mSetID = (String) value;
      }
      else
        mSetID = null;

      if (comp != null && !comp.isDisposed())
        this.updateUI();
    }
  }

  /**
   * Returns the combo values.
   * 
   * @param modelValues The modelValues vector that might be updated to cache
   *            intermediate result.
   * @return A non-null Array of <code>String</code> that represents the value
   *         to be shown as the Combo values.
   */
  protected String[] getComboValues(Vector modelValues)
  {
    Vector vec = new Vector();
    boolean bFound = false;

    // Only mode 1 with a selected message set lists messages; every other case yields an empty
    // array.
    if (mode == 1 && mSetID != null)
    {
      MessageSetCacheManager mgr = MessageSetCacheManager.getInstance();

      Iterator iter = MSGMessageSetUtils.getAllMessageSetFiles().iterator();
      // Stops at the first message set whose ID matches mSetID, so a duplicate ID in a later file
      // is ignored.
      while (iter.hasNext() && bFound == false)
      {
        IFile file = (IFile) iter.next();
        MSGMessageSetHelper msHelper = new MSGMessageSetHelper(file);

        if (msHelper.getCurrentMessageSetIDString().equals(mSetID))
        {
          bFound = true;

          List messages = mgr.getMessageSetCache(msHelper
              .getMessageSetFolder()).getMRMessages("*");

          Iterator it = messages.iterator();
          while (it.hasNext())
          {
            MRMessageCache cache = (MRMessageCache) it.next();
            vec.add(cache.getName());

            // Each message name is appended to the caller's modelValues as well, so the combo's
            // model and display lists stay index-aligned.
            modelValues.add(cache.getName());
          }
        }
      }
    }

    Iterator iter = vec.iterator();
    String[] values = new String[vec.size()];
    int index = 0;
    while (iter.hasNext())
    {
      values[index++] = (String) iter.next();
    }

    return values;
  }

  /**
   * Returns the text shown for the non-null modelValue item in the Combo.
   * 
   * @param modelValue a non-null value in the combo.
   * @return non-null <code>String</code> of text to be shown.
   * @see AbstractComboTextPropertyEditor#getComboValues(Vector)
   */
  protected String getDisplayName(String modelValue)
  {
    boolean bFound = false;

    // Returns the name from the cache when the message exists in the selected set; otherwise falls
    // back to the unchanged value.
    if (mode == 1 && mSetID != null)
    {
      MessageSetCacheManager mgr = MessageSetCacheManager.getInstance();

      Iterator iter = MSGMessageSetUtils.getAllMessageSetFiles().iterator();
      // Unlike getComboValues, bFound is never set here, so every message set with a matching ID
      // is searched.
      while (iter.hasNext() && bFound == false)
      {
        IFile file = (IFile) iter.next();
        MSGMessageSetHelper msHelper = new MSGMessageSetHelper(file);

        if (msHelper.getCurrentMessageSetIDString().equals(mSetID))
        {

          List messages = mgr.getMessageSetCache(msHelper
              .getMessageSetFolder()).getMRMessages("*");

          Iterator it = messages.iterator();
          while (it.hasNext())
          {
            MRMessageCache cache = (MRMessageCache) it.next();
            if (cache.getName().equals(modelValue))
            {
              return cache.getName();
            }
          }
        }
      }
    }
    return getDisplayQNameString(modelValue);
  }

  /**
   * Return a String that can be displayed to the user that represents the URI
   * format of the property.
   * 
   * @param uriString the unchanged path.
   * @return String the path.
   */
  protected String getDisplayQNameString(String uriString)
  {
    return uriString;
  }

  /**
   * @see com.ibm.etools.mft.api.IPropertyEditor#createControls(org.eclipse.swt.widgets.Composite)
   */
  public void createControls(Composite parent)
  {
    super.createControls(parent);
  }

  /** @see com.ibm.etools.mft.api.IPropertyEditor#getValue() */
  public Object getValue()
  {
    Object value = super.getValue();
    // The combo text is passed through getModelQNameString so subclasses can convert the displayed
    // form back to the model form.
    return getModelQNameString((String) value);
  }

  /**
   * Subclasses may override to provide the appropriate conversion of the path
   * representation into a string whose URI components are quoted.
   * 
   * @param comboValue the unchanged value.
   * @return String the path.
   */
  protected Object getModelQNameString(String comboValue)
  {
    return comboValue;
  }
}
