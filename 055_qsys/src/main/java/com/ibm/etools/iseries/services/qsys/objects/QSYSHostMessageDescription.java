/*
 * Holds one message description of a message file: its ID, severity, first- and second-level text
 * and the owning file, all filled in through setters. Its identity is the absolute name
 * LIBRARY/FILE MSGID(id), which both equals and hashCode build from the owning file. setFile must
 * therefore be called before either is used, or they throw NullPointerException.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageDescription;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageFile;

/**
 * A Host Message Description represents a single message descriptor in a message file.
 */
public class QSYSHostMessageDescription   implements IQSYSMessageDescription {
    private int severity;
    private String text, help, id,message;
   private IQSYSMessageFile file;

   public static   String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$
	
    public QSYSHostMessageDescription() {
        
    }
    
	/**
	 * For file MSGF in library MYLIB and ID MSG0001 this gives MYLIB/MSGF MSGID(MSG0001). The
	 * library and file name are read from the owning file at call time, so changing that file
	 * changes the result.
	 */
	public String getAbsoluteName()
	{
        StringBuilder absName = new StringBuilder(40);
        absName.append(this.file.getLibrary());         
        absName.append('/');
        absName.append(this.file.getName());
        absName.append(" MSGID("); //$NON-NLS-1$
        absName.append(this.id);
        absName.append(")"); //$NON-NLS-1$
        return absName.toString();			
	}
	
	/**
	 * Two descriptions are equal when their absolute names match, so text, help and severity are
	 * ignored.
	 */
	public boolean equals(Object msgDescObj)
	{
		 if (this == msgDescObj) return true;
		 if (!(msgDescObj instanceof QSYSHostMessageDescription)) return false;		
		 return (this.getAbsoluteName().equals(((QSYSHostMessageDescription)msgDescObj).getAbsoluteName()));		 
	}

	public int hashCode()
	{
		return getAbsoluteName().hashCode();
	}
    
    public String getHelp() {
        return this.help;
    }

    public String getID() {
        return this.id;
    }


    public String getMessage() {
        return this.message;
    }
    
    public int getSeverity() {
        return this.severity;
    }


    /**
     * get the first level message text.
     */
    public String getText() {
        return this.text;
    }

    public void setFile(IQSYSMessageFile file)
    {
        this.file = file;
    }
    
    public void setHelp(String help)
    {
        this.help = help;
    }
    
    public void setID(String id)
    {
        this.id = id;
    }
    
    public void setSeverity(int severity)
    {
        this.severity = severity;
    }
    
    public void setText(String text)
    {
        this.text = text;
    }
    
    /**
     * Return the message file containing this Message Description.
     * @return the IQSYSMessageFile
     */
     public IQSYSMessageFile getFile()
     {
        return this.file;
     }
     
	/**
	 * Gives id: text, for example MSG0001: some text; a null ID or text appears as null.
	 */
	public String toString()
	{
        StringBuilder sb = new StringBuilder(50);

        sb.append(id);
        sb.append(": "); //$NON-NLS-1$
        sb.append(text);
        return sb.toString();
	}

}
