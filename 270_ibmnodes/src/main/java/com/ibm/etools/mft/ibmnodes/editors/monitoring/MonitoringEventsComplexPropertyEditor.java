package com.ibm.etools.mft.ibmnodes.editors.monitoring;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.mbmonitor.MonitorEvent;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.monitoring.MonitorEventsTableRow;
import com.ibm.etools.mft.flow.properties.ComplexPropertyEditor;
import com.ibm.etools.mft.flow.properties.NodeLabelEditor;
import com.ibm.etools.mft.flow.xproperties.GroupedProperties;
import com.ibm.etools.mft.flow.xproperties.IComplexPropertyEditorWithSpecializedAddEditDialogTitles;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.ibmnodes.validators.NodeMonitorPropertiesValidator;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.bindings.keys.KeyLookupFactory;
import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

public class MonitoringEventsComplexPropertyEditor extends ComplexPropertyEditor implements GroupedProperties, IComplexPropertyEditorWithSpecializedAddEditDialogTitles {
	
	String newNodeLabel = null;
	
	public MonitoringEventsComplexPropertyEditor(){
	}
		
	public String getAddDialogTitle(){
		return IBMNodesResources.Monitoring_Add_Dialog_Title;
	}
	
	public String getEditDialogTitle(){
		return IBMNodesResources.Monitoring_Edit_Dialog_Title;
	}
	
	public String getInnerGroupDescription(){
		return IBMNodesResources.Tooltip_MonitoringEvents_Group;
	}
	
	public String getInnerGroupHeader(){
		return IBMNodesResources.MonitoringEvents_Group;
	}
	
	public String getInnerGroupId(){
		return  "MonitoringEvents_Group";
	}
		
	public boolean shouldF1HelpButtonBeAvailableForDialog(){
		return true;
	}
	
	@Override
	public void createControls(Composite composite) {
		super.createControls(composite);
		
		// Space on a selected row toggles that event's enabled state, as clicking the check column
		// would.
		table.addKeyListener( new KeyListener() {

			public void keyPressed(KeyEvent event) {
				char ch = event.character;
				
				try {
				
					// Any failure while matching the key is logged at FINE and swallowed so that a
					// key press never raises into the table.
					KeyLookupFactory.getDefault();
					KeyStroke key = KeyStroke.getInstance("SPACE");					
					char keyChar = key.getNaturalKey();				  
					// Only the character is compared, so any key producing the space character
					// triggers the toggle.
					if ( keyChar == ch ) {										
						handle_keypress_event();
					}			
				}
				catch (Exception e) {
					IBMNodesPlugin.getLogger().log(Level.FINE, "Error handling space bar key event of monitoring events table. ", event);
					// eat the exception
				}
				
			} // keyPressed

			public void keyReleased(KeyEvent event) {
			    // do nothing 
			}
			
		}); // table.addKeyListener	
		
	}
	
	private void handle_keypress_event(){
		
		if (table != null) {			
			int selectedIndex = table.getSelectionIndex();
			if (-1 != selectedIndex) {
				TableItem tableItem = table.getItem(selectedIndex);
				if (tableItem != null) {					
					IStructuredSelection structuredSelection = (IStructuredSelection) tableViewer.getSelection();
					EObject eobj = (EObject) structuredSelection.getFirstElement();
					if (eobj != null) {
						
						EStructuralFeature event_enabled_feature = eobj.eClass().getEStructuralFeature("eventEnabled");
						if (event_enabled_feature != null) {
							
							Boolean event_enabled = (Boolean) eobj.eGet(event_enabled_feature);
							ICellModifier cell_modifier = tableViewer.getCellModifier();
							// Column 1 is taken to be the enabled column; the modify goes through
							// the cell modifier so the usual edit path and model update apply.
							if ( (cell_modifier != null) && (columnHeadings != null) && (columnHeadings.length > 1) ) {
								
								// get the value of the eventEnabled from the eObject and flip it
								
								Object new_value = null;								
								// A null eventEnabled value would fail here; the toggle expects a
								// Boolean to be set.
								if ( event_enabled.booleanValue() == false ) { 
									new_value = Boolean.TRUE;
								} else {
									new_value = Boolean.FALSE;
								}
							    
								cell_modifier.modify(tableItem, columnHeadings[1], new_value);
								
							} // cell_modifier
															
						} // Feature
						
					} // eobj
					
				} // tableItem				
			} // selectedIndex
			
		} // table
		
	} // handle_keypress_event
	
	public void notifyChanged(IPropertyEditor editor) {
		// Cleared first so a stale label from an earlier change is never applied.
		newNodeLabel = null;
		// When the node label changes, the event source fields of this node's monitor events
		// are updated here to follow the new label

		if(editor instanceof NodeLabelEditor && editor != null){						
			Object obj = ((NodeLabelEditor)editor).getValue();						
			if (obj instanceof AbstractString){				
				newNodeLabel = ((AbstractString)obj).getStringValue();
				// empty node labels are ignored
				if(newNodeLabel != null && ! newNodeLabel.trim().equals("")){					
					respond_to_node_label_change();
				}
			}
		}		
	}	
	
		
	private void respond_to_node_label_change(){
		try{
			if(node != null){
				EStructuralFeature eStFeature = MOF.getEStructuralFeature((FCMBlock) node,
				"monitorEvents");			
				
				if(eStFeature != null && eStFeature instanceof EReference){
					EReference mc_eReference = (EReference) eStFeature;
					// Each monitor event on the node is wrapped in a table row and rewritten; the
					// view is refreshed once after all rows are updated.
					List monitor_events_ListS = (List) node.eGet(mc_eReference);
					
					Iterator monitorEvent_iterator = monitor_events_ListS.iterator();

					while (monitorEvent_iterator.hasNext()) {
							
						EObject eobj = (EObject) monitorEvent_iterator.next();
						// This is the EMF backing object.  This is the Monitor Event EObject
							
						// Now marry this Monitor Event EObject with a table row
						MonitorEventsTableRow rowData = new MonitorEventsTableRow((FCMBlock)node, eobj);
						updateRowData(rowData);					
					}
										
					this.getViewModel().notifyRefresh();	
				}				
			}						
		}catch(Exception e){
			IBMNodesPlugin.getLogger().log(Level.FINE, IBMNodesResources.Monitoring_Error_Renaming_Monitor_Events, e);
		}
	}
	
	
	// Replaces the old node label in the event source field of the row with the new node label.
	private void updateRowData(MonitorEventsTableRow rowD){
		if (rowD != null){
			String event_source_current_field_value = rowD.getEventSourceAddress();	
			MonitorEvent monitorEvent = (MonitorEvent) rowD.getXMLDoc();
			int indexOf = 0;
			String new_event_src_addr = null;
			if (monitorEvent != null) {	
				String new_field_value = null;							
				String old_node_label = MonitoringUtility.getNodeLabel_From_EventSourceAddress(event_source_current_field_value);				
				
				// Only the first occurrence of the old label is replaced, and anything before it
				// is dropped. For example, with an old label of A and an address of A.x, a new
				// label of B gives B.x.
				indexOf = event_source_current_field_value.indexOf(old_node_label);
								
				// If the old label is not found in the address, the row is left unchanged.
				if(-1 != indexOf){										
					String rest_event_source_current_field_value = event_source_current_field_value.substring(indexOf+old_node_label.length());					
					new_field_value = newNodeLabel + rest_event_source_current_field_value;
					new_event_src_addr = new_field_value;						
				}
				if (new_event_src_addr != null){
					// update event source field with new value !
					rowD.setEventSourceAddress(new_field_value);
					
					// Now handle changing the eventName and corresponding message catalog name if and only if it has not
					// been changed by the user to something that is different than the defaulted one!					
					// If it is still the default for the old event source,
					// then we will change it to the default for the new event source
					List validateEachFieldResultS = NodeMonitorPropertiesValidator.fetchEachField(monitorEvent);					
					// Index 0 holds the event name literal and index 1 a flag; the name is
					// considered for update only when that flag is false.
					if ( ((Boolean) validateEachFieldResultS.get(1)).booleanValue() == false ) {
																						
						String mc = (String)  validateEachFieldResultS.get(0);
						// get the message catalog literal for the old source
						String old_mc_literal = MonitoringUtility.getDefaultEventIdentityLiteralBasedOnEventSource(node, old_node_label, event_source_current_field_value);						
						String new_mc_literal = null;
						
						// The event name is replaced only if it still equals the default for the
						// old source, so a name the user has edited is kept.
						if(mc != null && old_mc_literal != null && mc.equals(old_mc_literal)) {
							// ok - so they didn't edit this afterwards - so we are good to modify									
							// get the new message catalog literal for the new source address
							new_mc_literal = MonitoringUtility.getDefaultEventIdentityLiteralBasedOnEventSource(node, newNodeLabel, new_field_value);
							monitorEvent.getEventName().setLiteral(new_mc_literal);
							rowD.setEventName(new_mc_literal);
						}										
					}
				}				
			}
		}		
	}

}
