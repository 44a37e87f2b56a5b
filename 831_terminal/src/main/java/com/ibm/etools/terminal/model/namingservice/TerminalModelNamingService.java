/*
 * Supplies the terminal model's naming table through INamingService: a map from keys made of two
 * names joined by an underscore to short element or attribute names, plus the model name
 * "terminalModel". getMappings fills the instance's own map on every call and returns that same
 * map object, so all callers of one instance share a single map.
 */
package com.ibm.etools.terminal.model.namingservice;

import com.ibm.etools.msg.coremodel.resource.mxsd.INamingService;

import java.util.HashMap;
import java.util.Map;

public class TerminalModelNamingService implements INamingService {

  public static final String copyright = 
    "Licensed Materials - Property of Example Vendor " +
    "AIMCSFM00 " +
    "(C) Copyright Example Vendor 2005 All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Example Vendor.";

  /**
   * Created empty with the instance and filled only by getMappings; nothing clears it, so keys a
   * caller adds to the returned map stay in it.
   */
  Map mappings = new HashMap();
  /**
   * Puts the same pairs on every call, so repeated calls leave the table as it was, except that
   * any of these keys a caller changed is set back.
   */
  public Map getMappings() {
    mappings.put("FieldDesc_MRInclusionRep", "fieldDesc");
    mappings.put("TerminalTypeRep_MRStructureRep", "recognitionDesc");
    mappings.put("TerminalGroupRep_MRStructureRep", "ScreenDesc");
    mappings.put("TerminalMSGRep_MRMessageRep", "TerminalMsg");
    mappings.put("TerminalNumFields_TerminalRecoDesc", "recoDescFields");
    mappings.put("TerminalText_TerminalRecoDesc", "recoDescText");
    mappings.put("TerminalInputFields_TerminalRecoDesc", "recoDescInputFields");
    mappings.put("TerminalFieldsChecksum_TerminalRecoDesc", "recoDescFieldsChecksum");
    mappings.put("TerminalAttrib_TerminalRecoDesc", "recoDescAttrib");

    mappings.put("FieldReference_PositionReference", "fieldRef");
    mappings.put("PresentationReference_PositionReference", "psRef");

    mappings.put("Documentation", "wsdl:documentation");
    mappings.put("Appinfo", "appinfo");

    mappings.put("MacroActions_MacroActions", "interaction");
    mappings.put("MacroScreen_MacroScreen", "screen");
    mappings.put("MacroAidkeyInput_MacroAidkeyInput", "input");
    mappings.put("MacroPrompt_MacroAction", "prompt");
    mappings.put("MacroStaticInput_MacroAction", "static");
    mappings.put("MacroExtract_MacroAction", "extract");
    // This key was already put above with "psRef"; put replaces the value for an existing key, so
    // after this call the map holds "psref" for it.
    mappings.put("PresentationReference_PositionReference", "psref");
    mappings.put("PresentationReference_FieldReference", "fieldref");

    mappings.put("ForeGroundColor_TerminalRecoDesc", "recoColor");
    mappings.put("BackGroundColor_TerminalRecoDesc", "recoBackgroundColor");
    mappings.put("TerminalBlock_TerminalRecoDesc", "recoDescBlock");
    mappings.put("TerminalString_TerminalString", "recoString");
    mappings.put("TerminalCurPos_TerminalRecoDesc", "recoDescCursorPos");

    
    return mappings;
  }
  
  public String getModelName() {
    return "terminalModel";
  }
}
