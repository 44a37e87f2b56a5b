package com.ibm.etools.jsf.extended.attrview.pages;

import org.w3c.dom.Node;

/**
 * <code>RealAudioAllPage</code>
 */
public class RealAudioAllPage extends MediaComponentAllPage{

	/**
	 * Opens the file picker for the src attribute with file type 8, the same type RealPlayerPage
	 * sets on its file pair.
	 */
	protected String openSelectUrlDialog() {
		return docUtil.getFileUtil().selectFile(
				getAllPart().getButton2().getParent().getShell(), "IMG", //$NON-NLS-1$
				"src", 8); //$NON-NLS-1$
	}

	
	public void fillAttributeDataMap(Node node, String attributeName) {
	     // These three attributes become boolean enums; every other name falls through to the
	     // checks below.
	     if(attributeName.equals("center")
	    	|| attributeName.equals("loop") //$NON-NLS-1$ //$NON-NLS-2$
	    	|| attributeName.equals("shuffle")){ //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
			return;
		}else{
			
			if(attributeName.equals("controls")){ //$NON-NLS-1$
				attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
				// Only attribute values are set for controls, with no display values, so the raw
				// names are what the user sees.
				String[] values ={
						"ImageWindow", //$NON-NLS-1$
						"All", //$NON-NLS-1$
						"ControlPanel", //$NON-NLS-1$
						"PlayButton", //$NON-NLS-1$
						"PauseButton", //$NON-NLS-1$
						"StopButton", //$NON-NLS-1$
						"FFCtrl", //$NON-NLS-1$
						"RWCtrl", //$NON-NLS-1$
						"MuteCtrl", //$NON-NLS-1$
						"MuteVolume", //$NON-NLS-1$
						"VolumeSlider", //$NON-NLS-1$
						"PositionSlider", //$NON-NLS-1$
						"TACCTRL", //$NON-NLS-1$
						"HomeCtrl", //$NON-NLS-1$
						"InfoVolumePanel", //$NON-NLS-1$
						"InfoPanel", //$NON-NLS-1$
						"StatusBar", //$NON-NLS-1$
						"StatusField", //$NON-NLS-1$
						"PositionField",//$NON-NLS-1$
				};
			
			
				attrDataMap.put("AttrValues",values); //$NON-NLS-1$
				return;
			}
		}
		// Any attribute not handled above is left to the media base page.
		super.fillAttributeDataMap(node, attributeName);
	}
}
