/*
 * Shows a terminal session's operator information area as lines of text in an SWT list, one row
 * per status indicator, and keeps those rows current from host presentation-space and OIA events.
 * Listener callbacks may arrive off the display thread, so each event is stored in a fixed
 * circular queue and a runnable posted with asyncExec later takes one event and passes it to
 * _PSEvent or _OIAEvent. Those handlers turn the event into a localized message and write it,
 * through replaceItem, to the row whose key tableOrder locates. The oiaOwner state decides where
 * writes go: while edit services own the area, host updates go to a hidden list and are copied
 * back when the host regains it.
 */
package com.ibm.etools.terminal.beans;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.etools.terminal.beans.BIDI.TextOIABIDI;
import com.ibm.etools.terminal.beans.THAI.TextOIATHAI;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;

/**
 * Row keys in tableOrder and lines in OIATable share positions, so the handlers find a row by
 * looking up its four-letter key; setDefaults builds both together.
 */
public class TextOIA extends org.eclipse.swt.widgets.Composite 
	implements com.ibm.eNetwork.beans.HOD.event.OIAListener,
	com.ibm.eNetwork.beans.HOD.event.PSListener {

	private static final String Copyright = "Copyright IBM 2004, 2005";

	/**
	 * Row count used by the four-argument createInstance; the list is kept this many item heights
	 * tall.
	 */
	private static final int VISIBLE_ROWS_DEFAULT = 2;

	/**
	 * Slots in the PS event ring; when psHead or psTail reaches this value it wraps back to 0.
	 */
	public static final int PS_QUEUE_SIZE = 50;
	/**
	 * Slots in the OIA event ring, used the same way as PS_QUEUE_SIZE.
	 */
	public static final int OIA_QUEUE_SIZE = 50;

	// 262144: host owns the OIA, 65536: edit services own the OIA
	protected long oiaOwner  = 262144L;

	/**
	 * Visible list, one line per indicator, in the order of the tableOrder keys.
	 */
	protected List OIATable;
	/**
	 * Hidden list that holds OIATable's lines while edit services own the area; replaceItem writes
	 * here then, so host updates are kept for later.
	 */
	protected List savedTextOIA;

	protected Environment env; // global HOD object
	protected String sessType; 
	protected String message;
	/**
	 * Holds the keys from the first column of the chosen default table; indexOf on a key gives its
	 * row, or -1 if the session type has no such row.
	 */
	protected Vector tableOrder; // order of OIA indication in table

	/**
	 * lastCursorPos and previousPage remember the last cursor shown, so _PSEvent rewrites the CRSR
	 * row only when position or page changes.
	 */
	protected int lastCursorPos = 0;
	protected int previousPage = 0;
	/**
	 * Scratch row index shared by the handlers; message plays the same role for text.
	 */
	protected int tableIndex = 0;

	/**
	 * Height of OIATable in list lines, applied by the constructor and by setBounds.
	 */
	protected int visibleRows;

	/**
	 * Each default table pairs a row key with the message key of its initial text; the entry order
	 * here becomes the row order on screen.
	 */
	private String [][] default3270   = { {"CRSR", "OIA_CURSOR_DEFAULT"}, 
		{ "INPT", "OIA_INPUT_INHIB_DEFAULT"}, 
		{ "INST", "OIA_INSERT_MODE_DEFAULT"}, 
		{ "SYSA", "OIA_SYS_AVAIL_DEFAULT"}, 
		{ "SHRT", "OIA_SHORT_NAME_DEFAULT"}, 
		{ "COMM", "OIA_COMM_MSG_DEFAULT", }, 
		{ "CTRL", "OIA_CTRL_UNIT_DEFAULT"}, 
		{ "CONN", "OIA_CONN_PROTOCOL_DEFAULT"}, 
		{ "SECU", "OIA_SECURITY_DEFAULT"}, 
		{ "DOCM", "OIA_DOCMODE_DEFAULT"}, 
		{ "GRAF", "OIA_GRAPHICS_CSR_DEFAULT"}, 
		{ "APL ", "OIA_APL_DEFAULT"}
	};
    /**
     * Unlike default3270, this table has an MSGW row and no DOCM, GRAF or APL rows.
     */
    private String [][] default5250   = { {"CRSR", "OIA_CURSOR_DEFAULT"},
                     { "INPT", "OIA_INPUT_INHIB_DEFAULT"},
                     { "INST", "OIA_INSERT_MODE_DEFAULT"},
                     { "SYSA", "OIA_SYS_AVAIL_DEFAULT"},
                     { "SHRT", "OIA_SHORT_NAME_DEFAULT"},
                     { "COMM", "OIA_COMM_MSG_DEFAULT", },
                     { "CTRL", "OIA_CTRL_UNIT_DEFAULT"},
                     { "CONN", "OIA_CONN_PROTOCOL_DEFAULT"},
                     { "SECU", "OIA_SECURITY_DEFAULT"},
                     { "MSGW", "OIA_MSG_WAIT_DEFAULT"}
    };

    /**
     * Matches default3270 apart from the GRAF row.
     */
    private String [][] defaultCICS   = { {"CRSR", "OIA_CURSOR_DEFAULT"},
                     { "INPT", "OIA_INPUT_INHIB_DEFAULT"},
                     { "INST", "OIA_INSERT_MODE_DEFAULT"},
                     { "SYSA", "OIA_SYS_AVAIL_DEFAULT"},
                     { "SHRT", "OIA_SHORT_NAME_DEFAULT"},
                     { "COMM", "OIA_COMM_MSG_DEFAULT", },
                     { "CTRL", "OIA_CTRL_UNIT_DEFAULT"},
                     { "CONN", "OIA_CONN_PROTOCOL_DEFAULT"},
                     { "SECU", "OIA_SECURITY_DEFAULT"},
                     { "DOCM", "OIA_DOCMODE_DEFAULT"},
                     { "APL ", "OIA_APL_DEFAULT"}
    };
    
	/**
	 * No INPT or INST rows, so events aimed at those keys find no row here.
	 */
	private String [][] defaultVT = { {"CRSR", "OIA_CURSOR_DEFAULT"}, 			
					{ "SYSA", "OIA_SYS_AVAIL_DEFAULT"}, 			
					{ "SHRT", "OIA_SHORT_NAME_DEFAULT"}, 			
					{ "COMM", "OIA_COMM_MSG_DEFAULT"}, 
					{ "CTRL", "OIA_CTRL_UNIT_DEFAULT"}, 			
					{ "CONN", "OIA_CONN_PROTOCOL_DEFAULT"}, 
					{ "SECU", "OIA_SECURITY_DEFAULT"} 
	};

	/**
	 * Shared by session types 5 and 6; it also has no CRSR row.
	 */
	private String [][] defaultHostPrt = {  {"SYSA", "OIA_SYS_AVAIL_DEFAULT"}, 			
					{ "SHRT", "OIA_SHORT_NAME_DEFAULT"}, 			
					{ "COMM", "OIA_COMM_MSG_DEFAULT"}, 
					{ "CTRL", "OIA_CTRL_UNIT_DEFAULT"}, 			
					{ "CONN", "OIA_CONN_PROTOCOL_DEFAULT"}, 
					{ "SECU", "OIA_SECURITY_DEFAULT"} 
	};

    // PS and OIA events are queued in circular buffers and processed
    // on the display thread in the order received.
    Vector PSEventQueue;
	/**
	 * psHead is the next slot to write and psTail the next to read; they are equal when nothing is
	 * pending.
	 */
	int    psHead = 0;
	int    psTail = 0;
    /**
     * Created on the first OIA event and padded with nulls so setElementAt can write any slot.
     */
    Vector OIAEventQueue;
	int    oiaHead = 0;
	int    oiaTail = 0;

	/**
	 * Sizes the visible list to 640 pixels wide by visibleRows item heights, hides the storage
	 * list, then calls init, which needs both OIATable and tableOrder to exist already.
	 */
	public TextOIA(Composite parent, String sessType, int visibleRows) {

		super(parent, 0);

		// env supplies localized texts through getMessage("hod", key, ...).
		env = Environment.createEnvironment();

		this.sessType = sessType;

		this.visibleRows = visibleRows;

		// create the storage and display components  
		OIATable = new List(this, SWT.V_SCROLL);
		OIATable.setSize(640, OIATable.getItemHeight() * this.visibleRows );

		// Never shown; it only serves as storage for saveTextOIA and restoreTextOIA.
		savedTextOIA = new List(this, SWT.V_SCROLL);
		savedTextOIA.setVisible(false);

		tableOrder = new Vector(); 

		// set up the defaults depending on session
		init();		

	}

	/**
	 * Shortcut that passes VISIBLE_ROWS_DEFAULT, two rows.
	 */
	public static TextOIA createInstance(Composite parent, 
		String sessType, String codePage, String serviceVersion) {

		return createInstance(parent, sessType, codePage, serviceVersion, VISIBLE_ROWS_DEFAULT);

	}

	public static TextOIA createInstance(Composite parent, 
		String sessType, String codePage, String serviceVersion, int visibleRows) {

		// Picks the implementation from the code page: bidirectional code pages get TextOIABIDI,
		// Thai ones TextOIATHAI, anything else this class.
		if (CodePage.isBIDICodePage(codePage))
			return new TextOIABIDI(parent, sessType, codePage, serviceVersion, visibleRows);
		else if (CodePage.isTHAICodePage(codePage))
			return new TextOIATHAI(parent, sessType, codePage, serviceVersion, visibleRows);
		else
			return new TextOIA(parent, sessType, visibleRows);
	}

	/**
	 * Maps session type strings "1" to "6" to default tables, with "5" and "6" sharing one. Any
	 * other value, null included, adds a single unknown-session line and leaves tableOrder empty,
	 * so every later key lookup gives -1.
	 */
	protected void init() {

		if ("1".equals(sessType)) 
			setDefaults(default3270);

		else if ("2".equals(sessType))
			setDefaults(default5250);

		else if ("3".equals(sessType))
			setDefaults(defaultVT);

		else if ("4".equals(sessType))
			setDefaults(defaultCICS);

		else if ("5".equals(sessType))
			setDefaults(defaultHostPrt);
		
		else if ("6".equals(sessType))
			setDefaults(defaultHostPrt);

		else {
			// This is an unknown session type
			OIATable.add(env.getMessage("hod", "OIA_UNKNOWN_SESS", sessType));			
		}
	}

	/**
	 * Runs on whatever thread fires the event: it stores the event, then posts one runnable per
	 * event so the display thread reads events back in arrival order.
	 */
	public void PSEvent(PSEvent evt) {
		if (null == PSEventQueue) {
			// setSize fills the Vector with nulls; without it setElementAt would throw because the
			// Vector would have no elements.
			PSEventQueue = new Vector(PS_QUEUE_SIZE);
			PSEventQueue.setSize(PS_QUEUE_SIZE);
		}
		addPSEvent(evt);
		try {
			// getDisplay throws SWTException once this widget is disposed, which the catch below
			// absorbs; the event then stays in the ring.
			if ((getDisplay() != null) && (!getDisplay().isDisposed())) {
				getDisplay().asyncExec(new Runnable()
			   		{
			         public void run()
			         {	
			         	_PSEvent(getPSEvent());
					}
			    });
			 }
		}  catch (SWTException e ) {
			// display has been disposed - ignore
		}
	}

    /**
     * Synchronized together with getPSEvent, so the event thread and the display thread do not
     * move psHead and psTail at the same moment.
     */
    synchronized private void addPSEvent(com.ibm.eNetwork.beans.HOD.event.PSEvent evt) {
        PSEventQueue.setElementAt(evt, psHead++);
        if (psHead == PS_QUEUE_SIZE)  // circular methodology
            psHead = 0;
    }

    /**
     * Returns null when head equals tail; _PSEvent treats null as nothing to do.
     */
    synchronized private com.ibm.eNetwork.beans.HOD.event.PSEvent getPSEvent() {
		com.ibm.eNetwork.beans.HOD.event.PSEvent evt = null;
		if (psHead != psTail) {
        	evt = (com.ibm.eNetwork.beans.HOD.event.PSEvent) PSEventQueue.elementAt(psTail++);
        	if (psTail == PS_QUEUE_SIZE)  // circular methodology
            	psTail = 0;
		}
        return evt;
    }				

	/*
	* - you can override this if you desire; by default the PS event processing is done here
	*/
	protected void _PSEvent(final com.ibm.eNetwork.beans.HOD.event.PSEvent evt) {
		if (evt == null) {
			return;
		}	
		// While edit services own the area, cursor updates are dropped entirely rather than saved,
		// and lastCursorPos is left unchanged.
		if (oiaOwner == 65536L) 
			return;
			
		ECLPS ps = evt.getPS(); 
		int pos;
		int row;
		int col;
		int currentPage;
		
		// Cache our PS Coordinates so the cursor position updates atomically.
		synchronized (ps) {
			pos = ps.GetCursorPos();
			row = ps.GetCursorRow();
			col = ps.GetCursorCol();
			currentPage = ps.getCurrentPage();
		}

		// If the cursor position changed then update the table
		if (lastCursorPos != pos || previousPage != currentPage) {
			lastCursorPos = pos;
			previousPage = currentPage;
			int page;	

			// VT pages are 0 based, shown 1 based
			if (currentPage<0)
				message = env.getMessage("hod", "OIA_CURSOR_POS", 
				 String.valueOf(row), String.valueOf(col));
			else {
				// Reached only for page 0 or higher; a negative page chose the message without a
				// page number above.
				page = currentPage+1;
				message = env.getMessage("hod", "OIA_CURSOR_POS_VT", 
				 String.valueOf(page), String.valueOf(row), String.valueOf(col));
			}

			// If the table has no CRSR row, as for the printer table, the index is -1 and
			// replaceItem discards the failed write.
			tableIndex = tableOrder.indexOf("CRSR");

			try {
				replaceItem(message, tableIndex);
			} catch (Exception e) {
				
			}
		}

	}

	/**
	 * Same queue-then-asyncExec path as PSEvent but with its own ring, so OIA and PS events keep
	 * their order only within their own kind.
	 */
	public void OIAEvent(OIAEvent evt) {
        if (null == OIAEventQueue) {
            OIAEventQueue = new Vector(OIA_QUEUE_SIZE);
            OIAEventQueue.setSize(OIA_QUEUE_SIZE);
        }
        addOIAEvent(evt);
		try {
			if ((getDisplay() != null) && (!getDisplay().isDisposed()))
			 {
				getDisplay().asyncExec(new Runnable()
			   {
			         public void run()
			         {	
							_OIAEvent(getOIAEvent());
					}
			    });
			}
		}  catch (SWTException e ) {
			// display has been disposed - ignore
		}
	}

    synchronized private void addOIAEvent(com.ibm.eNetwork.beans.HOD.event.OIAEvent evt) {
        OIAEventQueue.setElementAt(evt, oiaHead++);
		if (oiaHead == OIA_QUEUE_SIZE)  // circular methodology
			oiaHead = 0;
    }

    /**
     * An empty ring gives null, which _OIAEvent ignores.
     */
    synchronized private com.ibm.eNetwork.beans.HOD.event.OIAEvent getOIAEvent() {
		com.ibm.eNetwork.beans.HOD.event.OIAEvent evt = null;
		if (oiaHead != oiaTail) {
        	evt = (com.ibm.eNetwork.beans.HOD.event.OIAEvent) OIAEventQueue.elementAt(oiaTail++);
        	if (oiaTail == OIA_QUEUE_SIZE)  // circular methodology
            	oiaTail = 0;
		}
        return evt;
    }				
	/*
	* - you can override this if you desire; by default the OIA event processing is done here
	*/


	protected void _OIAEvent(final com.ibm.eNetwork.beans.HOD.event.OIAEvent evt) {

		if (evt == null) {
			return;
		}
		// The handler first switches on the whole new state for ownership changes, then, when the
		// host owns the area, checks whether the changed mask touches the input-inhibit bits
		// 0x7fe0, and otherwise switches on the changed mask for single indicators.
		long field = evt.getChangedMask(); 
		long value = evt.getNewState();
		String data = evt.getData(); 

		switch ( new Long ( value ).intValue()) {
			// Edit services take over: the current lines are copied to the hidden list and the
			// visible list is cleared, so later host updates land in the copy through replaceItem.
			case 65536:
				/* if we are handling the processing just return to avoid clobbering our OIA */
				if (oiaOwner == 65536L) 
					return;
				else {
					oiaOwner = 65536L;
					saveTextOIA();
					OIATable.removeAll();
					return;
				}
			
			// The event's data becomes the only visible line, after BIDI_process, which in this
			// class turns null into a single space.
			case 131072:
				// edit services own the OIA: just reshow the item
				if (oiaOwner == 65536L) {
					OIATable.removeAll();
					OIATable.add(BIDI_process(data));
				}
				return;
			// Host takes the area back: the hidden copy, including updates made meanwhile, is
			// copied into the visible list.
			case 262144:
				if (oiaOwner == 262144L)
					return;

				oiaOwner = 262144L;

				restoreTextOIA();
				return;
			// A new state of exactly 32768 is dropped without any update.
			case 32768:
				return;
		}
		/* if we are handling the processing of the OIA just return to avoid clobbering OIA data */
		if (oiaOwner == 65536L) return; 

		/* is this an OIA condition */	
		if ((field & ~0x7fe0L) != field) {
			// The test above is true when the changed mask has any bit of 0x7fe0 set; e.g. field
			// 0x200 gives 0x200 & ~0x7fe0 = 0, which differs from 0x200. The new state is masked
			// the same way, so value 0x10200 selects case 512.
			switch ( new Long ( value ).intValue() & 0x7fe0) {
				case 512:
					tableIndex = tableOrder.indexOf("INPT");
					message = env.getMessage("hod", "OIA_INPINH_PROT");
					try {
						replaceItem(message, tableIndex);
					} catch (Exception e) {
					}
					break;
			
				case 32:
					tableIndex = tableOrder.indexOf("INPT");
					message = env.getMessage("hod", "OIA_INPINH_CLOCK");
					try {
						replaceItem(message, tableIndex);
					} catch (Exception e) {
					}
					break;
			
				case 64:
					tableIndex = tableOrder.indexOf("INPT");
					message = env.getMessage("hod", "OIA_INPINH_LOCK");
					try {
						replaceItem(message, tableIndex);
					} catch (Exception e) {
					}
					break;
			
				case 256:
					tableIndex = tableOrder.indexOf("INPT");
					// Program-check codes are matched as exact strings and data is expected to be
					// non-null; a code not listed, such as "757", gets the generic message with
					// the code inserted.
					if (data.equals("750")) {
						message = env.getMessage("hod", "OIA_INPINH_PROG_750");
					} else if (data.equals("751")) {
						message = env.getMessage("hod", "OIA_INPINH_PROG_751");
					} else if (data.equals("752")) {
						message = env.getMessage("hod", "OIA_INPINH_PROG_752");
					} else if (data.equals("753")) {
						message = env.getMessage("hod", "OIA_INPINH_PROG_753");
					} else if (data.equals("754")) {
						message = env.getMessage("hod", "OIA_INPINH_PROG_754");
					} else if (data.equals("755")) {
						message = env.getMessage("hod", "OIA_INPINH_PROG_755");
					} else if (data.equals("756")) {
						message = env.getMessage("hod", "OIA_INPINH_PROG_756");
					} else if (data.equals("758")) {
						message = env.getMessage("hod", "OIA_INPINH_PROG_758");
					} else if (data.equals("759")) {
						message = env.getMessage("hod", "OIA_INPINH_PROG_759");
					} else if (data.equals("760")) {
						message = env.getMessage("hod", "OIA_INPINH_PROG_760");
					} else if (data.equals("761")) {
						message = env.getMessage("hod", "OIA_INPINH_PROG_761");
					} else if (data.equals("780")) {
						message = env.getMessage("hod", "OIA_INPINH_PROG_780");
					} else if (data.equals("797")) {
						message = env.getMessage("hod", "OIA_INPINH_PROG_797");
					} else if (data.equals("798")) {
						message = env.getMessage("hod", "OIA_INPINH_PROG_798");
				 	} else if (data.equals("799")) {
						 message = env.getMessage("hod", "OIA_INPINH_PROG_799");
					}else {
						message = env.getMessage("hod", "OIA_INPINH_PROG_UNKNOWN", data);
					}

					try {
						replaceItem(message, tableIndex);
					} catch (Exception e) {
					}

					break;
			
				case 128:
					tableIndex = tableOrder.indexOf("COMM");
					// Communication codes work the same way; "656", for example, is not listed and
					// falls to the unknown message.
					if (data.equals("654" )) {
						message = env.getMessage("hod", "OIA_COMM_654");
					} else if (data.equals("655" )) {
						message = env.getMessage("hod", "OIA_COMM_655");
					}  else if (data.equals("657" )) {
						message = env.getMessage("hod", "OIA_COMM_657");
					} else if (data.equals("658" )) {
						message = env.getMessage("hod", "OIA_COMM_658");
					} else if (data.equals("659" )) {
						message = env.getMessage("hod", "OIA_COMM_659");
					} else if (data.equals("662" )) {
						message = env.getMessage("hod", "OIA_COMM_662");
					} else if (data.equals("663" )) {
						message = env.getMessage("hod", "OIA_COMM_663");
					} else if (data.equals("664" )) {
						message = env.getMessage("hod", "OIA_COMM_664");
					} else if (data.equals("665" )) {
						message = env.getMessage("hod", "OIA_COMM_665");
					} else if (data.equals("666" )) {
						message = env.getMessage("hod", "OIA_COMM_666");
					}  else {
						message = env.getMessage("hod", "OIA_COMM_UNKNOWN", data);
					}
				
					try {
						replaceItem(message, tableIndex);
					} catch (Exception e) {
					}

					break;
			
				case 1024:
					tableIndex = tableOrder.indexOf("INPT");
					message = env.getMessage("hod", "OIA_INPINH_NOTSUPP");
					try {
						replaceItem(message, tableIndex);
					} catch (Exception e) {
					}
					break;
			
				case 2048:
				// These three input-inhibit states leave the table unchanged.
				case 4096:
				case 8192:
					break;

				case 16384:
					tableIndex = tableOrder.indexOf("INPT");
					message = env.getMessage("hod", "OIA_INPINH_OPERR");
					try {
						replaceItem(message, tableIndex);
					} catch (Exception e) {
					}
					break;

				default:
					// Reached when the masked state matches no case, for instance 0. If the
					// changed mask lacks bit 0x100, the system, communication and, for session
					// types 1, 2 and 4, input rows return to their ready texts.
					if ((field & 0x100L) == 0) {

						tableIndex = tableOrder.indexOf("SYSA");
						message = env.getMessage("hod", "OIA_SYSA_CONN_APPL");
						try {
							replaceItem(message, tableIndex);
						} catch (Exception e) {
						}

						tableIndex = tableOrder.indexOf("COMM");
						message = env.getMessage("hod", "OIA_COMM_MSG_DEFAULT");
						try {
							replaceItem(message, tableIndex);
						} catch (Exception e) {
						}

						// no input inhibit messages for printer, vt terminals
						if (!("1".equals(sessType)) && !("2".equals(sessType)) && !("4".equals(sessType))) {
							break;
						}

						tableIndex = tableOrder.indexOf("INPT");
						message = env.getMessage("hod", "OIA_INPINH_OFF");

						try {
							replaceItem(message, tableIndex);
						} catch (Exception e) {
						}
					}
					break;

			}
			return;
		} // end of OIA condition 

		// handle the discrete OIAEvent status indicator fields 
		switch (new Long(field).intValue()) {
			// The short name arrives in data; the connection row is reset to its default text at
			// the same time.
			case 2:
				tableIndex = tableOrder.indexOf("SHRT");
				message = env.getMessage("hod", "OIA_SHORT_NAME_ON", data);
				try {
					replaceItem(message, tableIndex);
				} catch (Exception e) {
				}
				tableIndex = tableOrder.indexOf("CONN");
				message = env.getMessage("hod", "OIA_CONN_PROTOCOL_DEFAULT");
				try {
					replaceItem(message, tableIndex);
				} catch (Exception e) {
				}
				break;

			case 0x8000:
				tableIndex = tableOrder.indexOf("INST");
				// For single-bit indicators the same bit in the new state picks between the "on"
				// text and the default text.
				if (((value & 0x8000L) == 0x8000L)) {
					message = env.getMessage("hod", "OIA_INSERT_MODE_ON");
				} else {
					message = env.getMessage("hod", "OIA_INSERT_MODE_DEFAULT");
				}
				try {
					replaceItem(message, tableIndex);
				} catch (Exception e) {
				}
				break;
	
			case 0x400000:
				// Only default5250 has an MSGW row, GRAF exists only in default3270 and APL only
				// in default3270 and defaultCICS, so for other tables indexOf returns -1 and
				// nothing changes.
				tableIndex = tableOrder.indexOf("MSGW");
				if (((value & 0x400000L) == 0x400000L)) {
					message = env.getMessage("hod", "OIA_MSG_WAIT_YES");
				} else {
					message = env.getMessage("hod", "OIA_MSG_WAIT_DEFAULT");
				}
				try {
					replaceItem(message, tableIndex);
				} catch (Exception e) {
				}
				break;				

			case 0x40000:
				tableIndex = tableOrder.indexOf("GRAF");
				if (((value & 0x40000L) == 0x40000L)) {
					message = env.getMessage("hod", "OIA_GRAPHICS_CSR_ON");
				} else {
					message =  env.getMessage("hod", "OIA_GRAPHICS_CSR_DEFAULT");
				}
				try {
					replaceItem(message, tableIndex);
				} catch (Exception e) {
				}
				break;
				
			case 0x20000:
				tableIndex = tableOrder.indexOf("APL ");
				if (((value & 0x20000L) == 0x20000L)) {
					message = env.getMessage("hod", "OIA_APL_ACTIVE");
				} else {
					message = env.getMessage("hod", "OIA_APL_DEFAULT");
				}
				try {
					replaceItem(message, tableIndex);
				} catch (Exception e) {
				}
				break;	

			case 1:
				tableIndex = tableOrder.indexOf("CTRL");
				message = env.getMessage("hod", "OIA_CTRL_UNIT_SESS");
				try {
					replaceItem(message, tableIndex);
				} catch (Exception e) {
				}
				break;

			case 16:
				// system availability status
				tableIndex = tableOrder.indexOf("SYSA");
				// Only the first character of data decides the text.
				if ( data.charAt(0) == '*' ) {
					message = env.getMessage("hod", "OIA_SYSA_CONN_APPL");
				} else if ( data.charAt(0) == '?' ) {
					message = env.getMessage("hod", "OIA_SYS_AVAIL_DEFAULT");
				} else if ( data.charAt(0) == 'p' ) {
					message = env.getMessage("hod", "OIA_SYSA_CONN_HOST");
				} else {
					message = env.getMessage("hod", "OIA_SYSA_CONN_UNKNOWN");
				}
				try {
					replaceItem(message, tableIndex);
				} catch (Exception e) {
				}
				break;

			// Masks 0x100000000 and 0x200000000 reach this case because intValue keeps only the
			// low 32 bits, turning both into 0; field is then compared in full below.
			case 0:
				// document/graphics mode bits lie above the low 32 bits of the mask
				if (sessType.equals("1") || sessType.equals("4")) { 
					if (field == 0x100000000L) {
						boolean waitingOnOther = (value & 0x200000000L) == 0x200000000L;
						if ((value & 0x100000000L) == 0x100000000L)
						{
							if (waitingOnOther) {
								message = env.getMessage("hod", "OIA_DOCM_BOTH");
							} else {
								message = env.getMessage("hod", "OIA_DOCM_DOC");
							}
						}	
						else 
						{
							message = env.getMessage("hod", "OIA_DOCMODE_DEFAULT");
						}
								
 						tableIndex = tableOrder.indexOf("DOCM");
						try {
							replaceItem(message, tableIndex);
						} catch (Exception e) {
						}
					}
					// For the second bit the text follows both bits: both set gives BOTH, only the
					// second gives the default text, only the first gives DOC, neither gives the
					// default.
					if (field == 0x200000000L) {
						boolean waitingOnOther = (value & 0x100000000L) == 0x100000000L;
						if ((value & 0x200000000L) == 0x200000000L)
						{
							if (waitingOnOther) {
								message = env.getMessage("hod", "OIA_DOCM_BOTH");
							} else {
								message = env.getMessage("hod", "OIA_DOCMODE_DEFAULT");
							}
						}		
						else
						{
							if (waitingOnOther) {
								message = env.getMessage("hod", "OIA_DOCM_DOC");
							} else {
								message = env.getMessage("hod", "OIA_DOCMODE_DEFAULT");
							}
						}
								
 						tableIndex = tableOrder.indexOf("DOCM");
						try {
							replaceItem(message, tableIndex);
						} catch (Exception e) {
						}
					}
				}
				break;

			// The int literal 0x80000000 equals the low 32 bits of the long mask 0x80000000, so
			// this case matches that mask; a leading '+' in data shows security on.
			case 0x80000000:
				tableIndex = tableOrder.indexOf("SECU");

				if ( data.charAt(0) == '+' ) {
					message = env.getMessage("hod", "OIA_SECURITY_ON");
				} else {
					message = env.getMessage("hod", "OIA_SECURITY_DEFAULT");
				}
				try {
					replaceItem(message, tableIndex);
				} catch (Exception e) {
				}	
				break;

			// Any event with this mask sets the connection row to SNA; only case 2 sets it back to
			// the default text.
			case 0x40000000:
				tableIndex = tableOrder.indexOf("CONN");
				message = env.getMessage("hod", "OIA_CONN_PROTOCOL_SNA");
				try {
					replaceItem(message, tableIndex);
				} catch (Exception e) {
				}
				break;

		}
		return;
	}
    /**
     * Appends one line per entry to OIATable while rebuilding tableOrder, so key i and line i
     * match as long as OIATable starts empty, as it does when init calls this.
     */
    private void setDefaults(String [][] defaults)
    {
        tableOrder.removeAllElements();
        for (int x = 0; x < defaults.length; x++)
        {
			tableOrder.addElement(defaults[x][0]);
			String message = env.getMessage("hod", defaults[x][1]);
			OIATable.add(message);
        }
    }
	/**
	 * Replaces the hidden list's contents with a line-by-line copy of the visible list.
	 */
	private void saveTextOIA() {
		savedTextOIA.removeAll();
		if (OIATable.getItemCount() > 0 ) {
			for (int x = 0; x < OIATable.getItemCount(); x++) {
				try {
					savedTextOIA.add(OIATable.getItem(x));
				} catch (Exception e)
				{
				}					
			}
		}

	}
	/**
	 * Rebuilds the visible list from the hidden copy; rows keep their positions, so tableOrder
	 * still matches.
	 */
	private void restoreTextOIA() {

		OIATable.removeAll();
			if (savedTextOIA.getItemCount() > 0 ) {
				for (int x = 0; x < savedTextOIA.getItemCount(); x++ ) {
					try {
						OIATable.add(savedTextOIA.getItem(x));
					} catch (Exception e )
					{
					}
				}
			}
	}

	/**
	 * Routes a row update by ownership: while edit services own the area the hidden copy is
	 * changed, so the host's newest state shows on restore. An index such as -1 makes setItem
	 * throw, and the catch here swallows it, so that update is simply lost.
	 */
	protected void replaceItem(String newMsg, int index) {
		try  {
			if (oiaOwner == 65536L)
			{
				savedTextOIA.setItem(index, newMsg);
			}
			else 
			{
				OIATable.setItem(index, newMsg);
			}
		}  catch  (Exception e) {
				
		}
	}

	/**
	 * The base version passes text through unchanged, except that null becomes a single space,
	 * since an SWT List rejects a null item.
	 */
	public String BIDI_process(String _text) {
		if ( _text == null)
			return " ";
		else 
			return _text;
	}

	/**
	 * Delegates to the four-int form so the scrollbar adjustment applies to both overloads.
	 */
	public void setBounds(Rectangle bounds) {
		setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
	}

	public void setBounds(int x, int y, int width, int height)
	{
		// The composite is made narrower by the vertical scrollbar's width; e.g. a 640-pixel
		// request with a 17-pixel bar becomes 623. The list is then sized to that width and
		// visibleRows item heights, regardless of the height passed in.
		if (OIATable.getVerticalBar() != null) {
			width -= OIATable.getVerticalBar().getSize().x;
		}
		super.setBounds(x, y, width, height);
		OIATable.setSize(width, OIATable.getItemHeight() * visibleRows);
		OIATable.redraw();
		this.redraw();

	}

}
