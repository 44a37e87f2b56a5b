/*
 * Leaf node holding a keyword string. translate() returns the keyword unchanged, and toString()
 * wraps it in angle brackets. The node can be written to and read back from data streams. save
 * writes the superclass state and then the keyword as UTF, while the stream constructor lets the
 * superclass read its state before load reads the keyword, so the two orders must stay matched.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class KeyWord extends Expression {

	protected String keyword;
    
    private static Method [] properties      = null;
    
	static Class class$com$ibm$etools$mft$esql$parser$KeyWord;

	public KeyWord(String xmiid, String keyword, int ts, int te) {
		super(xmiid,ts,te);
		this.keyword = keyword;
	}
	
	/**
	 * super(in) must read exactly what super.save wrote, so that the stream is positioned at the
	 * keyword when load runs.
	 */
	public KeyWord(DataInputStream in) throws IOException {
		super(in);
		load(in);
	}
	
	public String getIdString() {
		return keyword;
	}
	
	public String getKeyword() {
		return keyword;
	}

	public Method [] getPropertyGetters () {
		if (properties == null) {
			try {
                properties = new Method [1];
				properties[0] = (class$com$ibm$etools$mft$esql$parser$KeyWord == null ? class$com$ibm$etools$mft$esql$parser$KeyWord = class$("com.ibm.etools.mft.esql.parser.KeyWord") : class$com$ibm$etools$mft$esql$parser$KeyWord).getMethod("getKeyword",null);
			}
			catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		
		return properties;
	}
    
	public String translate() {
		return keyword;
	}
	/**
	 * Example: keyword "k" gives "<k>". This is display text, separate from the plain text that
	 * translate returns.
	 */
	public String toString() {
		return "<" + keyword + ">";
	}
	/**
	 * Reads only the keyword, so the stream must already be past the superclass data that save
	 * wrote first.
	 */
	public void load(DataInputStream in) throws java.io.IOException {
		keyword = in.readUTF();
	}
	public void save(DataOutputStream out) throws java.io.IOException {
		super.save(out);
		out.writeUTF(keyword);
	}
	
    /**
     * Resolves a class by name, rethrowing a missing class as NoClassDefFoundError.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
