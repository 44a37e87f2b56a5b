package com.ibm.etools.mft.builder.selectors;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISelectOperation;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

public class PluginSelectOperation implements ISelectOperation
{
  public static final String copyright =
  "Licensed Material - Property of Acme Labs " +      //$NON-NLS-1$
  "5724-E11, 5724-E26 " +                       //$NON-NLS-1$
  "(c)Copyright Acme Labs 2002, 2005 " +        //$NON-NLS-1$
  "- All Rights Reserved. " +                   //$NON-NLS-1$
  "US Government Users Restricted Rights - " +  //$NON-NLS-1$
  "Use,duplication or disclosure restricted by " +  //$NON-NLS-1$
  "GSA ADP Schedule Contract with Acme Labs." ;   //$NON-NLS-1$


  // the plug-in ID of the target plug-in
  //
  // If this variable is not null, then this selector
  // will select only files within the specified plug-in; other-
  // wise, it selects any files within any plug-in
  //
  String pluginId;

  IColumn objAbsUriCol;


  public void setPluginId(String pluginId)
  {
    this.pluginId = pluginId;
  }


  public void setColumn(IColumn objAbsUriCol)
  {
	  if (objAbsUriCol == null)
		  throw new NullPointerException("col");  //$NON-NLS-1$
	  this.objAbsUriCol = objAbsUriCol;
  }


  /**
   * Selects rows whose URI column holds a plug-in URI. When pluginId is null, any plug-in matches.
   */
  public boolean select(IRow row)
  {

    String uri = (String)row.getColumnValue(objAbsUriCol);

    // return false if the URI is not in the form
    //
    //   platform:/plugin/<plugin_id>/<path>
    //
    // or if the plug-in ID does not
    // match the target plug-in ID

    if(!uri.startsWith("platform:/plugin")) //$NON-NLS-1$
      return false;

    // The character right after the plug-in protocol prefix must be '/', so a URI that only starts
    // with the same letters is rejected.
    if(uri.charAt(PlatformProtocol.PROTOCOL_PLUGIN_LENGTH)!='/')
      return false;

    if(pluginId!=null) {
      // The plug-in ID is compared starting just after that '/', character for character and
      // case-sensitively.
      if(!uri.regionMatches(PlatformProtocol.PROTOCOL_PLUGIN_LENGTH+1, pluginId, 0, pluginId.length()))
        return false;

      // A URI that ends exactly at the plug-in ID names the plug-in itself and is selected.
      if(uri.length()==PlatformProtocol.PROTOCOL_PLUGIN_LENGTH+1+pluginId.length())
        return true;

      // Otherwise the ID must be followed by '/', so that ID "a.b" does not match a URI whose
      // plug-in segment is "a.bc".
      if(uri.charAt(PlatformProtocol.PROTOCOL_PLUGIN_LENGTH+1+pluginId.length())!='/')
        return false;
    }

    return true;
  }

}
