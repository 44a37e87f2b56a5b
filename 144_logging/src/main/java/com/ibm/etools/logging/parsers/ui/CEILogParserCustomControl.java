/*
 * Builds an SWT panel for choosing a JDBC repository connection and picking log entries from it,
 * then turns those choices into a string map. The path combo shows one entry per known connection
 * state. jdbcStateList maps each state to its combo index, so a selection index can be turned back
 * into a state, and fullList maps a display key to its LogKeys record. Choosing a connection or
 * pressing Update replaces jdbcState and reloads the available entries from the repository into
 * the DoubleCList, which holds available and selected entries. setUserInput restores saved values,
 * while getUserInput encodes the current state into the map and writes the known connections back
 * to the preferences store.
 */
package com.ibm.etools.logging.parsers.ui;

import com.ibm.etools.logging.parsers.LoggingParsersPlugin;
import com.ibm.etools.logging.parsers.util.IJDBCState;
import com.ibm.etools.logging.parsers.util.IPreferencesStore;
import com.ibm.etools.logging.parsers.util.JDBCConnectionUtil;
import com.ibm.etools.logging.parsers.util.JDBCState;
import com.ibm.etools.logging.parsers.util.LogKeys;
import com.ibm.etools.logging.parsers.util.SimpleSearchQueryToXPath;
import com.ibm.etools.logging.parsers.util.StringList;
import com.ibm.etools.logging.parsers.util.UIPreferencesStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.hyades.models.hierarchy.extensions.SimpleSearchQuery;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * A control for access query based information from a data repository
 * (such as a Database) using JDBC.
 */
public class CEILogParserCustomControl extends AbstractCustomControl
{
	/**
	 * Read-only combo whose items are "URL:userId" labels built from JDBC states; each item's
	 * position matches the Integer stored for its state in jdbcStateList.
	 */
	Combo path;
	Combo version;
	
	/**
	 * Cap used by the single-state updateList: once this many states are known, only nine earlier
	 * ones are kept beside the new one.
	 */
	static final int LOCATION_LIST_SIZE = 10;
	
	Button btn;
	Button btnRefresh;
	
	/**
	 * Maps the string form of each LogKeys to the record; getUserInput looks up every list item
	 * here to encode it.
	 */
	protected Map fullList = new HashMap();
	
	/**
	 * Maps each IJDBCState to its Integer position in the path combo; getJDBCState reads this
	 * mapping in reverse.
	 */
	protected Map jdbcStateList = new HashMap();
	
	protected DoubleCList list; 
	
	/**
	 * Current connection, set by setUserInput, a combo selection or the Update dialog; refreshList
	 * and the combo listener dereference it without a null check.
	 */
	protected IJDBCState jdbcState;
	
	protected String jdbcListLocation;
	
	/**
	 * Reused by every getUserInput call, so keys written once stay in the map until overwritten.
	 */
	protected Map input = new HashMap();
	
	protected List _sourceList = new ArrayList();
	
	protected List _targetList = new ArrayList();

	protected IPreferencesStore preferencesStore = new UIPreferencesStore(LoggingParsersPlugin.getPlugin().
			getPluginPreferences());
	
	/**
	 * Filter restored from the "Filter" input key; getUserInput turns it into an XPath query or
	 * writes a blank when it is null.
	 */
	protected SimpleSearchQuery ssq = null;
	
	/**
	 * Builds the connection row, the repository list group and the version row under parent;
	 * logParserID is not read, and the other instance methods need the widgets created here.
	 */
	public Control createContents(Composite parent, String logParserID)
	{
		Composite details = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		details.setLayout(layout);
		details.setLayoutData(data);				
		
		Label label = new Label(details, SWT.WRAP);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = 2;
		label.setLayoutData(data);
		label.setText(LoggingParsersPlugin.
				getResourceString("STR_CEI_JDBC_PATH_NAME"));
		
		path = new Combo(details, SWT.READ_ONLY | SWT.BORDER);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.grabExcessHorizontalSpace = true;               
        path.setLayoutData(data);
        
        // Clear old entries
        if (path.getItemCount() >= 1)
        {
        	path.removeAll();
        }
        
		jdbcStateList.clear();
        
        // add SelectionListener
        path.addSelectionListener(
        		new SelectionListener(){
		
					// A default selection, such as pressing Enter, is handled the same way as a
					// click.
					public void widgetDefaultSelected(SelectionEvent e)
					{
						// An empty label disables Refresh; jdbcListLocation is read from the state
						// held before setJDBCState switches to the chosen one.
						if (path.getItem(path.getSelectionIndex()).length() > 0)
						{
		    				btnRefresh.setEnabled(true);
		    				jdbcListLocation = jdbcState.getJdbcLocation();
						}else
						{
		    				btnRefresh.setEnabled(false);
						}
		    			// getJDBCState falls back to the current state when no index matches, and
		    			// setJDBCState ignores an equal state, so choosing the same connection
		    			// again does not reload.
		    			setJDBCState(getJDBCState(path.getSelectionIndex(), 
								jdbcState));
					}
		
					public void widgetSelected(SelectionEvent e)
					{
						if (path.getItem(path.getSelectionIndex()).length() > 0)
						{
		    				btnRefresh.setEnabled(true);
		    				jdbcListLocation = jdbcState.getJdbcLocation();
						}else
						{
		    				btnRefresh.setEnabled(false);
						}
		    			setJDBCState(getJDBCState(path.getSelectionIndex(), 
		    					jdbcState));
					}
        			
        		});
        
        path.setToolTipText(LoggingParsersPlugin.
				getResourceString("STR_CEI_JDBC_PATH_NAME_TOOLTIP"));
        path.setData("file_path");
        
        // add the controlChanged feature
        path.addModifyListener(new ModifyListener(){

			// Any change to the combo text is reported through controlChanged.
			public void modifyText(ModifyEvent e)
			{
				controlChanged();
			}
        	
        });
        
        btn = new Button(details, SWT.PUSH);
        btn.setText(LoggingParsersPlugin.getResourceString("UPDATE_LBL"));
        
        btn.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e)
			{}

			public void widgetSelected(SelectionEvent e)
			{
				
				// The dialog receives the current state and the existing labels; a null result
				// means nothing was chosen and the panel stays unchanged.
				JDBCDialog dlg = new JDBCDialog(btn.getParent().getShell(), 
						 jdbcState, path.getItems());
				
				IJDBCState input = dlg.open();
				if (input != null)
				{
					// setJDBCState reloads the lists first; then the combo is emptied and
					// updateList re-adds the remembered states plus the new one and selects it.
					setJDBCState(input);
					clearList();
					updateList(jdbcState);
					
				}
			}
        	
			// Only the combo items are removed, not jdbcStateList, so updateList can re-add the
			// remembered states.
			private void clearList()
			{
				try {
					path.removeAll();
				} catch (Exception ex) {
					ex.printStackTrace();
				}				
			}
        	
        	
        });
        
        // The group is placed on parent, not on details, so it sits outside the two-column
        // connection row.
        final Group border = new Group(parent, SWT.SHADOW_OUT);
        GridLayout borderLayout = new GridLayout();
        borderLayout.numColumns = 2;
        GridData borderData = new GridData(GridData.FILL_HORIZONTAL);
        data.grabExcessHorizontalSpace = true;               
        border.setLayout(borderLayout);
        border.setLayoutData(borderData);
        border.setText(LoggingParsersPlugin.
        		getResourceString("STR_CEI_REPOSITORY_LOG_FILE_LIST"));
        
        data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;               
		border.setLayoutData(data);
		border.setToolTipText(LoggingParsersPlugin.
        		getResourceString("STR_CEI_REPOSITORY_LOG_FILE_LIST_TOOLTIP"));

        list = new DoubleCList(border, SWT.NONE,
					"", 
					LoggingParsersPlugin.getResourceString("CEILogParserCustomControl_0"),
					LoggingParsersPlugin.getResourceString("CEILogParserCustomControl_1"));
        
        // clear source and target lists
        list.removeAll();
     
        // These casts need both fields to hold ArrayList instances.
        list.initializeSourceList((ArrayList)_sourceList);
        list.initializeTargetList((ArrayList)_targetList);
        // A selection in either list marks the panel as changed and re-evaluates the add and
        // remove buttons.
        list.targetList.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e)
			{
				controlChanged();
			}

			public void widgetSelected(SelectionEvent e)
			{
				controlChanged();
				list.updateButtons();
			}
        	
        });
        list.sourceList.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e)
			{
				controlChanged();
			}

			public void widgetSelected(SelectionEvent e)
			{
				controlChanged();
				list.updateButtons();
			}
        	
        });
        
        // Fires when entries move between the lists.
        list.addModifyListener(new TargetModifyListener(){

			public void listModified(ModifyEvent e)
			{
				controlChanged();
				list.updateButtons();
			}
        	
        });
        
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.grabExcessHorizontalSpace = true;   
        data.horizontalSpan = 2;   
        list.setToolTipText(LoggingParsersPlugin.
        		getResourceString("STR_CEI_REPOSITORY_LOG_FILE_LIST_TOOLTIP"));
        
        // create the refresh button
        btnRefresh = new Button(border, SWT.PUSH);
        btnRefresh.setText(LoggingParsersPlugin.
        		getResourceString("REFRESH_LBL"));
        // Refresh stays disabled until a non-empty connection is selected or the array form of
        // updateList fills the combo.
        btnRefresh.setEnabled(false);
        
        data = new GridData(GridData.HORIZONTAL_ALIGN_END);
        data.horizontalAlignment = SWT.RIGHT;
        
        // The reload runs on mouse press rather than on a selection event.
        btnRefresh.addMouseListener(new MouseListener(){

			public void mouseDoubleClick(MouseEvent e)
			{
				
			}

			public void mouseDown(MouseEvent e)
			{
				refreshList();
			}

			public void mouseUp(MouseEvent e)
			{
				
			}
        	
        });

		label = new Label(details, SWT.WRAP);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = 2;
		label.setLayoutData(data);
		label.setText(LoggingParsersPlugin.
				getResourceString("STR_CEI_REPOSITORY_LOG_IMPORT_VERSION"));
		
        version = new Combo(details, SWT.READ_ONLY | SWT.BORDER);
        data = new GridData();
        version.setLayoutData(data);
        // Only one version is offered, and it is preselected.
        version.add("6.1");
        version.select(0);
        version.setToolTipText(LoggingParsersPlugin.getResourceString(
				"STR_CEI_REPOSITORY_LOG_IMPORT_VERSION_TOOLTIP"));
        // The data tag "version" is used as the map key for this combo in both getUserInput and
        // setUserInput.
        version.setData("version");
        // update adding/removal button enabled states
        list.updateButtons();			
        
		return details;
	}

	/**
	 * Compute the file list for the specified jdbcState
	 * that has changed
	 */
	protected void setJDBCState(IJDBCState state)
	{
		if (state.equals(jdbcState)) { return; }
		jdbcState = state;
		_sourceList.clear();
		_targetList.clear();
		refreshList();
	}
	
	/**
	 * Places jdbcStates in menu list and selects active jdbcState
	 * @param jdbcStates
	 * @param jdbcState
	 */
	protected void updateList(IJDBCState[] jdbcStates, IJDBCState jdbcState)
	{
        // Clear old entries
        if (path.getItemCount() >= 1)
        {
        	path.removeAll();
        }
        
        jdbcStateList.clear();
        
        if (jdbcStates != null)
        {
	        int size = jdbcStates.length;
	        for (int x = 0; x < size; x++)
	        {
	    		IJDBCState elem = jdbcStates[x];
	    		String newString = JDBCConnectionUtil.
	    		getInstance().getJDBCURL(elem) + ":" + elem.getUserId();
	    		path.add(newString);
				// containsKey depends on IJDBCState equals and hashCode, so a current state equal
				// to a stored one is not appended twice.
				jdbcStateList.put(elem, 
				new Integer(x));
	        }
        }
		// add new one
        if (jdbcState != null && !jdbcStateList.containsKey(jdbcState))
        {
        	
        	Iterator iter = jdbcStateList.keySet().iterator();
        	
        	
        	if (iter.hasNext() )
        	{
        		System.err.println((iter.next().hashCode())+ " " + 
        				jdbcState.hashCode());
        	}
        	
        	String newString = JDBCConnectionUtil.
		getInstance().getJDBCURL(jdbcState) + ":" + jdbcState.getUserId();
        	// The index is read before add, so it equals the position of the item added next.
        	jdbcStateList.put(jdbcState, new Integer(path.getItemCount()));
        	path.add(newString);
        }
        
        if (path.getItemCount() > 0)
        {        
	        path.select(path.getItemCount() - 1);
			btnRefresh.setEnabled(true);
        }
        
	}
	
	/**
	 * Add jdbcState to menu list and selects jdbcState
	 * @param jdbcState
	 */
	protected void updateList(IJDBCState jdbcState)
	{
		// is Item already in list
		if (jdbcStateList.containsKey(jdbcState)) { return; }
		
		Object[] keys = jdbcStateList.keySet().toArray();

		int size = keys.length;
		
		// size limit to list displays
		if (size >= LOCATION_LIST_SIZE)
		{
			size = LOCATION_LIST_SIZE - 1;
		}

		// The map is cleared after its keys are copied, so states beyond the cap are forgotten.
		jdbcStateList.clear();
		
        for (int x = 0; x < size; x++)
        {
    		IJDBCState elem = (IJDBCState)keys[x];
    		String newString = JDBCConnectionUtil.
    		getInstance().getJDBCURL(elem) + ":" + elem.getUserId();
    		path.add(newString);
    		jdbcStateList.put(elem, new Integer(x));
        }
        
		String newString = JDBCConnectionUtil.
    		getInstance().getJDBCURL(jdbcState) + ":" + jdbcState.getUserId();
		jdbcStateList.put(jdbcState, new Integer(path.getItemCount()));
    	path.add(newString);

        path.select(path.getItemCount() - 1);

	}

	/**
	 * Convert drop down selected index to IJDBCState
	 * @param select
	 * @param defaultState
	 * @return IJBCDState
	 */
	protected IJDBCState getJDBCState(int select, IJDBCState defaultState)
	{
		IJDBCState selJDBCState = defaultState;
		Iterator iter = jdbcStateList.keySet().iterator();
		
		Iterator iterVal = jdbcStateList.values().iterator();
		while (iterVal.hasNext())
		{
			Integer index = (Integer)iterVal.next();
			selJDBCState = (IJDBCState)iter.next();
			if (index.intValue() == select) { break; }
		}
		return selJDBCState;
	}
	
	
	// control custom access
    public Map getUserInput()
    {
    	if (jdbcState != null)
		{
			input.put("password", jdbcState.getPassword());
			input.put("username", jdbcState.getUserId());
			input.put("jdbcLocation", jdbcState.getJdbcLocation());
			input.put("db_name", jdbcState.getDatabaseName());
			input.put("db_type", jdbcState.getDbTypeString());
			input.put("db_location", jdbcState.getDbLocation());
			// Database type 0 selects the DB2 JCC driver class; any other type selects the Derby
			// client driver.
			input.put("driverName", (jdbcState.getDbType() == 
				0) ? "com.ibm.db2.jcc.DB2Driver" 
					: "org.apache.derby.jdbc.ClientDriver");
			// extra input
			input.put("dsnName", JDBCConnectionUtil.getInstance().getJDBCURL(jdbcState));
			if (ssq != null)
			{
				input.put("xpathQuery", SimpleSearchQueryToXPath.createXPath(ssq));
			} else 
			{
				// A single space stands for "no query" when no filter was restored.
				input.put("xpathQuery", " ");
			}	
			
			// Side effect: a current state that is not yet listed is added to the combo and
			// selected.
			updateList(jdbcState);
			
	
		}
		
        if (jdbcState != null)
		{
        	jdbcListLocation = jdbcState.getJdbcLocation();
		}

        input.put("jdbc_list_location", jdbcListLocation);

        
        input.put(version.getData(), version.getText());
        
        // Read back from the widget so that moves made since the last refresh are captured.
        _sourceList = list.getSourceItems();
        _targetList = list.getTargetItems();
        
        
        List inputSourceList = new ArrayList();
        for (int x = 0; x < _sourceList.size(); x++)
        {
        	// List items serve as keys into fullList; a miss would leave lk null.
        	LogKeys lk = (LogKeys)fullList.get(_sourceList.get(x));
        	inputSourceList.add(lk.encodeString());
        }
        
        List inputTargetList = new ArrayList();
        List inputTargetListDisplayNames = new ArrayList();
        List hostTargetList = new ArrayList();
        
        for (int x = 0; x < _targetList.size(); x++)
        {
        	LogKeys lk = (LogKeys)fullList.get(_targetList.get(x));
        	inputTargetList.add(lk.encodeString());
        	hostTargetList.add(lk.getLocation());
        	// Display names are wrapped in angle brackets before joining.
        	inputTargetListDisplayNames.add("<" + lk.encodeDisplayString() + ">");
        }        
        
        // The available and selected lists use "_DELIM_", which setUserInput decodes with the same
        // delimiter; the three Lifeline entries are comma-joined parallel lists of encoded key,
        // display name and host, in the same order.
        input.put("available_list", StringList.encodeList(
        		inputSourceList, "_DELIM_"));
        
        input.put("selected_list", StringList.encodeList(
        		inputTargetList, "_DELIM_"));

        input.put("LifelineNames", StringList.encodeList (
        		inputTargetListDisplayNames, ","));
        
        input.put("Lifelines", StringList.encodeList (
        		inputTargetList, ","));
        
        input.put("LifelineHosts", StringList.encodeList (
        		hostTargetList, ","));
        
        
        // Copies every known state, in map order, into an array for the preferences store;
        // setUserInput reads it back through readList(false).
        Iterator iter = jdbcStateList.keySet().iterator();
        IJDBCState[] list = new IJDBCState[jdbcStateList.size()];
        
        int x = 0;
        while (iter.hasNext())
        {
        	list[x] = (IJDBCState)iter.next();
        	x++;
        }
        
		preferencesStore.writeList(list);
        
		return input;
    }
    
    /**
     * Needs a selected combo item; returns its "URL:userId" label.
     */
    public String getLogElementLabel()
    {
    	return path.getItem(path.getSelectionIndex());
    }
    
	/**
	 * Valid only with at least one connection listed and at least one selected log entry.
	 */
	public boolean isValid() {
		if (path.getItemCount() > 0 && list.getTargetItems().size() > 0)
		{
			return true;
		}else
		{
			return false;
		}
	}    
    
    /**
     * Restores the JDBC state and the source and target lists from the input
     */
	public void setUserInput(Map input) {
		
		jdbcState  = new JDBCState((String)input.get("username"), 
				(String)input.get("password"), 
				JDBCState.getDbType((String)input.get("db_type")),
				(String)input.get("db_location"), 
				(String)input.get("db_name"), 
						(String)input.get("jdbcLocation"));

		
		jdbcListLocation = jdbcState.getJdbcLocation();
		
		ssq = (SimpleSearchQuery)input.get("Filter");
		version.setText((String)input.get(version.getData()));
		
		// The state is added to the combo only when a database location is present.
		if (input.get("db_location") != null)
		{
			updateList(jdbcState);
			
		}
		
		fullList.clear();
		_sourceList.clear();
		_targetList.clear();
		
		Object availableList = input.get("available_list");
		
		// A missing or blank available list leaves the source list empty.
		if (availableList != null && availableList.toString().trim().length() > 0)
		{
			List sourceInputList = StringList.decodeList(
					availableList.toString().trim(), 
					"_DELIM_");
		
			int                  x;
			String               val;
			LogKeys lk;
			
			for (x = 0; x < sourceInputList.size(); x++)
			{
				val = (String)sourceInputList.get(x);
				lk = new LogKeys();
				lk.decodeString(val);
				// Each decoded entry is registered in fullList under its toString form.
				fullList.put(lk.toString(), lk);
				_sourceList.add(lk);
			}
		}else
		{
			_sourceList = new ArrayList();
		}
		
		int                  x;
		String               val;
		List targetInputList;
		
		// target list
		if (input.get("selected_list") != null)
		{
			targetInputList = StringList.decodeList(
					(String)input.get("selected_list"), 
					"_DELIM_");

			
			for (x = 0; x < targetInputList.size(); x++)
			{
				val = (String)targetInputList.get(x);
				LogKeys lk = new LogKeys();
				lk.decodeString(val);
				// Entries whose string form is "null:null:0:0" are skipped and neither listed nor
				// registered.
				if (!lk.toString().equals("null:null:0:0"))
				{
					fullList.put(lk.toString(), lk);
					_targetList.add(lk);
				}
			}
		}else
		{
			_targetList = new ArrayList();
		}
		
		list.removeAll();
		list.addSourceItems(_sourceList);
		list.addTargetItems(_targetList);
		
		// read in stored JDBC states
		IJDBCState[] lists = preferencesStore.readList(false);
		
		updateList(lists, jdbcState);
		
	}

	
	/**
	 * Removes elements from a list that do no exist in another list
	 * @param targetList
	 * @param sourceList
	 */
	protected static void refreshList(List targetList, List sourceList)
	{
		// target list only contains items 
		// contained in the source list
		ArrayList removeList = new ArrayList();
		
		Object elem = null;
		Object sourceElem = null;
		
		for (int x = 0; x < targetList.size(); x++)
		{
			elem = targetList.get(x);
			boolean found = false;
			
			for (int y = 0; y < sourceList.size(); y++)
			{
				sourceElem = sourceList.get(y);
				if (elem.equals(sourceElem)) 
				{ 
					found = true;
					break; 
				}
			}
			if (!found)
			{
				removeList.add(elem);
			}			
		}
		
		// Removals happen after the scan so that positions are not shifted while looping;
		// remove(Object) drops the first equal occurrence.
		for (int x = 0; x < removeList.size(); x++)
		{
			targetList.remove(removeList.get(x));
		}
	
		// remove from the source list
		// all elements contained in the target list	
		removeList = new ArrayList();
		for (int x = 0; x < sourceList.size(); x++)
		{
			elem = sourceList.get(x);
			
			for (int y = 0; y < targetList.size(); y++)
			{
				Object targetElem = targetList.get(y);
				
				if (elem.equals(targetElem)) 
				{ 
					removeList.add(elem);
				}
			}			
		}
		
		for (int x = 0; x < removeList.size(); x++)
		{
			sourceList.remove(removeList.get(x));
		}
	
	}
	
	/**
	 * Reloads the source list from the repository
	 * of the current JDBC state
	 */
	protected void refreshList()
	{
		
		_sourceList = list.getSourceItems();
		_targetList = list.getTargetItems();

		jdbcListLocation = jdbcState.getJdbcLocation();

		// disable
		btnRefresh.setEnabled(false);
		
		if (jdbcState.isValid() && 
				jdbcListLocation != null &&
				!jdbcListLocation.trim().equals(""))
		{
			try
			{
				fullList = JDBCConnectionUtil.getInstance().getCEIList(
						jdbcState, jdbcListLocation);
			
				_sourceList = new ArrayList();
				// Available entries are the fullList keys, in map order.
				Object[] keys = fullList.keySet().toArray();
				for (int x = 0; x < keys.length; x++)
				{
					_sourceList.add(keys[x]);
				}
				
				// refresh list
				refreshList(_targetList, _sourceList);
				
				// enable				
				btnRefresh.setEnabled(true);
				
				if (Debug.debug()) { System.err.println("refreshing list"); }
				
			} catch (Exception e)
			{
				e.printStackTrace();
				// The Update button's shell is the parent of the error dialog.
				MessageDialog.openError(btn.getShell(), 
					LoggingParsersPlugin.getResourceString("CEILogParserCustomControl_2"),
					LoggingParsersPlugin.getResourceString("CEILogParserCustomControl_3") + "\n" + e.getLocalizedMessage());
			}
		}
		
        list.removeAll();
        // These casts need ArrayList instances.
        list.initializeSourceList((ArrayList)_sourceList);
        list.initializeTargetList((ArrayList)_targetList);
        list.updateButtons();
	}
	
	
	/**
	 * Runs the test1 demonstration of the static list pruning.
	 */
	public static final void main(String[] argv)
	{
		test1();
	}
	
	public static void printList(List list)
	{
		for (int x = 0; x < list.size(); x++)
		{
			System.out.println("ITEM" + x + ": " + list.get(x));
		}
	}
	
	/**
	 * Converts each int to its decimal string, for example {1} becomes ["1"].
	 */
	public static List createList(int[] intList)
	{
		List list = new ArrayList();
		
		for (int x = 0; x < intList.length; x++)
		{
			list.add("" + intList[x]);
		}
		return list;
	}
	
	/**
	 * Expected output: SOURCE prints 2 to 7 as ITEM0 to ITEM5, and TARGET prints 1 as ITEM0.
	 */
	public static void test1()
	{
		int[] intList = new int[] {1,2,3,4,5,6,7};
		List sourceList = createList(intList);
		int[] intListTgt = new int[] {1};
		List targetList = createList(intListTgt);
	
		CEILogParserCustomControl.refreshList(targetList, sourceList);
		System.out.println("SOURCE");
		printList(sourceList);
		
		System.out.println("TARGET");
		printList(targetList);
	}

	
	/**
	 * Key names matching the literal strings used in createContents, getUserInput and
	 * setUserInput.
	 */
	private final String FILE_PATH_ID = "file_path";
	private final String XPATH_QUERY = "xpathQuery";
	private final String PARSER_VERSION_ID = "version";
	private final String PASSWORD_ID = "password";
	private final String USER_ID = "username";
	private final String DBNAME = "db_name";
	private final String DBTYPE = "db_type";
	private final String DRIVER_NAME = "driverName";
	private final String DBURL = "dsnName";
	private final String DBLOCATION = "db_location";
	private final String JDBC_PARSER_LOCATION = "jdbcLocation";
	private final String JDBC_LIST_LOCATION = "jdbc_list_location";
	private final String AVAILABLE_LIST = "available_list";
	private final String SELECTED_LIST = "selected_list";

	   
}
