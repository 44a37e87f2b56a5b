package com.ibm.etools.systems.universal;

 public interface IUniversalSubSystem
{

	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

}
