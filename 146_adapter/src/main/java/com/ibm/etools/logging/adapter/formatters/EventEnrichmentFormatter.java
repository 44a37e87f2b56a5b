package com.ibm.etools.logging.adapter.formatters;

import com.ibm.etools.logging.adapter.AdapterPlugin;
import com.ibm.etools.logging.adapter.LogMessages;
import com.ibm.etools.logging.adapter.formatters.eec.EventEnrichmentEngine;
import com.ibm.etools.logging.adapter.util.Messages;

import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.IFormatter;
import org.eclipse.hyades.logging.adapter.IProcessUnit;
import org.eclipse.hyades.logging.adapter.impl.ProcessUnit;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * Formatter that enriches each CommonBaseEvent in place using rules read from the file named by
 * the eventEnrichmentConfigFilePath property.
 */
public class EventEnrichmentFormatter extends ProcessUnit implements IFormatter {
	private String _eventEnrichmentConfigFilePath;
	
	private EventEnrichmentEngine _eventEnrichmentEngine;
	
	private IProcessUnit _logger;
	
	public static final String EVENT_ENRICHMENT_CONFIG_PATH = "eventEnrichmentConfigFilePath"; //$NON-NLS-1$ 	

	/**
	 * Rebuilds the engine and reloads the rules on every update; the path is taken from the
	 * properties only when they are present and non-empty, otherwise the previously set path is
	 * kept.
	 */
	public void update() throws AdapterInvalidConfig {
		super.update();

		_logger = this.getLogger();
		try{
			// If the engine cannot be created the exception is swallowed and the engine stays
			// unset, so the later init call would fail on a null reference.
			_eventEnrichmentEngine = new EventEnrichmentEngine(_logger);
		}catch(InstantiationException e){
			
		}
		Hashtable formatterProperties = this.getProperties();
		
		if (formatterProperties != null && !formatterProperties.isEmpty()) {
			_eventEnrichmentConfigFilePath = (String) formatterProperties.get(EVENT_ENRICHMENT_CONFIG_PATH);
			setEventEnrichmentConfigFilePath(_eventEnrichmentConfigFilePath);			
		}
		// Must run after the path is read, since init loads and compiles the rules from that path.
		initEventEnrichmentConfiguration();
	}
	
	private void initEventEnrichmentConfiguration(){
		try{
			_eventEnrichmentEngine.init(getEventEnrichmentConfigFilePath());
		}catch(InstantiationException e){
			
		}
	}
	
	
	public void setEventEnrichmentConfigFilePath(String mapConfigPath){
		_eventEnrichmentConfigFilePath = mapConfigPath;
	}
	
	public String getEventEnrichmentConfigFilePath(){
		return _eventEnrichmentConfigFilePath;
	}
	
	/**
	 * Processes event items from the queue
	 * 
	 * @param msgs
	 *            The queue of event items to be processed
	 * @return The array of CommonBaseEvent objects
	 */
	public Object[] processEventItems(Object[] msgs) {
		if (msgs == null) {
			return null;
		}

		// The cast assumes the queue holds a CommonBaseEvent array; any other array type throws
		// ClassCastException here.
		return processCBEs((CommonBaseEvent[]) msgs);
	}

	/**
	 * Process the array of CommonBaseEvent objects by applying the
	 * EventEnrichmentConfig map file 
	 * @param events
	 *            The array of CommonBaseEvent objects
	 */
	private CommonBaseEvent[] processCBEs(CommonBaseEvent[] events) {
		if (events == null) {
			return events;
		}
	
		// Events are changed in place and the same array is returned; null entries are skipped and
		// are not counted as processed.
		for (int i = 0; i < events.length; i++) {
			try{
				CommonBaseEvent currentCBE = events[i];
				if (currentCBE == null){
					continue;
				}
				_eventEnrichmentEngine.startEventEnrichment(currentCBE);
				incrementItemsProcessedCount();
			}catch(Exception ex){
				CommonBaseEvent informationEvent = getEventFactory()
				.createCommonBaseEvent();
		informationEvent.setMsg(Messages
				.getString("IBMEECFormatter_GENERAL_ERROR_"));//$NON-NLS-1$
		informationEvent.getMsgDataElement().setMsgCatalogId("IBMEECFormatter_GENERAL_ERROR_");//$NON-NLS-1$
		// Tokens are this unit's id and the exception text, filling the catalog message
		// placeholders.
		informationEvent.getMsgDataElement().setMsgCatalogTokensAsStrings(
				new String[] { getUniqueID(), ex.toString()});
		informationEvent.setSeverity((short) 60);
		log(informationEvent);
			}
		}
		return events;
	}

	/**
	 * This method will be used by the toolkit when the user clicks the test
	 * connect button on the console
	 * 
	 * @param msgs
	 *            The i/p data for testing the connection
	 * @return The CommonBaseEvent which will be displayed on the CEA Console
	 */
	public Object[] testProcessEventItems(Object[] msgs)
			throws AdapterInvalidConfig {
		// Test connect only checks the input type; the events are returned unchanged without
		// enrichment.
		if (msgs instanceof CommonBaseEvent[]) {
			return msgs;
		} else {
			AdapterPlugin.logInfo(LogMessages.IBMEventProcessUnit_General_Info_);
			throw new AdapterInvalidConfig(
					Messages
							.getString("IBMEventProcessUnit_General_Info_"));//$NON-NLS-1$
		}
	}
	

}
