package com.ibm.etools.pd.ras.exts;

import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.perftrace.TRCDefaultEvent;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Record formatter that renders TRCDefaultEvents through the catalog entry
 * defined for their name.
 */
 
public class DefaultEventFormatterImpl implements IRecordFormatter {
	private static final String kCBIBMCopyright =
		"Example Corp Confidential OCO Source Materials 5724-D14 "
			+ "(c) Copyright Example Corp. 2000, 2002";
	protected ExtensionPointHandler eph =
		ExtensionPointHandler.getExtensionPointHandler();

	public DefaultEventFormatterImpl()
	{
	}

	public String contentAsString(Object iLogRecord) {
		// Any record that is not a TRCDefaultEvent gets the fixed resource message in place of
		// formatted text.
		if (!(iLogRecord instanceof TRCDefaultEvent))
			return
				RASPlugin.getResourceBundle().getString(
					"DFT_EVENT_FORMAT_IMPL_RETURN_MSG");
		TRCDefaultEvent trcEvent = (TRCDefaultEvent)iLogRecord;
		String resKey = trcEvent.getName();
		// The event name picks both the catalog provider and its entry; null means this formatter
		// has no text for the event.
		if (eph.catalogDefinedFor(resKey)) {
			// We go get the catalog provider and use it to get us the CatalogEntry
			CatalogEntry catalogEntry = eph.getCatalogProvider(resKey).getCatalogEntry(resKey);

			if (catalogEntry == null)
				return null; // this means the catalog doesn't have the key defined

			// We use the DefaultEventFormatterHelper to return the string for the catalog entry
			return DefaultEventFormatterHelper.processAsString(
				catalogEntry,
				(TRCDefaultEvent)iLogRecord);
		} else
			// No catalog is defined for this event name
			return null;
	}
	
	public Image getLogImage(Object iLogRecord) {
		return null;
	}
	
	public ImageDescriptor getLogImageDescriptor(Object iLogRecord) {
		return null;
	}


	public String labelAsString(Object iLogRecord) {
		return null;
		
	}
		public boolean showChildren(Object iLogRecord) {
		return true;
		
	}
	
	public boolean useDefaultImage() {
		return true;
	}
}
