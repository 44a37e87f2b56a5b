package com.ibm.etools.terminal.beans.THAI;

import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.etools.terminal.beans.TextOIA;

import org.eclipse.swt.widgets.Composite;

/**
 * Thai Input Indicator class. This class is responsible for  
 * displaying OIA table and corresponding text.
 * This is tailored for Thai language environment.
 */


	public class TextOIATHAI extends TextOIA{
	
   private final static String Copyright = "Copyright Example Corp 2004, 2005";
   
    

	String codePage;
		     /** Create the OIA.
	       * @param topPanel  Parent composite.
	       * @param ST    The String session type.
	       * @param codepg   The String ECL code page number. For example: 437
	  	  @param SI       Session Instance.
	  	  @param sIdx     Index passed on to TextOIA.
		  */



  public TextOIATHAI(Composite topPanel,String ST,String codepg,String SI, int sIdx) {
    // The constructor ignores the session instance argument.
    super(topPanel,ST,sIdx);
	        codePage = new String(codepg);
    	    
	    // This is called after the super constructor, which presumably sets sessType before the
	    // table entries are added.
	    dbcs_init();
     
	}
	private void addDefaults(String [][] d) {
		//Keys and messages are placed in a multi-dimensional
		//String array for easy maintenance.
		
		for(int tmp_counter = 0; tmp_counter < d.length; tmp_counter++) {
			// tableOrder and OIATable grow together, so a key's index in tableOrder is also its
			// row in OIATable.
			tableOrder.addElement( d[tmp_counter][0] );
			OIATable.add( env.getMessage("hod", d[tmp_counter][1]));
		}		
	}
	
	private void dbcs_init() {
			
			String [][] d = {
				//The following are always active;
				{"LANG", "OIA_LANGUAGE_EN"}
		
				};
				     
			// Only session types 1 to 4 get the language indicator.
			if ("1".equals(sessType) ||
				"2".equals(sessType) ||
				"4".equals(sessType) ||
				"3".equals(sessType))
				    addDefaults(d);
		}
	
	
	/**
	* This is an event handler.
	* When an OIA event is received it parses the event and changes the language indicator in the table.
	* Other events are passed on to the super class.
 	* @param event The OIA Event.
 	* @see OIAEvent
	*/
	protected void _OIAEvent(OIAEvent event) {
		long newEvent = event.getChangedMask();		//Changed bits mask.
		long ChangedBits = event.getNewState();		//New Bits values.	
		event.getData();
	
		
		// The mask is handed straight to the parent if any bit outside 0x7fe0 is set. This
		// includes 0x1000000, so the switch below only runs when no such bit is set.
		if( (newEvent & ~0x7fe0L) != newEvent) {
			super._OIAEvent(event);
			return;
		}
		

		Long n = new Long(newEvent);
		// The mask is narrowed to an int before the switch. Only a change of exactly 0x1000000
		// reaches the language case.
		switch(n.intValue())  {
		
			case 16777216:
				tableIndex = tableOrder.indexOf("LANG");
				if ((ChangedBits & 0x1000000L) == 16777216L)
					message = env.getMessage("hod", "OIA_LANGUAGE_TH");
				else
					message = env.getMessage("hod", "OIA_LANGUAGE_EN");
					// Failures when replacing the table entry are ignored, so the indicator can
					// keep showing its old text.
					try {
						replaceItem(message, tableIndex);
					}
					catch (Exception e)
					{}
			break;	
			default: 
				super._OIAEvent(event);
				break;

		

		}	
	
	}
	
	
	}
