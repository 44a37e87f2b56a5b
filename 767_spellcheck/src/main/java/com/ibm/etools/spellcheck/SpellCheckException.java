/*
 * Turns numeric return codes from the spell checking engine into exceptions with readable
 * messages, and wraps those exceptions as Eclipse status objects. The code-taking constructor
 * passes the code to getErrorMsg, whose switch picks one of the message strings looked up through
 * Messages when the class was initialized, and then stores the code. The message-taking
 * constructor skips the table and leaves the code at zero. getStatus later packages the code, the
 * message and the exception itself under the plugin's identifier, so callers can hand engine
 * failures to Eclipse status handling.
 */
package com.ibm.etools.spellcheck;

import com.ibm.etools.spellcheck.internal.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Checked exception, so callers must declare or catch it; SpellCheckPlugin.startup, for example,
 * catches it while constructing SpellChecker, logs it and carries on with no spell checker.
 */
public class SpellCheckException extends Exception
{
  // Local constants
  private static final String MSG_LX_ART_CHECKER_F_CHG      = Messages.getString("_ERROR_Flag_change_not_allowed");
  /**
   * Each message constant is fetched from Messages.getString once, during class initialization, so
   * building an exception later only selects an already stored string and performs no lookup;
   * changing a key here changes the text getErrorMsg returns for the matching code.
   */
  private static final String MSG_LX_BAD_ADDRESS            = Messages.getString("_ERROR_Invalid_address");
  private static final String MSG_LX_BAD_DICT               = Messages.getString("_ERROR_Bad_Dictionary");
  private static final String MSG_LX_BAD_DICT_NME           = Messages.getString("_ERROR_Invalid_Dictionary_Name");
  private static final String MSG_LX_BAD_DICT_TKN           = Messages.getString("_ERROR_Invalid_Dictionary_Token");
  private static final String MSG_LX_BAD_DICT_TKN_CNT       = Messages.getString("_ERROR_Invalid_Dictionary_Token_Count");
  private static final String MSG_LX_BAD_ELEMENTS_CT        = Messages.getString("_ERROR_Invalid_element_count");
  private static final String MSG_LX_BAD_ELE_FORMAT         = Messages.getString("_ERROR_Invalid_data_element_format");
  private static final String MSG_LX_BAD_ELE_TYPE           = Messages.getString("_ERROR_Invalid_element_type");
  private static final String MSG_LX_BAD_FIRST              = Messages.getString("_ERROR_Invalid_first_token");
  private static final String MSG_LX_BAD_FUNCT_CODE         = Messages.getString("_ERROR_Invalid_function_code");
  private static final String MSG_LX_BAD_LANG_CODE          = Messages.getString("_ERROR_Invalid_language_code");
  private static final String MSG_LX_BAD_LAST               = Messages.getString("_ERROR_Invalid_last_token");
  private static final String MSG_LX_BAD_PARM               = Messages.getString("_ERROR_Missing_or_Illegal_input_Value");
  private static final String MSG_LX_BAD_POS_FILTER_PARM    = Messages.getString("_ERROR_Invalid_lx_pos_f_value");
  private static final String MSG_LX_BAD_RQST_TYPE          = Messages.getString("_ERROR_Invalid_request_type");
  private static final String MSG_LX_BAD_SERV_HANDLE        = Messages.getString("_ERROR_Invalid_service_handle_input");
  private static final String MSG_LX_BAD_SENT_PARM          = Messages.getString("_ERROR_Invalid_lx_sent_f_value");
  private static final String MSG_LX_BAD_STOP_WORD_PARM     = Messages.getString("_ERROR_Invalid_lx_stopw_f_value");
  private static final String MSG_LX_BAD_STR_ADDR           = Messages.getString("_ERROR_Invalid_string_address_provided");
  private static final String MSG_LX_BAD_SYN_PARM           = Messages.getString("_ERROR_Invalid_lx_synonym_f_value");
  private static final String MSG_LX_BAD_WORD_DECOMP_PARM   = Messages.getString("_ERROR_Invalid_lx_wordde_f_value");
  private static final String MSG_LX_BAD_WORD_EXPAND_PARM   = Messages.getString("_ERROR_Invalid_lx_wordex_f_value");
  private static final String MSG_LX_BAD_TOKEN              = Messages.getString("_ERROR_Invalid_pointer_to_a_token");
  private static final String MSG_LX_BAD_WORD_MOD_PARM      = Messages.getString("_ERROR_Invalid__lx_word_mod_f_value");
  private static final String MSG_LX_BAD_WORD               = Messages.getString("_ERROR_Invalid_word");
  private static final String MSG_LX_BAD_WORD_REDUCE_PARM   = Messages.getString("_ERROR_Invalid_lx_wordre_f_value");
  private static final String MSG_LX_BASE_AID               = Messages.getString("_ERROR_Aid_was_for_Base_Form_of_Word");
  private static final String MSG_LX_ERROR_LOAD_MODULE      = Messages.getString("_ERROR_Error_loading_Dynamic-Link_Lib");
  private static final String MSG_LX_EXTRACT_PARMS_CHG      = Messages.getString("_ERROR_Values_changed_on_continue_reply");
  private static final String MSG_LX_DICT_NO_UPDT           = Messages.getString("_ERROR_Dictionary_is_Not_Updateable");
  private static final String MSG_LX_DUP_DICT               = Messages.getString("_ERROR_Duplicate_Dictionary");
  private static final String MSG_LX_ELE_P                  = Messages.getString("_ERROR_Missing_element_list");
  private static final String MSG_LX_END_OF_INPUT           = Messages.getString("_ERROR_End_of_input_reached");
  private static final String MSG_LX_END_OF_PROPS           = Messages.getString("_ERROR_End_of_property_list_reached");
  private static final String MSG_LX_END_OF_STORAGE         = Messages.getString("_ERROR_End_of_system_storage_reached");
  private static final String MSG_LX_FL_ACC_DEND            = Messages.getString("_ERROR_File_Access_Denied");
  private static final String MSG_LX_FL_NO_FND              = Messages.getString("_ERROR_File_Not_Found");
  private static final String MSG_LX_FL_OP_FAILD            = Messages.getString("_ERROR_File_Open_Failed");
  private static final String MSG_LX_FL_SHR_VIOLTN          = Messages.getString("_ERROR_File_Sharing_Violation");
  private static final String MSG_LX_FOUND_SDLM             = Messages.getString("_ERROR_A_text-seg_delim_has_been_found");
  private static final String MSG_LX_FUNC_CODE_CHG          = Messages.getString("_ERROR_Change_of_func_code_in_LX_CB_not_allowed");
  private static final String MSG_LX_ELT_FORMAT_CHG         = Messages.getString("_ERROR_Change_of_lx_elt_format_in_LX_CB_not_allowed");
  private static final String MSG_LX_INVLD_NUM_DICT         = Messages.getString("_ERROR_Illegal_Number_of_Dictionaries");
  private static final String MSG_LX_IO_ERROR               = Messages.getString("_ERROR_I/O_error");
  private static final String MSG_LX_MEM_ALLOC_ERR          = Messages.getString("_ERROR_Memory_Allocation_Error");
  private static final String MSG_LX_NO_AID_AVAIL           = Messages.getString("_ERROR_No_Aid_Available");
  private static final String MSG_LX_NO_CPX                 = Messages.getString("_ERROR_No_lex._analysis_for_this_lang");
  private static final String MSG_LX_NO_DATA_AVAIL          = Messages.getString("_ERROR_No_Data_Available");
  private static final String MSG_LX_NO_REPLY_P             = Messages.getString("_ERROR_Missing_reply_area");
  private static final String MSG_LX_OUT_GOAL               = Messages.getString("_ERROR_Output_goal_reached_before_end_of_input");
  private static final String MSG_LX_RC_OK_VAR              = Messages.getString("_ERROR_Word_is_variant_spelling_(Hebrew)");
  private static final String MSG_LX_RC_OK                  = Messages.getString("_ERROR_Processing_successfully_completed");
  private static final String MSG_LX_RC_OK_NC               = Messages.getString("_ERROR_Processing_successful;_input_unchanged");
  private static final String MSG_LX_RC_OK_NHS              = Messages.getString("_ERROR_Processing_successful;_non-Hangeul_stem_returned_from_Korean_morphology");
  private static final String MSG_LX_REPLY_FULL             = Messages.getString("_ERROR_Reply_area_is_full");
  private static final String MSG_LX_SPEL_CHNG              = Messages.getString("_ERROR_(De)hyphenation_Changed_Spelling");
  private static final String MSG_LX_SPELL_VER_F_CHG        = Messages.getString("_ERROR_Spell_verify_flag_change_not_allowed_on_continue_reply");
  private static final String MSG_LX_SPLIT_ERROR            = Messages.getString("_ERROR_Unable_to_split_a_token");
  private static final String MSG_LX_STRING_BUFFER          = Messages.getString("_ERROR_String_buffer_must_be_allocated");
  /**
   * This one message serves both code 86 and the switch's default branch, so it is the text for
   * every code the table does not list.
   */
  private static final String MSG_LX_UNEXPECTED_RC          = Messages.getString("_ERROR_Unknown_or_unexpected_condition");
  private static final String MSG_LX_WORD_NOT_FOUND         = Messages.getString("_ERROR_Word_not_found_in_dictionary");
  private static final String MSG_LX_ZERO_SIZE              = Messages.getString("_ERROR_Invalid_zero_size");
  private static final String MSG_LX_2_MANY_DICTS           = Messages.getString("_ERROR_Too_Many_Dictionaries_Open");
  private static final String MSG_LX_REPLY_2_SMALL          = Messages.getString("_ERROR_Reply_area_is_too_small_to_allow_any_output");
  private static final String MSG_LX_NO_INFLECT             = Messages.getString("_ERROR_Synonym_inflection_not_supported");
  private static final String MSG_LX_BAD_CHAR               = Messages.getString("_ERROR_Null_character_is_not_acceptable");
  private static final String MSG_LX_DELIMITER              = Messages.getString("_ERROR_Target_character_is_a_delimiter");
  private static final String MSG_LX_NOT_DELIMITER          = Messages.getString("_ERROR_Target_character_is_NOT_a_delim");
  private static final String MSG_LX_DUP_WORD               = Messages.getString("_ERROR_Duplicate_word_added_to_addenda");
  private static final String MSG_LX_NO_BIT_MASK_TABLE      = Messages.getString("_ERROR_No_Bit_mask_table_in_dictionary");
  private static final String MSG_LX_NO_BIT_MASK_ENTRY      = Messages.getString("_ERROR_No_Bit_mask_entry_for_this_PCODE");
  private static final String MSG_LX_NO_DECOMP              = Messages.getString("_ERROR_No_decompositions_from_CWCI");
  private static final String MSG_LX_NO_DATA_SAT            = Messages.getString("_ERROR_No_data_satifies_input_request");
  private static final String MSG_LX_BLOCK_SPAN             = Messages.getString("_ERROR_Unexpected_block_spanning_attempt");
  private static final String MSG_LX_JOIN_CHAR              = Messages.getString("_ERROR_Character_should_produce_join_flag");
  private static final String MSG_LX_CPG_NOT_SUPPORTED      = Messages.getString("_ERROR_Code_page_not_supported");
  private static final String MSG_LX_MEM_ACC_SHR            = Messages.getString("_ERROR_access_given_for_existing_shared_segment");
  private static final String MSG_LX_SHARED_MEM_NAME_ERROR  = Messages.getString("_ERROR_invalid_shared_memory_name");
  private static final String MSG_LX_PATH_TOO_LONG          = Messages.getString("_ERROR_NLPS_path_length_exceeds_limit");
  private static final String MSG_LX_INVALID_DBCS_INPUT     = Messages.getString("_ERROR_SHIFT_IN/OUT_in_invalid_sequence");
  private static final String MSG_LX_BAD_DICT_LEVEL         = Messages.getString("_ERROR_Dictionary_version_incompatible_with_the_code");
  private static final String MSG_LX_INVALID_SBCS_INPUT     = Messages.getString("_ERROR_SBCS_not_found_in_trans._table");
  private static final String MSG_LX_ALIAS_NO_MATCH         = Messages.getString("_ERROR_reply_areas_different");
  private static final String MSG_LX_SYN_OK_NO_MID          = Messages.getString("_ERROR_Morphology_error_in_Synonym_Aid_output_not_inflected");
  private static final String MSG_LX_INVALID_CMA_ARRAY      = Messages.getString("_ERROR_Word_has_no_successor");
  /**
   * Only code 130 reaches this constant, and 130 is the highest code the switch names; a new
   * engine code needs both a constant here and a matching case below, otherwise it falls to the
   * default message.
   */
  private static final String MSG_LX_CEC_VERIFY_ERROR       = Messages.getString("_ERROR_CEC_verify_error_message");
  
  
  /**
   * Engine return code given to the int constructor; it stays 0 for exceptions built from a plain
   * message, and getStatus passes it on as the status code in both cases.
   */
  private int rc;

  /**
   * Builds the exception from an engine return code: the message is derived from the code first,
   * then the code is stored for getErrorCode and getStatus. For example, new
   * SpellCheckException(49) carries the MSG_LX_FL_NO_FND text and getErrorCode() returns 49.
   */
  public SpellCheckException(int rc)
  {
    // getErrorMsg has to be static because it runs inside the super call, before this instance's
    // fields are set; it reads only the static constants, which class initialization has already
    // filled.
    super(getErrorMsg(rc));
    this.rc = rc;
  }

  /**
   * For failures that have no engine code: the caller supplies the whole message, and rc keeps its
   * default of 0.
   */
  public SpellCheckException(String message)
  {
    super(message);
  }

  /**
   * Convenience method
   * 
   * @return the error code for this exception
   */
  public int getErrorCode()
  {
    // Returns the stored code, which is 0 for exceptions made from a plain message; an
    // int-constructed exception returns exactly the code it was given, even one that getErrorMsg
    // did not recognise and mapped to the default text.
    return rc;
  }

  /**
   * Convenience method
   * 
   * Returns a status object initialised with this exception.
   *  
   * @return a status object
   */
  public final IStatus getStatus()
  {
    // Each call creates a new Status with ERROR severity, whatever code is held; the exception
    // itself is attached, so its stack trace travels with the status, and getMessage supplies the
    // text chosen at construction.
    return new Status(IStatus.ERROR, SpellCheckPlugin.PLUGIN_ID, rc, getMessage(), this);
  }

  /**
   * Local method to get the error message for an error code
   *
   */
  private static String getErrorMsg(int errCode)
  {
    // Set in every branch of the switch, default included, so the single return at the end has a
    // value for any int.
    String      msg;
    
    // Error codes as reported by the spell checking engine
    switch (errCode)
    {
      // Only the listed codes have their own message; numbers in the gaps, such as 1, 3, 4 or 16,
      // go to the default branch.
      case 2:
        msg = MSG_LX_ART_CHECKER_F_CHG;
        break;
      case 5:
        msg = MSG_LX_BAD_ADDRESS;
        break;
      case 9:
        msg = MSG_LX_BAD_DICT;
        break;
      case 10:
        msg = MSG_LX_BAD_DICT_NME;
        break;
      case 11:
        msg = MSG_LX_BAD_DICT_TKN;
        break;
      case 12:
        msg = MSG_LX_BAD_DICT_TKN_CNT;
        break;
      case 13:
        msg = MSG_LX_BAD_ELEMENTS_CT;
        break;
      case 14:
        msg = MSG_LX_BAD_ELE_FORMAT;
        break;
      case 15:
        msg = MSG_LX_BAD_ELE_TYPE;
        break;
      case 17:
        msg = MSG_LX_BAD_FIRST;
        break;
      // Codes 18, 20, 21 and 24 in this stretch are unlisted and produce the default message.
      case 19:
        msg = MSG_LX_BAD_FUNCT_CODE;
        break;
      case 22:
        msg = MSG_LX_BAD_LANG_CODE;
        break;
      case 23:
        msg = MSG_LX_BAD_LAST;
        break;
      case 25:
        msg = MSG_LX_BAD_PARM;
        break;
      case 26:
        msg = MSG_LX_BAD_POS_FILTER_PARM;
        break;
      case 27:
        msg = MSG_LX_BAD_RQST_TYPE;
        break;
      case 28:
        msg = MSG_LX_BAD_SERV_HANDLE;
        break;
      case 29:
        msg = MSG_LX_BAD_SENT_PARM;
        break;
      case 30:
        msg = MSG_LX_BAD_STOP_WORD_PARM;
        break;
      case 31:
        msg = MSG_LX_BAD_STR_ADDR;
        break;
      case 32:
        msg = MSG_LX_BAD_SYN_PARM;
        break;
      case 33:
        msg = MSG_LX_BAD_WORD_DECOMP_PARM;
        break;
      case 34:
        msg = MSG_LX_BAD_WORD_EXPAND_PARM;
        break;
      case 35:
        msg = MSG_LX_BAD_TOKEN;
        break;
      case 36:
        msg = MSG_LX_BAD_WORD_MOD_PARM;
        break;
      case 37:
        msg = MSG_LX_BAD_WORD;
        break;
      case 38:
        msg = MSG_LX_BAD_WORD_REDUCE_PARM;
        break;
      case 39:
        msg = MSG_LX_BASE_AID;
        break;
      case 40:
        msg = MSG_LX_ERROR_LOAD_MODULE;
        break;
      case 41:
        msg = MSG_LX_EXTRACT_PARMS_CHG;
        break;
      case 42:
        msg = MSG_LX_DICT_NO_UPDT;
        break;
      case 43:
        msg = MSG_LX_DUP_DICT;
        break;
      case 44:
        msg = MSG_LX_ELE_P;
        break;
      case 45:
        msg = MSG_LX_END_OF_INPUT;
        break;
      case 46:
        msg = MSG_LX_END_OF_PROPS;
        break;
      case 47:
        msg = MSG_LX_END_OF_STORAGE;
        break;
      case 48:
        msg = MSG_LX_FL_ACC_DEND;
        break;
      case 49:
        msg = MSG_LX_FL_NO_FND;
        break;
      case 50:
        msg = MSG_LX_FL_OP_FAILD;
        break;
      case 51:
        msg = MSG_LX_FL_SHR_VIOLTN;
        break;
      case 52:
        msg = MSG_LX_FOUND_SDLM;
        break;
      case 53:
        msg = MSG_LX_FUNC_CODE_CHG;
        break;
      case 54:
        msg = MSG_LX_ELT_FORMAT_CHG;
        break;
      // Codes 55 and 56 are not listed, so after 54 the next code with its own message is 57;
      // likewise 59, 61, 63 and 66 to 68 are unlisted.
      case 57:
        msg = MSG_LX_INVLD_NUM_DICT;
        break;
      case 58:
        msg = MSG_LX_IO_ERROR;
        break;
      case 60:
        msg = MSG_LX_MEM_ALLOC_ERR;
        break;
      case 62:
        msg = MSG_LX_NO_AID_AVAIL;
        break;
      case 64:
        msg = MSG_LX_NO_CPX;
        break;
      case 65:
        msg = MSG_LX_NO_DATA_AVAIL;
        break;
      case 69:
        msg = MSG_LX_NO_REPLY_P;
        break;
      case 71:
        msg = MSG_LX_OUT_GOAL;
        break;
      case 72:
        msg = MSG_LX_RC_OK_VAR;
        break;
      // Codes 72 through 75 select messages that report completed processing rather than a
      // failure; this method maps them like any other code and does not decide whether an
      // exception is raised for them.
      case 73:
        msg = MSG_LX_RC_OK;
        break;
      case 74:
        msg = MSG_LX_RC_OK_NC;
        break;
      case 75:
        msg = MSG_LX_RC_OK_NHS;
        break;
      // After 76, codes 77 to 80 and 82 are unlisted and fall to the default message.
      case 76:
        msg = MSG_LX_REPLY_FULL;
        break;
      case 81:
        msg = MSG_LX_SPEL_CHNG;
        break;
      case 83:
        msg = MSG_LX_SPELL_VER_F_CHG;
        break;
      case 84:
        msg = MSG_LX_SPLIT_ERROR;
        break;
      case 85:
        msg = MSG_LX_STRING_BUFFER;
        break;
      // Code 86 and the default branch share MSG_LX_UNEXPECTED_RC, so an unknown code and 86 give
      // identical text and differ only in what getErrorCode returns.
      case 86:
        msg = MSG_LX_UNEXPECTED_RC;
        break;
      case 87:
        msg = MSG_LX_WORD_NOT_FOUND;
        break;
      case 89:
        msg = MSG_LX_ZERO_SIZE;
        break;
      case 90:
        msg = MSG_LX_2_MANY_DICTS;
        break;
      case 93:
        msg = MSG_LX_REPLY_2_SMALL;
        break;
      case 95:
        msg = MSG_LX_NO_INFLECT;
        break;
      case 96:
        msg = MSG_LX_BAD_CHAR;
        break;
      case 97:
        msg = MSG_LX_DELIMITER;
        break;
      case 98:
        msg = MSG_LX_NOT_DELIMITER;
        break;
      // Code 99 is skipped, as are 103 and 105 further on; all three produce the default message.
      case 100:
        msg = MSG_LX_DUP_WORD;
        break;
      case 101:
        msg = MSG_LX_NO_BIT_MASK_TABLE;
        break;
      case 102:
        msg = MSG_LX_NO_BIT_MASK_ENTRY;
        break;
      case 104:
        msg = MSG_LX_NO_DECOMP;
        break;
      case 106:
        msg = MSG_LX_NO_DATA_SAT;
        break;
      case 107:
        msg = MSG_LX_BLOCK_SPAN;
        break;
      case 108:
        msg = MSG_LX_JOIN_CHAR;
        break;
      case 109:
        msg = MSG_LX_CPG_NOT_SUPPORTED;
        break;
      // After 109 the next listed codes are 113, 118 and 123, so 110 to 112, 114 to 117 and 119 to
      // 122 all go to the default branch.
      case 113:
        msg = MSG_LX_MEM_ACC_SHR;
        break;
      case 118:
        msg = MSG_LX_SHARED_MEM_NAME_ERROR;
        break;
      case 123:
        msg = MSG_LX_PATH_TOO_LONG;
        break;
      case 124:
        msg = MSG_LX_INVALID_DBCS_INPUT;
        break;
      case 125:
        msg = MSG_LX_BAD_DICT_LEVEL;
        break;
      case 126:
        msg = MSG_LX_INVALID_SBCS_INPUT;
        break;
      case 127:
        msg = MSG_LX_ALIAS_NO_MATCH;
        break;
      case 128:
        msg = MSG_LX_SYN_OK_NO_MID;
        break;
      case 129:
        msg = MSG_LX_INVALID_CMA_ARRAY;
        break;
      // 130 is the highest code with its own message; any larger value, and any negative value, is
      // handled by default.
      case 130:
        msg = MSG_LX_CEC_VERIFY_ERROR;
        break;
      // Catches every int not listed above, so an unknown code still yields a message instead of
      // an error; the text is the same as for code 86.
      default:
        msg = MSG_LX_UNEXPECTED_RC;
        break;
    }

    // Returns one of the stored constants, never a string built from the code, so the number does
    // not appear in the message and has to be read through getErrorCode.
    return msg;
  }
}
