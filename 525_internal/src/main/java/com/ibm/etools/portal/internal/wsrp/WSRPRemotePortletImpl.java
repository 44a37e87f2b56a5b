/*
 * Holds one remote portlet offered by a producer, as given to the constructor. The getters turn
 * missing localized strings into empty text.
 */
package com.ibm.etools.portal.internal.wsrp;

import com.ibm.etools.portal.internal.wsrp.types.LocalizedString;

public class WSRPRemotePortletImpl implements WSRPRemotePortlet {
	private LocalizedString fTitle;
	private LocalizedString fDescription;
	private String fGroupId;
	private String fPortletHandle;
	private String fProduerReference; 	
	private LocalizedString fPortletName;
	

	public WSRPRemotePortletImpl(LocalizedString title, LocalizedString description, String groupID, String portletHandle, String uniqueName, LocalizedString portletName){
		fTitle = title;
		// Changes the caller's own LocalizedString object, and title must be non-null here; a
		// title "Weather" reads "RP:[Weather]" from then on.
		fTitle.setValue("RP:[" + fTitle.getValue() + "]");
		fDescription = description;
		fGroupId = groupID;
		fPortletHandle = portletHandle;
		fProduerReference = uniqueName;	
		fPortletName = portletName;
	}

	
	public String getPortletHandle() {
		return fPortletHandle;
	}

	
	public String getProducerReference() {
		return fProduerReference;
	}

	
	public String getGroupId() {
		return fGroupId;
	}

	
	
	public String getPortletName() {
		// Returns "" rather than null when no name was given, so callers can pass it straight on
		// as text.
		String value = ""; 
		if(fPortletName != null) {
			value = fPortletName.getValue();
		}
		return value;
	}


	public String getTitle() {
		String value = "";
		if(fTitle != null) {
			value = fTitle.getValue();
		}
		return value;
	}
	
	public String getDescription() {
		String value = "";
		if(fDescription != null) {
			value = fDescription.getValue();
		}		
		return value;
	} 
	
}
