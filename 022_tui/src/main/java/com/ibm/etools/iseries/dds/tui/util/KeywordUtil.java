package com.ibm.etools.iseries.dds.tui.util;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DecoratorType;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmExpression;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.ReservedWordParm;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;
import com.ibm.etools.iseries.dds.dom.dev.impl.DevFactoryImpl;
import com.ibm.etools.iseries.dds.dom.impl.DomFactoryImpl;
import com.ibm.etools.iseries.dds.dom.impl.ParmLeafImpl;
import com.ibm.etools.iseries.dds.parser.DdsParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class KeywordUtil
{
    
    public static final String copyright = "© Copyright IBM Corporation 2006, 2008.";//$NON-NLS-1$
	
    // Used to determine which keywords have a parent page
    private static HashMap _keywordsWithParentPages = null;
    
    // Array of all KeywordIds
    private static final KeywordId[] VALUES_ARRAY =
    {
			   		(KeywordId) KeywordId.INVALID_LITERAL,
			   		(KeywordId) KeywordId.ALARM_LITERAL ,
			   		(KeywordId) KeywordId.ALIAS_LITERAL ,
			   		(KeywordId) KeywordId.ALTHELP_LITERAL,
			   		(KeywordId) KeywordId.ALTNAME_LITERAL  ,
			   		(KeywordId) KeywordId.ALTPAGEDWN_LITERAL  ,
			   		(KeywordId) KeywordId.ALTPAGEUP_LITERAL,
			   		(KeywordId) KeywordId.ALWGPH_LITERAL  ,
			   		(KeywordId) KeywordId.ALWROL_LITERAL ,
			   		(KeywordId) KeywordId.ASSUME_LITERAL,
			   		(KeywordId) KeywordId.AUTO_LITERAL,
			   		(KeywordId) KeywordId.BLANKS_LITERAL,
			   		(KeywordId) KeywordId.BLINK_LITERAL ,
			   		(KeywordId) KeywordId.BLKFOLD_LITERAL ,
			   		(KeywordId) KeywordId.CA01_LITERAL,
			   		(KeywordId) KeywordId.CA02_LITERAL ,
			   		(KeywordId) KeywordId.CA03_LITERAL ,
			   		(KeywordId) KeywordId.CA04_LITERAL ,
			   		(KeywordId) KeywordId.CA05_LITERAL ,
			   		(KeywordId) KeywordId.CA06_LITERAL ,
			   		(KeywordId) KeywordId.CA07_LITERAL  ,
			   		(KeywordId) KeywordId.CA08_LITERAL ,
			   		(KeywordId) KeywordId.CA09_LITERAL,
			   		(KeywordId) KeywordId.CA10_LITERAL ,
			   		(KeywordId) KeywordId.CA11_LITERAL ,
			   		(KeywordId) KeywordId.CA12_LITERAL  ,
			   		(KeywordId) KeywordId.CA13_LITERAL ,
			   		(KeywordId) KeywordId.CA14_LITERAL ,
			   		(KeywordId) KeywordId.CA15_LITERAL  ,
			   		(KeywordId) KeywordId.CA16_LITERAL ,
			   		(KeywordId) KeywordId.CA17_LITERAL  ,
			   		(KeywordId) KeywordId.CA18_LITERAL ,
			   		(KeywordId) KeywordId.CA19_LITERAL  ,
			   		(KeywordId) KeywordId.CA20_LITERAL ,
			   		(KeywordId) KeywordId.CA21_LITERAL ,
			   		(KeywordId) KeywordId.CA22_LITERAL  ,
			   		(KeywordId) KeywordId.CA23_LITERAL ,
			   		(KeywordId) KeywordId.CA24_LITERAL  ,
			   		(KeywordId) KeywordId.CF01_LITERAL ,
			   		(KeywordId) KeywordId.CF02_LITERAL  ,
			   		(KeywordId) KeywordId.CF03_LITERAL  ,
			   		(KeywordId) KeywordId.CF04_LITERAL  ,
			   		(KeywordId) KeywordId.CF05_LITERAL  ,
			   		(KeywordId) KeywordId.CF06_LITERAL  ,
			   		(KeywordId) KeywordId.CF07_LITERAL ,
			   		(KeywordId) KeywordId.CF08_LITERAL  ,
			   		(KeywordId) KeywordId.CF09_LITERAL  ,
			   		(KeywordId) KeywordId.CF10_LITERAL  ,
			   		(KeywordId) KeywordId.CF11_LITERAL  ,
			   		(KeywordId) KeywordId.CF12_LITERAL  ,
			   		(KeywordId) KeywordId.CF13_LITERAL  ,
			   		(KeywordId) KeywordId.CF14_LITERAL  ,
			   		(KeywordId) KeywordId.CF15_LITERAL  ,
			   		(KeywordId) KeywordId.CF16_LITERAL  ,
			   		(KeywordId) KeywordId.CF17_LITERAL  ,
			   		(KeywordId) KeywordId.CF18_LITERAL  ,
			   		(KeywordId) KeywordId.CF19_LITERAL ,
			   		(KeywordId) KeywordId.CF20_LITERAL ,
			   		(KeywordId) KeywordId.CF21_LITERAL  ,
			   		(KeywordId) KeywordId.CF22_LITERAL ,
			   		(KeywordId) KeywordId.CF23_LITERAL ,
			   		(KeywordId) KeywordId.CF24_LITERAL,
			   		(KeywordId) KeywordId.CHANGE_LITERAL ,
			   		(KeywordId) KeywordId.CHCACCEL_LITERAL  ,
			   		(KeywordId) KeywordId.CHCAVAIL_LITERAL  ,
			   		(KeywordId) KeywordId.CHCCTL_LITERAL  ,
			   		(KeywordId) KeywordId.CHCSLT_LITERAL ,
			   		(KeywordId) KeywordId.CHCUNAVAIL_LITERAL,
			   		(KeywordId) KeywordId.CHECK_LITERAL ,
			   		(KeywordId) KeywordId.CHGINPDFT_LITERAL,
			   		(KeywordId) KeywordId.CHKMSGID_LITERAL ,
			   		(KeywordId) KeywordId.CHOICE_LITERAL ,
			   		(KeywordId) KeywordId.CHRID_LITERAL ,
			   		(KeywordId) KeywordId.CLEAR_LITERAL ,
			   		(KeywordId) KeywordId.CLRL_LITERAL ,
			   		(KeywordId) KeywordId.CMP_LITERAL ,
			   		(KeywordId) KeywordId.CNTFLD_LITERAL  ,
			   		(KeywordId) KeywordId.COLOR_LITERAL ,
			   		(KeywordId) KeywordId.COMP_LITERAL ,
			   		(KeywordId) KeywordId.CSRINPONLY_LITERAL,
			   		(KeywordId) KeywordId.CSRLOC_LITERAL,
			   		(KeywordId) KeywordId.DATE_LITERAL ,
			   		(KeywordId) KeywordId.DATFMT_LITERAL ,
			   		(KeywordId) KeywordId.DATSEP_LITERAL  ,
			   		(KeywordId) KeywordId.DFT_LITERAL  ,
			   		(KeywordId) KeywordId.DFTVAL_LITERAL ,
			   		(KeywordId) KeywordId.DLTCHK_LITERAL  ,
			   		(KeywordId) KeywordId.DLTEDT_LITERAL  ,
			   		(KeywordId) KeywordId.DSPATR_LITERAL ,
			   		(KeywordId) KeywordId.DSPMOD_LITERAL ,
			   		(KeywordId) KeywordId.DSPRL_LITERAL ,
			   		(KeywordId) KeywordId.DSPSIZ_LITERAL  ,
			   		(KeywordId) KeywordId.DUP_LITERAL  ,
			   		(KeywordId) KeywordId.EDTCDE_LITERAL  ,
			   		(KeywordId) KeywordId.EDTMSK_LITERAL  ,
			   		(KeywordId) KeywordId.EDTWRD_LITERAL  ,
			   		(KeywordId) KeywordId.ENTFLDATR_LITERAL ,
			   		(KeywordId) KeywordId.ERASE_LITERAL ,
			   		(KeywordId) KeywordId.ERASEINP_LITERAL,
			   		(KeywordId) KeywordId.ERRMSG_LITERAL  ,
			   		(KeywordId) KeywordId.ERRMSGID_LITERAL  ,
			   		(KeywordId) KeywordId.ERRSFL_LITERAL  ,			   	
			   		(KeywordId) KeywordId.FLDCSRPRG_LITERAL ,
			   		(KeywordId) KeywordId.FLTFIXDEC_LITERAL,
			   		(KeywordId) KeywordId.FLTPCN_LITERAL  ,
			   		(KeywordId) KeywordId.FRCDTA_LITERAL ,
			   		(KeywordId) KeywordId.GETRETAIN_LITERAL ,
			   		(KeywordId) KeywordId.HELP_LITERAL  ,
			   		(KeywordId) KeywordId.HLPARA_LITERAL  ,
			   		(KeywordId) KeywordId.HLPBDY_LITERAL  ,
			   		(KeywordId) KeywordId.HLPCLR_LITERAL ,
			   		(KeywordId) KeywordId.HLPCMDKEY_LITERAL ,
			   		(KeywordId) KeywordId.HLPDOC_LITERAL  ,
			   		(KeywordId) KeywordId.HLPEXCLD_LITERAL ,
			   		(KeywordId) KeywordId.HLPFULL_LITERAL  ,
			   		(KeywordId) KeywordId.HLPID_LITERAL ,
			   		(KeywordId) KeywordId.HLPPNLGRP_LITERAL ,
			   		(KeywordId) KeywordId.HLPRCD_LITERAL ,
			   		(KeywordId) KeywordId.HLPRTN_LITERAL  ,
			   		(KeywordId) KeywordId.HLPSCHIDX_LITERAL ,
			   		(KeywordId) KeywordId.HLPSEQ_LITERAL  ,		   		
			   		(KeywordId) KeywordId.HLPSHELF_LITERAL,
			   		(KeywordId) KeywordId.HLPTITLE_LITERAL  ,
			   		(KeywordId) KeywordId.HOME_LITERAL  ,
			   		(KeywordId) KeywordId.IGCALTTYP_LITERAL  ,
			   		(KeywordId) KeywordId.IGCCNV_LITERAL  ,
			   		(KeywordId) KeywordId.INDARA_LITERAL  ,
			   		(KeywordId) KeywordId.INDTXT_LITERAL  ,
			   		(KeywordId) KeywordId.INVITE_LITERAL ,
			   		(KeywordId) KeywordId.INZINP_LITERAL ,
			   		(KeywordId) KeywordId.INZRCD_LITERAL ,
			   		(KeywordId) KeywordId.KEEP_LITERAL  ,
			   		(KeywordId) KeywordId.LOCK_LITERAL ,
			   		(KeywordId) KeywordId.LOGINP_LITERAL,
			   		(KeywordId) KeywordId.LOGOUT_LITERAL  ,
			   		(KeywordId) KeywordId.LOWER_LITERAL ,
			   		(KeywordId) KeywordId.MAPVAL_LITERAL ,
			   		(KeywordId) KeywordId.MDTOFF_LITERAL ,
			   		(KeywordId) KeywordId.MLTCHCFLD_LITERAL ,
			   		(KeywordId) KeywordId.MNUBAR_LITERAL ,
			   		(KeywordId) KeywordId.MNUBARCHC_LITERAL  ,
			   		(KeywordId) KeywordId.MNUBARDSP_LITERAL ,
			   		(KeywordId) KeywordId.MNUBARSEP_LITERAL ,
			   		(KeywordId) KeywordId.MNUBARSW_LITERAL  ,
			   		(KeywordId) KeywordId.MNUCNL_LITERAL  ,
			   		(KeywordId) KeywordId.MOUBTN_LITERAL  ,
			   		(KeywordId) KeywordId.MSGALARM_LITERAL  ,
			   		(KeywordId) KeywordId.MSGCON_LITERAL  ,
			   		(KeywordId) KeywordId.MSGID_LITERAL ,
			   		(KeywordId) KeywordId.MSGLOC_LITERAL  ,
			   		(KeywordId) KeywordId.NOCCSID_LITERAL  ,
			   		(KeywordId) KeywordId.OPENPRT_LITERAL  ,
			   		(KeywordId) KeywordId.OVERLAY_LITERAL  ,
			   		(KeywordId) KeywordId.OVRATR_LITERAL  ,
			   		(KeywordId) KeywordId.OVRDTA_LITERAL  ,
			   		(KeywordId) KeywordId.PAGEDOWN_LITERAL ,
			   		(KeywordId) KeywordId.PAGEUP_LITERAL ,
			   		(KeywordId) KeywordId.PASSRCD_LITERAL  ,
			   		(KeywordId) KeywordId.PRINT_LITERAL  ,
			   		(KeywordId) KeywordId.PROTECT_LITERAL ,
			   		(KeywordId) KeywordId.PSHBTNCHC_LITERAL ,
			   		(KeywordId) KeywordId.PSHBTNFLD_LITERAL  ,
			   		(KeywordId) KeywordId.PULLDOWN_LITERAL ,
			   		(KeywordId) KeywordId.PUTOVR_LITERAL  ,
			   		(KeywordId) KeywordId.PUTRETAIN_LITERAL  ,
					(KeywordId) KeywordId.RANGE_LITERAL ,
					(KeywordId) KeywordId.REF_LITERAL ,
					(KeywordId) KeywordId.REFFLD_LITERAL  ,
					(KeywordId) KeywordId.RETCMDKEY_LITERAL ,
					(KeywordId) KeywordId.RETKEY_LITERAL ,
					(KeywordId) KeywordId.RETLCKSTS_LITERAL ,
					(KeywordId) KeywordId.RMVWDW_LITERAL ,
					(KeywordId) KeywordId.ROLLDOWN_LITERAL ,
					(KeywordId) KeywordId.ROLLUP_LITERAL ,
					(KeywordId) KeywordId.RTNCSRLOC_LITERAL ,
					(KeywordId) KeywordId.RTNDTA_LITERAL ,
					(KeywordId) KeywordId.SETOF_LITERAL  ,
					(KeywordId) KeywordId.SETOFF_LITERAL  ,
					(KeywordId) KeywordId.SFL_LITERAL ,
					(KeywordId) KeywordId.SFLCHCCTL_LITERAL ,
					(KeywordId) KeywordId.SFLCLR_LITERAL ,
					(KeywordId) KeywordId.SFLCSRPRG_LITERAL ,
					(KeywordId) KeywordId.SFLCSRRRN_LITERAL ,
					(KeywordId) KeywordId.SFLCTL_LITERAL ,
					(KeywordId) KeywordId.SFLDLT_LITERAL ,
					(KeywordId) KeywordId.SFLDROP_LITERAL ,
					(KeywordId) KeywordId.SFLDSP_LITERAL ,
					(KeywordId) KeywordId.SFLDSPCTL_LITERAL ,
					(KeywordId) KeywordId.SFLEND_LITERAL ,
					(KeywordId) KeywordId.SFLENTER_LITERAL  ,
					(KeywordId) KeywordId.SFLFOLD_LITERAL  ,
					(KeywordId) KeywordId.SFLINZ_LITERAL ,
					(KeywordId) KeywordId.SFLLIN_LITERAL ,
					(KeywordId) KeywordId.SFLMLTCHC_LITERAL ,
					(KeywordId) KeywordId.SFLMODE_LITERAL ,
					(KeywordId) KeywordId.SFLMSG_LITERAL ,
					(KeywordId) KeywordId.SFLMSGID_LITERAL  ,
					(KeywordId) KeywordId.SFLMSGKEY_LITERAL  ,
					(KeywordId) KeywordId.SFLMSGRCD_LITERAL ,
					(KeywordId) KeywordId.SFLNXTCHG_LITERAL ,
					(KeywordId) KeywordId.SFLPAG_LITERAL  ,
					(KeywordId) KeywordId.SFLPGMQ_LITERAL ,
					(KeywordId) KeywordId.SFLRCDNBR_LITERAL  ,
					(KeywordId) KeywordId.SFLRNA_LITERAL ,
					(KeywordId) KeywordId.SFLROLVAL_LITERAL ,
					(KeywordId) KeywordId.SFLRTNSEL_LITERAL  ,
					(KeywordId) KeywordId.SFLSCROLL_LITERAL ,
					(KeywordId) KeywordId.SFLSIZ_LITERAL ,
					(KeywordId) KeywordId.SFLSNGCHC_LITERAL ,
					(KeywordId) KeywordId.SLNO_LITERAL ,
					(KeywordId) KeywordId.SNGCHCFLD_LITERAL  ,
					(KeywordId) KeywordId.SYSNAME_LITERAL  ,
					(KeywordId) KeywordId.TEXT_LITERAL  ,
					(KeywordId) KeywordId.TIME_LITERAL ,
					(KeywordId) KeywordId.TIMFMT_LITERAL  ,
					(KeywordId) KeywordId.TIMSEP_LITERAL ,
					(KeywordId) KeywordId.UNLOCK_LITERAL  ,
					(KeywordId) KeywordId.USER_LITERAL ,
					(KeywordId) KeywordId.USRDFN_LITERAL ,
					(KeywordId) KeywordId.USRDSPMGT_LITERAL ,
					(KeywordId) KeywordId.USRRSTDSP_LITERAL ,
					(KeywordId) KeywordId.VALNUM_LITERAL ,
					(KeywordId) KeywordId.VALUES_LITERAL,
					(KeywordId) KeywordId.VLDCMDKEY_LITERAL  ,
					(KeywordId) KeywordId.WDWBORDER_LITERAL  ,
					(KeywordId) KeywordId.WDWTITLE_LITERAL  ,
					(KeywordId) KeywordId.WINDOW_LITERAL ,
					(KeywordId) KeywordId.WRDWRAP_LITERAL ,
					(KeywordId) KeywordId.UNKNOWN_LITERAL  ,
					(KeywordId) KeywordId.HTML_LITERAL  ,
					(KeywordId) KeywordId.GRDATR_LITERAL  ,
					(KeywordId) KeywordId.GRDBOX_LITERAL  ,
					(KeywordId) KeywordId.GRDCLR_LITERAL  ,
					(KeywordId) KeywordId.GRDLIN_LITERAL ,
					(KeywordId) KeywordId.GRDRCD_LITERAL  ,
					(KeywordId) KeywordId.WDWTOOL_LITERAL ,
					(KeywordId) KeywordId.MAX_TOKEN_LITERAL ,			   		
			   		
			   		(KeywordId) KeywordId.ABSVAL_LITERAL,			   		
			   		(KeywordId) KeywordId.ALTSEQ_LITERAL ,
			   		(KeywordId) KeywordId.ALWNULL_LITERAL,
			   		(KeywordId) KeywordId.CCSID_LITERAL ,
			   		(KeywordId) KeywordId.COLHDG_LITERAL ,
			   		(KeywordId) KeywordId.DESCEND_LITERAL  ,
			   		(KeywordId) KeywordId.DIGIT_LITERAL  ,
			   		(KeywordId) KeywordId.FCFO_LITERAL ,
			   		(KeywordId) KeywordId.FIFO_LITERAL  ,
			   		(KeywordId) KeywordId.FORMAT_LITERAL  ,
			   		(KeywordId) KeywordId.LIFO_LITERAL ,
			   		(KeywordId) KeywordId.NOALTSEQ_LITERAL ,
			   		(KeywordId) KeywordId.REFSHIFT_LITERAL  ,
			   		(KeywordId) KeywordId.SIGNED_LITERAL  ,
			   		(KeywordId) KeywordId.UNIQUE_LITERAL  ,	   		
			   		(KeywordId) KeywordId.UNSIGNED_LITERAL,			   		
			   		(KeywordId) KeywordId.VARLEN_LITERAL  ,			   		
			   		(KeywordId) KeywordId.ZONE_LITERAL,			   		
			   		
			   		(KeywordId) KeywordId.ALL_LITERAL ,
			   		(KeywordId) KeywordId.CONCAT_LITERAL ,
			   		(KeywordId) KeywordId.DYNSLT_LITERAL  ,
			   		(KeywordId) KeywordId.JDFTVAL_LITERAL  ,
			   		(KeywordId) KeywordId.JDUPSEQ_LITERAL  ,
			   		(KeywordId) KeywordId.JFILE_LITERAL,
			   		(KeywordId) KeywordId.JFLD_LITERAL ,
			   		(KeywordId) KeywordId.JOIN_LITERAL,
			   		(KeywordId) KeywordId.JREF_LITERAL,			   		
			   		(KeywordId) KeywordId.PFILE_LITERAL  ,			   		
			   		(KeywordId) KeywordId.REFACCPTH_LITERAL  ,			   		
			   		(KeywordId) KeywordId.RENAME_LITERAL ,
			   		(KeywordId) KeywordId.SST_LITERAL ,
			   		(KeywordId) KeywordId.TRNTBL_LITERAL,
			   		
			   		(KeywordId) KeywordId.BARCODE_LITERAL,
			   		(KeywordId) KeywordId.BOX_LITERAL  ,			   		
			   		(KeywordId) KeywordId.CDEFNT_LITERAL,			   		
			   		(KeywordId) KeywordId.CHRSIZ_LITERAL,			   		
			   		(KeywordId) KeywordId.CPI_LITERAL  ,			   		
			   		(KeywordId) KeywordId.CVTDTA_LITERAL,
			   		(KeywordId) KeywordId.DFNCHR_LITERAL  ,			   		
			   		(KeywordId) KeywordId.DFNLIN_LITERAL,
			   		(KeywordId) KeywordId.DRAWER_LITERAL,
			   		(KeywordId) KeywordId.ENDPAGE_LITERAL,
			   		(KeywordId) KeywordId.FNTCHRSET_LITERAL,
			   		(KeywordId) KeywordId.FONT_LITERAL,
			   		(KeywordId) KeywordId.GDF_LITERAL,
			   		(KeywordId) KeywordId.HIGHLIGHT_LITERAL,
			   		(KeywordId) KeywordId.IGCANKCNV_LITERAL,
			   		(KeywordId) KeywordId.IGCCDEFNT_LITERAL,
			   		(KeywordId) KeywordId.IGCCHRRTT_LITERAL,
			   		(KeywordId) KeywordId.LINE_LITERAL,
			   		(KeywordId) KeywordId.LPI_LITERAL,
			   		(KeywordId) KeywordId.PAGNBR_LITERAL,
			   		(KeywordId) KeywordId.PAGRTT_LITERAL,
			   		(KeywordId) KeywordId.PAGSEG_LITERAL,
			   		(KeywordId) KeywordId.POSITION_LITERAL,
			   		(KeywordId) KeywordId.PRTQLTY_LITERAL,
			   		(KeywordId) KeywordId.SKIPA_LITERAL ,
			   		(KeywordId) KeywordId.SKIPB_LITERAL,
			   		(KeywordId) KeywordId.SPACEA_LITERAL,
			   		(KeywordId) KeywordId.SPACEB_LITERAL,
			   		(KeywordId) KeywordId.TRNSPY_LITERAL,
			   		(KeywordId) KeywordId.TXTRTT_LITERAL,
			   		(KeywordId) KeywordId.UNDERLINE_LITERAL,			   		
			   		
			   		(KeywordId) KeywordId.ALWWRT_LITERAL,
			   		(KeywordId) KeywordId.CANCEL_LITERAL,
			   		(KeywordId) KeywordId.CNLINVITE_LITERAL ,
			   		(KeywordId) KeywordId.CONFIRM_LITERAL  ,
			   		(KeywordId) KeywordId.DETACH_LITERAL ,
			   		(KeywordId) KeywordId.ENDGRP_LITERAL,
			   		(KeywordId) KeywordId.EOS_LITERAL,
			   		(KeywordId) KeywordId.EVOKE_LITERAL ,
			   		(KeywordId) KeywordId.FAIL_LITERAL,
			   		(KeywordId) KeywordId.FMH_LITERAL  ,
			   		(KeywordId) KeywordId.FMTNAME_LITERAL  ,
			   		(KeywordId) KeywordId.NEGRSP_LITERAL,
			   		(KeywordId) KeywordId.RCVCANCEL_LITERAL,
			   		(KeywordId) KeywordId.RCVCONFIRM_LITERAL ,
			   		(KeywordId) KeywordId.RCVDETACH_LITERAL  ,
			   		(KeywordId) KeywordId.RCVENDGRP_LITERAL,
			   		(KeywordId) KeywordId.RCVFAIL_LITERAL,
			   		(KeywordId) KeywordId.RCVFMH_LITERAL ,
			   		(KeywordId) KeywordId.RCVNEGRSP_LITERAL  ,
			   		(KeywordId) KeywordId.RCVTRNRND_LITERAL ,
			   		(KeywordId) KeywordId.RECID_LITERAL  ,			   		
			   		(KeywordId) KeywordId.RQSWRT_LITERAL ,
			   		(KeywordId) KeywordId.RSPCONFIRM_LITERAL  ,			   		
			   		(KeywordId) KeywordId.SECURITY_LITERAL  ,			   		
			   		(KeywordId) KeywordId.SUBDEV_LITERAL,			   		
			   		(KeywordId) KeywordId.SYNLVL_LITERAL ,			   		
			   		(KeywordId) KeywordId.TIMER_LITERAL

    };        
    
    /**
     * Returns the shared static array itself, not a copy, so any element a caller overwrites
     * changes what every later caller sees.
     */
    public static KeywordId[] getAllKeywords()
    {
    		return VALUES_ARRAY;
    }
    
	/**
	 * Use this method to add a new keyword with parms to the model
	 * @param statement  The dom statement (record/field)
	 * @param id keyword id
	 * @param parms The parameters of the keyword.  Does not include surrounding
	 * parenthesis or comma separators.  Can be a single parm or a list of parms
	 * @return Returns the newly created keyword
	 */
	public static Keyword addKeyword(DdsStatement statement, KeywordId id, 
			                          String[] parms)
	{
		// Get the keyword container and create the keyword
		KeywordContainer kc = statement.getKeywordContainer();
		// Every keyword made here is typed as a display-file keyword, whatever kind of statement
		// is passed in.
		Keyword keyword = kc.createKeyword(id,DdsType.DSPF_LITERAL);
		// Get the parm container
		List pc = keyword.getParms();
		// Each string becomes one ParmLeaf holding the raw value, added in array order. An empty
		// array creates a keyword with no parms, and a null array throws before the keyword is
		// returned.
		for (int x = 0; x < parms.length; x++)
		{
			// A new leaf is created for each parm, so no ParmLeaf is shared between keywords or
			// positions.
			ParmLeaf parm = createParmLeaf();
			parm.setRawValue(parms[x]);
			pc.add(parm);		
		}
		
		return keyword;
	}

	/**
	 * As {@link #addKeyword(DdsStatement, KeywordId, String[])}, for a keyword of the given file
	 * type (a printer file's SPACEB, SKIPA...).
	 */
	public static Keyword addKeyword(DdsStatement statement, KeywordId id, String[] parms, DdsType ddsType)
	{
		Keyword keyword = statement.getKeywordContainer().createKeyword(id, ddsType);
		for (int x = 0; x < parms.length; x++)
		{
			ParmLeaf parm = createParmLeaf();
			parm.setRawValue(parms[x]);
			keyword.getParms().add(parm);
		}
		return keyword;
	}

	/** Sets the keyword's first parm to the number (SPACEB(3) to SPACEB(5)). */
	public static void setParmIntegerValue(Keyword keyword, int iValue)
	{
		if (keyword.getParmAt(0) instanceof ParmLeaf)
			((ParmLeaf) keyword.getParmAt(0)).setValue(Integer.toString(iValue));
	}

	/**
	 * Similar to {@link #addKeyword(DdsStatement, KeywordId, String[])}, but this
	 * allows you to indicate a decorator-specific parm type.  I.e. CHKMSGID(&FLD1)
	 * @param statement  The <code>DdsStatement</code> that owns the keyword
	 * @param id keywordId of keyword being added
	 * @param parms array of <code>String</code> parm values
	 * @param decoratorTypes array of <code>DecoratorType</code>.  If not null, each element 
	 * specifies the parm type.
	 * @param indExp indicator Expression that applies to this keyword
	 * @return The newly created <code>Keyword</code>
	 */
	public static Keyword addKeyword(DdsStatement statement, KeywordId id, 
            String[] parms,DecoratorType[] decoratorTypes,String indExp)
	{
		// Get the keyword container and create the keyword
		KeywordContainer kc = statement.getKeywordContainer();
		// The keyword is created in the container before the condition and parms are set, so it is
		// already present even if a later step throws.
		Keyword keyword = kc.createKeyword(id,DdsType.DSPF_LITERAL);
		
		// If there is an indicator expression create a condition for this keyword
		if (indExp != null)
		{
			IndicatorCondition condition = createIndicatorCondition();
			// The text is converted to the model's form before it is stored on the condition.
			condition.setIndicatorExpression(IndicatorUtil.toModel(indExp));
			((ConditionableKeyword)keyword).setCondition(condition);
		}

		// Get the parm container
		List pc = keyword.getParms();
		// decoratorTypes is indexed with the same index as parms, so it must be non-null and at
		// least as long as parms. A null entry falls back to a raw value for that parm only.
		for (int x = 0; x < parms.length; x++)
		{
			ParmLeaf parm = createParmLeaf();
			// With a decorator type, the type is set before the decorated value, since the value
			// is interpreted according to the type, as in the &FLD1 of CHKMSGID(&FLD1).
			if (decoratorTypes[x] != null)
			{
				parm.setDecoratorType(decoratorTypes[x]);
				parm.setDecoratedValue(parms[x]);
			}
			else
				parm.setRawValue(parms[x]);
			
			// Parms are appended in array order, which is the order they are written out in the
			// keyword.
			pc.add(parm);		
		}
		
		return keyword;
	}
	/**
	 * Takes a string like ALL(*PRINT) or DSPSIZ(24 80) and creates
	 * a keyword and adds it to the keyword container
	 * @param statement owner of the keyword
	 * @param strKeyword The text representation of the keyword
	 * @param indicatorExpression
	 */
	public static void addKeyword(DdsStatement statement, String strKeyword,String indicatorExpression)
	{
		// Get the keyword list of the container
		EList keywordList = statement.getKeywordContainer().getKeywords();
		
		// A single string can parse into several keywords, for example "ALL(*PRINT) DSPSIZ(24
		// 80)". Each is added in parse order, and every one receives the same indicator
		// expression.
		DdsParser parser = new DdsParser();
		Iterator iter = parser.parseKeywords(strKeyword);
		while(iter.hasNext())
		{
			Keyword keyword = (Keyword) iter.next();
			
			// If there is an indicator expression, link it to the keyword
			if (indicatorExpression != null)
				IndicatorUtil.setIndicatorExpression(keyword,indicatorExpression);
			
			// Keywords are appended directly to the container's list rather than created through
			// createKeyword, so they keep the form the parser gave them.
			keywordList.add(keyword);
		}
	}
	
	/**
	 * Removes all keywords having the specified keywordId from the container.
	 * @param statement the dom element that owns the keywordContainer
	 * @param keywordId  the keywordId that identifies all relevant keywords
	 */
	public static void clearKeywordContainer(DdsStatement statement, KeywordId keywordId)
	{
		// Each pass looks up and removes only the first remaining match, so the loop ends on the
		// first lookup that returns null. A container with no matching keyword returns at once. An
		// exception from the lookup or removal is printed and ends the method, which can leave
		// some matches in place.
		try { 
			KeywordContainer container = statement.getKeywordContainer();
			while (true)
			{
				Keyword keyword = container.findKeyword(keywordId);
				if (keyword == null)
					return;
				KeywordUtil.removeKeyword(container,keyword);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Tells us if a keyword is in the container
	 * @param statement 
	 * @param keywordId the keyword to look for
	 * @return Returns <code>true</code> if the specified keyword is present
	 */
	public static boolean contains(DdsStatement statement, KeywordId keywordId)
	{
		// Only the first match is looked for, so one occurrence is enough to return true.
		if (statement.getKeywordContainer().findKeyword(keywordId) != null)
			return true;
		
		return false;
	}
	
	/**
	 * Creates a generic conditionable keyword.  
	 * @return The newly created <code>ConditionableKeyword</code>
	 * @see com.ibm.etools.iseries.dds.tui.util.KeywordUtil#createIndicatorCondition()
	 */
	protected static ConditionableKeyword createConditionableKeyword()
	{
		// A new factory is built on each call, and the created object is not attached to any
		// container.
		DevFactoryImpl factory = new DevFactoryImpl();
		return (ConditionableKeyword) factory.create(DevPackage.eINSTANCE.getConditionableKeyword());
	}
	
	/**
	 * Creates a new <code>DisplaySizeCondition</code>.  In the editor,
	 * this defines a display size context in which a keyword is valid.
	 * To apply this condition to a keyword, create the keyword in the keyword
	 * container and set the condition on it:
	 * <code>
	 *   DisplaySizeCondition condition = createDisplaySizeCondition()<BR>
	 *   ConditionableKeyword keyword = (ConditionableKeyword)kc.createKeyword(KeywordId.DSPMOD_LITERAL,DdsType.DSPF_LITERAL)<BR>
	 *   keyword.setCondition(condition);
	 * </code>
	 * @return The newly created <code>DisplaySizeCondition</code>
	 */
	public static DisplaySizeCondition createDisplaySizeCondition()
	{
		DevFactoryImpl factory = new DevFactoryImpl();
		// The result is unattached. It takes effect only when set on a ConditionableKeyword, as in
		// the example above.
		return (DisplaySizeCondition) factory.create(DevPackage.eINSTANCE.getDisplaySizeCondition());
	}
	
	/**
	 * Creates a new <code>IndicatorCondition</code>.
	 * This should be set on a <code>ConditionableKeyword</code>:
	 * <code>
	 *   IndicatorCondition condition = createIndicatorCondition()<BR>
	 *   condition.setIndicatorExpression("83 82")
	 *   TextKeyword keyword = (TextKeyword)kc.createKeyword(KeywordId.TEXT_LITERAL,DdsType.DSPF_LITERAL)<BR>
	 *   keyword.setCondition(condition);
	 * </code>
	 * @return The newly created <code>IndicatorCondition</code>
	 * @see #createConditionableKeyword()
	 */
	protected static IndicatorCondition createIndicatorCondition()
	{
		DevFactoryImpl factory = new DevFactoryImpl();
		return (IndicatorCondition) factory.create(DevPackage.eINSTANCE.getIndicatorCondition());
	}

	/**
	 * Creates a new ParmExpression.  Use when you have a compound
	 * or nested expression.  Parm expressions in keywordParms are made
	 * up of ParmLeafs.  Usually you would do:<BR>
	 * <code>
	 *   ParmExpression exp = KeywordUtil.createParmExpression()<BR>
	 *   ParmLeaf leaf1 = KeywordUtil.createParmLeaf()<BR>
	 *   ParmLeaf leaf2 = KeywordUtil.createParmLeaf()<BR>
	 *   ...<BR>
	 *   <I>optionally set other attributes on the parms</I><BR>
	 *   ...<BR>
	 *   List list = exp.getParmLeafs()<BR>
	 *   list.add(leaf1)<BR>
	 *   list.add(leaf2)<BR>
	 *   ...<BR>
	 * </code>
	 * @return The newly minted ParmExpression
	 */
	protected static ParmExpression createParmExpression()
	{
		DomFactoryImpl factory = new DomFactoryImpl();
		// A ParmExpression created here is empty. Leaves must be added to its list by the caller.
		return (ParmExpression) factory.create(DomPackage.eINSTANCE.getParmExpression());
	}

	/**
	 * Creates a new ParmLeaf.  Use when you have a simple string type
	 * parm.
	 * @return The newly minted ParmLeaf
	 */
	public static ParmLeafImpl createParmLeaf()
	{
		DomFactoryImpl factory = new DomFactoryImpl();
		// The return type is the implementation class, so callers can use setters such as
		// setRawValue and setDecoratorType without casting.
		return (ParmLeafImpl) factory.create(DomPackage.eINSTANCE.getParmLeaf());
	}

	/**
	 * Creates a new ReservedWordParm.  Use when you have a parm that is a reserved word
	 * @return The newly minted ReservedWordParm
	 */
	protected static ReservedWordParm createReservedWordParm()
	{
		DomFactoryImpl factory = new DomFactoryImpl();
		// The created parm is unattached. The caller must add it to a keyword's parm list.
		return (ReservedWordParm) factory.create(DomPackage.eINSTANCE.getReservedWordParm());
	}

	/**
	 * Finds all keywords with the specified keywordId.  Convenience method
	 * for <code>KeywordContainer#findKeywords(KeywordId)</code>
	 * @param statement  the dom element that owns the keywordContainer
	 * @param keywordId the specific keyword to find
	 * @return the keywords, if any, for the specified keywordId.  Returns
	 * an empty array when none found.
	 */
	public static Keyword[] findKeywords(DdsStatement statement, KeywordId keywordId)
	{
		try { 
			KeywordContainer container = statement.getKeywordContainer();
			Iterator iterKeywords = container.findKeywords(keywordId);
			// An empty result returns a fresh zero-length array, so callers never receive null on
			// the normal path. An exception is printed and also gives an empty array, which makes
			// it look the same as "no keywords found".
			if (!iterKeywords.hasNext())
				return new Keyword[0];
			
			// The list is filled from the iterator because the container returns an Iterator, not
			// a collection.
			ArrayList list = new ArrayList();
			while (iterKeywords.hasNext())
				list.add(iterKeywords.next());
			
			// The typed array argument makes toArray return a Keyword[], which the cast needs. A
			// plain toArray() would give an Object[] and fail the cast.
			return (Keyword[]) list.toArray(new Keyword[list.size()]);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Keyword[0];
		}
	}

	public static HashMap getKeywordHashMap()
	{
		// If the hashmap is null, then initialize it
		if (_keywordsWithParentPages == null)
			initializeHashMap();
		
		return _keywordsWithParentPages;
	}
	
	/**
	 * Convenience method to get an array of strings representing all the decorated
	 * occurrences of a given keyword.  Each string is the indicator string of the
	 * keyword, followed by the value of the 'type' parameter and, between parens,
	 * whatever 'getDecoratedValue()' returns on the Keyword element.
	 * <br>
	 * For example, KeywordUtil.getStrings(element,KeywordId.FRCDTA_LITERAL,"*NONE");
	 * might return :
	 * <pre>
	 *   new String[] {
	 *     "*IN70 *IN71 *NONE(&FLD1)",
	 *     "*NONE(&FLD2)"
	 *   }
	 * </pre>
	 * @param _statement the dom element that owns the keywordContainer
	 * @param keywordId the specific keyword to find
	 * @param type the single literal value to use as the prefix in each string
	 * @return A list of string 
	 */
	public static String[] getStrings(DdsStatement _statement, KeywordId keywordId,String type)
	{
		// Find all occurrences of the keyword
		Keyword[] keywords = findKeywords(_statement,keywordId);
		// Result length equals the number of matching keywords, one string per occurrence, in the
		// container's order.
		if (keywords.length == 0)
			return new String[0];
		
		// Create an array and load the array
		String[] strings = new String[keywords.length];
		for(int x=0;x<keywords.length;x++)
		{
			// First get the indicator string
			String strIndicators = IndicatorUtil.getIndicatorString(keywords[x]);
			// Now get the decorated value
			String strDecoratedValue = keywords[x].getDecoratedValue();
			// Join the indicator and decorated value together
			StringBuffer strb = new StringBuffer(strIndicators);
			// The space is added only when indicators exist. For example, with "*IN70 *IN71", type
			// "*NONE" and decorated value "&FLD1", the result is "*IN70 *IN71 *NONE(&FLD1)". With
			// no indicators it is just "*NONE(&FLD1)".
			if (strb.length() > 0)
				strb.append(" ");
			// A null decorated value skips the type and the parens. This gives "" with no
			// indicators, or the indicator string plus one trailing space, such as "*IN70 ", when
			// indicators exist.
			if (strDecoratedValue != null)
			{
				strb.append(type);
				strb.append("(");
				strb.append(strDecoratedValue);
				strb.append(')');
			}
			// Load the array
			strings[x] = strb.toString();
		}
		
		return strings;		
	}

	
	//
	// Initialize the keyword hash map.
	// This maps a keyword ID to a tab page index.
	// 
	private static void initializeHashMap()
	{
		// Keys are KeywordId literals and values are Integer tab page indexes. -1 is stored for
		// TEXT, and several keywords share one index, so this map is not reversible.
		_keywordsWithParentPages = new HashMap();
		
		_keywordsWithParentPages.put(KeywordId.TEXT_LITERAL,new Integer(-1));
		_keywordsWithParentPages.put(KeywordId.DSPATR_LITERAL,new Integer(0));
		_keywordsWithParentPages.put(KeywordId.CNTFLD_LITERAL,new Integer(1));
		_keywordsWithParentPages.put(KeywordId.DATFMT_LITERAL,new Integer(1));
		_keywordsWithParentPages.put(KeywordId.DATSEP_LITERAL,new Integer(1));
		_keywordsWithParentPages.put(KeywordId.DLTCHK_LITERAL,new Integer(1));
		_keywordsWithParentPages.put(KeywordId.DLTEDT_LITERAL,new Integer(1));
		_keywordsWithParentPages.put(KeywordId.FLTPCN_LITERAL,new Integer(1));
		_keywordsWithParentPages.put(KeywordId.TIME_LITERAL,new Integer(1));
		_keywordsWithParentPages.put(KeywordId.TIMFMT_LITERAL,new Integer(1));
		_keywordsWithParentPages.put(KeywordId.TIMSEP_LITERAL,new Integer(1));
		_keywordsWithParentPages.put(KeywordId.COLOR_LITERAL,new Integer(2));
		_keywordsWithParentPages.put(KeywordId.EDTCDE_LITERAL,new Integer(3));
		_keywordsWithParentPages.put(KeywordId.EDTMSK_LITERAL,new Integer(3));
		_keywordsWithParentPages.put(KeywordId.EDTWRD_LITERAL,new Integer(3));
		_keywordsWithParentPages.put(KeywordId.MAPVAL_LITERAL,new Integer(5));
		_keywordsWithParentPages.put(KeywordId.REFFLD_LITERAL,new Integer(6));
		_keywordsWithParentPages.put(KeywordId.DSPSIZ_LITERAL,new Integer(9));
		_keywordsWithParentPages.put(KeywordId.HLPARA_LITERAL,new Integer(11));
		_keywordsWithParentPages.put(KeywordId.HLPEXCLD_LITERAL,new Integer(12));
		_keywordsWithParentPages.put(KeywordId.HLPBDY_LITERAL,new Integer(12));
		_keywordsWithParentPages.put(KeywordId.SFLNXTCHG_LITERAL,new Integer(14));
		_keywordsWithParentPages.put(KeywordId.SFL_LITERAL,new Integer(14));
		_keywordsWithParentPages.put(KeywordId.WDWBORDER_LITERAL,new Integer(15));
		// All 24 CA and 24 CF command-key keywords share page index 16.
		_keywordsWithParentPages.put(KeywordId.CA01_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA02_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA03_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA04_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA05_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA06_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA07_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA08_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA09_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA10_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA11_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA12_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA13_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA14_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA15_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA16_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA17_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA18_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA19_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA20_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA21_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA22_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA23_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CA24_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF01_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF02_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF03_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF04_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF05_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF06_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF07_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF08_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF09_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF10_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF11_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF12_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF13_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF14_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF15_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF16_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF17_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF18_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF19_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF20_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF21_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF22_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF23_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.CF24_LITERAL,new Integer(16));
		_keywordsWithParentPages.put(KeywordId.SFLDROP_LITERAL,new Integer(17));
		_keywordsWithParentPages.put(KeywordId.SFLFOLD_LITERAL,new Integer(17));
		_keywordsWithParentPages.put(KeywordId.SFLENTER_LITERAL,new Integer(17));
		_keywordsWithParentPages.put(KeywordId.SFLCLR_LITERAL,new Integer(17));
		_keywordsWithParentPages.put(KeywordId.SFLDLT_LITERAL,new Integer(17));
		_keywordsWithParentPages.put(KeywordId.SFLINZ_LITERAL,new Integer(17));
		_keywordsWithParentPages.put(KeywordId.SFLEND_LITERAL,new Integer(17));
		_keywordsWithParentPages.put(KeywordId.SFLCSRRRN_LITERAL,new Integer(17));
		_keywordsWithParentPages.put(KeywordId.SFLMODE_LITERAL,new Integer(17));
		_keywordsWithParentPages.put(KeywordId.SFLROLVAL_LITERAL,new Integer(17));
		_keywordsWithParentPages.put(KeywordId.SFLRNA_LITERAL,new Integer(17));
		_keywordsWithParentPages.put(KeywordId.SFLCTL_LITERAL,new Integer(18));
		_keywordsWithParentPages.put(KeywordId.SFLDSP_LITERAL,new Integer(18));
		_keywordsWithParentPages.put(KeywordId.SFLDSPCTL_LITERAL,new Integer(18));
		_keywordsWithParentPages.put(KeywordId.SFLPAG_LITERAL,new Integer(18));
		_keywordsWithParentPages.put(KeywordId.SFLSIZ_LITERAL,new Integer(18));
		_keywordsWithParentPages.put(KeywordId.SFLLIN_LITERAL,new Integer(18));
		_keywordsWithParentPages.put(KeywordId.WDWTITLE_LITERAL,new Integer(19));
		_keywordsWithParentPages.put(KeywordId.WINDOW_LITERAL,new Integer(20));
	}
	

	
	/**
	 * Prints the keywords in the container to System.out
	 * @param statement element for which keywords will be printed
	 */
	public static void printKeywords(DdsStatement statement)
	{
		KeywordContainer kc = statement.getKeywordContainer();
		EList list = kc.getKeywords();
		Iterator iterKeywords = list.iterator();
		
		while(iterKeywords.hasNext())
		{
			Keyword keyword = (Keyword) iterKeywords.next();
			// Every line carries the method name as a prefix so that output can be found in mixed
			// console logs.
			System.out.println("KeywordUtil.printKeywords: ID = "+keyword.getId());
			System.out.println("KeywordUtil.printKeywords: Decorated value = "+keyword.getDecoratedValue());
			
			// Print the indicator expression
			if (keyword instanceof ConditionableKeywordImpl)
			{
				Condition condition = ((ConditionableKeywordImpl) keyword).getCondition();
				if (condition instanceof IndicatorCondition)
				{
					String strIndicator = ((IndicatorCondition) condition).getIndicatorExpression();
					System.out.println("KeywordUtil.printKeywords: Indicator expression: "+strIndicator);
				}
			}
		}
	}
	
	/**
	 * Removes the first keyword found with the specified keywordId
	 * from the container of the statement.
	 * @param statement  the dom element that owns the keyword container
	 * @param keywordId the specific keyword to remove
	 */
	public static void removeKeyword(DdsStatement statement, KeywordId keywordId)
	{
		// If no keyword with this id exists, findKeyword yields null and that null is passed on.
		// The overload below swallows whatever the container does with it, so a missing keyword is
		// a silent no-op from the caller's view.
		KeywordContainer container = statement.getKeywordContainer();
		Keyword keyword = container.findKeyword(keywordId);
		removeKeyword(container,keyword);
	}
	
	/**
	 * Removes the specified keyword from this container, clearing its
	 * condition first.
	 * @param keywordContainer  the container that hosts the keyword
	 * @param keyword the specific keyword to remove
	 */
	public static void removeKeyword(KeywordContainer keywordContainer, Keyword keyword)
	{
		// Any exception from clearing the condition or from removing the keyword is discarded. A
		// caller cannot tell whether the keyword was actually removed.
		try {
			// If this is a conditionable keyword and it has a condition,
			// get rid of the condition first
			if (keyword instanceof ConditionableKeyword)
			{
				if (((ConditionableKeyword) keyword).isConditioned())
					((ConditionableKeyword) keyword).setCondition(null);
			}
			keywordContainer.removeKeyword(keyword);
		}
		catch (Exception e)
		{}
	}
	
	
	/**
	 * Determines if a keyword can have a condition on it (usually has indicators).
	 * @param keywordId to test
	 * @return Returns <code>true</code> if the keyword can have an indicator
	 * expression associated with it  
	 */
	public static boolean keywordHasIndicators(KeywordId keywordId)
	{
		
		// KeywordId values that accept an indicator condition
		switch(keywordId.getValue())
		{
			case 1:
			case 7:
			case 12:
			case 64:
			case 66:
			case 67:
			case 71:
			case 73:
			case 79:
			case 80:
			case 85:
			case 89:
			case 92:
			case 96:
			case 97:
			case 98:
			case 99:
			case 102:
			case 105:
			case 107:
			case 109:
			case 110:
			case 112:
			case 113:
			case 116:
			case 117:
			case 118:
			case 122:
			case 123:
			case 128:
			case 129:
			case 132:
			case 134:
			case 137:
			case 140:
			case 141:
			case 142:
			case 143:
			case 144:
			case 145:
			case 146:
			case 148:
			case 152:
			case 153:
			case 154:
			case 155:
			case 156:
			case 158:
			case 159:
			case 160:
			case 163:
			case 164:
			case 170:
			case 171:
			case 172:
			case 173:
			case 180:
			case 195:
			case 220:
			case 230:
			case 231:
			case 232:
			case 233:
				return true;		
			default:
				return false;
		}
	}
	
	/**
	 * Escapes single quotes in the string by changing them to two single
	 * quotes:  It's <I>becomes</I> It''s
	 * @param str to modify
	 * @return the string with embedded single quotes escaped
	 */
	public static String escapeText(String str)
	{
		// The pattern is a regex, but a single quote has no special meaning there, so every quote
		// is doubled. For example, "It's" (4 chars) becomes "It''s" (5 chars). Quotes that are
		// already doubled get doubled again, so calling this twice gives four quotes.
		return str.replaceAll("'","''");
	}

	/**
	 * Unescapes single quotes in the string by changing two single quotes
	 * to a single quote:  It''s <I>becomes</I> It's
	 * @param str to modify
	 * @return the string with embedded single quotes unescaped
	 */
	public static String unescapeText(String str)
	{
		// Matches are replaced left to right without overlap. "It''s" becomes "It's", and "''''"
		// becomes "''", not "'". A lone single quote is left as it is, so this exactly reverses
		// escapeText for a single application.
		return str.replaceAll("''","'");
	}
}
