/*
 * Plain data holder that pairs each byte array with an int length. Nlp.addWord2Addenda attaches an
 * empty instance to the element it adds.
 */
package com.ibm.etools.spellcheck.internal;

public class LX_ADDINFO {
    public int AbbrEOS;
    public int HyphLength;
    public byte[] HyphData;
    public int MorpLength;
    public byte[] MorpData;
    public int DBPCLength;
    public byte[] DBPCData;
    public int SynLength;
    public byte[] SynData;
    public int UserLength;
    public byte[] UserData;  
}
