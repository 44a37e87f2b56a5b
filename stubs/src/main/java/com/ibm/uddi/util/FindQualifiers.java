package com.ibm.uddi.util;

/** Stand-in for the maker's web services toolkit UDDI client (not served): the qualifiers of a UDDI find request (none are used). */
public class FindQualifiers {
}
