package com.ibm.etools.mft.eou.db;

/**
 * This class holds DB2 instance information.
 */
public final class Db2InstanceInfo 
{				
	static public void main(String[] argv){
		Db2InstanceInfo instance=new Db2InstanceInfo("/home/db2inst1");
		System.out.println(instance.getName());
	}

	private String location;

	public Db2InstanceInfo(String location)
	{				
		this.location = location;
	}

	public String toDisplayString()
	{
		return location;
	}							
	
	public static Db2InstanceInfo fromDisplayString(String displayString)
	{
		return new Db2InstanceInfo(displayString);		
	}

	/**
	 * Return a path to the instance's db2profile, suitable for use in a linux
	 * BASH script.
	 */
	public String linuxProfilePath() {
		return location + "/sqllib/db2profile";
	}

	/**
	 * Return an Db2InstanceInfo corresponding to the given Unix profile path.
	 *
	 * @param path Unix path name.
	 * @return a new object, or null if profile path is not parseable.
	 */
	public static Db2InstanceInfo fromLinuxProfilePath(String path) {
		try {
			// The first argument is a regular expression, and every occurrence is removed, so
			// "/home/db2inst1/sqllib/db2profile" gives "/home/db2inst1". A null path throws, and
			// that is turned into a null result.
			String location = path.replaceAll("/sqllib/db2profile", "");
			return new Db2InstanceInfo(location);
		}
		catch (Exception exc) {
			return null;
		}
	}

	public String toString() {
		return toDisplayString();
	}

	public String getName() {
		// The name is the text after the last '/': "/home/db2inst1" gives "db2inst1". With no
		// slash the whole location is returned, and a trailing slash gives an empty name.
		return location.substring(1+location.lastIndexOf('/'));
	}
}
