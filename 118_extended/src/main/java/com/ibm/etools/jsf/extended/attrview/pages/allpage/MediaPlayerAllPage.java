/*
 * Supplies the attribute table's editing rules for a media player tag on top of
 * MediaComponentAllPage. stretchToFit and enableContextMenu become boolean choices, uiMode a fixed
 * list, and other names go to the parent. Validation routes playCount and volume to the length
 * check.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

/**
 * ExtendedAllPage  for mediaPlayer.
 */
public class MediaPlayerAllPage extends MediaComponentAllPage{
	
	protected String openSelectUrlDialog(){
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 8);
	}	

	public void fillAttributeDataMap(org.w3c.dom.Node node, String name) {
		if(name.equals("stretchToFit") || name.equals("enableContextMenu")){
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES);
			attrDataMap.put("DispValues", BOOLEAN_CHOICES);
		}else if(name.equals("uiMode")){
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", new String[]{"invisible","none","mini", "full"});
		}else{
			super.fillAttributeDataMap(node, name);
		}
	}

	public boolean validateAttrValue(String name, String value) {
		if(name.equals("playCount"))
			return validateValueChangeLength(name,value);
		if(name.equals("volume")) {
			// A leading minus is dropped before the check, so "-5" is checked as "5"; a lone "-"
			// has length 1, so it is passed on unchanged.
			if(value != null && value.length() > 1 && value.charAt(0) == '-') {
				return validateValueChangeLength(name,value.substring(1));
			}
			return validateValueChangeLength(name,value);
		}
	    return super.validateAttrValue(name, value);
	}		

}
