/*
 * Picks a ProjectInfo: an RSEProjectInfo instance if that class can be loaded and instantiated
 * reflectively, otherwise a plain ProjectInfo.
 */
package com.ibm.etools.unix.shdt.basheditor.editors;

import org.eclipse.core.resources.IProject;

public class ProjectInfo {
	
		public static ProjectInfo getProjectInfo(IProject project) {
			
			try
			{
			    Class<?> rseInfo = Class.forName("com.ibm.etools.unix.shdt.rseprojectinformation.RSEProjectInfo");
				// The loaded class must be a ProjectInfo subtype, or the cast throws
				// ClassCastException, which none of the handlers below catches.
				ProjectInfo pi = (ProjectInfo)rseInfo.newInstance();
				return pi;
			}
			
			catch (ClassNotFoundException e)
			{
				// Do nothing because this is normal
			}
			catch (IllegalAccessException e)
			{
				System.err.println("Internal Error: access exception loading RSEProjectInfo");
				e.printStackTrace();
			}
			catch (InstantiationException e)
			{
				System.err.println("Internal Error: instantiation exception loading RSEProjectInfo");
				e.printStackTrace();
			}
			
			return new ProjectInfo();
		}

}
