package com.ibm.etools.mft.ibmnodes.editors.decision;

import com.ibm.wbit.visual.utils.UtilsPlugin;
import com.ibm.wbit.visual.utils.widgets.CustomPopup;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This CustomPopup shows a message text with an optional expandable
 * "more information" section.
 */
public class LicensingInfoPopUp extends CustomPopup {

	
	
	/**
	 * Holds the read-only text widget built by createMainContents; it stays null until the main
	 * contents are created.
	 */
	Text description = null;
	
	// Limits the size of the popUp
	private int heightHint = -1;
	/**
	 * A value of -1 is passed straight into GridData, where it means no size hint, so the widget
	 * takes its preferred size.
	 */
	private int widthHint  = -1;

	public static final int ERROR = 1 ;
	public static final int INFORMATION = 2;
	public static final int NONE = 0;
	public static final int WARNING = 3;
	public static final int TIP = 4 ;
	
	/**
	 * Only setMessageType writes this field, and it keeps it at one of the five constants above.
	 * The default of 0 is NONE.
	 */
	private int messageType = 0;

	private String text = null;

	private String moreInformation = null;



	/**
	 * @param control
	 * @param flags
	 */
	public LicensingInfoPopUp(Control control, int flags) {
		super(control, flags);
	}

	@Override
	protected Composite createExpandableContents(Composite parent) {

		Composite comp = super.createExpandableContents(parent);
		
		// The label is added only to the expandable area. When the more information text is null
		// it is still created, but left empty.
		Label webLinkLabel = new Label(comp, SWT.WRAP);
		GridData gdata = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		gdata.widthHint = getWidthHint();
		gdata.heightHint = getHeightHint();
		webLinkLabel.setLayoutData(gdata);
		String URL = getMoreInformation();
		if(URL !=null) {
			webLinkLabel.setText( getMoreInformation());
		}
	
		return comp;
	}

	/*
	 * createMainContent
	 */
	@Override
	protected Composite createMainContents(Composite parent) {

		Composite c = super.createMainContents(parent);

		// set as multi line text with wrapping and scroll bars
		description = new Text(c, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.H_SCROLL);
		// Takes the parent's background so the read-only text reads as a message and not as an
		// input field.
		description.setBackground(c.getBackground());
		GridData gdata = new GridData(SWT.FILL, SWT.FILL, true, true);
		gdata.widthHint = getWidthHint();
		gdata.heightHint = getHeightHint();
		description.setLayoutData(gdata);

		String description2 = getText();

		if (description2 != null) {
			description.setText( description2);
			// The text is made read-only only when some text was set. With null text the widget
			// stays editable and empty.
			description.setEditable(false);
		}
		

		return c;
	}

	
	public int getHeightHint() {
		return heightHint;
	}


	public String getMoreInformation() {
		return moreInformation;
	}

	public String getText() {		
		return text;
	}
	
	@Override
	public Image getTitleImage() {
		
		// An explicitly set title image always wins. The message type only picks the image when
		// none was set.
		Image image = super.getTitleImage();
		if (image == null) {
			switch (messageType) {
			case ERROR: {
				image = UtilsPlugin.getPlugin().getImageRegistry().get("obj16/message_error.gif");
				break;
			}
			case WARNING: {
				image = UtilsPlugin.getPlugin().getImageRegistry().get("obj16/message_warning.gif");
				break;
			}
			case INFORMATION: {
				image = UtilsPlugin.getPlugin().getImageRegistry().get("obj16/message_info.gif");
				break;
			}
			case TIP: {
				image = UtilsPlugin.getPlugin().getImageRegistry().get("obj16/message_tip.gif");
				break;
			}
			// NONE, or any image that is missing from the registry, leaves the title with no
			// image.
			default:
				break;
			}
		}
		return image;
	}

	public int getWidthHint() {
		return widthHint;
	}

	public void setHeightHint(int heightHint) {
		this.heightHint = heightHint;
	}


	/**
	 * Sets the message type (default is NONE). If no title image is set
	 * then the type also controls the image displayed in the title area.
	 * Valid types are NONE, INFORMATION, WARNING, ERROR and TIP; any other
	 * value is treated as NONE.
	 * 
	 * @param type
	 *            - The message type to set
	 * 
	 */
	public void setMessageType(int type) {
		switch (type) {
		case ERROR:
		case INFORMATION:
		case WARNING:
		case TIP: {
			messageType = type;
			break;
		}
		default:
			messageType = NONE;
			break;
		}
	}




	/**
	 * Sets the text of the expandable "more information" section and
	 * makes the pop up expandable when it is not null.
	 * @param moreInformation
	 */
	public void setMoreInformationText(String moreInformation) {
		this.moreInformation = moreInformation;
		if(moreInformation != null) {
			// This ORs a style bit into the popup style to make it expandable. The bit is never
			// cleared, so setting null later does not undo it.
			this.setStyle(this.getStyle()| 0x100000);
		}
	}

	public void setText(String text) {
		this.text = text;

	}

	
	public void setWidthHint(int widthHint) {
		this.widthHint = widthHint;
	}
}
