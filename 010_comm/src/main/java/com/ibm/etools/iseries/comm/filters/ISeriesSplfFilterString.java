package com.ibm.etools.iseries.comm.filters;

import com.ibm.etools.iseries.util.NlsUtil;

/**
 * A string that uniquely identifies a spooled file filter.
 */
public class ISeriesSplfFilterString extends ISeriesAbstractFilterString
{
	// system value Strings
	private String user;
	private String filename;
	private String outqName;
	private String outqLibrary;
	private String form;
	private String userData;

	// Qualified job name strings
	private String jobname;
	private String jobuser;
	private String jobnumber;
	
	// Starting date and time of creation for output
	private String startDate = null;
	private String startTime = null;
	
	private final static String START_DATE = "STARTDATE";
	private final static String START_TIME = "STARTTIME";
	public final static String ALL = "*";
	
	public ISeriesSplfFilterString()
	{
		user = null;
		filename = null;
		jobname = null;
		jobuser = null;	
		jobnumber = null;
		outqName = null;
		outqLibrary = null;
		form = null;
		userData = null;	
	}

	/**
	 * Creates an instance of this class and parses the given string.
	 */
	public ISeriesSplfFilterString(String input)
	{
		this();
		ISeriesFilterStringTokenizer tz = new ISeriesFilterStringTokenizer(input);
		String tok;
		while( (tok = tz.nextToken()) != null)
		{
			if ("USER".equals(tok))
			{
				String value;
				if ((value=tz.getParameterValue()) != null)
				{
			       // Unquoted values are uppercased so later comparisons match the host's names;
			       // quoted values keep their case.
			       user = ISeriesFilterStringTokenizer.upperCase_UnquotedValue(value);
				}
			}
    		else if ("FILE".equals(tok))
    		{
    			String value;
    			if ((value=tz.getParameterValue()) != null)
    			{
    		        filename = ISeriesFilterStringTokenizer.upperCase_UnquotedValue(value);
    			}    			
		    }
    		else if ("JOB".equals(tok))
    		{
    			String value;
    			if ((value=tz.getParameterValue()) != null)
    			{
    			    parseJobString(value);
    			}    			
		    }
            else if ("OUTQ".equals(tok))
            {
                String value;
                if ((value=tz.getParameterValue()) != null)
                {
                    ISeriesFilterStringTokenizer parmTz = new ISeriesFilterStringTokenizer(value);
                    String pTok;
                    // Parse everything within the parameter value.
                    if( (pTok = parmTz.nextToken()) != null)
                    {
                        // this should be the OUTQ name
                        outqName = ISeriesFilterStringTokenizer.upperCase_UnquotedValue(pTok);
                
                        if ((pTok = parmTz.nextToken()) != null)
                        {
                         // The form "LIB/" or "LIB/NAME" puts the first token into outqLibrary. If
                         // no name follows the slash, outqName becomes "*".
                         if ("/".equals(pTok))
                         {
                             // all of the previous was the output outqLibrary.
                             outqLibrary = outqName;
                   
                           // Default to all queues unless a name follows the library.
                           outqName = ALL;
                           if( (pTok = parmTz.nextToken()) != null)
                           {
                               // this should be the OUTQ name
                               outqName = ISeriesFilterStringTokenizer.upperCase_UnquotedValue(pTok);
                           }
                         }
                        }    			
                    }    			
                }    			
            }
            else if ("FORM".equals(tok))
            {
                String value;
                if ((value=tz.getParameterValue()) != null)
                {
                    form = ISeriesFilterStringTokenizer.upperCase_UnquotedValue(value);
                }               
            }
            else if ("USERDATA".equals(tok))
            {
                String value;
                if ((value=tz.getParameterValue()) != null)
                {
                    // USERDATA, STARTDATE and STARTTIME are stored exactly as given, without
                    // uppercasing.
                    userData = value;
                }               
            }
            else if (START_DATE.equals(tok))
            {
                String value;
                if ((value=tz.getParameterValue()) != null)
                {
                    startDate = value;
                }               
            }
            else if (START_TIME.equals(tok))
            {
                String value;
                if ((value=tz.getParameterValue()) != null)
                {
                    startTime = value;
                }               
            }        
		}
	}

	private void parseJobString(String input)
	{
       ISeriesFilterStringTokenizer tz = new ISeriesFilterStringTokenizer(input);
	   String tok;
	   // The job is parsed as name[/user[/number]]. Each part is set only when the one before it
	   // and its slash are present. Unlike the other fields, these parts are not uppercased.
	   if( (tok = tz.nextToken()) != null)
	   {
		    // this should be the JOB name
		    jobname = tok;

		    // If the next character is a "/" then we have a full
		    // qualified job, so get the user name.
		    if ((tok = tz.nextToken()) != null)
    		{
    			// this should be the / 
    			if ("/".equals(tok))
    			{
    				if( (tok = tz.nextToken()) != null)
    				{
    					jobuser = tok;
    	
    		    	   // If we have a slash after the job user, we have a job number.
    		    	   if ((tok = tz.nextToken()) != null)
    		    	   {
    		    			// this should be the / 
    		    			if ("/".equals(tok))
    		    			{
    		    				if( (tok = tz.nextToken()) != null)
    		    				{
    		    					jobnumber = tok;	
    		    				}    		
    		    			}
    		    	   }
    				}    		
    			}
    	   }
	   }
	}
	
	// ACCESSORS
    public String getUser() { return user;}
	public String getFileName() { return filename;}

	public String getJobName() { return jobname;}
	public String getJobUser() { return jobuser;}	
	public String getJobNumber() { return jobnumber;}

	public String getOutqName() { return outqName;}
	public String getOutqLibrary() { return outqLibrary;}

	public String getForm() { return form;}
	public String getUserData() { return userData;}

	public String getStartDate() { return startDate;}
	public String getStartTime() { return startTime;}

	
    /**
     * Returns a String verifying whether the given String is actually
     * a valid and meaningful filter string element.
     */
    private static String screenValue(String s)
    {
        if (s == null)
            return null;
        s = s.trim();
        // Blank input and "*" both become null, so that field is left out of toString.
        if (s.equals("") || s.equals(ALL))
            return null;
        return toUpperCaseUnquoted(s);
    }

	/**
	 * Uppercases the given input string, unless it's quoted.
	 */
	private static String toUpperCaseUnquoted(String name)
	{
		// A value starting with '"' is left as it is, so case is kept for quoted names.
		if (name.length() > 0 && name.charAt(0) != QUOTE)
			name = NlsUtil.toUpperCase(name);
		return name;
	}

    // MUTATORS
    public void setUser(String obj) { user = screenValue(obj);}
    public void setOutqName(String obj) { outqName = screenValue(obj);}
    public void setOutqLibrary(String obj) { outqLibrary = screenValue(obj);}
    public void setFile(String obj) { filename = screenValue(obj);}
    public void setJobName(String obj) { jobname = screenValue(obj);}
    public void setJobUser(String obj) { jobuser = screenValue(obj);}
    public void setJobNumber(String obj) { jobnumber = screenValue(obj);}
    /**
     * Start date and time bypass screenValue, so "*" or blank values are stored and printed as
     * given.
     */
    public void setStartDate(String sd) { startDate = sd;}
    public void setStartTime(String st) { startTime = st;}

	public String toString()
		{
		String s = "";
		
		if (user != null)
		{
		  // Each later part is prefixed with a space. When user is null, the string begins with a
		  // space.
		  s="USER" + "("+user+")";
		}

		if (filename != null)
		{
		  s += " "+"FILE" + "("+filename+")";
		}

		// When the library is present, OUTQ is written as LIB/NAME, which mirrors the parsing in
		// the constructor.
		if ((outqLibrary != null) && (outqLibrary.length() > 0))
		{
		  s += " "+"OUTQ" + "("+outqLibrary + "/" + outqName + ")";
		}
		else if (outqName != null)
		{
		  s += " "+"OUTQ" + "("+outqName+")";
		}
		
		if (form != null)
		{
		  s += " "+"FORM" + "("+form+")";
		}

		if (userData != null)
		{
		  s += " "+"USERDATA" + "("+userData+")";
		}

		if (startDate != null)
		{
		  s += " " + START_DATE + "("+startDate+")";
		}
		
		if (startTime != null)
		{
		  s += " " + START_TIME + "("+startTime+")";
		}
		// The JOB part is always written last, after all the other keywords.
		s += jobToString();
		return s;
		}
		
	private String jobToString()
	{
		if (jobname == null)
			return "";
		String s = " "+"JOB" + "("+jobname;
		// The job number is written only when a job user is present, which keeps the
		// name/user/number form that parseJobString reads back.
		if ((jobuser != null))
		{
			s+= "/"+jobuser;
			if (jobnumber != null)
				s+="/"+jobnumber;
		}
		s+=")";
		return s;
	}
	
	/**
	 * Returns whether this string contains a generic specification
	 */
	public boolean isGeneric() { return true;}
	
	/**
	 * Returns if the spooled file filter allows multiple spooled files to be filtered
	 * on the host.
	 */
	public boolean isMultiGeneric() { return false; }
}
