package com.ibm.etools.mft.bar.editor.internal.ui;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * Title strip with a message label, a title image and a separator below. An image on the message
 * label marks that an error is shown.
 */
public class TitleMessageArea
{

    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
		"- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
    
	private String fMessage;

	// System colors to be used for the title area
	private Color fNormalMsgAreaBackground;
	
    /** Error color. */
    protected Color fErrorMsgAreaBackground;	
	
	// Title
	private Composite fTitleArea;
	private CLabel fMessageLabel;
	private Label fTitleImage;
	protected Color fTitleAreaColor; 
	private Image fErrorMsgImage;
	
    /**
     * The error background is made once, on the first error, and freed when the title area is
     * disposed.
     */
    private static final RGB ERROR_BACKGROUND_RGB= new RGB(230, 226, 221);	
	
	public Composite getTitleArea()
	{
		return this.fTitleArea;
	}
	
	/**
	 * Creates the title area.
	 * @param control the parent control
	 */
	public void createTitleArea(final Composite control)
	{
		Composite outerTitleAreaComposite= new Composite(control, SWT.NONE);
		// Zero margins and spacing keep the title area flush with the parent's edges.
		GridLayout layout= new GridLayout();
		layout.marginHeight= 0;
		layout.marginWidth= 0;
		layout.verticalSpacing= 0;
		layout.horizontalSpacing= 0;
		outerTitleAreaComposite.setLayout(layout);
		outerTitleAreaComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fTitleArea= new Composite(outerTitleAreaComposite, SWT.NONE);
		layout= new GridLayout();
		layout.marginHeight= 0;
		layout.marginWidth= 0;
		layout.verticalSpacing= 0;
		layout.horizontalSpacing= 0;
		layout.numColumns= 2;
		Color c = control.getDisplay().getSystemColor(SWT.COLOR_WHITE);
		GridData data= new GridData(GridData.FILL_BOTH);
		fTitleArea.setLayout(layout);
		fTitleArea.setLayoutData(data);
		fTitleArea.setBackground(c);
		// Colors built with new Color hold system resources and must be freed here. The white from
		// getSystemColor belongs to the display and is not disposed.
		fTitleArea.addDisposeListener(new DisposeListener()
		{
			public void widgetDisposed(DisposeEvent e)
			{
				if ( fTitleAreaColor != null)
				{
					fTitleAreaColor.dispose();
				}
				if (fErrorMsgAreaBackground != null)
				{
					fErrorMsgAreaBackground.dispose();
				}
			}
		});

		// message
		this.fMessageLabel= new CLabel(fTitleArea, SWT.LEFT);
		this.fMessageLabel.setBackground(c);
		this.fMessageLabel.setText(" "); //$NON-NLS-1$
		this.fMessageLabel.setFont(JFaceResources.getBannerFont());
		data= new GridData(GridData.FILL_BOTH);
		this.fMessageLabel.setLayoutData(data);

		// title image
		this.fTitleImage= new Label(fTitleArea, SWT.LEFT);
		this.fTitleImage.setBackground(c);
		data= new GridData();
		data.horizontalAlignment= GridData.END;
		this.fTitleImage.setLayoutData(data);

		// horizontal separator line
		Label seperator= new Label(outerTitleAreaComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
		seperator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	/**
	 * Set the context error message for this page.
	 * 
	 * @param newMessage
	 *            The new error message, or <code>null</code> to clear
	 */
	public void setErrorMessage(final String newMessage)
	{	
		if (newMessage == null)
		{
			// Only when an error image is present is the saved normal background put back.
			if ((this.fMessageLabel.getImage()) != null)
			{
				this.fMessageLabel.setBackground(fNormalMsgAreaBackground);
				this.fMessageLabel.setImage(null);
                this.fTitleArea.layout(true);
			}
			// The image is now cleared, so setMessage writes the stored message back to the label.
			this.setMessage(this.fMessage); // clear error message
		}
		else
		{	
			this.fMessageLabel.setText(newMessage);

			// Only on the first of several errors is the normal background saved. Later errors
			// change only the text, so the saved value is never the error color.
			if ((this.fMessageLabel.getImage()) == null) // we don't already
															// have error image
			{
                if (fErrorMsgAreaBackground == null)
                {
                    fErrorMsgAreaBackground = new Color(this.fMessageLabel.getDisplay(), ERROR_BACKGROUND_RGB);
                    // The shared workbench image belongs to the workbench and is not disposed
                    // here.
                    fErrorMsgImage= PlatformUI.getWorkbench().getSharedImages().getImage(org.eclipse.ui.ISharedImages.IMG_OBJS_ERROR_TSK);
                }
                
				this.fNormalMsgAreaBackground = this.fMessageLabel.getBackground();
                this.fMessageLabel.setBackground(fErrorMsgAreaBackground);
				this.fMessageLabel.setImage(fErrorMsgImage);
				this.fTitleImage.setImage(null);
                this.fTitleArea.layout(true);
			}
		}
	}

	/**
	 * Set the message text. If the message line currently displays an error,
	 * the message is stored and will be shown after the error is cleared
	 * with setErrorMessage(null)
	 * 
	 * @param newMessage
	 *            The message, or <code>null</code> to clear
	 */
	public void setMessage(final String newMessage)
	{
		this.fMessage= newMessage;
		if (this.fMessage == null)
			this.fMessage= ""; //$NON-NLS-1$
		// While an error is shown the message is only stored. setErrorMessage(null) shows it
		// later.
		if ((this.fMessageLabel.getImage()) == null) // we don't have an error
														// to show;
			this.fMessageLabel.setText(this.fMessage);
	}

	/**
	 * Sets the font for the message label
	 */
	public void setMessageLabelFont(final boolean dialogFont)
	{
		if (dialogFont)
		{
			this.fMessageLabel.setFont(JFaceResources.getDialogFont());
		}
		else
		{
			this.fMessageLabel.setFont(JFaceResources.getBannerFont());
		}
	}
	
}
