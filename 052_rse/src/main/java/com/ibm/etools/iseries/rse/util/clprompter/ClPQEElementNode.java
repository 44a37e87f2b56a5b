package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClUtilities;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

abstract class ClPQEElementNode extends ClDocNode {

	//************************************************************
	//WHAT class ClPQEElementNode
	//USED  Base class holding the attributes common to the
	//      prompter element nodes.
	//************************************************************

	public final static String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved.";
	// Attributes this element has.
	private int m_Type;
	private String m_Prompt;
	private int m_Length1; 
	private int m_Length2; 
	private int m_Length3; 
	private int m_TotalLength;      // Sum of lengths (for now)
	private int m_Min;
	private String  m_Dft = "";
	private int m_Rel;
	private String m_RelVal;
	private String  m_RelKwd;
	private String  m_RangeMinKwd;
	private String  m_RangeMaxKwd;
	private String  m_RangeMinVal;
	private String  m_RangeMaxVal;
	private String  m_DspInput;
	private String  m_ChoicePgm;
	private String  m_ChoiceLib;
	private boolean m_Rstd;
	private boolean m_Full;
	private boolean m_AlwUnprt;
	private boolean m_AlwVar;
	private boolean m_Expr;
	private String m_Choice;

	/**
	 * Constructor with no arguments.  Should not be used.
	 */
	ClPQEElementNode() {

	}

	/**
	 * Constructor with one argument.
	 * Initializes this object.
	 *
	 * @param attrs the attribute list containing the following elements:
	 * Type, Prompt, Len, Min, Dft, Rel, RelVal, RelKwd, RangeMinKwd, RangeMaxKwd,
	 * RangeMinVal, RangeMaxVal, Full, AlwUnprt, AlwVar, Expr, ChoicePgm, ChoiceLib,
	 * Choice, DspInput, Rstd 
	 */
	ClPQEElementNode(ClAttributeList attrs) {
		// Call base class constructor which will set all attributes in list.
		super(attrs);
		// Set the type, we must use the getType conversion
		setType(getAttributeValue("Type"));
		// Set the variables indivdually
		setPrompt(getAttributeValue("Prompt"));
		setLen(getAttributeValue("Len"));
		setMin(getAttributeValue("Min"));
		// Len, Dft and Choice read m_Type, so they must come after setType. Rel is parsed through
		// the same ClTypes lookup as Type.
		setDft(getAttributeValue("Dft"));
		setRel(getAttributeValue("Rel"));
		setRelVal(getAttributeValue("RelVal"));
		setRelKwd(getAttributeValue("RelKwd"));
		setRangeMinKwd(getAttributeValue("RangeMinKwd"));
		setRangeMaxKwd(getAttributeValue("RangeMaxKwd"));
		setRangeMinVal(getAttributeValue("RangeMinVal"));
		setRangeMaxVal(getAttributeValue("RangeMaxVal"));
		setDspInput(getAttributeValue("DspInput"));
		setChoicePgm(getAttributeValue("ChoicePgm"));
		setChoiceLib(getAttributeValue("ChoiceLib"));
		setRstd(getAttributeValue("Rstd"));
		setFull(getAttributeValue("Full"));
		setAlwUnprt(getAttributeValue("AlwUnprt"));
		setAlwVar(getAttributeValue("AlwVar"));
		setExpr(getAttributeValue("Expr"));
		setChoice(getAttributeValue("Choice"));
	}

	//************************************************************
	//WHAT setType
	//ACTION We must use the getType of the ClTypes class to
	//       correctly specifiy our type
	//************************************************************
	/** Set the type for this object.
	 * setType method, needs type as a string.
	 */
	void setType(String type) {
		m_Type = ClTypes.getType(type);
	}

	/** Get the type for this object.
	 * getType method, returns type as an integer.
	 */
	int getType() {
		return m_Type;
	}

	//************************************************************
	//WHAT setPrompt
	//ACTION For the usage/display prompt of this element
	//************************************************************
	/** Set the prompt for this object.
	 * setPrompt method.
	 */
	void setPrompt(String prompt) {
		// An empty string is stored as null, so callers only need to test for null. The other
		// optional string setters below follow the same rule.
		if (prompt == null || prompt.equals("")) {
			m_Prompt = null;
		} else {
			m_Prompt = prompt;
		}
	} 
	//************************************************************
	//WHAT getPrompt
	//ACTION Called outside this class to fetch the m_Prompt for
	//       this element
	//************************************************************
	/** Get the prompt for this object.
	 * getPrompt method.
	 */
	String getPrompt() {
		return m_Prompt;
	}

	//************************************************************
	//WHAT setLen
	//ACTION Set the length of the incoming string as part of the
	//       elements attribute list
	//NOTES The length has the form n[.n[.n]]; when it is missing
	//      a default length is used depending on the type.
	//************************************************************
	/** Set the length for this object.
	 * setLen method.
	 */
	void setLen(String len) {

		int index;

		// A type of 13 always gets 5000 for both the first and total length; any Len attribute is
		// ignored and the +2 adjustment below is skipped by the early return.
		if (m_Type == 13) {               
			m_TotalLength = 5000;
			m_Length1 = 5000;
			return;
		}

		// When Len is missing, only Length1 gets a type default and m_TotalLength stays at its
		// prior value, which is 0 on a fresh node. Types 18 and 19 keep Length1 unchanged without
		// logging.
		if (len == null || len.equals("")) {
			switch (m_Type) {
			case 10 : m_Length1 = 8;
			break;
			case 11 : m_Length1 = 8;
			break;
			case 14 : m_Length1 = 6;
			break;
			case 15 : m_Length1 = 11;
			break;
			case 17 : m_Length1 = 5000;
			break;
			case 18 : case 19 : break;
			case 21 : m_Length1 = 5;
			break;
			case 22 : m_Length1 = 10;
			break;
			default: IBMiRSEPlugin.logError("ClPQEElementNode setLen: Unsupported type: " + m_Type);
			}
		} else {
			// A Len of n[.n[.n]] splits on dots and sums the parts into the total, so "7.2" gives
			// Length1 7, Length2 2, total 9, and "5.2.1" gives a total of 8. A fourth part is
			// logged and not added.
			index = len.indexOf('.');
			if (index == -1) {
				// A Len that is not a plain integer, such as "abc" or "5.", throws
				// NumberFormatException out of the constructor; it is not caught here.
				m_Length1 = (new Integer(len)).intValue();
				m_TotalLength = m_Length1;
			} else {
				String one = len.substring(0,index);
				m_Length1 = (new Integer(one)).intValue();
				m_TotalLength = m_Length1;
				String two = len.substring(index + 1);
				index = two.indexOf('.');
				if (index == -1) {
					m_Length2 = (new Integer(two)).intValue();
					m_TotalLength += m_Length2;
				} else {
					String valtwo = two.substring(0,index);
					m_Length2 = (new Integer(valtwo)).intValue();
					m_TotalLength += m_Length2;
					String three = two.substring(index + 1);
					index = three.indexOf('.');
					if (index == -1) {
						m_Length3=(new Integer(three)).intValue();
						m_TotalLength += m_Length3;
					} else {
						IBMiRSEPlugin.logError("ClPQEElementNode setLen: Parse error on len: " + three);
					}
				}
			}
		}
		// Types 10 and 11 widen Length1 by 2 after parsing or defaulting, so a missing Len gives
		// 10 and "6" gives 8. The total length is not widened.
		if (m_Type == 10) {
			m_Length1 += 2;
		} else if (m_Type == 11) {
			m_Length1 += 2;
		}
	} 
	/** Get the length (first part) for this object.
	 * getLen1 method.
	 */
	int getLen1() {
		return m_Length1;
	}

	/** Get the length (second part) for this object.
	 * getLen2 method.
	 */
	int getLen2() {
		return m_Length2;
	}

	/**
	 * Get the length (third part) for this object.
	 * getLen3 method.
	 */
	int getLen3() {
		return m_Length3;
	}

	/**
	 * Get the total length for this object.
	 * getTotalLength method.
	 */
	int getTotalLength() {
		return m_TotalLength;
	}

	//************************************************************
	//WHAT setMin
	//ACTION For the minimum
	//************************************************************
	/**
	 * Set the minimum for this object.
	 * setMin method.
	 */
	void setMin(String min) {
		// Min must hold an integer string; a null, empty or non-numeric value throws
		// NumberFormatException from the constructor.
		m_Min = (new Integer(min)).intValue();
	} 
	//************************************************************
	//WHAT getMin
	//ACTION For getting the m_Min, minimum
	//************************************************************
	/**
	 * Get the minimum for this object.
	 * getMin method.
	 */
	int getMin() {
		return m_Min;
	}

	//************************************************************
	//WHAT setDft
	//ACTION For the m_Default value
	//NOTES Hex is converted to char and the default is quoted
	//      within the <ClSyntax> class
	//************************************************************
	/**
	 * Set the default for this object.
	 * setDft method.
	 */
	void setDft(String dft) {
		// An empty hex literal X'' is treated the same as no default at all.
		if (dft == null || dft.equals("") || dft.equals("X''")) {
			m_Dft = "";
		} else {
			m_Dft = dft;
			// Type 12 keeps the default exactly as given. Other types have hex converted to
			// characters and are then quoted for their type; if that quoting fails, the converted
			// text is kept unquoted.
			if (m_Type != 12) { // convert the hex to char
				String tmpdft = ClSyntax.convertHex(m_Dft);
				// A value that converts to blanks is left as the original text and not quoted.
				if (!tmpdft.trim().equals("")) {
					try {
						m_Dft = ClSyntax.quote(m_Type, tmpdft);
					} catch (SystemMessageException e) {
						IBMiRSEPlugin.logError("ClPQEElementNode.setDft unexpected error", e);
						m_Dft = tmpdft;
					}
				}
			}
		}
	} 

	/**
	 * Get the default for this object.
	 * getDft method.
	 */
	String getDft() {
		// m_Dft starts as "" and setDft only assigns non-null values, so callers always get a
		// non-null string here.
		if (m_Dft != null) {
			return m_Dft;
		} else {
			return "";
		}
	}

	//************************************************************
	//WHAT setRel
	//ACTION Simple set of the m_Rel value by the use of the ClTypes
	//       connection
	//************************************************************
	/**
	 * Set the relationship for this object.
	 * setRel method.
	 */
	void setRel(String rel) {
		m_Rel = ClTypes.getType(rel);

	}
	//************************************************************
	//WHAT getRel
	//ACTION Fetch the integer based m_Rel
	//************************************************************
	/**
	 * Get the relationship for this object.
	 * getRel method.
	 */
	int getRel() {
		return m_Rel;
	}


	/**
	 * Set the relationship value for this object.
	 * setRelVal method.
	 */
	void setRelVal(String relval) {
		if (relval == null || relval.equals("")) {
			m_RelVal = null;
		} else {
			m_RelVal = relval;
		}
	}
	// Allow retrieval in an Object sense.
	/**
	 * Get the relationship value for this object.
	 * getRelVal method.
	 */
	String getRelVal() {
		return m_RelVal;
	}

	/**
	 * Set the relationship keyword for this object.
	 * setRelKwd method.
	 */
	void setRelKwd(String relkwd) {
		if (relkwd == null || relkwd.equals("")) {
			m_RelKwd = null;
		} else {
			m_RelKwd = relkwd;
		}
	}

	// Allow retrieval in an Object sense.
	/**
	 * Get the relationship keyword for this object.
	 * getRelKwd method.
	 */
	String getRelKwd() {
		return m_RelKwd;
	}

	//************************************************************
	//WHAT setRangeMinKwd
	//ACTION Defines the range minimum keyword field
	//************************************************************
	/**
	 * Set the range minimum keyword for this object.
	 * setRangeMinKwd method.
	 */
	void setRangeMinKwd(String minkwd) {
		if (minkwd == null || minkwd.equals("")) {
			m_RangeMinKwd = null;
		} else {
			m_RangeMinKwd = minkwd;
		}
	}
	// Allow retrieval in an Object sense.
	/**
	 * Get the range minimum keyword for this object.
	 * getRangeMinKwd method.
	 */
	String getRangeMinKwd() {
		return m_RangeMinKwd;
	}

	//************************************************************
	//WHAT setRangeMaxKwd
	//ACTION Defines the range max keyword field
	//************************************************************
	/**
	 * Set the range maximum keyword for this object.
	 * setRangeMaxKwd method.
	 */
	void setRangeMaxKwd(String maxkwd) {
		if (maxkwd == null || maxkwd.equals("")) {
			m_RangeMaxKwd = null;
		} else {
			m_RangeMaxKwd = maxkwd;
		}
	}

	// Allow retrieval in an Object sense.
	/**
	 * Get the range maximum keyword for this object.
	 * getRangeMaxKwd method.
	 */
	String getRangeMaxKwd() {
		return m_RangeMaxKwd;
	}

	//************************************************************
	//WHAT setRangeMinVal
	//ACTION The value for the range min
	//************************************************************
	/**
	 * Set the range minimum value for this object.
	 * setRangeMinVal method.
	 */
	void setRangeMinVal(String minval) {
		if (minval == null || minval.equals("")) {
			m_RangeMinVal = null;
		} else {
			m_RangeMinVal = minval;
		}
	}

	/**
	 * Get the range minimum value for this object.
	 * getRangeMinVal method.
	 */
	String getRangeMinVal() {
		return m_RangeMinVal;
	}

	/**
	 * Set the range maximum value for this object.
	 * setRangeMaxVal method.
	 */
	void setRangeMaxVal(String maxval) {
		if (maxval == null || maxval.equals("")) {
			m_RangeMaxVal = null;
		} else {
			m_RangeMaxVal = maxval;
		}
	}

	/**
	 * Get the range maximum value for this object.
	 * getRangeMaxVal method.
	 */
	String getRangeMaxVal() {
		return m_RangeMaxVal;
	}

	/**
	 * Set the display input for this object.
	 * setDspInput method.
	 */
	void setDspInput(String dspinput) {
		if (dspinput == null || dspinput.equals("")) {
			m_DspInput = null;
		} else {
			m_DspInput = dspinput;
		}
	}

	//************************************************************
	//WHAT updateHiddenParms
	//ACTION When the display input is PROMPT or NO, register the
	//       owning parameter as hidden for the owning command
	//************************************************************
	void updateHiddenParms() {

		if (m_DspInput != null) {
			if (m_DspInput.equals("PROMPT") || m_DspInput.equals("NO")) {

				ClNode node = getParent();

				ClParm parm = null;
				ClCmd cmd = null;

				if (this instanceof ClParm) {
					parm = (ClParm)this;
				}

				// walk up the tree until the command is found,
				// remembering the nearest parm on the way
				while (node != null && !(node instanceof ClCmd)) {

					node = node.getParent();

					if (node instanceof ClParm) {
						parm = (ClParm)node;
					}
				}

				if (node != null) {
					cmd = (ClCmd)node;
				}
				// if the MaxPos is lower than this Parm, use
				// 0 as position (keyword)
				if (cmd.getMaxPos() < parm.getPosNbr()) {
					// A parameter beyond the command's maximum positional count can only be given
					// by keyword, so it is registered with position 0.
					ClUtilities.addHiddenParameter(cmd.getCmdName(), parm.getKwd(), 0);

				} else {
					ClUtilities.addHiddenParameter(cmd.getCmdName(), parm.getKwd(), parm.getPosNbr());
				}
			}
		}
	}

	/**
	 * Get the display input for this object.
	 * getDspInput method.
	 */
	String getDspInput() {
		return m_DspInput;
	}

	/**
	 * Set the choice program for this object.
	 * setChoicePgm method.
	 */
	void setChoicePgm(String choicepgm) {
		if (choicepgm == null || choicepgm.equals("")) {
			m_ChoicePgm = null;
		} else {
			m_ChoicePgm = choicepgm;
		}
	}

	/**
	 * Get the choice program for this object.
	 * getChoicePgm method.
	 */
	String getChoicePgm() {
		return m_ChoicePgm;
	}

	/**
	 * Set the choice library for this object.
	 * setChoiceLib method.
	 */
	void setChoiceLib(String choicelib) {
		if (choicelib == null || choicelib.equals("")) {
			m_ChoiceLib = null;
		} else {
			m_ChoiceLib = choicelib;
		}
	}

	/**
	 * Get the choice library for this object.
	 * getChoiceLib method.
	 */
	String getChoiceLib() {
		return m_ChoiceLib;
	}

	/**
	 * Set the restricted for this object.
	 * setRstd method.
	 */
	void setRstd(String rstd) {
		m_Rstd = getBoolean(rstd);
	}
	/**
	 * This overload takes the flag directly and skips the string conversion used when building
	 * from attributes.
	 */
	void setRstd(boolean rstd) {
		m_Rstd = rstd;
	}

	/**
	 * Get the restricted flag for this object.
	 * getRstd method.
	 */
	boolean getRstd() {
		return m_Rstd;
	}

	/**
	 * Set the full flag for this object.
	 * setFull method.
	 */
	void setFull(String full) {
		m_Full = getBoolean(full);
	}

	/**
	 * Get the full flag for this object.
	 * getFull method.
	 */
	boolean getFull() {
		return m_Full;
	}

	/**
	 * Set the flag to allow unprintable for this object.
	 * setAlwUnprt method.
	 */
	void setAlwUnprt(String alwunprt) {
		m_AlwUnprt = getBoolean(alwunprt);
	}

	/**
	 * Get the flag for whether or not unprintables are allowed for this
	 * object.
	 * getAlwUnprt method.
	 */
	boolean getAlwUnprt() {
		return m_AlwUnprt;
	}

	/**
	 * Set the flag to allow variables for this object.
	 * setAlwVar method.
	 */
	void setAlwVar(String alwvar) {
		m_AlwVar = getBoolean(alwvar);
	}

	/**
	 * Get the flag for whether or not to allow variables for this object.
	 * getAlwVar method.
	 */
	boolean getAlwVar() {
		return m_AlwVar;
	}

	/**
	 * Set the flag to allow expressions for this object.
	 * setExpr method.
	 */
	void setExpr(String expr) {
		m_Expr = getBoolean(expr);
	}

	/**
	 * Get the flag indicating whether or not to allow expressions for this object.
	 * getExpr method.
	 */
	boolean getExpr() {
		return m_Expr;
	}

	//************************************************************
	//WHAT setChoice
	//ACTION Set the choice text shown for this element
	//************************************************************
	/**
	 * Set the choice for this object.
	 * setChoice method.
	 */
	void setChoice(String choice) {
		// A null or empty choice, or one starting with "*" after trimming, becomes a single blank
		// rather than null or empty.
		if (choice != null && !choice.equals("")) {
			choice = choice.trim();
			// We don't want '__PGM or anything similar to ever be displayed into our window.
			if (choice.equals("__PGM")) {
				choice = "";
			}

			if (choice.startsWith("*")) {
				m_Choice = " ";
			} else {
				// Text from ", *" onward is dropped, so "1-99, *ALL" becomes "1-99".
				int index = choice.indexOf(", *");
				if (index == -1) {
					m_Choice = choice;
				} else {
					m_Choice = choice.substring(0, index);
				}

				// For type 10 the current date format text is appended when date formats can be
				// fetched, giving for example "text, " plus the format. An unrecognised format
				// appends only ", ".
				if (m_Type == 10) {
					try {
						if (ClSyntax.getDateAndTimeFormats()) {
							String date = "";

							if (ClPanel.m_dateFormat.equals("*YMD")) {
								date = CLPrompterResources.COMMANDPROMPTER_DATEFORMAT_YMD;
							} else if (ClPanel.m_dateFormat.equals("*MDY")) {
								date = CLPrompterResources.COMMANDPROMPTER_DATEFORMAT_MDY;
							} else if (ClPanel.m_dateFormat.equals("*DMY")) {
								date = CLPrompterResources.COMMANDPROMPTER_DATEFORMAT_DMY;
							} else if (ClPanel.m_dateFormat.equals("*JUL")) {
								date = CLPrompterResources.COMMANDPROMPTER_DATEFORMAT_JUL;
							}

							m_Choice = m_Choice + ", " + date;
						}
					} catch (SystemMessageException sme) {
						if (this instanceof ClParm) {
							if (((ClParm)this).getPanel() != null && ((ClParm)this).getPanel() instanceof ClLayoutPanel) {
								((ClLayoutPanel)((ClParm)this).getPanel()).displayException(sme);
							} else {
								IBMiRSEPlugin.logWarning("ClPQElementNode setChoice: " + sme.getSystemMessage().getLevelOneText());    
							}
						}
					}
				}
			}
		} else {
			m_Choice = " ";
		}
	}

	/**
	 * Get the choice for this object.
	 * getChoice method.
	 */
	String getChoice() {
		return m_Choice;
	}
}
