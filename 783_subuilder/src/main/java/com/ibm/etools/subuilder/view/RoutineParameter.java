/*
 * Holds the editable state of one routine parameter: mode, Java and SQL names, a parameter type
 * paired with a member type, flags, and web-service and MQ fields. Each constructor first fills
 * defaults through init and only then sets names and type, because init blanks the names. Most
 * constructors keep the parameter type and take the member type from getClone on its type; the
 * two-argument member-type constructor stores the given object instead. Size, subtype, encoding
 * and CCSID accessors convert ints or display labels to the strings ParameterUtil reads and writes
 * on the member type, and do nothing unless ParameterUtil says that attribute applies.
 */
package com.ibm.etools.subuilder.view;

import com.ibm.db2.tools.dev.dc.cm.model.ParameterType;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterUtil;
import com.ibm.db2.tools.dev.dc.cm.util.SQLStatement;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.subuilder.SUBuilderPlugin;

public class RoutineParameter {

	/**
	 * Mode codes are 1, 4 and 2; setMode accepts only these three, so the field keeps -1 until a
	 * valid mode arrives.
	 */
	static public final int MODE_IN = 1;
	static public final int MODE_OUT = 4;
	static public final int MODE_INOUT = 2;

	/**
	 * Only codes 2 to 4 map to subtype strings in getCharSubtype and setCharSubtype; any other
	 * code, 0 included, clears the subtype when set.
	 */
	static public final int CHARSUBTYPE_NO = 0;
	static public final int CHARSUBTYPE_FORBITDATA = 1;
	static public final int CHARSUBTYPE_FORSBCSDATA = 2;
	static public final int CHARSUBTYPE_FORMIXEDDATA = 3;
	static public final int CHARSUBTYPE_CCSID = 4;

	/**
	 * These codes map to "CCSID ASCII", "CCSID EBCDIC" and "CCSID UNICODE" in getEncoding and
	 * setEncoding; 0 or any other code writes an empty scheme.
	 */
	static public final int ENCODING_DEFAULT = 0;
	static public final int ENCODING_EBCDIC = 1;
	static public final int ENCODING_ASCII = 2;
	static public final int ENCODING_UNICODE = 3;

	/**
	 * Localized unit labels are loaded once at class initialization. setUnit matches them with
	 * equals, while getUnitIndex matches them by identity or falls back to the letters K, M and G.
	 */
	static public String MAGNITUDE_BYTE = SUBuilderPlugin
			.getString("PARAMETER_MAGNITUDE_BYTE");
	static public String MAGNITUDE_KBYTE = SUBuilderPlugin
			.getString("PARAMETER_MAGNITUDE_KBYTE");
	static public String MAGNITUDE_MBYTE = SUBuilderPlugin
			.getString("PARAMETER_MAGNITUDE_MBYTE");
	static public String MAGNITUDE_GBYTE = SUBuilderPlugin
			.getString("PARAMETER_MAGNITUDE_GBYTE");

	private int mode = -1;
	private String javaName;
	private String sqlName;
	/**
	 * Member type that carries length, precision, scale, unit, subtype, encoding and CCSID. It is
	 * replaced whenever the data type or bit data changes.
	 */
	private RDBMemberType myMT;
	private ParameterType myPT;
	private boolean locator;
	private String comment;
	private boolean newParameter;
	private String partName;
	private String wsdlName;
	private String wsdlType;
	private boolean metadata;

	private boolean changable;
	private boolean removeable;

	/**
	 * The MQ start position and length both default to 1; mqvalue has no default and stays null
	 * until set.
	 */
	private int mqStartPosition = 1;
	private int mqLength = 1;
	private String mqvalue;

	private boolean generated;
	private SQLStatement sqlstmt;

	static public String errorMessage;

	/**
	 * Defaults only: myPT and myMT stay null and mode stays -1.
	 */
	public RoutineParameter() {
		super();

		init();
	}

	public RoutineParameter(ParameterType parmType) {

		this(parmType, "");
	}

	/**
	 * A null parmType falls back to plain defaults, so the name argument is dropped in that case.
	 */
	public RoutineParameter(ParameterType parmType, String name) {

		super();

		if (parmType == null)
			init();
		else {

			this.myPT = parmType;
			init(((RDBMemberType) parmType.getType()).getClone());

			this.javaName = name;
			this.sqlName = name;
		}
	}

	/**
	 * The parameter type is derived from the stored parameter. The mode goes through setMode, so
	 * an unknown mode leaves -1, and a null comment becomes a single space. A null name keeps the
	 * empty names set by init.
	 */
	public RoutineParameter(RLParameter parm) {

		super();

		if (parm == null)
			init();
		else {

			this.myPT = ParameterUtil.determineParameterType(parm);
			init(parm.getType().getClone());

			setMode(parm.getMode());
			setComment(parm.getComment());
			if (parm.getName() != null) {
				this.javaName = parm.getName();
				this.sqlName = parm.getName();
			}
			this.locator = parm.isAsLocator();
		}
	}

	/**
	 * ParameterUtil derives the parameter type from the routine together with the member type, and
	 * the member type itself is stored as its clone.
	 */
	public RoutineParameter(RLRoutine routine, RDBMemberType type, String name) {

		super();

		if (type == null)
			init();
		else {

			this.myPT = ParameterUtil.determineParameterType(routine, type);
			init(type.getClone());

			if (name != null) {
				this.javaName = name;
				this.sqlName = name;
			}
		}
	}

	/**
	 * No parameter type is kept and the given member type is stored as is, so setters act on the
	 * caller's object. setBitdata returns early here because myPT is null.
	 */
	public RoutineParameter(RDBMemberType type, String name) {

		super();

		if (type == null)
			init();
		else {

			init(type);

			if (name != null) {
				this.javaName = name;
				this.sqlName = name;
			}
		}
	}

	/**
	 * Resets names, flags and statement only; mode, myPT and the MQ and WSDL fields keep their
	 * current values. The comment defaults to one space rather than empty.
	 */
	protected void init() {

		this.javaName = "";
		this.sqlName = "";
		this.myMT = null;
		this.locator = false;
		this.comment = " ";
		this.newParameter = true;
		this.changable = true;
		this.removeable = true;
		this.generated = false;
		this.sqlstmt = null;
	}

	protected void init(RDBMemberType mt) {

		this.myMT = mt;
		this.javaName = "";
		this.sqlName = "";
		this.locator = false;
		this.newParameter = true;
		this.changable = true;
		this.removeable = true;
		this.generated = false;
		this.sqlstmt = null;

		this.comment = " ";
	}

	public RDBMemberType getRDBMemberType() {

		return myMT;
	}

	public int getMode() {

		return mode;
	}

	/**
	 * Returns the localized label for the mode, or "" when the mode is still -1 or the lookup
	 * yields null.
	 */
	public String getModeText() {

		String answer = null;

		if (mode == MODE_IN)
			answer = SUBuilderPlugin.getString("PARAMETER_MODE_IN");
		else if (mode == MODE_OUT)
			answer = SUBuilderPlugin.getString("PARAMETER_MODE_OUT");
		else if (mode == MODE_INOUT)
			answer = SUBuilderPlugin.getString("PARAMETER_MODE_INOUT");
		if (answer == null)
			answer = "";
		return answer;
	}

	public void setMode(int mode) {

		if (mode == MODE_IN || mode == MODE_OUT || mode == MODE_INOUT)
			this.mode = mode;
	}

	public String getJavaName() {

		return javaName;
	}

	/**
	 * A null name is stored as "", while setSqlName stores its argument as given.
	 */
	public void setJavaName(String javaName) {

		if (javaName == null)
			this.javaName = "";
		else
			this.javaName = javaName;
	}

	public String getSqlName() {

		return sqlName;
	}

	/**
	 * Returns "" when the qualified name cannot be built; getQualifiedSQLTypeName gives the same
	 * result.
	 */
	public String getSqlTypeName() {

		String answer = RoutineParameterUtil.createQualifiedSqlTypeName(myMT);

		if (answer == null)
			answer = "";

		return answer;
	}

	public void setSqlName(String sqlName) {

		this.sqlName = sqlName;
	}

	public ParameterType getDatatype() {

		return myPT;
	}

	/**
	 * setDatatype - Set the datatype based on a changed parameter type
	 * 
	 * @param PT
	 */
	public void setDatatype(ParameterType PT) {

		// The identity check skips re-cloning when the same type is chosen again, which keeps
		// earlier edits to the member type. A null PT clears myPT but leaves the previous member
		// type in place.
		if (PT == myPT)
			return;

		this.myPT = PT;

		if (this.myPT != null)
			this.myMT = ((RDBMemberType) PT.getType()).getClone();
	}

	/**
	 * setDatatype - Set the datatype based on a changed parameter type
	 * 
	 * Takes bitData as a separate flag and applies it to the parameter type
	 * before the member type is cloned
	 * 
	 * @param PT
	 * @param bitData
	 */
	public void setDatatype(ParameterType PT, boolean bitData) {

		// The bit flag is written to PT before cloning so that the new member type carries it.
		// When PT is the current type, the method returns first and the flag is not applied.
		if (PT == myPT)
			return;

		this.myPT = PT;

		if (this.myPT != null) {
			this.myPT.setForBitData(bitData);
			this.myMT = ((RDBMemberType) PT.getType()).getClone();
		}
	}

	public String getUnit() {

		String answer = null;

		if (myMT != null && ParameterUtil.isMagnitudeRequired(myMT)) {

			answer = ParameterUtil.getMultiplier(myMT);
		}

		if (answer == null)
			answer = "";

		return answer;
	}

	/**
	 * 
	 * getUnitIndex - Find unit index in array
	 * 
	 */
	public int getUnitIndex() {

		// Index 0 means bytes or no unit, and 1, 2 and 3 mean K, M and G. For example, a
		// multiplier of "m" fails the identity test but matches equalsIgnoreCase, giving 2.
		int pos = 0;
		String value = this.getUnit();

		if ((value == MAGNITUDE_KBYTE) || value.equalsIgnoreCase("K"))
			pos = 1;
		else if ((value == MAGNITUDE_MBYTE) || value.equalsIgnoreCase("M"))
			pos = 2;
		else if ((value == MAGNITUDE_GBYTE) || value.equalsIgnoreCase("G"))
			pos = 3;

		return pos;
	}

	/**
	 * A null or empty unit leaves the multiplier unchanged. Any label other than K, M or G,
	 * including MAGNITUDE_BYTE, writes "".
	 */
	public void setUnit(String unit) {

		if (myMT != null && ParameterUtil.isMagnitudeRequired(myMT)) {

			if (unit != null && unit.length() > 0) {

				// Convert the displayed magnitude to its K/M/G multiplier

				String conversion;

				if (unit.equals(MAGNITUDE_KBYTE))
					conversion = "K";
				else if (unit.equals(MAGNITUDE_MBYTE))
					conversion = "M";
				else if (unit.equals(MAGNITUDE_GBYTE))
					conversion = "G";
				else
					conversion = "";

				ParameterUtil.setMultiplier(myMT, conversion);
			}
		}
	}

	/**
	 * The stored precision string is parsed as a decimal int, so a non-numeric value makes
	 * Integer.parseInt throw NumberFormatException. The value is 0 when precision does not apply;
	 * getLength and getScale work the same way.
	 */
	public int getPrecision() {

		int answer = 0;

		if (ParameterUtil.isPrecisionRequired(myMT))
			answer = Integer.parseInt(ParameterUtil.getPrecision(myMT));

		return answer;
	}

	/**
	 * The value is stored as its decimal string, for example 10 becomes "10", and is ignored when
	 * the type takes no precision.
	 */
	public void setPrecision(int precision) {

		if (ParameterUtil.isPrecisionRequired(myMT)) {

			ParameterUtil.setPrecision(myMT, String.valueOf(precision));
		}
	}

	public int getLength() {

		int answer = 0;

		if (ParameterUtil.isLengthRequired(myMT))
			answer = Integer.parseInt(ParameterUtil.getLength(myMT));

		return answer;
	}

	public void setLength(int length) {

		if (ParameterUtil.isLengthRequired(myMT)) {

			ParameterUtil.setLength(myMT, String.valueOf(length));
		}
	}

	public int getScale() {

		int answer = 0;

		if (ParameterUtil.isScaleRequired(myMT))
			answer = Integer.parseInt(ParameterUtil.getScale(myMT));

		return answer;
	}

	public void setScale(int scale) {

		if (ParameterUtil.isScaleRequired(myMT)) {

			ParameterUtil.setScale(myMT, String.valueOf(scale));
		}
	}

	public boolean isAsLocator() {

		return locator;
	}

	public void setAsLocator(boolean locator) {

		this.locator = locator;
	}

	public String getComment() {

		return comment;
	}

	public void setComment(String comment) {

		if (comment == null)
			this.comment = " ";
		else
			this.comment = comment;
	}

	/**
	 * A null or unrecognized subtype string reads as CHARSUBTYPE_NO, and so does a type that takes
	 * no subtype.
	 */
	public int getCharSubtype() {

		int answer = CHARSUBTYPE_NO;

		if (myMT != null && ParameterUtil.isSubtypesRequired(myMT)) {

			String temp = ParameterUtil.getSubtype(myMT);
			if (temp != null) {

				if ("FOR SBCS DATA".equals(temp))
					answer = CHARSUBTYPE_FORSBCSDATA;
				else if ("FOR MIXED DATA".equals(temp))
					answer = CHARSUBTYPE_FORMIXEDDATA;
				else if ("CCSID".equals(temp))
					answer = CHARSUBTYPE_CCSID;
				else
					answer = CHARSUBTYPE_NO;
			}
		}
		return answer;
	}

	public void setCharSubtype(int subtype) {

		if (myMT != null && ParameterUtil.isSubtypesRequired(myMT)) {

			switch (subtype) {
			case CHARSUBTYPE_FORSBCSDATA:
				ParameterUtil.setSubtypes(myMT, "FOR SBCS DATA");
				break;
			case CHARSUBTYPE_FORMIXEDDATA:
				ParameterUtil.setSubtypes(myMT, "FOR MIXED DATA");
				break;
			case CHARSUBTYPE_CCSID:
				ParameterUtil.setSubtypes(myMT, "CCSID");
				break;
			default:
				ParameterUtil.setSubtypes(myMT, "");
			}
		}
	}

	public int getEncoding() {

		int answer = ENCODING_DEFAULT;

		// Returns ENCODING_DEFAULT when encoding does not apply or the scheme string is null or
		// unrecognized.
		if (ParameterUtil.isEncodingRequired(myMT)) {

			String temp = ParameterUtil.getEncodingScheme(myMT);
			if (temp != null) {

				if ("CCSID ASCII".equals(temp))
					answer = ENCODING_ASCII;
				else if ("CCSID EBCDIC".equals(temp))
					answer = ENCODING_EBCDIC;
				else if ("CCSID UNICODE".equals(temp))
					answer = ENCODING_UNICODE;
			}
		}

		return answer;
	}

	public void setEncoding(int encoding) {

		if (myMT != null && ParameterUtil.isEncodingRequired(myMT)) {

			switch (encoding) {
			case ENCODING_ASCII:
				ParameterUtil.setEncodingScheme(myMT, "CCSID ASCII");
				break;
			case ENCODING_EBCDIC:
				ParameterUtil.setEncodingScheme(myMT, "CCSID EBCDIC");
				break;
			case ENCODING_UNICODE:
				ParameterUtil.setEncodingScheme(myMT, "CCSID UNICODE");
				break;
			default:
				ParameterUtil.setEncodingScheme(myMT, "");
			}
		}
	}

	/**
	 * getBitdata - Get Bit Data indicator
	 * 
	 * Read from the member type
	 */
	public boolean getBitdata() {

		return ParameterUtil.isBitData(myMT);
	}

	/**
	 * setBitdata - Set Bit Data indicator
	 * 
	 * Changes setForBitData() on the parameter type
	 */
	public void setBitdata(boolean bitdata) {

		// An unchanged value returns early so the member type is not re-cloned. Otherwise the flag
		// is written on myPT and the member type is cloned again, which replaces any length, unit
		// or other edits made on the old one.
		if (bitdata == getBitdata())
			return;
		if (myPT == null)
			return;

		myPT.setForBitData(bitdata);
		myMT = ((RDBMemberType) myPT.getType()).getClone();
	}

	public boolean getMetadata() {

		return metadata;
	}

	public void setMetadata(boolean metadata) {

		this.metadata = metadata;
	}

	public boolean isNewParameter() {

		return this.newParameter;
	}

	public void setNewParameter(boolean newParameter) {

		this.newParameter = newParameter;
	}

	public boolean isGenerated() {

		return this.generated;
	}

	public void setGenerated(boolean generated) {

		this.generated = generated;
	}

	/**
	 * Returns "" when a CCSID does not apply or none is set; setCcsid passes its string through
	 * unchanged.
	 */
	public String getCcsid() {

		String answer = null;

		if (ParameterUtil.isCcsidRequired(myMT))
			answer = ParameterUtil.getCCSID(myMT);

		if (answer == null)
			answer = "";

		return answer;
	}

	public void setCcsid(String ccsid) {

		if (ParameterUtil.isCcsidRequired(myMT)) {

			ParameterUtil.setCCSID(myMT, ccsid);
		}
	}

	/**
	 * Both flags start true through init and change only through their setters.
	 */
	public boolean isChangable() {

		return changable;
	}

	public void setChangable(boolean changable) {

		this.changable = changable;
	}

	public boolean isRemoveable() {

		return removeable;
	}

	public void setRemoveable(boolean removeable) {

		this.removeable = removeable;
	}

	public int getMqStartPosition() {

		return mqStartPosition;
	}

	public void setMqStartPosition(int mqStartPosition) {

		this.mqStartPosition = mqStartPosition;
	}

	public int getMqLength() {

		return mqLength;
	}

	public void setMqLength(int mqLength) {

		this.mqLength = mqLength;
	}

	public String getMqvalue() {

		return mqvalue;
	}

	public void setMqvalue(String mqvalue) {

		this.mqvalue = mqvalue;
	}

	public String getPartName() {

		return partName;
	}

	public void setPartName(String partName) {

		this.partName = partName;
	}

	public String getWsdlType() {

		return wsdlType;
	}

	public void setWsdlType(String wsdlType) {

		this.wsdlType = wsdlType;
	}

	public String getWsdlName() {

		return wsdlName;
	}

	public void setWsdlName(String wsdlName) {

		this.wsdlName = wsdlName;
	}

	public SQLStatement getSQLStatement() {

		return sqlstmt;
	}

	public void setSQLStatement(SQLStatement sqlstmt) {

		this.sqlstmt = sqlstmt;
	}

	public String getQualifiedSQLTypeName() {

		String answer = RoutineParameterUtil.createQualifiedSqlTypeName(myMT);

		if (answer == null)
			answer = "";

		return answer;
	}

	/**
	 * The Java type name comes from ParameterUtil for the current member type, and "" is returned
	 * when none is found.
	 */
	public String getJavaTypeName() {

		String answer = ParameterUtil.memberType2JavaName(myMT);

		if (answer == null)
			answer = "";

		return answer;
	}

}
