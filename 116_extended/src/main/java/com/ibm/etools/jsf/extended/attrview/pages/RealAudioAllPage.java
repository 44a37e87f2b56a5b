package com.ibm.etools.jsf.extended.attrview.pages;

import org.eclipse.swt.custom.TableTreeItem;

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

	
	public boolean fillAttributeData(TableTreeItem item, String attributeName) {
	     // These three attributes become boolean enums; every other name falls through to the
	     // checks below.
	     if(attributeName.equals("center")
	    	|| attributeName.equals("loop") //$NON-NLS-1$ //$NON-NLS-2$
	    	|| attributeName.equals("shuffle")){ //$NON-NLS-1$
			item.setData("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			item.setData("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			item.setData("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
			return true;
		}else{
			
			if(attributeName.equals("controls")){ //$NON-NLS-1$
				item.setData("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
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
			
			
				item.setData("AttrValues",values); //$NON-NLS-1$
				return true;
			}
		}
		// Any attribute not handled above is left to the media base page.
		return super.fillAttributeData(item, attributeName);
	}
}
