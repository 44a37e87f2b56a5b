/*
 * Shows the bidirectional-text indicators in a terminal's status area (the OIA) and prepares text
 * for right-to-left and Arabic display. The constructor records the code page and VT display type,
 * then bidi_init fills the parallel tableOrder and OIATable lists with the starting entries for
 * the session type. _OIAEvent handles indicator changes that each carry one known bit, updates the
 * matching table entry by its key, and passes anything else to the base class. BIDI_process
 * reorders and shapes a string with the shared HODbidi objects.
 */
package com.ibm.etools.terminal.beans.BIDI;

import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.etools.terminal.beans.TextOIA;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;

public class TextOIABIDI extends TextOIA {
	private final static String Copyright = "Copyright Example Corp 2004, 2005";
	/**
	 * Kept as a copy of the constructor argument; passing null to new String throws a
	 * NullPointerException.
	 */
	String codePage;
	boolean isArabic;
	String vt_type;
	/**
	 * Set only by the screen-direction event and read by the numeric event, so the numeric
	 * indicator follows the last reported screen direction.
	 */
	boolean isRTLScreen = false;

		/**
		 * These attribute pairs are passed unchanged as the input and output attributes to every
		 * ordering and shaping call in BIDI_process.
		 */
		private transient HODbidiAttribute inAttr = new HODbidiAttribute(16987135L, 12288L);
		private transient HODbidiAttribute outAttr = new HODbidiAttribute(16987135L, 16789504L);
		private transient HODbidiOrder bidiOrder = new HODbidiOrder();
		private transient HODbidiShape bidiShape = new HODbidiShape();

	public TextOIABIDI(Composite parent, String text, String codePage, String vt_type,int sessType) {
		super(parent, text, sessType);
		this.codePage = new String(codePage);
		this.vt_type = new String(vt_type);
		this.isArabic = CodePage.isARABICCodePage(this.codePage);
		// Runs after isArabic is set, because bidi_init picks the Arabic or non-Arabic table from
		// it.
		bidi_init();
	}

	/**
	 * Keeps tableOrder and OIATable in step: the key at index i names the message at the same
	 * index, which is how the event handler finds an entry with indexOf.
	 */
	private void addDefaults(String defaults[][]){
		for (int i=0;i<defaults.length; i++){
			tableOrder.addElement(defaults[i][0]);
			String _value = (String) env.getMessage("hod", defaults[i][1]);
			OIATable.add( _value);
		}		
	}

	
	/**
	 * Fills the OIA table with the default indicators for the session type.
	 */
	protected void bidi_init() {
		String AR[][] = {	{"LANG","OIA_LANGUAGE_EN"},
							{"SCR","OIA_SCREEN_LTR"},
				{"CUR","OIA_CURSOR_LTR"},
					{"AUTOPUSH","OIA_AUTOPUSH_OFF"},
		{"AUTOREV","OIA_AUTOREV_OFF"},
							{"PUSH","OIA_PUSH_MODE_0"},
		{"NUMF", "   "}};
		
		String AH[][] = {	{"LANG","OIA_LANGUAGE_EN"},
							{"SCR","OIA_SCREEN_LTR"},
							{"CUR","OIA_CURSOR_LTR"},
							{"AUTOPUSH","OIA_AUTOPUSH_OFF"},
							{"AUTOREV","OIA_AUTOREV_OFF"},
							{"AUTOSHAPE","OIA_AUTOSHAPE_C"},
							{"PUSH","OIA_PUSH_MODE_0"},
				{"NUMF", "   "}};
		
		String S2[][] = {	{"LANG","OIA_LANGUAGE_EN"},
							{"SCR","OIA_SCREEN_LTR"},
							{"CUR","OIA_CURSOR_LTR"}};
		String S2A[][] = {	{"LANG","OIA_LANGUAGE_EN"},
							{"SCR","OIA_SCREEN_LTR"},
							{"CUR","OIA_CURSOR_LTR"},
							{"AUTOSHAPE","OIA_AUTOSHAPE_C"}};

		String S3V[][] = {	{"LANG","OIA_LANGUAGE_EN"},				
							{"CUR","OIA_CURSOR_LTR"},
							{"DISP","OIA_VT_TEXT_DISP_MODE_VISUAL"}};
		String S3L[][] = {	{"LANG","OIA_LANGUAGE_EN"},
							{"SCR","OIA_SCREEN_LTR"},
							{"DISP","OIA_VT_TEXT_DISP_MODE_LOGICAL"}};
							
		String S3LA[][] = {	{"LANG","OIA_LANGUAGE_EN"},
							{"SCR","OIA_SCREEN_LTR"},
							{"DISP","OIA_VT_TEXT_DISP_MODE_LOGICAL"},
							{"CH","OIA_COLUMN_HEADING_NO"}};
	
		// Type 1 and 4 sessions share one table, and type 3 sessions choose by language and
		// display mode. A type 3 visual non-Arabic session therefore has no SCR entry.
		if("1".equals(sessType) || "4".equals(sessType)){
			if ( isArabic ) {
				addDefaults(AH);
			} else {
				addDefaults(AR);
			}
		}
		else if ("2".equals(sessType)) {
			if ( isArabic ){
				addDefaults(S2A);
			} else {
				addDefaults(S2);
			}
		}
		else if( "3".equals(sessType)) {
			if ( isArabic ) {
				addDefaults(S3LA);
			} else {
				if ("LOGICAL_DISP".equals(vt_type)) 
					addDefaults(S3L);				
				else
					addDefaults(S3V);
			}
		}		
	}

	@Override
	protected void _OIAEvent(OIAEvent event) {
		long op_long = event.getChangedMask();
		long data_long = event.getNewState();
		String data = event.getData();
		// changes touching bits outside the BIDI indicators are left to the base class
		if ( (op_long & ~0x7fe0L)
			   !=  op_long ) { 
			super._OIAEvent(event);
			return;
		}

		// Each case is a single bit, from 2^23 to 2^30. A mask with two such bits matches no case
		// and goes to the default.
		switch(new Long(op_long).intValue()){
			case 8388608:
			{
			    tableIndex = tableOrder.indexOf("SCR");
			    if ((data_long & 0x800000L) == 8388608L)
					{
						message = (String) env.getMessage("hod", "OIA_SCREEN_RTL");
						isRTLScreen = true;
					}
					else
					{
						message = (String) env.getMessage("hod", "OIA_SCREEN_LTR");
						isRTLScreen = false;
					}
					try{
						replaceItem(message,tableIndex);
					} catch (Exception e){}

					// The numeric-field entry is shown only on a right-to-left screen. A
					// left-to-right screen blanks it with three spaces.
					if(isRTLScreen){
						if((data_long & 0x8000000L) ==
								134217728L)
							message = (String) env.getMessage("hod", "OIA_NUMERIC_ON");
						else
							message = (String) env.getMessage("hod", "OIA_NUMERIC_OFF");
					}
					else{
						message = "   ";
					}

					tableIndex = tableOrder.indexOf("NUMF");
					replaceItem(message,tableIndex);
					break;
			}
			case 16777216:
			{

					tableIndex = tableOrder.indexOf("LANG");
					if ((data_long & 0x1000000L) == 16777216L){
						if (isArabic) {
							message = (String) env.getMessage("hod", "OIA_LANGUAGE_AR");
						} else {
							message = (String) env.getMessage("hod", "OIA_LANGUAGE_HE");
						}
					}
					else{
						message = (String) env.getMessage("hod", "OIA_LANGUAGE_EN");
					}
					try{
						replaceItem(message,tableIndex);
					} catch (Exception e){}
					break;
			}
			case 33554432:
				// In Arabic type 3 sessions this bit drives the column-heading entry, and in every
				// other session it drives the cursor direction.
				if (isArabic && "3".equals(sessType)) {
					//the Column Header indicator should get put here
					if ((data_long & 0x2000000L) == 33554432L) {
						message = (String) env.getMessage("hod", "OIA_COLUMN_HEADING_YES");
					} else {
						message = (String) env.getMessage("hod", "OIA_COLUMN_HEADING_NO");
					}
					tableIndex = tableOrder.indexOf("CH");
					try{
						replaceItem(message,tableIndex);
					} catch (Exception e){}
				} else {
					if ((data_long & 0x2000000L) == 33554432L)
						message = (String) env.getMessage("hod", "OIA_CURSOR_RTL");
					else
						message = (String) env.getMessage("hod", "OIA_CURSOR_LTR");
					tableIndex = tableOrder.indexOf("CUR");
					try{
						replaceItem(message,tableIndex);
					} catch (Exception e){}
				}
			break;
			case 67108864:
			{
				if ((data_long & 0x4000000L) == 67108864L)
					message = (String) env.getMessage("hod", "OIA_AUTOREV_ON");
				else
					message = (String) env.getMessage("hod", "OIA_AUTOREV_OFF");
				tableIndex = tableOrder.indexOf("AUTOREV");
				try{
					replaceItem(message,tableIndex);
				} catch (Exception e){ }
				break;

			}
			case 134217728:
			{
				// When the bit is clear, the fallback depends on isRTLScreen, which the screen
				// event set earlier.
				if ((data_long & 0x8000000L) == 134217728L) {
					message = (String) env.getMessage("hod", "OIA_NUMERIC_ON");
				}
				else if (!isRTLScreen) {
						message = (String) env.getMessage("hod", "   ");
				} else {
						message = (String) env.getMessage("hod", "OIA_NUMERIC_OFF");
				}
				tableIndex = tableOrder.indexOf("NUMF");
				try{
					replaceItem(message,tableIndex);
				} catch (Exception e) {}
				break;
			}

			case 268435456:
			{
				if ((data_long & 0x10000000L) == 268435456L)
					message = (String) env.getMessage("hod", "OIA_AUTOPUSH_ON");
				else
					message = (String) env.getMessage("hod", "OIA_AUTOPUSH_OFF");
				tableIndex = tableOrder.indexOf("AUTOPUSH");
				try{
					replaceItem(message,tableIndex);
				} catch (Exception e) {}
				break;
			}

			case 536870912:
			{
				// Autoshape is updated only in Arabic sessions that are not type 3. Those are the
				// only tables that include an AUTOSHAPE entry.
				if ("3".equals(sessType)) {
					return;
				}
				if ( !isArabic ) {
					return;
				}
				// Starts from the B message, so a first data character of 1 (the value used when
				// data is empty) or any value other than 3, 4 or 5 keeps B.
				message = (String) env.getMessage("hod", "OIA_AUTOSHAPE_B");
				if ((data_long & 0x20000000L) == 536870912L)
						message = (String) env.getMessage("hod", "OIA_AUTOSHAPE_C");
					else
					{
					char the_char = 1;
					if (data.length()>0)
						the_char = data.charAt(0);
					switch (the_char)
					{
						case 3:
							message = (String) env.getMessage("hod", "OIA_AUTOSHAPE_I");
						break;
						case 4:
							message = (String) env.getMessage("hod", "OIA_AUTOSHAPE_M");
						break;
						case 5:
							message = (String) env.getMessage("hod", "OIA_AUTOSHAPE_F");
						break;
					}
					}
				tableIndex = tableOrder.indexOf("AUTOSHAPE");
			
				try{
					replaceItem(message,tableIndex);
				} catch (Exception e){ }
				break;
			}

			case 1073741824:
			{

				if ((data_long & 0x40000000L) == 1073741824L)
					message = (String) env.getMessage("hod", "OIA_PUSH_MODE_1");
				else
					message = (String) env.getMessage("hod", "OIA_PUSH_MODE_0");
				tableIndex = tableOrder.indexOf("PUSH");
				try{
					replaceItem(message,tableIndex);
				} catch (Exception e){}

				// Here a set cursor bit selects the LTR message, the reverse of the mapping in the
				// cursor case.
				if ((data_long & 0x2000000L) == 33554432L)
					message = (String) env.getMessage("hod", "OIA_CURSOR_LTR");
				else
					message = (String) env.getMessage("hod", "OIA_CURSOR_RTL");

				tableIndex = tableOrder.indexOf("CUR");
				try{
					replaceItem(message,tableIndex);
				} catch (Exception e){}
					break;


			}
			// Covers masks that are not one of the BIDI bits, so the base class still handles
			// them.
			default:{
				super._OIAEvent(event);
				break;


			}
		}
	}

	@Override
	public String BIDI_process(String data) {

		// A null input gives a single space instead of throwing an exception.
		if ((data == null) ) {
			return(" ");
		}
		char dataAttr[] = new char[data.length()];
		char dataIn[] = data.toCharArray();

		// ordering and shaping work on the buffer in place
		if ("LOGICAL_DISP".equals(vt_type)) {
			// Reordering applies only to logical-display sessions. Visual sessions keep their
			// stored order.
			bidiOrder.order(inAttr, outAttr, dataIn);		
	   }

		if (isArabic) {
			// Shaping runs after reordering, on the same array.
			bidiShape.shape(inAttr, outAttr, dataIn);
		}
	
		// With a positive width the buffer becomes a trimmed string. Otherwise left-to-right marks
		// are inserted across the whole array.
		if ( getCharWidth((char) 0x200E) > 0) {
										data = new String(dataIn);
										data = data.trim();
		} else {
		data = new String(HODbidiOrder.addLRMs(dataIn,
						0,
						dataIn.length,
						false));
		}
		return(data);
	}

	private int getCharWidth(char c) {
		GC gc = new GC(this);
		gc.setFont(this.getFont());
		gc.getFontMetrics();
		int value = gc.getCharWidth('W');
		// Each call creates a graphics context on this widget and disposes of it before returning,
		// so no native resource stays open between calls.
		gc.dispose();
		return value;
	}

}
