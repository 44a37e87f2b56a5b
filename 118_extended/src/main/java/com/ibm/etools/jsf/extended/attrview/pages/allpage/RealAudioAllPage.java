package com.ibm.etools.jsf.extended.attrview.pages.allpage;

/**
 * Uses the docUtil field inherited from MediaComponentAllPage, so that field must be set before
 * this dialog opens.
 */
public class RealAudioAllPage extends MediaComponentAllPage {
	
	protected String openSelectUrlDialog() {
		// The file-type argument 9 is the only thing that differs from the other media pages.
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 9); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {

		if (attrName.equals("center") //$NON-NLS-1$
			|| attrName.equals("loop") //$NON-NLS-1$
			|| attrName.equals("shuffle")) { //$NON-NLS-1$			 
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$  

		} else if (attrName.equals("controls")) {  //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", new String[] {"ImageWindow", "All", "ControlPanel", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"PlayButton", "PauseButton", "StopButton", "FFCtrl", "RWCtrl", "MuteCtrl", "MuteVolume", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			"VolumeSlider" , "PositionSlider", "TACCTRL", "HomeCtrl", "InfoVolumePanel", "InfoPanel", "StatusBar", "StatusField", "PositionField"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$

		} else {
			super.fillAttributeDataMap(node, attrName);
		}
	}
	
}
