/*
 * Turns a source model object into the text shown for one property key. A callable block reports
 * its name, its containing source's name as location, its subtype, type, and start and end
 * positions. A source container reports its name, location, subtype and type.
 */
package com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.ui.properties.ApplicationModelPropertiesAdapter;

public class SourceArtifactPropertiesAdapter extends ApplicationModelPropertiesAdapter
{
	static public final String copyright =
	    "(c) Copyright Sample Vendor 2006.";
	public SourceArtifactPropertiesAdapter() {
		super();
	}
	
	public String getPropertyValueAsString(String key, Object object)
	{
		if (object instanceof CallableBlock)
		{
			CallableBlock blk = (CallableBlock)object;
		   if (key.equalsIgnoreCase("name")) return blk.getName();
		   else if (key.equalsIgnoreCase("location")) return blk.getSourceContainer().getName();
		   else if (key.equalsIgnoreCase("subtype")) return blk.getSubtype();
		   else if (key.equalsIgnoreCase("type")) return blk.getType();
		   else if (key.equalsIgnoreCase(ISourceInfoPropertiesConstants.STARTLINE_PROP)) return new Integer(blk.getStartPosition()).toString();
		   else if (key.equalsIgnoreCase(ISourceInfoPropertiesConstants.ENDLINE_PROP)) 
      	 {
      	 	// A negative end position is shown as the not-available message, so -1 becomes that
      	 	// message while 42 becomes "42"; the start position has no such check.
      	 	if (blk.getEndPosition() < 0) return SystemGraphicalEditorMessages.NotAvailable;
             return new Integer(blk.getEndPosition()).toString();
      	 }
			
		}
		else if (object instanceof SourceContainer)
		{
			SourceContainer cont = (SourceContainer)object;
		   if (key.equalsIgnoreCase("name")) return cont.getName();
		   else if (key.equalsIgnoreCase("location")) return cont.getLocation();
		   else if (key.equalsIgnoreCase("subtype")) return cont.getSubtype();
		   else if (key.equalsIgnoreCase("type")) return cont.getType();
		}				
		// Null is returned for any key not matched above, for the line keys on a container, and
		// for any other kind of object.
		return null;
	}
}
