package com.ibm.etools.mft.bar.editor.internal.ui.tab;

import com.ibm.etools.mft.bar.editor.ColorConstants;
import com.ibm.etools.mft.bar.editor.internal.ui.BarEditor;
import com.ibm.etools.mft.bar.editor.internal.ui.EditorWidgetFactory;
import com.ibm.xtools.common.ui.properties.ISection;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.IFormColors;

/**
 * This abstract class extends of ISection to wrap up all error handling for this type.
 * 
 */
public abstract class AbstractSection implements ISection, ISelectionChangedListener, SelectionListener {
	
	/**
	 * Created once in the constructor and disposed in dispose(). The sections use it to create
	 * their widgets.
	 */
	private EditorWidgetFactory fWidgetFactory = null;
	private BarEditor fActiveWorkbenchPart = null;
	private Object fSelectedObject;
	
	private Composite fMessageArea;
	private Label fMessageImageLabel;
	private Text fMessageLabel;

	/** Current status message */
	private String message = ""; // by default use an empty message //$NON-NLS-1$
	/** Current error message, or null if there is none */
	private String fErrorMessage = ""; // by default use an empty message //$NON-NLS-1$
	/** If it is false, it is the default message configuration */
	private boolean showingError = false; // if true, an error is being shown
	/** Message image */
	private Image messageImage;

	/**
	 * The property page section constructor.
	 */
	public AbstractSection() {
		fWidgetFactory = new EditorWidgetFactory();
	}
	
	/** Default implementation does nothing */
	public void selectionChanged(SelectionChangedEvent event) {
	}
	
	/** It returns true if the color message should be shown in red */
	public boolean isShowingError() {
		return showingError;
	}
	
	/**
	 * Creates the message area with its image and text.
	 * 
	 * @param parent the parent component
	 */
	private Composite createMessageArea(Composite parent,
			final TabbedPropertySheetWidgetFactory factory) {
		// Uses this section's own widget factory. The page factory is used only for the border
		// colour while painting.
		fMessageArea = getWidgetFactory().createComposite(parent);
		GridLayout messageAreaLayout = new GridLayout();
		messageAreaLayout.numColumns = 2;
		messageAreaLayout.marginWidth = 6;
		messageAreaLayout.marginHeight = 2;
		messageAreaLayout.horizontalSpacing = 2;
		fMessageArea.setLayout(messageAreaLayout);
		fMessageArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fMessageArea.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				Color borderColor = factory.getColors().getColor(
						IFormColors.TB_BORDER);
				Rectangle bounds = fMessageArea.getBounds();
				GC gc = e.gc;
				// Fills the whole area with the current background before the side borders are
				// drawn on the left and right edges.
				gc.fillRectangle(0, 0, bounds.width, bounds.height);
				gc.setBackground(ColorConstants.white);
				gc.setForeground(borderColor);
				gc.drawLine(0, 0, 0, bounds.y + bounds.height);
				gc.drawLine(bounds.width - 1, 0, bounds.width - 1,
						bounds.y + bounds.height);
			}
		});

		fMessageImageLabel = new Label(fMessageArea, SWT.CENTER | SWT.TOP);
		fMessageImageLabel.setBackground(ColorConstants.white);
		fMessageLabel = new Text(fMessageArea, SWT.WRAP | SWT.READ_ONLY
				| SWT.NO_FOCUS);
		fMessageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		fMessageLabel.setFont(JFaceResources.getDialogFont());
		fMessageLabel.setText(""); //$NON-NLS-1$
		// Disabled so that the read-only message text cannot take focus or selection.
		fMessageLabel.setEnabled(false);
		return fMessageArea;
	}
	
	/**
	 * Sets an error message to display or clears the error message.
	 * 
	 * @param errorMessage
	 *            the error message to be displayed
	 */
	public void setErrorMessage(String errorMessage) {
		// Does nothing if the message is unchanged, which avoids repeated relayout on every
		// refresh.
		if (fErrorMessage == null ? errorMessage == null : fErrorMessage
				.equals(errorMessage))
			return;
		fErrorMessage = errorMessage;
		if (fErrorMessage == null) {
			// Clearing the error puts back the last status message, its image and black text, as
			// saved by showMessage.
			if (showingError) {
				showingError = false;
			}
			// show the normal status message
			if (message == null) {
				message = "";
			}
			updateMessage(message);
			// Throws if createControls has not yet built the message area.
			fMessageImageLabel.setImage(messageImage);
			fMessageLabel.setForeground(ColorConstants.black);
			setImageLabelVisible(messageImage != null);
			fMessageLabel.setToolTipText(message);
		} else {
			// The leading space keeps the text apart from the error icon.
			updateMessage(" " + fErrorMessage);
			fMessageLabel.setToolTipText(fErrorMessage); // show everything
			fMessageLabel.setForeground(ColorConstants.red);
			// The error icon is set only when moving into the error state, so consecutive errors
			// update the text alone.
			if (!showingError) {
				showingError = true;
				Image img = JFaceResources
						.getImage(Dialog.DLG_IMG_MESSAGE_ERROR);
				fMessageImageLabel.setImage(img);
				setImageLabelVisible(true);
			}
		}
		fMessageArea.layout();
	}

	private void setImageLabelVisible(boolean visible) {
		fMessageImageLabel.setVisible(visible);
	}

	/**
	 * The message and image are always saved. While an error is showing they are not displayed,
	 * and they reappear once the error is cleared.
	 */
	private void showMessage(String newMessage, Image newImage) {
		message = newMessage;
		if (message == null)
			message = "";
		// A space is added only when an icon sits in front of the text.
		String shown = newImage == null ? message : " " + message;
		messageImage = newImage;
		if (!showingError) {
			// we are not showing an error
			fMessageImageLabel.setImage(messageImage);
			setImageLabelVisible(messageImage != null);
			fMessageLabel.setToolTipText(message);
			fMessageLabel.setForeground(ColorConstants.black);
			updateMessage(shown);
		}
		fMessageArea.layout();
	}
	
	private void updateMessage(String msg) {
		fMessageLabel.setText(msg);
	}

	/**
	 * Sets an information message for the property page.
	 * 
	 * @param newMessage
	 *            the message
	 */

	public void setMessage(String newMessage) {
		setMessage(newMessage, IMessageProvider.INFORMATION);
	}

	/**
	 * Sets the message for this property page with an indication of what type
	 * of message it is.
	 * 
	 * @param newMessage
	 *            the message, or <code>null</code> to clear
	 * @param newType
	 *            the message type <br>
	 *            Note that if a non null message is set, then the message
	 *            image is set to WARNING, INFO, or ERROR (depending on message
	 *            type).
	 */
	public void setMessage(String newMessage, int newType) {
		// A null message, or an unknown type, gives no image. The image label is then hidden.
		Image image = null;
		if (newMessage != null)
			switch (newType) {
			case IMessageProvider.INFORMATION:
				image = JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_INFO);
				break;
			case IMessageProvider.WARNING:
				image = JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_WARNING);
				break;
			case IMessageProvider.ERROR:
				image = JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_ERROR);
				break;
			default:
				break;
			}
		showMessage(newMessage, image);
	}
	
	/** Default implementation does nothing */
	public void aboutToBeHidden() {
	}

	/** Default implementation does nothing */
	public void aboutToBeShown() {
	}

	/**
	 * Creates a section on the property page.
	 */
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		Composite composite = getWidgetFactory().createComposite(parent);
		GridLayout gridLayout = new GridLayout();
		composite.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		composite.setLayoutData(gridData);
		
		TabbedPropertySheetWidgetFactory factory = aTabbedPropertySheetPage
				.getWidgetFactory();
		// The message area is created before the page, so it sits above the section content in the
		// one-column grid.
		createMessageArea(composite, factory);
		Composite page = createPage(composite, aTabbedPropertySheetPage);
		// Borders are painted on the page composite only, after createPage has filled it.
		fWidgetFactory.paintBordersFor(page);
	}
	
	/**
	 * Creates the page content.
	 *
	 * @param parent the parent component
	 * @param aTabbedPropertySheetPage the tabbed property sheet page
	 * @return the created composite
	 */
	public abstract Composite createPage(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage);

	/**
	 * Disposes the components.
	 */
	public void dispose() {
		if (fWidgetFactory != null) {
			fWidgetFactory.dispose();
		}
	}

	/** Default implementation returns -1 */
	public int getMinimumHeight() {
		return -1;
	}

	/** Default implementation clear the error message */ 
	public void refresh() {
		setErrorMessage(null);
	}

	/**
	 * Sets the input for the property page.
	 *
	 * @param part the workbench part containing the selected element
	 * @param selection the current selection
	 */
	public void setInput(IWorkbenchPart part, ISelection selection) {
		// A part that is not a BarEditor leaves the previous editor in place, so
		// getActiveWorkbenchPart can be stale or null.
		if (part instanceof BarEditor) {
			fActiveWorkbenchPart = (BarEditor)part;
		}
		if (selection instanceof IStructuredSelection) {
			// Only the first element of a multiple selection is kept.
			fSelectedObject = ((IStructuredSelection)selection).getFirstElement();
		} else {
			fSelectedObject = null;
		}
	}

	/** Default implementation returns true */ 
	public boolean shouldUseExtraSpace() {
		return true;
	}
	
	/**
	 * When implements an interface named "SelectionListener", sometimes some methods must be implemented 
	 * that will not be used. This is an example of this situation.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {}
	/**
	 * When implements an interface named "SelectionListener", sometimes some methods must be implemented 
	 * that will not be used. This is an example of this situation.
	 */
	public void widgetSelected(SelectionEvent e) {}

	/** Returns the active workbench part */
	public BarEditor getActiveWorkbenchPart() {
		return fActiveWorkbenchPart;
	}
	/** Returns the object selected by the user */
	public Object getSelectedObject() {
		return fSelectedObject;
	}
	/** Returns the widget factory used by this class. */
	public EditorWidgetFactory getWidgetFactory() {
		return fWidgetFactory;
	}
}
