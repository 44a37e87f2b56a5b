package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.actions.SystemNewConnectionAction;
import org.eclipse.rse.ui.widgets.SystemHostCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Composite widget allowing user to select an existing connection, or prompt
 *  for creating a new connecion.
 */
public class IBMiConnectionCombo extends SystemHostCombo
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$
    private boolean testing = false;
	/**
	 * Constructor for IBM i connections with the given default connection
	 * @param parent The parent composite. 
	 * @param showNewButton If true, then a new button is added to the right of the
	 * combo allowing the user to prompt for a new connection. If False, then this button
	 * is not added. 
	 */
	public IBMiConnectionCombo(Composite parent, int style, IHost defaultConnection, boolean showNewButton)
	{
            super(parent, style, 
          		  RSECorePlugin.getTheCoreRegistry().getSystemTypeById("org.eclipse.rse.systemtype.iseries"),  //$NON-NLS-1$
                  defaultConnection, showNewButton);
        }
        
	/**
	 * The systemType argument is ignored; the iSeries system type is always used.
	 */
	public IBMiConnectionCombo(Composite parent, IRSESystemType systemType, IHost defaultConnection, boolean showNewButton)
	{
            this(parent, 0, defaultConnection, showNewButton);
	}
	
        
	public IBMiConnectionCombo(Composite parent, int style, IRSESystemType systemType, IBMiConnection defaultConnection, boolean showNewButton)
	{
	    // A null default connection leaves the combo with no preselected host.
	    super(parent, style, systemType, 
	          (defaultConnection==null) ? null :defaultConnection.getHost(),
	           showNewButton);

	}
	
	/**
	 * Constructor when a connection is to be defaulted<br>
	 * @param parent The parent composite. 
	 * @param showNewButton If true, then a new button is added to the right of the
	 * combo allowing the user to prompt for a new connection. If False, then this button
	 * is not added. 
	 * @param showLabel whether to show the label
	 */
	
	public IBMiConnectionCombo(Composite parent, int style, IBMiConnection defaultConnection, boolean showNewButton, boolean showLabel)
	{
		super(parent, style, (defaultConnection==null) ? null :defaultConnection.getHost(),
			  showNewButton, "com.ibm.etools.iseries.subsystems.qsys.objects", showLabel);   		 //$NON-NLS-1$
	}
	
	/**
	 * Constructor when a connection is to be defaulted<br>
	 * @param parent The parent composite. 
	 * @param showNewButton If true, then a new button is added to the right of the
	 * combo allowing the user to prompt for a new connection. If False, then this button
	 * is not added. 
	 */

	public IBMiConnectionCombo(Composite parent, IBMiConnection defaultConnection, boolean showNewButton)
	{
            this(parent, 0,
                  (defaultConnection==null) ? null :defaultConnection.getHost(), showNewButton);
	}

	
	/**
	 * Constructor when a connection is not to be defaulted<br>
	 * The default connection is set to <code>null</code> and a new connection button is displayed.
	 * @param parent
	 */
	public IBMiConnectionCombo(Composite parent)
	{
            this(parent, 0, null, true);
        }	
 
	/**
	 * Returns null when no host is selected.
	 */
	public IBMiConnection getISeriesConnection()
	{
		IBMiConnection conn = null;
		IHost hostconn = getHost();
		if (hostconn != null)
               	   conn = IBMiConnection.getConnection(hostconn);
        return conn;
	}	

	public void select(IBMiConnection conn)
	{
		// conn must not be null.
		super.select(conn.getHost());
	}
	
	/**
	 * Override parent to force only IBMi systems for selection
	 */
	@Override
	protected SystemNewConnectionAction getNewConnectionAction(Shell shell, ISelectionProvider selectionProvider)
	{
		SystemNewConnectionAction newAction = super.getNewConnectionAction(shell, selectionProvider);
		// Limits the new connection wizard to the iSeries system type so only IBM i connections
		// can be created.
		newAction.restrictSystemTypes(new IRSESystemType[] {RSECorePlugin.getTheCoreRegistry().getSystemTypeById("org.eclipse.rse.systemtype.iseries")}); //$NON-NLS-1$
		return newAction;
	}
	
    /**
     * This method adjusts the width of label/combobox/button trios to line up with
     *  each other in vertical alignment. The trio widget which is the last one to be 
     *  constructed should call this method such that it is given a handle to the 
     *  trio above it. Then it can scan and ensure every component in every column
     *  is wide enough to be equal to the widest for that column.
     * <p>
     * Normally, a containing dialog will do this for you, but we have decided to shift
     *  this responsibility to sub-widgets such that dialogs don't have to be worried
     *  about this.
     * <p>
     * For this to work properly, the prompts <b>must</b> be contained in a composite whose
     *  layout does <b>not</b> have column constraints! 
     */
	public void lineUpWith(QSYSBasePrompt otherWidget)
    {
      // Although we're making the assumption that the other 
      // prompt is also a "trio" of label, combo, and button, 
   	  // it could be something else and that's why this breaks if we 
	  // use this method in QSYSBasePrompt.
   	  lineUpWith(otherWidget, otherWidget.getPromptLabel(), otherWidget.getCombo(), otherWidget.getBrowseButton());
   }
	
	/**
	 * Same, but for other connection prompts
	 * @param otherWidget the prompt to line up with
	 */
	public void lineUpWith(IBMiConnectionCombo otherWidget)
	{
	    lineUpWith(otherWidget, otherWidget.getPromptLabel(), otherWidget.getCombo(), otherWidget.getNewButton());
	}
	/**
	 * Called to line up ourselves horizontally with the other <tt>Composite</tt> with components
	 * we received references to.  Specifically, we have Label, Combo, and PushButton.
	 * 
	 */
	private void lineUpWith(Composite otherWidget, Control otherLabel, Control otherCombo, Control otherButton)
	{
		// Lays out the other prompt's parent first so the sizes compared below are current.
		otherWidget.getParent().layout(false);
		Control ourLabel = connectionLabel;
		Control ourCombo = connectionCombo;
		Control ourButton = newButton;
		GridData ourLabelData = (GridData) ourLabel.getLayoutData();
		GridData ourButtonData = null;
		if (ourButton != null)
		   ourButtonData = (GridData) ourButton.getLayoutData();
		GridData otherLabelData = (GridData)otherLabel.getLayoutData();
		GridData otherButtonData = null;
		if (otherButton != null)
		   otherButtonData = (GridData)otherButton.getLayoutData();
		
		if (testing)
		{
		    // Display pre-adjustment sizes	
		    System.out.println("Lining up connection prompt "+((Label)ourLabel).getText()+" with " + ((Label)otherLabel).getText() + ": ");//$NON-NLS-1$                            //$NON-NLS-2$ //$NON-NLS-3%$
		    System.out.println("...OurLabel  size.x = "+ourLabel.getSize().x + ",  OtherLabel  size.x = " + otherLabel.getSize().x);//$NON-NLS-1$                    //$NON-NLS-2$ //$NON-NLS-3%$
		    System.out.println("...OurCombo  size.x = "+ourCombo.getSize().x  + ",  OtherCombo  size.x = " + otherCombo.getSize().x);//$NON-NLS-1$         //$NON-NLS-2$ //$NON-NLS-3%$
		    // This debug output assumes both buttons exist; a null button would throw here.
		    System.out.println("...OurButton size.x = "+ourButton.getSize().x +", OtherButton size.x = " + otherButton.getSize().x ); //$NON-NLS-1$
		}
		
		// The narrower label gets a width hint equal to the wider one, so both columns end equal;
		// for widths 80 and 60 the 60 label is hinted to 80.
		if (otherLabel.getSize().x > ourLabel.getSize().x)
		{
		    // The other width is larger.
		
		    ourLabelData.widthHint = otherLabel.getSize().x;
		    layout(true);
		    if (testing)
                System.out.println("......Setting our label width to " + otherLabel.getSize().x); //$NON-NLS-1$
		}
		else
		{
	        otherLabelData.widthHint = ourLabel.getSize().x;
	        otherWidget.layout(true);
	        if (testing)
	            System.out.println("......Setting other label width to " + ourLabel.getSize().x); //$NON-NLS-1$
		}
		
		// Button widths are matched only when both prompts have a button.
		if (ourButton == null || otherButton == null)
		    return;
		    
		if (otherButton.getSize().x > ourButton.getSize().x)
		{
		 	// The other width is larger.
			
			ourButtonData.widthHint = otherButton.getSize().x;
	        layout(true);
	        if (testing)
                System.out.println("......Setting our button width to " + otherButton.getSize().x); //$NON-NLS-1$
		}
		else
		{
		    otherButtonData.widthHint=ourButton.getSize().x;
		    otherWidget.layout(true);
		    if (testing)
                System.out.println("......Setting other button width to " + ourButton.getSize().x); //$NON-NLS-1$
		}
	}
	
}
