/*
 * Formats a map of Java runtime properties into one space-separated description string.
 */
package com.ibm.etools.multicore.tuning.data.scorecard.impl;

import java.util.Map;

public class TranslatorUtil {
	public static final String key_cpu_bit = "cpu_bit";
	public static final String key_version = "version";
	public static final String key_virtual_machine = "virtual_machine";
	public static final String key_sr = "sr";
	public static final String key_vendor = "vendor";
	
	public static final String tag_bit = "bit";
	public static final String tag_vm = "VM";
	public static final String tag_ppc = "PPC";
	public static final String tag_sr = "SR";

	/**
	 * Appends vendor, version, VM, SR and PPC parts in that fixed order, skipping absent keys,
	 * then trims the trailing space. Vendor "V", version "8", virtual_machine "2.9", sr "5" and
	 * cpu_bit "64" give "V 8 VM2.9 SR5 PPC64", and an empty map gives "". entries must not be
	 * null.
	 */
	public static String translateJavaInfo(Map<String,String> entries){
		StringBuilder sb = new StringBuilder();
		
		if(entries.containsKey(key_vendor)){
			sb.append(entries.get(key_vendor)).append(" ");
		} 
		if(entries.containsKey(key_version)){
			sb.append(entries.get(key_version)).append(" ");
		} 
		if(entries.containsKey(key_virtual_machine)){
			sb.append(tag_vm).append(entries.get(key_virtual_machine)).append(" ");
		} 
		if(entries.containsKey(key_sr)){
			sb.append(tag_sr).append(entries.get(key_sr)).append(" ");
		} 
		if(entries.containsKey(key_cpu_bit)){
			sb.append(tag_ppc).append(entries.get(key_cpu_bit));
		} 

		
		return sb.toString().trim();
	}
	
	
}
