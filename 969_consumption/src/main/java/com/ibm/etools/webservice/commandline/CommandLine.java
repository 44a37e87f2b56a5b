package com.ibm.etools.webservice.commandline;

import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Checks a command line against its specification and hands out what it holds.
 * <p>
 * Each row of the specification is { flag, parameter, duplicates, presence, help }: the flag's key
 * (empty for the positional argument), the key of the flag's parameter (empty for a flag that takes
 * none), "no_dups" or "dups", "required" or "optional", and the key of its help message. Keys are
 * looked up in the resource bundle: the flag typed on the command line is the bundle's text for the
 * flag key (for example PARAM_SCOPE=-scope); a key the bundle lacks stands for itself.
 */
public class CommandLine {

	private String[][] spec_;
	private String helpFlag_;
	private String label_;
	private ResourceBundle bundle_;

	private Vector positionals_ = new Vector();
	private HashMap flagParms_ = new HashMap();

	public CommandLine(String[][] spec, String helpFlag, String label, ResourceBundle bundle) {
		spec_ = spec;
		helpFlag_ = helpFlag;
		label_ = label;
		bundle_ = bundle;
	}

	/**
	 * Reads the arguments. Throws IllegalArgumentException for an unknown flag, a flag without its
	 * parameter, a flag given twice that allows no duplicates, or a missing required flag or
	 * positional argument (unless help was asked for).
	 */
	public void check_flags(String[] args) {
		positionals_.clear();
		flagParms_.clear();
		for (int i = 0; i < args.length; i++) {
			String arg = args[i];
			String[] row = findFlag(arg);
			if (row == null) {
				if (arg.startsWith("-"))
					throw new IllegalArgumentException("Unknown flag: " + arg);
				positionals_.add(arg);
				continue;
			}
			Vector parms = (Vector) flagParms_.get(row[0]);
			if (parms != null && "no_dups".equals(row[2]))
				throw new IllegalArgumentException("Flag given twice: " + arg);
			if (parms == null) {
				parms = new Vector();
				flagParms_.put(row[0], parms);
			}
			if (row[1].length() > 0) {
				if (i + 1 >= args.length)
					throw new IllegalArgumentException("Flag " + arg + " needs a value");
				parms.add(args[++i]);
			}
		}
		if (flag_specified(helpFlag_))
			return;
		for (int i = 0; i < spec_.length; i++) {
			if (!"required".equals(spec_[i][3]))
				continue;
			if (spec_[i][0].length() == 0) {
				if (positionals_.isEmpty())
					throw new IllegalArgumentException("Missing argument: " + text(spec_[i][1]));
			}
			else if (!flag_specified(spec_[i][0])) {
				throw new IllegalArgumentException("Missing flag: " + text(spec_[i][0]));
			}
		}
	}

	public Vector get_positionals() {
		return positionals_;
	}

	/**
	 * The values given with the flag, in order; empty if the flag was not given.
	 */
	public Vector get_flag_parms(String flag) {
		Vector parms = (Vector) flagParms_.get(flag);
		return parms == null ? new Vector() : parms;
	}

	public boolean flag_specified(String flag) {
		return flag != null && flagParms_.containsKey(flag);
	}

	private String[] findFlag(String arg) {
		for (int i = 0; i < spec_.length; i++) {
			String flag = spec_[i][0];
			if (flag.length() > 0 && (arg.equalsIgnoreCase(text(flag)) || arg.equals(flag)))
				return spec_[i];
		}
		return null;
	}

	private String text(String key) {
		if (bundle_ != null) {
			try {
				return bundle_.getString(key);
			}
			catch (MissingResourceException e) {
				// the key stands for itself
			}
		}
		return key;
	}
}
