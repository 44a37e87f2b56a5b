/*
 * Sets up ISPF-style editing on an LPEX view, and only does so when the view's base profile is
 * ispf. It registers the change, find, repeat, exclude, flip, delete, reset, bounds, sort, top and
 * bottom commands. Each command instance is wrapped in an ISPFCommandSplitter and registered under
 * both lower- and upper-case names. The existing save and submit commands are routed through the
 * same splitter. The tab, enter and paging actions are then defined and bound to keys, and a
 * default key binding is applied only where UserKeyDefinitions reports that the user has not
 * already bound that key.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe;

import com.ibm.etools.team.sclm.bwb.lpex.ispfe.actions.IspfEnterAction;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.actions.IspfNewLineAction;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.actions.IspfShiftTabAction;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.actions.IspfTabAction;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.ISPFBottomCommand;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.ISPFBoundsCommand;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.ISPFChangeCommand;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.ISPFCommandSplitter;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.ISPFDeleteCommand;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.ISPFExcludeCommand;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.ISPFFindCommand;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.ISPFFlipCommand;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.ISPFRepeatChange;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.ISPFRepeatChangeCommand;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.ISPFRepeatFind;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.ISPFRepeatFindCommand;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.ISPFResetCommand;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.ISPFSortCommand;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.ISPFTopCommand;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.UserKeyDefinitions;
import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexCommonParser;
import com.ibm.lpex.core.LpexView;

/**
 * Installs ISPF-style commands, actions and key bindings on a view whose
 * base profile is "ispf".
 */
public class UserProfileISPFExtra
{
   /**
    * Names of commands that may already exist on the view and are re-registered through the
    * splitter; any that the view does not define are skipped.
    */
   private static final String[] ISPF_MASK_COMMANDS = {"save", "sub", "submit"};

   /**
    * Called with the view being set up; it returns without changing anything unless the base
    * profile matches.
    */
   public static void userProfile(LpexView view)
   {
	   // only applies when the base profile is ispf
	   String baseProf = view.query("current.updateProfile.baseProfile");
	   // The compare ignores case, so "ISPF" or "Ispf" also passes; a null base profile exits
	   // early.
	   if ( baseProf == null || baseProf.compareToIgnoreCase("ispf") != 0 )
	   {
		   return;
	   }
	   
	   // Stays null when there is no parser or the parser is not an LpexCommonParser; it is only
	   // used to choose the ctrl-enter binding at the end.
	   String language = null;
	   if ( view.parser() != null && view.parser() instanceof LpexCommonParser) {
		   language = ((LpexCommonParser)view.parser()).getLanguage();
	   }
      // change command.  Add short names also
      ISPFChangeCommand c = new ISPFChangeCommand();
      // One ISPFChangeCommand instance serves all four names, each through its own splitter; only
      // all-lower and all-upper spellings are registered, so a form such as "Change" is not
      // defined here.
      view.defineCommand("c",     new ISPFCommandSplitter(c));
      view.defineCommand("C",     new ISPFCommandSplitter(c));
      view.defineCommand("change",     new ISPFCommandSplitter(c));
      view.defineCommand("CHANGE",     new ISPFCommandSplitter(c));
      
      // find command
      ISPFFindCommand f = new ISPFFindCommand();
      view.defineCommand("f",     new ISPFCommandSplitter(f));
      view.defineCommand("F",     new ISPFCommandSplitter(f));
      view.defineCommand("find",     new ISPFCommandSplitter(f));
      view.defineCommand("FIND",     new ISPFCommandSplitter(f));
      
      // custom repeat find action
      ISPFRepeatFind rf = new ISPFRepeatFind();
      // Defined as an action so the key binding below can name it; the same name is also
      // registered as a command further down.
      view.defineAction("rfind", rf);
      // switch f5 to use the new repeat find action 
      view.doCommand("set keyAction.f5.t.p.c rfind");
      
      // and the new repeat find command
      ISPFRepeatFindCommand rfCommand = new ISPFRepeatFindCommand();
      view.defineCommand("rfind", new ISPFCommandSplitter(rfCommand));
      view.defineCommand("RFIND", new ISPFCommandSplitter(rfCommand));
      
      // custom repeat change action
      ISPFRepeatChange rc = new ISPFRepeatChange();
      // The repeat-change action is registered under both cases, while repeat-find's action is
      // only lower case; the F6 binding uses the lower-case name.
      view.defineAction("rchange", rc);
      view.defineAction("RCHANGE", rc);
      // switch f6 to use the new repeat change action 
      view.doCommand("set keyAction.f6.t.p.c rchange");
      
      // and the new repeat change command
      ISPFRepeatChangeCommand rpcCommand = new ISPFRepeatChangeCommand();
      view.defineCommand("rchange", new ISPFCommandSplitter(rpcCommand));
      view.defineCommand("RCHANGE", new ISPFCommandSplitter(rpcCommand));
      
      // ISPF exclude command
      ISPFExcludeCommand xx = new ISPFExcludeCommand();
      view.defineCommand("x",     new ISPFCommandSplitter(xx));
      view.defineCommand("X",     new ISPFCommandSplitter(xx));
      view.defineCommand("exclude",     new ISPFCommandSplitter(xx));
      view.defineCommand("EXCLUDE",     new ISPFCommandSplitter(xx));
      
      // ISPF flip command
      ISPFFlipCommand flip = new ISPFFlipCommand();
      view.defineCommand("flip",     new ISPFCommandSplitter(flip));
      view.defineCommand("FLIP",     new ISPFCommandSplitter(flip));
      
      // Delete command
      ISPFDeleteCommand del = new ISPFDeleteCommand();
      view.defineCommand("delete",     new ISPFCommandSplitter(del));
      view.defineCommand("DELETE",     new ISPFCommandSplitter(del));
      view.defineCommand("del",     new ISPFCommandSplitter(del));
      view.defineCommand("DEL",     new ISPFCommandSplitter(del));
      
      // Reset command
      ISPFResetCommand reset = new ISPFResetCommand();
      view.defineCommand("reset",     new ISPFCommandSplitter(reset));
      view.defineCommand("RESET",     new ISPFCommandSplitter(reset));
      view.defineCommand("res",     new ISPFCommandSplitter(reset));
      view.defineCommand("RES",     new ISPFCommandSplitter(reset));
      
      // Bounds command
      ISPFBoundsCommand bounds = new ISPFBoundsCommand();
      view.defineCommand("bounds",     new ISPFCommandSplitter(bounds));
      view.defineCommand("BOUNDS",     new ISPFCommandSplitter(bounds));
      view.defineCommand("bnds",     new ISPFCommandSplitter(bounds));
      view.defineCommand("BNDS",     new ISPFCommandSplitter(bounds));
      
      // Sort command
      ISPFSortCommand sort = new ISPFSortCommand();
      view.defineCommand("sort",  new ISPFCommandSplitter(sort));
      view.defineCommand("SORT",     new ISPFCommandSplitter(sort));

      // Top command
      ISPFTopCommand top = new ISPFTopCommand();
      view.defineCommand("top", new ISPFCommandSplitter(top));
      view.defineCommand("TOP", new ISPFCommandSplitter(top));

      // Bottom command
      ISPFBottomCommand bottom = new ISPFBottomCommand();
      view.defineCommand("bottom", new ISPFCommandSplitter(bottom));
      view.defineCommand("BOTTOM", new ISPFCommandSplitter(bottom));

		// Wrap the existing save/submit commands so that they are also
		// reached through the ISPF command splitter, in lower and upper case.

		for (String s : ISPF_MASK_COMMANDS)
		{
			// For "submit" this gives "submit" and "SUBMIT"; only the lower-case name is looked
			// up, so the upper-case wrapper exists only when the lower-case command does.
			String cmdLower = s;
			String cmdUpper = s.toUpperCase();
			// The current definition must be fetched before defineCommand replaces it below; the
			// wrapper then delegates to this earlier command rather than to the splitter that
			// replaces it.
			LpexCommand oldCommand = view.command(cmdLower);
			if ( oldCommand != null )
			{
				// A final copy so that the anonymous class can capture it.
				final LpexCommand origCmd = oldCommand;
				LpexCommand cmd = new LpexCommand()
				{
					public boolean doCommand(LpexView view, String parameters)
					{
						return origCmd.doCommand(view, parameters);
					}
				};
				// The same delegating command is wrapped by two separate splitters, one for each
				// case.
				view.defineCommand(cmdLower, new ISPFCommandSplitter(cmd));
				view.defineCommand(cmdUpper, new ISPFCommandSplitter(cmd));
			}			
		}

      // global action setup - this handles intercepting enter, tab, and 
      // shift tab to provide ISPF user interface surface area enhancements
      // Also must establish extra default keys for some page motion
      
      // page motion
      view.doCommand("set keyAction.f7.t.p.c pageUp"); // expected ISPF mapping
      // The F7, F8, F10 and F11 bindings (and F5 and F6 above) are set unconditionally with
      // doCommand, unlike the keys below, which respect the user's own definitions.
      view.doCommand("set keyAction.f8.t.p.c pageDown");
      view.doCommand("set keyAction.f10.t.p.c pageLeft");
      view.doCommand("set keyAction.f11.t.p.c pageRight");
      
      // These actions must exist before the key bindings below refer to them by name.
      view.defineAction("ispfTab", new IspfTabAction());
      view.defineAction("ispfShiftTab", new IspfShiftTabAction());
      view.defineAction("ispfEnter", new IspfEnterAction());
      view.defineAction("ispfNewLine", new IspfNewLineAction());
      
      // initialize must run before any isUserKeyDefined query, since those queries decide which
      // defaults are applied.
      UserKeyDefinitions keyDefs = new UserKeyDefinitions();
      keyDefs.initialize(view);
      
      // These follow the ISPF standard keys to make their way around the
      // edit view.  Note that these should not overwrite any user keys defs
      if (!keyDefs.isUserKeyDefined("end")) {
    	  // Each default is applied only if the user has not bound that key already, so user
    	  // definitions are never overwritten here.
    	  view.doDefaultCommand("set keyAction.end contextEnd");
      }
      if (!keyDefs.isUserKeyDefined("home")) {
    	  view.doDefaultCommand("set keyAction.home contextHome");
      }
      if (!keyDefs.isUserKeyDefined("tab.t")) {
    	  view.doDefaultCommand("set keyAction.tab.t ispfTab");
      }
      if (!keyDefs.isUserKeyDefined("tab.p")) {
    	  view.doDefaultCommand("set keyAction.tab.p ispfTab");
      }
      if (!keyDefs.isUserKeyDefined("s-tab.t")) {
    	  view.doDefaultCommand("set keyAction.s-tab.t ispfShiftTab");
      }
      if (!keyDefs.isUserKeyDefined("s-tab.p")) {
    	  view.doDefaultCommand("set keyAction.s-tab.p ispfShiftTab");
      }
      if (!keyDefs.isUserKeyDefined("c-tab.t")) {
    	  // The ctrl-tab binding differs by variant: the .t binding inserts to the tab, while the
    	  // .p binding goes home.
    	  view.doDefaultCommand("set keyAction.c-tab.t insertToTab");
      }
      if (!keyDefs.isUserKeyDefined("c-tab.p")) {
    	  view.doDefaultCommand("set keyAction.c-tab.p home");
      }
      if (!keyDefs.isUserKeyDefined("enter.t")) {
    	  view.doDefaultCommand("set keyAction.enter.t ispfEnter");
      }
      if (!keyDefs.isUserKeyDefined("enter.p")) {
    	  view.doDefaultCommand("set keyAction.enter.p ispfEnter");
      }
      if (!keyDefs.isUserKeyDefined("s-enter.t")) {
    	  view.doDefaultCommand("set keyAction.s-enter.t ispfNewLine");
      }
      if (!keyDefs.isUserKeyDefined("s-enter.p")) {
    	  view.doDefaultCommand("set keyAction.s-enter.p ispfNewLine");
      }
      if (!keyDefs.isUserKeyDefined("c-enter.t")) {
    	  // The language comparison ignores case; a null language, such as when there is no common
    	  // parser, falls through to splitAndShift.
    	  if ( language != null && language.equalsIgnoreCase("cobol")) {
    		  view.doCommand("set keyAction.c-enter.t cobolSplitLine");
    	  }
    	  else {
    		  view.doDefaultCommand("set keyAction.c-enter.t splitAndShift");
    	  }
      }
   }
}
