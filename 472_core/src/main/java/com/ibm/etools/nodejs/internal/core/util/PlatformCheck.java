/*
 * Maps the os.name property to a cached platform value, which builds the expected node program
 * path under a given directory.
 */
package com.ibm.etools.nodejs.internal.core.util;

import java.io.File;

public class PlatformCheck {
	public enum Platform {
		AIX,
		Linux,
		MacOS,
		Solaris,
		Windows{
			public File getNodeCommandName(File parent){
				return new File(parent, "node.exe");
			}
		},
		Unknown{
			public File getNodeCommandName(File parent){
				return null;
			}
		};
		
		/**
		 * Default for AIX, Linux, MacOS and Solaris: parent/bin/node; Windows gives
		 * parent/node.exe, and Unknown gives null.
		 */
		public File getNodeCommandName(File parent){
			return new File( parent, "bin" + File.separator + "node");
		}
	}
	
	private static Platform runningPlatform = null;
	
	public static Platform getRunningPlatform(){
		
		// Read only once; for example "Windows 10" matches the startsWith test, giving Windows,
		// while unrecognized or missing names give Unknown.
		if( runningPlatform == null ){
			String platform = System.getProperty("os.name");
	
			if (platform != null) {
				if (platform.equals("AIX")) {
					runningPlatform = Platform.AIX;
				} else if (platform.startsWith("Windows")) {
					runningPlatform =  Platform.Windows;
				} else if(platform.equals("Linux")) {
					runningPlatform = Platform.Linux;
				} else if (platform.startsWith("Mac OS") || platform.equals("Darwin")){
					runningPlatform = Platform.MacOS;
				} else if (platform.equals("Solaris")){
					runningPlatform = Platform.Solaris;
				} else {
					runningPlatform = Platform.Unknown;
				}
			} else {
				runningPlatform = Platform.Unknown;
			}
		}
		
		return runningPlatform;
	}
}
