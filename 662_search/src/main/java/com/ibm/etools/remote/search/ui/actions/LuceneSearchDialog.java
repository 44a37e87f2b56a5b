/*
 * Dialog that collects an index search pattern and comma-separated file name patterns, restores
 * and saves both through the plugin's dialog settings section, and works out the list of index
 * directories from the subsystem's home directory and vendor attribute. createDialogArea builds
 * the widgets and calls loadValues, createContents then runs validate once the OK button exists,
 * and every edit reruns validate to enable or disable OK. Callers read getCmdStr, getFilePatterns
 * and getIndexDirectories after the dialog closes with OK, since okPressed is what captures the
 * text.
 */
package com.ibm.etools.remote.search.ui.actions;

import com.ibm.etools.remote.search.Activator;
import com.ibm.etools.remote.search.Messages;

import java.util.StringTokenizer;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.ISystemMessages;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
* Dialog for entering an index search pattern and file name patterns.
*/
public class LuceneSearchDialog extends TitleAreaDialog implements ISystemMessages,
	ModifyListener, SelectionListener
{
	private Combo _searchText;
	private String[] _indexDirectories;
	private String _searchStr;
	
	/**
	 * Fixed scope type returned by getScopeType; nothing in this class changes it.
	 */
	private String scopeType = "generic.index";
	private Text fileNamePattern;
	private String filePatterns;
	private ISubSystem subsystem;
	
	/**
	 * Constructor.
	 */
	public LuceneSearchDialog(Shell shell) 
	{
		this(shell, null);
	}
	
	/**
	 * Constructor.
	 */
	public LuceneSearchDialog(Shell shell, ISubSystem sub) 
	{
		super(shell);
		subsystem = sub;
	}

	public String getCmdStr() 
	{
		return _searchStr;
	}

	protected void okPressed() 
	{
		// The widget text is copied before super.okPressed closes the dialog and disposes the
		// widgets, after which the getters could no longer read it.
		_searchStr = _searchText.getText();		
		filePatterns = fileNamePattern.getText();
			
		// Save the search history and file patterns
		IDialogSettings settings = Activator.getDefault().getDialogSettings().getSection("com.ibm.etools.remote.search.searchFolder");
	
		// The first save creates the section; loadValues reads the same section name.
		if (settings == null) 
		{
			settings = Activator.getDefault().getDialogSettings().addNewSection("com.ibm.etools.remote.search.searchFolder");
		}

		settings.put("searchStrings", getComboItems());		
		settings.put("filePatterns", fileNamePattern.getText());		
		
		super.okPressed();
	}
	
	public String[] getIndexDirectories()
	{
		return _indexDirectories;
	}
		
	private String[] getComboItems() 
	{
		// The history holds the current text plus earlier items, capped at five: with seven saved
		// items size becomes 5, so result[0] is the current text and result[1..4] are items 0 to
		// 3.
		int size = _searchText.getItemCount() + 1;
		if (size > 5) size = 5;
		
		String[] result = new String[size];
		result[0] = _searchText.getText();
		
		for (int i = 1; i < size; i++) 
		{
			result[i] = _searchText.getItem(i - 1);
		}
		
		return result;
	}

	public String[] getFilePatterns()
	{
		if (filePatterns != null && filePatterns.length() > 0)
		{
			// Splits on commas and trims each part in place, so "*.c, *.h" gives {"*.c", "*.h"};
			// null is returned before OK is pressed or when the field was empty.
			String[] patterns = filePatterns.split(",");
			int i=0;
			
			for (String pattern : patterns){
				patterns[i++] = pattern.trim();
			}
			
			return patterns;
		}
		
		return null;
	}
	
	public Control createDialogArea(Composite parent)
	{
		getShell().setText(Messages.SearchFolderAction_0);
		setTitle(Messages.SearchFolderAction_0);
		setMessage(Messages.SearchFolderAction_2);		
		
		// Create a composite within the dialog area
		Composite c = new Composite(parent, SWT.NONE);
		
		// Set the layout to grid
		GridLayout layout = new GridLayout();
		c.setLayout(layout);
		
		// Set the layout data - grid
		c.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL | GridData.FILL_BOTH));
		
		// Create the label for the search pattern
		Label aLabel = new Label(c, SWT.NONE);
		aLabel.setText(Messages.Search_pattern);
		
		// Create an editor control - use combo to allow recall of previous
		// search patterns
		_searchText = new Combo(c, SWT.DROP_DOWN | SWT.BORDER);
		
		// Set layout data to grid
		GridData textData = new GridData(GridData.FILL_HORIZONTAL);
		_searchText.setLayoutData(textData);
		
		// Set the search text
		_searchText.setText("");
				
		Label fileNamePatternLabel = new Label(c, SWT.NONE);
		fileNamePatternLabel.setText(Messages.SearchFolderAction_7);
		fileNamePattern = new Text(c, SWT.DROP_DOWN | SWT.BORDER);
		textData = new GridData(GridData.FILL_HORIZONTAL);
		fileNamePattern.setLayoutData(textData);
		// The default pattern "*" is overwritten by loadValues when saved settings exist.
		fileNamePattern.setText("*");
		
		new Label(c, SWT.NONE).setText(Messages.SearchFolderAction_6);
		
		// Load the previously saved edit values
		loadValues();
		
		// Listeners are added only after loadValues, so the setText calls made while loading do
		// not run validate while the OK button, created after the dialog area, does not exist yet.
		_searchText.addModifyListener(this);
		fileNamePattern.addModifyListener(this);
		return c;
	}

	private void loadValues() 
	{
		IDialogSettings settings = Activator.getDefault().getDialogSettings().getSection("com.ibm.etools.remote.search.searchFolder");
	
		if (settings != null) 
		{
			String[] values = settings.getArray("searchStrings");
			
			_searchText.setItems(values);
			
			if (_searchText.getItemCount()>0) _searchText.setText(_searchText.getItem(0));		
			
			fileNamePattern.setText(settings.get("filePatterns"));
		}	  
		
		String homeDirectory = subsystem.getConnectorService().getHomeDirectory();
		String indexDirectories = subsystem.getVendorAttribute("com.ibm.etools.remote.search", "index.directory"); //$NON-NLS-1$ //$NON-NLS-2$

		if (indexDirectories != null && indexDirectories.length()>0)
		{
			// Tokens are split on every '<' and '>' character, so "a<>b" yields "a" and "b"; slot
			// 0 always holds the home index folder, giving three entries in that case.
			StringTokenizer tokenizer = new StringTokenizer(indexDirectories, "<>"); //$NON-NLS-1$
			_indexDirectories = new String[tokenizer.countTokens() + 1];
			_indexDirectories[0] = homeDirectory + "/.eclipse/RSE/INDEX"; //$NON-NLS-1$
			int count = 1;

			while (tokenizer.hasMoreTokens())
			{
				_indexDirectories[count++] = tokenizer.nextToken();
			}
		}

		else
		{
			_indexDirectories = new String[1];
			_indexDirectories[0] = homeDirectory + "/.eclipse/RSE/INDEX"; //$NON-NLS-1$
		}
	}
	
	protected Control createContents(Composite parent) 
	{
		Control control = super.createContents(parent);		
		IWorkbenchHelpSystem help = PlatformUI.getWorkbench().getHelpSystem(); 
		help.setHelp(control, "com.ibm.etools.remote.search.indexsearch"); //$NON-NLS-1$
		// Runs once after super.createContents has built the button bar, so OK starts disabled
		// when the restored text fails the checks.
		validate();
		return control;
	}
	
	public String getScopeType() 
	{
		return scopeType;		
	}
		
	public void modifyText(ModifyEvent e) 
	{
		validate();		
	}
	
	private void validate() 
	{
		// Checks run in order and stop at the first failure: empty search text, text starting with
		// '*' or '?', then an empty file pattern; the message is cleared first so a passing state
		// shows none.
		boolean valid = _searchText.getText().length()>0;
		setErrorMessage(null);
		
		if (!valid) 
		{
			setErrorMessage(Messages.SearchFolderAction_5);
		}
		
		else 
		{
			valid = !_searchText.getText().startsWith("*") && !_searchText.getText().startsWith("?");
			
			if (!valid) 
			{
				setErrorMessage(Messages.SearchFolderAction_4);
			} 
			
			else 
			{
				valid = fileNamePattern.getText().length()>0;
				if (!valid) setErrorMessage(Messages.SearchFolderAction_3);
			}			
		}
		getButton(IDialogConstants.OK_ID).setEnabled(valid);
	}
	
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		e.getSource();
	}


}
