/*
 * Shows a dialog for choosing a time zone from the platform's zone ids, with a text field that
 * shows and holds the choice. createDialogArea fills a sorted single-selection list and preselects
 * the starting id. A mouse press on the list copies the selected id into the text field, and a
 * double-click also confirms the dialog. On OK, the result is taken from the text field, and
 * getTimezone returns it.
 */
package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.jsf.ResourceHandler;

import java.util.Arrays;
import java.util.TimeZone;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The dialog that shows the list of available time zones. 
 */
public class SelectTimezoneDialog extends Dialog {
	/**
	 * These margin and spacing values are in dialog units; createBaseComposite turns them into
	 * pixels.
	 */
	private final int VERTICAL_MARGIN = 7;
	private final int VERTICAL_SPACING = 4;
	private final int HORIZONTAL_MARGIN = 7;
	private final int HORIZONTAL_SPACING = 4;
	
	/**
	 * Starts as the zone id passed in and follows each list click. On OK it is replaced by the
	 * text field's contents.
	 */
	private String m_sTimezone = null;
	
	private Text timezoneText;
	
	private List timezoneList;
	
    /**
     * Standard Constructor
     * @param parentShell
     */
    public SelectTimezoneDialog(Shell parentShell, String timezone) {
        super(parentShell);
        
        m_sTimezone = timezone;
    }
    
	/*
	 * Create a 'base' composite to be used by  concrete implementations of this dialog.
	 * @param parent
	 * @param numColumns
	 * @param makeColumnsEqualWidth
	 * @return A newly created composite
	 */
	private Composite createBaseComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth) {
		// Create a composite with standard margins and spacing
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(HORIZONTAL_SPACING);
		layout.numColumns = numColumns;
		layout.makeColumnsEqualWidth = makeColumnsEqualWidth;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());
		return composite;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea()
	 */
	protected Control createDialogArea(Composite parent) {

		//Composite that we will use for all dialog area work.
		Composite composite = createBaseComposite(parent, 2, false);

		Label libLabel = new Label(composite, SWT.NONE);
		libLabel.setText(ResourceHandler.getString("Select_Timezone_Available_2"));
		libLabel.setLayoutData(new GridData(GridData.CENTER));
		
		timezoneList = new List(composite, SWT.SINGLE | SWT.V_SCROLL | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = convertVerticalDLUsToPixels(240);
		data.widthHint = convertHorizontalDLUsToPixels(160);
		timezoneList.setLayoutData(data);

        // The ids come from TimeZone.getAvailableIDs and are sorted alphabetically before they
        // fill the list.
        String[] locales = TimeZone.getAvailableIDs();
        Arrays.sort(locales);
        timezoneList.setItems(locales);	 
        
		// mouseDown keeps the text field in step with the list. A double-click does the same, then
		// confirms through okPressed.
		timezoneList.addMouseListener(new MouseListener() {
					
			public void mouseDoubleClick(MouseEvent e) {
			    m_sTimezone = timezoneList.getSelection()[0];
			    timezoneText.setText(m_sTimezone);
				okPressed();
			}
			
			public void mouseDown(MouseEvent e) {
			    m_sTimezone = timezoneList.getSelection()[0];
			    timezoneText.setText(m_sTimezone);
			}
			
			public void mouseUp(MouseEvent e) {
			}		
		});
		 				
		GridData data2 = new GridData();
		data2.horizontalAlignment= GridData.FILL;
		data2.horizontalSpan = 1;

		Label timezoneLabel = new Label(composite, SWT.NONE);
		timezoneLabel.setText(ResourceHandler.getString("Select_Timezone_Timezone_3"));
		
		timezoneText = new Text(composite, SWT.BORDER);
		timezoneText.setLayoutData(data2);
		timezoneText.setText(m_sTimezone);
		
		// Preselects the starting id in the list; an id that is not among the list items selects
		// nothing.
		String[] initial = {m_sTimezone};
		timezoneList.setSelection(initial);
		
		return composite;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.window.Window#configureShell(Shell)
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(ResourceHandler.getString("Select_Timezone_Title_1"));
	}
	
	/**
	 * Notification that ok button was clicked
	 */
	protected void okPressed() {
		// Reading the text field means a value the user typed is returned even if it is not in the
		// list.
		m_sTimezone = timezoneText.getText();
		super.okPressed();
	}

    public String getTimezone(){
    	return m_sTimezone;
    }
}
