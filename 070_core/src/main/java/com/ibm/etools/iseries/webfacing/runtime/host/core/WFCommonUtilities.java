/*
 * Turns a session code page, given as decimal text, into the values a host session needs: a
 * character set id and a host code page id read from SBGIDTable, a workstation type, and a
 * three-letter keyboard type. The keyboard type is found in two steps: getCodePageKeyFromCodePage
 * maps the code page to a key name, and getKbdTypeFromCodePageKey maps that name to the keyboard
 * code. The two static Hashtables are filled on first use while the caller holds the table's own
 * lock. Callers need no set order, because each lookup fills its own table before reading it.
 */
package com.ibm.etools.iseries.webfacing.runtime.host.core;

import java.util.Hashtable;

public class WFCommonUtilities {
	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2006-2007.  All Rights Reserved.";
	
    // a character set id of 65535 is replaced by 32000
	private static final String S390_CHRID_FOR_FFFF="65535";
	/**
	 * Both values are strings because the swap compares the decimal text built by
	 * getHostCodePage_CharSet, before it is parsed to an int. A row whose two character-set bytes
	 * are both 255 combines to 255<<8|255 = 65535 and so reaches this swap.
	 */
	private static final String AS400_CHRID_INSTEAD_OF_FFFF="32000";


	/**
	 * Several regions share one code page string, so these constants hold repeated values. For
	 * example, US, Belgium, Brazil, Canada, Netherlands and Portugal all hold "037", padded to
	 * three digits.
	 */
	private static final String SESSION_CODE_PAGE_US = "037";
	private static final String SESSION_CODE_PAGE_BELGIUM = "037";
	private static final String SESSION_CODE_PAGE_BRAZIL = "037";
	private static final String SESSION_CODE_PAGE_CANADA = "037";
	private static final String SESSION_CODE_PAGE_NETHERLANDS = "037";
	private static final String SESSION_CODE_PAGE_PORTUGAL = "037";
	private static final String SESSION_CODE_PAGE_GERMANY = "273";
	private static final String SESSION_CODE_PAGE_AUSTRIA = "273";
	private static final String SESSION_CODE_PAGE_BELGIUM_OLD = "274";
	private static final String SESSION_CODE_PAGE_BRAZIL_OLD = "275";
	private static final String SESSION_CODE_PAGE_DENMARK = "277";
	private static final String SESSION_CODE_PAGE_NORWAY = "277";
	private static final String SESSION_CODE_PAGE_FINLAND = "278";
	private static final String SESSION_CODE_PAGE_SWEDEN = "278";
	private static final String SESSION_CODE_PAGE_ITALY = "280";
	private static final String SESSION_CODE_PAGE_SPAIN = "284";
	private static final String SESSION_CODE_PAGE_LATIN_AMERICA = "284";
	private static final String SESSION_CODE_PAGE_UNITED_KINGDOM = "285";
	private static final String SESSION_CODE_PAGE_FRANCE = "297";
	private static final String SESSION_CODE_PAGE_MULTILINGUAL = "500";
	private static final String SESSION_CODE_PAGE_ROMANIA = "870";
	private static final String SESSION_CODE_PAGE_BOSNIA_HERZEGOVINA = "870";
	private static final String SESSION_CODE_PAGE_CROATIA = "870";
	private static final String SESSION_CODE_PAGE_CZECH = "870";
	private static final String SESSION_CODE_PAGE_HUNGARY = "870";
	private static final String SESSION_CODE_PAGE_POLAND = "870";
	private static final String SESSION_CODE_PAGE_SLOVAKIA = "870";
	private static final String SESSION_CODE_PAGE_SLOVENIA = "870";
	private static final String SESSION_CODE_PAGE_ICELAND = "871";
	private static final String SESSION_CODE_PAGE_GREECE = "875";
	/**
	 * This value, and 930 through 939 below, also appear in DBCSCodePages, so getWorkstationType
	 * gives 10 for each of them.
	 */
	private static final String SESSION_CODE_PAGE_JAPAN_KATAKANA_NEX = "290";
	private static final String SESSION_CODE_PAGE_JAPAN_KATAKANA = "930";
	private static final String SESSION_CODE_PAGE_KOREA = "933";
	private static final String SESSION_CODE_PAGE_PRC = "935";
	private static final String SESSION_CODE_PAGE_ROC = "937";
	private static final String SESSION_CODE_PAGE_JAPAN_ENGLISH = "939";
	private static final String SESSION_CODE_PAGE_RUSSIA = "1025";
	private static final String SESSION_CODE_PAGE_BELARUS = "1025";
	private static final String SESSION_CODE_PAGE_BULGARIA = "1025";
	private static final String SESSION_CODE_PAGE_MACEDONIA = "1025";
	private static final String SESSION_CODE_PAGE_SERBIA_MONTEGRO = "1025";
	private static final String SESSION_CODE_PAGE_TURKEY = "1026";
	private static final String SESSION_CODE_PAGE_OPEN_EDITION = "1047";
	private static final String SESSION_CODE_PAGE_LATVIA = "1112";
	private static final String SESSION_CODE_PAGE_LITHUANIA = "1112";
	private static final String SESSION_CODE_PAGE_ESTONIA = "1122";
	private static final String SESSION_CODE_PAGE_UKRAINE = "1123";
	private static final String SESSION_CODE_PAGE_ARABIC = "420";
	private static final String SESSION_CODE_PAGE_ISRAEL_NEW = "424";
	private static final String SESSION_CODE_PAGE_ISRAEL_OLD = "803";
	private static final String SESSION_CODE_PAGE_THAI = "838";
	private static final String SESSION_CODE_PAGE_HINDI = "1137";
	
	private static final String SESSION_CODE_PAGE_MULTILINGUAL_ISO_EURO = "924";
	private static final String SESSION_CODE_PAGE_US_EURO = "1140";
	private static final String SESSION_CODE_PAGE_BELGIUM_EURO = "1140";
	private static final String SESSION_CODE_PAGE_BRAZIL_EURO = "1140";
	private static final String SESSION_CODE_PAGE_CANADA_EURO = "1140";
	private static final String SESSION_CODE_PAGE_NETHERLANDS_EURO = "1140";
	private static final String SESSION_CODE_PAGE_PORTUGAL_EURO = "1140";
	private static final String SESSION_CODE_PAGE_GERMANY_EURO = "1141";
	private static final String SESSION_CODE_PAGE_AUSTRIA_EURO = "1141";
	private static final String SESSION_CODE_PAGE_DENMARK_EURO = "1142";
	private static final String SESSION_CODE_PAGE_NORWAY_EURO = "1142";
	private static final String SESSION_CODE_PAGE_FINLAND_EURO = "1143";
	private static final String SESSION_CODE_PAGE_SWEDEN_EURO = "1143";
	private static final String SESSION_CODE_PAGE_ITALY_EURO = "1144";
	private static final String SESSION_CODE_PAGE_SPAIN_EURO = "1145";
	private static final String SESSION_CODE_PAGE_LATIN_AMERICA_EURO = "1145";
	private static final String SESSION_CODE_PAGE_UNITED_KINGDOM_EURO = "1146";
	private static final String SESSION_CODE_PAGE_FRANCE_EURO = "1147";
	private static final String SESSION_CODE_PAGE_MULTILINGUAL_EURO = "1148";
	private static final String SESSION_CODE_PAGE_ICELAND_EURO = "1149";
	private static final String SESSION_CODE_PAGE_ROMANIA_EURO = "1153";
	private static final String SESSION_CODE_PAGE_BOSNIA_HERZEGOVINA_EURO = "1153";
	private static final String SESSION_CODE_PAGE_CROATIA_EURO = "1153";
	private static final String SESSION_CODE_PAGE_CZECH_EURO = "1153";
	private static final String SESSION_CODE_PAGE_HUNGARY_EURO = "1153";
	private static final String SESSION_CODE_PAGE_POLAND_EURO = "1153";
	private static final String SESSION_CODE_PAGE_SLOVAKIA_EURO = "1153";
	private static final String SESSION_CODE_PAGE_SLOVENIA_EURO = "1153";
	private static final String SESSION_CODE_PAGE_RUSSIA_EURO = "1154";
	private static final String SESSION_CODE_PAGE_BELARUS_EURO = "1154";
	private static final String SESSION_CODE_PAGE_BULGARIA_EURO = "1154";
	private static final String SESSION_CODE_PAGE_MACEDONIA_EURO = "1154";
	private static final String SESSION_CODE_PAGE_SERBIA_MONTEGRO_EURO = "1154";
	private static final String SESSION_CODE_PAGE_TURKEY_EURO = "1155";
	private static final String SESSION_CODE_PAGE_LATVIA_EURO = "1156";
	private static final String SESSION_CODE_PAGE_LITHUANIA_EURO = "1156";
	private static final String SESSION_CODE_PAGE_ESTONIA_EURO = "1157";
	private static final String SESSION_CODE_PAGE_UKRAINE_EURO = "1158";
	private static final String SESSION_CODE_PAGE_THAI_EURO = "1160";
	
	/**
	 * All five values from here to the end of the block are in DBCSCodePages as well, so they
	 * count as DBCS in getWorkstationType.
	 */
	private static final String SESSION_CODE_PAGE_KOREA_EURO = "1364";
	private static final String SESSION_CODE_PAGE_ROC_EURO = "1371";
	private static final String SESSION_CODE_PAGE_PRC_GBK = "1388";
	private static final String SESSION_CODE_PAGE_JAPAN_KATAKANA_EURO = "1390";
	private static final String SESSION_CODE_PAGE_JAPAN_ENGLISH_EURO = "1399";
	
	
    // Each row: session code page, character set id (high byte, low byte),
    // host code page id (high byte, low byte).
    // The all-zero row ends the table.
	private static final short[][] SBGIDTable =
	{
	/* 00 */	{37, 2, 185, 0, 37},
	/* 01 */	{273, 2, 185, 1, 17},
	/* 02 */	{274, 2, 185, 1, 13},
	/* 03 */	{275, 2, 185, 1, 19},
	/* 04 */	{277, 2, 185, 1, 21},
	/* 05 */	{278, 2, 185, 1, 22},
	/* 06 */	{280, 2, 185, 1, 24},
	/* 07 */	{284, 2, 185, 1, 28},
	/* 08 */	{285, 2, 185, 1, 29},
	/* 09 */	{290, 1, 76, 1, 34},
	/* 0A */	{297, 2, 185, 1, 41},
	/* 0B */	{420, 0, 235, 1, 164},
	/* 0C */	{424, 3, 173, 1, 168},
	/* 0D */	{500, 2, 185, 1, 244},
	/* 0E */	{803, 5, 77, 3, 35},
	/* 0F */	{838, 4, 152, 3, 70},
	/* 10 */	{870, 3, 191, 3, 102},
	/* 11 */	{871, 2, 185, 3, 103},
	/* 12 */	{875, 5, 91, 3, 107},
	/* 13 */	{924, 5, 73, 3, 156},
	/* 14 */	{930, 4, 148, 1, 34},
	/* 15 */	{933, 4, 149, 3, 65},
	/* 16 */	{935, 4, 150, 3, 68},
	/* 17 */	{937, 4, 151, 0, 37},
	/* 18 */	{939, 4, 148, 4, 3},
	/* 19 */	{1025, 4, 126, 4, 1},
	/* 1A */	{1026, 4, 128, 4, 2},
	/* 1B */	{1047, 2, 185, 4, 23},
	/* 1C */	{1112, 5, 25, 4, 88},
	/* 1D */	{1122, 5, 27, 4, 98},
	/* 1E */	{1123, 5, 46, 4, 99},
	/* 1F */	{1137, 5, 187, 4, 113},
	/* 20 */	{1140, 2, 183, 4, 116},
	/* 21 */	{1141, 2, 183, 4, 117},
	/* 22 */	{1142, 2, 183, 4, 118},
	/* 23 */	{1143, 2, 183, 4, 119},
	/* 24 */	{1144, 2, 183, 4, 120},
	/* 25 */	{1145, 2, 183, 4, 121},
	/* 26 */	{1146, 2, 183, 4, 122},
	/* 27 */	{1147, 2, 183, 4, 123},
	/* 28 */	{1148, 2, 183, 4, 124},
	/* 29 */	{1149, 2, 183, 4, 125},
	/* 2A */	{1153, 5, 95, 4, 129},
	/* 2B */	{1154, 5, 101, 4, 130},
	/* 2C */	{1155, 5, 98, 4, 131},
	/* 2D */	{1156, 5, 113, 4, 132},
	/* 2E */	{1157, 5, 111, 4, 133},
	/* 2F */	{1158, 5, 108, 4, 134},
	/* 30 */	{1160, 5, 115, 4, 136},
	/* 31 */	{1364, 255, 255, 3, 65},
	/* 32 */	{1371, 255, 255, 4, 135},
	/* 33 */	{1388, 255, 255, 3, 68},
	/* 34 */	{1390, 255, 255, 1, 34},
	/* 35 */	{1399, 255, 255, 4, 3},
	/* 36 */	{0, 0, 0, 0, 0},
	};
	
    // code pages treated as DBCS
	private static final int DBCSCodePages[] = new int[]{290,930,939,933,937,935,942,949,950,948,964,1364,1371,1381,1388,1390,1399};
	/**
	 * Maps a key name such as KEY_GERMANY to a three-character keyboard type. It is empty until
	 * the first getKbdTypeFromCodePageKey call fills it, and that method synchronizes on this
	 * object.
	 */
	private static Hashtable kbdtypeTable = new Hashtable(128);
	/**
	 * Maps code page text such as "273" to a key name. It is filled lazily by
	 * getCodePageKeyFromCodePage under this object's lock.
	 */
	private static Hashtable codePageKeyTable = new Hashtable(128);

	/**
	 * @param codePage
	 * @return the character set id and the host code page id
	 */
    public static int[] getCharSetAndHostCodePage(String codePage){
        int ret[] = new int[2];
        String cp_cs[] = new String[2];

        String charSet;

        // Integer.parseInt throws NumberFormatException for null or non-numeric text, whereas
        // isDBCSCodePage returns false for such text. Leading zeros are accepted, so "037"
        // searches for 37.
        cp_cs = getHostCodePage_CharSet(Integer.parseInt(codePage));		
        
        charSet = cp_cs[0];
        // Only the character set id can be swapped; the host code page id passes through
        // unchanged.
        if (charSet.equals(S390_CHRID_FOR_FFFF)) {
           charSet = AS400_CHRID_INSTEAD_OF_FFFF;
        }
        ret[0] = Integer.parseInt(charSet);
        // The "037" padding added by getHostCodePage_CharSet parses back to 37, so the padding
        // never shows in this int result.
        ret[1] = Integer.parseInt(cp_cs[1]); //CPGID 

        return ret;
    }	
    
    /**
     * Does a linear search of SBGIDTable for the code page in column 0. It then builds two decimal
     * strings by joining byte pairs: columns 1 and 2 give the character set id, and columns 3 and
     * 4 give the host code page id. An unknown code page falls back to the values of the first
     * row.
     */
    private static String[] getHostCodePage_CharSet(int icodepage){
 
     int i;
     int j;
     int tempvalue=0; // working storage
     int k;   // working storage
     String retString[] = new String[2];

    	/* search code page list								*/
    	/* .................................................... */
    	for (i = 0; SBGIDTable[i][0]!=0; i++)
    	{	
    		// Pull next code page	
    		if (icodepage == (SBGIDTable[i][0])) 
    		{
    			// Leaving the loop here keeps i on the matching row, which the code below indexes
    			// directly.
    			break;	   // pointing to right record - matching codepage
    		}
    	}
    // The search also stops on the all-zero end row when the input is 0, because that row's column
    // 0 equals the loop's stop value.
    if(SBGIDTable[i][0]==0)
    	{	     
    	// code page or GCSGID not found 
    	System.out.println("getHostCodePage_CharSet: GCSGID & CPGID not found");
    	// Falling back to row 0 means the caller gets ordinary-looking numbers with no exception;
    	// the console line is the only sign that the lookup failed.
    	i=0;
    	}

    	/* translate GCSGID & CPGID into EBCDIC character set ids				*/
    	/* .................................................... */
    		tempvalue=0;  //set a working storage
    		// k moves the column offset so that pass j=0 (k=0) reads columns 1 and 2, and pass j=1
    		// (k=1) reads columns 3 and 4.
    		k=0;		  //initialize
    	for (j=0;j<2;j++)			
    		{
    		tempvalue=SBGIDTable[i][j+k+1];
     		
    	// The high byte is shifted left 8 bits and the low byte is ORed in, so the pair 1, 2 gives
    	// 256 | 2 = 258. Every table entry is at most 255, so the result stays within 16 bits.
    	tempvalue <<= 8;   	
     	tempvalue |= SBGIDTable[i][j+k+2];
     	 	
         retString[j]= Integer.toString(tempvalue);   // place value in retString		
        k++;    // add next loop
    	// do loop--walk through 2 times.
    		}			
    	
    	/* Pad code page 37 and override the Thai character set */
    	if ("37".equals(retString[1]))
    	{
    		// Only the host code page id is padded; a character set id of 37 would stay "37".
    		retString[1] = "037"; 
    	}
    	else if ("838".equals(retString[1]))
    	{
    		// This test uses the host code page id computed from the row, not the code page passed
    		// in. It replaces the character set id only, and does so before the 65535 check in the
    		// caller.
    		retString[0] = "1279";
    	}

    	return retString;
    }
    
    /**
     * Returns true only when the text parses to a number found in DBCSCodePages; null or
     * non-numeric text gives false instead of an exception.
     */
    private static boolean isDBCSCodePage(String codePage){
    	return checkCodePages(DBCSCodePages, codePage);
    }
    
    private static boolean checkCodePages(int[] codePageList, String codePage){
    	// Either argument being null counts as no match, so workstation-type callers fall through
    	// to the single-byte branch.
    	if (codePageList == null || codePage == null)
    	{
    		return false;
    	}
    	try {
			// Integer.valueOf accepts a leading sign and leading zeros, so "0930" matches 930;
			// text that fails to parse is treated as not in the list.
			return checkCodePages(codePageList, Integer.valueOf(codePage).intValue());
		} catch (NumberFormatException e){
			return false;
		}
    }
    
    private static boolean checkCodePages(int[] codePageList, int codePage){
    	// A plain linear scan with exact integer equality; the first match returns at once, so
    	// duplicates in the list have no effect.
    	for (int i = 0; i < codePageList.length; i++)
    	{
    		if (codePageList[i] == codePage)
    		{
    			return true;
    		}
    	}
    	return false;
    }
    
    /**
     * Returns 10 for any DBCS code page whatever the model. Otherwise model 5 gives 8, and model 2
     * or any other model gives the default 6. For example, ("930", 5) gives 10 and ("273", 5)
     * gives 8.
     */
    public static int getWorkstationType(String codePage, int model){
    	int wstype = 6;
        if(isDBCSCodePage(codePage))
        {
    	   wstype = 10;	 // DBCS workstation
        }
        else{
	           // This assignment repeats the default, so only model 5 changes the single-byte
	           // result.
	           if (model==2) wstype = 6;  		    
	           if (model==5) wstype = 8;
		   }		
        return wstype;
    }
    
    /**
     * Looks up a key name produced by getCodePageKeyFromCodePage. Both a null key and an unknown
     * key return three spaces, so callers always get a non-null three-character string.
     */
    public static String getKbdTypeFromCodePageKey(String CodePageKey)
    {
    	// The null check runs before taking the lock, so a null key never triggers the table fill.
    	if(CodePageKey == null) return "   ";
    	String kbdtype;
    	
    	synchronized (kbdtypeTable)
    	{
	        // The emptiness check and all the puts happen inside one synchronized block on the
	        // same table, so a concurrent caller waits and then sees the full table, never a
	        // partly filled one.
	        if (kbdtypeTable.isEmpty()) // lazy initialization
	        {
			    kbdtypeTable.put("KEY_ARABIC","CLB");
			    kbdtypeTable.put("KEY_AUSTRIA","AGB");
			    kbdtypeTable.put("KEY_AUSTRIA_EURO","AGE");
			    kbdtypeTable.put("KEY_BELGIUM","BLI");
			    kbdtypeTable.put("KEY_BELGIUM_EURO","BLM");
			    kbdtypeTable.put("KEY_BELGIUM_OLD","BLI");
			    kbdtypeTable.put("KEY_BRAZIL","BRB");
			    kbdtypeTable.put("KEY_BRAZIL_EURO","BRE");
			    kbdtypeTable.put("KEY_BRAZIL_OLD","BRB");
			    kbdtypeTable.put("KEY_CANADA","CAI");
			    kbdtypeTable.put("KEY_CANADA_EURO","CAM");
			    kbdtypeTable.put("KEY_DENMARK","DMB");
			    kbdtypeTable.put("KEY_DENMARK_EURO","DME");
			    kbdtypeTable.put("KEY_FINLAND","FNB");
			    kbdtypeTable.put("KEY_FINLAND_EURO","FNE");
			    kbdtypeTable.put("KEY_FRANCE","FAB");
			    kbdtypeTable.put("KEY_FRANCE_EURO","FAE");
			    kbdtypeTable.put("KEY_GERMANY","AGB");
			    kbdtypeTable.put("KEY_GERMANY_EURO","AGE");
			    kbdtypeTable.put("KEY_HEBREW","NCB");
			    kbdtypeTable.put("KEY_ICELAND","ICB");
			    kbdtypeTable.put("KEY_ICELAND_EURO","ICE");
			    kbdtypeTable.put("KEY_ITALY","ITB");
			    kbdtypeTable.put("KEY_ITALY_EURO","ITE");
			    kbdtypeTable.put("KEY_JAPAN_ENGLISH_EX","JUB");
			    kbdtypeTable.put("KEY_JAPAN_KATAKANA","JKB");
			    kbdtypeTable.put("KEY_JAPAN_KATAKANA_EX","JKB");
			    kbdtypeTable.put("KEY_KOREA_EX","KOB");
			    kbdtypeTable.put("KEY_LATIN_AMERICA","SSB");
			    kbdtypeTable.put("KEY_LATIN_AMERICA_EURO","SSE");
			    kbdtypeTable.put("KEY_MULTILINGUAL","USB");
			    kbdtypeTable.put("KEY_MULTILINGUAL_EURO","USB");
			    kbdtypeTable.put("KEY_MULTILINGUAL_ISO_EURO","USB");
			    kbdtypeTable.put("KEY_NETHERLANDS","NEB");
			    kbdtypeTable.put("KEY_NETHERLANDS_EURO","NEE");
			    kbdtypeTable.put("KEY_NORWAY","NWB");
			    kbdtypeTable.put("KEY_NORWAY_EURO","NWE");
			    kbdtypeTable.put("KEY_PORTUGAL","PRB");
			    kbdtypeTable.put("KEY_PORTUGAL_EURO","PRE");
			    // Some keys map explicitly to three spaces, the same value as a failed lookup, so
			    // a caller cannot tell a listed key from an unlisted one.
			    kbdtypeTable.put("KEY_PRC_EX_GBK","   ");
			    kbdtypeTable.put("KEY_ROC_EX","TAB");
			    kbdtypeTable.put("KEY_SPAIN","SPB");
			    kbdtypeTable.put("KEY_SPAIN_EURO","SPE");
			    kbdtypeTable.put("KEY_SWEDEN","SWB");
			    kbdtypeTable.put("KEY_SWEDEN_EURO","SWE");
			    kbdtypeTable.put("KEY_THAI","THB");
			    kbdtypeTable.put("KEY_THAI_EURO","THE");
			    kbdtypeTable.put("KEY_UNITED_KINGDOM","UKB");
			    kbdtypeTable.put("KEY_UNITED_KINGDOM_EURO","UKE");
			    kbdtypeTable.put("KEY_US","USB");
			    kbdtypeTable.put("KEY_US_EURO","USE");
			    kbdtypeTable.put("KEY_HINDI","USB");
			    kbdtypeTable.put("KEY_BELARUS","USB");
			    kbdtypeTable.put("KEY_BELARUS_EURO","USB");
			    kbdtypeTable.put("KEY_BOSNIA_HERZEGOVINA","YGI");
			    kbdtypeTable.put("KEY_BOSNIA_HERZEGOVINA_EURO","YGM");
			    kbdtypeTable.put("KEY_BULGARIA","BGB");
			    kbdtypeTable.put("KEY_BULGARIA_EURO","BGE");
			    kbdtypeTable.put("KEY_CROATIA","YGI");
			    kbdtypeTable.put("KEY_CROATIA_EURO","YGM");
			    kbdtypeTable.put("KEY_CZECH","CSB");
			    kbdtypeTable.put("KEY_CZECH_EURO","CSE");
			    kbdtypeTable.put("KEY_ESTONIA","ESB");
			    kbdtypeTable.put("KEY_ESTONIA_EURO","ESE");
			    kbdtypeTable.put("KEY_GREECE","GNB");
			    kbdtypeTable.put("KEY_HUNGARY","HNB");
			    kbdtypeTable.put("KEY_HUNGARY_EURO","HNE");
			    kbdtypeTable.put("KEY_LATVIA","LVB");
			    kbdtypeTable.put("KEY_LATVIA_EURO","LVE");
			    kbdtypeTable.put("KEY_LITHUANIA","LTB");
			    kbdtypeTable.put("KEY_LITHUANIA_EURO","LTE");
			    kbdtypeTable.put("KEY_MACEDONIA","MKB");
			    kbdtypeTable.put("KEY_MACEDONIA_EURO","MKE");
			    kbdtypeTable.put("KEY_POLAND","PLB");
			    kbdtypeTable.put("KEY_POLAND_EURO","PLE");
			    kbdtypeTable.put("KEY_ROMANIA","RMB");
			    kbdtypeTable.put("KEY_ROMANIA_EURO","RME");
			    kbdtypeTable.put("KEY_RUSSIA","RUB");
			    kbdtypeTable.put("KEY_RUSSIA_EURO","RUE");
			    kbdtypeTable.put("KEY_SERBIA_MONTEGRO","SQB");
			    kbdtypeTable.put("KEY_SERBIA_MONTEGRO_EURO","SQE");
			    kbdtypeTable.put("KEY_SLOVAKIA","SKB");
			    kbdtypeTable.put("KEY_SLOVAKIA_EURO","SKE");
			    kbdtypeTable.put("KEY_SLOVENIA","YGI");
			    kbdtypeTable.put("KEY_SLOVENIA_EURO","YGM");
			    kbdtypeTable.put("KEY_TURKEY","TKB");
			    kbdtypeTable.put("KEY_TURKEY_EURO","TKE");
			    kbdtypeTable.put("KEY_UKRAINE_EURO","UAE");
			    kbdtypeTable.put("KEY_UKRAINE","UAB");
			    kbdtypeTable.put("KEY_HEBREW_OLD","NCB");
			    kbdtypeTable.put("KEY_OPEN_EDITION","USB");
			    kbdtypeTable.put("KEY_JAPAN_ENGLISH_EX_EURO","   ");
			    kbdtypeTable.put("KEY_KOREA_EURO","   ");
			    kbdtypeTable.put("KEY_ROC_EURO","   ");
			    kbdtypeTable.put("KEY_JAPAN_KATAKANA_EX_EURO","JPB");
	        }
			kbdtype = (String) kbdtypeTable.get(CodePageKey);
			// The fallback keeps the return width at three characters for unknown keys, matching
			// the null-key path.
			if (kbdtype==null) {kbdtype="   ";}
			return kbdtype;
    	}
    }
    
    /**
     * Returns the key name for exact code page text, or null when the text is not listed. A null
     * argument reaches Hashtable.get, which throws NullPointerException.
     */
    public static String getCodePageKeyFromCodePage(String CodePage){
    	String s;
    	synchronized (codePageKeyTable)
    	{
	        // Filled once, under this table's lock, by the same lazy pattern as kbdtypeTable.
	        if (codePageKeyTable.isEmpty()) // lazy initialization
	        {
			    codePageKeyTable.put("420","KEY_ARABIC");
			    codePageKeyTable.put("273","KEY_AUSTRIA");
			    codePageKeyTable.put("1141","KEY_AUSTRIA_EURO");
			    // Hashtable.put replaces the value of an existing key, so for a repeated code page
			    // the last put wins. In the final table "037" gives KEY_US, "1140" gives
			    // KEY_US_EURO, "870" gives KEY_SLOVENIA and "1025" gives KEY_SERBIA_MONTEGRO.
			    codePageKeyTable.put("037","KEY_BELGIUM");
			    codePageKeyTable.put("1140","KEY_BELGIUM_EURO");
			    codePageKeyTable.put("274","KEY_BELGIUM_OLD");
			    codePageKeyTable.put("037","KEY_BRAZIL");
			    codePageKeyTable.put("1140","KEY_BRAZIL_EURO");
			    codePageKeyTable.put("275","KEY_BRAZIL_OLD");
			    codePageKeyTable.put("037","KEY_CANADA");
			    codePageKeyTable.put("1140","KEY_CANADA_EURO");
			    codePageKeyTable.put("277","KEY_DENMARK");
			    codePageKeyTable.put("1142","KEY_DENMARK_EURO");
			    codePageKeyTable.put("278","KEY_FINLAND");
			    codePageKeyTable.put("1143","KEY_FINLAND_EURO");
			    codePageKeyTable.put("297","KEY_FRANCE");
			    codePageKeyTable.put("1147","KEY_FRANCE_EURO");
			    codePageKeyTable.put("273","KEY_GERMANY");
			    codePageKeyTable.put("1141","KEY_GERMANY_EURO");
			    codePageKeyTable.put("424","KEY_HEBREW");
			    codePageKeyTable.put("871","KEY_ICELAND");
			    codePageKeyTable.put("1149","KEY_ICELAND_EURO");
			    codePageKeyTable.put("280","KEY_ITALY");
			    codePageKeyTable.put("1144","KEY_ITALY_EURO");
			    codePageKeyTable.put("939","KEY_JAPAN_ENGLISH_EX");
			    codePageKeyTable.put("930","KEY_JAPAN_KATAKANA");
			    // Because of this later put, "930" resolves to KEY_JAPAN_KATAKANA_EX rather than
			    // KEY_JAPAN_KATAKANA, although both names map to "JKB" in kbdtypeTable.
			    codePageKeyTable.put("930","KEY_JAPAN_KATAKANA_EX");
			    codePageKeyTable.put("933","KEY_KOREA_EX");
			    codePageKeyTable.put("284","KEY_LATIN_AMERICA");
			    codePageKeyTable.put("1145","KEY_LATIN_AMERICA_EURO");
			    codePageKeyTable.put("500","KEY_MULTILINGUAL");
			    codePageKeyTable.put("1148","KEY_MULTILINGUAL_EURO");
			    codePageKeyTable.put("924","KEY_MULTILINGUAL_ISO_EURO");
			    codePageKeyTable.put("037","KEY_NETHERLANDS");
			    codePageKeyTable.put("1140","KEY_NETHERLANDS_EURO");
			    codePageKeyTable.put("277","KEY_NORWAY");
			    codePageKeyTable.put("1142","KEY_NORWAY_EURO");
			    codePageKeyTable.put("037","KEY_PORTUGAL");
			    codePageKeyTable.put("1140","KEY_PORTUGAL_EURO");
			    codePageKeyTable.put("1388","KEY_PRC_EX_GBK");
			    codePageKeyTable.put("937","KEY_ROC_EX");
			    codePageKeyTable.put("284","KEY_SPAIN");
			    codePageKeyTable.put("1145","KEY_SPAIN_EURO");
			    codePageKeyTable.put("278","KEY_SWEDEN");
			    codePageKeyTable.put("1143","KEY_SWEDEN_EURO");
			    codePageKeyTable.put("838","KEY_THAI");
			    codePageKeyTable.put("1160","KEY_THAI_EURO");
			    codePageKeyTable.put("285","KEY_UNITED_KINGDOM");
			    codePageKeyTable.put("1146","KEY_UNITED_KINGDOM_EURO");
			    codePageKeyTable.put("037","KEY_US");
			    codePageKeyTable.put("1140","KEY_US_EURO");
			    codePageKeyTable.put("1137","KEY_HINDI");
			    codePageKeyTable.put("1025","KEY_BELARUS");
			    codePageKeyTable.put("1154","KEY_BELARUS_EURO");
			    codePageKeyTable.put("870","KEY_BOSNIA_HERZEGOVINA");
			    codePageKeyTable.put("1153","KEY_BOSNIA_HERZEGOVINA_EURO");
			    codePageKeyTable.put("1025","KEY_BULGARIA");
			    codePageKeyTable.put("1154","KEY_BULGARIA_EURO");
			    codePageKeyTable.put("870","KEY_CROATIA");
			    codePageKeyTable.put("1153","KEY_CROATIA_EURO");
			    codePageKeyTable.put("870","KEY_CZECH");
			    codePageKeyTable.put("1153","KEY_CZECH_EURO");
			    codePageKeyTable.put("1122","KEY_ESTONIA");
			    codePageKeyTable.put("1157","KEY_ESTONIA_EURO");
			    codePageKeyTable.put("875","KEY_GREECE");
			    codePageKeyTable.put("870","KEY_HUNGARY");
			    codePageKeyTable.put("1153","KEY_HUNGARY_EURO");
			    codePageKeyTable.put("1112","KEY_LATVIA");
			    codePageKeyTable.put("1156","KEY_LATVIA_EURO");
			    codePageKeyTable.put("1112","KEY_LITHUANIA");
			    codePageKeyTable.put("1156","KEY_LITHUANIA_EURO");
			    codePageKeyTable.put("1025","KEY_MACEDONIA");
			    codePageKeyTable.put("1154","KEY_MACEDONIA_EURO");
			    codePageKeyTable.put("870","KEY_POLAND");
			    codePageKeyTable.put("1153","KEY_POLAND_EURO");
			    codePageKeyTable.put("870","KEY_ROMANIA");
			    codePageKeyTable.put("1153","KEY_ROMANIA_EURO");
			    codePageKeyTable.put("1025","KEY_RUSSIA");
			    codePageKeyTable.put("1154","KEY_RUSSIA_EURO");
			    codePageKeyTable.put("1025","KEY_SERBIA_MONTEGRO");
			    codePageKeyTable.put("1154","KEY_SERBIA_MONTEGRO_EURO");
			    codePageKeyTable.put("870","KEY_SLOVAKIA");
			    codePageKeyTable.put("1153","KEY_SLOVAKIA_EURO");
			    codePageKeyTable.put("870","KEY_SLOVENIA");
			    codePageKeyTable.put("1153","KEY_SLOVENIA_EURO");
			    codePageKeyTable.put("1026","KEY_TURKEY");
			    codePageKeyTable.put("1155","KEY_TURKEY_EURO");
			    codePageKeyTable.put("1158","KEY_UKRAINE_EURO");
			    codePageKeyTable.put("1123","KEY_UKRAINE");
			    codePageKeyTable.put("1047","KEY_OPEN_EDITION");
			    codePageKeyTable.put("1399","KEY_JAPAN_ENGLISH_EX_EURO");
			    codePageKeyTable.put("1364","KEY_KOREA_EURO");
			    codePageKeyTable.put("1371","KEY_ROC_EURO");
			    codePageKeyTable.put("1390","KEY_JAPAN_KATAKANA_EX_EURO");
			    codePageKeyTable.put("803","KEY_HEBREW_OLD");
			    // Repeats the put for "420" with the same value, so the table does not change.
			    codePageKeyTable.put("420","KEY_ARABIC");
	        }
			// The match is on the exact string, so "37" finds nothing while "037" finds KEY_US. A
			// null result passed on to getKbdTypeFromCodePageKey becomes three spaces.
			s=(String)codePageKeyTable.get(CodePage);
			return s;
    	}
    }
    
    /**
     * Runs the three public lookups once each. "420" is not DBCS, so model 2 prints 6, and "273"
     * resolves to KEY_GERMANY and then to "AGB".
     */
    public static void main(String args[]){
    	// Code page 939 is in SBGIDTable, so this call uses its own row rather than the row-0
    	// fallback.
    	int x[] = getCharSetAndHostCodePage("939");
    	System.out.println(x[0] + "," + x[1]);
    	System.out.println(getWorkstationType("420", 2));
    	System.out.println("kbdType: "+ getKbdTypeFromCodePageKey(getCodePageKeyFromCodePage("273")));
    }

}
