/*
 * Supplies job-level formatting settings (date format and separator, decimal and thousands
 * separators, currency symbol, time separator, user ID) and message text for a host connection.
 * Each getter except isDatfmtCacheUsed first calls initialize. On first use, initialize fetches
 * the edit descriptions from the connection, falls back to fixed defaults if that throws, and
 * derives the separators from the reported decimal-format code. setDateSeparator and setDateFormat
 * write straight to the fetched descriptions without initializing, so a getter must run first.
 */
package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.comm.interfaces.IISeriesConnection;
import com.ibm.etools.iseries.comm.interfaces.IISeriesEditDescriptionsInfo;
import com.ibm.etools.iseries.comm.interfaces.IISeriesFile;
import com.ibm.etools.iseries.comm.interfaces.IISeriesMessageDescription;
import com.ibm.etools.iseries.dds.dom.fldformat.IHostJobInfo;

import java.util.List;

public class HostJobInfo implements IHostJobInfo
{
	protected IISeriesEditDescriptionsInfo _EDI;

	/**
	 * Fallback used when the connection cannot supply edit descriptions. It returns fixed values
	 * ('$', "MDY", '/', '.', ':') and null for the other getters, and ignores every setter. On
	 * this fallback, setDateFormat therefore only changes the outer cache.
	 */
	class DefaultEditDescriptionsInfo implements IISeriesEditDescriptionsInfo
	{
		public DefaultEditDescriptionsInfo()
		{
		}
		public char getCurrencySymbol()
		{
			return '$';
		}
		public String getDateFormat()
		{
			return "MDY";
		}
		public char getDateSeparator()
		{
			return '/';
		}
		public char getDecimalSeparator()
		{
			return '.';
		}
		public List getEditDescriptions() {
			return null;
		}
		public String getJobDescription() {
			return null;
		}
		public String getJobDescriptionLibrary() {
			return null;
		}
		public char getTimeSeparator() {
			return ':';
		}
		public String getUserID() {
			return null;
		}
		public void setCurrencySymbol(char currencySymbol) {
		}
		public void setDateFormat(String systemDateFormat) {
		}
		public void setDateSeparator(char dateSeparator) {
		}
		public void setDecimalSeparator(char decimalSeparator) {
		}
		public void setEditDescriptions(java.util.List editDescriptions) {
		}
		public void setJobDescription(java.lang.String jobDescription) {
		}
		public void setJobDescriptionLibrary(java.lang.String jobDescriptionLibrary) {
		}
		public void setTimeSeparator(char timeSeparator) {
		}
		public void setUserID(java.lang.String userID) {
		}
	}	
	
	private char _decsep = '.';
	private char _thousandSeparator = ',';
	/**
	 * Set true only for decimal-format code 'J', and reported through isQdecfmtJValue.
	 */
	private boolean _showzero = false;
	private String _datfmtCache = null;
	protected boolean _isDatfmtCacheUsed = false;

	IISeriesConnection _connection;
	IISeriesFile _ISeriesFile;

	public HostJobInfo(IISeriesConnection connection)
	{
		this._connection = connection;
	}
	protected boolean _isInitialized = false;
	/**
	 * Runs its body once, guarded by _isInitialized. It resets the cache flag, so a
	 * useDatfmtCache(true) made before the first getter is undone. A null connection also lands in
	 * the catch, through the resulting exception, and gets the defaults.
	 */
	protected void initialize()
	{
		if(!_isInitialized)
		{
			_isDatfmtCacheUsed = false;
			try
			{
				_EDI = _connection.getEditDescriptions();
			}
			catch (Exception e)
			{			
				_EDI = new DefaultEditDescriptionsInfo();
			}

			this.setDecimalFormatChar(_EDI.getDecimalSeparator());
			_isInitialized = true;
		}
	}
	
	/**
	 * Blank gives '.' decimals and ',' thousands; 'I' swaps them to ',' and '.'; 'J' does the same
	 * and sets _showzero. Any other character, such as the fallback's '.', leaves the field
	 * initializers ('.', ',', false) in place.
	 */
	protected void setDecimalFormatChar(char decfmt)
	{
		if(decfmt == ' ')
		{
			_decsep = '.';
			_showzero = false;
			_thousandSeparator = ',';
		}
		else
			if(decfmt == 'I')
			{
				_thousandSeparator = '.';
				_decsep = ',';
				_showzero = false;
			} 
			else
				if(decfmt == 'J')
				{
					_thousandSeparator = '.';
					_decsep = ',';
					_showzero = true;
				}
	}

	public char getDateSeparator()
	{
		this.initialize();
		return _EDI.getDateSeparator();
	}


	public String getDateFormat()
	{
		this.initialize();

		// The cached value wins only when caching is on and a format has been set. For example,
		// after setDateFormat("YMD") and useDatfmtCache(true), this returns "YMD" whatever the
		// descriptions report.
		if (isDatfmtCacheUsed())
		{
			if (_datfmtCache == null) return _EDI.getDateFormat();
			else return _datfmtCache;
		}
		else
			return _EDI.getDateFormat();
	}


	public void setDateSeparator(char newdatsep)
	{
		_EDI.setDateSeparator(newdatsep);
	}

	public void setDateFormat(String newdatfmt)
	{
		_EDI.setDateFormat(newdatfmt);
		_datfmtCache = newdatfmt;
	}

	public char getDecimalSeparator()
	{
		this.initialize();
		return _decsep;
	}

	public char getThousandSeparator()
	{
		this.initialize();
		return _thousandSeparator;
	}
	public boolean isQdecfmtJValue()
	{
		this.initialize();
		return _showzero;
	}

	public String getMessageText(String msgId, String msgFile) throws Exception
	{
		IISeriesMessageDescription msgDescription = null;
		// With no connection, or no description found, the result is the empty string rather than
		// an exception.
		if (this._connection != null)
			msgDescription = this._connection.getMessageDescription("*LIBL", msgFile, msgId);
		return (msgDescription == null) ? "":msgDescription.getText() ;
	}

	public String getMessageText(String msgId, String msgFile, String msgLibrary) throws Exception
	{
		IISeriesMessageDescription messageDescription = this._connection.getMessageDescription(msgLibrary, msgFile, msgId);
		return messageDescription.getText();
	}

	public String getMessageText(String msgId, String msgFile, String msgLibrary, String msgData) throws Exception
	{
		// Message data substitution is not supported
		return null;
	}


	public String getUserID()
	{
		this.initialize();
		return _EDI.getUserID();
	}

	public char getCurrencySymbol()
	{
		this.initialize();
		return _EDI.getCurrencySymbol();
	}

	public char getTimeSeparator()
	{
		this.initialize();
		return _EDI.getTimeSeparator();
	}
	public boolean isDatfmtCacheUsed()
	{
		return _isDatfmtCacheUsed;
	}
	public void useDatfmtCache(boolean useCache)
	{
		_isDatfmtCacheUsed = useCache;
	}
}
