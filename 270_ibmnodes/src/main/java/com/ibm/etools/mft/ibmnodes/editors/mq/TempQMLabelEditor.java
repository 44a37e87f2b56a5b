package com.ibm.etools.mft.ibmnodes.editors.mq;

import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Shows a read-only warning message instead of an editable value. Its text width follows the
 * enclosing tab folder.
 */
public class TempQMLabelEditor extends AbstractPropertyEditor {
	
	public static final String copyright =
			"Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corporation 2014, 2015 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
			"Schedule Contract with IBM Corp."; //$NON-NLS-1$

	Text myText = null;
	ControlListener resizeListener = null;
	
	public void createControls(Composite parent) {
		Composite messageComp = new Composite(parent, SWT.SINGLE);
		GridData messageData = new GridData(SWT.LEFT, SWT.TOP, true, false);
		messageData.horizontalSpan = 2;

		messageComp.setBackground(parent.getBackground());
		messageComp.setLayoutData(messageData);

		// The listener goes on the outer tab composite, not on the parent, because the outer
		// composite decides how much width is available.
		Composite outerComposite = getTabbedViewComposite(parent);

		resizeListener = new ControlListener() {
			public void controlResized(ControlEvent e) {
				GridData data = (GridData) myText.getLayoutData();
				// Uses 80% of the outer width, dividing first. A width of 505 gives 505 / 10 * 8 =
				// 400.
				data.widthHint = ((Composite) e.getSource()).getSize().x / 10 * 8;
				myText.setLayoutData(data);
			}

			public void controlMoved(ControlEvent e) {
			}
		};

		// This listener must be added before createWarningLabel runs, since that method creates
		// myText and the dispose hook that removes the listener again.
		outerComposite.addControlListener(resizeListener);

		createWarningLabel(parent, messageComp);

		
	}
	
	 /**
	   * Create a label that contains the warning message
	   * @param parent parent widget
	   * @param messageComp composite holding the warning message
	   */
	  private void createWarningLabel(Composite parent, Composite messageComp)
	    {
	    messageComp.setLayout(new GridLayout(2, false));
			String message = IBMNodesResources.Warning_MQConnectionMessage;


			CLabel imageLabel = new CLabel(messageComp, SWT.NULL);
			imageLabel.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_DEC_FIELD_WARNING));
			imageLabel.setBackground(parent.getBackground());
			imageLabel.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, true, false));

			
			myText = new Text(messageComp, SWT.MULTI | SWT.WRAP | SWT.READ_ONLY);
			myText.setText(message);
			myText.setBackground(parent.getBackground());
			GridData data = new GridData(SWT.LEFT, SWT.TOP, true, false);
			// Sets the initial width from the composite's current size, which may still be 0
			// before the first resize event.
			data.widthHint = getTabbedViewComposite(parent).getSize().x / 10 * 8;
			myText.setLayoutData(data);

			myText.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					Text text = (Text) e.getSource();
					// Walks up from the text's own parent to find the same outer composite that
					// received the listener, so the listener is removed from the right widget.
					Composite outerComp = getTabbedViewComposite(text.getParent());
					outerComp.removeControlListener(resizeListener);

				}

			});
		 }
	  
		/**
		 * Fetch the outer composite of the selected tab (this graphical composite determines the width that is available for horizontal layout)
		 * @param parent the parent {@link Composite}
		 * @return the enclosing {@link CTabFolder}, or the topmost composite if there is none
		 */
	  private Composite getTabbedViewComposite(Composite parent) {
			// Stops at the first CTabFolder ancestor, or at the top of the widget tree. The
			// starting composite itself is never returned unless it has no parent.
			while (true) {
				if(parent.getParent()==null ) return parent;
				parent = parent.getParent();
				if (parent instanceof CTabFolder)
					return parent;
			}
		}
	  
	  /**
	   * Returns <code>null</code> because there is no corresponding <code>text</code>
	   * field to fetch the value from 
	   */
	  @Override
	  public Object getValue()
	  {
	  return null;
	  }

	  /**
	   * Here we are forcing the property editor to be always valid as there is no
	   * corresponding <code>text</code> field to check whether it contains a valid input value
	   */
	  public String isValid()
	  {
	    return null;
	  }

	  /**
	   * Provide no-op implementation since there is no corresponding <code>text</code>
	   * field to which the current value can be written to
	   *
	   * @see com.ibm.etools.mft.api.IPropertyEditor#setCurrentValue(java.lang.Object)
	   */
	  public void setCurrentValue(Object currentValue) {
		  // no-op since there is no text field we can write the supplied
		  // value to.
		}
}
