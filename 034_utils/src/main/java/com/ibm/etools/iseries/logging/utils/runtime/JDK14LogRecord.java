package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;
import com.ibm.etools.iseries.logging.utils.TraceType;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.LogRecord;

/**
 * A java.util.logging record that also carries one typed trace argument and extra descriptive
 * fields; getMessage appends the typed argument so handlers see it without knowing this class.
 */
public class JDK14LogRecord extends LogRecord implements Serializable {
  /**
   * Tag values for _paramType; they decide which field getMessage appends, and only the field
   * matching the tag is ever read.
   */
  public static final int NO_PARAM = 0;
  public static final int BOOLEAN_PARAM = 1;
  public static final int BYTE_PARAM = 2;
  public static final int CHAR_PARAM = 3;
  public static final int DOUBLE_PARAM = 4;
  public static final int FLOAT_PARAM = 5;
  public static final int INT_PARAM = 6;
  public static final int LONG_PARAM = 7;
  public static final int SHORT_PARAM = 8;
  public static final int THROWABLE_PARAM = 9;
  public static final int OBJECT_PARAM = 10;
  public static final int STRING_PARAM = 11;

  // for trace methods
  private int _paramType = NO_PARAM;
  private TraceType _msgType = TraceType.NOTE;
  private boolean _paramBoolean;
  private byte _paramByte;
  private char _paramChar;
  private double _paramDouble;
  private float _paramFloat;
  private int _paramInt;
  private long _paramLong;
  private short _paramShort;
  private String paramString;
  private boolean _trace = false;
  private String _component = "";
  private String _correlationId = "";
  private String _formattedMessage = "";
  /**
   * Kept as an int rather than a boolean, so any value the caller sets is stored unchanged.
   */
  private int _localizable = 0;
  private String _messageLocale = "";
  private String _organization = "";
  private String _processId = "";
  private String _processName = "";
  private String _product = "";
  /**
   * The only string-like field that starts as null; readers must allow for a missing payload.
   */
  private byte[] _rawData = null;
  private String _stackTrace = "";
  private String _threadName = "";
  private String _version = "";
  /**
   * Values put here are read back by getExtensions(String) with a cast to String, so only String
   * values should be stored.
   */
  private HashMap _extensions = new HashMap();
  private String _messageResourceBundleName = "";
  private String _serverName = "";
  private int _offset = 0;

  /**
   * @return Returns the _messageResourceBundleName.
   */
  public String getMessageResourceBundleName() {
    return _messageResourceBundleName;
  }

  /**
   * @param value
   *          The _messageResourceBundleName to set.
   */
  public void setMessageResourceBundleName(String value) {
    this._messageResourceBundleName = value;
  }

  private Vector _correlator = null;

  /**
   * Reused on every getMessage call for OBJECT_PARAM; the record is not meant to be formatted from
   * several threads at once.
   */
  private StringBuffer paramMsgBuffer = new StringBuffer();

  /**
   * The level must be a JDK14Level, since its _proxy supplies the java.util.logging level; any
   * other Level implementation fails the cast with ClassCastException.
   */
  public JDK14LogRecord(Level level, String msg) {
    super(((JDK14Level) level)._proxy, msg);
  }

  /**
   * @return Returns the _serverName.
   */
  public String getServerName() {
    return _serverName;
  }

  /**
   * @param value
   *          The _serverName to set.
   */
  public void setServerName(String value) {
    _serverName = value;
  }

  /**
   * @return Returns the _paramBoolean.
   */
  public boolean isParamBoolean() {
    return _paramBoolean;
  }

  /**
   * @return Returns the _paramByte.
   */
  public byte getParamByte() {
    return _paramByte;
  }

  /**
   * @return Returns the _paramChar.
   */
  public char getParamChar() {
    return _paramChar;
  }

  /**
   * @return Returns the _paramDouble.
   */
  public double getParamDouble() {
    return _paramDouble;
  }

  /**
   * @return Returns the _paramFloat.
   */
  public float getParamFloat() {
    return _paramFloat;
  }

  /**
   * @return Returns the _paramInt.
   */
  public int getParamInt() {
    return _paramInt;
  }

  /**
   * @return Returns the _paramLong.
   */
  public long getParamLong() {
    return _paramLong;
  }

  /**
   * @return Returns the _paramShort.
   */
  public short getParamShort() {
    return _paramShort;
  }

  /**
   * @return Returns the paramString.
   */
  public String getParamString() {
    return paramString;
  }

  /**
   * @return Returns the _paramType.
   */
  public int getParamType() {
    return _paramType;
  }

  /**
   * @param value
   *          The _paramBoolean to set.
   */
  public void setParamBoolean(boolean value) {
    this._paramBoolean = value;
  }

  /**
   * @param value
   *          The _paramByte to set.
   */
  public void setParamByte(byte value) {
    this._paramByte = value;
  }

  /**
   * @param value
   *          The _paramChar to set.
   */
  public void setParamChar(char value) {
    this._paramChar = value;
  }

  /**
   * @param value
   *          The _paramDouble to set.
   */
  public void setParamDouble(double value) {
    this._paramDouble = value;
  }

  /**
   * @param value
   *          The _paramFloat to set.
   */
  public void setParamFloat(float value) {
    this._paramFloat = value;
  }

  /**
   * @param value
   *          The _paramInt to set.
   */
  public void setParamInt(int value) {
    this._paramInt = value;
  }

  /**
   * @param value
   *          The _paramLong to set.
   */
  public void setParamLong(long value) {
    this._paramLong = value;
  }

  /**
   * @param value
   *          The _paramShort to set.
   */
  public void setParamShort(short value) {
    this._paramShort = value;
  }

  /**
   * @param value
   *          The paramString to set.
   */
  public void setParamString(String value) {
    this.paramString = value;
  }

  /**
   * @param type
   *          The _paramType to set.
   */
  void setParamType(int type) {
    this._paramType = type;
  }

  /**
   * Returns the base message followed by a space and the typed argument, for example "count 5" for
   * INT_PARAM with 5. A null base message shows as "null 5". NO_PARAM and THROWABLE_PARAM return
   * the base message unchanged.
   */
  public String getMessage() {
    String message = super.getMessage();
    switch (_paramType) {
    case JDK14LogRecord.BOOLEAN_PARAM:
      message = message + " " + _paramBoolean;
      break;
    case JDK14LogRecord.BYTE_PARAM:
      message = message + " " + _paramByte;
      break;
    case JDK14LogRecord.CHAR_PARAM:
      message = message + " " + _paramChar;
      break;
    case JDK14LogRecord.DOUBLE_PARAM:
      message = message + " " + _paramDouble;
      break;
    case JDK14LogRecord.FLOAT_PARAM:
      message = message + " " + _paramFloat;
      break;
    case JDK14LogRecord.INT_PARAM:
      message = message + " " + _paramInt;
      break;
    case JDK14LogRecord.LONG_PARAM:
      message = message + " " + _paramLong;
      break;
    case JDK14LogRecord.SHORT_PARAM:
      message = message + " " + _paramShort;
      break;
    case JDK14LogRecord.OBJECT_PARAM:
      // Clears what the previous call left in the shared buffer so the output does not pile up.
      paramMsgBuffer.delete(0, paramMsgBuffer.length());
      // Each element is followed by a comma and arrays are wrapped in braces, so the parameters
      // {"a", [1,2]} give "a,{1,2,}". This reads the parameters as they stand now, so if they have
      // since been replaced by the session id, that is what appears.
      getParameterString(super.getParameters(), paramMsgBuffer);
      message = message + " " + paramMsgBuffer.toString();
      break;
   case JDK14LogRecord.STRING_PARAM:
      // A null paramString prints as "null".
      message = message + " " + paramString;
      break;  
    case JDK14LogRecord.NO_PARAM:
    case THROWABLE_PARAM:
    }
    return message;
  }

  public boolean isTrace() {
    return _trace;
  }

  public void setTrace(boolean value) {
    this._trace = value;
  }

  public TraceType getMsgType() {
    return _msgType;
  }

  public void setMsgType(TraceType type) {
    this._msgType = type;
  }

  /**
   * @return Returns the _component.
   */
  public String getComponent() {
    return _component;
  }

  /**
   * @return Returns the _correlationId.
   */
  public String getCorrelationId() {
    return _correlationId;
  }

  /**
   * @return Returns the _extensions.
   */
  public HashMap getExtensions() {
    // Returns the live map, so changes made by the caller show up in this record.
    return _extensions;
  }

  /**
   * @param key
   *          the extension key.
   * @return Returns the _extensions based on key.
   */
  public String getExtensions(String key) {
    // Returns null when the key is absent; a value that is not a String throws ClassCastException.
    return (String) _extensions.get(key);
  }

  /**
   * @return Returns the _formattedMessage.
   */
  public String getFormattedMessage() {
    return _formattedMessage;
  }

  /**
   * @return Returns the _localizable.
   */
  public int getLocalizable() {
    return _localizable;
  }

  /**
   * @return Returns the _messageLocale.
   */
  public String getMessageLocale() {
    return _messageLocale;
  }

  /**
   * @return Returns the _organization.
   */
  public String getOrganization() {
    return _organization;
  }

  /**
   * @return Returns the _processId.
   */
  public String getProcessId() {
    return _processId;
  }

  /**
   * @return Returns the _processName.
   */
  public String getProcessName() {
    return _processName;
  }

  /**
   * @return Returns the _product.
   */
  public String getProduct() {
    return _product;
  }

  /**
   * @return Returns the _rawData.
   */
  public byte[] getRawData() {
    return _rawData;
  }

  /**
   * @return Returns the _stackTrace.
   */
  public String getStackTrace() {
    return _stackTrace;
  }

  /**
   * @return Returns the _threadName.
   */
  public String getThreadName() {
    return _threadName;
  }

  /**
   * @return Returns the _version.
   */
  public String getVersion() {
    return _version;
  }

  /**
   * @param value
   *          The _component to set.
   */
  public void setComponent(String value) {
    this._component = value;
  }

  /**
   * @param value
   *          The _correlationId to set.
   */
  public void setCorrelationId(String value) {
    this._correlationId = value;
  }

  /**
   * @param value
   *          The _formattedMessage to set.
   */
  public void setFormattedMessage(String value) {
    this._formattedMessage = value;
  }

  /**
   * @param value
   *          The _localizable to set.
   */
  public void setLocalizable(int value) {
    this._localizable = value;
  }

  /**
   * @param value
   *          The _messageLocale to set.
   */
  public void setMessageLocale(String value) {
    this._messageLocale = value;
  }

  /**
   * @param value
   *          The _organization to set.
   */
  public void setOrganization(String value) {
    this._organization = value;
  }

  /**
   * @param value
   *          The _processId to set.
   */
  public void setProcessId(String value) {
    this._processId = value;
  }

  /**
   * @param value
   *          The _processName to set.
   */
  public void setProcessName(String value) {
    this._processName = value;
  }

  /**
   * @param value
   *          The _product to set.
   */
  public void setProduct(String value) {
    this._product = value;
  }

  /**
   * @param data
   *          The _rawData to set.
   */
  public void setRawData(byte[] data) {
    this._rawData = data;
  }

  /**
   * @param value
   *          The _stackTrace to set.
   */
  public void setStackTrace(String value) {
    this._stackTrace = value;
  }

  /**
   * @param value
   *          The _threadName to set.
   */
  public void setThreadName(String value) {
    this._threadName = value;
  }

  /**
   * @param value
   *          The _version to set.
   */
  public void setVersion(String value) {
    this._version = value;
  }

  /**
   * @param correlator
   *          The _correlator to set.
   */
  public void setCorrelator(Vector correlator) {
    _correlator = correlator;
  }

  /**
   * @return Returns the _correlator.
   */
  public Vector getCorrelator() {
    return _correlator;
  }

  /**
   * @param key
   *          the extension key.
   * @param value
   *          the extension value.
   */
  public void addExtension(String key, String value) {
    _extensions.put(key, value);
  }

  /**
   * @param map
   *          a map containing all the Key, Value Extensions.
   */
  public void addExtensions(Map map) {
    // Entries from the map replace any existing entries that have the same keys.
    _extensions.putAll(map);
  }

  /**
   * @return Returns the _offset.
   */
  public int getOffset() {
    return _offset;
  }

  /**
   * @param value
   *          The _offset to set.
   */
  public void setOffset(int value) {
    this._offset = value;
  }

  /**
   * Walks arrays recursively, including primitive arrays through java.lang.reflect.Array, and
   * writes each leaf followed by a comma. A null leaf writes "null,". An array that contains
   * itself would recurse until the stack overflows.
   */
  private void getParameterString(Object obj, StringBuffer buff) {
    if (obj == null) {
      buff.append("" + "null,");
      return;
    }

    // Get the class of this object.
    Class type = obj.getClass();

    // Check to see if this is an array of primitives or
    // Objects
    if (type.isArray()) {
      buff.append('{');
      for (int i = 0, length = Array.getLength(obj); i < length; i++) {
        Object childObj;
        childObj = Array.get(obj, i);
        getParameterString(childObj, buff);
      }
      buff.append('}');
      return;
    }
    buff.append(obj.toString() + "" + ",");
    return;
  }

}
