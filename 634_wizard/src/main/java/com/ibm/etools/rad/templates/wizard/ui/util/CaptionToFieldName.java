package com.ibm.etools.rad.templates.wizard.ui.util;

import java.io.Serializable;

/**
 * When processing DataObjectTabPage, some controls are captions and the true editable field associated with them is some other control. This
 * class enables mapping of these.
 */

public class CaptionToFieldName implements Serializable {

	/**
	 * Maps a caption control's text to the display name of the field it labels.
	 */
	private String _caption;
	private String _fieldDisplayName;
	/**
	 * Tells whether this caption has been linked to a field.
	 */
	private boolean _isMapped;

	public CaptionToFieldName(String caption, String fieldDisplayName, boolean isMapped) {
		super();
		_caption = caption;
		_fieldDisplayName = fieldDisplayName;
		_isMapped = isMapped;

	}

	public String getCaption() {
		return _caption;
	}

	public void setCaption(String caption) {
		_caption = caption;
	}

	public String getFieldDisplayName() {
		return _fieldDisplayName;
	}

	public void setFieldDisplayName(String fieldDisplayName) {
		_fieldDisplayName = fieldDisplayName;
	}

	public boolean isMapped() {
		return _isMapped;
	}

	public void setIsMapped(boolean isMapped) {
		_isMapped = isMapped;
	}

}
