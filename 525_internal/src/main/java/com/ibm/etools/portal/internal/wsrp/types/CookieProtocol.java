/*
 * Fixed set of WSRP cookie protocol values (none, perUser, perGroup) in the pre-Java-5
 * typesafe-enum style. Each instance registers itself in a static map by its string, so fromValue
 * and readResolve can map a string back to the single matching instance.
 */
package com.ibm.etools.portal.internal.wsrp.types;

import java.util.HashMap;

public class CookieProtocol  {
		private String _value_;
		/**
		 * Declared before the three constants so that it already exists when their constructors
		 * put themselves into it.
		 */
		private static HashMap _table_ = new HashMap();
		public static final String _none = "none";
		public static final String _perUser = "perUser";
		public static final String _perGroup = "perGroup";
		public CookieProtocol(String value) {
			_value_ = value;
			// A later instance built with the same value replaces the earlier one in the map.
			_table_.put(_value_, this);
		}

		public static final CookieProtocol none = new CookieProtocol(_none);
		public static final CookieProtocol perUser = new CookieProtocol(_perUser);
		public static final CookieProtocol perGroup = new CookieProtocol(_perGroup);
		public String getValue() { return _value_;}
		public static CookieProtocol fromValue(String value)
			  throws IllegalStateException {
			CookieProtocol enumeration = (CookieProtocol)
				_table_.get(value);
			// Unknown strings, including any value never constructed, are rejected here instead of
			// returning null.
			if (enumeration==null) throw new IllegalStateException();
			return enumeration;
		}
		public static CookieProtocol fromString(String value)
			  throws IllegalStateException {
			return fromValue(value);
		}
		/**
		 * Identity comparison works because lookups return the registered instance; two separately
		 * constructed objects with equal values are not equal.
		 */
		public boolean equals(Object obj) {return (obj == this);}
		public int hashCode() { return toString().hashCode();}
		public String toString() { return _value_;}
		public Object readResolve() { return fromValue(_value_);}
	}
