package com.ibm.etools.mft.ibmnodes.editors.rest;

import com.ibm.broker.rest.ApiProvider;
import com.ibm.broker.rest.ApiProviderFactory;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.AbstractComboTextPropertyEditor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Editor for API Definition type.  Allows selection of registered API providers.
 */
public class DefinitionTypeEditor extends AbstractComboTextPropertyEditor
{
  /**
   * Keyed by provider ID (the stored value), mapped to the provider name shown to the user; a
   * later provider with the same ID replaces the earlier one.
   */
  private Map<String, String> providers = new HashMap<String, String>();

  public DefinitionTypeEditor()
  {
    // The raw List cast lets the provider list be iterated as ApiProvider without a checked
    // conversion.
    for(ApiProvider provider : (List<ApiProvider>) (List) ApiProviderFactory.instance().getAll())
    {
      providers.put(provider.getID(), provider.getName());
    }
    // The mode and read-only flags are set here because setReadOnly below ignores every call, so
    // the value can only be chosen from the list.
    mode = 1;
    readOnly = true;
  }
  
  /**
   * Ignore any call to override the read-only status - this value should always be
   * read-only.
   * 
   * @see com.ibm.etools.mft.ibmnodes.editors.AbstractComboTextPropertyEditor#setReadOnly(boolean)
   */
  public void setReadOnly(boolean readonly)
  {
    // Always read-only - do nothing
  };
  

  @Override
  protected String getDisplayName(String displayValue)
  {
    // Returns null for a value that is not a registered provider ID.
    return providers.get(displayValue);
  }

  @Override
  protected String[] getComboValues(Vector values)
  {
    // IDs go into the caller's vector and names into the returned array; both come from the same
    // HashMap with no changes in between, so their orders line up.
    values.addAll(providers.keySet());
    return providers.values().toArray(new String[] {});
  }
  
  public void notifyChanged(IPropertyEditor editor)
  {
    // No interest in notifications from other properties
  }


}
