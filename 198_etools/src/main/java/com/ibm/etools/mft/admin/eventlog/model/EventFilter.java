/*
 * Keeps the display filter for an event log view: on/off flags per severity and per source, an
 * oldest allowed timestamp, and an on/off flag per entry keyed by EventLogEntryKey. Each category
 * setter stores its flag, recomputes the affected per-entry flags from the three category tests,
 * then notifies the registered EventFilterListener objects. isEventAllowed checks an entry's own
 * flag first and uses the category tests only when the entry has none. load and save keep all four
 * parts as a UTF-8 XML memento in the file the model names, and load always starts from reset. As
 * a model listener, the filter reloads itself when certain element events arrive.
 */
package com.ibm.etools.mft.admin.eventlog.model;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.artifacts.EventLog;
import com.ibm.etools.mft.admin.model.artifacts.EventLogEntry;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelListener;
import com.ibm.etools.mft.admin.model.event.MBDAElementEvent;
import com.ibm.etools.mft.admin.ui.MBDAMessageDialog;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaDateUtil;
import com.ibm.etools.mft.admin.util.MbdaUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.ui.IMemento;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.XMLMemento;

public class EventFilter implements IEventLogConstants, IMBDANavigModelListener

{
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	// Associates the boolean filter status to a severity type
	private HashMap ivSeverities = new HashMap();
	// Associates the boolean filter status to an source type
	private HashMap ivSources = new HashMap();
	// defines the oldest date from wich the events are allowed
	private Date ivTimestamp = new Date();
	// Associates the boolean filter status to a set of eventLogEntryKeys
	private HashMap ivEventKeys = new HashMap();

	/**
	 * Registered EventFilterListener objects, notified in registration order by fireEvent;
	 * addListener keeps duplicates out, and clone does not copy this list.
	 */
	private ArrayList ivListeners = new ArrayList();

	// *************************************************************************************
	// INTERNAL PUBLIC METHODS**
	// *************************************************************************************

	public boolean isSeverityAllowed(Integer a_severity)
	
	{
		boolean returnValue;

		// A severity with no stored flag counts as allowed, so an empty filter shows every
		// severity.
		if (ivSeverities.get(a_severity) != null)
		
	{
			returnValue = Boolean.TRUE.equals(ivSeverities.get(a_severity));
		}
		else
		
	{
			returnValue = true;
		}
		return returnValue;
	}
	

	public boolean isSourceAllowed(String a_source)
	
	{
		boolean returnValue;

		// Same default as severities: a source with no stored flag, such as one first seen after
		// the filter was loaded, is allowed.
		if (ivSources.get(a_source) != null)
		
	{
			returnValue = Boolean.TRUE.equals(ivSources.get(a_source));
		}
		else
		
	{
			returnValue = true;
		}
		return returnValue;
	}
	
	public Date getTimestamp()
	
	{
		return ivTimestamp;
	}
	

	public Collection getEventKeys()
	
	{
		// Returns the map's live key view, whose keys are exactly the entries that have a stored
		// flag; removing through it changes the filter.
		return ivEventKeys.keySet();
	}

	public boolean isEventAllowedFromEventKeys(EventLogEntryKey a_entryKey)
	
	{
		boolean returnValue;
		Boolean associatedValue = null;

		// Looks only at the per-entry flag and ignores the category filters; an entry never
		// recorded counts as allowed.
		associatedValue = (Boolean) ivEventKeys.get(a_entryKey);

		if (associatedValue != null)
		
	{
			returnValue = Boolean.TRUE.equals(associatedValue);
		}
		else
		
	{
			returnValue = true;
		}
		return returnValue;
	}
	

	public void setSeverityState(Integer a_severity, boolean a_state)
	
	{
		// Order matters: the flag must be stored before filterEventsForSeverity recomputes,
		// because the recomputation reads it back through isSeverityEventAllowed; listeners are
		// told last so they see the updated per-entry flags.
		primarySetSeverityState(a_severity, a_state);
		filterEventsForSeverity(a_severity);
		fireEvent(new EventObject(this));
	}

	public void setEventState(EventLogEntryKey a_entryKey, boolean a_state)
	
	{
		// Sets a manual per-entry flag that isEventAllowed prefers over the category tests; unlike
		// the category setters it neither recomputes other entries nor notifies listeners.
		ivEventKeys.put(a_entryKey, a_state);
	}

	public void setSourceState(String a_source, boolean a_state)
	
	{
		primarySetSourceState(a_source, a_state);
		filterEventsForSource(a_source);
		fireEvent(new EventObject(this));
	}

	public void setTimestamp(Date a_date)
	
	{
		// A new cut-off can change any entry, so every recorded entry is recomputed, not a subset.
		primarySetTimestamp(a_date);
		filterEvents();
		fireEvent(new EventObject(this));
	}

	// *************************************************************************************
	// PRIVATE INTERNAL METHODS**
	// *************************************************************************************

	private void primarySetSeverityState(Integer a_severity, boolean a_state)
	
	{
		// Stores without recomputing or notifying, so loading code can set several parts before it
		// derives the per-entry flags.
		ivSeverities.put(a_severity, a_state);
	}

	private void primarySetSourceState(String a_source, boolean a_state)
	
	{
		ivSources.put(a_source, a_state);
	}

	private void primarySetTimestamp(Date a_timestamp)
	
	{
		ivTimestamp = a_timestamp;
	}

	// *************************************************************************************
	// INTERNAL PUBLIC METHODS**
	// *************************************************************************************

	public boolean isEventAllowed(EventLogEntry a_entry)
	
	{
		boolean returnValue;
		EventLogEntryKey entryKey = a_entry.toEntryKey();
		Boolean associatedValue = null;

		// A stored per-entry flag wins outright, even a true flag against a disabled severity;
		// only entries without one fall through to the severity, source and timestamp tests, and
		// all three must pass.
		associatedValue = (Boolean) ivEventKeys.get(entryKey);
		if (associatedValue != null)
		
	{
			returnValue = Boolean.TRUE.equals(associatedValue);
		}
		else if (
			isSeverityEventAllowed(entryKey)
				&& isSourceEventAllowed(entryKey)
				&& isTimestampEventAllowed(entryKey))
		
	{
			returnValue = true;
		}
		else
		
	{
			returnValue = false;
		}

		return returnValue;
	}

	// *************************************************************************************
	// PRIVATE INTERNAL METHODS**
	// *************************************************************************************

	private boolean isSeverityEventAllowed(EventLogEntryKey a_entry)
	
	{
		boolean returnValue;

		// Maps the entry's raw severity code to a severity constant: 2 to error, 1 to warning, 0
		// to information; any other code, including the key default of -1, is always allowed.
		switch (a_entry.getSeverity())
		
	{
			case 2 :
				// if the severity is selected for display
				returnValue = isSeverityAllowed(SEVERITY_ERROR);
				break;
			case 1 :
				// if the severity is selected for display
				returnValue = isSeverityAllowed(SEVERITY_WARNING);
				break;
			case 0 :
				// Information
				returnValue = isSeverityAllowed(SEVERITY_INFORMATION);
				break;
			default :
				returnValue = true;
				break;
		}

		return returnValue;
	}

	private boolean isSourceEventAllowed(EventLogEntryKey a_entry)
	
	{
		boolean returnValue;

		returnValue = isSourceAllowed(a_entry.getSource());

		return returnValue;
	}

	private boolean isTimestampEventAllowed(EventLogEntryKey a_entry)
	
	{
		boolean returnValue;
		Date timestampToBeChecked = null;

		timestampToBeChecked = a_entry.getTimestamp();
		// An entry without a timestamp never passes this test.
		if (timestampToBeChecked == null)
		
	{
			returnValue = false;
		}
		else
		
	{
			// The cut-off is inclusive: with the cut-off at 10:00, an entry at exactly 10:00
			// passes and one at 09:59 fails.
			if (timestampToBeChecked.equals(ivTimestamp)
				|| timestampToBeChecked.after(ivTimestamp))
			
	{
				returnValue = true;
			}
			else
			
	{
				returnValue = false;
			}
		}

		return returnValue;
	}

	public Object clone()
	
	{
		// The copy gets its own maps and Date, so changing flags on one filter leaves the other
		// alone; keys and values inside the maps are shared, and the copy starts with no
		// listeners.
		EventFilter result = new EventFilter();
		result.ivSeverities = (HashMap) ivSeverities.clone();
		result.ivSources = (HashMap) ivSources.clone();
		result.ivTimestamp = (Date) ivTimestamp.clone();
		result.ivEventKeys = (HashMap) ivEventKeys.clone();
		return result;

	}

	/**
	 * Allow to remove a listener
	 */
	public void removeListener(EventFilterListener a_listener)
	
	{
		ivListeners.remove(a_listener);
	}

	/**
	 * Allow External objects to register a listener of this model 
	 */
	public void addListener(EventFilterListener a_listener)
	
	{

		// A listener already registered is not added again, so each is notified once per change.
		if (!ivListeners.contains(a_listener))
		
	{
			ivListeners.add(a_listener);
		}

	}

	/**
	 * Internal method used to fire Events after processing
	 */
	protected void fireEvent(EventObject a_event)
	
	{
		// notify the listeners
		EventFilterListener next = null;
		// Every notification is a plain EventObject that carries only this filter as its source,
		// with no detail of what changed.
		Iterator it = ivListeners.iterator();
		while (it.hasNext())
		
	{
			next = (EventFilterListener) it.next();
			next.filterChanged(a_event);
		}

	}

	protected void setAll(Map a_map, boolean a_state)
	
	{
		// Changes only keys already in the map and adds none, so an empty map stays empty;
		// replacing the value of an existing key during keySet iteration is not a structural
		// change, so the iterator stays valid.
		Iterator it = a_map.keySet().iterator();
		Object next = null;
		while (it.hasNext())
		
	{
			next = it.next();
			a_map.put(next, new Boolean(a_state));
		}

	}

	public void enableAllSources()
	
	{
		// Source states feed every entry, so all recorded entries are recomputed, which also
		// replaces any manual per-entry flags.
		setAll(ivSources, true);
		filterEvents();
		fireEvent(new EventObject(this));

	}

	public void disableAllSources()
	
	{
		setAll(ivSources, false);
		filterEvents();
		fireEvent(new EventObject(this));

	}

	public void enableAllEvents()
	
	{
		// Overwrites every recorded per-entry flag without recomputing or notifying listeners;
		// entries not in the map are still judged by the category tests.
		setAll(ivEventKeys, true);
	}

	public void disableAllEvents()
	
	{
		setAll(ivEventKeys, false);
	}

	public void enableAll(Date a_fromDate)
	
	{
		// Sets every category and per-entry flag to true and moves the cut-off, but fires no
		// event; because the per-entry flags stay true, isEventAllowed still reports entries older
		// than a_fromDate as allowed.
		setAll(ivSeverities, true);
		setAll(ivSources, true);
		primarySetTimestamp(a_fromDate);
		setAll(ivEventKeys, true);
	}

	private void filterEvents()
	
	{
		boolean yesno = false;
		// Recomputes every recorded entry from the three category tests and replaces any manual
		// flag; entries not in the map stay unrecorded.
		Iterator it = ivEventKeys.keySet().iterator();
		EventLogEntryKey next;
		while (it.hasNext())
		
	{
			next = (EventLogEntryKey) it.next();
			yesno = isSeverityEventAllowed(next)
				&& isSourceEventAllowed(next)
				&& isTimestampEventAllowed(next);
			ivEventKeys.put(next, new Boolean(yesno));
		}
	}

	public void load(EventLogModel a_model)
	
	{
		// Reset runs before the file check, so a missing or unreadable file leaves empty flag
		// maps, which allow every severity and source, and a cut-off at the oldest entry's
		// timestamp.
		reset(a_model);
		EventLogModel model = a_model;

		File eventFilterFile = model.getEventFilterFilePath().toFile();
		if (eventFilterFile.exists() && eventFilterFile.canRead())
		
	{
			FileInputStream fis = null;
			InputStreamReader ir = null;
			try
			
	{
				fis = new FileInputStream(eventFilterFile);
				// Read as UTF-8, the encoding save writes.
				ir = new InputStreamReader(fis, "utf-8");
				readMemento(XMLMemento.createReadRoot(ir), model);
			}
			catch (IOException e)
			
	{
				// Read and parse failures are only traced; whatever readMemento set before the
				// failure is kept on top of the reset state.
				Trace.traceMethodError(
					"EventFilter.loadEventsPersistence(...)",
					"IOException occured:" + e);
			}
			catch (WorkbenchException e)
			
	{
				Trace.traceMethodError(
					"EventFilter.loadEventsPersistence(...)",
					"WorkbenchException occured:" + e);
			}
			finally
			
	{
				if (ir != null)
					try
					
	{
						ir.close();
					}
					catch (IOException e)
					
	{
						AdminConsolePluginUtil.openErrorOnException(e);
					}
				if (fis != null)
					try
					
	{
						fis.close();
					}
					catch (IOException e)
					
	{
						AdminConsolePluginUtil.openErrorOnException(e);
					}
			}
		}

	}

	private void reset(EventLogModel a_model)
	
	{
		ivEventKeys.clear();
		ivSeverities.clear();
		ivSources.clear();
		// The cut-off falls back to the oldest entry timestamp, or to the current time when the
		// log has none.
		primarySetTimestamp(computeOldestTimestamp(a_model));
	}

	private void readMemento(IMemento a_memento, EventLogModel a_model)
	
	{
		// Order matters: readEvents derives each entry's default from the severity, source and
		// timestamp states, so those three must be read first.
		readSeverities(a_memento);
		readSources(a_memento, a_model);
		readTimestamp(a_memento, a_model);
		readEvents(a_memento, a_model);
	}

	private void readSeverities(IMemento a_memento)
	
	{
		IMemento childMemento = a_memento.getChild("severities");

		if (childMemento != null)
		
	{
			// Boolean.valueOf enables a severity only for the text true in any letter case; any
			// other stored value disables it.
			String informationStr = MbdaUtil.getNotNullString(childMemento, "information");
			String warningStr = MbdaUtil.getNotNullString(childMemento, "warning");
			String errorStr = MbdaUtil.getNotNullString(childMemento, "error");

			primarySetSeverityState(SEVERITY_INFORMATION, Boolean.valueOf(informationStr).booleanValue());
			primarySetSeverityState(SEVERITY_ERROR, Boolean.valueOf(errorStr).booleanValue());
			primarySetSeverityState(SEVERITY_WARNING, Boolean.valueOf(warningStr).booleanValue());
		}
		
	 else
		
	{
			// With no severities element, all three severities are enabled.
			primarySetSeverityState(SEVERITY_INFORMATION, true);
			primarySetSeverityState(SEVERITY_ERROR, true);
			primarySetSeverityState(SEVERITY_WARNING, true);
		}

	}

	private void readSources(IMemento a_memento, EventLogModel a_model)
	
	{
		// Every source in the current log starts enabled, so sources new since the last save are
		// shown.
		Collection sources = computeSources(a_model);
		Iterator it = sources.iterator();
		while (it.hasNext())
		
	{
			primarySetSourceState((String)it.next(), true);
		}

		IMemento[] children = a_memento.getChildren("source");

		for (int i = 0; i < children.length; i++)
		
	{
			// A saved state applies only to a source still in the log; saved sources no longer
			// present are ignored, and a missing checked attribute reads as disabled.
			String name = children[i].getString("name");
			String state = children[i].getString("checked");

			if (name != null)
			
	{
				if (sources.contains(name))
				
	{
					primarySetSourceState(name, Boolean.valueOf(state).booleanValue());
				}
			}
		}

	}

	private Collection computeSources(EventLogModel a_model)
	
	{
		// A set, so each source name appears once however many entries share it.
		Set result = new HashSet();
		List eventLoggerEvents = a_model.getEventLog().getChildren();
		for (int i = 0; i < eventLoggerEvents.size(); i++)
		
	{
			result.add(((EventLogEntry) eventLoggerEvents.get(i)).getSource());
		}
		return result;
	}

	private void readTimestamp(IMemento a_memento, EventLogModel a_model)
	
	{
		Date memOldestTimestamp = null;

		IMemento childMemento = a_memento.getChild("timestamp");
		if (childMemento != null)
		
	{
			String timestampStr = childMemento.getString("value");
			if (timestampStr != null)
			
	{
				memOldestTimestamp =
					MbdaDateUtil.timestampStringToDate(timestampStr);
			}
		}

		// The later of the saved cut-off and the oldest entry wins, so the cut-off never falls
		// before the log's start: with the oldest entry at 10:00, a saved 09:00 becomes 10:00 and
		// a saved 11:00 is kept.
		Date oldestTimestamp = computeOldestTimestamp(a_model);
		if (memOldestTimestamp == null)
		
	{
			primarySetTimestamp(oldestTimestamp);
		}
		else
		
	{
			primarySetTimestamp(oldestTimestamp.before(memOldestTimestamp) ? memOldestTimestamp : oldestTimestamp);
		}

	}

	private Date computeOldestTimestamp(EventLogModel a_model)
	
	{
		// Starts at the current time, so an empty log, or one whose entries all lack timestamps,
		// yields now; entries with a null timestamp are skipped.
		Date result = new Date();
		List eventLoggerEvents = a_model.getEventLog().getChildren();
		EventLogEntry next;
		Date current;
		for (int i = 0; i < eventLoggerEvents.size(); i++)
		
	{
			next = ((EventLogEntry) eventLoggerEvents.get(i));
			current = next.getTimestamp();
			if (current != null && current.before(result))
			
	{
				result = current;
			}
		}

		return result;
	}

	private void readEvents(IMemento a_memento, EventLogModel a_model)
	
	{
		// compute the default state of every event from the current filters
		boolean yesno = false;
		List events = a_model.getEventLog().getChildren();
		EventLogEntry current;
		for (int i = 0; i < events.size(); i++)
		
	{
			current = ((EventLogEntry) events.get(i));
			EventLogEntryKey key = current.toEntryKey();
			yesno =
				isSeverityEventAllowed(key)
					&& isSourceEventAllowed(key)
					&& isTimestampEventAllowed(key);
			setEventState(key, yesno);
		}

		// Saved per-entry states then override the computed defaults; a child missing source,
		// message, timestamp or severity is skipped.
		IMemento[] children = a_memento.getChildren("event");

		for (int i = 0; i < children.length; i++)
		
	{
			IMemento child = children[i];
			String source = child.getString("source");
			String message = child.getString("message");
			String timestampStr = child.getString("timestamp");
			Date timestamp =
				MbdaDateUtil.timestampStringToDate(timestampStr);
			Integer severity = child.getInteger("severity");
			String state = child.getString("checked");

			if (source != null && message != null && timestamp != null && severity != null)
			
	{
				// List.indexOf calls equals on the new key with each log entry, which works
				// because EventLogEntryKey.equals accepts an EventLogEntry; a saved event no
				// longer in the log gives -1 and is ignored.
				int eventKeyIndex =
					events.indexOf(
						new EventLogEntryKey(message, source, timestamp, severity.intValue()));
				if (eventKeyIndex != -1)
				
	{
					current = (EventLogEntry) events.get(eventKeyIndex);
					setEventState(
						current.toEntryKey(),
						Boolean.valueOf(state).booleanValue());
				}
			}
		}
	}

	public void save(EventLogModel a_model)
	
	{
		File eventFilterFile = a_model.getEventFilterFilePath().toFile();
		FileOutputStream fos = null;
		OutputStreamWriter ow = null;
		XMLMemento memento;
		try
		
	{
			// The memento is built from the in-memory state before the file is opened.
			memento = writeMemento();
			fos = new FileOutputStream(eventFilterFile);
			ow = new OutputStreamWriter(fos, "utf-8");
			memento.save(ow);

			// Reading the just-written memento back applies the load rules against the current
			// log: log sources without a saved state are enabled, saved events not in the log are
			// skipped, and the cut-off is raised to the oldest entry if needed.
			readMemento(memento, a_model);
		}
		catch (IOException e)
		
	{
			// On a write failure the partial file is deleted, so the next load finds no file and
			// keeps its defaults instead of parsing a truncated document.
			eventFilterFile.delete();
			MBDAMessageDialog.openError(SAVING_PROBLEM, STATE_PROBLEM);
		}
		finally
		
	{
			if (ow != null)
				try
				
	{
					ow.close();
				}
				catch (IOException e)
				
	{
					AdminConsolePluginUtil.openErrorOnException(e);
				}
			if (fos != null)
				try
				
	{
					fos.close();
				}
				catch (IOException e)
				
	{
					AdminConsolePluginUtil.openErrorOnException(e);
				}
		}

	}

	private XMLMemento writeMemento()
	
	{
		// Children are written under a root element named ef, in the same order readMemento reads
		// them.
		XMLMemento memento = XMLMemento.createWriteRoot("ef");
		writeSeverities(memento);
		writeSources(memento);
		writeTimestamp(memento);
		writeEvents(memento);
		return memento;
	}

	private void writeSeverities(XMLMemento a_memento)
	
	{
		IMemento severities = a_memento.createChild("severities");
		// Stores each severity's effective state, so a severity that was never set is saved as
		// true.
		severities.putString(
			"information",
			String.valueOf(isSeverityAllowed(SEVERITY_INFORMATION)));
		severities.putString(
			"error",
			String.valueOf(isSeverityAllowed(SEVERITY_ERROR)));
		severities.putString(
			"warning",
			String.valueOf(isSeverityAllowed(SEVERITY_WARNING)));

	}

	private void writeSources(XMLMemento a_memento)
	
	{
		Iterator it = ivSources.keySet().iterator();
		Object next = null;
		while (it.hasNext())
		
	{
			next = it.next();
			IMemento source = a_memento.createChild("source");
			source.putString("name", next.toString());
			// Boolean.toString writes true or false, which readSources turns back into a flag with
			// Boolean.valueOf.
			source.putString("checked", ivSources.get(next).toString());
		}

	}

	private void writeTimestamp(XMLMemento a_memento)
	
	{
		Date timestamp = getTimestamp();
		if (timestamp != null)
		
	{
			IMemento time = a_memento.createChild("timestamp");
			// readTimestamp parses this text with MbdaDateUtil.timestampStringToDate, so this
			// format and that parser must agree for the cut-off to survive a save and load.
			time.putString(
				"value",
				MbdaDateUtil.getLongDateTimeFormatter().format(timestamp));
		}
	}

	private void writeEvents(XMLMemento a_memento)
	
	{
		EventLogEntryKey current = null;
		Date timestamp = null;
		Iterator it = ivEventKeys.keySet().iterator();
		while (it.hasNext())
		
	{
			current = (EventLogEntryKey) it.next();
			IMemento event = a_memento.createChild("event");
			event.putString("message", current.getMessage());
			event.putInteger("severity", current.getSeverity());
			event.putString("source", current.getSource());
			timestamp = current.getTimestamp();
			// A key without a timestamp is written without that attribute; readEvents restores a
			// saved event only when its timestamp parses to a non-null date.
			if (timestamp != null)
			
	{
				event.putString(
					"timestamp",
					MbdaDateUtil.getLongDateTimeFormatter().format(timestamp));
			}
			event.putString(
				"checked",
				ivEventKeys.get(current).toString());
		}
	}

	public void adminModelChanged(BAEventObject a_event)
	
	{
		Trace.traceEnterMethod("EventFilter.adminModelChanged(...)");
		Trace.traceInfo("Event=" + a_event);

		// Only events of nature 1 are handled, and the cast treats each of them as an
		// MBDAElementEvent; every other nature is ignored.
		switch (a_event.getNature())
		
	{
			case 1 :
				processModelCMPEvent((MBDAElementEvent) a_event);
				break;

			default :
				break;
		}

		Trace.traceExitMethod("EventFilter.adminModelChanged(...)");
	}

	/**
	 * Reloads the filter of the event log model on the element events that require it.
	 */
	private void processModelCMPEvent(MBDAElementEvent a_event)
	
	{
		MBDAElement mbdaElement = a_event.getMBDAElement();

		// Returns quietly when the event has no element, the element has no event log, or the
		// log's model is not an EventLogModel.
		if (mbdaElement == null)
		
	{
			return;
		}
		else
		
	{
			EventLog eventLog = mbdaElement.getEventLog();
			if (eventLog == null)
			
	{
				return;
			}

			BAWorkbenchModel baModel = eventLog.getBAModel();
			if (!(baModel instanceof EventLogModel))
			
	{
				return;
			}
			else
			
	{
				EventLogModel model = (EventLogModel) baModel;
				Trace.traceEnterMethod("EventFilter.processModelCMPEvent(...)");

				switch (a_event.getType())
				{
					// These event types reload the whole filter from its file, discarding unsaved
					// in-memory changes; load fires no listener event.
					case 12 :
					case 13 :
					case 16 :
					case 40 :
						load(model);
						Trace.traceInfo(
							"Load filter: "
								+ mbdaElement);
						break;
					default :
						{
							Trace.traceInfo("Do nothing!");
							break;
						}
				}

				Trace.traceExitMethod("EventFilter.processModelCMPEvent(...)");
			}
		}
	}

	private void filterEventsForSource(String a_source)
	
	{
		boolean yesno = false;
		Iterator it = ivEventKeys.keySet().iterator();
		EventLogEntryKey next;
		while (it.hasNext())
		
	{
			next = (EventLogEntryKey) it.next();
			// Only entries from the changed source are recomputed with all three tests; other
			// entries keep their flags, manual ones included.
			if (next.getSource().equals(a_source))
			
	{
				yesno =
					isSeverityEventAllowed(next)
						&& isSourceEventAllowed(next)
						&& isTimestampEventAllowed(next);
				ivEventKeys.put(next, new Boolean(yesno));
			}
		}

	}

	private void filterEventsForSeverity(Integer a_severity)
	
	{
		boolean yesno = false;
		Iterator it = ivEventKeys.keySet().iterator();
		EventLogEntryKey next;
		while (it.hasNext())
		
	{
			next = (EventLogEntryKey) it.next();
			// Only entries whose raw severity code equals the given value are recomputed; other
			// entries keep their flags, manual ones included.
			if (a_severity.intValue() == next.getSeverity())
			
	{
				yesno =
					isSeverityEventAllowed(next)
						&& isSourceEventAllowed(next)
						&& isTimestampEventAllowed(next);
				ivEventKeys.put(next, new Boolean(yesno));
			}
		}

	}
}
